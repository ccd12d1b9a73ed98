// Stand-in for the closed CoAsia decode library's device description sent with a parameter request.
package com.quatevia.barcode;

import android.os.Build;

class RequestParameterSource {
    static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
