/*
 * Drives a barcode scanner that runs in a separate Android service, reached over a bound AIDL
 * interface, and turns its decode callbacks into BarcodeEntity results for the app's
 * IScanCallback. open binds the service, waits for the connection, opens the remote scanner and
 * registers the decode listener; most later calls do nothing and return false or 0 while no proxy
 * exists. Each decode goes through the listener: it builds the entity, may strip a three-byte AIM
 * prefix, and calls completeScan, which either schedules the next scan in continuous mode or ends
 * the scan. Whether the prefix is stripped depends on isEnableAIMCode, which setParameter keeps in
 * step with writes to parameter 45, driven by settings, XML parameters and the GS1 observer.
 */
package com.rscja.scanner.Impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppConfig;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanChainWay;
import com.rscja.scanner.Interface.IScanService;
import com.rscja.scanner.observer.GS1Observable;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.presenter.MotoBarcode;
import com.rscja.scanner.utils.BarcodeEntityUtils;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.MOTOParametersXMLUtils;
import com.rscja.scanservice.IBarcodeScanCW;
import com.rscja.scanservice.IScanCallbackListener;
import com.rscja.utility.StringUtility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * 通过Service的模式连接扫描服务
 */
public class Barcode2DSoftChainwayByService extends Barcode2DSoftBase implements IScanChainWay, ServiceConnection, IScanService {
    private String TAG = "2DCWByService";

    /**
     * Remote scanner proxy; null until onServiceConnected runs, and every remote call below is
     * guarded by a null check on it.
     */
    private IBarcodeScanCW scanCW = null;
    private IScanCallback iScanCallback = null;
    /**
     * Pseudo parameter number that setParameter routes to setFastMode instead of sending it to the
     * service.
     */
    private final int FAST_MODE = -1000;
    /**
     * Set by the non-zebra branch of continuousScan so that the next startScan puts parameters
     * 8610 and 8611 back to 0.
     */
    private boolean continuousScanFlag = false;
    /**
     * True while continuous mode 2 runs through the service's hands-free scanning; completeScan
     * then stops hands-free instead of rescheduling.
     */
    private boolean isContinuousZebraMode = false;
    /**
     * Mirrors the last successful write of parameter 45 (1 sets it, 0 clears it); while set,
     * decoded data loses its first three bytes.
     */
    private boolean isEnableAIMCode = false;

    /**
     * AIM code
     */

    private Gs1Observer gs1Observer = new Gs1Observer();

    public Barcode2DSoftChainwayByService() {

    }

