/*
 * Forwards NFC broadcast payloads to the shared NfcThread. After the base receiver has handled the
 * intent, an intent with the NFC_DATA action has its "data" byte array passed to sendData. Any
 * other action is ignored.
 */
package com.rscja.scanner.receiver;

import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.Thread.NfcThread;
import com.rscja.scanner.utils.Debug;

public class NnfBroadCastReceiver extends BaseBroadcastReceiver{
    private String TAG = "NnfBroadCastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent == null)
            return;

        Debug.logI(TAG, "[onReceive] Action:" + intent.getAction());

        if ("com.rscja.android.NFC_DATA".equals(intent.getAction())) {
            byte[] bytes = intent.getByteArrayExtra("data");
            Debug.logI(TAG,"data:"+bytes);
            // A missing extra ends handling here, so sendData never receives null.
            if(bytes == null) {
                return;
            }
            NfcThread.getNfcThread().sendData(bytes);
        }

    }
}
