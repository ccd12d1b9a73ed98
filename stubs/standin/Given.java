package standin;

/**
 * Stand-in input, not the device's code: what the run gives the device and engine stand-ins under stubs/.
 * The start (StartApp) and the tests fill it; the stand-ins answer from it and hold no data of their own.
 * With nothing given, a reader answers as one with no barcode or tag in range.
 */
public final class Given {
    /** The barcode in front of the scan engines, its text as bytes; null when none is in view. */
    public static byte[] barcode;
    /** Symbology id of {@link #barcode}. */
    public static int symbology;

    private Given() {
    }

    /** Forgets everything given: no barcode or tag in range. */
    public static void clear() {
        barcode = null;
        symbology = 0;
    }
}
