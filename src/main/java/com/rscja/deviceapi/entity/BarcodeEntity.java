/*
 * Mutable carrier that a decoder fills before handing it on. Every field starts at Java's default,
 * so the no-argument constructor yields resultCode 0, which reads as no barcode, with data and
 * name null.
 */
package com.rscja.deviceapi.entity;

/**
 * One decode result. resultCode: 1 success, 0 no barcode / timeout, -1 cancelled, -2 failure
 * (as the decoders map them); on success the data, symbology and name are set.
 */
public class BarcodeEntity {
    private int resultCode;
    private int errCode;
    private int decodeTime;
    private int barcodeSymbology;
    private String barcodeName;
    private String barcodeData;
    private byte[] barcodeByteData;
    private byte[] prefix;
    private String aimId;

    public BarcodeEntity() {
    }

    /**
     * Sets only the result code and decode time, for example (1, 120) for a success taking 120;
     * the caller must still set symbology, name and data.
     */
    public BarcodeEntity(int resultCode, int decodeTime) {
        this.resultCode = resultCode;
        this.decodeTime = decodeTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public int getBarcodeSymbology() {
        return barcodeSymbology;
    }

    public void setBarcodeSymbology(int barcodeSymbology) {
        this.barcodeSymbology = barcodeSymbology;
    }

    public String getBarcodeName() {
        return barcodeName;
    }

    public void setBarcodeName(String barcodeName) {
        this.barcodeName = barcodeName;
    }

    public String getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in this entity;
     * getPrefix behaves the same way.
     */
    public byte[] getBarcodeByteData() {
        return barcodeByteData;
    }

    public void setBarcodeByteData(byte[] barcodeByteData) {
        this.barcodeByteData = barcodeByteData;
    }

    public byte[] getPrefix() {
        return prefix;
    }

    public void setPrefix(byte[] prefix) {
        this.prefix = prefix;
    }

    public void setAimId(String aimId) {
        this.aimId = aimId;
    }
}
