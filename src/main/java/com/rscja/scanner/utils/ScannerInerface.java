/*
 * Sends commands and settings for barcode and RFID scanning as Android broadcasts, to any
 * component that listens for these action strings. One lazily created instance holds only a log
 * tag and a debug flag. Each method that takes a Context works the same way: it returns early on a
 * null context, may log, builds an Intent whose action is one of the constants declared here, adds
 * up to two extras and calls sendBroadcast. Nothing is returned and no reply is awaited, so a
 * caller cannot tell from these methods whether a setting took effect. No call order is enforced,
 * because the class keeps no record of what it has sent.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 键盘助手接口
 */
public class ScannerInerface {
    /**
     * The single shared instance. It is created on the first call to getScannerInerface and kept
     * for the rest of the process, and the private constructor stops other code from making more.
     */
    private static ScannerInerface scannerInerface;
    /**
     * Log tag passed to every Debug.logI call in this class.
     */
    private String TAG = "ScannerInerface";
    /**
     * Copied from Debug.DEBUG once, when the single instance is constructed, and never reassigned
     * here. Each method tests this copy first, so the log string is not even concatenated when the
     * flag is false.
     */
    private boolean isDebug = Debug.DEBUG;

    /**
     * Private, so the only way to get an instance is getScannerInerface.
     */
    private ScannerInerface() {

    }

    public static ScannerInerface getScannerInerface() {
        // Double-checked creation. The outer test skips the lock once the instance exists, and the
        // inner test, made while holding the class lock, keeps two threads that both saw null from
        // each building an instance.
        if (scannerInerface == null) {
            synchronized (ScannerInerface.class) {
                if (scannerInerface == null) {
                    scannerInerface = new ScannerInerface();
                }
            }
        }
        // Every call after the first returns the same object.
        return scannerInerface;
    }


