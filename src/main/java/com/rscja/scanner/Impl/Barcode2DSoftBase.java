/*
 * Shared scan-session logic for barcode decoders. Subclasses supply singleScan to start one decode
 * and call completeScan when it finishes. The ScanInfo object is the shared state (scanning flag,
 * scan count, success and completion times, continuous mode). It is read and written by the public
 * methods, by completeScan and by ContinuousScanRunnable tasks on the executor. Each path that
 * ends a session clears the flag and calls AppContext.endScanBroadcast to balance the begin
 * broadcast. In continuous mode, completeScan chains the next scan until scanning stops, a start
 * fails or the timeout passes.
 */
package com.rscja.scanner.Impl;

import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScan;
import com.rscja.scanner.bean.ScanInfo;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 扫描基类
 */

public abstract class Barcode2DSoftBase implements IScan {
    private String TAG = "Barcode2DSoftBase";

    ScanInfo scanInfo = new ScanInfo();
    /**
     * Ten-thread pool whose only use in this class is delaying the next continuous scan by the
     * configured interval.
     */
    ScheduledExecutorService executors = Executors.newScheduledThreadPool(10);

    @Override
    public boolean close() {
        // Only clears the flag; Barcode2DSoftChainwayByAPI closes its decoder after calling this.
        scanInfo.setScaning(false);
        return true;
    }

    @Override
    public void stopScan() {
        scanInfo.setScaning(false);
    }

    /**
     * 当前模块是否在扫描中
     *
     * @return true：扫描中 false：当前没在扫描
     */
    @Override
    public boolean isScaning(){
        return scanInfo.isScaning();
    }

    /**
     * 获取上一次扫描完成的时间
     * @return 毫秒值
     */
    public long getCompleteScanTime() {
        return scanInfo.getCompleteScanTime();
    }


    public abstract boolean singleScan();

    @Override
    public void continuousScan() {

        Debug.logD(TAG,"continuousScan()! 连续扫描 isScaning()="+isScaning());
        // Ignored while a scan is already running, so a repeated trigger neither resets the count
        // nor sends a second begin broadcast.
        if(!isScaning()) {
            scanInfo.resetScanTotal();     //总计扫描次数清零
            scanInfo.setScaning(true);
            // Seeds the success time so the continuous timeout counts from the start of this
            // session, not from an older decode.
            scanInfo.setLastDecodeSuccessTime(System.currentTimeMillis());     //初始化解码成功时间
            AppContext.beginScanBroadcast();
            boolean result = singleScan();
            // If the decoder refuses to start, the session is closed at once and the begin
            // broadcast is balanced.
            if (!result) {
                scanInfo.setScaning(false);
                AppContext.endScanBroadcast();
            }
        }
    }

    @Override
    public void startScan() {
        // Unlike continuousScan, this does not check for a running scan, so every call sends a
        // begin broadcast and tries another decode.
        AppContext.beginScanBroadcast();
        scanInfo.setScaning(true);
        boolean result = singleScan();
        if (!result) {
            Debug.logD(TAG,"startScan |||||||||||||| scanInfo.setScaning(false)");
            scanInfo.setScaning(false);
            AppContext.endScanBroadcast();
        }
    }

    /**
     * Runs on the executor after the interval delay. Scanning may have been stopped in the
     * meantime, so both flags are read again before anything starts.
     */
    protected class ContinuousScanRunnable implements Runnable {

        @Override
        public void run() {
            boolean scaning = isScaning();
            boolean continuous = scanInfo.isContinuousScan();
            if (Debug.DEBUG) {
                Debug.logD(TAG, "ContinuousScanRunnable 连续扫描开始下一次扫描:, 扫描中 =" + scaning + " ,continuous=" + continuous);
            }
            // The run ends when scanning or continuous mode has stopped, or the next scan fails to start.
            if (!(scaning && continuous && singleScan())) {    //模块已经不是扫描状态

                scanInfo.setScaning(false);  //这里需要再设置一下
                scanInfo.resetScanTotal();     //总计扫描次数清零

                AppContext.endScanBroadcast();
            }
        }
    }

