/*
 * Maps touch-panel gesture characters to actions and keeps the gesture switch in step across a
 * broadcast, a file and native code. init registers the receiver, builds the static mCharDatas
 * table once, pushes the saved switch state down, then starts InitThread to build bitmaps in the
 * background. The table is either a compact quick-gesture table or one whose entries carry
 * SmartWakeIntent launch targets. Callers read the drawn character with getSmartWakeChar, find its
 * entry with getSmartWakeCharDatas, and fire its SmartWakeIntent, whose optional hooks can veto
 * the launch. Switch changes go out as a broadcast from updateSmartWakeSwitch to the receiver,
 * which writes the file and calls set_smart_wake_native.
 */
package com.welnonia.smartwake;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.FileUtils;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 智能唤醒字符集管理类。
 */
public final class SmartWakeCharSet {

    /**
     * Shared log tag, also used by the nested SmartWakeIntent class.
     */
    public static final String TAG = "SmartWakeCharSet";

    /**
     * Gesture node read by getSmartWakeChar; only its first byte is used, as the drawn character
     * code.
     */
    private static final String TP_SMART_WKAE_FILE = "/sys/devices/virtual/mtk-tpd/device/gesture";
    /**
     * Switch file written by setSmartWakeSwitch as a single raw byte, 1 or 0; it is created with
     * mode 0666 when missing or not readable and writable.
     */
    private static final String TP_SMART_WKAE_SWITCH_FILE = "/data/birdsw/tp_wake_switch";
    /**
     * Sent by updateSmartWakeSwitch and listed in the filter that init registers the receiver
     * with.
     */
    public static String ACTION_TP_WAKE_SWITCH = "bird.intent.action.TP_WAKE_SWITCH";
    /**
     * Boolean extra on the switch broadcast; when it is absent the receiver reads false and turns
     * the feature off.
     */
    public static String EXTRA_TP_WAKE_SWITCH = "bird.intent.extra.TP_WAKE_SWITCH";
    /**
     * Media actions that the receiver turns into play/pause, previous and next key presses.
     */
    public static String ACTION_MUSIC_PLAY_PAUSE = "bird.intent.action.MUSIC_PLAY_PAUSE";
    public static String ACTION_MUSIC_PREV = "bird.intent.action.ACTION_MUSIC_PREV";
    public static String ACTION_MUSIC_NEXT = "bird.intent.action.ACTION_MUSIC_NEXT";

    /**
     * Launch targets built only on the non-quick-gesture path of init and referenced from entries
     * of mCharDatas; they stay null when the quick-gesture option is on.
     */
    private static SmartWakeIntent msMusicIntent;
    private static SmartWakeIntent msSlideLeftIntent;
    private static SmartWakeIntent msSlideRightIntent;
    private static SmartWakeIntent msCameraIntent;
    private static SmartWakeIntent msBrowserIntent;
    private static SmartWakeIntent msQQIntent;
    private static SmartWakeIntent msWeixinIntent;
    private static SmartWakeIntent msMMSIntent;
    private static SmartWakeIntent msTorchIntent;
    private static SmartWakeIntent msVideoIntent;

    /**
     * Points at the stock dialer launcher activity, or at the alternate activity in the same
     * package when ro.bdui.dialer is "fto".
     */
    private static SmartWakeIntent msDialerIntent;

    /**
     * Set to true in the finally block of each InitThread loop pass, so it becomes true once the
     * first entry has been tried, whether or not its bitmaps were built.
     */
    private static boolean mInited = false;

    public static boolean isInited() {
        return mInited;
    }

