/*
 * When the static isEnable flag is set, init writes three scanner settings: a broadcast action,
 * the extra key that carries scan data, and output mode 2. Otherwise it writes nothing.
 */
package com.rscja.scanner.customize;

import android.content.Context;

import com.rscja.scanner.presenter.ManageSharedData;

public class ScannerInerface_DHL2 {

    public static boolean isEnable = false;

    public static void init(Context context) {
        if (isEnable) {
            ManageSharedData.getInstance().setSettingParameter_String(context, "BarcodeBroadcastAction", "dhl.gca.DROID");
            ManageSharedData.getInstance().setSettingParameter_String(context, "BarcodeBroadcastDataKey", "data");
            ManageSharedData.getInstance().setSettingParameter_Int(context, "OutputMode", 2);
        }
    }
}
