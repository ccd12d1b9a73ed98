/*
 * Stores the scanner app's settings in three places. A Properties file named "config" in the app's
 * private "config" directory is handled by get, set and remove, and each of them reads and
 * rewrites the whole file. The "scanner" SharedPreferences hold barcode options under keys of the
 * form "groupId_<group>_key_<key>". Static arrays are loaded from resources by loadBaseData, which
 * must run before getBarcodeSettings falls back to a default or getBarcodeParamId is called,
 * because both index lists that only it fills. saveBarcodeSettings can also push a value to the
 * decoder chosen by the hardware manufacturer string.
 */
package com.rscja.scanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.scanner.Impl.Barcode2DSoftChainWayFactory;
import com.rscja.scanner.Impl.Barcode2DSoftZebraFactory;
import com.rscja.scanner.utils.Debug;
import com.rscja.utility.StringUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AppConfig {


    /**
     * The one shared instance; it keeps the context passed on the first call to getAppConfig.
     */
    private static AppConfig appConfig;

    public final static String SAVE_IMAGE_PATH = "save_image_path";

    /**
     * Built once when the class loads, from the external storage directory; the path ends with a
     * separator so a file name can be appended directly.
     */
    public final static String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator
            + "Scanner" + File.separator;

    public final static String DEFAULT_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator
            + "Scanner" + File.separator;

    public final static String CONF_FONT_SIZE = "font_size";

    public final static String CONF_LOAD_IMAGE = "perf_loadimage";

    public final static String CONF_APP_UNIQUEID = "APP_UNIQUEID";

    public final static String CONF_COOKIE = "cookie";

    public final static int ACTION_BOOT = 888;

    public final static int ACTION_KEY_UP = 666;

    public final static int ACTION_KEY_DOWN = 777;

    /**
     * -1 is kept apart from the device action codes 1 to 7.
     */
    public final static int ACTION_DEVICE_NONE = -1;

    public final static int ACTION_DEVICE_SCAN = 3;

    public final static int ACTION_DEVICE_STOP_SCAN = 4;

    public final static int ACTION_DEVICE_OFF = 2;

    public final static int ACTION_DEVICE_ON = 1;

    public final static int ACTION_DEVICE_RELEASE_SCANKEY = 5;

    public final static int ACTION_DEVICE_SCREEN_ON = 6;

    public final static int ACTION_DEVICE_SCREEN_OFF = 7;

    /** 扫描枪扫描键值  */
    public final static int KEYCODE_SCAN = 139;

    /**
     * Holds 32 entries, the same count as arrParaId.
     */
    public final static boolean[] arrParaEnable = {true, true, true, true, true, true, true, true, false, false, false,
            false, false, false, false, false, false, false, false, true, true, true, true, true, true, false, true,
            true, false, true, false, false};

    public final static int[] arrParaId = {1, 2, 3, 4, 8, 0, 6, 338, 339, 340, 7, 11, 9, 13, 5, 408, 10, 618, 12, 292,
            293, 15, 573, 574, 294, 227, 91, 290, 581, 291, 1167, 371};

    /**
     * These four static fields stay null until loadBaseData fills them.
     */
    private static String[] arrCodeTypes;

    /**
     * Each list holds 23 arrays in the same group order, so the group index picks the same code
     * type in all three lists.
     */
    private static List<String[]> lstChilds;
    private static List<String[]> lstDefValues;
    private static List<String[]> lstIds;

    private Context mContext;


    /**
     * The context is stored only when the instance is created; contexts passed on later calls are
     * ignored.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Compares against the running API level; on an API 26 device, isMethodsCompat(21) is true and
     * isMethodsCompat(28) is false.
     */
    public static boolean isMethodsCompat(int VersionCode) {
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }


    /**
     * Reads the whole file on every call; returns null when the key is absent or the file could
     * not be read.
     */
    public String get(String key) {
        String res = null;
        Properties props = get();
        if (props != null)
            res = (String) props.getProperty(key);
        return res;
    }

    /**
     * Returns an empty Properties when the file is missing or unreadable; the exception is printed
     * and logged rather than thrown.
     */
    public Properties get() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            // 读取app_config目录下的config
            File dirConf = mContext.getDir("config", Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + APP_CONFIG);

            props.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("AppConfig", "********* available =" + e);
        } finally {
            // If opening the file failed, fis is still null here; the exception from close is
            // caught so props is still returned.
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    /**
     * The same file name is used by get and setProps, so reads and writes meet on one file.
     */
    private final static String APP_CONFIG = "config";

    /**
     * Replaces the file with exactly the given set. Any key missing from p is lost, so callers
     * first merge into the result of get().
     */
    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            // 把config建在app_config目录下
            File dirConf = mContext.getDir("config", Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);

            Log.i("Scanner.AppConfig", "*********setProps() exists=" + conf.exists());
            fos = new FileOutputStream(conf);

            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Scanner.AppConfig", "********* available =" + e);
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Read-merge-write: keys in ps overwrite existing ones, and all other stored keys keep their
     * values.
     */
    public void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public void set(String key, String value) {
        Log.i("MY", "AppConfig.set " + value);
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * Accepts any number of keys; called with none, it rewrites the file unchanged.
     */
    public void remove(String... key) {
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }


    /**
     * A stored -1 counts as unset, and the default for that slot is then parsed from lstDefValues.
     * For example, with nothing saved for group 2, key 0 and a default of "1", the result is 1. An
     * unparsable default gives -1.
     */
    public int getBarcodeSettings(int group, int key) {
        SharedPreferences data = mContext.getSharedPreferences("scanner", Context.MODE_PRIVATE);
        String strKey = "groupId_" + group + "_key_" + key;
        int defValue = data.getInt(strKey, -1);

        if (defValue == -1) {
            defValue = StringUtility.string2Int(lstDefValues.get(group)[key], -1);
        }
        return defValue;
    }

    /**
     * Same key scheme as getBarcodeSettings but with no resource fallback: the result is -1 when
     * nothing was saved.
     */
    public int getPreferencesSettings(int group, int key) {
        SharedPreferences data = mContext.getSharedPreferences("scanner", Context.MODE_PRIVATE);
        String strKey = "groupId_" + group + "_key_" + key;
        int defValue = data.getInt(strKey, -1);
        return defValue;
    }

    public boolean getcbOpenStatus() {
        SharedPreferences data = mContext.getSharedPreferences("scanner", Context.MODE_PRIVATE);
        // Defaults to true when never saved.
        boolean status = data.getBoolean("cbOpen", true);
        return status;
    }

    public boolean getSound() {
        SharedPreferences data = mContext.getSharedPreferences("scanner", Context.MODE_PRIVATE);
        // Defaults to true when never saved.
        boolean status = data.getBoolean("Sound", true);
        return status;
    }

    public boolean getVibrate() {
        SharedPreferences data = mContext.getSharedPreferences("scanner", Context.MODE_PRIVATE);
        // Defaults to false when never saved.
        boolean status = data.getBoolean("Vibrate", false);
        return status;
    }

    /**
     * Always stores vaul. Only when isEnable is true is it also sent to the hardware decoder,
     * under the parameter id mapped for group and key.
     */
    public void saveBarcodeSettings(int group, int key, int vaul, boolean isEnable) {
        if (Debug.DEBUG) {
            Debug.logD("AppConfig", "groupId:" + group + ", childId:" + key + ",  vaul=" + vaul
                    + ",  isEnable=" + isEnable);
        }

        SharedPreferences data = mContext.getSharedPreferences("scanner", Context.MODE_PRIVATE);
        String strKey = "groupId_" + group + "_key_" + key;
        SharedPreferences.Editor editor = data.edit();

        editor.putInt(strKey, vaul);

        // commit writes synchronously, so the value is on disk before the decoder is updated.
        editor.commit();

        if (isEnable) {
            // getAppConfig returns the existing singleton, so this is the same object whose lists
            // were loaded earlier.
            AppConfig config = AppConfig.getAppConfig(AppContext.getContext());
            int paramId = config.getBarcodeParamId(group, key);
            // Only the exact string "CHAINWAY" selects that decoder; every other manufacturer
            // value goes to the Zebra decoder.
            if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("CHAINWAY")) {
                Barcode2DSoftChainWayFactory.getBarcode2DSoftChainWayInstance().setParameter(paramId, vaul);
            } else {
                Barcode2DSoftZebraFactory.getBarcode2DSoftZebraInstance().setParameter(paramId, vaul);
            }
        }
    }

    public int getBarcodeParamId(int group, int key) {
        // Looks up lstIds[group][key] and parses it, giving -1 when the entry is not a number.
        // loadBaseData must have run, and the group and key must lie within the loaded arrays.
        int ret = StringUtility.string2Int(lstIds.get(group)[key], -1);
        return ret;
    }

    //#region 数据
    public void loadBaseData() {
        // The add order below sets the group index: 0 is Base_settings, 1 is UPC_EAN, and so on up
        // to 22 for HanXin. The three lists must keep this same order, or default values and
        // parameter ids would be read from the wrong code type.
        arrCodeTypes = mContext.getResources().getStringArray(R.array.code_types);

        lstChilds = new ArrayList<String[]>();
        lstChilds.add(mContext.getResources().getStringArray(R.array.Base_settings));
        lstChilds.add(mContext.getResources().getStringArray(R.array.UPC_EAN));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Code128));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Code39));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Code93));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Code11));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Interleaved2of5));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Discrete2of5));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Codabar));
        lstChilds.add(mContext.getResources().getStringArray(R.array.MSI));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Chinese2of5));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Korean3of5));
        lstChilds.add(mContext.getResources().getStringArray(R.array.PostalCodes));
        lstChilds.add(mContext.getResources().getStringArray(R.array.GS1DataBar));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Composite));
        lstChilds.add(mContext.getResources().getStringArray(R.array.PDF417));
        lstChilds.add(mContext.getResources().getStringArray(R.array.MicroPDF417));
        lstChilds.add(mContext.getResources().getStringArray(R.array.DataMatrix));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Maxicode));
        lstChilds.add(mContext.getResources().getStringArray(R.array.QRCode));
        lstChilds.add(mContext.getResources().getStringArray(R.array.MicroQR));
        lstChilds.add(mContext.getResources().getStringArray(R.array.Aztec));
        lstChilds.add(mContext.getResources().getStringArray(R.array.HanXin));

        // Default values, aligned index by index with lstChilds.
        lstDefValues = new ArrayList<String[]>();
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Base_settings));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_UPC_EAN));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Code128));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Code39));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Code93));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Code11));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Interleaved2of5));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Discrete2of5));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Codabar));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_MSI));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Chinese2of5));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Korean3of5));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_PostalCodes));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_GS1DataBar));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Composite));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_PDF417));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_MicroPDF417));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_DataMatrix));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Maxicode));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_QRCode));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_MicroQR));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_Aztec));
        lstDefValues.add(mContext.getResources().getStringArray(R.array.def_HanXin));


        // Decoder parameter ids as strings, aligned with lstChilds and lstDefValues.
        lstIds = new ArrayList<String[]>();
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Base_settings));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_UPC_EAN));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Code128));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Code39));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Code93));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Code11));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Interleaved2of5));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Discrete2of5));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Codabar));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_MSI));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Chinese2of5));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Korean3of5));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_PostalCodes));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_GS1DataBar));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Composite));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_PDF417));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_MicroPDF417));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_DataMatrix));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Maxicode));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_QRCode));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_MicroQR));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_Aztec));
        lstIds.add(mContext.getResources().getStringArray(R.array.id_HanXin));
    }

    public String[] getCodeTypes() {
        // Returns the stored array itself, so changes made by callers are seen by every other
        // user; it is null before loadBaseData.
        return arrCodeTypes;
    }

    public List<String[]> getChilds() {
        return lstChilds;
    }

    public List<String[]>  getDefValues() {
        return lstDefValues;
    }

    public List<String[]>  getIds() {
        return lstIds;
    }
    //#endregion

    public String getResString(int groupId, int childId, int index) {
        // -1 marks "no choice" and gives an empty label. Any other index must lie within the
        // choice array.
        if (index == -1)
            return "";
        String[] arr = getResStringArr(groupId, childId);
        if (arr != null) {
            return arr[index];
        }
        else
        {
            // With no choice array for this slot, the index itself becomes the label; for example,
            // index 3 gives "3".
            return index + "";
        }
    }

    /**
     * Looks up the array resource by name. For example, group 1 and child 4 give "Choice_1_4".
     */
    public String[] getResStringArr(int groupId, int childId) {
        int identifier = 0;
        String[] resStringArr = null;
        try {
            identifier = mContext.getResources().getIdentifier("Choice_" + groupId + "_" + childId, "array", mContext.getPackageName());
            // getIdentifier returns 0 when no such resource exists, and getStringArray(0) then
            // throws. The catch turns this into a null result, which getResString handles.
            resStringArr = mContext.getResources().getStringArray(identifier);
        } catch (Exception ex) {

        }
        return resStringArr;
    }

}
