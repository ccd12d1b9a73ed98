/*
 * Converts the scanner app's stored settings to and from one JSON string, so the whole
 * configuration can be exported and imported in a single call. The exported string has up to three
 * sections: keyboard-emulator values read through ManageSharedData and split into string, int and
 * boolean groups; indexed barcode settings read from AppConfig; and extra parameters read from
 * MOTOParametersXMLUtils. The import takes the same shape back. It extracts the sections, calls
 * the thread managers' start methods when the function flag is set, and restores factory settings.
 * It then writes each section through its own private setter. The short JSON keys map one-to-one
 * to storage keys in both directions, so a key added on the export side needs a matching branch on
 * the import side.
 */
package com.rscja.scanner.presenter;

import android.content.Context;

import com.rscja.deviceapi.ScanerLedLight;
import com.rscja.scanner.AppConfig;
import com.rscja.scanner.Thread.BarcodeThreadManager;
import com.rscja.scanner.Thread.LFThreadManager;
import com.rscja.scanner.Thread.RFIDThreadManager;
import com.rscja.scanner.Thread.UHFThreadManager;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.MOTOParametersXMLUtils;
import com.rscja.utility.StringUtility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance exists, reached through getInstance. Every method is synchronized on that
 * instance, so an export and an import never interleave.
 */
public class ScannerJson {
    /**
     * Log tag passed to every Debug call in this class.
     */
    private String TAG = "ScannerJson";

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static ScannerJson scannerJson;

    /**
     * Private so that callers go through getInstance.
     */
    private ScannerJson() {

    }

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static ScannerJson getInstance() {
        if (scannerJson == null) {
            scannerJson = new ScannerJson();
        }
        return scannerJson;
    }

