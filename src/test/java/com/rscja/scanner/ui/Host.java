/*
 * Static helpers shared by the screen tests that play the host's side under Robolectric. The only
 * state they share is the service controller that service() builds and stores; pressKey and
 * deliverStartedServiceIntents reuse it, so service() must run first in each test. The timing
 * helpers alternate real sleeps with draining the main looper, because scans finish on background
 * threads and post their results back. Settings are read from the "scanner" preferences, and
 * broadcasts from the application's recorded list.
 */
package com.rscja.scanner.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.rscja.scanner.R;
import com.rscja.scanner.service.KeyboardHelperService;
import com.rscja.scanner.utils.KeyboardHelperParamXMLUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Given;

/**
 * The host's part for the screen tests: the launcher's start of the main screen and the core service, the
 * firmware's scan-key events (iOpt 777 with the key's code), the looper, and the user's touches.
 */
public final class Host {
    /**
     * Set by service() and read by pressKey and deliverStartedServiceIntents; clean() does not
     * reset it, so before service() runs in a test it is either null or the previous test's
     * controller.
     */
    private static ServiceController<KeyboardHelperService> service;

    private Host() {
    }

    /**
     * Nothing in front of the readers, and no settings record left on the storage by an earlier test (the
     * service restores it on its first start).
     */
    public static void clean() {
        Given.clear();
        // Deleting a file that is absent just returns false, so running clean both before and
        // after a test is harmless.
        new File(KeyboardHelperParamXMLUtils.KeyboardHelperParam_PATH).delete();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's settings as it stores them. */
    public static SharedPreferences prefs() {
        return app().getSharedPreferences("scanner", Context.MODE_PRIVATE);
    }

    public static void idle() {
        // Runs every task that is due now on the main looper, including tasks posted while it
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background scans answer on their own threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds is the ceiling; a condition still false then fails the test with "timed
        // out".
        assertTrue("timed out", within(10000, condition));
    }

    /** Lets background work go on for ms, the main looper running. */
    public static void runFor(long ms) {
        // The condition never holds, so the loop always runs for the whole time given.
        within(ms, () -> false);
    }

    /** Whether the condition comes to hold within ms, the main looper running meanwhile. */
    public static boolean within(long ms, BooleanSupplier condition) {
        // The condition is tested before any sleep, so one that already holds returns at once.
        // Otherwise each turn sleeps 20 ms of real time and then drains the looper; for example,
        // ms 1000 gives about 50 turns.
        for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; the result is still the condition's current
                // value.
                break;
            }
            idle();
        }
        // Checked once more, so a condition that became true in the last drain is reported true
        // even past the deadline.
        return condition.getAsBoolean();
    }

    /** MainActivity as UIHelper.showMain starts it, on the given tab (0 Main, 1 Settings, 2 Test). */
    public static MainActivity main(int tab) {
        // setup takes the activity through create, start and resume.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the tab runs the action bar's listener; idle lets the work it posts finish
        // before the caller looks up the tab's views.
        a.getActionBar().selectTab(a.getActionBar().getTabAt(tab));
        idle();
        return a;
    }

    /** The user ticks a module (R.id.cbYD 1D, R.id.cbErD 2D hardware) and turns the master switch on (Main tab). */
    public static void enable(MainActivity a, int module) {
        a.getActionBar().selectTab(a.getActionBar().getTabAt(0));
        idle();
        // The module box is clicked before the master switch, because the boxes are disabled once
        // the switch is on.
        a.findViewById(module).performClick();
        a.findViewById(R.id.cbSwitch).performClick();
        idle();
    }

    /** The app the user has in the foreground. */
    public static void foreground(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the package matters here; the ".Main" suffix just makes a complete component name.
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        // Replaces the whole task list with this one task, so the latest call decides which app is
        // in front.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** What a camera reads from the QR code an ImageView shows. */
    public static String readQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The copy uses stride equal to width, because the whole bitmap is copied row after row.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // decode throws when no QR code is found in the image, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    public static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // Focus comes first because the screens save a field when focus leaves it; setText alone
        // stores nothing.
        field.requestFocus();
        field.setText(text);
    }

    /** Moves the focus away from the field being typed in, which saves it. */
    public static void leave(View field) {
        field.clearFocus();
        idle();
    }

    /** The core service as the launcher starts it (AppStartActivity: iOpt 1, keycode 9999). */
    public static ServiceController<KeyboardHelperService> service() {
        // Each call replaces the stored controller, so later key presses go to the newest service.
        service = Robolectric.buildService(KeyboardHelperService.class,
                new Intent(app(), KeyboardHelperService.class).putExtra("iOpt", 1).putExtra("keycode", 9999));
        service.create().startCommand(0, 1);
        return service;
    }

    /** A scan key pressed: the firmware starts the service with key down (777) then key up (666). */
    public static void pressKey(int keycode) {
        // Down then up, in that order, each as its own startCommand on the same service instance.
        for (int iOpt : new int[]{777, 666}) {
            // withIntent swaps the controller's intent, so startCommand delivers this one.
            service.withIntent(new Intent(app(), KeyboardHelperService.class).putExtra("iOpt", iOpt)
                    .putExtra("keycode", keycode)).startCommand(0, 2);
        }
    }

    /** Hands the service the intents the app started it with (startService is recorded by the host). */
    public static void deliverStartedServiceIntents() {
        Intent intent;
        // getNextStartedService removes each intent it returns, so the loop empties the record and
        // a later call sees only new starts.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 3);
        }
    }

    /** A step of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Runs a step that uses the device's fixed /sdcard paths: the folder is made on this host if it is
     * missing, and the files named, which the app puts there, are removed after.
     */
    public static void onSdcard(Step step, String... files) throws Exception {
        File sdcard = new File("/sdcard");
        // mkdir returns false when the folder already exists, so only a folder made here is
        // removed afterwards.
        boolean made = sdcard.mkdir();
        try {
            step.run();
        } finally {
            for (String name : files) {
                new File(sdcard, name).delete();
            }
            if (made) {
                // delete succeeds only on an empty folder, so files the step left behind without
                // being named keep it in place.
                sdcard.delete();
            }
        }
    }

    /** The broadcasts the app has sent with this action (a copy: scan workers send while a test reads). */
    public static List<Intent> sent(String action) {
        List<Intent> found = new ArrayList<>();
        // Only broadcasts recorded before the array is made are counted; later ones appear on the
        // next call.
        for (Intent intent : shadowOf(app()).getBroadcastIntents().toArray(new Intent[0])) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        // Kept in sending order, so get(0) is the earliest match.
        return found;
    }
}