    @Override
    public boolean open(Context context) {

        boolean isOpen = false;
        try {
            // Binding is asynchronous, so the proxy is usually still null here and the loop below
            // polls for it.
            bindService(AppContext.getContext());
            if (scanCW == null) {
                Debug.logD(TAG, "绑定扫描接口服务 --- 开始 scanCW");
                long startMime = System.currentTimeMillis();
                long timeOut = 2000;
                // Polls every 20 ms for up to 2000 ms and stops early once the connection flag is
                // set or the proxy is assigned; on timeout open returns false.
                while (System.currentTimeMillis() - startMime < timeOut && !mBindServiceSuccess && scanCW == null) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (scanCW != null) {
                isOpen = scanCW.open();
                // The listener is registered only after a successful bind, so decode results reach
                // this object only when the proxy exists.
                scanCW.setScanCallback(iScanCallbackListener);
            } else {
                Debug.logE(TAG, "绑定扫描接口服务 --- 失败 scanCW == null");
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "open! ex=" + ex.toString());
        }
        // Registered even when binding failed, so later GS1 changes still call setParameter, which
        // then returns false.
        GS1Observable.getInstance().addObserver(gs1Observer);
        return isOpen;
    }


    @Override
    public void startScan() {
        try {
            if (continuousScanFlag) {
                continuousScanFlag = false;
                // Each parameter is read before it is written, so the remote write happens only
                // when the value is not already 0.
                if (scanCW.getNumParameter(8610) != 0) {
                    Debug.logI(TAG, "<<<<<<单次扫描设置慢速模式 8610 ==0 >>>>>");
                    scanCW.setParameter(8610, 0);
                } else {
                    Debug.logI(TAG, "<<<<<<单次扫描8610已经等于0>>>>>>");
                }
                if (scanCW.getNumParameter(8611) != 0) {
                    Debug.logI(TAG, "<<<<<<单次扫描设置 8611 ==0 >>>>>");
                    scanCW.setParameter(8611, 0);
                } else {
                    Debug.logI(TAG, "<<<<<<单次扫描8611已经等于0>>>>>>");
                }
            }
            // With ScanOnRelease set and the continuous setting off, pressing the key only
            // announces the scan and writes 14 to parameter 138; the decode starts in
            // releaseScanKey.
            if (ManageSharedData.getInstance().getSettingParameter_Boolean(AppContext.getContext(), "ScanOnRelease")) {
                if (!ManageSharedData.getInstance().getContinuous(AppContext.getContext())) {
                    AppContext.beginScanBroadcast();
                    setParameter(138, 14);
                }
            } else {
                super.startScan();
            }

        } catch (Exception ex) {

        }
    }


    @Override
    public void releaseScanKey() {
        // Ignored while a scan is running, so a release during a decode does not start a second
        // one.
        if (!scanInfo.isScaning()) {
            Debug.logI(TAG, "releaseScanKey开始扫描-->");
            if (ManageSharedData.getInstance().getSettingParameter_Boolean(AppContext.getContext(), "ScanOnRelease")) {
                if (!ManageSharedData.getInstance().getContinuous(AppContext.getContext())) {
                    scanInfo.setScaning(true);
                    // Parameter 138 goes back to 0 before singleScan, undoing the 14 written by
                    // startScan on key press.
                    setParameter(138, 0);
                    singleScan();
                }
            }
        } else {
            Debug.logI(TAG, "还在扫描中releaseScanKey不执行扫描");
        }
    }

    @Override
    public boolean close() {
        // The base class is closed first; a true result needs both a proxy and a remote close that
        // does not throw.
        super.close();
        try {
            if (scanCW != null) {
                stopScan();
                scanCW.close();
                return true;
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "close! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public void continuousScan() {
        // Does nothing while a scan is running, so a second request cannot restart the counters.
        if (!isScaning()) {
            try {
                // The total is reset here because completeScan reads a total of 1 to detect the
                // first result of this session.
                scanInfo.resetScanTotal();
                // Mode 2 hands the loop to the service's hands-free scanning; any other value
                // keeps the loop in completeScan, with 8610 and 8611 set to 1 until startScan
                // restores them.
                if (ManageSharedData.getInstance().getSettingParameter_Int(AppContext.getContext(), "BarcodeContinuousScanMode") == 2) {
                    Debug.logI(TAG, "连续扫描-模式二 准备执行 barcode.startHandsFree()");
                    isContinuousZebraMode = true;
                    startHandsFree();
                } else {
                    isContinuousZebraMode = false;
                    if (scanCW.getNumParameter(8610) != 1) {
                        Debug.logI(TAG, "<<<<<<连续扫描设置快速模式8610=1");
                        scanCW.setParameter(8610, 1);
                    }
                    if (scanCW.getNumParameter(8611) != 1) {
                        Debug.logI(TAG, "<<<<<<连续扫描设置快速模式, 当前 8611=1");
                        scanCW.setParameter(8611, 1);
                    }
                    continuousScanFlag = true;
                }
                super.continuousScan();
            } catch (Exception ex) {
                Debug.logI(TAG, "continuousScan ex=" + ex.toString());
            }

        }
    }

    @Override
    public boolean singleScan() {
        try {
            if (scanCW != null) {
                // The start time is kept so the listener can work out the decode time when the
                // service sends no result map.
                scanInfo.setBeginDecodeTime(System.currentTimeMillis());
                boolean startScan = scanCW.startScan();
                Debug.logD(TAG, "singleScan! result=" + startScan);
                return startScan;
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "startScan! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public void stopScan() {
        // Base state is cleared before the remote stop, so local scan state resets even when the
        // remote call fails.
        super.stopScan();
        try {
            if (scanCW != null) {
                scanCW.stopScan();
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "stopScan! ex=" + ex.toString());
        }
    }

    @Override
    public void setScanCallBack(IScanCallback iScanCallback) {
        this.iScanCallback = iScanCallback;
    }

    @Override
    public boolean isOpen() {
        try {
            if (scanCW != null) {
                return scanCW.isOpen();
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "isOpen! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public boolean setTimeOut(int timeOut) {
        // Clamps to 500 to 9900 ms, then stores tenths of a second; for example 3000 becomes 30,
        // 12000 becomes 99 and 250 becomes 5.
        if (timeOut > 9900) {
            timeOut = 9900;
        } else if (timeOut < 500) {
            timeOut = 500;
        }
        timeOut = timeOut / 100;
        AppConfig.getAppConfig(AppContext.getContext()).saveBarcodeSettings(0, 4, timeOut, false);
        // The clamped and scaled value is also saved in AppConfig, then written to parameter 136.
        return setParameter(136, timeOut);
    }

    /**
     * @brief 根据AppConfig中存储的数据完成初始化设置
     */
    @Override
    public void initConfig() {
        /**
         * 初始化配置文件
         */
        for (int i = 0; i < AppConfig.getAppConfig(AppContext.getContext()).getIds().size(); i++) {

            // Each AppConfig entry holds an array of parameter ids, and getPreferencesSettings(i,
            // j) gives the stored value for the j-th id of the i-th entry.
            String[] id_arrays = (String[]) AppConfig.getAppConfig(AppContext.getContext()).getIds().get(i);
            for (int j = 0; j < id_arrays.length; j++) {
                int prefsValues = AppConfig.getAppConfig(AppContext.getContext()).getPreferencesSettings(i, j);
                int id = StringUtility.string2Int(id_arrays[j], -1);
                // Skipped when no value is stored or the id text is not a number, both given as
                // -1; for example id "abc" gives -1 and is not sent.
                if (prefsValues != -1 && id != -1) {
                    setParameter(id, prefsValues);
                }
            }
        }

        /**
         * 根据 XML参数 进行初始化设置
         */
        List<HashMap<String, String>> parameters = MOTOParametersXMLUtils.getMotoParmeter();
        // XML parameters are written after the AppConfig ones, so for an id present in both, the
        // XML value is written last.
        for (int i = 0; i < parameters.size(); i++) {
            HashMap<String, String> map = parameters.get(i);
            String strNum = map.get("paramNum");
            String strValues = map.get("paramVal");
            if (!TextUtils.isEmpty(strNum) && !TextUtils.isEmpty(strValues)) {
                if (StringUtility.isNum(strNum) && StringUtility.isNum(strValues)) {
                    int paramNum = Integer.parseInt(strNum);
                    int paramVal = Integer.parseInt(strValues);
                    // Only non-negative pairs are sent; for example paramNum "45" with paramVal
                    // "-1" is logged and skipped.
                    if (paramVal >= 0 && paramNum >= 0) {
                        if (Debug.DEBUG) {
                            Debug.logI(TAG, "---initConfig moto参数设置-strNum=" + strNum + ",  strValues=" + strValues);
                        }
                        setParameter(paramNum, paramVal);
                    } else {
                        if (Debug.DEBUG) {
                            Debug.logI(TAG, "---initConfig moto参数小于0---strNum=" + strNum + ",  strValues=" + strValues);
                        }
                    }
                } else {
                    if (Debug.DEBUG) {
                        Debug.logI(TAG, "----initConfig moto参数不是数字---strNum=" + strNum + ",  strValues=" + strValues);
                    }
                }
            } else {
                if (Debug.DEBUG) {
                    Debug.logI(TAG, "----initConfig moto参数位空---strNum=" + strNum + ",  strValues=" + strValues);
                }
            }
        }

        // 初始化设置去除组分隔符
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(AppContext.getContext(), "RemoveGroupSeparator")) {
            // A successful write of 1 to parameter 45 also sets isEnableAIMCode through
            // setAIMCode, so the prefix is stripped from the first decode onward.
            if (setParameter(45, 1)) {
                if (Debug.DEBUG) {
                    Debug.logI(TAG, "set AIMCode success!");
                }
            }
        }
    }


    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; open's wait loop watches it.
     */
    private boolean mBindServiceSuccess = false;

    @Override
    public synchronized void bindService(Context context) {
        Debug.logD(TAG, "绑定扫描接口服务 bindService!");
        Intent intent = new Intent();
        // The intent names both action and package, so it resolves only to the scan service
        // package; BIND_AUTO_CREATE starts the service if it is not running.
        intent.setAction("com.rscja.scanservice.BARCODE_SCAN");
        intent.setPackage("com.rscja.scanservice");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);

    }

    @Override
    public synchronized void unbindService(Context context) {
        Debug.logD(TAG, "unbindService!");
        context.unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Debug.logD(TAG, "绑定服务成功!");
        try {
            // The old proxy is dropped before the new binder is wrapped, so a reconnect always
            // uses the current binder.
            scanCW = null;
            scanCW = IBarcodeScanCW.Stub.asInterface(service);
            // The flag is set before bindServiceSuccess runs, so open's wait loop can end even if
            // that call throws.
            mBindServiceSuccess = true;
            bindServiceSuccess(service);   //初始化
        } catch (Exception ex) {
            Debug.logD(TAG, "获取CW扫描服务异常! ex=" + ex.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the connection flag is cleared here; the proxy field is not changed.
        mBindServiceSuccess = false;
        Debug.logD(TAG, "解除绑定服务成功!");
    }


    @Override
    public boolean setParameter(int paramNum, int paramVal) {

        Debug.logD(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramVal);
        if (scanCW != null) {
            try {
                // FAST_MODE never reaches the service; setFastMode decides the result.
                if (paramNum == FAST_MODE) {
                    return setFastMode(paramVal != 0);
                } else {
                    boolean result = scanCW.setParameter(paramNum, paramVal);
                    Debug.logD(TAG, "setParameter! result=" + result);
                    // Only a write the service accepted updates the local AIM state, so a rejected
                    // write of 45 leaves isEnableAIMCode unchanged.
                    if (result){
                        setAIMCode(paramNum,paramVal);
                    }
                    return result;
                }
            } catch (RemoteException ex) {
                Debug.logD(TAG, "setParameter! ex=" + ex.toString());
            }
        }
        return false;
    }

    @Override
    public int getNumParameter(int paramNum) {
        // Returns 0 both when unbound and when the remote call fails, so callers cannot tell those
        // cases from a real value of 0.
        if (scanCW != null) {
            try {
                int result = scanCW.getNumParameter(paramNum);
                return result;
            } catch (RemoteException ex) {
                Debug.logD(TAG, "getNumParameter! ex=" + ex.toString());
            }
        }
        return 0;
    }


    public boolean stopHandsFree() {
        if (scanCW != null) {
            try {
                return scanCW.stopHandsFree();
            } catch (RemoteException ex) {
                Debug.logD(TAG, "stopHandsFree! ex=" + ex.toString());
            }
        }
        return false;
    }

    public boolean startHandsFree() {
        if (scanCW != null) {
            try {
                return scanCW.startHandsFree();
            } catch (RemoteException ex) {
                Debug.logD(TAG, "startHandsFree! ex=" + ex.toString());
            }
        }
        return false;
    }

    /**
     * Receives decode results from the service and passes them to the app callback once
     * completeScan has updated the scan state.
     */
    IScanCallbackListener iScanCallbackListener = new IScanCallbackListener.Stub() {
        @Override
        public void onScanComplete(int i, int i1, byte[] bytes, Map map) throws RemoteException {

            if (Debug.DEBUG) {
                Debug.logD(TAG, "onScanComplete symbology=" + i + " length=" + i1 + "  map=" + map);
            }
            BarcodeEntity barcodeEntity = null;
            // A non-empty map from the service builds the entity from its fields; otherwise it is
            // built from symbology, length and bytes, with elapsed time measured from singleScan.
            if (map != null && !map.isEmpty()) {
                if (Debug.DEBUG) Debug.logD(TAG, "onScanComplete map.size=" + map.size());
                barcodeEntity = BarcodeEntityUtils.builder(map);
            } else {
                barcodeEntity = BarcodeEntityUtils.builder(i, i1, bytes, (int) (System.currentTimeMillis() - scanInfo.getBeginDecodeTime()));
            }

            // Name lookup and prefix handling run only for result code 1, the same code
            // completeScan counts as a successful decode.
            if (barcodeEntity.getResultCode() == 1) {
                if (barcodeEntity.getBarcodeName() == null || barcodeEntity.getBarcodeName().isEmpty()) {
                    int symbologyId = barcodeEntity.getBarcodeSymbology();

                    // When the service gives no name, the symbology id is mapped to a new id and
                    // the name is looked up from that new id.
                    symbologyId = MotoBarcode.getInstance().getNewSymbolId(symbologyId);
                    String symbolName = MotoBarcode.getInstance().getBarcodeTypeByNewSymbolId(symbologyId);
                    barcodeEntity.setBarcodeSymbology(symbologyId);
                    barcodeEntity.setBarcodeName(symbolName);
                }

                // 处理去除组分隔符的逻辑
                if (isEnableAIMCode) {
                    // 以 ]d2 开头的 DataMatrix 标记为 GS1_DATAMATRIX
                    if (barcodeEntity.getBarcodeSymbology() == 43 && barcodeEntity.getBarcodeData().startsWith("]d2")) {
                        barcodeEntity.setBarcodeSymbology(10001);
                        barcodeEntity.setBarcodeName("GS1_DATAMATRIX");
                    }
                    // The three-byte prefix is kept on the entity only when the XML parameters
                    // turn on parameter 45 themselves, not when it was turned on for group
                    // separator removal.
                    if (isUserEnableAIMCode()) {
                        barcodeEntity.setPrefix(Arrays.copyOfRange(barcodeEntity.getBarcodeByteData(), 0, 3));
                    }
                    // The first three bytes are always cut from the data while AIM mode is on; for
                    // example "]d2" followed by 0104 leaves 0104 in both byte and string data.
                    byte[] datas = Arrays.copyOfRange(barcodeEntity.getBarcodeByteData(), 3, barcodeEntity.getBarcodeByteData().length);
                    barcodeEntity.setBarcodeByteData(datas);
                    barcodeEntity.setBarcodeData(new String(datas));
                }
            }

            // Scan state is updated before the app callback runs, so a scan can already be
            // scheduled or ended when the app sees the result.
            completeScan(barcodeEntity.getResultCode());
            if (iScanCallback != null) {
                iScanCallback.onScanComplete(barcodeEntity);
            } else {
                Debug.logD(TAG, "iScanCallback == null!");
            }
        }
    };

    @Override
    public void completeScan(int state) {
        // Every result counts toward the total, while only state 1 moves the last-success time
        // used by both timeout checks.
        scanInfo.scanTotalAdd();
        if (state == 1) {
            scanInfo.setLastDecodeSuccessTime(System.currentTimeMillis());
        }
        scanInfo.setCompleteScanTime(System.currentTimeMillis());
        if (isContinuousZebraMode) {
            Debug.logD(TAG, "completeScan()! 连续扫描斑马模式!");
            // The timeout setting is in seconds; with 10 the hands-free scan stops once 10000 ms
            // pass without a successful decode, or at once when continuous scanning is off.
            boolean timeOut = (System.currentTimeMillis() - scanInfo.getLastDecodeSuccessTime()) > (ManageSharedData.getInstance().getContinuousTimeOut(AppContext.getContext()) * 1000);
            if (!scanInfo.isContinuousScan() || timeOut) {
                Debug.logD(TAG, "completeScan()! 停止斑马连续扫描模式 stopHandsFree()");
                stopHandsFree();
            }
        } else {
            if (scanInfo.isContinuousScan()) {
                //扫描计数为1次时将8611设为0
                if (scanInfo.getScanTotal() == 1) {
                    try {
                        if (scanCW.getNumParameter(8611) != 0) {
                            Debug.logI(TAG, "<<<<<<连续扫描设置快速模式 8611 0>>>>>");
                            scanCW.setParameter(8611, 0);

                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // The timeout counts from the last successful decode, not from the session start,
                // so each success extends the session.
                long timeOut = ManageSharedData.getInstance().getContinuousTimeOut(AppContext.getContext()) * 1000;
                boolean isTimeOut = (System.currentTimeMillis() - scanInfo.getLastDecodeSuccessTime()) > timeOut;
                if (isScaning() && !isTimeOut) {
                    //继续扫描
                    int intervalTime = ManageSharedData.getInstance().getContinuousIntervalTime(AppContext.getContext());
                    Debug.logD(TAG, "completeScan()! 扫描完成,当前是连续扫描模式,准备下一次扫描! intervalTime=" + intervalTime);
                    // A positive interval schedules the next scan on the executor; 0 or less
                    // starts it at once on the current thread.
                    if (intervalTime > 0) {
                        executors.schedule(new ContinuousScanRunnable(), intervalTime, TimeUnit.MILLISECONDS);
                    } else {
                        singleScan();
                    }
                } else {
                    //超时
                    if (isTimeOut) {
                        Debug.logD(TAG, "completeScan()! 连续扫描超时! timeOut=" + timeOut);
                    }
                    Debug.logD(TAG, "completeScan()! 连续扫描结束");
                    // Clearing the scan flag and sending the end broadcast also end the session
                    // for any result that came after stopScan.
                    scanInfo.setScaning(false);
                    AppContext.endScanBroadcast();
                }
            } else {
                Debug.logD(TAG, "completeScan()! 扫描完成,当前是单次扫描模式!");
                scanInfo.setScaning(false);
                AppContext.endScanBroadcast();
            }
        }

    }

    /**
     * 判断用户是否主动启用AIMCode配置
     */

    private boolean isUserEnableAIMCode() {
        // Checks whether the XML parameters set parameter 45 to 1; for example an entry with
        // paramNum "45" and paramVal "1" gives true, while "45" with "0" does not stop the search
        // through later entries.
        List<HashMap<String, String>> parameters = MOTOParametersXMLUtils.getMotoParmeter();
        if (parameters != null && parameters.size() > 0) {
            for (int i = 0; i < parameters.size(); i++) {
                HashMap<String, String> map = parameters.get(i);
                if ("45".equals(map.get("paramNum"))) {
                    if ("1".equals(map.get("paramVal"))) {
                        Debug.logI(TAG, "用户启用了AIMCode模式!");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reacts to GS1Observable changes by writing parameter 45; true turns it on, and false turns
     * it off only when the XML parameters do not turn it on.
     */
    private class Gs1Observer implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            // The argument is cast straight to Boolean, so notifications must pass a Boolean.
            if ((Boolean) arg) {
                // 开启
                if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode enable!");
                if (setParameter(45, 1)) {
                    if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode enable success!");
                }
            } else {
                // 关闭
                if (isUserEnableAIMCode()) {
                    return;
                }
                if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode disable!");
                // After a successful write of 0, setAIMCode may write 1 again when
                // RemoveGroupSeparator is set, so AIM mode can stay on.
                if (setParameter(45, 0)) {
                    if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode disable success!");
                }
            }
        }
    }

    /**
     * Called only after the service accepts a write; values other than 0 and 1 for parameter 45
     * leave the flag unchanged.
     */
    private void setAIMCode(int paraNum, int paraValue) {
        if (paraNum == 45) {
            switch (paraValue) {
                case 1:// enable
                    isEnableAIMCode = true;
                    break;
                case 0:// disable
                    isEnableAIMCode = false;
                    // While RemoveGroupSeparator is set, a successful write of 0 is followed at
                    // once by writing 1, which sets the flag again through setParameter.
                    if (ManageSharedData.getInstance().getSettingParameter_Boolean(AppContext.getContext(), "RemoveGroupSeparator")) {
                        if (Debug.DEBUG) Debug.logI(TAG, "重新开启 AIMCode enable!");
                        setParameter(45, 1);
                    }
                    break;
            }
        }
    }

    /**
     * 快速模式切换未实现, 始终返回false
     */
    public boolean setFastMode(boolean isOpen) {
        return false;
    }


}
