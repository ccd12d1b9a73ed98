/*
 * Drives the broadcast control API, the customer adapters, boot, screen and camera events by
 * sending broadcasts through the application, as other apps and Android would. The ScannerInerface
 * client sends the control broadcasts. clean runs before and after each test, clearing Given and
 * deleting the settings record. send idles the main looper once for work done there, while
 * awaitBroadcast and await poll for up to 5 s, because scans run on worker threads.
 */
package com.rscja.scanner.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;

import com.rscja.deviceapi.Barcode1D;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.service.Cm60Service;
import com.rscja.scanner.service.KeyboardHelperService;
import com.rscja.scanner.utils.KeyboardHelperParamXMLUtils;
import com.rscja.scanner.utils.ScannerInerface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.Given;

/** The broadcast control API, the customer adapters, boot, screen and camera, as other apps and Android drive them. */
@RunWith(RobolectricTestRunner.class)
public class ControlBroadcastTest {
    /**
     * Given.barcode supplies these digits as the code in range.
     */
    private static final String CODE = "4006381333931";

    private Application app;
    private final ScannerInerface client = ScannerInerface.getScannerInerface();
    private final ManageSharedData settings = ManageSharedData.getInstance();

    @Before
    @After
    public void clean() {
        app = RuntimeEnvironment.getApplication();
        Given.clear();
        // Deleting the record keeps one test's settings from being restored in the next.
        new File(KeyboardHelperParamXMLUtils.KeyboardHelperParam_PATH).delete();
    }

    @Test
    public void controlApiSetsTheSettingsOfTheScanItStarts() throws Exception {
        Given.barcode = CODE.getBytes();
        client.setScanResultBroadcast(app, "test.SCAN", "code");
        // With mode 2 the result comes out as the test.SCAN broadcast set above, with the "code"
        // extra.
        client.setOutputMode(app, 2);
        client.setPrefix(app, "<");
        client.enableFunction(app, 0);
        client.startScan(app, 0);

        Intent result = awaitBroadcast("test.SCAN");
        // The prefix comes first and a newline follows the code.
        assertEquals("<" + CODE + "\n", result.getStringExtra("code"));
    }

    /** A start and a stop that name no module reach every module, the UHF reader's continuous read too. */
    @Test
    public void startAndStopNamingNoModuleReachTheUHFReader() throws Exception {
        // With continuous UHF reading on, a single start keeps reading, so the stop below has
        // something to end.
        settings.setSettingParameter_Boolean(app, "UHFContinuous", true);
        settings.setModuelOnOff(app, "RFID_UHF", true);
        Given.uhfEpc = "E2001111";
        app.sendBroadcast(new Intent(ScannerInerface.ACTION_START));
        awaitBroadcast("com.rscja.android.DATA_RESULT");
        Thread.sleep(150); // the reader takes no command within 100 ms of the last
        app.sendBroadcast(new Intent(ScannerInerface.ACTION_STOP));
        // The end-of-scan broadcast shows that the stop reached the running UHF read.
        awaitBroadcast("com.rscja.scanner.action.SCAN_END_SCANING");
    }

    @Test
    public void parameterRequestIsAnsweredAndRestorePutsThemBack() {
        client.setPrefix(app, "<");
        client.enableFunction(app, 1);
        send(new Intent(ScannerInerface.ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST));
        Intent reply = lastBroadcast(ScannerInerface.ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE);
        assertEquals("<", reply.getStringExtra("Prefix"));
        // Module 1 is reported as Barcode2DH, and its state arrives as the text "true".
        assertEquals("true", reply.getStringExtra("Barcode2DH"));

        client.setPrefix(app, ">");
        client.disableFunction(app, 1);
        // Restore brings back the values the request reported, not the later ">" and the disabled
        // module.
        send(new Intent(ScannerInerface.ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESTORE));
        assertEquals("<", settings.getSettingParameter_String(app, "Prefix"));
        assertTrue(settings.getModuelOnOff(app, "Barcode2DH"));
    }

