/*
 * Wraps a Bluetooth UHF RFID reader as one shared instance. Almost every operation first checks
 * that the connection status is CONNECTED, returns null, -1 or false if it is not, and otherwise
 * forwards to whichever backend is current: the N51 or the N52 implementation. The backend starts
 * as N52. It can be switched in two places: on the main-thread handler's MSG_CONNECTSTATUS
 * message, using the BLE hardware name, and on the first inventory start after a connect, using
 * the parsed STM32 version. BluetoothData lends the inherited BluetoothReader send and receive
 * calls to the backend, and BtOnDataChangeListener passes incoming bytes to whatever listener the
 * backend registered. Status changes pass through MyConnectionStatusCallback, which updates the
 * gate before notifying the application and the backend.
 */
package com.rscja.deviceapi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.rscja.deviceapi.ble.RFIDWithUHFBLEN51;
import com.rscja.deviceapi.ble.RFIDWithUHFBLEN52;
import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.IBluetoothData;
import com.rscja.deviceapi.interfaces.IUhfBle;
import com.rscja.utility.LogUtility;

import java.util.ArrayList;
import java.util.List;

public class RFIDWithUHFBLE extends BluetoothReader implements IUhfBle {

    /**
     * Message code that the main-thread handler built in init acts on; messages with any other
     * code are ignored.
     */
    private final int MSG_CONNECTSTATUS = 0;
    private final String TAG = "DeviceAPI_BLE";
    /**
     * Created only by init with a non-null context, so it stays null until then.
     */
    Handler handler = null;

    private static RFIDWithUHFBLE single = null;

    private Context context;

    /**
     * Current backend that every forwarding method calls. It starts as N52 and is replaced only by
     * setIUhfBle51 and setIUhfBle52.
     */
    private IUhfBle uhfBle;

    /**
     * Single adapter object that is handed to whichever backend becomes current, so both backends
     * share the same send, receive and listener slot.
     */
    BluetoothData bluetoothData = null;

    /**
     * Application callback, set by connect or setConnectionStatusCallback; while it is null,
     * status changes are not reported outward.
     */
    ConnectionStatusCallback<Object> btStatusCallback = null;
    /**
     * Gate checked by almost every forwarding method. It starts DISCONNECTED and is written by
     * MyConnectionStatusCallback and by the handler in init.
     */
    private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;

    /**
     * 单例
     */
    public static RFIDWithUHFBLE getInstance() {

        // Both null checks run while holding the class lock, so concurrent first calls still
        // create only one instance and the constructor runs once per process.
        synchronized (RFIDWithUHFBLE.class) {
            if (single == null) {
                synchronized (RFIDWithUHFBLE.class) {
                    if (single == null) {
                        single = new RFIDWithUHFBLE();
                    }
                }
            }
        }
        return single;
    }

    /**
     * Creates bluetoothData before it is given to N52, so the default backend can send and receive
     * as soon as the instance exists. The data listener routes the reader's incoming bytes into
     * bluetoothData's listener slot.
     */
    private RFIDWithUHFBLE() {
        uhfBle = RFIDWithUHFBLEN52.getInstance();

        bluetoothData = new BluetoothData();
        setOnDataChangeListener(new BtOnDataChangeListener());
        RFIDWithUHFBLEN52.getInstance().setBluetoothReader(bluetoothData);
    }

    @Override
    public String getVersion() {
        // Same pattern throughout: without a CONNECTED status, the backend is not contacted and a
        // sentinel is returned (null here, -1 for int getters, false for boolean setters).
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.getVersion();
    }

