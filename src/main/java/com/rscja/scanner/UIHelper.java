/*
 * Static helpers for screen navigation and short toasts.
 */
package com.rscja.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.rscja.scanner.ui.MainActivity;

/**
 * Opens the app's screens and shows short messages.
 */
public class UIHelper {

    /**
     * Opens the main screen with its Main / Settings / Test tabs.
     */
    public static void showMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * msg is a string resource id, not text, because it goes to the int overload of
     * Toast.makeText.
     */
    public static void ToastMessage(Context context, int msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
