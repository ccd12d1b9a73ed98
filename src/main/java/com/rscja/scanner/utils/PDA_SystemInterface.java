/*
 * Turns device-control requests into Android broadcasts and system-property writes, which a
 * receiver or the system then acts on. Most setters return early on a null Context, pick one of a
 * pair of action strings by a boolean, and send an Intent. Some also send a process-exec action
 * whose "setting_name" extra carries a package-manager command. Other settings skip broadcasts and
 * write properties through setPro, which calls the hidden SystemProperties.set by reflection.
 * Calls need no order, since instances hold only a log tag, and failures in setPro and
 * setSystemTime are swallowed without notice.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PDA_SystemInterface {

    // 广播, 设置Home能用状态
    public static final String ACTION_HOME_ENABLE = "com.rscja.scanner.action.HOME_ENABLE";
    // 广播, 设置禁用Home
    public static final String ACTION_HOME_DISABLED = "com.rscja.scanner.action.HOME_DISABLED";

    // 广播, 设置Menu能用状态
    public static final String ACTION_MENU_ENABLE = "com.rscja.scanner.action.MENU_ENABLE";
    // 广播, 设置禁用Menu
    public static final String ACTION_MENU_DISABLED = "com.rscja.scanner.action.MENU_DISABLED";

    // 广播, 设置关闭状态栏
    public static final String ACTION_PANEL_DISABLED = "com.rscja.scanner.action.PANEL_DISABLED";
    // 广播, 设置打开状态栏
    public static final String ACTION_PANEL_ENABLE = "com.rscja.scanner.action.PANEL_ENABLE";

    // 广播, 设置禁用Touch
    public static final String ACTION_TOUCH_DISABLED = "com.rscja.scanner.action.TOUCH_DISABLED";
    // 广播, 设置能用Touch
    public static final String ACTION_TOUCH_ENABLE = "com.rscja.scanner.action.TOUCH_ENABLE";

    // 广播, 锁屏
    public static final String ACTION_LOCK = "com.rscja.scanner.action.Lock";
    // 广播, 解锁
    public static final String ACTION_UNLOCK = "com.rscja.scanner.action.UnLock";

    //重启
    public static final String ACTION_REBOOT = "com.rscja.cq";

    // 广播, 设置NFC能用状态
    public static final String ACTION_NFC_ENABLE = "com.rscja.android.NFC_ENABLE";
    // 广播, 设置NFC禁用状态
    public static final String ACTION_NFC_DISABLE = "com.rscja.android.NFC_DISABLE";

    // 广播, 设置GPS能用状态
    public static final String ACTION_GPS_ENABLE = "com.rscja.android.GPS_ENABLE";
    // 广播, 设置GPS禁用状态
    public static final String ACTION_GPS_DISABLE = "com.rscja.android.GPS_DISABLE";

    //广播, 截屏
    public static final String screen_shot = "com.android.screen.shot";
	// 广播, 启用剪切板
	public static final String ACTION_CLIPBOARD_ENABLE = "com.rscja.scanner.action.CLIPBOARD_ENABLE";
	// 广播, 禁用剪切板
	public static final String ACTION_CLIPBOARD_DISABLED = "com.rscja.scanner.action.CLIPBOARD_DISABLED";

    // 开启/禁用Wi-Fi
    public static final String ACTION_QS_WIFI_ENABLE = "com.rscja.scanner.action.QS_WIFI_ENABLE";
    public static final String ACTION_QS_WIFI_DISABLED = "com.rscja.scanner.action.QS_WIFI_DISABLED";

    // 开启/禁用飞行模式
    public static final String ACTION_QS_AIRPLANE_ENABLE = "com.rscja.scanner.action.QS_AIRPLANE_ENABLE";
    public static final String ACTION_QS_AIRPLANE_DISABLED = "com.rscja.scanner.action.QS_AIRPLANE_DISABLED";
    
	// 广播, 启用SCAP
	public static final String ACTION_SCAP_ENABLE = "com.rscja.scanner.action.SCAP_ENABLE";
	
	// 广播, 禁用SCAP
	public static final String ACTION_SCAP_DISABLED = "com.rscja.scanner.action.SCAP_DISABLED";
	
	// 启用/禁用挂件
	public static final String ACTION_WIDGET_ENABLE = "com.rscja.scanner.action.WIDGET_ENABLE";
	public static final String ACTION_WIDGET_DISABLED = "com.rscja.scanner.action.WIDGET_DISABLED";
    // 启用/禁用MTP
    public static final String ACTION_MTP_ENABLE = "com.rscja.scanner.action.MTP_ENABLE";
    public static final String ACTION_MTP_DISABLED = "com.rscja.scanner.action.MTP_DISABLED";
	
    /**
     * Instance log tag passed to every Debug.logD call in this class.
     */
    private String TAG = "SystemInterface";

    /**
     * 设置启用/禁用HOME键
     *
     * @param enbled 是否启用
     */
    public void setHomeEnable(Context context, boolean enbled) {
        // A null Context sends nothing and reports nothing; the same guard opens most setters
        // below.
        if (context == null)
            return;

        Intent intent = new Intent();
        // true selects the ENABLE action and false the DISABLED one; the Intent carries no extras,
        // so the action string is the whole message.
        if (enbled) {
            intent.setAction(ACTION_HOME_ENABLE);
        } else {
            intent.setAction(ACTION_HOME_DISABLED);
        }

        // Returns at once with no result; nothing happens unless some receiver on the device
        // listens for this action.
        context.sendBroadcast(intent);
    }

    /**
     * 设置启用/禁用MENU键
     *
     * @param enbled 是否启用
     */
    public void setMenuEnable(Context context, boolean enbled) {
        if (context == null)
            return;

        Intent intent = new Intent();
        if (enbled) {
            intent.setAction(ACTION_MENU_ENABLE);
        } else {
            intent.setAction(ACTION_MENU_DISABLED);
        }

        context.sendBroadcast(intent);
    }

	/**
	 * Encodes the flag as "1" or "0" in a persistent property instead of broadcasting; the Context
	 * is only null-checked, never used.
	 */
	public void setBackEnable(Context context, boolean enable) {
		if (context == null)
			return;

		String value = "0";
        if (enable) {
        	value = "1";
        }

        setPro("persist.sys.rscja.back", value);
	}

    /**
     * 设置启用/禁用状态栏
     *
     * @param enbled 是否启用
     */
    public void setPanelEnable(Context context, boolean enbled) {
        if (context == null)
            return;

        Intent intent = new Intent();
        if (enbled) {
            intent.setAction(ACTION_PANEL_ENABLE);
        } else {
            intent.setAction(ACTION_PANEL_DISABLED);
        }

        context.sendBroadcast(intent);
    }

    /**
     * 设置启用/禁用触摸事件
     *
     * @param enbled 是否启用
     */
    public void setTouchEnalbe(Context context, boolean enbled) {
        if (context == null)
            return;

        Intent intent = new Intent();
        if (enbled) {
            intent.setAction(ACTION_TOUCH_ENABLE);
        } else {
            intent.setAction(ACTION_TOUCH_DISABLED);
        }

        context.sendBroadcast(intent);
    }

    /**
     * 设置启用/禁用锁屏
     *
     * @param enbled 是否启用
     */
    public void setLockScreenEnalbe(Context context, boolean enbled) {
        if (context == null)
            return;

        Intent intent = new Intent();
        if (enbled) {
            intent.setAction(ACTION_LOCK);
        } else {
            // Here true sends the lock action and false the unlock action.
            intent.setAction(ACTION_UNLOCK);
        }

        context.sendBroadcast(intent);
    }

    /**
     * 重启
     */
    public void setReboot(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent();
        intent.setAction(ACTION_REBOOT);
        context.sendBroadcast(intent);

        // Logged after the broadcast is queued, so this line says nothing about whether a reboot
        // will happen.
        Debug.logD(TAG, "------------setReboot------------");
    }

    /**
     * 关机
     */
    public void setShutdown(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent();
        // Shutdown reuses the reboot action and differs only by the "-p" extra, so the receiver
        // must read "setting_name" to tell the two apart.
        intent.setAction(ACTION_REBOOT);
        intent.putExtra("setting_name", "-p");

        context.sendBroadcast(intent);
    }

    /**
     * 设置NFC是否启用
     *
     * @param enable NFC是否启用
     */
    public void setNFCEnable(Context context, boolean enable) {
        if (context == null)
            return;

        // NFC gets two broadcasts: the state action first, then a process-exec command that
        // enables or disables the system NFC package.
        Intent intent = new Intent();
        if (enable) {
            intent.setAction(ACTION_NFC_ENABLE);
        } else {
            intent.setAction(ACTION_NFC_DISABLE);
        }

        context.sendBroadcast(intent);

        Intent intent1 = new Intent("com.rscja.android.processExec");

        if (enable) {
            intent1.putExtra("setting_name", "pm enable com.android.nfc");
        } else {
            intent1.putExtra("setting_name", "pm disable com.android.nfc");
        }
        context.sendBroadcast(intent1);
    }

    /**
     * 设置GPS是否启用
     *
     * @param enable GPS是否启用
     */
    public void setGPSEnable(Context context, boolean enable) {
        if (context == null)
            return;

        Intent intent = new Intent();
        if (enable) {
            intent.setAction(ACTION_GPS_ENABLE);
        } else {
            intent.setAction(ACTION_GPS_DISABLE);
        }
        context.sendBroadcast(intent);
    }

    /**
     * 设置系统时间
     *
     * @param time 格式: 2014-06-05 14:30:59
     */
    public void setSystemTime(Context context, String time) {
        // Null or empty input returns quietly; the Context is not checked, but a null Context
        // throws at sendBroadcast and is swallowed by the catch below.
        if (time == null || time.isEmpty()) {
            return;
        }

        try {
            Calendar now = Calendar.getInstance();
            // Parses in the default time zone, and the format is lenient, so "2014-13-05 00:00:00"
            // rolls into January 2015; text that cannot be parsed throws and is swallowed.
            now.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));

            int YEAR = now.get(Calendar.YEAR);
            // Calendar months are zero-based, so "2014-06-05 14:30:59" sends MONTH 5 with
            // DAY_OF_MONTH 5, HOUR_OF_DAY 14, MINUTE 30 and SECOND 59.
            int MONTH = now.get(Calendar.MONTH);
            int DAY_OF_MONTH = now.get(Calendar.DATE);
            int HOUR_OF_DAY = now.get(Calendar.HOUR_OF_DAY);
            int MINUTE = now.get(Calendar.MINUTE);
            int SECOND = now.get(Calendar.SECOND);
            // Always 0, because the pattern has no fraction-of-second field.
            int MILLISECOND = now.get(Calendar.MILLISECOND);

            if (Debug.DEBUG) {
                Debug.logD(TAG, "------------setSystemTime------------");
                Debug.logD(TAG, "YEAR:" + YEAR);
                Debug.logD(TAG, "MONTH:" + MONTH);
                Debug.logD(TAG, "DAY_OF_MONTH:" + DAY_OF_MONTH);
                Debug.logD(TAG, "HOUR_OF_DAY:" + HOUR_OF_DAY);
                Debug.logD(TAG, "MINUTE:" + MINUTE);
                Debug.logD(TAG, "SECOND:" + SECOND);
                Debug.logD(TAG, "MILLISECOND:" + MILLISECOND);
            }

            Intent intent = new Intent();
            intent.setAction("com.rscja.android.updateSystemTime");
            intent.putExtra("YEAR", YEAR);
            intent.putExtra("MONTH", MONTH);
            intent.putExtra("DAY_OF_MONTH", DAY_OF_MONTH);
            intent.putExtra("HOUR_OF_DAY", HOUR_OF_DAY);
            intent.putExtra("MINUTE", MINUTE);
            intent.putExtra("SECOND", SECOND);
            intent.putExtra("MILLISECOND", MILLISECOND);

            // Each field goes as a separate int extra; the receiver must rebuild the time and add
            // 1 to MONTH if it wants calendar months.
            context.sendBroadcast(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * 设置启用、禁用浏览器
     *
     * @param isEnabled 是否启用
     */
    public void setBrowserEnable(Context context, boolean isEnabled) {
        if (context == null)
            return;

        // Sends only a process-exec command naming the browser package, with no paired state
        // broadcast.
        Intent intent = new Intent("com.rscja.android.processExec");
        if (isEnabled) {
            intent.putExtra("setting_name", "pm enable com.android.browser");
        } else {
            intent.putExtra("setting_name", "pm disable com.android.browser");
        }
        context.sendBroadcast(intent);
    }

    /**
     * 隐藏图标
     *
     * @param isHide      true：隐藏；false：显示
     * @param packageName 应用包名
     */
    public void setHideIco(Context context, boolean isHide,
                                  String packageName) {
        if (context == null)
            return;

        if (packageName == null || packageName.isEmpty()) {
            return;
        }

        // Names like "com.example.app" pass, while "com.example app" or "1abc" return without
        // sending, so no spaces or other characters reach the command string.
        if (!isValidPackageName(packageName)) {
            return;
        }

        Intent intent = new Intent("com.rscja.android.processExec");
        // The flag is inverted: hiding disables the package and showing enables it.
        if (isHide) {
            intent.putExtra("setting_name", "pm disable " + packageName);
        } else {
            intent.putExtra("setting_name", "pm enable " + packageName);
        }
        context.sendBroadcast(intent);
    }

    private static boolean isValidPackageName(String packageName) {
        // Each dot-separated segment must start with a letter and then hold only letters, digits
        // or underscores; one segment such as "abc" also matches, but a leading, trailing or
        // doubled dot does not.
        return packageName.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)*");
    }

    /**
     * 获取序列号
     *
     * @return 序列号
     */
    public String getSN() {
        return Build.SERIAL;
    }

    public void setUsbDebugEnable(Context context, boolean enbled) {
        if (context == null)
            return;

        // Enabling writes "mtp,adb" and disabling writes "mtp" to the same three properties; the
        // persist one is kept across reboots, while the other two apply to the running session.
        if (enbled) {
            setPro("persist.sys.usb.config", "mtp,adb");
            setPro("sys.usb.state", "mtp,adb");
            setPro("sys.usb.config", "mtp,adb");
        } else {
            setPro("persist.sys.usb.config", "mtp");
            setPro("sys.usb.state", "mtp");
            setPro("sys.usb.config", "mtp");
        }
    }

    /**
     * Only one key code is stored, so each call replaces the previous one.
     */
    public void setDisableKey(Context context, boolean disable, String keyCode) {
        if (context == null)
            return;

        // An empty keyCode returns even when re-enabling, so callers must pass a non-empty keyCode
        // to clear the property, though it is then replaced by "0".
        if(keyCode == null || keyCode.isEmpty()) {
            return;
        }

        if(!disable) {
            keyCode = "0";
        }
        setPro("persist.sys.rscja.keycode", keyCode);
    }

    /**
     * Same "1"/"0" encoding as setBackEnable, written to a separate install property.
     */
    public void setAppInstallEnable(Context context, boolean enable) {
        if (context == null)
            return;

        String value = "0";
        if (enable) {
            value = "1";
        }

        setPro("persist.sys.rscja.install", value);
    }

    /**
     * 设置系统属性
     *
     * @param name  名称
     * @param value 值
     */
    private synchronized void setPro(String name, String value) {
        // Any failure, such as a missing class or a refused write, is caught and dropped, so
        // callers cannot tell whether the property changed.
        try {
            Debug.logD(TAG, "---------------setPro-------------   name=" + name
                    + "   value=" + value);
            Class<?> systemProperties = Class
                    .forName("android.os.SystemProperties");

            Method set = systemProperties.getMethod("set", String.class,
                    String.class);

            // set is static, so the class object passed as receiver is ignored; the synchronized
            // modifier only orders writes made through the same instance.
            set.invoke(systemProperties, name, value);
        } catch (Exception ex) {
        }
    }
    /**
     * Returns a fixed literal and reads no device state.
     */
    public String getName() {
        return "chainway";
    }
}
