package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.ISO15693Entity;
import com.rscja.deviceapi.exception.ConfigurationException;

import standin.Given;

/** Stand-in for the device's ISO 15693 reader, not its code: finds the tag in {@link Given#uid15693}. */
public class RFIDWithISO15693 extends ReaderStandIn {
    private static final RFIDWithISO15693 INSTANCE = new RFIDWithISO15693();

    public static RFIDWithISO15693 getInstance() throws ConfigurationException {
        return INSTANCE;
    }

    /** The tag in range; null when none or the reader is off. */
    public synchronized ISO15693Entity inventory() {
        String uid = Given.uid15693;
        return isPowerOn() && uid != null ? new ISO15693Entity(uid) : null;
    }
}
