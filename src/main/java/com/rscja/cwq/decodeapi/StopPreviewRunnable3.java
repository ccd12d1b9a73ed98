/*
 * Stops the owner's preview when run, clearing previewRunning before calling stopPreview3; if the
 * preview is already stopped, it does nothing.
 */
package com.rscja.cwq.decodeapi;

class StopPreviewRunnable3 implements Runnable {
    final CwSoftDecoder3 owner;

    StopPreviewRunnable3(CwSoftDecoder3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.myLogDebug("CW2DSoftDecoder_MTK", "runnable_stoppreview  preview_status=" + this.owner.previewRunning);
        if (this.owner.previewRunning) {
            this.owner.previewRunning = false;
            this.owner.stopPreview3();
        }
    }
}
