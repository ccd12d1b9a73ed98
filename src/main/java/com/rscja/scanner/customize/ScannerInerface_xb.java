/*
 * Wraps the shared ScannerInerface object behind a simpler control and settings API. The
 * constructor fetches that object once, and each forwarding method checks it for null before
 * calling it, so a null instance turns all of them into no-ops. open, close, scan_start and
 * scan_stop all pass the same function number, and open is the only method that calls Open.
 * ShowUI, lockScanKey and unlockScanKey skip the wrapped object and send fixed-action broadcasts
 * through the given Context. setCharSetMode, setOutputMode and enableAddKeyValue translate caller
 * values before passing them on.
 */
package com.rscja.scanner.customize;

import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.utils.ScannerInerface;

public class ScannerInerface_xb {
    /**
     * Assigned only in the constructor, and the null guards in every forwarding method depend on
     * it.
     */
    private ScannerInerface scannerInerface = null;
    /**
     * Passed unchanged to enableFunction, disableFunction, startScan and stopScan, so those four
     * calls always target the same function.
     */
    private int function = 101;

    /**
     * 开启扫描广播
     */
    public static final String KEY_BARCODE_ENABLESCANNER_ACTION = "com.rscja.scanner.action.BARCODESCAN";
    /**
     * 关闭扫描广播
     */
    public static final String KEY_BARCODE_STOPSCAN_ACTION = "com.rscja.scanner.action.BARCODESTOPSCAN";
    /**
     * 打开扫描电源广播
     */
    public static final String KEY_POWER_ACTION = "com.rscja.scanner.action.POWER";
    /**
     * 开始扫描广播
     */
    public static final String KEY_BARCODE_STARTSCAN_ACTION = "com.rscja.scanner.action.BARCODESTARTSCAN";
    /**
     * 编码广播
     */
    public static final String KEY_CHARSET_ACTION = "com.rscja.scanner.actionCHARSET";
    /**
     * 输出模式广播
     */
    public static final String KEY_OUTPUT_ACTION = "com.rscja.scanner.action.BARCODEOUTPUT";
    /**
     * 蜂鸣定义广播
     */
    public static final String KEY_BEEP_ACTION = "com.rscja.scanner.action.BEEP";
    /**
     * 失败响声
     */
    public static final String KEY_FAILUREBEEP_ACTION = "com.rscja.scanner.action.FAILUREBEEP";
    /**
     * 失败广播
     */
    public static final String KEY_FAILUREBROADCAST_ACTION = "com.rscja.scanner.action.FAILUREBROADCAST";
    /**
     * 震动
     */
    public static final String KEY_VIBRATE_ACTION = "com.rscja.scanner.action.VIBRATE";

    /**
     * 尾部广播
     */
    public static final String KEY_SUFFIX_ACTION = "com.rscja.scanner.action.SUFFIX";

    /**
     * 结束符广播
     */
    public static final String KEY_TERMINATOR_ACTION = "android.intent.TERMINATOR";

    /**
     * 前缀广播
     */
    public static final String KEY_PREFIX_ACTION = "com.rscja.scanner.action.PREFIX";

    /**
     * 去除左位广播
     */
    public static final String KEY_TRIMLEFT_ACTION = "com.rscja.scanner.action.TRIMLEFT";

    /**
     * 去除右位广播
     */
    public static final String KEY_TRIMRIGHT_ACTION = "com.rscja.scanner.action.TRIMRIGHT";

    /**
     * 超时广播
     */
    public static final String KEY_TIMEOUT_ACTION = "com.rscja.scanner.action.TIMEOUT";

    /**
     * 去除特殊字符广播
     */
    public static final String KEY_FILTERCHARACTER_ACTION = "com.rscja.scanner.action.FILTERCHARACTER";

    /**
     * 自动连扫广播值
     */
    public static final String KEY_CONTINUCESCAN_ACTION = "com.rscja.scanner.action.BARCODECONTINUCESCAN";

    /**
     * 失败选择是否打开广播
     */
    public static final String KEY_DELELCTED_ACTION = "com.rscja.scanner.action.DELELCTED";
    /**
     * 重置广播值
     */
    public static final String KEY_RESET_ACTION = "com.rscja.scanner.action.RESET";
    /**
     * 手柄上面扫描键配置广播值
     */
    public static final String SCANKEY_CONFIG_ACTION = "com.rscja.scanner.action.scankeyConfig";
    /**
     * 连扫间隔时间广播值
     */
    public static final String KEY_INTERVALTIME_ACTION = "com.rscja.scanner.action.INTERVALTIME";

