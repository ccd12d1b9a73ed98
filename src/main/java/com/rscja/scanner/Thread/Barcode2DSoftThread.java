/*
 * Runs a soft-decode 2D barcode engine (IScan) on one background worker thread. Callers take the
 * shared instance from getInstance; StartBarcode, stopBarcodeScan and releaseScanKey record the
 * request with setScanParameter and pass a numeric action to the worker. The worker wakes, runs
 * that action against the engine, and repeats until no newer action has arrived. A scan starts the
 * engine in single or continuous mode and launches a CheckTimeOut thread that waits out the
 * configured seconds. Decode results come back through scanCallback, which builds an Intent and
 * hands it to failNotify, timeoutNotify or sendDataToTarget. The static fields Scaning,
 * isContinuous, continuousBeginTim and completeScanTime are shared by the worker, the timeout
 * thread and the callback.
 */
package com.rscja.scanner.Thread;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Impl.Barcode2DSoftFactory;
import com.rscja.scanner.Interface.IScan;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.GS1Parsing;
import com.rscja.utility.StringUtility;

public class Barcode2DSoftThread extends BaseThread {

    /**
     * Start stamp of the current scan's timing window. CheckTimeOut measures elapsed time from it,
     * and results send it as engineStartTime. When the continuous setting is on, each result
     * resets it, so the window restarts from the latest decode.
     */
    private static long continuousBeginTim = System.currentTimeMillis();

    /**
     * The single worker, shared by every instance because it is static. It is null before
     * creat2DSThread runs, after closeBarcodeThread, and while StartBarcode replaces a dead
     * worker.
     */
    private static Barcode2DSThread barcodeThread = null;

    /**
     * Created lazily on the first getInstance call and returned by every later call.
     */
    private static Barcode2DSoftThread barcode2DSoftThread2 = null;
    private static String TAG = "Barcode2DS";
    /**
     * Set when a scan starts. It is cleared by the callback, by CheckTimeOut, by stopScanBarcode,
     * or by power-off. In single mode scan() refuses to start another scan while this or the
     * engine reports scanning.
     */
    public static boolean Scaning = false;
    /**
     * Stamped when a single-mode scan completes in the callback and when a CheckTimeOut thread
     * exits.
     */
    public static long completeScanTime = 0;
    public static int minInterv = 0;
    /**
     * Mode of the scan last started by scan(). It decides whether stopScanBarcode stops the engine
     * and whether the callback clears Scaning.
     */
    public static boolean isContinuous = false;

    private IScan iScan;

    private long ScanTotal=0;//扫描次数

    /**
     * Private, so getInstance is the only way to build one; it takes the engine from the factory
     * and makes sure a worker is running.
     */
    private Barcode2DSoftThread() {
        iScan = Barcode2DSoftFactory.getBarcode2DSoftInstance();
        creat2DSThread();
    }


