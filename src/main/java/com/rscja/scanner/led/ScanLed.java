/*
 * Base for scanner LED drivers that turns one flash into an on() call followed by a timed off() on
 * a java.util.Timer. Subclasses supply on() and off(). init must run first to create the timer and
 * store the context, and free cancels the timer. blink rate-limits flashes with lastTime, so calls
 * that arrive too soon after the previous flash are dropped rather than queued.
 */
package com.rscja.scanner.led;

import android.content.Context;
import android.os.SystemClock;

import com.rscja.utility.LogUtility;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 扫描头LED指示灯
 */
public abstract class ScanLed {
    /**
     * Static and shared by all subclasses; C6000_6762_ScanLed logs under this tag.
     */
    protected static String TAG = "ScanLed";
    private Timer mTimer = null;
    /**
     * Set at construction, so a blink within lightTime + interval ms of creating the object is
     * ignored.
     */
    private long lastTime = SystemClock.uptimeMillis();
    protected android.content.Context context = null;

    /**
     * 初始化方法
     * @param context
     */
    public void init(android.content.Context context) {
        mTimer = new Timer();
        this.context=context;
        // Schedules one OffTask 100 ms later, which forces the LED off shortly after init whatever
        // state it was in.
        if (mTimer != null)
            mTimer.schedule(new OffTask(), 100);
    }

    /**
     * After this, mTimer is null, so blink still calls on() but schedules no OffTask; init has to
     * run again first.
     */
    public void free() {
        off();
        if (mTimer != null)
            mTimer.cancel();
        mTimer = null;
    }

    /**
     * 闪烁扫描头的PWM灯led
     */
    public void blink() {
        // These defaults give a 100 ms flash and at least 150 ms from one flash start to the next.
        int lightTime = 100;
        int interval = 50;
        blink(lightTime, interval);
    }

    /**
     * 以lightTime长度闪一次, 两次闪之间至少相隔 lightTime + interval
     * 注意：两次闪的最小间隔为100mS = lightTime + interval
     *
     * @param lightTime 闪烁时长
     * @param interval  间隔时间
     */
    public void blink(int lightTime, int interval) {
        LogUtility.myLogInfo(TAG, String.format("blink(int lightTime=%d, int interval=%d)", lightTime, interval));
        // Both values are raised to at least 50 ms, so the minimum spacing is 100 ms; blink(30,
        // 20), for example, runs as blink(50, 50).
        if (interval < 50) {
            interval = 50;
        }
        if (lightTime < 50) {
            lightTime = 50;
        }
        int i = lightTime + interval;
        // uptimeMillis does not jump when the wall clock changes. If the last flash began 80 ms
        // ago and i is 100, this call returns without lighting.
        if (SystemClock.uptimeMillis() - lastTime < i) {
            LogUtility.myLogInfo(TAG, "blink==>还么有达到间隔时间直接返回");
            return;
        }
        on();
        // Records when this flash started, so spacing is measured from start to start.
        lastTime = SystemClock.uptimeMillis();
        // OffTask runs on the Timer's own background thread, so off() is called from a different
        // thread than on().
        if (mTimer != null)
            mTimer.schedule(new OffTask(), lightTime);
    }

    /**
     * 打开LED
     */
    public abstract void on();

    /**
     * 关闭LED
     */
    public abstract void off();

    /**
     * One-shot task; cancel() discards only this task and leaves the shared Timer usable for later
     * flashes.
     */
    private class OffTask extends TimerTask {
        @Override
        public void run() {
            LogUtility.myLogInfo(TAG, "OffTask==>off");
            off();//关闭扫描头发光头led
            cancel();
        }
    }

}