    /** 锁键功能广播值 */
    public static final String KEY_LOCK_SCAN_ACTION = "com.rscja.scanner.action.BARCODELOCKSCANKEY";

    /**
     * 解锁键功能广播值
     */
    public static final String KEY_UNLOCK_SCAN_ACTION = "com.rscja.scanner.action.BARCODEUNLOCKSCANKEY";

    /**
     * wince对应广播
     */
    public static final String KEY_SHOWICON_ACTION = "com.rscja.scanner.action.SHOWAPPICON";//显示或隐藏界面
    public static final String KEY_SHOWNOTICEICON_ACTION = "com.rscja.scanner.action.SHOWNOTICEICON";//显示或隐藏通知栏
    /**
     * Unlike the other actions, this one sits under com.android.auto.iscan; ShowUI broadcasts it.
     */
    public static final String KEY_SHOWISCANUI = "com.android.auto.iscan.show_setting_ui";//调出页面
    public static final String KEY_LIGHT_ACTION = "com.rscja.scanner.action.LIGHT";//轻扫开启

    /**
     * 自定义部分KEY
     */
    static final String SET_SCREEN_LOCK = "com.android.set.screen_lock";
    /**
     * These keys are package-private, so only classes in com.rscja.scanner.customize can refer to
     * them.
     */
    static final String SET_SYSTEM_TIME = "com.android.set.system.time";
    static final String SET_USB_DEBUG = "com.android.set.usb_debug";
    static final String SET_STATUSBAR_EXPAND = "com.android.set.statusbar_expand";
    static final String SET_CFG_WAKEUP_ANYKEY = "com.android.set.cfg.wakeup.anykey";

    static final String SET_INSTALL_PACKAGE = "com.android.set.install.package";
    static final String SET_INSTALL_PACKAGE_EXTRA_APK_PATH = "com.android.set.install.packege.extra.apk.path";
    static final String SET_INSTALL_PACKAGE_EXTRA_TIPS_FORMAT = "com.android.set.install.packege.extra.tips.format";
    static final String SET_INSTALL_PACKAGE_WITH_SILENCE = "com.android.set.install.packege.with.silence";
    static final String SET_UNINSTALL_PACKAGE = "com.android.set.uninstall.package";

    static final String SET_KEYBOARD_CHANGE = "com.android.disable.keyboard.change";

    static final String SET_SIMULATION_KEYBOARD = "com.android.simulation.keyboard";
    static final String SET_SIMULATION_KEYBOARD_STRING = "com.android.simulation.keyboard.string";

    public ScannerInerface_xb() {
        // If getScannerInerface returns null here, every method below that forwards to it silently
        // does nothing.
        scannerInerface = ScannerInerface.getScannerInerface();
    }

    /**
     * 调出扫描设置界面
     *
     * @param context
     */
    public void ShowUI(Context context) {
        if (context != null) {
            // The intent carries only the action string, with no extras and no target package.
            context.sendBroadcast(new Intent(KEY_SHOWISCANUI));
        }
    }

    public void open(Context context) {
        if (scannerInerface != null) {
            // This is the only place Open is called; close, scan_start and scan_stop do not call
            // it.
            scannerInerface.Open(context);
            scannerInerface.enableFunction(context, function);
        }
    }

    public void close(Context context) {
        if (scannerInerface != null) {
            // Only disables the function number; it makes no further call that would undo Open.
            scannerInerface.disableFunction(context, function);
        }
    }

    public void scan_start(Context context) {
        if (scannerInerface != null) {
            // Starts scanning for the shared function number; there is no check that open ran
            // first.
            scannerInerface.startScan(context, function);
        }
    }

    public void scan_stop(Context context) {
        if (scannerInerface != null) {
            scannerInerface.stopScan(context, function);
        }
    }

    /**
     * 锁扫描键功能
     *
     */
    public void lockScanKey(Context context) {
        if (context != null) {
            // Each call sends one broadcast and keeps no lock state here, so repeated calls simply
            // resend it.
            context.sendBroadcast(new Intent(KEY_LOCK_SCAN_ACTION));
        }
    }

