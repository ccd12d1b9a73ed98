/*
 * Persists and reads the scanner's settings as key/value entries in the "scanner" preference file,
 * using the read and write helpers inherited from SharedPreferencesBase, and starts or stops the
 * barcode, HF RFID, LF and UHF worker threads when module switches change. Setters check, clamp or
 * reject values before writing, and some also act at once, such as switching the input method or
 * changing barcode engine settings. Enabling one module clears the switches of conflicting modules
 * before its own key is written. firstInitData runs the first-time path once: it imports a saved
 * keyboard-helper record if one exists, and otherwise clears the file and seeds defaults through
 * initData. restoreFactorySetting turns scanning off, reinitializes and deletes the record files.
 */
package com.rscja.scanner.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.deviceapi.DeviceConfiguration;
import com.rscja.deviceapi.ScanerLedLight;
import com.rscja.scanner.AppConfig;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Thread.BarcodeThreadManager;
import com.rscja.scanner.Thread.LFThreadManager;
import com.rscja.scanner.Thread.RFIDThreadManager;
import com.rscja.scanner.Thread.UHFThreadManager;
import com.rscja.scanner.customize.ScannerInerface_DHL;
import com.rscja.scanner.customize.ScannerInerface_DHL2;
import com.rscja.scanner.customize.ScannerInterface_DigitalEcosystemSA;
import com.rscja.scanner.customize.ScannerInterface_fst;
import com.rscja.scanner.customize.ScannerInterface_huawei;
import com.rscja.scanner.customize.ScannerInterface_huawei_fsk;
import com.rscja.scanner.customize.ScannerInterface_jd;
import com.rscja.scanner.customize.ScannerInterface_taoyun;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.InputMethod;
import com.rscja.scanner.utils.KeyboardHelperParamXMLUtils;
import com.rscja.scanner.utils.MOTOParametersXMLUtils;
import com.rscja.scanner.utils.SharedPreferencesBase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Single shared settings store. All state lives in the preference file, not in fields, so every
 * instance method reads and writes the same keys whichever caller uses it.
 */
public class ManageSharedData extends SharedPreferencesBase {
    /**
     * Lazily created shared instance returned by getInstance; the constructor is private, so this
     * is the only way to obtain the object.
     */
    private static ManageSharedData manageSharedData;
    /**
     * Log tag passed to every Debug call in this class.
     */
    private String TAG = "ManageSharedData";

    /**
     * Private so that other classes must go through getInstance and all share one object.
     */
    private ManageSharedData() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ManageSharedData getInstance() {
        if (manageSharedData == null) {
            manageSharedData = new ManageSharedData();
        }
        return manageSharedData;
    }

    /**
     * 第三方应用设置
     */
    public synchronized void setEnable2DSFunction(Context context, int index, Boolean thyFunctionEnable) {
        // The index argument appears only in the log line. The method just writes the Barcode2D
        // switch through setModuelOnOff, which applies the usual clearing of other modules, and it
        // starts or stops no thread.
        Debug.logI(TAG, "第三方应用设置 setEnable2DSFunction  index=" + index + "  enable=" + thyFunctionEnable);
        setModuelOnOff(context, "Barcode2D", thyFunctionEnable);
    }

    /**
     * 第三方应用设置
     */
    public synchronized void setEnableFunction(Context context, int index, Boolean thyFunctionEnable) {
        // Maps a numeric module index to its preference key and, for the modules that own a worker
        // thread, drives that thread. Index 100 and any unlisted index go to the master switch
        // instead. Threads are called with 1 when enabling and 2 when disabling, a pairing used
        // throughout this class.
        if (Debug.DEBUG)
            Debug.logI(TAG, "第三方应用设置 setEnableFunction  index=" + index + "  enable=" + thyFunctionEnable);
        switch (index) {
            // 100 toggles the master switch through setFunction, which starts or stops all the
            // barcode threads and, when turning off, the UHF and HF RFID threads as well.
            case 100:// 设扫描总开关
                setFunction(context, thyFunctionEnable);
                break;
            case 0:// 0条码1D
                // The order flips with the direction. On enable the switch is written first
                // (clearing conflicting modules) and the thread is called afterwards; on disable
                // the thread is called with 2 before the switch is cleared. The cases for indexes
                // 1, 2, 3, 4 and 11 follow the same pattern.
                if (thyFunctionEnable) {
                    setModuelOnOff(context, "Barcode1D", thyFunctionEnable);
                    BarcodeThreadManager.getInstance().Start1DThread(context, 1);
                } else {
                    BarcodeThreadManager.getInstance().Start1DThread(context, 2);
                    setModuelOnOff(context, "Barcode1D", thyFunctionEnable);
                }
                break;
            case 1:// 1 条码2DH 硬解码
                if (thyFunctionEnable) {
                    setModuelOnOff(context, "Barcode2DH", thyFunctionEnable);
                    BarcodeThreadManager.getInstance().Start2DThread(context, 1);
                } else {
                    BarcodeThreadManager.getInstance().Start2DThread(context, 2);
                    setModuelOnOff(context, "Barcode2DH", thyFunctionEnable);
                }
                break;
            case 2:// 2 条码2D 软解码
                if (thyFunctionEnable) {
                    setModuelOnOff(context, "Barcode2D", thyFunctionEnable);
                    BarcodeThreadManager.getInstance().Start2DsoftThread(context, 1);
                } else {
                    BarcodeThreadManager.getInstance().Start2DsoftThread(context, 2);
                    setModuelOnOff(context, "Barcode2D", thyFunctionEnable);
                }
                break;
            case 3:// 3 高频14443a
                if (thyFunctionEnable) {
                    setModuelOnOff(context, "RFID_14443A", thyFunctionEnable);
                    RFIDThreadManager.getInstance().StartThread_RFID14443A(context, 1);
                } else {
                    RFIDThreadManager.getInstance().StartThread_RFID14443A(context, 2);
                    setModuelOnOff(context, "RFID_14443A", thyFunctionEnable);
                }
                break;
            case 4:// 4 高频15693
                if (thyFunctionEnable) {
                    setModuelOnOff(context, "RFID_15693", thyFunctionEnable);
                    RFIDThreadManager.getInstance().StartThread_RFID15693(context, 1);
                } else {
                    RFIDThreadManager.getInstance().StartThread_RFID15693(context, 2);
                    setModuelOnOff(context, "RFID_15693", thyFunctionEnable);
                }
                break;
            case 5:// 5 低频 id
                // The LF cases only write their preference here. The single shared LF thread is
                // driven after the switch statement, for all of these indexes together.
                setModuelOnOff(context, "RFID_LF_Id", thyFunctionEnable);
                break;
            case 6:// 6 低频 动物标签
                setModuelOnOff(context, "RFID_LF_Animal", thyFunctionEnable);
                break;
            case 7:// 7 低频 hitag
                setModuelOnOff(context, "RFID_LF_HiTag", thyFunctionEnable);
                break;
            case 8:// 8 低频 hdx
                setModuelOnOff(context, "RFID_LF_Hdx", thyFunctionEnable);
                break;
            case 9:// 9 低频 em4450
                setModuelOnOff(context, "RFID_LF_Em4450", thyFunctionEnable);
                break;
            case 10:// 10 低频 hid
                setModuelOnOff(context, "RFID_LF_Hid", thyFunctionEnable);
                break;

            case 11:// 11 超高频
                if (thyFunctionEnable) {
                    setModuelOnOff(context, "RFID_UHF", thyFunctionEnable);
                    UHFThreadManager.getInstance().StartThread_UHF(context, 1);
                } else {
                    UHFThreadManager.getInstance().StartThread_UHF(context, 2);
                    setModuelOnOff(context, "RFID_UHF", thyFunctionEnable);
                }
                break;
            case 12:// 12 低频 TinyAniTags
                setModuelOnOff(context, "RFID_LF_TinyAniTags", thyFunctionEnable);
                break;
            case 13:// 13 低频em4305
                setModuelOnOff(context, "RFID_LF_EM4305", thyFunctionEnable);
                break;
            // Any unlisted index, for example -1 or 14, falls back to the master switch, exactly
            // as 100 does.
            default:
                Debug.logI(TAG, "第三方应用设置 使用默认值 setEnableFunction  Barcode1D=" + thyFunctionEnable);
                setFunction(context, thyFunctionEnable);
                break;
        }

        // 判断是否要开关LF 线程
        if ((index >= 5 && index <= 10) || index == 12 || index == 13) {
            // Covers every LF index (5–10, 12, 13). Example: index 7 with true first writes
            // RFID_LF_HiTag=true, which clears the HF RFID, other LF and UHF switches, and then
            // starts the LF thread with 1.
            if (thyFunctionEnable)
                LFThreadManager.getInstance().StartThread_LF(context, 1);
            else
                LFThreadManager.getInstance().StartThread_LF(context, 2);
        }
    }

