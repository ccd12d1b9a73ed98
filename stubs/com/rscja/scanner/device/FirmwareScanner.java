// Stand-in for the fitted NEWLAND (CM60) 2D engine as the firmware screen drives it (the device's
// part, not rebuilt): its firmware version is what the run put in standin.Given (engineFirmware);
// a firmware write succeeds when the engine gets the bytes it was told of, reporting progress.
package com.rscja.scanner.device;

import android.content.Context;

import com.dawn.decoderapijni.SoftEngine;

import standin.Given;

public class FirmwareScanner implements ScannerDevice {
    private static final int BLOCK = 4096;
    private boolean open = false;
    private SoftEngine.UpgradeProgressCallback callback;

    @Override
    public boolean open(Context context) {
        open = true;
        return true;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void stopScan() {
    }

    @Override
    public String getFirmwareVersion() {
        return Given.engineFirmware;
    }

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
