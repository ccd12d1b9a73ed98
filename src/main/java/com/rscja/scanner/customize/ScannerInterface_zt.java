/*
 * Turns string-valued commands into calls on two device helpers. Scanner settings (prefix, suffix,
 * continuous scan, interval, vibration, sound and the result broadcast) go to a ScannerInerface
 * fetched in the constructor. System settings go to a PDA_SystemInterface that each instance
 * creates for itself. Most setPda_ methods act only on the exact words "on" and "off", or
 * "shutdown" and "reboot", and ignore null, empty or any other value. The serial number flows the
 * other way: getSN reads it and sends it back as a broadcast, using action and extra names that
 * are among the constants declared here.
 */
package com.rscja.scanner.customize;

import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.PDA_SystemInterface;
import com.rscja.scanner.utils.ScannerInerface;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScannerInterface_zt {
    /**
     * Log tag passed to Debug.logD by every method in this class that logs.
     */
    final String TAG = "Interface_zt";

    /**
     * init hands this action, together with scanner_receive_broadcast_value as the extra key, to
     * setScanResultBroadcast.
     */
    public final static String  scanner_receive_broadcast_action = "com.android.receive_scan_action";//扫描返回条码内容广播
    public final static String  scanner_receive_broadcast_value = "data";
    public final static String  scanner_action = "com.android.service_settings";//扫描头设置广播
    public final static String  scanner_prefix = "scanner_prefix";//扫描头设置广播--前缀
    public final static String  scanner_suffix = "scanner_suffix";//扫描头设置广播--后缀
    public final static String  scanner_interval = "scanner_interval";//扫描头设置广播--间隔时间
    public final static String  scanner_scan_continue = "scanner_scan_continue";//扫描头设置广播--连续扫描
    public final static String  scanner_vibrate = "scanner_vibrate";//扫描头设置广播--震动设置
    public final static String  scanner_sound_play = "scanner_sound_play";//扫描头设置广播--扫描完成提示音设置
    public final static String  ico_action = "com.android.icon.service_settings";//ICO状态栏设置广播
    public final static String  key_action = "com.android.key.service_settings";//按键显示以及使能广播
    public final static String  pda_sn_action = "com.android.receive_get_pda_sn";//获取PDA SN信息
    /**
     * getSN broadcasts with this action and puts the serial under pda_receive_sn_data, whose value
     * is the same string as pda_sn further down.
     */
    public final static String  pda_receive_sn_action = "com.android.receive_pda_sn";//广播返回SN值
    public final static String  pda_receive_sn_data = "pda_sn";//广播返回 包裹内容


    public final static String pda_app_install = "pda_app_install";//安装第三方权限设置
    public final static String pda_root = "pda_root";//root 权限设置
    public final static String pda_systime = "pda_systime";//系统时间设置
    public final static String pda_shutdown = "pda_shutdown";//系统关机和重启设置
    public final static String pda_usb_debug = "pda_usb_debug";//usb调试设置
    public final static String pda_sn = "pda_sn";//设备SN设置
    public final static String pda_key_wakeup = "pda_key_wakeup";//侧键键值
    public final static String pda_key_sound = "pda_key_sound";//侧键音量键值
    public final static String pda_browser = "pda_browser";//浏览器使能
    public final static String pda_nfc = "pda_nfc";//NFC 使能
    public final static String pda_tp = "pda_tp";//触摸使能
    public final static String pda_lock = "pda_lock";//锁定屏幕
    public final static String pda_gps = "pda_gps";//GPS 使能
    public final static String pda_icon_dis = "pda_icon_dis";//图标使能
    public final static String pda_icon_dis_string = "pda_icon_dis_string";//图标显示不显示
    public final static String pda_key_dis = "pda_key_dis";//按键使能
    public final static String pda_key_dis_string = "pda_key_dis_string";//按键使不使能
    public final static String pda_key_back = "pda_key_back";//返回按钮使能
    public final static String pda_key_home = "pda_key_home";//主页按钮使能
    public final static String pda_key_menu = "pda_key_menu";//菜单按钮使能
    public final static String pda_statusbar = "pda_statusbar";//状态栏使能


    /**
     * Both helpers are assigned once in the constructor, and most methods check them for null
     * before use.
     */
    private ScannerInerface scannerInerface = null;
    private PDA_SystemInterface pdaInerface = null;
    public ScannerInterface_zt()
    {
        // The scanner helper comes from a static accessor rather than being constructed, unlike
        // pdaInerface on the next line, which is new for every instance.
        scannerInerface = ScannerInerface.getScannerInerface();
        pdaInerface = new PDA_SystemInterface();
    }



    /**添加前缀
     * @param prifix 前缀内容
     */
    public void addPrefix(Context context,String prifix) {
        // The prefix is forwarded unchanged with no check on its content, so null or empty values
        // reach setPrefix as they are.
        if (scannerInerface != null)
            scannerInerface.setPrefix(context, prifix);
    }

    /**添加后缀
     * @param suffix 后缀内容
     */
    public void addSuffix(Context context,String suffix) {
        if (scannerInerface != null)
            scannerInerface.setSuffix(context, suffix);
    }

    /**设置连续扫描
     * @param enable true:连续扫描   false：非连续扫描
     */
    public void setContinuousScan(Context context,boolean enable) {
        if (scannerInerface != null)
            scannerInerface.setContinuousScan(context, enable);
    }


    /**设置扫描间隔时间
     * @param time 多久扫描一次的间隔时间
     */
    public void setContinuousScanIntervalTime(Context context,int time) {
        // time is passed through without a range check; its unit is whatever
        // setContinuousScanIntervalTime expects.
        if (scannerInerface != null)
            scannerInerface.setContinuousScanIntervalTime(context, time);
    }

    /**是否震动
     * @param enable true：震动  false：不震动
     */
    public void enableVibrate(Context context,boolean enable) {
        if (scannerInerface != null)
            scannerInerface.enableVibrate(context, enable);
    }


    /**是否有提示音
     * @param enable true：有提示音  false：没有提示音
     */
    public void enablePlaySuccessSound(Context context,boolean enable) {
        if (scannerInerface != null)
            scannerInerface.enablePlaySuccessSound(context, enable);
    }
    /**
     * Registers the action and extra key under which scanned barcodes are delivered, so an app
     * receives them as an intent with scanner_receive_broadcast_action and the content under
     * "data". It must run before scan broadcasts are expected.
     */
    public void init(Context context)
    {
        if (scannerInerface != null)
            scannerInerface.setScanResultBroadcast(context, scanner_receive_broadcast_action, scanner_receive_broadcast_value);
    }
    /**
     * Expects sytime as decimal milliseconds since the epoch and turns it into a "yyyy-MM-dd
     * HH:mm:ss" string for setSystemTime. For example, "1000" on a device set to UTC becomes
     * "1970-01-01 00:00:01".
     */
    public void setSystemTime(Context context,String sytime) {
        // Logged before validation, so null or empty input still shows up in the log.
        Debug.logD(TAG, "setSystemTime" +
                " ==>"+"systime="+sytime);
        if (sytime != null && (!sytime.isEmpty()))
        {
            // new Long(String) parses the text as a decimal long, so a non-numeric string throws
            // NumberFormatException out of this method.
            long l = new Long(sytime);
            Date date = new Date(l);
            // SimpleDateFormat uses the default time zone, so the same millisecond value yields a
            // different wall-clock string on devices set to other zones.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strDate = format.format(date);
            if (pdaInerface != null)
                pdaInerface.setSystemTime(context, strDate);
        }

    }

    /**
     * Only the exact, case-sensitive words "shutdown" and "reboot" cause an action; anything else,
     * including "Shutdown", does nothing.
     */
    public void setPda_shutdown(Context context,String command_type) {
        Debug.logD(TAG, "setPda_shutdown" +
                " ==>"+"shutdown="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("shutdown"))
                {
                    pdaInerface.setShutdown(context);
                }else if(command_type.equals("reboot"))
                {
                    pdaInerface.setReboot(context);
                }
            }
        }

    }

    /**
     * "off" passes false and "on" passes true to setPanelEnable; any other value is ignored.
     */
    public void setPda_statusbar(Context context,String command_type) {
        Debug.logD(TAG, "setPda_statusbar" +
                " ==>"+"status="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {
                    pdaInerface.setPanelEnable(context,false);
                }else if(command_type.equals("on"))
                {
                    pdaInerface.setPanelEnable(context,true);
                }
            }
        }

    }

    /**
     * Maps "off" and "on" to setAppInstallEnable(false) and setAppInstallEnable(true); logging
     * happens only after the null and empty check.
     */
    public void setPda_Install(Context context,String command_type) {
        if (command_type != null && (!command_type.isEmpty()))
        {
            Debug.logD(TAG, "---------setPda_Install" +
                    " ==>"+"app_install="+command_type);
            if(command_type.equals("off"))
            {
                pdaInerface.setAppInstallEnable(context,false);
            }else if(command_type.equals("on"))
            {
                pdaInerface.setAppInstallEnable(context,true);
            }
        }

    }

    /**
     * Same on/off mapping as setPda_Install, applied to setUsbDebugEnable.
     */
    public void setPda_usb_debug(Context context,String command_type) {
        if (command_type != null && (!command_type.isEmpty()))
        {
            Debug.logD(TAG, "setPda_usb_debug" +
                    " ==>"+"debug="+command_type);
            if(command_type.equals("off"))
            {
                pdaInerface.setUsbDebugEnable(context,false);
            }else if(command_type.equals("on"))
            {
                pdaInerface.setUsbDebugEnable(context,true);
            }
        }

    }

    public void setPda_key_wakeup(Context context,String command_type) {
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {

                }else if(command_type.equals("on"))
                {

                }
            }
        }

    }

    public void setPda_key_sound(Context context,String command_type) {
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {

                }else if(command_type.equals("on"))
                {

                }
            }
        }

    }

    /**
     * Same on/off pattern as setPda_statusbar, mapped to setNFCEnable.
     */
    public void setPda_nfc(Context context,String command_type) {
        Debug.logD(TAG, "setPda_nfc" +
                " ==>"+"nfc="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {
                    pdaInerface.setNFCEnable(context,false);
                }else if(command_type.equals("on"))
                {
                    pdaInerface.setNFCEnable(context,true);
                }
            }
        }

    }

    /**
     * Same on/off pattern, mapped to setGPSEnable.
     */
    public void setPda_gps(Context context,String command_type) {
        Debug.logD(TAG, "setPda_gps" +
                " ==>"+"gps="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {
                    pdaInerface.setGPSEnable(context,false);
                }else if(command_type.equals("on"))
                {
                    pdaInerface.setGPSEnable(context,true);
                }
            }
        }

    }

    /**
     * Same on/off pattern, mapped to setLockScreenEnalbe.
     */
    public void setPda_lock(Context context,String command_type) {
        Debug.logD(TAG, "setPda_lock" +
                " ==>"+"lock="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {
                    pdaInerface.setLockScreenEnalbe(context,false);
                }else if(command_type.equals("on"))
                {
                    pdaInerface.setLockScreenEnalbe(context,true);
                }
            }
        }

    }

    /**
     * Same on/off pattern, mapped to setTouchEnalbe.
     */
    public void setPda_tp(Context context,String command_type) {
        Debug.logD(TAG, "setPda_tp" +
                " ==>"+"tp="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {
                    pdaInerface.setTouchEnalbe(context,false);
                }else if(command_type.equals("on"))
                {
                    pdaInerface.setTouchEnalbe(context,true);
                }
            }
        }

    }

    /**
     * Same on/off pattern, mapped to setBrowserEnable.
     */
    public void setPda_browser(Context context,String command_type) {
        Debug.logD(TAG, "setPda_browser" +
                " ==>"+"browser="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {
                    pdaInerface.setBrowserEnable(context,false);
                }else if(command_type.equals("on"))
                {
                    pdaInerface.setBrowserEnable(context,true);
                }
            }
        }

    }

    public void setPda_root(Context context,String command_type) {
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {

                }else if(command_type.equals("on"))
                {

                }
            }
        }

    }

    /**
     * Same on/off pattern, mapped to setHomeEnable.
     */
    public void setPda_key_home(Context context,String command_type) {
        Debug.logD(TAG, "setPda_key_home" +
                " ==>"+"enable="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {
                    pdaInerface.setHomeEnable(context,false);
                }else if(command_type.equals("on"))
                {
                    pdaInerface.setHomeEnable(context,true);
                }
            }
        }

    }

    /**
     * Same on/off pattern, mapped to setMenuEnable.
     */
    public void setPda_key_menu(Context context,String command_type) {
        Debug.logD(TAG, "setPda_key_menu" +
                " ==>"+"enable="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(pdaInerface != null)
            {
                if(command_type.equals("off"))
                {
                    pdaInerface.setMenuEnable(context,false);
                }else if(command_type.equals("on"))
                {
                    pdaInerface.setMenuEnable(context,true);
                }
            }
        }

    }

    /**
     * Same on/off pattern, mapped to setBackEnable.
     */
    public void setPda_key_back(Context context,String command_type) {
        Debug.logD(TAG, "setPda_key_back" +
                " ==>"+"enable="+command_type);
        if (command_type != null && (!command_type.isEmpty()))
        {
            if(command_type.equals("off"))
            {
                pdaInerface.setBackEnable(context,false);
            }else if(command_type.equals("on"))
            {
                pdaInerface.setBackEnable(context,true);
            }
        }

    }

    public void setPda_sn(Context context,String command_type) {
    }



    /**
     * strPackage is a comma-separated list of package names, and each name gets its own setHideIco
     * call. "on" passes true and "off" passes false.
     */
    public void setHideIco(Context context,String dis,String strPackage) {
        Debug.logD(TAG, "hideIco" +
                " ==>"+"hide="+dis +"  strPackage="+strPackage);
        if (dis != null && (!dis.isEmpty())&&strPackage != null && (!strPackage.isEmpty()))
        {
            if(pdaInerface != null)
            {
                int index = 0;
                // split drops trailing empty strings, so "a,b," gives two entries. Spaces are not
                // trimmed, so "a, b" sends " b".
                String str[] = strPackage.split(",");
                // The loop stops at the first empty entry, so "a,,b" reaches only "a".
                while(index < str.length&&str[index] != null && (!str[index].isEmpty())) {
                    // dis is checked again for each package. A value other than "on" or "off"
                    // still walks the list but calls nothing.
                    if(dis.equals("on"))
                    {
                        pdaInerface.setHideIco(context,true,str[index]);
                    }else if(dis.equals("off"))
                    {
                        pdaInerface.setHideIco(context,false,str[index]);
                    }
                    index++;
                }
            }
        }

    }

    /**
     * The serial is not returned but sent as a broadcast with action pda_receive_sn_action and
     * extra pda_receive_sn_data, so callers must listen for it. A null context returns before the
     * serial is read.
     */
    public void getSN(Context context) {
        if(context == null)
            return;
        String sn = pdaInerface.getSN();
        Debug.logD(TAG, "getSN" +
                " ==>"+"sn="+sn);
        Intent intent = new Intent();
        intent.setAction(pda_receive_sn_action);
        intent.putExtra(pda_receive_sn_data,sn);
        context.sendBroadcast(intent);
    }

    /**
     * Returns early when pdaInerface is null. Otherwise "on" passes true and "off" passes false to
     * setDisableKey, with keycode handed over as an unparsed string.
     */
    public void disableKey(Context context,String dis,String keycode) {
        Debug.logD(TAG, "disableKey" +
                " ==>"+"dis="+dis +"  key="+keycode);
        if(pdaInerface == null)
            return;
        if (dis != null && (!dis.isEmpty())&&keycode != null && (!keycode.isEmpty()))
        {
            if(dis.equals("off"))
            {
                pdaInerface.setDisableKey(context,false,keycode);
            }else if(dis.equals("on"))
            {
                pdaInerface.setDisableKey(context,true,keycode);
            }

        }

    }

}
