/*
 * Scans barcodes by delegating to a separate scan service reached over a bound AIDL interface.
 * open() binds the service and waits up to 2 seconds for onServiceConnected() to deliver the
 * proxy. It then activates a license from external storage, opens the service scanner and
 * registers iScanCallbackListener. Scan, stop, timeout and symbology calls are forwarded to the
 * proxy, and remote exceptions are logged and turned into false. Results return on the binder
 * listener, which builds a BarcodeEntity, fills in a missing symbology name, calls completeScan()
 * and passes the entity to the registered IScanCallback.
 */
package com.rscja.scanner.Impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanCoAsia;
import com.rscja.scanner.Interface.IScanService;
import com.rscja.scanner.presenter.CoAsiaBarcodeSymbol;
import com.rscja.scanner.presenter.IA400SBarcodeSwitch;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.BarcodeEntityUtils;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanservice.IBarcodeScanCoAsia;
import com.rscja.scanservice.IScanCallbackListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class Barcode2DSoftCoAsiaByService extends Barcode2DSoftBase implements IScanCoAsia, ServiceConnection, IScanService {

    /**
     * Returned by ReadFile() when no license file exists or it yields no text.
     */
    private static final String DEFAULT_KEY = "YOUR_COASIA_LICENSE_KEY";

    String TAG = "CoAsia";
    /**
     * Binder proxy. It is null until onServiceConnected() runs, and every forwarding method checks
     * it before use.
     */
    IBarcodeScanCoAsia scanCoAsia = null;
    IScanCallback iScanCallback = null;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Debug.logD(TAG, "绑定服务成功!");
        try {
            // Wraps the raw binder in the typed proxy that open() is waiting for, then hands the
            // binder to bindServiceSuccess().
            scanCoAsia = IBarcodeScanCoAsia.Stub.asInterface(service);
            bindServiceSuccess(service);
        } catch (Exception ex) {
            Debug.logD(TAG, "获取霍尼扫描服务异常! ex=" + ex.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs; scanCoAsia keeps its last value.
        Debug.logD(TAG, "解除绑定服务成功!");
    }

    @Override
    public boolean open(Context context) {
        boolean result = false;
        try {
            // Binding uses the application context from AppContext, not the context argument.
            bindService(AppContext.getContext());
            Log.v("hqs",(Looper.myLooper() == Looper.getMainLooper())+"----context");
            if (scanCoAsia == null) {
                Debug.logD(TAG, "绑定扫描接口服务 --- 开始 scanCoAsia");
                long begin = System.currentTimeMillis();
                // ServiceConnection callbacks arrive on the main thread. This wait can see the
                // proxy only when open() runs on another thread; on the main thread it spins the
                // full 2 seconds.
                while (System.currentTimeMillis() - begin < 2 * 1000 && scanCoAsia == null) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (scanCoAsia != null && iScanCallbackListener != null) {
                activateLicense();
                // The result reflects the service's own open. The listener is registered whether
                // or not that open succeeded.
                result = scanCoAsia.open();
                scanCoAsia.setScanCallback(iScanCallbackListener);
            } else {
                Debug.logE(TAG, "绑定扫描接口服务 --- 失败 scanCoAsia == null");
            }

        } catch (Exception ex) {
            Debug.logD(TAG, "open! ex=" + ex.toString());
        }
        return result;
    }

    @Override
    public boolean close() {
        // Stops any scan and closes the service scanner without unbinding. Returns true only when
        // the proxy exists and no remote call threw.
        super.close();
        try {
            if (scanCoAsia != null) {
                stopScan();
                scanCoAsia.close();
                return true;
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "close! ex=" + ex.toString());
        }
        return false;

    }

    @Override
    public boolean singleScan() {
        try {
            if (scanCoAsia != null) {

                // Stamped only when the proxy exists. The listener uses it for decode time when
                // the service sends no map.
                scanInfo.setBeginDecodeTime(System.currentTimeMillis());
                boolean result = scanCoAsia.startScan();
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
            if (scanCoAsia != null) {
                scanCoAsia.stopScan();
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
            if (scanCoAsia != null) {
                return scanCoAsia.isOpen();
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "isOpen! ex=" + ex.toString());
        }
        return false;
    }

    @Override
    public boolean setTimeOut(int outTime) {
        // Same 0 to 10 second range as the API variant, but seconds are passed to the service
        // unchanged. Out-of-range values return false without being stored.
        if (outTime <= 10 && outTime >= 0) {
            ManageSharedData.getInstance().setSettingParameter_Int(AppContext.getContext(), "ScanTimeOut", (outTime));
            try {
                if (scanCoAsia != null) {
                    return scanCoAsia.setTimeOut(outTime);
                }
            } catch (Exception ex) {
                Debug.logD(TAG, "isOpen! ex=" + ex.toString());
            }
        }
        return false;
    }

    @Override
    public boolean setCodeTypeOnAndOff(String codeTypeName, int onOff) {

        try {
            if (scanCoAsia != null) {
                return scanCoAsia.setCodeTypeOnAndOff(codeTypeName, onOff);
            }
        } catch (Exception ex) {
            Debug.logD(TAG, "setCodeTypeOnAndOff! ex=" + ex.toString());
        }
        return false;
    }



    @Override
    public void initConfig() {
        // Skipped unless the service scanner reports that it is open.
        if (isOpen()) {
            Debug.logI(TAG, "Barcode2DSoftCoAsiaByService: initConfig");
            IA400SBarcodeSwitch.getInstance().prepareBarCodeList(AppContext.getContext(), true);
            int time = ManageSharedData.getInstance().getSettingParameter_Int(AppContext.getContext(), "ScanTimeOut");
            if (time < 0)
                time = 10;
            // The logged figure is in milliseconds, so 10 logs 10000, while setTimeOut() receives
            // seconds.
            Debug.logI(TAG, "超时时间 time=" + time * 1000);

            setTimeOut(time);
        } else {
            Debug.logI(TAG, "Barcode2DSoftCoAsiaByService: initConfig NG");
        }
    }

    @Override
    public void bindService(Context context) {
        Debug.logD(TAG, "绑定扫描接口服务 bindService!");
        Intent intent = new Intent();
        // The action and package together target the scan service. BIND_AUTO_CREATE starts it if
        // it is not running.
        intent.setAction("com.rscja.scanservice.BARCODE_SCAN");
        intent.setPackage("com.rscja.scanservice");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbindService(Context context) {
        Debug.logD(TAG, "unbindService!");
        // The same object must be passed as the connection that bindService() registered.
        context.unbindService(this);
    }
    /**
     * Runs on a binder thread. A non-empty map takes precedence and becomes the entity as a whole.
     * Otherwise the entity is built from the raw fields, with decode time measured from
     * singleScan()'s stamp.
     */
    IScanCallbackListener iScanCallbackListener = new IScanCallbackListener.Stub() {
        @Override
        public void onScanComplete(int symbology, final int length, byte[] bytes, Map map) throws RemoteException {
            Debug.logD(TAG, "onScanComplete symbology=" + symbology + " length=" + length + "  map=" + map);
            BarcodeEntity barcodeEntity = null;
            if (map != null && !map.isEmpty()) {
                if (Debug.DEBUG)
                    Debug.logD(TAG, "onScanComplete map.size=" + map.size());
                barcodeEntity = BarcodeEntityUtils.builder(map);
            } else {
                barcodeEntity = BarcodeEntityUtils.builder(symbology, length, bytes, (int) (System.currentTimeMillis() - scanInfo.getBeginDecodeTime()));
            }
            if (barcodeEntity.getResultCode() == 1) {
                // Successful reads without a name get the raw symbology mapped to this program's
                // id and the name derived from it. Entities that already carry a name pass through
                // unchanged.
                if (barcodeEntity.getBarcodeName() == null || barcodeEntity.getBarcodeName().isEmpty()) {
                    barcodeEntity.setBarcodeSymbology(CoAsiaBarcodeSymbol.getInstance().getNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                    barcodeEntity.setBarcodeName(CoAsiaBarcodeSymbol.getInstance().getBarcodeTypeByNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                }
            }
            // The entity's own result code goes to completeScan() for success and failure alike,
            // before the callback.
            completeScan(barcodeEntity.getResultCode());

            if (iScanCallback != null)
                iScanCallback.onScanComplete(barcodeEntity);
            else {
                Debug.logD(TAG, "iScanCallback == null!");
            }

        }
    };

    /**
     * Needs scanCoAsia to be non-null; open() checks this before calling. Only RemoteException is
     * caught here, and anything else propagates to open()'s catch.
     */
    public void activateLicense() {

        String mLicense = ReadFile();
        Debug.logD(TAG, "license=" + mLicense);
        if (mLicense != null && mLicense.length() > 0) {
            try {
                scanCoAsia.activateLicense(mLicense);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.v("hqs",e.getMessage()+"-----activateLicense");
            }
        }

    }
    /**
     * Reads only the first line of .CoAsia_License at the external storage root. A missing file, a
     * read error, or an empty or absent first line all yield DEFAULT_KEY, so the result is never
     * null or empty.
     */
    public static String ReadFile() {
        File file;
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String content = "";
        String sn_file = Environment.getExternalStorageDirectory() + File.separator + ".CoAsia_License";

        file = new File(sn_file);
        if (!file.exists())
            return DEFAULT_KEY;
        try {
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            content = bufferedReader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        } finally {
            try {
                fileInputStream.close();
                inputStreamReader.close();
                bufferedReader.close();
            } catch (Exception ex) {
            }
        }
        if (TextUtils.isEmpty(content)) {
            content = DEFAULT_KEY;
        }
        return content;
    }
}
