// Stand-in for the closed CoAsia camera decode library (native libIGLBarDecoder): camera, light
// and tuning settings have no effect here; a decode reads only the barcode the run put in
// standin.Given, and with none in view it times out after the set timeout.
package com.quatevia.barcode.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quatevia.barcode.AEParameter;
import com.quatevia.barcode.SaveMode;
import com.quatevia.barcode.SymbologyData;

import java.util.ArrayList;

import standin.Given;

public class DecoderLibrary {
    private static DecoderLibrary shared;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (timeoutCallBack != null) {
                timeoutCallBack.timeoutCallBack();
            }
        }
    };
    private DecoderLibraryCallBack callBack;
    private DecodeLibraryTimeoutCallBack timeoutCallBack;
    private boolean previewing;
    private int timeout;

    public enum CameraType {Camera0, Camera1, Camera2}

    public enum Resolution {Resolution_640x480, Resolution_1280x800}

    public enum Rotation {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

        private final int degrees;

        Rotation(int degrees) {
            this.degrees = degrees;
        }

        public int getDegrees() {
            return degrees;
        }
    }

    public static class Size2 {
        public final int WIDTH;
        public final int HEIGHT;

        public Size2(int width, int height) {
            WIDTH = width;
            HEIGHT = height;
        }
    }

    public interface DecoderLibraryCallBack {
        void receivedDecodedData(ArrayList<SymbologyData> data);
    }

    public interface DecodeLibraryTimeoutCallBack {
        void timeoutCallBack();
    }

    private DecoderLibrary() {
    }

    public static synchronized DecoderLibrary sharedObject(Context context, String camera) {
        if (shared == null) {
            shared = new DecoderLibrary();
        }
        return shared;
    }

    public void setCallback(DecoderLibraryCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTimeoutCallback(DecodeLibraryTimeoutCallBack timeoutCallBack) {
        this.timeoutCallBack = timeoutCallBack;
    }

    /** Decode timeout in milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void startCameraPreview() {
        previewing = true;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public void closeCamera() {
        previewing = false;
    }

    public void startDecoding() {
        if (!previewing) {
            return;
        }
        byte[] barcode = Given.barcode;
        if (barcode == null) {
            handler.postDelayed(timeoutTask, timeout);
            return;
        }
        ArrayList<SymbologyData> data = new ArrayList<>();
        data.add(new SymbologyData(Given.symbology, null, barcode.clone(), 0));
        if (callBack != null) {
            callBack.receivedDecodedData(data);
        }
    }

    public void stopDecoding() {
        handler.removeCallbacks(timeoutTask);
    }

    public AEParameter.Builder get166Builder() {
        return new AEParameter.Builder();
    }

    public void setScanParameter(AEParameter parameter) {
    }

    public void set166Parameter() {
    }

    public void set171Parameter() {
    }

    public void set181Parameter() {
    }

    public void set417Parameter() {
    }

    public void setPreviewResolution(Resolution resolution) {
    }

    public void setCameraType(CameraType cameraType) {
    }

    public void setSaveMode(SaveMode saveMode) {
    }

    public void setSingleScan() {
    }

    public void setAE(boolean enable) {
    }

    public void setTorch(boolean enable) {
    }

    public void setAimer(boolean enable) {
    }

    public void setVibrator(boolean enable) {
    }

    public void setLogMode(boolean enable) {
    }
}
