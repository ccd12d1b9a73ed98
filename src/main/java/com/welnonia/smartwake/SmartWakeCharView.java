/*
 * Plays a centred frame animation from the bitmaps of SmartWakeCharDatas on a black full-screen
 * view, paced by a Handler that posts itself a tick every 50 ms. The first onDraw only starts a
 * wait loop of MSG_WAIT_SCREENON ticks, which ends once onScreenTurnedOn has been called and at
 * least four ticks have passed. After that, each onDraw draws mFrameIndex and posts MSG_UPDATE,
 * which advances the frame and invalidates, pauses at the wait index for WAIT_COUNT extra ticks,
 * and posts MSG_FINISH at the last frame. A screen-off broadcast hides the view and finishes it at
 * once.
 */
package com.welnonia.smartwake;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileNotFoundException;

public class SmartWakeCharView extends View {

    public static final String TAG = "SmartWakeCharView";

    /**
     * Minimum number of MSG_WAIT_SCREENON ticks before playback, even when the screen is reported
     * on sooner.
     */
    private static final int SCREENON_TICKS = 4;

    private static final int KEYGUARD_TICKS = 4;

    /**
     * The MSG_WAIT counter runs from 0 up to this value, so the hold at the wait frame lasts 21
     * ticks, about 1050 ms.
     */
    private static final int WAIT_COUNT = 20;

    private static final int MSG_WAIT_SCREENON = 1;

    private static final int MSG_UPDATE = 2;

    private static final int MSG_FINISH = 3;

    private static final int MSG_WAIT = 4;

    private static final int MSG_HIDDEN = 5;

    /**
     * Delay in milliseconds used for every delayed message, so one tick is 50 ms.
     */
    private static final int MSG_DELAY = 50;

    private SmartWakeCharDatas mCharDatas;

    private int mWidth;

    private int mHeight;

    private int mFrameIndex;

    private boolean mFinised;

    private Callback mCallback;

    private boolean mWaitScreenOn;

    private int mWaitScreenOnIndex;

    private int mWaitActivityIndex;

    /**
     * Set once the hold at the wait frame is over, so that frame is held only once per init.
     */
    private boolean mWaitCompleted;

    /**
     * Reset on each waiting onDraw and used only to log how long the wait lasted.
     */
    private long mWaitScreenOnStartRealTime;

    public interface Callback {
        public void onFinish();

        public void onPreDone();
        
