/*
 * Turns a shared symbology id into its name through one eager singleton. The id indexes a fixed
 * array, and the one id that lies outside the array is handled before the range check.
 */
package com.rscja.barcode;

/**
 * Names of the shared symbology ids, the ids the engines' symbol maps (DlBarcodeSymbol and the
 * app's presenter maps) turn their own codes into. An id no engine reports has no name: "".
 */
public class BarcodeSymbolUtility {
    private static final BarcodeSymbolUtility single = new BarcodeSymbolUtility();

    /**
     * Position is the id: index 25 is QR_CODE and index 50 is CODE_39_TRIOPTIC. The null at index
     * 8 marks an id with no name, so inserting or reordering entries renumbers every later
     * symbology.
     */
    private static final String[] NAMES = {
            "AZTEC", "CODABAR", "CODE_11", "CODE_128", "CODE_39", "CODE_93", "EAN_8", "EAN_13",
            null, "MAXICODE", "MICRO_PDF417", "PDF417", "UPC_A", "UPC_E", "BRITISH_POST",
            "CANADIAN_POST", "AUSTRALIAN_POST", "IATA_2_OF_5", "CODABLOCK_F", "JAPANESE_POST",
            "PLANET", "DUTCH_POST", "TELEPEN", "MSI", "TLC_39", "QR_CODE", "KOREA_POST",
            "MATRIX_2_OF_5", "CODE_32", "GRID_MATRIX", "HAN_XIN", "GS1_128", "USPS_4CB",
            "US_POSTNET", "POSTAL_4I", "CODABLOCK_A", "CODE_49", "INFOMAIL", "GS1_DATABAR",
            "GS1_DATABAR_LIMITED", "GS1_DATABAR_EXPANDED", "NEC_2_OF_5", "CHINA_POST",
            "DATAMATRIX", "DISCRETE_2_OF_5", "INTERLEAVED_2_OF_5", "EAN_128", "UPC_E1",
            "CODE_16K", "UPC_D", "CODE_39_TRIOPTIC", "MICRO_QR"};

    /** The id the scan services give a DataMatrix that carries GS1 data. */
    private static final int GS1_DATAMATRIX = 10001;

    private BarcodeSymbolUtility() {
    }

    public static BarcodeSymbolUtility getInstance() {
        return single;
    }

    /**
     * @param symbologyId a shared symbology id, e.g. 25
     * @return its name, e.g. "QR_CODE"; "" for -1 and any other id without a name
     */
    public String getBarcodeName(int symbologyId) {
        // This is checked first because 10001 lies far beyond the array and would otherwise fall
        // into the empty-name case.
        if (symbologyId == GS1_DATAMATRIX) {
            return "GS1_DATAMATRIX";
        }
        // For example, 8 hits the null slot and 52 is one past the last index, so both return the
        // empty string.
        if (symbologyId < 0 || symbologyId >= NAMES.length || NAMES[symbologyId] == null) {
            return "";
        }
        return NAMES[symbologyId];
    }
}
