/*
 * Opens each screen reached from MainActivity's options menu, plus the two firmware screens
 * another app starts with a path extra, and checks both what they show and what a later scan does.
 * Menu screens are built from the intent MainActivity records, so the real launch path is
 * followed. Installed apps live in the package manager, the foreground app in the activity
 * manager, and networks in the Wi-Fi manager. QR images are decoded with ZXing and fed back as
 * scan bytes through Given. Outcomes are read from DATA_RESULT broadcasts, preferences, the window
 * manager's overlay views and the shown dialogs.
 */
package com.rscja.scanner.ui.dilag;

import static com.rscja.scanner.ui.Host.app;
import static com.rscja.scanner.ui.Host.enable;
import static com.rscja.scanner.ui.Host.foreground;
import static com.rscja.scanner.ui.Host.idle;
import static com.rscja.scanner.ui.Host.main;
import static com.rscja.scanner.ui.Host.prefs;
import static com.rscja.scanner.ui.Host.pressKey;
import static com.rscja.scanner.ui.Host.readQr;
import static com.rscja.scanner.ui.Host.sent;
import static com.rscja.scanner.ui.Host.type;
import static com.rscja.scanner.ui.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rscja.scanner.R;
import com.rscja.scanner.ui.Host;
import com.rscja.scanner.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import standin.Given;

