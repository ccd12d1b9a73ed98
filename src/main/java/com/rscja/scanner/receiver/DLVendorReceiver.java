/*
 * Reacts only to the "com.rscja.action.DLVendor" action. It reads the persistent system property
 * "persist.sys.rscja.cts" (defaulting to "0"), parses it into camera_num and logs it. It then
 * writes "0" back to the property and logs the value read after the write.
 */
package com.rscja.scanner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

@Deprecated
public class DLVendorReceiver extends BroadcastReceiver {
    private int camera_num = 0;
    private static String TAG = "------Flash--Receiver";

    public DLVendorReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "-------scanner - " + intent.getAction());
        // A non-numeric property value makes parseInt throw, so the write back to "0" is skipped
        // and only the exception is logged.
        try {
            if (intent.getAction().equals("com.rscja.action.DLVendor"))
            {
                String StrTmp = SystemProperties.get("persist.sys.rscja.cts", "0");
                camera_num = Integer.parseInt(StrTmp);
                Log.e(TAG, "-------dlscan camera_num = " + camera_num + ", StrTmp = " + StrTmp);
                // The property is set to "0" on every successful parse, whatever value was read.
                SystemProperties.set("persist.sys.rscja.cts", "0");
                Log.e(TAG, ".....DLVendor ==> camera.num = " + SystemProperties.get("persist.sys.rscja.cts", "0"));
            }

        } catch (Exception e) {
            Log.e(TAG, "scanner DLVendorReceiver Exception =" + e);
        }

    }
}
