package com.rscja.scanner.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;

import com.rscja.scanner.R;
import com.rscja.scanner.ScanHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import standin.Given;

/** The rules a scan by key rests on: text formatting, the guards, the failure notices and the scan modes. */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest extends ScanHost {
    /**
     * Sent when a scan ends, including a read that found nothing, so it marks a finished press
     * even when no DATA_RESULT comes.
     */
    private static final String SCAN_END = "com.rscja.scanner.action.SCAN_END_SCANING";
    /**
     * The barcode notice action whose SCAN_STATE extra carries the repeat and failure states.
     */
    private static final String BARCODE_ACTION = "com.scanner.broadcast";
    /**
     * The RFID action, which carries the failure notices and, in output mode 2, the data, epc and
     * tid extras.
     */
    private static final String RFID_ACTION = "com.rscja.scanner.action.scanner.RFID";

    /** Left and right trims, then the filter characters, then prefix, suffix and Tab instead of Enter. */
    @Test
    public void textIsTrimmedFilteredAndFramed() throws Exception {
        // Traced: "XXAB-12-34Z" loses two characters on the left ("AB-12-34Z") and one on the
        // right ("AB-12-34"). The filter drops "-" ("AB1234"), the prefix and suffix frame it
        // ("[AB1234]"), and Tab replaces the newline.
        settings.setSettingParameter_Int(app, "StartIndex", 2);
        settings.setSettingParameter_Int(app, "EndIndex", 1);
        settings.setSettingParameter_String(app, "FilterChars", "-");
        settings.setSettingParameter_String(app, "Prefix", "[");
        settings.setSettingParameter_String(app, "Suffix", "]");
        settings.setSettingParameter_Boolean(app, "Enter", false);
        settings.setSettingParameter_Boolean(app, "Tab", true);
        switchOn("Barcode1D");
        Given.barcode = "XXAB-12-34Z".getBytes();
        press(KEY_SCAN);
        assertEquals(asList("[AB1234]\t"), awaitData(1));
    }

    /** Barcode bytes decoded by the charset setting; RFID bytes as hex or as decimals. */
    @Test
    public void dataFormats() throws Exception {
        settings.setSettingParameter_Boolean(app, "Enter", false);
        switchOn("Barcode1D");
        // BarcodeFormat 3, 10 and 12 are paired with bytes encoded in UTF-8, GBK and Shift_JIS,
        // and each must decode back to its text.
        Object[][] barcodes = {{3, "Grüße".getBytes("UTF-8")}, {10, "条码".getBytes("GBK")},
                {12, "ｶﾅ".getBytes("Shift_JIS")}};
        for (int i = 0; i < barcodes.length; i++) {
            settings.setSettingParameter_Int(app, "BarcodeFormat", (Integer) barcodes[i][0]);
            Given.barcode = (byte[]) barcodes[i][1];
            press(KEY_SCAN);
            // Waiting for each end of scan keeps reads apart, so the next format is set only after
            // the previous read has finished.
            await(SCAN_END, i + 1);
        }
        switchOn("RFID_14443A");
        Given.uid14443A = "0A0BFF";
        press(KEY_HF);
        awaitData(4);
        // The HF reader refuses a read within 100 ms of its last one.
        idle(150);
        // RFIDFormat 6 writes the UID bytes 0A 0B FF as decimals, each followed by a space, giving
        // "10 11 255 ". The default format gave the unspaced hex "0A0BFF".
        settings.setSettingParameter_Int(app, "RFIDFormat", 6);
        press(KEY_HF);
        assertEquals(asList("Grüße", "条码", "ｶﾅ", "0A0BFF", "10 11 255 "), awaitData(5));
    }

    /** Group separators dropped from a barcode; a barcode read back to front. */
    @Test
    public void groupSeparatorsAndReversal() throws Exception {
        settings.setSettingParameter_Boolean(app, "Enter", false);
        settings.setSettingParameter_Boolean(app, "RemoveGroupSeparator", true);
        switchOn("Barcode1D");
        Given.barcode = "0104012345\u001d10ABC".getBytes();
        press(KEY_SCAN);
        await(SCAN_END, 1);
        settings.setSettingParameter_Boolean(app, "RemoveGroupSeparator", false);
        // With reversal alone, "123ABC" comes out as "CBA321".
        settings.setSettingParameter_Boolean(app, "key_reverseData", true);
        Given.barcode = "123ABC".getBytes();
        press(KEY_SCAN);
        assertEquals(asList("010401234510ABC", "CBA321"), awaitData(2));
    }

    /**
     * The 2D soft engine reports AIM identifiers for group-separator removal; the driver cuts them off. A GS1
     * code is put out with each identifier in brackets, also where a field's value is one character.
     */
    @Test
    @Config(instrumentedPackages = "engine.chainway.aim")
    public void aimIdentifierCutOffForGroupSeparatorRemoval() throws Exception {
        settings.setSettingParameter_Boolean(app, "Enter", false);
        settings.setSettingParameter_Boolean(app, "RemoveGroupSeparator", true);
        fitEngine("CHAINWAY");
        switchOn("Barcode2D");
        // With the "]C1" identifier reported, the output carries neither the identifier nor the
        // separator.
        Given.aimId = "]C1";
        Given.barcode = "0104012345\u001d10ABC".getBytes();
        press(KEY_SCAN);
        awaitData(1);
        idle(150);
        Given.symbology = 15; // the engine's number for GS1-128
        // Split into AI 01 with its 14-digit value and AI 10 with the one-character value "A",
        // which gives "(01)04012345678901(10)A".
        Given.barcode = "010401234567890110A".getBytes();
        press(KEY_SCAN);
        assertEquals(asList("010401234510ABC", "(01)04012345678901(10)A"), awaitData(2));
    }

    /** The same barcode twice is put out once; the second read gives a "repeat" notice. */
    @Test
    public void barcodeNotRepeated() throws Exception {
        settings.setSettingParameter_Boolean(app, "BarcodeNotRepeat", true);
        switchOn("Barcode1D");
        // The second "NR-1" is suppressed, while "NR-2" differs from it and is put out.
        String[] barcodes = {"NR-1", "NR-1", "NR-2"};
        for (int i = 0; i < barcodes.length; i++) {
            Given.barcode = barcodes[i].getBytes();
            press(KEY_SCAN);
            await(SCAN_END, i + 1);
        }
        assertEquals(asList("NR-1\n", "NR-2\n"), awaitData(2));
        // The first BARCODE_ACTION broadcast of the test is the notice for the repeated read.
        assertEquals("repeat", await(BARCODE_ACTION, 1).get(0).getStringExtra("SCAN_STATE"));
    }

    /**
     * No scan with the master switch off, with the scan key intercepted, under a black-listed app,
     * for a key that is no scan key, or with the module switched off.
     */
    @Test
    public void refusedScans() throws Exception {
        Given.barcode = "NO".getBytes();
        settings.setModuelOnOff(app, "Barcode1D", true);
        // Each press below meets a single guard, and the final assertions require that none of
        // them even began a scan.
        press(KEY_SCAN); // master switch off
        settings.setFunctionEx(app, true, true);
        settings.setSettingParameter_Boolean(app, "InterceptScanKey", true);
        press(KEY_SCAN);
        settings.setSettingParameter_Boolean(app, "InterceptScanKey", false);
        // A running task whose top activity belongs to the black-listed package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.shop", "com.example.shop.Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        settings.setSettingParameter_Set(app, "BlackList", new HashSet<>(asList("com.example.shop")));
        press(KEY_SCAN);
        settings.setSettingParameter_Set(app, "BlackList", new HashSet<>());
        // A key code one above KEY_SCAN, which is not a scan key.
        press(KEY_SCAN + 1);
        settings.setModuelOnOff(app, "Barcode1D", false);
        press(KEY_SCAN);
        // 300 ms gives any scan that did start time to send its begin broadcast before the check.
        idle(300);
        assertTrue(sent("com.rscja.scanner.action.SCAN_BEGIN_SCANING").isEmpty());
        assertTrue(sent(DATA_RESULT).isEmpty());
    }

    /** A read that finds nothing: the error tone and the failure broadcast, barcode and RFID. */
    @Test
    public void failureNotices() throws Exception {
        // With both notices on, each failed read must give a failure broadcast and a NACK tone.
        settings.setSettingParameter_Boolean(app, "ScanFailureSound", true);
        settings.setSettingParameter_Boolean(app, "ScanFailureBroadcast", true);
        switchOn("Barcode1D");
        press(KEY_SCAN);
        assertEquals("failuer", await(BARCODE_ACTION, 1).get(0).getStringExtra("SCAN_STATE"));
        switchOn("RFID_14443A");
        press(KEY_HF);
        assertEquals("failuer", await(RFID_ACTION, 1).get(0).getStringExtra("SCAN_STATE"));
        // One NACK per failed read, the barcode's first and then the RFID one.
        assertEquals(asList(ToneGenerator.TONE_PROP_NACK, ToneGenerator.TONE_PROP_NACK), tones());
        assertTrue(sent(DATA_RESULT).isEmpty());
    }

    /** A 2D soft decode that times out (ScanTimeOut, in s): the error tone and the timeout broadcast. */
    @Test
    @Config(instrumentedPackages = "engine.coasia")
    public void timeoutNotice2DSoft() throws Exception {
        fitEngine("COASIA");
        // ScanTimeOut is in seconds, so 1 means the notice may come no sooner than 1000 ms after
        // the press.
        settings.setSettingParameter_Int(app, "ScanTimeOut", 1);
        settings.setSettingParameter_Boolean(app, "ScanFailureSound", true);
        settings.setSettingParameter_Boolean(app, "ScanTimeOutBroadcast", true);
        switchOn("Barcode2D");
        long begin = System.currentTimeMillis();
        press(KEY_SCAN);
        Intent timeout = await(BARCODE_ACTION, 1).get(0);
        assertTrue(System.currentTimeMillis() - begin >= 1000);
        assertEquals("failuer", timeout.getStringExtra("SCAN_STATE"));
        // The timeout notice carries barcodeResultCode 0. The -1 default would show the extra is
        // missing.
        assertEquals(0, timeout.getIntExtra("barcodeResultCode", -1));
        assertEquals(asList(ToneGenerator.TONE_PROP_NACK), tones());
    }

    /**
     * The tone types played so far, in the order Robolectric recorded them.
     */
    private List<Integer> tones() {
        List<Integer> tones = new ArrayList<>();
        for (ShadowToneGenerator.Tone tone : ShadowToneGenerator.getPlayedTones()) {
            tones.add(tone.type());
        }
        return tones;
    }

    /** Continuous 1D, no interval set: reads each barcode put in view, with no pause, until the scan key is let go. */
    @Test
    public void continuous1DUntilKeyReleased() throws Exception {
        settings.setSettingParameter_Boolean(app, "BarcodeContinuousScan", true);
        // Letting go of the key is what ends continuous reading here.
        settings.setSettingParameter_Boolean(app, "ReleaseScanKeySotpScan", true);
        switchOn("Barcode1D");
        Given.barcode = "CONT-1".getBytes();
        press(KEY_SCAN);
        awaitData(1);
        Given.barcode = "CONT-2".getBytes();
        // With no pause, the reader may return "CONT-1" several more times, so the test polls
        // until "CONT-2" appears.
        awaitText("CONT-2\n");
        release(KEY_SCAN);
        await(SCAN_END, 1);
        // The count is taken once the scan has ended, and a further 300 ms must add nothing to it.
        int count = sent(DATA_RESULT).size();
        idle(300);
        assertEquals(count, sent(DATA_RESULT).size());
    }

    /** Continuous 2D soft: a key press starts it, the next one stops it. */
    @Test
    @Config(instrumentedPackages = "engine.chainway")
    public void continuous2DSoftToggledByKey() throws Exception {
        fitEngine("CHAINWAY");
        settings.setSettingParameter_Boolean(app, "BarcodeContinuousScan", true);
        // Reads are 100 ms apart while continuous reading runs.
        settings.setSettingParameter_Int(app, "BarcodeContinuousScanIntervalTime", 100);
        switchOn("Barcode2D");
        Given.barcode = "SOFT-1".getBytes();
        press(KEY_SCAN);
        awaitData(1);
        Given.barcode = "SOFT-2".getBytes();
        awaitText("SOFT-2\n");
        // The second press stops reading. The 200 ms that follow let a read already started finish
        // before the barcode changes.
        press(KEY_SCAN);
        idle(200);
        Given.barcode = "SOFT-3".getBytes();
        idle(300);
        // awaitData(1) returns every result so far, and none of them may be "SOFT-3".
        assertFalse(awaitData(1).contains("SOFT-3\n"));
    }

    /** Scan on release: the 2D soft engine decodes when the key is let go, not when pressed. */
    @Test
    @Config(instrumentedPackages = "engine.zebra")
    public void scanOnRelease2DSoft() throws Exception {
        fitEngine("Zebra");
        settings.setSettingParameter_Boolean(app, "ScanOnRelease", true);
        switchOn("Barcode2D");
        Given.barcode = "REL-5".getBytes();
        press(KEY_SCAN);
        // Half a second held down with no result shows that the press alone does not decode.
        idle(500);
        assertTrue(sent(DATA_RESULT).isEmpty());
        release(KEY_SCAN);
        assertEquals(asList("REL-5\n"), awaitData(1));
    }

    /** UHF modes EPC, TID and user: the text and the broadcast's tag extras (output mode 2). */
    @Test
    public void uhfModes() throws Exception {
        // Mode 2 makes the RFID action broadcast carry the data, epc and tid extras checked below.
        settings.setSettingParameter_Int(app, "OutputMode", 2);
        settings.setSettingParameter_Boolean(app, "Enter", false);
        switchOn("RFID_UHF");
        Given.uhfEpc = "E20000001111";
        Given.uhfTid = "E2801105200077AA00112233";
        Given.uhfUser = "0123456789ABCDEF0123456789ABCDEF";
        // User mode puts out only the first 24 hex characters (12 bytes) of the 32-character user
        // bank.
        String[] expected = {"E20000001111", "E2801105200077AA00112233", "0123456789ABCDEF01234567"};
        for (int mode = 0; mode < 3; mode++) {
            settings.setSettingParameter_Int(app, "RFID_UHF_Mode", mode);
            press(KEY_SCAN);
            // get(mode) takes this round's broadcast from those collected in the test.
            Intent read = await(RFID_ACTION, mode + 1).get(mode);
            assertEquals(expected[mode], read.getStringExtra("data"));
            assertEquals("E20000001111", read.getStringExtra("epc"));
            // The tid extra is absent in EPC mode and present in the TID and user modes.
            assertEquals(mode == 0 ? null : "E2801105200077AA00112233", read.getStringExtra("tid"));
            idle(150);
        }
    }

    /**
     * The UHF power chosen by its label on the Settings tab reaches the reader: a tag that answers from
     * 20 dBm is not read at 19 and is read at 20.
     */
    @Test
    public void uhfPower() throws Exception {
        // The power setting is an index into the uhf_power labels, so indexOf picks the entry
        // labelled "19" or "20" wherever it sits.
        List<String> labels = asList(app.getResources().getStringArray(R.array.uhf_power));
        settings.setSettingParameter_Boolean(app, "ScanFailureBroadcast", true);
        settings.setSettingParameter_Int(app, "RFID_UHF_Power", labels.indexOf("19"));
        switchOn("RFID_UHF");
        Given.uhfEpc = "E200AAAA";
        Given.uhfTagMinPower = 20;
        press(KEY_SCAN);
        // At 19 the read fails and gives the failure notice instead of text.
        assertEquals("failuer", await(RFID_ACTION, 1).get(0).getStringExtra("SCAN_STATE"));
        idle(150);
        settings.setSettingParameter_Int(app, "RFID_UHF_Power", labels.indexOf("20"));
        press(KEY_SCAN);
        assertEquals(asList("E200AAAA\n"), awaitData(1));
    }

    /** Continuous UHF with no-repeat: each tag once, until the key is pressed again. */
    @Test
    public void uhfContinuous() throws Exception {
        settings.setSettingParameter_Boolean(app, "UHFContinuous", true);
        // With no-repeat on, the same EPC read again in the loop adds nothing, so each tag gives
        // one result.
        settings.setSettingParameter_Boolean(app, "BarcodeNotRepeat", true);
        switchOn("RFID_UHF");
        Given.uhfEpc = "E2001111";
        // The first press starts continuous reading, and a second press stops it.
        press(KEY_SCAN);
        awaitData(1);
        Given.uhfEpc = "E2002222";
        awaitData(2);
        idle(150); // the reader takes no command within 100 ms of the last
        press(KEY_SCAN);
        await(SCAN_END, 1);
        Given.uhfEpc = "E2003333";
        idle(300);
        // "E2003333", given after the stop, never shows up, and neither earlier EPC is repeated.
        assertEquals(asList("E2001111\n", "E2002222\n"), awaitData(2));
    }

    /**
     * Polls every 20 ms for up to 5 s until the text is among the results, then asserts, so a
     * timeout fails the test with an assertion.
     */
    private void awaitText(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!awaitData(1).contains(text) && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(awaitData(1).contains(text));
    }
}