    /**
     * Dispatches on the action: the switch action writes the new state through setSmartWakeSwitch,
     * and each music action becomes a down/up media-key pair through sendKeyEvent.
     */
    private static BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "action=" + action);
            if (ACTION_TP_WAKE_SWITCH.equals(action)) {
                boolean isOpen = intent.getBooleanExtra(EXTRA_TP_WAKE_SWITCH, false);
                setSmartWakeSwitch(isOpen);
            } else if (ACTION_MUSIC_PLAY_PAUSE.equals(action)) {
                sendKeyEvent(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            } else if (ACTION_MUSIC_PREV.equals(action)) {
                sendKeyEvent(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            } else if (ACTION_MUSIC_NEXT.equals(action)) {
                sendKeyEvent(context, KeyEvent.KEYCODE_MEDIA_NEXT);
            }
        }

    };

    /**
     * Gesture table searched linearly by character code; it is null until init runs and is built
     * only once per process because init checks for null first.
     */
    public static SmartWakeCharDatas[] mCharDatas;

    /**
     * Builds the quick-gesture table: 'd' is created with its last flag false and the other twelve
     * characters with it true, and no SmartWakeIntent objects are made on this path.
     */
    private static void initEx(Context context) {
        if (SmartWakeFeatureOption.AGN_TP_SMART_WAKE_QUICK_GESTURE) {
            mCharDatas = new SmartWakeCharDatas[] {

                    new SmartWakeCharDatas(context, (int) 'd', false, false),
                    new SmartWakeCharDatas(context, (int) 's', false, true),
                    new SmartWakeCharDatas(context, (int) 'S', false, true),
                    new SmartWakeCharDatas(context, (int) 'U', false, true),
                    new SmartWakeCharDatas(context, (int) 'C', false, true),
                    new SmartWakeCharDatas(context, (int) 'c', false, true),
                    new SmartWakeCharDatas(context, (int) 'e', false, true),
                    new SmartWakeCharDatas(context, (int) 'm', false, true),
                    new SmartWakeCharDatas(context, (int) 'o', false, true),
                    new SmartWakeCharDatas(context, (int) 'x', false, true),
                    new SmartWakeCharDatas(context, (int) 'v', false, true),
                    new SmartWakeCharDatas(context, (int) 'w', false, true),
                    new SmartWakeCharDatas(context, (int) 'z', false, true)

            };
        }

    }

    /**
     * 初始化智能唤醒。
     */
    public static void init(Context context) {
        // The filter names only the switch action, so this receiver gets the broadcasts sent by
        // updateSmartWakeSwitch.
        IntentFilter filter = new IntentFilter(ACTION_TP_WAKE_SWITCH);
        context.registerReceiver(mReceiver, filter);

        // A repeat init keeps the existing table and its SmartWakeIntent objects instead of
        // rebuilding them.
        if (mCharDatas == null) {

            if (SmartWakeFeatureOption.AGN_TP_SMART_WAKE_QUICK_GESTURE) {
                initEx(context);
            } else {

                Intent intent;

                // The stock dialer is the default; the system property check below can replace it.
                Intent defDialerIntent = getIntent(new ComponentName("com.android.dialer",
                        "com.android.dialer.DialtactsActivity"));
                Intent dialerIntent = defDialerIntent;

                // SystemProperties.get returns "none" when the property is unset, so only an exact
                // "fto" value changes the dialer target.
                if ("fto".equals(SystemProperties.get("ro.bdui.dialer", "none"))) {
                    intent = getIntent(new ComponentName("com.android.dialer",
                            "com.android.dialer.BirdDialtactsActivity"));
                    dialerIntent = intent;
                }

                msDialerIntent = new SmartWakeIntent(dialerIntent, SmartWakeIntent.ACTIVITY);

                // Delivered as a service start to the music playback service with a toggle-pause
                // command; the SERVICE type makes startSmartWakeIntent call startService.
                Intent musicIntent = new Intent("com.android.music.musicservicecommand.togglepause");
                musicIntent.setComponent(new ComponentName("com.android.music",
                        "com.android.music.MediaPlaybackService"));
                msMusicIntent = new SmartWakeIntent(musicIntent, SmartWakeIntent.SERVICE);

                // Slide gestures only act while music is playing
                SmartWakeIntent.DoSendIntent doMusicSlideIntent = new SmartWakeIntent.DoSendIntent() {
                    @Override
                    public boolean doSendIntent(Context context) {
                        // A false result tells callers of SmartWakeIntent.doSendIntent to skip the
                        // send; a missing AudioManager counts as no music playing.
                        AudioManager audioManager = (AudioManager) context
                                .getSystemService(Context.AUDIO_SERVICE);
                        if (null==audioManager) {
                            Log.w(TAG, "isMusicActive: couldn't get AudioManager reference");
                            return false;
                        }
                        return audioManager.isMusicActive();
                    }
                };

                // Previous and next are broadcasts with no component set, so any receiver
                // registered for these actions gets them, and both entries share the same
                // music-active hook.
                intent = new Intent("com.android.music.musicservicecommand.previous");
                msSlideLeftIntent = new SmartWakeIntent(intent, SmartWakeIntent.BROADCAST);
                msSlideLeftIntent.setDoSendIntent(doMusicSlideIntent);

                intent = new Intent("com.android.music.musicservicecommand.next");
                msSlideRightIntent = new SmartWakeIntent(intent, SmartWakeIntent.BROADCAST);
                msSlideRightIntent.setDoSendIntent(doMusicSlideIntent);

                // Disabled while a call is in progress
                SmartWakeIntent.ExtraEnable phoneEnbale = new SmartWakeIntent.ExtraEnable() {
                    @Override
                    public boolean isEnable(Context context) {

                        // When the telecom service is unavailable the gesture stays enabled;
                        // otherwise it is enabled only while no call is in progress.
                        TelecomManager telephonyManager = (TelecomManager) context
                                .getSystemService(Context.TELECOM_SERVICE);
                        if (null==telephonyManager) {
                            return true;
                        }
                        return !telephonyManager.isInCall();
                    }
                };

                // Camera and torch are resolved by action rather than by component; CLEAR_TOP
                // brings an already running target forward instead of stacking another, and the
                // boolean extra marks the launch as coming from a gesture.
                intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.putExtra("IS_SMART_WAKE_CAMERA", true);
                msCameraIntent = new SmartWakeIntent(intent, SmartWakeIntent.ACTIVITY);
                // The camera shares the in-call hook with the torch entry, so both launches report
                // disabled during a call.
                msCameraIntent.setExtraEnable(phoneEnbale);

                // The browser, messaging, video and two third-party app targets all use the
                // launcher-style intent from getIntent.
                intent = getIntent(new ComponentName("com.android.browser",
                        "com.android.browser.BrowserActivity"));
                msBrowserIntent = new SmartWakeIntent(intent, SmartWakeIntent.ACTIVITY);

                intent = getIntent(new ComponentName("com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.SplashActivity"));
                msQQIntent = new SmartWakeIntent(intent, SmartWakeIntent.ACTIVITY);

                intent = getIntent(new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"));
                msWeixinIntent = new SmartWakeIntent(intent, SmartWakeIntent.ACTIVITY);

                intent = getIntent(new ComponentName("com.android.mms",
                        "com.android.mms.ui.BootActivity"));
                msMMSIntent = new SmartWakeIntent(intent, SmartWakeIntent.ACTIVITY);

                intent = new Intent("com.nbbsw.torch.OPEN_TORCH");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.putExtra("IS_SMART_WAKE_TORCH", true);
                msTorchIntent = new SmartWakeIntent(intent, SmartWakeIntent.ACTIVITY);
                msTorchIntent.setExtraEnable(phoneEnbale);

                intent = getIntent(new ComponentName("com.mediatek.videoplayer",
                        "com.mediatek.videoplayer.MovieListActivity"));
                msVideoIntent = new SmartWakeIntent(intent, SmartWakeIntent.ACTIVITY);

                // Each entry pairs a character with its launch target and a settings key; 'd' and
                // 'U' carry no SmartWakeIntent, and 's' and 'S' share one settings key while
                // sending previous and next, and pass one boolean fewer, so they use a different
                // constructor overload.
                mCharDatas = new SmartWakeCharDatas[] {
                        new SmartWakeCharDatas(
                                (int) 'd', true, true,
                                false, false, null, -1, 0, null,
                                "motion_recognition_wakeup",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_WAKEUP),
                        new SmartWakeCharDatas(
                                (int) 'U', true, true,
                                true, true, null, -1, 19, "slide_up",
                                "motion_recognition_unlock",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_UNLOCK),
                        new SmartWakeCharDatas(
                                (int) 'c', true, true,
                                true, true, msDialerIntent, -1, 13, "gesture_c",
                                "motion_recognition_dialer",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_DIALER),
                        new SmartWakeCharDatas(
                                (int) 'm', true, false,
                                false, false, msMusicIntent, -1, 0, null,
                                "motion_recognition_music",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_MUSIC),
                        new SmartWakeCharDatas(
                                (int) 's', false,
                                false, false, false, msSlideLeftIntent, -1, 0, null,
                                "motion_recognition_slide",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_SLIDE),
                        new SmartWakeCharDatas(
                                (int) 'S', false,
                                false, false, false, msSlideRightIntent, -1, 0, null,
                                "motion_recognition_slide",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_SLIDE),
                        new SmartWakeCharDatas(
                                (int) 'C', true, true,
                                true, true, msCameraIntent, -1, 19, "slide_down",
                                "motion_recognition_camera",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_CAMERA),
                        new SmartWakeCharDatas(
                                (int) 'e', true, true,
                                true, true, msBrowserIntent, -1, 16, "gesture_e",
                                "motion_recognition_browser",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_BROWSER),
                        new SmartWakeCharDatas(
                                (int) 'o', true, true, true,
                                true, msQQIntent, -1, 15, "gesture_o",
                                "motion_recognition_qq",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_QQ),
                        new SmartWakeCharDatas(
                                (int) 'w', true, true,
                                true, true, msWeixinIntent, -1,18, "gesture_w",
                                "motion_recognition_weixin",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_WEIXIN),
                        new SmartWakeCharDatas(
                                (int) 'x', true, true,
                                true, true, msMMSIntent, -1, 14, "gesture_s",
                                "motion_recognition_mms",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_MMS),
                        new SmartWakeCharDatas(
                                (int) 'z', true, true,
                                true, true, msTorchIntent, -1, 15, "gesture_z",
                                "motion_recognition_torch",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_TORCH),
                        new SmartWakeCharDatas(
                                (int) 'v', true, true,
                                true, true, msVideoIntent, -1, 12, "gesture_v",
                                "motion_recognition_video",
                                SmartWakeFeatureOption.AGN_TP_SMART_WAKE_VIDEO)
                };
            }

        }

        // Pushes the saved preference down to the switch file and the native layer on every init,
        // after the table exists.
        setSmartWakeSwitch(SmartWakeFeatureOption.isSmartWakeOpen(context));

        // Both branches above leave mCharDatas set, so the background thread can walk it.
        new InitThread().start();
    }

    /**
     * Builds an explicit MAIN/LAUNCHER intent for a component; NEW_TASK with RESET_TASK_IF_NEEDED
     * makes the launch behave like a home-screen tap, resuming the app's existing task when there
     * is one.
     */
    private static Intent getIntent(ComponentName componentName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns the first entry whose code matches, for example a read of 101 ('e') gives the
     * browser entry on the non-quick path; unknown codes, including the -1 read failure, log an
     * error and return null, so callers must check, and init must have run first.
     */
    public static SmartWakeCharDatas getSmartWakeCharDatas(int smartCharCode) {
        for (int i = 0; i < mCharDatas.length; i++) {
            if (smartCharCode == mCharDatas[i].getCharCode()) {
                return mCharDatas[i];
            }
        }
        Log.e(TAG, "getSmartWakeCharDatas() return null!!!");
        return null;
    }

    /**
     * Walks the table once, building bitmaps only for entries whose isAnimation is true and
     * sleeping 200 ms after each; a missing file or an interrupt is logged and the loop moves on
     * to the next entry.
     */
    public static class InitThread extends Thread {
        @Override
        public void run() {
            super.run();

            for (int i = 0; i < mCharDatas.length; i++) {
                try {

                    if (mCharDatas[i].isAnimation()) {
                        long startMills = SystemClock.uptimeMillis();
                        mCharDatas[i].createBitmaps();
                        sleep(200);
                        // The logged time includes the 200 ms sleep, so a build that took 50 ms is
                        // logged as about 250 ms.
                        Log.i(TAG, "create '" + (char) (mCharDatas[i].getCharCode()) + "' bitmaps times = "
                                + (SystemClock.uptimeMillis() - startMills) + "ms");
                    }
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "path not found");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mInited = true;
                }
            }

        }

    }

    /**
     * 得到智能唤醒的字符。
     * 
     * @return int -1 表示读取失败。
     */
    public static int getSmartWakeChar() {

        // -1 is both the failure value and InputStream.read's end-of-stream result, so an empty
        // node also returns -1.
        int c = -1;

        final File path = new File(TP_SMART_WKAE_FILE);
        try {
            InputStream is = new FileInputStream(path);
            // Only one byte is read; a value of 101 is logged as 'e'.
            c = is.read();
            is.close();
            Log.i(TAG, "read char = " + c + ", '" + ((char) c) + "'");
        } catch (IOException e) {
            Log.e(TAG, "wrong read file at = " + path);
        }
        return c;
    }

    /**
     * A full press is a down event followed by an up event carrying the same key code.
     */
    private static void sendKeyEvent(Context context, int keyCode) {
        sendEvent(context, KeyEvent.ACTION_DOWN, keyCode);
        sendEvent(context, KeyEvent.ACTION_UP, keyCode);
    }

    /**
     * Wraps a single key event in an ACTION_MEDIA_BUTTON broadcast, so any receiver that handles
     * media buttons gets it; package-private so other code in this package can send a single down
     * or up event.
     */
    static void sendEvent(Context context, int action, int keyCode) {
        KeyEvent ev = new KeyEvent(action, keyCode);
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, ev);
        context.sendBroadcast(intent);
    }

    /**
     * Pairs an intent with how it is delivered: the type string selects activity start, broadcast
     * or service start, and any other value makes startSmartWakeIntent do nothing. The two hooks
     * default to true when unset, and startSmartWakeIntent does not consult them, so callers check
     * doSendIntent and isExtraEnable before sending.
     */
    public static class SmartWakeIntent {
        public static final String ACTIVITY = "ACTIVITY";
        public static final String BROADCAST = "BROADCAST";
        public static final String SERVICE = "SERVICE";

        private Intent mIntent;
        private DoSendIntent mDoSendIntent;
        private ExtraEnable mExtraEnable;
        private String mType;

        public SmartWakeIntent(Intent intent, String type) {
            mIntent = intent;
            mType = type;
        }

        public void startSmartWakeIntent(Context context) {
            if (mType.equals(ACTIVITY)) {

                try {
                    // Zero enter and exit animations are used, and USER_CURRENT sends the launch
                    // to the foreground user rather than the user this process runs as.
                    Bundle animOpts = ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle();
                    UserHandle user = new UserHandle(UserHandle.USER_CURRENT);

                    context.startActivityAsUser(mIntent, animOpts, user);
                } catch (ActivityNotFoundException e) {
                    // Failures are logged and not rethrown, so the caller sees no error when the
                    // target app is absent or not launchable.
                    Log.e(TAG, "Unable to launch. intent=" + mIntent, e);
                } catch (SecurityException e) {
                    Log.e(TAG, "Launcher does not have the permission to launch " + mIntent
                            + ". Make sure to create a MAIN intent-filter for the corresponding activity "
                            + "or use the exported attribute for this activity.  " + "intent=" + mIntent, e);
                }
            } else if (mType.equals(BROADCAST)) {
                context.sendBroadcast(mIntent);
            } else if (mType.equals(SERVICE)) {
                context.startService(mIntent);
            }
        }

        public Intent getIntent() {
            return mIntent;
        }

        public void setDoSendIntent(DoSendIntent doSendIntent) {
            mDoSendIntent = doSendIntent;
        }

        /**
         * True when no hook is set, otherwise the hook's answer; for example, the slide entries
         * return false while no music is active.
         */
        public boolean doSendIntent(Context context) {
            if (mDoSendIntent != null) {
                return mDoSendIntent.doSendIntent(context);
            }
            return true;
        }

        public void setExtraEnable(ExtraEnable extraEnable) {
            mExtraEnable = extraEnable;
        }

        public boolean isExtraEnable(Context context) {
            // True when no check is set; for the camera and torch entries it returns false while a
            // call is in progress.
            return mExtraEnable == null ? true : mExtraEnable.isEnable(context);
        }

        @Override
        public String toString() {
            return "(mIntent = " + mIntent + " , mType = " + mType + ")";
        }

        /**
         * Gate asked before sending; the music slide entries use it to require
         * AudioManager.isMusicActive.
         */
        public static interface DoSendIntent {

            public boolean doSendIntent(Context context);

        }

        /**
         * Enable check kept apart from DoSendIntent; the camera and torch entries use it to block
         * launches during a call.
         */
        public static interface ExtraEnable {

            public boolean isEnable(Context context);

        }

    }

    /**
     * Receives the same 0 or 1 code written to the switch file; the native library that provides
     * it must be loaded before setSmartWakeSwitch runs, or the call throws UnsatisfiedLinkError.
     */
    static native void set_smart_wake_native(int code);

    /**
     * Maps true or false to 1 or 0, makes sure the switch file exists and is readable and
     * writable, writes the code as one raw byte, then calls the native hook.
     */
    private static void setSmartWakeSwitch(boolean isOpen) {
        int code = isOpen ? 1 : 0;
        Log.i(TAG, "code====" + code);
        File file = new File(TP_SMART_WKAE_SWITCH_FILE);
        if(!file.exists()) {
            try {
                file.createNewFile();
                // Mode 0666 lets any process read and write the file; uid and gid of -1 leave
                // ownership unchanged.
                FileUtils.setPermissions(file.getPath(), 0666, -1, -1);
            } catch (IOException e) {
                Log.e(TAG, "create file fail!");
                e.printStackTrace();
            }
        }
        // A file this process cannot read or write is deleted and created again, so the write
        // below can open it.
        if (!file.canRead() || !file.canWrite()) {
            Log.i(TAG, "recreate file!");
            file.delete();

            file = new File(TP_SMART_WKAE_SWITCH_FILE);
            try {
                file.createNewFile();
                FileUtils.setPermissions(file.getPath(), 0666, -1, -1);
            } catch (IOException e) {
                Log.e(TAG, "recreate file fail!");
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream os = new FileOutputStream(file);
            // write(int) stores the low byte, so the file holds the byte 0x01 or 0x00, not the
            // characters '1' or '0'.
            os.write(code);
            os.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "file not found = " + file);
        } catch (IOException e) {
            Log.e(TAG, "wrong write file at = " + file);
        }
        // Runs even when creating or writing the file failed, so the native side still gets the
        // new state.
        set_smart_wake_native(code);
    }

    /**
     * Changes no state directly: it broadcasts, and the receiver registered by init performs the
     * write, so the change takes effect only where init has registered that receiver.
     */
    public static void updateSmartWakeSwitch(Context context, boolean isOpen) {
        Intent intent = new Intent(ACTION_TP_WAKE_SWITCH);
        intent.putExtra(EXTRA_TP_WAKE_SWITCH, isOpen);
        context.sendBroadcast(intent);
    }

}
