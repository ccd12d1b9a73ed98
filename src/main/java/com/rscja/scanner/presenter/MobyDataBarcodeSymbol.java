/*
 * Maps the symbology ids one decode engine reports onto the shared numbering used by
 * BarcodeSymbol, and names a shared id through BarcodeSymbol. Callers get the single instance,
 * convert with getNewSymbolId, then name the result with getBarcodeTypeByNewSymbolId.
 */
package com.rscja.scanner.presenter;

import com.rscja.scanner.utils.Debug;

public class MobyDataBarcodeSymbol implements IScanBarcode {

    private String TAG = "MobyDataBarcodeSymbol";

    private static IScanBarcode single = null;
    private MobyDataBarcodeSymbol() {
    }
    /**
     * Synchronized, so only one instance is built even on concurrent first calls.
     */
    public static synchronized IScanBarcode getInstance() {
        if (single == null) {
            synchronized (MobyDataBarcodeSymbol.class) {
                if (single == null) {
                    single = new MobyDataBarcodeSymbol();
                }
            }
        }
        return single;
    }

    @Override
    public String getBarcodeTypeByNewSymbolId(int newSymbolId) {

        return BarcodeSymbol.getBarcodeSymbolString(newSymbolId);
    }

    /**
     * For example 9904 yields 3. An id with no case returns -1 and is logged. 9912 and 9966 both
     * map to 45, so that pair cannot be told apart after conversion.
     */
    @Override
    public int getNewSymbolId(int symbolId) {
        int newId = -1;
        switch (symbolId) {
            case 9900:
                newId = 43;
                break;
            case 9902:
                newId = 11;
                break;
            case 9904:
                newId = 3;
                break;
            case 9906:
                newId = 4;
                break;
            case 9908:
                newId = 5;
                break;
            case 9910:
                newId = 1;
                break;
            case 9912:
            case 9966:
                newId = 45;
                break;
            case 9914:
                newId = 6;
                break;
            case 9930:
                newId = 25;
                break;
            case 9942:
                newId = 10;
                break;
            case 9944:
                newId = 9;
                break;
            case 9948:
                newId = 0;
                break;
            case 9960:
                newId = 23;
                break;
            case 9964:
                newId = 27;
                break;
            case 9970:
                newId = 2;
                break;
            case 9972:
                newId = 36;
                break;
            case 9980:
                newId = 50;
                break;
        }

        if (newId == -1) {
            Debug.logD(TAG, "获取转换id失败,原始symbolId=" + symbolId);
        }
        return newId;
    }

}
