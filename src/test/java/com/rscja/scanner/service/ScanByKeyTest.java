package com.rscja.scanner.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;
import android.os.SystemClock;

import com.rscja.scanner.ScanHost;
import com.rscja.scanner.ui.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;


import standin.Given;

/**
 * A scan key pressed into the core service: each module, with its switch and the master switch on,
 * reads what is in front of it and the text comes out as the DATA_RESULT broadcast (output mode 0,
 * Enter on: the defaults).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanByKeyTest extends ScanHost {

    @Test
    public void barcode1D() throws Exception {
        switchOn("Barcode1D");
        // The reader's trailing carriage return does not survive: the output is "1D-0042" with a
        // single newline.
        Given.barcode = "1D-0042\r".getBytes();
        press(KEY_SCAN);
        assertEquals(asList("1D-0042\n"), awaitData(1));
    }

    @Test
    public void barcode2DHardware() throws Exception {
        switchOn("Barcode2DH");
        // Likewise a trailing "\r\n" leaves only one "\n" in the output.
        Given.barcode = "2D-HW-77\r\n".getBytes();
        press(KEY_SCAN);
        assertEquals(asList("2D-HW-77\n"), awaitData(1));
    }

    // The app picks its 2D soft driver once per process, by the engine fitted: each engine is another
    // device, so each test below runs in a sandbox (class loader) of its own.

    @Test
    @Config(instrumentedPackages = "engine.chainway")
    public void barcode2DSoftChainway() throws Exception {
        soft2D("CHAINWAY", "Chainway");
    }

    @Test
    @Config(instrumentedPackages = "engine.zebra")
    public void barcode2DSoftZebra() throws Exception {
        soft2D("Zebra", "Zebra");
    }

    @Test
    @Config(instrumentedPackages = "engine.honeywell")
    public void barcode2DSoftHoneywell() throws Exception {
        soft2D("HONYWELL", "Honeywell");
    }

    @Test
    @Config(instrumentedPackages = "engine.idata")
    public void barcode2DSoftIdata() throws Exception {
        soft2D("IDATA", "Idata");
    }

    @Test
    @Config(instrumentedPackages = "engine.coasia")
    public void barcode2DSoftCoAsia() throws Exception {
        soft2D("COASIA", "CoAsia");
    }

    @Test
    @Config(instrumentedPackages = "engine.newland")
    public void barcode2DSoftNewland() throws Exception {
        soft2D("NEWLAND", "Dl");
    }

    /**
     * The engine opens with its low-level resource files, which the app copies from its assets to
     * /sdcard. Its driver waits for the main thread with SystemClock.sleep, which blocks on Android.
     */
    @Test
    @Config(instrumentedPackages = "engine.mobydata", shadows = BlockingSleep.class)
    public void barcode2DSoftMobyData() throws Exception {
        // Runs the scan with the two HalSector files present on sdcard for the engine to open.
        Host.onSdcard(() -> soft2D("MOBYDATA", "MobyData"), "HalSector0.bin", "HalSector1.bin");
    }

    /** SystemClock.sleep as on Android: it blocks (Robolectric's only moves its clock on). */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class BlockingSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            // Really sleeps the calling thread, so the driver waits as it would on a device. An
            // interruption is restored on the thread rather than lost.
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Also moves Robolectric's clock forward by the same amount, so code reading uptime
            // sees the time pass.
            ShadowPausedSystemClock.sleep(ms);
        }
    }

    private void soft2D(String maker, String driver) throws Exception {
        // The engine is fitted before the module is switched on, because the driver is chosen by
        // the engine fitted.
        fitEngine(maker);
        switchOn("Barcode2D");
        Given.barcode = ("QR-" + maker).getBytes();
        press(KEY_SCAN);
        assertEquals(asList("QR-" + maker + "\n"), awaitData(1));
        // The first bound connection must be the soft driver, named "Barcode2DSoft" + driver +
        // "ByService". For NEWLAND that is Barcode2DSoftDlByService.
        ServiceConnection bound = shadowOf(app).getBoundServiceConnections().get(0);
        assertEquals("Barcode2DSoft" + driver + "ByService", bound.getClass().getSimpleName());
    }

    @Test
    public void uhf() throws Exception {
        switchOn("RFID_UHF");
        Given.uhfEpc = "E2003411B802011526370494";
        // The UHF text is the EPC exactly as the reader gives it, plus the newline.
        press(KEY_SCAN);
        assertEquals(asList("E2003411B802011526370494\n"), awaitData(1));
    }

    /** The HF key reads with whichever of the three HF readers is switched on. */
    @Test
    public void hf() throws Exception {
        Given.uid14443A = "04A1B2C3";
        Given.uid14443B = "0102030405060708";
        Given.uid15693 = "E004015012345678";
        String[] modules = {"RFID_14443A", "RFID_14443B", "RFID_15693"};
        // Only one reader is on at a time: it is switched on, read, then switched off, so the HF
        // key uses just that reader.
        for (int i = 0; i < modules.length; i++) {
            switchOn(modules[i]);
            press(KEY_HF);
            // Results build up over the whole test, so awaitData(i + 1) waits until the total
            // reaches this round's read.
            awaitData(i + 1);
            settings.setModuelOnOff(app, modules[i], false);
            idle(150); // the readers take no read within 100 ms of the last
        }
        // The list holds each reader's UID in switch-on order.
        assertEquals(asList("04A1B2C3\n", "0102030405060708\n", "E004015012345678\n"), awaitData(3));
    }

    /** Each LF tag type has its reader call and its text (RFID format 5: hex). */
    @Test
    public void lf() throws Exception {
        // Each row gives the module, the value the reader returns, and the expected text. The Id
        // value loses its dashes. HID 42 becomes "2a" in hex. For the animal types the first three
        // digits and the rest are each written in lowercase hex and joined: 250 and 255 give
        // "fa"+"ff", 999 and 123 give "3e7"+"7b", 156 and 4096 give "9c"+"1000".
        String[][] cases = {
                {"RFID_LF_Id", "12-34-56-78-9A", "123456789A"},
                {"RFID_LF_HiTag", "AABBCCDD", "AABBCCDD"},
                {"RFID_LF_Em4450", "0011223344", "0011223344"},
                {"RFID_LF_EM4305", "CAFE0001", "CAFE0001"},
                {"RFID_LF_Hid", "42", "2a"},
                {"RFID_LF_Animal", "999000000000123", "3e77b"},
                {"RFID_LF_Hdx", "250000000000255", "faff"},
                {"RFID_LF_TinyAniTags", "156000000004096", "9c1000"},
        };
        for (int i = 0; i < cases.length; i++) {
            switchOn(cases[i][0]);
            Given.lfTag = cases[i][1];
            press(KEY_LF);
            // get(i) takes this round's text, the newest of the results collected so far.
            assertEquals(cases[i][2] + "\n", awaitData(i + 1).get(i));
            settings.setModuelOnOff(app, cases[i][0], false);
            // The same 150 ms gap as in hf, so the next reader's read is not refused.
            idle(150);
        }
    }
}
