/*
 * Maps touch-panel gesture codes to feature flags, settings keys, animation resources and launch
 * targets for wake gestures. Hardware support comes from system properties, which are read once
 * when the class loads. User choices live in Settings.System, either under a tp_gesture key plus
 * an "_intent" or "_switch" suffix, or under the motion_recognition keys gated by the smart_wake
 * master switch. A caller typically takes a code, checks support(int), turns it into a key with
 * getGestureKey or getPersistGestureKey, and reads the stored target through getLaunchedIntent.
 * isActivityExist falls back to the default action when the stored activity cannot be resolved.
 * Every member is static, and the class keeps no mutable state of its own.
 */
package com.welnonia.smartwake;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class SmartWakeFeatureOption {
    public static final String TAG = "smartwake";

    // TouchPanel(TP) Gesture code
    public static final int CODE_DOUBLE_TAP = 100; //'d'
    public static final int CODE_SLIDE_LEFT = 115; //'s'
    public static final int CODE_SLIDE_RIGHT = 83; //'S'
    public static final int CODE_SLIDE_UP = 85; //'U'
    public static final int CODE_SLIDE_DOWN = 67; //'C'
    public static final int CODE_C = 99; //'c'
    public static final int CODE_E = 101; //'e'
    public static final int CODE_M = 109; //'m'
    public static final int CODE_O = 111; //'o'
    public static final int CODE_S = 120; //'x'
    public static final int CODE_V = 118; //'v'
    public static final int CODE_W = 119; //'w'
    public static final int CODE_Z = 122; //'z'

    /**
     * Each flag built from support(String) is computed once during class initialization, so a
     * property changed afterwards is not reflected in these fields.
     */
    public static final boolean AGN_TP_SMART_WAKE = support("odm.bdfun.tpwake");
    //if false,all functions don't support
    public static final boolean AGN_TP_SMART_WAKE_QUICK_GESTURE = SystemProperties.getInt("odm.bdfun.tpwake_setting", 0) == 1;

    /**
     * Unlike AGN_TP_SMART_WAKE_QUICK_GESTURE above, which needs its property to equal exactly 1,
     * each per-gesture flag is true for a value of 1 or 2. A value of 2 both enables the gesture
     * and, through getDefValue, marks it on by default.
     */
    public static final boolean AGN_TP_SMART_GESTURE_DOUBLETAP = support("odm.bdfun.tpwake_2tap");

    public static final boolean AGN_TP_SMART_GESTURE_SLIDE_LEFT = support("odm.bdfun.tpwake_left");
    public static final boolean AGN_TP_SMART_GESTURE_SLIDE_RIGHT = support("odm.bdfun.tpwake_right");
    public static final boolean AGN_TP_SMART_GESTURE_SLIDE_UP = support("odm.bdfun.tpwake_up");
    public static final boolean AGN_TP_SMART_GESTURE_SLIDE_DOWN = support("odm.bdfun.tpwake_down");

    public static final boolean AGN_TP_SMART_GESTURE_C = support("odm.bdfun.tpwake_c");
    public static final boolean AGN_TP_SMART_GESTURE_E = support("odm.bdfun.tpwake_e");
    public static final boolean AGN_TP_SMART_GESTURE_M = support("odm.bdfun.tpwake_m");
    public static final boolean AGN_TP_SMART_GESTURE_O = support("odm.bdfun.tpwake_o");
    public static final boolean AGN_TP_SMART_GESTURE_S = support("odm.bdfun.tpwake_s");
    public static final boolean AGN_TP_SMART_GESTURE_V = support("odm.bdfun.tpwake_v");
    public static final boolean AGN_TP_SMART_GESTURE_W = support("odm.bdfun.tpwake_w");
    public static final boolean AGN_TP_SMART_GESTURE_Z = support("odm.bdfun.tpwake_z");



    //------------------- property value 1 or 2 is support ------------

    public static final boolean AGN_TP_SMART_WAKE_WAKEUP = AGN_TP_SMART_GESTURE_DOUBLETAP;
    /**
     * The slide feature counts as available when either direction is supported, because
     * getPersistGestureKey routes both directions to the single KEY_SMART_SLIDE setting.
     */
    public static final boolean AGN_TP_SMART_WAKE_SLIDE =
            AGN_TP_SMART_GESTURE_SLIDE_LEFT || AGN_TP_SMART_GESTURE_SLIDE_RIGHT;
    public static final boolean AGN_TP_SMART_WAKE_UNLOCK = AGN_TP_SMART_GESTURE_SLIDE_UP;
    public static final boolean AGN_TP_SMART_WAKE_CAMERA = AGN_TP_SMART_GESTURE_SLIDE_DOWN;
    public static final boolean AGN_TP_SMART_WAKE_DIALER = AGN_TP_SMART_GESTURE_C;
    public static final boolean AGN_TP_SMART_WAKE_BROWSER = AGN_TP_SMART_GESTURE_E;
    public static final boolean AGN_TP_SMART_WAKE_MUSIC = AGN_TP_SMART_GESTURE_M;
    public static final boolean AGN_TP_SMART_WAKE_QQ = AGN_TP_SMART_GESTURE_O;
    public static final boolean AGN_TP_SMART_WAKE_MMS = AGN_TP_SMART_GESTURE_S;
    public static final boolean AGN_TP_SMART_WAKE_VIDEO = AGN_TP_SMART_GESTURE_V;
    public static final boolean AGN_TP_SMART_WAKE_WEIXIN = AGN_TP_SMART_GESTURE_W;
    public static final boolean AGN_TP_SMART_WAKE_TORCH = AGN_TP_SMART_GESTURE_Z;

    /**
     * Master switch read by isSmartWakeOpen; an unset value counts as on.
     */
    public final static String KEY_SMART_WAKE = "smart_wake";
    /**
     * The motion_recognition keys hold integer on/off values per feature. The isSmartWake...Open
     * methods below treat one as enabled only when it equals 1 and the master switch is also on.
     */
    public final static String KEY_SMART_WAKEUP = "motion_recognition_wakeup";
    public final static String KEY_SMART_SLIDE = "motion_recognition_slide";
    public final static String KEY_SMART_UNLOCK = "motion_recognition_unlock";
    public final static String KEY_SMART_CAMERA = "motion_recognition_camera";
    public final static String KEY_SMART_DIALER = "motion_recognition_dialer";
    public final static String KEY_SMART_BROWSER = "motion_recognition_browser";
    public final static String KEY_SMART_MUSIC = "motion_recognition_music";
    public final static String KEY_SMART_QQ = "motion_recognition_qq";
    public final static String KEY_SMART_MMS = "motion_recognition_mms";
    public final static String KEY_SMART_WEIXIN = "motion_recognition_weixin";
    public final static String KEY_SMART_TORCH = "motion_recognition_torch";
    public final static String KEY_SMART_VIDEO = "motion_recognition_video";

    /**
     * The tp_gesture keys are base names: the launch target is stored under base + "_intent" and
     * the toggle under base + "_switch". getDefValueByGestureKey maps each base to its system
     * property.
     */
    public final static String KEY_GESTURE_DOUBLE_TAP = "tp_gesture_double_tap";
    public final static String KEY_GESTURE_SLIDE_LEFT = "tp_gesture_slide_left";
    public final static String KEY_GESTURE_SLIDE_RIGHT = "tp_gesture_slide_right";
    public final static String KEY_GESTURE_SLIDE_UP = "tp_gesture_slide_up";
    public final static String KEY_GESTURE_SLIDE_DOWN = "tp_gesture_slide_down";
    public final static String KEY_GESTURE_C = "tp_gesture_c";
    public final static String KEY_GESTURE_E = "tp_gesture_e";
    public final static String KEY_GESTURE_M = "tp_gesture_m";
    public final static String KEY_GESTURE_O = "tp_gesture_o";
    public final static String KEY_GESTURE_S = "tp_gesture_s";
    public final static String KEY_GESTURE_V = "tp_gesture_v";
    public final static String KEY_GESTURE_W = "tp_gesture_w";
    public final static String KEY_GESTURE_Z = "tp_gesture_z";

    /**
     * Turns a support property into a default switch value: 2 gives 1, while 0, 1, any other
     * number or an unset property give 0. For example, tpwake_c = 1 means supported but off by
     * default, and tpwake_c = 2 means supported and on.
     */
    public static final int getDefValue(String key) {
        return SystemProperties.getInt(key, 0) == 2 ? 1 : 0;
    }

    //--------------------------- smar_wake logic code-----------------------------

    private static final boolean support(String key){
            // An unset property reads as 0 and so is unsupported; any value besides 1 or 2, such
            // as 3, is also unsupported.
            int value = SystemProperties.getInt(key, 0);
            return  value == 1 || value == 2;
    }

    //check smart_wake main switch on-off
    public static boolean isSmartWakeOpen(Context context){
        // The default of 1 means a missing setting leaves the master switch open, while any other
        // stored integer, such as 0 or 2, closes it.
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_WAKE, 1) == 1;
    }

    public static String getIntent(Context context, String persistKey){
        // Returns null when nothing is stored. getLaunchedIntent builds a component only from a
        // "package/class" value; a plain action word such as ACTION_TURN_ON_SCREEN yields no
        // component.
        return Settings.System.getString(context.getContentResolver(), persistKey + "_intent");
    }

    public static String getIntent(Context context, int code){
        // For an unknown code getGestureKey returns null, and string concatenation then produces
        // the literal setting name "null_intent".
        return getIntent(context, getGestureKey(code));
    }

    public static String saveIntent(Context context, String persistKey, String intent){
        Settings.System.putString(context.getContentResolver(), persistKey + "_intent", intent);
        // Hands back the same string it stored, which lets resetIntent pass the value it wrote to
        // its own caller.
        return intent;
    }

    public static String resetIntent(Context context, String persistKey){
        // Every gesture falls back to ACTION_TURN_ON_SCREEN. Because that value contains no "/", a
        // later getLaunchedIntent builds an Intent with no component.
        return saveIntent(context, persistKey, getGestureDefaultAction());
    }

    public static boolean isChecked(Context context, String persistKey){
        // The per-gesture toggle defaults to off when unset, the opposite of the master switch
        // default in isSmartWakeOpen.
        return Settings.System.getInt(context.getContentResolver(), persistKey + "_switch", 0) == 1;
    }

    public static void setChecked(Context context, String persistKey, boolean isChecked){
        Settings.System.putInt(context.getContentResolver(), persistKey + "_switch", isChecked ? 1 : 0);
    }

    /**
     * Returns true only when PackageManager resolves the component. When the lookup throws, it
     * also resets the gesture's stored target to the default action, so a call with a stale app
     * choice changes settings as a side effect.
     */
    public static boolean isActivityExist(Context context, int code, ComponentName component){
        boolean isExist = false;
        PackageManager pm = context.getPackageManager();
        try{
            try{
                ActivityInfo activityInfo = pm.getActivityInfo(component, 0);
                if (activityInfo != null) {
                    // The cast prints the gesture code as its character, matching the letters
                    // shown next to the CODE_ constants.
                    Log.d(TAG, "'" + (char) code + "' <==> " + component.toString());
                    isExist = true;
                }
            }catch (Exception  e){
                // Replaces the stored target the first time a missing component is found, so later
                // getLaunchedIntent calls no longer point at it.
                String setToIntent = resetIntent(context, getGestureKey(code));
                Log.e(TAG, component.toString() + "not exist,'" + (char)code + "' set to " + setToIntent);
                return false;
            }
        }catch (Throwable  e){
            // The outer catch takes any Throwable, including one raised by resetIntent or logging
            // inside the inner catch, and returns false without logging.
            return false;
        }
        // Stays false when getActivityInfo returns null instead of throwing, and in that case the
        // stored target is left unchanged.
        return isExist;
    }

    /**
     * Builds the Intent to launch for a gesture from its stored "_intent" value. For example,
     * "com.example.app/com.example.app.Main" splits into two parts and becomes the component. A
     * value of "turn_on_screen" (one part), "a/b/c" (three parts), null or "" leaves the Intent
     * empty.
     */
    public static SmartWakeCharSet.SmartWakeIntent getLaunchedIntent(Context context, int code) {
        Intent launchIntent = new Intent();
        String intent = getIntent(context, code);
        // TextUtils.isEmpty covers both null and "", so an unset setting skips parsing.
        if (!TextUtils.isEmpty(intent)) {
            String[] intents = intent.split("/");
            // Exactly two parts are needed, so a class name containing another "/" produces no
            // component.
            if (intents != null && intents.length == 2) {
                launchIntent.setComponent(new ComponentName(intents[0], intents[1]));
            }
        }
        // The wrapper is created in every case, always tagged "ACTIVITY", so an Intent with no
        // component comes back the same way as a resolved one.
        return new SmartWakeCharSet.SmartWakeIntent(launchIntent, "ACTIVITY");
    }

    /**
     * Accepts only the tp_gesture base keys. motion_recognition keys and any other string take the
     * default branch and give 0. A null key throws NullPointerException, because a Java string
     * switch calls hashCode on its argument.
     */
    public static final int getDefValueByGestureKey(String persistKey){
        switch (persistKey){
            case KEY_GESTURE_DOUBLE_TAP:
                return getDefValue("odm.bdfun.tpwake_2tap");
            case KEY_GESTURE_SLIDE_LEFT:
                return getDefValue("odm.bdfun.tpwake_left");
            case KEY_GESTURE_SLIDE_RIGHT:
                return getDefValue("odm.bdfun.tpwake_right");
            case KEY_GESTURE_SLIDE_UP:
                return getDefValue("odm.bdfun.tpwake_up");
            case KEY_GESTURE_SLIDE_DOWN:
                return getDefValue("odm.bdfun.tpwake_down");
            case KEY_GESTURE_C:
                return getDefValue("odm.bdfun.tpwake_c");
            case KEY_GESTURE_E:
                return getDefValue("odm.bdfun.tpwake_e");
            case KEY_GESTURE_M:
                return getDefValue("odm.bdfun.tpwake_m");
            case KEY_GESTURE_O:
                return getDefValue("odm.bdfun.tpwake_o");
            case KEY_GESTURE_S:
                return getDefValue("odm.bdfun.tpwake_s");
            case KEY_GESTURE_V:
                return getDefValue("odm.bdfun.tpwake_v");
            case KEY_GESTURE_W:
                return getDefValue("odm.bdfun.tpwake_w");
            case KEY_GESTURE_Z:
                return getDefValue("odm.bdfun.tpwake_z");
            default:
                Log.d(TAG, persistKey + " not exist!Default value 0");
                return 0;
        }
    }

    /**
     * Pairs with getAnimFrameCount to locate a gesture's animation frames.
     */
    public static String getAnimResFoldName(int code){
        String foldName;
        switch (code){
            case CODE_DOUBLE_TAP:
                // Double tap has no animation folder: it returns null like an unknown code, but
                // without a log line.
                foldName = null;
                break;
            case CODE_SLIDE_UP:
                foldName = "slide_up";
                break;
            case CODE_SLIDE_LEFT:
                foldName = "slide_left";
                break;
            case CODE_SLIDE_RIGHT:
                foldName = "slide_right";
                break;
            case CODE_SLIDE_DOWN:
                foldName = "slide_down";
                break;
            case CODE_C:
                foldName = "gesture_c";
                break;
            case CODE_E:
                foldName = "gesture_e";
                break;
            case CODE_M:
                foldName = "gesture_m";
                break;
            case CODE_O:
                foldName = "gesture_o";
                break;
            case CODE_S:
                foldName = "gesture_s";
                break;
            case CODE_V:
                foldName = "gesture_v";
                break;
            case CODE_W:
                foldName = "gesture_w";
                break;
            case CODE_Z:
                foldName = "gesture_z";
                break;
            default:
                foldName = null;
                Log.d(TAG, "'" + (char) code + "' not exist!Animation resource folder is null");
                break;
        }

        return foldName;
    }

    /**
     * Gives the number of animation frames in the folder from getAnimResFoldName for the same
     * code.
     */
    public static int getAnimFrameCount(int code){
        int frameCount;
        switch (code){
            case CODE_DOUBLE_TAP:
                // Double tap gets 0 frames, matching its null folder.
                frameCount = 0;
                break;
            case CODE_SLIDE_UP:
                frameCount = 19;
                break;
            case CODE_SLIDE_LEFT:
                frameCount = 15;
                break;
            case CODE_SLIDE_RIGHT:
                frameCount = 15;
                break;
            case CODE_SLIDE_DOWN:
                frameCount = 19;
                break;
            case CODE_C:
                frameCount = 13;
                break;
            case CODE_E:
                frameCount = 16;
                break;
            case CODE_M:
                frameCount = 17;
                break;
            case CODE_O:
                frameCount = 15;
                break;
            case CODE_S:
                frameCount = 14;
                break;
            case CODE_V:
                frameCount = 12;
                break;
            case CODE_W:
                frameCount = 18;
                break;
            case CODE_Z:
                frameCount = 15;
                break;
            default:
                // Unknown codes also get 0, so only the log line tells them apart from double tap.
                frameCount = 0;
                Log.d(TAG, "'" + (char) code + "' not exist!Frame count is 0");
                break;
        }
        return frameCount;
    }

    /**
     * The action words are stored in place of a "package/class" target. Neither contains the
     * separator, so getLaunchedIntent leaves the component unset for them.
     */
    public static final String ACTION_UNLOCK = "unlock";
    public static final String ACTION_TURN_ON_SCREEN = "turn_on_screen";
    /**
     * Separator between package and class in stored targets; getLaunchedIntent splits on the same
     * "/" written literally.
     */
    public static final String EXTRA_APP_INTENT_SPLIT = "/";
    /**
     * One default for every gesture, used by resetIntent.
     */
    public static String getGestureDefaultAction(){
        return ACTION_TURN_ON_SCREEN;
    }

    //--------------------smart_wake core code----------------------

    public static boolean support(int code) {
        boolean isSupport;
        // Gate on tpwake_setting being exactly 1; otherwise every code is unsupported whatever its
        // own flag says. AGN_TP_SMART_WAKE is not consulted here. For example, tpwake_setting = 1
        // with tpwake_c = 2 makes CODE_C supported, while tpwake_setting = 2 makes it unsupported.
        if(!SmartWakeFeatureOption.AGN_TP_SMART_WAKE_QUICK_GESTURE) {
            isSupport = false;
        } else {
            switch (code) {
                case SmartWakeFeatureOption.CODE_DOUBLE_TAP: //'d'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_DOUBLETAP;
                    break;
                case SmartWakeFeatureOption.CODE_SLIDE_UP: //'U'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_SLIDE_UP;
                    break;
                case SmartWakeFeatureOption.CODE_SLIDE_LEFT: //'<'--'s'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_SLIDE_LEFT;
                    break;
                case SmartWakeFeatureOption.CODE_SLIDE_RIGHT: //'>'--'S'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_SLIDE_RIGHT;
                    break;
                case SmartWakeFeatureOption.CODE_SLIDE_DOWN: //'C'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_SLIDE_DOWN;
                    break;
                case SmartWakeFeatureOption.CODE_C: //'c'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_C;
                    break;
                case SmartWakeFeatureOption.CODE_M: //'m'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_M;
                    break;
                case SmartWakeFeatureOption.CODE_O: //'o'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_O;
                    break;
                case SmartWakeFeatureOption.CODE_W: //'w'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_W;
                    break;
                case SmartWakeFeatureOption.CODE_E: //'e'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_E;
                    break;
                case SmartWakeFeatureOption.CODE_S: //'x'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_S;
                    break;
                case SmartWakeFeatureOption.CODE_V: //'v'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_V;
                    break;
                case SmartWakeFeatureOption.CODE_Z: //'z'
                    isSupport = SmartWakeFeatureOption.AGN_TP_SMART_GESTURE_Z;
                    break;
                default:
                    // Codes outside the thirteen CODE_ constants are never supported.
                    isSupport = false;
                    break;
            }
        }

        return isSupport;
    }

    /**
     * Returns the tp_gesture base key used for the "_intent" and "_switch" settings, or null for
     * an unknown code, which it also logs.
     */
    public static String getGestureKey(int code) {
        String gesture;

        switch (code) {
            case CODE_DOUBLE_TAP: //'d'
                gesture = KEY_GESTURE_DOUBLE_TAP;
                break;
            case CODE_SLIDE_UP: //'U'
                gesture = KEY_GESTURE_SLIDE_UP;
                break;
            case CODE_SLIDE_LEFT: //'<'--'s'
                gesture = KEY_GESTURE_SLIDE_LEFT;
                break;
            case CODE_SLIDE_RIGHT: //'>'--'S'
                gesture = KEY_GESTURE_SLIDE_RIGHT;
                break;
            case CODE_SLIDE_DOWN: //'C'
                gesture = KEY_GESTURE_SLIDE_DOWN;
                break;
            case CODE_C: //'c'
                gesture = KEY_GESTURE_C;
                break;
            case CODE_M: //'m'
                gesture = KEY_GESTURE_M;
                break;
            case CODE_O: //'o'
                gesture = KEY_GESTURE_O;
                break;
            case CODE_W: //'w'
                gesture = KEY_GESTURE_W;
                break;
            case CODE_E: //'e'
                gesture = KEY_GESTURE_E;
                break;
            case CODE_S: //'x'
                gesture = KEY_GESTURE_S;
                break;
            case CODE_V: //'v'
                gesture = KEY_GESTURE_V;
                break;
            case CODE_Z: //'z'
                gesture = KEY_GESTURE_Z;
                break;
            default:
                gesture = null;
                break;
        }

        if(gesture == null){
            Log.d(TAG, "'" + (char) code + "' not exist!Gesture key null");
        }

        return gesture;
    }

    /**
     * Maps a code to its motion_recognition feature key, or to null with a log line.
     * CODE_SLIDE_LEFT and CODE_SLIDE_RIGHT both give KEY_SMART_SLIDE, so one setting turns both
     * directions on or off together.
     */
    public static String getPersistGestureKey(int code) {
        String persistKey;
        switch (code) {
            case CODE_DOUBLE_TAP: //'d'
                persistKey = KEY_SMART_WAKEUP;
                break;
            case CODE_SLIDE_UP: //'U'
                persistKey = KEY_SMART_UNLOCK;
                break;
            case CODE_SLIDE_LEFT: //'<'--'s'
                persistKey = KEY_SMART_SLIDE;
                break;
            case CODE_SLIDE_RIGHT: //'>'--'S'
                persistKey = KEY_SMART_SLIDE;
                break;
            case CODE_SLIDE_DOWN: //'C'
                persistKey = KEY_SMART_CAMERA;
                break;
            case CODE_C: //'c'
                persistKey = KEY_SMART_DIALER;
                break;
            case CODE_M: //'m'
                persistKey = KEY_SMART_MUSIC;
                break;
            case CODE_O: //'o'
                persistKey = KEY_SMART_QQ;
                break;
            case CODE_W: //'w'
                persistKey = KEY_SMART_WEIXIN;
                break;
            case CODE_E: //'e'
                persistKey = KEY_SMART_BROWSER;
                break;
            case CODE_S: //'x'
                persistKey = KEY_SMART_MMS;
                break;
            case CODE_V: //'v'
                persistKey = KEY_SMART_VIDEO;
                break;
            case CODE_Z: //'z'
                persistKey = KEY_SMART_TORCH;
                break;
            default:
                persistKey = null;
                break;
        }

        if(persistKey == null){
            Log.d(TAG, "'" + (char) code + "' not exist!Persist gesture key null");
        }

        return persistKey;
    }


    /**
     * This generic check treats an unset key as on (default 1), while the named methods below
     * treat it as off (default 0). An unset dialer key therefore reads open here but closed in
     * isSmartWakeDialerOpen. Both forms also require the master switch.
     */
    public static boolean isSmartWakeKeyOpen(Context context, String persistKey) {
        return Settings.System.getInt(context.getContentResolver(), persistKey, 1) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeUnlockOpen(Context context) {
        // && short-circuits, so the master switch is read only when the feature value is 1.
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_UNLOCK, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeDialerOpen(Context context) {
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_DIALER, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeMusicOpen(Context context) {
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_MUSIC, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeSlideOpen(Context context) {
        // Covers both slide directions, since they share this key.
        boolean smartwSlide = Settings.System.getInt(context.getContentResolver(), KEY_SMART_SLIDE, 0) == 1;
        return smartwSlide && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeCameraOpen(Context context) {
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_CAMERA, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeBrowserOpen(Context context) {
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_BROWSER, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeQQOpen(Context context) {
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_QQ, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeWeixinOpen(Context context) {
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_WEIXIN, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeMMSOpen(Context context) {
        // KEY_SMART_MMS is the key getPersistGestureKey returns for CODE_S.
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_MMS, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeTorchOpen(Context context) {
        // KEY_SMART_TORCH is the key getPersistGestureKey returns for CODE_Z; it is enabled only
        // when the value is 1 and the master switch is on.
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_TORCH, 0) == 1 && isSmartWakeOpen(context);
    }

    public static boolean isSmartWakeVideoOpen(Context context) {
        // KEY_SMART_VIDEO is the key getPersistGestureKey returns for CODE_V; unset means off, as
        // with the other named checks.
        return Settings.System.getInt(context.getContentResolver(), KEY_SMART_VIDEO, 0) == 1 && isSmartWakeOpen(context);
    }
}
