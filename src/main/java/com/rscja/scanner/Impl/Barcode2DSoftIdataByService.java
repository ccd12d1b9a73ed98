/*
 * Wraps the same scan service as an IScanIdata, binding with the same action and package but
 * taking the IBarcodeScanIdata interface from the binder. open binds, waits up to two seconds for
 * onServiceConnected to set scanIdata, opens the remote scanner and registers
 * iScanCallbackListener. singleScan stamps the start time that onScanComplete later uses. Each
 * result becomes a BarcodeEntity whose symbology is translated through IdataBarcodeSymbol; the
 * base class then gets the result code and the client callback gets the entity.
 */
package com.rscja.scanner.Impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanIdata;
import com.rscja.scanner.Interface.IScanService;
import com.rscja.scanner.presenter.IdataBarcodeConfig;
import com.rscja.scanner.presenter.IdataBarcodeSymbol;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.BarcodeEntityUtils;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanservice.IBarcodeScanIdata;
import com.rscja.scanservice.IScanCallbackListener;

import java.util.Map;

public class Barcode2DSoftIdataByService extends Barcode2DSoftBase implements IScanIdata, ServiceConnection,
        IScanService {
    private String TAG = "IdataByServic";
    /**
     * Proxy from onServiceConnected; null until the bind completes, and checked before every
     * remote call.
     */
    private IBarcodeScanIdata scanIdata = null;
    private IScanCallback iScanCallback = null;

    /**
     * Registered with the service in open; its onScanComplete is invoked on a binder thread.
     */
    IScanCallbackListener iScanCallbackListener = new IScanCallbackListener.Stub() {
        @Override
        public void onScanComplete(int i, int length, byte[] bytes, Map map) throws RemoteException {
            BarcodeEntity barcodeEntity = null;
            Debug.logD(TAG, "onScanComplete ");
            // Without a map, the elapsed time is now minus the start stamped in singleScan, so a
            // scan started at 2000 ms and reported at 2300 ms gives 300.
            if (map == null || map.isEmpty()) {
                barcodeEntity = BarcodeEntityUtils.builder(i, length, bytes,
                        (int) (System.currentTimeMillis() - scanInfo.getBeginDecodeTime()));
            }else {
                if(Debug.DEBUG){
                    Debug.logD(TAG, "onScanComplete map.size="+map.size());
                }
                barcodeEntity =BarcodeEntityUtils.builder(map);
            }

            // For code 1 with an empty name, the symbology is translated first and the name is
            // looked up from the translated id; no other result code is handled specially here.
            if (barcodeEntity.getResultCode() == 1) {
                if (barcodeEntity.getBarcodeName() == null || barcodeEntity.getBarcodeName().isEmpty()) {
                    barcodeEntity.setBarcodeSymbology(IdataBarcodeSymbol.getInstance().getNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                    barcodeEntity.setBarcodeName(IdataBarcodeSymbol.getInstance().getBarcodeTypeByNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                }
            }
            // The base class gets the result code before the client callback runs.
            completeScan(barcodeEntity.getResultCode());

            if (iScanCallback != null) {
                iScanCallback.onScanComplete(barcodeEntity);
            }
            else{
            	Debug.logD(TAG, "iScanCallback == null!");
            }
        }
    };

    @Override
    public boolean open(Context context) {
        boolean openResult = false;
        try {
            // Binding is asynchronous, so the proxy field is polled below.
            bindService(AppContext.getContext());
            if(scanIdata == null) {
                Debug.logD(TAG, "绑定扫描接口服务 --- 开始 scanIdata");
                long beginTime = System.currentTimeMillis();
                // Polls every 20 ms for at most 2000 ms and stops early once the proxy appears.
                while (System.currentTimeMillis() - beginTime < 2000){
                    if(scanIdata != null){
                        break;
                    }

                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (scanIdata != null) {
                openResult = scanIdata.open();
                // Registered after the remote open whatever it returned, unless that call threw.
                scanIdata.setScanCallback(iScanCallbackListener);
            }else {
                Debug.logE(TAG, "绑定扫描接口服务 --- 失败 scanIdata == null");
            }
        } catch (Exception e) {
            Debug.logD(TAG, "open! ex=" + e.toString());
        }
        return openResult;
    }

    @Override
    public boolean close() {
        // The base close runs even when unbound, and the method then returns false.
        super.close();
        try {
            if (scanIdata != null) {
                stopScan();
                scanIdata.close();
                return true;
            }
        } catch (Exception e) {
            Debug.logD(TAG, "close! ex=" + e.toString());
        }

        return false;
    }

    @Override
    public boolean singleScan() {
        try {
            if (scanIdata != null) {
                // Stamped before the remote start so onScanComplete can measure the decode time.
                scanInfo.setBeginDecodeTime(System.currentTimeMillis());
                boolean result = scanIdata.startScan();
                Debug.logD(TAG, "singleScan! result=" + result);
                return result;
            }else{
                Debug.logD(TAG, "singleScan! = false");
            }
        } catch (Exception e) {
            Debug.logD(TAG, "singleScan! ex=" + e.toString());
        }
        return false;
    }

    @Override
    public void stopScan() {
        super.stopScan();
        try {
            if (scanIdata != null) {
                scanIdata.stopScan();
            }
        } catch (Exception e) {
            Debug.logD(TAG, "stopScan! ex=" + e.toString());
        }
    }

    @Override
    public void setScanCallBack(IScanCallback iScanCallback) {
        this.iScanCallback = iScanCallback;
    }

    @Override
    public boolean isOpen() {
        try {
            if (scanIdata != null) {
                return scanIdata.isOpen();
            }
        } catch (Exception e) {
            Debug.logD(TAG, "isOpen! ex=" + e.toString());
        }
        return false;
    }

    @Override
    public boolean setTimeOut(int timeOut) {
        // Only 0 through 10 inclusive are accepted, used as given with no unit conversion; 11 or
        // -1 returns false before anything is saved.
        if(timeOut >10 || timeOut <0 ){
            return false;
        }
        // Saved before the remote call, so the preference changes even when the service is not
        // bound.
        ManageSharedData.getInstance().setSettingParameter_Int(AppContext.getContext(), "ScanTimeOut", timeOut);
        try {
            if (scanIdata != null) {
                return scanIdata.setTimeOut(timeOut);
            }
        } catch (Exception e) {
            Debug.logD(TAG, "isOpen! ex=" + e.toString());
        }
        return false;
    }

    @Override
    public void initConfig() {
        // Loads the stored configuration, then applies the scanning settings; there is no isOpen
        // check first.
        IdataBarcodeConfig.getIdataBarcodeConfig();
        IdataBarcodeConfig.SetScanningSettings();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Debug.logD(TAG, "绑定服务成功!");
        try {

            // Unlike the Honeywell variant, the field is not cleared before conversion.
            scanIdata = IBarcodeScanIdata.Stub.asInterface(service);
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
    public void bindService(Context context) {
        Debug.logD(TAG, "绑定扫描接口服务 bindService!");
        Intent intent = new Intent();
        intent.setAction("com.rscja.scanservice.BARCODE_SCAN");
        intent.setPackage("com.rscja.scanservice");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbindService(Context context) {
        Debug.logD(TAG, "unbindService!");
        // The platform throws if this connection is not bound, and nothing here catches it.
        context.unbindService(this);
    }

    @Override
    public boolean setParameter(int type, int value) {
        try {
            // scanIdata is null until the bind completes, in which case false is returned.
            if (scanIdata != null) {
                return scanIdata.setParameter(type, value);
            }
        } catch (RemoteException e) {
            Debug.logD(TAG, "setParameter! e=" + e.toString());
        }
        return false;
    }
}