    /**
     * 设置键盘助手扫描按键
     */
    public void setScanKey(Context context, int index, int[] key) {
        // Stores trigger key codes for a group, chosen by index. Index 0 fills up to four barcode
        // keys from the array positions, while indexes 1 to 3 use the first element and, for UHF,
        // also the second.
        Debug.logI(TAG, "设置键盘助手扫描按键 setScanKey  index=" + index);

        // A null or empty array stores nothing. This also guards the key[0] reads below.
        if (key == null || key.length == 0) {
            Debug.logI(TAG, "设置键盘助手扫描按键 setScanKey  key==null");
            return;
        }
        if (Debug.DEBUG) {
            for (int i = 0; i < key.length; i++) {
                Debug.logI(TAG, "第三方应用设置 setScanKey  key " + i + "=" + key[i]);
            }
        }
        // Writes each barcode key whose entry is above zero, so 0 or a negative entry leaves the
        // stored key unchanged. Example: {120, 0, 121} writes ScanKeyCode_1="120" and
        // ScanKeyCode_3="121" and keeps ScanKeyCode_2 as it was.
        if (index == 0) {
            if (key[0] > 0) {
                setScanKey(context, "ScanKeyCode_1", String.valueOf(key[0]));
            }
            if (key.length > 1 && key[1] > 0) {
                setScanKey(context, "ScanKeyCode_2", String.valueOf(key[1]));
            }
            if (key.length > 2 && key[2] > 0) {
                setScanKey(context, "ScanKeyCode_3", String.valueOf(key[2]));
            }
            if (key.length > 3 && key[3] > 0) {
                setScanKey(context, "ScanKeyCode_4", String.valueOf(key[3]));
            }
        }
        // This chain is separate from the index-0 block, so index 0 writes only barcode keys.
        // Indexes 1, 2 and 3 store the first element under the HF, LF or UHF key when it is
        // positive.
        if (index == 1) {// 高频
            if (key[0] > 0) {
                setScanKey(context, "RFID_14443A_KeyCode", String.valueOf(key[0]));
            }
        } else if (index == 2) {// 低频
            if (key[0] > 0) {
                setScanKey(context, "RFID_LF_KeyCode", String.valueOf(key[0]));
            }
        } else if (index == 3) {// 超高频
            if (key[0] > 0) {
                setScanKey(context, "RFID_UHF_KeyCode", String.valueOf(key[0]));
            }
            // The second UHF key is stored whenever the array has a second element, with no
            // positive check, so 0 or a negative number is written as given.
            if (key.length > 1) {
                setScanKey(context, "RFID_UHF_KeyCode_2", String.valueOf(key[1]));
            }
        }

    }

    /**
     * 获取扫描总开关
     */
    public Boolean getFunction(Context context) {
        // Master scan switch, which reads false when it has never been written.
        return getSharedPreferences_Bool(context, "scanner", "Scanner_Enable", false);
    }

    /**
     * 设置扫描总开关
     */
    public void setFunctionEx(Context context, Boolean flag, boolean isSync) {
        if (Debug.DEBUG)
            Debug.logI(TAG, "设置总功能开关setFunctionEx setFunction  enable=" + flag);
        // Writes only the master switch, passing isSync through to the base writer. Unlike
        // setFunction it starts and stops no threads, which is why the record import uses it.
        setSharedPreferences(context, "scanner", "Scanner_Enable", flag, isSync);
    }

    /**
     * 设置扫描总开关
     */
    public void setFunction(Context context, Boolean flag) {
        // Writes the master switch and then applies it to the running threads.
        if (Debug.DEBUG)
            Debug.logI(TAG, "设置总功能开关 setFunction  enable=" + flag);
        setSharedPreferences(context, "scanner", "Scanner_Enable", flag);

        // Turning off restores scan-key display and stops all three barcode threads, the UHF
        // thread and the 14443B, 14443A and 15693 threads. The LF thread is not stopped here.
        if (!flag) {
            AppContext.disableScanKeyShow(false);
            BarcodeThreadManager.getInstance().Start2DsoftThread(context, 2);
            BarcodeThreadManager.getInstance().Start2DThread(context, 2);
            BarcodeThreadManager.getInstance().Start1DThread(context, 2);
            UHFThreadManager.getInstance().StartThread_UHF(context, 2);
            RFIDThreadManager.getInstance().StartThread_RFID14443B(context, 2);
            RFIDThreadManager.getInstance().StartThread_RFID14443A(context, 2);
            RFIDThreadManager.getInstance().StartThread_RFID15693(context, 2);
        } else {
            // Key interception is re-applied only when InterceptScanKey is stored true. All three
            // barcode threads then get 1 whatever their individual module switches say.
            if (getInstance().getSettingParameter_Boolean(context, "InterceptScanKey")) {
                AppContext.disableScanKeyShow(true);
            }
            BarcodeThreadManager.getInstance().Start2DsoftThread(context, 1);
            BarcodeThreadManager.getInstance().Start2DThread(context, 1);
            BarcodeThreadManager.getInstance().Start1DThread(context, 1);

            // The UHF thread is started only while that interface's static isEnable flag is true.
            // Otherwise turning the master switch on leaves UHF as it was.
            if (ScannerInterface_fst.isEnable) {
                UHFThreadManager.getInstance().StartThread_UHF(context, 1);
            }
        }
    }

    /**
     * 设置手机键盘扫描按键
     */
    public void setScanKey(Context context, String key, String value) {
        if (Debug.DEBUG)
            Debug.logI(TAG, "setScanKey-->" + key + "=" + value);
        // Writes the value as given, with no check on the key name or the value, and does not
        // touch any thread.
        setSharedPreferences(context, "scanner", key, value);
    }

