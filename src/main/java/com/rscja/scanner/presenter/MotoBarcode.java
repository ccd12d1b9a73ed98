/*
 * Translates the raw symbology ids reported by the scan head into a second numbering, and turns an
 * id in that numbering into a type name. Callers share one instance handed out by getInstance.
 * getNewSymbolId maps a raw id, listed as a constant in ParamNum, to its new id or to -1.
 * getBarcodeTypeByNewSymbolId passes a new id on to BarcodeSymbol for its string.
 */
package com.rscja.scanner.presenter;

import com.rscja.scanner.utils.Debug;

public class MotoBarcode implements IScanBarcode{
	/**
	 * Created lazily on the first getInstance call and then returned to every later caller.
	 */
	private static IScanBarcode single = null;

	/**
	 * Log tag used when a raw id has no mapping.
	 */
	String TAG = "MotoBarcode";

	/**
	 * Private, so instances come only from getInstance.
	 */
	private MotoBarcode() {
	}

	public static IScanBarcode getInstance() {
		// The whole check-and-create runs under the class lock, so concurrent first callers all
		// receive the same object. The inner block only re-enters the same lock.
		synchronized (MotoBarcode.class) {
			if (single == null) {
				synchronized (MotoBarcode.class) {
					if (single == null) {
						single = new MotoBarcode();
					}
				}
			}
			return single;
		}
	}

	@Override
	public String getBarcodeTypeByNewSymbolId(int symbolid) {
		// This is only a lookup. The id must already be in the new numbering produced by
		// getNewSymbolId, not a raw scan-head id.
		return BarcodeSymbol.getBarcodeSymbolString(symbolid);
	}

	/**
	 * @param oldSymbolId
	 * @return -1: 条码类型  异常
	 */
	@Override
	public int getNewSymbolId(int oldSymbolId) {
		// Each raw id listed in the switch maps to exactly one new id: a raw 1 (CODE_39) becomes
		// 4, and a raw 45 (Aztec) becomes 0. The case constants are shorts, widened to int to
		// match the argument.
		int newSymbolId;
		switch (oldSymbolId) {
		case ParamNum.CODE_39:
			newSymbolId = 4;
			break;
		case ParamNum.CODABAR:
			newSymbolId = 1;
			break;
		case ParamNum.CODE_128:
			newSymbolId = 3;
			break;
		case ParamNum.DISCRETE_2_OF_5:
			newSymbolId = 44;
			break;
		case ParamNum.IATA:
			newSymbolId = 17;
			break;
		case ParamNum.INTERLEAVED_2_OF_5:
			newSymbolId = 45;
			break;
		case ParamNum.CODE_93:
			newSymbolId = 5;
			break;
		case ParamNum.UPC_A:
			newSymbolId = 12;
			break;
		case ParamNum.UPC_E0:
			newSymbolId = 13;
			break;
		case ParamNum.EAN_8:
			newSymbolId = 6;
			break;
		case ParamNum.EAN_13:
			newSymbolId = 7;
			break;
		case ParamNum.CODE_11:
			newSymbolId = 2;
			break;
		case ParamNum.CODE_49:
			newSymbolId = 36;
			break;
		case ParamNum.MSI:
			newSymbolId = 23;
			break;
		case ParamNum.EAN_128:
			newSymbolId = 46;
			break;
		case ParamNum.UPC_E1:
			newSymbolId = 47;
			break;
		case ParamNum.PDF_417:
			newSymbolId = 11;
			break;
		case ParamNum.CODE_16K:
			newSymbolId = 48;
			break;
		case ParamNum.UPC_D:
			newSymbolId = 49;
			break;
		case ParamNum.CODE_39_TRIOPTIC:
			newSymbolId = 50;
			break;
		case ParamNum.MICRO_PDF:
			newSymbolId = 10;
			break;
		case ParamNum.DATAMATRIX:
			newSymbolId = 43;
			break;
		case ParamNum.QR_CODE:
			newSymbolId = 25;
			break;
		case ParamNum.Planet_Code:
			newSymbolId = 20;
			break;
		case ParamNum.Code_32:
			newSymbolId = 28;
			break;
		case ParamNum.MaxiCode:
			newSymbolId = 9;
			break;
		case ParamNum.Micro_QR:
			newSymbolId = 51;
			break;
		case ParamNum.Aztec:
			newSymbolId = 0;
			break;
		case ParamNum.GS1_DataBar_Expanded:
			newSymbolId = 40;
			break;
		case ParamNum.USPS_4CB:
			newSymbolId = 32;
			break;
		case ParamNum.Matrix_2_of_5:
			newSymbolId = 27;
			break;
		case ParamNum.TLC_39:
			newSymbolId = 24;
			break;
		case ParamNum.CCB_GS1_DataBar_Limited:
			newSymbolId = 39;
			break;
		case ParamNum.Han_Xin:
			newSymbolId = 30;
			break;
		case ParamNum.GS1_DATAMATRIX:
			newSymbolId = 24;
			break;
		// Any raw id not listed yields -1. This includes ParamNum constants such as
		// Australian_Postal (35) and Aztec_Rune (46).
		default:
			newSymbolId = -1;
			break;
		}
		// Only failed lookups are logged, together with the raw id.
		if (newSymbolId == -1) {
			Debug.logD(TAG, "获取转换id失败,原始symbolId=" + oldSymbolId);
		}
		// The result is either the mapped id or -1, and an unknown input never throws, so callers
		// must check for -1 themselves.
		return newSymbolId;
	}

