/*
 * Defines string keys that name barcode result fields: status, hex, text and byte data, symbology
 * code, name, decode time and result code.
 */
package com.rscja.scanner.utils;

public class ConstantUtils {
    public static final String RESULT_STATUS = "resultStatus";
    public static final String BARCODE_HEX_DATA = "barcodeHexData";
    public static final String BARCODE_STRING_DATA = "barcodeStringData";
    public static final String BARCODE_CODE = "barcodeCode";
    public static final String BARCODE_NAME = "barcodeNAME";
    public static final String BARCODE_DECODE_TIME = "barcodeDecodeTime";
    public static final String BARCODE_BYTE_DATA = "barcodeByteData";
    public static final String BARCODE_RESULT_CODE = "barcodeResultCode";
}
