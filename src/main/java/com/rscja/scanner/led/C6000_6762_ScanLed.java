/*
 * Drives one scanner LED through two sysfs files: the trigger file receives "mode" once at
 * construction, and the brightness file is set to "255" by on() and to "0" by off(). The class is
 * a lazily created singleton, so the construction-time writes happen once per process. The private
 * Led holder keeps both paths and an on/off flag, which is updated after every write whether or
 * not the write succeeded.
 */
package com.rscja.scanner.led;

import android.graphics.Color;
import android.util.Log;

import com.rscja.utility.LogUtility;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * C6000 led控制
 */
public class C6000_6762_ScanLed extends ScanLed {
    private static C6000_6762_ScanLed scanLed = null;

    private static final String LED_Mode_PATH_S = "/sys/class/leds/scan_led/trigger";
    private static final String LED_BRIGHTNESS_PATH_S = "/sys/class/leds/scan_led/brightness";
    private Led scan_led;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static C6000_6762_ScanLed getScanLed() {
        if (scanLed == null) {
            synchronized (C6000_6762_ScanLed.class) {
                if (scanLed == null) {
                    scanLed = new C6000_6762_ScanLed();
                }
            }
        }

        return scanLed;
    }

    private C6000_6762_ScanLed() {
        super();
        scan_led = new Led(Color.BLUE, LED_BRIGHTNESS_PATH_S, LED_Mode_PATH_S);
        // The trigger is written first, and then off() drives brightness to 0, so the LED starts
        // dark.
        setLedMode(scan_led);
        off();
    }

    /**
     * Skips the write when no mode path is set; the result of writeFile is not checked here.
     */
    static void setLedMode(Led led) {
        if (led.getModePath() != null) {
            writeFile(led.getModePath(), "mode");
        }
    }

    /**
     * FileWriter opens the path for overwrite. On IOException the method logs and returns false
     * instead of throwing.
     */
    static boolean writeFile(String path, String data) {
        File file = new File(path);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(data);
            Log.d(TAG, "writer: " + data);
            writer.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "write fail");
            return false;
        }
    }

    @Override
    public void on() {
        LogUtility.myLogInfo(TAG, "on()");
        writeFile(scan_led.getNodePath(), "255");
        // The flag is set whatever writeFile returned, so it reflects the last request, not
        // confirmed hardware state.
        scan_led.setIsOn(true);
    }

    @Override
    public void off() {
        LogUtility.myLogInfo(TAG, "off()");
        writeFile(scan_led.getNodePath(), "0");
        scan_led.setIsOn(false);
    }


    /**
     * Non-static inner class, so each Led keeps a reference to its enclosing C6000_6762_ScanLed.
     */
    private class Led {
        private int color;
        private String nodePath;
        private String modePath;
        /**
         * Boxed Boolean; the constructor sets it to false, so it is null only if setIsOn(null) is
         * called.
         */
        private Boolean isOn; // true 是亮着；false是灭着

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getNodePath() {

            return nodePath;
        }

        public void setNodePath(String nodePath) {

            this.nodePath = nodePath;
        }

        public String getModePath() {
            return modePath;
        }

        public void setModePath(String modePath) {
            this.modePath = modePath;
        }

        public Boolean getIsOn() {
            return isOn;
        }

        public void setIsOn(Boolean isOn) {
            this.isOn = isOn;
        }

        public Led(int color, String nodePath, String modePath) {
            this.color = color;
            this.nodePath = nodePath;
            this.modePath = modePath;
            this.isOn = false;
        }
    }
}
