/*
 * Wraps a remote barcode scan service, reached through Android service binding, behind the
 * IScanHoneywell and IScanService interfaces. open binds to the service package, waits up to two
 * seconds for onServiceConnected to fill scanHoneywell, then opens the remote scanner and
 * registers iScanCallbackListener. singleScan stamps the decode start time in the shared scanInfo.
 * The service later calls onScanComplete, which builds a BarcodeEntity, fixes up its symbology,
 * updates the scan state and forwards the entity to iScanCallback. Most setters and getters
 * forward to the proxy only once it is non-null, and turn remote errors into a log line and a
 * fallback value.
 */
package com.rscja.scanner.Impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.hsm.barcode.DecodeWindowing;
import com.hsm.barcode.SymbologyConfig;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Interface.IScanCallback;
import com.rscja.scanner.Interface.IScanHoneywell;
import com.rscja.scanner.Interface.IScanService;
import com.rscja.scanner.presenter.Barcode6603SetParameter;
import com.rscja.scanner.presenter.HoneywellBarcode;
import com.rscja.scanner.utils.BarcodeEntityUtils;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.FileUtils;
import com.rscja.scanservice.DecodeWindowInfo;
import com.rscja.scanservice.IBarcodeScanHoneywell;
import com.rscja.scanservice.IScanCallbackListener;
import com.rscja.scanservice.SymbologyConfigInfo;

import java.util.Map;