    @Test
    public void customerAdaptersReachTheSameSettingsAndScans() throws Exception {
        Given.barcode = CODE.getBytes();
        // Extra 1 switches the adapter's scanning on before its start broadcast.
        app.sendBroadcast(new Intent("com.yto.action.SCAN_SWITCH").putExtra("extra", 1));
        app.sendBroadcast(new Intent("com.yto.action.START_SCAN"));
        // Through this adapter the code carries no prefix but still ends with a newline.
        assertEquals(CODE + "\n", awaitBroadcast("com.yto.action.GET_SCANDATA").getStringExtra("data"));

        // Charset value 2 is stored as BarcodeFormat 10.
        send(new Intent("com.rscja.scanner.actionCHARSET").putExtra("com.rscja.scanner.actionCHARSET", 2));
        assertEquals(10, settings.getSettingParameter_Int(app, "BarcodeFormat"));

        send(new Intent("com.android.service_settings").putExtra("scanner_prefix", "A"));
        send(new Intent("com.android.receive_get_pda_brand"));
        assertEquals("A", settings.getSettingParameter_String(app, "Prefix"));
        // After the adapter's settings and brand request, the barcode broadcast action becomes the
        // adapter's own action.
        assertEquals("com.android.receive_scan_action", settings.getSettingParameter_String(app, "BarcodeBroadcastAction"));
        assertNotNull(lastBroadcast("com.android.receive_pda_brand").getStringExtra("pda_brand"));
    }

