// Stand-in for the closed CW scan-module control library (native libCwScanner): aimer,
// illumination and power have no effect here; it keeps parameters and hands out blank frames.
package com.zebra.adc.decoder.sdc;

import java.util.HashMap;
import java.util.Map;

public class CwScanner {
    private final Map<Integer, Integer> parameters = new HashMap<>();
    private boolean initialised;

    public void init(boolean rawMode) {
        initialised = true;
    }

    public void deinit() {
        initialised = false;
    }

    public int getParameter(int param) {
        Integer value = parameters.get(param);
        return value == null ? -1 : value;
    }

    public void setParameter(int param, int value) {
        parameters.put(param, value);
    }

    public void aimerEnable(boolean enable) {
    }

    public void illumEnable(int level) {
    }

    public void lowpowerMode(boolean enable) {
    }

    public void onPreviewFrame(byte[] frame, int brightness, int state) {
    }

    /** Fills image with the sensor's next frame (blank here); false before init. */
    public boolean getRawImage(byte[] image) {
        return initialised;
    }
}
