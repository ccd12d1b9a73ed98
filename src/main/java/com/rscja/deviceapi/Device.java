/*
 * Holds a module's power flag, which only the protected setter changes; the default init and free
 * do nothing and return false.
 */
package com.rscja.deviceapi;

/** Base of the device modules: whether the module is powered on. */
public class Device {
    private boolean powerOn = false;

    public boolean isPowerOn() {
        return powerOn;
    }

    protected void setPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
    }

    /** Modules with a start-up of their own override it; a plain device has none to run. */
    public boolean init() {
        return false;
    }

    public boolean free() {
        return false;
    }
}