    /**
     * Builds the export string. The keyboard-emulator section is read first, then the indexed
     * barcode settings, then the extra parameter list, each under its own top-level key.
     */
    public synchronized String getSettingParameterJson(Context context) {


        // Top-level object whose toString() becomes the return value. It is returned even if a
        // JSONException cuts the filling short.
        JSONObject jsonObject = new JSONObject();

        try {
            // getKeyboardemulatorParmJson returns null when it hits a JSONException. Putting null
            // into an org.json object removes the mapping, so the keyboardemulatorParm key is then
            // simply missing from the output.
            JSONObject keyboard_parm = getKeyboardemulatorParmJson(context);
            jsonObject.put("keyboardemulatorParm", keyboard_parm);
            // Holds entries such as "moto_3_1": value, keyed by list indices. setMotoParm splits
            // these keys apart again on import.
            JSONObject motor_2d = getMotoParm(context);
            jsonObject.put("moto_2d", motor_2d);
            // Holds entries keyed by parameter number, each with an int value.
            // setMoto_2d_otherJson parses those keys back to ints.
            JSONObject motor_2d_other = getMotoParmOther();
            jsonObject.put("moto_2d_other", motor_2d_other);
            //霍尼韦尔2d
            jsonObject.put("honeywell_2d", null);
        } catch (JSONException e) {
            // If a put fails, the sections added before it stay in the object and are still
            // returned below.
            e.printStackTrace();
        }

        // Logs the full export string, including every keyboard-emulator setting, at debug level.
        Debug.logD(TAG, "getSettingParameterJson==>" + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Applies an exported settings string. It returns false only on a JSONException from parsing
     * or from reading the top-level sections. In that case nothing below the section reads has
     * run, so no stored setting has changed.
     */
    public synchronized boolean setSettingParameterJson(Context context, String settingParameter) {
        try {
            Debug.logD(TAG, "setSettingParameterJson==>设置键盘助手参数");
            // Invalid JSON throws here, before any thread is started or any setting is reset.
            JSONObject jsonObject = new JSONObject(settingParameter);


            JSONObject keyboardemulatorParmJson = null;
            // isNull is true both when the key is absent and when it holds JSON null. Either way
            // the section stays null and its setter is skipped.
            if (!jsonObject.isNull("keyboardemulatorParm")) {
                // getJSONObject throws if the value is not an object, for example a string. That
                // aborts the whole import with false before any change is made.
                keyboardemulatorParmJson = jsonObject.getJSONObject("keyboardemulatorParm");
            }
            JSONObject moto_2dJson = null;
            if (!jsonObject.isNull("moto_2d")) {
                moto_2dJson = jsonObject.getJSONObject("moto_2d");
            }
            JSONObject moto_2d_otherJson = null;
            if (!jsonObject.isNull("moto_2d_other")) {
                moto_2d_otherJson = jsonObject.getJSONObject("moto_2d_other");
            }
            // The value is read only to check its type. A honeywell_2d value that is not a JSON
            // object fails the import the same way as a bad section above, and its content is
            // never applied.
            if (!jsonObject.isNull("honeywell_2d")) {
                jsonObject.getJSONObject("honeywell_2d");
            }
            // This reads the function flag as it was before the import. A new "open" value in the
            // keyboard section is written only later, in setkeyboardemulatorParmJson, so it does
            // not affect this check.
            if (ManageSharedData.getInstance().getFunction(context)) {
                // Each thread manager's start method is called with argument 2 before the reset
                // and before any new value is written. The calls run in a fixed order: 2D soft,
                // 1D, 2D, UHF, LF, then the three RFID variants.
                BarcodeThreadManager.getInstance().Start2DsoftThread(context, 2);
                BarcodeThreadManager.getInstance().Start1DThread(context, 2);
                BarcodeThreadManager.getInstance().Start2DThread(context, 2);
                UHFThreadManager.getInstance().StartThread_UHF(context, 2);
                LFThreadManager.getInstance().StartThread_LF(context, 2);
                RFIDThreadManager.getInstance().StartThread_RFID14443B(context, 2);
                RFIDThreadManager.getInstance().StartThread_RFID14443A(context, 2);
                RFIDThreadManager.getInstance().StartThread_RFID15693(context, 2);
            }
            // Resets stored settings to factory values before applying the input. A setting that
            // the input does not carry keeps whatever value restoreFactorySetting leaves, not its
            // value from before the import.
            ManageSharedData.getInstance().restoreFactorySetting(context);
            // Clears the first-init flag after the reset.
            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Scanner_FirstInit", false);
            // The sections are applied in a fixed order: barcode indexed settings, then extra
            // parameters, then keyboard-emulator values. When two sections write the same
            // underlying setting, the later one wins.
            if (moto_2dJson != null) {
                //moto 扫描头
                Debug.logD(TAG, "setSettingParameterJson==>键盘助手moto扫描头参数开始设置");
                // setMotoParm catches its own exceptions. A bad key there stops only that section
                // and does not change the return value.
                setMotoParm(context, moto_2dJson);
            }
            if (moto_2d_otherJson != null) {
                //moto 扫描头 附加参数
                Debug.logD(TAG, "setSettingParameterJson==>键盘助手moto扫描头附加参数开始设置");
                // setMoto_2d_otherJson also catches its own exceptions. A failure partway leaves
                // the earlier keys of this section applied.
                setMoto_2d_otherJson(context, moto_2d_otherJson);
            }
            if (keyboardemulatorParmJson != null) {
                //键盘助手app参数
                Debug.logD(TAG, "setSettingParameterJson==>键盘助手app参数开始设置");
                // Runs last, so its boolean "light" key can switch the auxiliary light after the
                // barcode parameters are in place.
                setkeyboardemulatorParmJson(context, keyboardemulatorParmJson);
            }
            Debug.logD(TAG, "setSettingParameterJson==>键盘助手参数设置完成");
            // Returns true once the sections were read, even if a sub-setter caught an exception
            // and skipped the rest of its keys.
            return true;
        } catch (JSONException e) {
            // At this point the factory reset may or may not have run. It has not run if the
            // failure came from parsing or from the section reads above.
            Debug.logE(TAG, "setSettingParameterJson==>出现异常");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Exports every AppConfig preference that has a value. AppConfig.getIds() is a list of String
     * arrays. Each array index i and element index ii are used together as the settings
     * coordinates.
     */
    private synchronized JSONObject getMotoParm(Context context) {
        JSONObject jsonObject = new JSONObject();
        // getIds() is fetched again on each pass of both loops, so the size and arrays reflect
        // AppConfig as it is at each step.
        for (int i = 0; i < AppConfig.getAppConfig(context).getIds().size(); i++) {
            String[] subcategoryId = (String[]) AppConfig.getAppConfig(context).getIds().get(i);
            for (int ii = 0; ii < subcategoryId.length; ii++) {
                // A stored value of -1 is taken to mean the setting is absent, and the entry is
                // skipped below.
                int param = AppConfig.getAppConfig(context).getPreferencesSettings(i, ii);
                // The element string is converted only to test it. An element that converts to -1
                // is skipped, but the number itself never enters the key or the value.
                int id = StringUtility.string2Int(subcategoryId[ii], -1);
                if (param != -1 && id != -1) {
                    // The key is built from positions, not from the id string. For example, the
                    // second element of the fourth array gives i=3 and ii=1, so the key is
                    // "moto_3_1". setMotoParm splits this back into 3 and 1.
                    String key = "moto_" + i + "_" + ii;
                    try {
                        // A failed put is ignored, and the remaining entries are still exported.
                        jsonObject.put(key, param);
                    } catch (Exception e) {
                    }

                }
            }
        }
        return jsonObject;
    }

    /**
     * Exports the extra parameter list as a flat object mapping each paramNum string to its
     * paramVal parsed as an int.
     */
    private synchronized JSONObject getMotoParmOther() {
        JSONObject jsonObject = new JSONObject();
        List<HashMap<String, String>> motoParam = MOTOParametersXMLUtils.getMotoParmeter();
        // A null or empty list yields an empty object, not a missing section.
        if (motoParam != null && motoParam.size() > 0) {
            try {
                // One try surrounds the whole loop. A paramVal that does not parse as an int stops
                // the loop, and the entries put before it are kept.
                for (int i = 0; i < motoParam.size(); i++) {
                    HashMap<String, String> map = motoParam.get(i);
                    // A repeated paramNum overwrites the earlier entry, so the last occurrence in
                    // the list is exported.
                    jsonObject.put(map.get("paramNum"), Integer.parseInt(map.get("paramVal")));
                }
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    /**
     * Builds the keyboard-emulator section as three nested objects named "string", "int" and
     * "boolean". setkeyboardemulatorParmJson reads them with getString, getInt and getBoolean
     * respectively. A key placed in the wrong group on export would be read with the wrong getter
     * on import.
     */
    private synchronized JSONObject getKeyboardemulatorParmJson(Context context) {

        try {
            // String,	Integer,	Boolean
            JSONObject jsonObject = new JSONObject();
            // The scan-key entries k_1 to k_lf are read with getScanKey, not
            // getSettingParameter_String. The import writes them back with setScanKey.
            jsonObject.put("k_1", ManageSharedData.getInstance().getScanKey(context, "ScanKeyCode_1"));
            jsonObject.put("k_2", ManageSharedData.getInstance().getScanKey(context, "ScanKeyCode_2"));
            jsonObject.put("k_3", ManageSharedData.getInstance().getScanKey(context, "ScanKeyCode_3"));
            jsonObject.put("k_4", ManageSharedData.getInstance().getScanKey(context, "ScanKeyCode_4"));
            jsonObject.put("k_rfid", ManageSharedData.getInstance().getScanKey(context, "RFID_14443A_KeyCode"));
            jsonObject.put("k_uhf", ManageSharedData.getInstance().getScanKey(context, "RFID_UHF_KeyCode"));
            jsonObject.put("k_uhf_2", ManageSharedData.getInstance().getScanKey(context, "RFID_UHF_KeyCode_2"));
            jsonObject.put("k_lf", ManageSharedData.getInstance().getScanKey(context, "RFID_LF_KeyCode"));
            jsonObject.put("bro_rfid", ManageSharedData.getInstance().getSettingParameter_String(context, "RFIDBroadcastAction"));
            jsonObject.put("bro_rfid_k", ManageSharedData.getInstance().getSettingParameter_String(context, "RFIDBroadcastDataKey"));
            jsonObject.put("bro", ManageSharedData.getInstance().getSettingParameter_String(context, "BarcodeBroadcastAction"));
            jsonObject.put("bro_k", ManageSharedData.getInstance().getSettingParameter_String(context, "BarcodeBroadcastDataKey"));
            jsonObject.put("sfx", ManageSharedData.getInstance().getSettingParameter_String(context, "Suffix"));
            jsonObject.put("prfx", ManageSharedData.getInstance().getSettingParameter_String(context, "Prefix"));
            jsonObject.put("filter", ManageSharedData.getInstance().getSettingParameter_String(context, "FilterChars"));
            // A list that is null or empty gets no "blist" key, so an import of this export leaves
            // that list as the factory reset set it.
            Set<String> blackList_Set = ManageSharedData.getInstance().getSettingParameter_Set(context, "BlackList");
            if (blackList_Set != null && blackList_Set.size() > 0) {
                Iterator<String> ite_sub = blackList_Set.iterator();
                // The set is joined with a trailing comma in iteration order. For example, a set
                // {"A","B"} may give "A,B,". The import's split drops the trailing empty piece.
                String keycode = "";
                while (ite_sub.hasNext()) {
                    String sub = ite_sub.next();
                    keycode += sub + ",";
                }
                jsonObject.put("blist", keycode);
            }
            // Same joining rule as the black list, stored under "wlist".
            Set<String> whiteList_Set = ManageSharedData.getInstance().getSettingParameter_Set(context, "WhiteList");
            if (whiteList_Set != null && whiteList_Set.size() > 0) {
                Iterator<String> ite_sub = whiteList_Set.iterator();
                String keycode = "";
                while (ite_sub.hasNext()) {
                    String sub = ite_sub.next();
                    keycode += sub + ",";
                }
                jsonObject.put("wlist", keycode);
            }
            // Int group. Each value here is read on import with getInt and stored through
            // setSettingParameter_Int under the same storage key.
            JSONObject jsonObject_int = new JSONObject();
            jsonObject_int.put("st", ManageSharedData.getInstance().getSettingParameter_Int(context, "StartIndex"));
            jsonObject_int.put("end", ManageSharedData.getInstance().getSettingParameter_Int(context, "EndIndex"));
            jsonObject_int.put("trgt", ManageSharedData.getInstance().getSettingParameter_Int(context, "OutputMode"));
            jsonObject_int.put("fmt_bar", ManageSharedData.getInstance().getSettingParameter_Int(context, "BarcodeFormat"));
            jsonObject_int.put("fmt_rfid", ManageSharedData.getInstance().getSettingParameter_Int(context, "RFIDFormat"));
            jsonObject_int.put("c_tmout", ManageSharedData.getInstance().getSettingParameter_Int(context, "BarcodeContinuousScanTimeOut"));
            jsonObject_int.put("c_i_time", ManageSharedData.getInstance().getSettingParameter_Int(context, "BarcodeContinuousScanIntervalTime"));
            jsonObject_int.put("ill_level", ManageSharedData.getInstance().getSettingParameter_Int(context, "IlluminationPowerLevel"));
            jsonObject_int.put("tmout", ManageSharedData.getInstance().getSettingParameter_Int(context, "ScanTimeOut"));
            jsonObject_int.put("c_mode", ManageSharedData.getInstance().getSettingParameter_Int(context, "BarcodeContinuousScanMode"));
            jsonObject_int.put("uhfmode", ManageSharedData.getInstance().getSettingParameter_Int(context, "RFID_UHF_Mode"));
            jsonObject_int.put("uhfpower", ManageSharedData.getInstance().getSettingParameter_Int(context, "RFID_UHF_Power"));
            jsonObject_int.put("c_uhf_timeout", ManageSharedData.getInstance().getSettingParameter_Int(context, "UHFContinuousScanTimeOut"));
            jsonObject_int.put("c_uhf_i_time", ManageSharedData.getInstance().getSettingParameter_Int(context, "UHFContinuousScanIntervalTime"));
            jsonObject_int.put("bwls", ManageSharedData.getInstance().getSettingParameter_Int(context, "key_black_white_list_status"));
            // Boolean group. It mixes module on/off flags read with getModuelOnOff and plain
            // boolean settings read with getSettingParameter_Boolean. The import uses the matching
            // setter for each key.
            JSONObject jsonObjectboolean = new JSONObject();
            jsonObjectboolean.put("2d", ManageSharedData.getInstance().getModuelOnOff(context, "Barcode2DH"));
            jsonObjectboolean.put("1d", ManageSharedData.getInstance().getModuelOnOff(context, "Barcode1D"));
            jsonObjectboolean.put("2ds", ManageSharedData.getInstance().getModuelOnOff(context, "Barcode2D"));
            jsonObjectboolean.put("rfA", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_14443A"));
            jsonObjectboolean.put("rfb", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_14443B"));
            jsonObjectboolean.put("15693", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_15693"));
            jsonObjectboolean.put("uhf", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_UHF"));
            jsonObjectboolean.put("lf_id", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Id"));
            jsonObjectboolean.put("lf_animal", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Animal"));
            jsonObjectboolean.put("lf_4450", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Em4450"));
            jsonObjectboolean.put("lf_tin", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_TinyAniTags"));
            jsonObjectboolean.put("lf_hid", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Hid"));
            jsonObjectboolean.put("lf_hdx", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Hdx"));
            jsonObjectboolean.put("lf_hitag", ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_HiTag"));
            jsonObjectboolean.put("fail_bro", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "ScanFailureBroadcast"));
            jsonObjectboolean.put("intercept_key", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "InterceptScanKey"));
            jsonObjectboolean.put("lf_last4b", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "RFID_LF_Last4Bytes"));
            jsonObjectboolean.put("notR", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "BarcodeNotRepeat"));
            jsonObjectboolean.put("sound", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "SuccessSound"));
            jsonObjectboolean.put("vibrate", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "Vibrate"));
            jsonObjectboolean.put("ent", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "Enter"));
            jsonObjectboolean.put("tab", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "Tab"));
            jsonObjectboolean.put("erkos", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "ReleaseScanKeySotpScan"));
            jsonObjectboolean.put("group_s", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "RemoveGroupSeparator"));
            jsonObjectboolean.put("cont", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "BarcodeContinuousScan"));
            jsonObjectboolean.put("light", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "ScanAuxiliaryLight"));
            jsonObjectboolean.put("fail_sound", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "ScanFailureSound"));
            // "open" carries the function flag from getFunction. setSettingParameterJson checks
            // the same flag to decide whether to start the threads.
            jsonObjectboolean.put("open", ManageSharedData.getInstance().getFunction(context));
            jsonObjectboolean.put("uhf_cont", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "UHFContinuous"));
            jsonObjectboolean.put("uhf_dc", ManageSharedData.getInstance().getSettingParameter_Boolean(context, "DisableControlScanner"));
            // Wrapper object holding the three typed groups, which is what
            // setkeyboardemulatorParmJson expects.
            JSONObject reJsonObject = new JSONObject();
            reJsonObject.put("string", jsonObject);
            reJsonObject.put("int", jsonObject_int);
            reJsonObject.put("boolean", jsonObjectboolean);
            return reJsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            // null makes the caller's put remove the key, so a failure here drops this whole
            // section from the export.
            return null;
        }

    }


    /**
     * Applies indexed barcode settings. Each key must have the form prefix_i_ii with numeric i and
     * ii, as produced by getMotoParm.
     */
    private synchronized void setMotoParm(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                Debug.logD(TAG, "setMotoParm==>jsonObject=" + jsonObject.toString());
                Iterator<String> keyIterator = jsonObject.keys();
                while (keyIterator.hasNext()) {

                    String key = keyIterator.next();
                    Debug.logD(TAG, "setMotoParm==>key:" + key);
                    // "moto_3_1".split("_") gives ["moto","3","1"], so foundation is 3 and
                    // foundation_subcategory is 1. The prefix itself is never checked. A key with
                    // fewer than three parts, or non-numeric parts, throws. The catch below then
                    // ends the loop and skips every later key.
                    int foundation = Integer.parseInt(key.split("_")[1]);
                    int foundation_subcategory = Integer.parseInt(key.split("_")[2]);
                    // A value that cannot be read as an int also throws and ends the loop.
                    int val = jsonObject.getInt(key);
                    Debug.logD(TAG, "setMotoParm==>value:" + val);
                    // The final false argument is passed with every saved setting in this loop.
                    AppConfig.getAppConfig(context).saveBarcodeSettings(foundation, foundation_subcategory, val, false);


                }
            } catch (Exception e) {
                // The exception is only logged. The caller still reports success.
                Debug.logD(TAG, "setMotoParm==>异常 Exception:" + e.getMessage());
            }
        }
    }

    /**
     * Applies the extra parameter list. Each key must parse as an int parameter number, and each
     * value is read as an int.
     */
    private synchronized void setMoto_2d_otherJson(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                Debug.logD(TAG, "setMoto_2d_otherJson==>jsonObject=" + jsonObject.toString());
                Iterator<String> keyIterator = jsonObject.keys();
                while (keyIterator.hasNext()) {

                    String key = keyIterator.next();

                    Debug.logD(TAG, "setMoto_2d_otherJson==>key:" + key);
                    // The value is read before the key is parsed, so a bad value and a bad key
                    // both end the loop the same way, through the catch below.
                    int val = jsonObject.getInt(key);
                    Debug.logD(TAG, "setMoto_2d_otherJson==>value:" + val);
                    // Each pair is written in key order. Pairs written before a failing key stay
                    // written.
                    MOTOParametersXMLUtils.setXMLData(context, Integer.parseInt(key), val);
                }
            } catch (Exception e) {
                // The exception is only logged, and setSettingParameterJson still returns true.
                Debug.logD(TAG, "setMoto_2d_otherJson==>异常 Exception:" + e.getMessage());
            }
        }
    }

