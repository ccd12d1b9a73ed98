/*
 * Wraps a camera-based software barcode decoder (DecoderLibrary and DecodeEngine) behind the
 * BarcodeDecoder interface as one process-wide instance. open() gets the shared library object,
 * registers the result and timeout callbacks, applies camera and hardware-specific settings,
 * starts the camera preview and initializes the scan LED; close() stops decoding and shuts the
 * camera down. startScan() and stopScan() gate decoding through the isIdle flag, which the two
 * inner callback classes set back to true when a decode ends. Each outcome becomes a BarcodeEntity
 * handed to the listener from setDecodeCallback, with the decode time measured from the last
 * accepted startScan().
 */
package com.rscja.barcode.barcode2d;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.quatevia.barcode.DecodeEngine;
import com.quatevia.barcode.SaveMode;
import com.quatevia.barcode.SymbologyData;
import com.quatevia.barcode.SymbologySettingItem;
import com.quatevia.barcode.camera.DecoderLibrary;
import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.utility.LogUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoAsia2DSoftDecoder extends BarcodeDecoder {
    /**
     * True while no decode is pending. startScan sets it to false, so a second startScan during a
     * decode returns false. stopScan, close and both callbacks set it back to true; the callbacks
     * run outside the synchronized methods, hence the atomic type.
     */
    private AtomicBoolean isIdle = new AtomicBoolean(true);

    /**
     * Created eagerly. The private constructor and the package-level getInstance mean callers in
     * this package share this one object.
     */
    private static CoAsia2DSoftDecoder coAsia2DSoftDecoder = new CoAsia2DSoftDecoder();

    private String TAG = "CoAsia2DDecoder";

    /**
     * Reset by each accepted startScan. The callbacks subtract it from the current time: a start
     * at 1000 ms and a callback at 1350 ms report 350.
     */
    private long decodeStartTime = System.currentTimeMillis();
    private DecodeCallback scanCallbackListener;
    private ScanLed scanLed = null;
    private DecoderLibrary mDecodeLibrary;
    private Context context;
    /**
     * Written by the runnable posted to the main looper and polled by open() to learn when the
     * library object exists.
     */
    boolean decoder_instance_flag = false;

    private CoAsia2DSoftDecoder() {
    }

    static CoAsia2DSoftDecoder getInstance() {
        return coAsia2DSoftDecoder;
    }

    @Override
    public synchronized boolean open(Context paramContext) {
        if (isOpen()) {
            LogUtility.myLogInfo(TAG, "open() 扫描头已经打开!");
            return true;
        }
        LogUtility.myLogInfo(TAG, "open()!");
        context = paramContext;
        if (mDecodeLibrary == null) {
            // Off the main thread, creation is posted to the main looper and this thread polls. On
            // the main thread it is created directly, because posting and then sleeping there
            // would keep the looper from ever running the posted runnable.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                Log.v("hqs", (Looper.myLooper() == Looper.getMainLooper()) + "----2");
                // Cleared before posting so that a true left over from an earlier open cannot end
                // the wait below early.
                decoder_instance_flag = false;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtility.myLogInfo(TAG, "222DecoderLibrary.sharedObject()");
                            mDecodeLibrary = DecoderLibrary.sharedObject(context, "camera1");
                            LogUtility.myLogInfo(TAG, " DecoderLibrary.sharedObject(context)    flag=true");
                            decoder_instance_flag = true;
                        } catch (Exception e) {
                            LogUtility.myLogInfo(TAG, "CoAsia2DDecoder ==> getDecoderLibrary ex=" + e.toString());
                        }
                    }
                });
                // Polls at most 50 times at 100 ms, about five seconds. If the runnable has not
                // finished by then, mDecodeLibrary is normally still null and the check below
                // makes open() return false.
                for (int k = 0; k < 50; k++) {
                    if (decoder_instance_flag) {
                        LogUtility.myLogInfo(TAG, "CoAsia2DDecoder 获取解码对象DecoderLibrary完成()");
                        break;
                    }
                    LogUtility.myLogInfo(TAG, "CoAsia2DDecoder getDecoderLibrary () k=" + k);
                    SystemClock.sleep(100);
                }
            } else {
                Log.v("hqs", ((Looper.myLooper() == Looper.getMainLooper()) ? true : false) + "----1");
                try {
                    LogUtility.myLogInfo(TAG, "111DecoderLibrary.sharedObject()");
                    mDecodeLibrary = DecoderLibrary.sharedObject(context, "camera1");
                } catch (Exception e) {
                    LogUtility.myLogErr(TAG, "111getDecoderLibrary ex=" + e.toString());
                }
            }
        }
        // If sharedObject threw, or the wait above ran out, open() reports failure here.
        if (mDecodeLibrary == null) {
            LogUtility.myLogErr(TAG, "open() mDecodeLibrary == null!");
            return false;
        }
        // Callbacks are attached before configuration and preview start, so any decode or timeout
        // started later through startScan reaches CallBack or TimeoutCallBack.
        mDecodeLibrary.setCallback(new CallBack());
        mDecodeLibrary.setTimeoutCallback(new TimeoutCallBack());
        initConfig(mDecodeLibrary);
        LogUtility.myLogInfo(TAG, "startCameraPreview()");
        mDecodeLibrary.startCameraPreview();
        // The LED object is fetched once and reused across opens. init runs on every successful
        // open, matching the free call in close.
        if (scanLed == null) {
            scanLed = ScanLedManage.getInstance().getScanLed();
        }
        if (scanLed != null) {
            scanLed.init(paramContext);
        }
        // Marked open only after every step has succeeded, so the isOpen() shortcut at the top
        // applies only to a fully set-up decoder.
        this.setOpen(true);
        return true;
    }

    @Override
    public synchronized void close() {
        // mDecodeLibrary is not cleared here. A later open() skips sharedObject, reuses the same
        // object and reruns callback registration, configuration and preview start.
        LogUtility.myLogInfo(TAG, "close()!");
        if (mDecodeLibrary != null) {
            stopScanning(mDecodeLibrary);
            closeCamera(mDecodeLibrary);
            LogUtility.myLogInfo(TAG, "mDecodeLibrary.closeSharedObject()");
        } else {
            LogUtility.myLogInfo(TAG, "mDecodeLibrary == null!");
        }
        if (scanLed != null) scanLed.free();
        // Resets the gate so that a decoder opened again can accept startScan.
        isIdle.set(true);
        this.setOpen(false);
    }

    @Override
    public synchronized boolean startScan() {
        // Returns true only when the library exists and no decode is pending. The start time is
        // recorded before startDecoding so that the measured time covers the whole decode.
        LogUtility.myLogDebug(TAG, "startScan()");
        if (mDecodeLibrary != null) {
            if (isIdle.get()) {
                isIdle.set(false);
                decodeStartTime = System.currentTimeMillis();
                LogUtility.myLogDebug(TAG, "mDecodeLibrary.startDecoding()");
                mDecodeLibrary.startDecoding();
                return true;
            } else {
                LogUtility.myLogDebug(TAG, "isIdle.get()=" + isIdle.get());
            }
        } else {
            LogUtility.myLogDebug(TAG, "mDecodeLibrary == null!");
        }
        return false;
    }

    @Override
    public synchronized void stopScan() {
        // Marks the decoder idle even when no library exists, so the next startScan is never
        // blocked by a stale false.
        LogUtility.myLogDebug(TAG, "stopScan()");
        if (mDecodeLibrary != null) {
            stopScanning(mDecodeLibrary);
        } else {
            LogUtility.myLogDebug(TAG, "mDecodeLibrary == null!");
        }
        isIdle.set(true);
    }

    @Override
    public void setDecodeCallback(DecodeCallback listener) {
        // May be null; both callbacks then only log and drop the result.
        scanCallbackListener = listener;
    }

    @Override
    public void setTimeOut(int timeOut) {
        // The value is passed on only when open() has already created the library object;
        // otherwise it is dropped and only logged.
        LogUtility.myLogDebug(TAG, "setTimeOut(timeOut=" + timeOut + ")");
        if (mDecodeLibrary != null) {
            mDecodeLibrary.setTimeout(timeOut);
        } else {
            LogUtility.myLogDebug(TAG, "mDecodeLibrary == null!");
        }
    }

    /**
     * 激活激活码
     *
     * @param context
     * @param license
     */
    public void activateLicense(Context context, String license) {
        // A null or empty license skips DecodeEngine.init entirely. This does not depend on
        // whether the decoder is open.
        LogUtility.myLogDebug(TAG, "activateLicense() hasLicense=" + (license != null && license.length() > 0));
        if (license != null && license.length() > 0) {
            LogUtility.myLogDebug(TAG, "DecodeEngine.init()");
            DecodeEngine.init(context, license);
        }
    }


    /**
     * 启用/禁用条码类型
     *
     * @param barcodeType
     * @param OnOff
     * @return false 设置失败， true 设置成功
     */
    public boolean setCodeTypeOnAndOff(String barcodeType, int OnOff) {
        LogUtility.myLogDebug(TAG, "setCodeTypeOnAndOff() barcodeType=" + barcodeType + "  OnOff=" + OnOff);
        // Delegated straight to DecodeEngine; the boolean result is returned unchanged.
        boolean isSuccess = DecodeEngine.setCodeTypeOnAndOff(barcodeType, OnOff);
        LogUtility.myLogDebug(TAG, "setCodeTypeOnAndOff() result=" + isSuccess);
        return isSuccess;
    }


    /**
     * 获取条码类型列表
     */
    public SymbologySettingItem[] getCodeTypeList() {
        SymbologySettingItem[] item = DecodeEngine.GetCodeTypeList();
        // The loop only logs each name and value when debug logging is on. The array is returned
        // as received and may be null.
        if ((item != null) && (item.length > 0) && LogUtility.isDebug()) {
            for (int i = 0; i < item.length; i++) {
                String name = item[i].getName();
                int value = item[i].getValue();
                LogUtility.myLogDebug(TAG, "GetCodeTypeList()  " + (i + 1) + "  name=" + name + "  value=" + value);
            }
        }
        return item;
    }

    /**
     * 设置自动曝光
     *
     * @param isOpen true 启动曝光
     */
    public void setAE(boolean isOpen) {
        // Needs open() to have created the library object. initConfig already turns auto exposure
        // on.
        mDecodeLibrary.setAE(isOpen);
    }

    /**
     * 设置闪光灯
     *
     * @param isLighten true 开
     */
    public void setTorch(boolean isLighten) {
        // Like setAE, this needs an opened library. initConfig switches the torch on by default.
        mDecodeLibrary.setTorch(isLighten);
    }

    /**
     * 软解码初始化
     */
    private void initConfig(DecoderLibrary mDecodeLibrary) {
        LogUtility.myLogDebug(TAG, "initConfig()");
        // Generic modes come first, then camera selection, then a save mode of NOTSAVE. Resolution
        // and the parameter set are chosen last, from the hardware type string.
        mDecodeLibrary.setSingleScan();
        mDecodeLibrary.setAE(true);
        mDecodeLibrary.setTorch(true);
        mDecodeLibrary.setLogMode(true);
        mDecodeLibrary.setAimer(true);
        settingCamera(mDecodeLibrary);
        savaImg(0, mDecodeLibrary);
        // 417 stays the value for IA_400 and IA_417, which share the 1280x800 preset. Any unknown
        // type falls through to the 181 settings. scanerId is only logged.
        int scanerId = 417;
        if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals("IA_101")) {
            scanerId = 101;
            mDecodeLibrary.setPreviewResolution(DecoderLibrary.Resolution.Resolution_640x480);
            mDecodeLibrary.set166Parameter();
        } else if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals("IA_400")) {
            mDecodeLibrary.setPreviewResolution(DecoderLibrary.Resolution.Resolution_1280x800);
            mDecodeLibrary.set417Parameter();
        } else if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals("IA_417")) {
            mDecodeLibrary.setPreviewResolution(DecoderLibrary.Resolution.Resolution_1280x800);
            mDecodeLibrary.set417Parameter();
        } else if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals("IA_166")) {
            scanerId = 166;
            mDecodeLibrary.setPreviewResolution(DecoderLibrary.Resolution.Resolution_640x480);
            // IA_166 builds its parameters explicitly, with max gain 64 and max exposure 5600,
            // instead of calling a preset method.
            mDecodeLibrary.setScanParameter(mDecodeLibrary.get166Builder().setMaxGain(64).setMaxExp(5600).build());
        } else if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals("IA_171")) {
            scanerId = 171;
            mDecodeLibrary.setPreviewResolution(DecoderLibrary.Resolution.Resolution_640x480);
            mDecodeLibrary.set171Parameter();
        } else {
            scanerId = 181;
            mDecodeLibrary.setPreviewResolution(DecoderLibrary.Resolution.Resolution_1280x800);
            mDecodeLibrary.set181Parameter();
        }
        Log.v(TAG, "DecodeEngine.setScanner " + scanerId);
        Log.v("hqs", DecodeEngine.getAEVersion() + "----getAEVersion");
        Log.v("hqs", DecodeEngine.getDecodeLibVersion() + "----getDecodeLibVersion");
    }

    /**
     * 设置相机ID
     *
     * @param mDecodeLibrary
     */
    private void settingCamera(DecoderLibrary mDecodeLibrary) {
        LogUtility.myLogDebug(TAG, "settingCamera()");
        // Picks the highest camera index up to 2. Three or more cameras give Camera2, two give
        // Camera1, and one or zero give Camera0.
        int cameraNumber = Camera.getNumberOfCameras();
        int cameraID;
        if (cameraNumber > 2) {
            cameraID = 2;
        } else if (cameraNumber > 1) {
            cameraID = 1;
        } else {
            cameraID = 0;
        }
        LogUtility.myLogDebug(TAG, "CameraID =" + cameraID);
        if (cameraID == 0) {
            mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.Camera0);
        } else if (cameraID == 1) {
            mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.Camera1);
        } else if (cameraID == 2) {
            mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.Camera2);
        }
    }

    /**
     * 设置存储模式
     *
     * @param model
     * @param mDecodeLibrary
     */
    private void savaImg(int model, DecoderLibrary mDecodeLibrary) {
        // Values 0 to 4 map to the five save modes; any other value leaves the current mode
        // unchanged. initConfig passes 0.
        LogUtility.myLogDebug(TAG, "savaImg()  which=" + model);
        if (model == 0) {
            mDecodeLibrary.setSaveMode(SaveMode.NOTSAVE);
        } else if (model == 1) {
            mDecodeLibrary.setSaveMode(SaveMode.SAVEPREVIEWLASTBMP);
        } else if (model == 2) {
            mDecodeLibrary.setSaveMode(SaveMode.SAVEDECODESUCCESSLASTBMP);
        } else if (model == 3) {
            mDecodeLibrary.setSaveMode(SaveMode.SAVEPREVIEWALLBMP);
        } else if (model == 4) {
            mDecodeLibrary.setSaveMode(SaveMode.SAVEDECODESUCCESSALLBMP);
        }
    }

    /**
     * 停止扫码
     *
     * @param mDecodeLibrary
     */
    private void stopScanning(DecoderLibrary mDecodeLibrary) {
        LogUtility.myLogDebug(TAG, "stopScanning()");
        // Only decoding stops; the preview keeps running, so a later startScan can resume without
        // reopening the camera.
        mDecodeLibrary.stopDecoding();
    }

    private void closeCamera(DecoderLibrary mDecodeLibrary) {
        // Teardown runs in this order: decoding, then preview, then the camera itself.
        LogUtility.myLogInfo(TAG, "closeCamera()");
        mDecodeLibrary.stopDecoding();
        mDecodeLibrary.stopCameraPreview();
        mDecodeLibrary.closeCamera();
    }

    class TimeoutCallBack implements DecoderLibrary.DecodeLibraryTimeoutCallBack {
        @Override
        public void timeoutCallBack() {
            // Idle is set before the listener runs, so the listener may call startScan again from
            // inside the callback.
            isIdle.set(true);
            LogUtility.myLogDebug(TAG, "timeoutCallBack()");
            if (scanCallbackListener != null) {
                int decodeTime = (int) (System.currentTimeMillis() - decodeStartTime);
                LogUtility.myLogDebug(TAG, "decodeTime = " + decodeTime);
                // The timeout is reported as an entity built from 0 and the elapsed time, distinct
                // from the -2 entity sent when no data arrives.
                BarcodeEntity entity = new BarcodeEntity(0, decodeTime);
                scanCallbackListener.onDecodeComplete(entity);
            } else {
                LogUtility.myLogDebug(TAG, "scanCallbackListener == null");
            }
        }
    }

    class CallBack implements DecoderLibrary.DecoderLibraryCallBack {
        @Override
        public void receivedDecodedData(ArrayList<SymbologyData> array) {
            LogUtility.myLogDebug(TAG, "receivedDecodedData()");
            // Only the first decoded symbol is used. A null list is treated as a failed decode.
            SymbologyData symbologyData = (array != null) ? array.get(0) : null;
            isIdle.set(true);
            if (scanCallbackListener != null) {
                int decodeTime = (int) (System.currentTimeMillis() - decodeStartTime);
                LogUtility.myLogDebug(TAG, "decodeTime =" + decodeTime);
                if (symbologyData != null) {
                    if (LogUtility.isDebug()) {
                        LogUtility.myLogDebug(TAG, "decode success symbologyData.getDecodeTime()=" + symbologyData.getDecodeTime());
                        LogUtility.myLogDebug(TAG, "decode success symbologyData.getByteCount()=" + symbologyData.getByteCount());
                        LogUtility.myLogDebug(TAG, "decode success symbologyData.getCode()=" + symbologyData.getCode());
                        LogUtility.myLogDebug(TAG, "decode success symbologyData.getName()=" + symbologyData.getName());
                        LogUtility.myLogDebug(TAG, "decode success symbologyData.getData()=" + symbologyData.getData());
                    }
                    if (scanLed != null) scanLed.blink();
                    // Arrays.copyOf gives the entity its own byte array, separate from the
                    // library's data. The string below is built from these bytes with the platform
                    // default charset.
                    byte[] originData = Arrays.copyOf(symbologyData.getBytes(), symbologyData.getBytes().length);
                    Log.v("hqs_coa", symbologyData.getBytes().length + "-----symbologyData.getBytes().length");
                    Log.v("hqs_coa", symbologyData.getCode() + "-----symbologyData.getCode()");
                    BarcodeEntity entity = new BarcodeEntity();
                    entity.setBarcodeByteData(originData);
                    entity.setBarcodeData(new String(originData, 0, originData.length));
                    entity.setDecodeTime(decodeTime);
                    entity.setBarcodeName(symbologyData.getName());
                    // 1 marks success, against -2 for missing data.
                    entity.setResultCode(1);
                    entity.setBarcodeSymbology(symbologyData.getCode());
                    scanCallbackListener.onDecodeComplete(entity);
                } else {
                    LogUtility.myLogDebug(TAG, "decode fail  symbologyData==null ");
                    // Sent when the library called back without a list, so the listener still gets
                    // exactly one result for the scan.
                    BarcodeEntity entity = new BarcodeEntity(-2, decodeTime);
                    scanCallbackListener.onDecodeComplete(entity);
                }
            } else {
                LogUtility.myLogDebug(TAG, "scanCallbackListener == null");
            }
        }
    }

}
