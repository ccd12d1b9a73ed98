/*
 * Receives control broadcasts from other apps and turns each action string into a stored setting,
 * a hardware call or a scan start/stop request. onReceive first lets the base class run, then
 * returns early if the stored DisableControlScanner flag is set, then normalises the function
 * extra, and finally walks one long if/else chain on the action. Most branches write a key into
 * ManageSharedData, while start and stop requests go through startScan and stopScan to the
 * barcode, RFID, LF and UHF thread managers. Camera state is shared through static fields on
 * AppContext and BarcodeThreadManager, and a parameter request is answered with a response
 * broadcast built by scanKeyboardHelperParamResponse.
 */
package com.rscja.scanner.receiver;

import android.content.Context;
import android.content.Intent;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.deviceapi.ScanerLedLight;
import com.rscja.scanner.AppConfig;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Impl.Barcode2DSoftChainWayFactory;
import com.rscja.scanner.Impl.Barcode2DSoftZebraFactory;
import com.rscja.scanner.Interface.IScanChainWay;
import com.rscja.scanner.Interface.IScanZebra;
import com.rscja.scanner.Thread.BarcodeThreadManager;
import com.rscja.scanner.Thread.LFThreadManager;
import com.rscja.scanner.Thread.RFIDThreadManager;
import com.rscja.scanner.Thread.UHFThreadManager;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

import java.util.HashMap;
import java.util.Map;

/**
 * Setting writes below use the inherited mContext field, while the camera, restore and
 * thread-start calls in the camera branch use the context argument passed to onReceive instead.
 */
public class MainBroadcastReceiver extends BaseBroadcastReceiver {

    private String TAG = "MainBroadcastReceive";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base receiver's handling runs first, even when the disable flag below causes an
        // early return.
        super.onReceive(context, intent);
        Debug.logI(TAG, "[onReceive] Action:" + intent.getAction());

        //1、如果配置设置不接收广播配置。该设置为最高设置，优先判断
        if (ManageSharedData.getInstance().getSettingParameter_Boolean(context, "DisableControlScanner")) {
            // DisableControlScanner overrides every action, including camera state, factory reset
            // and the parameter request, because it is checked before the action string is even
            // read.
            Debug.logI(TAG, "已经禁止第三方app发送广播给键盘助手,当前广播不做处理!");
            return;
        }