	// 扫描头返回的原始symbolId
	private static class ParamNum {
		/**
		 * Raw ids as the scan head reports them. Only those named in getNewSymbolId's switch have
		 * a mapping.
		 */
		public final static short Australian_Postal = 35;
		public final static short Aztec = 45;
		public final static short Aztec_Rune = 46;
		public final static short BOOKLAND = 22;
		public final static short CCA_EAN_128 = 81;
		public final static short CCA_EAN_13 = 82;
		public final static short CCA_EAN_8 = 83;
		public final static short CCA_GS1_DataBar_14 = 86;
		public final static short CCA_GS1_DataBar_Expanded = 84;
		public final static short CCA_GS1_DataBar_Limited = 85;
		public final static short CCA_UPC_A = 87;
		public final static short CCA_UPC_E = 88;
		public final static short CCB_EAN_128 = 97;
		public final static short CCB_EAN_13 = 98;
		public final static short CCB_EAN_8 = 99;
		public final static short CCB_GS1_DataBar_14 = 102;
		public final static short CCB_GS1_DataBar_Expanded = 100;
		public final static short CCB_GS1_DataBar_Limited = 101;
		public final static short CCB_UPC_A = 103;
		public final static short CCB_UPC_E = 104;
		public final static short CCC_EAN_128 = 89;
		public final static short CODABAR = 2;
		public final static short CODE_11 = 12;
		public final static short CODE_128 = 3;
		public final static short CODE_16K = 18;
		public final static short CODE_39 = 1;
		public final static short CODE_39_FULL_ASCII = 19;
		public final static short CODE_39_TRIOPTIC = 21;
		public final static short CODE_49 = 13;
		public final static short CODE_93 = 7;
		public final static short COUPON_CODE = 23;
		public final static short Canadian_Postal = 38;
		public final static short Chinese_2_of_5 = 114;
		public final static short Code_32 = 32;
		public final static short CueCode = 56;
		public final static short DATAMATRIX = 27;
		public final static short DISCRETE_2_OF_5 = 4;
		public final static short Dutch_Postal = 36;
		public final static short EAN_128 = 15;
		public final static short EAN_13 = 11;
		public final static short EAN_13_2_Supplemental = 75;
		public final static short EAN_13_5_supplemental = 139;
		public final static short EAN_8 = 10;
		public final static short EAN_8_2_Supplemental = 74;
		public final static short EAN_8_5_supplemental = 138;
		public final static short GS1_DATAMATRIX = 10001;
		public final static short GS1_DataBar_14 = 48;
		public final static short GS1_DataBar_Expanded = 50;
		public final static short GS1_DataBar_Limited = 49;
		public final static short GS1_Databar_Coupon = 180;
		public final static short Han_Xin = 183;
		public final static short IATA = 5;
		public final static short INTERLEAVED_2_OF_5 = 6;
		public final static short ISBT_128 = 25;
		public final static short ISBT_128_Con = 33;
		public final static short ISSN = 54;
		public final static short Japan_Postal = 34;
		public final static short Korean_3_of_5 = 115;
		public final static short MICRO_PDF = 26;
		public final static short MSI = 14;
		public final static short Macro_Micro_PDF = 154;
		public final static short Macro_PDF = 40;
		public final static short Macro_QR = 41;
		public final static short Matrix_2_of_5 = 57;
		public final static short MaxiCode = 37;
		public final static short Micro_PDF_CCA = 29;
		public final static short Micro_QR = 44;
		public final static short NW_7 = 24;
		public final static short PDF_417 = 17;
		public final static short Planet_Code = 31;
		public final static short PostNet_US = 30;
		public final static short QR_CODE = 28;
		public final static short Scanlet = 55;
		public final static short Signature_Capture = 105;
		public final static short TLC_39 = 90;
		public final static short UK_Postal = 39;
		public final static short UPC_A = 8;
		public final static short UPC_A_2_Supplemental = 72;
		public final static short UPC_A_5_supplemental = 136;
		public final static short UPC_D = 20;
		public final static short UPC_E0 = 9;
		public final static short UPC_E0_2_Supplemental = 73;
		public final static short UPC_E0_5_supplemental = 137;
		public final static short UPC_E1 = 16;
		public final static short UPC_E1_2_Supplemental = 80;
		public final static short UPC_E1_5_Supplemental = 144;
		public final static short UPU_4State = 53;
		public final static short USPS_4CB = 52;
	}

}
