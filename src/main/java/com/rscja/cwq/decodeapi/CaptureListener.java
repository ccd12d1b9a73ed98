/*
 * A camera2 capture callback that does nothing; its constructor takes the decoder but keeps no
 * reference to it.
 */
package com.rscja.cwq.decodeapi;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Capture callback of CwSoftDecoder2's repeating preview request; frames are taken from the
 * ImageReader, so nothing is done per capture.
 */
class CaptureListener extends CameraCaptureSession.CaptureCallback {
    CaptureListener(CwSoftDecoder2 decoder) {
    }
}
