/*
 * Provides a single shared front end to a Bluetooth LE reader: init creates and initializes a
 * BLEService, connect registers an inner callback for incoming bytes, and each command method
 * sends a request built by the protocol parser and waits for the reply. Incoming data is routed by
 * isSelfProtocolParse: while a command waits, bytes go into a bounded queue and are gathered into
 * a frame ending in CR LF; otherwise whole chunks go to the registered OnDataChangeListener. The
 * command methods are synchronized on the instance, so their requests don't interleave. mService
 * stays null until init runs, so the service-backed calls need init first.
 */
package com.rscja.deviceapi;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.IBluetoothReader;
import com.rscja.deviceapi.interfaces.IUHFProtocolParse;
import com.rscja.deviceapi.interfaces.KeyEventCallback;
import com.rscja.deviceapi.interfaces.ScanBTCallback;
import com.rscja.deviceapi.service.BLEService;
import com.rscja.utility.LogUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 蓝牙读写模块
 *
 */
public class BluetoothReader implements IBluetoothReader {
    /**
     * Read only in the constructor: 1 selects the Java parser and any other value the C-backed
     * one. Because the instance is shared, the value must be set before the first getInstance call
     * to have any effect.
     */
    public static  int parseFlag = 0;//判断用c库解析还是java解析
    private String TAG = "DeviceAPI_BluetoothReader" ;
    private static BluetoothReader single = null;
    protected BLEService mService = null;

    protected Context context = null;

    /**
     * Overwritten with the completion flag passed to every receive callback; nothing in this class
     * reads it.
     */
    protected boolean isComplete = false;//是否一个数据单元接收完成
    /**
     * Bounded to 4096 bytes; the callback uses add, which throws IllegalStateException instead of
     * blocking when the queue is full.
     */
    protected LinkedBlockingQueue<Byte> queueReceive = new LinkedBlockingQueue<Byte>(4096);
    /**
     * When true, the callback diverts bytes into queueReceive for a waiting command; when false
     * they go to onDataChangeListener.
     */
    protected boolean isSelfProtocolParse = false;
    OnDataChangeListener onDataChangeListener = null;

    /**
     * Collects the bytes of the frame being assembled, while lastByte keeps the previous byte so a
     * CR LF pair split across polls is still found; cleanCache resets both.
     */
    private ArrayList<Byte> tempData = new ArrayList<>();
    protected int TimeOut = 1000;
    /**
     * One-slot out-parameter that receives the service's error text when a write fails, so it can
     * be logged.
     */
    private String[] msg = new String[1];
    protected IUHFProtocolParse uhfProtocolParse = null;
    private byte lastByte = 0;
    /**
     * The same callback object is registered on every connect.
     */
    private DataCallBack bataCallBack = new DataCallBack();
    protected BluetoothReader() {
        if (parseFlag == 1){
            uhfProtocolParse = UHFProtocolParseFromJava.getInstance();
        }else {
            uhfProtocolParse = UHFProtocolParseFromC.getInstance();
        }

    }

