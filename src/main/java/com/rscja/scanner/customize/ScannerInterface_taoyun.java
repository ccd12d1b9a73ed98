/*
 * Holds an isEnable flag fixed to false, a minInterv value of 10, and the ScannerInerface object
 * fetched when an instance is built.
 */
package com.rscja.scanner.customize;

import android.content.Context;

import com.rscja.scanner.utils.ScannerInerface;

public class ScannerInterface_taoyun {
    public final static boolean isEnable=false;
    public final static int minInterv= 10;
    private ScannerInerface scannerInerface = null;

    public ScannerInterface_taoyun() {
        scannerInerface = ScannerInerface.getScannerInerface();
    }

    public void enable2D(Context context){

    }
}
