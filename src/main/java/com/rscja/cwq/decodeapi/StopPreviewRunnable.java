/*
 * Puts the scanner into low-power mode and clears the previewing flag. It is run after a delay
 * posted when a decode completes.
 */
package com.rscja.cwq.decodeapi;

/**
 * 判断一段时间无动作后休眠扫描头
 */
class StopPreviewRunnable implements java.lang.Runnable {
    final CwSoftDecoder softDecoder;

    StopPreviewRunnable(CwSoftDecoder decoder) {
        this.softDecoder = decoder;
    }

    @Override
    public void run() {
        Logger.myLogDebug("CW2DSoftDecoder", "runnable_stoppreview  preview_status=" + softDecoder.previewing);
        // Does nothing if preview has already stopped. Otherwise it records in lastOpenTime when
        // preview was switched off.
        if (softDecoder.previewing) {
            softDecoder.lastOpenTime = System.currentTimeMillis();
            softDecoder.scanner.lowpowerMode(true);
            softDecoder.previewing = false;
        }
    }
}
