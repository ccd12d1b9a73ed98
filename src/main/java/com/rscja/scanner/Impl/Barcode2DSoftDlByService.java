/*
 * Runs the barcode scanner through a bound Android service that exposes IBarcodeScanDL over a
 * binder. open binds the service, waits for onServiceConnected to store the binder proxy, then
 * opens or powers up the head and registers iScanCallbackListener. Decode results come back
 * through that stub, are turned into a BarcodeEntity, reported to completeScan, then handed to the
 * IScanCallback set by setScanCallBack. Almost every other method forwards to the binder only when
 * it is non-null, and turns a failed call into false or null. isEnable records the power state set
 * by open and close, and isOpen combines it with the service's own state.
 */
package com.rscja.scanner.Impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.dawn.decoderapijni.bean.AttrHelpBean;
import com.dawn.decoderapijni.bean.CodeEnableBean;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanDl;
import com.rscja.scanner.Interface.IScanService;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.BarcodeEntityUtils;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanservice.IScanCallbackListener;
import com.rscja.scanservice.dl.AttrHelpInfo;
import com.rscja.scanservice.dl.CodeEnableInfo;
import com.rscja.scanservice.dl.IBarcodeScanDL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Barcode2DSoftDlByService extends Barcode2DSoftBase
        implements IScanDl, ServiceConnection, IScanService {
    private String TAG = "Barcode2DSoftDlByService";
    /**
     * Binder proxy to the scan service, assigned only in onServiceConnected; it stays null until
     * the service connects, and that is what the wait loop in open polls for.
     */
    private IBarcodeScanDL iBarcodeScanDL = null;
    /**
     * Receiver of decoded results; while it is null, results are still passed to completeScan but
     * are only logged.
     */
    protected IScanCallback iScanCallback = null;
    /**
     * Local record of whether this instance has the head enabled: set from the result of open,
     * cleared by close, and ANDed into isOpen.
     */
    private boolean isEnable = false;

    /**
     * The service calls this stub through the binder. The BarcodeEntity is built only from the
     * map; the other arguments are not read here.
     */
    protected IScanCallbackListener iScanCallbackListener = new IScanCallbackListener.Stub() {
        public void onScanComplete(int i, int length, byte[] bytes, Map map) throws RemoteException {
            if (Debug.DEBUG) {
                Debug.logD(TAG, "onScanComplete map.size=" + map.size());
            }
            BarcodeEntity barcodeEntity = BarcodeEntityUtils.builder(map);
            // completeScan runs before the callback check, so the base class records the result
            // code even when no IScanCallback is set.
            completeScan(barcodeEntity.getResultCode());
            if (iScanCallback != null) {
                iScanCallback.onScanComplete(barcodeEntity);
            } else {
                Debug.logD(TAG, "iScanCallback == null!");
            }

        }
    };


    /**
     * Returns true only when the head ends up open or enabled; the callback is registered in both
     * branches. bindService is asynchronous, so the loop sleeps in 20 ms steps for at most 2000
     * ms, about 100 checks, until onServiceConnected fills iBarcodeScanDL. If the binder is still
     * null, or any exception is caught, the method returns false.
     */
    @Override
    public boolean open(Context context) {
        boolean ret = false;
        try {
            bindService(AppContext.getContext());
            // A connection kept from an earlier open skips the wait entirely.
            if (iBarcodeScanDL == null) {
                Debug.logD(TAG, "绑定扫描接口服务 --- 开始 iBarcodeScanDL");
                // wait up to 2 s for the service connection
                long start = System.currentTimeMillis();
                while ((System.currentTimeMillis() - start) < 2000 && iBarcodeScanDL == null) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (iBarcodeScanDL != null) {
                ret = iBarcodeScanDL.isOpen();
                // The service already holds an open head, so power it up and register this
                // instance's callback.
                if (ret) {
                    Debug.logD(TAG, "扫描已经初始化,给扫描头上电!");
                    ret = scanEnable();
                    isEnable = ret;
                    iBarcodeScanDL.setScanCallback(iScanCallbackListener);
                } else {
                    Debug.logD(TAG, "初始化扫描头!");

                    // The head is not open yet, so open() initializes it, and isEnable follows
                    // that result rather than a separate scanEnable call.
                    ret = iBarcodeScanDL.open();
                    isEnable = ret;
                    iBarcodeScanDL.setScanCallback(iScanCallbackListener);
                }

            } else {
                Debug.logE(TAG, "绑定扫描接口服务 --- 失败 iBarcodeScanDL == null");
            }

        } catch (Exception ex) {
            Debug.logD(TAG, "open! ex=" + ex.toString());
        }
        return ret;
    }

    /**
     * super.close runs first. If the service is connected, the scan is stopped, the head is
     * powered down (the scanDisable result is not checked) and the thread pauses 200 ms before
     * returning true. The service binding is kept; unbindService releases it.
     */
    @Override
    public boolean close() {
        super.close();
        try {
            if (iBarcodeScanDL != null) {
                stopScan();
                iBarcodeScanDL.scanDisable();
                isEnable = false;
                SystemClock.sleep(200);
                return true;
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "close! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Debug.logD(TAG, "绑定服务成功!");
        try {
            iBarcodeScanDL = IBarcodeScanDL.Stub.asInterface(service);
            bindServiceSuccess(service);
        } catch (Exception e) {
            Debug.logD(TAG, "获取霍尼扫描服务异常! ex=" + e.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Debug.logD(TAG, "解除绑定服务成功!");
    }

    @Override
    public boolean singleScan() {
        try {
            if (iBarcodeScanDL != null) {
                scanInfo.setBeginDecodeTime(System.currentTimeMillis());
                boolean ret = iBarcodeScanDL.startScan();
                Debug.logD(TAG, "singleScan! result=" + ret);
                return ret;
            } else {
                Debug.logD(TAG, "singleScan! = false");
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "singleScan! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public void stopScan() {
        super.stopScan();
        try {
            if (iBarcodeScanDL != null) {
                iBarcodeScanDL.stopScan();
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "stopScan! ex=" + ex.toString());
        }
    }

    @Override
    public void setScanCallBack(IScanCallback callback) {
        this.iScanCallback = callback;
    }

    @Override
    public boolean isOpen() {
        try {
            if (iBarcodeScanDL != null) {
                boolean ret = iBarcodeScanDL.isOpen();
                return ret&isEnable;
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "isOpen! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public boolean setTimeOut(int second) {
        if (second > 10 || second < 0) {
            return false;
        }
        ManageSharedData.getInstance().setSettingParameter_Int(AppContext.getContext(), "ScanTimeOut", second);
        try {
            if (iBarcodeScanDL != null) {
                boolean ret = iBarcodeScanDL.setTimeOut(second);
                return ret;
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "isOpen! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public void initConfig() {

        try {
            boolean ret = iBarcodeScanDL.open();
            Debug.logD(TAG, "initConfig iBarcodeScanDL.open =" + ret);

            ret = scanEnable();
            Debug.logD(TAG, "initConfig scanEnable =" + ret);
        } catch (Exception ex) {
            Debug.logD(TAG, "initConfig ex=" + ex.toString());
        }
    }

    @Override
    public void bindService(Context context) {
        Debug.logD(TAG, "绑定扫描接口服务 bindService!");
        Intent service = new Intent();
        service.setAction("com.rscja.scanservice.BARCODE_SCAN");
        service.setPackage("com.rscja.scanservice");
        context.bindService(service, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbindService(Context context) {
        Debug.logD(TAG, "unbindService!");
        context.unbindService(this);
    }

    @Override
    public boolean scanDisable() {
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "scanDisable!");
                boolean result = iBarcodeScanDL.scanDisable();
                Debug.logD(TAG, "scanDisable! result=" + result);
                return result;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean scanEnable() {
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "scanEnable!");
                boolean result = iBarcodeScanDL.scanEnable();
                Debug.logD(TAG, "scanEnable! result=" + result);
                return result;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean scanUpdate(byte[] bytes, int length) {
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "scanUpdate!  length=" + length);
                boolean result = iBarcodeScanDL.scanUpdate(bytes, length);
                Debug.logD(TAG, "scanUpdate! result=" + result);
                return result;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void setFocusDecodeEnable(boolean enable) {
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "setFocusDecodeEnable!  enable=" + enable);
                iBarcodeScanDL.setFocusDecodeEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setFocusDecodeCalibration() {
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "setFocusDecodeCalibration!");
                iBarcodeScanDL.setFocusDecodeCalibration();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean ScanSet(String name, String value, String saveValue) {
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "ScanSet(Id=" + name + ", Param1=" + value + ",  Param2=" + saveValue + ")");
                boolean result = iBarcodeScanDL.ScanSet(name, value, saveValue);
                Debug.logD(TAG, "ScanSet result=" + result);
                return result;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public String ScanGet(String name, String value) {
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "ScanGet(Id=" + name + ", Param1=" + value + ")");
                String result = iBarcodeScanDL.ScanGet(name, value);
                Debug.logD(TAG, "ScanGet result=" + result);
                return result;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public List<CodeEnableBean> get1DCodeEnableList(){
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "get1DCodeEnableList");
                List<CodeEnableInfo> list = iBarcodeScanDL.get1DCodeEnableList();
                if (list != null && list.size() > 0){
                    Debug.logD(TAG, "get1DCodeEnableList list.size()=" + list.size());
                    List<CodeEnableBean>  listBean = new ArrayList<>();
                    for (CodeEnableInfo info:list) {
                        String CodeName = info.codeName;
                        String FullCodeName = info.fullCodeName;
                        String CodeType = info.codeType;
                        String AttrName = info.attrName;
                        String AttrNickName = info.attrNickName;
                        String AttrType = info.attrType;
                        String EnableValue = info.enableValue;
                        String PropNote = info.propNote;
                        CodeEnableBean bean = new CodeEnableBean(CodeName, FullCodeName, CodeType, AttrName, AttrNickName, AttrType, EnableValue, PropNote);
                        listBean.add(bean);
                        Debug.logD(TAG, "get1DCodeEnableList --" + "codeName=" + CodeName + ",fullCodeName=" + FullCodeName + ",codeType=" +
                                CodeType + ",attrName=" + AttrName + ",nickName=" + AttrNickName + ",attrType=" + AttrType +
                                ",enableValue=" +EnableValue + ",propNote=" +PropNote);
                    }
                    return listBean;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    @Override
    public List<CodeEnableBean> get2DCodeEnableList(){
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "get2DCodeEnableList");
                List<CodeEnableInfo> list = iBarcodeScanDL.get2DCodeEnableList();
                if (list != null && list.size() > 0){
                    Debug.logD(TAG, "get2DCodeEnableList list.size()=" + list.size());
                    List<CodeEnableBean>  listBean = new ArrayList<>();
                    for (CodeEnableInfo info:list) {
                        String CodeName = info.codeName;
                        String FullCodeName = info.fullCodeName;
                        String CodeType = info.codeType;
                        String AttrName = info.attrName;
                        String AttrNickName = info.attrNickName;
                        String AttrType = info.attrType;
                        String EnableValue = info.enableValue;
                        String PropNote = info.propNote;
                        CodeEnableBean bean = new CodeEnableBean(CodeName, FullCodeName, CodeType, AttrName, AttrNickName, AttrType, EnableValue, PropNote);
                        listBean.add(bean);
                        Debug.logD(TAG, "get2DCodeEnableList --" + "codeName=" + CodeName + ",fullCodeName=" + FullCodeName + ",codeType=" +
                                CodeType + ",attrName=" + AttrName + ",nickName=" + AttrNickName + ",attrType=" + AttrType +
                                ",enableValue=" +EnableValue + ",propNote=" +PropNote);
                    }
                    return listBean;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public List<CodeEnableBean> getOtherCodeEnableList(){
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "getOtherCodeEnableList");
                List<CodeEnableInfo> list = iBarcodeScanDL.getOtherCodeEnableList();
                if (list != null && list.size() > 0){
                    Debug.logD(TAG, "getOtherCodeEnableList list.size()=" + list.size());
                    List<CodeEnableBean>  listBean = new ArrayList<>();
                    for (CodeEnableInfo info:list) {
                        String CodeName = info.codeName;
                        String FullCodeName = info.fullCodeName;
                        String CodeType = info.codeType;
                        String AttrName = info.attrName;
                        String AttrNickName = info.attrNickName;
                        String AttrType = info.attrType;
                        String EnableValue = info.enableValue;
                        String PropNote = info.propNote;
                        CodeEnableBean bean = new CodeEnableBean(CodeName, FullCodeName, CodeType, AttrName, AttrNickName, AttrType, EnableValue, PropNote);
                        listBean.add(bean);
                        Debug.logD(TAG, "getOtherCodeEnableList --" + "codeName=" + CodeName + ",fullCodeName=" + FullCodeName + ",codeType=" +
                                CodeType + ",attrName=" + AttrName + ",nickName=" + AttrNickName + ",attrType=" + AttrType +
                                ",enableValue=" +EnableValue + ",propNote=" +PropNote);
                    }
                    return listBean;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public List<AttrHelpBean> getAttrHelpsBeans(String codeName){
        if (iBarcodeScanDL != null) {
            try {
                Debug.logD(TAG, "getAttrHelpsBeans  codeName=" +codeName);
                List<AttrHelpInfo> list = iBarcodeScanDL.getAttrHelpsBeans(codeName);
                if (list != null && list.size() > 0){
                    List<AttrHelpBean> listBean = new ArrayList<>();
                    for (AttrHelpInfo info :list) {
                        String name = info.name;
                        String cnName = info.cnName;
                        String type = info.type;
                        String saveValue = info.saveValue;
                        String valueText = info.valueText;

                        listBean.add(new AttrHelpBean(name, cnName, type, saveValue, valueText));
                    }
                    return listBean;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
