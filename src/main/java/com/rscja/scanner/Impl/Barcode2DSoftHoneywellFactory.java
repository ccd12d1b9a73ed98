/*
 * Lazily creates one shared service-backed IScanHoneywell with double-checked locking, only while
 * Barcode2DSoftFactory.MODE is 1.
 */
package com.rscja.scanner.Impl;

import com.rscja.scanner.Interface.IScanHoneywell;

public class Barcode2DSoftHoneywellFactory {
    private static IScanHoneywell iScan;

    public static IScanHoneywell getBarcode2DSoftHoneywellInstance() {
        if (iScan == null) {
            synchronized (Barcode2DSoftHoneywellFactory.class) {
                // With any other MODE, null is returned and creation is tried again on the next
                // call.
                if (iScan == null && Barcode2DSoftFactory.MODE == 1) {
                    iScan = new Barcode2DSoftHoneywellByService();
                }
            }
        }
        return iScan;
    }
}
