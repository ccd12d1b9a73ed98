/*
 * Drives an ISO 15693 RFID reader through one shared instance. Each start call records the scan
 * parameters through the base class and starts a new worker thread. That worker powers the reader
 * on, powers it off, or runs an inventory and takes the tag ID bytes, depending on the action
 * code. Tag IDs go to the base class's delivery method; failures go to its fail notice. Three
 * failures in a row power the module off and pause it for 200 ms. The reader handle belongs to the
 * instance, while the run flag, completion time and failure counter are static and shared with
 * callers.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.deviceapi.RFIDWithISO15693;
import com.rscja.deviceapi.entity.ISO15693Entity;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.utils.Debug;

class RFID_15693Thread extends BaseThread {
    private String TAG = "RFID_15693AThread";
    /**
     * Counts consecutive failed reads; it is static to this class, so it is separate from the
     * 14443B counter.
     */
    private static int errorCount = 0;

    public static boolean isRuning = false; //正在执行任务标志
    public static long completeScanTime; //上次完成扫描的时间
    public static int minInterv = 100; //最小扫描间隔

    private RFID_15693Thread() {
    }

    private static RFID_15693Thread rfid_15693AThread;

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static RFID_15693Thread getInstance() {
        if (rfid_15693AThread == null) {
            rfid_15693AThread = new RFID_15693Thread();
        }
        return rfid_15693AThread;
    }

    private RFIDWithISO15693 rfidWithISO15693 = null;

    /**
     * Every call starts an independent worker, so two quick calls can run reader operations at the
     * same time.
     */
    public synchronized void StartRFID_15693(Context ctx, int Action) {
        setScanParameter(ctx, Action);

        Debug.logI(TAG, "开启RFID读卡线程 StartRFID()");
        new RFIDThread(Action).start();
    }

    private class RFIDThread extends Thread {
        int Action;

        private RFIDThread(int Action) {
            this.Action = Action;
            // Fetched only while the handle is null; a ConfigurationException leaves it null, and
            // later init, free and inventory calls then fail quietly.
            if (rfidWithISO15693 == null) {
                try {
                    rfidWithISO15693 = RFIDWithISO15693.getInstance();
                } catch (ConfigurationException e) {
                    Debug.logI(TAG, "获取RFID实例出现异常");
                }
            }
        }

        @Override
        public void run() {
            Debug.logI(TAG, "RFID_14443AThread run");

            // 3: 读卡, 2: 下电, 1: 上电
            switch (Action) {
                case 3:
                    isRuning = true;
                    Debug.logI(TAG, "RFID_15693读卡");
                    // The power-on result is not checked; a failed init shows up as a null read
                    // below.
                    rfidInit();
                    byte[] bytes = rfidReadID();
                    if (bytes == null || bytes.length <= 0) {
                        errorCount++;
                        failNotify(Module.RFID_15693);
                    } else {
                        // Resetting before delivery means a later failure starts counting again
                        // from 1.
                        errorCount = 0;
                        sendDataToTarget(bytes, Module.RFID_15693, null, null);
                    }

                    // Example: failures bring the count to 1, 2, then 3, which triggers power-off,
                    // a reset to 0 and a 200 ms sleep; the next read powers the module on again.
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
            // Stamped for every action, including codes that match no case.
            completeScanTime = System.currentTimeMillis();
            isRuning = false;
        }
    }


    private boolean rfidInit() {
        Debug.logI(TAG, "RFID_15693 初始化");
        boolean result = false;
        if (rfidWithISO15693 != null) {
            // An already powered module counts as success without calling init again.
            if (rfidWithISO15693.isPowerOn()) {
                Debug.logI(TAG, "15693 已经上电！");
                result = true;
            } else {
                boolean ret = rfidWithISO15693.init();
                if (ret) {
                    result = true;
                    Debug.logI(TAG, "RFID_15693 初始化成功！");
                }
            }
        }

        if (!result) {
            Debug.logI(TAG, "RFID_15693 初始化失败");
        }
        return result;
    }

    /**
     * Returns false when the handle is null or free reports failure.
     */
    private boolean rfidFree() {
        Debug.logI(TAG, "RFID_15693 下电");
        boolean result = false;
        if (rfidWithISO15693 != null) {
            boolean ret = rfidWithISO15693.free();
            if (ret) {
                result = true;
                Debug.logI(TAG, "RFID_15693 下电成功！");
            }
        }

        if (!result) {
            Debug.logI(TAG, "RFID_15693 下电失败");
        }
        return result;
    }


    /**
     * Exceptions from inventory are discarded; a null entity gives null, otherwise its ID bytes
     * are returned unchecked, and the caller's length test still counts an empty array as a
     * failure.
     */
    private byte[] rfidReadID() {
        ISO15693Entity rfidEntity = null;
        try {
            if (rfidWithISO15693 != null) {
                rfidEntity = rfidWithISO15693.inventory();
            }
        } catch (Exception e) {
        }

        if (rfidEntity == null) {
            Debug.logI(TAG, "RFID_15693 读取数据为null！");
            return null;
        }
        return rfidEntity.getIdBytes();
    }
}
