/*
 * Runs barcode scanning on a Zebra soft 2D decoder, which is fetched from Barcode2DFactory on
 * every use. open checks the decoder's serial property and ends the process if it cannot be read.
 * initConfig writes stored preference values and XML parameter values to the decoder. Scans start
 * either through the base class or through singleScan. Each decode comes back through the callback
 * that setScanCallBack registers: it first calls completeScan, which updates scanInfo and then
 * schedules the next scan, stops hands-free mode or ends scanning, and only then passes a copy of
 * the result to the IScanCallback. isContinuousZebraMode and continuousScanFlag record which
 * continuous path was set up, so that completeScan and the next startScan can act on it.
 */
package com.rscja.scanner.Impl;

import android.content.Context;
import android.text.TextUtils;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.barcode.barcode2d.Barcode2DFactory;
import com.rscja.barcode.barcode2d.Zebra2DSoftDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppConfig;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanZebra;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.FileUtils;
import com.rscja.scanner.utils.MOTOParametersXMLUtils;
import com.rscja.utility.StringUtility;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Barcode2DSoftZebraByAPI extends Barcode2DSoftBase implements IScanZebra {

    private String TAG = "ZebraByAPI";
    /*
     * 扫描结果返回监听
     */
    protected IScanCallback iScanCallback = null;
    private long beginTime = System.currentTimeMillis();
    /**
     * Set only when continuousScan picks mode 2 (hands-free). completeScan takes the hands-free
     * branch while it is true and clears it when that branch stops.
     */
    private boolean isContinuousZebraMode = false;//是连续扫描
    /**
     * Set when continuousScan has raised parameters 8610 and 8611 to 1. The next startScan puts
     * both back to 0 and clears this flag.
     */
    private boolean continuousScanFlag = false;//连续扫描设置过快速模式参数

    @Override
    public boolean setParameter(int p, int values) {
        boolean result = getBarcode2DWithSoft().setParameter(p, values);
        Debug.logE(TAG, "setParameter  result=" + result);
        return result;
    }

    @Override
    public int getNumParameter(int p) {
        int i = getBarcode2DWithSoft().getNumParameter(p);
        Debug.logE(TAG, "getNumParameter  p=" + i);
        return i;
    }

    @Override
    public boolean stopHandsFree() {

        return getBarcode2DWithSoft().stopHandsFree();
    }

    @Override
    public boolean startHandsFree() {

        return getBarcode2DWithSoft().startHandsFree();
    }

    /**
     * Writes 8610 and 8611 together, both 1 or both 0. Both writes always run, because their
     * results are stored before the &&, and the method returns true only if both succeed.
     */
    @Override
    public boolean setFastMode(boolean fastMode) {

        if (fastMode) {
            boolean r1 = setParameter(8610, 1);
            boolean r2 = setParameter(8611, 1);
            return r1 && r2;
        }

        boolean r1 = setParameter(8610, 0);
        boolean r2 = setParameter(8611, 0);
        return r1 && r2;
    }


    @Override
    public void startScan() {
        try {
            // The restore happens only after a fast continuous run. Each value is read first, so a
            // parameter that is already 0 is not written again.
            if (continuousScanFlag) {
                continuousScanFlag = false;
                if (getBarcode2DWithSoft().getNumParameter(8610) == 1) {
                    Debug.logI(TAG, "<<<<<<单次扫描设置慢速模式 8610 ==0 >>>>>");
                    getBarcode2DWithSoft().setParameter(8610, 0);
                } else {
                    Debug.logI(TAG, "<<<<<<单次扫描8610已经等于0>>>>>>");
                }

                if (getBarcode2DWithSoft().getNumParameter(8611) == 1) {
                    Debug.logI(TAG, "<<<<<<单次扫描设置 8611 ==0 >>>>>");
                    getBarcode2DWithSoft().setParameter(8611, 0);
                } else {
                    Debug.logI(TAG, "<<<<<<单次扫描8611已经等于0>>>>>>");
                }
            }
            // Any exception from the parameter calls or from super.startScan is caught here and
            // dropped, so the caller sees no failure.
            super.startScan();
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean open(Context context) {

        // The decoder is opened only if it is not open yet, and after opening the method waits 200
        // ms before reading string property 1.
        if (!getBarcode2DWithSoft().isOpen()) {
            boolean reuslt = getBarcode2DWithSoft().open(context);
            Debug.logE(TAG, "open reuslt=" + reuslt);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String serial = getBarcode2DWithSoft().getStrProperty(1);

        Debug.logE(TAG, "扫描头序列号 barcode scan serial=" + serial);
        // A serial counts as valid only if it is non-empty and not "-1". In any other case the
        // decoder is closed and killProcess is called on this app's own process id.
        if (!TextUtils.isEmpty(serial) && !"-1".equals(serial)) {
            return true;
        }

        // 无法读取到扫描头序列号时，关闭2D服务并结束进程
        Debug.logD(TAG, "读取扫描头序列号失败，关闭2D软解码服务");
        FileUtils.writerLogError("读取扫描头序列号失败，关闭2D软解码服务");
        getBarcode2DWithSoft().close();

        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }

    /**
     * Closes in this order: the base class, then stopScan (which also stops the base class and the
     * decoder), then the decoder itself. It always returns true.
     */
    public boolean close() {


        super.close();
        Debug.logE(TAG, "getBarcode2DWithSoft().close()");
        stopScan();
        getBarcode2DWithSoft().close();
        return true;
    }

    public void continuousScan() {

        // Does nothing while a scan is running. Resetting the scan total first means completeScan
        // counts from this run.
        if (!isScaning()) {
            try {
                scanInfo.resetScanTotal();

                int mode = ManageSharedData.getInstance().getSettingParameter_Int(AppContext.getContext(), "BarcodeContinuousScanMode");
                // Mode 2 in the shared settings uses the decoder's hands-free mode. Any other
                // value runs repeated single scans with 8610 and 8611 raised to 1.
                if (mode == 2) {

                    Debug.logI(TAG, "连续扫描-模式二 准备执行 barcode.startHandsFree()");
                    isContinuousZebraMode = true;
                    startHandsFree();
                } else {
                    isContinuousZebraMode = false;
                    //快速模式
                    if (getBarcode2DWithSoft().getNumParameter(8610) == 0) {
                        Debug.logI(TAG, "<<<<<<连续扫描设置快速模式 8610==1>>>>>");
                        getBarcode2DWithSoft().setParameter(8610, 1);
                    } else {
                        Debug.logI(TAG, "<<<<<<连续扫描8610已经等于1>>>>>>");
                    }

                    if (getBarcode2DWithSoft().getNumParameter(8611) == 0) {
                        Debug.logI(TAG, "<<<<<<连续扫描设置8611==1>>>>>");
                        getBarcode2DWithSoft().setParameter(8611, 1);
                    } else {
                        Debug.logI(TAG, "<<<<<<连续扫描8611已经等于1>>>>>>");
                    }
                    continuousScanFlag = true ;
                }
                // Called for both modes, after the setup for the chosen mode.
                super.continuousScan();
            } catch (Exception Ex) {
                Debug.logI(TAG, "continuousScan ex=" + Ex.toString());
            }

        }

    }

    @Override
    public  boolean  singleScan()
    {
        // Skips the base class. It records the begin-decode time, triggers the decoder, and
        // returns true whatever the decoder does.
        Debug.logE(TAG, "getBarcode2DWithSoft().startScan()");
        scanInfo.setBeginDecodeTime(System.currentTimeMillis());
        getBarcode2DWithSoft().startScan();
        return true;
    }

    @Override
    public void stopScan() {

        super.stopScan();
        Debug.logE(TAG, "getBarcode2DWithSoft().stopScan()");
        getBarcode2DWithSoft().stopScan();
    }

    /*
         * 设置扫描结果返回接口
         */
    public void setScanCallBack(IScanCallback scanCallBack) {

        iScanCallback = scanCallBack;
        Debug.logE(TAG, "setScanCallback==> callback=" + iScanCallback);
        // Registering here replaces any earlier decoder callback. completeScan runs even when
        // iScanCallback is null, and it runs before the app callback, so the scan state is already
        // updated when the app sees the result. The app receives a new entity copied field by
        // field.
        getBarcode2DWithSoft().setDecodeCallback(new BarcodeDecoder.DecodeCallback() {
            @Override
            public void onDecodeComplete(BarcodeEntity barcodeEntity) {
                Debug.logD(TAG, "onDecodeComplete()  resultCode=" + barcodeEntity.getResultCode());
                completeScan(barcodeEntity.getResultCode());
                if (iScanCallback != null) {
                    BarcodeEntity e = new BarcodeEntity();
                    e.setBarcodeByteData(barcodeEntity.getBarcodeByteData());
                    e.setBarcodeName(barcodeEntity.getBarcodeName());
                    e.setBarcodeSymbology(barcodeEntity.getBarcodeSymbology());
                    e.setResultCode(barcodeEntity.getResultCode());
                    e.setBarcodeData(barcodeEntity.getBarcodeData());
                    e.setDecodeTime(barcodeEntity.getDecodeTime());
                    iScanCallback.onScanComplete(e);
                }

            }

        });
    }

    @Override
    public boolean isOpen() {


        return getBarcode2DWithSoft().isOpen();
    }

    @Override
    public boolean setTimeOut(int time) {

        // The time value goes unchanged into parameter 136; no unit conversion is done here.
        return setParameter(136, time);
    }

    @Override
    public void initConfig() {

        String[] data = null;

        // First pass. Each AppConfig id entry is a String[] of parameter numbers, and preference
        // (i, j) gives the value for data[j]. A pair is skipped if the preference is -1 or if the
        // number cannot be parsed, since string2Int then returns the default -1.
        for (int i = 0; i < AppConfig.getAppConfig(AppContext.getContext()).getIds()
                .size(); i++) {
            data = (String[]) AppConfig.getAppConfig(AppContext.getContext()).getIds().get(i);
            for (int j = 0; j < data.length; j++) {

                int state = AppConfig.getAppConfig(AppContext.getContext()).getPreferencesSettings(i, j);

                int serialNumber = StringUtility.string2Int(data[j], -1);
                if (state != -1 && serialNumber != -1) {
                    setParameter(serialNumber, state);
                }
            }
        }


        // Second pass. XML entries are skipped if they are empty, not numeric or negative; for
        // example paramNum "12" with paramVal "3" becomes setParameter(12, 3). Because this pass
        // runs last, its value wins when both passes set the same parameter.
        List<HashMap<String, String>> motoParmeter = MOTOParametersXMLUtils
                .getMotoParmeter();

        for (int i = 0; i < motoParmeter.size(); i++) {

            HashMap<String, String> temp2 = motoParmeter.get(i);
            String strNum = temp2.get("paramNum");// 参数
            String strValues = temp2.get("paramVal");// 值

            if (TextUtils.isEmpty(strNum) || TextUtils.isEmpty(strValues)) {
                if (Debug.DEBUG)
                    Debug.logI(TAG, "----initConfig moto参数位空---strNum=" + strNum + ",  strValues=" + strValues);
                continue;
            }

            // 参数不是数字则不处理
            if (!StringUtility.isNum(strNum) || !StringUtility.isNum(strValues)) {
                if (Debug.DEBUG)
                    Debug.logI(TAG, "----initConfig moto参数不是数字---strNum=" + strNum + ",  strValues=" + strValues);
                continue;
            }

            int n = Integer.parseInt(strNum);
            int v = Integer.parseInt(strValues);
            if (v < 0 || n < 0) {
                if (Debug.DEBUG)
                    Debug.logI(TAG, "---initConfig moto参数小于0---strNum=" + strNum + ",  strValues=" + strValues);
                continue;
            }

            if (Debug.DEBUG)
                Debug.logI(TAG, "---initConfig moto参数设置-strNum=" + strNum + ",  strValues=" + strValues);

            setParameter(n, v);
        }
    }

    /**
     * Called on every use rather than cached. The cast throws ClassCastException if the factory
     * holds a different decoder type.
     */
    private Zebra2DSoftDecoder getBarcode2DWithSoft() {
        return (Zebra2DSoftDecoder) Barcode2DFactory.getInstance().getBarcodeDecoder();
    }

    @Override
    public void completeScan(int rc) {

        // Every completed decode is counted, whether it succeeded or not, but only rc == 1 updates
        // the last-success time.
        scanInfo.scanTotalAdd();
        if (rc == 1) {
            scanInfo.setLastDecodeSuccessTime(System.currentTimeMillis());
        }
        scanInfo.setCompleteScanTime(System.currentTimeMillis());

        if (isContinuousZebraMode) {
            Debug.logD(TAG, "completeScan()! 连续扫描斑马模式!");
            // Times out when the time since the last success exceeds the timeout setting
            // multiplied by 1000. For example, a setting of 10 gives 10000 ms, so a last success
            // 12 s ago stops hands-free mode.
            boolean isTimeOut = ((System.currentTimeMillis() - scanInfo.getLastDecodeSuccessTime()) > ((ManageSharedData.getInstance().getContinuousTimeOut(AppContext.getContext())) * 1000));
            // Hands-free mode also stops as soon as scanInfo no longer marks a continuous scan.
            if (!scanInfo.isContinuousScan() || isTimeOut) {
                Debug.logD(TAG, "completeScan()! 停止斑马连续扫描模式 stopHandsFree()");
                stopHandsFree();
                isContinuousZebraMode = false;
                scanInfo.setScaning(false);
                AppContext.endScanBroadcast();
            }
        } else if (scanInfo.isContinuousScan()) {

            if (scanInfo.getScanTotal() == 0) {
                getBarcode2DWithSoft().setParameter(8611, 0);
            }
            long timeOut = ManageSharedData.getInstance().getContinuousTimeOut(AppContext.getContext()) * 1000;
            boolean isTimeOut = ((System.currentTimeMillis() - scanInfo.getLastDecodeSuccessTime()) > timeOut);
            // The loop goes on only while scanning is still flagged and the timeout has not
            // passed. With intervalTime 200, ContinuousScanRunnable runs on executors 200 ms
            // later. With 0 or less, singleScan is called at once from inside this handler.
            if (isScaning() && !isTimeOut) {
                int intervalTime = ManageSharedData.getInstance().getContinuousIntervalTime(AppContext.getContext());
                Debug.logD(TAG, "completeScan()! 扫描完成,当前是连续扫描模式,准备下一次扫描! intervalTime=" + intervalTime);
                if (intervalTime > 0) {
                    executors.schedule(new ContinuousScanRunnable(), intervalTime, TimeUnit.MILLISECONDS);
                } else {
                    singleScan();
                }
            } else {
                if (isTimeOut) {
                    Debug.logD(TAG, "completeScan()! 连续扫描超时! timeOut=" + timeOut);
                }

                Debug.logD(TAG, "completeScan()! 连续扫描结束");
                // Ending clears the scanning flag and sends the end-of-scan broadcast. 8610 and
                // 8611 stay at 1 until the next startScan sees continuousScanFlag.
                scanInfo.setScaning(false);
                AppContext.endScanBroadcast();

            }
        } else {
            // In single-scan mode every completion ends the scan, whatever the result code.
            Debug.logD(TAG, "completeScan()! 扫描完成,当前是单次扫描模式!");
            scanInfo.setScaning(false);
            AppContext.endScanBroadcast();
        }
    }
}