    /**
     * Called by the subclass after each decode. A resultCode of 1 counts as a successful read and
     * resets the timeout reference.
     */
    public void completeScan(int resultCode) {
        scanInfo.scanTotalAdd();

        if (resultCode == 1) {      //扫描成功
            scanInfo.setLastDecodeSuccessTime(System.currentTimeMillis());
        }
        scanInfo.setCompleteScanTime(System.currentTimeMillis());
        if (scanInfo.isContinuousScan()) {
            boolean isTimeout = false;

            // The stored timeout is in seconds. For example, a stored value of 5 gives 5000 ms,
            // and if the last success was 6000 ms ago the session ends even though scanning is
            // still on.
            int timeOut = ManageSharedData.getInstance().getContinuousTimeOut(AppContext.getContext()) * 1000;
            long offset = System.currentTimeMillis() - scanInfo.getLastDecodeSuccessTime();
            if (offset > timeOut) {
                isTimeout = true;
            }

            if (isScaning() && !isTimeout) {
                // The interval is used as milliseconds. A value of zero or less starts the next
                // scan immediately on the current thread instead of scheduling it.
                int intervalTime = ManageSharedData.getInstance().getContinuousIntervalTime(AppContext.getContext());
                Debug.logD(TAG, "completeScan()! 扫描完成,当前是连续扫描模式,准备下一次扫描! intervalTime=" + intervalTime);
                if (intervalTime > 0) {
                    executors.schedule(new ContinuousScanRunnable(), intervalTime, TimeUnit.MILLISECONDS);
                } else {
                    boolean result = singleScan();
                    if (!result) {
                        Debug.logD(TAG, "开始扫描出错! 连续扫描结束2222");
                        scanInfo.setScaning(false);
                        scanInfo.resetScanTotal();     //总计扫描次数清零
                        AppContext.endScanBroadcast();
                    }
                }
            } else {    //已停止扫描或连续扫描超时

                if (isTimeout) {
                    Debug.logD(TAG, "completeScan()! 连续扫描超时! timeOut=" + timeOut);
                }
                Debug.logD(TAG, "completeScan()! 连续扫描结束");

                scanInfo.setScaning(false);
                scanInfo.resetScanTotal();     //总计扫描次数清零

                AppContext.endScanBroadcast();
            }
        } else {    //单次扫描完成
            Debug.logD(TAG, "completeScan()! 扫描完成,当前是单次扫描模式!");
            scanInfo.setScaning(false);

            AppContext.endScanBroadcast();
        }
    }

    /**
     * Reads the scan service's version name and code from Settings.Global when the service
     * connects and stores them in AppContext. An empty name is not stored, while the code is
     * stored even when null.
     */
    public void bindServiceSuccess(IBinder iBinder) {
        String verName = Settings.Global.getString(AppContext.getContext().getContentResolver(), "com.rscja.scanservice_verName");
        String verCode = Settings.Global.getString(AppContext.getContext().getContentResolver(), "com.rscja.scanservice_verCode");
        Debug.logD(TAG, "bindServiceSuccess()!verName=" + verName + " verCode=" + verCode);
        //连接扫描服务的时候获取扫描服务版本信息
        if (!TextUtils.isEmpty(verName)) {
            try {
                AppContext.setScanServiceVerName(verName);
            } catch (Exception e) {
                Debug.logD(TAG, "bindServiceSuccess()!ex=" + e.toString());
            }
        }
        AppContext.setScanServiceVerCode(verCode);
    }

    @Override
    public String getDecoderSVersionInfo() {
        // This base class reports no decoder version information.
        return null;
    }

    @Override
    public void releaseScanKey() {

    }
}
