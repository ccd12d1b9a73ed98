/*
 * Bridges camera2 device events into the shared state of CwSoftDecoder2. Every callback first
 * releases the decoder's cameraOpenLock, so a thread waiting on the open attempt wakes whether the
 * device opened, disconnected or failed. On success the device is stored and a preview session is
 * requested under stateLock; on disconnect or error cameraState drops to 0 and the device is
 * closed.
 */
package com.rscja.cwq.decodeapi;

import android.hardware.camera2.CameraDevice;

class CameraDeviceStateCallback extends CameraDevice.StateCallback {
    final CwSoftDecoder2 decoder;

    CameraDeviceStateCallback(CwSoftDecoder2 decoder) {
        this.decoder = decoder;
    }

    public void onOpened(CameraDevice cameraDevice) {
        Logger.myLogDebug("CW2DSoftDecoderAndroid11", "onOpened()");
        // Holding stateLock while storing the device and calling createPreviewSession keeps
        // onConfigured, which takes the same lock, from seeing a half-set device.
        synchronized (this.decoder.stateLock) {
            this.decoder.cameraOpenLock.release();
            this.decoder.cameraDevice = cameraDevice;
            this.decoder.createPreviewSession();
        }
        // cameraState is set outside stateLock, after the session request has been issued.
        this.decoder.cameraState = 1;
        Logger.myLogDebug("CW2DSoftDecoderAndroid11", "onOpened() end");
    }

    public void onDisconnected(CameraDevice cameraDevice) {
        Logger.myLogErr("CW2DSoftDecoderAndroid11", "camera onDisconnected");
        synchronized (this.decoder.stateLock) {
            this.decoder.cameraState = 0;
            this.decoder.cameraOpenLock.release();
            // On disconnect or error the device is closed and cleared under stateLock, so session
            // callbacks then see null.
            cameraDevice.close();
            this.decoder.cameraDevice = null;
        }
    }

    public void onError(CameraDevice cameraDevice, int i) {
        Logger.myLogErr("CW2DSoftDecoderAndroid11", "  Received camera device error: " + i);
        synchronized (this.decoder.stateLock) {
            this.decoder.cameraState = 0;
            this.decoder.cameraOpenLock.release();
            cameraDevice.close();
            this.decoder.cameraDevice = null;
        }
    }
}
