package com.rscja.deviceapi;

import standin.Given;

/**
 * Stand-in part shared by the scan-engine stand-ins Barcode1D and Barcode2D, not the device's code:
 * power, timeout and a read of the barcode the run put in front of the engine ({@link Given#barcode}).
 */
abstract class BarcodeEngine {
    private volatile boolean powerOn;
    private volatile boolean stopped;
    private volatile int timeOut;

    protected boolean powerOn(boolean on) {
        powerOn = on;
        return true;
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    public boolean close() {
        return powerOn(false);
    }

    /** How long, in ms, a scan waits for a barcode; 0 answers at once. */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void stopScan() {
        stopped = true;
    }

    /** The barcode in view; waits up to the timeout for one, or until stopScan. Null when none. */
    public byte[] scanBarcode() {
        if (!powerOn) {
            return null;
        }
        stopped = false;
        long end = System.currentTimeMillis() + timeOut;
        while (Given.barcode == null && !stopped && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        byte[] barcode = Given.barcode;
        return stopped || barcode == null ? null : barcode.clone();
    }
}
