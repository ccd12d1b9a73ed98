package com.rscja.deviceapi;

import android.content.Context;

/** Stand-in for the device's scan auxiliary light, not its code: there is no light to switch here. */
public class ScanerLedLight {
    private static final ScanerLedLight INSTANCE = new ScanerLedLight();

    public static ScanerLedLight getInstance() {
        return INSTANCE;
    }

    public void openAuxiliaryLight(Context context) {
    }

    public void closeAuxiliaryLight(Context context) {
    }
}
