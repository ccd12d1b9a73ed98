/*
 * Singleton that drives the scan LED through two sysfs files using the C6000 class's writeFile.
 * The trigger file is written once at construction; after that, brightness 255 turns the LED on
 * and 0 turns it off.
 */
package com.rscja.scanner.led;

import com.rscja.utility.LogUtility;

/**
 * C90 led控制: the same scan_led node as the C6000.
 */
public class C90_6762_ScanLed extends ScanLed {
    private static C90_6762_ScanLed scanLed = null;

    private static final String LED_Mode_PATH_S = "/sys/class/leds/scan_led/trigger";
    private static final String LED_BRIGHTNESS_PATH_S = "/sys/class/leds/scan_led/brightness";

    public static synchronized C90_6762_ScanLed getScanLed() {
        if (scanLed == null) {
            scanLed = new C90_6762_ScanLed();
        }
        return scanLed;
    }

    private C90_6762_ScanLed() {
        super();
        // The trigger is written before the first off call, and construction ends with off, so the
        // LED starts dark.
        C6000_6762_ScanLed.writeFile(LED_Mode_PATH_S, "mode");
        off();
    }

    @Override
    public void on() {
        LogUtility.myLogInfo(TAG, "on()");
        C6000_6762_ScanLed.writeFile(LED_BRIGHTNESS_PATH_S, "255");
    }

    @Override
    public void off() {
        LogUtility.myLogInfo(TAG, "off()");
        C6000_6762_ScanLed.writeFile(LED_BRIGHTNESS_PATH_S, "0");
    }
}
