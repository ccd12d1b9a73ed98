/*
 * Immutable pair of a hex tag id and a tag-type text; getIdBytes converts the hex text anew on
 * each call.
 */
package com.rscja.deviceapi.entity;

import com.rscja.utility.StringUtility;

/** A tag id read by an RFID reader, as hex text, with the kind of tag. */
public class SimpleRFIDEntity {
    private final String id;
    private final String type;

    public SimpleRFIDEntity(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public byte[] getIdBytes() {
        return StringUtility.hexString2Bytes(id);
    }
}
