/*
 * Keeps keyboard-helper settings as key/value pairs in an XML file in the Scanner/data folder on
 * external storage, delegating parsing and writing to XMLUtilsBase. When the file is missing it is
 * seeded from ManageSharedData's setting parameters, and when it is corrupt or holds old-format
 * keys it is deleted so that it is recreated later.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.os.Environment;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;

import java.io.File;
import java.util.HashMap;

public class KeyboardHelperParamXMLUtils {

    static String TAG = "KeyboardHelperParamXMLUtils";

    public final static String New_PATH = File.separator + "data" + File.separator + "KeyboardHelperParam.xml";

    public final static String KeyboardHelperParam_PATH =
            Environment.getExternalStorageDirectory() + File.separator + "Scanner" + File.separator + "data" + File.separator + "KeyboardHelperParam.xml";

    /**
     * If the initial creation fails, the method returns without writing. If the update throws, the
     * file is deleted and recreated from the defaults, and the requested value is not written
     * again.
     */
    public static void setKeyboardHelperParamXMLData(Context mContext, String key, String value) {
        String path = KeyboardHelperParam_PATH;
        AppContext.getMode();
        File file = new File(path);
        if (!file.exists()) {//如果没有，就创建一个默认值
            if (!XMLUtilsBase.createXML(ManageSharedData.getInstance().getSettingParameter(mContext), path))
                return;
        }
        try {
            XMLUtilsBase.setXMLData(mContext, path, key, value);
        } catch (Exception e) {
            Debug.logD(TAG, "xml文件出现问题删除,重新创建!");
            deleteXMLFile();
            if (!file.exists()) {//如果没有，就创建一个默认值
                if (!XMLUtilsBase.createXML(ManageSharedData.getInstance().getSettingParameter(mContext), path))
                    return;
            }
        }
    }


    /**
     * Returns whatever XMLUtilsBase parses from the file, which verifyVersion tests for null or
     * emptiness.
     */
    public static HashMap<String, String> getXMLData() {
        AppContext.getMode();
        return XMLUtilsBase.getXMLData(KeyboardHelperParam_PATH);
    }

    public static void deleteXMLFile() {
        AppContext.getMode();
        File file = new File(KeyboardHelperParam_PATH);
        if (file.exists()) file.delete();
    }

    /**
     * Reads one tag's value straight from the file, without creating it first.
     */
    public static String getParamData(String tagName) {
        return XMLUtilsBase.getXMLNodeData(KeyboardHelperParam_PATH, tagName);
    }

    /**
     * 兼容旧版本
     * 1.更换完版本，清除旧数据
     * 2.判断是否存在，清除旧数据
     * <p>
     * scanner
     */
    public static void verifyVersion() {
        // Deletes the whole file as soon as any key carries the "scanner_" prefix, so the next
        // write rebuilds it from the current default settings.
        HashMap<String, String> hashMap = getXMLData();
        if (hashMap != null && hashMap.size() > 0) {
            for (String key : hashMap.keySet()) {
                if (key.startsWith("scanner_")) {//如果存在旧数据，删除
                    deleteXMLFile();
                    break;
                }
            }
        }
    }


}
