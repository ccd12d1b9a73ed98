/*
 * Filters UHF requests before passing them to the UHFThread singleton: type 1 powers up, 2 powers
 * down, 3 reads and 4 stops. Nothing happens unless the RFID_UHF module switch is on. Power-up and
 * read requests are also dropped when the screen is locked, while a worker thread runs, or within
 * 100 ms of the last start or completion, and a read request during continuous scanning stops that
 * scan instead. Power-down and stop skip these checks.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

public class UHFThreadManager {
    public static UHFThreadManager threadManager = null;

    private String TAG = "UHFThreadManager";

    /**
     * ContinuousThread sets this global setting to 1 while inventory runs and back to 0
     * afterwards.
     */
    public static String KEY_UHF_WORKING = "com_scanner_uhf_inventory_working";


    public static UHFThreadManager getInstance() {
        if (threadManager == null) {
            threadManager = new UHFThreadManager();
        }
        return threadManager;
    }


    public static int getMinInterv() {
        return UHFThread.minInterv;
    }

    /**
     * 开启线程，避免阻塞系统线程。
     *
     * @param type 1.上电 2.下电 3.读卡 4.停止扫描
     */
    public synchronized void StartThread_UHF(Context context, int type) {
        Debug.logI(TAG, "StartThread_UHF（）");
        if (!ManageSharedData.getInstance().getModuelOnOff(context, "RFID_UHF")) {//判断模块是否打开
            Debug.logI(TAG, "UHF没有开启直接返回");
            return;
        }
        if (type == 1 || type == 3) {
            if (AppContext.lockScreen(context)) {
                Debug.logI(TAG, "锁屏中，uhf直接返回");
                return;
            } else if (UHFThread.isRuning) {
                Debug.logI(TAG, "正在读取uhf直接返回");
                return;
            } else if (System.currentTimeMillis() - UHFThread.completeScanTime < 100) {
                Debug.logI(TAG, "距离上一次读卡间隔小于100毫秒直接返回");
                return;
            } else if ((System.currentTimeMillis() - UHFThread.beginScanTime) < 100) {//忽略过于频繁的请求
                Debug.logI(TAG, "距离上一次执行间隔小于100毫秒直接返回");
                return;
            } else if (UHFThread.isReading) {
                if (type == 1) {
                    Debug.logI(TAG, "正在连续扫描，不用重复上电直接返回");
                    return;
                } else {
                    Debug.logI(TAG, "正在连续扫描，停止扫描!");
                    UHFThread.getInstance().stopRead();
                    return;
                }
            }
        }

        switch (type) {
            case 1:// 上电
                UHFThread.getInstance().StartUHF(context, 1);
                break;
            case 2:// 下电
                UHFThread.getInstance().StartUHF(context, 2);
                break;
            case 3:// 读卡
                UHFThread.getInstance().StartUHF(context, 3);
                break;
            case 4:// 停止扫描
                UHFThread.getInstance().stopRead();
                break;
            default:
                break;
        }
    }
}
