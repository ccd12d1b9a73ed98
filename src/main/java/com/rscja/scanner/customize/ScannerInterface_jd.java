/*
 * Applies a fixed scanner setup through the ScannerInerface object fetched in the constructor, one
 * step per method. Each step does nothing unless the static isEnable flag is true. The steps are
 * independent, so callers choose which to run, but enable1D enables function 0 before it calls
 * Open.
 */
package com.rscja.scanner.customize;

import android.content.Context;

import com.rscja.scanner.utils.ScannerInerface;

public class ScannerInterface_jd {
    public static boolean isEnable = false;
    private ScannerInerface scannerInerface = null;

    public ScannerInterface_jd() {
        scannerInerface = ScannerInerface.getScannerInerface();
    }

    public void enable1D(Context context) {
        if (isEnable) {
            scannerInerface.enableFunction(context, 0);
            scannerInerface.Open(context);
        }
    }

    public void setMode(Context context) {
        if (isEnable) {
            scannerInerface.setOutputMode(context, 2);
        }
    }

    public void setBroadcastAction(Context context) {
        if (isEnable) {
            scannerInerface.setScanResultBroadcast(context, "ACTION_BAR_SCAN",
                    "EXTRA_SCAN_DATA");
        }
    }

    public void fortmat(Context context) {
        if (isEnable) {
            scannerInerface.setBarcodeEncodingFormat(context,
                    3);
        }
    }
}
