/*
 * Shows at most one overlay button over other apps and turns its touches into scan-key presses.
 * showFloatWindow builds the button and its window params once. dismissFloatWindow takes the
 * button away and clears floatButton so it can be shown again. sendKey starts
 * KeyboardHelperService with the key code stored for the first scan key and whether the key went
 * down or up.
 */
package com.rscja.scanner.ui.float_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.rscja.scanner.AppConfig;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.service.KeyboardHelperService;
import com.rscja.utility.StringUtility;

/**
 * The floating scan button: an overlay button of size 1 (small) to 3 (large). Pressing and
 * releasing it sends the first scan key's down and up to KeyboardHelperService, as the key does.
 */
public class FloatWindowManager {
    private static FloatWindowManager floatWindowManager;
    private Button floatButton;

    /**
     * One shared instance, so floatButton tracks the single overlay across callers.
     */
    public static synchronized FloatWindowManager getFloatWindowManager() {
        if (floatWindowManager == null) {
            floatWindowManager = new FloatWindowManager();
        }
        return floatWindowManager;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showFloatWindow(int size) {
        // A second call while the button is shown, or a size outside 1..3, does nothing.
        if (floatButton != null || size < 1 || size > 3) {
            return;
        }
        final Context context = AppContext.getContext();
        WindowManager.LayoutParams params = ((AppContext) context).getWindowParams();
        // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // The window is neither focusable nor touch-modal, so keys and touches outside the button
        // still go to the app below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // The side is 32 + 16 × size dp turned into pixels: size 2 at density 2.0 gives (32 + 32)
        // × 2 = 128 px square.
        params.width = params.height = (int) ((32 + 16 * size) * context.getResources().getDisplayMetrics().density);

        floatButton = new Button(context);
        floatButton.setText(R.string.float_scan);
        floatButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    sendKey(context, AppConfig.ACTION_KEY_DOWN);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    sendKey(context, AppConfig.ACTION_KEY_UP);
                }
                // Returning false lets the button still handle the touch itself, such as showing
                // its pressed state.
                return false;
            }
        });
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatButton, params);
    }

    public void dismissFloatWindow() {
        if (floatButton != null) {
            ((WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(floatButton);
            floatButton = null;
        }
    }

    private static void sendKey(Context context, int iOpt) {
        String key = ManageSharedData.getInstance().getScanKey(context, "ScanKeyCode_1");
        Intent intent = new Intent(context, KeyboardHelperService.class);
        intent.putExtra("iOpt", iOpt);
        // When the stored key is missing or not a number, AppConfig.KEYCODE_SCAN is sent.
        intent.putExtra("keycode", StringUtility.string2Int(key, AppConfig.KEYCODE_SCAN));
        context.startService(intent);
    }
}
