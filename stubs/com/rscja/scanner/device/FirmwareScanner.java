// Stand-in for the fitted NEWLAND (CM60) 2D engine as the firmware screen drives it (the device's
// part, not rebuilt): its firmware version is what the run put in standin.Given (engineFirmware);
// a firmware write succeeds when the engine gets the bytes it was told of, reporting progress.
package com.rscja.scanner.device;

import com.dawn.decoderapijni.SoftEngine;

public class FirmwareScanner extends ScannerStandIn {
    private static final int BLOCK = 4096;
    private SoftEngine.UpgradeProgressCallback callback;

    public void setUpgradeProgressCallback(SoftEngine.UpgradeProgressCallback callback) {
        this.callback = callback;
    }

    /** Writes the first len bytes of data in blocks, reporting each; false when there are none or fewer than len. */
    public boolean writeFirmware(byte[] data, int len) {
        if (data == null || len <= 0 || data.length < len) {
            return false;
        }
        for (int cur = Math.min(BLOCK, len); ; cur = Math.min(cur + BLOCK, len)) {
            if (callback != null) {
                callback.onUpgradeCallback(cur, len);
            }
            if (cur == len) {
                return true;
            }
        }
    }
}
