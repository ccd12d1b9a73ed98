// Stand-in for the closed Newland soft decode engine (native JNI): it keeps the settings it is
// given; focus and power have no effect here. ServiceTools reports scans through its callback.
package com.dawn.decoderapijni;

import java.util.HashMap;
import java.util.Map;

public class SoftEngine {
    private static final SoftEngine instance = new SoftEngine();

    private final Map<String, String> settings = new HashMap<>();
    private ScanningCallback scanningCallback;

    public interface ScanningCallback {
        /** msg 1: data holds a zero-terminated AIM id in its first 128 bytes, then the barcode. */
        int onScanningCallback(int msg, int param, byte[] data, int length);
    }

    public interface UpgradeProgressCallback {
        void onUpgradeCallback(int current, int total);
    }

    private SoftEngine() {
    }

    public static SoftEngine getInstance() {
        return instance;
    }

    public void setScanningCallback(ScanningCallback callback) {
        scanningCallback = callback;
    }

    ScanningCallback getScanningCallback() {
        return scanningCallback;
    }

    public boolean Open() {
        return true;
    }

    public boolean Close() {
        return true;
    }

    /** Version of an engine that is not here: empty. */
    public String getDecodeVersion() {
        return "";
    }

    public void setScanTimeout(int millis) {
    }

    public void setFocusDecodeEnable(int enable) {
    }

    public void setFocusDecodeCalibration() {
    }

    public synchronized int ScanSet(String id, String param1, String param2) {
        settings.put(id + "/" + param1, param2);
        return 0;
    }

    /** A value ScanSet stored; null when none was. */
    public synchronized String ScanGet(String id, String param1) {
        return settings.get(id + "/" + param1);
    }
}
