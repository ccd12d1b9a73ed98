/*
 * Adds nothing to BaseBroadcastReceiver, so every broadcast is handled only by the inherited
 * onReceive.
 */
package com.rscja.scanner.receiver;

import android.content.Context;
import android.content.Intent;

public class ScanBroadcastReceiver extends BaseBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
