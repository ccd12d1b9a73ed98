/*
 * Holds a tag UID as hex text and converts it to bytes through StringUtility on every getIdBytes
 * call.
 */
package com.rscja.deviceapi.entity;

import com.rscja.utility.StringUtility;

/** An ISO 15693 tag found by inventory: its UID as hex text. */
public class ISO15693Entity {
    private final String id;

    public ISO15693Entity(String id) {
        this.id = id;
    }

    public byte[] getIdBytes() {
        return StringUtility.hexString2Bytes(id);
    }
}
