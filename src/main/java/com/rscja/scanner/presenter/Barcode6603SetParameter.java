/*
 * Reads barcode-scanner settings from the app's default SharedPreferences and applies them to the
 * decoder instance returned by the scanner factory. On first use it also seeds those preferences
 * with hard-coded defaults. SetSymbologySharedPreferences writes per-symbology enable flags and
 * length strings once, guarded by a first-run flag in ManageSharedData. SetSymbologySettings later
 * reads the same keys for symbology ids 0 to 52, packs them into a flag bit mask plus min and max
 * lengths, and makes one setSymbologyConfig call per supported id. SetDecodingSettings and
 * SetScanningSettings do the same for timeout, attempt limit, quiet zones, decode window and
 * lights, while set6603TimeOut only stores the timeout string that SetDecodingSettings parses on
 * its next call. The preference keys are the only state the methods share, so a stored change
 * reaches the decoder only when the matching Set...Settings method runs again.
 */
package com.rscja.scanner.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.hsm.barcode.DecodeWindowing;
import com.hsm.barcode.SymbologyConfig;
import com.rscja.scanner.Impl.Barcode2DSoftHoneywellFactory;
import com.rscja.scanner.Interface.IScanHoneywell;
import com.rscja.scanner.utils.Debug;

/**
 * Keeps no per-call state of its own: each public method reads the default SharedPreferences again
 * and fetches the scanner instance from the factory again, so every call works with whatever
 * values are stored at that moment.
 */
public class Barcode6603SetParameter {

    /**
     * The one shared instance. getInstance creates it lazily on first use, and nothing in this
     * class ever resets it to null, so later calls get the same object.
     */
    private static Barcode6603SetParameter barcode6603SetParameter;

    /**
     * Log tag passed to every Debug and Log call in this class, so all of its messages can be
     * filtered under one name.
     */
    private String TAG = "SetParameter";

    /**
     * Returns the shared instance, constructing it only when the static field is still null; the
     * constructor is the implicit no-argument one and does no setup.
     */
    public static Barcode6603SetParameter getInstance() {
        if (barcode6603SetParameter == null) {
            barcode6603SetParameter = new Barcode6603SetParameter();
        }
        return barcode6603SetParameter;
    }

