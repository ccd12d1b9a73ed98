/*
 * Reads and writes typed values in Android SharedPreferences files named by the caller, and
 * mirrors each written value as a string through KeyboardHelperParamXMLUtils. Getters open the
 * named file in private mode and return the stored value or the caller's default. If any exception
 * occurs, they log it and fall back to that default. Setters commit synchronously, copy the value
 * into the XML helper (skippable through isSyncXml), then call AppContext.noticeSystemSaveConfig.
 * The nested Key class supplies the preference key strings and a separate set of short JSON names,
 * and clearData wipes a preference file and deletes both XML files.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rscja.scanner.AppContext;

import java.util.Set;

/**
 * Instances keep no state besides the log tag, so any instance reads and writes the same stored
 * data as any other.
 */
public class SharedPreferencesBase {

    /**
     * Name of the preference file; no method here falls back to it, so every call has to pass the
     * file name explicitly as sharedName.
     */
    public static final String SharedName_Scanner = "scanner";

    /**
     * Used only as the log tag when a getter swallows an exception.
     */
    private String TAG = "SharedPreferencesBase";

    /**
     * Plain int constants 0, 1 and 2 that no method in this class reads or writes, so their
     * storage location is decided by callers.
     */
    public static final int STATUS_DISABLE = 0;//disable
    public static final int STATUS_BLACK = 1;//black list
    public static final int STATUS_WHITE = 2;//white list

    /**
     * Inner class holding only compile-time constants, which callers reach as
     * SharedPreferencesBase.Key.key_x without needing an outer instance. The string values, not
     * the field names, are what get stored, so changing a value leaves entries saved under the old
     * string unreachable.
     */
    public class Key {
        public static final String key_firstInit = "Scanner_FirstInit";
        public static final String key_firstSetScanP = "Scanner_FirstSetScanP";
        public static final String key_debug = "Scanner_Debug";
        public static final String key_sort = "Scanner_Sort";
        public static final String key_cbOpen = "Scanner_Enable";

        /**
         * These keys carry no "Scanner_" prefix, unlike the five above, and are stored exactly as
         * written in the file the caller names.
         */
        public static final String key_cbEnter = "Enter";
        public static final String key_cbTab = "Tab";
        public static final String key_cbRFID_14443A = "RFID_14443A";
        public static final String key_cbRFID_14443B = "RFID_14443B";
        public static final String key_cbRFID_15693 = "RFID_15693";
        public static final String key_cbLF_hid = "RFID_LF_Hid";
        public static final String key_cbLF_hdx = "RFID_LF_Hdx";
        public static final String key_cbLF_id = "RFID_LF_Id";
        public static final String key_cbLF_hiTag = "RFID_LF_HiTag";
        public static final String key_cbLF_EM4305 = "RFID_LF_EM4305";
        public static final String key_cbLF_EM4450 = "RFID_LF_Em4450";
        public static final String key_cbLF_animal = "RFID_LF_Animal";
        public static final String key_cbLF_tinyAniTag = "RFID_LF_TinyAniTags";
        public static final String key_cbUHF = "RFID_UHF";
        /**
         * The field named key_cbBarcode2D stores under "Barcode2DH", while the string "Barcode2D"
         * belongs to key_cbBarcode2D_s, so look entries up by field and not by the literal string.
         */
        public static final String key_cbBarcode1D = "Barcode1D";
        public static final String key_cbBarcode2D = "Barcode2DH";
        public static final String key_cbBarcode2D_s = "Barcode2D";
        public static final String key_cbERKOS = "ReleaseScanKeySotpScan";//扫码键变为停止扫码键

        public static final String key_disableControl = "DisableControlScanner";//开启UHF广播时，禁用扫码模块开关。
        public static final String key_InterceptScanKey = "InterceptScanKey";//截取扫描键，为true时不触发扫描(条码与UHF)，为false时触发扫描。

        public static final String key_format_RFID = "RFIDFormat";
        public static final String key_format_Barcode = "BarcodeFormat";

        public static final String key_etBroadcastKey = "BarcodeBroadcastDataKey";
        public static final String key_etBroadcastKeyRFID = "RFIDBroadcastDataKey";
        public static final String key_etBroadcast = "BarcodeBroadcastAction";
        public static final String key_etBroadcastRFID = "RFIDBroadcastAction";

        public static final String key_etPrefix = "Prefix";
        public static final String key_etSuffix = "Suffix";

