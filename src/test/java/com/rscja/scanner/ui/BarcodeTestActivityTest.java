/*
 * Drives the barcode test screen end to end: a bound scan service answers for the CHAINWAY engine,
 * the screen opens from MainActivity's menu, and one scan-key press starts an auto run with
 * comparison. Midway through the run, Given's bytes change to force mismatches. The activity is
 * then paused and stopped, and the test checks that the run ends and that every setting the screen
 * forced is written back. Host supplies the settings store, key presses, looper waiting and the
 * broadcast log.
 */
package com.rscja.scanner.ui;

import static com.rscja.scanner.ui.Host.app;
import static com.rscja.scanner.ui.Host.prefs;
import static com.rscja.scanner.ui.Host.pressKey;
import static com.rscja.scanner.ui.Host.sent;
import static com.rscja.scanner.ui.Host.type;
import static com.rscja.scanner.ui.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.rscja.scanner.R;
import com.rscja.scanservice.ScanServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import standin.Given;

/** The barcode test screen: a continuous run on the 2D soft engine, counted, ended and the settings it forces put back on leave. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeTestActivityTest {

    /**
     * Runs both before and after each test, so no Given values and no settings file outlive a
     * test.
     */
    @Before
    @After
    public void clean() {
        Host.clean();
    }

    @Test
    public void repeatedScansAreCountedAndOnLeaveTheRunEndsAndTheForcedSettingsAreRestored() {
        Given.engineManufacturer = "CHAINWAY";
        ShadowApplication host = shadowOf(app());
        // Registered before the screen is built, so any bind the screen makes during setup is
        // answered by this binder; with the direct flag, onServiceConnected runs inside
        // bindService instead of on a later looper turn.
        host.setComponentNameAndServiceForBindServiceForIntent(ScanServiceStandIn.intentFor("CHAINWAY"),
                ScanServiceStandIn.COMPONENT, ScanServiceStandIn.binderFor("CHAINWAY"));
        host.setBindServiceCallsOnServiceConnectedDirectly(true);

        MainActivity main = Host.main(0);
        shadowOf(main).clickMenuItem(R.id.menu_barcode_test);
        ActivityController<BarcodeTestActivity> screen = Robolectric.buildActivity(BarcodeTestActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BarcodeTestActivity a = screen.get();
        // Simply opening the screen already stores OutputMode 2 and Barcode2D on; the checks after
        // leaving confirm that both are put back.
        assertEquals(2, prefs().getInt("OutputMode", -1));
        assertTrue(prefs().getBoolean("Barcode2D", false));

        a.findViewById(R.id.cbAuto).performClick();
        a.findViewById(R.id.cbCompare).performClick();
        type(a, R.id.etInterval, "20");
        TextView total = a.findViewById(R.id.tvTotal), success = a.findViewById(R.id.tvSuccess);
        TextView errors = a.findViewById(R.id.tvError), reference = a.findViewById(R.id.etInitData);
        // Must come before pressKey, which drives the controller that Host.service stores.
        Host.service();
        Given.barcode = "LOOP-1".getBytes();
        pressKey(139); // starts the run
        // waitFor drains the main looper every 20 ms for up to 10 s, so reaching a total of 3
        // shows repeated reads from a single key press.
        waitFor(() -> Integer.parseInt(total.getText().toString()) >= 3);
        assertFalse("settings locked during the run", a.findViewById(R.id.cbAuto).isEnabled());
        // The first read fills the reference field that later reads are compared against.
        assertEquals("LOOP-1", reference.getText().toString());
        assertEquals("0", errors.getText().toString());
        // From here on each read differs from the reference "LOOP-1", so the error count must rise
        // while the run continues.
        Given.barcode = "OTHER".getBytes();
        waitFor(() -> Integer.parseInt(errors.getText().toString()) >= 1);
        // The interval typed as "20" is stored once the run has started.
        assertEquals(20, prefs().getInt("BarcodeContinuousScanIntervalTime", -1));
        assertEquals(total.getText().toString(), success.getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tvData)).getText().toString().startsWith("LOOP-1\n"));

        screen.pause().stop(); // left while the run goes on: it ends
        // 300 ms lets a read already in flight finish; the count taken then must not grow over the
        // next 500 ms, which shows the run has stopped.
        Host.runFor(300);
        int results = sent("com.scanner.broadcast").size();
        Host.runFor(500);
        assertEquals(results, sent("com.scanner.broadcast").size());
        // Leaving the screen writes each setting back: output mode 0, the scanner and 2D off,
        // Enter on, failure broadcast and continuous scan off, and interval 0.
        assertEquals(0, prefs().getInt("OutputMode", -1));
        assertFalse(prefs().getBoolean("Scanner_Enable", true));
        assertFalse(prefs().getBoolean("Barcode2D", true));
        assertTrue(prefs().getBoolean("Enter", false));
        assertFalse(prefs().getBoolean("ScanFailureBroadcast", true));
        assertFalse(prefs().getBoolean("BarcodeContinuousScan", true));
        assertEquals(0, prefs().getInt("BarcodeContinuousScanIntervalTime", -1));
        // Exactly one UpdateUI broadcast follows the restore, so the main screen can reload the
        // settings.
        assertEquals(1, sent("com.rscja.scanner.action.UpdateUI").size());
    }
}
