/*
 * Holds the result of one decode attempt: a result code, the decode time, and on success the
 * barcode text and bytes.
 */
package com.rscja.cwq.decodeapi;

/**
 * 解码信息
 *
 */
public class SymbologyInfo {

    /**
     * 条码类型，默认为-1
     */
    private int barcodeSymbology = -1;

    /**
     * 条码数据
     */
    private String barcodeData;

    /**
     * Raw bytes of the decoded barcode. The text in barcodeData comes from these same bytes.
     */
    private byte[] barcodeBytesData;

    /**
     * 条码类型名称
     */
    private String barcodeName;

    /**
     * 解码结果 0-扫描超时，1-扫描成功，-1-扫描取消，-2-扫描失败
     */
    private int resultCode;

    /**
     * 解码时间（毫秒）
     */
    private int decodeTime;

    public int getBarcodeSymbology() {
        return barcodeSymbology;
    }

    public void setBarcodeSymbology(int barcodeSymbology) {
        this.barcodeSymbology = barcodeSymbology;
    }

    public String getBarcodeData() {
        return barcodeData;
    }

    public byte[] getBarcodeBytesData() {
        return barcodeBytesData;
    }

    public void setBarcodeData(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public void setBarcodeBytesData(byte[] bytes) {
        this.barcodeBytesData = bytes;
    }

    public String getBarcodeName() {
        return barcodeName;
    }

    public void setBarcodeName(String barcodeName) {
        this.barcodeName = barcodeName;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    /**
     * resultCode starts at 0, the same value as Decoder.DECODE_TIMEOUT, so callers must set it
     * explicitly for a success.
     */
    public SymbologyInfo() {
    }

    /**
     * Used for outcomes without barcode data. barcodeData, barcodeBytesData and barcodeName stay
     * null, and barcodeSymbology stays -1.
     */
    public SymbologyInfo(int resultCode, int decodeTime) {
        this.resultCode = resultCode;
        this.decodeTime = decodeTime;
    }
}
