/*
 * Lazily creates one shared IMobyData using double-checked locking, building the service-backed
 * scanner only when Barcode2DSoftFactory.MODE is 1; otherwise it returns null and checks again on
 * the next call.
 */
package com.rscja.scanner.Impl;

import com.rscja.scanner.Interface.IMobyData;

public class Barcode2DSoftMobyDataFactory {
    private static IMobyData iScan;

    public static IMobyData getBarcode2DSoftMobyDataInstance() {
        if (iScan == null) {
            synchronized (Barcode2DSoftMobyDataFactory.class) {
                if (iScan == null) {
                    if (Barcode2DSoftFactory.MODE == 1) {
                        iScan = new Barcode2DSoftMobyDataByService();

                    }
                }
            }
        }
        return iScan;
    }

}
