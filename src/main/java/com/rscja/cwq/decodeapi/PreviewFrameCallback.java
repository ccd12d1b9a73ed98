/*
 * Receives camera preview frames for the CwSoftDecoder it is given. While a scan is active, it
 * hands each frame to the reader and to any image callback. For every frame, it computes an
 * average brightness and passes that to the scanner. It then asks the camera for the next frame.
 */
package com.rscja.cwq.decodeapi;

import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final CwSoftDecoder softDecoder;

    PreviewFrameCallback(CwSoftDecoder decoder) {
        this.softDecoder = decoder;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames reach the reader only while scanState is 1. Brightness is still computed and sent
        // to the scanner in every state.
        if (softDecoder.reader != null && softDecoder.scanState == 1) {
            softDecoder.reader.sendImageData(data);
            if (softDecoder.decodeImageCallback != null) {
                softDecoder.decodeImageCallback.DecodeImage(data);
            }
        }

        // average brightness of a 640x400 window of the 1280-wide frame
        long sum = 0;
        for (int i = 0; i < 400; i++) {
            for (int j = 0; j < 1280 / 2; j++) {
                int grayPixel = data[1280 * (200 + i) + 320 + j] & 0xff;
                sum += grayPixel;
            }
        }
        // The divisor is 400 × 640 = 256000 pixels, so the average stays in the 0–255 byte range.
        sum /= (400 * 1280 / 2);

        if (softDecoder.scanner != null) {
            softDecoder.scanner.onPreviewFrame(data, (int) sum, softDecoder.scanState);
        }

        if (softDecoder.camera != null) {
            // A one-shot callback fires only once, so it is registered again here. Without this,
            // frames would stop after the first one.
            softDecoder.camera.setOneShotPreviewCallback(this);
        }
    }
}
