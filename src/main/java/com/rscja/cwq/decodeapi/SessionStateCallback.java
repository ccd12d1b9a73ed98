/*
 * Follows the capture session of a CwSoftDecoder3 owner. On configuration it stores the session
 * under the owner's lock, and it records the phase in sessionState: 2 when ready, 3 when active, 0
 * when closed. When the session becomes ready with no preview running, it puts cwScanner into
 * low-power mode. A failed configuration is only logged, which leaves captureSession unset.
 */
package com.rscja.cwq.decodeapi;

import android.hardware.camera2.CameraCaptureSession;

class SessionStateCallback extends CameraCaptureSession.StateCallback {
    final CwSoftDecoder3 owner;

    SessionStateCallback(CwSoftDecoder3 owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigured( CameraCaptureSession cameraCaptureSession) {
        synchronized (this.owner.lock) {
            // A session configured after the device was closed and cleared is not stored.
            if (this.owner.cameraDevice == null) {
                Logger.myLogDebug("CW2DSoftDecoder_MTK", "CameraCaptureSession.StateCallback  null == mCameraDevice");
            } else {
                this.owner.captureSession = cameraCaptureSession;
                Logger.myLogDebug("CW2DSoftDecoder_MTK", "mCameraDevice.createCaptureSession.");
            }
        }
    }

    @Override
    public void onConfigureFailed( CameraCaptureSession cameraCaptureSession) {
        Logger.myLogErr("CW2DSoftDecoder_MTK", "Failed to configure camera.");
    }

    @Override
    public void onReady(CameraCaptureSession cameraCaptureSession) {
        if (!this.owner.previewRunning) this.owner.cwScanner.lowpowerMode(true);

        Logger.myLogDebug("CW2DSoftDecoder_MTK", "CameraCaptureSession state: Ready");
        this.owner.sessionState = 2;
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        this.owner.sessionState = 3;
        Logger.myLogDebug("CW2DSoftDecoder_MTK", "CameraCaptureSession state: Active");
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        this.owner.sessionState = 0;
        Logger.myLogDebug("CW2DSoftDecoder_MTK", "CameraCaptureSession state: Closed");
    }
}