        public void onAttached();
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_WAIT_SCREENON) {
                mWaitScreenOnIndex++;
                if (!isWaitScreenOn()) {
                    Log.i(TAG, "wait screen on to play animation after "
                            + (SystemClock.elapsedRealtime() - mWaitScreenOnStartRealTime) + " ms, "
                            + "mWaitScreenOnIndex = " + mWaitScreenOnIndex);
                    invalidate();
                }else {
                    removeMessages(MSG_WAIT_SCREENON);
                    // Removing any pending tick before reposting keeps a single wait loop alive.
                    // The loop reposts without invalidating until the wait ends; only then is
                    // onDraw called again.
                    sendEmptyMessageDelayed(MSG_WAIT_SCREENON, MSG_DELAY);
                }
            } else if (msg.what == MSG_UPDATE) {
                // Finishing here means the last frame is drawn once and never advanced past. An
                // empty sequence finishes on its first update.
                if ((mFrameIndex == mCharDatas.getFrameCount() - 1)
                        || mCharDatas.getFrameCount() == 0) {
                    this.sendEmptyMessage(MSG_FINISH);
                } else {
                    if (mFrameIndex == mCharDatas.getFrameCount() - 1) {
                        mFrameIndex = 0;
                    }
                    // Hold on the wait frame until the wait ticks have run out
                    if (mFrameIndex == mCharDatas.getWaitIndex() && !mWaitCompleted) {
                        // The frame index is not advanced; MSG_WAIT counts the ticks and then
                        // posts MSG_UPDATE again, which moves past this frame now that
                        // mWaitCompleted is true.
                        sendEmptyMessageDelayed(MSG_WAIT, MSG_DELAY);
                        return;
                    }
                    mFrameIndex++;
                    invalidate();
                }
            } else if (msg.what == MSG_FINISH) {
                if (mCallback != null) {
                    mCallback.onFinish();
                }
                mFinised = true;
            } else if (msg.what == MSG_WAIT) {
                removeMessages(MSG_WAIT);
                
                // Example: the counter starts at 0, is incremented on each of 20 ticks, and on the
                // 21st tick it equals 20 and playback resumes.
                if (mWaitActivityIndex == WAIT_COUNT) {
                    mWaitCompleted = true;
                    sendEmptyMessageDelayed(MSG_UPDATE, MSG_DELAY);
                } else {
                    mWaitActivityIndex++;
                    sendEmptyMessageDelayed(MSG_WAIT, MSG_DELAY);
                }
            } else if (msg.what == MSG_HIDDEN) {
                // The view is hidden before it is reported finished, so onFinish sees it already
                // invisible.
                SmartWakeCharView.this.setVisibility(View.INVISIBLE);
                sendEmptyMessage(MSG_FINISH);
            }
            super.handleMessage(msg);
        };
    };

    private BroadcastReceiver mSmartWakeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // Sent through the handler so that hiding and finishing run on the handler's
                // thread in order with the animation messages.
                mHandler.sendEmptyMessage(MSG_HIDDEN);
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // do nothing now
            }
        };
    };

    public SmartWakeCharView(Context context) {
        super(context);
    }

    public SmartWakeCharView(Context context, SmartWakeCharDatas charDatas) {
        super(context);
        mCharDatas = charDatas;
        init();
    }

    /**
     * Resets all playback state, so calling it again through setCharDatas restarts from the
     * screen-on wait. If the bitmaps cannot be created, the width and height keep their earlier
     * values.
     */
    private void init() {
        mFinised = false;
        mFrameIndex = 0;
        mWaitScreenOn = true;
        mWaitScreenOnIndex = 0;
        mWaitActivityIndex = 0;
        mWaitCompleted = false;
        
        try {
            mCharDatas.createBitmaps();
            mWidth = mCharDatas.getWidth();
            mHeight = mCharDatas.getHeight();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "path not found");
        }
        setBackgroundColor(Color.BLACK);
        setVisibility(View.VISIBLE);
    }

    public void setCharDatas(SmartWakeCharDatas charDatas) {
        mCharDatas = charDatas;
        init();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public boolean isFinished() {
        return mFinised;
    }

    public void setFinished(boolean finished) {
        mFinised = finished;
    }

    /**
     * Clearing every message type stops all pending ticks, so no further frame advance or onFinish
     * happens after this call.
     */
    public void removeCallback() {
        mCallback = null;
        mHandler.removeMessages(MSG_WAIT_SCREENON);
        mHandler.removeMessages(MSG_UPDATE);
        mHandler.removeMessages(MSG_FINISH);
        mHandler.removeMessages(MSG_WAIT);
        mHandler.removeMessages(MSG_HIDDEN);
    }

    public void onScreenTurnedOn() {
        // Playback can still wait after this call until mWaitScreenOnIndex reaches SCREENON_TICKS.
        mWaitScreenOn = false;
    }

    private boolean isWaitScreenOn() {
        // Example: if the screen turns on after two ticks, this stays true until the fourth tick.
        return mWaitScreenOn || mWaitScreenOnIndex < SCREENON_TICKS;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // The receiver is registered here and unregistered in onDetachedFromWindow, so it stays
        // registered only while the view is attached.
        getContext().registerReceiver(mSmartWakeReceiver, intentFilter);
        if (mCallback != null) {
            mCallback.onPreDone();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(mSmartWakeReceiver);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (isWaitScreenOn()) {
            mHandler.sendEmptyMessageDelayed(MSG_WAIT_SCREENON, MSG_DELAY);
            // The index is zero only before the first wait tick, so onAttached fires once per
            // wait.
            if (mWaitScreenOnIndex == 0) {
                if (mCallback != null) {
                    mCallback.onAttached();
                }
            }
            Log.i(TAG, "wait screen on.");
            mWaitScreenOnStartRealTime = SystemClock.elapsedRealtime();
        } else {
            // mFrameIndex must stay below the bitmap count; MSG_UPDATE finishes at the last index
            // before it can run past. With no bitmaps nothing is drawn and MSG_UPDATE finishes.
            Bitmap[] bitmaps = mCharDatas.getBitmaps();
            Bitmap bitmap = mFrameIndex < bitmaps.length ? bitmaps[mFrameIndex] : null;
            Log.i(TAG, "frame index = " + mFrameIndex);
            canvas.save();
            if (bitmap != null) {
                // Integer division centres the bitmap; for example, a 1080 wide view and a 600
                // wide frame give x = 240.
                canvas.drawBitmap(bitmap, (viewWidth - mWidth) / 2, (viewHeight - mHeight) / 2, null);
            }
            canvas.restore();
            // Each drawn frame schedules the next update, so frames keep running only while onDraw
            // is reached through invalidate.
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE, MSG_DELAY);
        }
    }

    private String getTopActivity() {
        String topActivity = null;
        ActivityManager activityManager = (ActivityManager)getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
            topActivity = runningTaskInfo.topActivity.getClassName();
        }
        return topActivity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported as unhandled without being passed to the view's own touch
        // handling.
        return false;
    }
}
