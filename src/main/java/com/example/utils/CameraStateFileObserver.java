/*
 * Watches the camera state in /proc/camera_states and drives scanner power from it. startWatching
 * starts a StateFileThread that reads the file's first character every 50 ms. On each change to
 * "0", "1" or "2" it sets the static CameraState and posts a command to the shared handler: "0"
 * posts power-on (state 1) after 200 ms, and "1" or "2" post power-off (state 2) at once. The
 * handler applies the command through DeviceManager and the AppContext flags, and stopWatching
 * clears the thread's run flag. StateFileObserver reacts to modify events on the file instead.
 */
package com.example.utils;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.config.PowerConfig;
import com.rscja.scanner.device.DeviceManager;
import com.rscja.scanner.util.FileUtils;
import com.rscja.scanner.util.Logger;

import java.io.File;

/**
 * 自定义文件监听器  1代表关机  0代表开机
 * 轮询读取文件内容，以此判断摄像头状态
 */
public class CameraStateFileObserver {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking, and the handler below
     * binds to the Looper of the thread that loads this class.
     */
    private static CameraStateFileObserver cameraStateFileObserver = new CameraStateFileObserver();

    private File file = new File("/proc/camera_states");

    /**
     * 摄像头状态  0为关，1为开，-1表示未初始化
     */
    public static int CameraState = -1;

    private String TAG = "CameraStateFileObserver";
    private CameraStateFileObserver.StateFileObserver stateFileObserver = null;

    /**
     * Non-null only while a polling thread is meant to run; startWatching and stopWatching use it
     * as their guard.
     */
    private CameraStateFileObserver.StateFileThread stateFileThread = null;

