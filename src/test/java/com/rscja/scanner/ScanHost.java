/*
 * Base class for the scan tests. Before each test it deletes the settings XML, creates
 * KeyboardHelperService and maps KEY_HF and KEY_LF to scan-key slots 1 and 2. After each test it
 * destroys the service, clears Given and idles. Subclasses call press and release, which become
 * start commands carrying iOpt and keycode, and then read the broadcasts the worker threads send
 * through sent, await and awaitData, which run the main looper while they wait.
 */
package com.rscja.scanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.service.KeyboardHelperService;
import com.rscja.scanner.utils.KeyboardHelperParamXMLUtils;
import com.rscja.scanservice.ScanServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import standin.Given;

/**
 * Test helper playing Android around the scan tests: the core service running (as after boot), scan
 * keys pressed into it, the scan-service app bound, and the broadcasts the app sends, waited for as
 * the worker threads send them. The scan threads live in statics, so these tests get a sandbox of
 * their own and each ends with the service destroyed (modules powered off).
 */
@Config(instrumentedPackages = "scan.tests")
public abstract class ScanHost {
    /**
     * The action whose "data" extra awaitData collects.
     */
    public static final String DATA_RESULT = "com.rscja.android.DATA_RESULT";
    /**
     * Only KEY_HF and KEY_LF are mapped to slots by bootService; KEY_SCAN is left to the service's
     * own handling.
     */
    public static final int KEY_SCAN = 139, KEY_HF = 301, KEY_LF = 302;

    protected Application app;
    protected ManageSharedData settings;
    private ServiceController<KeyboardHelperService> service;
    /**
     * Incremented before each key so that every start command gets a new startId.
     */
    private int startId;

    @Before
    public void bootService() {
        app = RuntimeEnvironment.getApplication();
        KeyboardHelperParamXMLUtils.deleteXMLFile(); // the settings record of an earlier test
        // Only create runs here; the first start command comes from a key press.
        service = Robolectric.buildService(KeyboardHelperService.class).create();
        settings = ManageSharedData.getInstance();
        settings.setScanKey(app, 1, new int[]{KEY_HF});
        settings.setScanKey(app, 2, new int[]{KEY_LF});
    }

    @After
    public void stopService() throws InterruptedException {
        service.destroy();
        Given.clear();
        idle(150); // the power-off runs, and the readers' 100 ms pause between commands passes
    }

    /** The module's switch and the master switch on, as the Main tab leaves them. */
    protected void switchOn(String module) {
        settings.setModuelOnOff(app, module, true);
        settings.setFunctionEx(app, true, true);
    }

    /** The 2D engine fitted is this maker's; the scan-service app answers the driver's bind. */
    protected void fitEngine(String maker) {
        Given.engineManufacturer = maker;
        ShadowApplication host = shadowOf(app);
        host.setComponentNameAndServiceForBindServiceForIntent(ScanServiceStandIn.intentFor(maker),
                ScanServiceStandIn.COMPONENT, ScanServiceStandIn.binderFor(maker));
        // onServiceConnected runs inside bindService instead of on a later looper pass, so the
        // driver is bound as soon as it asks.
        host.setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    protected void press(int keycode) {
        key(AppConfig.ACTION_KEY_DOWN, keycode);
    }

    protected void release(int keycode) {
        key(AppConfig.ACTION_KEY_UP, keycode);
    }

    private void key(int iOpt, int keycode) {
        // withIntent sets the intent that the next startCommand delivers; the extras name the key
        // event and the key.
        service.withIntent(new Intent(app, KeyboardHelperService.class).putExtra("iOpt", iOpt)
                .putExtra("keycode", keycode)).startCommand(0, ++startId);
    }

    /** The broadcasts with this action sent so far (the workers keep sending while this reads). */
    protected List<Intent> sent(String action) {
        List<Intent> found = new ArrayList<>();
        // toArray takes a snapshot, because workers add broadcasts while this loop reads; null
        // entries are skipped.
        for (Object o : shadowOf(app).getBroadcastIntents().toArray()) {
            if (o != null && action.equals(((Intent) o).getAction())) {
                found.add((Intent) o);
            }
        }
        return found;
    }

    /** Waits, at most 5 s, until n broadcasts with this action were sent; all sent so far. */
    protected List<Intent> await(String action, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (sent(action).size() < n && System.currentTimeMillis() < end) {
            idle(20);
        }
        List<Intent> found = sent(action);
        // On timeout the message gives the action and how many of the n broadcasts were seen.
        assertTrue("broadcasts " + action + ": " + found.size() + " < " + n, found.size() >= n);
        return found;
    }

    /** The data texts of the DATA_RESULT broadcasts, once at least n of them were sent. */
    protected List<String> awaitData(int n) throws InterruptedException {
        List<String> data = new ArrayList<>();
        for (Intent intent : await(DATA_RESULT, n)) {
            data.add(intent.getStringExtra("data"));
        }
        return data;
    }

    /** Lets the main looper run for ms while the workers go on. */
    protected void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // do-while runs the looper at least once, even when ms is 0.
        do {
            shadowOf(app.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}
