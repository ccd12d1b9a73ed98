/*
 * Drives an ISO 14443B RFID reader through one shared instance. Each start call records the scan
 * parameters through the base class and launches a new worker thread. That worker powers the
 * reader on, powers it off, or reads a card UID, depending on the action code. A read powers the
 * module on if it is not already on, then either forwards the UID bytes or reports a failure;
 * three failures in a row power the module off for a 200 ms pause. The reader handle lives on the
 * instance, while the run flag, completion time and failure counter are static fields shared with
 * callers.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.deviceapi.RFIDWithISO14443B;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.utils.Debug;

class RFID_14443BThread extends BaseThread {
    private String TAG = "RFID_14443BThread";
    /**
     * Counts consecutive failed reads across all workers of this class; it returns to zero after a
     * successful read and after the power-off at three failures.
     */
    private static int errorCount = 0;

    public static boolean isRuning = false; //正在执行任务标志
    /**
     * Stamped in milliseconds at the end of every worker run, for power-on and power-off as well
     * as reads.
     */
    public static long completeScanTime; //上次完成扫描的时间
    public static int minInterv = 100; //最小扫描间隔
    private RFIDWithISO14443B rfidWithISO14443B = null;

    RFID_14443BThread() {
    }

    private static RFID_14443BThread rfid_14443BThread;

    /**
     * Builds the instance on first call and returns that same object on every later call.
     */
    public static RFID_14443BThread getInstance() {
        if (rfid_14443BThread == null) {
            rfid_14443BThread = new RFID_14443BThread();
        }
        return rfid_14443BThread;
    }


    /**
     * Each call starts its own worker without waiting for earlier ones, so the synchronized
     * modifier covers only parameter setup and launch.
     */
    public synchronized void StartRFID14443B(Context ctx, int Action) {
        setScanParameter(ctx, Action);

        Debug.logI(TAG, "开启RFID_14443B读卡线程 StartRFID_14443B()");
        new RFIDThread(Action).start();
    }

    private class RFIDThread extends Thread {
        int Action;

        private RFIDThread(int Action) {
            this.Action = Action;
            // The handle is fetched once and kept on the outer instance; if getInstance throws, it
            // stays null, and init, free and read then report failure.
            if (rfidWithISO14443B == null) {
                try {
                    rfidWithISO14443B = RFIDWithISO14443B.getInstance();
                } catch (ConfigurationException e) {
                    Debug.logI(TAG, "获取RFID_14443B实例出现异常");
                }
            }
        }

        @Override
        public void run() {
            Debug.logI(TAG, "RFID_14443BThread run");

            // 3: 读卡, 2: 下电, 1: 上电
            switch (Action) {
                case 3:
                    // Raised only for a read; power-on and power-off runs still clear it at the
                    // end.
                    isRuning = true;
                    Debug.logI(TAG, "RFID_14443B读卡");
                    // The result is ignored: if power-on fails, the read below yields null and
                    // counts as a failure.
                    rfidInit();
                    byte[] bytes = rfidReadID();
                    if (bytes == null || bytes.length <= 0) {
                        errorCount++;
                        failNotify(Module.RFID_14443B);
                    } else {
                        sendDataToTarget(bytes, Module.RFID_14443B, null, null);
                        errorCount = 0;
                    }

                    // Example: three null reads move errorCount through 1, 2, 3; the third powers
                    // the module off, resets the count to 0 and sleeps 200 ms, and the next read
                    // powers the module on again through rfidInit.
                    if (errorCount >= 3) {
                        Debug.logI(TAG, "失败3次重新断电!");
                        errorCount = 0;
                        rfidFree();
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    rfidFree();
                    break;
                case 1:
                    rfidInit();
                    break;
            }
            // Also runs for an action code that matches no case.
            completeScanTime = System.currentTimeMillis();
            isRuning = false;
        }
    }


    /**
     * Returns true if the module was already powered or init succeeds, and false if the handle is
     * null.
     */
    private boolean rfidInit() {
        Debug.logI(TAG, "RFID_14443B 初始化");
        boolean result = false;
        if (rfidWithISO14443B != null) {
            if (rfidWithISO14443B.isPowerOn()) {
                Debug.logI(TAG, "14443B 已经上电！");
                result = true;
            } else {
                boolean ret = rfidWithISO14443B.init();
                if (ret) {
                    result = true;
                    Debug.logI(TAG, "RFID_14443B 初始化成功！");
                }
            }
        }

        if (!result) {
            Debug.logI(TAG, "RFID_14443B 初始化失败");
        }
        return result;
    }

    /**
     * Calls free whatever the power state; returns false if the handle is null or free fails.
     */
    private boolean rfidFree() {
        Debug.logI(TAG, "RFID_14443B 下电");
        boolean result = false;
        if (rfidWithISO14443B != null) {
            boolean ret = rfidWithISO14443B.free();
            if (ret) {
                result = true;
                Debug.logI(TAG, "RFID_14443B 下电成功！");
            }
        }

        if (!result) {
            Debug.logI(TAG, "RFID_14443B 下电失败");
        }
        return result;
    }


    /**
     * Exceptions from getUIDBytes are discarded, and an empty array becomes null so that the
     * caller needs only one check.
     */
    private byte[] rfidReadID() {
        byte[] result = null;
        try {
            if (rfidWithISO14443B != null) {
                result = rfidWithISO14443B.getUIDBytes();
            }
        } catch (Exception e) {
        }

        if (result == null || result.length == 0) {
            Debug.logI(TAG, "RFID_14443B 读取数据为null！");
            return null;
        }
        return result;
    }

}
