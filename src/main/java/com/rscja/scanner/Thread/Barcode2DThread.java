/*
 * Drives a 2D barcode reader from one long-lived worker thread. Callers use the single
 * Barcode2DThread: StartBarcode hands an action code to the worker, and stopBarcodeScan halts an
 * active scan. The worker sleeps on objLock until an action arrives, then powers the reader on
 * (1), powers it off (2) or scans (3). A scan runs once or loops until stopBarcodeScan, a setting
 * or a watcher thread's idle timeout ends it. Reads are cut at the first carriage return and
 * passed on, and static flags such as Scaning are shared by the caller, worker and watcher
 * threads.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.deviceapi.Barcode2D;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

import java.util.Arrays;

class Barcode2DThread extends BaseThread {



    private String TAG = "Barcode2DThread";
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static Barcode2DThread barcode2DThread = null;
    /**
     * Worker thread, created by the first StartBarcode and reused by every later call.
     */
    private static Barcode2DThread.Barcode2D_Thread barcodeThread = null;
    public static boolean isContinuous = false ;// 是否是连续
    /**
     * Milliseconds since the epoch, set when a single scan finishes and when a continuous run
     * ends.
     */
    public static long completeScanTime ; //完成扫描的时间
    public static int minInterv = 100 ;  //连续扫描最小间隔
    /**
     * Written by the worker, the watcher thread and stopBarcodeScan; setting it false makes the
     * continuous loop exit at its next check.
     */
    public static boolean Scaning = false ; //是否正在扫描
    /**
     * Time of the last successful continuous read; the watcher measures idle time from it.
     */
    private static long continuousBeginTim = System.currentTimeMillis();

    private Barcode2DThread() {
        Debug.logI(TAG,"barcode2D instance");
    }

    public static Barcode2DThread getInstance() {
        if (barcode2DThread == null) {
            barcode2DThread = new Barcode2DThread();
        }
        return barcode2DThread;
    }

    /**
     * Stores the scan parameters, makes sure the worker exists, then passes the action to it;
     * synchronized so two callers cannot both create a worker.
     */
    public synchronized void StartBarcode(Context context,int action) {
        setScanParameter(context,action);
        if (barcodeThread == null) {
            Debug.logI(TAG,"实例化线程 BarcodeThread()");
            barcodeThread = new Barcode2DThread.Barcode2D_Thread();
            // 启动线程
            barcodeThread.start();
            try {
                // lets the new worker start first; an action sent before it waits stays in Action
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Debug.logI(TAG,"StartBarcode");
        barcodeThread.activationThread(action);
    }

    public synchronized void stopBarcodeScan(Context context) {
        // Code 4 goes only to setScanParameter; the worker gets no action here, and the device
        // read is stopped directly from the caller's thread.
        setScanParameter(context,4);

        if (barcodeThread != null) {
            Debug.logI(TAG,"停止条码扫描");
            // Stops the device read, and clearing Scaning ends the continuous loop at its next
            // check.
            barcodeThread.stopScanBarcode();
            Scaning = false;
        }
    }




    /**
     * Worker that owns the Barcode2D handle and runs open, close and scan; only stopScanBarcode
     * touches the handle from another thread.
     */
    private class Barcode2D_Thread extends Thread {

        private boolean isRuning = true;
        private Object objLock = new Object();
        private int Action = 0;
        private Barcode2D barcode = null;
        private Object objContinuousLock = new Object();

        public Barcode2D_Thread() {
        }

        @Override
        public void run() {
            Debug.logI(TAG,"barcode2D run");
            while(isRuning) {

                // The handle is fetched on each pass until getInstance succeeds; while it stays
                // null, the fetched action is skipped.
                if(barcode == null)
                    try {
                        barcode = Barcode2D.getInstance();
                    } catch (ConfigurationException e) {
                        e.printStackTrace();
                    }

                synchronized (objLock) {
                    try {
                        // The worker parks here until activationThread notifies. An action that
                        // arrives while the worker is still inside waitScanBarcode stays set in
                        // Action, so the worker runs it without waiting for another notify.
                        if (Action == 0) objLock.wait(Long.MAX_VALUE);
                    } catch (InterruptedException e) {
                    }
                }
                Debug.logI(TAG,"waitScanBarcode......");
                waitScanBarcode();
            }

        }

        private void waitScanBarcode() {
            // Action is read once so the clear at the end can tell whether a newer action arrived
            // during the work.
            final int action = Action;
            // Without a Barcode2D instance no case runs, and the action is cleared below.
            switch (barcode == null ? 0 : action) {
                // Power on: skipped when already powered; otherwise opens the reader and, if
                // ScanTimeOut is positive, sets it in milliseconds, e.g. 5 becomes 5000.
                case 1:
                    if(barcode.isPowerOn()){
                        Debug.logI(TAG,"2D硬解码已经上电");
                        break;
                    }else{

                        barcode2D_on();
                        int timeoutsecond = ManageSharedData.getInstance().getSettingParameter_Int(
                                mContext, "ScanTimeOut");
                        if (timeoutsecond > 0) {
                            Debug.logI(TAG,"设置2D超时时间:" + timeoutsecond);
                            barcode.setTimeOut(timeoutsecond * 1000);
                        }
                    }
                    break;

                case 2:
                    // Power off closes the device without checking its power state first.
                    barcode2D_off();
                    break;

                case 3:
                    scan();
                    break;

                default:
                    break;
            }

            synchronized (objLock) {
                // A different code stored by activationThread meanwhile is kept for the next pass.
                if (Action == action) Action = 0;
            }
        }

        //通知线程开始干活
        public void activationThread(int action) {
            Debug.logI(TAG,"barcode2D activationThread");
            // Action is written here before the notify under objLock, and the worker clears it to
            // 0 after each run unless a newer action has arrived, so an action that arrives while
            // the worker is busy overwrites any earlier one that was still unread.
            synchronized (objLock) {
                this.Action = action;
                objLock.notifyAll();
            }
        }

        public void stopScanBarcode() {
            Debug.logI(TAG,"barcode2D Stop Scan");
            if (barcode != null) {
                this.barcode.stopScan();
            }
        }

        private boolean barcode2D_on() {
            boolean ret = this.barcode.open(mContext);
            Debug.logI(TAG,"barcode2D open");
            return ret;
        }

        private boolean barcode2D_off() {
            boolean ret = this.barcode.close();
            Debug.logI(TAG,"barcode2D close");
            return ret;
        }

        /**
         * Runs on the worker thread, so during a continuous run the worker handles no other action
         * until the run ends.
         */
        private void scan() {
            //是否连续获取
            if (ManageSharedData.getInstance().getSettingParameter_Boolean(mContext,
                    "BarcodeContinuousScan")) {

                Debug.logI(TAG,"barcode2D  连续扫描scan()");
                Scaning = true;
                isContinuous = true;

                // Powers the reader on if needed and gives it 500 ms before the first read.
                if(!barcode.isPowerOn()){
                    Debug.logI(TAG,"barcode2D  没有上电，2D上电 barcode.open()");
                    barcode2D_on();

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //开启一个延迟线程关闭连续扫描
                checkTimeOut();

                // Loops until stopBarcodeScan or the watcher clears Scaning; an empty read loops
                // straight back to scanBarcode with no pause.
                while (Scaning){

                    Debug.logI(TAG,"继续连续扫描");
                    byte[] bytes = barcode.scanBarcode();
                    sendData(bytes);

                    // Only a non-empty read restarts the idle clock and waits the configured
                    // interval; the watcher's notifyAll cuts that wait short when the run ends.
                    if (bytes != null && bytes.length > 0) {
                        // 间隔一定时间
                        continuousBeginTim = System.currentTimeMillis();

                        synchronized (objContinuousLock){
                            int waitTime = ManageSharedData.getInstance().getContinuousIntervalTime(mContext);
                            Debug.logI(TAG,"等待时间:" + waitTime);
                            try {
                                // An interval of zero or less skips the wait, so reads follow back
                                // to back.
                                if (waitTime > 0) objContinuousLock.wait(waitTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }

                Debug.logI(TAG,"barcode2D scan 连续扫描结束2!");
                // The watcher also sets these when it ends the run; whichever writes last wins.
                completeScanTime = System.currentTimeMillis();
                Scaning = false;
            } else {
                Debug.logI(TAG,"barcode2D 单次扫描 scan()");
                Scaning = true;
                isContinuous = false;

                // Same power-on step as the continuous branch, then exactly one read.
                if(!barcode.isPowerOn()){
                    Debug.logI(TAG,"barcode2D  没有上电，2D上电 barcode.open()");
                    barcode2D_on();

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                byte[] bytes = barcode.scanBarcode();

                sendData(bytes);

                completeScanTime = System.currentTimeMillis();
                Scaning = false;

                // After a single scan, a false getFunction is changed with setFunctionEx(mContext,
                // true, true); the continuous branch does not do this.
                if (!ManageSharedData.getInstance().getFunction(mContext)){
                    ManageSharedData.getInstance().setFunctionEx(mContext , true, true);
                }
            }
        }

        /**
         * Starts a watcher thread for one continuous run; it polls once a second and ends the run
         * when the continuous setting is off or idle time passes the timeout.
         */
        private void checkTimeOut(){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    continuousBeginTim = System.currentTimeMillis();
                    while (Scaning){

                        if(!ManageSharedData.getInstance().getContinuous(mContext))
                            break;

                        // The setting is in seconds; e.g. 10 gives 10000 ms, so the run stops
                        // after more than 10 s without a successful read.
                        long timeOut = ManageSharedData.getInstance().getContinuousTimeOut(mContext)*1000;

                        if ( System.currentTimeMillis() - continuousBeginTim <= timeOut){
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else {
                            Debug.logI(TAG,"连续扫描超时直接返回！timeOut="+timeOut);
                            break;
                        }
                    }
                    Debug.logI(TAG,"barcode2D checkTimeOut 连续扫描结束!");
                    // Ends the loop and stops the device read, then wakes the worker if it is
                    // waiting out the interval, so it sees Scaning false at once.
                    Scaning=false;
                    barcode.stopScan();
                    completeScanTime = System.currentTimeMillis();

                    synchronized (objContinuousLock) {
                        objContinuousLock.notifyAll();
                    }
                }
            }).start();

        }

        /**
         * Sends the bytes before the first carriage return; e.g. 41 42 0D 0A sends 41 42. A 0D at
         * index 0 is not a cut point, and with no later 0D the whole array is sent.
         */
        private void sendData(byte[] bytes){

            if (bytes != null && bytes.length > 0) {

                // 截取到第一个回车符之前的数据
                byte[] bytesToTarget = null;
                for (int i = 0 ; i < bytes.length ; i++){
                    if(bytes[i] == 0x0D && i >= 1){
                        bytesToTarget = Arrays.copyOf(bytes,i);
                        break;
                    }
                }

                if(bytesToTarget != null && bytesToTarget.length > 0){
                    sendDataToTarget(bytesToTarget, Module.BARCODE_2DH,null,null);
                }else{
                    sendDataToTarget(bytes, Module.BARCODE_2DH,null,null);
                }

            } else {
                // A null or empty read is reported as a failure instead.
                failNotify(Module.BARCODE_2DH);
            }
        }
    }
}
