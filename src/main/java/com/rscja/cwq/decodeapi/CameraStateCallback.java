/*
 * Handles camera2 device state changes for a CwSoftDecoder3 owner. When the device opens, it
 * releases the owner's cameraLock, stores the device and starts the preview session, all under the
 * owner's lock, then sets cameraState to 1. On disconnect or error it sets cameraState to 0,
 * releases cameraLock, closes the device and clears the owner's reference.
 */
package com.rscja.cwq.decodeapi;

import android.hardware.camera2.CameraDevice;

class CameraStateCallback extends CameraDevice.StateCallback {
    final CwSoftDecoder3 owner;

    CameraStateCallback(CwSoftDecoder3 owner) {
        this.owner = owner;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        Logger.myLogDebug("CW2DSoftDecoder_MTK", "onOpened()");
        synchronized (this.owner.lock) {
            this.owner.cameraLock.release();
            this.owner.cameraDevice = cameraDevice;
            this.owner.createCameraPreviewSession();
        }
        // Set after the session request and outside the lock, so anything waiting for 1 sees it
        // only once session creation has begun.
        this.owner.cameraState = 1;
        Logger.myLogDebug("CW2DSoftDecoder_MTK", "onOpened() end");
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        Logger.myLogErr("CW2DSoftDecoder_MTK", "camera onDisconnected");
        synchronized (this.owner.lock) {
            this.owner.cameraState = 0;
            this.owner.cameraLock.release();
            cameraDevice.close();
            this.owner.cameraDevice = null;
        }
    }

    @Override
    public void onError( CameraDevice cameraDevice,  int error) {
        Logger.myLogErr("CW2DSoftDecoder_MTK", "  Received camera device error: " + error);
        synchronized (this.owner.lock) {
            this.owner.cameraState = 0;
            this.owner.cameraLock.release();
            cameraDevice.close();
            this.owner.cameraDevice = null;
        }
    }
}