    @Override
    public int getPower() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getPower();
    }

    @Override
    public boolean setPower(int power) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setPower(power);
    }

    @Override
    public int getFrequencyMode() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getFrequencyMode();
    }

    @Override
    public boolean setFrequencyMode(int frequencyMode) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setFrequencyMode(frequencyMode);
    }

    /**
     * Refuses a second start while the backend reports it is working, and logs it. Otherwise it
     * runs adapterBle first, so the backend matches the mainboard version before the inventory
     * command goes out.
     */
    @Override
    public boolean startInventoryTag() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        if (isWorking()) {
            LogUtility.myLogErr(TAG,"正在盘点中!");
            return false;
        }

        // adapterBle does real work only while mainboardVersion is null, which is on the first
        // start after each CONNECTED status.
        adapterBle();
       return uhfBle.startInventoryTag();
    }

    /**
     * The synchronized buffer reads share the instance lock with stopInventory and setR6Workmode,
     * so a read and a stop on this object never overlap.
     */
    @Override
    public synchronized UHFTAGInfo readTagFromBuffer() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.readTagFromBuffer();
    }

    @Override
    public synchronized List<UHFTAGInfo> readTagFromBufferList() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.readTagFromBufferList();
    }

    @Override
    @Deprecated
    public synchronized List<UHFTAGInfo> readTagFromBufferList_EpcTidUser() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.readTagFromBufferList_EpcTidUser();
    }

    /**
     * Holds the same lock as the buffer reads, so it waits for a read in progress to return before
     * the stop is forwarded.
     */
    @Override
    public synchronized boolean stopInventory() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.stopInventory();
    }

    @Override
    public String generateLockCode(ArrayList<Integer> actions, int passwordType) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.generateLockCode(actions, passwordType);
    }

    @Override
    public boolean lockMem(String lockCode, int timeOut, int type, int stopMode, String password,
                           String lockKill) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.lockMem(lockCode, timeOut, type, stopMode, password, lockKill);
    }

    @Override
    public boolean lockMem(String address, String password) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.lockMem(address, password);
    }

    @Override
    public boolean uhfGBTagLock(String accesspwd, int memory, int config, int action) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.uhfGBTagLock(accesspwd, memory, config, action);
    }

    @Override
    public boolean uhfGBTagLock(String uii, int timeout, int lock_e_Bank, int lock_e_Bank1,
                                String lasterbankpwd, int bank, int addr, int cnt) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.uhfGBTagLock(uii, timeout, lock_e_Bank, lock_e_Bank1, lasterbankpwd, bank, addr, cnt);
    }

    @Override
    public UHFTAGInfo inventorySingleTag() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.inventorySingleTag();
    }

    @Override
    public String readData(String accesspwd, int enumBank, int startadd, int bytecnt) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.readData(accesspwd, enumBank, startadd, bytecnt);
    }

    @Override
    public String readData(String accesspwd, int filterBank, int filterPtr, int filterCnt,
                           String filterData, int bank, int ptr, int cnt) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.readData(accesspwd, filterBank, filterPtr, filterCnt, filterData, bank, ptr, cnt);
    }

    @Override
    public boolean writeData(String accesspwd, int enumBank, int startadd, int bytecnt,
                             String writedata) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.writeData(accesspwd, enumBank, startadd, bytecnt, writedata);
    }

    @Override
    public boolean writeData(String accesspwd, int filterBank, int filterPtr, int filterCnt,
                             String filterData, int bank, int ptr, int cnt, String writedata) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.writeData(accesspwd, filterBank, filterPtr, filterCnt, filterData, bank, ptr, cnt, writedata);
    }

    @Override
    public boolean blockWriteData(String accesspwd, int filterBank, int filterPtr, int filterCnt,
                                  String filterData, int bank, int ptr, int cnt, String writedata) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.blockWriteData(accesspwd, filterBank, filterPtr, filterCnt, filterData, bank, ptr, cnt, writedata);
    }

    @Override
    public boolean eraseData(String accesspwd, int filterBank, int filterPtr, int filterCnt,
                             String filterData, int bank, int ptr, int cnt) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.eraseData(accesspwd, filterBank, filterPtr, filterCnt, filterData, bank, ptr, cnt);
    }

    @Override
    public boolean eraseData(String accesspwd, int enumBank, int startadd, int wcnt) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.eraseData(accesspwd, enumBank, startadd, wcnt);
    }

    @Override
    public boolean setFilter(int enumBank, int startadd, int len, String uii) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setFilter(enumBank, startadd, len, uii);
    }

    @Override
    public boolean killTag(String accesspwd) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.killTag(accesspwd);
    }

    @Override
    public boolean killTag(String accesspwd, int enumBank, int startadd, int bytecnt, String uii) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.killTag(accesspwd, enumBank, startadd, bytecnt, uii);
    }

    @Override
    public boolean setProtocol(int protocol) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setProtocol(protocol);
    }

    @Override
    public int getProtocol() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getProtocol();
    }

    @Override
    public boolean setFreHop(float time) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setFreHop(time);
    }

    @Override
    public boolean setRFLink(int rflink) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setRFLink(rflink);
    }

    @Override
    public int getRFLink() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getRFLink();
    }

    @Override
    public boolean setFastID(boolean set) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setFastID(set);
    }

    @Override
    public boolean setTagFocus(boolean IsFocus) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setTagFocus(IsFocus);
    }

    @Override
    public boolean setEPCMode() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setEPCMode();
    }

    @Override
    public boolean setEPCAndTIDMode() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setEPCAndTIDMode();
    }

    @Override
    public boolean setEPCAndTIDUserMode(int wordAdd, int wordCount) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setEPCAndTIDUserMode(wordAdd, wordCount);
    }

    @Override
    public int getTemperature() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getTemperature();
    }


    @Override
    public boolean uhfBlockPermalock(String accesspwd, int filterBank, int filterPtr, int filterCnt, String filterData, int readLock, int bank, int ptr, int range, byte[] mask) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.uhfBlockPermalock(accesspwd, filterBank, filterPtr, filterCnt, filterData, readLock, bank, ptr, range, mask);
    }

    @Override
    public boolean setGen2(int q, int session, int rev1, int rev2, int truncated, int encode, int tagfocus, int fasttid, int dertydense, int inventoryarea1, int inventoryarea2, int answerscene, int answerinventoryarea1, int answerinventoryarea2) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }

        return uhfBle.setGen2(q, session, rev1, rev2, truncated, encode, tagfocus,
                fasttid, dertydense, inventoryarea1, inventoryarea2, answerscene, answerinventoryarea1, answerinventoryarea2) ;
    }

    @Override
    public char[] getGen2() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.getGen2();
    }

    @Override
    public boolean setPwm(int BtTime1, int Reyime2) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setPwm(BtTime1,Reyime2);
    }

    @Override
    public int[] getPwm() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }

        return uhfBle.getPwm();
    }

    @Override
    public boolean setQTPara(boolean softFlag) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setQTPara(softFlag);
    }

    @Override
    public int[] getQTPara() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.getQTPara();
    }

    @Override
    public boolean setCW(int turnOn) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setCW(turnOn);
    }

    @Override
    public int getCW() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getCW();
    }

    @Override
    public boolean uhfJump2BootSTM32() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.uhfJump2BootSTM32();
    }

    @Override
    public boolean uhfJump2Boot() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.uhfJump2Boot();
    }

    @Override
    public boolean uhfStartUpdate() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.uhfStartUpdate();
    }

    @Override
    public boolean uhfUpdating(byte[] btArry) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.uhfUpdating(btArry);
    }

    @Override
    public boolean uhfStopUpdate() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.uhfStopUpdate();
    }

    /**
     * Writes the same field that connect sets, so the later of the two calls decides which
     * callback is notified.
     */
    @Override
    public void setConnectionStatusCallback(ConnectionStatusCallback<Object> statusCallback) {
        this.btStatusCallback = statusCallback;
    }


    /**
     * Synchronized like the buffer reads, so the work-mode change cannot interleave with a read or
     * a stop on this instance.
     */
    @Override
    public synchronized boolean setR6Workmode(int workMode) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setR6Workmode(workMode);
    }

    @Override
    public byte[] getEPCAndTIDUserMode() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.getEPCAndTIDUserMode();
    }

    @Override
    public int getAllTagTotalFromFlash() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getAllTagTotalFromFlash();
    }

    @Override
    public boolean deleteAllTagToFlash() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.deleteAllTagToFlash();
    }

    @Override
    public List<UHFTAGInfo> getTagDataFromFlash() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return null;
        }
        return uhfBle.getTagDataFromFlash();
    }

    @Override
    public boolean setReaderAwaitSleepTime(int sleepTime) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setReaderAwaitSleepTime(sleepTime);
    }

    @Override
    public int getReaderAwaitSleepTime() {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getReaderAwaitSleepTime();
    }

    @Override
    public boolean setEPCAndTIDUserModeEx(int EPCAdd, int EPCWordCnt, int TIDAdd, int userAdd, int userWordCnt) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return false;
        }
        return uhfBle.setEPCAndTIDUserModeEx(EPCAdd, EPCWordCnt, TIDAdd, userAdd, userWordCnt);
    }

    /**
     * The four arrays are passed through unchanged for the backend to fill; with no connection
     * they are left untouched and -1 is returned.
     */
    @Override
    public int getEPCAndTIDUserModeEx(int[] btResult1, int[] btResult2, int[] btResult3, int[] btResult4) {
        if (connectionStatus != ConnectionStatus.CONNECTED) {
            return -1;
        }
        return uhfBle.getEPCAndTIDUserModeEx(btResult1, btResult2, btResult3, btResult4);
    }

    /**
     * Stores the application callback and gives BluetoothReader a private callback instead. That
     * way each status change updates connectionStatus and the backend before, or alongside, the
     * application hearing about it.
     */
    @Override
    public void connect(String address, ConnectionStatusCallback<Object> statusCallback) {
        this.btStatusCallback = statusCallback;
        super.connect(address,new MyConnectionStatusCallback());
    }

    /**
     * With a null context it returns false without calling super.init and leaves handler null. The
     * handler is bound to the main looper, so handleMessage runs on the UI thread.
     */
    @Override
    public boolean init(Context context) {
        if (context != null) {
            handler = new Handler(context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {

                    if (msg.what == MSG_CONNECTSTATUS) {

                        // Measures how long the hardware-version query takes and logs the elapsed
                        // milliseconds together with the reply.
                        long t = SystemClock.uptimeMillis();
                        String ble = getBleHardwareVersion();
                        LogUtility.myLogV(TAG, "time=" + (SystemClock.uptimeMillis() - t));
                        LogUtility.myLogV(TAG, "bleH==" + ble);

                        // Only the exact string "nRF52832" selects N52. Any other reply, including
                        // null, selects N51, because equals is called on the literal.
                        if ("nRF52832".equals(ble)) {
                            setIUhfBle52();
                        } else {
                            setIUhfBle51();
                        }
                        // The application is told CONNECTED before connectionStatus is set, so a
                        // forwarding call made inside that callback still sees the previous status
                        // and returns its sentinel.
                        if (btStatusCallback != null) {
                            btStatusCallback
                                    .getStatus(ConnectionStatus.CONNECTED, msg.obj);
                        }
                        connectionStatus = ConnectionStatus.CONNECTED;
                    }
                }
            };
        } else {
            return false;
        }
        return super.init(context);
    }

    /**
     * Switches only when N51 is not already current. The shared listener slot is cleared before
     * N51 gets the adapter, so incoming bytes stop reaching a listener the previous backend
     * registered until one is set again.
     */
    private void setIUhfBle51() {
        LogUtility.myLogDebug(TAG, "RFIDWithUHFBLEN51");

        if (!(uhfBle instanceof RFIDWithUHFBLEN51)) {
            LogUtility.myLogDebug(TAG, "RFIDWithUHFBLEN51++++");
            uhfBle = RFIDWithUHFBLEN51.getInstance();
            bluetoothData.setOnBleDataChangeListener(null);
            RFIDWithUHFBLEN51.getInstance().setBluetoothReader(bluetoothData);
        }
    }

    /**
     * Switches only when N52 is not already current. Unlike the N51 switch, it leaves the shared
     * listener slot as it is.
     */
    private void setIUhfBle52() {
        LogUtility.myLogV(TAG, "RFIDWithUHFBLEN52");
        if (!(uhfBle instanceof RFIDWithUHFBLEN52)) {
            LogUtility.myLogV(TAG, "RFIDWithUHFBLEN52++++");
            uhfBle = RFIDWithUHFBLEN52.getInstance();
            RFIDWithUHFBLEN52.getInstance().setBluetoothReader(bluetoothData);
        }
    }

    /**
     * Has no connection check; it always asks the current backend directly. startInventoryTag
     * relies on it to refuse a second start.
     */
    @Override
    public boolean isWorking() {
        return uhfBle.isWorking();
    }

    /**
     * Parsed STM32 version such as {2, 7}. It is null until adapterBle parses one, is reset to
     * null on every CONNECTED status, and is exposed to backends through
     * BluetoothData.getMainboardVersion.
     */
    private int[] mainboardVersion = null;

    /**
     * 适配手持,第一次调用这个方法才有效
     */
    private void adapterBle() {
        // Lowers the inherited TimeOut to 300 for the version queries, then restores it to 1000
        // whatever the outcome. In the worst case that is three short queries rather than three
        // full-length ones.
        if (mainboardVersion == null) {
            String[] data = null;
            TimeOut = 300;
            String version = null;
            outter:
            for (int i = 0; i < 3; i++) {
                version = getSTM32Version();
                LogUtility.myLogV(TAG, "adapterBle version=" + version);
                if (version != null && version.length() > 0) {
                    // A version string is lower-cased, stripped of every "v" and split on dots.
                    // For example, "V2.7" becomes "2.7" and then {2, 7}. A segment that is not a
                    // plain integer counts as an unreadable reply and leads to another attempt.
                    version = version.toLowerCase();
                    version = version.replace("v", "");
                    data = version.split("\\.");
                    LogUtility.myLogV(TAG, "adapterBle data=" + data);
                    // A reply of just "v" becomes an empty string whose split yields one empty
                    // segment; parseInt then throws, and the loop tries again.
                    if (data.length > 0) {
                        int[] parsed = new int[data.length];
                        try {
                            for (int j = 0; j < data.length; j++) {
                                parsed[j] = Integer.parseInt(data[j]);
                            }
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        // Assigned only after every segment parses, so a partly parsed reply never
                        // leaves a half-filled array behind.
                        mainboardVersion = parsed;
                        break outter;
                    }
                }
            }
            TimeOut = 1000;

            // A version with a single segment, such as "3" giving {3}, fails the length check and
            // selects N51 even though its major number is above 2.
            if (mainboardVersion != null) {
                // Version 2.7 and later ({2, 7}, {2, 9}, {3, 0}) select N52; {2, 6} selects N51.
                if (mainboardVersion.length > 1 && (mainboardVersion[0] > 2 || mainboardVersion[0] == 2 && mainboardVersion[1] >= 7)) {
                    setIUhfBle52();
                } else {
                    setIUhfBle51();
                }
            } else {
                // When all three attempts fail, mainboardVersion stays null and N52 is chosen.
                // Because it is still null, the next startInventoryTag tries the detection again.
                setIUhfBle52();
            }
        }
    }

    /**
     * Receives status changes from BluetoothReader. It then updates the gate, notifies the
     * application callback, and finally notifies the current backend if that backend also
     * implements ConnectionStatusCallback.
     */
    class MyConnectionStatusCallback implements ConnectionStatusCallback {

        @Override
        public void getStatus(ConnectionStatus status, Object o) {
            LogUtility.myLogDebug(TAG, "getStatus status=" + status);

            if (status == ConnectionStatus.CONNECTED) {
                // Clearing the version makes the next startInventoryTag query and parse the
                // mainboard version again for this connection.
                mainboardVersion = null;
                // Blocks the thread delivering this callback for one second before the CONNECTED
                // status is published to the gate and to the callbacks.
                SystemClock.sleep(1000);
            }
            connectionStatus = status;
            if (btStatusCallback != null) {
                btStatusCallback.getStatus(status, o);
            }
            if (uhfBle instanceof ConnectionStatusCallback) {
                ((ConnectionStatusCallback) uhfBle).getStatus(status, o);
            }
        }
    }


    /**
     * Adapter that the backends use to reach the reader. Sends and receive waits go to the
     * inherited BluetoothReader methods, and incoming bytes go to the single listener slot.
     */
    class BluetoothData implements IBluetoothData {
        private boolean isRssi = false;
        OnBleDataChangeListener onBleDataChangeListener = null;

        @Override
        public byte[] sendAndReceive(byte[] btArryCmd, int timeOut) {
            return getBTReceiveData(btArryCmd, timeOut);
        }

        @Override
        public boolean send(byte[] btArryCmd) {
            return sendData(btArryCmd);
        }

        @Override
        public void setOnBleDataChangeListener(OnBleDataChangeListener onBleDataChangeListener) {
            this.onBleDataChangeListener = onBleDataChangeListener;
        }

        @Override
        public int[] getMainboardVersion() {
            return mainboardVersion;
        }

    }

    /**
     * Registered in the constructor. It forwards each block of bytes received by the reader to the
     * backend's listener, and drops the data while no listener is set, for example right after a
     * switch to N51 clears the slot.
     */
    class BtOnDataChangeListener implements BluetoothReader.OnDataChangeListener {

        @Override
        public void receive(byte[] updateData) {
            if (bluetoothData != null) {
                if (bluetoothData.onBleDataChangeListener != null) {
                    bluetoothData.onBleDataChangeListener.receive(updateData);
                }
            }

        }
    }

}
