/*
 * Reports the 2D scan module type only when the hardware platform name contains "mtk"; every other
 * platform gets the empty string.
 */
package com.rscja.barcode;

/**
 * Facts about the fitted 2D soft-decode engine shared by the barcode2d drivers.
 */
public class Barcode2DSoftCommon {

    private Barcode2DSoftCommon() {
    }

    /**
     * The scan module type of an MTK device, e.g. "cm60_mipi_raw"; "" on other platforms.
     */
    public static String ReadMTKScanType() {
        if (!Barcode2DSHardwareInfo.getPlatform().contains("mtk")) {
            return "";
        }
        return Barcode2DSHardwareInfo.getCurrentHardwareType();
    }
}