    //启动线程
    private void creat2DSThread() {
        // A worker is created only when none exists; StartBarcode nulls a dead worker first so
        // that this check lets a replacement be built.
        if (barcodeThread == null) {
            Debug.logI(TAG, "实例化线程 Barcode2DSThread()");
            barcodeThread = new Barcode2DSThread();
            barcodeThread.start();
            try {
                // The 50 ms pause gives the new worker time to reach its wait before the first
                // activation; an action posted earlier stays pending until the worker checks it.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    public static Barcode2DSoftThread getInstance() {
        if (null == barcode2DSoftThread2) {

            barcode2DSoftThread2 = new Barcode2DSoftThread();

        }
        return barcode2DSoftThread2;
    }
    /**
     * 运行线程模式
     */
    public synchronized void StartBarcode(Context context,int iaAction) {
        // Action codes: 1 power on, 2 power off, 3 scan, 5 release key, 6 screen on. A live worker
        // simply receives the action; a worker whose isAlive is false is dropped and replaced, so
        // the request still runs.
        if (barcodeThread != null) {
            Debug.logI(TAG," barcodeThread.isAlive= " + barcodeThread.isAlive()
                    + "   ,barcodeThread.getState="+barcodeThread.getState());
        }
        setScanParameter(AppContext.getContext(),iaAction);
        if (barcodeThread != null && barcodeThread.isAlive()) {
            barcodeThread.activationThread(iaAction);
        } else {
            barcodeThread = null;
            creat2DSThread();
            if (barcodeThread != null) {
                barcodeThread.activationThread(iaAction);
            }
        }

    }
    /**
     * 停止条码2D扫描
     *
     */
    public synchronized void stopBarcodeScan(Context context) {
        // Records action 4 and stops the scan directly on the caller's thread instead of queuing
        // it; the worker's switch has no case for 4.
        setScanParameter(context,4);
        if (barcodeThread != null) {
            barcodeThread.stopScanBarcode();
        }
    }

    /**
     * 释放扫描键
     * @param context
     */
    public synchronized void releaseScanKey(Context context) {
        // Records action 5 and releases the key directly on the caller's thread, so the worker's
        // rule of releasing only after a scan does not apply on this path.
        setScanParameter(context,5);
        if (barcodeThread != null) {
            barcodeThread.releaseScanKey();
        }
    }

    /**
     * 停止线程
     */
    public void closeBarcodeThread() {
        // stopThread lets the worker finish its current loop and leave run; clearing the field
        // makes the next StartBarcode start a new worker.
        if (barcodeThread != null) {
            Debug.logI(TAG, "停止线程 BarcodeThread()");
            barcodeThread.stopThread();
            barcodeThread = null;
        }
    }


    /**
     * 条码线程处理
     */
    private class Barcode2DSThread extends Thread {
        /**
         * isRuning ends the outer run loop; objLock guards Action and pending between callers and
         * the worker.
         */
        private boolean isRuning = true;
        private Object objLock = new Object();
        /**
         * Latest requested action, with 0 meaning none. A newer request overwrites an unprocessed
         * one, so of several quick requests only the last runs.
         */
        private int Action = 0; //执行动作
        /**
         * Remembers the previous handled action, so that action 5 can tell whether a scan (3) came
         * right before it.
         */
        private int LastAction = -1; //最后一次执行动作
        /**
         * Set by activationThread and cleared once consumed, so an action posted before the worker
         * reaches wait is not lost.
         */
        private boolean pending = false;

        private Barcode2DSThread() {
            Debug.logI(TAG, "Barcode2DSThread");

        }

        @Override
        public void run() {
            while (isRuning) {
                synchronized (objLock) {
                    try {
                        // The worker parks here until activationThread or stopThread notifies;
                        // an action posted before the thread reaches wait is kept as pending.
                        while (!pending && isRuning) {
                            objLock.wait(Long.MAX_VALUE);
                        }
                    } catch (InterruptedException ex) {
                    }
                    // Cleared under the lock before processing starts; a request posted meanwhile
                    // changes Action, and the loop in waitScanBarcode picks that up.
                    pending = false;
                }
                waitScanBarcode(Action);
            }
        }


        /**
         * Handles Action one pass at a time. After each pass, if Action still equals the handled
         * value, it resets Action to 0 and returns; otherwise it loops. Example: a scan (3) is
         * running and a release (5) is posted; after the pass LastAction is 3 and Action is 5, so
         * the next pass handles 5 and releases the key. Reposting the same action during its own
         * pass is absorbed and does not run it again.
         */
        private void waitScanBarcode(int iAction) {
            Debug.logI(TAG, "waitScanBarcode iAction:" + iAction);

            while (true) {
                // Snapshot so the pass works on one value even if Action changes underneath.
                int currentAction = Action;
                switch (currentAction) {
                    case 1: //上电
                        Debug.logI(TAG, "barcode open");
                        // Power-on also applies the engine configuration.
                        initBarcode(true);
                        break;
                    case 2: //下电
                        Debug.logI(TAG, "barcode close");
                        Debug.logI(TAG,"软解码下电");
                        if (iScan != null) {
                            iScan.close();

                        }

                        // Pauses 100 ms after closing the engine before marking the scanner state
                        // "0".
                        try  {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Scaning = false;
                        AppContext.writeScannerState("0");
                        Debug.logI(TAG, "2D软解码状态改成0");

                        break;
                    case 3: //扫描
                        scan();
                        break;
                    case 6: //屏幕开

                        // With no engine this returns at once, skipping the LastAction update and
                        // the lock check below.
                        if (iScan == null) {
                            return;
                        }
                        Debug.logI(TAG, "屏幕开," + "iScan.isOpen()" + iScan.isOpen());
                        // Reopens and reconfigures the engine only when it is closed; an engine
                        // that is already open is left as is.
                        if (!iScan.isOpen()) {
                            iScan.open(AppContext.getContext());
                            initConfig();
                            Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("NEWLAND");
                        }
                        break;
                    case 5: //释放
                        // Releasing only makes sense right after a scan pass; any other previous
                        // action makes this a logged no-op.
                        if (LastAction == 3) {
                            releaseScanKey();
                        } else {
                            Debug.logI(TAG, "没有执行scan(),所以不执行 scan on release");
                        }
                        break;
                }
                // Updated for every pass, including actions without a case such as 0 or 4.
                LastAction = currentAction;

                // 处理期间动作未改变则结束，否则继续处理新动作
                synchronized (objLock) {
                    if (currentAction == Action) {
                        Action = 0;//当前动作
                        pending = false;
                        break;
                    }
                }
            }
        }

        /**
         * 发起开始扫描
         */
        private void startScan() {
            if (iScan == null) {
                return;
            }
            iScan.startScan();
        }

        /**
         * 2D扫码
         */
        private void scan() {

            if (iScan == null) {
                return;
            }
            // The continuous setting is read again for each scan request, so changing it takes
            // effect on the next key press.
            boolean continuousScan = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "BarcodeContinuousScan");
            if (!continuousScan) {
                // A single-mode press during a running scan sends a cancel notification instead of
                // starting a second scan.
                if (iScan.isScaning() || Scaning) {
                    Intent intentCancel = new Intent();
                    intentCancel.putExtra("SCAN_STATE", ScanStatus.CANCEL.getValues());
                    intentCancel.putExtra("resultStatus", ScanStatus.CANCEL.getValues());

                    cancelNotify(com.rscja.scanner.bean.Module.BARCODE_2D, intentCancel);
                    Debug.logI(TAG, "正在扫描中,单次扫描设置直接返回!");
                    return;
                }
            }

            boolean bOpen = false;
            if (continuousScan) {
                // In continuous mode the scan action toggles: pressing while the engine scans
                // stops it and returns without a timeout thread.
                if (iScan.isScaning()) {
                    iScan.stopScan();
                    Scaning = false;
                    Debug.logI(TAG, "连续扫描停止！");
                    return;
                } else {
                    bOpen = initBarcode(true);
                    // If power-on fails, a cancel notification is sent so receivers are not left
                    // waiting for a result.
                    if (!bOpen){
                        Debug.logI(TAG, "连续扫描,上电失败不扫描！");

                        Intent intentCancel = new Intent();
                        intentCancel.putExtra("SCAN_STATE", ScanStatus.CANCEL.getValues());
                        intentCancel.putExtra("resultStatus", ScanStatus.CANCEL.getValues());
                        cancelNotify(com.rscja.scanner.bean.Module.BARCODE_2D, intentCancel);

                        return;
                    }
                }
            } else {
                bOpen = initBarcode(true);
                if (!bOpen){
                    Intent intentCancel = new Intent();
                    intentCancel.putExtra("SCAN_STATE", ScanStatus.CANCEL.getValues());
                    intentCancel.putExtra("resultStatus", ScanStatus.CANCEL.getValues());
                    cancelNotify(com.rscja.scanner.bean.Module.BARCODE_2D, intentCancel);

                    Debug.logI(TAG, "上电失败不扫描！");
                    return;
                }
            }

            // The callback is set again before every start, so results always reach scanCallback.
            iScan.setScanCallBack(scanCallback);
            if (continuousScan) {
                Debug.logI(TAG, "开始连续扫描");
                Scaning = true;
                isContinuous = true;
                continuousBeginTim = System.currentTimeMillis();
                iScan.continuousScan();
            } else {
                Debug.logI(TAG, "开始单次扫描 ");
                startScan();
                // The timeout start is stamped after startScan in single mode and before
                // continuousScan in continuous mode; CheckTimeOut measures from that stamp.
                continuousBeginTim = System.currentTimeMillis();
                Scaning = true;
                isContinuous = false;
            }

            // Each started scan gets its own timeout thread.
            new CheckTimeOut().start();

        }
        /**
         * 检查是否超时
         */
        private class CheckTimeOut extends Thread {
            @Override
            public void run() {
                // The setting is in seconds; for example, 5 becomes 5000 ms.
                long timeOut = ManageSharedData.getInstance().getContinuousTimeOut(mContext) * 1000;
                long time = System.currentTimeMillis() - continuousBeginTim;
                Log.e(TAG, "Scaning=" + Scaning + ",timeOut=" + timeOut + ",getContinuous()=" + ManageSharedData.getInstance().getContinuous(mContext));
                Log.e(TAG, "CheckTimeOut time =" + time + ",timeOut=" + timeOut + ",1="+(timeOut > time)+",2="+(time > timeOut));
                // Polls every 10 ms until Scaning is cleared or the window expires. Example: a
                // timeout of 5000 ms with a decode at 3000 ms and the continuous setting on: the
                // callback resets the stamp, so the loop runs until 5000 ms after that decode. A
                // timeout of 0 or less skips the loop.
                while (Scaning && timeOut > time) {
                    time = System.currentTimeMillis() - continuousBeginTim;
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The mode is read only for the log line below.
                int mode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "BarcodeContinuousScanMode");
                Log.e(TAG, "mode="+mode+",HardwareManufactor=" + Barcode2DSHardwareInfo.getCurrentHardwareManufactor());
                // Only with the continuous setting off does expiry stop the engine and clear
                // Scaning; with it on, the engine keeps running after this thread exits.
                if (!ManageSharedData.getInstance().getContinuous(mContext)) {
                    if (iScan != null) {
                        iScan.stopScan();
                    }
                    Scaning = false;
                }
                completeScanTime = System.currentTimeMillis();
                Debug.logI(TAG, "退出检查超时时间的线程!");
            }


        }

        public IScanCallback scanCallback = new IScanCallback() {

            @Override
            public void onScanComplete(BarcodeEntity barcodeEntity) {
                boolean flag = false;
                // Result codes as logged: 1 success, 0 timeout, -2 failure, -1 cancel. A cancel
                // only logs, and no Intent is sent for it.
                switch (barcodeEntity.getResultCode()) {
                    case -2:
                        Debug.logI(TAG, "解码失败");
                        break;
                    case 1:
                        Debug.logI(TAG, "解码成功");
                        break;
                    case 0:
                        // Only a timeout clears Scaning inside this switch; the other cases leave
                        // it to the checks further down.
                        Scaning = false;
                        Debug.logI(TAG, "解码超时");
                        break;
                    case -1:
                        Debug.logI(TAG, "解码取消");
                        break;
                }
                Debug.logI(TAG, "onScanComplete() symbology=" + barcodeEntity.getBarcodeSymbology() + "  decodeTime=" + barcodeEntity.getDecodeTime());
                if (barcodeEntity.getResultCode() == -2) {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_STATE", ScanStatus.FAILURE.getValues());
                    intent.putExtra("DecodeTime", String.valueOf(barcodeEntity.getDecodeTime()));
                    intent.putExtra("engineStartTime", continuousBeginTim);
                    intent.putExtra("resultStatus", ScanStatus.FAILURE.getValues());
                    intent.putExtra("barcodeResultCode", barcodeEntity.getResultCode());
                    intent.putExtra("barcodeDecodeTime", barcodeEntity.getDecodeTime());

                    failNotify(com.rscja.scanner.bean.Module.BARCODE_2D, intent);
                } else if (barcodeEntity.getResultCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_STATE", ScanStatus.FAILURE.getValues());
                    intent.putExtra("DecodeTime", String.valueOf(barcodeEntity.getDecodeTime()));
                    intent.putExtra("engineStartTime", continuousBeginTim);
                    intent.putExtra("resultStatus", ScanStatus.FAILURE.getValues());
                    intent.putExtra("barcodeResultCode", barcodeEntity.getResultCode());
                    intent.putExtra("barcodeDecodeTime", barcodeEntity.getDecodeTime());
                    timeoutNotify(com.rscja.scanner.bean.Module.BARCODE_2D, intent);
                } else if (barcodeEntity.getResultCode() == 1) {

                    // The hex dump is built only in debug builds.
                    if (Debug.DEBUG) {
                        Debug.logE(TAG, "Barcode2D data hex:" + StringUtility.bytesConvertHexString(barcodeEntity.getBarcodeByteData(),0,barcodeEntity.getBarcodeByteData().length));
                    }
                    // A non-null result from GS1Parsing replaces both the byte and the string
                    // form of the barcode before any prefix is added.
                    byte data[] = GS1Parsing.getInstance().parsing(barcodeEntity);
                    if (data != null) {
                        barcodeEntity.setBarcodeByteData(data);
                        barcodeEntity.setBarcodeData(new String(data));
                    }
                    // The prefix goes before the (possibly GS1-parsed) data. For example, a 2-byte
                    // prefix and 10 data bytes give a 12-byte array with the prefix at positions 0
                    // and 1. The string form is rebuilt from the same bytes with the platform
                    // default charset.
                    if(barcodeEntity.getPrefix() != null && barcodeEntity.getPrefix().length > 0){
                        byte[] prefixByte = barcodeEntity.getPrefix();
                        byte[] source = barcodeEntity.getBarcodeByteData();
                        byte[] newBarcodeByte = new byte[prefixByte.length + source.length];
                        System.arraycopy(prefixByte,0,newBarcodeByte,0,prefixByte.length);
                        System.arraycopy(source,0,newBarcodeByte,prefixByte.length,source.length);
                        barcodeEntity.setBarcodeByteData(newBarcodeByte);
                        barcodeEntity.setBarcodeData(new String(newBarcodeByte));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("CODE_TYPE", barcodeEntity.getBarcodeName());
                    intent.putExtra("SCAN_STATE", ScanStatus.SUCCESS.getValues());
                    intent.putExtra("dataBytes", barcodeEntity.getBarcodeByteData());


                    intent.putExtra("DecodeTime", String.valueOf(barcodeEntity.getDecodeTime()));
                    intent.putExtra("barcodeByteData", barcodeEntity.getBarcodeByteData());
                    intent.putExtra("barcodeStringData", barcodeEntity.getBarcodeData());
                    intent.putExtra("resultStatus", ScanStatus.SUCCESS.getValues());
                    intent.putExtra("barcodeResultCode", barcodeEntity.getResultCode());
                    intent.putExtra("barcodeDecodeTime", barcodeEntity.getDecodeTime());
                    intent.putExtra("barcodeCode", barcodeEntity.getBarcodeSymbology());
                    intent.putExtra("barcodeNAME", barcodeEntity.getBarcodeName());
                    intent.putExtra("engineStartTime", continuousBeginTim);
                    sendDataToTarget(intent, barcodeEntity.getBarcodeByteData(), com.rscja.scanner.bean.Module.BARCODE_2D);
                }
                // Restarts the timeout window from this result so that CheckTimeOut waits a full
                // period after the latest decode.
                if (ManageSharedData.getInstance().getContinuous(mContext)) {
                    continuousBeginTim = System.currentTimeMillis();
                }
                if (!isContinuous) {
                    Debug.logI(TAG, "单次扫描模式,扫描完成-->Scaning=false");
                    Scaning = false;
                    completeScanTime = System.currentTimeMillis();
                }

                // Scaning stays true only when the scan was started in continuous mode and the
                // continuous setting is still on; every other case ends the scan here.
                if (!isContinuous) {
                    flag = true;
                } else {
                    if (ManageSharedData.getInstance().getContinuous(mContext)) {
                        flag = false;
                    } else {
                        flag = true;
                    }
                }
                if (flag) {
                    Scaning = false;
                }
            }
        };

        /**
         * Writes scanner state "1" before trying. A failed open writes "0", sleeps 1 s and returns
         * false. A successful open sleeps 200 ms, applies the configuration when bInitParam is
         * set, and returns true. An engine that is already open returns true without being
         * reconfigured.
         */
        private boolean initBarcode(boolean bInitParam) {
            AppContext.writeScannerState("1");
            Debug.logI(TAG, "2D软解码状态改成1");
            boolean bOpen = false;
            if (iScan == null) {
                return bOpen;
            }


            if (!iScan.isOpen()) {
                Debug.logI(TAG,"2D软解码开始上电");
                boolean bResult = iScan.open(mContext);
                if (!bResult) {
                    AppContext.writeScannerState("0");
                    Debug.logI(TAG, "上电失败");
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Debug.logI(TAG, "上电OK");
                    try {
                        sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (bInitParam) {
                      initConfig();
                    }
                    bOpen = true;
                }
            } else {
                bOpen = true;
            }
            // Turns the function flag on with setFunctionEx whenever it is off, even after a
            // failed open.
            if (!ManageSharedData.getInstance().getFunction(mContext)) {
                ManageSharedData.getInstance().setFunctionEx(mContext, true, true);
            }
            return bOpen;
        }


        /**
         * 初始化条码设置
         */
        private void initConfig() {

            // Configuration is applied only to an engine that exists and is open.
            if (iScan != null && iScan.isOpen()) {
                iScan.initConfig();
            }
        }

        /**
         * 停止现线程
         */
        public void stopThread() {
            // Setting isRuning before the notify ends the wait loop in run. With Action at 0, the
            // worker makes one pass through waitScanBarcode that matches no case, then leaves run.
            isRuning = false;
            synchronized (objLock) {
                Action = 0;
                objLock.notifyAll();
            }
        }

        /**
         * 激活线程 1上电 2下电 3扫描 5释放扫描键 6屏幕开
         */
        public void activationThread(int iAction) {

            Debug.logI(TAG, "activationThread 最终 action=" + iAction);

            // Action is written inside the lock and marked pending, so the worker reads it after
            // the synchronized wake-up.
            synchronized (objLock) {
                // Written under the lock and marked pending, so the worker sees the new action
                // once its synchronized wake-up returns.
                Action = iAction;
                pending = true;
                objLock.notifyAll();
            }
        }


        /**
         * 停止扫描
         */
        public void stopScanBarcode() {
            Debug.logI(TAG, "停止扫描");
            // In single mode the engine is told to stop. In continuous mode the engine is left
            // alone and only Scaning is cleared.
            if (!isContinuous) {
                if (iScan != null) {
                    iScan.stopScan();
                }
            }
            Scaning = false;
        }
        /**
         * 释放扫描键
         */
        public void releaseScanKey() {
            // Passes the key release to the engine and does nothing when there is no engine.
            if (iScan == null) return;
            iScan.releaseScanKey();
        }
    }
}
