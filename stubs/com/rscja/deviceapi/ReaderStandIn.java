package com.rscja.deviceapi;

/**
 * Stand-in part shared by the HF and LF reader stand-ins (RFIDWithISO14443A, RFIDWithISO15693,
 * RFIDWithLF), not the device's code: the reader's power.
 */
abstract class ReaderStandIn {
    private boolean powerOn;

    public synchronized boolean isPowerOn() {
        return powerOn;
    }

    public synchronized boolean init() {
        return powerOn = true;
    }

    public synchronized boolean free() {
        powerOn = false;
        return true;
    }
}
