/*
 * Logs each incoming action and checks the shared "DisableControlScanner" setting, writing a
 * second log line when it is set. onReceive makes no call on the ScannerInterface_zt it holds, so
 * every action ends after logging.
 */
package com.rscja.scanner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.customize.ScannerInterface_zt;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

@Deprecated
public class CustomBroadcastReceiver_zt extends BroadcastReceiver {
    private String TAG = "CW_ScannerCustom_ane";
    /**
     * Created along with the receiver; onReceive never calls it.
     */
    private ScannerInterface_zt scannerInterface_zt = new ScannerInterface_zt();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Debug.logI(TAG, "Initech\u5b9a\u5236\u63a5\u53e3    Action:" + action);

        // Broadcasts from third-party apps can be disabled in the settings
        if(ManageSharedData.getInstance().getSettingParameter_Boolean(context, "DisableControlScanner")){
            Debug.logI(TAG, "\u5df2\u7ecf\u7981\u6b62\u7b2c\u4e09\u65b9app\u53d1\u9001\u5e7f\u64ad\u7ed9\u952e\u76d8\u52a9\u624b,\u5f53\u524d\u5e7f\u64ad\u4e0d\u505a\u5904\u7406!");
        }
    }
}
