/*
 * Lazily builds one shared Barcode2DSoftDlByService under double-checked locking, only when
 * Barcode2DSoftFactory.MODE is MODE_SERVICE. Otherwise it returns null and tries again on the next
 * call.
 */
package com.rscja.scanner.Impl;

import com.rscja.scanner.Interface.IScanDl;

public class Barcode2DSoftDlFactory {
    private static IScanDl iScan;
    public static IScanDl getBarcode2DSoftDlInstance() {
        if (iScan == null) {
            synchronized (Barcode2DSoftDlFactory.class) {
                if (iScan == null) {
                    if (Barcode2DSoftFactory.MODE == Barcode2DSoftFactory.MODE_SERVICE){
                        iScan = new Barcode2DSoftDlByService();
                    }
                }
            }
        }
        return iScan;
    }
}
