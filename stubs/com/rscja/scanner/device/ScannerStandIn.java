// Stand-in part shared by the fitted engines the firmware screens drive (the device's part, not
// rebuilt): power state, and the firmware version the run put in standin.Given (engineFirmware).
package com.rscja.scanner.device;

import android.content.Context;

import standin.Given;

abstract class ScannerStandIn implements ScannerDevice {
    private boolean open = false;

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
}
