/*
 * Wraps a native barcode decoder whose libraries are loaded and whose single handle is created
 * once, when the class initializes. That static handle is shared by every instance and by the
 * static configuration and symbology methods, which pass it to the native side. Images are scanned
 * through scan, and results are read back with fetchResult. release kills the handle.
 */
package com.quatevia.barcode;

import android.content.Context;
import android.util.Log;

public class DecodeScanner {

    private static final String logTag = DecodeScanner.class.getSimpleName();
    // Handle of the native decoder instance; stays -1 if the libraries could not be loaded
    private static int nativeHandle = -1;

    static {
        try {
            System.loadLibrary("IGLBarDecoder");
            System.loadLibrary("IGLAETool");
            // Runs only if both libraries loaded; a failure here also leaves the handle at -1.
            nativeHandle = create();
        } catch (Exception e) {
            Log.e(logTag, "Error loading native library \"so\":", e);
        } catch (Error e) {
            Log.e(logTag, "Error loading native library \"so\":", e);
        }
    }

    private static native int create();

    public native String getVersionName();

    public static String fetchParameters(Context context, String HTTPSURL) {
        DecodeScanner decodeScanner = new DecodeScanner();
        // A temporary instance is needed only because requestParameters is an instance method; the
        // shared handle is not passed here.
        return decodeScanner.requestParameters(context, HTTPSURL, RequestParameterSource.getDeviceInfo());
    }

    private native String requestParameters(Context context, String httpsURL, String devInfo);

    public native int scanImage(final byte[] imageData, final int imageWidth, int imageHeight, int handle);

    private native SymbologyData getResult(int handle);

    public static boolean setSymbologyConfig(String tag, int key, int value) {
        // If loading failed, this passes -1 through to the native code.
        return setConfig(tag, key, value, nativeHandle);
    }

    private static native boolean setConfig(String tag, int key, int value, int handle);

    public native boolean checkLocalSignature(Context context, String aeEngineID,  String url, String signature);

    public native boolean verifyCloudSignature(Context context, String aeEngineID, String signature);

    public native int kill(int handle);

    private static native SymbologySettingItem[] getAllSymbologies(int handle);


    public int scan(byte[] bytes, int imageWidth, int imageHeight) {
        return scanImage(bytes, imageWidth, imageHeight, nativeHandle);
    }

    public SymbologyData fetchResult() {
        return getResult(nativeHandle);
    }

    /**
     * Frees the shared handle and resets nativeHandle to -1 afterwards.
     */
    public void release() {
        // The handle is static, so releasing from any instance invalidates it for all instances
        // and static calls, and nothing here creates a new one.
        if (nativeHandle != -1) {
            kill(nativeHandle);
            nativeHandle = -1;
        }
    }

    public static SymbologySettingItem[] getSymbologySettings() {

        return getAllSymbologies(nativeHandle);
    }
}