    /**
     * 解锁扫描键功能
     *
     */
    public void unlockScanKey(Context context) {
        if (context != null) {
            // This is the counterpart broadcast to lockScanKey and has the same null-context
            // guard.
            context.sendBroadcast(new Intent(KEY_UNLOCK_SCAN_ACTION));
        }
    }

    /**
     * 设置编码格式
     *
     * @param context
     * @param charSetMode
     *            0-4，转换为扫描服务的编码值
     */
    public void setCharSetMode(Context context, int charSetMode) {
        // The switch maps 0 to 1, 1 to 2, 2 to 10, 3 to 11 and 4 to 3. Any other value falls
        // through unchanged, so passing 10 sends 10 and passing -1 sends -1.
        switch (charSetMode) {
            case 0:
                charSetMode = 1;
                break;
            case 1:
                charSetMode = 2;
                break;
            case 2:
                charSetMode = 10;
                break;
            case 3:
                charSetMode = 11;
                break;
            case 4:
                charSetMode = 3;
                break;
        }
        // The translation runs even when scannerInerface is null, and its result is then
        // discarded.
        if (scannerInerface != null) {
            scannerInerface.setBarcodeEncodingFormat(context, charSetMode);
        }
    }

    /**
     * 输出模式
     *
     * @param context
     * @param OutputMode
     *            1:广播输出，其他值直接传给扫描服务
     */
    public void setOutputMode(Context context, int OutputMode) {

        // For example, setOutputMode(ctx, 1) calls setScanResultBroadcast with action
        // com.rscja.scanner.action.SCANRESULT and key value, then setOutputMode(ctx, 2). A call of
        // setOutputMode(ctx, 0) makes only the single setOutputMode(ctx, 0) call.
        if (OutputMode ==1 ) {
            if (scannerInerface != null) {
                scannerInerface.setScanResultBroadcast(context, "com.rscja.scanner.action.SCANRESULT", "value");
            }

            // The reassignment sits outside the null check, so the mode sent below is always 2 for
            // an input of 1.
            OutputMode = 2;
        }

        if (scannerInerface != null) {
            // A direct input of 2 does not touch the broadcast target, so whatever action and key
            // were set earlier stay in effect.
            scannerInerface.setOutputMode(context, OutputMode);
        }
    }

    /**
     * 蜂鸣定义
     *
     * @param context
     * @param PlayBeep
     *            true或false
     */
    public void enablePlayBeep(Context context, boolean PlayBeep) {
        if (scannerInerface != null) {
            // Covers the success sound only; the failure sound is set separately through
            // enableFailurePlayBeep.
            scannerInerface.enablePlaySuccessSound(context, PlayBeep);
        }
    }

    public void enableFailurePlayBeep(Context context, boolean PlayBeep) {
        if (scannerInerface != null) {
            // This is independent of SetErrorBroadCast, which toggles the failure broadcast rather
            // than the sound.
            scannerInerface.enablePlayFailureSound(context, PlayBeep);
        }
    }

    public void enablePlayVibrate(Context context, boolean PlayVibrate) {
        if (scannerInerface != null) {
            // The flag is forwarded as given, with no link to the beep settings.
            scannerInerface.enableVibrate(context, PlayVibrate);
        }
    }

    /**
     * 回车，TAB控制符定义
     *
     * @param context
     * @param code
     *            0：无 1回车 2TAB 3回车
     */
    public void enableAddKeyValue(Context context, int code) {
        // Only code 0 turns anything off, and it clears both Enter and TAB. Codes 1 and 3 only
        // turn Enter on, and 2 only turns TAB on, so calling 2 and then 1 leaves both enabled.
        // Codes outside 0 to 3 change nothing.
        if (scannerInerface != null) {
            // 无
            if (code == 0) {
                scannerInerface.enableEnter(context, false);
                scannerInerface.enableTAB(context, false);
            } else if (code == 1) {
                // 回车
                scannerInerface.enableEnter(context, true);
            }
            // TAB
            else if (code == 2) {
                scannerInerface.enableTAB(context, true);
            }
            // 回车
            else if (code == 3) {
                scannerInerface.enableEnter(context, true);
            }
        }
    }

