/*
 * Converts barcode symbology identifiers between three forms: a name string, a local numeric id
 * from the constants below, and a new id that BarcodeSymbol turns into a display string.
 * getCodeIdId maps a name to a local id, and getNewSymbolId maps a local id to a new id.
 * getBarcodeTypeByNewSymbolId passes an id straight to BarcodeSymbol.getBarcodeSymbolString. The
 * object holds no state besides constants and is reached through a lazily built singleton. Unknown
 * input gives -1 with a debug log, and a null name gives -2.
 */
package com.rscja.scanner.presenter;

import com.rscja.scanner.utils.Debug;

/**
 * 扫描码类型封装类<br>
 * tip: 这里的id是指条码码制类型的id，而不是指扫描到的条码的数据
 *
 */

public class CoAsiaBarcodeSymbol implements IScanBarcode {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CoAsiaBarcodeSymbol single = null;
    private String TAG = CoAsiaBarcodeSymbol.class.getSimpleName();
    /**
     * Local symbology ids 1 to 24; being final ints with constant initializers, they act as case
     * labels in both switches.
     */
    private final int UPCA = 1;
    private final int CODE39 = 2;
    private final int CODE128 = 3;
    private final int I25 = 4;
    private final int CODE93 = 5;
    private final int GS1_DATABAR = 6;
    private final int MSI = 7;
    private final int CODEBLOCK_F = 8;
    private final int PDF417 = 9;
    private final int MICROPDF = 10;
    private final int MAXICODE = 11;
    private final int QR = 12;
    private final int DATA_MATRIX = 13;
    private final int AZTEC = 14;
    private final int HAXIN = 15;
    private final int MATRIX_25 = 16;
    private final int TRIOPTIC = 17;
    private final int STRAIGHT_25 = 18;
    private final int TELEPEN = 19;
    private final int CODE11 = 20;

    private final int EAN13 = 21;
    private final int EAN8 = 22;
    private final int UPCE = 23;
    private final int CODABAR = 24;

    /**
     * Exact, case-sensitive names accepted by getCodeIdId; each maps to the local id of the same
     * symbology, e.g. "EAN-8" to 22. As final Strings initialized with literals they are constant
     * expressions, which the String switch requires.
     */
    private final String STR_UPCA = "UPC-A";
    private final String STR_UPCE = "UPC-E";
    private final String STR_C39 = "C39";
    private final String STR_C128 = "C128";
    private final String STR_I25 = "I25";
    private final String STR_C93 = "C93";
    private final String STR_GS1_DATABAR = "GS1 DATABAR";
    private final String STR_MSI = "MSI";
    private final String STR_CODEBLOCK_F = "CODEBLOCK F";
    private final String STR_PDF417 = "PDF417";
    private final String STR_MICROPDF = "MICROPDF";
    private final String STR_MAXICODE = "MAXICODE";
    private final String STR_QR = "QR CODE";
    private final String STR_DATA_MATRIX = "DATA MATRIX";
    private final String STR_AZTEC = "AZTEC";
    private final String STR_HAXIN = "HAXIN";
    private final String STR_MATRIX_25 = "MATRIX 25";
    private final String STR_TRIOPTIC = "TRIOPTIC";
    private final String STR_TELEPEN = "TELEPEN";
    private final String STR_STRAIGHT_25 = "STRAIGHT 25";
    private final String STR_C11 = "C11";
    private final String STR_EAN13 = "EAN-13";
    private final String STR_EAN8 = "EAN-8";
    private final String STR_CODABAR = "Codabar";

    private CoAsiaBarcodeSymbol() {

    }

    /**
     * The method itself is synchronized, so concurrent first calls create at most one instance and
     * later calls return the same object.
     */
    public static synchronized CoAsiaBarcodeSymbol getInstance() {
        if (single == null) {
            synchronized (CoAsiaBarcodeSymbol.class) {
                if (single == null) {
                    single = new CoAsiaBarcodeSymbol();
                }
            }
        }
        return single;
    }

    /**
     * Does no conversion here: the given id is looked up by BarcodeSymbol as it is.
     */
    @Override
    public String getBarcodeTypeByNewSymbolId(int symbolId) {
        return BarcodeSymbol.getBarcodeSymbolString(symbolId);
    }

