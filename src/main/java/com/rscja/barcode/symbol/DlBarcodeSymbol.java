/*
 * Maps a barcode's AIM symbology identifier string to an integer barcode type. The single shared
 * instance is obtained through getInstance. Callers pass the identifier to getSymbolIdByAIM, which
 * returns -1 for any identifier it does not know. getNewSymbolId hands an id back unchanged.
 */
package com.rscja.barcode.symbol;

public class DlBarcodeSymbol  implements IBarcodeSymbol
{
    private String TAG = "DlBarcodeSymbol";

    /**
     * The method is synchronized, so only one thread at a time can run the null check and create
     * the instance. The inner lock on the class adds a second check on top of that.
     */
    public static synchronized DlBarcodeSymbol getInstance() {
        if (single == null) {
            synchronized (DlBarcodeSymbol.class) {
                if (single == null) {
                    single = new DlBarcodeSymbol();
                }
            }
        }
        return single;
    }

    /**
     * Stays null until the first getInstance call. The private constructor makes that call the
     * only way to get an instance.
     */
    private static DlBarcodeSymbol single;
    private  DlBarcodeSymbol(){

    }
    /**
     * 由条码AIM码获取解码条码类型
     * @param aim_code：条码AIM码
     * @return
     */
    public int getSymbolIdByAIM(String aim_code) {
        // -1 is the result for every identifier that no case lists.
        int barcodeType = -1;
        // Matching is exact and case-sensitive. A switch on a null String throws
        // NullPointerException, so callers must pass a non-null identifier.
        switch (aim_code){
            case "]C0":
                barcodeType = 3;
                break;
            case "]C1":
            // Lowercase and uppercase letters map to different types: "]e0" gives 31, while "]E0"
            // gives 6.
            case "]e0":
            case "]e1":
            case "]e2":
            case "]e3":
                barcodeType = 31;
                break;
            case "]E0":
            case "]E4":
                barcodeType = 6;
                break;
            case "]E3":
                barcodeType = 7;
                break;
            case "]F0":
            case "]F2":
            case "]F4":
                barcodeType = 1;
                break;
            case "]G0":
                barcodeType = 5;
                break;
            case "]H0":
            case "]H1":
            // "]H2" is not listed, so it falls to the default and gives -1, not 2.
            case "]H3":
                barcodeType = 2;
                break;
            case "]L0":
            case "]L1":
            case "]L2":
                barcodeType = 11;
                break;
            case "]I0":
            case "]I1":
            case "]I3":
                barcodeType = 45;
                break;
            case "]K0":
                barcodeType = 48;
                break;
            case "]M0":
            case "]M1":
                barcodeType = 23;
                break;
            case "]Q0":
            case "]Q1":
            case "]Q2":
            case "]Q3":
            case "]Q4":
            case "]Q5":
            case "]Q6":
                barcodeType = 25;
                break;
            case "]U0":
            case "]U1":
            case "]U2":
            case "]U3":
                barcodeType = 9;
                break;
            case "]z0":
            case "]z1":
            case "]z2":
            case "]z3":
            case "]z4":
            case "]z5":
            case "]z6":
            case "]z7":
            case "]z8":
            case "]z9":
            case "]zA":
            case "]zB":
            case "]zC":
                // Every "]z" identifier from "]z0" to "]zC" gives type 0.
                barcodeType = 0;
                break;
            case "]A0":
            case "]A1":
            case "]A3":
            case "]A4":
            case "]A5":
            case "]A7":
                barcodeType=4;
                break;
            case "]C2":
                barcodeType=52;
                break;
            case "]g0":
            case "]g1":
            case "]g2":
            case "]g3":
            case "]g4":
            case "]g5":
            case "]g6":
            case "]g7":
            case "]g8":
            case "]g9":
                barcodeType=56;
                break;
            case "]d0":
            case "]d1":
            case "]d2":
            case "]d3":
            case "]d4":
            case "]d5":
            case "]d6":
                barcodeType=43;
                break;
            case "]C4":
                barcodeType = 53;
                break;
            case "]X0":
                barcodeType = 27;
                break;
            case "]R0":
                barcodeType = 54;
                break;
            case "]S0":
                barcodeType = 55;
                break;
            case "]o2":
                barcodeType = 57;
                break;
            case "]T0":
                barcodeType = 36;
                break;
            //未知的条码
            case "]P0":
            // "]P0" is listed explicitly but shares this branch, so it gives -1 just like an
            // identifier that appears nowhere in the switch.
            default:
                barcodeType = -1;
                break;
        }
        return barcodeType;
    }
    /**
     * Returns the id exactly as given, so for this class the ids from getSymbolIdByAIM need no
     * further translation.
     */
    @Override
    public int getNewSymbolId(int symbolId) {
        return symbolId;
    }
}