    /**
     * Creates the instance on first call under the class lock; that first call fixes which parser
     * is used.
     */
    public static BluetoothReader getInstance() {
        synchronized (BluetoothReader.class) {
            if (single == null) {
                synchronized (BluetoothReader.class) {
                    if (single == null) {
                        single = new BluetoothReader();
                    }
                }
            }
            return single;
        }
    }

    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }

    @Override
    public boolean init(Context context) {
        this.context = context;
        BluetoothAdapter mBtAdapter = null;
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) return false;
        Log.d(TAG,"init");
        service_init(this.context);
        return true;
    }

    @Override
    public boolean free() {
        if (mService != null) {
            mService.stoptBTScan();
            mService.disconnect();
            return true;
        }
        return false;
    }

    @Override
    public void startScanBTDevices(ScanBTCallback callback) {
        if (mService != null) {
            mService.startBTScan(callback);
        }
    }

    @Override
    public void stopScanBTDevices() {
        if (mService != null) {
            mService.stoptBTScan();
        }
    }

    @Override
    public void setConnectionStatusCallback(ConnectionStatusCallback<Object> connectionStatusCallback) {
        // Has no null check, so calling this before init throws NullPointerException.
        mService.setStatusCallback(connectionStatusCallback);
    }

    @Override
    public void connect(String btDeviceAddress, ConnectionStatusCallback<Object> connectionStatusCallback) {
        // A null address or uninitialized service is ignored silently. The data callback is
        // registered on every connect, so replies route through DataCallBack.
        if (btDeviceAddress == null || mService == null) return;
        mService.connect(btDeviceAddress, connectionStatusCallback);
        mService.setDataCallBack(bataCallBack);
    }

    @Override
    public void setKeyEventCallback(KeyEventCallback callback) {
        if (mService != null) {
            mService.setKeyEventCallback(callback);
        }
    }

    @Override
    public void disconnect() {
        if (mService != null) {
            mService.disconnect();
        }
    }

    @Override
    public ConnectionStatus getConnectStatus() {
        if (mService != null) {
            return mService.getBTConnectStatus();
        }
        // With no service, the reader counts as disconnected.
        return ConnectionStatus.DISCONNECTED;
    }

    @Override
    public synchronized int getBattery() {
        byte[] getBatteryVoltageSendData = uhfProtocolParse.getBatterySendData();
        byte[] btReceiveData = getBTReceiveData(getBatteryVoltageSendData, TimeOut);
        // Gives -1 when the write fails or no CR LF-terminated frame arrives within TimeOut (1000
        // ms).
        if (btReceiveData == null || btReceiveData.length <= 0) return -1;
        return uhfProtocolParse.parseBatteryData(btReceiveData);
    }

    @Override
    public synchronized boolean setBeep(boolean isOn) {
        byte[] setBeepOnSendData = uhfProtocolParse.getBeepSendData(isOn);
        byte[] btReceiveData = getBTReceiveData(setBeepOnSendData, TimeOut);
        if (btReceiveData == null || btReceiveData.length <= 0) return false;
        return uhfProtocolParse.parseBeepData(btReceiveData);
    }

    @Override
    public synchronized String scanBarcode() {
        // Barcode scans wait 3000 ms instead of TimeOut.
        byte[] btReceiveData = getBTReceiveData(uhfProtocolParse.getScanBarcodeSendData(), 3000);

        if (btReceiveData == null || btReceiveData.length <= 0) return null;
        byte[] barcode = uhfProtocolParse.parseBarcodeData(btReceiveData);
        if (barcode != null && barcode.length > 0) {
            // Decodes with the platform default charset; scanBarcodeToBytes returns the raw bytes
            // instead.
            return new String(barcode);
        }
        return null;
    }

    @Override
    public synchronized byte[] scanBarcodeToBytes() {
        byte[] btReceiveData = getBTReceiveData(uhfProtocolParse.getScanBarcodeSendData(), 3000);
        if (btReceiveData == null || btReceiveData.length <= 0) return null;
        byte[] barcode = uhfProtocolParse.parseBarcodeData(btReceiveData);
        return barcode;
    }

    /**
     * Turns on queue diversion and empties stale bytes before sending, so leftover data can't be
     * read as this reply, then turns diversion back off so later unsolicited data reaches the
     * listener.
     */
    byte[] getBTReceiveData(byte[] sendData, int time_out) {
        byte[] result;

        isSelfProtocolParse = true;//数据解析自己处理
        cleanCache();

        result = getQueueData(sendData, time_out);

        isSelfProtocolParse = false;//恢复数据解析，给SDK统一处理
        return result;
    }

    /**
     * Polls the queue after a successful write. The timeout counts from just after the write. The
     * result is the first CR LF-terminated frame, or null on write failure or timeout. Example:
     * receiving 0x41, 0x0D, 0x0A returns a 3-byte array that keeps the terminator.
     */
    private byte[] getQueueData(byte[] sendData, int time_out) {
        long startTime;
        if (mService == null) return null;
        boolean blnRtn = mService.writeRXCharacteristic(sendData, msg);
        if (blnRtn == true) {
            startTime = System.currentTimeMillis();
            while (true) {
                if (!queueReceive.isEmpty()) {
                    byte temp = queueReceive.poll();
                    tempData.add(temp);
                    // 以 \r\n 结尾视为一帧完整数据
                    if (lastByte == (byte) '\r' && temp == (byte) '\n') {
                        // tempData and lastByte are left as they are here and are reset by the
                        // next cleanCache.
                        byte[] bytes = new byte[tempData.size()];
                        for (int i = 0; i < tempData.size(); i++) {
                            bytes[i] = tempData.get(i);
                        }
                        return bytes;
                    }
                    lastByte = temp;
                    // Also checked while bytes keep arriving, so a steady stream without CR LF
                    // can't keep the loop past time_out.
                    if((System.currentTimeMillis() - startTime)> time_out)return null;
                }else if((System.currentTimeMillis() - startTime)> time_out){
                    break;
                }else {
                    try {
                        // Sleeps 1 ms when the queue is empty rather than spinning; an interrupt
                        // is only printed and polling goes on until the timeout.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            Log.e(TAG, "写数据失败:" + msg[0]);
        }
        return null;
    }

    void cleanCache() {
        tempData.clear();
        queueReceive.clear();
        lastByte = 0;
    }


    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void service_init(Context context) {
        // The service is created once and reused; initialize runs again on every init.
        if (mService == null) mService = new BLEService();
        if (mService.initialize(context)) {
            LogUtility.myLogDebug(TAG, "mService.initialize   ok");
        } else {
            LogUtility.myLogDebug(TAG, "mService.initialize   fail");
        }
    }
    /**
     * 数据接收回调
     */
    class DataCallBack implements BLEService.IDataCallBack{
        @Override
        public void receiveBTData(byte[] data, boolean complete) {
            if (data != null) {
                if (isSelfProtocolParse) {
                    for (int i = 0; i <data.length ; i++) {
                        queueReceive.add(data[i]);
                    }
                } else if (onDataChangeListener != null) {
                    onDataChangeListener.receive(data);
                }
            }
            isComplete = complete;
        }
    }


    /**
     * 设置接收到数据监听
     *
     * @param onDataChangeListener 数据监听
     */
    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * 发送数据
     *
     * @param data 要发送的数据
     * @return 是否发送成功
     */
    public synchronized boolean sendData(byte[] data) {
        // Unlike the command methods, this doesn't touch the queue, so any reply goes to
        // onDataChangeListener. It has no null check and throws NullPointerException before init.
        boolean blnRtn = mService.writeRXCharacteristic(data, msg);
        if (blnRtn == true) {
            return true;
        } else {
            Log.e(TAG, "sendData fail :" + msg[0]);
            return false;
        }
    }


    public interface OnDataChangeListener {
        void receive(byte[] data);
    }

    /**
     * Returns false when init hasn't created the service.
     */
    public boolean setRemoteBluetoothName(String name) {
        if (mService != null) {
            return mService.setBtName(name);
        }
        return false;
    }

    @Override
    public synchronized String getSTM32Version() {
        byte[] getSTM32VersionSendData = uhfProtocolParse.getSTM32VersionSendData();
        byte[] btReceiveData = getBTReceiveData(getSTM32VersionSendData, TimeOut);
        if (btReceiveData == null || btReceiveData.length <= 0) return null;
        // Returns null when the write fails or no frame arrives within TimeOut.
        return uhfProtocolParse.parseSTM32VersionData(btReceiveData);
    }

    @Override
    public HashMap<String, String> getBluetoothVersion() {
        if (mService != null) {
            return mService.getVersion();
        }
        return null;
    }

    @Override
    public String getBleHardwareVersion() {
        if (mService != null) {
            return mService.getHardwareVersion();
        }
        return null;
    }

    @Override
    public void connect(String btDeviceAddress) {
        if (btDeviceAddress == null || mService == null) return;
        // Same as the callback variant: null input or no service is ignored, and replies route
        // through DataCallBack.
        mService.connect(btDeviceAddress);
        mService.setDataCallBack(bataCallBack);
    }
}
