/*
 * Process-wide singleton that turns Wi-Fi scan broadcasts into observer notifications. Adding the
 * first observer registers a receiver for SCAN_RESULTS_AVAILABLE_ACTION on the application
 * context, and removing the last one unregisters it, so the receiver exists only while someone
 * listens. scanWifi asks WifiManage to start a scan; when results arrive, the receiver reads the
 * list from WifiManage and passes it to every observer's update.
 */
package com.rscja.scanner.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.utils.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描wifi时的主体
 */
public class WifiListSubject implements IWifiSubject {

    /**
     * Static monitor used only for creating the singleton; instance methods lock on the instance
     * instead.
     */
    private static Object lock = new Object();
    private static WifiListSubject wifiSubject;
    private WifiChangedBroadcastReceiver wifiChangedBroadcastReceiver = null;
    /**
     * Observers in registration order, with duplicates rejected; whether it is empty decides if
     * the receiver stays registered.
     */
    private List<IWifiObserver> list = new ArrayList<IWifiObserver>();
    private String TAG = "WifiListSubject";
    private WifiManage wifiManage = null;

    private WifiListSubject() {
        wifiManage = WifiManage.getWifiManage();
    }

    // 单例模式
    public static WifiListSubject getWifiSubject() {

        // Double-checked creation: the unlocked check skips locking once the instance exists, and
        // the locked check stops two threads from each creating one.
        if (wifiSubject == null) {
            synchronized (lock) {
                if (wifiSubject == null) {
                    wifiSubject = new WifiListSubject();
                }
            }
        }

        return wifiSubject;
    }

    public synchronized void scanWifi() {
        wifiManage.StartScan();
    }

    /**
     * 增加观察者
     */
    @Override
    public synchronized void registerObserver(IWifiObserver obj) {
        if (!list.contains(obj)) {
            Debug.logI(TAG, "----register===>增加观察者");
            list.add(obj);
            register();
        }
    }

    /**
     * 移除观察者
     */
    @Override
    public synchronized void unregisterObserver(IWifiObserver obj) {
        if (list.contains(obj)) {
            Debug.logI(TAG, "----unregisterObserver===>移除观察者");
            list.remove(obj);
        }
        // Runs even when obj was not in the list, so the receiver is also dropped whenever this is
        // called while the list is already empty.
        if (list.size() == 0) {
            unregister();
        }
    }

    /**
     * 通知所有观察者
     */
    @Override
    public void notifyObserver(Object object) {
        // 遍历目前所有的观察者，调用它的更新事件
        Debug.logI(TAG, "----notifyObserver===>有新数据");
        // Observers are called one after another on the caller's thread, which for scan results is
        // the thread delivering the broadcast.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).update(object);
        }
    }

    /**
     * 注册广播接收器
     */
    private synchronized void register() {
        // 确认是否初始化了这个广播接收器
        if (wifiChangedBroadcastReceiver == null) {
            Debug.logI(TAG, "----register===>开始注册广播");
            // 创建接收数据的广播接收器
            wifiChangedBroadcastReceiver = new WifiChangedBroadcastReceiver();
            // 创建广播接收器所需的过滤条件
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            // Registered without a handler, so onReceive runs on the application's main thread.
            AppContext.getContext().registerReceiver(wifiChangedBroadcastReceiver, filter);
        }
    }

    /**
     * 取消广播接收器
     */
    private synchronized void unregister() {
        if (wifiChangedBroadcastReceiver != null) {
            Debug.logI(TAG, "----register===>取消广播注册");
            AppContext.getContext().unregisterReceiver(wifiChangedBroadcastReceiver);
            wifiChangedBroadcastReceiver = null;
        }
    }

    /**
     * 扫描wifi的广播
     */
    class WifiChangedBroadcastReceiver extends BroadcastReceiver {

        /**
         * Null or empty scan lists are dropped here, so observers only ever receive a non-empty
         * List<ScanResult>.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 返回的广播消息
            String action = intent.getAction();
            // 扫描到新的wifi热点
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // 获取wifi列表
                List<ScanResult> wifiList = wifiManage.getWifiList();
                // 如果wifi的数目大于0
                if (wifiList != null && wifiList.size() > 0) {
                    // 通知每一个观察者
                    notifyObserver(wifiList);
                }
            }
        }
    }
}
