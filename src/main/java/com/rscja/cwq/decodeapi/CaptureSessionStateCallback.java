/*
 * Records camera2 capture-session events in CwSoftDecoder2. A configured session is kept only
 * while a camera device is still present, and sessionState follows the session: 0 after close, 2
 * when ready, 3 while active. A failed configuration is only logged, leaving captureSession
 * unchanged.
 */
package com.rscja.cwq.decodeapi;

import android.hardware.camera2.CameraCaptureSession;

class CaptureSessionStateCallback extends CameraCaptureSession.StateCallback {
    final CwSoftDecoder2 decoder;

    CaptureSessionStateCallback(CwSoftDecoder2 decoder) {
        this.decoder = decoder;
    }

    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        synchronized (this.decoder.stateLock) {
            // The device is cleared under the same lock on disconnect or error, so a session that
            // finishes configuring after that is not stored.
            if (this.decoder.cameraDevice == null) {
                Logger.myLogDebug("CW2DSoftDecoderAndroid11", "CameraCaptureSession.StateCallback  null == mCameraDevice");
                return;
            }
            this.decoder.captureSession = cameraCaptureSession;
            Logger.myLogDebug("CW2DSoftDecoderAndroid11", "mCameraDevice.createCaptureSession.");
        }
    }

    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Logger.myLogErr("CW2DSoftDecoderAndroid11", "Failed to configure camera.");
    }

    public void onClosed(CameraCaptureSession cameraCaptureSession) {
        this.decoder.sessionState = 0;
        Logger.myLogDebug("CW2DSoftDecoderAndroid11", "CameraCaptureSession state: Closed");
    }

    public void onActive(CameraCaptureSession cameraCaptureSession) {
        this.decoder.sessionState = 3;
        Logger.myLogDebug("CW2DSoftDecoderAndroid11", "CameraCaptureSession state: Active");
    }

    public void onReady(CameraCaptureSession cameraCaptureSession) {
        // When the session goes idle and no preview has been started, the scanner is put into
        // low-power mode.
        if (!this.decoder.previewStarted) {
            this.decoder.cwScanner.lowpowerMode(true);
        }
        Logger.myLogDebug("CW2DSoftDecoderAndroid11", "CameraCaptureSession state: Ready");
        this.decoder.sessionState = 2;
    }
}
