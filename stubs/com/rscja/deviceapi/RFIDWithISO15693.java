package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.ISO15693Entity;
import com.rscja.deviceapi.exception.ConfigurationException;

import standin.Given;

/** Stand-in for the device's ISO 15693 reader, not its code: finds the tag in {@link Given#uid15693}. */
public class RFIDWithISO15693 {
    private static final RFIDWithISO15693 INSTANCE = new RFIDWithISO15693();
    private boolean powerOn;

    public static RFIDWithISO15693 getInstance() throws ConfigurationException {
        return INSTANCE;
    }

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

    /** The tag in range; null when none or the reader is off. */
    public synchronized ISO15693Entity inventory() {
        String uid = Given.uid15693;
        return powerOn && uid != null ? new ISO15693Entity(uid) : null;
    }
}
