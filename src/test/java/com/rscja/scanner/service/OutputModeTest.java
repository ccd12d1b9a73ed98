package com.rscja.scanner.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManagerGlobal;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.rscja.scanner.ScanHost;
import com.rscja.scanner.ui.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Given;

/** Where a scan's text goes, by the OutputMode setting (mode 0 is the default of ScanByKeyTest). */
@RunWith(RobolectricTestRunner.class)
public class OutputModeTest extends ScanHost {

    @Test
    public void mode1Clipboard() throws Exception {
        settings.setSettingParameter_Int(app, "OutputMode", 1);
        switchOn("Barcode1D");
        Given.barcode = "CLIP-01".getBytes();
        press(KEY_SCAN);
        // The end-of-scan broadcast marks the read as done. The 50 ms idle then gives the
        // clipboard write time to happen before the clip is read.
        await("com.rscja.scanner.action.SCAN_END_SCANING", 1);
        idle(50);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text keeps the Enter newline, just as the DATA_RESULT text would.
        assertEquals("CLIP-01\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(sent(DATA_RESULT).isEmpty());
    }

    @Test
    public void mode2ConfiguredBroadcast() throws Exception {
        settings.setSettingParameter_Int(app, "OutputMode", 2);
        // The action and data key are user settings, so the result is awaited on
        // com.example.SCANNED and read from the "barcode" extra.
        settings.setSettingParameter_String(app, "BarcodeBroadcastAction", "com.example.SCANNED");
        settings.setSettingParameter_String(app, "BarcodeBroadcastDataKey", "barcode");
        switchOn("Barcode1D");
        Given.barcode = "BRD-9".getBytes();
        press(KEY_SCAN);
        Intent result = await("com.example.SCANNED", 1).get(0);
        assertEquals("BRD-9\n", result.getStringExtra("barcode"));
        // Alongside the text, the raw reader bytes go in dataBytes without the newline, and two
        // state extras report success.
        assertArrayEquals("BRD-9".getBytes(), result.getByteArrayExtra("dataBytes"));
        assertEquals("ok", result.getStringExtra("EXTRA_SCAN_STATE"));
        assertEquals("success", result.getStringExtra("SCAN_STATE"));
        assertTrue(sent(DATA_RESULT).isEmpty());
    }

    /**
     * The text is typed as key events (a system app may inject them); here the host records them. The
     * MobyData driver hands its results on the main thread, where Android refuses to inject keys.
     */
    @Test
    @Config(instrumentedPackages = "engine.mobydata.keys", shadows = {InjectedKeys.class, ScanByKeyTest.BlockingSleep.class})
    public void mode3KeyInjection() throws Exception {
        settings.setSettingParameter_Int(app, "OutputMode", 3);
        fitEngine("MOBYDATA");
        // The scan runs with the two HalSector files present on sdcard, which the MobyData engine
        // opens.
        Host.onSdcard(() -> {
            switchOn("Barcode2D");
            Given.barcode = "Ab-7".getBytes();
            press(KEY_SCAN);
            await("com.rscja.scanner.action.SCAN_END_SCANING", 1);
            List<String> typed = new ArrayList<>();
            // Polls every 20 ms for up to 5 s until five key-downs are seen. The list is rebuilt
            // from the recorded events on each pass, so events still being injected by the
            // driver's thread are counted correctly.
            for (long end = System.currentTimeMillis() + 5000; typed.size() < 5 && System.currentTimeMillis() < end; idle(20)) {
                typed.clear();
                for (KeyEvent key : InjectedKeys.keys) {
                    // Only key-downs are kept, one per character typed.
                    if (key.getAction() == KeyEvent.ACTION_DOWN) {
                        // Each entry is the key code, plus "+" and the meta state when a modifier
                        // was set, as for the capital A.
                        typed.add(key.getKeyCode() + (key.getMetaState() == 0 ? "" : "+" + key.getMetaState()));
                    }
                }
            }
            // "Ab-7" plus Enter gives five key-downs: A with caps-lock meta, B, minus, 7, then
            // Enter for the newline.
            assertEquals(asList(KeyEvent.KEYCODE_A + "+" + KeyEvent.META_CAPS_LOCK_ON, "" + KeyEvent.KEYCODE_B,
                    "" + KeyEvent.KEYCODE_MINUS, "" + KeyEvent.KEYCODE_7, "" + KeyEvent.KEYCODE_ENTER), typed);
            assertTrue(sent(DATA_RESULT).isEmpty());
        }, "HalSector0.bin", "HalSector1.bin");
    }

    /** The input system as far as this test sees it: it records the key events injected. */
    @Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
    public static class InjectedKeys extends ShadowInputManagerGlobal {
        /**
         * A copy-on-write list, because the driver's thread adds events while the test thread
         * iterates over them.
         */
        static final List<KeyEvent> keys = new CopyOnWriteArrayList<>();

        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode) {
            // Records the event and reports success instead of passing it on to the input system.
            // The cast expects only key events to be injected.
            keys.add((KeyEvent) event);
            return true;
        }
    }
}
