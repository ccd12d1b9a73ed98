/*
 * Contract for translating one engine's symbology ids into the shared numbering.
 */
package com.rscja.barcode.symbol;

/**
 * Maps an engine's symbology id to the shared id that BarcodeSymbolUtility names.
 */
public interface IBarcodeSymbol {
    int getNewSymbolId(int symbolId);
}
