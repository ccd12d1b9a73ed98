/*
 * Checks the launcher start. AppStartActivity asks for MainActivity, which the test builds from
 * that intent and which shows three action-bar tabs. The app also asks for KeyboardHelperService.
 * Robolectric only records started activities and services, so the test builds and starts the
 * service itself, then checks that it went into the foreground with a notification.
 */
package com.rscja.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rscja.scanner.service.KeyboardHelperService;
import com.rscja.scanner.ui.AppStartActivity;
import com.rscja.scanner.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

/** The launcher start: the main screen with its three tabs, and the core service in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainTabsAndRunsTheServiceInTheForeground() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();

        // The recorded intent is taken off the queue, and MainActivity is built from it so that it
        // receives the same extras.
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(3, mainActivity.getActionBar().getTabCount());

        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeyboardHelperService.class.getName(), started.getComponent().getClassName());
        // The service is created and then given one start command with flags 0 and startId 1, as
        // Android would deliver it.
        KeyboardHelperService service = Robolectric.buildService(KeyboardHelperService.class, started)
                .create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        // The service counts as in the foreground only if it was never stopped there and a
        // notification was set.
        assertFalse(shadow.isForegroundStopped());
        assertNotNull(shadow.getLastForegroundNotification());
    }
}
