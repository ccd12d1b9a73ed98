// Stand-in for the closed CoAsia decode library's preference reader (the app's default preferences).
package com.quatevia.barcode;

import android.content.Context;
import android.preference.PreferenceManager;

class SPUtils {
    static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
