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
    /** Maker of the fitted 2D scan engine, as the device names it ("NEWLAND", "Zebra", ...); null: unknown. */
    public static String engineManufacturer;
    /** Model of that engine ("SE4710", "IA_400", ...); null: unknown. */
    public static String engineType;
    /**
     * AIM identifier of {@link #barcode} ("]C0" Code 128, "]Q1" QR, ...), put before the data by an engine set to
     * report it; null: "]X0", the identifier of a symbology the engine names no other way.
     */
    public static String aimId;
    /** The device's chip platform ("mtk", "qcom"); null: unknown. */
    public static String platform;
    /** The UHF tag in the field: EPC, TID and USER memory as hex text; no tag while uhfEpc is null. */
    public static String uhfEpc, uhfTid, uhfUser;
    /** The least reader output power (dBm) at which that UHF tag answers; 0: at any power. */
    public static int uhfTagMinPower;
    /** UIDs, as hex text, of the ISO 14443A, 14443B and 15693 cards in range; null when none. */
    public static String uid14443A, uid14443B, uid15693;
    /**
     * The LF tag in range as its reader reports it: a hex UID (ID card, HitagS, EM4450, EM4305), the
     * card number (HID), or country code and national id as digits (animal and needle tags); null when none.
     */
    public static String lfTag;
    /** The firmware version that the fitted 2D engine reports to the firmware screens; null when none. */
    public static String engineFirmware;

    private Given() {
    }

    /** Forgets everything given: no barcode or tag in range. */
    public static void clear() {
        barcode = null;
        symbology = 0;
        aimId = null;
        engineManufacturer = null;
        engineType = null;
        platform = null;
        uhfEpc = uhfTid = uhfUser = null;
        uhfTagMinPower = 0;
        uid14443A = uid14443B = uid15693 = null;
        lfTag = null;
        engineFirmware = null;
    }
}
