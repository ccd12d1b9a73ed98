/*
 * Tests the UHF and ISO 14443B readers against the static fields of Given, which set what tag or
 * card is in range. tearDown clears those fields after each test so they do not carry over. The
 * UHF test goes from no tag in range, to a single inventory in EPC, TID and user mode, then to a
 * continuous inventory in EPC-only mode read through the buffer, and ends with stop and free.
 */
package com.rscja.deviceapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rscja.deviceapi.entity.UHFTAGInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Given;

/** The readers the app's UHF and 14443B threads drive, reading what the run puts in range. */
@RunWith(RobolectricTestRunner.class)
public class RFIDWithUHFUARTTest {
    private static final String EPC = "E2801160600002054A6B8C01";
    private static final String TID = "E2801160200070E54A6B8C01";
    private static final String USER = "00112233445566778899AABBCCDDEEFF";

    @After
    public void tearDown() {
        Given.clear();
    }

    @Test
    public void singleAndContinuousInventoryParseTheTagInTheField() throws Exception {
        RFIDWithUHFUART uhf = RFIDWithUHFUART.getInstance();
        assertTrue(uhf.init());
        // No Given field is set yet, so no tag is in range and a single inventory returns null
        // instead of an empty tag.
        assertNull(uhf.inventorySingleTag());

        Given.uhfEpc = EPC;
        Given.uhfTid = TID;
        Given.uhfUser = USER;
        // The 6 sets the length of the user data: the assertion below expects the first 24 hex
        // digits of USER, which is 6 × 4.
        assertTrue(uhf.setEPCAndTIDUserMode(0, 6));
        UHFTAGInfo tag = uhf.inventorySingleTag();
        assertEquals(EPC, tag.getEPC());
        assertEquals("3000", tag.getPc());
        assertEquals(TID, tag.getTid());
        assertEquals(USER.substring(0, 24), tag.getUser());

        assertTrue(uhf.setEPCMode());
        assertTrue(uhf.startInventoryTag());
        tag = uhf.readTagFromBuffer();
        assertEquals(EPC, tag.getEPC());
        // In EPC-only mode the TID comes back as an empty string but the user data as null, so the
        // checks differ.
        assertEquals("", tag.getTid());
        assertNull(tag.getUser());
        assertTrue(uhf.stopInventory());
        // Once the inventory is stopped the buffer yields null, even though the tag is still in
        // range.
        assertNull(uhf.readTagFromBuffer());
        assertTrue(uhf.free());
    }

    @Test
    public void iso14443bReadsTheCardOnlyWhenPoweredAndPresent() throws Exception {
        RFIDWithISO14443B reader = RFIDWithISO14443B.getInstance();
        Given.uid14443B = "0102A0B1";
        // The card is in range but the reader is not yet initialised, so no UID is read.
        assertNull(reader.getUIDBytes());
        assertTrue(reader.init());
        // The hex text "0102A0B1" arrives as four bytes, two hex digits each.
        assertArrayEquals(new byte[]{1, 2, (byte) 0xA0, (byte) 0xB1}, reader.getUIDBytes());
        Given.uid14443B = null;
        assertNull(reader.getUIDBytes());
        assertTrue(reader.free());
    }
}
