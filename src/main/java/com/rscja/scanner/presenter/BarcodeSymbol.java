/*
 * A static shortcut to BarcodeSymbolUtility's singleton, so an unknown id here also yields the
 * empty string.
 */
package com.rscja.scanner.presenter;

import com.rscja.barcode.BarcodeSymbolUtility;

/**
 * Names a shared symbology id (the id the IScanBarcode maps produce); the one table is
 * BarcodeSymbolUtility's.
 */
public class BarcodeSymbol {

    public static String getBarcodeSymbolString(int symbolId) {
        return BarcodeSymbolUtility.getInstance().getBarcodeName(symbolId);
    }
}
