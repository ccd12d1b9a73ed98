/*
 * Foreground service that turns start intents into scan actions. onCreate loads settings,
 * registers the screen receiver and camera observer, and may show the floating scan button. Each
 * onStartCommand reads iOpt and keycode and drops everything while the master switch is off. Key
 * presses are matched against the saved key-code settings and routed to startModules, which passes
 * one action to the barcode, HF, UHF and LF thread managers. onDestroy undoes the registrations
 * and sends every group the off action. Returning START_STICKY means the system may restart the
 * service with a null intent.
 */
package com.rscja.scanner.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.rscja.scanner.AppConfig;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.Thread.BarcodeThreadManager;
import com.rscja.scanner.Thread.LFThreadManager;
import com.rscja.scanner.Thread.RFIDThreadManager;
import com.rscja.scanner.Thread.UHFThreadManager;
import com.rscja.scanner.observer.CameraContentObserver;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.receiver.ScreenReceiver;
import com.rscja.scanner.ui.float_view.FloatWindowManager;
import com.rscja.scanner.utils.Debug;

/**
 * 键盘助手服务: runs in the foreground and turns the start intents into scans. Extras: iOpt, one of
 * AppConfig's ACTION_KEY_DOWN/ACTION_KEY_UP (with keycode, the key's code) or ACTION_DEVICE_*
 * (1 on, 2 off, 3 scan, 4 stop scan, 5 release scan key, 6 screen on, 7 screen off).
 */
public class KeyboardHelperService extends Service {
    private String TAG = "KeyboardHelperService";
    private static final int NOTIFICATION_ID = 100192;

