/*
 * Static logging helpers that send messages to Android's Log under a tag that always starts with
 * "CW_API_". Two switches control the output. debug gates the debug and info calls, while error
 * and verbose calls always print. isWriteLog decides whether each message is also passed to
 * writeLog. setWriteLog can also point pathFile at a new directory and file name.
 */
package com.rscja.cwq.decodeapi;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
    /**
     * Default log file location in the external storage root. setWriteLog with a path and file
     * name can replace it.
     */
    private static File pathFile = new File(Environment.getExternalStorageDirectory()
            + File.separator + "DeviceAPI_Log.txt");

    private static boolean isWriteLog = false;

    private static boolean debug = false;

    private static String logPrefix = "CW_API_";

    private static String getDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String str = simpleDateFormat.format(date);
        return str;
    }

    /**
     * The result is cut to 23 characters, the length limit Android has placed on log tags. For
     * example, "DecoderFactory" gives "CW_API_DecoderFactory" (21 characters), which is kept
     * whole. A null or empty tag gives just "CW_API_".
     */
    private static String getTAG(String tag) {
        String finalTag = logPrefix;
        if (tag != null && tag.length() > 0) {
            finalTag += tag;
        }

        if (finalTag.length() > 23) {
            return finalTag.substring(0, 23);
        }

        return finalTag;
    }

    /**
     * 调试模式是否开启
     *
     * @return
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * Unlike myLogErr and myLogV, this prints only when debug is on. The isWriteLog check is
     * separate, so messages can go to writeLog even with debug off.
     */
    public static void myLogDebug(String tag, String msg) {
        if (debug) {
            Log.d(getTAG(tag), tag + "==>" + "" + msg);
        }
        if (isWriteLog) {
            Logger.writeLog(tag, msg);
        }

    }

    public static void myLogErr(String tag, String msg) {
        Log.e(getTAG(tag), tag + "==>" + "" + msg);
        if (isWriteLog) {
            Logger.writeLog(tag, msg);
        }
    }

    public static void myLogInfo(String tag, String msg) {

        if (debug) {
            Log.i(getTAG(tag), tag + "==>" + "" + msg);
        }
        if (isWriteLog) {
            Logger.writeLog(tag, msg);
        }
    }

    public static void myLogV(String tag, String msg) {
        Log.v(getTAG(tag), tag + "==>" + "" + msg);
        if (isWriteLog) {
            Logger.writeLog(tag, msg);
        }
    }

    /**
     * 是否开启调式模式
     *
     * @param debug
     */
    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    /**
     * 设置是否写调式log
     *
     * @param isWriteLog
     */
    public static void setWriteLog(boolean isWriteLog) {
        Logger.isWriteLog = isWriteLog;
    }

    /***设置是否写log ， 写入的文件路径
     * @param isWriteLog
     * @param path
     * @param fileName
     */
    public static void setWriteLog(boolean isWriteLog, String path,
                                   String fileName) {
        // The flag is always updated. The file path changes only when both path and fileName are
        // non-empty.
        Logger.isWriteLog = isWriteLog;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(fileName)) {
            File f = new File(path);
            if (!f.exists())
                f.mkdirs();
            // Re-checked because mkdirs can fail. In that case pathFile keeps its previous value.
            if (f.exists())
                pathFile = new File(f + File.separator + fileName);
        }
    }

    private static synchronized void writeLog(String tag, String msg_message) {
        String msg = Logger.getDateTime() + "   " + tag + "==>" + msg_message;
    }

}
