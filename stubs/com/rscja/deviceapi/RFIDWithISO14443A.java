package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.SimpleRFIDEntity;
import com.rscja.deviceapi.exception.ConfigurationException;

import standin.Given;

/** Stand-in for the device's ISO 14443A reader, not its code: reads the card in {@link Given#uid14443A}. */
public class RFIDWithISO14443A extends ReaderStandIn {
    private static final RFIDWithISO14443A INSTANCE = new RFIDWithISO14443A();

    public static RFIDWithISO14443A getInstance() throws ConfigurationException {
        return INSTANCE;
    }

    /** The card in range; null when none or the reader is off. */
    public synchronized SimpleRFIDEntity request() {
        String uid = Given.uid14443A;
        return isPowerOn() && uid != null ? new SimpleRFIDEntity(uid, "14443A") : null;
    }
}