    /**
     * 打开键盘助手的总开关
     *
     * @param context 上下文
     */
    public void Open(Context context) {
        // A null context makes the call a silent no-op: nothing is logged or sent and no exception
        // is thrown. The same guard opens every method here that takes a Context.
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "打开键盘助手总开关");
        // The Intent carries only an action, with no extras, package or component, so it is an
        // implicit broadcast that reaches any receiver registered for ACTION_OPEN.
        Intent intent = new Intent(ACTION_OPEN);
        // sendBroadcast returns at once without waiting for receivers, so the caller gets no sign
        // of whether the master switch changed.
        context.sendBroadcast(intent);
    }

    /**
     * 关闭键盘助手的总开关
     *
     * @param context 上下文
     */
    public void Close(Context context) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "关闭键盘助手总开关");
        // Close mirrors Open using ACTION_CLOSE and no extras. Nothing here tracks whether the
        // switch is open, so repeated Close calls each send another broadcast.
        Intent intent = new Intent(ACTION_CLOSE);
        context.sendBroadcast(intent);
    }

    /**
     * 打开功能模块
     *
     * @param context  上下文
     * @param function 功能模块
     */
    public void enableFunction(Context context, int function) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "打开功能模块 function=" + function);
        Intent intent = new Intent(ACTION_ENABLE_FUNCTION);
        // The module number goes under the key "function", which disableFunction, startScan and
        // stopScan also use. A receiver tells these four commands apart only by the action. The
        // int is passed on without any range check.
        intent.putExtra("function", function);
        context.sendBroadcast(intent);
    }

    /**
     * 关闭功能模块
     *
     * @param context  上下文
     * @param function 功能模块
     */
    public void disableFunction(Context context, int function) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "关闭功能模块 function=" + function);
        Intent intent = new Intent(ACTION_DISABLE_FUNCTION);
        // Same key and value as enableFunction. Only the action ACTION_DISABLE_FUNCTION differs.
        intent.putExtra("function", function);
        context.sendBroadcast(intent);
    }

    /**
     * 开始扫描（开始读卡）
     *
     * @param context  上下文
     * @param function 功能模块
     */
    public void startScan(Context context, int function) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "开始扫描或者读卡 function=" + function);
        // No scanning state is kept here, so startScan and stopScan need not be paired. A stop
        // with no earlier start is still broadcast.
        Intent intent = new Intent(ACTION_START);
        intent.putExtra("function", function);
        context.sendBroadcast(intent);
    }


    /**
     * 停止扫描
     *
     * @param context  上下文
     * @param function 功能模块
     */
    public void stopScan(Context context, int function) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "停止扫描 function=" + function);
        Intent intent = new Intent(ACTION_STOP);
        // The function value should match the one used for startScan if the receiver matches stop
        // to start by module. This class does not check that.
        intent.putExtra("function", function);
        context.sendBroadcast(intent);
    }

    /**
     * 播放提示音
     *
     * @param context      上下文
     * @param successSound 是否播放提示音，true 打开
     */
    public void enablePlaySuccessSound(Context context, boolean successSound) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "播放提示音 successSound=" + successSound);
        Intent intent = new Intent(ACTION_SUCCESS_SOUND);
        // Each on/off setting has its own extra key: "successSound" here, "failureSound" in
        // enablePlayFailureSound. The receiver must read that exact key to pick up the value.
        intent.putExtra("successSound", successSound);
        context.sendBroadcast(intent);
    }

    /**
     * 扫描失败播放提示音
     *
     * @param context        上下文
     * @param failureSound 是否播放提示音，true 打开
     */
    public void enablePlayFailureSound(Context context, boolean failureSound) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "播放提示音  failureSound=" + failureSound);
        Intent intent = new Intent(ACTION_FAIL_SOUND);
        // The failure flag is kept apart from the success flag, so the two sounds are switched on
        // and off separately.
        intent.putExtra("failureSound", failureSound);
        context.sendBroadcast(intent);
    }

    /**
     * 扫描成功是否震动提示
     *
     * @param context 上下文
     * @param vibrate 扫描成功是否震动提示 true 开启震动
     */
    public void enableVibrate(Context context, boolean vibrate) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "扫描成功是否震动提示 vibrate=" + vibrate);
        Intent intent = new Intent(ACTION_VIBRATE);
        // The vibrate flag is sent under "vibrate" and is independent of both sound settings.
        intent.putExtra("vibrate", vibrate);
        context.sendBroadcast(intent);
    }

    /**
     * 输出模式
     *
     * @param context 上下文
     * @param mode    输出模式
     */
    public void setOutputMode(Context context, int mode) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "输出模式 mode=" + mode);
        Intent intent = new Intent(ACTION_OUTPUT);
        // The mode number is sent unchecked under "mode". setUHFMode and setBarcodeContinuousMode
        // use the same key, and only the action separates the three.
        intent.putExtra("mode", mode);
        context.sendBroadcast(intent);
    }

    /**
     * 设置条码编码格式
     *
     * @param context 上下文
     * @param format  0x01 ASCLL， 0x02 UTF-8 ，0x03 UNICODE，0x04 GBK， 0x05 BIG5，
     */
    public void setBarcodeEncodingFormat(Context context, int format) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置条码编码格式 format=" + format);
        Intent intent = new Intent(ACTION_FORMAT_BARCODE);
        // Barcode format codes in the doc comment start at 0x01, while the RFID codes for
        // setRFIDEncodingFormat start at 0x00. The same number therefore names different
        // encodings: 0x02 is UTF-8 here but UNICODE for RFID. Values outside the listed codes are
        // sent unchanged.
        intent.putExtra("format", format);
        context.sendBroadcast(intent);
    }

    /**
     * 设置RFID编码格式
     *
     * @param context 上下文
     * @param format  0x00 ASCLL， 0x01 UTF-8 ，0x02 UNICODE，0x03 ABCD，0x04 GBK
     */
    public void setRFIDEncodingFormat(Context context, int format) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置RFID编码格式 format=" + format);
        Intent intent = new Intent(ACTION_FORMAT_RFID);
        // Uses the same "format" key as the barcode setter. Only ACTION_FORMAT_RFID routes it to
        // the RFID side, so passing a barcode code here picks a different encoding.
        intent.putExtra("format", format);
        context.sendBroadcast(intent);
    }

    /**
     * 是否启用回车
     *
     * @param context 上下文
     * @param enter   true 开启添加回车， false 关闭添加回车
     */
    public void enableEnter(Context context, boolean enter) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "是否启用回车 enter=" + enter);
        Intent intent = new Intent(ACTION_ENABLE_ENTER);
        // Enter and TAB are separate broadcasts with separate keys, so both can be enabled at
        // once. This class does not stop that combination.
        intent.putExtra("enter", enter);
        context.sendBroadcast(intent);
    }

    /**
     * 是否启用TAB
     *
     * @param context 上下文
     * @param tab     true 开启添加tab， false 关闭添加tab
     */
    public void enableTAB(Context context, boolean tab) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "是否启用TAB tab=" + tab);
        Intent intent = new Intent(ACTION_ENABLE_TAB);
        // The tab flag is sent under "tab". Disabling it does not affect the Enter setting.
        intent.putExtra("tab", tab);
        context.sendBroadcast(intent);
    }

    /**
     * 设置后缀字符
     *
     * @param context 上下文
     * @param suffix  后缀字符
     */
    public void setSuffix(Context context, String suffix) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置后缀字符 suffix=" + suffix);
        Intent intent = new Intent(ACTION_SUFFIX_CHARACTER);
        // The suffix String is not checked. A null or empty value is placed in the extras as it is
        // and broadcast.
        intent.putExtra("suffix", suffix);
        context.sendBroadcast(intent);
    }

    /**
     * 设置前缀字符
     *
     * @param context 上下文
     * @param prefix  前缀字符
     */
    public void setPrefix(Context context, String prefix) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置前缀字符 prefix=" + prefix);
        Intent intent = new Intent(ACTION_PREFIX_CHARACTER);
        // Same handling as setSuffix, under the key "prefix". Prefix and suffix are independent
        // settings.
        intent.putExtra("prefix", prefix);
        context.sendBroadcast(intent);
    }

    /**
     * 截取左边字符串
     *
     * @param context 上下文
     * @param num     截取字符个数
     */
    public void interceptTrimLeft(Context context, int num) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "截取左边字符串 num=" + num);
        Intent intent = new Intent(ACTION_TRIM_LEFT_CHARACTER);
        // The count is sent unchecked, so zero or a negative number goes out as given. Both trim
        // methods use the key "num" and differ only in their action.
        intent.putExtra("num", num);
        context.sendBroadcast(intent);
    }

    /**
     * 截取右边字符串
     *
     * @param context 上下文
     * @param num     截取字符个数
     */
    public void interceptTrimRight(Context context, int num) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "截取右边字符串 num=" + num);
        Intent intent = new Intent(ACTION_TRIM_RIGHT_CHARACTER);
        // Right trimming is a separate action from left trimming, so setting one does not clear
        // the other.
        intent.putExtra("num", num);
        context.sendBroadcast(intent);
    }

    /**
     * 设置超时时间
     *
     * @param context 上下文
     * @param time    超时时间
     */
    public void setScanOutTime(Context context, int time) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置超时时间 time=" + time);
        Intent intent = new Intent(ACTION_TIMEOUT);
        // The time is sent as a raw int under "time". No unit is applied or converted here.
        intent.putExtra("time", time);
        context.sendBroadcast(intent);
    }

    /**
     * 过滤字符格式
     *
     * @param context 上下文
     * @param chars   要过滤的字符
     */
    public void filterCharacter(Context context, String chars) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "过滤字符 chars=" + chars);
        Intent intent = new Intent(ACTION_FILTER_CHARACTER);
        // The characters to filter go out as one String under "chars", with no null or empty
        // check.
        intent.putExtra("chars", chars);
        context.sendBroadcast(intent);
    }

    /**
     * RFID 是否连续扫描
     *
     * @param context      上下文
     * @param isContinuous true 启用
     */
    public void setContinuousScanRFID(Context context, boolean isContinuous) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置连续扫描 isContinuous=" + isContinuous);
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_RFID);
        // The RFID continuous-scan setters reuse the extra keys of the general setters
        // ("isContinuous", "intervalTime", "timeOut") and differ only in the action string.
        // Calling the wrong one sends the same value to the other path.
        intent.putExtra("isContinuous", isContinuous);
        context.sendBroadcast(intent);
    }

    /**
     * 连续扫描间隔时间
     *
     * @param context      上下文
     * @param intervalTime 时间ms
     */
    public void setContinuousScanIntervalTimeRFID(Context context, int intervalTime) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置连续扫描间隔时间 intervalTime=" + intervalTime);
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_INTERVAL_TIME_RFID);
        // Per the doc comment the interval is in milliseconds: 500 here means half a second
        // between RFID reads. The value is not range-checked.
        intent.putExtra("intervalTime", intervalTime);
        context.sendBroadcast(intent);
    }

    /**
     * 连续扫描超时时间
     *
     * @param context 上下文
     * @param timeOut 时间
     */
    public void setContinuousScanTimeOutRFID(Context context, int timeOut) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置连续扫描超时时间 intervalTime=" + timeOut);
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_TIMEOUT_RFID);
        // The timeout is sent under "timeOut", the same key setContinuousScanTimeOut uses.
        intent.putExtra("timeOut", timeOut);
        context.sendBroadcast(intent);
    }

    /**
     * 设置uhf功率
     *
     * @param context 上下文
     * @param power   功率
     */
    public void setUHFPower(Context context, int power) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "uhf 功率=" + power);
        Intent intent = new Intent(ACTION_UHF_POWER);
        // The power level is passed through as a raw int under "power", with no bounds check on
        // this side.
        intent.putExtra("power", power);
        context.sendBroadcast(intent);
    }

    /**
     * Declared among the methods instead of with the other action constants. As a static final
     * String it is still usable from setUHFPower above.
     */
    public static final String ACTION_UHF_POWER = "com.rscja.scanner.action.UHF_POWER";

    /**
     * 是否连续扫描
     *
     * @param context      上下文
     * @param isContinuous true 启用连续扫描
     */
    public void setContinuousScan(Context context, boolean isContinuous) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置连续扫描 isContinuous=" + isContinuous);
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN);
        // The general continuous-scan switch is a different action from setContinuousScanRFID, so
        // turning one on leaves the other as it was.
        intent.putExtra("isContinuous", isContinuous);
        context.sendBroadcast(intent);
    }

    /**
     * 连续扫描间隔时间
     *
     * @param context      上下文
     * @param intervalTime 时间ms
     */
    public void setContinuousScanIntervalTime(Context context, int intervalTime) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置连续扫描间隔时间 intervalTime=" + intervalTime);
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_INTERVAL_TIME);
        // Interval in milliseconds under "intervalTime". It is independent of the RFID interval
        // set through setContinuousScanIntervalTimeRFID.
        intent.putExtra("intervalTime", intervalTime);
        context.sendBroadcast(intent);
    }

    /**
     * 连续扫描超时时间
     *
     * @param context 上下文
     * @param timeOut 时间
     */
    public void setContinuousScanTimeOut(Context context, int timeOut) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置连续扫描超时时间 intervalTime=" + timeOut);
        Intent intent = new Intent(ACTION_CONTINUOUS_SCAN_TIMEOUT);
        // The timeout value is sent under "timeOut" for the general continuous-scan path.
        intent.putExtra("timeOut", timeOut);
        context.sendBroadcast(intent);
    }

    /**
     * 恢复出厂设置
     *
     * @param context 上下文
     */
    public void resetScan(Context context) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "恢复出厂设置");
        // The reset command carries no extras. This class keeps no copy of earlier settings, so
        // nothing is re-sent after the reset.
        Intent intent = new Intent(ACTION_RESET_CONFIG);
        context.sendBroadcast(intent);
    }

    /**
     * 设置扫描按键
     *
     * @param context 上下文
     * @param type    按键类型
     * @param scanKey 扫码键值组合
     */
    @Deprecated
    public void setScanKey(Context context, int type, int[] scanKey) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置扫描按键");
        Intent intent = new Intent(ACTION_SCAN_KEY_CONFIG);
        // The key type goes under "type", and the whole key-code array goes under "scanKey" beside
        // it. Neither is checked, so a null or empty array is broadcast as given.
        intent.putExtra("type", type);
        intent.putExtra("scanKey", scanKey);
        context.sendBroadcast(intent);
    }

    /**
     * 扫描失败是否发送广播
     *
     * @param context 上下文
     * @param enable  true 发送广播
     */
    public void setScanFailureBroadcast(Context context, boolean enable) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "扫描失败是否发送广播  enable" + enable);
        Intent intent = new Intent(ACTION_SCAN_FAILURE_BROADCAST);
        // The failure-broadcast flag is sent under "enable", a key several other setters below
        // share with their own actions.
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }

    /**
     * 扫描结果接收广播
     *
     * @param context         上下文
     * @param broadcastAction 广播Action
     * @param send            发送的内容
     */
    public void setScanResultBroadcast(Context context, String broadcastAction, String send) {
        if (context == null) return;
        if (isDebug)
            Debug.logI(TAG, "扫描结果接收广播  broadcastAction" + broadcastAction + "  data=" + send);
        Intent intent = new Intent(ACTION_SCAN_RESULT_BROADCAST);
        // The action name the results should be broadcast with goes under "resultAction", and the
        // extra content under "data". Both Strings may be null, because nothing here checks them.
        intent.putExtra("resultAction", broadcastAction);
        intent.putExtra("data", send);
        context.sendBroadcast(intent);
    }


    /**
     * 扫描结果接收广播
     *
     * @param context         上下文
     * @param broadcastAction 广播Action
     * @param send            发送的内容
     */
    public void setScanResultBroadcastRFID(Context context, String broadcastAction, String send) {
        if (context == null) return;
        if (isDebug)
            Debug.logI(TAG, "扫描结果接收广播RFID  broadcastAction" + broadcastAction + "  data=" + send);
        Intent intent = new Intent(ACTION_SCAN_RESULT_BROADCAST_RFID);
        // Same keys as setScanResultBroadcast. Only ACTION_SCAN_RESULT_BROADCAST_RFID makes this
        // apply to RFID results instead of barcode results.
        intent.putExtra("resultAction", broadcastAction);
        intent.putExtra("data", send);
        context.sendBroadcast(intent);
    }

    /**
     * 是否去掉扫描分组符
     *
     * @param context 上下文
     * @param enable  true 要去掉扫描分组符
     */
    public void setGroupSeparator(Context context, boolean enable) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "是否去掉扫描分组符  enable" + enable);
        Intent intent = new Intent(ACTION_SCAN_GROUPSEPARATOR);
        // The boolean is sent under the key "disable", whereas the other on/off setters near here
        // use "enable". Whatever reads ACTION_SCAN_GROUPSEPARATOR must look up "disable".
        intent.putExtra("disable", enable);
        context.sendBroadcast(intent);
    }

    /**
     * 松开扫描按键是否停止扫描
     *
     * @param context 上下文
     * @param enable  true 停止扫描
     */
    public void setReleaseScan(Context context, boolean enable) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "松开扫描按键是否停止扫描  enable" + enable);
        Intent intent = new Intent(ACTION_SCAN_RELEASESCAN);
        // The release-to-stop flag is sent under "enable". This class does not check it against
        // the continuous-scan settings.
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }

    /**
     * 扫描瞄准时候是否打开辅助灯
     *
     * @param context 上下文
     * @param enable  true 打开
     */
    public void enableAuxiliaryLight(Context context, boolean enable) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "开启扫描辅助灯  enable" + enable);
        Intent intent = new Intent(ACTION_SCAN_AUXILIARYLIGHT);
        // The auxiliary light flag goes under "enable" with its own action, apart from every other
        // setting.
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }

    /**
     * 是否可以输出重复标签
     *
     * @param context 上下文
     * @param enable  是否可以输出重复标签
     */
    public void enableBarcodeNotRepeat(Context context, boolean enable) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "是否可以输出重复标签  enable" + enable);
        Intent intent = new Intent(ACTION_BARCODE_NOT_REPEAT);
        // The repeat-output flag is sent under "enable". The class does not interpret true or
        // false, so the receiver decides what each means.
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }


    /**
     * 设置uhf模式
     *
     * @param context 上下文
     * @param mode    模式
     */
    public void setUHFMode(Context context, int mode) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置uhf模式  mode" + mode);
        Intent intent = new Intent(ACTION_UHF_MODE);
        // The UHF mode int shares the "mode" key with setOutputMode. Only ACTION_UHF_MODE routes
        // it to the UHF setting.
        intent.putExtra("mode", mode);
        context.sendBroadcast(intent);
    }

    /**
     * 设置扫描头连续扫描模式
     *
     * @param context 上下文
     * @param mode    模式
     */
    public void setBarcodeContinuousMode(Context context, int mode) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "设置扫描头连续扫描模式  mode" + mode);
        Intent intent = new Intent(ACTION_BARCODE_CONTINUOUS_MODE);
        // The barcode continuous mode also uses "mode", under ACTION_BARCODE_CONTINUOUS_MODE. It
        // is separate from the on/off flag sent by setContinuousScan.
        intent.putExtra("mode", mode);
        context.sendBroadcast(intent);
    }


    /**
     * 拦截扫描按键
     *
     * @param context 上下文
     * @param enable  true 开启拦截
     */
    public void enableBlockScankey(Context context, boolean enable) {
        if (context == null) return;
        if (isDebug) Debug.logI(TAG, "拦截扫描按键  enable" + enable);
        Intent intent = new Intent(ACTION_BLOCK_SCANKEY);
        // The key-blocking flag is sent under "enable" with ACTION_BLOCK_SCANKEY. Like every other
        // setter here, it expects no reply and records nothing.
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }


    /**
     * 打开键盘助手的总开关
     */
    public static final String ACTION_OPEN = "com.rscja.scanner.action.OPEN_BARCODE_RFID";
    /**
     * 关闭键盘助手的总开关
     */
    public static final String ACTION_CLOSE = "com.rscja.scanner.action.CLOSE_BARCODE_RFID";

    /**
     * 启用功能模块
     */
    public static final String ACTION_ENABLE_FUNCTION = "com.rscja.scanner.action.ENABLE_FUNCTION_BARCODE_RFID";
    /**
     * 禁用功能模块
     */
    public static final String ACTION_DISABLE_FUNCTION = "com.rscja.scanner.action.DISABLE_FUNCTION_BARCODE_RFID";


    /**
     * 开始扫描
     */
    public static final String ACTION_START = "com.rscja.scanner.action.START_BARCODE_RFID";
    /**
     * 停止扫描
     */
    public static final String ACTION_STOP = "com.rscja.scanner.action.STOP_BARCODE_RFID";
    /**
     * 扫码成功提示音
     */
    public static final String ACTION_SUCCESS_SOUND = "com.rscja.scanner.action.SUCCESS_SOUND_BARCODE_RFID";
    /**
     * 扫码失败提示音
     */
    public static final String ACTION_FAIL_SOUND = "com.rscja.scanner.action.FAIL_SOUND_BARCODE_RFID";
    /**
     * 扫描成功是否震动提示
     */
    public static final String ACTION_VIBRATE = "com.rscja.scanner.action.VIBRATE_BARCODE_RFID";
    /**
     * 定义输出模式
     */
    public static final String ACTION_OUTPUT = "com.rscja.scanner.action.OUTPUT_BARCODE_RFID";
    /**
     * 设置条码编码格式
     *
     * @apiNote 0x01 ASCLL， 0x02 UTF-8 ，0x03 UNICODE，0x04 GBK， 0x05 BIG5，
     */
    public static final String ACTION_FORMAT_BARCODE = "com.rscja.scanner.action.FORMAT_BARCODE";

    /**
     * 设置RFID编码格式
     *
     * @apiNote 0x00 ASCLL， 0x01 UTF-8 ，0x02 UNICODE，0x03 ABCD，0x04 GBK
     */
    public static final String ACTION_FORMAT_RFID = "com.rscja.scanner.action.FORMAT_RFID";


    /**
     * 回车
     */
    public static final String ACTION_ENABLE_ENTER = "com.rscja.scanner.action.ENABLE_ENTER_BARCODE_RFID";

    /**
     * TAB
     */
    public static final String ACTION_ENABLE_TAB = "com.rscja.scanner.action.ENABLE_TAB_BARCODE_RFID";

    /**
     * 后缀字符
     */
    public static final String ACTION_SUFFIX_CHARACTER = "com.rscja.scanner.action.SUFFIX_CHARACTER_BARCODE_RFID";
    /**
     * 前缀字符
     */
    public static final String ACTION_PREFIX_CHARACTER = "com.rscja.scanner.action.PREFIX_CHARACTER_BARCODE_RFID";

    /**
     * 截取左边字符串
     */
    public static final String ACTION_TRIM_LEFT_CHARACTER = "com.rscja.scanner.action.TRIM_LEFT_CHARACTER_BARCODE_RFID";
    /**
     * 截取右边字符串
     */
    public static final String ACTION_TRIM_RIGHT_CHARACTER = "com.rscja.scanner.action.TRIM_RIGHT_CHARACTER_BARCODE_RFID";

    /**
     * 过滤字符串
     */
    public static final String ACTION_FILTER_CHARACTER = "com.rscja.scanner.action.FILTER_CHARACTER_BARCODE_RFID";
    /**
     * 扫描超时时间
     */
    public static final String ACTION_TIMEOUT = "com.rscja.scanner.action.TIMEOUT_BARCODE_RFID";

    /**
     * 是否连续扫描 RFID
     */
    public static final String ACTION_CONTINUOUS_SCAN_RFID = "com.rscja.scanner.action.CONTINUOUS_SCAN_RFID";
    /**
     * 连续扫描间隔时间 RFID
     */
    public static final String ACTION_CONTINUOUS_SCAN_INTERVAL_TIME_RFID = "com.rscja.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_RFID";
    /**
     * 连续扫描超时时间 RFID
     */
    public static final String ACTION_CONTINUOUS_SCAN_TIMEOUT_RFID = "com.rscja.scanner.action.CONTINUOUS_SCAN_TIMEOUT_RFID";

    /**
     * 是否连续扫描
     */
    public static final String ACTION_CONTINUOUS_SCAN = "com.rscja.scanner.action.CONTINUOUS_SCAN_BARCODE_RFID";
    /**
     * 连续扫描间隔时间
     */
    public static final String ACTION_CONTINUOUS_SCAN_INTERVAL_TIME = "com.rscja.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_BARCODE_RFID";
    /**
     * 连续扫描超时时间
     */
    public static final String ACTION_CONTINUOUS_SCAN_TIMEOUT = "com.rscja.scanner.action.CONTINUOUS_SCAN_TIMEOUT_BARCODE_RFID";

    /**
     * 恢复出厂设置
     */
    public static final String ACTION_RESET_CONFIG = "com.rscja.scanner.action.RESET_CONFIG_BARCODE_RFID";

    /**
     * 设置扫描按键
     */

    public static final String ACTION_SCAN_KEY_CONFIG = "com.rscja.scanner.action.SCAN_KEY_CONFIG_BARCODE_RFID";

    /**
     * 扫描失败是否发送广播
     */

    public static final String ACTION_SCAN_FAILURE_BROADCAST = "com.rscja.scanner.action.SCAN_FAILURE_BROADCAST";

    /**
     * 扫描成功广播结果
     */

    public static final String ACTION_SCAN_RESULT_BROADCAST = "com.rscja.scanner.action.SCAN_RESULT_BROADCAST";

    /**
     * 扫描成功广播结果 RFID
     */
    public static final String ACTION_SCAN_RESULT_BROADCAST_RFID = "com.rscja.scanner.action.SCAN_RESULT_BROADCAST_RFID";

    /**
     * 去掉扫描分组符
     */

    public static final String ACTION_SCAN_GROUPSEPARATOR = "com.rscja.scanner.action.SCAN_GROUPSEPARATOR";

    /**
     * 松开扫描按键是否停止扫描
     */

    public static final String ACTION_SCAN_RELEASESCAN = "com.rscja.scanner.action.SCAN_RELEASESCAN";

    /**
     * 扫描瞄准时候打开辅助灯
     */

    public static final String ACTION_SCAN_AUXILIARYLIGHT = "com.rscja.scanner.action.SCAN_AUXILIARYLIGHT";

    /**
     * 是否可以输出重复标签
     */

    public static final String ACTION_BARCODE_NOT_REPEAT = "com.rscja.scanner.action.BARCODE_NOT_REPEAT";

    /**
     * 设置uhf模式
     */

    public static final String ACTION_UHF_MODE = "com.rscja.scanner.action.UHF_MODE";

    /**
     * 设置扫描头连续扫描模式
     */

    public static final String ACTION_BARCODE_CONTINUOUS_MODE = "com.rscja.scanner.action.BARCODE_CONTINUOUS_MODE";

    /**
     * 通过键盘助手拦截扫描按键
     */


    public static final String ACTION_BLOCK_SCANKEY = "com.rscja.scanner.action.BLOCK_SCANKEY";

    /**
     * 通知键盘助手关闭uhf所有上下电配置文件
     */
    public static final String ACTION_UHF_KEYBOARD_HELPER_POWER_OFF = "com.rscja.scanner.action.UHF_KEYBOARD_HELPER_POWER_OFF";

    /**
     * 键盘助手uhf配置文件，收到广播，键盘助手存入sp
     */
    public static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESTORE = "com.rscja.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_RESTORE";
    /**
     * 键盘助手uhf配置文件，请求键盘助手现在的uhf上下电配置文件，
     * 由 ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE 响应
     */
    public static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST = "com.rscja.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST";
    /**
     * 键盘助手uhf配置文件，返回现在的uhf上下电配置文件
     */
    public static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE = "com.rscja.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_RESPONSE";

    /**
     * 设置zebra扫描参数
     */
    public static final String ACTION_SCAN_ZEBRA_PARAM_SET = "com.rscja.scanner.action.SCAN_ZEBRA_PARAM_SET";

    /**
     * 设置cw扫描参数
     */
    public static final String ACTION_SCAN_CW_PARAM_SET = "com.rscja.scanner.action.SCAN_CW_PARAM_SET";

    /**
     * 开始扫描广播
     */
    public static final String ACTION_SCAN_BEGIN_SCANING = "com.rscja.scanner.action.SCAN_BEGIN_SCANING";
    /**
     * 结束扫描广播
     */
    public static final String ACTION_SCAN_END_SCANING = "com.rscja.scanner.action.SCAN_END_SCANING";
}
