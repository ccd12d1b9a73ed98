/*
 * Base receiver that only stores each broadcast's Context in mContext, so subclasses must call
 * super.onReceive before using it.
 */
package com.rscja.scanner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseBroadcastReceiver extends BroadcastReceiver {
    protected Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
    }
}