    /**
     * 获取手机键盘扫描按键
     */
    public String getScanKey(Context context, String key) {
        // UHF key codes get their own default of "142" on a device that
        // AppContext.isWeibaoDevice() reports true for. On other devices these keys fall through
        // to the general rules below.
        if (key != null && (key.equals("RFID_UHF_KeyCode") || key.equals("RFID_UHF_KeyCode_2"))) {
            // 判断是否是 为微宝设备
            if (AppContext.isWeibaoDevice()) {
                Log.e("-->scanner", "dev--getScanKey--scanKey =" + key);
                return getSharedPreferences_String(context, "scanner", key, "142");
            }
        }
        // 第一扫描键默认 139
        if ("ScanKeyCode_1".equals(key)) {
            return getSharedPreferences_String(context, "scanner", key, "139");
        } else {
            // Every key other than ScanKeyCode_1 defaults to an empty string, and the key variable
            // is reused to hold the result.
            key = getSharedPreferences_String(context, "scanner", key, "");
        }
        return key;
    }

    public void setRFIDOff(Context context) {
        // Clears the three HF switches. It writes only preferences and leaves the threads to the
        // caller.
        setSharedPreferences(context, "scanner", "RFID_14443A", false);
        setSharedPreferences(context, "scanner", "RFID_14443B", false);
        setSharedPreferences(context, "scanner", "RFID_15693", false);
    }

    public void setLFOff(Context context) {
        // Clears every LF protocol switch that setEnableFunction can set.
        setSharedPreferences(context, "scanner", "RFID_LF_Id", false);
        setSharedPreferences(context, "scanner", "RFID_LF_Animal", false);
        setSharedPreferences(context, "scanner", "RFID_LF_Em4450", false);
        setSharedPreferences(context, "scanner", "RFID_LF_Hdx", false);
        setSharedPreferences(context, "scanner", "RFID_LF_Hid", false);
        setSharedPreferences(context, "scanner", "RFID_LF_HiTag", false);
        setSharedPreferences(context, "scanner", "RFID_LF_TinyAniTags", false);
        setSharedPreferences(context, "scanner", "RFID_LF_EM4305", false);
    }

    /**
     * 设置模块开关
     */
    public void setModuelOnOff(Context context, String function, boolean enable) {
        // Only enabling clears other modules; writing false clears nothing. Example: enabling
        // "RFID_UHF" clears the HF, LF and UHF switches and then writes RFID_UHF=true. Barcode
        // switches survive because setBarcodeOff(false) writes nothing.
        if (enable) {
            // Every barcode switch clears Barcode2D before it is written. Barcode2DH and Barcode1D
            // also clear HF, LF and UHF, but they do not clear each other, so both can be true at
            // once.
            if (function.equals("Barcode2D") || function.equals("Barcode2DH") || function.equals("Barcode1D")) {
                setBarcodeOff(context, true);
                if (function.equals("Barcode2DH") || function.equals("Barcode1D")) {
                    setRFIDOff(context);
                    setLFOff(context);
                    setUHFOff(context);
                }
            } else {
                // Any non-barcode name, including one that matches no key below, clears the HF, LF
                // and UHF switches before the name is checked.
                setRFIDOff(context);
                setBarcodeOff(context, false);
                setLFOff(context);
                setUHFOff(context);
            }
        }

        // Writes only when the name matches a known module key. The chain covers the same names
        // that getModuelOnOff reads.
        if (function.equals("Barcode2D")) {
            setSharedPreferences(context, "scanner", "Barcode2D", enable);
        } else if (function.equals("RFID_UHF")) {
            setSharedPreferences(context, "scanner", "RFID_UHF", enable);
        } else if (function.equals("Barcode2DH")) {
            setSharedPreferences(context, "scanner", "Barcode2DH", enable);
        } else if (function.equals("Barcode1D")) {
            setSharedPreferences(context, "scanner", "Barcode1D", enable);
        } else if (function.equals("RFID_14443A")) {
            setSharedPreferences(context, "scanner", "RFID_14443A", enable);
        } else if (function.equals("RFID_14443B")) {
            setSharedPreferences(context, "scanner", "RFID_14443B", enable);
        } else if (function.equals("RFID_15693")) {
            setSharedPreferences(context, "scanner", "RFID_15693", enable);
        } else if (function.equals("RFID_LF_Id")) {
            setSharedPreferences(context, "scanner", "RFID_LF_Id", enable);
        } else if (function.equals("RFID_LF_Animal")) {
            setSharedPreferences(context, "scanner", "RFID_LF_Animal", enable);
        } else if (function.equals("RFID_LF_Em4450")) {
            setSharedPreferences(context, "scanner", "RFID_LF_Em4450", enable);
        } else if (function.equals("RFID_LF_Hdx")) {
            setSharedPreferences(context, "scanner", "RFID_LF_Hdx", enable);
        } else if (function.equals("RFID_LF_Hid")) {
            setSharedPreferences(context, "scanner", "RFID_LF_Hid", enable);
        } else if (function.equals("RFID_LF_HiTag")) {
            setSharedPreferences(context, "scanner", "RFID_LF_HiTag", enable);
        } else if (function.equals("RFID_LF_TinyAniTags")) {
            setSharedPreferences(context, "scanner", "RFID_LF_TinyAniTags", enable);
        } else if (function.equals("RFID_LF_EM4305")) {
            setSharedPreferences(context, "scanner", "RFID_LF_EM4305", enable);
        } else {
            // An unknown name writes nothing, though on enable the clearing above has already
            // happened.
            Debug.logI(TAG, "setModuelOnOff  没找到对应功能,设置模块开关失败!");
        }
        if (Debug.DEBUG) {
            Debug.logI(TAG, "setModuelOnOff  " + function + "=" + enable);
        }
    }

    /**
     * 设置模块开关
     */
    public void setModuelOnOff(Context context, String function, boolean enable, boolean isSync) {
        // Writes any name as a boolean key with no name check and no clearing of other modules, so
        // imported switches are restored exactly as recorded.
        setSharedPreferences(context, "scanner", function, enable, isSync);

        if (Debug.DEBUG) {
            Debug.logI(TAG, "setModuelOnOff  " + function + "=" + enable);
        }
    }

    /**
     * 关闭2D软解码功能
     */
    public void setBarcodeOff(Context context, boolean disable) {
        // With false this does nothing, which lets setModuelOnOff keep the barcode switches when
        // enabling a non-barcode module.
        if (disable) {
            setSharedPreferences(context, "scanner", "Barcode2D", false);
        }
    }

    public void setUHFOff(Context context) {
        // Clears only the UHF switch and leaves the UHF thread alone.
        setSharedPreferences(context, "scanner", "RFID_UHF", false);
    }