public class Barcode2DSoftHoneywellByService extends Barcode2DSoftBase implements IScanHoneywell, ServiceConnection,
        IScanService {
    String TAG = "2DHoneyByService";
    /**
     * Binder proxy assigned in onServiceConnected; it is null until the asynchronous bind
     * completes, and each method checks it before use.
     */
    private IBarcodeScanHoneywell scanHoneywell = null;

    /**
     * Receives each decoded result; set through setScanCallBack, and when it is still null the
     * result is only logged.
     */
    IScanCallback iScanCallback = null;

    /**
     * Listener handed to the service in open; as an AIDL stub, its onScanComplete is invoked on a
     * binder thread for each finished decode.
     */
    IScanCallbackListener iScanCallbackListener = new IScanCallbackListener.Stub() {
        @Override
        public void onScanComplete(int i, int length, byte[] bytes, Map map) throws RemoteException {
            BarcodeEntity barcodeEntity = null;
            Debug.logD(TAG, "onScanComplete ");
            // With no map, the entity is built from the raw code, length and bytes. The decode
            // time is now minus the start stamped in singleScan, so a scan started at 1000 ms and
            // reported at 1250 ms gives 250.
            if (map == null || map.isEmpty()) {
                barcodeEntity = BarcodeEntityUtils.builder(i, length, bytes,
                        (int) (System.currentTimeMillis() - scanInfo.getBeginDecodeTime()));
            }else {
                if(Debug.DEBUG){
                    Debug.logD(TAG, "onScanComplete map.size="+map.size());
                }
                // A non-empty map carries the whole result, so no elapsed time is computed here.
                barcodeEntity =BarcodeEntityUtils.builder(map);
            }

            // For code 1 with no barcode name, the symbology is translated to a new symbol id
            // first and the name is then looked up from that translated id, so the two setters
            // depend on this order.
            if (barcodeEntity.getResultCode() == 1) {
                if (barcodeEntity.getBarcodeName() == null || barcodeEntity.getBarcodeName().isEmpty()) {
                    barcodeEntity.setBarcodeSymbology(HoneywellBarcode.getInstance().getNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                    barcodeEntity.setBarcodeName(HoneywellBarcode.getInstance().getBarcodeTypeByNewSymbolId(barcodeEntity.getBarcodeSymbology()));
                }
            } else if (barcodeEntity.getResultCode() == -3) {
                // Result code -3 restarts the scanner: close, a 100 ms pause, then open again,
                // with stored settings reapplied only if the reopen succeeded.
                Debug.logD(TAG,"霍尼扫描头出现No image available，重新启动扫描头!");
                FileUtils.writerLogError("霍尼扫描头出现No image available，重新启动扫描头!");

                boolean r1 = close();
                FileUtils.writerLogError("霍尼扫描头==>关闭扫描头 reuslt="+r1);
                SystemClock.sleep(100);
                boolean r2 = Barcode2DSoftHoneywellByService.this.open(AppContext.getContext());
                if(r2){
                    initConfig();
                }
                FileUtils.writerLogError("霍尼扫描头==>打开扫描头 reuslt="+r2);
                // The scanning flag is set back to true before completeScan below receives the
                // same -3 code.
                scanInfo.setScaning(true);
            }

            // The base class gets the result code for every outcome, before the client callback
            // runs.
            completeScan(barcodeEntity.getResultCode());
            if (iScanCallback != null) {
                iScanCallback.onScanComplete(barcodeEntity);
            }else{
                Debug.logD(TAG, "iScanCallback == null!");
            }
        }
    };

    @Override
    public synchronized boolean open(Context context) {
        boolean openResult = false;
        try {
            // Binding is requested on every open, even when a proxy already exists; the result
            // arrives asynchronously, so the field is polled below.
            bindService(AppContext.getContext());
            if (scanHoneywell == null) {
                Debug.logD(TAG, "绑定扫描接口服务 --- 开始 scanHoneywell");
                long beginTime = System.currentTimeMillis();
                // Polls every 20 ms for at most 2000 ms; an interrupt is only printed and the loop
                // keeps waiting until the deadline.
                while (System.currentTimeMillis() - beginTime < 2000) {
                    if (scanHoneywell != null) {
                        break;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (scanHoneywell != null) {
                openResult = scanHoneywell.open();
                // The listener is registered whatever the remote open returned, but not if that
                // call threw.
                scanHoneywell.setScanCallback(iScanCallbackListener);
            }else {
                Debug.logE(TAG, "绑定扫描接口服务 --- 失败 scanHoneywell == null");
            }
        } catch (Exception e) {
            Debug.logD(TAG, "open! ex=" + e.toString());
        }
        return openResult;
    }

    @Override
    public synchronized boolean close() {
        // The base close always runs first; without a proxy the method then returns false.
        super.close();
        try {
            if (scanHoneywell != null) {
                // stopScan runs the base stopScan a second time and stops the remote scan before
                // the remote close.
                stopScan();
                scanHoneywell.close();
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
            if (scanHoneywell != null) {
                // The start time is stamped before the remote start so onScanComplete can compute
                // the decode duration from it.
                scanInfo.setBeginDecodeTime(System.currentTimeMillis());
                boolean result = scanHoneywell.startScan();
                Debug.logD(TAG, "singleScan! result=" + result);
                return result;
            }
        } catch (Exception e) {
            Debug.logD(TAG, "startScan! ex=" + e.toString());
        }
        return false;
    }

    @Override
    public void stopScan() {
        // Base scan state is updated even when the service is not bound.
        super.stopScan();
        try {
            if (scanHoneywell != null) {
                scanHoneywell.stopScan();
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
            if (scanHoneywell != null) {
                return scanHoneywell.isOpen();
            }
        } catch (Exception e) {
            Debug.logD(TAG, "isOpen! ex=" + e.toString());
        }
        return false;
    }

    @Override
    public boolean setTimeOut(int timeOut) {
        // The timeout arrives in milliseconds and is kept as whole seconds by integer division, so
        // 3500 becomes 3 and 800 becomes 0. It is saved to the preferences even when the service
        // is not bound.
        Barcode6603SetParameter.getInstance().
                set6603TimeOut(AppContext.getContext(), timeOut / 1000 + "");
        try {
            if (scanHoneywell != null) {
                // The service receives the same whole-second value.
                return scanHoneywell.setTimeOut(timeOut / 1000);
            }
        } catch (Exception e) {
            Debug.logD(TAG, "isOpen! ex=" + e.toString());
        }
        return false;
    }

    @Override
    public void initConfig() {
        // Reapplies stored settings, but only while isOpen is true (see
        // setSymbologySharedPreferences).
        setSymbologySharedPreferences();
    }

    @Override
    public synchronized void bindService(Context context) {
        Debug.logD(TAG, "绑定扫描接口服务 bindService!");
        // An action plus an explicit package makes the intent explicit, as the platform requires
        // for bindService. BIND_AUTO_CREATE starts the service if it is not running.
        Intent intent = new Intent();
        intent.setAction("com.rscja.scanservice.BARCODE_SCAN");
        intent.setPackage("com.rscja.scanservice");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public synchronized void unbindService(Context context) {
        Debug.logD(TAG, "unbindService!");
        // The platform throws if this connection is not bound, and nothing here catches it.
        context.unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Debug.logD(TAG, "绑定服务成功!");
        // The proxy is cleared first so that a failed conversion leaves null rather than a proxy
        // from an earlier connection.
        scanHoneywell = null;
        try {

            scanHoneywell = IBarcodeScanHoneywell.Stub.asInterface(service);
            // The base class is notified only after the proxy field is set.
            bindServiceSuccess(service);
        } catch (Exception e) {
            Debug.logD(TAG, "获取霍尼扫描服务异常! ex=" + e.toString());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs; scanHoneywell keeps its last proxy, so later calls still go to it.
        Debug.logD(TAG, "解除绑定服务成功!");
    }

    @Override
    public void setSymbologyConfig(int symId, int mask, int flags, int minLength, int maxLength) {
        try {
            if (scanHoneywell != null) {
                Debug.logD(TAG, String.format("设置参数 setSymbologyConfig symID= {%d},Mask={%d},Flags={%d},MinLength={%d},MaxLength={%d})",
                        symId, mask, flags, minLength, maxLength));
                // Does nothing when not bound; only RemoteException is caught here, while the
                // getters catch any Exception.
                scanHoneywell.setSymbologyConfig(symId, mask, flags, minLength, maxLength);
            }
        } catch (RemoteException e) {
            Debug.logD(TAG, "setSymbologyConfig! ex=" + e.toString());
        }
    }

    @Override
    public void setDecodeAttemptLimit(int DecodeAttemptLimit) {
        try {
            if (scanHoneywell != null) {
                scanHoneywell.setDecodeAttemptLimit(DecodeAttemptLimit);
            }
        } catch (RemoteException e) {
            Debug.logD(TAG, "setDecodeAttemptLimit! ex=" + e.toString());
        }
    }

    @Override
    public void setDecodeWindowMode(int mode) {
        try {
            if (scanHoneywell != null) {
                scanHoneywell.setDecodeWindowMode(mode);
            }
        } catch (RemoteException e) {
            Debug.logD(TAG, "setDecodeWindowMode! ex=" + e.toString());
        }
    }

    @Override
    public void setShowDecodeWindow(int value) {
        try {
            if (scanHoneywell != null) {
                scanHoneywell.setShowDecodeWindow(value);
            }
        } catch (RemoteException e) {
            Debug.logD(TAG, "setShowDecodeWindow! ex=" + e.toString());
        }
    }

    @Override
    public void setDecodeWindow(int UpperLeftX, int UpperLeftY, int LowerRightX, int LowerRightY) {
        try {
            if (scanHoneywell != null) {
                scanHoneywell.setDecodeWindow(UpperLeftX, UpperLeftY, LowerRightX, LowerRightY);
            }
        } catch (RemoteException e) {
            Debug.logD(TAG, "setShowDecodeWindow! ex=" + e.toString());
        }
    }

    @Override
    public void setLightsMode(int mode) {
        try {
            if (scanHoneywell != null) {
                scanHoneywell.setLightsMode(mode);
            }
        } catch (RemoteException e) {
            Debug.logD(TAG, "setShowDecodeWindow! ex=" + e.toString());
        }
    }

    /**
     * Copies the caller's SymbologyConfig, symID included, into a SymbologyConfigInfo for the
     * binder call, then copies the service's values back, so value works as an in/out argument.
     * value stays unchanged when not bound or when the call fails.
     */
    @Override
    public void getSymbologyConfigDefaults(SymbologyConfig value) {
        try {
            if (scanHoneywell != null) {
                Debug.logD(TAG, "getSymbologyConfigDefaults!");
                SymbologyConfigInfo symbologyConfigInfo = new SymbologyConfigInfo();
                symbologyConfigInfo.symID = value.symID;
                symbologyConfigInfo.Mask = value.Mask;
                symbologyConfigInfo.Flags = value.Flags;
                symbologyConfigInfo.MinLength = value.MinLength;
                symbologyConfigInfo.MaxLength = value.MaxLength;
                scanHoneywell.getSymbologyConfigDefaults(symbologyConfigInfo);

                value.symID = symbologyConfigInfo.symID;
                value.Mask = symbologyConfigInfo.Mask;
                value.Flags = symbologyConfigInfo.Flags;
                value.MinLength = symbologyConfigInfo.MinLength;
                value.MaxLength = symbologyConfigInfo.MaxLength;
            }
        } catch (Exception e) {
            Debug.logD(TAG, "getSymbologyConfigDefaults! ex=" + e.toString());
        }
    }

    /**
     * Same in/out copying as getSymbologyConfigDefaults, but it calls the service's
     * getSymbologyConfig.
     */
    @Override
    public void getSymbologyConfig(SymbologyConfig value) {
        try {
            if (scanHoneywell != null) {
                SymbologyConfigInfo symbologyConfigInfo = new SymbologyConfigInfo();
                symbologyConfigInfo.symID = value.symID;
                symbologyConfigInfo.Mask = value.Mask;
                symbologyConfigInfo.Flags = value.Flags;
                symbologyConfigInfo.MinLength = value.MinLength;
                symbologyConfigInfo.MaxLength = value.MaxLength;
                scanHoneywell.getSymbologyConfig(symbologyConfigInfo);

                value.symID = symbologyConfigInfo.symID;
                value.Mask = symbologyConfigInfo.Mask;
                value.Flags = symbologyConfigInfo.Flags;
                value.MinLength = symbologyConfigInfo.MinLength;
                value.MaxLength = symbologyConfigInfo.MaxLength;
            }
        } catch (Exception e) {
            Debug.logD(TAG, "getSymbologyConfig! ex=" + e.toString());
        }
    }

    @Override
    public int getSymbologyMinRange(int symbology) {
        try {
            if (scanHoneywell != null) {
                return scanHoneywell.getSymbologyMinRange(symbology);
            }
        } catch (Exception e) {
            Debug.logD(TAG, "getSymbologyMinRange! ex=" + e.toString());
        }
        return -1;
    }

    @Override
    public int getSymbologyMaxRange(int symbology) {
        try {
            if (scanHoneywell != null) {
                return scanHoneywell.getSymbologyMaxRange(symbology);
            }
        } catch (Exception e) {
            Debug.logD(TAG, "getSymbologyMaxRange! ex=" + e.toString());
        }
        return -1;
    }


    @Override
    public void setSymbologySharedPreferences() {
        if (isOpen()) {
            Barcode6603SetParameter.getInstance().SetSymbologySharedPreferences(AppContext.getContext(), false);
            Barcode6603SetParameter.getInstance().SetSymbologySettings(AppContext.getContext());
            Barcode6603SetParameter.getInstance().SetDecodingSettings(AppContext.getContext());
            Barcode6603SetParameter.getInstance().SetScanningSettings(AppContext.getContext());
        }
    }

    @Override
    public int getDecodeWindowMode() {
        try {
            if (scanHoneywell != null) {
                return scanHoneywell.getDecodeWindowMode();
            }
        } catch (Exception e) {
            Debug.logD(TAG, "getDecodeWindowMode! ex=" + e.toString());
        }
        return -1;
    }

    @Override
    public DecodeWindowing.DecodeWindow getDecodeWindow() {
        try {
            if (scanHoneywell != null) {
                DecodeWindowInfo decodeWindowInfo = new DecodeWindowInfo();
                scanHoneywell.getDecodeWindow(decodeWindowInfo);
                DecodeWindowing.DecodeWindow r = new DecodeWindowing.DecodeWindow();
                r.LowerRightX =decodeWindowInfo.LowerRightX;
                r.LowerRightY =decodeWindowInfo.LowerRightY;
                r.UpperLeftX =decodeWindowInfo.UpperLeftX;
                r.UpperLeftY =decodeWindowInfo.UpperLeftY;

                return r;
            }
        } catch (Exception e) {
            Debug.logD(TAG, "getSymbologyConfig! ex=" + e.toString());
        }
        return null;
    }

    @Override
    public void setDecodeParameter(int paramnum, int parameter) {
        try {
            if (scanHoneywell != null) {
                scanHoneywell.setDecodeParameter(paramnum, parameter);
            }
        } catch (RemoteException e) {
            Debug.logD(TAG, "setDecodeParameter! ex=" + e.toString());
        }

    }

    @Override
    public String getDecoderSVersionInfo() {
        if(scanHoneywell != null){
            try {
                String value = scanHoneywell.getDecoderSVersionInfo();
                Debug.logD(TAG, "getDecoderSVersionInfo! info=" + value);
                return value;
            } catch (RemoteException e) {
                Debug.logD(TAG, "getDecoderSVersionInfo! ex=" + e.toString());
            }
        }
        return null;
    }
}