    /**
     * 设置条码类型 属性
     *
     * @param context
     */
    public void SetSymbologySettings(Context context) {

        // For each symbology id, reads the stored preferences, builds the flag mask and length
        // limits, and pushes them to the decoder. The first switch decides how much of the config
        // is applied (Mask 7 for enable plus lengths, Mask 1 for enable only, or unsupported), the
        // second switch fills flags, min and max from preference keys, and the final if-chain
        // sends the result.
        Debug.logI(TAG, "SetSymbologySettings===》获取 SharedPreferences 属性值，设置条码参数");
        // A single SymbologyConfig is reused for every id; its symID, Flags, Mask and length
        // fields are cleared at the top of each pass so values from the previous id do not reach
        // the next setSymbologyConfig call.
        SymbologyConfig config = new SymbologyConfig(0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int id;
        int flags = 0;
        boolean unknownSymbology = false;
        // min, max, Min_def and Max_def live outside the loop and are not reset per id; only the
        // Mask 7 branch below reads min and max, and each Mask 7 id assigns them in the second
        // switch first.
        int min = 0, max = 0;
        String Min_def = null;
        String Max_def = null;
        // Runs for ids 0 through 52; the id <= 52 test ends the loop before the id < 100 bound can
        // matter.
        for (id = 0; (id < 100) && (id <= 52); id++) {
            config.symID = id;
            config.Flags = 0;
            config.Mask = 0;
            config.MaxLength = 0;
            config.MinLength = 0;
            // flags starts at 0 for each id, so the |= assignments below build the mask only from
            // this id's preference keys.
            flags = 0;
            // Sorts ids into two supported groups. The first group gets its current decoder config
            // and length range, and Mask 7 then applies enable, min and max. The second group gets
            // the config only, and Mask 1 applies the flag bits alone. Any other id in 0..52 (5,
            // 14, 37, 41, 42, 46, 49, 50, 52) is marked unknown and skipped when sending.
            switch (id) {
                // enable + min/max length
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                case 13:
                case 15:
                case 17:
                case 18:
                case 26:
                case 27:
                case 31:
                case 35:
                case 36:
                case 38:
                case 39:
                case 40:
                case 47:
                case 48:
                    try {
                        // Fetches the scanner again for each id; a null instance is only logged,
                        // and the id still falls through to Mask 7 with preference values.
                        IScanHoneywell iScanHoneywell = Barcode2DSoftHoneywellFactory
                                .getBarcode2DSoftHoneywellInstance();
                        if (iScanHoneywell != null) {
                            // Passes config to the decoder's getSymbologyConfig, then asks for the
                            // id's allowed length range. The range becomes the fallback string
                            // when no min or max preference is stored: a min range of 1 gives
                            // Min_def "1", so prefs.getString(key, "1") returns "1" for a missing
                            // key.
                            iScanHoneywell.getSymbologyConfig(config);
                            Min_def = Integer.toString(iScanHoneywell.getSymbologyMinRange(id));
                            Max_def = Integer.toString(iScanHoneywell.getSymbologyMaxRange(id));
                        } else {
                            Debug.logD(TAG, "iScanHoneywell = null");
                        }
                    } catch (Exception e) {
                        // A decoder error is logged with the id and swallowed; Mask is still set
                        // to 7 after the catch, so the id is still sent using whatever min and max
                        // the preferences give.
                        Debug.logE(TAG, String.format("symID=%d  exception2=%s", id, e.toString()));
                    }

                    // mask: enable | min length | max length
                    config.Mask = 7;
                    break;
                // enable
                case 9:
                case 10:
                case 16:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 28:
                case 29:
                case 30:
                case 32:
                case 33:
                case 34:
                case 43:
                case 44:
                case 45:
                case 51:
                    try {
                        IScanHoneywell iScanHoneywell = Barcode2DSoftHoneywellFactory
                                .getBarcode2DSoftHoneywellInstance();
                        if (iScanHoneywell != null) {
                            // Reads the current config for an enable-only id; no length range is
                            // requested because Mask 1 sends MinLength and MaxLength as the 0 set
                            // at the top of the loop.
                            iScanHoneywell.getSymbologyConfig(config);
                        } else {
                            Debug.logD(TAG, "iScanHoneywell = null");
                        }
                    } catch (Exception e) {
                        Debug.logE(TAG, String.format("symID=%d  exception3=%s", id, e.toString()));
                    }
                    // Mask 1 limits the later setSymbologyConfig call to the flag bits; the zeroed
                    // lengths are passed along but are not part of the mask.
                    config.Mask = 1;

                    break;
                default:
                    // The flag is cleared again after the log message in the dispatch below, so
                    // the next id starts as supported.
                    unknownSymbology = true;
            }// switch

            // Maps each id to its preference keys, ORing one bit per enabled option into flags.
            // For the code39 case with only sym_code39_enable and sym_code39_fullascii_enable
            // true, flags becomes 1 | 32 = 33. Length keys are parsed with Integer.parseInt
            // outside any try, so a stored non-numeric string, or a missing key whose fallback is
            // null, throws NumberFormatException out of the whole method.
            switch (id) {
                case 0:
                    // The enable keys fall back to false when absent, so a symbology whose key was
                    // never written stays disabled, apart from micropdf, whose fallback is true.
                    flags |= prefs.getBoolean("sym_aztec_enable", false) ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_aztec_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_aztec_max", Max_def));
                    break;

                // ISBT reads only its enable bit and no lengths, which matches its Mask 1
                // grouping.
                case 22:
                    flags |= prefs.getBoolean("sym_isbt_enable", false) ? 1
                            : 0;
                    break;
                case 1:

                    // Codabar packs enable 1, check 2, start/stop transmit 8 and concatenate
                    // 536870912; the last one is 0x20000000, the same bit
                    // setHardwareParameterToSharedPreferences reads back into
                    // sym_codabar_concatenate_enable.
                    flags |= prefs.getBoolean("sym_codabar_enable", false) ? 1
                            : 0;
                    flags |= prefs.getBoolean("sym_codabar_check_enable", false) ? 2
                            : 0;
                    flags |= prefs.getBoolean("sym_codabar_start_stop_transmit_enable",
                            false) ? 8 : 0;
                    flags |= prefs.getBoolean("sym_codabar_concatenate_enable",
                            false) ? 536870912 : 0;
                    min = Integer.parseInt(prefs.getString("sym_codabar_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_codabar_max", Max_def));
                    break;
                case 11:
                    // Plain assignment here gives the same result as |= because flags was zeroed
                    // at the top of the loop pass.
                    flags = prefs.getBoolean("sym_int25_enable", false) ? 1 : 0;
                    flags |= prefs.getBoolean("sym_int25_check_enable", false) ? 2
                            : 0;
                    flags |= prefs.getBoolean("sym_int25_check_transmit_enable",
                            false) ? 4 : 0;
                    min = Integer.parseInt(prefs.getString("sym_int25_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_int25_max", Max_def));
                    break;
                case 2:
                    flags |= prefs.getBoolean("sym_code11_enable", false) ? 1
                            : 0;
                    flags |= prefs.getBoolean("sym_code11_check_enable", false)
                            ? 2
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_code11_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_code11_max", Max_def));
                    break;
                case 4:
                    // Code39 uses the widest set of low bits: 1 enable, 2 check, 4 check transmit,
                    // 8 start/stop transmit, 16 append, 32 full ASCII, so all options on gives 63.
                    flags |= prefs.getBoolean("sym_code39_enable", false) ? 1
                            : 0;
                    flags |= prefs.getBoolean("sym_code39_check_enable", false)
                            ? 2
                            : 0;
                    flags |= prefs.getBoolean("sym_code39_check_transmit_enable",
                            false) ? 4 : 0;
                    flags |= prefs.getBoolean("sym_code39_start_stop_transmit_enable",
                            false) ? 8 : 0;
                    flags |= prefs.getBoolean("sym_code39_append_enable",
                            false) ? 16 : 0;
                    flags |= prefs.getBoolean("sym_code39_fullascii_enable",
                            false) ? 32 : 0;
                    min = Integer.parseInt(prefs.getString("sym_code39_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_code39_max", Max_def));
                    break;
                case 32:
                    // Like the int25 case, plain assignment is equivalent to |= here since flags
                    // is 0 on entry.
                    flags = prefs.getBoolean("sym_tlcode39_enable", false) ? 1
                            : 0;
                    break;
                case 6:
                    flags |= prefs.getBoolean("sym_code93_enable", false) ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_code93_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_code93_max", Max_def));
                    break;
                case 3:
                    flags |= prefs.getBoolean("sym_code128_enable", false) ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_code128_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_code128_max", Max_def));
                    break;
                case 34:
                    flags |= prefs.getBoolean("sym_code32_enable", false) ? 1 : 0;
                    break;
                case 7:
                    flags |= prefs.getBoolean("sym_composite_enable", false)
                            ? 1
                            : 0;
                    // 8192 is 0x2000, the bit read back into sym_composite_upc_enable by
                    // setHardwareParameterToSharedPreferences.
                    flags |= prefs.getBoolean("sym_composite_upc_enable", false)
                            ? 8192
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_composite_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_composite_max", Max_def));
                    break;
                case 18:
                    // RSS has no plain enable bit 1; each variant has its own bit: 33554432
                    // (0x2000000), 16777216 (0x1000000) and 8388608 (0x800000). With the first and
                    // third keys true and the second false, flags = 33554432 + 8388608 = 41943040.
                    flags |= prefs.getBoolean("sym_rss_rss_enable", false)
                            ? 33554432
                            : 0;
                    flags |= prefs.getBoolean("sym_rss_rsl_enable", false)
                            ? 16777216
                            : 0;
                    flags |= prefs.getBoolean("sym_rss_rse_enable", false)
                            ? 8388608
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_rss_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_rss_max", Max_def));
                    break;
                case 8:
                    flags |= prefs.getBoolean("sym_datamatrix_enable", false)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_datamatrix_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_datamatrix_max", Max_def));
                    break;
                case 17:
                    flags |= prefs.getBoolean("sym_qr_enable", false) ? 1 : 0;
                    min = Integer.parseInt(prefs.getString("sym_qr_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_qr_max", Max_def));
                    break;
                case 13:
                    // The fallback here is true, unlike the other enable keys, so a missing
                    // sym_micropdf_enable still sets bit 1.
                    flags |= prefs.getBoolean("sym_micropdf_enable", true)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_micropdf_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_micropdf_max", Max_def));
                    break;
                case 12:
                    flags |= prefs.getBoolean("sym_maxicode_enable", false)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_maxicode_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_maxicode_max", Max_def));
                    break;
                case 15:
                    flags |= prefs.getBoolean("sym_pdf417_enable", false) ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_pdf417_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_pdf417_max", Max_def));
                    break;
                case 26:
                    flags |= prefs.getBoolean("sym_iata25_enable", false) ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_iata25_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_iata25_max", Max_def));
                    break;
                case 27:
                    flags |= prefs.getBoolean("sym_codablock_enable", false)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_codablock_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_codablock_max", Max_def));
                    break;
                case 35:
                    flags |= prefs.getBoolean("sym_strt25_enable", false)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_strt25_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_strt25_max", Max_def));
                    break;
                case 36:

                    flags |= prefs.getBoolean("sym_matrix25_enable", false)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_matrix25_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_matrix25_max", Max_def));
                    break;
                case 38:
                    flags |= prefs.getBoolean("sym_chinapost_enable", false)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_chinapost_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_chinapost_max", Max_def));
                    break;
                case 39:
                    flags |= prefs.getBoolean("sym_koreapost_enable", false)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_koreapost_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_koreapost_max", Max_def));
                    break;
                case 33:
                    flags |= prefs.getBoolean("sym_trioptic_enable", false) ? 1
                            : 0;
                    break;
                case 40:
                    flags |= prefs.getBoolean("sym_telepen_enable", false)
                            ? 1
                            : 0;
                    // 67108864 is 0x4000000, the bit mapped back to
                    // sym_telepen_telepen_old_style_enable when flags are copied into preferences.
                    flags |= prefs.getBoolean("sym_telepen_telepen_old_style_enable",
                            false) ? 67108864 : 0;
                    min = Integer.parseInt(prefs.getString("sym_telepen_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_telepen_max", Max_def));
                    break;
                case 43:
                    flags |= prefs.getBoolean("sym_couponcode_enable", false)
                            ? 1
                            : 0;
                    break;
                case 47:
                    flags |= prefs.getBoolean("sym_gs1_128_enable", false)
                            ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_gs1_128_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_gs1_128_max", Max_def));
                    break;
                case 48:
                    flags |= prefs.getBoolean("sym_hanxin_enable", false) ? 1
                            : 0;
                    min = Integer.parseInt(prefs.getString("sym_hanxin_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_hanxin_max", Max_def));
                    break;
                case 49:
                    flags |= prefs.getBoolean("sym_gridmatrix_enable", false) ? 1 : 0;
                    min = Integer.parseInt(prefs.getString("sym_gridmatrix_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_gridmatrix_max", Max_def));
                    break;
                case 19:
                    // UPC-A combines enable 1, check transmit 4, system number transmit 64,
                    // addenda separator 1024, 2-digit addenda 128, 5-digit addenda 256, addenda
                    // required 512 and UPC-A to EAN-13 translation 2097152 (0x200000). Enable plus
                    // both addenda sizes gives 1 + 128 + 256 = 385.
                    flags |= prefs.getBoolean("sym_upca_enable", false) ? 1 : 0;
                    flags |= prefs.getBoolean("sym_upca_check_transmit_enable", false)
                            ? 4
                            : 0;
                    flags |= prefs.getBoolean("sym_upca_sys_num_transmit_enable", false)
                            ? 64
                            : 0;
                    flags |= prefs.getBoolean("sym_upca_addenda_separator_enable", false)
                            ? 1024
                            : 0;
                    flags |= prefs.getBoolean("sym_upca_2_digit_addenda_enable", false)
                            ? 128
                            : 0;
                    flags |= prefs.getBoolean("sym_upca_5_digit_addenda_enable", false)
                            ? 256
                            : 0;
                    flags |= prefs.getBoolean("sym_upca_addenda_required_enable", false)
                            ? 512
                            : 0;
                    flags |= prefs.getBoolean("sym_translate_upca_to_ean13_enable", false) ? 2097152 : 0;
                    break;
                case 20:
                    // UPC-E0 uses the same addenda and transmit bits as UPC-A plus 2048 (0x800)
                    // for expanded output, and has no translation bit.
                    flags |= prefs.getBoolean("sym_upce0_enable", false) ? 1 : 0;
                    flags |= prefs.getBoolean("sym_upce0_upce_expanded_enable", false) ? 2048 : 0;
                    flags |= prefs.getBoolean("sym_upce0_check_transmit_enable", false)
                            ? 4
                            : 0;
                    flags |= prefs.getBoolean("sym_upce0_sys_num_transmit_enable", false)
                            ? 64
                            : 0;
                    flags |= prefs.getBoolean("sym_upce0_addenda_separator_enable", false)
                            ? 1024
                            : 0;
                    flags |= prefs.getBoolean("sym_upce0_2_digit_addenda_enable", false)
                            ? 128
                            : 0;
                    flags |= prefs.getBoolean("sym_upce0_5_digit_addenda_enable", false)
                            ? 256
                            : 0;
                    flags |= prefs.getBoolean("sym_upce0_addenda_required_enable", false)
                            ? 512
                            : 0;
                    break;
                case 10:
                    // EAN-13 uses the UPC-A bit layout without the system number and translation
                    // bits; with the stored defaults (enable and check transmit true) flags = 1 |
                    // 4 = 5.
                    flags |= prefs.getBoolean("sym_ean13_enable", false) ? 1 : 0;
                    flags |= prefs.getBoolean("sym_ean13_check_transmit_enable", false)
                            ? 4
                            : 0;
                    flags |= prefs.getBoolean("sym_ean13_addenda_separator_enable", false)
                            ? 1024
                            : 0;
                    flags |= prefs.getBoolean("sym_ean13_2_digit_addenda_enable", false)
                            ? 128
                            : 0;
                    flags |= prefs.getBoolean("sym_ean13_5_digit_addenda_enable", false)
                            ? 256
                            : 0;
                    flags |= prefs.getBoolean("sym_ean13_addenda_required_enable", false)
                            ? 512
                            : 0;
                    break;
                case 9:
                    // EAN-8 mirrors the EAN-13 bits exactly: 1, 4, 1024, 128, 256, 512.
                    flags |= prefs.getBoolean("sym_ean8_enable", false) ? 1 : 0;
                    flags |= prefs.getBoolean("sym_ean8_check_transmit_enable", false)
                            ? 4
                            : 0;
                    flags |= prefs.getBoolean("sym_ean8_addenda_separator_enable", false)
                            ? 1024
                            : 0;
                    flags |= prefs.getBoolean("sym_ean8_2_digit_addenda_enable", false)
                            ? 128
                            : 0;
                    flags |= prefs.getBoolean("sym_ean8_5_digit_addenda_enable", false)
                            ? 256
                            : 0;
                    flags |= prefs.getBoolean("sym_ean8_addenda_required_enable", false)
                            ? 512
                            : 0;
                    break;
                case 21:
                    // UPC-E1 sets only 4096 (0x1000) and no bit 1, so its whole state is that one
                    // bit.
                    flags |= prefs.getBoolean("sym_upce1_upce1_enable", false) ? 4096 : 0;
                    break;
                // no flags read from the preferences
                case 5:
                case 16:
                case 23:
                case 24:
                case 25:
                case 28:
                case 29:
                case 30:
                case 37:
                case 41:
                case 42:
                case 44:
                case 45:
                case 46:
                case 51:
                    // For the ids in this list that are in the enable-only group (16, 23, 24, 25,
                    // 28, 29, 30, 44, 45, 51), setSymbologyConfig is still called with flags 0.
                    // The others (5, 37, 41, 42, 46) were marked unknown and are not sent.
                    flags = 0;
                    break;
                case 31:
                    // MSI is a Mask 7 id, so after enable 1 and check transmit 4 it also reads min
                    // and max lengths.
                    flags |= prefs.getBoolean("sym_msi_enable", false) ? 1 : 0;
                    flags |= prefs.getBoolean("sym_msi_check_transmit_enable", false) ? 4 : 0;
                    Log.d(TAG, "sym msi flags = " + flags);
                    min = Integer.parseInt(prefs.getString("sym_msi_min", Min_def));
                    max = Integer.parseInt(prefs.getString("sym_msi_max", Max_def));
                    break;
                default:
                    // Reached only by ids that no case above names (14, 50 and 52); those were
                    // already marked unknown, and Mask 0 matches neither send branch below.
                    config.Mask = 0;
                    flags = 0;
                    break;
            }// switch (id)
            // Chooses what to send: unknown ids are logged and the flag reset; Mask 7 ids send
            // flags plus the parsed min and max; Mask 1 ids send flags with the zeroed lengths.
            // Each send gets its own try, so one failing id is logged and the loop moves on to the
            // next.
            if (unknownSymbology) {
                Debug.logD(TAG, " NotSupported  id=" + id);
                unknownSymbology = false;
            } else if (config.Mask == 7) {
                // These are copied into config only here so setSymbologyConfig receives the values
                // built for this id; the config read from the decoder earlier is overwritten in
                // these three fields.
                config.Flags = flags;
                config.MinLength = min;
                config.MaxLength = max;
                try {
                    IScanHoneywell iScanHoneywell = Barcode2DSoftHoneywellFactory
                            .getBarcode2DSoftHoneywellInstance();
                    if (iScanHoneywell != null) {
                        // Sends the five config values as separate arguments rather than the
                        // config object.
                        iScanHoneywell.setSymbologyConfig(config.symID, config.Mask, config.Flags, config.MinLength,
                                config.MaxLength);
                    } else {
                        Debug.logD(TAG, "iScanHoneywell = null");
                    }
                } catch (Exception e) {
                    Debug.logD(TAG, String.format("id={%d} Exception4=%s", config.symID, e.toString()));
                }
            } else if (config.Mask == 1) {
                // MinLength and MaxLength are left at the 0 set at the loop top; Mask 1 tells the
                // decoder to apply only the flags.
                config.Flags = flags;
                try {
                    IScanHoneywell iScanHoneywell = Barcode2DSoftHoneywellFactory.getBarcode2DSoftHoneywellInstance();
                    if (iScanHoneywell != null) {
                        iScanHoneywell.setSymbologyConfig(config.symID, config.Mask, config.Flags, config.MinLength,
                                config.MaxLength);
                    } else {
                        Debug.logD(TAG, "iScanHoneywell = null");
                    }
                } catch (Exception e) {
                    Debug.logD(TAG, String.format("id={%d} Exception5=%s", config.symID, e.toString()));
                }
            }
        }//for

    }//SetSymbologySettings

    /**
     * Applies decoding preferences to the scanner in a fixed order: timeout, attempt limit,
     * quiet-zone parameter, then decode window. The timeout parse and the attempt-limit and
     * quiet-zone parses are separate steps, and the timeout parse sits outside any try, so a
     * non-numeric timeout string throws before any later setting is applied.
     */
    public void SetDecodingSettings(Context context) {
        Debug.logI(TAG, "设置超时时间 SetDecodingSettings");
        // Fetched once and reused for the attempt-limit, quiet-zone and window steps; the timeout
        // step fetches the instance again through the factory.
        IScanHoneywell iScanHoneywell = Barcode2DSoftHoneywellFactory.getBarcode2DSoftHoneywellInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // out time
        String out_time = prefs.getString("decoding_pref_decode_timeout", Integer.toString(3));
        if (Barcode2DSoftHoneywellFactory.getBarcode2DSoftHoneywellInstance() != null){
            Barcode2DSoftHoneywellFactory.getBarcode2DSoftHoneywellInstance().setTimeOut(Integer.parseInt(out_time)*1000);
        }

        Debug.logD(TAG, "out_time=" + out_time);

        // decode attempt limit
        String decode_time_limit = prefs.getString("decode_time_limit", "800");
        Debug.logD(TAG, "decode_time_limit=" + decode_time_limit);

        try {
            if (iScanHoneywell != null) {
                iScanHoneywell.setDecodeAttemptLimit(Integer.parseInt(decode_time_limit));
            } else {
                Debug.logD(TAG, "iScanHoneywell = null");
            }
        } catch (Exception e) {
            Debug.logD(TAG, "设置decode_time_limit 异常=" + e.toString());
        }

        // decode_without_quiet_zones
        String decode_without_quiet_zones = prefs.getString("WithoutQZConfig", "0");
        Debug.logD(TAG, "decode_without_quiet_zones=" + decode_without_quiet_zones);
        try {
            if (iScanHoneywell != null) {
                iScanHoneywell.setDecodeParameter(1073809669,
                        Integer.parseInt(decode_without_quiet_zones));
            } else {
                Debug.logD(TAG, "decoder = null");
            }
        } catch (Exception e) {
            Debug.logD(TAG, "设置decode_without_quiet_zones 异常=" + e.toString());
        }

        // 左上右下坐标
        boolean decode_centering_enable = prefs.getBoolean("decode_centering_enable", false);
        try {
            if (decode_centering_enable) {
                // DecodeWindow serves here only as a holder for the four parsed corner values
                // before they are passed as separate ints.
                DecodeWindowing.DecodeWindow window = new DecodeWindowing.DecodeWindow();
                String decode_centering_mode = prefs.getString("decode_centering_mode", "2");
                int mode = Integer.parseInt(decode_centering_mode);
                String window_upper_left_x = prefs.getString("decode_window_upper_left_x", "0");
                window.UpperLeftX = Integer.parseInt(window_upper_left_x);
                String window_upper_left_y = prefs.getString("decode_window_upper_left_y", "0");
                window.UpperLeftY = Integer.parseInt(window_upper_left_y);
                String window_lower_right_x = prefs.getString("decode_window_lower_right_x", "0");
                window.LowerRightX = Integer.parseInt(window_lower_right_x);
                String window_lower_right_y = prefs.getString("decode_window_lower_right_y", "0");
                window.LowerRightY = Integer.parseInt(window_lower_right_y);

                Debug.logD(TAG, "decode_centering_mode = " + decode_centering_mode);
                Debug.logD(TAG, "decode_window_upper_left_x = " + window_upper_left_x);
                Debug.logD(TAG, "decode_window_upper_left_y = " + window_upper_left_y);
                Debug.logD(TAG, "decode_window_lower_right_x = " + window_lower_right_x);
                Debug.logD(TAG, "33 decode_window_lower_right_y = " + window_lower_right_y);

                if (iScanHoneywell != null) {
                    // Mode is applied before the rectangle, so if setDecodeWindowMode throws,
                    // setDecodeWindow is not called.
                    iScanHoneywell.setDecodeWindowMode(mode);
                    iScanHoneywell.setDecodeWindow(window.UpperLeftX, window.UpperLeftY, window.LowerRightX,
                            window.LowerRightY);
                } else {
                    Debug.logD(TAG, "iScanHoneywell = null");
                }
            } else {
                // The empty catch below drops every exception from this block without logging,
                // including a corner value that fails to parse; any call after the failing step
                // does not run.
                iScanHoneywell.setDecodeWindowMode(0);
            }
        } catch (Exception e) {}
    }

    /**
     * Applies the lights mode from the lightsConfig preference, fallback "3". The parse sits
     * outside the try, so a non-numeric stored value throws to the caller, while errors from the
     * scanner call itself are only logged.
     */
    public void SetScanningSettings(Context context) {

        // lightsConfig
        Debug.logD(TAG, "lightsConfig ");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String lightsMode = prefs.getString("lightsConfig", "3");
        int light_mode = Integer.parseInt(lightsMode);
        Debug.logD(TAG, "lightsConfig=" + light_mode);

        try {
            IScanHoneywell iScanHoneywell = Barcode2DSoftHoneywellFactory.getBarcode2DSoftHoneywellInstance();
            if (iScanHoneywell != null) {
                iScanHoneywell.setLightsMode(light_mode);
            } else {
                Debug.logD(TAG, "iScanHoneywell = null");
            }
        } catch (Exception e) {
            Debug.logE(TAG, "设置LightsMode异常:" + e.toString());
        }
    }

    /**
     * 设置条码参数的 SharedPreferences 属性值
     *
     * @param context
     * @param bMustSet
     */
    public void SetSymbologySharedPreferences(Context context, boolean bMustSet) {
        // Writes the hard-coded per-symbology defaults and OCR defaults into the default
        // SharedPreferences, but only on the first call while the ManageSharedData flag
        // Scanner_FirstSetScanP reads true. Later calls only log and return, so values the user
        // changed are not overwritten.
        Debug.logI(TAG, "SetSymbologyPreferences===》设置条码参数的 SharedPreferences 属性值");

        // A null context returns before the first-run flag is read or cleared, so a later call
        // with a real context still writes the defaults.
        if (null == context) {
            return;
        }
        // 默认参数直接写死，只在第一次设置条码参数的时候写入
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(context, "Scanner_FirstSetScanP")){

            Debug.logI(TAG, "第一次设置条码参数!");
            // The flag is cleared before any default is written, so an exception later in this
            // block does not cause the defaults to be written again on the next call.
            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Scanner_FirstSetScanP", false);
            SymbologyConfig config = new SymbologyConfig(0);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();

            // Walks ids from 0 upward and stops at the first id above 52; ids in the skip list
            // below get no default keys, which matches the ids SetSymbologySettings treats as
            // unsupported or reads no keys for.
            for (int id = 0; (id < 100); id++) {
                config.symID = id;
                config.Flags = 0;
                config.Mask = 0;
                config.MaxLength = 0;
                config.MinLength = 0;
                if (id <= 52) {
                    // ids that get no default values
                    if (id == 5 || id == 37 || id == 41 || id == 42 || id == 46 || id == 53 || id == 14
                            || id == 50) {
                        continue;
                    }
                    try {
                        Debug.logE(TAG, String.format("SetSym ==>setDefaultToSharedPreferences id=%d", id));
                        // Each call writes the defaults for one id through the shared editor and
                        // commits; an id with no matching case writes nothing but still commits.
                        setDefaultToSharedPreferences(id, editor);
                    } catch (Exception e) {
                        Debug.logE(TAG,
                                String.format("SetSymbologyPreferences exception  id=%d   exception=%s", id, e.toString()));
                        setDefaultToSharedPreferences(id, editor);
                    }
                } else {
                    break;
                }
            }
            // OCR defaults are not tied to any symbology id and are added after the loop; the
            // commit below also covers any edits since the last per-id commit.
            editor.putBoolean("sym_ocr_enable", false);
            editor.putString("sym_ocr_mode_config", Integer.toString(0));
            editor.putString("sym_ocr_template_config", Integer.toString(1));
            editor.putString("sym_ocr_user_template", "13777777770");
            // commit writes synchronously and returns a success boolean, which is ignored here.
            editor.commit();
        } else {
            Debug.logI(TAG, "默认参数已经设置完成直接返回!");
        }
    }

