/*
 * Returns one shared IScanChainWay scanner, created on the first request under double-checked
 * locking. Barcode2DSoftFactory.MODE chooses the service-based or the API-based implementation.
 * Any other mode leaves the field null, so this method returns null.
 */
package com.rscja.scanner.Impl;

import com.rscja.scanner.Interface.IScanChainWay;

public class Barcode2DSoftChainWayFactory {

    private static IScanChainWay iScan;

    public static  IScanChainWay getBarcode2DSoftChainWayInstance() {
        if (iScan == null) {
            synchronized (Barcode2DSoftChainWayFactory.class) {
                if(iScan == null) {
                    switch (Barcode2DSoftFactory.MODE) {
                        case 1://服务调用
                            iScan = new Barcode2DSoftChainwayByService();
                            break;
                        case 2://api调用
                            iScan = new Barcode2DSoftChainwayByAPI();
                            break;
                    }
                }
            }
        }

        return iScan;
    }
}