        public static final String key_target = "OutputMode";//表示是广播输出还是光标定位输出
        /**
         * Here the stored string equals the field name itself, so the data key is
         * "key_reverseData" and not a shorter form.
         */
        public static final String key_reverseData = "key_reverseData";

        public static final String key_etStartIndex = "StartIndex";
        public static final String key_etEndIndex = "EndIndex";

        //Android 新方案
        public static final String key_scan_KeyCode_1 = "ScanKeyCode_1";//扫码键值1
        public static final String key_scan_KeyCode_2 = "ScanKeyCode_2";//扫码键值2
        public static final String key_scan_KeyCode_3 = "ScanKeyCode_3";//扫码键值3
        public static final String key_scan_KeyCode_4 = "ScanKeyCode_4";//扫码键值4

        /**
         * Key-code keys for the UHF, 14443A and LF readers, kept separate from the four scan
         * key-code entries above.
         */
        public static final String key_uhf_KeyCode = "RFID_UHF_KeyCode";
        public static final String key_uhf_KeyCode_2 = "RFID_UHF_KeyCode_2";
        public static final String key_rfid_KeyCode = "RFID_14443A_KeyCode";
        public static final String key_lf_KeyCode = "RFID_LF_KeyCode";

        public static final String key_boolean_scan_on_release = "ScanOnRelease";

        public static final String key_ScanAuxiliaryLight = "ScanAuxiliaryLight";
        public static final String key_Continuous = "BarcodeContinuousScan";
        public static final String key_ContinuousUHF = "UHFContinuous";
        public static final String key_TimeOut = "ScanTimeOut";
        public static final String key_TimeOutBroadcast = "ScanTimeOutBroadcast";
        public static final String key_ContinuousMode = "BarcodeContinuousScanMode";
        public static final String key_ContinuousTimeOut = "BarcodeContinuousScanTimeOut";
        public static final String key_ContinuousTimeOutUHF = "UHFContinuousScanTimeOut";
        public static final String key_ContinuousIntervalTime = "BarcodeContinuousScanIntervalTime";
        public static final String key_ContinuousIntervalTimeUHF = "UHFContinuousScanIntervalTime";
        public static final String key_Vibrate = "Vibrate";
        public static final String key_Sound = "SuccessSound";
        public static final String key_BarcodeNotRepeat = "BarcodeNotRepeat";
        public static final String key_FilterChars = "FilterChars";
        public static final String key_GroupSeparator = "RemoveGroupSeparator";
        public static final String key_IlluminationPowerLevel = "IlluminationPowerLevel";
        public static final String key_failureSound = "ScanFailureSound";
        public static final String key_failureBroadcast = "ScanFailureBroadcast";
        public static final String key_black_list = "BlackList"; //黑名单list存储
        public static final String key_white_list = "WhiteList"; //白名单list存储
        /**
         * Like key_reverseData, the stored string repeats the field name.
         */
        public static final String key_black_white_list_status = "key_black_white_list_status"; //黑白名单状态
        public static final String key_virtual_button_size = "VirtualScanButtonSize";//虚拟扫描键存储键

        public static final String key_LF_Last4Bytes = "RFID_LF_Last4Bytes";//过滤LF标签繁忙信号，主要是过滤后四个byte值。
        public static final String key_uhf_power = "RFID_UHF_Power";//UHF读取功率
        public static final String key_uhf_mode = "RFID_UHF_Mode";//UHF常规读取模式与标识读取模式取值0 ，1，0常规，1标识
        public static final String key_coasia_barcode_enable_list = "CoasiaEnableList";
        public static final String key_coasia_barcode_disable_list = "CoasiaDisableList";
        public static final String key_UserStart = "scanner_UserStart";//UHF模块的用户数据区起始位置的配置。
        public static final String key_UserLen = "scanner_UserLen";//UHF模块的用户数据区长度的配置。
        public static final String key_Uhf_Frehop = "scanner_Uhf_frehop";

