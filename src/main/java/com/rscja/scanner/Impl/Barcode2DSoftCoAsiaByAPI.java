/*
 * Drives a camera-based 2D barcode decoder in-process through the DecoderLibrary API. open()
 * activates a license, obtains the shared decoder, registers this object for decode and timeout
 * callbacks, configures single-scan mode, torch, aimer, camera and no image saving, and then
 * starts the preview. singleScan() stamps the begin time in scanInfo and starts decoding. The
 * library later calls receivedDecodedData() or timeoutCallBack(), which turn the outcome into a
 * BarcodeEntity for the registered IScanCallback and call completeScan(). close() stops decoding
 * and the preview, closes the camera and frees the scan LED.
 */
package com.rscja.scanner.Impl;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.quatevia.barcode.DecodeEngine;
import com.quatevia.barcode.SaveMode;
import com.quatevia.barcode.SymbologyData;
import com.quatevia.barcode.camera.DecoderLibrary;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanCoAsia;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.scanner.presenter.CoAsiaBarcodeSymbol;
import com.rscja.scanner.presenter.IA400SBarcodeSwitch;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.utility.LogUtility;

import java.util.ArrayList;

public class Barcode2DSoftCoAsiaByAPI extends Barcode2DSoftBase implements IScanCoAsia, DecoderLibrary.DecoderLibraryCallBack,
        DecoderLibrary.DecodeLibraryTimeoutCallBack {

    /**
     * Cached decoder handle. It stays null until getDecoderLibrary() succeeds and is not cleared
     * by close(), so a later open() reuses the same object.
     */
    private DecoderLibrary mDecodeLibrary;
    /**
     * Set to true by the main-thread runnable once the decoder exists. The calling thread polls it
     * to know when to stop waiting.
     */
    boolean decoder_instance_flag=false;
    String TAG = "BarcodeCoAsiaByAPI";
    private IScanCallback iScanCallback = null;
    /**
     * Local open state. It is set only at the end of a successful open() and cleared in close().
     */
    private boolean isOpen = false;

    @Override
    public boolean open(Context context) {
        // Repeated calls report success without re-running activation, callback registration or
        // configuration.
        if (isOpen()) {
            LogUtility.myLogInfo(TAG, "api ---open() 扫描头已经打开!");
            return true;
        }
        Debug.logD(TAG,"open()!");
        Log.v("hqs",DecodeEngine.getAEVersion()+"----api---getAEVersion");
        Log.v("hqs",DecodeEngine.getDecodeLibVersion()+"----api---getDecodeLibVersion");
        Log.v("hqs",(Looper.myLooper() == Looper.getMainLooper())+"----main ui");
        // Activation runs before the decoder is fetched. The license text always comes from
        // ReadFile(), which never returns an empty string.
        activateLicense(context);//激活扫描头

        // getDecoderLibrary() may return null if creation failed or timed out, and open() then
        // reports failure.
        if (getDecoderLibrary() == null) {
            return false;
        }
        // Both callbacks are registered before the preview starts, so results and timeouts from
        // this session reach this object.
        getDecoderLibrary().setCallback(this);
        getDecoderLibrary().setTimeoutCallback(this);
        initConfig(getDecoderLibrary());
        Debug.logD(TAG,"startCameraPreview()");
        getDecoderLibrary().startCameraPreview();
        isOpen=true;
        ScanLedManage.getInstance().getScanLed().init(context);
        return true;
    }



    @Override
    public boolean close() {
        // The base class close runs first. Both helpers ignore a null decoder, and the method
        // returns true on every path. Calling getDecoderLibrary() here tries to create the decoder
        // if none exists yet.
        super.close();
        stopScanning(getDecoderLibrary());
        closeCamera(getDecoderLibrary());
        LogUtility.myLogInfo(TAG, "mDecodeLibrary.closeSharedObject()");
        isOpen=false;
        ScanLedManage.getInstance().getScanLed().free();

        return true;
    }

    @Override
    public boolean singleScan() {
        Debug.logD(TAG, "singleScan()");
        // The stamp is taken before the null check. receivedDecodedData() measures decode time
        // from this moment.
        scanInfo.setBeginDecodeTime(System.currentTimeMillis());
        DecoderLibrary decoderLibrary = getDecoderLibrary();
        if (decoderLibrary == null) {
            return false;
        }
        // Decoding is asynchronous and the outcome arrives through the library callbacks. True
        // only means the request was issued.
        decoderLibrary.startDecoding();
        return true;
    }

    @Override
    public void stopScan() {
        Debug.logD(TAG, "stopScan()");
        super.stopScan();
        stopScanning(getDecoderLibrary());
    }

    @Override
    public void setScanCallBack(IScanCallback iScanCallback) {
        this.iScanCallback = iScanCallback;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public boolean setTimeOut(int timeOut) {
        Debug.logI(TAG, "超时时间 outTime=" + timeOut);
        // Only 0 to 10 seconds are accepted; any other value is neither stored nor applied. The
        // value is saved in seconds under ScanTimeOut and passed to the decoder in milliseconds,
        // so 5 becomes 5000.
        if (timeOut <= 10 && timeOut >= 0) {
            ManageSharedData.getInstance().setSettingParameter_Int(AppContext.getContext(), "ScanTimeOut", (timeOut));
            DecoderLibrary decoderLibrary = getDecoderLibrary();
            if (decoderLibrary != null)
                decoderLibrary.setTimeout(timeOut * 1000);// 修改超时时间
        }
        // False is returned even when the timeout was stored and applied.
        return false;
    }

    @Override
    public boolean setCodeTypeOnAndOff(String codeTypeName, int onOff) {
        // Goes straight to the static DecodeEngine, so it works without a decoder instance.
        return DecodeEngine.setCodeTypeOnAndOff(codeTypeName, onOff);
    }

    /**
     * Separate from the private overload that sets the hardware options. This one reloads the
     * symbology list and reapplies the saved timeout.
     */
    @Override
    public void initConfig() {
        IA400SBarcodeSwitch.getInstance().prepareBarCodeList(AppContext.getContext(),true);
        int time = ManageSharedData.getInstance().getSettingParameter_Int(AppContext.getContext(), "ScanTimeOut");
        // A negative stored value becomes 10 seconds, the top of the range that setTimeOut()
        // accepts.
        if (time < 0)
            time = 10;
        Debug.logI(TAG, "超时时间 time=" + time);
        setTimeOut(time);
    }

    @Override
    public void receivedDecodedData(ArrayList<SymbologyData> arrayList) {
        Debug.logD(TAG,"receivedDecodedData()");
        // Elapsed milliseconds since singleScan() stamped scanInfo. The value is later narrowed to
        // int for the entity.
        long totalTime=System.currentTimeMillis() - scanInfo.getBeginDecodeTime();
        SymbologyData symbologyData=null;
        if(arrayList!=null)
            symbologyData=arrayList.get(0);
        if (symbologyData != null) {
            // completeScan() runs before the callback, and it runs even when no callback is
            // registered.
            completeScan(1);
            if (null != iScanCallback) {//解码成功
                CoAsiaBarcodeSymbol coAsiaBarcodeSymbol = CoAsiaBarcodeSymbol.getInstance();
                BarcodeEntity barcodeEntity=new BarcodeEntity();
                barcodeEntity.setResultCode(1);// 正确码   1
                // The library's symbology name is mapped to a code id and then to this program's
                // symbol id. The name given to callers is derived back from that id rather than
                // copied from the library.
                barcodeEntity.setBarcodeSymbology(coAsiaBarcodeSymbol.getNewSymbolId(coAsiaBarcodeSymbol.getCodeIdId(symbologyData.getName())));// 条码类型
                barcodeEntity.setBarcodeByteData(symbologyData.getBytes());// 条码数据的byte[]
                barcodeEntity.setBarcodeName(coAsiaBarcodeSymbol.getBarcodeTypeByNewSymbolId(barcodeEntity.getBarcodeSymbology()));// 条码类型名称
                // new String(byte[]) decodes with the platform default charset.
                barcodeEntity.setBarcodeData(new String(symbologyData.getBytes()));// 条码返回的数据字符串
                barcodeEntity.setDecodeTime((int)totalTime);// 解码时间
                iScanCallback.onScanComplete(barcodeEntity);
                // The LED blinks only for a successful read that had a callback to receive it.
                ScanLedManage.getInstance().getScanLed().blink();
            }

        }else{
            // A null list or a null first entry is reported as a failure with result code -2 and
            // symbology -1.
            completeScan(-2);
            if (iScanCallback != null) {//解码失败
                BarcodeEntity barcodeEntity = new BarcodeEntity(-2, -1);
                iScanCallback.onScanComplete(barcodeEntity);
            }
        }
    }

    /**
     * Sends the same failure entity as a failed decode. Unlike receivedDecodedData(), it calls
     * completeScan(-2) after the callback.
     */
    @Override
    public void timeoutCallBack() {
        Debug.logD(TAG,"timeoutCallBack()");
        if (iScanCallback != null) {
            BarcodeEntity barcodeEntity = new BarcodeEntity(-2, -1);
            iScanCallback.onScanComplete(barcodeEntity);
        }
        completeScan(-2);
    }
    /**
     * 获取扫描头， 线程单例
     */
    public DecoderLibrary getDecoderLibrary() {

        // Off the main thread, creation is posted to the main looper and this thread polls up to
        // 50 times at 100 ms, about 5 seconds. If the flag is still false after that, the current
        // field value is returned, possibly null, and open() treats null as failure. On the main
        // thread, creation runs inline, because a posted task could not run while that same thread
        // sleeps.
        if (mDecodeLibrary == null) {
            Log.v("hqs",(Looper.myLooper() == Looper.getMainLooper())+"----222main ui");
            if (Looper.getMainLooper() != Looper.myLooper()) {
                Log.v("hqs",(Looper.myLooper() == Looper.getMainLooper())+"----333main ui");
                // Resetting the flag before posting keeps a true value left from an earlier call
                // from ending the wait at once.
                decoder_instance_flag=false;
                // 解码对象需在主线程创建，当前线程轮询等待
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            Debug.logD(TAG,"获取解码对象 DecoderLibrary");
                            // If this throws, the flag stays false and the waiting thread runs
                            // through all 50 polls.
                            mDecodeLibrary = DecoderLibrary.sharedObject(AppContext.getContext(),"camera1");
                            Debug.logD(TAG," DecoderLibrary.sharedObject(AppContext.getContext())    flag=true");
                            decoder_instance_flag=true;
                        } catch (Exception ex) {
                            Debug.logE(TAG, "handler ==> getDecoderLibrary ex=" + ex.toString());
                        }

                    }
                });

                for (int k=0;k<50;k++){
                    if (decoder_instance_flag) {
                        Debug.logD(TAG,"获取解码对象DecoderLibrary完成()");
                        break;
                    } else{
                        Debug.logD(TAG,"getDecoderLibrary () k="+k);
                        SystemClock.sleep(100);
                    }
                }
            } else {

                try {
                    Debug.logD(TAG,"DecoderLibrary.sharedObject()");
                    mDecodeLibrary = DecoderLibrary.sharedObject(AppContext.getContext(),"camera1");
                } catch (Exception ex) {
                    Debug.logE(TAG, "getDecoderLibrary ex=" + ex.toString());
                }
            }

        }

        // Library logging is turned off on every call that has a decoder.
        if (mDecodeLibrary != null)
            mDecodeLibrary.setLogMode(false);
        return mDecodeLibrary;
    }

    /**
     * activate license
     */

    public void activateLicense(Context context) {
        String mLicense = Barcode2DSoftCoAsiaByService.ReadFile();
        Debug.logD(TAG, "license=" + mLicense);
        if (mLicense != null && mLicense.length() > 0) {
            Debug.logD(TAG, "init 激活扫描头=" + mLicense);
            DecodeEngine.init(context, mLicense);
        }
    }
    /**
     * 程序的配置初始化， 所有扫描代码都在此方法设置。
     */
    private void initConfig(DecoderLibrary mDecodeLibrary) {
        Debug.logD(TAG,"initConfig");
        mDecodeLibrary.setVibrator(false);
        mDecodeLibrary.setSingleScan(); // 设置成单次解码模式。 AutoSleepDecoding或者Continue模式要注掉此方法
        mDecodeLibrary.setTorch(true);
        mDecodeLibrary.setAimer(true);
        settingCamera(mDecodeLibrary);
        // Position 0 maps to SaveMode.NOTSAVE, so no images are kept.
        savaImg(0,mDecodeLibrary);
    }
    // 根据配置信息进行保存
    private void savaImg(int position,DecoderLibrary mDecodeLibrary) {

        // Positions 0 to 4 each select one save mode. Any other value leaves the current mode
        // untouched.
        if (position == 0) {
            mDecodeLibrary.setSaveMode(SaveMode.NOTSAVE);
        } else if (position == 1) {
            mDecodeLibrary.setSaveMode(SaveMode.SAVEPREVIEWLASTBMP);
        } else if (position == 2) {
            mDecodeLibrary.setSaveMode(SaveMode.SAVEDECODESUCCESSLASTBMP);
        } else if (position == 3) {
            mDecodeLibrary.setSaveMode(SaveMode.SAVEPREVIEWALLBMP);
        } else if (position == 4) {
            mDecodeLibrary.setSaveMode(SaveMode.SAVEDECODESUCCESSALLBMP);
        }
    }

    private void settingCamera(DecoderLibrary mDecodeLibrary) {
        int CameraID = 0;
        // The highest camera index up to 2 is chosen. Three or more cameras select Camera2,
        // exactly two select Camera1, and one or none select Camera0.
        int num = Camera.getNumberOfCameras();
        if (num > 2)
            CameraID = 2;// 2 摄像头
        else if (num > 1)
            CameraID = 1;// 1 摄像头
        else
            CameraID = 0;// 0 摄像头
        Debug.logD(TAG, "CameraID =" + CameraID);
        if (CameraID == 0) {
            mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.Camera0);
        } else if (CameraID == 1) {
            mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.Camera1);
        } else if (CameraID == 2) {
            mDecodeLibrary.setCameraType(DecoderLibrary.CameraType.Camera2);
        }
    }
    // 单次停止
    void stopScanning(DecoderLibrary mDecodeLibrary) {
        // Null-safe, so close() and stopScan() can call it before any decoder exists.
        if (mDecodeLibrary == null)
            return;
        mDecodeLibrary.stopDecoding();
    }

    public void closeCamera(DecoderLibrary mDecodeLibrary) {

        if (mDecodeLibrary == null)
            return;
        // Teardown runs in the reverse order of open(): decoding first, then the preview, then the
        // camera itself.
        mDecodeLibrary.stopDecoding();

        mDecodeLibrary.stopCameraPreview();

        mDecodeLibrary.closeCamera();

    }
}
