/*
 * Watches the global setting "camera_on_off" and turns its value into a camera open or closed
 * state for the scanner. registerContentObserver must be called before onChange can fire, and
 * unRegisterContentObserver stops delivery. All three public methods log and return early when
 * context is null. On each change, cameraState first checks the master function switch from
 * ManageSharedData. When that switch is on, it records timing in shared AppContext fields and
 * calls BarcodeThreadManager.Start2DsoftThread with 2 on open or 1 on close.
 */
package com.rscja.scanner.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.Thread.BarcodeThreadManager;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

/**
 * 摄像头
 *
 */

public class CameraContentObserver extends ContentObserver {



    private String TAG = CameraContentObserver.class.getSimpleName();


    /**
     * Setting values for camera off and on; as final ints with constant initializers they can
     * serve as case labels in onChange.
     */
    private final int OFF = 0;
    private final int ON = 1;
    private Context context;
    public CameraContentObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        if(context == null){
            Debug.logI(TAG, "onChange ==> context==null!");
            return;
        }

        int CAMERA_STATE = Settings.Global.getInt(context.getContentResolver(), "camera_on_off", -1);
        Debug.logI(TAG, "CameraContentObserver  State=" + CAMERA_STATE);
        // -1 is the default returned when the setting is absent; values other than 0 and 1 match
        // no case and are ignored.
        if (CAMERA_STATE != -1) {
            switch (CAMERA_STATE) {
                case OFF:
                    cameraState(context, false);
                    break;
                case ON:
                    cameraState(context, true);
                    break;
            }
        }
    }

    public void registerContentObserver() {
        if (context == null) {
            Debug.logI(TAG, "registerContentObserver ==> context==null!");
            return;
        }

        // notifyForDescendants is true, so changes under this URI also reach onChange.
        Uri uri = Settings.Global.getUriFor("camera_on_off");
        //注册
        context.getContentResolver().registerContentObserver(uri, true, this);
    }

    public void unRegisterContentObserver() {
        if(context == null){
            Debug.logI(TAG, "unRegisterContentObserver ==> context==null!");
            return;
        }

        //反注册
        context.getContentResolver().unregisterContentObserver(this);
    }


    /**
     * 处理摄像头扫描
     * @param context
     * @param open (true:打开 ；false:关闭)
     */
    private void cameraState(Context context, boolean open) {
        // When the master switch is off, nothing is recorded, so the AppContext open and close
        // times keep their previous values.
        if(!ManageSharedData.getInstance().getFunction(context)){
            Debug.logI(TAG, "总开关处于关闭状态，直接返回!");
            return;
        }

        Long interval;
        if (open) {
            // Open state and open time are shared static fields; the close branch reads
            // lastOpenCamareTime to measure the interval.
            AppContext.isCameraOpen = true;
            AppContext.lastOpenCamareTime = System.currentTimeMillis();
            Debug.logI(TAG, "lastOpenCamareTime :" + AppContext.lastOpenCamareTime);

            BarcodeThreadManager.getInstance().Start2DsoftThread(context, 2);
        } else {
            AppContext.isCameraOpen = false;
            AppContext.lastCloseCamareTime = System.currentTimeMillis();
            //关闭摄像头时，如果上一次开启的时间和这一次关闭的时间间隔大于2000毫秒才执行上电操作
            interval = System.currentTimeMillis() - AppContext.lastOpenCamareTime;
            Debug.logI(TAG, "cameraState   camera_off---> 间隔" + interval);
            // Example: opened at 10000 ms and closed at 11500 gives 1500, so no call is made;
            // closed at 13000 gives 3000, so it waits and then calls with 1.
            if (interval > 2000) {
                try {
                    Debug.logI(TAG, "[onReceive] action  camera_off 延时 800.");
                    // Blocks the thread that delivers onChange for 800 ms before the call below;
                    // an interrupt is only printed and the call still happens.
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //关闭执行软解码线程
                BarcodeThreadManager.getInstance().Start2DsoftThread(context, 1);
            } else {
                Debug.logI(TAG, "cameraState  camera_off---> 与上一次关闭软解码的时间间隔小于2000毫秒不执行上电操作");
            }
        }
    }






}
