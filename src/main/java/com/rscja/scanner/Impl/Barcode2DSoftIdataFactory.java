/*
 * Lazily creates the one shared IScanIdata with double-checked locking, only when
 * Barcode2DSoftFactory.MODE is 1; otherwise it returns null.
 */
package com.rscja.scanner.Impl;

import com.rscja.scanner.Interface.IScanIdata;

public class Barcode2DSoftIdataFactory {
    private static IScanIdata iScan;

    public static IScanIdata getBarcode2DSoftIdataInstance() {
        if (iScan == null) {
            synchronized (Barcode2DSoftIdataFactory.class) {
                if (iScan == null && Barcode2DSoftFactory.MODE == 1) {
                    iScan = new Barcode2DSoftIdataByService();
                }
            }
        }
        return iScan;
    }
}
