/*
 * Drives a 2D barcode engine that runs in a separate service, reached through a bound
 * IBarcodeScanZebra interface. open binds the service, waits for onServiceConnected to fill
 * scanZebra, then opens the engine and registers iScanCallbackListener. Most calls forward through
 * scanZebra and log and return false or 0 when it is null or the remote call fails. Each decode
 * result comes back through the listener, which builds a BarcodeEntity, strips a three-byte AIM
 * prefix while parameter 45 is on, and passes it to completeScan and then to the app callback.
 * completeScan either keeps continuous scanning going, through hands-free mode or by calling
 * singleScan again, or ends the scan.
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
import com.rscja.scanner.Interface.IScanService;
import com.rscja.scanner.Interface.IScanZebra;
import com.rscja.scanner.observer.GS1Observable;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.presenter.MotoBarcode;
import com.rscja.scanner.utils.BarcodeEntityUtils;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.MOTOParametersXMLUtils;
import com.rscja.scanservice.IBarcodeScanZebra;
import com.rscja.scanservice.IScanCallbackListener;
import com.rscja.utility.StringUtility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public class Barcode2DSoftZebraByService extends Barcode2DSoftBase implements IScanZebra, ServiceConnection, IScanService {

    private String TAG = "2DZebraByService";

    private IBarcodeScanZebra scanZebra = null;

    private IScanCallback iScanCallback = null;
    /**
     * Pseudo parameter code: setParameter routes it to setFastMode instead of the service, and any
     * nonzero value asks for fast mode.
     */
    private final int FAST_MODE = -1000;

    public Barcode2DSoftZebraByService() {
    }

    @Override
    public boolean open(Context context) {
        boolean result = false;
        try {
            bindService(AppContext.getContext());
            if (scanZebra == null) {
                Debug.logD(TAG, "绑定扫描接口服务 --- 开始 scanZebra");
                long ct = System.currentTimeMillis();
                // bindService returns before the connection exists, so this polls every 20 ms
                // (1000 / 50) for at most 2000 ms. It stops as soon as onServiceConnected sets
                // mBindServiceSuccess or scanZebra.
                while ((System.currentTimeMillis() - ct) < 2000 && !mBindServiceSuccess && scanZebra == null) {
                    try {
                        Thread.sleep(1000 / 50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If the wait ran out, result stays false and no callback is registered, but the GS1
            // observer below is still added.
            if (scanZebra != null) {
                result = scanZebra.open();
                scanZebra.setScanCallback(iScanCallbackListener);
            } else {
                Debug.logE(TAG, "绑定扫描接口服务 --- 失败 scanZebra == null");
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "open! ex=" + ex.toString());
        }
        // java.util.Observable ignores an observer that is already registered, so calling open
        // more than once does not add gs1Observer twice.
        GS1Observable.getInstance().addObserver(gs1Observer);
        return result;
    }
    /**
     * Set by continuousScan after it switches 8610 and 8611 to 1, so the next single startScan
     * knows to put both back to 0.
     */
    private boolean continuousScanFlag = false;
    private boolean isContinuousZebraMode = false;//是否是摩托罗拉连续扫描模式

    @Override
    public void startScan() {
        try {
            // Undoes the continuous-scan settings once, then clears the flag. Each value is read
            // first and written only when it differs.
            if (continuousScanFlag) {
                continuousScanFlag = false;
                if (scanZebra.getNumParameter(8610) != 0) {
                    Debug.logI(TAG, "<<<<<<单次扫描设置慢速模式 8610 ==0 >>>>>");
                    scanZebra.setParameter(8610, 0);
                } else {
                    Debug.logI(TAG, "<<<<<<单次扫描8610已经等于0>>>>>>");
                }
                if (scanZebra.getNumParameter(8611) != 0) {
                    Debug.logI(TAG, "<<<<<<单次扫描设置 8611 ==0 >>>>>");
                    scanZebra.setParameter(8611, 0);
                } else {
                    Debug.logI(TAG, "<<<<<<单次扫描8611已经等于0>>>>>>");
                }
            }
            // 松键扫描：按下时只设置参数，松开按键时再扫描
            if (ManageSharedData.getInstance()
                    .getSettingParameter_Boolean(AppContext.getContext(), "ScanOnRelease")) {
                // With ScanOnRelease on and continuous off, the key press only announces the scan
                // and sets 138 to 14, and releaseScanKey does the actual scan. With ScanOnRelease
                // on and continuous on, neither branch runs and no scan starts here.
                if (!ManageSharedData.getInstance().getContinuous(AppContext.getContext())) {
                    AppContext.beginScanBroadcast();
                    setParameter(138, 14);
                    return;
                }
            } else {
                super.startScan();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void releaseScanKey() {

        // Acts only when no scan is running. Scanning is marked true before singleScan, so a
        // second release during the decode is ignored. Parameter 138 goes back to 0, the value
        // startScan changed.
        if (!scanInfo.isScaning()) {
            Debug.logI(TAG, "releaseScanKey开始扫描-->");
            if (ManageSharedData.getInstance().
                    getSettingParameter_Boolean(AppContext.getContext(), "ScanOnRelease")) {
                if (!ManageSharedData.getInstance().getContinuous(AppContext.getContext())) {
                    scanInfo.setScaning(true);
                    setParameter(138, 0);
                    singleScan();
                    return;
                }
            }
        } else {
            Debug.logI(TAG, "还在扫描中releaseScanKey不执行扫描");
        }

    }

    @Override
    public boolean close() {
        super.close();
        try {
            if (scanZebra != null) {
                // The running decode is stopped before the engine is closed. true is returned
                // whatever scanZebra.close reports, and false only when there is no service or a
                // call throws.
                stopScan();
                scanZebra.close();
                return true;
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "close! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public void continuousScan() {
        // A running scan blocks a new continuous run. The scan counter is reset so that
        // completeScan can spot the first completion.
        if (isScaning()) {
            return;
        }
        try {
            scanInfo.resetScanTotal();
            int continuousScanMode = ManageSharedData.getInstance().
                    getSettingParameter_Int(AppContext.getContext(), "BarcodeContinuousScanMode");
            // Mode 2 hands continuous scanning to the engine's hands-free mode. Any other mode
            // sets 8610 and 8611 to 1 and relies on completeScan to start each next singleScan.
            if (2 == continuousScanMode) {
                Debug.logI(TAG, "连续扫描-模式二 准备执行 barcode.startHandsFree()");
                isContinuousZebraMode = true;
                startHandsFree();
            } else {
                isContinuousZebraMode = false;
                //仅做为单次扫码时候设置为 0 和 0
                //连续扫码时候需要设置为1 和 1
                if (scanZebra.getNumParameter(8610) != 1) {
                    Debug.logI(TAG, "<<<<<<连续扫描设置快速模式8610=1");
                    scanZebra.setParameter(8610, 1);
                }
                if (scanZebra.getNumParameter(8611) != 1) {
                    Debug.logI(TAG, "<<<<<<连续扫描设置快速模式, 当前 8611=1");
                    scanZebra.setParameter(8611, 1);
                }
                continuousScanFlag = true;
            }
            super.continuousScan();
        } catch (Exception ex) {
            Debug.logI(TAG, "continuousScan ex=" + ex.toString());
        }
    }


    @Override
    public boolean singleScan() {
        try {
            if (scanZebra != null) {
                // The start time lets the listener work out decode time when the service sends no
                // result map.
                scanInfo.setBeginDecodeTime(System.currentTimeMillis());
                boolean result = scanZebra.startScan();
                Debug.logD(TAG, "singleScan! result=" + result);
                return result;
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "startScan! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public void stopScan() {
        super.stopScan();
        try {
            if (scanZebra != null) {
                scanZebra.stopScan();
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "stopScan! ex=" + ex.toString());
        }

    }

    IScanCallbackListener iScanCallbackListener = new IScanCallbackListener.Stub() {
        @Override
        public void onScanComplete(int symbology, int length, byte[] data, Map map) throws RemoteException {
            if (Debug.DEBUG) {
                Debug.logD(TAG, "onScanComplete symbology=" + symbology + " length=" + length + "  map=" + map);
            }
            BarcodeEntity barcodeEntity = null;
            // A non-empty map from the service is used as is. Otherwise the entity is built from
            // the raw fields, with elapsed time as decode time: a scan started at 1000 ms and
            // answered at 1180 ms gives 180.
            if (map != null && !map.isEmpty()) {
                if (Debug.DEBUG) {
                    Debug.logD(TAG, "onScanComplete map.size=" + map.size());
                }
                barcodeEntity = BarcodeEntityUtils.builder(map);
            } else {
                barcodeEntity = BarcodeEntityUtils.builder(symbology, length, data, (int) (System.currentTimeMillis() - scanInfo.getBeginDecodeTime()));
            }
            // Only resultCode 1 gets a name fix-up and AIM stripping. Other codes go straight to
            // completeScan and the callback.
            if (barcodeEntity.getResultCode() == 1) {
                // An entity without a name has its symbology mapped to the new symbol id, and the
                // name is then looked up from that id.
                if (barcodeEntity.getBarcodeName() == null || barcodeEntity.getBarcodeName().isEmpty()) {
                    barcodeEntity.setBarcodeSymbology(MotoBarcode.getInstance().getNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                    barcodeEntity.setBarcodeName(MotoBarcode.getInstance().getBarcodeTypeByNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                }
                // isEnableAIMCode is true after parameter 45 was last set to 1 through
                // setParameter. The data then starts with a three-byte AIM identifier.
                if (isEnableAIMCode) {
                    // datamatrix的前缀为]d2时把ID改为GS1_DATAMATRIX，并去掉3字节的AIM前缀
                    if (barcodeEntity.getBarcodeSymbology() == 43 && barcodeEntity.getBarcodeData().startsWith("]d2")) {
                        barcodeEntity.setBarcodeSymbology(10001);
                        barcodeEntity.setBarcodeName("GS1_DATAMATRIX");
                    }
                    // The prefix is kept on the entity only when the user's own parameter list
                    // turns on 45. The bytes are stripped whether or not it is kept.
                    if (isUserEnableAIMCode()) {
                        barcodeEntity.setPrefix(Arrays.copyOfRange(barcodeEntity.getBarcodeByteData(), 0, 3));
                    }
                    // Drops the first three bytes. For example, "]d2010" becomes "010", and the
                    // string data is rebuilt from the shortened bytes.
                    data = Arrays.copyOfRange(barcodeEntity.getBarcodeByteData(), 3, barcodeEntity.getBarcodeByteData().length);
                    barcodeEntity.setBarcodeByteData(data);
                    barcodeEntity.setBarcodeData(new String(data));
                }
            }
            // Scan state and any next continuous scan are settled before the app sees the result.
            completeScan(barcodeEntity.getResultCode());
            if (iScanCallback != null) {
                iScanCallback.onScanComplete(barcodeEntity);
            } else {
                Debug.logD(TAG, "iScanCallback == null!");
            }
        }
    };

    @Override
    public void setScanCallBack(IScanCallback iScanCallback) {
        this.iScanCallback = iScanCallback;
    }

    @Override
    public boolean isOpen() {
        try {
            if (scanZebra != null) {
                return scanZebra.isOpen();
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "isOpen! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public boolean setTimeOut(int milliSecond) {

        // Clamps to 500–9900 ms and then stores hundreds of milliseconds. For example, 3456 gives
        // 34, 12000 gives 99 and 200 gives 5.
        if (milliSecond > 9900) {
            milliSecond = 9900;
        } else if (milliSecond < 500) {
            milliSecond = 500;
        }

        int memc = milliSecond / 100;

        // The setting is saved before it is sent to the engine, so it is stored even when
        // setParameter returns false.
        AppConfig.getAppConfig(AppContext.getContext()).saveBarcodeSettings(0, 4, memc, false);
        return setParameter(136, memc);
    }

    @Override
    public void initConfig() {
        {
            AppConfig appConfig = AppConfig.getAppConfig(AppContext.getContext());
            // Each getIds entry is an array of parameter numbers. The stored value for the same
            // row and column is sent to the engine, and a -1 in either the number or the value
            // skips that cell.
            for (int i = 0; i < appConfig.getIds().size(); i++) {
                String[] strIdPros = (String[]) appConfig.getIds().get(i);
                for (int j = 0; j < strIdPros.length; j++) {
                    int id = StringUtility.string2Int(strIdPros[j], -1);
                    int value = AppConfig.getAppConfig(AppContext.getContext()).getPreferencesSettings(i, j);
                    if (value != -1 && id != -1) {
                        setParameter(id, value);
                    }
                }
            }
        }
        {
            // Parameters from the MOTO XML list are sent after the stored preferences, so a number
            // that appears in both ends with the XML value.
            List<HashMap<String, String>> dataParm = MOTOParametersXMLUtils.getMotoParmeter();
            for (int i = 0; i < dataParm.size(); i++) {
                HashMap<String, String> mapParam = dataParm.get(i);
                String strNum = mapParam.get("paramNum");
                String strValues = mapParam.get("paramVal");
                if (TextUtils.isEmpty(strNum) || TextUtils.isEmpty(strValues)) {
                    if (Debug.DEBUG)
                        Debug.logI(TAG, "----initConfig moto参数位空---strNum=" + strNum + ",  strValues=" + strValues);
                    continue;
                }
                if (!StringUtility.isNum(strNum) || !StringUtility.isNum(strValues)) {
                    if (Debug.DEBUG)
                        Debug.logI(TAG, "----initConfig moto参数不是数字---strNum=" + strNum + ",  strValues=" + strValues);
                    continue;
                }
                int paramNum = Integer.parseInt(strNum);
                int paramVal = Integer.parseInt(strValues);
                // Skips entries whose number or value is below zero.
                if (paramVal < 0 || paramNum < 0) {
                    if (Debug.DEBUG)
                        Debug.logI(TAG, "---initConfig moto参数小于0---strNum=" + strNum + ",  strValues=" + strValues);
                    continue;
                }

                if (Debug.DEBUG)
                    Debug.logI(TAG, "---initConfig moto参数设置-strNum=" + strNum + ",  strValues=" + strValues);
                setParameter(paramNum, paramVal);
            }
        }
        // This runs last, so RemoveGroupSeparator turns parameter 45 on even if the XML list set
        // it to 0.
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(AppContext.getContext(), "RemoveGroupSeparator")) {
            if (setParameter(45, 1)) {
                if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode success!");
            }
        }
    }

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Here it is read only by the
     * wait loop in open, and scanZebra itself is left as is on disconnect.
     */
    private boolean mBindServiceSuccess = false;

    @Override
    public synchronized void bindService(Context context) {
        Debug.logD(TAG, "绑定扫描接口服务 bindService!");
        Intent intent = new Intent();
        // Binds by action and package. BIND_AUTO_CREATE starts the service if it is not running
        // yet.
        intent.setAction("com.rscja.scanservice.BARCODE_SCAN");  //设置action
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
            scanZebra = null;
            // asInterface wraps the binder as an IBarcodeScanZebra, a local object or a proxy, and
            // every engine call goes through it.
            scanZebra = IBarcodeScanZebra.Stub.asInterface(service);
            mBindServiceSuccess = true;
            bindServiceSuccess(service);
        } catch (Exception ex) {
            Debug.logD(TAG, "获取斑马扫描服务异常! ex=" + ex.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mBindServiceSuccess = false;
        Debug.logD(TAG, "解除绑定服务成功!");
    }

    @Override
    public boolean setParameter(int code, int value) {
        Debug.logD(TAG, "setParameter  paramNum=" + code + "  paramVal=" + value);
        if (scanZebra != null) {
            try {
                // FAST_MODE is handled here and never reaches the service.
                if (code == FAST_MODE) {
                    return setFastMode(value != 0);
                }
                boolean result = scanZebra.setParameter(code, value);
                Debug.logD(TAG, "setParameter! result=" + result);
                // Only a successful write updates the AIM flag, so isEnableAIMCode follows what
                // the engine accepted.
                if (result) {
                    setAIMCode(code, value);
                }
                return result;
            } catch (RemoteException ex) {
                Debug.logD(TAG, "setParameter! ex=" + ex.toString());
            }
        }
        return false;
    }

    @Override
    public int getNumParameter(int code) {
        if (scanZebra != null) {
            try {
                return scanZebra.getNumParameter(code);
            } catch (RemoteException ex) {
                Debug.logD(TAG, "getNumParameter! ex=" + ex.toString());
            }
        }
        // A return of 0 can mean a real value of 0, no service, or a failed remote call.
        return 0;
    }

    @Override
    public boolean stopHandsFree() {
        if (scanZebra != null) {
            try {
                return scanZebra.stopHandsFree();
            } catch (RemoteException ex) {
                Debug.logD(TAG, "stopHandsFree! ex=" + ex.toString());
            }
        }
        return false;
    }

    @Override
    public boolean startHandsFree() {

        if (scanZebra != null) {
            try {
                return scanZebra.startHandsFree();
            } catch (RemoteException ex) {
                Debug.logD(TAG, "startHandsFree! ex=" + ex.toString());
            }
        }
        return false;
    }

    @Override
    public void completeScan(int resultCode) {

        // Every completion is counted, whether or not it decoded. Only a success (code 1) moves
        // the last-success time that the timeouts measure from.
        scanInfo.scanTotalAdd();
        if (resultCode == 1) {
            scanInfo.setLastDecodeSuccessTime(System.currentTimeMillis());
        }
        scanInfo.setCompleteScanTime(System.currentTimeMillis());

        if (isContinuousZebraMode) {
            Debug.logD(TAG, "completeScan()! 连续扫描斑马模式!");

            // The scan has timed out when the time since the last successful decode is more than
            // ContinuousTimeOut seconds. With 10 s and a last success 12000 ms ago, 12000 > 10000,
            // so it has timed out.
            boolean timeOut = (System.currentTimeMillis() - scanInfo.getLastDecodeSuccessTime() <= (ManageSharedData.getInstance().getContinuousTimeOut(AppContext.getContext()) * 1000)) ? false : true;

            // Hands-free mode stops when continuous scanning was turned off or has timed out. The
            // return skips the code below, so scanning state and the end broadcast are not handled
            // here.
            if ((!scanInfo.isContinuousScan()) || timeOut) {
                Debug.logD(TAG, "completeScan()! 停止斑马连续扫描模式 stopHandsFree()");
                stopHandsFree();
            }
            return;
        }
        // First completion in fast mode: 8611 goes back to 0 and 8610 stays at 1.
        if (scanInfo.isContinuousScan()) {
            if (scanInfo.getScanTotal() == 1) { // 第一次扫描完成后把8611设回0
                try {
                    if (scanZebra.getNumParameter(8611) != 0) {
                        Debug.logI(TAG, "<<<<<<连续扫描设置快速模式 8611 0>>>>>");
                        scanZebra.setParameter(8611, 0);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            long timeOutMillis = ManageSharedData.getInstance().getContinuousTimeOut(AppContext.getContext()) * 1000;
            boolean timeOut = (System.currentTimeMillis() - scanInfo.getLastDecodeSuccessTime() <= timeOutMillis) ? false : true;
            // The run ends when the scan was stopped or no code has decoded within the timeout.
            // Otherwise the next scan is started.
            if ((!isScaning()) || timeOut) {
                if (timeOut) Debug.logD(TAG, "completeScan()! 连续扫描超时! timeOut=" + timeOutMillis);
                Debug.logD(TAG, "completeScan()! 连续扫描结束");
                scanInfo.setScaning(false);
                AppContext.endScanBroadcast();
            } else {
                int intervalTime = ManageSharedData.getInstance().getContinuousIntervalTime(AppContext.getContext());
                Debug.logD(TAG, "completeScan()! 扫描完成,当前是连续扫描模式,准备下一次扫描! intervalTime=" + intervalTime);
                // A positive interval schedules the next scan on executors. Zero or less calls
                // singleScan straight away from this callback.
                if (intervalTime > 0) {
                    executors.schedule(new ContinuousScanRunnable(), intervalTime, TimeUnit.MILLISECONDS);
                } else {
                    singleScan();
                }
            }
        } else {
            // A single scan ends after one completion, whether or not it decoded.
            Debug.logD(TAG, "completeScan()! 扫描完成,当前是单次扫描模式!");
            scanInfo.setScaning(false);
            AppContext.endScanBroadcast();
        }
    }

    @Override
    public boolean setFastMode(boolean isOpenRedLightViceVersa) {
        return false;
    }

    private boolean isEnableAIMCode = false;

    /**
     * Reads the XML list again on each call. It matches only an entry whose paramNum is exactly
     * "45" and paramVal exactly "1".
     */
    private boolean isUserEnableAIMCode() {
        List<HashMap<String, String>> dataParm = MOTOParametersXMLUtils.getMotoParmeter();
        if (dataParm != null && dataParm.size() > 0) {
            for (int i = 0; i < dataParm.size(); i++) {
                HashMap<String, String> mapParam = dataParm.get(i);
                if ("45".equals(mapParam.get("paramNum")) && "1".equals(mapParam.get("paramVal"))) {
                    Debug.logI(TAG, "用户启用了AIMCode模式!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only parameter 45 with value 0 or 1 changes the flag. With value 0 and RemoveGroupSeparator
     * on, it sets 45 back to 1 at once, and that call runs this method again with 1, so the flag
     * ends true.
     */
    private void setAIMCode(int code, int value) {
        if (code == 45) {
            switch (value) {
                case 0:
                    isEnableAIMCode = false;
                    Debug.logI(TAG, "关闭AIMCode模式!");
                    // 开启了去除GS时，重新打开AIMCode
                    if (ManageSharedData.getInstance().
                            getSettingParameter_Boolean(AppContext.getContext(), "RemoveGroupSeparator")) {
                        if (Debug.DEBUG) Debug.logI(TAG, "重新开启 AIMCode enable!");
                        setParameter(45, 1);
                    }
                    break;
                case 1:
                    isEnableAIMCode = true;
                    Debug.logI(TAG, "启用AIMCode模式!");
                    break;
            }
        }
    }

    /**
     * Receives the GS1 setting from GS1Observable. arg must be a Boolean, or the cast fails.
     */
    private Gs1Observer gs1Observer = new Gs1Observer();

    /**
     * gs1开关发生改变的时候都自动切换一下摩托罗拉服务下AIM开关状态
     */
    private class Gs1Observer implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            boolean isEnable = (boolean) arg;
            if (isEnable) {
                if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode enable!");
                if (setParameter(45, 1)) {
                    if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode enable success!");
                }
            } else {
                // Turning GS1 off leaves AIM on when the user's own parameter list enables it.
                if (!isUserEnableAIMCode()) {
                    if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode disable!");
                    if (setParameter(45, 0)) {
                        if (Debug.DEBUG) Debug.logI(TAG, "set AIMCode disable success!");
                    }
                }
            }
        }
    }
}