    public static CameraStateFileObserver getInstance() {
        return cameraStateFileObserver;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    //开机
                    Logger.d(TAG, "handler  AppConfig.ACTION_DEVICE_ON");
                    AppContext.cameraOpened = false;
                    AppContext.deviceOnTime = System.currentTimeMillis();
                    if (!PowerConfig.skipPowerOn) {
                        DeviceManager.getInstance().setDeviceState(AppContext.getContext(), 1);
                    }
                    break;
                case 2:
                    //关机
                    Logger.d(TAG, "handler  AppConfig.ACTION_DEVICE_OFF");
                    // Power-off here also sets cameraOpened, which CameraState instead sets in its
                    // callback before posting.
                    AppContext.cameraOpened = true;
                    DeviceManager.getInstance().setDeviceState(AppContext.getContext(), 2);

                    break;
            }
        }
    };

    /**
     * Returns only the first character, so "1\n" becomes "1". A null or one-character result from
     * FileUtils comes back unchanged, and callers ignore any value they do not test for.
     */
    public String readLCameraState() {
        String s = FileUtils.readFile(file.getAbsolutePath());
        if (s != null && s.length() > 1) {
            s = s.substring(0, 1);
        }
        return s;
    }

    /**
     * 定义文件监听器的实现类，用来监听单个文件
     */
    class StateFileObserver extends FileObserver {

        public StateFileObserver(@NonNull File file) {
            super(file);
        }

        @Override
        public void onEvent(int event, @Nullable String path) {
            // Masks off bits outside ALL_EVENTS so the switch can match the single event
            // constants.
            int code = event & FileObserver.ALL_EVENTS;
            Logger.d(TAG, "event = " + code + " path = " + path);
            switch (code) {
                case FileObserver.ACCESS:
                    Logger.d(TAG, "打开文件后读取文件的操作");
                    break;
                case FileObserver.ATTRIB:
                    Logger.d(TAG, "属性变化");
                    break;
                case FileObserver.CLOSE_NOWRITE:
                    Logger.d(TAG, "只读文件被关闭");
                    break;
                case FileObserver.CLOSE_WRITE:
                    Logger.d(TAG, "文件写入或编辑后关闭");
                    break;
                case FileObserver.CREATE:
                    Logger.d(TAG, "新建文件");
                    break;
                case FileObserver.DELETE:
                    Logger.d(TAG, "有删除文件");
                    break;
                case FileObserver.DELETE_SELF:
                    Logger.d(TAG, "监听的这个文件夹被删除");
                    break;
                case FileObserver.MODIFY:
                    Logger.d(TAG, "文件被修改");
                    // Only "1" acts here, calling DeviceManager directly without the handler or
                    // the AppContext flags; "0" is left to the polling thread.
                    String s = readLCameraState();
                    if ("1".equals(s)) {
                        //关机
                        DeviceManager.getInstance().setDeviceState(AppContext.getContext(), 2);
                    } else if ("0".equals(s)) {
                        //开机由 StateFileThread 处理
                    }
                    break;
                case FileObserver.MOVED_FROM:
                    Logger.d(TAG, "移出事件");
                    break;
                case FileObserver.MOVED_TO:
                    Logger.d(TAG, "移入事件");
                    break;
                case FileObserver.MOVE_SELF:
                    Logger.d(TAG, "监听的这个文件夹被移走");
                    break;
                case FileObserver.OPEN:
                    Logger.d(TAG, "文件被打开");
                    break;
                case FileObserver.ALL_EVENTS:
                    Logger.d(TAG, "全部操作");
                    break;
                default:
                    break;
            }
        }
    }


    class StateFileThread extends Thread {
        boolean isRuning = false;
        /**
         * Starts empty so the first valid read always counts as a change and applies the current
         * state at once.
         */
        String state = "";
        /**
         * Limits the value log to about once a second, while the loop itself polls every 50 ms.
         */
        long startTime = SystemClock.elapsedRealtime();

        public StateFileThread() {
            super();
            isRuning = true;

        }

        @Override
        public void run() {
            while (isRuning) {

                String s = readLCameraState();
                if (SystemClock.elapsedRealtime() - startTime > 1000) {
                    startTime = SystemClock.elapsedRealtime();
                    Logger.log(TAG, "camera_states =" + s);
                }

                if ("1".equals(s) || "0".equals(s) || "2".equals(s)) {
                    // Value unchanged: wait 50 ms and poll again, so each state is acted on once
                    // per change.
                    if (state.equals(s)) {
                        sleep(50);
                        continue;
                    }
                    Logger.log(TAG, "camera_states 有变化:" + s);
                    state = s;
                    if ("0".equals(s)) {
                        //开机
                        CameraState = 0;
                        handler.removeMessages(2);
                        handler.removeMessages(1);
                        // Cancelling both kinds keeps just the newest command. If "1" follows "0"
                        // within 200 ms, the delayed power-on is dropped and only power-off runs.
                        handler.sendMessageDelayed(handler.obtainMessage(1), 200);
                    } else if ("1".equals(s)) {
                        //关机
                        CameraState = 1;
                        handler.removeMessages(2);
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(2);
                    }else if("2".equals(s)){
                        //2 与关机逻辑相同
                        CameraState = 1;
                        // A "2" is handled exactly like "1": CameraState becomes 1 and power-off
                        // is sent at once.
                        handler.removeMessages(2);
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    // Unexpected or null content is also retried every 50 ms.
                    sleep(50);
                }
            }
        }

        public void sleep(int t) {
            try {
                // An interrupt is only printed and the loop keeps going; ending the loop takes
                // stopThread.
                Thread.sleep(t);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void stopThread() {
            isRuning = false;
        }
    }


    /**
     * 开始监听文件状态
     */
    public synchronized void startWatching() {
        // Starts at most one thread. If the file is missing nothing starts, and a later call can
        // try again.
        if (stateFileThread == null) {
            if (file.exists()) {
                //开始监听
                Logger.d(TAG, "开始监听文件:" + file.getAbsolutePath() + "  s=" + readLCameraState());
                stateFileThread = new CameraStateFileObserver.StateFileThread();  //创建监听文件线程的实例
                stateFileThread.start();
            }else{
                Logger.log(TAG,"文件不存在:" + file.getAbsolutePath() );
            }
        }
    }


    public synchronized void stopWatching() {
        if (stateFileThread != null) {
            Logger.log(TAG, "停止监听文件");
            // Only clears the run flag; the thread leaves its loop after its current read or 50 ms
            // sleep, and meanwhile a new startWatching may start a fresh thread.
            stateFileThread.stopThread();
            stateFileThread = null;
        }
    }

}
