/*
 * Converts an engine symbol id to a shared id and names it.
 */
package com.rscja.scanner.presenter;

public interface IScanBarcode {
    String getBarcodeTypeByNewSymbolId(int newSymbolId);

    int getNewSymbolId(int symbolId);
}
