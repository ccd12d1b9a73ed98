/*
 * Keeps one tone generator and the vibrator for the whole app. It gives a success prompt gated by
 * two boolean settings read on every call, and an error tone that is not gated.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import com.rscja.scanner.AppConfig;
import com.rscja.scanner.presenter.ManageSharedData;

import java.io.File;

/**
 * Scan prompts: a beep and/or a vibration for a good read, as the settings SuccessSound and
 * Vibrate say, and an error tone for a failed one.
 */
public class SoundManager {
    /** The app's folder for sound files, made at start by AppContext. */
    public static File audiofilePath = new File(AppConfig.DEFAULT_SAVE_PATH + "audio");

    private static SoundManager soundManager;
    private ToneGenerator toneGenerator;
    private Vibrator vibrator;

    /**
     * Private; getInstance passes the application context, so the singleton holds no activity.
     */
    private SoundManager(Context context) {
        // Notification stream at full volume; the stream's own level still scales it.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static synchronized SoundManager getInstance(Context context) {
        if (soundManager == null) {
            soundManager = new SoundManager(context.getApplicationContext());
        }
        return soundManager;
    }

    public void playNotify(Context context) {
        // Settings are read on each call, so a change takes effect at the next good read.
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(context, "SuccessSound")) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
        }
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(context, "Vibrate")) {
            vibrator.vibrate(100);
        }
    }

    public void playErrorSound() {
        // Played whatever the settings say, for 300 ms.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, 300);
    }
}
