/*
 * Translates the symbology codes one decoder reports into the shared numbering that
 * MobyDataBarcodeSymbol also produces, and turns a shared number into a barcode type name through
 * BarcodeSymbol. Callers get the single instance from getInstance, pass the raw code to
 * getNewSymbolId, and hand the result to getBarcodeTypeByNewSymbolId. The raw codes live in the
 * private SymbologyID table. The switch in getNewSymbolId is the only place that pairs them with
 * shared numbers, so a new symbology needs both a constant and a case.
 */
package com.rscja.scanner.presenter;

import com.rscja.scanner.utils.Debug;

public class HoneywellBarcode implements IScanBarcode {

	private String TAG = "HoneywellBarcode";

	/**
	 * Lazily created instance returned by getInstance, typed as the interface so callers depend
	 * only on IScanBarcode.
	 */
	private static IScanBarcode single = null;
	private HoneywellBarcode() {
	}
	/**
	 * The method itself is synchronized, so concurrent first calls still build only one
	 * HoneywellBarcode.
	 */
	public static synchronized IScanBarcode getInstance() {
		if (single == null) {
			synchronized (HoneywellBarcode.class) {
				if (single == null) {
					single = new HoneywellBarcode();
				}
			}
		}
		return single;
	}

	/**
	 * The name comes entirely from BarcodeSymbol, and the id is passed on unchanged, including the
	 * -1 that getNewSymbolId returns on failure.
	 */
	@Override
	public String getBarcodeTypeByNewSymbolId(int newSymbolId) {

		return BarcodeSymbol.getBarcodeSymbolString(newSymbolId);
	}

	/**
	 * Looks the raw code up in the switch and returns the paired shared number. For example
	 * SYM_UPCA is 0x63 and yields 12, while SYM_IATA25 (0x66) matches no case, so it is logged and
	 * yields -1.
	 */
	@Override
	public int getNewSymbolId(int symbolId) {
		// -1 means no mapping and survives only when no case assigns newId.
		int newId=-1;
		switch(symbolId){
			case SymbologyID.SYM_TLCODE39: //Trioptic Code 39
				newId = 24;
				break;
			case SymbologyID.SYM_UPCA: //UPC-A
				newId = 12;
				break;
			case SymbologyID.SYM_UPCE0: //UPC-E
				newId = 13;
				break;
			case SymbologyID.SYM_EAN13: //EAN-13
				newId = 7;
				break;
			case SymbologyID.SYM_EAN8: //EAN-8
				newId = 6;
				break;
			case SymbologyID.NEC_2_OF_5: //NEC
				newId = 41;
				break;
			case SymbologyID.SYM_INT25: //Interleaved/Industrial 2of5
				newId = 45;
				break;
			case SymbologyID.SYM_CODABAR: 
				newId = 1;
				break;
			case SymbologyID.SYM_CODE39: 
				newId = 4;
				break;
			case SymbologyID.SYM_CODE32: //CODE32
				newId = 28;
				break;
			case SymbologyID.SYM_CODE128: 
				newId = 3;
				break;
			case SymbologyID.SYM_MSI: //MSI-Plessey/Modified Plessey
				newId = 23;
				break;
			case SymbologyID.SYM_CODE93: 
				newId = 5;
				break;
			case SymbologyID.SYM_CODE11: 
				newId = 2;
				break;
			case SymbologyID.SYM_AUSPOST: //Australian postal
				newId = 16;
				break;
			case SymbologyID.SYM_CANPOST: //Canadian postal
				newId = 15;
				break;
			case SymbologyID.SYM_DUTCHPOST: //Dutch postal
				newId = 21;
				break;
			case SymbologyID.SYM_JAPOST: //Japanese postal
				newId = 19; 
				break;
			case SymbologyID.SYM_MAXICODE: //MaxiCode
				newId = 9;
				break;
			case SymbologyID.SYM_PDF417: //PDF417
				newId = 11;
				break;
			case SymbologyID.SYM_QR: //QR Code
				newId = 25;
				break;
			case SymbologyID.SYM_US_POSTALS1: //US PostNet/US postal
				newId = 33;
				break;
			case SymbologyID.SYM_USPS4CB:
				newId = 32;
				break;
			case SymbologyID.SYM_AZTEC:// 0x7A:
				newId = 0;
				break;
			case SymbologyID.SYM_MICROPDF:// 0x52:
				newId = 10; //Micro PDF417 
				break;
			case SymbologyID.SYM_INFOMAIL: //Infomail
				newId = 37;
				break;
			case SymbologyID.SYM_BPO: //British Post Office Code
				newId = 14;
				break;
			case SymbologyID.SYM_CODABLOCK_A: //0x56:
				newId = 35;
				break;
			case SymbologyID.SYM_CHINAPOST: //0x51:
				newId = 42;
				break;
			case SymbologyID.SYM_KOREAPOST: //0x3F:
				newId = 26;
				break;
			case SymbologyID.SYM_PLANET: //0x4C:
				newId = 20;
				break;
			case SymbologyID.SYM_GS1_128: //0x49:
				newId = 31;
				break;
			case SymbologyID.SYM_HANXIN: //0x48
				newId = 30;
				break;
			case SymbologyID.SYM_CODABLOCK: //0x71
				newId = 18;
				break;
			case SymbologyID.SYM_MATRIX25: //0x6D
				newId = 27;
				break;
			case SymbologyID.SYM_POSTAL_4I: //0x4E:
				newId = 34;
				break;
			case SymbologyID.SYM_TELEPEN:  //0x74:
				newId = 22;
				break;
			// SYM_CODE49 is declared in decimal as 108, the same value as the 0x6C noted here.
			case SymbologyID.SYM_CODE49: //0x6C:
				newId = 36;
				break;
			case SymbologyID.SYM_GRIDMATRIX: //0x77
				newId = 29;
				break;
			case SymbologyID.SYM_GS1_DataBar: //0x79
				newId = 38;
				break;
			case SymbologyID.SYM_GS1_DataBar_Limited: //0x7B
				newId = 39;
				break;
			case SymbologyID.SYM_GS1_DataBar_Expanded: //0x7D
				newId = 40;
				break;
		}


		// A failed lookup is only logged, not thrown, so callers must test for -1 themselves.
		if(newId== -1){
			Debug.logD(TAG,"获取转换id失败,原始symbolId="+symbolId);
		}
		return newId;
	}

