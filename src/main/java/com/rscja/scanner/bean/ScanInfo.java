/*
 * Holds in-memory state for a scan session: a scanning flag, a count of consecutive scans, and
 * timestamps for the last completed scan, the last successful decode and the start of decoding.
 * Each stored value is a plain field with an unsynchronized getter and setter. The continuous-scan
 * flag is the exception: it is not stored here but read from shared settings on every call.
 */
package com.rscja.scanner.bean;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;

public class ScanInfo {

    /**
     * All three timestamps start at the object's creation time in epoch milliseconds, so
     * elapsed-time checks made before any setter runs measure from construction rather than from
     * zero.
     */
    private long completeScanTime = System.currentTimeMillis();
    private boolean Scaning = false;

    private long lastDecodeSuccessTime = System.currentTimeMillis();
    private int ScanTotal = 0;//连续扫描次数
    private long beginDecodeTime = System.currentTimeMillis();//开始解码的时间(控制连扫)

    public int getScanTotal() {
        return ScanTotal;
    }

    public void resetScanTotal() {
        this.ScanTotal = 0;
    }

    public void scanTotalAdd() {
        this.ScanTotal += 1;
    }

    public boolean isScaning() {
        return Scaning;
    }

    public void setScaning(boolean scaning) {
        this.Scaning = scaning;
    }

    public long getCompleteScanTime() {
        return completeScanTime;
    }

    public void setCompleteScanTime(long completeScanTime) {
        this.completeScanTime = completeScanTime;
    }

    /**
     * Reads the setting again on each call, so a change saved to shared settings takes effect
     * without touching this object.
     */
    public boolean isContinuousScan() {
        return ManageSharedData.getInstance().getContinuous(AppContext.getContext());
    }

    public long getLastDecodeSuccessTime() {
        return lastDecodeSuccessTime;
    }

    public void setLastDecodeSuccessTime(long lastDecodeSuccessTime) {
        this.lastDecodeSuccessTime = lastDecodeSuccessTime;
    }

    public long getBeginDecodeTime() {
        return beginDecodeTime;
    }

    public void setBeginDecodeTime(long beginDecodeTime) {
        this.beginDecodeTime = beginDecodeTime;
    }
}
