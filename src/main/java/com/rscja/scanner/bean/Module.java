/*
 * Lists the scan modules, each paired with a fixed string key that getValues returns unchanged.
 */
package com.rscja.scanner.bean;

public enum Module {
    BARCODE_1D("barcode1D"),
    BARCODE_2D("barcode2D"),
    BARCODE_2DH("barcode2D_H"),
    RFID_14443A("rfid14443A"),
    RFID_15693("rfid15693"),
    RFID_14443B("rfid14443B"),
    UHF("uhf"),
    LF("lf"),
    NFC("nfc");

    final private String values;

    public String getValues() {
        return values;
    }

    Module(String values) {
        this.values = values;
    }
}
