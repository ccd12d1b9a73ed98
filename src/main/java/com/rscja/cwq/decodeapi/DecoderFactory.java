/*
 * Chooses which soft decoder to hand out by reading the "ro.cw.model" system property and checking
 * the platform SDK level. The factory is a single eagerly created instance. Each call to
 * getBarcodeDecoder reads the property again and returns a decoder singleton, or null when the
 * device is not recognised.
 */
package com.rscja.cwq.decodeapi;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class DecoderFactory {

    private static DecoderFactory decoderFactory = new DecoderFactory();

    String TAG = "DecoderFactory";

    private DecoderFactory() {
    }

    public static DecoderFactory getInstance() {
        return decoderFactory;
    }

    public Decoder getBarcodeDecoder() {

        int deviceType = -1;

        try {
            Class c = Class.forName("android.os.SystemProperties");

            // SystemProperties is a hidden API, so it is read through reflection
            Method getMethod = c.getDeclaredMethod("get",
                    new Class[]{String.class});

            // Reflection is used because SystemProperties is not part of the public SDK. Any
            // failure while looking up or invoking the method lands in the catch and gives -1.
            String cwModel = (String) getMethod.invoke(null, "ro.cw.model");
            Logger.myLogV("DeviceInfo", "cw.model:"+cwModel);
            if (cwModel == null || cwModel.equals("")) {
                deviceType = -1;
            } else {
                // Only the part before the first dot is compared. For example, "qualcomm.xyz"
                // gives "qualcomm", so deviceType becomes 1.
                String[] m = cwModel.split("\\.");
                if (m[0].equals("mtk")) {
                    deviceType = 0;
                } else if (m[0].equals("qualcomm")) {
                    deviceType = 1;
                } else {
                    deviceType = -1;
                }
            }
        } catch (Exception e) {
            deviceType = -1;
        }

        if (deviceType == 0) {
            Logger.myLogV(TAG,"CW2DSoftDecoder_MTK");
            return CwSoftDecoder3.getInstance();
        } else if (deviceType == 1) {
            // API level 30 is Android 11, so Qualcomm devices on Android 11 or later get
            // CwSoftDecoder2 instead of CwSoftDecoder.
            if (Build.VERSION.SDK_INT >= 30) {
                Logger.myLogV(TAG,"CW2DSoftDecoderAndroid11");
                return CwSoftDecoder2.getInstance();
            }
            Logger.myLogV(TAG,"CW2DSoftDecoder");
            return CwSoftDecoder.getInstance();
        }

        Log.e("cw_" + TAG, "未知设备!");
        // Callers must check for null. Null is returned when the property is empty or missing, has
        // an unrecognised prefix, or could not be read.
        return null;
    }

}
