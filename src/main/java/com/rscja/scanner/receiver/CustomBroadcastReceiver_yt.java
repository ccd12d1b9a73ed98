/*
 * Handles a second family of control broadcasts: power, scan, continuous scan, home key, status
 * bar and system time. After the shared disable check, it creates and initialises a
 * ScannerInterface_yt on first use and keeps it in the field. It then dispatches on the action.
 * Switch actions read an int extra where 0 means off and 1 means on. Any other value, including
 * the -1 used when the extra is missing, makes no call.
 */
package com.rscja.scanner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.customize.ScannerInterface_yt;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

@Deprecated
public class CustomBroadcastReceiver_yt extends BroadcastReceiver {

    ScannerInterface_yt scannerInterface_yt = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Debug.logI("CW_Scanner", "Globex\u5b9a\u5236\u63a5\u53e3    Action:" + action);

        // Broadcasts from third-party apps can be disabled in the settings
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(context, "DisableControlScanner")) {
            Debug.logI("CW_Scanner", "\u5df2\u7ecf\u7981\u6b62\u7b2c\u4e09\u65b9app\u53d1\u9001\u5e7f\u64ad\u7ed9\u952e\u76d8\u52a9\u624b,\u5f53\u524d\u5e7f\u64ad\u4e0d\u505a\u5904\u7406!");
            return;
        }

        int extra;

        // Creation comes after the disable check, so a disabled broadcast never initialises the
        // interface; init runs once per receiver object.
        if (scannerInterface_yt == null) {
            scannerInterface_yt = new ScannerInterface_yt();
            scannerInterface_yt.init(context);
        }

        if (action.equals("com.yto.action.SCAN_SWITCH")) {
            // A missing extra yields -1, which matches neither branch, so power is left as it is.
            extra = intent.getIntExtra("extra", -1);
            if (extra == 0) {
                scannerInterface_yt.switchPower(context, false);
            } else if (extra == 1) {
                scannerInterface_yt.switchPower(context, true);
            }
        } else if (action.equals("com.yto.action.START_SCAN")) {
            scannerInterface_yt.scanBarcode(context);
        } else if (action.equals("com.yto.action.SCANNER_CONFIG")) {
            intent.getByteArrayExtra("config");
        } else if (action.equals("com.yto.action.CONTINUE_SCAN")) {
            extra = intent.getIntExtra("extra", -1);
            if (extra == 0) {
                scannerInterface_yt.continuousScan(context, false);
            } else if (extra == 1) {
                scannerInterface_yt.continuousScan(context, true);
            }
        } else if (action.equals("com.yto.action.HOMEKEY_SWITCH_STATE")) {
            // The enable extra defaults to true, so a bare broadcast enables the home key; the
            // status bar branch behaves the same way.
            boolean enable = intent.getBooleanExtra("enable", true);
            scannerInterface_yt.setHomeEnable(context, enable);
        } else if (action.equals("com.yto.action.STATUSBAR_SWITCH_STATE")) {
            boolean enable = intent.getBooleanExtra("enable", true);
            scannerInterface_yt.setPanelEnable(context, enable);
        } else if (action.equals("com.yto.action.SET_DATETIME")) {
            // A missing datetime gives -1 and is skipped. Any value from 0 upward is passed to
            // setSystemTime.
            long time = intent.getLongExtra("datetime", -1);
            if (time > -1) {
                scannerInterface_yt.setSystemTime(context, time);
            }
        }
    }
}