    private ScreenReceiver screenReceiver;
    private CameraContentObserver cameraContentObserver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationChannel exists only from API 26; on earlier versions the notification is
        // built without a channel, and NotificationCompat ignores the "service" id.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("service", "service", NotificationManager.IMPORTANCE_LOW));
        }
        // The channel id here must match the channel created just above.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, "service")
                .setSmallIcon(R.drawable.uhf2)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.service_running))
                .setOngoing(true)
                .build());

        // Settings must be loaded before anything below reads them, such as the floating button
        // size.
        ManageSharedData.getInstance().firstInitData(this);

        screenReceiver = new ScreenReceiver();
        // USER_PRESENT is added so the receiver also hears the unlock, not just the screen turning
        // on.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);

        cameraContentObserver = new CameraContentObserver(new Handler(), this);
        cameraContentObserver.registerContentObserver();

        // Only sizes 1 to 3 show the floating scan button; 0 or any other stored value leaves it
        // hidden.
        int size = ManageSharedData.getInstance().getSettingParameter_Int(this, "VirtualScanButtonSize");
        if (size >= 1 && size <= 3) {
            FloatWindowManager.getFloatWindowManager().showFloatWindow(size);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // restarted by the system (no intent): power on again
        int iOpt = intent == null ? AppConfig.ACTION_DEVICE_ON : intent.getIntExtra("iOpt", AppConfig.ACTION_DEVICE_NONE);
        int keycode = intent == null ? -1 : intent.getIntExtra("keycode", -1);
        Debug.logI(TAG, "onStartCommand iOpt=" + iOpt + ",keycode=" + keycode);
        // This check runs before the switch, so every action, key presses included, is ignored
        // while the master switch is off.
        if (!ManageSharedData.getInstance().getFunction(this)) {
            Debug.logI(TAG, "总开关是关闭状态!");
            return START_STICKY;
        }
        switch (iOpt) {
            case AppConfig.ACTION_KEY_DOWN:
                keyDown(keycode);
                break;
            case AppConfig.ACTION_KEY_UP:
                keyUp(keycode);
                break;
            case AppConfig.ACTION_DEVICE_ON:
                ManageSharedData.getInstance().setFunction(this, true);
                break;
            case AppConfig.ACTION_DEVICE_SCAN:
                // Scan requests pass the same gate as key presses, while the off, stop and release
                // actions below always reach all four groups.
                if (allowScan()) {
                    startModules(iOpt, true, true, true, true);
                }
                break;
            case AppConfig.ACTION_DEVICE_OFF:
            case AppConfig.ACTION_DEVICE_STOP_SCAN:
            case AppConfig.ACTION_DEVICE_RELEASE_SCANKEY:
                startModules(iOpt, true, true, true, true);
                break;
            case AppConfig.ACTION_DEVICE_SCREEN_ON:
            case AppConfig.ACTION_DEVICE_SCREEN_OFF:
                // Screen actions reuse the receiver's own handling by building the matching system
                // intent; for example, 6 becomes ACTION_SCREEN_ON.
                screenReceiver.onReceive(this, new Intent(iOpt == AppConfig.ACTION_DEVICE_SCREEN_ON
                        ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        cameraContentObserver.unRegisterContentObserver();
        startModules(AppConfig.ACTION_DEVICE_OFF, true, true, true, true);
        super.onDestroy();
    }

    /**
     * 按键按下: the modules whose scan key it is start a scan.
     */
    private void keyDown(int keycode) {
        // Each group listens to its own saved key codes. If keycode 280 is stored as both
        // ScanKeyCode_1 and RFID_UHF_KeyCode, one press starts barcode and UHF together.
        boolean barcode = isKey(keycode, "ScanKeyCode_1", "ScanKeyCode_2", "ScanKeyCode_3", "ScanKeyCode_4");
        boolean hf = isKey(keycode, "RFID_14443A_KeyCode");
        boolean uhf = isKey(keycode, "RFID_UHF_KeyCode", "RFID_UHF_KeyCode_2");
        boolean lf = isKey(keycode, "RFID_LF_KeyCode");
        // The gate is checked only when some group matched, so an unrelated key never triggers the
        // interception log.
        if ((barcode || hf || uhf || lf) && allowScan()) {
            startModules(AppConfig.ACTION_DEVICE_SCAN, barcode, hf, uhf, lf);
        }
    }

    /**
     * 按键松开: stops the scan (ReleaseScanKeySotpScan) and/or scans on release (ScanOnRelease).
     */
    private void keyUp(int keycode) {
        boolean barcode = isKey(keycode, "ScanKeyCode_1", "ScanKeyCode_2", "ScanKeyCode_3", "ScanKeyCode_4");
        boolean uhf = isKey(keycode, "RFID_UHF_KeyCode", "RFID_UHF_KeyCode_2");
        // HF and LF are never stopped on release; only the barcode and UHF groups whose key
        // matched receive the stop.
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(this, "ReleaseScanKeySotpScan")) {
            startModules(AppConfig.ACTION_DEVICE_STOP_SCAN, barcode, false, uhf, false);
        }
        // This runs after the stop and goes to the 2D soft manager alone, whatever the
        // release-stop setting says.
        if (barcode && ManageSharedData.getInstance().getSettingParameter_Boolean(this, "ScanOnRelease")) {
            BarcodeThreadManager.getInstance().Start2DsoftThread(this, AppConfig.ACTION_DEVICE_RELEASE_SCANKEY);
        }
    }

    private boolean isKey(int keycode, String... keys) {
        for (String key : keys) {
            // The comparison is on text: keycode 280 matches a stored "280", and a null setting
            // never matches because equals(null) is false.
            if (String.valueOf(keycode).equals(ManageSharedData.getInstance().getScanKey(this, key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 扫描键被拦截、锁屏或当前应用不允许扫描时不扫描
     */
    private boolean allowScan() {
        // Only the interception case is logged; the lock-screen and current-app checks fail
        // silently.
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(this, "InterceptScanKey")) {
            Debug.logI(TAG, "扫描键被拦截!");
            return false;
        }
        return !AppContext.lockScreen(this) && AppContext.currAppIsAllowScan();
    }

    /**
     * Hands the action to the thread manager of each group; each manager acts only when its module
     * is switched on.
     */
    private void startModules(int action, boolean barcode, boolean hf, boolean uhf, boolean lf) {
        if (barcode) {
            // The 1D, 2D and 2D soft managers are always told in this order; the HF group likewise
            // tells 14443A, then 15693, then 14443B.
            BarcodeThreadManager.getInstance().Start1DThread(this, action);
            BarcodeThreadManager.getInstance().Start2DThread(this, action);
            BarcodeThreadManager.getInstance().Start2DsoftThread(this, action);
        }
        if (hf) {
            RFIDThreadManager.getInstance().StartThread_RFID14443A(this, action);
            RFIDThreadManager.getInstance().StartThread_RFID15693(this, action);
            RFIDThreadManager.getInstance().StartThread_RFID14443B(this, action);
        }
        if (uhf) {
            UHFThreadManager.getInstance().StartThread_UHF(this, action);
        }
        if (lf) {
            LFThreadManager.getInstance().StartThread_LF(this, action);
        }
    }
}