    /**
     * 设置硬件参数到sharedPreferences
     *
     * @param id
     * @param editor
     * @param config
     */
    private void setHardwareParameterToSharedPreferences(int id, SharedPreferences.Editor editor, SymbologyConfig config) {
        // Copies a decoder config back into preference keys, the reverse of the second switch in
        // SetSymbologySettings: each option is stored as (config.Flags & bit) > 0 and lengths as
        // decimal strings. For code39 with Flags 33, enable (33 & 1) and full ASCII (33 & 0x20 =
        // 32) become true while check (33 & 2 = 0) becomes false.
        switch (id) {
            case 1:
                editor.putBoolean("sym_codabar_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_codabar_check_enable", (config.Flags & 2) > 0);
                editor.putBoolean("sym_codabar_start_stop_transmit_enable",
                        (config.Flags & 8) > 0);
                editor.putBoolean("sym_codabar_concatenate_enable",
                        (config.Flags & 0x20000000) > 0);
                editor.putString("sym_codabar_min", Integer.toString(config.MinLength));
                editor.putString("sym_codabar_max", Integer.toString(config.MaxLength));
                break;
            case 11:
                editor.putBoolean("sym_int25_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_int25_check_enable", (config.Flags & 2) > 0);
                editor.putBoolean("sym_int25_check_transmit_enable",
                        (config.Flags & 4) > 0);
                editor.putString("sym_int25_min", Integer.toString(config.MinLength));
                editor.putString("sym_int25_max", Integer.toString(config.MaxLength));
                break;
            case 2:
                editor.putBoolean("sym_code11_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_code11_check_enable", (config.Flags & 2) > 0);
                editor.putString("sym_code11_min", Integer.toString(config.MinLength));
                editor.putString("sym_code11_max", Integer.toString(config.MaxLength));
                break;
            case 4:
                editor.putBoolean("sym_code39_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_code39_check_enable", (config.Flags & 2) > 0);
                editor.putBoolean("sym_code39_check_transmit_enable",
                        (config.Flags & 4) > 0);
                editor.putBoolean("sym_code39_start_stop_transmit_enable",
                        (config.Flags & 8) > 0);
                editor.putBoolean("sym_code39_append_enable",
                        (config.Flags & 0x10) > 0);
                editor.putBoolean("sym_code39_fullascii_enable",
                        (config.Flags & 0x20) > 0);
                editor.putString("sym_code39_min", Integer.toString(config.MinLength));
                editor.putString("sym_code39_max", Integer.toString(config.MaxLength));
                break;
            case 34:
                editor.putBoolean("sym_code32_enable", (config.Flags & 1) > 0);
                break;
            case 6:
                editor.putBoolean("sym_code93_enable", (config.Flags & 1) > 0);
                editor.putString("sym_code93_min", Integer.toString(config.MinLength));
                editor.putString("sym_code93_max", Integer.toString(config.MaxLength));
                break;
            case 3:
                editor.putBoolean("sym_code128_enable", (config.Flags & 1) > 0);
                editor.putString("sym_code128_min", Integer.toString(config.MinLength));
                editor.putString("sym_code128_max", Integer.toString(config.MaxLength));
                break;
            case 7:
                editor.putBoolean("sym_composite_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_composite_upc_enable", (config.Flags & 0x2000) > 0);
                editor.putString("sym_composite_min", Integer.toString(config.MinLength));
                editor.putString("sym_composite_max", Integer.toString(config.MaxLength));
                break;
            case 18:
                // RSS variants come from three separate high bits, not bit 1, matching the values
                // ORed for id 18 when settings are applied.
                editor.putBoolean("sym_rss_rss_enable", (config.Flags & 0x2000000) > 0);
                editor.putBoolean("sym_rss_rsl_enable", (config.Flags & 0x1000000) > 0);
                editor.putBoolean("sym_rss_rse_enable", (config.Flags & 0x800000) > 0);
                editor.putString("sym_rss_min", Integer.toString(config.MinLength));
                editor.putString("sym_rss_max", Integer.toString(config.MaxLength));
                break;
            case 8:
                editor.putBoolean("sym_datamatrix_enable", (config.Flags & 1) > 0);
                editor.putString("sym_datamatrix_min", Integer.toString(config.MinLength));
                editor.putString("sym_datamatrix_max", Integer.toString(config.MaxLength));
                break;
            case 17:
                editor.putBoolean("sym_qr_enable", (config.Flags & 1) > 0);
                editor.putString("sym_qr_min", Integer.toString(config.MinLength));
                editor.putString("sym_qr_max", Integer.toString(config.MaxLength));
                break;
            case 12:
                editor.putBoolean("sym_maxicode_enable", (config.Flags & 1) > 0);
                editor.putString("sym_maxicode_min", Integer.toString(config.MinLength));
                editor.putString("sym_maxicode_max", Integer.toString(config.MaxLength));
                break;
            case 15:
                editor.putBoolean("sym_pdf417_enable", (config.Flags & 1) > 0);
                editor.putString("sym_pdf417_min", Integer.toString(config.MinLength));
                editor.putString("sym_pdf417_max", Integer.toString(config.MaxLength));
                break;
            case 13:
                editor.putBoolean("sym_micropdf_enable", (config.Flags & 1) > 0);
                editor.putString("sym_micropdf_min", Integer.toString(config.MinLength));
                editor.putString("sym_micropdf_max", Integer.toString(config.MaxLength));
                break;
            case 26:
                editor.putBoolean("sym_iata25_enable", (config.Flags & 1) > 0);
                editor.putString("sym_iata25_min", Integer.toString(config.MinLength));
                editor.putString("sym_iata25_max", Integer.toString(config.MaxLength));
                break;
            case 27:
                editor.putBoolean("sym_codablock_enable", (config.Flags & 1) > 0);
                editor.putString("sym_codablock_min", Integer.toString(config.MinLength));
                editor.putString("sym_codablock_max", Integer.toString(config.MaxLength));
                break;
            case 35:
                editor.putBoolean("sym_strt25_enable", (config.Flags & 1) > 0);
                editor.putString("sym_strt25_min", Integer.toString(config.MinLength));
                editor.putString("sym_strt25_max", Integer.toString(config.MaxLength));
                break;
            case 36:
                editor.putBoolean("sym_matrix25_enable", (config.Flags & 1) > 0);
                editor.putString("sym_matrix25_min", Integer.toString(config.MinLength));
                editor.putString("sym_matrix25_max", Integer.toString(config.MaxLength));
                break;
            case 38:
                editor.putBoolean("sym_chinapost_enable", (config.Flags & 1) > 0);
                editor.putString("sym_chinapost_min", Integer.toString(config.MinLength));
                editor.putString("sym_chinapost_max", Integer.toString(config.MaxLength));
                break;
            case 39:
                editor.putBoolean("sym_koreapost_enable", (config.Flags & 1) > 0);
                editor.putString("sym_koreapost_min", Integer.toString(config.MinLength));
                editor.putString("sym_koreapost_max", Integer.toString(config.MaxLength));
                break;
            case 33:
                editor.putBoolean("sym_trioptic_enable", (config.Flags & 1) > 0);
                break;
            case 40:
                editor.putBoolean("sym_telepen_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_telepen_telepen_old_style_enable",
                        ((config.Flags & 0x4000000) > 0));
                editor.putString("sym_telepen_min", Integer.toString(config.MinLength));
                editor.putString("sym_telepen_max", Integer.toString(config.MaxLength));
                break;
            case 43:
                editor.putBoolean("sym_couponcode_enable", (config.Flags & 1) > 0);
                break;
            case 47:
                editor.putBoolean("sym_gs1_128_enable", (config.Flags & 1) > 0);
                editor.putString("sym_gs1_128_min", Integer.toString(config.MinLength));
                editor.putString("sym_gs1_128_max", Integer.toString(config.MaxLength));
                break;
            case 48:
                editor.putBoolean("sym_hanxin_enable", (config.Flags & 1) > 0);
                editor.putString("sym_hanxin_min", Integer.toString(config.MinLength));
                editor.putString("sym_hanxin_max", Integer.toString(config.MaxLength));
                break;
            case 49:
                editor.putBoolean("sym_gridmatrix_enable", (config.Flags & 1) > 0);
                editor.putString("sym_gridmatrix_min", Integer.toString(config.MinLength));
                editor.putString("sym_gridmatrix_max", Integer.toString(config.MaxLength));
                break;
            case 0:
                editor.putBoolean("sym_aztec_enable", (config.Flags & 1) > 0);
                editor.putString("sym_aztec_min", Integer.toString(config.MinLength));
                editor.putString("sym_aztec_max", Integer.toString(config.MaxLength));
                break;
            case 32:
                editor.putBoolean("sym_tlcode39_enable", (config.Flags & 1) > 0);
                break;
            case 22:
                editor.putBoolean("sym_isbt_enable", (config.Flags & 1) > 0);
                break;
            case 31:
                editor.putBoolean("sym_msi_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_msi_check_transmit_enable", (config.Flags & 2) > 0);
                editor.putString("sym_msi_min", Integer.toString(config.MinLength));
                editor.putString("sym_msi_max", Integer.toString(config.MaxLength));
                break;
            case 19:
                editor.putBoolean("sym_upca_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_upca_check_transmit_enable",
                        (config.Flags & 4) > 0);
                editor.putBoolean("sym_upca_sys_num_transmit_enable",
                        (config.Flags & 0x40) > 0);
                editor.putBoolean("sym_upca_addenda_separator_enable",
                        (config.Flags & 0x400) > 0);
                editor.putBoolean("sym_upca_2_digit_addenda_enable",
                        (config.Flags & 0x80) > 0);
                editor.putBoolean("sym_upca_5_digit_addenda_enable",
                        (config.Flags & 0x100) > 0);
                editor.putBoolean("sym_upca_addenda_required_enable",
                        (config.Flags & 0x200) > 0);
                editor.putBoolean("sym_translate_upca_to_ean13_enable",
                        (config.Flags & 0x200000) > 0);
                break;
            case 20:
                editor.putBoolean("sym_upce0_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_upce0_upce_expanded_enable",
                        (config.Flags & 0x800) > 0);
                editor.putBoolean("sym_upce0_check_transmit_enable",
                        (config.Flags & 4) > 0);
                editor.putBoolean("sym_upce0_sys_num_transmit_enable",
                        (config.Flags & 0x40) > 0);
                editor.putBoolean("sym_upce0_addenda_separator_enable",
                        (config.Flags & 0x400) > 0);
                editor.putBoolean("sym_upce0_2_digit_addenda_enable",
                        (config.Flags & 0x80) > 0);
                editor.putBoolean("sym_upce0_5_digit_addenda_enable",
                        (config.Flags & 0x100) > 0);
                editor.putBoolean("sym_upce0_addenda_required_enable",
                        (config.Flags & 0x200) > 0);
                break;
            case 10:
                editor.putBoolean("sym_ean13_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_ean13_check_transmit_enable",
                        (config.Flags & 4) > 0);
                editor.putBoolean("sym_ean13_addenda_separator_enable",
                        (config.Flags & 0x400) > 0);
                editor.putBoolean("sym_ean13_2_digit_addenda_enable",
                        (config.Flags & 0x80) > 0);
                editor.putBoolean("sym_ean13_5_digit_addenda_enable",
                        (config.Flags & 0x100) > 0);
                editor.putBoolean("sym_ean13_addenda_required_enable",
                        (config.Flags & 0x200) > 0);
                break;
            case 9:
                editor.putBoolean("sym_ean8_enable", (config.Flags & 1) > 0);
                editor.putBoolean("sym_ean8_check_transmit_enable",
                        (config.Flags & 4) > 0);
                editor.putBoolean("sym_ean8_addenda_separator_enable",
                        (config.Flags & 0x400) > 0);
                editor.putBoolean("sym_ean8_2_digit_addenda_enable",
                        (config.Flags & 0x80) > 0);
                editor.putBoolean("sym_ean8_5_digit_addenda_enable",
                        (config.Flags & 0x100) > 0);
                editor.putBoolean("sym_ean8_addenda_required_enable",
                        (config.Flags & 0x200) > 0);
                break;
            case 21:
                editor.putBoolean("sym_upce1_upce1_enable", (config.Flags & 0x1000) > 0);
                break;
            case 16:
                // Id 16 stores its check-transmit key, then falls through into the shared postal
                // group. Every id in the group writes sym_post_config as "0", and id 25 also
                // resets its two extra keys; control then falls into default and breaks.
                editor.putBoolean("sym_postnet_check_transmit_enable",
                        (config.Flags & 4) > 0);
            case 23:
            case 24:
            case 25:
            case 28:
            case 29:
            case 30:
            case 44:
            case 45:
            case 51:

                editor.putString("sym_post_config", "0");
                if (id == 25) {
                    editor.putBoolean("sym_auspost_bar_output_enable", false);
                    editor.putString("sym_aus_interpret_mode", "0");
                }
            default:
                break;
        }// switch (id)
        // Commits for this one id; a caller handling several ids gets one commit per id.
        editor.commit();
    }