    /**
     * 获取模块开关
     */
    public boolean getModuelOnOff(Context context, String function) {
        // Every known module reads with a default of false. An unknown name is logged and also
        // returns false, so a caller cannot tell it apart from a module that is off.
        boolean openOff = false;
        if (function.equals("Barcode2DH")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("Barcode1D")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("Barcode2D")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_14443A")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_14443B")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_15693")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_UHF")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_LF_Id")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_LF_Animal")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_LF_Em4450")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_LF_TinyAniTags")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_LF_EM4305")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_LF_Hid")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_LF_Hdx")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else if (function.equals("RFID_LF_HiTag")) {
            openOff = getSharedPreferences_Bool(context, "scanner", function, false);
        } else {
            Debug.logI(TAG, "getModuelOnOff  没找到对应功能,获取模块开关失败!");
        }
        if (Debug.DEBUG)
            if (openOff)
                Debug.logI(TAG, "getModuelOnOff  " + function + "=" + openOff);
        return openOff;
    }

    public void setSettingParameter_Float(Context context, String k, float v) {
        Debug.logI(TAG, String.format("setSettingParameter_Float being key=%s, value=%s", k, v));

        // A null or empty key is logged and ignored. The value itself is not range-checked.
        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "setSettingParameter_Float  key参数有误!  key=" + k);
            return;
        }

        setSharedPreferences(context, "scanner", k, v);
    }

    // 获取浮点设置参数
    public float getSettingParameter_Float(Context context, String k) {
        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "getSettingParameter_Float  key参数有误!  key=" + k);
            return -1;
        }

        // Returns -1.0 both for an unset key and, as -1, for a bad key, so -1 cannot be stored and
        // told apart from unset.
        float Param = getSharedPreferences_Float(context, "scanner", k, -1.00f);

        if (Debug.DEBUG)
            Debug.logI(TAG, "getSettingParameter_Float key=" + k + ",  defaultValues=" + -1.00f + ",  Values=" + Param);

        return Param;
    }

    // 获取整型设置参数
    public int getSettingParameter_Int(Context context, String k) {
        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "getSettingParameter_Int  key参数有误!  key=" + k);
            return -1;
        }

        // Per-key defaults for unset values. Example: unset IlluminationPowerLevel reads 5, unset
        // scanner_UserLen reads 6, and any key not listed, such as VirtualScanButtonSize, reads
        // -1.
        int defaultValues = -1;
        if (k.equals("OutputMode")
                || k.equals("BarcodeFormat")
                || k.equals("RFID_UHF_Mode")
                || k.equals("StartIndex")
                || k.equals("EndIndex")) {
            defaultValues = 0;
        } else if (k.equals("IlluminationPowerLevel")
                || k.equals("BarcodeContinuousScanTimeOut")
                || k.equals("RFIDFormat")) {
            defaultValues = 5;
        } else if (k.equals("BarcodeContinuousScanMode")) {
            defaultValues = 1;
        } else if (k.equals("UHFContinuousScanIntervalTime")) {
            // This default is the UHF manager's minimum interval cast to int, which drops any
            // fraction. It matches the floor that the setter enforces.
            defaultValues = (int) UHFThreadManager.getMinInterv();
        } else if (k.equals("BarcodeContinuousScanIntervalTime")) {
            defaultValues = 0;
        } else if (k.equals("UHFContinuousScanTimeOut")) {
            defaultValues = 60;
        } else if (k.equals("scanner_UserLen")) {
            defaultValues = 6;
        } else if (k.equals("scanner_UserStart")) {
            defaultValues = 0;
        }

        // When the key is unset this returns the default chosen above, and when it is set it
        // returns the stored value.
        int Param = getSharedPreferences_Int(context, "scanner", k, defaultValues);

        return Param;
    }

    // 设置整型设置参数
    public void setSettingParameter_Int(Context context, String k, int v) {
        Debug.logI(TAG, String.format("setSettingParameter_Int being key=%s, value=%s", k, v));

        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "setSettingParameter_Int  key参数有误!  key=" + k);
            return;
        }

        // Each known key is clamped or checked below; any other key is stored unchanged.
        // StartIndex and EndIndex are raised to 0 when they are negative.
        if ("StartIndex".equals(k) || "EndIndex".equals(k)) {
            if (v < 0)
                v = 0;
        } else if ("OutputMode".equals(k)) { // 输出模式
            // A valid OutputMode takes effect before it is stored: 3 selects the current input
            // method, and 0, 1, 2 and 4 restore the default one. Anything outside 0–4 becomes the
            // reject marker -10001 and is not stored.
            if (v >= 0 && v <= 4) {
                if (v == 3) {
                    InputMethod.getInputMethod().setCurrInput(context);
                } else {
                    InputMethod.getInputMethod().setDefaultInput(context);
                }
            } else {
                v = -10001;
            }
        } else if ("BarcodeFormat".equals(k)) { // 条码格式
            // Accepted formats are 0–4, 10, 11 and 12. Example: 7 becomes -10001 and the stored
            // value stays as it was.
            if (!((v >= 0 && v <= 4) || v == 10 || v == 11 || v == 12)) {
                v = -10001;
            }
        } else if ("RFIDFormat".equals(k)) { // RFID格式
            // Only 5 and 6 are accepted; the getter's default of 5 falls inside that set.
            if (!(v == 5 || v == 6)) {
                v = -10001;
            }
        } else if ("BarcodeContinuousScanTimeOut".equals(k)) { // 设置超时时间
            if (v < 1) {
                v = 1;
            }
        } else if ("BarcodeContinuousScanIntervalTime".equals(k)) {// 连续扫描间隔
            if (v < 0) {
                v = 0;
            }
        } else if ("IlluminationPowerLevel".equals(k)) {// 照明等级 0 - 10
            if (v < 0) {
                v = 0;
            }
            if (v > 10) {
                v = 10;
            }
        } else if ("ScanTimeOut".equals(k)) {// 扫描超时
            // Negative values become 1 and values above 10 become 10, while 0 is kept. Example: -3
            // is stored as 1 and 15 as 10.
            if (v < 0) {
                v = 1;
            }
            if (v > 10) {
                v = 10;
            }
        } else if ("BarcodeContinuousScanMode".equals(k)) {// 连续扫描模式 1 或 2
            // Modes outside 1–2 are replaced with 1 rather than rejected.
            if ((v > 2) || (v < 1)) {
                v = 1;
            }
        } else if ("UHFContinuousScanIntervalTime".equals(k)) {// 超高频扫描间隔
            // Values below the UHF manager's minimum interval are raised to that minimum,
            // truncated to int.
            if (v < (UHFThreadManager.getMinInterv())) {
                v = (int) (UHFThreadManager.getMinInterv());
            }
        } else if ("UHFContinuousScanTimeOut".equals(k)) { //设置超高频超时时间
            if (v < 1) {
                v = 1;
            }
        }

        Debug.logI(TAG, String.format("setSettingParameter_Int end key=%s, value=%s", k, v));

        // -10001 marks a rejected value, so a caller that passes -10001 for any key also gets
        // nothing stored.
        if (v != -10001)
            setSharedPreferences(context, "scanner", k, v);
        else
            Debug.logI(TAG, "setSettingParameter_Int 参数有错误");
    }

    // 设置整型设置参数
    public void setSettingParameter_Int(Context context, String k, int v, boolean isSync) {
        // Applies the same checks as the three-argument version and forwards isSync to the writer,
        // so any change to the rules must be made in both.
        Debug.logI(TAG, String.format("setSettingParameter_Int being key=%s, value=%s", k, v));

        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "setSettingParameter_Int  key参数有误!  key=" + k);
            return;
        }

        if ("StartIndex".equals(k) || "EndIndex".equals(k)) {
            if (v < 0)
                v = 0;
        } else if ("OutputMode".equals(k)) { // 输出模式
            if (v >= 0 && v <= 4) {
                if (v == 3) {
                    InputMethod.getInputMethod().setCurrInput(context);
                } else {
                    InputMethod.getInputMethod().setDefaultInput(context);
                }
            } else {
                v = -10001;
            }
        } else if ("BarcodeFormat".equals(k)) { // 条码格式
            if (!((v >= 0 && v <= 4) || v == 10 || v == 11 || v == 12)) {
                v = -10001;
            }
        } else if ("RFIDFormat".equals(k)) { // RFID格式
            if (!(v == 5 || v == 6)) {
                v = -10001;
            }
        } else if ("BarcodeContinuousScanTimeOut".equals(k)) { // 设置超时时间
            if (v < 1) {
                v = 1;
            }
        } else if ("BarcodeContinuousScanIntervalTime".equals(k)) {// 连续扫描间隔
            if (v < 0) {
                v = 0;
            }
        } else if ("IlluminationPowerLevel".equals(k)) {// 照明等级 0 - 10
            if (v < 0) {
                v = 0;
            }
            if (v > 10) {
                v = 10;
            }
        } else if ("ScanTimeOut".equals(k)) {// 扫描超时
            if (v < 0) {
                v = 1;
            }
            if (v > 10) {
                v = 10;
            }
        } else if ("BarcodeContinuousScanMode".equals(k)) {// 连续扫描模式 1 或 2
            if ((v > 2) || (v < 1)) {
                v = 1;
            }
        } else if ("UHFContinuousScanIntervalTime".equals(k)) {// 超高频扫描间隔
            if (v < (UHFThreadManager.getMinInterv())) {
                v = (int) (UHFThreadManager.getMinInterv());
            }
        } else if ("UHFContinuousScanTimeOut".equals(k)) { //设置超高频超时时间
            if (v < 1) {
                v = 1;
            }
        }

        Debug.logI(TAG, String.format("setSettingParameter_Int end key=%s, value=%s", k, v));

        if (v != -10001)
            setSharedPreferences(context, "scanner", k, v, isSync);
        else
            Debug.logI(TAG, "setSettingParameter_Int 参数有错误");
    }

    // 获取字符设置参数
    public String getSettingParameter_String(Context context, String k) {
        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "getSettingParameter_String  key参数有误!  key=" + k);
            return "";
        }

        // Broadcast action and data keys have fixed fallbacks; every other string key reads as
        // empty when unset.
        String defaultValues = "";
        if ("BarcodeBroadcastAction".equals(k)) { // 条形码广播action
            defaultValues = "com.scanner.broadcast";
        } else if ("BarcodeBroadcastDataKey".equals(k)) {// 条形码广播数据key
            defaultValues = "data";
        } else if ("RFIDBroadcastAction".equals(k)) { // RFID广播action
            defaultValues = "com.rscja.scanner.action.scanner.RFID";
        } else if ("RFIDBroadcastDataKey".equals(k)) {// RFID广播数据key
            defaultValues = "data";
        }

        String Param = getSharedPreferences_String(context, "scanner", k, defaultValues);

        return Param;
    }

    // 设置字符设置参数
    public void setSettingParameter_String(Context context, String k, String Values) {
        Debug.logI(TAG, String.format("setSettingParameter_String key=%s, values=%s", k, Values));

        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "setSettingParameter_String  key参数有误!");
            return;
        }
        // A null value is stored as an empty string, so the getter never returns null for these
        // keys.
        if (Values == null) {
            Values = "";
        }
        if ("BarcodeBroadcastAction".equals(k) || "BarcodeBroadcastDataKey".equals(k)
                || "RFIDBroadcastAction".equals(k) || "RFIDBroadcastDataKey".equals(k)) {// 当广播action和广播key为空时，不进行写入
            // An empty broadcast action or key is refused, so the earlier value or the getter's
            // default stays in force. Example: setting BarcodeBroadcastDataKey to "" keeps "data".
            if (!Values.isEmpty()) {
                setSharedPreferences(context, "scanner", k, Values);
            } else {
                Debug.logI(TAG, "setSettingParameter_String  参数有误!");
            }
        } else {// 非广播action和广播key  直接写入
            setSharedPreferences(context, "scanner", k, Values);
        }

    }

    // 设置字符设置参数
    public void setSettingParameter_String(Context context, String k, String Values, boolean isSync) {
        // Same rules as the three-argument version, with isSync forwarded to the writer.
        Debug.logI(TAG, String.format("setSettingParameter_String key=%s, values=%s", k, Values));

        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "setSettingParameter_String  key参数有误!");
            return;
        }
        if (Values == null) {
            Values = "";
        }
        if ("BarcodeBroadcastAction".equals(k) || "BarcodeBroadcastDataKey".equals(k)
                || "RFIDBroadcastAction".equals(k) || "RFIDBroadcastDataKey".equals(k)) {// 当广播action和广播key为空时，不进行写入
            if (!Values.isEmpty()) {
                setSharedPreferences(context, "scanner", k, Values, isSync);
            } else {
                Debug.logI(TAG, "setSettingParameter_String  参数有误!");
            }
        } else {// 非广播action和广播key  直接写入
            setSharedPreferences(context, "scanner", k, Values, isSync);
        }

    }

    // 获取bool 型参数
    public boolean getSettingParameter_Boolean(Context context, String k) {
        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "getSettingParameter_Boolean  key参数有误!  key=" + k);
            return false;
        }

        // Scanner_Debug is answered from the in-memory Debug.DEBUG flag and never from the
        // preference file.
        if (k.equals("Scanner_Debug")) {
            return Debug.DEBUG; // 判断是否为debug 模式
        }

        boolean defaultValues = false;
        // These keys read true when unset, and every other boolean key reads false.
        if (k.equals("Scanner_FirstSetScanP")
                || k.equals("Scanner_FirstInit")
                || k.equals("SuccessSound")
                || k.equals("Enter")
                || k.equals("Scanner_Sort")) {
            defaultValues = true;
        }

        boolean Param = getSharedPreferences_Bool(context, "scanner", k, defaultValues);

        return Param;
    }

    // 设置bool 型参数
    public void setSettingParameter_Boolean(Context context, String k, boolean Values) {
        Debug.logI(TAG, String.format("setSettingParameter_Boolean  key=%s,values=%s", k, Values));

        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "setSettingParameter_Boolean  key参数有误!  key=" + k);
            return;
        }
        // Scanner_Debug only changes the in-memory flag and returns without writing, which matches
        // how the getter reads it.
        if ("Scanner_Debug".equals(k)) {
            Debug.setDebug(Values);
            return;
        } else if ("InterceptScanKey".equals(k)) {
            // Interception is applied at once and then stored, so the running state and the saved
            // value agree.
            AppContext.disableScanKeyShow(Values);
        } else if ("ScanOnRelease".equals(k)) { // 释放时扫描
            // Only when the reported barcode hardware manufacturer equals the string checked here,
            // two engine settings are written. Turning the option off restores (0,4) to 30, the
            // same value initData writes when that setting is unset.
            if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("Zebra")) {
                if (Values) {
                    AppConfig.getAppConfig(context).saveBarcodeSettings(0, 4, 15, false);
                    AppConfig.getAppConfig(context).saveBarcodeSettings(0, 3, 1, false);
                } else {
                    AppConfig.getAppConfig(context).saveBarcodeSettings(0, 4, 30, false);
                    AppConfig.getAppConfig(context).saveBarcodeSettings(0, 3, 0, false);
                }
            }
        }

        // Every key except Scanner_Debug reaches this write, including those that triggered the
        // side effects above.
        setSharedPreferences(context, "scanner", k, Values);
    }

    // 设置bool 型参数
    public void setSettingParameter_Boolean(Context context, String k, boolean Values, boolean isSync) {
        Debug.logI(TAG, String.format("setSettingParameter_Boolean  key=%s,values=%s", k, Values));

        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "setSettingParameter_Boolean  key参数有误!  key=" + k);
            return;
        }
        if ("Scanner_Debug".equals(k)) {
            Debug.setDebug(Values);
            return;
        } else if ("InterceptScanKey".equals(k)) {
            AppContext.disableScanKeyShow(Values);
        } else if ("ScanOnRelease".equals(k)) { // 释放时扫描
            // Unlike the three-argument version, this one writes only engine setting (0,3) for
            // ScanOnRelease and leaves (0,4) unchanged. It is the version the record import calls.
            if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("Zebra")) {
                if (Values) {
                    AppConfig.getAppConfig(context).saveBarcodeSettings(0, 3, 1, false);
                } else {
                    AppConfig.getAppConfig(context).saveBarcodeSettings(0, 3, 0, false);
                }
            }
        }

        setSharedPreferences(context, "scanner", k, Values, isSync);
    }

    // 获取set 型参数
    public Set<String> getSettingParameter_Set(Context context, String k) {
        // Returns null for a bad key as well as for an unset key.
        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "getSettingParameter_Set  key参数有误!  key=" + k);
            return null;
        }

        if (k.equals("BlackList")) {
        }

        // The default is null, so callers must handle a missing set.
        return getSharedPreferences_Set(context, "scanner", k, null);
    }

    // 设置set 型参数
    public void setSettingParameter_Set(Context context, String k, Set<String> Values) {
        if (k == null || k.isEmpty()) {
            Debug.logI(TAG, "setSettingParameter_Set  key参数有误!  key=" + k);
            return;
        }

        // Stores the set as given after the key check, with no check on the values.
        setSharedPreferences(context, "scanner", k, Values);
    }

    // 获取连续扫描状态
    public boolean getContinuous(Context context) {
        // Reads false when never set, because BarcodeContinuousScan has no true default.
        return getInstance().getSettingParameter_Boolean(context, "BarcodeContinuousScan");
    }

    // 获取超时时间
    public int getContinuousTimeOut(Context context) {
        // Reads 5 when unset, the default set in getSettingParameter_Int.
        return getInstance().getSettingParameter_Int(context, "BarcodeContinuousScanTimeOut");
    }

    // 获取连续扫描间隔时间
    public int getContinuousIntervalTime(Context context) {
        // Reads 0 when unset.
        return getInstance().getSettingParameter_Int(context, "BarcodeContinuousScanIntervalTime");
    }

    /**
     * 恢复出厂设置 （还原参数）
     */
    public void restoreFactorySetting(Context context) {// 恢复出厂数据
        // Reset order matters: scanning is turned off first so the threads are stopped, then the
        // preferences are reinitialized with clearing, and only then are the two record files
        // deleted.
        Debug.logD(TAG, "清除数据!");

        // 关闭扫描总开关
        setFunction(context, false);

        try {
            // Pauses 500 ms between stopping the threads and clearing the data. An interrupt is
            // only printed and the reset carries on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // With clearing on, the key codes and barcode defaults are reseeded. Because
        // Scanner_FirstInit reads true when absent, a cleared file also makes the next
        // firstInitData call take the first-time path.
        ManageSharedData.getInstance().initData(context, true);

        // Deletes the XML files, so a later first-time import has no record to read from these
        // files.
        MOTOParametersXMLUtils.deleteXMLFile(); // 删除motorola xml文件
        KeyboardHelperParamXMLUtils.deleteXMLFile(); // 删除键盘助手 xml文件
    }

    /**
     * 第一次打开键盘助手初始化的信息
     */
    public void firstInitData(Context context) {
        // The first-time block runs only while Scanner_FirstInit reads true, which is also its
        // default when the key is missing.
        if (getInstance().getSettingParameter_Boolean(context, "Scanner_FirstInit")) {
            Debug.logD(TAG, "第一次打开键盘助手!");

            // 从文件读取 并保存
            boolean clean_flag = true;
            // The import runs before initData, which is then told not to clear, so imported values
            // survive. Without a record the file is cleared and reseeded instead.
            if (getInstance().setSettingParameterFromRecord(context)) {// 读取文件
                clean_flag = false;
            }
            getInstance().initData(context, clean_flag);
            // Written last so that an imported Scanner_FirstInit value cannot leave the flag set
            // and rerun this block.
            getInstance().setSettingParameter_Boolean(context, "Scanner_FirstInit", false);
        }

        // 获取软件版本号
        try {
            // The version name and code are only logged. A missing package is printed and does not
            // stop the method.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = info.versionName;
            int versionCode = info.versionCode;
            // 软件版本
            Debug.logD(TAG, "versionName =" + versionName);
            Debug.logD(TAG, "versionCode =" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        // Runs on every call, not only the first one: the auxiliary light is opened whenever
        // ScanAuxiliaryLight is stored true.
        if (getInstance().getSettingParameter_Boolean(context, "ScanAuxiliaryLight")) { // 打开辅助光
            ScanerLedLight.getInstance().openAuxiliaryLight(context);
        }
    }

    public void initData(Context context, boolean clean_flag) {

        // The mode string from AppContext is read on every call. It is used only inside the
        // clearing branch.
        String mode = AppContext.getMode();
        Debug.logI(TAG, "initData mode=" + mode);

        if (clean_flag) {
            Debug.logI(TAG, "清空数据重置按键值!");
            // Clearing comes first so that the key codes written next are not wiped out.
            clearData(context, "scanner");

            getInstance().setScanKey(context, "RFID_UHF_KeyCode", "139");
            getInstance().setScanKey(context, "RFID_UHF_KeyCode_2", "280");

            // Certain mode or model strings also set ScanKeyCode_1 and rewrite the first UHF key;
            // other devices only log and keep the generic UHF keys written above.
            if (mode.toUpperCase().contains("C90") || DeviceConfiguration.getModel().contains("6761") || DeviceConfiguration.getModel().contains("6762") || DeviceConfiguration.getModel().contains("6765")) {
                getInstance().setScanKey(context, "ScanKeyCode_1", "139");
                getInstance().setScanKey(context, "RFID_UHF_KeyCode", "139");
                // This check sits inside the branch above, so it is only reached when that outer
                // condition already matched.
                if (mode.toUpperCase().contains("C7")) {// 关闭C7辅助光
                    ScanerLedLight.getInstance().closeAuxiliaryLight(context);
                }
            } else {
                Debug.logI(TAG, "未知的机型");
            }
        }

        // 未设置的条码参数写入默认值
        if (AppConfig.getAppConfig(context).getPreferencesSettings(4, 0) == -1) {
            // Each engine setting pair is seeded only when it reads -1, which this code treats as
            // unset, so values already stored are never overwritten.
            AppConfig.getAppConfig(context).saveBarcodeSettings(4, 0, 1, false);
        }

        if (AppConfig.getAppConfig(context).getPreferencesSettings(0, 4) == -1) {
            AppConfig.getAppConfig(context).saveBarcodeSettings(0, 4, 30, false);
        }

        if (AppConfig.getAppConfig(context).getPreferencesSettings(6, 0) == -1) {
            AppConfig.getAppConfig(context).saveBarcodeSettings(6, 0, 1, false);
        }

        if (AppConfig.getAppConfig(context).getPreferencesSettings(6, 1) == -1) {
            AppConfig.getAppConfig(context).saveBarcodeSettings(6, 1, 0, false);
        }

        if (AppConfig.getAppConfig(context).getPreferencesSettings(6, 2) == -1) {
            AppConfig.getAppConfig(context).saveBarcodeSettings(6, 2, 55, false);
        }

        // These two extra defaults are seeded only when the reported manufacturer matches the same
        // string that setSettingParameter_Boolean checks.
        if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("Zebra")) {// zebra
            if (AppConfig.getAppConfig(context).getPreferencesSettings(0, 9) == -1) {
                AppConfig.getAppConfig(context).saveBarcodeSettings(0, 9, 5, false);
            }

            if (AppConfig.getAppConfig(context).getPreferencesSettings(0, 11) == -1) {
                AppConfig.getAppConfig(context).saveBarcodeSettings(0, 11, 1, false);
            }
        }

        // The customer-specific interface classes then each apply their own settings on every
        // initData call, whether or not the data was cleared.
        ScannerInterface_jd scannerInterface_jd = new ScannerInterface_jd();
        scannerInterface_jd.fortmat(context);
        scannerInterface_jd.setBroadcastAction(context);
        scannerInterface_jd.setMode(context);
        scannerInterface_jd.enable1D(context);

        new ScannerInterface_taoyun().enable2D(context);

        new ScannerInterface_fst().set(context);

        new ScannerInterface_DigitalEcosystemSA().enableUHFContinuous(context);

        ScannerInterface_huawei.init(context);

        ScannerInterface_huawei_fsk.init(context);

        ScannerInerface_DHL2.init(context);
        ScannerInerface_DHL.init(context);

    }


    /**
     * 获取所有参数
     */
    public synchronized HashMap<String, String> getSettingParameter(Context context) {
        // Collects a fixed set of settings as strings, with booleans as "true"/"false" and ints in
        // decimal. The LinkedHashMap keeps the insertion order for callers that iterate.
        Map<String, String> params = new LinkedHashMap();

        params.put("Scanner_Enable", String.valueOf(getFunction(context)));
        params.put("Barcode2D", String.valueOf(getModuelOnOff(context, "Barcode2D")));
        params.put("RFID_UHF", String.valueOf(getModuelOnOff(context, "RFID_UHF")));
        params.put("Barcode2DH", String.valueOf(getModuelOnOff(context, "Barcode2DH")));

        params.put("ScanKeyCode_1", getScanKey(context, "ScanKeyCode_1"));
        params.put("ScanKeyCode_2", getScanKey(context, "ScanKeyCode_2"));
        params.put("ScanKeyCode_3", getScanKey(context, "ScanKeyCode_3"));
        params.put("ScanKeyCode_4", getScanKey(context, "ScanKeyCode_4"));

        params.put("RFID_UHF_KeyCode", getScanKey(context, "RFID_UHF_KeyCode"));//超高频
        params.put("RFID_UHF_KeyCode_2", getScanKey(context, "RFID_UHF_KeyCode_2"));//超高频2

        params.put("BarcodeBroadcastAction", getSettingParameter_String(context, "BarcodeBroadcastAction"));
        params.put("BarcodeBroadcastDataKey", getSettingParameter_String(context, "BarcodeBroadcastDataKey"));
        params.put("RFIDBroadcastAction", getSettingParameter_String(context, "RFIDBroadcastAction"));// RFID广播action
        params.put("RFIDBroadcastDataKey", getSettingParameter_String(context, "RFIDBroadcastDataKey"));// RFID广播数据key

        params.put("OutputMode", String.valueOf(getSettingParameter_Int(context, "OutputMode")));
        params.put("BarcodeFormat", String.valueOf(getSettingParameter_Int(context, "BarcodeFormat")));
        params.put("StartIndex", String.valueOf(getSettingParameter_Int(context, "StartIndex")));
        params.put("EndIndex", String.valueOf(getSettingParameter_Int(context, "EndIndex")));
        params.put("Suffix", getSettingParameter_String(context, "Suffix"));
        params.put("Prefix", getSettingParameter_String(context, "Prefix"));

        params.put("FilterChars", getSettingParameter_String(context, "FilterChars"));
        params.put("SuccessSound", String.valueOf(getSettingParameter_Boolean(context, "SuccessSound")));
        params.put("Vibrate", String.valueOf(getSettingParameter_Boolean(context, "Vibrate")));
        params.put("Enter", String.valueOf(getSettingParameter_Boolean(context, "Enter")));
        params.put("Tab", String.valueOf(getSettingParameter_Boolean(context, "Tab")));
        params.put("ReleaseScanKeySotpScan", String.valueOf(getSettingParameter_Boolean(context, "ReleaseScanKeySotpScan")));
        params.put("ScanOnRelease", String.valueOf(getSettingParameter_Boolean(context, "ScanOnRelease")));
        params.put("BarcodeContinuousScan", String.valueOf(getSettingParameter_Boolean(context, "BarcodeContinuousScan")));
        params.put("ScanFailureSound", String.valueOf(getSettingParameter_Boolean(context, "ScanFailureSound")));
        params.put("ScanFailureBroadcast", String.valueOf(getSettingParameter_Boolean(context, "ScanFailureBroadcast")));

        params.put("ScanTimeOutBroadcast", String.valueOf(getSettingParameter_Boolean(context, "ScanTimeOutBroadcast")));

        params.put("InterceptScanKey", String.valueOf(getSettingParameter_Boolean(context, "InterceptScanKey")));
        params.put("BarcodeNotRepeat", String.valueOf(getSettingParameter_Boolean(context, "BarcodeNotRepeat")));

        // VirtualScanButtonSize has no int default, so it reports "-1" when it has never been set.
        params.put("VirtualScanButtonSize", String.valueOf(getSettingParameter_Int(context, "VirtualScanButtonSize")));

        params.put("BarcodeContinuousScanTimeOut", String.valueOf(getSettingParameter_Int(context, "BarcodeContinuousScanTimeOut")));
        params.put("BarcodeContinuousScanIntervalTime", String.valueOf(getSettingParameter_Int(context, "BarcodeContinuousScanIntervalTime")));
        params.put("BarcodeContinuousScanMode", String.valueOf(getSettingParameter_Int(context, "BarcodeContinuousScanMode")));
        // The cast works because LinkedHashMap is a subclass of HashMap, and the listed order is
        // kept.
        return (HashMap) params;
    }

    /**
     * 从xml中获取配置信息并设置
     */
    public boolean setSettingParameterFromRecord(Context context) {
        // Returns true whenever the record holds at least one entry, even if every key in it is
        // unrecognized. A null or empty record leaves the preferences untouched and returns false.
        boolean SettingParameterFrom = false;

        HashMap<String, String> xMLData = KeyboardHelperParamXMLUtils.getXMLData();

        // The entries come from a HashMap, so the order in which they are applied is not defined,
        // including those with side effects such as OutputMode.
        if ((xMLData != null) && (xMLData.size() > 0)) {
            SettingParameterFrom = true;

            // 设置参数
            for (Map.Entry<String, String> entry : xMLData.entrySet()) {
                String Key = entry.getKey();
                String val = entry.getValue();

                Debug.logI(TAG, String.format("setSettingParameterFromRecord key=%s,val=%s", Key, val));

                // The master switch is written through setFunctionEx, so the import starts or
                // stops no threads.
                if ("Scanner_Enable".equals(Key)) {
                    Debug.logI(TAG, String.format("setSettingParameterFromRecord key=%s,val=%s 参数转Boolean!", Key, val));
                    setFunctionEx(context, Boolean.parseBoolean(val), false);
                } else if ("Barcode1D".equals(Key)
                        || "Barcode2DH".equals(Key)
                        || "Barcode2D".equals(Key)
                        || "RFID_14443A".equals(Key)
                        || "RFID_14443B".equals(Key)
                        || "RFID_15693".equals(Key)
                        || "RFID_UHF".equals(Key)
                        || "RFID_LF_Id".equals(Key)
                        || "RFID_LF_Animal".equals(Key)
                        || "RFID_LF_HiTag".equals(Key)
                        || "RFID_LF_Hdx".equals(Key)
                        || "RFID_LF_Em4450".equals(Key)
                        || "RFID_LF_Hid".equals(Key)
                        || "RFID_LF_TinyAniTags".equals(Key)
                        || "RFID_LF_EM4305".equals(Key)) {
                    Debug.logI(TAG, String.format("setSettingParameterFromRecord val=%s 参数转Boolean!", val));
                    // Module switches go through the four-argument setModuelOnOff, so several
                    // recorded modules can stay on together. Boolean.parseBoolean turns anything
                    // other than a case-insensitive "true" into false.
                    setModuelOnOff(context, Key, Boolean.parseBoolean(val), false);
                } else if ("Enter".equals(Key)
                        || "Tab".equals(Key)
                        || "ReleaseScanKeySotpScan".equals(Key)
                        || "Vibrate".equals(Key)
                        || "RemoveGroupSeparator".equals(Key)
                        || "BarcodeContinuousScan".equals(Key)
                        || "SuccessSound".equals(Key)
                        || "ScanAuxiliaryLight".equals(Key)
                        || "Scanner_FirstInit".equals(Key)
                        || "ScanFailureSound".equals(Key)
                        || "ScanFailureBroadcast".equals(Key)
                        || "RFID_LF_Last4Bytes".equals(Key)
                        || "InterceptScanKey".equals(Key)
                        || "DisableControlScanner".equals(Key)
                        || "UHFContinuous".equals(Key)
                        || "ScanOnRelease".equals(Key)
                        || "BarcodeNotRepeat".equals(Key)
                ) {
                    Debug.logI(TAG, String.format("setSettingParameterFromRecord key=%s,val=%s 参数转Boolean", Key, val));
                    // Routed through the normal setter, so InterceptScanKey and ScanOnRelease
                    // still take effect while being imported.
                    setSettingParameter_Boolean(context, Key, Boolean.parseBoolean(val), false);
                } else if ("StartIndex".equals(Key)
                        || "EndIndex".equals(Key)
                        || "OutputMode".equals(Key)
                        || "ScanTimeOut".equals(Key)
                        || "IlluminationPowerLevel".equals(Key)
                        || "BarcodeContinuousScanIntervalTime".equals(Key)
                        || "BarcodeContinuousScanTimeOut".equals(Key)
                        || "UHFContinuousScanIntervalTime".equals(Key)
                        || "UHFContinuousScanTimeOut".equals(Key)
                        || "BarcodeFormat".equals(Key)
                        || "RFIDFormat".equals(Key)
                        || "BarcodeContinuousScanMode".equals(Key)
                        || "VirtualScanButtonSize".equals(Key)
                ) {
                    Debug.logI(TAG, String.format("setSettingParameterFromRecord key=%s,val=%s 参数转Int", Key, val));
                    try { // 异常处理
                        // Empty values are logged and skipped. Parsed numbers still pass the
                        // setter's checks, so for example OutputMode "9" is rejected.
                        if (val != null && !val.isEmpty())
                            setSettingParameter_Int(context, Key, Integer.parseInt(val), false);
                        else
                            Debug.logE(TAG, "参数值为空不能转int类型");
                    } catch (Exception exception) {
                        // A value such as "abc" throws on parsing; only that entry is skipped and
                        // the loop goes on with the rest.
                        Debug.logI(TAG, String.format("setSettingParameterFromRecord string 转int发送异常 exception:%s", exception.getMessage()));
                    }
                } else if ("Prefix".equals(Key)
                        || "Suffix".equals(Key)
                        || "BarcodeBroadcastAction".equals(Key)
                        || "BarcodeBroadcastDataKey".equals(Key)
                        || "RFIDBroadcastAction".equals(Key)
                        || "RFIDBroadcastDataKey".equals(Key)
                        || "FilterChars".equals(Key)
                        || "ScanKeyCode_4".equals(Key)
                        || "ScanKeyCode_3".equals(Key)
                        || "ScanKeyCode_2".equals(Key)
                        || "ScanKeyCode_1".equals(Key)
                        || "RFID_14443A_KeyCode".equals(Key)
                        || "RFID_UHF_KeyCode".equals(Key)
                        || "RFID_UHF_KeyCode_2".equals(Key)
                        || "RFID_LF_KeyCode".equals(Key)
                ) {
                    Debug.logI(TAG, String.format("setSettingParameterFromRecord key=%s,val=%s 参数转String", Key, val));
                    // Key codes are stored here through the string setter under the same keys that
                    // setScanKey uses, and the empty-value rule still protects the broadcast keys.
                    setSettingParameter_String(context, Key, val, false);
                } else if ("CoasiaEnableList".equals(Key) || "CoasiaDisableList".equals(Key)) {
                    // The value is split on commas into a set, so duplicates collapse. Example:
                    // "a,b,a" is stored as {a, b}.
                    String[] temp = val.split(",");
                    setSettingParameter_Set(context, Key, new HashSet<String>(Arrays.asList(temp)));
                } else {
                    // Unknown keys are only logged and do not change the return value.
                    Debug.logI(TAG, String.format("setSettingParameterFromRecord key=%s,val=%s 参数不存在", Key, val));
                }
            }
        }

        // True means at least one entry was read, which is what tells firstInitData to skip
        // clearing.
        return SettingParameterFrom;
    }
}
