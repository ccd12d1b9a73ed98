/*
 * Drives a UHF RFID reader on background threads. StartUHF stamps the start time, sets scan
 * parameters and starts a UHFReadThread, which powers the reader up, powers it down or reads tags,
 * depending on the action code. A read takes one tag and reports it, or, when the UHFContinuous
 * setting is on, it starts inventory and hands off to ContinuousThread, which drains the reader
 * buffer while a checkTimeOut watcher ends the run when no tag arrives in time. UHFThreadManager
 * reads the static flags isReading and isRuning and the timestamps beginScanTime and
 * completeScanTime to gate new requests. stopRead only clears isReading, and the running loops
 * notice this and clean up.
 */
package com.rscja.scanner.Thread;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.rscja.deviceapi.RFIDWithUHFUART;
import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.customize.ScannerInterface_fst;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class UHFThread extends BaseThread {
    private static UHFThread uhfThread = null;
    private String TAG = "UHFThread";
    public static String KEY_TID = "tid";
    public static String KEY_RSSI = "rssi";
    public static String KEY_PC = "pc";
    public static String KEY_EPC = "epc";
    public static String KEY_USER = "user";
    /**
     * True while continuous inventory runs: it is set only after startInventory succeeds and
     * cleared by stopRead, and both the ContinuousThread loop and the checkTimeOut loop exit when
     * it drops.
     */
    public static boolean isReading = false;
    /**
     * True for the whole of a UHFReadThread run; the manager refuses power-up and read requests
     * while it is set.
     */
    public static boolean isRuning = false;
    private Object obj_uhf_lock = new Object();
    private final int sleepTime = 10;
    /**
     * Reset whenever a tag is read (and when the watcher starts); checkTimeOut ends continuous
     * scanning once the time since this value exceeds the configured timeout.
     */
    private static long continuousBeginTim = System.currentTimeMillis();//连续扫描开始时间
    /**
     * Both timestamps feed the manager's 100 ms gate against requests that come too close
     * together.
     */
    public static long beginScanTime = 0;
    public static long completeScanTime = 0;
    public static int minInterv;

    /**
     * EPCs already sent during the current continuous run, used to drop repeats when
     * barcodeNotRepeat is set; ContinuousThread clears it at the start of each run.
     */
    private List<String> listData = new ArrayList();

    private RFIDWithUHFUART rfidWithUHF = null;
    /**
     * currMode and currPower cache the values last pushed to the reader, so setCurrModeAndPower
     * reissues a command only when a setting has changed.
     */
    private int currMode = 0;// 当前模式
    private int currPower = 30;//当前功率

    private UHFThread() {
    }

    protected static UHFThread getInstance() {
        if (uhfThread == null) {
            uhfThread = new UHFThread();
        }
        return uhfThread;
    }

    /**
     * 启动UHF线程
     *
     * @param context
     * @param Action  1.上电 2.下电 3 读卡
     */
    protected synchronized void StartUHF(Context context, int Action) {
        // The time is stamped before the worker is spawned, so the manager's gate already sees
        // this request even if the thread has not started yet.
        beginScanTime = System.currentTimeMillis();
        setScanParameter(context, Action);
        Debug.logI(TAG, "开启UHF 线程 UHFReadThread()");
        // Each request gets its own thread and the caller returns at once.
        new UHFReadThread(Action).start();
    }

    private class UHFReadThread extends Thread {
        int Action = 0;

        private UHFReadThread(int Action) {
            this.Action = Action;
            // The reader instance is fetched on first use only; if getInstance throws, rfidWithUHF
            // stays null and uhfInit, readEPC and startInventory take their failure paths.
            if (rfidWithUHF == null) {
                try {
                    rfidWithUHF = RFIDWithUHFUART.getInstance();
                } catch (Exception e) {
                    Debug.logI(TAG, "获取UHF实例出现异常");
                }
            }
        }

        @Override
        public void run() {
            Debug.logI(TAG, "UHFReadThread run");
            isRuning = true;
            switch (Action) {
                case 1:// 上电
                    uhfInit();
                    break;
                case 2:// 下电
                    uhfFree();
                    break;
                case 3:// 读卡
                    Debug.logI(TAG, "UHF读卡");
                    if (!ManageSharedData.getInstance().getFunction(mContext)) {
                        ManageSharedData.getInstance().setFunctionEx(mContext, true, true);
                    }
                    if (ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "UHFContinuous")) {//连续读取开
                        Debug.logI(TAG, "uhf连续扫描！");
                        // A read request that arrives while continuous inventory is already
                        // running does nothing here.
                        if (!isReading) {
                            beginScanBroadcast();
                            uhfInit();
                            if (startInventory()) {
                                isReading = true;
                                new ContinuousThread().start();
                            } else {
                                // Sends the end broadcast on failure so that it pairs with the
                                // begin broadcast; after a successful start, checkTimeOut sends
                                // the end broadcast when the run finishes.
                                endScanBroadcast();
                            }
                        }
                    } else {
                        Debug.logI(TAG, "uhf单次扫描！");
                        beginScanBroadcast();
                        uhfInit();
                        readEPC();
                        endScanBroadcast();
                    }
                    break;
                default:
                    break;
            }
            // In continuous mode this runs right after ContinuousThread starts, so isRuning is
            // false while tags are still being read; isReading covers that period.
            isRuning = false;
            completeScanTime = System.currentTimeMillis();
        }
    }

    /**
     * UHF初始化
     *
     * @return true:成功    false:失败
     */
    private boolean uhfInit() {
        // If the reader is already powered, only the changed mode or power is applied; after a
        // fresh init, both are pushed. Returns false when there is no reader instance or when init
        // fails.
        Debug.logI(TAG, "UHF 初始化");
        if (rfidWithUHF != null) {
            if (rfidWithUHF.isPowerOn()) {
                Debug.logI(TAG, "UHF 已经上电！");
                setCurrModeAndPower(false);
                return true;
            }
            if (rfidWithUHF.init()) {
                Debug.logI(TAG, "UHF 初始化成功！");
                setCurrModeAndPower(true);
                return true;
            }
        }
        Debug.logI(TAG, "UHF 初始化失败");
        return false;
    }

    private boolean uhfFree() {
        Debug.logI(TAG, "UHF 下电");
        // Ends any continuous loop before the reader is freed.
        stopRead();
        if (rfidWithUHF != null &&
                rfidWithUHF.free()) {
            Debug.logI(TAG, "UHF 下电成功！");
            return true;
        }
        Debug.logI(TAG, "UHF 下电失败");
        return false;
    }

    /**
     * 读取EPC
     */
    private void readEPC() {
        Debug.logI(TAG, "-------read begin-------");
        UHFTAGInfo strUII = null;
        if (rfidWithUHF != null) {
            strUII = rfidWithUHF.inventorySingleTag();
        }
        if (strUII != null) {
            sendDataSig(strUII);
        } else {
            // Both a missing reader and no tag found are reported as a failure.
            failNotify(Module.UHF);
        }
        Debug.logI(TAG, "-------read end-------");
    }

    /**
     * 监控连续扫描超时
     */
    private void checkTimeOut() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The setting is in seconds and is converted to milliseconds; for example, 10
                // gives 10000.
                final long timeOut = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "UHFContinuousScanTimeOut") * 1000;
                continuousBeginTim = System.currentTimeMillis();
                // Polls every 50 ms. The loop exits when isReading is cleared, when UHFContinuous
                // is switched off, or when more than timeOut ms pass since the last tag; for
                // example, with a 10 s timeout and a last tag at time 0, it ends at about 10 s.
                while (isReading) {
                    if (!ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "UHFContinuous"))
                        break;//连续读取不是开启的话 退出循环
                    if ((System.currentTimeMillis() - continuousBeginTim) <= timeOut)
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    else {
                        Debug.logI(TAG, "uhf连续扫描超时直接返回！timeOut=" + timeOut);
                        break;
                    }
                }
                Debug.logI(TAG, "uhf checkTimeOut 连续扫描结束!");

                // Clearing isReading stops ContinuousThread; the completion stamp and the end
                // broadcast are then sent once per continuous run from here.
                stopRead();
                completeScanTime = System.currentTimeMillis();
                endScanBroadcast();
            }

        }).start();
    }

    /**
     * Only clears the flag; the hardware stopInventory call happens in ContinuousThread after its
     * loop exits.
     */
    public void stopRead() {
        Debug.logI(TAG, "-------stopRead-------");
        isReading = false;
        Debug.logI(TAG, "-------stopRead  end-------");
    }

    /**
     * 开启uhf连续读取。
     *
     * @return 是否开启成功。
     */
    private boolean startInventory() {
        // Returns false when the reader instance was not obtained; it is only called after uhfInit
        // in the read path.
        if (rfidWithUHF == null) {
            return false;
        }
        if (rfidWithUHF.startInventoryTag()) {
            return true;
        } else {
            // Calls stopInventory when the start fails.
            rfidWithUHF.stopInventory();//开启失败时停止连续读取
        }
        return false;
    }

    /**
     * 连续读取线程
     */
    private class ContinuousThread extends Thread {
        @Override
        public void run() {
            listData.clear();
            rfidData = "";
            // The watcher starts before the read loop so that the idle timeout covers the first
            // tag too.
            checkTimeOut();
            UHFTAGInfo strUII;
            // Minimum gap in milliseconds between forwarded tags. Tags read inside the gap are not
            // sent but still refresh the idle timer; with 500, a tag at 100 ms is skipped and one
            // at 600 ms is sent and resets start.
            int UHFContinuousScanIntervalTime = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "UHFContinuousScanIntervalTime");
            long start = System.currentTimeMillis();
            // The global flag is set to 1 and the ongoing notification is shown for the length of
            // the loop, then both are undone after it.
            Settings.Global.putInt(AppContext.getContext().getContentResolver(), UHFThreadManager.KEY_UHF_WORKING, 1);
            showNotification(true, AppContext.getContext());
            while (isReading) {
                // Returns null when the buffer is empty; the loop then sleeps 1 ms instead of
                // spinning.
                strUII = rfidWithUHF.readTagFromBuffer();
                if (strUII != null) {
                    if ((System.currentTimeMillis() - start) >= UHFContinuousScanIntervalTime) {
                        start = System.currentTimeMillis();
                        sendData(strUII);
                    }
                    continuousBeginTim = System.currentTimeMillis();
                } else {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            Settings.Global.putInt(AppContext.getContext().getContentResolver(), UHFThreadManager.KEY_UHF_WORKING, 0);
            showNotification(false, AppContext.getContext());
            // With ScannerInterface_fst enabled, an end marker is sent after a 100 ms pause.
            if (ScannerInterface_fst.isEnable) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendEnd();
            }
            Debug.logI(TAG, "连续读卡结束");
            rfidWithUHF.stopInventory();
        }
    }

    /**
     * 发送数据给目标软件
     *
     * @param strUII
     */
    private void sendData(UHFTAGInfo strUII) {
        String tid = strUII.getTid();
        String rssi = strUII.getRssi();
        String epc = strUII.getEPC();
        String pc = strUII.getPc();
        String user = strUII.getUser();
        // Duplicates are checked against the raw EPC, before RSSI is appended, so the same tag
        // with a different RSSI is still treated as a repeat.
        if (barcodeNotRepeat) {//不发送重复的
            if (listData.contains(epc)) {
                Debug.logI(TAG, "不发送重复的已经存在的标签EPC=" + epc);
                return;
            } else {
                listData.add(epc);
            }
        }
        if (ScannerInterface_fst.isEnable) {
            // For example, EPC "E200" with RSSI "-60" becomes "E200 -60,". setEPC writes this back
            // so that getShowData in EPC mode returns the decorated text too.
            epc = epc + " " + rssi + ",";
            strUII.setEPC(epc);
        }
        HashMap<String, String> uhfResultMap = new HashMap<>();
        uhfResultMap.put(KEY_RSSI, rssi);
        uhfResultMap.put(KEY_PC, pc);
        uhfResultMap.put(KEY_EPC, epc);
        uhfResultMap.put(KEY_USER, user);
        // The TID is added only when it is not empty and not one of the two all-zero strings.
        if (!(tid.length() == 0) && !tid.equals("0000000000000000") && !tid.equals("000000000000000000000000")) {
            uhfResultMap.put(KEY_TID, tid);
        }
        String data = getShowData(strUII);
        sendDataToTarget(data, Module.UHF, uhfResultMap, null);
    }

    /**
     * Single-read variant: it has no duplicate filter and no user field, and it leaves the tag's
     * EPC unchanged, so the display text stays the raw EPC. Empty display text, such as an empty
     * TID in TID mode, is reported as a failure.
     */
    private void sendDataSig(UHFTAGInfo strUII) {
        String tid = strUII.getTid();
        String rssi = strUII.getRssi();
        String pc = strUII.getPc();
        String epc = strUII.getEPC();
        if (ScannerInterface_fst.isEnable) {
            epc = epc + " " + rssi + ",";
        }
        HashMap<String, String> uhfResultMap = new HashMap<>();
        uhfResultMap.put(KEY_RSSI, rssi);
        uhfResultMap.put(KEY_PC, pc);
        uhfResultMap.put(KEY_EPC, epc);
        if (!(tid.length() == 0) && !tid.equals("0000000000000000") && !tid.equals("000000000000000000000000")) {
            uhfResultMap.put(KEY_TID, tid);
        }
        String data = getShowData(strUII);
        if (data == null || data.isEmpty()) {
            failNotify(Module.UHF);
        } else {
            sendDataToTarget(data, Module.UHF, uhfResultMap, null);
        }
    }

    /**
     * 获取显示的数据。
     */
    private String getShowData(UHFTAGInfo strUII) {
        // Mode 0 shows the EPC, 1 the TID, 2 the user data, and any other value falls back to the
        // EPC; setCurrMode reads the same setting to configure the reader.
        int uhfMode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFID_UHF_Mode");
        String data = "";
        if (uhfMode == 0) {
            data = strUII.getEPC();
            Debug.logI(TAG, "readEPC epc=" + data);
        } else if (uhfMode == 1) {
            data = strUII.getTid();
            Debug.logI(TAG, "readTID tid=" + data);
        } else if (uhfMode == 2) {
            data = strUII.getUser();
            Debug.logI(TAG, "readUser user=" + data);
        } else {
            data = strUII.getEPC();
            Debug.logI(TAG, "readEPC epc=" + data);
        }
        return data;
    }

    /**
     * Sends the fixed end marker with an empty result map.
     */
    private void sendEnd() {
        HashMap<String, String> uhfResultMap = new HashMap<>();
        sendDataToTarget("FST_UHF_END", Module.UHF, uhfResultMap, null);
    }

    /**
     * 设置当前模式和功率
     *
     * @param init 是否是初始化
     */
    private void setCurrModeAndPower(boolean init) {
        int uhfMode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFID_UHF_Mode");
        int uhfPower = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFID_UHF_Power");
        // Initialisation pushes both values unconditionally. Otherwise only differences are sent;
        // for example, a cached power of 30 and a setting of 25 call setCurrPower(25) and cache
        // 25.
        if (init) {
            currMode = uhfMode;
            currPower = uhfPower;
            setCurrMode(uhfMode);
            setCurrPower(uhfPower);
        } else {
            if (uhfMode != currMode) {
                setCurrMode(uhfMode);
                currMode = uhfMode;
            }
            if (uhfPower != currPower) {
                setCurrPower(uhfPower);
                currPower = uhfPower;
            }
        }
    }

    private void setCurrMode(int uhfMode) {
        Debug.logI(TAG, "setCurrMode being");
        boolean ret = false;
        // Mode 1 selects EPC and TID, mode 2 EPC, TID and user with arguments 0 and 6, and
        // anything else EPC only; the result is only logged.
        if (uhfMode == 1) {
            ret = rfidWithUHF.setEPCAndTIDMode();
        } else if (uhfMode == 2) {
            ret = rfidWithUHF.setEPCAndTIDUserMode(0, 6);
        } else {
            ret = rfidWithUHF.setEPCMode();
        }
        Debug.logI(TAG, "uhf 设置模式:" + uhfMode + "   返回:" + ret);
    }

    private void setCurrPower(int uhfPower) {
        Debug.logI(TAG, "setCurrPower being");
        // The setting is decremented and only 1 to 29 is sent, so settings 2 to 30 are accepted;
        // 30 sends 29, while 1 gives 0, which is rejected and logged.
        int power = uhfPower - 1;
        if (power > 0 && power < 30) {
            boolean ret = rfidWithUHF.setPower(power);
            Debug.logI(TAG, "uhf 设置功率:" + power + "   返回:" + ret);
        } else {
            Debug.logI(TAG, "功率错误 power=" + power);
        }
    }

    private void showNotification(boolean isWorking, Context context) {
        NotificationManager manager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (isWorking) {
            // The channel is created on every start; showing and cancelling use the same fixed id,
            // so a stop removes the notice from the matching start.
            manager.createNotificationChannel(new NotificationChannel("service", "uhfthread", NotificationManager.IMPORTANCE_DEFAULT));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "service");
            Notification tmp = builder
                    .setContent(null)
                    .setOngoing(true)
                    .setContentTitle("uhf working...")
                    .setSmallIcon(R.drawable.uhf2)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setWhen(System.currentTimeMillis()).build();
            manager.notify(100193, tmp);
        } else {
            manager.cancel(100193);
        }
    }
}
