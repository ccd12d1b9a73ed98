/*
 * When the static isEnable flag is true, init enables the extended function and the Barcode2D
 * module. It then stores output mode 2, a broadcast action with data key BARCODE, and barcode
 * format 3. The static block reads the flag only once, at class load, so later changes reach init
 * alone.
 */
package com.rscja.scanner.customize;

import android.content.Context;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;

public class ScannerInterface_huawei_fsk {

    public static boolean isEnable;

    static {
        if (isEnable) {
            AppContext.setVerNameSuffix("_HUAWEI_FSK");
        }
    }

    public static void init(Context context) {
        if (isEnable) {
            ManageSharedData.getInstance().setFunctionEx(context, true, true);
            ManageSharedData.getInstance().setModuelOnOff(context, "Barcode2D", true);
            ManageSharedData.getInstance().setSettingParameter_Int(context, "OutputMode", 2);
            ManageSharedData.getInstance().setSettingParameter_String(context, "BarcodeBroadcastAction", "com.barcode.sendBroadcast");
            ManageSharedData.getInstance().setSettingParameter_String(context, "BarcodeBroadcastDataKey", "BARCODE");
            ManageSharedData.getInstance().setSettingParameter_Int(context, "BarcodeFormat", 3);
        }
    }

}
