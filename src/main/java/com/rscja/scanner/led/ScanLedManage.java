/*
 * Picks the ScanLed driver for the current device by comparing the model string from
 * DeviceConfiguration with known names, and returns that driver's shared instance. Any other model
 * yields null, so callers must check the result before calling init or blink.
 */
package com.rscja.scanner.led;

import com.rscja.deviceapi.DeviceConfiguration;
import com.rscja.utility.LogUtility;

/**
 * 扫描头LED指示灯
 */
public class ScanLedManage {
    /**
     * Created eagerly when the class loads; getInstance simply returns it.
     */
    private static ScanLedManage scanLedManage = new ScanLedManage();
    protected String TAG = "ScanLedManage";

    private ScanLedManage() {
    }

    public static ScanLedManage getInstance() {
        return scanLedManage;
    }

    public ScanLed getScanLed() {
        String model = DeviceConfiguration.getModel();
        LogUtility.myLogInfo(TAG, "getScanLed modeString==>" + model);
        // An exact, case-sensitive match on the model name; a variant spelling falls through to
        // null.
        if (model.equals("C6000_6762")) {
            return C6000_6762_ScanLed.getScanLed();
        } else if (model.equals("C90")) {
            return C90_6762_ScanLed.getScanLed();
        }
        return null;
    }
}