/** The screens MainActivity's options menu opens, and the two firmware screens another app starts with a path. */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    /**
     * Two package names installed as other apps; their labels are the last segment of each name.
     */
    private static final String SHOP = "com.example.shop", MAIL = "com.example.mail";

    @Before
    @After
    public void clean() {
        Host.clean();
    }

    /** Opens the screen a menu item starts, as Android starts it. */
    private static <T extends Activity> T open(MainActivity main, int item, Class<T> screen) {
        // clickMenuItem runs the menu handler; the started intent is only recorded, so the screen
        // is built by hand from it.
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A menu item that targets the wrong screen fails here, before anything is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void install(String... packages) {
        // Each app is added as a match for the launcher intent, so a query for launcher activities
        // returns it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pkg : packages) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Main";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = pkg;
            // For example, "shop" for com.example.shop.
            info.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
    }

    private static RecyclerView shownList(Activity a) {
        RecyclerView list = a.findViewById(R.id.rvList);
        // Measured and laid out by hand because no window does it; until then the list has no
        // child rows to find.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Ticks the row of the app in the list. */
    private static void tick(Activity a, String pkg) {
        RecyclerView list = shownList(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches by suffix, so a row whose text ends with the package counts.
            if (((TextView) row.findViewById(R.id.tvPackage)).getText().toString().endsWith(pkg)) {
                row.findViewById(R.id.cbSelect).performClick();
                return;
            }
        }
        // Fails the test when no row shows the package.
        throw new AssertionError(pkg + " not listed");
    }

    /** A scan key pressed while pkg is in the foreground; true when it scanned (keyboard output). */
    private static boolean scansIn(String pkg) {
        // The count is taken first, so only a new result counts.
        int before = sent("com.rscja.android.DATA_RESULT").size();
        foreground(pkg);
        // The bytes are the package name, so each scan's data is different.
        Given.barcode = pkg.getBytes();
        pressKey(139);
        // One second; false means no result came, which the tests read as scanning refused in that
        // app.
        return Host.within(1000, () -> sent("com.rscja.android.DATA_RESULT").size() > before);
    }

    @Test
    public void blackWhiteListListsTheAppsSavesTheChecksAndGatesScanning() throws IOException {
        install(SHOP, MAIL);
        MainActivity main = main(0);
        enable(main, R.id.cbYD);
        Host.service();
        Activity a = open(main, R.id.menu_black_white_list, BlackWhiteList_Dilag.class);
        // Two apps installed, two rows; black list mode is the starting choice.
        assertEquals(2, shownList(a).getChildCount());
        assertTrue(((CompoundButton) a.findViewById(R.id.rbBlack)).isChecked());
        tick(a, SHOP);
        // One tick stores one entry in the BlackList string set.
        assertEquals(1, prefs().getStringSet("BlackList", null).size());
        // The listed app gets no result while the other one does.
        assertFalse(scansIn(SHOP));
        assertTrue(scansIn(MAIL));

        Activity reopened = open(main, R.id.menu_black_white_list, BlackWhiteList_Dilag.class);
        RecyclerView list = shownList(reopened);
        // The reopened screen shows the first row checked, read back from what was saved.
        assertTrue(((CompoundButton) list.getChildAt(0).findViewById(R.id.cbSelect)).isChecked());
        tick(reopened, MAIL); // a second check, saved to the settings file too
        // The raw XML on storage is read to confirm that the second check reached the file.
        assertTrue(new String(readSettingsFile()).contains(MAIL));
    }

    @Test
    public void listRulesWhiteListScansOnlyListedAppsAndTheScannerItselfOffScansAll() {
        install(SHOP, MAIL, "com.rscja.scanner");
        MainActivity main = main(0);
        enable(main, R.id.cbYD);
        Host.service();
        Activity a = open(main, R.id.menu_black_white_list, BlackWhiteList_Dilag.class);
        // The scanner's own package is installed but not shown, so only two rows appear.
        assertEquals("the scanner itself is not listed", 2, shownList(a).getChildCount());

        a.findViewById(R.id.rbWhite).performClick();
        // Switching to the white list with nothing ticked refuses MAIL.
        assertFalse("an empty white list lets none scan", scansIn(MAIL));
        // The scanner's own package still scans with an empty white list.
        assertTrue(scansIn("com.rscja.scanner"));
        tick(a, MAIL);
        assertTrue(scansIn(MAIL));
        // Once MAIL is ticked it scans, while SHOP, which is not listed, does not.
        assertFalse(scansIn(SHOP));

        a.findViewById(R.id.rbDisable).performClick();
        // Disable mode empties the list and lets any app scan.
        assertEquals(0, shownList(a).getChildCount());
        assertTrue(scansIn(SHOP));
    }

    private static byte[] readSettingsFile() throws IOException {
        // The same "scanner" file that prefs() reads, under the app's data folder.
        return Files.readAllBytes(new File(app().getDataDir(), "shared_prefs/scanner.xml").toPath());
    }

    private static List<View> overlays() {
        WindowManager windows = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        // The views added straight to the window manager, which is where the floating button
        // lives.
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    private static View floatingButton() {
        for (View view : overlays()) {
            // The first Button is taken as the floating button; null means none is shown.
            if (view instanceof Button) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void floatingButtonShowsAtTheChosenSizeAndPressingItScans() {
        MainActivity main = main(1);
        // Choosing a size on the Settings tab shows the button at once; its width is kept for
        // comparison later.
        main.findViewById(R.id.rbVirtualLarge).performClick();
        View button = floatingButton();
        assertNotNull(button);
        int large = button.getLayoutParams().width;
        enable(main, R.id.cbYD);
        Host.service();

        Given.barcode = "FLOAT-1".getBytes();
        long now = SystemClock.uptimeMillis();
        // Down, then up 100 ms later at the same point, makes a tap; the service start it causes
        // is recorded by the host and handed on below.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.deliverStartedServiceIntents();
        waitFor(() -> sent("com.rscja.android.DATA_RESULT").size() == 1);
        assertEquals("FLOAT-1\n", sent("com.rscja.android.DATA_RESULT").get(0).getStringExtra("data"));

        // the notice about the button opens the size screen: a smaller button
        Intent opens = null;
        // The last notice with a contentIntent wins; getSavedIntent gives the intent its
        // PendingIntent would start.
        for (Notification notice : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications()) {
            if (notice.contentIntent != null) {
                opens = shadowOf(notice.contentIntent).getSavedIntent();
            }
        }
        assertEquals(VirtualButtonSize_Dilag.class.getName(), opens.getComponent().getClassName());
        Activity sizes = Robolectric.buildActivity(VirtualButtonSize_Dilag.class, opens).setup().get();
        sizes.findViewById(R.id.rbVirtualSmall).performClick();
        // Picking a size closes the screen, shrinks the button and stores size 1.
        assertTrue(sizes.isFinishing());
        assertTrue(floatingButton().getLayoutParams().width < large);
        assertEquals(1, prefs().getInt("VirtualScanButtonSize", -1));

        main.getActionBar().selectTab(main.getActionBar().getTabAt(1));
        idle();
        // Choosing no button removes the overlay entirely.
        main.findViewById(R.id.rbVirtualNothing).performClick();
        assertEquals(null, floatingButton());
    }

    @Test
    public void settingsQrIsShownAndSavedAndScanningItBackAppliesIt() throws Exception {
        MainActivity main = main(0);
        // 2D, so the engine can read the QR code scanned later.
        enable(main, R.id.cbErD);
        main.getActionBar().selectTab(main.getActionBar().getTabAt(1));
        idle();
        type(main, R.id.etPrefix, "P-");
        // "P-" is saved before the code is generated, so the code carries it.
        Host.leave(main.findViewById(R.id.etPrefix));

        Activity qr = open(main, R.id.menu_config_qr, GenerateConfigQR_Scanner_Dilag.class);
        String code = readQr((ImageView) qr.findViewById(R.id.iv_scannerQR));
        // The label is "path:" followed by the file's path; removing the prefix leaves the path.
        String saved = ((TextView) qr.findViewById(R.id.tvSavePath)).getText().toString().replace("path:", "");
        assertTrue(new File(saved).length() > 0);

        // Changing to "Q-" makes applying the scanned code visible as a change back to "P-".
        type(main, R.id.etPrefix, "Q-");
        Host.leave(main.findViewById(R.id.etPrefix));
        Host.service();
        Given.barcode = code.getBytes();
        pressKey(139);
        // The scan stores "P-" again; the next wait shows the tab reloading the stored value.
        waitFor(() -> "P-".equals(prefs().getString("Prefix", null)));
        waitFor(() -> ((TextView) main.findViewById(R.id.etPrefix)).getText().toString().equals("P-")); // UpdateUI
    }

    @Test
    public void wifiQrConnectsIsShownAndSavedAndScanningItBackConnects() throws Exception {
        MainActivity main = main(0);
        shadowOf(main).clickMenuItem(R.id.menu_wifi_qr);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the SSID field first and the password field second.
        ViewGroup fields = (ViewGroup) shadowOf(ask).getView();
        ((EditText) fields.getChildAt(0)).setText("Office");
        ((EditText) fields.getChildAt(1)).setText("secret123");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // OK starts the QR screen, which is built from the recorded intent.
        Activity qr = Robolectric.buildActivity(GenerateConfigQR_WIFI_Dilag.class, intent).setup().get();

        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration office = wifi.getConfiguredNetworks().get(0);
        // The configuration holds the SSID and key wrapped in quotes.
        assertEquals("\"Office\"", office.SSID);
        assertEquals("\"secret123\"", office.preSharedKey);
        assertEquals("Connected to Wi-Fi Office", ((TextView) qr.findViewById(R.id.tvWIFIQR)).getText().toString());
        String code = readQr((ImageView) qr.findViewById(R.id.iv_WIFIQR));
        assertEquals("cw_scanner_wifi:SSID:Office;PWD:secret123", code);
        String saved = ((TextView) qr.findViewById(R.id.tvSavePath)).getText().toString().replace("path:", "");
        assertTrue(new File(saved).length() > 0);

        // the network forgotten, then the code scanned with the 2D engine
        wifi.removeNetwork(office.networkId);
        enable(main, R.id.cbErD);
        Host.service();
        Given.barcode = code.getBytes();
        pressKey(139);
        waitFor(() -> wifi.getConfiguredNetworks().size() == 1);
        assertEquals("\"Office\"", wifi.getConfiguredNetworks().get(0).SSID);

        // an open network's code has no password (scanned once the engine's worker waits for the key again)
        waitFor(() -> sent("com.rscja.android.DATA_RESULT").size() == 1);
        Host.runFor(300);
        Given.barcode = "cw_scanner_wifi:SSID:GuestNet;PWD:".getBytes();
        pressKey(139);
        waitFor(() -> wifi.getConfiguredNetworks().size() == 2);
        // An empty PWD gives an open network whose key management allows NONE; it is the second
        // configuration, at index 1.
        assertTrue(wifi.getConfiguredNetworks().get(1).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }

    /** The outcome the firmware screen shows, started with this intent. */
    @SuppressWarnings("unchecked")
    private static AlertDialog resultOf(Intent intent) throws ClassNotFoundException {
        // Reset so the latest dialog belongs to this screen.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // A ProgressDialog is also an AlertDialog, so the wait skips it until the outcome dialog
        // becomes the latest.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firmwareFromTheMenuOrAPathIsSentToTheEngineAndAMissingFileIsReported() throws Exception {
        MainActivity main = main(0);
        // What the engine reports: version V1, manufacturer and type.
        Given.engineFirmware = "V1";
        Given.engineManufacturer = "Zebra";
        Given.engineType = "SE4710";
        // Runs with /sdcard present; the two named files are removed afterwards.
        Host.onSdcard(() -> {
            shadowOf(main).clickMenuItem(R.id.menu_firmware);
            assertEquals("Upgrade succeeded", shadowOf(resultOf(shadowOf(main).getNextStartedActivity())).getTitle());
            // The manufacturer changes before the second menu item is used.
            Given.engineManufacturer = "NEWLAND";
            shadowOf(main).clickMenuItem(R.id.menu_firmware_dl);
            AlertDialog done = resultOf(shadowOf(main).getNextStartedActivity());
            assertEquals("Upgrade succeeded", shadowOf(done).getTitle());
            // The message includes the version from before the upgrade, "V1".
            assertTrue(shadowOf(done).getMessage().toString().contains("Previous version: V1"));
        }, "PAACDC08-001-R00D0.DAT", "ENC_Krnl_CM60_V2.00.008.bin");

        // a caller outside the app names the file
        String missing = new File(app().getCacheDir(), "engine.DAT").getPath();
        // A path that does not exist makes the screen report failure.
        assertEquals("Upgrade failed", shadowOf(resultOf(new Intent(app(), BarcodeFirmwareUpgradeDL_Dilag.class)
                .putExtra("path", missing))).getTitle());
        // Zebra again, for the other firmware screen.
        Given.engineManufacturer = "Zebra";
        assertEquals("Upgrade failed", shadowOf(resultOf(new Intent(app(), BarcodeFirmwareUpgrade_Dilag.class)
                .putExtra("path", missing))).getTitle());
        Dialog progress = null;
        // Keeps the last ProgressDialog shown; its message joins the engine type with "Upgrading".
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progress = shown instanceof ProgressDialog ? shown : progress;
        }
        assertEquals("SE4710 Upgrading", shadowOf((ProgressDialog) progress).getMessage().toString());
    }
}
