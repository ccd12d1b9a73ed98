/*
 * Lazily creates one shared IScanCoAsia using double-checked locking. Barcode2DSoftFactory.MODE 1
 * selects the service-backed implementation and MODE 2 the in-process API one.
 */
package com.rscja.scanner.Impl;

import com.rscja.scanner.Interface.IScanCoAsia;

public class Barcode2DSoftCoAsiaFactory {

    private static IScanCoAsia iScan = null;
    public static IScanCoAsia getBarcode2DSoftCoAsiaInstance() {
        if (iScan == null) {//等于空
            synchronized (Barcode2DSoftCoAsiaFactory.class) {//锁加在类上
                if (iScan == null) {//等于空
                    // Any other mode leaves iScan null, so null is returned and the next call
                    // tries again.
                    int mode = Barcode2DSoftFactory.MODE;
                    switch (mode) {
                        case 1:
                            iScan = new Barcode2DSoftCoAsiaByService();
                            break;
                        case 2:
                            iScan = new Barcode2DSoftCoAsiaByAPI();
                            break;
                    }
                }
            }
        }
        return iScan;
    }
}
