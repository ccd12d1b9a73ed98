/*
 * Lazily created singleton that translates Idata codes: five codes are overridden and every other
 * code goes to HoneywellBarcode's map. Names come from the shared table.
 */
package com.rscja.scanner.presenter;

import com.rscja.scanner.utils.Debug;

/**
 * Maps the symbology type codes of the Idata engine (the codes IdataBarcodeConfig.GetSymbType
 * names) onto the shared ID space. They are the Honeywell codes, except the ones below.
 */
public class IdataBarcodeSymbol implements IScanBarcode {

	private String TAG = "IdataBarcodeSymbol";

	private static IScanBarcode single = null;
	private IdataBarcodeSymbol() {
	}

	public static synchronized IScanBarcode getInstance() {
		if (single == null) {
			single = new IdataBarcodeSymbol();
		}
		return single;
	}

	@Override
	public String getBarcodeTypeByNewSymbolId(int newSymbolId) {
		return BarcodeSymbol.getBarcodeSymbolString(newSymbolId);
	}

	@Override
	public int getNewSymbolId(int symbolId) {
		int newId;
		switch (symbolId) {
			// Each target is an index into the shared name table; for example, 61 becomes 50
			// (CODE_39_TRIOPTIC) and 119 becomes 43 (DATAMATRIX).
			case 61: //Trioptic
				newId = 50;
				break;
			case 70: //IATA 2of5
				newId = 17;
				break;
			case 88: //Grid Matrix
				newId = 29;
				break;
			case 102: //Straight 2of5
				newId = 44;
				break;
			case 119: //Data Matrix
				newId = 43;
				break;
			default:
				newId = HoneywellBarcode.getInstance().getNewSymbolId(symbolId);
				break;
		}
		// A result of -1 is logged and still returned, so callers must handle it.
		if (newId == -1) {
			Debug.logD(TAG, "获取转换id失败,原始symbolId=" + symbolId);
		}
		return newId;
	}
}