    /**
     * 设置默认值 到 SharedPreferences
     *
     * @param id
     * @param editor
     */
    private void setDefaultToSharedPreferences(int id, SharedPreferences.Editor editor) {

        // Every edit and the commit sit inside a try whose catch is empty, so no exception from
        // this method reaches the caller.
        try {

            // Writes, for one id, the default values of the same keys that SetSymbologySettings
            // parses. For code39 that means enable true with min "2" and max "48", which later
            // becomes flags 1, MinLength 2, MaxLength 48.
            switch (id) {
                case 1:
                    editor.putBoolean("sym_codabar_enable", true);
                    editor.putBoolean("sym_codabar_check_enable", false);
                    editor.putBoolean("sym_codabar_start_stop_transmit_enable",
                            false);
                    editor.putBoolean("sym_codabar_concatenate_enable",
                            false);
                    editor.putString("sym_codabar_min", "2");
                    editor.putString("sym_codabar_max", "60");
                    break;
                case 11:
                    editor.putBoolean("sym_int25_enable", true);
                    editor.putBoolean("sym_int25_check_enable", false);
                    editor.putBoolean("sym_int25_check_transmit_enable",
                            false);
                    editor.putString("sym_int25_min", "4");
                    editor.putString("sym_int25_max", "80");
                    break;
                case 2:
                    editor.putBoolean("sym_code11_enable", true);
                    editor.putBoolean("sym_code11_check_enable", true);
                    editor.putString("sym_code11_min", "4");
                    editor.putString("sym_code11_max", "80");
                    break;
                case 4:
                    editor.putBoolean("sym_code39_enable", true);
                    editor.putBoolean("sym_code39_check_enable", false);
                    editor.putBoolean("sym_code39_check_transmit_enable",
                            false);
                    editor.putBoolean("sym_code39_start_stop_transmit_enable",
                            false);
                    editor.putBoolean("sym_code39_append_enable", false);
                    editor.putBoolean("sym_code39_fullascii_enable",
                            false);
                    editor.putString("sym_code39_min", "2");
                    editor.putString("sym_code39_max", "48");
                    break;
                case 34:
                    editor.putBoolean("sym_code32_enable", false);
                    break;
                case 6:
                    editor.putBoolean("sym_code93_enable", true);
                    editor.putString("sym_code93_min", "0");
                    editor.putString("sym_code93_max", "80");
                    break;
                case 3:
                    editor.putBoolean("sym_code128_enable", true);
                    editor.putString("sym_code128_min", "0");
                    editor.putString("sym_code128_max", "80");
                    break;
                case 7:
                    editor.putBoolean("sym_composite_enable", false);
                    editor.putBoolean("sym_composite_upc_enable", false);
                    editor.putString("sym_composite_min", "1");
                    editor.putString("sym_composite_max", "300");
                    break;
                case 18:
                    editor.putBoolean("sym_rss_rss_enable", true);
                    editor.putBoolean("sym_rss_rsl_enable", false);
                    editor.putBoolean("sym_rss_rse_enable", false);
                    editor.putString("sym_rss_min", "1");
                    editor.putString("sym_rss_max", "80");
                    break;
                case 8:
                    editor.putBoolean("sym_datamatrix_enable", true);
                    editor.putString("sym_datamatrix_min", "1");
                    editor.putString("sym_datamatrix_max", "3166");
                    break;
                case 17:
                    editor.putBoolean("sym_qr_enable", true);
                    editor.putString("sym_qr_min", "1");
                    editor.putString("sym_qr_max", "7089");
                    break;
                case 12:
                    editor.putBoolean("sym_maxicode_enable", true);
                    editor.putString("sym_maxicode_min", "1");
                    editor.putString("sym_maxicode_max", "150");
                    break;
                case 15:
                    editor.putBoolean("sym_pdf417_enable", true);
                    editor.putString("sym_pdf417_min", "1");
                    editor.putString("sym_pdf417_max", "2750");
                    break;
                case 13:
                    // Defaults to true, matching the true fallback SetSymbologySettings uses when
                    // this key is missing.
                    editor.putBoolean("sym_micropdf_enable", true);
                    editor.putString("sym_micropdf_min", "1");
                    editor.putString("sym_micropdf_max", "2750");
                    break;
                case 26:
                    editor.putBoolean("sym_iata25_enable", false);
                    editor.putString("sym_iata25_min", "4");
                    editor.putString("sym_iata25_max", "80");
                    break;
                case 27:
                    editor.putBoolean("sym_codablock_enable", false);
                    editor.putString("sym_codablock_min", "0");
                    editor.putString("sym_codablock_max", "2048");
                    break;
                case 35:
                    editor.putBoolean("sym_strt25_enable", false);
                    editor.putString("sym_strt25_min", "4");
                    editor.putString("sym_strt25_max", "48");
                    break;
                case 36:
                    editor.putBoolean("sym_matrix25_enable", false);
                    editor.putString("sym_matrix25_min", "4");
                    editor.putString("sym_matrix25_max", "80");
                    break;
                case 38:
                    // China Post and Korea Post get only length defaults and no enable key, so
                    // SetSymbologySettings reads their enable flag through its false fallback
                    // unless the user sets it.
                    editor.putString("sym_chinapost_min", "4");
                    editor.putString("sym_chinapost_max", "80");
                    break;
                case 39:
                    editor.putString("sym_koreapost_min", "4");
                    editor.putString("sym_koreapost_max", "48");
                    break;
                case 33:
                    editor.putBoolean("sym_trioptic_enable", false);
                    break;
                case 40:
                    editor.putBoolean("sym_telepen_enable", false);
                    editor.putBoolean("sym_telepen_telepen_old_style_enable",
                            false);
                    editor.putString("sym_telepen_min", "1");
                    editor.putString("sym_telepen_max", "60");
                    break;
                case 43:
                    editor.putBoolean("sym_couponcode_enable", false);
                    break;
                case 47:
                    editor.putBoolean("sym_gs1_128_enable", true);
                    editor.putString("sym_gs1_128_min", "0");
                    editor.putString("sym_gs1_128_max", "80");
                    break;
                case 48:
                    editor.putBoolean("sym_hanxin_enable", false);
                    editor.putString("sym_hanxin_min", "1");
                    editor.putString("sym_hanxin_max", "6000");
                    break;
                case 49:
                    editor.putBoolean("sym_gridmatrix_enable", false);
                    editor.putString("sym_gridmatrix_min", "1");
                    editor.putString("sym_gridmatrix_max", "2751");
                    break;
                case 0:
                    editor.putBoolean("sym_aztec_enable", true);
                    editor.putString("sym_aztec_min", "1");
                    editor.putString("sym_aztec_max", "3832");
                    break;
                case 32:
                    editor.putBoolean("sym_tlcode39_enable", false);
                    break;
                case 22:
                    editor.putBoolean("sym_isbt_enable", false);
                    break;
                case 31:
                    editor.putBoolean("sym_msi_enable", true);
                    editor.putBoolean("sym_msi_check_transmit_enable", false);
                    editor.putString("sym_msi_min", "4");
                    editor.putString("sym_msi_max", "48");
                    break;
                case 19:
                    editor.putBoolean("sym_upca_enable", true);
                    editor.putBoolean("sym_upca_check_transmit_enable",
                            false);
                    editor.putBoolean("sym_upca_sys_num_transmit_enable",
                            false);
                    editor.putBoolean("sym_upca_addenda_separator_enable",
                            false);
                    editor.putBoolean("sym_upca_2_digit_addenda_enable",
                            false);
                    editor.putBoolean("sym_upca_5_digit_addenda_enable",
                            false);
                    editor.putBoolean("sym_upca_addenda_required_enable",
                            false);
                    editor.putBoolean("sym_translate_upca_to_ean13_enable",
                            false);
                    break;
                case 20:
                    editor.putBoolean("sym_upce0_enable", true);
                    editor.putBoolean("sym_upce0_upce_expanded_enable",
                            false);
                    editor.putBoolean("sym_upce0_check_transmit_enable",
                            false);
                    editor.putBoolean("sym_upce0_sys_num_transmit_enable",
                            false);
                    editor.putBoolean("sym_upce0_addenda_separator_enable",
                            false);
                    editor.putBoolean("sym_upce0_2_digit_addenda_enable",
                            false);
                    editor.putBoolean("sym_upce0_5_digit_addenda_enable",
                            false);
                    editor.putBoolean("sym_upce0_addenda_required_enable",
                            false);
                    break;
                case 10:
                    editor.putBoolean("sym_ean13_enable", true);
                    // EAN-13 is the only EAN/UPC type whose check-transmit default is true, giving
                    // flags 1 | 4 = 5 when settings are next applied.
                    editor.putBoolean("sym_ean13_check_transmit_enable",
                            true);
                    editor.putBoolean("sym_ean13_addenda_separator_enable",
                            false);
                    editor.putBoolean("sym_ean13_2_digit_addenda_enable",
                            false);
                    editor.putBoolean("sym_ean13_5_digit_addenda_enable",
                            false);
                    editor.putBoolean("sym_ean13_addenda_required_enable",
                            false);
                    break;
                case 9:
                    editor.putBoolean("sym_ean8_enable", true);
                    editor.putBoolean("sym_ean8_check_transmit_enable",
                            false);
                    editor.putBoolean("sym_ean8_addenda_separator_enable",
                            false);
                    editor.putBoolean("sym_ean8_2_digit_addenda_enable",
                            false);
                    editor.putBoolean("sym_ean8_5_digit_addenda_enable",
                            false);
                    editor.putBoolean("sym_ean8_addenda_required_enable",
                            false);
                    break;
                case 21:
                    // True here sets bit 4096 for id 21 in SetSymbologySettings, that id's only
                    // flag.
                    editor.putBoolean("sym_upce1_upce1_enable", true);
                    break;
                // Id 16 writes its own key and then falls through to the shared postal defaults,
                // as in setHardwareParameterToSharedPreferences.
                case 16:
                    editor.putBoolean("sym_postnet_check_transmit_enable",
                            false);
                case 23:
                case 24:
                case 25:
                case 28:
                case 29:
                case 30:
                case 44:
                case 45:
                case 51:
                    editor.putString("sym_post_config", "0");
                    if (id == 25) {
                        editor.putBoolean("sym_auspost_bar_output_enable", false);
                        editor.putString("sym_aus_interpret_mode", "0");
                    }
                default:
                    break;
            }// switch (id)
            // Commits this id's edits straight away; SetSymbologySharedPreferences commits the
            // same editor again once the OCR keys are added.
            editor.commit();
        } catch (Exception e) {}
    }// setDefaultToSharedPreferences

    /**
     * set6603Time
     *
     * @param context
     * @param time
     */

    public void set6603TimeOut(Context context, String time) {

        // Stores the given timeout string unchanged under the key SetDecodingSettings reads as
        // seconds. Nothing is validated or sent to the scanner here: "5" becomes 5 * 1000 = 5000
        // ms at the next SetDecodingSettings call, and a non-numeric string makes that call throw.
        Debug.logD(TAG, "set6603TimeOut time=" + time);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("decoding_pref_decode_timeout", time);
        // commit is synchronous, so the new value is on disk before this method returns; its
        // boolean result is ignored.
        editor.commit();
    }

}