        /**
         * The JSON_ names are not referenced anywhere in this class and differ from the matching
         * preference strings (for example "open" versus "Scanner_Enable"), so the two sets cannot
         * be used interchangeably as keys.
         */
        public static final String JSON_key_b_cbOpen = "open";
        public static final String JSON_key_b_cbEnter = "ent";
        public static final String JSON_key_b_cbTab = "tab";
        public static final String JSON_key_b_cbRFID_14443B = "rfb";
        public static final String JSON_key_b_cbRFID_14443A = "rfA";
        public static final String JSON_key_b_cbRFID_15693 = "15693";
        public static final String JSON_key_b_cbLF_hid = "lf_hid";
        public static final String JSON_key_b_cbLF_hdx = "lf_hdx";
        public static final String JSON_key_b_cbLF_id = "lf_id";
        public static final String JSON_key_b_cbLF_hiTag = "lf_hitag";
        public static final String JSON_key_b_cbLF_EM4450 = "lf_4450";
        public static final String JSON_key_b_cbLF_animal = "lf_animal";
        public static final String JSON_key_b_cbLF_tinyAniTag = "lf_tin";
        public static final String JSON_key_b_cbUHF = "uhf";
        public static final String JSON_key_b_cbBarcode1D = "1d";
        public static final String JSON_key_b_cbBarcode2D = "2d";
        public static final String JSON_key_b_cbBarcode2D_s = "2ds";

        public static final String JSON_key_b_cbERKOS = "erkos";
        public static final String JSON_key_b_ScanAuxiliaryLight = "light";
        public static final String JSON_key_b_disableControl = "uhf_dc";
        public static final String JSON_key_b_Continuous = "cont";
        public static final String JSON_key_b_ContinuousUHF = "uhf_cont";
        public static final String JSON_key_i_TimeOut = "tmout";
        public static final String JSON_key_i_ContinuousMode = "c_mode";
        public static final String JSON_key_i_ContinuousTimeOut = "c_tmout";
        /**
         * The double underscore in this and a few other field names is part of the identifier and
         * must be typed as it stands.
         */
        public static final String JSON_key_i__ContinuousTimeOutUHF = "c_uhf_timeout";
        public static final String JSON_key_i_ContinuousIntervalTime = "c_i_time";
        public static final String JSON_key_i__ContinuousIntervalTimeUHF = "c_uhf_i_time";
        public static final String JSON_key_b_Vibrate = "vibrate";
        public static final String JSON_key_b_Sound = "sound";
        public static final String JSON_key_s_BarcodeNotRepeat = "notR";
        public static final String JSON_key_s_FilterChars = "filter";
        public static final String JSON_key_b_GroupSeparator = "group_s";
        public static final String JSON_key_i_IlluminationPowerLevel = "ill_level";
        public static final String JSON_key_b_failureSound = "fail_sound";
        public static final String JSON_key_s_failureBroadcast = "fail_bro";
        public static final String JSON_key_s_black_list = "blist";
        public static final String JSON_key_s_white_list = "wlist";
        public static final String JSON_key_i__black_white_list_status = "bwls";

        /**
         * Short name paired with the output-mode preference key_target ("OutputMode").
         */
        public static final String JSON_key_i_target = "trgt";

        public static final String JSON_key_s_etPrefix = "prfx";
        public static final String JSON_key_s_etSuffix = "sfx";
        public static final String JSON_key_s_etBroadcast = "bro";
        public static final String JSON_key_s_etBroadcastRFID = "bro_rfid";
        public static final String JSON_key_s_etBroadcastKeyRFID = "bro_rfid_k";
        public static final String JSON_key_s_etBroadcastKey = "bro_k";
        public static final String JSON_key_i_etStartIndex = "st";
        public static final String JSON_key_i_etEndIndex = "end";

        /**
         * Note the s infix here, while the preference key_InterceptScanKey has a comment
         * describing a true/false flag.
         */
        public static final String JSON_key_s_InterceptScanKey = "intercept_key";
        public static final String JSON_key_i_format_Barcode = "fmt_bar";
        public static final String JSON_key_i_format_RFID = "fmt_rfid";

        //Android 新方案
        public static final String JSON_key_s_scan_KeyCode_1 = "k_1";//扫码键值1
        public static final String JSON_key_s_scan_KeyCode_2 = "k_2";//扫码键值2
        public static final String JSON_key_s_scan_KeyCode_3 = "k_3";//扫码键值3
        public static final String JSON_key_s_scan_KeyCode_4 = "k_4";//扫码键值4

        public static final String JSON_key_s_uhf_KeyCode = "k_uhf";
        public static final String JSON_key_s_uhf_KeyCode_2 = "k_uhf_2";
        public static final String JSON_key_s_rfid_KeyCode = "k_rfid";
        public static final String JSON_key_s_lf_KeyCode = "k_lf";