    @Test
    public void bootRestoresTheRecordAndStartsTheServices() {
        Given.engineManufacturer = "NEWLAND";
        client.setPrefix(app, "<");
        // The shared preferences are wiped, so the "<" can only come back from the XML record on
        // boot.
        app.getSharedPreferences("scanner", Context.MODE_PRIVATE).edit().clear().commit();

        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("<", settings.getSettingParameter_String(app, "Prefix"));
        // Services are taken in the order they were started: KeyboardHelperService first, then
        // Cm60Service with the NEWLAND engine fitted.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeyboardHelperService.class.getName(), started.getComponent().getClassName());
        KeyboardHelperService service = Robolectric.buildService(KeyboardHelperService.class, started)
                .create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(Cm60Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void screenOffPowersEnabledModulesOffAndScreenOnBack() throws Exception {
        // Only create runs here; the power state below changes on worker threads, so each check
        // waits for it.
        Robolectric.buildService(KeyboardHelperService.class).create();
        client.Open(app);
        client.enableFunction(app, 0);
        await(() -> Barcode1D.getInstance().isPowerOn());

        send(new Intent(Intent.ACTION_SCREEN_OFF));
        await(() -> !Barcode1D.getInstance().isPowerOn());
        send(new Intent(Intent.ACTION_SCREEN_ON));
        // Both the screen-on and the user-present broadcast go out before the module is expected
        // to power on again.
        send(new Intent(Intent.ACTION_USER_PRESENT));
        await(() -> Barcode1D.getInstance().isPowerOn());
    }

    @Test
    public void anotherAppOpeningTheCameraClosesThe2DSoftEngine() throws Exception {
        Robolectric.buildService(KeyboardHelperService.class).create();
        client.Open(app);
        send(new Intent("ACTION_2DS_ENABLE"));

        // The camera_on_off global setting stands for another app opening the camera; idling lets
        // the app react, and the 2D soft engine's property then drops to "0".
        Settings.Global.putInt(app.getContentResolver(), "camera_on_off", 1);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "0".equals(SystemProperties.get("persist.sys.rscja.scan")));
        Settings.Global.putInt(app.getContentResolver(), "camera_on_off", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppContext.isCameraOpen);
        AppContext.lastOpenCamareTime = 0; // lets later tests' 2D soft scans through at once
    }

    @Test
    public void settingActionsKeepTheirRanges() {
        client.setOutputMode(app, 9);
        client.setBarcodeEncodingFormat(app, 7);
        client.setRFIDEncodingFormat(app, 4);
        client.setBarcodeContinuousMode(app, 5);
        client.setContinuousScanTimeOut(app, 0);
        client.interceptTrimLeft(app, -3);
        client.setUHFPower(app, 31);
        client.setScanOutTime(app, 15);
        client.setScanResultBroadcast(app, "", "");
        // Lets the receivers run on the main looper before the stored values are read.
        shadowOf(Looper.getMainLooper()).idle();

        // What each edge value leaves: 9 leaves OutputMode 0, 7 leaves BarcodeFormat 0, 4 gives
        // RFIDFormat 5, 5 gives mode 1, 0 gives timeout 1, -3 gives StartIndex 0, power 31 leaves
        // -1, 15 leaves ScanTimeOut 10, and an empty action leaves com.scanner.broadcast.
        assertEquals(0, settings.getSettingParameter_Int(app, "OutputMode"));
        assertEquals(0, settings.getSettingParameter_Int(app, "BarcodeFormat"));
        assertEquals(5, settings.getSettingParameter_Int(app, "RFIDFormat"));
        assertEquals(1, settings.getSettingParameter_Int(app, "BarcodeContinuousScanMode"));
        assertEquals(1, settings.getSettingParameter_Int(app, "BarcodeContinuousScanTimeOut"));
        assertEquals(0, settings.getSettingParameter_Int(app, "StartIndex"));
        assertEquals(-1, settings.getSettingParameter_Int(app, "RFID_UHF_Power"));
        assertEquals(10, settings.getSettingParameter_Int(app, "ScanTimeOut"));
        assertEquals("com.scanner.broadcast", settings.getSettingParameter_String(app, "BarcodeBroadcastAction"));
    }

    @Test
    public void blockedAndUnknownActionsChangeNothing() {
        // setClass sends the unknown action straight to MainBroadcastReceiver, so it really
        // reaches the receiver and still changes nothing.
        send(new Intent("com.rscja.scanner.action.UNKNOWN").putExtra("prefix", "<").setClass(app, MainBroadcastReceiver.class));
        assertEquals("", settings.getSettingParameter_String(app, "Prefix"));

        // With DisableControlScanner on, the client, the direct action, the customer switch and
        // the settings adapter all leave the settings and the 1D module as they were.
        settings.setSettingParameter_Boolean(app, "DisableControlScanner", true);
        client.setPrefix(app, "<");
        app.sendBroadcast(new Intent("com.rscja.scanner.action.PREFIX").putExtra("com.rscja.scanner.action.PREFIX", "<"));
        app.sendBroadcast(new Intent("com.yto.action.SCAN_SWITCH").putExtra("extra", 1));
        send(new Intent("com.android.service_settings").putExtra("scanner_prefix", "<"));
        assertEquals("", settings.getSettingParameter_String(app, "Prefix"));
        assertEquals("com.scanner.broadcast", settings.getSettingParameter_String(app, "BarcodeBroadcastAction"));
        assertFalse(settings.getModuelOnOff(app, "Barcode1D"));
    }

    @Test
    public void bootDropsARecordOfAnOlderVersion() throws IOException {
        File record = new File(KeyboardHelperParamXMLUtils.KeyboardHelperParam_PATH);
        record.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(record)) {
            // This record holds only Prefix and scanner_Enable; on boot it is deleted and its
            // Prefix is not applied.
            w.write("<?xml version='1.0' encoding='utf-8' ?><root><Prefix>old</Prefix><scanner_Enable>true</scanner_Enable></root>");
        }

        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("", settings.getSettingParameter_String(app, "Prefix"));
        assertFalse(record.exists());
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Runs the receivers once on the main looper; work moved to worker threads is not waited
        // for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent lastBroadcast(String action) {
        Intent last = null;
        // The list is copied because workers may append while it is read, and the last match is
        // returned.
        for (Intent i : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if (action.equals(i.getAction())) {
                last = i;
            }
        }
        assertNotNull(action, last);
        return last;
    }

    private Intent awaitBroadcast(String action) throws Exception {
        // The condition holds once any broadcast with the action exists; the latest such broadcast
        // is then returned.
        await(() -> {
            for (Intent i : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                if (action.equals(i.getAction())) {
                    return true;
                }
            }
            return false;
        });
        return lastBroadcast(action);
    }

    /** The modules run on their own threads: waits up to 5 s for the condition. */
    private void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            // The condition is checked before the deadline, so a condition that already holds
            // returns without idling.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
