/*
 * Steps the ring-stream volume up by a fixed step on each key press, wrapping from the maximum
 * back to zero and showing the system volume UI.
 */
package com.welnonia.keyfunction;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * @Description: Handle the volume key event
 */
public class VolumeKeyFunctionTransferImpl implements IKeyFunctionTransfer {
    private static final int VOLUME_STEPS = 2;

    private Context mContext;
    private AudioManager mAudioManager;

    public VolumeKeyFunctionTransferImpl(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void executiveFunction(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return;

        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int minVolume = 0;
        int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        // The step is about half the range, rounded up by integer division. With a max of 7 the
        // step is 4, so presses go 0 to 4; then 8 overshoots from below 7 and clamps to 7; then 11
        // overshoots from exactly 7 and wraps to 0.
        int step  = (maxVolume - minVolume + VOLUME_STEPS) / VOLUME_STEPS;
        curVolume += step;
        if (curVolume > maxVolume) {
            /* out of range */
            if (curVolume - step == maxVolume) {
                curVolume = minVolume;
            } else if (curVolume - step < maxVolume) {
                curVolume = maxVolume;
            }
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, curVolume,
                AudioManager.FLAG_SHOW_UI);
    }
}
