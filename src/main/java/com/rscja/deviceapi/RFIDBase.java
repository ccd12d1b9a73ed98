/*
 * Drives the shared Module singleton for HF RFID and keeps the inherited power flag in step. Both
 * methods are synchronized, so init and free on one reader never overlap.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;

/**
 * Base of the HF RFID readers: the RFID module (Module type 2) is powered on and then opened,
 * as Module's own usage says; free closes and powers it off.
 */
public class RFIDBase extends Device {
    private static final int RFID = 2;

    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }

    @Override
    public synchronized boolean init() {
        try {
            Module module = Module.getInstance();
            // Because of the &&, init is not tried when powerOn fails, and the flag becomes true
            // only when both steps succeed.
            if (module.powerOn(RFID) && module.init(RFID)) {
                setPowerOn(true);
                return true;
            }
        } catch (ConfigurationException e) {
            Log.e("RFIDBase", "init() " + e);
        }
        return false;
    }

    @Override
    public synchronized boolean free() {
        try {
            Module module = Module.getInstance();
            boolean freed = module.free();
            // Power-off and the cleared flag happen even when module.free reports false, and that
            // false is still what the caller gets.
            module.powerOff(RFID);
            setPowerOn(false);
            return freed;
        } catch (ConfigurationException e) {
            return false;
        }
    }
}
