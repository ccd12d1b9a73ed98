package com.rscja.scanner.receiver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.rscja.scanner.ScanHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Given;

/** Scans started by broadcasts: NFC data from the system, START/STOP from another app. */
@RunWith(RobolectricTestRunner.class)
public class ScanReceiversTest extends ScanHost {

    /** The system's NFC reader hands its tag's UID over; it comes out as spaced hex. */
    @Test
    public void nfcData() throws Exception {
        // refusedScans uses this same call to turn the master switch on after its
        // master-switch-off press.
        settings.setFunctionEx(app, true, true);
        // Each byte comes out as two uppercase hex digits and a space, giving "04 5A E1 ", and the
        // Enter default then adds the newline.
        app.sendBroadcast(new Intent("com.rscja.android.NFC_DATA").putExtra("data", new byte[]{0x04, 0x5A, (byte) 0xE1}));
        assertEquals(asList("04 5A E1 \n"), awaitData(1));
    }

    /** Continuous 2D hardware scanning started and stopped by another app (function 1). */
    @Test
    public void startAndStopActions() throws Exception {
        settings.setSettingParameter_Boolean(app, "BarcodeContinuousScan", true);
        settings.setSettingParameter_Int(app, "BarcodeContinuousScanIntervalTime", 100);
        switchOn("Barcode2DH");
        Given.barcode = "HW-1".getBytes();
        // Continuous reading starts from this broadcast alone, so the first result is "HW-1" with
        // the newline.
        app.sendBroadcast(new Intent("com.rscja.scanner.action.START_BARCODE_RFID").putExtra("function", 1));
        assertEquals("HW-1\n", awaitData(1).get(0));
        app.sendBroadcast(new Intent("com.rscja.scanner.action.STOP_BARCODE_RFID").putExtra("function", 1));
        // Waiting 200 ms lets a read already under way finish before the count is taken.
        idle(200);
        int count = sent(DATA_RESULT).size();
        // A new barcode means any later read would add a result. 300 ms is three 100 ms intervals,
        // so if reading went on the count would grow.
        Given.barcode = "HW-2".getBytes();
        idle(300);
        assertEquals(count, sent(DATA_RESULT).size());
    }
}
