/*
 * Turns camera on/off events from a system service into power commands for the scanner device.
 * register looks up the "scanner_camera_switch" service and, if it is a SystemEventManager, hands
 * it the EventCallbacks binder, and unregister removes that same object. Each "camera_on_off"
 * event cancels any pending command and posts a new one to the handler. Type 1 posts power-off
 * (state 2) at once, and type 0 posts power-on (state 1) after TIME milliseconds. The handler then
 * updates the AppContext flags and calls DeviceManager.
 */
package com.example.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.config.PowerConfig;
import com.rscja.scanner.device.DeviceManager;
import com.rscja.scanner.util.Logger;

public class CameraState {

    /**
     * Delay in milliseconds before power-on, so a type 1 event that arrives within 200 ms can
     * still cancel it.
     */
    private final int TIME = 200;
    private String TAG = "cgq_CameraState";
    private static CameraState cameraState = null;
    //AIDL回调
    EventCallbacks eventCallback = null;
    Handler handler;
    public CameraState() {
        // Built with no Looper argument, so it binds to the Looper of the thread that first calls
        // getInstance, and that thread must have one.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 1:
                        //开机
                        Logger.d(TAG, "handler  AppConfig.ACTION_DEVICE_ON");
                        AppContext.cameraOpened = false;
                        AppContext.deviceOnTime = System.currentTimeMillis();
                        // Power-on can be skipped by configuration, but the open flag and
                        // deviceOnTime are still updated.
                        if (!PowerConfig.skipPowerOn) {
                            DeviceManager.getInstance().setDeviceState(AppContext.getContext(), 1);
                        }

                        break;
                    case 2:
                        //关机
                        Logger.d(TAG, "handler  AppConfig.ACTION_DEVICE_OFF");
                        DeviceManager.getInstance().setDeviceState(AppContext.getContext(), 2);
                        break;
                }
            }
        };

        eventCallback = new EventCallbacks();
    }

    /**
     * 单例
     *
     * @return CameraState
     */
    public static CameraState getInstance() {
        // Double-checked creation: the second null test inside the lock stops two threads from
        // both building an instance.
        if (cameraState == null) {
            synchronized (CameraState.class) {
                if (cameraState == null) {
                    cameraState = new CameraState();
                }
            }
        }
        return cameraState;
    }

    public void register(Context context) {
        Logger.log(TAG, "register");
        Object eventManager = context.getSystemService("scanner_camera_switch");
        Logger.log(TAG, "eventManager=" + eventManager);
        if (eventManager != null) {
             if (eventManager instanceof SystemEventManager) {
                 SystemEventManager systemEventManager = (SystemEventManager) eventManager;
                 // Registers the same eventCallback instance that unregister later passes back, so
                 // both calls must go through this one object.
                 systemEventManager.register(eventCallback);
             }
        } else {
            Logger.log(TAG, "register eventManager == null");
        }
        Logger.log(TAG, "register end");
    }

    public void unregister(Context context) {
        Logger.log(TAG, "unregister");
        Object eventManager = context.getSystemService("scanner_camera_switch");
        if (eventManager != null) {
            if (eventManager instanceof SystemEventManager) {
                SystemEventManager systemEventManager = (SystemEventManager) eventManager;
                systemEventManager.unregister(eventCallback);
            }
        } else {
            Logger.log(TAG, "unregister eventManager == null");
        }
    }

    class EventCallbacks extends IEventCallback.Stub {
        @Override
        public void onSystemEvent(int type, String event) {
            Logger.log(TAG, "value:|" + event + "| type:" + type);
            if ("camera_on_off".equals(event)) {
                // Only logged: the gap in milliseconds since the last type 1 event.
                Long l = System.currentTimeMillis() - AppContext.cameraOpenTime;
                Logger.d(TAG, "cameraState  camera_off---> 距离上一次打开摄像头间隔:" + l);
                if (type == 0) {
                    //开机
                    handler.removeMessages(2);
                    handler.removeMessages(1);
                    handler.sendMessageDelayed(handler.obtainMessage(1), TIME);
                    if (!PowerConfig.skipPowerOn) {
                        Logger.d(TAG, "2d   延时" + TIME + "毫秒再上电" + handler);
                    }
                } else if (type == 1) {
                    AppContext.cameraOpened = true;
                    AppContext.cameraOpenTime = System.currentTimeMillis();
                    //关机
                    handler.removeMessages(2);
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }
}