        /**
         * Short JSON counterpart of key_LF_Last4Bytes.
         */
        public static final String JSON_key_s_LF_Last4Bytes = "lf_last4b";//过滤LF标签繁忙信号，主要是过滤后四个byte值。

        public static final String JSON_key_i_uhf_power = "uhfpower";
        public static final String JSON_key_i_uhf_mode = "uhfmode";

    }

    /**
     * boolean
     *
     * @param context
     * @param sharedName
     * @param key
     * @param defValue
     * @return
     */
    public boolean getSharedPreferences_Bool(Context context, String sharedName, String key, boolean defValue) {
        boolean returnValue;
        // A null context, or a stored value of another type (getBoolean then throws
        // ClassCastException), lands in the catch block, so callers always get a boolean back.
        try {
            SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
            returnValue = settings.getBoolean(key, defValue);
        } catch (Exception e) {
            // On failure the caller's default is returned, so a corrupted or mistyped entry looks
            // the same as a missing one; only the log tells them apart.
            returnValue = defValue;
            Debug.logE(TAG, "getSharedPreferences_Bool ex" + e.getMessage());
        }
        return returnValue;
    }

    /**
     * String
     *
     * @param context
     * @param sharedName
     * @param key
     * @param defValue
     * @return
     */
    public String getSharedPreferences_String(Context context, String sharedName, String key, String defValue) {
        String returnValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
            // defValue may be null and is then returned as-is when the key is absent.
            returnValue = settings.getString(key, defValue);
        } catch (Exception e) {
            returnValue = defValue;
            Debug.logE(TAG, "getSharedPreferences_String ex" + e.getMessage());
        }
        return returnValue;
    }

    /**
     * float
     *
     * @param context
     * @param sharedName
     * @param key
     * @param defValue
     * @return
     */
    public float getSharedPreferences_Float(Context context, String sharedName, String key, float defValue) {
        float returnValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
            // No conversion happens between number types: an int stored under this key makes
            // getFloat throw, and the catch returns defValue instead.
            returnValue = settings.getFloat(key, defValue);
        } catch (Exception e) {
            returnValue = defValue;
            Debug.logE(TAG, "getSharedPreferences_Float ex" + e.getMessage());
        }
        return returnValue;
    }
    /**
     * float
     *
     * @param context
     * @param sharedName
     * @param key
     * @param defValue
     */
    public void setSharedPreferences(Context context, String sharedName, String key, float defValue) {
        // Unlike the getters, this setter has no try/catch, so a null context or a failing editor
        // throws to the caller. The parameter named defValue is the value actually written.
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, defValue);
        // commit() writes synchronously and its boolean result is ignored, so the XML copy and the
        // save notice below run even if the write failed.
        editor.commit();
        // String concatenation formats the float, e.g. 1.5f becomes "1.5" and 2f becomes "2.0",
        // which is what the XML copy holds.
        KeyboardHelperParamXMLUtils.setKeyboardHelperParamXMLData(context, key, defValue + "");
        // The notice is sent after both the preference write and the XML copy, so anything
        // reacting to it can see both updates.
        AppContext.noticeSystemSaveConfig(context);
    }


    /**
     * int
     *
     * @param context
     * @param sharedName
     * @param key
     * @param defValue
     * @return
     */
    public int getSharedPreferences_Int(Context context, String sharedName, String key, int defValue) {
        int returnValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
            // getInt also throws for a float or string stored under the key, and the default is
            // returned in that case.
            returnValue = settings.getInt(key, defValue);
        } catch (Exception e) {
            returnValue = defValue;
            Debug.logE(TAG, "getSharedPreferences_Int ex" + e.getMessage());
        }
        return returnValue;
    }

    public Set<String> getSharedPreferences_Set(Context context, String sharedName, String key, Set<String> defValue) {
        Set<String> returnValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
            // The returned set comes straight from SharedPreferences when the key exists; changing
            // it in place does not persist anything and should be avoided, so copy it before
            // editing.
            returnValue = settings.getStringSet(key, defValue);
        } catch (Exception e) {
            returnValue = defValue;
            Debug.logE(TAG, "getSharedPreferences_Set ex" + e.getMessage());
        }
        return returnValue;
    }

    /**
     * int
     *
     * @param context
     * @param sharedName
     * @param key
     * @param value
     */
    public void setSharedPreferences(Context context, String sharedName, String key, int value) {
        // Same order as the other setters: commit the preference, mirror it into XML as text (300
        // becomes "300"), then send the save notice.
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
        KeyboardHelperParamXMLUtils.setKeyboardHelperParamXMLData(context, key, value + "");
        AppContext.noticeSystemSaveConfig(context);
    }

    /**
     * boolean
     *
     * @param context
     * @param sharedName
     * @param key
     * @param value
     */
    public void setSharedPreferences(Context context, String sharedName, String key, boolean value) {
        // A boolean is mirrored as "true" or "false" through concatenation.
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
        KeyboardHelperParamXMLUtils.setKeyboardHelperParamXMLData(context, key, value + "");
        AppContext.noticeSystemSaveConfig(context);
    }

    /**
     * String
     *
     * @param context
     * @param sharedName
     * @param key
     * @param value
     */
    public void setSharedPreferences(Context context, String sharedName, String key, String value) {
        // The value goes unchanged to both stores; with Android's editor, putString with null
        // removes the key from the preference file.
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
        KeyboardHelperParamXMLUtils.setKeyboardHelperParamXMLData(context, key, value);
        AppContext.noticeSystemSaveConfig(context);
    }

    /**
     * int
     *
     * @param context
     * @param sharedName
     * @param key
     * @param value
     * @param isSyncXml
     */
    public void setSharedPreferences(Context context, String sharedName, String key, int value, boolean isSyncXml) {
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
        // When isSyncXml is false only the XML copy is skipped; the preference still changes and
        // the notice is still sent, so the XML can keep an older value than the preference file.
        if (isSyncXml) {
            KeyboardHelperParamXMLUtils.setKeyboardHelperParamXMLData(context, key, value + "");
        }
        AppContext.noticeSystemSaveConfig(context);
    }

    /**
     * boolean
     *
     * @param context
     * @param sharedName
     * @param key
     * @param value
     * @param isSyncXml
     */
    public void setSharedPreferences(Context context, String sharedName, String key, boolean value, boolean isSyncXml) {
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
        // Same rule as the int overload: false skips the XML mirror but not the notice.
        if (isSyncXml) {
            KeyboardHelperParamXMLUtils.setKeyboardHelperParamXMLData(context, key, value + "");
        }
        AppContext.noticeSystemSaveConfig(context);
    }

    /**
     * String
     *
     * @param context
     * @param sharedName
     * @param key
     * @param value
     * @param isSyncXml
     */
    public void setSharedPreferences(Context context, String sharedName, String key, String value, boolean isSyncXml) {
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
        // Same rule for strings: false skips the XML mirror, while the preference write and the
        // save notice still happen.
        if (isSyncXml) {
            KeyboardHelperParamXMLUtils.setKeyboardHelperParamXMLData(context, key, value);
        }
        AppContext.noticeSystemSaveConfig(context);
    }

    /**
     * Set
     *
     * @param context
     * @param sharedName
     * @param key
     * @param value
     */
    public void setSharedPreferences(Context context, String sharedName, String key, Set<String> value) {
        // putStringSet stores the set for this key; with a null set, Android's editor removes the
        // key.
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putStringSet(key, value);
        editor.commit();
        // The XML copy and the save notice happen for any non-null set, so an empty set clears the
        // XML entry; a null set is still written to preferences, but the XML keeps its previous
        // value and no notice is sent.
        if (value != null) {
            // xml中以逗号分隔保存
            StringBuilder result = new StringBuilder();
            // Elements are joined with commas and nothing is escaped, so a single element "a,b"
            // and the two elements "a" and "b" give the same XML text.
            for (String str : value) {
                result.append(str).append(",");
            }
            // This drops the trailing comma added by the loop, so {"a","b"} becomes "a,b" (the
            // order follows the set's iteration order). An empty set leaves no comma to remove.
            if (value.size() > 0) {
                result.deleteCharAt(result.length() - 1);
            }
            KeyboardHelperParamXMLUtils.setKeyboardHelperParamXMLData(context, key, result.toString());
            AppContext.noticeSystemSaveConfig(context);
        }
    }


    /**
     * Clears every key in the named preference file, but deletes both XML files whichever
     * sharedName is passed. Unlike the setters, it sends no save notice.
     */
    public void clearData(Context context, String sharedName) {
        SharedPreferences settings = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        // commit() runs before the XML files are removed; its result is ignored, so the files are
        // deleted even if the clear did not persist.
        editor.commit();
        KeyboardHelperParamXMLUtils.deleteXMLFile();
        MOTOParametersXMLUtils.deleteXMLFile();
    }
}
