/*
 * Holds a final isEnable flag set to false and a ScannerInerface instance fetched when an object
 * is created; enableUHFContinuous takes a context and has an empty body.
 */
package com.rscja.scanner.customize;

import android.content.Context;

import com.rscja.scanner.utils.ScannerInerface;

public class ScannerInterface_DigitalEcosystemSA {

    public static final boolean isEnable = false;

    public ScannerInerface scannerInerface = ScannerInerface.getScannerInerface();
    public void enableUHFContinuous(Context mContext) {
    }
}
