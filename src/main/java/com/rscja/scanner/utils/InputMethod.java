/*
 * Switches the device's active input method and types scanned text into the focused app using
 * shell "ime" and "input" commands. setCurrInput selects this app's own IME service, and
 * getDefaultInput records the previous IME in static state that setDefaultInput later restores;
 * all three do nothing unless isEnable is set. sendData chooses its route by isSystemApp: it runs
 * the commands through a local shell when the app carries the system flag, and otherwise asks
 * another app to run them by broadcasting the command under the "setting_name" extra.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import java.io.IOException;
import java.io.OutputStream;

public class InputMethod {
    /**
     * Lazily created shared instance; getInputMethod hands out the same object on every call.
     */
    private static InputMethod inputMethod;

    private String TAG = "InputMethod";

    /**
     * Global switch checked first by the three IME methods; while false they return false or ""
     * without doing anything.
     */
    public static boolean isEnable;

    /**
     * IME id captured by getDefaultInput and restored by setDefaultInput.
     */
    private static String defaultIme = "";

    /**
     * Set once a non-empty default IME has been captured, after which getDefaultInput stops
     * reading the setting.
     */
    private static boolean isFlag;

    public static InputMethod getInputMethod() {
        if (inputMethod == null) {
            inputMethod = new InputMethod();
        }
        return inputMethod;
    }

    /**
     * Sends "ime enable" and then "ime set" as two broadcasts reusing one Intent, with a 200 ms
     * pause in between so that enabling can take effect before selection.
     */
    public boolean setCurrInput(Context context) {
        if (!isEnable) {
            return false;
        }
        String component = "com.rscja.scanner/.service.MyImeService";
        Intent intent = new Intent("com.rscja.android.processExec");
        intent.putExtra("setting_name", "ime enable " + component);
        context.sendBroadcast(intent);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        intent.putExtra("setting_name", "ime set " + component);
        context.sendBroadcast(intent);

        if(Debug.DEBUG) Debug.logI(TAG, "setCurrInput:");
        return true;
    }

    /**
     * Reads the system default IME only until a non-empty value has been captured into the static
     * field. Later calls return "" and leave the stored value untouched, so switching to this
     * app's IME afterwards cannot overwrite the IME that is to be restored.
     */
    public String getDefaultInput(Context context) {
        if (!isEnable) {
            return "";
        }
        String defaultIme = "";
        if (!isFlag) {
            defaultIme = Settings.Secure.getString(context.getContentResolver(),
                    "default_input_method");
            if (Debug.DEBUG) Debug.logI(TAG, "getDefaultInput" + defaultIme);
            // The local variable shadows the static field, so the class-qualified name is needed
            // to store the value.
            InputMethod.defaultIme = defaultIme;
            if (defaultIme != null && !defaultIme.isEmpty()) isFlag = true;
            return defaultIme;
        }
        return "";
    }

    /**
     * Returns false when nothing was captured; otherwise repeats the enable-then-set sequence with
     * the stored IME id.
     */
    public boolean setDefaultInput(Context context) {
        if (!isEnable) {
            return false;
        }
        if (defaultIme == null || defaultIme.isEmpty()) {
            return false;
        }
        Intent intent = new Intent("com.rscja.android.processExec");
        intent.putExtra("setting_name", "ime enable " + defaultIme);
        context.sendBroadcast(intent);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        intent.putExtra("setting_name", "ime set " + defaultIme);
        context.sendBroadcast(intent);

        if(Debug.DEBUG) Debug.logI(TAG, "setDefaultInput:" + defaultIme);
        return true;
    }

    /**
     * Removes every newline, or, only if there is none, every tab, and then sends a single
     * trailing key event after the text. For example "AB\nC\n" is typed as "ABC" followed by the
     * command held in enterCmd. If the text has both newlines and tabs, the tabs stay in the text.
     * Always returns true, because failures are not reported back.
     */
    public boolean sendData(Context context, String msg) {
        String enterCmd = "";
        String tabCmd = "";
        if (msg.contains("\n")) {
            msg = msg.replace("\n", "");
            enterCmd = "input keyevent 66";
        } else if (msg.contains("\t")) {
            msg = msg.replace("\t", "");
            tabCmd = "input keyevent 61";
        }
        // 单引号转义，防止数据中的引号破坏shell命令
        String cmd = String.format("input text '%s'", msg.replace("'", "'\\''"));
        if (Debug.DEBUG) Debug.logI(TAG, " cmd=" + cmd);

        if (isSystemApp(context)) {
            if (Debug.DEBUG) Debug.logI(TAG, "系统app 模拟键盘发送数据!");
            executeCmd(cmd);
            if (!enterCmd.equals("")) {
                // The 400 ms delay gives the text command time to finish before the key event is
                // sent.
                SystemClock.sleep(400);
                executeCmd(enterCmd);
            }else if(!tabCmd.equals("")){
                SystemClock.sleep(400);
                executeCmd(tabCmd);
            }
        } else {
            if (Debug.DEBUG) Debug.logI(TAG, "非系统app模拟按键输出!");
            Intent intent = new Intent("com.rscja.android.processExec");

            // From API 26 the broadcast is limited to one package and flagged to reach manifest
            // receivers in background apps.
            if (Build.VERSION.SDK_INT >= 26){
                intent.setFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
                intent.setPackage("com.rscja.reboot");
            }

            intent.putExtra("setting_name", cmd);
            context.sendBroadcast(intent);
            // Only one key command is ever pending, because newline handling takes precedence over
            // tab handling.
            String keyCmd = !enterCmd.equals("") ? enterCmd : tabCmd;
            if (!keyCmd.equals("")) {
                SystemClock.sleep(400);
                intent.putExtra("setting_name", keyCmd);
                context.sendBroadcast(intent);
            }
        }
        return true;
    }

    /**
     * Returns false if the app's own package cannot be found; otherwise tests the FLAG_SYSTEM bit.
     */
    public boolean isSystemApp(Context context) {
        boolean isSysApp = false;
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return isSysApp;
        }
        isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return isSysApp;
    }

    /**
     * Starts "sh", writes the command and then "exit" to its stdin, and closes the stream without
     * waiting for the process, so the command runs asynchronously and its exit status is never
     * checked.
     */
    private void executeCmd(String cmd) {
        Process process = null;
        OutputStream outputStream = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            outputStream = process.getOutputStream();
            if (outputStream != null) {
                outputStream.write(cmd.getBytes());
                outputStream.write("\n".getBytes());
                outputStream.flush();
                outputStream.write("exit\n".getBytes());
            }
        } catch (IOException e) {
            Debug.logI(TAG, "IOException " + e.getMessage());
        } finally {
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
        }
    }

    /**
     * If set, this broadcast will always go to manifest receivers in
     * background (cached or not running) apps, regardless of whether that would
     * be done by default. By default they will only receive it if
     * explicitly requested, unless the Intent is also explicitly targeted a a
     * component or sent from Context.sendBroadcastAsUser.
     */
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;
}
