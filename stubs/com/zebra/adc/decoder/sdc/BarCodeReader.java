// Stand-in for the closed Zebra SDC imaging decoder (native libSDC): it "sees" only the barcode the
// run put in standin.Given, and holds no licence (isThereAValidLicense is always false).
package com.zebra.adc.decoder.sdc;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.Given;

public class BarCodeReader {
    private final Map<Integer, Object> parameters = new HashMap<>();
    private DecodeCallback decodeCallback;
    private boolean decoding;
    private long decodeStart;
    private byte[] lastDecImage;

    public interface DecodeCallback {
        /** length > 0: the data; 0: timeout; -1: cancelled; other: failure. */
        void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader);

        void onEvent(int event, int info, byte[] data, BarCodeReader reader);
    }

    public interface ErrorCallback {
        void onError(int error, BarCodeReader reader);
    }

    private BarCodeReader() {
    }

    /** A reader on camera camId; null when there is no such camera. */
    public static BarCodeReader open(int camId, Context context) {
        return camId < 0 ? null : new BarCodeReader();
    }

    public static void initializeLicenseManager(String key, Context context) {
    }

    public static boolean isThereAValidLicense(Context context) {
        return false;
    }

    public static void sendLicenseRequestToLicenseManager(Context context) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
    }

    /** No property of the imager is known here. */
    public int getNumProperty(int property) {
        return -1;
    }

    public void setPreviewSize(int width, int height) {
    }

    public int setParameter(int param, int value) {
        parameters.put(param, value);
        return 0;
    }

    public int setParameter(int param, String value) {
        parameters.put(param, value);
        return 0;
    }

    public int getNumParameter(int param) {
        Object value = parameters.get(param);
        return value instanceof Integer ? (Integer) value : -1;
    }

    public String getStrParameter(int param) {
        Object value = parameters.get(param);
        return value instanceof String ? (String) value : null;
    }

    public void startDecode() {
        decoding = true;
        decodeStart = System.currentTimeMillis();
    }

    public void stopDecode() {
        decoding = false;
    }

    public void release() {
        decoding = false;
        decodeCallback = null;
    }

    public byte[] getLastDecImage() {
        return lastDecImage;
    }

    /**
     * One camera frame: while decoding, the barcode in view is reported; with none, the decode
     * times out once parameter 136 (tenths of a second) has passed.
     */
    public void sendImageData(byte[] frame) {
        if (!decoding || decodeCallback == null) {
            return;
        }
        byte[] barcode = Given.barcode;
        if (barcode != null) {
            decoding = false;
            lastDecImage = frame;
            decodeCallback.onDecodeComplete(Given.symbology, barcode.length, barcode.clone(), this);
        } else if (getNumParameter(136) > 0 && System.currentTimeMillis() - decodeStart >= getNumParameter(136) * 100L) {
            decoding = false;
            decodeCallback.onDecodeComplete(0, 0, new byte[0], this);
        }
    }
}