	/**
	 * Raw symbology codes as the decoder reports them. The values must stay distinct, because Java
	 * rejects duplicate case labels in getNewSymbolId.
	 */
	private static final class SymbologyID {
		public static final int SYM_MICROPDF =0x52;
		public static final int SYM_TLCODE39=0x54; // Trioptic Code 39
		public static final int SYM_CODABLOCK_A = 0x56;
		public static final int SYM_GS1_128=0x49;
		public static final int SYM_IATA25= 0x66;
		public static final int SYM_HANXIN=0x48;
		public static final int SYM_INFOMAIL=0x2C; // Infomail
		public static final int SYM_BPO= 0x42;     // British Post Office Code
		public static final int SYM_MAXICODE=0x78;   // MaxiCode
		public static final int SYM_CANPOST=0x43;   // Canadian postal
		public static final int SYM_PDF417=0x72;    // PDF417
		public static final int SYM_QR=0x73;        // QRCode
		public static final int SYM_TELEPEN=0x74;   // Telepen
		public static final int SYM_AUSPOST=0x41;   // Australian postal

		public static final int SYM_US_POSTALS1=0x50;   //US Postnet/US Postal
		public static final int SYM_CHINAPOST=0x51;    // China Postal
		public static final int SYM_USPS4CB=0x4D;
		public static final int SYM_AZTEC=0x7A;  // Aztec Code
		public static final int SYM_CODABLOCK=0x71;  // CodaBlock F
		public static final int SYM_JAPOST=0x4A;     // Japanese Post
		public static final int SYM_DUTCHPOST =0x4B;   //Dutch Postal
		public static final int SYM_PLANET=0x4C;      // Planet
		public static final int SYM_KOREAPOST=0x3F;   // Korean Postal
		public static final int SYM_POSTAL_4I=0x4E;  // 4I Code

		public static final int SYM_CODE128= 0x6A;   // CODE128
		public static final int SYM_CODE39= 0x62;    // CODE39
		public static final int SYM_UPCE0=0x45;     // UPC-E
		public static final int SYM_EAN8= 0x44;     // EAN-8
		public static final int SYM_UPCA=0x63;    // UPC-A
		public static final int SYM_EAN13=0x64;  // EAN-13
		public static final int SYM_CODABAR=0x61;   // CODABAR
		public static final int SYM_CODE32=0x3C;  // CODE32
		public static final int SYM_CODE93=0x69;    // CODE93
		public static final int SYM_CODE11=0x68;    // CODE11

		public static final int SYM_INT25=0x65;    // Interleaved/Industrial 2 of 5
		public static final int SYM_MSI=0x67;       // MSI-Plessey/Modified Plessey
		public static final int SYM_MATRIX25=0x6D;   // Matrix 2 of 5
		public static final int NEC_2_OF_5=0x59;  // NEC
		public static final int  SYM_CODE49 =108;
		public static final int SYM_GRIDMATRIX=0x77;
		public static final int SYM_GS1_DataBar=0x79;
		public static final int SYM_GS1_DataBar_Limited=0x7B;
		public static final int SYM_GS1_DataBar_Expanded=0x7D;
	}
}
