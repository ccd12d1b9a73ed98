/*
 * Holds one smart-wake gesture, keyed by a character code: whether it vibrates, wakes, unlocks or
 * animates, which intent it may launch, and its animation frames decoded from PNG files under
 * PREFIX_PATH. The full constructor takes every value directly. The Context constructor derives
 * them from SmartWakeFeatureOption and registers an observer so the intent and the wake/unlock
 * flags follow later setting changes. Frames exist only between createBitmaps and destoryBitmaps;
 * getBitmaps, getWidth and getHeight see nulls or 0 outside that window.
 */
package com.welnonia.smartwake;

import android.app.ActivityManager;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class SmartWakeCharDatas {

    public static final String TAG = "SmartWakeCharDatas";

    private int mCharCode;

    private boolean mbVibrate;

    private boolean mbWakeup;

    private boolean mbUnlock;

    private boolean mbAnimation;

    private SmartWakeCharSet.SmartWakeIntent mIntent;

    /**
     * Set to -1 by the Context constructor; only read through getWaitIndex.
     */
    private int mWaitIndex;

    private int mFrameCount;

    private String mFolderName;

    private String mKey;

    /**
     * Sized once from the initial frame count and never resized, even after mFrameCount shrinks to
     * the number of files loaded.
     */
    private Bitmap[] mBitmaps;

    private boolean mbFeatureOption;

    /**
     * Lets only the first createBitmaps call overwrite mFrameCount.
     */
    private boolean mbIsInitBitmaps;

    public final static String PREFIX_PATH = "/system/usr/sw/";

    public SmartWakeCharDatas(int charCode, boolean bVibrate, boolean bWakeup, boolean bUnlock,
            boolean bAnimation, SmartWakeCharSet.SmartWakeIntent intentmatter,
            int waitIndex, int frameCount, String folderName,
            String key, boolean bOption) {
        mCharCode = charCode;
        mbVibrate = bVibrate;
        mbWakeup = bWakeup;
        mbUnlock = bUnlock;
        mbAnimation = bAnimation;
        mIntent = intentmatter;
        mWaitIndex = waitIndex;
        mFrameCount = frameCount;
        mFolderName = folderName;
        mKey = key;
        mbFeatureOption = bOption;
        // A negative frameCount makes this allocation throw NegativeArraySizeException.
        mBitmaps = new Bitmap[mFrameCount];
        mbIsInitBitmaps = false;
    }

    public SmartWakeCharDatas(Context cx, int charCode, boolean bVibrate, boolean bAnimation) {
        mCharCode = charCode;
        mbVibrate = bVibrate;
        mbAnimation = bAnimation;
        mIntent = SmartWakeFeatureOption.getLaunchedIntent(cx, charCode);
        mWaitIndex = -1;
        mFrameCount = SmartWakeFeatureOption.getAnimFrameCount(charCode);
        mFolderName = SmartWakeFeatureOption.getAnimResFoldName(charCode);
        mbFeatureOption = SmartWakeFeatureOption.support(charCode);
        mBitmaps = new Bitmap[mFrameCount];
        mbIsInitBitmaps = false;
        // update sets wake/unlock from the stored intent string; with no string stored both stay
        // false, and mKey stays null on this path.
        update(cx);
        // The observed setting is the gesture key plus "_intent", with descendant URIs ignored;
        // the observer's Handler binds to the constructing thread's Looper, so onChange runs
        // there.
        cx.getContentResolver().registerContentObserver(Settings.System
                .getUriFor(SmartWakeFeatureOption.getGestureKey(mCharCode) + "_intent"), false,
                new GestureObserver(new Handler(), cx));
    }

    /**
     * Maps the stored intent string to flags: a component name containing "/" or "unlock" sets
     * wake and unlock, "turn_on_screen" sets wake only, any other text clears both, and an empty
     * or null string leaves them unchanged.
     */
    private void update(Context cx) {
        String intent = SmartWakeFeatureOption.getIntent(cx, mCharCode);
        if (!TextUtils.isEmpty(intent)) {
            if (intent.contains("/")) {
                // for a up layer apk
                mbWakeup = true;
                mbUnlock = true;
            } else if ("turn_on_screen".equals(intent)) {
                // for wakeup
                mbWakeup = true;
                mbUnlock = false;
            } else if ("unlock".equals(intent)) {
                // for unlock
                mbWakeup = true;
                mbUnlock = true;
            } else {
                // defaut is disable, below mistake setting is
                // treated as disable
                mbWakeup = false;
                mbUnlock = false;
            }
        }
    }


    public int getCharCode() {
        return mCharCode;
    }


    public boolean isVibrate() {
        return mbVibrate;
    }

    public boolean isWakeup() {
        return mbWakeup;
    }

    public boolean isUnlock() {
        return mbUnlock;
    }


    public boolean isAnimation() {
        return mbAnimation;
    }


    public boolean isSendIntent(Context cx) {
        if (mIntent != null) {
            // Launching is skipped when the top activity already has the intent's component class
            // name; when that component is null, getMainActivity returns null, equals yields
            // false, and the launch goes ahead.
            return mIntent.doSendIntent(cx) && !getTopActivity(cx).equals(getMainActivity());
        } else {
            return false;
        }
    }

    public void sendIntent(Context cx) {
        if (isSendIntent(cx)) {
            mIntent.startSmartWakeIntent(cx);
        }
    }

    /**
     * Returns the class name of the intent's explicit component, or null when there is no intent
     * or no component.
     */
    public String getMainActivity() {
        if (mIntent != null) {
            if (mIntent.getIntent().getComponent() != null) {
                return mIntent.getIntent().getComponent().getClassName();
            }
        }
        return null;
    }


    public int getWaitIndex() {
        return mWaitIndex;
    }


    public int getFrameCount() {
        return mFrameCount;
    }


    public Bitmap[] getBitmaps() {
        return mBitmaps;
    }


    public boolean isEnable(Context cx){
        // With quick gestures on, the gesture counts as enabled only if it is supported or has a
        // wake/unlock action, the master smart-wake switch is open and its own key is checked.
        // Otherwise it needs feature support, its key under mKey open, and the intent's extra
        // switch, which counts as on when there is no intent.
        if (SmartWakeFeatureOption.AGN_TP_SMART_WAKE_QUICK_GESTURE) {
            return (mbFeatureOption || mbUnlock || mbWakeup) ?
                    (SmartWakeFeatureOption.isSmartWakeOpen(cx)
                            && SmartWakeFeatureOption.isChecked(
                            cx, SmartWakeFeatureOption.getGestureKey(mCharCode))) : false;
        } else {
            return mbFeatureOption ? (SmartWakeFeatureOption
                    .isSmartWakeKeyOpen(
                    cx, mKey) && (mIntent != null ? mIntent
                    .isExtraEnable(cx) : true)) : false;
        }
    }


    /**
     * Reads the first loaded frame, so the result is 0 before createBitmaps or after
     * destoryBitmaps.
     */
    public int getWidth() {
        for (int i = 0; i < mBitmaps.length; i++) {
            if (mBitmaps[i] != null) {
                return mBitmaps[i].getWidth();
            }
        }
        return 0;
    }


    public int getHeight() {
        for (int i = 0; i < mBitmaps.length; i++) {
            if (mBitmaps[i] != null) {
                return mBitmaps[i].getHeight();
            }
        }
        return 0;
    }


    /**
     * Returns quietly when no folder is set, but throws when the folder is not a directory.
     */
    public void createBitmaps() throws FileNotFoundException {
        if (mFolderName == null) {
            return;
        }

        String folderPath = PREFIX_PATH + mFolderName;
        File file = new File(folderPath);
        if (!file.isDirectory()) {
            Log.e(TAG, "path is not found = " + folderPath);
            throw new FileNotFoundException();
        }

        // The match is case-insensitive, so "A.PNG" is also listed.
        String[] fileNames = file.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.toLowerCase().endsWith(".png");
            }
        });

        /**
         * Sort the frames by name length first, then by name, so that
         * `2.png` comes before `10.png` when the anim is played.
         */
        Arrays.sort(fileNames, new Comparator<String>() {

            @Override
            public int compare(String lhs, String rhs) {
                if (lhs.length() < rhs.length()) {
                    return -1;
                } else if (lhs.length() > rhs.length()) {
                    return 1;
                } else {
                    return lhs.compareTo(rhs);
                }
            }

        });

        // Counts only slots filled on this call, including those whose decode returned null. For
        // example, 3 PNGs and a frame count of 5 load indices 0 to 2 and set mFrameCount to 3 on
        // the first call; later calls only fill slots still null and leave the count unchanged.
        int count = 0;
        for (int i = 0; i < fileNames.length
                && i < mFrameCount; i++) {
            File f = new File(folderPath + "/" + fileNames[i]);
            // A directory whose name ends in .png is skipped, but its index still advances, so
            // that slot stays null.
            if (!f.isDirectory() && mBitmaps[i] == null) {
                mBitmaps[i] = createBitmap(f);
                count++;
            }
        }

        if (!mbIsInitBitmaps) {
            mFrameCount = count;
            mbIsInitBitmaps = true;
        }

    }


    /**
     * Recycles and nulls each frame so that a later createBitmaps decodes it again; mFrameCount is
     * kept.
     */
    public void destoryBitmaps() {
        for (int i = 0; i < mBitmaps.length; i++) {
            if (mBitmaps[i] != null) {
                mBitmaps[i].recycle();
                mBitmaps[i] = null;
            }

        }
    }


    /**
     * Returns null when the file cannot be opened or decoded, logging the path for open and I/O
     * failures.
     */
    private Bitmap createBitmap(File file) {
        Bitmap bp = null;
        try {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(
                    file, ParcelFileDescriptor.MODE_READ_ONLY);
            bp = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(),
                    null, null);
            pfd.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "file is not found = " + file);
        } catch (IOException e) {
            Log.e(TAG, "file io wrong = " + file);
        }

        return bp;
    }

    /**
     * Takes the class name of the top activity in the most recent running task, or null when no
     * ActivityManager is available.
     */
    private String getTopActivity(Context cx) {
        ActivityManager activityManager = (ActivityManager) cx
                .getSystemService(Context.ACTIVITY_SERVICE);
        String activityTopName;
        if (null != activityManager) {
            activityTopName = activityManager.getRunningTasks(1)
                    .get(0).topActivity.getClassName();
        } else {
            activityTopName = null;
        }
        return activityTopName;
    }


    @Override
    public String toString() {
        String des = "mCharCode = " + mCharCode
                + ", mbWakeup = " + mbWakeup
                + ", mbUnlock = " + mbUnlock
                + ", mbAnimation = " + mbAnimation
                + ", mIntent = " + mIntent
                + ", mFrameCount = " + mFrameCount
                + ", mFolderName = " + mFolderName;
        return des;
    }

    /**
     * As an inner class it writes the enclosing object's intent and flags directly.
     */
    class GestureObserver extends ContentObserver {
        Context context;


        public GestureObserver(Handler handler, Context cx) {
            super(handler);
            context = cx;
        }


        @Override
        public void onChange(boolean selfChange) {
            // The intent is reloaded before update so that both reflect the same new setting.
            mIntent = SmartWakeFeatureOption.getLaunchedIntent(context, mCharCode);
            update(context);
        }

    }

}
