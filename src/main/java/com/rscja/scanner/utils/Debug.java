/*
 * Controls debug logging through a flag that is refreshed from a one-character file on external
 * storage before each log call. Each log method writes to the Android log under one shared tag.
 * When that file holds 2, it also appends the line to a timestamped log file through FileUtils.
 * setDebug rewrites the file to 0 so that later reads do not switch logging back on.
 */
package com.rscja.scanner.utils;

import android.os.Environment;
import android.util.Log;

import com.rscja.utility.StringUtility;

import java.io.File;

public class Debug {
    public static final String TAG = "CW_Scanner";
    public static final String DEBUG_PATH = Environment.getExternalStorageDirectory() + File.separator + "Scanner" + File.separator + "debug.txt";
    public static boolean DEBUG = true;
    public static boolean isSaveLog = false;


    public static void logI(String TAG, String msg) {
        // Re-reading the file here makes an edit to it take effect on the next message, at the
        // cost of one file read per call.
        getDebug();

        if (DEBUG) {
            StringUtility.DEBUG = true;
            String value = TAG + "=====> " + msg;
            // Every level logs at error priority, and the caller's tag becomes a prefix in the
            // text, e.g. "Scan=====> open".
            Log.e(Debug.TAG, value);
            if (Debug.isSaveLog){
                FileUtils.writerLog(value);
            }
        }

    }

    public static void logD(String TAG, String msg) {
        getDebug();
        if (DEBUG) {
            String value = TAG + "=====> " + msg;
            Log.e(Debug.TAG, value);
            if (Debug.isSaveLog){
                FileUtils.writerLog(value);
            }
        }
    }

    public static void logE(String TAG, String msg) {
        getDebug();
        if (DEBUG) {
            String value = TAG + "=====> " + msg;
            Log.e(Debug.TAG, value);
            if (Debug.isSaveLog){
                FileUtils.writerLog(value);
            }
        }
    }

    public static void setDebug(boolean isDebug) {
        Log.e("Scan_Debug", "----setDebug----- isDebug=" + isDebug);
        Debug.DEBUG = isDebug;
        if (!isDebug && new File(DEBUG_PATH).exists()) {
            Log.e("Scan_Debug", "----WriterFile----- " );
            FileUtils.WriterFile(DEBUG_PATH, "0", false);
        }
    }

    // debug.txt: 1 = log, 2 = log and save to file, anything else = off
    private static boolean getDebug() {
        String isDebug = FileUtils.ReadFile(DEBUG_PATH);
        // Save mode is cleared on every read. A missing file, content longer than one character,
        // or a non-digit such as "x" leaves DEBUG as it was, while 0 or 3 to 9 turn it off.
        isSaveLog = false;
        if (isDebug != null && isDebug.length() == 1 && isDebug.length() == 1) {
            try {
                int debug = Integer.parseInt(isDebug);
                if (debug ==1){
                    Debug.DEBUG = true;
                }else if (debug ==2){
                    Debug.DEBUG = true;
                    isSaveLog = true;
                }else {
                    Debug.DEBUG = false;
                }
            } catch (Exception ex) {

            }
        }
        return DEBUG;
    }

}