    /**
     * 前缀
     *
     * @param context
     * @param Prefix
     */
    public void addPrefix(Context context, String Prefix) {
        if (scannerInerface != null) {
            // The string is passed as given, with no null or empty check here.
            scannerInerface.setPrefix(context, Prefix);
        }
    }

    /**
     * 尾部
     *
     * @param context
     * @param Suffix
     */
    public void addSuffix(Context context, String Suffix) {
        if (scannerInerface != null) {
            // Like addPrefix, the value is not checked before forwarding.
            scannerInerface.setSuffix(context, Suffix);
        }
    }

    /**
     * 去位控制符左
     *
     * @param context
     * @param Trimleft
     *            去除位数
     */
    public void interceptTrimleft(Context context, int Trimleft) {
        if (scannerInerface != null) {
            // The count is forwarded without a range check, so zero or negative values reach
            // interceptTrimLeft unchanged.
            scannerInerface.interceptTrimLeft(context, Trimleft);
        }
    }

    /**
     * 去位控制符右
     *
     * @param context
     * @param Trimright
     *            去除位数
     */
    public void interceptTrimright(Context context, int Trimright) {
        if (scannerInerface != null) {
            // Like interceptTrimleft, there is no bound check, and both trims are set by separate
            // calls.
            scannerInerface.interceptTrimRight(context, Trimright);
        }
    }

    /**
     * 超时
     *
     * @param context
     * @param timeOutTime
     *            超时时间
     */
    public void timeOutSet(Context context, int timeOutTime) {
        if (scannerInerface != null) {
            // The value goes through with no unit conversion or range check.
            scannerInerface.setScanOutTime(context, timeOutTime);
        }
    }




    /**
     * 过滤字符串
     *
     * @param context
     * @param filterString
     */
    public void filterCharacter(Context context, String filterString) {
        if (scannerInerface != null) {
            // The filter string is forwarded whole; nothing here splits or escapes it.
            scannerInerface.filterCharacter(context, filterString);
        }
    }

    /**
     * 是否连扫
     *
     * @param context
     * @param isFlag
     *            true或false
     */
    public void continceScan(Context context, boolean isFlag) {
        if (scannerInerface != null) {
            // This writes the continuous-scan setting that ScanInfo.isContinuousScan reads through
            // ManageSharedData only if the service stores it there; no such link exists in this
            // class.
            scannerInerface.setContinuousScan(context, isFlag);
        }
    }




    /**
     * 是否开启失败选择条码
     *
     * @param context
     * @param isScanFailure
     */
    public void SetErrorBroadCast(Context context, boolean isScanFailure) {
        if (scannerInerface != null) {
            // Forwards the flag to setScanFailureBroadcast without changing it.
            scannerInerface.setScanFailureBroadcast(context, isScanFailure);
        }
    }


    /**
     * 重置扫描
     *
     * @param context
     */
    public void resultScan(Context context) {
        if (scannerInerface != null) {
            // Makes a single call to resetScan and changes nothing in this object.
            scannerInerface.resetScan(context);
        }
    }

    /**
     * PTT键
     *
     * @param context
     * @param keyCode
     * @param scanType
     */
    public void scanKeySet(Context context, int keyCode, int scanType) {
        // Only scanType 0 is acted on, and any other value returns without a call. The key code is
        // wrapped in a one-element array and passed with a fixed first argument of 0, so each call
        // sends exactly one key code.
        if (scannerInerface != null && scanType == 0) {
            scannerInerface.setScanKey(context, 0, new int[]{keyCode});
        }
    }

    /**
     * 是否显示APP 图标开关
     *
     * @param context
     * @param isShowAPPIcon
     */
    public void enablShowAPPIcon(Context context, boolean isShowAPPIcon) {
    }

    /**
     * 是否显示通知
     *
     * @param context
     * @param isShowNoticeIcon
     */

    public void enablShowNoticeIcon(Context context, boolean isShowNoticeIcon) {

    }

    /**
     * 电源开关
     *
     * @param context
     * @param isOpen
     */
    public void enablePower(Context context, boolean isOpen) {
    }

    /**
     * 扫描间隔
     *
     * @param context
     * @param intervalTime
     */
    public void intervalSet(Context context, int intervalTime) {
    }

    /**
     * 轻扫开启
     *
     * @param context
     * @param isOpenLight
     */
    public void lightSet(Context context, boolean isOpenLight) {

    }
}