    /**
     * Maps a local id to the new id set, e.g. CODE128 3 stays 3, QR 12 becomes 25 and EAN13 21
     * becomes 7. AZTEC gives 0, a valid result distinct from the -1 failure value.
     */
    @Override
    public int getNewSymbolId(int symbolId) {
        int id = -1;
        switch (symbolId) {
            case UPCA:
                id = 12;
                break;
            case CODE39:
                id = 4;
                break;
            case CODE128:
                id = 3;
                break;
            case I25:
                id = 45;
                break;
            case CODE93:
                id = 5;
                break;
            case GS1_DATABAR:
                id = 38;
                break;
            case MSI:
                id = 23;
                break;
            case PDF417:
                id = 11;
                break;
            case MICROPDF:
                id = 10;
                break;
            case MAXICODE:
                id = 9;
                break;
            case QR:
                id = 25;
                break;
            case DATA_MATRIX:
                id = 43;
                break;
            case AZTEC:
                id = 0;
                break;
            case HAXIN:
                id = 30;
                break;
            case MATRIX_25:
                id = 27;
                break;
            case TRIOPTIC:
                id = 50;
                break;
            // STRAIGHT_25 has a case but sets no id, and CODEBLOCK_F (8) has no case, so both
            // return -1 and log like any unknown id.
            case STRAIGHT_25:
                break;
            case TELEPEN:
                id = 22;
                break;
            case CODE11:
                id = 2;
                break;
            case EAN13:
                id = 7;
                break;
            case EAN8:
                id = 6;
                break;
            case UPCE:
                id = 13;
                break;
            case CODABAR:
                id = 1;
                break;
            default:
                break;
        }
        // -1 is the only failure value here; it is logged with the input and still returned to the
        // caller.
        if (id == -1) {
            Debug.logD(TAG, "获取转换id失败,原始symbolId=" + symbolId);
        }
        return id;
    }

    /**
     * Maps a name to a local id, not to the new id; chaining with getNewSymbolId reaches it, e.g.
     * "QR CODE" gives 12 and then 25. A null name returns -2 before the switch, which would
     * otherwise throw NullPointerException, and an unrecognized name returns -1.
     */
    public int getCodeIdId(String codeName) {
        if (codeName == null) {
            Debug.logD(TAG, "获取转换id失败,原始codeName = null");
            return -2;
        }
        Debug.logD(TAG, "原始codeName = " + codeName);
        int id = -1;
        // Matching uses String equality, so "qr code" or "QR CODE " with a trailing space falls to
        // default and gives -1.
        switch (codeName) {

            case STR_UPCA:
                id = UPCA;
                break;
            case STR_C39:
                id = CODE39;
                break;
            case STR_C128:
                id = CODE128;
                break;
            case STR_C93:
                id = CODE93;
                break;
            case STR_I25:
                id = I25;
                break;
            case STR_GS1_DATABAR:
                id = GS1_DATABAR;
                break;
            case STR_PDF417:
                id = PDF417;
                break;
            case STR_MICROPDF:
                id = MICROPDF;
                break;
            case STR_MAXICODE:
                id = MAXICODE;
                break;
            case STR_QR:
                id = QR;
                break;
            case STR_DATA_MATRIX:
                id = DATA_MATRIX;
                break;
            case STR_AZTEC:
                id = AZTEC;
                break;
            case STR_HAXIN:
                id = HAXIN;
                break;
            case STR_MATRIX_25:
                id = MATRIX_25;
                break;
            case STR_TRIOPTIC:
                id = TRIOPTIC;
                break;
            case STR_STRAIGHT_25:
                id = STRAIGHT_25;
                break;
            case STR_TELEPEN:
                id = TELEPEN;
                break;
            case STR_UPCE:
                id = UPCE;
                break;
            case STR_C11:
                id = CODE11;
                break;
            case STR_MSI:
                id = MSI;
                break;
            case STR_CODEBLOCK_F:
                id = CODEBLOCK_F;
                break;
            case STR_EAN13:
                id = EAN13;
                break;
            case STR_EAN8:
                id = EAN8;
                break;
            case STR_CODABAR:
                id = CODABAR;
                break;

            default:
                break;
        }
        if (id == -1) {
            Debug.logD(TAG, "获取转换id失败,原始codeName=" + codeName);
        }
        return id;
    }


}
