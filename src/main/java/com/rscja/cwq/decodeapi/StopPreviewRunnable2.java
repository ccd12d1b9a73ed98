/*
 * Delayed task that stops CwSoftDecoder2's preview if it is still marked started.
 */
package com.rscja.cwq.decodeapi;

class StopPreviewRunnable2 implements Runnable {
    final CwSoftDecoder2 decoder;

    StopPreviewRunnable2(CwSoftDecoder2 decoder) {
        this.decoder = decoder;
    }

    public void run() {
        Logger.myLogDebug("CW2DSoftDecoderAndroid11", "runnable_stoppreview  preview_status=" + this.decoder.previewStarted);
        if (this.decoder.previewStarted) {
            // Clearing the flag before stopPreview2 makes a second run of the task do nothing.
            this.decoder.previewStarted = false;
            this.decoder.stopPreview2();
        }
    }
}
