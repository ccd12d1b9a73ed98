/*
 * Drives a barcode scanner through the CW2DSoftDecoder library on top of the session handling in
 * Barcode2DSoftBase. open, close, scan and parameter calls pass straight to the shared decoder.
 * initConfig pushes saved settings in three passes, all through setParameter: per-id preferences
 * from AppConfig, numeric pairs from the MOTO parameter XML list, then one flag from
 * ManageSharedData. setScanCallBack registers a decode callback that first updates session state
 * through completeScan and then hands a new BarcodeEntity to the caller's callback.
 */
package com.rscja.scanner.Impl;

import android.content.Context;
import android.text.TextUtils;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.barcode.barcode2d.CW2DSoftDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppConfig;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanChainWay;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.MOTOParametersXMLUtils;
import com.rscja.utility.StringUtility;

import java.util.HashMap;
import java.util.List;

public class Barcode2DSoftChainwayByAPI extends Barcode2DSoftBase implements IScanChainWay {

    String TAG = "Barcode2DSoftChainwayByAPI";
    private CW2DSoftDecoder cw2DSoftDecoder = CW2DSoftDecoder.getInstance();

    private IScanCallback iScanCallback = null;

    @Override
    public boolean open(Context context) {
        boolean result = cw2DSoftDecoder.open(context);
        Debug.logD(TAG, "open() result =" + result);
        return result;
    }

    @Override
    public boolean close() {
        // The base flag is cleared first, so a ContinuousScanRunnable that runs afterward sees
        // scanning as false and ends the session instead of starting a scan.
        super.close();
        Debug.logD(TAG, "close() begin");
        cw2DSoftDecoder.close();

        return true;
    }

    public boolean singleScan() {
        Debug.logD(TAG, "singleScan()");
        return cw2DSoftDecoder.startScan();
    }

    @Override
    public void stopScan() {
        Debug.logD(TAG, "stopScan()");
        // The flag is again cleared before the decoder stops, so any completion arriving afterward
        // ends the session in completeScan instead of chaining another scan.
        super.stopScan();
        cw2DSoftDecoder.stopScan();
    }

    @Override
    public boolean isOpen() {
        return cw2DSoftDecoder.isOpen();
    }

    @Override
    public boolean setParameter(int paramNum, int paramVal) {

        boolean result = cw2DSoftDecoder.setParameter(paramNum,paramVal);
        Debug.logE(TAG,"setParameter  result="+result);
        return result;
    }

    @Override
    public int getNumParameter(int paramNum) {

        int p = cw2DSoftDecoder.getNumParameter(paramNum);
        Debug.logE(TAG,"getNumParameter  p="+p);
        return p;
    }

    @Override
    public boolean setTimeOut(int time) {
        // Writes time unchanged as the value of decoder parameter 136 and returns that call's
        // result.
        return setParameter(136, time);
    }

    @Override
    public void initConfig() {

        // getIds holds groups of parameter id strings, and the saved value for group i1, position
        // i2 comes from getPreferencesSettings(i1, i2). A pair is sent only when neither the saved
        // value nor the parsed id is -1, and -1 is also the fallback when an id string does not
        // parse.
        for (int i1 = 0; i1 < AppConfig.getAppConfig(AppContext.getContext()).getIds().size(); i1++) {
            String[] ids = AppConfig.getAppConfig(AppContext.getContext()).getIds().get(i1);
            for (int i2 = 0; i2 < ids.length; i2++) {
                int settingVal = AppConfig.getAppConfig(AppContext.getContext()).getPreferencesSettings(i1, i2);
                int idValue = StringUtility.string2Int(ids[i2], -1);
                if (settingVal != -1 && idValue != -1) {
                    setParameter(idValue, settingVal);
                }
            }
        }

        // Each map supplies paramNum and paramVal strings, and an entry is skipped when either is
        // empty, non-numeric or negative. For example, "12" and "3" become setParameter(12, 3).
        List<HashMap<String, String>> mList = MOTOParametersXMLUtils.getMotoParmeter();
        for (int i = 0; i < mList.size(); i++) {
            HashMap<String, String> motoPrameterMap = mList.get(i);
            String strNum = motoPrameterMap.get("paramNum");
            String strValues = motoPrameterMap.get("paramVal");
            if (TextUtils.isEmpty(strNum) || TextUtils.isEmpty(strValues)) {
                if (Debug.DEBUG) {
                    Debug.logI(TAG, "----initConfig cw参数位空---strNum=" + strNum + ",  strValues=" + strValues);
                }
                continue;
            }
            if (!StringUtility.isNum(strNum) || !StringUtility.isNum(strValues)) {
                if (Debug.DEBUG) {
                    Debug.logI(TAG, "----initConfig cw参数不是数字---strNum=" + strNum + ",  strValues=" + strValues);
                }
                continue;
            }
            int iNum = Integer.parseInt(strNum);
            int values = Integer.parseInt(strValues);
            if (values < 0 || iNum < 0) {
                if (Debug.DEBUG) {
                    Debug.logI(TAG, "---initConfig cw参数小于0---strNum=" + strNum + ",  strValues=" + strValues);
                }
                continue;
            }
            if (Debug.DEBUG) {
                Debug.logI(TAG, "---initConfig cw参数设置-strNum=" + strNum + ",  strValues=" + strValues);
            }
            setParameter(iNum,values);
        }

        // When RemoveGroupSeparator is on, parameter 45 is set to 1; the success log appears only
        // in debug builds.
        boolean removeGroupSeparator = ManageSharedData.getInstance().getSettingParameter_Boolean(AppContext.getContext(), "RemoveGroupSeparator");
        if (removeGroupSeparator) {
            if (setParameter(45, 1)) {
                if (Debug.DEBUG) {
                    Debug.logI(TAG, "set AIMCode success!");
                }
            }
        }

    }

    @Override
    public void setScanCallBack(IScanCallback callback) {
        this.iScanCallback = callback;
        Debug.logE(TAG, "setScanCallback==> callback=" + iScanCallback);
        // Replaces any decode callback previously set on the shared decoder.
        cw2DSoftDecoder.setDecodeCallback(new BarcodeDecoder.DecodeCallback() {
            @Override
            public void onDecodeComplete(BarcodeEntity barcodeEntity) {
                Debug.logD(TAG, "onDecodeComplete()  resultCode=" + barcodeEntity.getResultCode());
                // Session state is updated before the caller is notified, so in continuous mode
                // the next scan may already be started or scheduled when onScanComplete runs.
                completeScan(barcodeEntity.getResultCode());
                if (iScanCallback != null) {
                    // The caller receives a new BarcodeEntity filled field by field from the
                    // decoder's entity, not the decoder's object itself.
                    BarcodeEntity barcodeEnity = new BarcodeEntity();
                    barcodeEnity.setBarcodeByteData(barcodeEntity.getBarcodeByteData());
                    barcodeEnity.setBarcodeName(barcodeEntity.getBarcodeName());
                    barcodeEnity.setBarcodeSymbology(barcodeEntity.getBarcodeSymbology());
                    barcodeEnity.setResultCode(barcodeEntity.getResultCode());
                    barcodeEnity.setBarcodeData(barcodeEntity.getBarcodeData());
                    barcodeEnity.setDecodeTime(barcodeEntity.getDecodeTime());
                    iScanCallback.onScanComplete(barcodeEnity);
                }
            }
        });
    }
}
