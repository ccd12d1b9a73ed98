/*
 * Creates one shared IScanZebra on first use, with double-checked locking. It builds the
 * service-backed engine only when Barcode2DSoftFactory.MODE is 1, and returns null otherwise.
 */
package com.rscja.scanner.Impl;

import com.rscja.scanner.Interface.IScanZebra;

public class Barcode2DSoftZebraFactory {

    private static IScanZebra iScan = null;

    public static IScanZebra getBarcode2DSoftZebraInstance() {
        if (iScan == null) {
            synchronized (Barcode2DSoftZebraFactory.class) {
                if (iScan == null) {
                    if (Barcode2DSoftFactory.MODE == 1) {
                        iScan = new Barcode2DSoftZebraByService();
                    }
                }
            }
        }
        return iScan;
    }
}
