/*
 * A camera2 capture callback with no overridden methods; the decoder passed to its constructor is
 * discarded.
 */
package com.rscja.cwq.decodeapi;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Capture callback of CwSoftDecoder3's repeating preview request; frames come from
 * CwScanner.getRawImage, so nothing is done per capture.
 */
class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {
    CaptureResultCallback(CwSoftDecoder3 decoder) {
    }
}
