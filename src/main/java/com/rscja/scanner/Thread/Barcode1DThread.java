/*
 * Drives a 1D barcode module from one background worker. StartBarcode lazily creates the worker
 * and hands it an action code (1 powers on, 2 powers off, 3 scans). The worker takes the code from
 * a one-slot pending field under objLock and runs it in waitScanBarcode. A scan reads once or,
 * when the BarcodeContinuousScan setting is on, loops until the static Scaning flag drops; a
 * watchdog thread can end that loop on timeout. stopBarcodeScan works from the caller's thread,
 * stopping the module and clearing Scaning directly; each read goes to sendDataToTarget, or to
 * failNotify when nothing was read.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.deviceapi.Barcode1D;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

import java.util.Arrays;

public class Barcode1DThread extends BaseThread {

    /**
     * Lazily created singleton returned by getInstance.
     */
    private static Barcode1DThread barcode1DThread = null;
    /**
     * Start of the continuous-scan timeout window; the watchdog sets it when it starts and each
     * successful read resets it, so the timeout counts from the last hit.
     */
    private static long continuousBeginTim = System.currentTimeMillis();
    /**
     * True while scan() runs; clearing it from stopBarcodeScan or the watchdog ends the continuous
     * loop after its current read.
     */
    public static boolean Scaning = false;
    public static boolean isContinuous = false;//true表示连续扫描
    /**
     * One worker shared by all callers, created on the first StartBarcode call and not replaced
     * afterwards.
     */
    private static BarcodeThread barcodeThread = null;
    private String TAG = "Barcode1DThread";
    public static int minInterv = 0;
    /**
     * Time in milliseconds when the last scan, or the watchdog's stop, finished.
     */
    public static long completeScanTime;

    /**
     * 构造方法
     */
    private Barcode1DThread() {
        Debug.logI(TAG, "barcode2D instance");
    }

    /**
     * 获取单例
     */
    public static Barcode1DThread getInstance() {
        if (barcode1DThread == null) {
            barcode1DThread = new Barcode1DThread();
        }
        return barcode1DThread;
    }

    /**
     * Passes the action to setScanParameter first, then hands it to the worker; it returns without
     * waiting for the action to run.
     */
    public synchronized void StartBarcode(Context context, int action) {
        setScanParameter(context, action);
        if (barcodeThread == null) {
            Debug.logI(TAG, "实例化线程 BarcodeThread()");
            barcodeThread = new BarcodeThread();
            barcodeThread.start();
            //等待线程启动
            try {
                // Gives the new thread time to start before being notified; an action sent earlier
                // is kept pending until the worker picks it up.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Debug.logI(TAG, "StartBarcode  action=" + action);
        // If an earlier action is still pending, this one replaces it, so calling with 1 and then
        // 3 before the worker wakes runs only 3.
        barcodeThread.activationThread(action);
    }

    /**
     * Runs on the caller's thread rather than the worker, so it can end a scan the worker is
     * blocked in; code 4 goes only to setScanParameter and has no case in waitScanBarcode.
     */
    public synchronized void stopBarcodeScan(Context context) {
        //停止扫描
        setScanParameter(context, 4);
        if (barcodeThread != null) {
            Debug.logI(TAG, "停止条码扫描");
            barcodeThread.stopScanBarcode();
        }
    }

    /**
     * 线程类
     * 这个内部类是主要的处理线程
     *
     */
    private class BarcodeThread extends Thread {

        private boolean isRuning = true;
        private Object objLock = new Object();
        /**
         * Paces continuous reads: scan() waits on it after a hit and the watchdog notifies it to
         * cut that wait short.
         */
        private Object objContinuousLock = new Object();
        /**
         * Action being executed now; pendingAction is the one-slot hand-off from activationThread,
         * with 0 meaning nothing queued.
         */
        private int Action = 0;
        private int pendingAction = 0;
        private Barcode1D barcode = null;

        //线程执行体
        @Override
        public void run() {
            Debug.logI(TAG, "barcode1D run");
            while (isRuning) {
                // Keeps retrying Barcode1D.getInstance on each loop while it fails, so barcode may
                // still be null when an action arrives.
                if (barcode == null) {
                    try {
                        barcode = Barcode1D.getInstance();
                    } catch (ConfigurationException e) {
                        e.printStackTrace();
                    }
                }
                synchronized (objLock) {
                    try {
                        // Sleeps until activationThread leaves a pending action; an
                        // InterruptedException also wakes it, and then any pending action runs.
                        while (pendingAction == 0) {
                            objLock.wait(Long.MAX_VALUE);
                        }
                    } catch (InterruptedException e) {
                    }
                    // Copies and clears the slot while still holding the lock, so a request
                    // arriving during the action is kept for the next loop.
                    Action = pendingAction;
                    pendingAction = 0;
                }
                Debug.logI(TAG, "waitScanBarcode......");
                waitScanBarcode();
            }
        }

        /**
         * 等待扫描
         */
        private void waitScanBarcode() {
            // Without a module the request is dropped, not kept for later.
            if (barcode == null) {
                Action = 0;
                return;
            }
            //根据Action进行不同操作
            switch (Action) {
                case 3://开始扫描
                    scan();
                    break;
                case 1://上电1D
                    // Returns early when already powered, so the timeout setting is applied only
                    // on an actual power-up.
                    if (barcode.isPowerOn()) {
                        Debug.logI(TAG, "1D已经上电");
                        return;
                    }
                    barcode1D_on();
                    int scanTimeOut = ManageSharedData.getInstance().
                            getSettingParameter_Int(mContext, "ScanTimeOut");
                    // The setting is in seconds: 5 becomes setTimeOut(5000); zero or negative
                    // leaves the module's timeout unchanged.
                    if (scanTimeOut > 0) {
                        Debug.logI(TAG, "设置1D超时时间:" + scanTimeOut);
                        barcode.setTimeOut(scanTimeOut * 1000);
                    }
                    Debug.logI(TAG, "barcode1D open");
                    break;
                case 2://下电1D
                    barcode1D_off();
                    break;
            }
            //置0
            Action = 0;
        }

        /**
         * 1D上电
         */
        private boolean barcode1D_on() {
            // Callers here ignore the result; scan() sleeps 500 ms after powering up instead.
            boolean isOk = barcode.open();
            Debug.logI(TAG, "barcode1D open");
            return isOk;
        }

        /**
         * 1D下电
         */
        private boolean barcode1D_off() {
            boolean isOk = barcode.close();
            Debug.logI(TAG, "barcode1D close");
            return isOk;
        }

        /**
         * 激活线程(线程刚创建之后是出于等待状态,
         * 如果有外界创建要求可以使用该方法激活线程开始操作)
         *
         * @param action 表示你所请求的操作
         */
        public void activationThread(int action) {
            Debug.logI(TAG, "barcode1D activationThread");
            // The action is left pending under the lock, so the worker picks it up when it next waits.
            synchronized (objLock) {
                pendingAction = action;
                objLock.notifyAll();
            }
        }

        /**
         * 停止扫描
         */
        public void stopScanBarcode() {
            Debug.logI(TAG, "barcode1D Stop Scan");
            // Skips the module call if the worker never got a Barcode1D instance.
            if (barcode != null) {
                barcode.stopScan();
            }
            Scaning = false;
        }

        /**
         * 扫描操作
         */
        private void scan() {
            // The mode is read from settings on every scan action, so a change applies from the
            // next scan.
            boolean isCon = ManageSharedData.getInstance().
                    getSettingParameter_Boolean(mContext, "BarcodeContinuousScan");
            if (isCon)//连续扫描
            {
                Debug.logI(TAG, "barcode1D  连续扫描scan()");
                Scaning = true;
                isContinuous = true;
                beginScanBroadcast();
                if (!barcode.isPowerOn()) {
                    Debug.logI(TAG, "barcode1D  没有上电，1D上电 barcode.open()");
                    barcode1D_on();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Started only after power-up, so the 500 ms power-up wait does not count toward
                // the timeout.
                checkTimeOut();
                // A failed read sends a failure notice and loops again with no pause; only a hit
                // waits out the interval.
                while (Scaning) {
                    Debug.logI(TAG, "继续连续扫描");
                    byte[] barecode = barcode.scanBarcode();
                    sendData(barecode);
                    if (barecode != null && barecode.length > 0) {
                        continuousBeginTim = System.currentTimeMillis();
                        synchronized (objContinuousLock) {
                            int time = ManageSharedData.getInstance().getContinuousIntervalTime(mContext);
                            Debug.logI(TAG, "等待时间:" + time);
                            try {
                                // With an interval of 300 the thread waits up to 300 ms before the
                                // next read; the watchdog's notifyAll ends the wait early, and 0
                                // or less reads again at once.
                                if (time > 0) objContinuousLock.wait(time);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                Debug.logI(TAG, "barcode1D scan 连续扫描结束2!");
                endScanBroadcast();
                completeScanTime = System.currentTimeMillis();
                Scaning = false;
            } else {//单次扫描
                Debug.logI(TAG, "barcode1D 单次扫描 scan()");
                Scaning = true;
                isContinuous = false;
                beginScanBroadcast();
                if (!barcode.isPowerOn()) {
                    Debug.logI(TAG, "barcode1D  没有上电，1D上电 barcode.open()");
                    barcode1D_on();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                byte[] barecode = barcode.scanBarcode();
                sendData(barecode);
                completeScanTime = System.currentTimeMillis();
                Scaning = false;
                endScanBroadcast();
                // Only the single-read path makes this call; the continuous path never touches
                // these settings.
                if (!ManageSharedData.getInstance().getFunction(mContext)) {
                    ManageSharedData.getInstance().setFunctionEx(mContext, true, true);
                }
            }
        }

        /**
         * Watchdog on its own thread that checks once a second, so with a timeout setting of 10
         * the scan stops between 10 and about 11 seconds after the last hit.
         */
        private void checkTimeOut() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    continuousBeginTim = System.currentTimeMillis();
                    // If getContinuous returns false the loop is skipped and the scan stops at
                    // once, even though the mode was chosen from BarcodeContinuousScan.
                    while (Scaning && ManageSharedData.getInstance().getContinuous(mContext)) {
                        // The setting is in seconds and is read again on every check.
                        long timeOut = ManageSharedData.getInstance().getContinuousTimeOut(mContext) * 1000;
                        if (System.currentTimeMillis() - continuousBeginTim <= timeOut) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Debug.logI(TAG, "连续扫描超时直接返回！timeOut=" + timeOut);
                            break;
                        }
                    }
                    Debug.logI(TAG, "barcode1D checkTimeOut 连续扫描结束!");
                    // Also reached when stopBarcodeScan already cleared Scaning, so stopScan can
                    // run twice; the notify wakes scan() if it is waiting out an interval.
                    Scaning = false;
                    barcode.stopScan();
                    completeScanTime = System.currentTimeMillis();
                    synchronized (objContinuousLock) {
                        objContinuousLock.notifyAll();
                    }
                }
            }).start();
        }

        /**
         * Removes one trailing carriage return only: "123\r" (length 4) becomes "123" (length 3),
         * while "123\r\n" is sent unchanged; null or empty input goes to failNotify.
         */
        private void sendData(byte[] barecode) {
            if (barecode != null && barecode.length > 0) {
                if (barecode[barecode.length - 1] == '\r') {//删除末尾'\r'
                    barecode = Arrays.copyOf(barecode, barecode.length - 1);
                }
                sendDataToTarget(barecode, Module.BARCODE_1D, null, null);
            } else {
                failNotify(Module.BARCODE_1D);
            }
        }
    }

}
