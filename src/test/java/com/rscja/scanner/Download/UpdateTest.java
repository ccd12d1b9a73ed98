/*
 * Runs an HttpServer on 127.0.0.1. It serves ver.txt, whose body is versionFile as it stands at
 * request time, and app.rar, which is the 8192-byte apk array sent in two halves with a pause
 * between them. update() writes the ver.txt URL to DownloadBase.DownURL, opens the update menu,
 * enters a password and then polls the progress dialog until it closes, recording each new
 * message. The tests check the download, the progress, the install intent and the saved bytes, and
 * then each failure message.
 */
package com.rscja.scanner.Download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rscja.scanner.R;
import com.rscja.scanner.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/** The app update from MainActivity's menu, against an update server on 127.0.0.1 that the test runs. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * This must equal the apk_password each version file carries; the failure test tries other
     * values.
     */
    private static final String PASSWORD = "8642";
    /**
     * setUp fills this with (byte) i, so the bytes run 0 to 255 and wrap 32 times; any truncated
     * or shifted copy fails the byte comparison.
     */
    private final byte[] apk = new byte[8192];
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's executor threads read it while the test thread replaces it
     * between updates.
     */
    private volatile String versionFile = "";
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        // Port 0 lets the system pick a free port; base reads the chosen port back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets ver.txt be served while the slow app.rar handler is sleeping.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/ver.txt", ex -> {
            byte[] body = versionFile.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/app.rar", ex -> {
            // The full length is declared up front, so the client can compute progress: after the
            // first 4096 of 8192 bytes it is 50%.
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk, 0, apk.length / 2);
                out.flush();
                Thread.sleep(300); // half the file first, so that the progress is seen
                out.write(apk, apk.length / 2, apk.length / 2);
            } catch (Exception ignored) { // the size request closes early
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (activity.getApplicationInfo().targetSdkVersion >= 24) { // as Android does when it binds the app
            StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        }
    }

    @After
    public void tearDown() throws Exception {
        // tearDown turns the check off again so it does not affect later tests in the same
        // process.
        server.stop(0);
        StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        File stale = new File(DownloadBase.DOWN_SAVE_FOLDER, "app.apk"); // one of the same size is not fetched again
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[apk.length + 100]); // a longer one left from before is replaced whole
        // Version 9.9 is taken as newer than the installed one, so the download goes ahead.
        versionFile = "apk_url=" + base + "/app.rar\napk_version=9.9\napk_password=" + PASSWORD + "\n";
        List<String> shown = update(base + "/ver.txt", PASSWORD);

        // The list of messages is the assertion's failure text, so a missed 50% shows what was
        // seen instead.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.download_downloading) + "50%"));
        assertEquals(activity.getString(R.string.download_success), last(shown));
        Intent install = null;
        // The install is started from a worker thread, so the test polls for up to 100 × 20 ms = 2
        // s.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(20);
            install = shadowOf(activity).getNextStartedActivity();
        }
        Thread.sleep(200); // a refused install would show its failure now
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog still shows the success text, so no failure message replaced it after the
        // install began.
        assertEquals(last(shown), String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(DownloadBase.DOWN_SAVE_FOLDER, "app.apk"); // the .rar is saved as .apk
        assertEquals("file://" + saved, install.getDataString());
        // The saved file holds exactly the 8192 served bytes, so the longer stale file was
        // overwritten and not kept or appended to.
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void failuresEndWithTheirMessageAndNoInstall() throws Exception {
        // missing.rar has no context on the server, so the download request itself fails.
        versionFile = "apk_url=" + base + "/missing.rar\napk_version=9.9\napk_password=" + PASSWORD + "\n";
        String wrongPassword = activity.getString(R.string.download_pwd_faile);
        assertEquals(wrongPassword, last(update(base + "/ver.txt", "1234"))); // not an engineering password
        assertEquals(wrongPassword, last(update(base + "/ver.txt", "8000"))); // not the server's
        // With the right password the failure message starts with download_fail and may carry more
        // text after it.
        assertTrue(last(update(base + "/ver.txt", PASSWORD)).startsWith(activity.getString(R.string.download_fail)));

        String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // The server's version equals the installed versionName, so the update reports that the
        // app is already current.
        versionFile = "apk_url=" + base + "/app.rar\napk_version=" + installed + "\napk_password=" + PASSWORD + "\n";
        assertEquals(activity.getString(R.string.download_apk_new), last(update(base + "/ver.txt", PASSWORD)));

        int closed;
        // The socket is bound and closed at once, so the port is free and nothing listens on it;
        // fetching ver.txt there fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertTrue(last(update("http://127.0.0.1:" + closed + "/ver.txt", PASSWORD))
                .startsWith(activity.getString(R.string.download_fail)));
        // None of the failed updates started an install.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Points the update at url (downPath.txt), asks for it from the menu with the password; returns the dialog's messages. */
    private List<String> update(String url, String password) throws Exception {
        // DownURL is a file whose content is the URL of the version file.
        File downPath = new File(DownloadBase.DownURL);
        downPath.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(downPath)) {
            w.write(url);
        }
        shadowOf(activity).clickMenuItem(R.id.menu_update);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(ask).getView()).getChildAt(0)).setText(password);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's work on the main looper so the progress dialog exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        // A 30 s cap stops a stuck update from hanging the test; the assertion below then fails
        // it.
        long end = System.currentTimeMillis() + 30000;
        while (progress.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            String text = String.valueOf(shadowOf(progress).getMessage());
            // Only changes are recorded, so a message that stays up for many polls appears once,
            // in order.
            if (shown.isEmpty() || !last(shown).equals(text)) shown.add(text);
        }
        assertTrue("the update did not end", !progress.isShowing());
        return shown;
    }

    private static String last(List<String> list) {
        // Throws IndexOutOfBoundsException on an empty list; callers expect the dialog to have
        // shown at least one message.
        return list.get(list.size() - 1);
    }
}
