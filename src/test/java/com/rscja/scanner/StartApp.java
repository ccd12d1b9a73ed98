package com.rscja.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rscja.scanservice.ScanServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import standin.Given;

/**
 * The start: plays the host's part (Android, here Robolectric) and no more. It launches the launcher activity as the
 * home screen would, registers the scan-service stand-in as the other installed app would be, starts what the app
 * asks to start, lets the main looper run, and prints what opened.
 * <p>
 * Run: {@code mvn -q test -Dtest=StartApp}, with options:
 * {@code -Ddisplay=...} (Build.DISPLAY, the device model) and {@code -Dgiven.<field>=...} for each field of
 * {@link Given} (e.g. {@code -Dgiven.engineManufacturer=CHAINWAY -Dgiven.barcode=12345 -Dgiven.uhfEpc=E200...}).
 * With none given it is a device without a scan engine and with nothing in range.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String display = System.getProperty("display");
        if (display != null) {
            // DISPLAY is a static final field, so it is set through ReflectionHelpers.
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
        }
        // Only public fields are listed, and set(null, ...) needs them to be static.
        for (Field field : Given.class.getFields()) {
            String value = System.getProperty("given." + field.getName());
            if (value != null) {
                // Values are converted by field type: byte[] takes the UTF-8 bytes, so
                // -Dgiven.barcode=12345 gives 5 bytes; int is parsed; any other field gets the
                // String, and Field.set throws if it cannot hold one.
                field.set(null, field.getType() == byte[].class ? value.getBytes(StandardCharsets.UTF_8)
                        : field.getType() == int.class ? (Object) Integer.parseInt(value) : value);
            }
        }

        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication host = shadowOf(app);
        // With no maker given, no binding is registered, which matches a device without a scan
        // engine.
        if (Given.engineManufacturer != null) {
            host.setComponentNameAndServiceForBindServiceForIntent(ScanServiceStandIn.intentFor(Given.engineManufacturer),
                    ScanServiceStandIn.COMPONENT, ScanServiceStandIn.binderFor(Given.engineManufacturer));
            host.setBindServiceCallsOnServiceConnectedDirectly(true);
        }

        // The launch intent names the activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity foreground = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Service service = null;
        // Each pass takes at most one recorded activity and one service and repeats while either
        // was found, so chains of starts are followed. The last activity built becomes the one
        // reported.
        for (boolean more = true; more; ) {
            more = false;
            Intent next = host.getNextStartedActivity();
            if (next != null) {
                foreground = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                more = true;
            }
            next = host.getNextStartedService();
            if (next != null) {
                service = Robolectric.buildService(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next)
                        .create().startCommand(0, 1).get();
                more = true;
            }
            // Idling each pass runs posted work, which may start further activities or services.
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Foreground activity: " + foreground.getClass().getName()
                + (foreground.isFinishing() ? " (finishing)" : ""));
        ActionBar bar = foreground.getActionBar();
        // Tabs are printed only when there is an action bar with at least one tab.
        if (bar != null && bar.getTabCount() > 0) {
            StringBuilder tabs = new StringBuilder();
            for (int i = 0; i < bar.getTabCount(); i++) {
                tabs.append(i == 0 ? "" : " | ").append(bar.getTabAt(i).getText());
            }
            System.out.println("Tabs: " + tabs + " (shown: " + bar.getSelectedTab().getText() + ")");
        }
        System.out.println("Controls:");
        print(foreground.getWindow().getDecorView());
        System.out.println("Service: " + (service == null ? "none started"
                : service.getClass().getName() + (shadowOf(service).isForegroundStopped()
                || shadowOf(service).getLastForegroundNotification() == null ? " (not in the foreground)"
                : " runs in the foreground")));
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every TextView with text is printed, buttons included; a CompoundButton also shows its
        // checked state.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\""
                    + (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
