package com.rscja.deviceapi;

import android.content.Context;

import com.rscja.deviceapi.exception.ConfigurationException;

/** Stand-in for the device's 2D hardware scan engine, not its code: see {@link BarcodeEngine}. */
public class Barcode2D extends BarcodeEngine {
    private static final Barcode2D INSTANCE = new Barcode2D();

    public static Barcode2D getInstance() throws ConfigurationException {
        return INSTANCE;
    }

    public boolean open(Context context) {
        return powerOn(true);
    }
}
