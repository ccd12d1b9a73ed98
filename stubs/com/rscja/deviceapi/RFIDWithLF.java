package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.AnimalEntity;

import standin.Given;

/**
 * Stand-in for the device's LF reader, not its code: each read answers the tag in {@link Given#lfTag}
 * as text, or null when none is in range or the reader is off.
 */
public class RFIDWithLF extends ReaderStandIn {
    private static final RFIDWithLF INSTANCE = new RFIDWithLF();

    public static RFIDWithLF getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initWithNeedleTag() {
        return init();
    }

    private synchronized String tag() {
        return isPowerOn() ? Given.lfTag : null;
    }

    public String readDataWithIDCard(int mode) {
        return tag();
    }

    public String getUIDWithHitagS() {
        return tag();
    }

    public String getUIDWith4450Card() {
        return tag();
    }

    public String readDataWith4305Card(int mode) {
        return tag();
    }

    public String getUIDWithHID() {
        return tag();
    }

    public String readWithNeedleTag() {
        return tag();
    }

    /** An animal tag: the first 3 digits are the country code, the rest the national id. */
    public AnimalEntity readAnimalTags(int type) {
        String tag = tag();
        if (tag == null || !tag.matches("\\d{4,18}")) {
            return null;
        }
        return new AnimalEntity(tag.substring(0, 3), Long.parseLong(tag.substring(3)));
    }
}
