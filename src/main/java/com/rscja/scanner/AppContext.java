/*
 * Keeps the application context in a static field when the process starts, then offers static
 * helpers that the rest of the scanner calls without holding an instance. State is kept in system
 * properties under persist.sys.rscja.*, in one global setting and in older files on external
 * storage. Actions go out as broadcasts. currAppIsAllowScan checks the foreground package against
 * a black or white list. A parameter map staged by setKeyboardHelperParams is later written into
 * ManageSharedData by restoreKeyboardHelperParam, which then clears it. Helpers that use the
 * static context need onCreate to have run first.
 */
package com.rscja.scanner;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.rscja.deviceapi.DeviceConfiguration;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.FileUtils;
import com.rscja.scanner.utils.SoundManager;
import com.rscja.scanner.utils.SystemTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppContext extends Application {

    /**
     * Set once in onCreate from getApplicationContext. Every helper that broadcasts, reads
     * settings or reads shared data uses this field, so calling one of them before onCreate finds
     * it null.
     */
    private static Context context;
    /**
     * Read only by writeScannerStateOld; writeScannerState uses a system property instead.
     */
    static final String ScannerStateFile = Environment.getExternalStorageDirectory() + File.separator + ".2DScannerState";//扫描状态文件
    /**
     * Read only by readLEDStateOld; readLEDState uses a system property instead.
     */
    static final String LedStateFile = Environment.getExternalStorageDirectory() + File.separator + ".flashlight";//闪光灯状态文件
    private static String TAG = "scanner.AppContext";
    /**
     * Null until setKeyboardHelperParams stores a map. restoreKeyboardHelperParam applies the
     * entries and then clears the same map object.
     */
    private static HashMap<String, String> mKeyboardHelperParamMaps = null;
    /**
     * Empty until setVerNameSuffix is called; this class only stores and returns it.
     */
    private static String verNameSuffix = "";//版本名的后缀
    /**
     * Both version holders start as empty strings and change only through their setters below.
     */
    private static String ScanServiceVerName="";
    private static String ScanServiceVerCode="";
    /**
     * Settings.Global key read by readLCameraState. A stored 0 here gives "closed" before the
     * camera system property is looked at.
     */
    public static final String RSCJA_CAMERA_START = "camera_on_off";
    public static final int SCAN_SERVICE_VER_NAME=106;     // the version of scanservice

    // 扫描视像头是否开启
    public static boolean isCameraOpen = false;

    // 屏幕是否被锁
    private static boolean lockScreen = false;
    public static long lastCloseCamareTime = 0;
    public static long lastOpenCamareTime = 0;


    /**
     * One instance per Application. getWindowParams hands out this same object, so changes made by
     * one caller are seen by every other caller.
     */
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    @Override
    public void onCreate() {
        // super.onCreate must run before the context is taken so the Application is fully set up.
        super.onCreate();
        // Assigned before init and before any other helper can run, because the static helpers
        // below read it.
        context = getApplicationContext();
        // 注册App异常崩溃处理器
        Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());
        // Runs after the crash handler is installed, so an exception thrown while loading config
        // goes to that handler.
        init();
    }

    public static String getMode() {
        // Pure delegation; the value comes from the device API each call and is not cached.
        return DeviceConfiguration.getModel();
    }

    public static Context getContext() {
        return context;
    }

    private void init() {
        // 加载设置
        AppConfig config = AppConfig.getAppConfig(this);
        // Loads the base configuration before anything else reads AppConfig values.
        config.loadBaseData();

        // 铃声初始化
        if (!SoundManager.audiofilePath.exists()) {
            // Creates the sound directory and any missing parents; the boolean result of mkdirs is
            // not checked.
            SoundManager.audiofilePath.mkdirs();
        }

    }

    public String getProperty(String key) {
        // Reads through the same AppConfig instance that init loaded, so values reflect
        // loadBaseData.
        AppConfig config = AppConfig.getAppConfig(this);
        return config.get(key);
    }

    public static String getVerNameSuffix() {
        return verNameSuffix;
    }

    public static void setVerNameSuffix(String verNameSuffix) {
        AppContext.verNameSuffix = verNameSuffix;
    }


    public PackageInfo getPackageInfo() {
        // Never returns null: if the package lookup fails, the caller gets an empty PackageInfo
        // whose fields keep their default values.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null) {
            info = new PackageInfo();
        }
        return info;
    }

    /**
     * 判断屏幕是否锁定
     *
     * @param context
     * @return true 锁屏
     */
    public static boolean lockScreen(Context context) {
        // Uses the context passed in rather than the static one, and asks the keyguard fresh on
        // each call. It neither reads nor writes the static lockScreen field; only setLockeScreen
        // changes that field.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean flag = keyguardManager.inKeyguardRestrictedInputMode();
        if (flag)
            Debug.logI(TAG, "屏幕被锁了!");
        return flag;
    }

    /**
     * 设置是否屏蔽扫描按键的输入
     *
     * @param over true 屏蔽  false  不屏蔽
     */
    public static void disableScanKeyShow(boolean over) {
        Intent intent = new Intent();
        intent.setAction("com.rscja.android.OVER_RESULT");
        // The flag travels as an int extra, 1 to block scan key output and 0 to allow it.
        intent.putExtra("over", over ? 1 : 0);
        context.sendBroadcast(intent);
        if (Debug.DEBUG)
            Debug.logI(TAG, "禁止扫描按键输出 over=" + (over ? 1 : 0));
    }

    /**
     * 获取视像头状态
     *
     * @return -1 获取失败  0 关闭 1 开启
     */
    public static int readLCameraState() {
        // Stays -1 only if the property comes back null or empty. Because the default is "0", an
        // unset property gives 0.
        int state = -1;
        ContentResolver cr = context.getContentResolver();
        // -1 means the global setting is absent. Only an explicit 0 short-circuits; absent or 1
        // both go on to the property. Example: setting 1 with property "1" returns 1, while
        // setting 0 returns 0 whatever the property says.
        int RScanSettingCameraOnOff = Settings.Global.getInt(cr, RSCJA_CAMERA_START, -1);
        if (Debug.DEBUG)
            Debug.logI(TAG, "readLCameraState camera_on_off=" + RScanSettingCameraOnOff);
        if (RScanSettingCameraOnOff == 0)
            return 0;
        String camera_state = SystemProperties.get("persist.sys.rscja.camera", "0");
        if (camera_state != null && camera_state.length() > 0)
            state = Integer.parseInt(camera_state);
        Debug.logI(TAG, "readLCameraState>>>>>>>>>>>>>>>>>>camera state=" + state);
        return state;
    }

    /**
     * 写入扫描状态到系统属性
     *
     * @param state 0 关闭  其他开启
     */
    public static void writeScannerState(String state) {
        // The value is stored as given; "" + state turns a null argument into the text "null".
        SystemProperties.set("persist.sys.rscja.scan", "" + state);
    }

    @Deprecated
    public static void writeScannerStateOld(int state) {
        File file = new File(ScannerStateFile);
        // The file is created only when missing. The chmod to 0666 lets other processes read and
        // write it, and Runtime.exec does not wait for chmod to finish. Any failure is printed and
        // the write below still runs.
        if (!file.exists())
            try {
                file.createNewFile();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("chmod 0666 " + ScannerStateFile);

            } catch (Exception e) {
                e.printStackTrace();
            }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Writes the state followed by a newline, for example 1 becomes "1\n", matching the
            // first-line read used by the old readers.
            byte[] buffer = (state + "\n").getBytes();
            fos.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If the FileOutputStream constructor failed, fos is still null here. The
                // resulting exception is swallowed by the empty catch.
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取FlashLight状态
     *
     * @return -1 获取失败
     */
    public static int readLEDState() {
        // Same rules as readLCameraState, minus the global setting: an unset property gives 0, "1"
        // gives 1, and a non-numeric value throws NumberFormatException.
        int state = -1;
        String led_state = SystemProperties.get("persist.sys.rscja.flashlight", "0");
        if (led_state != null && led_state.length() > 0)
            state = Integer.parseInt(led_state);
        Debug.logI(TAG, "readLEDState>>>>>>>>>>>>>>>>>>camera state=" + state);
        return state;
    }

    @Deprecated
    public static int readLEDStateOld() {
        int state = -1;
        File file = new File(LedStateFile);
        // A missing file returns -1 without opening anything.
        if (!file.exists())
            return state;
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            String data = br.readLine();
            // An empty file makes readLine return null and parseInt throw. That exception and any
            // other are caught, so the method returns -1.
            state = Integer.parseInt(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes in order fis, isr, br inside one try. If one is null because opening
                // failed, the exception skips the remaining closes and is ignored.
                fis.close();
                isr.close();
                br.close();
            } catch (Exception e) {
            }
        }
        return state;
    }


    public static void killPro(Context context, String error) {
        // The error is written to the log file first, because killProcess ends this process and
        // nothing after it runs.
        FileUtils.writerLogError(error);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    static public synchronized void noticeSystemSaveConfig(Context context) {
    }

    /**
     * 告诉系统对文件夹中的文件进行扫描
     */
    public static synchronized void notifySystemToScan(String mediaPath) {
        // Does nothing unless the context is set, the path is non-null and the file exists. In
        // every other case the call returns silently without broadcasting.
        if (context != null && mediaPath != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(mediaPath);
            if (file.exists()) {
                // The file URI is the data the media scanner uses to find which file to index.
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            }
        }
    }


    public static boolean isLandscape() {
        // Case-insensitive substring match on the model name; for example "p80" and "XP80-A" both
        // return true.
        if (DeviceConfiguration.getModel().toUpperCase().contains("P80")) {
            return true;
        }
        return false;
    }


    /**
     * 当前应用是否在白名单或者黑名单里面，来屏蔽扫描功能。<br>
     * 只查询目前最顶层的包名
     *
     * @return true 允许扫描
     */
    public static boolean currAppIsAllowScan() {
        // Scanning is allowed by default, and every case below that does not set isAllow keeps it
        // true.
        boolean isAllow = true;

        int black_white_list_status = ManageSharedData.getInstance().getSettingParameter_Int(context, "key_black_white_list_status");
        // A stored -1 is treated as mode 1, so the black list applies unless a mode is set
        // explicitly.
        if (black_white_list_status == -1)
            black_white_list_status = 1;

        String pack = SystemTool.getTaskPackageName(context);
        Debug.logI(TAG, "最顶层的包名! pack=" + pack + ",,,,PackageName=" + SystemTool.getPackageName(context));
        // The scanner's own package is allowed before any list is checked, whatever the mode.
        if (pack.equals("com.rscja.scanner"))
            return true;

        // Mode 0 and any value outside 0 to 2 (for example 3) leave isAllow true.
        switch (black_white_list_status) {
            case 0://0  黑白名单都不生效
                break;
            case 1://1  黑名单有效
                Set<String> black_list = ManageSharedData.getInstance().getSettingParameter_Set(context, "BlackList");
                boolean contains = false;
                // A null or empty black list blocks nothing. Example: BlackList={"com.a"} with
                // foreground "com.a" returns false, and "com.b" returns true.
                if (black_list != null && black_list.size() > 0) {
                    contains = black_list.contains(pack);
                    isAllow = !contains;
                    if (!isAllow)
                        Debug.logI(TAG, "当前包名包含在黑名单，不执行扫描操作! pack=" + pack);
                }
                break;
            case 2://2  白名单有效，白名单为空时不允许扫描
                Set<String> white_list = ManageSharedData.getInstance().getSettingParameter_Set(context, "WhiteList");
                contains = false;
                // Unlike the black list, an empty or null white list leaves contains false, so
                // every package except the scanner is denied. Example: WhiteList={"com.a"} with
                // foreground "com.b" returns false.
                if (white_list != null && white_list.size() > 0)
                    contains = white_list.contains(pack);
                isAllow = contains;
                if (!isAllow)
                    Debug.logI(TAG, "当前包名没有包含在白名单里面，不执行扫描操作! pack=" + pack);
                break;
        }

        return isAllow;
    }

    public static void setLockeScreen(boolean locked) {
        // The only writer of the lockScreen field in this class.
        lockScreen = locked;
    }


    /**
     * 发送开始扫描的广播
     */
    public static void beginScanBroadcast() {
        Debug.logI(TAG, "----------发送开始扫描的广播beginScanBroadcast----------");
        Intent intent = new Intent();
        intent.setAction("com.rscja.scanner.action.SCAN_BEGIN_SCANING");
        // An implicit broadcast: it reaches every receiver registered for this action, and no
        // target package is set.
        context.sendBroadcast(intent);
    }

    /**
     * 发送结束扫描的广播
     */
    public static void endScanBroadcast() {
        Debug.logI(TAG, "----------发送结束扫描的广播endScanBroadcast----------");
        Intent intent = new Intent();
        intent.setAction("com.rscja.scanner.action.SCAN_END_SCANING");
        // Counterpart of beginScanBroadcast, with the same implicit delivery.
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastToPackages(Intent intent){
        // Lists manifest-declared receivers that match the intent. Receivers registered only at
        // runtime are not returned and get nothing from this method.
        List<ResolveInfo> matches = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if(matches==null)
            Debug.logI(TAG,"sendBroadcastToPackages  matches==null");
        else
            Debug.logI(TAG,"sendBroadcastToPackages   matches.size="+matches.size());

        // 逐个发送给能接收该广播的组件
        for(ResolveInfo ri : matches) {
            // Copies the intent for each receiver so setting a component does not change the
            // caller's intent or the next copy.
            Intent filteredIntent = new Intent(intent);
            ComponentName cn = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
            Debug.logI(TAG,"sendBroadcastToPackages cn="+cn.getPackageName()+" matches.size="+matches.size());
            filteredIntent.setComponent(cn);
            // Each copy is sent explicitly to one component, so a receiver that matches gets its
            // own delivery.
            context.sendBroadcast(filteredIntent);
        }
    }

    public static void setKeyboardHelperParams(HashMap<String, String> paramMaps) {
        Log.e(TAG, "setKeyboardHelperParams ----maps=" + paramMaps);
        // Keeps a reference, not a copy, so the clear at the end of restoreKeyboardHelperParam
        // also empties the caller's map.
        mKeyboardHelperParamMaps = paramMaps;
    }


    /**
     * 恢复按键精灵的参数设置
     * @param context
     */
    public static void restoreKeyboardHelperParam(Context context) {
        Log.e(TAG, "restoreKeyboardHelperParam ----mKeyboardHelperParamMaps=" + mKeyboardHelperParamMaps);
        // Does nothing for a null or empty map. Keys not matched by the switch are skipped without
        // error.
        if (mKeyboardHelperParamMaps != null && mKeyboardHelperParamMaps.size() > 0) {
            for (Map.Entry<String, String> entry : mKeyboardHelperParamMaps.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // The same singleton is used whether it is reached through this local or through
                // getInstance calls in later cases.
                ManageSharedData manageSharedData = ManageSharedData.getInstance();
                if (key == null)
                    continue;

                switch (key) {
                    //启用扫描
                    case "Scanner_Enable":
                        // Only the exact, case-sensitive text "true" turns the function on; "TRUE"
                        // or "1" turn it off.
                        if (value.equals("true"))
                            manageSharedData.setFunction(context, true);
                        else
                            manageSharedData.setFunction(context, false);


                        break;

                    //2D模块
                    case "Barcode2D":
                        if (value.equals("true"))
                            manageSharedData.setModuelOnOff(context, "Barcode2D", true);
                        else
                            manageSharedData.setModuelOnOff(context, "Barcode2D", false);


                        break;

                    //超高频模块
                    case "RFID_UHF":
                        if (value.equals("true"))
                            manageSharedData.setModuelOnOff(context, "RFID_UHF", true);
                        else
                            manageSharedData.setModuelOnOff(context, "RFID_UHF", false);
                        break;

                    //2D硬解码模块
                    case "Barcode2DH":
                        // "true".equals(value) means a null value turns the module off.
                        manageSharedData.setModuelOnOff(context, "Barcode2DH", "true".equals(value));
                        break;

                    //扫描键编码
                    case "ScanKeyCode_1":
                        // Key codes are handed over as raw strings with no parsing here.
                        manageSharedData.setScanKey(context, "ScanKeyCode_1", value);
                        break;

                    //扫描键编码
                    case "ScanKeyCode_2":
                        manageSharedData.setScanKey(context, "ScanKeyCode_2", value);
                        break;

                    //扫描键编码
                    case "ScanKeyCode_3":
                        manageSharedData.setScanKey(context, "ScanKeyCode_3", value);
                        break;


                    //扫描键编码
                    case "ScanKeyCode_4":
                        manageSharedData.setScanKey(context, "ScanKeyCode_4", value);
                        break;

                    //输出设备
                    case "OutputMode":
                        // Integer settings pattern: null or empty values are skipped. A
                        // non-numeric value such as "abc" throws NumberFormatException, which the
                        // empty catch swallows, so the stored value stays as it was. "12" is
                        // stored as 12.
                        if (value !=null && value.length()>0) {
                            try {
                                manageSharedData.setSettingParameter_Int(context, "OutputMode", Integer.parseInt(value));
                            } catch (Exception e) {
                            }
                        }
                        break;


                    //超高频按键值
                    case "RFID_UHF_KeyCode":
                        manageSharedData.setScanKey(context, "RFID_UHF_KeyCode", value);
                        break;

                    //超高频第二个按键
                    case "RFID_UHF_KeyCode_2":
                        manageSharedData.setScanKey(context, "RFID_UHF_KeyCode_2", value);
                        break;

                    //条码广播Action
                    case "BarcodeBroadcastAction":
                        // String settings are stored as given, including empty strings, with no
                        // checks.
                        manageSharedData.setSettingParameter_String(context, "BarcodeBroadcastAction", value);
                        break;

                    //条码广播数据Key
                    case "BarcodeBroadcastDataKey":
                        manageSharedData.setSettingParameter_String(context, "BarcodeBroadcastDataKey", value);
                        break;

                    //RFID广播Action
                    case "RFIDBroadcastAction":
                        manageSharedData.setSettingParameter_String(context, "RFIDBroadcastAction", value);
                        break;

                    //RFID广播数据Key
                    case "RFIDBroadcastDataKey":
                        manageSharedData.setSettingParameter_String(context, "RFIDBroadcastDataKey", value);
                        break;


                    //识别码
                    case "BarcodeFormat":
                        if (value !=null && value.length()>0) {
                            try {
                                manageSharedData.setSettingParameter_Int(context, "BarcodeFormat", Integer.parseInt(value));
                            } catch (Exception e) {
                            }
                        }
                        break;

                    //截取方式开始字符位置
                    case "StartIndex":
                        if (value !=null && value.length()>0) {
                            try {
                                manageSharedData.setSettingParameter_Int(context, "StartIndex", Integer.parseInt(value));
                            } catch (Exception e) {
                            }
                        }
                        break;

                    //截取方式结束字符位置
                    case "EndIndex":
                        if (value !=null && value.length()>0) {
                            try {
                                manageSharedData.setSettingParameter_Int(context, "EndIndex", Integer.parseInt(value));
                            } catch (Exception e) {
                            }
                        }
                        break;

                    //后缀
                    case "Suffix":
                        // Stored as given, like the broadcast action and key strings.
                        manageSharedData.setSettingParameter_String(context, "Suffix", value);
                        break;


                    //前缀
                    case "Prefix":
                        manageSharedData.setSettingParameter_String(context, "Prefix", value);
                        break;


                    //过滤字符
                    case "FilterChars":
                        manageSharedData.setSettingParameter_String(context, "FilterChars", value);
                        break;


                    //声音
                    case "SuccessSound":
                        // Boolean settings pattern: null or anything other than exactly "true"
                        // stores false. Bad integer input leaves the old value, but here a bad
                        // value overwrites the old one with false.
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "SuccessSound", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "SuccessSound", false);
                        break;

                    //振动
                    case "Vibrate":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Vibrate", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Vibrate", false);
                        break;


                    //回车
                    case "Enter":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Enter", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Enter", false);
                        break;


                    //TAB
                    case "Tab":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Tab", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "Tab", false);
                        break;


                    //释放按键停扫
                    case "ReleaseScanKeySotpScan":
                        // Same boolean pattern; the key text must match the stored key exactly as
                        // spelled.
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ReleaseScanKeySotpScan", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ReleaseScanKeySotpScan", false);
                        break;


                    //释放按键扫描
                    case "ScanOnRelease":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanOnRelease", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanOnRelease", false);
                        break;


                    //连续扫描
                    case "BarcodeContinuousScan":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "BarcodeContinuousScan", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "BarcodeContinuousScan", false);
                        break;


                    //扫描失败发声
                    case "ScanFailureSound":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanFailureSound", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanFailureSound", false);
                        break;


                    //扫描失败广播
                    case "ScanFailureBroadcast":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanFailureBroadcast", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanFailureBroadcast", false);
                        break;


                    //拦截扫描键
                    case "InterceptScanKey":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "InterceptScanKey", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "InterceptScanKey", false);
                        break;

                    //码不重复
                    case "BarcodeNotRepeat":
                        if (value != null && value.equals("true"))
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "BarcodeNotRepeat", true);
                        else
                            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "BarcodeNotRepeat", false);
                        break;


                    //virtural Size
                    case "VirtualScanButtonSize":
                        // Same integer pattern: invalid text leaves the current size unchanged.
                        if (value !=null && value.length()>0) {
                            try {
                                manageSharedData.setSettingParameter_Int(context, "VirtualScanButtonSize", Integer.parseInt(value));
                            } catch (Exception e) {
                            }
                        }
                        break;


                    //连续扫描时长
                    case "BarcodeContinuousScanTimeOut":
                        // Same integer pattern; for example "3000" is stored as 3000, and no unit
                        // or range is checked here.
                        if (value !=null && value.length()>0) {
                            try {
                                ManageSharedData.getInstance().setSettingParameter_Int(context, "BarcodeContinuousScanTimeOut", Integer.parseInt(value));
                            } catch (Exception e) {
                            }
                        }
                        break;


                    //间隔时间
                    case "BarcodeContinuousScanIntervalTime":
                        if (value !=null && value.length()>0) {
                            try {
                                ManageSharedData.getInstance().setSettingParameter_Int(context, "BarcodeContinuousScanIntervalTime", Integer.parseInt(value));
                            } catch (Exception e) {
                            }
                        }
                        break;


                    //模式
                    case "BarcodeContinuousScanMode":
                        if (value !=null && value.length()>0) {
                            try {
                                ManageSharedData.getInstance().setSettingParameter_Int(context, "BarcodeContinuousScanMode", Integer.parseInt(value));
                            } catch (Exception e) {
                            }
                        }
                        break;

                }
            }

            // Runs only after all entries are applied, so a second restore call does nothing until
            // new params are set.
            mKeyboardHelperParamMaps.clear();
        }
    }

    public static boolean isWeibaoDevice(){
        // Only the exact value "1" counts. The default is "", so an unset property gives false.
        if(SystemProperties.get("persist.sys.rscja.weibao", "").equals("1"))
            return true;
        return false;
    }


    public static void setScanServiceVerName(String verName){
        // Plain holder with no check; a null argument is stored as null.
        ScanServiceVerName=verName;
    }

    public static void setScanServiceVerCode(String verCode){
        ScanServiceVerCode=verCode;
    }

    public static String getScanServiceVerName(){
        // Returns whatever was last set, or "" if no setter was called.
        return ScanServiceVerName;
    }

    public static String getScanServiceVerCode(){
        return ScanServiceVerCode;
    }

}
