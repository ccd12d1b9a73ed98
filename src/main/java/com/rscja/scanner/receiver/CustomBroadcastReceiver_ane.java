/*
 * Applies device and scanner settings that other apps send as broadcasts, forwarding each extra to
 * a ScannerInterface_ane helper. Nothing happens while the saved DisableControlScanner setting is
 * true. Otherwise the action picks one group: the full settings batch, hiding icons, querying the
 * brand or serial number, or disabling physical keys. Actions that match none of these are
 * ignored.
 */
package com.rscja.scanner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.customize.ScannerInterface_ane;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

@Deprecated
public class CustomBroadcastReceiver_ane extends BroadcastReceiver {
    private String TAG = "CW_ScannerCustom_ane";

    /**
     * Created once per receiver object in the constructor and reused for every broadcast that
     * object handles.
     */
    private ScannerInterface_ane ane;

    public CustomBroadcastReceiver_ane() {
        super();
        ane = new ScannerInterface_ane();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Debug.logI(TAG, "示例公司定制接口    Action:" + action);

        // 没有权限接收第三方app广播
        boolean isDisableControlScanner = ManageSharedData.getInstance().getSettingParameter_Boolean(context, "DisableControlScanner");
        // The flag is read from saved settings on every broadcast, so a change applies from the
        // next broadcast on.
        if (isDisableControlScanner) {
            Debug.logI(TAG, "已经禁止第三方app发送广播给键盘助手,当前广播不做处理!");
        } else {
            // Actions are compared exactly with equals, and only the first matching branch runs.
            if (action.equals("com.android.service_settings")) {
                // init runs before the setters in this branch, while the other branches call ane
                // without it.
                ane.init(context);
                // 设置震动
                boolean vibrate = intent.getBooleanExtra("scanner_vibrate", false);
                // Missing boolean extras default to false. Vibration, sound and continuous scan
                // are therefore each set to false, not left as they were, when the sender omits
                // them.
                ane.enableVibrate(context, vibrate);

                // 设置声音
                boolean soundPlay = intent.getBooleanExtra("scanner_sound_play", false);
                ane.enablePlaySuccessSound(context, soundPlay);

                // 打开连续扫描
                boolean scanContinue = intent.getBooleanExtra("scanner_scan_continue", false);
                ane.setContinuousScan(context, scanContinue);
                // 连续扫描间隔时间
                int interval = intent.getIntExtra("scanner_interval", 1000);
                // The interval defaults to 1000 when absent and is forwarded without any range
                // check.
                ane.setContinuousScanIntervalTime(context, interval);

                // 设置前缀
                String prefix = intent.getStringExtra("scanner_prefix");

                // String extras are null when absent and are passed through as they are, so this
                // setter and each later one may receive null.
                ane.addPrefix(context, prefix);

                // 设置后缀
                String suffix = intent.getStringExtra("scanner_suffix");

                ane.addSuffix(context, suffix);

                // 设置序列号
                String pdaSn = intent.getStringExtra("pda_sn");
                ane.setPda_sn(context, pdaSn);
                // 设置系统时间
                String pdaSystime = intent.getStringExtra("pda_systime");
                ane.setSystemTime(context, pdaSystime);

                // 禁用电源键
                String pdaShutdown = intent.getStringExtra("pda_shutdown");
                ane.setPda_shutdown(context, pdaShutdown);

                // 禁用下拉状态栏
                String pdaStatusbar = intent.getStringExtra("pda_statusbar");
                ane.setPda_statusbar(context, pdaStatusbar);

                // 设置是否允许安装应用
                String pdaAppInstall = intent.getStringExtra("pda_app_install");
                ane.setPda_Install(context, pdaAppInstall);

                // 禁用USB调试
                String pdaUsbDebug = intent.getStringExtra("pda_usb_debug");
                ane.setPda_usb_debug(context, pdaUsbDebug);

                // 禁用按键唤醒
                String pdaKeyWakeup = intent.getStringExtra("pda_key_wakeup");
                ane.setPda_key_wakeup(context, pdaKeyWakeup);

                // 禁用按键音
                String pdaKeySound = intent.getStringExtra("pda_key_sound");
                ane.setPda_key_sound(context, pdaKeySound);

                // 禁用GPS
                String pdaGps = intent.getStringExtra("pda_gps");
                ane.setPda_gps(context, pdaGps);

                // 禁用NFC
                String pdaNfc = intent.getStringExtra("pda_nfc");
                ane.setPda_nfc(context, pdaNfc);

                // 禁止解锁方式改变
                String pdaLock = intent.getStringExtra("pda_lock");
                ane.setPda_lock(context, pdaLock);

                // 禁止触屏
                String pdaTp = intent.getStringExtra("pda_tp");
                ane.setPda_tp(context, pdaTp);

                //禁止浏览器
                String pdaBrowser = intent.getStringExtra("pda_browser");
                ane.setPda_browser(context, pdaBrowser);

                // 设置PDA root
                String pdaRoot = intent.getStringExtra("pda_root");
                ane.setPda_root(context, pdaRoot);


                // 禁用HOME键
                String pdaKeyHome = intent.getStringExtra("pda_key_home");
                ane.setPda_key_home(context, pdaKeyHome);

                // 禁用返回键
                String pdaKeyBack = intent.getStringExtra("pda_key_back");
                ane.setPda_key_back(context, pdaKeyBack);

                // 禁用menu键
                String pdaKeyMenu = intent.getStringExtra("pda_key_menu");
                ane.setPda_key_menu(context, pdaKeyMenu);

            } else if (action.equals("com.android.icon.service_settings")) {

                // 隐藏图标
                String iconDis = intent.getStringExtra("pda_icon_dis");
                String iconDisString = intent.getStringExtra("pda_icon_dis_string");
                // Both strings are handed over together, and how they combine is left to
                // setHideIco.
                ane.setHideIco(context, iconDis, iconDisString);

            } else if (action.equals("com.android.receive_get_pda_brand")) {
                // Query actions read no extras, and this receiver does nothing with whatever ane
                // produces.
                ane.getPDAType(context);
            } else if (action.equals("com.android.receive_get_pda_sn")) {
                ane.getSN(context);
            } else if (action.equals("com.android.key.service_settings")) {
                // 禁用物理按键

                String setData = intent.getStringExtra("pda_key_dis");
                String keyContainValues = intent.getStringExtra("pda_key_dis_string");
                // As with the icon branch, the setting and its key list are passed as a pair.
                ane.disableKey(context, setData, keyContainValues);

            }
        }
    }
}