        String strAction = intent.getAction();
        // A missing function extra gives -1, which startScan and stopScan route to their fallback
        // branch covering all modules.
        int function = intent.getIntExtra("function", -1);
        // 101 asks for the function to be resolved from the detected 2D hardware. For example,
        // with an unknown hardware type the intent is handled as function 0, and with any known
        // type as function 2. Only this mapped value reaches the branches below.
        if (function == 101) {
            // 2D软解码: 根据扫描头类型确定function
            if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals(Barcode2DSHardwareInfo.unknown)) {
                Debug.logI(TAG, "2D扫描头类型未知 function=0");
                function = 0;
            } else {
                Debug.logI(TAG, "扫描头类型:" + Barcode2DSHardwareInfo.getCurrentHardwareType() + " function=2;"
                );
                function = 2;
            }
        }

        //1.总开关
        if (strAction.equals("com.rscja.scanner.action.OPEN_BARCODE_RFID")) {
            // This is the master on/off switch; the camera branch further down does nothing when
            // this stored value is false.
            ManageSharedData.getInstance().setFunction(mContext, true);
        } else if (strAction.equals("com.rscja.scanner.action.CLOSE_BARCODE_RFID")) {
            ManageSharedData.getInstance().setFunction(mContext, false);
        }
        //2.启用扫描功能
        else if (strAction.equals("ACTION_KE_ENABLE") || strAction.equals("com.rscja.scanner.action.ENABLE_FUNCTION_BARCODE_RFID")) {// 启用扫描功能
            // function selects which module is enabled; after the 101 mapping above, a request for
            // 101 stores 0 or 2 here.
            ManageSharedData.getInstance().setEnableFunction(mContext, function, true);

        }
        //3.禁用扫描功能
        else if (strAction.equals("ACTION_KE_DISABLE") || strAction.equals("com.rscja.scanner.action.DISABLE_FUNCTION_BARCODE_RFID")) {// 禁用扫描功能

            ManageSharedData.getInstance().setEnableFunction(mContext, function, false);

        }
        //4. 启用2D软解码功能
        else if (strAction.equals("ACTION_2DS_ENABLE")) {// 启用2D软解码扫描功能
            // The soft-decode variants store through setEnable2DSFunction but take the same
            // function value as the general enable and disable actions.
            ManageSharedData.getInstance().setEnable2DSFunction(mContext, function, true);

        }
        //5. 禁用2D软解码功能
        else if (strAction.equals("ACTION_2DS_DISABLE")) {// 禁用2D软解码功能
            ManageSharedData.getInstance().setEnable2DSFunction(mContext, function, false);

        }
        //6. 开始扫描
        else if (strAction.equals("ACTION_KE_START") || strAction.equals("com.rscja.scanner.action.START_BARCODE_RFID")) {// 开始扫描
            // See startScan for how each function number is routed to a thread manager.
            startScan(function);
        }

        else if (strAction.equals("ACTION_KE_CLOSE_CAM_STATUS")) {// 通知键盘助手，当前摄像头已关闭
            // Only the shared flag is cleared; unlike the camera_off branch,
            // BarcodeThreadManager.mCurrenCameraPackageName is left as it was.
            AppContext.isCameraOpen = false;
        }
        //7. 停止扫描
        else if (strAction.equals("ACTION_KE_STOP") || strAction.equals("com.rscja.scanner.action.STOP_BARCODE_RFID")) {// 停止扫描
            // See stopScan; several function numbers reach an empty branch there and stop nothing.
            stopScan(function);
        }

        //8. 调试开关
        else if (strAction.equals("ACTION_KE_DEBUG")) {// 设置debug
            // An absent DEBUG extra stores false rather than leaving the previous value.
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Scanner_Debug", intent.getBooleanExtra("DEBUG", false));
        }

        //9. 设置结果输出类型
        else if (strAction.equals("ACTION_KE_OUTPUTMODE") || strAction.equals("com.rscja.scanner.action.OUTPUT_BARCODE_RFID")) {
            // 设置扫描结果输出类型
            int mode = intent.getIntExtra("mode", -1);
            // No range check is done here, so an absent mode extra stores -1, unlike the UHF and
            // continuous-mode branches further down, which reject -1.
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "OutputMode", mode);
        }
        //10.输出条形码广播: 包括数据广播和结果广播
        else if (strAction.equals("ACTION_KE_CHANGEBROADCAST") || strAction.equals("com.rscja.scanner.action.SCAN_RESULT_BROADCAST")) {
            // The two actions use different extra names: ACTION_KE_CHANGEBROADCAST reads name and
            // key, while SCAN_RESULT_BROADCAST overwrites both with resultAction and data. Either
            // value is null if the sender omitted it, and it is stored as received.
            String name = intent.getStringExtra("name");
            String key = intent.getStringExtra("key");

            if (strAction.equals("com.rscja.scanner.action.SCAN_RESULT_BROADCAST")) {
                name = intent.getStringExtra("resultAction");
                key = intent.getStringExtra("data");
            }

            // 设置广播和key
            ManageSharedData.getInstance().setSettingParameter_String(mContext, "BarcodeBroadcastAction", name);
            ManageSharedData.getInstance().setSettingParameter_String(mContext, "BarcodeBroadcastDataKey", key);

        } else if (strAction.equals("com.rscja.scanner.action.SCAN_AUXILIARYLIGHT")) {// 设置辅助灯
            if (intent.getBooleanExtra("enable", false)) {
                // The light is switched at once and the same extra is also stored below, so the
                // hardware state and the saved setting both come from one value.
                ScanerLedLight.getInstance().openAuxiliaryLight(mContext);
            } else {
                ScanerLedLight.getInstance().closeAuxiliaryLight(mContext);
            }
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "ScanAuxiliaryLight", intent.getBooleanExtra("enable", false));
        } else if (strAction.equals("com.rscja.scanner.action.SUCCESS_SOUND_BARCODE_RFID")) {// 设置成功扫描提示音
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "SuccessSound", intent.getBooleanExtra("successSound", false));
        } else if (strAction.equals("com.rscja.scanner.action.FAIL_SOUND_BARCODE_RFID")) {// 设置错误提示音
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "ScanFailureSound", intent.getBooleanExtra("failureSound", false));
        } else if (strAction.equals("com.rscja.scanner.action.SCAN_RELEASESCAN")) {// 设置释放扫描键关闭扫描
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "ReleaseScanKeySotpScan", intent.getBooleanExtra("enable", false));
        } else if (strAction.equals("com.rscja.scanner.action.SCAN_GROUPSEPARATOR")) {// 设置组分隔符是否不用显示
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "RemoveGroupSeparator", intent.getBooleanExtra("disable", false));
        } else if (strAction.equals("com.rscja.scanner.action.CONTINUOUS_SCAN_BARCODE_RFID")) {// 条码连续扫描
            boolean isContinuous = intent.getBooleanExtra("isContinuous", false);

            // Only the SE4710 head gets its barcode settings rewritten; other heads only get the
            // stored flag at the end. Continuous mode passes 0 as the third argument; otherwise
            // the stored IlluminationPowerLevel is passed, so a stored 5 gives
            // saveBarcodeSettings(0, 9, 5, false).
            if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals("SE4710")) {
                if (isContinuous) {
                    AppConfig.getAppConfig(mContext).saveBarcodeSettings(0, 9, 0, false);
                } else {
                    int settingParameter_int = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "IlluminationPowerLevel");
                    AppConfig.getAppConfig(mContext).saveBarcodeSettings(0, 9, settingParameter_int, false);
                }
            }
            // Stored for every head type, after any SE4710 adjustment above.
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "BarcodeContinuousScan", isContinuous);
        } else if (strAction.equals("com.rscja.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_BARCODE_RFID")) { // 条码连续扫描间隔时间
            // A missing intervalTime stores 0; the RFID interval branch further down defaults to
            // 100 instead.
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanIntervalTime",
                    intent.getIntExtra("intervalTime", 0));
        } else if (strAction.equals("com.rscja.scanner.action.CONTINUOUS_SCAN_TIMEOUT_BARCODE_RFID")) { // 条码连续扫描超时时间
            // A missing timeOut stores 10, the same default as the RFID timeout branch.
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanTimeOut",
                    intent.getIntExtra("timeOut", 10));
        } else if (strAction.equals("com.rscja.scanner.action.ENABLE_ENTER_BARCODE_RFID")) { // 条码回车结尾
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Enter",
                    intent.getBooleanExtra("enter", false));
        } else if (strAction.equals("com.rscja.scanner.action.FILTER_CHARACTER_BARCODE_RFID")) { // 过滤字符
            // An absent chars extra stores null, which replaces any earlier filter.
            ManageSharedData.getInstance().setSettingParameter_String(mContext, "FilterChars",
                    intent.getStringExtra("chars"));
        } else if (strAction.equals("com.rscja.scanner.action.FORMAT_BARCODE")) { // 条码格式
            // Missing format extras store 0 here and 5 for the RFID branch below.
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat",
                    intent.getIntExtra("format", 0));
        } else if (strAction.equals("com.rscja.scanner.action.FORMAT_RFID")) { // RFID格式
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFIDFormat",
                    intent.getIntExtra("format", 5));
        } else if (strAction.equals("com.rscja.scanner.action.SCAN_FAILURE_BROADCAST")) { // 条码失败广播设置 默认false
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "ScanFailureBroadcast",
                    intent.getBooleanExtra("enable", false));
        } else if (strAction.equals("com.rscja.scanner.action.VIBRATE_BARCODE_RFID")) { // 震动设置
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Vibrate",
                    intent.getBooleanExtra("vibrate", false));
        } else if (strAction.equals("com.rscja.scanner.action.ENABLE_TAB_BARCODE_RFID")) { // 添加Tab设置
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Tab",
                    intent.getBooleanExtra("tab", false));
        } else if (strAction.equals("com.rscja.scanner.action.TIMEOUT_BARCODE_RFID")) { // 扫描超时时间,最大10
            // The value is clamped to 1..10 before it reaches BarcodeThreadManager. For example,
            // time=25 becomes 10 and time=3 stays 3, while 0, negatives or a missing extra (-1)
            // leave the current timeout untouched. Unlike most branches, this value is not written
            // to ManageSharedData.
            int time = intent.getIntExtra("time", -1);
            if (time > 0) {
                if (time > 10) {
                    time = 10;
                }
                BarcodeThreadManager.getInstance().setTimeOut(time);
            }
        } else if (strAction.equals("com.rscja.scanner.action.PREFIX_CHARACTER_BARCODE_RFID")) {
            ManageSharedData.getInstance().setSettingParameter_String(mContext, "Prefix",
                    intent.getStringExtra("prefix"));
        } else if (strAction.equals("com.rscja.scanner.action.SUFFIX_CHARACTER_BARCODE_RFID")) {
            ManageSharedData.getInstance().setSettingParameter_String(mContext, "Suffix",
                    intent.getStringExtra("suffix"));
        } else if (strAction.equals("com.rscja.scanner.action.TRIM_LEFT_CHARACTER_BARCODE_RFID")) {
            // Both trim counts default to 0 when the num extra is missing.
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "StartIndex",
                    intent.getIntExtra("num", 0));
        } else if (strAction.equals("com.rscja.scanner.action.TRIM_RIGHT_CHARACTER_BARCODE_RFID")) {
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "EndIndex",
                    intent.getIntExtra("num", 0));
        } else if (strAction.equals("com.rscja.scanner.action.RESET_CONFIG_BARCODE_RFID")) {
            // All stored settings go back to factory values through ManageSharedData; no thread
            // manager is called here.
            ManageSharedData.getInstance().restoreFactorySetting(mContext);
        } else if (strAction.equals("com.rscja.scanner.action.SCAN_KEY_CONFIG_BARCODE_RFID")) {
            // A missing type extra gives -1 and a missing scanKey array gives null; both are
            // passed to setScanKey as received.
            ManageSharedData.getInstance().setScanKey(mContext, intent.getIntExtra("type", -1),
                    intent.getIntArrayExtra("scanKey"));
        }
        //camera
        else if ("camerastate".equals(strAction)) {
            //1.检测当前的总开关是否开启，如果禁用则直接返回即可
            if (!ManageSharedData.getInstance().getFunction(mContext)) {
                // The camera branch is the only one that also checks the master switch; when it is
                // off, the camera state fields keep their old values.
                Debug.logI(TAG, "总开关处于关闭状态，camera广播直接返回!");
                return;
            }


            // Both extras are read before the branch below; callCameraPkg is null if the sender
            // omitted it.
            String cameraAction = intent.getStringExtra("cameraaction");
            String callCameraPkg = intent.getStringExtra("call_camera_pkg");

            Debug.logI(TAG, "[onReceive] cameraaction:" + cameraAction);
            // camera_on and led_on are handled alike: the shared open flag, calling package and
            // timestamp are all set before the soft-decode thread manager is called with code 2.
            if ("camera_on".equals(cameraAction) || "led_on".equals(cameraAction)) {
                AppContext.isCameraOpen = true;
                BarcodeThreadManager.mCurrenCameraPackageName = callCameraPkg;
                AppContext.lastOpenCamareTime = System.currentTimeMillis();
                Debug.logI(TAG, "[onReceive] startTime:" + AppContext.lastOpenCamareTime);
                BarcodeThreadManager.getInstance().Start2DsoftThread(context, 2);

                //C7特殊处理
                if (AppContext.getMode().contains("C7")) {
                    // Devices whose mode string contains C7 also get the 1D thread called with the
                    // same code 2.
                    BarcodeThreadManager.getInstance().Start1DThread(context, 2);
                }

            } else if ("camera_off".equals(cameraAction) || "led_off".equals(cameraAction)) {
                // camera_off and led_off clear the flag and the package name but keep
                // lastOpenCamareTime. Any other cameraaction value, including null, changes
                // nothing.
                AppContext.isCameraOpen = false;
                BarcodeThreadManager.mCurrenCameraPackageName = null;
            }

        } else if (strAction.equals("com.rscja.scanner.action.SCAN_ZEBRA_PARAM_SET")) {// 斑马扫描头参数

            // The factory may return null, in which case the request is only logged. Missing
            // paramId or paramValue extras are forwarded as -1.
            IScanZebra iScan = Barcode2DSoftZebraFactory.getBarcode2DSoftZebraInstance();
            if (iScan != null) {
                int paramId = intent.getIntExtra("paramId", -1);
                int paramValue = intent.getIntExtra("paramValue", -1);
                iScan.setParameter(paramId, paramValue);
            } else {
                Debug.logI(TAG, "ACTION_SCAN_ZEBRA_PARAM_SET ==》斑马扫描头参数失败  iScan == null");
            }
        } else if (strAction.equals("com.rscja.scanner.action.SCAN_CW_PARAM_SET")) {// cw扫描头参数
            // This follows the same pattern as the Zebra branch: a null instance is only logged,
            // and missing extras are forwarded as -1.
            IScanChainWay iScan = Barcode2DSoftChainWayFactory.getBarcode2DSoftChainWayInstance();
            if (iScan != null) {
                int paramId = intent.getIntExtra("paramId", -1);
                int paramValue = intent.getIntExtra("paramValue", -1);
                iScan.setParameter(paramId, paramValue);
            } else {
                Debug.logI(TAG, "ACTION_SCAN_CW_PARAM_SET ==》CW扫描头参数失败  iScan == null");
            }
        } else if (strAction.equals("com.rscja.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST")) {// 获取所有参数

            // The response is built from every stored setting; see
            // scanKeyboardHelperParamResponse.
            scanKeyboardHelperParamResponse(mContext);

        } else if (strAction.equals("com.rscja.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_RESTORE")) {// 恢复键盘助手参数
            // Uses the context argument rather than mContext, and sends no response broadcast
            // afterwards.
            AppContext.restoreKeyboardHelperParam(context);

        } else if (strAction.equals("com.rscja.scanner.action.CONTINUOUS_SCAN_RFID")) {// 设置RFID连续扫描
            boolean isContinuous = intent.getBooleanExtra("isContinuous", false);
            // An absent isContinuous extra stores false.
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "UHFContinuous", isContinuous);

        } else if (strAction.equals("com.rscja.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_RFID")) { // RFID连续扫描间隔时间
            // Missing extras store 100 for the interval and 10 for the timeout.
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "UHFContinuousScanIntervalTime",
                    intent.getIntExtra("intervalTime", 100));

        } else if (strAction.equals("com.rscja.scanner.action.CONTINUOUS_SCAN_TIMEOUT_RFID")) { // RFID连续扫描超时时间
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "UHFContinuousScanTimeOut",
                    intent.getIntExtra("timeOut", 10));

        } else if (strAction.equals("com.rscja.scanner.action.UHF_POWER")) { // uhf设置功率
            // The accepted range is 1 to 30 inclusive: power=30 is stored, while power=31, 0 or a
            // missing extra (-1) is only logged and the old value stays.
            int power = intent.getIntExtra("power", -1);
            if (power > 0 && power <= 30) {
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFID_UHF_Power", power);
            } else {
                Debug.logI(TAG, "ACTION_UHF_POWER ==》设置功率失败  power=" + power);
            }

        } else if (strAction.equals("com.rscja.scanner.action.SCAN_RESULT_BROADCAST_RFID")) { // RFID自定义广播
            String action = intent.getStringExtra("resultAction");
            String data = intent.getStringExtra("data");

            ManageSharedData.getInstance().setSettingParameter_String(mContext, "RFIDBroadcastAction", action);
            ManageSharedData.getInstance().setSettingParameter_String(mContext, "RFIDBroadcastDataKey", data);

        } else if (strAction.equals("com.rscja.scanner.action.BARCODE_NOT_REPEAT")) { // 是否设置条码输出时不重复输出相同的条码
            // Both paths store the enable extra itself, so an absent extra stores false.
            if (intent.getBooleanExtra("enable", false)) {
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "BarcodeNotRepeat", true);
            } else {
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "BarcodeNotRepeat", false);
            }
        } else if (strAction.equals("com.rscja.scanner.action.UHF_MODE")) { // uhf设置模式
            int mode = intent.getIntExtra("mode", -1);
            // -1 doubles as the missing-extra marker, so a sender cannot store -1 as a UHF mode or
            // as a continuous-scan mode.
            if (mode != -1) {
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFID_UHF_Mode", mode);
            } else {
                Debug.logI(TAG, "ACTION_UHF_MODE ==》设置uhf模式失败  mode=" + mode);
            }
        } else if (strAction.equals("com.rscja.scanner.action.BARCODE_CONTINUOUS_MODE")) { // 设置条码连续扫描模式
            int mode = intent.getIntExtra("mode", -1);
            if (mode != -1) {
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanMode", mode);
            } else {
                Debug.logI(TAG, "ACTION_BARCODE_CONTINUOUS_MODE ==》设置条码连续扫描模式失败  mode=" + mode);
            }
        } else if (strAction.equals("com.rscja.scanner.action.BLOCK_SCANKEY")) { // 设置不允许手动按扫描健进行扫描
            // An absent enable extra stores false.
            ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "InterceptScanKey",
                    intent.getBooleanExtra("enable", false));
        } else if (strAction.equals("com.rscja.scanner.action.UHF_KEYBOARD_HELPER_POWER_OFF")) { // 键盘助手主动关闭rfid模块
            // Calls the UHF thread manager with code 2, the same code the camera branch passes,
            // not the 4 that stopScan uses.
            UHFThreadManager.getInstance().StartThread_UHF(mContext, 2);
        }

    }

    /**
     * 扫码请求的广播
     */
    private void startScan(int function) {

        // One function number is routed to one thread manager, always with code 3: 0, 1 and 2 go
        // to the barcode threads, 3 and 4 to the two RFID threads, 5 to 10 plus 12 and 13 to the
        // LF thread, and 11 to UHF.
        Debug.logI(TAG, "ACTION_KE_START--> function=" + function);

        if (function == 0) {
            BarcodeThreadManager.getInstance().Start1DThread(mContext, 3);
        } else if (function == 1) {
            BarcodeThreadManager.getInstance().Start2DThread(mContext, 3);
        } else if (function == 2) {
            BarcodeThreadManager.getInstance().Start2DsoftThread(mContext, 3);
        } else if (function == 3) {
            RFIDThreadManager.getInstance().StartThread_RFID14443A(mContext, 3);
        } else if (function == 4) {
            RFIDThreadManager.getInstance().StartThread_RFID15693(mContext, 3);
        } else if ((function >= 5 && function <= 10)
                || function == 12
                || function == 13) {
            LFThreadManager.getInstance().StartThread_LF(mContext, 3);
        } else if (function == 11) {
            UHFThreadManager.getInstance().StartThread_UHF(mContext, 3);
        } else {
            // Any other value, including -1 when the extra was missing, starts every module; for
            // example, function=14 calls all seven starters in this order.
            BarcodeThreadManager.getInstance().Start1DThread(mContext, 3);
            BarcodeThreadManager.getInstance().Start2DThread(mContext, 3);
            BarcodeThreadManager.getInstance().Start2DsoftThread(mContext, 3);
            RFIDThreadManager.getInstance().StartThread_RFID14443A(mContext, 3);
            RFIDThreadManager.getInstance().StartThread_RFID15693(mContext, 3);
            LFThreadManager.getInstance().StartThread_LF(mContext, 3);
            UHFThreadManager.getInstance().StartThread_UHF(mContext, 3);
        }

    }

    /**
     * Mirrors startScan with code 4, but only barcode and UHF threads receive a call: function 3,
     * 4, 5 to 10, 12 and 13 reach empty branches and do nothing.
     */
    private void stopScan(int function) {
        Debug.logI(TAG, "ACTION_KE_STOP--> function=" + function);

        if (function == 0) {
            BarcodeThreadManager.getInstance().Start1DThread(mContext, 4);
        } else if (function == 1) {
            BarcodeThreadManager.getInstance().Start2DThread(mContext, 4);
        } else if (function == 2) {
            BarcodeThreadManager.getInstance().Start2DsoftThread(mContext, 4);
        } else if (function == 3) {
            // no stop action for RFID 14443A
        } else if (function == 4) {
            // no stop action for RFID 15693
        } else if ((function >= 5 & function <= 10)
                || function == 12
                || function == 13) {
            // no stop action for LF
        } else if (function == 11) {
            UHFThreadManager.getInstance().StartThread_UHF(mContext, 4);
        } else {
            // The fallback, reached by -1 or any unlisted number such as 14, calls the three
            // barcode threads and UHF but leaves the RFID and LF threads untouched.
            BarcodeThreadManager.getInstance().Start1DThread(mContext, 4);
            BarcodeThreadManager.getInstance().Start2DThread(mContext, 4);
            BarcodeThreadManager.getInstance().Start2DsoftThread(mContext, 4);
            UHFThreadManager.getInstance().StartThread_UHF(mContext, 4);
        }
    }

    /**
     * 键盘助手参数响应广播
     */
    private void scanKeyboardHelperParamResponse(Context context) {
        //1.请求，首先从缓存中获取所有的键盘助手参数
        Debug.logI(TAG, "[onReceive] ----scanKeyboardHelperParamResponse---");

        // The map is handed to AppContext before the size check, so the cached parameters are
        // replaced even when the result is null or empty.
        HashMap<String, String> map = ManageSharedData.getInstance().getSettingParameter(context);
        AppContext.setKeyboardHelperParams(map);

        // Nothing is broadcast when there are no stored settings, so the requester then gets no
        // reply at all.
        if (map != null && map.size() > 0) {
            Intent resultIntent = new Intent("com.rscja.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_RESPONSE");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                // Each setting becomes a String extra named by its key, so a receiver reads every
                // value with getStringExtra.
                resultIntent.putExtra(key, val);

                Debug.logI(TAG, String.format("键盘助手参数 key=%s,val=%s", key, val));
            }
            // One response carries all settings at once and is sent only after every entry has
            // been added.
            context.sendBroadcast(resultIntent);
        }

    }
}
