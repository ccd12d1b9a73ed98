// Stand-in for the closed CoAsia decode library's logger: writes to the Android log.
package com.quatevia.barcode.camera;

import android.util.Log;

public class DebugLog {
    public static void a(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