    /**
     * Applies the keyboard-emulator section. The string group is applied first, then the int
     * group, then the boolean group. An exception anywhere ends the method, so later keys and
     * later groups are skipped.
     */
    private synchronized void setkeyboardemulatorParmJson(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                Debug.logD(TAG, "setkeyboardemulatorParmJson==>jsonObject=" + jsonObject.toString());


                // A missing or null group is skipped, while the other groups are still applied.
                JSONObject string_json = null;
                if (!jsonObject.isNull("string")) {
                    string_json = jsonObject.getJSONObject("string");
                }
                JSONObject int_json = null;
                if (!jsonObject.isNull("int")) {
                    int_json = jsonObject.getJSONObject("int");
                }
                JSONObject boolean_json = null;
                if (!jsonObject.isNull("boolean")) {
                    boolean_json = jsonObject.getJSONObject("boolean");
                }
                //String,	Integer,	Boolean
                if (string_json != null) {
                    // Keys not matched by any branch below are ignored silently.
                    Iterator<String> keyIterator = string_json.keys();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        // getString is used for every key in this group, including the scan-key
                        // codes, which are written back through setScanKey.
                        String val = string_json.getString(key);
                        Debug.logD(TAG, "setkeyboardemulatorParmJson==>jsonStringVal  value:" + val + ",key=" + key);
                        if (key.equals("k_1")) {
                            ManageSharedData.getInstance().setScanKey(context, "ScanKeyCode_1", val);
                        } else if (key.equals("k_2")) {
                            ManageSharedData.getInstance().setScanKey(context, "ScanKeyCode_2", val);
                        } else if (key.equals("k_3")) {
                            ManageSharedData.getInstance().setScanKey(context, "ScanKeyCode_3", val);
                        } else if (key.equals("k_4")) {
                            ManageSharedData.getInstance().setScanKey(context, "ScanKeyCode_4", val);
                        } else if (key.equals("k_rfid")) {
                            ManageSharedData.getInstance().setScanKey(context, "RFID_14443A_KeyCode", val);
                        } else if (key.equals("k_uhf")) {
                            ManageSharedData.getInstance().setScanKey(context, "RFID_UHF_KeyCode", val);
                        } else if (key.equals("k_uhf_2")) {
                            ManageSharedData.getInstance().setScanKey(context, "RFID_UHF_KeyCode_2", val);
                        } else if (key.equals("k_lf")) {
                            ManageSharedData.getInstance().setScanKey(context, "RFID_LF_KeyCode", val);
                        } else if (key.equals("bro_rfid")) {
                            ManageSharedData.getInstance().setSettingParameter_String(context, "RFIDBroadcastAction", val);
                        } else if (key.equals("bro_rfid_k")) {
                            ManageSharedData.getInstance().setSettingParameter_String(context, "RFIDBroadcastDataKey", val);
                        } else if (key.equals("bro")) {
                            ManageSharedData.getInstance().setSettingParameter_String(context, "BarcodeBroadcastAction", val);
                        } else if (key.equals("bro_k")) {
                            ManageSharedData.getInstance().setSettingParameter_String(context, "BarcodeBroadcastDataKey", val);
                        } else if (key.equals("sfx")) {
                            ManageSharedData.getInstance().setSettingParameter_String(context, "Suffix", val);
                        } else if (key.equals("prfx")) {
                            ManageSharedData.getInstance().setSettingParameter_String(context, "Prefix", val);
                        } else if (key.equals("filter")) {
                            ManageSharedData.getInstance().setSettingParameter_String(context, "FilterChars", val);
                        } else if (key.equals("blist")) {
                            // String.split drops trailing empty strings, so "A,B," gives
                            // ["A","B"]. An empty string gives [""], which the filter below turns
                            // into an empty set.
                            String[] data = val.split(",");
                            // split never returns null or an empty array for the string it is
                            // given here, so this branch always runs. An empty "blist" therefore
                            // stores an empty set and clears the black list.
                            if (data != null && data.length > 0) {
                                Set<String> set = new HashSet<>();
                                for (String item : data) {
                                    // Skips empty pieces from doubled commas. For example, "A,,B"
                                    // gives ["A","","B"] and stores {"A","B"}. Duplicate entries
                                    // collapse in the HashSet.
                                    if (!item.equals("")) {
                                        set.add(item);
                                    }
                                }
                                // Replaces the stored black list as a whole rather than adding to
                                // it.
                                ManageSharedData.getInstance().setSettingParameter_Set(context, "BlackList", set);
                            }
                        } else if (key.equals("wlist")) {
                            // Same parsing and replacement as the black list, applied to the white
                            // list.
                            String[] data = val.split(",");
                            if (data != null && data.length > 0) {
                                Set<String> set = new HashSet<>();
                                for (String item : data) {
                                    if (!item.equals("")) {
                                        set.add(item);
                                    }
                                }
                                ManageSharedData.getInstance().setSettingParameter_Set(context, "WhiteList", set);
                            }
                        }
                    }
                }
                //String,	Integer,	Boolean
                if (int_json != null) {
                    // Keys not matched by any branch below are ignored silently.
                    Iterator<String> keyIterator = int_json.keys();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        // getInt throws for a value that cannot be read as an int. This aborts the
                        // rest of this group and the entire boolean group.
                        int val = int_json.getInt(key);
                        Debug.logD(TAG, "setkeyboardemulatorParmJson==>jsonIntVal  value:" + val + ",key=" + key);
                        if (key.equals("st")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "StartIndex", val);
                        } else if (key.equals("end")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "EndIndex", val);
                        } else if (key.equals("trgt")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "OutputMode", val);
                        } else if (key.equals("fmt_bar")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "BarcodeFormat", val);
                        } else if (key.equals("fmt_rfid")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "RFIDFormat", val);
                        } else if (key.equals("c_tmout")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "BarcodeContinuousScanTimeOut", val);
                        } else if (key.equals("c_i_time")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "BarcodeContinuousScanIntervalTime", val);
                        } else if (key.equals("ill_level")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "IlluminationPowerLevel", val);
                        } else if (key.equals("tmout")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "ScanTimeOut", val);
                        } else if (key.equals("c_mode")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "BarcodeContinuousScanMode", val);
                        } else if (key.equals("uhfmode")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "RFID_UHF_Mode", val);
                        } else if (key.equals("uhfpower")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "RFID_UHF_Power", val);
                        } else if (key.equals("c_uhf_timeout")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "UHFContinuousScanTimeOut", val);
                        } else if (key.equals("c_uhf_i_time")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "UHFContinuousScanIntervalTime", val);
                        } else if (key.equals("bwls")) {
                            ManageSharedData.getInstance().setSettingParameter_Int(context, "key_black_white_list_status", val);
                        }
                    }
                }
                //String,	Integer,	Boolean
                if (boolean_json != null) {
                    // Keys not matched by any branch below are ignored silently.
                    Iterator<String> keyIterator = boolean_json.keys();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        // getBoolean throws for a value that cannot be read as a boolean, which
                        // stops the remaining boolean keys.
                        boolean val = boolean_json.getBoolean(key);
                        Debug.logD(TAG, "setkeyboardemulatorParmJson==>jsonBooleanVal  value:" + val + ",key=" + key);
                        if (key.equals("2d")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "Barcode2DH", val);
                        } else if (key.equals("1d")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "Barcode1D", val);
                        } else if (key.equals("2ds")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "Barcode2D", val);
                        } else if (key.equals("rfA")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_14443A", val);
                        } else if (key.equals("rfb")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_14443B", val);
                        } else if (key.equals("15693")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_15693", val);
                        } else if (key.equals("uhf")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_UHF", val);
                        } else if (key.equals("lf_id")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_LF_Id", val);
                        } else if (key.equals("lf_animal")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_LF_Animal", val);
                        } else if (key.equals("lf_4450")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_LF_Em4450", val);
                        } else if (key.equals("lf_tin")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_LF_TinyAniTags", val);
                        } else if (key.equals("lf_hid")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_LF_Hid", val);
                        } else if (key.equals("lf_hdx")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_LF_Hdx", val);
                        } else if (key.equals("lf_hitag")) {
                            ManageSharedData.getInstance().setModuelOnOff(context, "RFID_LF_HiTag", val);
                        } else if (key.equals("fail_bro")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanFailureBroadcast", val);
                        } else if (key.equals("intercept_key")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "InterceptScanKey", val);
                        } else if (key.equals("lf_last4b")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "RFID_LF_Last4Bytes", val);
                        } else if (key.equals("notR")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "BarcodeNotRepeat", val);
                        } else if (key.equals("sound")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "SuccessSound", val);
                        } else if (key.equals("vibrate")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Vibrate", val);
                        } else if (key.equals("ent")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Enter", val);
                        } else if (key.equals("tab")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Tab", val);
                        } else if (key.equals("erkos")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ReleaseScanKeySotpScan", val);
                        } else if (key.equals("group_s")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "RemoveGroupSeparator", val);
                        } else if (key.equals("cont")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "BarcodeContinuousScan", val);
                        } else if (key.equals("light")) {
                            // Besides saving the flag, this switches the auxiliary light on or off
                            // right away, so an import changes the hardware state as well as the
                            // stored setting.
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanAuxiliaryLight", val);
                            if (val) {
                                ScanerLedLight.getInstance().openAuxiliaryLight(context);
                            } else {
                                ScanerLedLight.getInstance().closeAuxiliaryLight(context);
                            }
                        } else if (key.equals("fail_sound")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanFailureSound", val);
                        } else if (key.equals("open")) {
                            // Writes the function flag read by getFunction.
                            // setSettingParameterJson checked the old value before this point.
                            ManageSharedData.getInstance().setFunction(context, val);
                        } else if (key.equals("uhf_cont")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "UHFContinuous", val);
                        } else if (key.equals("uhf_dc")) {
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "DisableControlScanner", val);
                        }
                    }
                }

            } catch (Exception e) {
                // Only the exception message is logged. Settings written before the failure stay
                // written.
                Debug.logD(TAG, "setkeyboardemulatorParmJson==>异常 Exception:" + e.getMessage());
            }
        }
    }


}
