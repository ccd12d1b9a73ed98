// Stand-in for the device ROM's report of the fitted 2D scan engine: it answers what the run put in
// standin.Given (engineManufacturer, engineType, platform), "unknown" for what it left out.
package com.rscja.barcode;

import standin.Given;

public class Barcode2DSHardwareInfo {
    public static final String unknown = "unknown";

    private Barcode2DSHardwareInfo() {
    }

    /** "Zebra", "HONYWELL", "COASIA", "IDATA", "NEWLAND", "MOBYDATA", "CHAINWAY" or unknown. */
    public static String getCurrentHardwareManufactor() {
        return orUnknown(Given.engineManufacturer);
    }

    /** The engine's model, e.g. "SE4710" or "IA_400", or unknown. */
    public static String getCurrentHardwareType() {
        return orUnknown(Given.engineType);
    }

    /** The chip platform, containing "mtk" or "qcom", or unknown. */
    public static String getPlatform() {
        return orUnknown(Given.platform);
    }

    private static String orUnknown(String value) {
        return value == null || value.isEmpty() ? unknown : value;
    }
}
