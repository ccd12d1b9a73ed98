package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;

/** Stand-in for the device's 1D scan engine, not its code: see {@link BarcodeEngine}. */
public class Barcode1D extends BarcodeEngine {
    private static final Barcode1D INSTANCE = new Barcode1D();

    public static Barcode1D getInstance() throws ConfigurationException {
        return INSTANCE;
    }

    public boolean open() {
        return powerOn(true);
    }
}
