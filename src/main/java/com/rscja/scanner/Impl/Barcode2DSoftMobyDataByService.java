/*
 * Drives a barcode scan engine that runs in a separate Android service, reached through the
 * IBarcodeScanMobyData binder proxy. open binds the service, waits up to two seconds for
 * onServiceConnected to supply the proxy, then enables or initialises the engine and registers
 * iScanCallbackListener for results. Start and stop requests made off the main thread are posted
 * to mHandler, and the caller polls scanStatus or stopStatus for the answer. Results from the
 * service go to the same handler, which builds a BarcodeEntity, optionally merges several reads,
 * and passes it to the caller's IScanCallback. Most configuration methods forward to the proxy and
 * return false when it is absent or the remote call throws.
 */
package com.rscja.scanner.Impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.belnozo.iptech.evl.command.EvlProperty;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IMobyData;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanService;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.presenter.MobyDataBarcodeSwitch;
import com.rscja.scanner.presenter.MobyDataBarcodeSymbol;
import com.rscja.scanner.utils.BarcodeEntityUtils;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.FileUtils;
import com.rscja.scanservice.IScanCallbackListener;
import com.rscja.scanservice.mobydata.EvlPropertyInfo;
import com.rscja.scanservice.mobydata.IBarcodeScanMobyData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Barcode2DSoftMobyDataByService extends Barcode2DSoftBase implements IMobyData, ServiceConnection, IScanService {
    /**
     * Set by close after the engine is disabled; isOpen reads it to re-enable the engine the next
     * time the service reports the engine as open.
     */
    boolean isScanDisable = false;

    final int MSG_START_SCAN = 1;
    final int MSG_STOP_SCAN = 2;
    final int MSG_COMPLETE = 5;
    final int SUCCESS = 1;
    final int FAIL = 0;
    /**
     * Both use -1 to mean no answer yet; only the handler writes SUCCESS or FAIL, and singleScan
     * and stopScan poll these fields from the calling thread.
     */
    int scanStatus = -1;
    int stopStatus = -1;

    /**
     * Holds the distinct barcode strings gathered during one multiple-barcode scan; start clears
     * it before each new scan.
     */
    List<String> barcodeEntityList = new ArrayList<>();

    /**
     * Bound to the main looper, so start, stop and result handling all run on one thread and never
     * overlap on barcodeEntityList or the proxy.
     */
    Handler mHandler = new Handler(AppContext.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_SCAN:
                    Debug.logD(TAG, "handleMessage ==> MSG_START_SCAN!");
                    if (start()) {
                        scanStatus = SUCCESS;
                    } else {
                        scanStatus = FAIL;
                    }
                    break;
                case MSG_STOP_SCAN:
                    Debug.logD(TAG, "handleMessage ==> MSG_STOP_SCAN!");
                    // stopEx handles its own exceptions, so this branch always ends by reporting
                    // SUCCESS to the waiting stopScan.
                    stopStatus = -1;
                    stopEx();
                    stopStatus = SUCCESS;
                    break;
                case MSG_COMPLETE:
                    Debug.logD(TAG, "handleMessage ==> MSG_COMPLETE!");
                    // msg.obj is the result map that iScanCallbackListener forwards unchanged from
                    // the service.
                    BarcodeEntity barcodeEntity = BarcodeEntityUtils.builder((Map<String, String>) msg.obj);
                    if (MobyDataBarcodeSwitch.getInstance().isMultipleBarcodeMode()) {
                        Debug.logD(TAG, "多条码模式");
                        // The gathered strings are flushed when this read failed, when the list
                        // already holds the configured count, or when scanning has stopped. For
                        // example, with a count of 3, after three distinct reads the fourth result
                        // triggers the flush, and its own data is replaced by the joined string.
                        if (barcodeEntity.getResultCode() == 0 || barcodeEntityList.size() >= MobyDataBarcodeSwitch.getInstance().getMultipleBarcodeNumber() || !isScaning()) {
                            //解码失败、已达到条码数量或已停止扫描时，合并已收集的条码
                            StringBuilder sb = new StringBuilder();
                            // The Suffix setting is used only as a separator between barcodes, not
                            // after the last one. For example, ["A", "B"] with suffix "," gives
                            // "A,B".
                            String suffix = ManageSharedData.getInstance().getSettingParameter_String(AppContext.getContext(),"Suffix");
                            for (int i = 0; i < barcodeEntityList.size(); i++) {
                                sb.append(barcodeEntityList.get(i));
                                if (i != barcodeEntityList.size() -1){
                                    sb.append(suffix);
                                }
                            }
                            // With an empty list the entity keeps its own values, so a failed read
                            // is still reported as a failure. With data, the name is emptied and
                            // the symbology set to -1, which makes the symbol lookup below run on
                            // -1.
                            if (barcodeEntityList.size() > 0) {
                                barcodeEntity.setBarcodeData(sb.toString());
                                barcodeEntity.setBarcodeName("");
                                barcodeEntity.setBarcodeByteData(sb.toString().getBytes());
                                barcodeEntity.setBarcodeSymbology(-1);
                                barcodeEntity.setResultCode(1);
                            }
                            Debug.logD(TAG, "多条码模式扫描完成!  barcodeEntity.getResultCode()=" + barcodeEntity.getResultCode());
                        } else {
                            // This branch handles a successful read while still under the limit.
                            // The read is stored only if it is non-empty and new, and returning
                            // here skips the callback so the scan continues.
                            if (!TextUtils.isEmpty(barcodeEntity.getBarcodeData())
                                    && !barcodeEntityList.contains(barcodeEntity.getBarcodeData())) {
                                barcodeEntityList.add(barcodeEntity.getBarcodeData());
                            }
                            return;
                        }

                    }
                    // Reached in single mode or after a flush: the service is told to stop if this
                    // object still counts as scanning, so no further results follow the one being
                    // reported.
                    if (iBarcodeScanMobyData != null) {
                        try {
                            if (isScaning()) {
                                iBarcodeScanMobyData.stopScan();
                            }

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    // This unbraced if guards only the nested block, so symbology remapping
                    // happens only for successful reads whose name is missing. The new id is then
                    // used to look up the name.
                    if (barcodeEntity.getResultCode() == 1)
                        if (barcodeEntity.getBarcodeName() == null || barcodeEntity.getBarcodeName().isEmpty()) {
                            barcodeEntity.setBarcodeSymbology(MobyDataBarcodeSymbol.getInstance().getNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                            barcodeEntity.setBarcodeName(MobyDataBarcodeSymbol.getInstance().getBarcodeTypeByNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                        }
                    SystemClock.sleep(10);

                    // The base class records the result code before the caller's callback receives
                    // the entity.
                    completeScan(barcodeEntity.getResultCode());

                    if (iScanCallback != null) {
                        iScanCallback.onScanComplete(barcodeEntity);
                    } else {
                        Debug.logD(TAG, "iScanCallback == null!");
                    }

                    break;
            }
        }
    };
    /**
     * Stays null until onServiceConnected runs, and every remote call below checks it first.
     */
    IBarcodeScanMobyData iBarcodeScanMobyData = null;
    IScanCallback iScanCallback = null;

    @Override
    public boolean open(Context context) {
        // Binding is asynchronous, so the proxy appears only when onServiceConnected is delivered.
        // The loop polls every 20 ms and gives up after 2000 ms, after which the null check below
        // logs the failure and the method returns false.
        bindService(AppContext.getContext());
        if (iBarcodeScanMobyData == null) {
            Debug.logD(TAG, "绑定扫描接口服务 --- 开始 iBarcodeScanMobyData");
            long tagBegin = System.currentTimeMillis();
            while ((System.currentTimeMillis() - tagBegin < 2000) && iBarcodeScanMobyData == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }
        }

        Debug.logD(TAG, "open()");

        boolean openResult = false;
        try {
            if (iBarcodeScanMobyData != null) {
                // An engine the service already initialised only needs scanEnable. Otherwise the
                // two resource files must be handed over first, and if that fails the method
                // returns before the listener is registered.
                if (iBarcodeScanMobyData.isOpen()) {
                    Debug.logD(TAG, "扫描头已经初始化,启用扫描头!");
                    openResult = iBarcodeScanMobyData.scanEnable();
                } else {
                    Debug.logD(TAG, "扫描头没有初始化，打开扫描头!!!");
                    if (!setLowLevelResourcesToEVL("/sdcard/HalSector0.bin", "/sdcard/HalSector1.bin")) {
                        Debug.logD(TAG, "setLowLevelResourcesToEVL 失败!!!");
                        return false;
                    } else {
                        openResult = iBarcodeScanMobyData.open();
                    }
                }

                // The listener is registered on both paths so that service results reach mHandler,
                // even when openResult is false.
                iBarcodeScanMobyData.setScanCallback(iScanCallbackListener);

            } else {
                Debug.logE(TAG, "绑定扫描接口服务 --- 失败 iBarcodeScanMobyData == null");
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "open! ex=" + ex.toString());
        }

        Debug.logD(TAG, "open() openResult=" + openResult);
        return openResult;
    }

    String TAG = Barcode2DSoftMobyDataByService.class.getSimpleName();

    @Override
    public synchronized boolean close() {
        Debug.logD(TAG, "1111111111111  close()!");
        try {
            if (iBarcodeScanMobyData != null) {
                stopScan();
                Debug.logD(TAG, " SystemClock.sleep(300)");
                SystemClock.sleep(300);
                iBarcodeScanMobyData.scanDisable();
                isScanDisable = true;

            }

        } catch (Exception ex) {
            Debug.logD(TAG, "close! ex=" + ex.toString());
        }
        super.close();
        return true;
    }


    @Override
    public boolean singleScan() {
        Debug.logD(TAG, "3333333333");
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return start();

        } else {
            Debug.logD(TAG, "singleScan()");
            scanStatus = -1;
            mHandler.sendEmptyMessage(MSG_START_SCAN);
            for (int i = 0; i < 1000; i++) {
                SystemClock.sleep(1);
                if (scanStatus == FAIL) {
                    return false;

                } else if (scanStatus == SUCCESS) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Acts only while the base scanInfo is in the scanning state. It records the decode start
     * time, clears the multiple-barcode list, and returns the service's startScan result, or false
     * on any exception or missing proxy.
     */
    private boolean start() {
        boolean result = false;
        try {
            if (!scanInfo.isScaning()) {
                Debug.logD(TAG, "没有开始扫描 start()! scanInfo.isScaning()= false");

            } else {
                if (iBarcodeScanMobyData != null) {
                    scanInfo.setBeginDecodeTime(System.currentTimeMillis());
                    //多条码模式需要
                    barcodeEntityList.clear();
                    result = iBarcodeScanMobyData.startScan();
                    Debug.logD(TAG, "start! result=" + result);
                } else {
                    Debug.logD(TAG, "start! = false");
                }
            }

        } catch (Exception ex) {
            Debug.logD(TAG, "start! ex=" + ex.toString());
        }
        return result;

    }


    /**
     * 停止扫描
     */
    @Override
    public void stopScan() {
        Debug.logD(TAG, "1111111111111  stopScan()!");
        // Does nothing unless scanning. Off the main thread it posts MSG_STOP_SCAN and waits up to
        // about 1000 ms, returning silently on timeout.
        if (isScaning()) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                stopStatus = -1;
                mHandler.sendEmptyMessage(MSG_STOP_SCAN);
                for (int i = 0; i < 1000; i++) {
                    SystemClock.sleep(1);
                    if (stopStatus == FAIL) {
                        return;

                    } else if (stopStatus == SUCCESS) {
                        return;
                    }
                }

            } else {
                stopEx();
            }

        }
    }

    /**
     * The base-class stop runs before the remote stop. A remote failure is only logged, so the
     * local state is still updated.
     */
    private void stopEx() {
        Debug.logD(TAG, "停止扫描 stop()!");
        super.stopScan();

        try {
            if (iBarcodeScanMobyData != null) {
                iBarcodeScanMobyData.stopScan();
            }

        } catch (Exception ex) {
            Debug.logD(TAG, "stopScan! ex=" + ex.toString());
        }

    }

    @Override
    public void setScanCallBack(IScanCallback scanCallback) {
        this.iScanCallback = scanCallback;
    }

    /**
     * 扫描头是否可用，如已禁用则重新启用
     */
    @Override
    public boolean isOpen() {
        boolean isOpen = false;
        try {
            if (iBarcodeScanMobyData != null) {
                isOpen = iBarcodeScanMobyData.isOpen();
                Debug.logD(TAG, "isOpen()  result =" + isOpen + " isScanDisable=" + isScanDisable);
                if (isOpen && isScanDisable) {
                    Debug.logD(TAG, "扫描头已经初始化,启用扫描头!");
                    if (scanEnable()) {
                        isScanDisable = false;
                    }
                }
            }

        } catch (Exception ex) {
            Debug.logD(TAG, "isOpen! ex=" + ex.toString());
        }

        return isOpen;
    }

    /**
     * 设置扫描超时时间（0-10）
     */
    @Override
    public boolean setTimeOut(int second) {
        boolean result = false;
        try {
            if (second <= 10 && second >= 0) {
                if (iBarcodeScanMobyData != null) {
                    result = iBarcodeScanMobyData.setTimeOut(second);

                }
            }

        } catch (Exception ex) {
            Debug.logD(TAG, "isOpen! ex=" + ex.toString());
        }

        return result;
    }

    @Override
    public void initConfig() {
        Debug.logD(TAG, "设置超时!");
        setTimeOut(MobyDataBarcodeSwitch.getInstance().getTimeOut());
        Debug.logD(TAG, "设置aim!");
        setAIM(MobyDataBarcodeSwitch.getInstance().isAIM());
        Debug.logD(TAG, "设置多条码!");
        setBarcodeConfig(MobyDataBarcodeSwitch.getInstance().getMultipleBarcodeModeConfig());
        Debug.logD(TAG, "设置其他条码配置!");
        setBarcodeConfig(MobyDataBarcodeSwitch.getInstance().getBarcodeConfig());
        Debug.logD(TAG, "设置背光等级!");
        setIlluminationLevel(MobyDataBarcodeSwitch.getInstance().getIlluminationLevel());

    }

    /**
     * 绑定扫描服务
     */
    @Override
    public void bindService(Context context) {
        Debug.logD(TAG, "绑定扫描接口服务 bindService!");
        Intent intent = new Intent();
        intent.setAction("com.rscja.scanservice.MobyData_BARCODE_SCAN");
        intent.setPackage("com.rscja.scanservice");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbindService(Context context) {
        Debug.logD(TAG, "unbindService!");
        context.unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Debug.logD(TAG, "绑定服务成功!");
        try {
            iBarcodeScanMobyData = IBarcodeScanMobyData.Stub.asInterface(service);
            bindServiceSuccess(service);
        } catch (Exception ex) {
            Debug.logD(TAG, "获取霍尼扫描服务异常! ex=" + ex.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Debug.logD(TAG, "解除绑定服务成功!");

    }

    /**
     * 设置是否开启瞄准器
     *
     * @param enable 是否开启瞄准器
     */
    @Override
    public boolean setAIM(boolean enable) {
        Debug.logD(TAG, "setAIM! enable=" + enable);
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {
                result = iBarcodeScanMobyData.setAIM(enable);
            } catch (RemoteException e) {
                Debug.logD(TAG, "setAIM! ex=" + e.toString());
            }
        }

        return result;
    }

    @Override
    public boolean setPickListConfig(boolean enable) {
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {
                result = iBarcodeScanMobyData.setPickListConfig(enable);
            } catch (RemoteException e) {
                Debug.logD(TAG, "setPickListConfig! e=" + e.toString());
            }
        }

        return result;
    }

    /**
     * 设置是否开启辅助照明
     *
     * @param enable 是否开启照明
     */
    @Override
    public boolean setIllumination(boolean enable) {
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {
                result = iBarcodeScanMobyData.setIllumination(enable);
            } catch (RemoteException e) {
                Debug.logD(TAG, "setIllumination! e=" + e.toString());
            }
        }

        return result;
    }

    /**
     * 设置扫描头配置项
     *
     * @param listProps 配置列
     */
    @Override
    public boolean setBarcodeConfig(EvlProperty[] listProps) {
        Debug.logD(TAG, "setBarcodeConfig()");
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {
                if (listProps != null && listProps.length > 0) {
                    Debug.logD(TAG, "setBarcodeConfig! listProps=" + listProps.length);
                    EvlPropertyInfo[] listPropsP = new EvlPropertyInfo[listProps.length];
                    for (int i = 0; i < listPropsP.length; i++) {

                        EvlPropertyInfo info = new EvlPropertyInfo();
                        info.id = listProps[i].GetId();
                        info.intVal = listProps[i].GetIntVal();
                        info.instanceIndex = listProps[i].GetInstance();
                        info.stringVal = listProps[i].GetStringVal();
                        info.type = listProps[i].GetType();

                        listPropsP[i] = info;
                        Debug.logD(TAG, "setBarcodeConfig! " + listProps[i].toString());

                    }
                    result = iBarcodeScanMobyData.setBarcodeConfig(listPropsP);
                } else {
                    Debug.logD(TAG, "setPickListConfig! listProps == null");

                }

            } catch (RemoteException e) {
                Debug.logD(TAG, "setPickListConfig! e=" + e.toString());
            }
        }

        return result;
    }

    @Override
    public boolean getBarcodeConfig(EvlProperty[] listProps) {
        return false;
    }

    /**
     * 禁用扫描头
     */
    @Override
    public boolean scanDisable() {
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {
                result = iBarcodeScanMobyData.scanDisable();
            } catch (RemoteException e) {
                Debug.logD(TAG, "scanDisable! e=" + e.toString());
            }
        }

        return result;
    }

    /**
     * 启用扫描头
     */
    @Override
    public boolean scanEnable() {
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {
                result = iBarcodeScanMobyData.scanEnable();
            } catch (RemoteException e) {
                Debug.logD(TAG, "scanEnable! e=" + e.toString());
            }
        }

        return result;
    }

    /**
     * 设置底层资源文件，文件不存在时从assets复制
     */
    @Override
    public boolean setLowLevelResourcesToEVL(String filePathName, String filePathName_54_56) {
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {
                AssetManager assetManager = AppContext.getContext().getAssets();
                if (!new File(filePathName).exists()) {
                    Debug.logD(TAG, "准备copy文件=" + filePathName);
                    FileUtils.copyFile(assetManager.open("HalSector0.bin"), filePathName);
                }
                if (!new File(filePathName_54_56).exists()) {
                    Debug.logD(TAG, "准备copy文件=" + filePathName_54_56);
                    FileUtils.copyFile(assetManager.open("HalSector1.bin"), filePathName_54_56);
                }

                if (!new File(filePathName).exists()) {
                    Debug.logD(TAG, "set setLowLevelResourcesToEVL 失败  " + filePathName + "不存在");
                    return false;
                }

                if (!new File(filePathName_54_56).exists()) {
                    Debug.logD(TAG, "set setLowLevelResourcesToEVL 失败 " + filePathName_54_56 + "不存在");
                    return false;
                }

                Debug.logD(TAG, "setLowLevelResourcesToEVL path0=" + filePathName + "  path1=" + filePathName_54_56);
                if (iBarcodeScanMobyData.setLowLevelResourcesToEVL(filePathName, filePathName_54_56))
                    result = true;
            } catch (RemoteException e) {
                Debug.logD(TAG, "setLowLevelResourcesToEVL! e=" + e.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    /**
     * 获取扫描结果回调监听
     */
    IScanCallbackListener iScanCallbackListener = new IScanCallbackListener.Stub() {
        public void onScanComplete(int status, int barcodeTypeId,
                                   byte[] barcodeByteData, Map resultMap) throws RemoteException {
            Message m = new Message();
            m.what = MSG_COMPLETE;
            m.obj = resultMap;
            mHandler.sendMessage(m);

        }

    };

    @Override
    public String getBarcodeName(int barcodeTypeId) {
        String barcodeName = "";
        if (iBarcodeScanMobyData != null) {
            try {
                barcodeName = iBarcodeScanMobyData.getBarcodeName(barcodeTypeId);
            } catch (RemoteException e) {
                Debug.logD(TAG, "getBarcodeName! e=" + e.toString());
            }
        }

        return barcodeName;
    }

    @Override
    public boolean setBarcodeConfig2(EvlProperty property) {
        Debug.logD(TAG, "setBarcodeConfig2()");
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {

                EvlPropertyInfo info = new EvlPropertyInfo();
                info.id = property.GetId();
                info.intVal = property.GetIntVal();
                info.instanceIndex = property.GetInstance();
                info.stringVal = property.GetStringVal();
                info.type = property.GetType();
                Debug.logD(TAG, "setBarcodeConfig2! " + property.toString());
                result = iBarcodeScanMobyData.setBarcodeConfig2(info);


            } catch (RemoteException e) {
                Debug.logD(TAG, "setBarcodeConfig2! e=" + e.toString());
            }
        }

        return result;
    }

    @Override
    public boolean getBarcodeConfig(EvlProperty property) {
        Debug.logD(TAG, "getBarcodeConfig()");
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {

                EvlPropertyInfo info = new EvlPropertyInfo();
                info.id = property.GetId();
                info.intVal = property.GetIntVal();
                info.instanceIndex = property.GetInstance();
                info.stringVal = property.GetStringVal();
                info.type = property.GetType();
                Debug.logD(TAG, "setBarcodeConfig2! " + property.toString());
                result = iBarcodeScanMobyData.getBarcodeConfig(info);

                if (result) {
                    property.SetId(info.id);
                    property.SetInstance((short) info.instanceIndex);
                    property.SetIntVal(info.intVal);
                    property.SetStringVal(info.stringVal);
                }

            } catch (RemoteException e) {
                Debug.logD(TAG, "setBarcodeConfig2! e=" + e.toString());
            }
        }

        return result;
    }

    @Override
    public boolean setIlluminationLevel(int lightLevel) {
        boolean result = false;
        if (iBarcodeScanMobyData != null) {
            try {
                result = iBarcodeScanMobyData.setIlluminationLevel(lightLevel);
            } catch (RemoteException e) {
                Debug.logD(TAG, "setIlluminationLevel! ex=" + e.toString());
            }
        }

        return result;
    }

}
