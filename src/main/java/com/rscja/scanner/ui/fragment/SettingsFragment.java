/*
 * Shows the scanner settings screen and keeps its widgets in step with values stored through
 * ManageSharedData. onCreateView binds every widget and routes it to this fragment through
 * setOnclick. Each click or focus loss, handled in onClick and onFocusChange, writes one stored
 * key, and some also drive the scan light, the floating scan button or the UHF thread. getSaveData
 * reads the stored keys back into the widgets; it runs on every onResume, after a factory reset,
 * and whenever the UpdateUI broadcast arrives. mContext, assigned in onActivityCreated, is the
 * context for every read and write, so those calls need it to be set first.
 */
package com.rscja.scanner.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemProperties;
import android.util.Log;
import android.util.SystemUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.deviceapi.ScanerLedLight;
import com.rscja.scanner.AppConfig;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.Thread.UHFThreadManager;
import com.rscja.scanner.customize.ScannerInterface_japan;
import com.rscja.scanner.observer.GS1Observable;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.ui.float_view.FloatWindowManager;
import com.rscja.scanner.ui.float_view.VirtualButtonNotification;
import com.rscja.scanner.utils.Debug;
import com.rscja.utility.StringUtility;

/**
 * 设置碎片
 */
public class SettingsFragment  extends KeyDwonFragment implements View.OnFocusChangeListener, View.OnClickListener{
    /**
     * Activity context taken in onActivityCreated; every ManageSharedData read and write, and the
     * receiver registration, go through it, so it stays null until that callback has run.
     */
    private Context mContext;
    /**
     * Floating scan button size choices; clicking one stores VirtualScanButtonSize as 1, 2, 3 or 0
     * for small, middle, large and nothing.
     */
    private RadioButton rbVirtualSmall, rbVirtualMiddle, rbVirtualLarge, rbVirtualNothing;
    /**
     * Output target buttons map to OutputMode codes, and character format buttons map to
     * BarcodeFormat or RFIDFormat codes, as listed in onClick.
     */
    private RadioButton rbKB2, rbKB, rbKB_cover, rbCP, rbBC, rbUTF8, rbUnicode, rbHex, rbDefault, rbASCII, rbGB2312, rbDecimal, rbGBK, rbGB18030, rbShift_JIS;
    /**
     * cbDecimalLast4Bytes is only visible while decimal RFID output is chosen and showLFLast4Bytes
     * allows it.
     */
    private CheckBox cbDebug, cbDecimalLast4Bytes, cbEnter, cbTab;
    /**
     * Each switch mirrors one boolean key; a click stores isChecked as it is after the click.
     */
    private Switch cbDisableControl, cbSound, cbSort, cbSoundFail, cbinterceptScanKey, cbERKOS, cbVibrate, cbGroupSeparator, cbAuxiliaryLight, cbBarcodeNotRepeat, cbReverseData;
    /**
     * Most text fields are saved only when they lose focus; the barcode and UHF continuous-scan
     * fields are also read, clamped and stored when their checkbox is switched on.
     */
    private EditText etBroadcast, etBroadcastKey, etBroadcastKeyRFID,etBroadcastRFID, etStartIndex, etEndIndex, etPrefix, etSuffix, etFilter, etContinuousIntervalTime, etContinuousTimeOut,
            etContinuousIntervalTimeUHF, etContinuousTimeOutUHF;
    /**
     * Mode 1 or 2, stored as BarcodeContinuousScanMode only at the moment continuous scanning is
     * switched on.
     */
    private RadioButton continuousScanMode1, continuousScanMode2;//连续扫描模式
    /**
     * Label and unit views for the barcode interval field; they are hidden and shown together with
     * it.
     */
    private TextView tvInterval_time,tvInterval_ms;
    /**
     * Button that restores factory settings and then reloads the screen.
     */
    private Button cbFactoty;
    /**
     * cbEPC, cbTID and cbUser behave as a group in which exactly one stays checked; see their
     * cases in onClick.
     */
    private CheckBox cbContinuousScan, cbContinuousScanUHF,cbUser,cbTID,cbEPC;

    /**
     * Rows holding the broadcast action and key fields; shown only while broadcast output is
     * selected.
     */
    private TableLayout tlBroadcast;
    /**
     * UHF power spinner; its selected position is stored as RFID_UHF_Power.
     */
    private Spinner spPower;
    private String TAG = "SettingsFragment";
    /**
     * Non-null exactly while the receiver is registered, which lets onActivityCreated skip a
     * second registration and onDestroyView unregister once.
     */
    private UpdateUIReceiver updateUIReceiver = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Debug.logI(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // 悬浮扫描按钮尺寸
        rbVirtualSmall = (RadioButton) view.findViewById(R.id.rbVirtualSmall);   //悬浮扫描-极小
        rbVirtualMiddle = (RadioButton) view.findViewById(R.id.rbVirtualMiddle);  //悬浮扫描-适中
        rbVirtualLarge = (RadioButton) view.findViewById(R.id.rbVirtualLarge); //悬浮扫描-大
        rbVirtualNothing = (RadioButton) view.findViewById(R.id.rbVirtualNothing);  //悬浮扫描-无
        // 输出结果
        // 设置输出结果之-键盘2
        rbKB2 = (RadioButton) view.findViewById(R.id.rbKB2);
        // 设置输出结果之-键盘
        rbKB = (RadioButton) view.findViewById(R.id.rbKB);
        // 设置输出结果-键盘-光标覆盖
        rbKB_cover = (RadioButton) view.findViewById(R.id.rbKB_cover);
        // 设置输出结果之-复制
        rbCP = (RadioButton) view.findViewById(R.id.rbCP);
        // 设置输出结果之-广播
        rbBC = (RadioButton) view.findViewById(R.id.rbBC);
        //是否开启调试
        cbDebug = (CheckBox) view.findViewById(R.id.cbDebug);
        //是否使用小端模式输出
        cbDecimalLast4Bytes = (CheckBox) view.findViewById(R.id.cbDecimalLast4Bytes);
        //是否播放提示音
        cbSound = (Switch) view.findViewById(R.id.cbSound);
        //扫码按键释放时是否停止扫码
        cbERKOS = (Switch) view.findViewById(R.id.cbERKOS);
        //是否开启条码不重复上传
        cbBarcodeNotRepeat = (Switch) view.findViewById(R.id.cbBarcodeNotRepeat);
        //是否拦截扫描键广播
        cbinterceptScanKey = (Switch) view.findViewById(R.id.cbinterceptScanKey);
        //是否振动提示
        cbVibrate = (Switch) view.findViewById(R.id.cbVibrate);
        //移除结果中可能包含的组分隔符
        cbGroupSeparator = (Switch) view.findViewById(R.id.cbGroupSeparator);
        //是否开启扫码辅助灯
        cbAuxiliaryLight = (Switch) view.findViewById(R.id.cbAuxiliaryLight);
        //是否播放扫码错误提示
        cbSoundFail = (Switch) view.findViewById(R.id.cbSoundFail);
        //条码升序发送
        cbSort = (Switch) view.findViewById(R.id.cbSort);
        // The ascending-order switch is shown only when ScannerInterface_japan.isEnable is set;
        // when hidden it is still bound, and getSaveData still sets its checked state.
        if (!ScannerInterface_japan.isEnable) cbSort.setVisibility(View.GONE);
        //字符输出格式之ASCII
        rbASCII = (RadioButton) view.findViewById(R.id.rbASCII);
        //字符输出格式之GB2312
        rbGB2312 = (RadioButton) view.findViewById(R.id.rbGB2312);
        //字符输出格式之UTF8
        rbUTF8 = (RadioButton) view.findViewById(R.id.rbUTF8);
        //字符输出格式之Unicode
        rbUnicode = (RadioButton) view.findViewById(R.id.rbUnicode);
        //RFID输出格式之Hex
        rbHex = (RadioButton) view.findViewById(R.id.rbHex);
        //条码输出默认格式
        rbDefault = (RadioButton) view.findViewById(R.id.rbDefault);
        //RFID输出格式十进制
        rbDecimal = (RadioButton) view.findViewById(R.id.rbDecimal);

        //字符输出格式之GBK
        rbGBK = (RadioButton) view.findViewById(R.id.rbGBK);
        //字符输出格式之GB18030
        rbGB18030 = (RadioButton) view.findViewById(R.id.rbGB18030);
        //字符输出格式之shift-jis
        rbShift_JIS = (RadioButton) view.findViewById(R.id.rbShiftJis);

        //设置Enter
        cbEnter = (CheckBox) view.findViewById(R.id.cbEnter);
        //设置Tab
        cbTab = (CheckBox) view.findViewById(R.id.cbTab);
        //设置前缀
        etPrefix = (EditText) view.findViewById(R.id.etPrefix);
        //设置后缀
        etSuffix = (EditText) view.findViewById(R.id.etSuffix);
        //设置广播Action
        etBroadcast = (EditText) view.findViewById(R.id.etBroadcast);
        //设置广播Key
        etBroadcastKey = (EditText) view.findViewById(R.id.etBroadcastKey);
        //设置广播指定表格
        tlBroadcast = (TableLayout) view.findViewById(R.id.tlBroadcast);
        //设置前面去除字符个数
        etStartIndex = (EditText) view.findViewById(R.id.etStartIndex);
        //设置后面去除字符个数
        etEndIndex = (EditText) view.findViewById(R.id.etEndIndex);
        // Characters to filter, saved as FilterChars on focus loss.
        etFilter = (EditText) view.findViewById(R.id.etFilter);
        //设置连续扫描超时时间
        etContinuousTimeOut = (EditText) view.findViewById(R.id.etContinuousTimeOut);
        //设置连续扫码间隔时间
        etContinuousIntervalTime = (EditText) view.findViewById(R.id.etContinuousIntervalTime);
        //设置连续扫描
        cbContinuousScan = (CheckBox) view.findViewById(R.id.cbContinuousScan);
        //恢复出厂时设置
        cbFactoty = (Button) view.findViewById(R.id.cbFactoty);
        //连续扫描模式1
        continuousScanMode1 = (RadioButton) view.findViewById(R.id.continuousScanMode1);
        //连续扫描模式2
        continuousScanMode2 = (RadioButton) view.findViewById(R.id.continuousScanMode2);
        //禁用控制扫描
        cbDisableControl = (Switch) view.findViewById(R.id.cbDisableControl);
        //RFID连续扫描间隔时间
        etContinuousIntervalTimeUHF = (EditText) view.findViewById(R.id.etContinuousIntervalTimeUHF);
        //RFID扫描超时时间
        etContinuousTimeOutUHF = (EditText) view.findViewById(R.id.etContinuousTimeOutUHF);
        //设置广播Key RFID
        etBroadcastKeyRFID = (EditText) view.findViewById(R.id.etBroadcastKeyRFID);
        //设置广播Action RFID
        etBroadcastRFID = (EditText) view.findViewById(R.id.etBroadcastRFID);
        //RFID连续扫描
        cbContinuousScanUHF = (CheckBox) view.findViewById(R.id.cbContinuousScanUHF);
        //连续扫描间隔:
        tvInterval_time = (TextView) view.findViewById(R.id.tvInterval_time);
        //ms
        tvInterval_ms = (TextView) view.findViewById(R.id.tvInterval_ms);
        //EPC
        cbEPC = (CheckBox) view.findViewById(R.id.cbEPC);
        //TID
        cbTID = (CheckBox) view.findViewById(R.id.cbTID);
        //USER
        cbUser = (CheckBox)  view.findViewById(R.id.cbUser);
        //RFID_UHF_Power
        spPower = (Spinner) view.findViewById(R.id.spPower);
        // The USER checkbox is always hidden, yet setUHF still checks it when the stored mode is
        // 2.
        cbUser.setVisibility(View.GONE); // 隐藏

        cbReverseData = (Switch) view.findViewById(R.id.cbReverseData);
        // Its listener is attached here rather than in setOnclick; onClick stores key_reverseData
        // from it.
        cbReverseData.setOnClickListener(this);

        // Listeners are attached only after every field above is bound, since setOnclick
        // dereferences all of them.
        setOnclick();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("HONYWELL"))
            SystemUtil.sendCameraState(true, "com.rscja.scanner");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Debug.logI(TAG, "onActivityCreated");
        mContext = getActivity();
        if (updateUIReceiver == null) {
            updateUIReceiver = new UpdateUIReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.rscja.scanner.action.UpdateUI");
            mContext.registerReceiver(updateUIReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("HONYWELL"))
            SystemUtil.sendCameraState(false, "com.rscja.scanner");
        Debug.logD(TAG, "onDestroyView!");
        if (updateUIReceiver != null) {
            mContext.unregisterReceiver(updateUIReceiver);
            updateUIReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * Shared reload entry for onResume and UpdateUIReceiver; it just runs getSaveData.
     */
    private void init() {
        getSaveData();
    }

    /**
     * 设置焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //项设置
        if (!hasFocus) {
            // A field is saved only when it loses focus, so text still being edited is not stored
            // yet; the view id selects the key.
            switch (v.getId()) {

                case R.id.etPrefix:
                    Debug.logI(TAG, "setSharedPreferences---前缀=" + etPrefix.getText().toString());
                    // Prefix and suffix are stored exactly as typed, without trimming, so leading
                    // or trailing spaces are kept.
                    ManageSharedData.getInstance().setSettingParameter_String(mContext, "Prefix", etPrefix.getText().toString());
                    break;
                case R.id.etSuffix:
                    Debug.logI(TAG, "setSharedPreferences---后缀=" + etSuffix.getText().toString());
                    ManageSharedData.getInstance().setSettingParameter_String(mContext, "Suffix", etSuffix.getText().toString());
                    break;
                case R.id.etBroadcast:
                    Debug.logI(TAG, "setSharedPreferences---广播=" + etBroadcast.getText().toString());
                    // Barcode and RFID broadcast action and key are kept under separate keys and
                    // saved the same way.
                    ManageSharedData.getInstance().setSettingParameter_String(mContext, "BarcodeBroadcastAction", etBroadcast.getText().toString());
                    break;
                case R.id.etBroadcastKey:
                    Debug.logI(TAG, "setSharedPreferences---广播key=" + etBroadcastKey.getText());
                    ManageSharedData.getInstance().setSettingParameter_String(mContext, "BarcodeBroadcastDataKey", etBroadcastKey.getText().toString());
                    break;
                case R.id.etBroadcastKeyRFID:
                    Debug.logI(TAG, "setSharedPreferences---RFID广播key=" + etBroadcastKeyRFID.getText());
                    ManageSharedData.getInstance().setSettingParameter_String(mContext, "RFIDBroadcastDataKey", etBroadcastKeyRFID.getText().toString());
                    break;
                case R.id.etBroadcastRFID:
                    Debug.logI(TAG, "setSharedPreferences---RFID广播=" + etBroadcastRFID.getText().toString());
                    ManageSharedData.getInstance().setSettingParameter_String(mContext, "RFIDBroadcastAction", etBroadcastRFID.getText().toString());
                    break;
                case R.id.etFilter:
                    Debug.logI(TAG, "setSharedPreferences---过滤字符:=" + etFilter.getText());
                    ManageSharedData.getInstance().setSettingParameter_String(mContext, "FilterChars", etFilter.getText().toString());
                    break;
                case R.id.etStartIndex:
                    // The text is trimmed before parsing, and 0 is the fallback passed to
                    // string2Int; for example " 3 " becomes "3" and is stored as 3.
                    int n = StringUtility.string2Int(etStartIndex.getText().toString().trim(), 0);
                    Debug.logI(TAG, "setSharedPreferences---前面去除字符个数=" + n);
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "StartIndex", n);
                    break;
                case R.id.etEndIndex:
                    // Same parsing as StartIndex, stored as EndIndex.
                    int m = StringUtility.string2Int(etEndIndex.getText().toString().trim(), 0);
                    Debug.logI(TAG, "setSharedPreferences---后面去除字符个数=" + m);
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "EndIndex", m);
                    break;
                case R.id.etContinuousTimeOut:
                    // the same range and defaults as when continuous scanning is switched on
                    int t = StringUtility.string2Int(etContinuousTimeOut.getText().toString().trim(), 5);
                    // Example: "150" is stored as 99, "0" or "-4" as 1, and "100" stays 100
                    // because only values above 100 are cut; unlike onClick, the field text itself
                    // is not rewritten.
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanTimeOut", t > 100 ? 99 : Math.max(t, 1));
                    break;
                case R.id.etContinuousIntervalTime:
                    // The interval is stored with no range check, and 100 is the parse fallback.
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanIntervalTime", StringUtility.string2Int(etContinuousIntervalTime.getText().toString().trim(), 100));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 设置点击监听
     */
    @Override
    public void onClick(View v) {
        //选中RadioButton
        if (v.getId() == R.id.rbKB_cover) {
            // This runs before the switch for every clicked view: clicking the cursor-cover button
            // sets the persistent system property to 1.
            SystemProperties.set("persist.sys.rscja.over","1");
            Log.v(TAG, "onCheckedChanged -> Target 覆盖光标选中"  );
        }else if(rbKB_cover.isChecked() == false){
            // Any other click while the cover button is unchecked sets the property to 0, so after
            // any interaction the property follows the cover choice.
            SystemProperties.set("persist.sys.rscja.over","0");
            Log.v(TAG, "onCheckedChanged -> Target 覆盖光标未选中"  );
        }
        // Scratch value reused by the barcode and UHF clamping below.
        int n;
        switch (v.getId()) {
            // OutputMode codes, read back by setTarget: 0 keyboard, 1 clipboard, 2 broadcast, 3
            // keyboard 2, 4 cursor cover. Only 2 shows the broadcast rows.
            case R.id.rbKB:
                //设置模拟键盘
                tlBroadcast.setVisibility(View.GONE);
                Debug.logI(TAG, "onCheckedChanged -> Target 键盘" );
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "OutputMode", 0);
                break;
            case R.id.rbKB_cover:
                //设置模拟键盘光标覆盖
                tlBroadcast.setVisibility(View.GONE);
                Debug.logI(TAG, "onCheckedChanged -> Target 光标覆盖"  );
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "OutputMode", 4);
                break;
            case R.id.rbKB2:
                //设置模拟键盘2
                tlBroadcast.setVisibility(View.GONE);
                Debug.logI(TAG, "onCheckedChanged -> Target 键盘2" );
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "OutputMode", 3);
                break;
            case R.id.rbCP:
                //设置复制
                tlBroadcast.setVisibility(View.GONE);
                Debug.logI(TAG, "onCheckedChanged -> Target 剪切板" );
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "OutputMode", 1);
                break;
            case R.id.rbBC:
                //设置广播
                Debug.logI(TAG, "onCheckedChanged -> Target 广播" );
                tlBroadcast.setVisibility(View.VISIBLE);
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "OutputMode", 2);
                break;
            // BarcodeFormat codes, read back by setformat: 0 default, 1 ASCII, 2 GB2312, 3 UTF8, 4
            // Unicode, 10 GBK, 11 GB18030, 12 Shift-JIS.
            case R.id.rbASCII:
                //设置字符输出格式之ASCII
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat", 1);
                break;
            case R.id.rbGB2312:
                //设置字符输出格式之GB2312
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat", 2);
                break;
            case R.id.rbUTF8:
                //设置字符输出格式之UTF8
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat", 3);
                break;
            case R.id.rbUnicode:
                //设置字符输出格式之Unicode
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat", 4);
                break;
            // Hex and decimal write RFIDFormat 5 and 6; hex always hides the little-endian
            // checkbox, while decimal leaves that choice to showLFLast4Bytes.
            case R.id.rbHex:
                //设置RFID输出格式之Hex
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFIDFormat", 5);
                cbDecimalLast4Bytes.setVisibility(View.GONE);
                break;
            case R.id.rbDefault:
                //设置字符输出格式之默认
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat", 0);
                break;
            case R.id.rbDecimal:
                //设置RFID输出格式之十进制
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFIDFormat", 6);
                showLFLast4Bytes();
                break;

            case R.id.rbGBK:
                //设置字符输出格式之GBK
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat", 10);
                break;
            case R.id.rbGB18030:
                //设置字符输出格式之GB18030
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat", 11);
                break;
            case R.id.rbShiftJis:
                //设置字符输出格式之shift-jis
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeFormat", 12);
                break;
            case R.id.cbReverseData://结果数据是否逆序
                // Each boolean case below stores the widget's checked state as it is after the
                // click, under its own key.
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "key_reverseData", cbReverseData.isChecked());
                break;
            case R.id.cbDebug:
                //是否开启调试
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Scanner_Debug", cbDebug.isChecked());
                break;
            case R.id.cbDecimalLast4Bytes:
                //是否使用小端模式输出
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "RFID_LF_Last4Bytes", cbDecimalLast4Bytes.isChecked());
                break;
            case R.id.cbSound:
                //是否播放提示音
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "SuccessSound", cbSound.isChecked());
                break;
            case R.id.cbSoundFail:
                //是否开启失败声音
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "ScanFailureSound", cbSoundFail.isChecked());
                break;
            case R.id.cbERKOS:
                //ERKOS
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "ReleaseScanKeySotpScan", cbERKOS.isChecked());
                break;
            case R.id.cbBarcodeNotRepeat:
                //是否开启条码不重复上传
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "BarcodeNotRepeat", cbBarcodeNotRepeat.isChecked());
                break;
            case R.id.cbinterceptScanKey:
               //是否拦截扫描键广播
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "InterceptScanKey", cbinterceptScanKey.isChecked());
                break;
            case R.id.cbVibrate:
                //是否振动提示
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Vibrate", cbVibrate.isChecked());
                break;
            case R.id.cbEnter:
                //是否开启Enter
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Enter", cbEnter.isChecked());
                break;
            case R.id.cbTab:
                //是否开启Tab
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Tab", cbTab.isChecked());
                break;
            case R.id.cbSort:
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "Scanner_Sort", cbSort.isChecked());
                break;
            case R.id.cbDisableControl:
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "DisableControlScanner", cbDisableControl.isChecked());
                break;
            case R.id.cbGroupSeparator:
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "RemoveGroupSeparator", cbGroupSeparator.isChecked());
                // The new value is stored first and then pushed to GS1Observable observers, so
                // observers that read the stored key see the same value.
                GS1Observable.getInstance().notifyObservers(cbGroupSeparator.isChecked());
                break;
            case R.id.cbAuxiliaryLight:
                // Stores the flag and switches the light at once; getSaveData later restores only
                // the checkbox and does not touch the light.
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "ScanAuxiliaryLight", cbAuxiliaryLight.isChecked());
                //open
                if(cbAuxiliaryLight.isChecked()){
                    ScanerLedLight.getInstance().openAuxiliaryLight(mContext);
                }
                //off
                else {
                    ScanerLedLight.getInstance().closeAuxiliaryLight(mContext);
                }
                break;
            case R.id.cbContinuousScan:
                // The flag is stored before setFunction is called with false and then true, so
                // that pair runs with the new value already saved.
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "BarcodeContinuousScan", cbContinuousScan.isChecked());
                ManageSharedData.getInstance().setFunction(mContext, false);
                ManageSharedData.getInstance().setFunction(mContext, true);
                if (cbContinuousScan.isChecked()) {
                    // For one hardware type with mode 2, barcode settings are rewritten through
                    // AppConfig, passing 0 where the switch-off branch passes the stored
                    // IlluminationPowerLevel for the same hardware type.
                    if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals("SE4710")
                            && continuousScanMode2.isChecked()) {
                        AppConfig.getAppConfig(mContext).saveBarcodeSettings(0, 9, 0, true);
                    }
                    // The inputs are locked while continuous scanning is on, so the values clamped
                    // and stored below stay fixed until it is switched off.
                    enableControl(false);

                    // Empty timeout text is replaced by 5 before parsing.
                    if (etContinuousTimeOut.getText().toString() == null || etContinuousTimeOut.getText().toString().isEmpty())
                        etContinuousTimeOut.setText("5");
                    n = StringUtility.string2Int(etContinuousTimeOut.getText().toString().trim(), 5);
                    // Clamps to 1..99 and writes the result back into the field: 250 becomes 99, 0
                    // becomes 1, and 100 stays 100 because only values over 100 are cut.
                    if (n > 100) {
                        n = 99;
                        etContinuousTimeOut.setText(99 + "");
                    } else if (n < 1) {
                        etContinuousTimeOut.setText(1 + "");
                        n = 1;
                    }
                    Debug.logI(TAG, "setSharedPreferences---连续扫描超时时间:=" + n);
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanTimeOut", n);

                    Debug.logI(TAG, "setSharedPreferences---连续扫描间隔时间:=" + etContinuousIntervalTime.getText());
                    // Empty interval text becomes 100; unlike the timeout, the interval is not
                    // clamped.
                    if (etContinuousIntervalTime.getText().toString() == null || etContinuousIntervalTime.getText().toString().isEmpty())
                        etContinuousIntervalTime.setText("100");
                    int i = StringUtility.string2Int(etContinuousIntervalTime.getText().toString().trim(), 100);
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanIntervalTime", i);
                    // Mode 2 only if its button is checked, otherwise 1; this includes devices
                    // whose mode buttons are hidden, matching the 1 that getSaveData stores for
                    // them.
                    int cMode = (continuousScanMode2.isChecked() ? 2 : 1);
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanMode", cMode);
                } else {
                    if (Barcode2DSHardwareInfo.getCurrentHardwareType().equals("SE4710")) {
                        int illuminationPowerLevel = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "IlluminationPowerLevel");
                        Debug.logI(TAG, "IlluminationPowerLevel -> " + illuminationPowerLevel);
                        // Writes the stored illumination level back through AppConfig when
                        // continuous scanning is switched off on that hardware type.
                        AppConfig.getAppConfig(mContext).saveBarcodeSettings(0, 9, illuminationPowerLevel, true);
                    }
                    enableControl(true);
                }
                break;
            case R.id.continuousScanMode1:
                // For one manufacturer only, mode 1 shows the interval label, unit and field that
                // mode 2 hides; on other devices getSaveData hides the mode buttons, so these
                // cases change nothing there.
                if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("Zebra")) {
                    tvInterval_time.setVisibility(View.VISIBLE);
                    tvInterval_ms.setVisibility(View.VISIBLE);
                    etContinuousIntervalTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.continuousScanMode2:
                if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("Zebra")) {
                    tvInterval_time.setVisibility(View.GONE);
                    tvInterval_ms.setVisibility(View.GONE);
                    etContinuousIntervalTime.setVisibility(View.GONE);
                }
                break;
            case R.id.cbFactoty:
                //恢复出厂设置
                ManageSharedData.getInstance().restoreFactorySetting(mContext);
                Toast.makeText(mContext, "OK", Toast.LENGTH_LONG).show();
                getSaveData();
                break;
            case R.id.cbContinuousScanUHF:
                ManageSharedData.getInstance().setSettingParameter_Boolean(mContext, "UHFContinuous", cbContinuousScanUHF.isChecked());
                if (cbContinuousScanUHF.isChecked()) {
                    // The UHF interval's lower bound comes from UHFThreadManager.getMinInterv:
                    // empty text becomes that minimum, and a smaller value is raised to it and
                    // written back; with a minimum of 50, "20" becomes 50.
                    int min = UHFThreadManager.getMinInterv();
                    if (etContinuousIntervalTimeUHF.getText().toString() == null || etContinuousIntervalTimeUHF.getText().toString().isEmpty())
                        etContinuousIntervalTimeUHF.setText("" + min);
                    n = StringUtility.string2Int(etContinuousIntervalTimeUHF.getText().toString().trim(), min);
                    if (n < min) {
                        etContinuousIntervalTimeUHF.setText("" + min);
                        n = min;
                    }
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "UHFContinuousScanIntervalTime", n);

                    if (etContinuousTimeOutUHF.getText().toString() == null || etContinuousTimeOutUHF.getText().toString().isEmpty())
                        etContinuousTimeOutUHF.setText(60 + "");
                    n = StringUtility.string2Int(etContinuousTimeOutUHF.getText().toString().trim(), 60);
                    // The timeout is clamped to 1..99999, with 60 for empty text: 120000 becomes
                    // 99999 and 0 becomes 1.
                    if (n > 99999) {
                        n = 99999;
                        etContinuousTimeOutUHF.setText(99999 + "");
                    } else if (n < 1) {
                        etContinuousTimeOutUHF.setText(1 + "");
                        n = 1;
                    }
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "UHFContinuousScanTimeOut", n);
                    // Both UHF fields stay disabled while UHF continuous mode is on; getSaveData
                    // repeats this on reload.
                    etContinuousIntervalTimeUHF.setEnabled(false);
                    etContinuousTimeOutUHF.setEnabled(false);
                } else {
                    etContinuousIntervalTimeUHF.setEnabled(true);
                    etContinuousTimeOutUHF.setEnabled(true);
                }
                break;
            case R.id.rbVirtualNothing:
                // Size 0 only dismisses the floating button. Sizes 1, 2 and 3 each post the
                // notification, dismiss any current window and show a new one at that size, so
                // only one window is up at a time.
                FloatWindowManager.getFloatWindowManager().dismissFloatWindow();
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "VirtualScanButtonSize", 0);
                break;
            case R.id.rbVirtualSmall:
                Debug.logD(TAG, "--rbVirtualSmall---");
                VirtualButtonNotification.showNotification(this.getActivity());
                FloatWindowManager.getFloatWindowManager().dismissFloatWindow();
                FloatWindowManager.getFloatWindowManager().showFloatWindow(1);
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "VirtualScanButtonSize", 1);
                break;
            case R.id.rbVirtualMiddle:
                Debug.logD(TAG, "--rbVirtualMiddle---");
                VirtualButtonNotification.showNotification(this.getActivity());
                FloatWindowManager.getFloatWindowManager().dismissFloatWindow();
                FloatWindowManager.getFloatWindowManager().showFloatWindow(2);
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "VirtualScanButtonSize", 2);
                break;
            case R.id.rbVirtualLarge:
                Debug.logD(TAG, "--rbVirtualLarge---");
                VirtualButtonNotification.showNotification(this.getActivity());
                FloatWindowManager.getFloatWindowManager().dismissFloatWindow();
                FloatWindowManager.getFloatWindowManager().showFloatWindow(3);
                ManageSharedData.getInstance().setSettingParameter_Int(mContext, "VirtualScanButtonSize", 3);
                break;
            case R.id.cbEPC:
                // EPC, TID and USER act like radio buttons: checking one clears the other two, and
                // unchecking the checked one re-checks it, so one always stays selected.
                // RFID_UHF_Mode uses 0, 1 and 2 for them.
                if (cbEPC.isChecked()) {
                    int mode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFID_UHF_Mode");
                    cbTID.setChecked(false);
                    cbUser.setChecked(false);
                    // Only a real mode change restarts the UHF thread, with argument 4, before the
                    // new mode is stored; clicking the mode that is already stored writes nothing.
                    if (mode != 0) {
                        UHFThreadManager.getInstance().StartThread_UHF(mContext, 4);
                        ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFID_UHF_Mode", 0);
                    }
                } else {
                    cbEPC.setChecked(true);
                }

                break;
            case R.id.cbTID:
                if (cbTID.isChecked()) {
                    int mode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFID_UHF_Mode");
                    cbEPC.setChecked(false);
                    cbUser.setChecked(false);
                    if (mode != 1) {
                        UHFThreadManager.getInstance().StartThread_UHF(mContext, 4);
                        ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFID_UHF_Mode", 1);
                    }
                } else {
                    cbTID.setChecked(true);
                }
                break;
            case R.id.cbUser:
                if (cbUser.isChecked()) {
                    int mode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFID_UHF_Mode");
                    cbTID.setChecked(false);
                    cbEPC.setChecked(false);
                    if (mode != 2) {
                        UHFThreadManager.getInstance().StartThread_UHF(mContext, 4);
                        ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFID_UHF_Mode", 2);
                    }
                } else {
                    cbUser.setChecked(true);
                }
                break;
            default:
                break;
        }
    }


    /***
     *  得到存贮的数据
     */
    private void getSaveData() {
        // setChecked and setText here fire no click listener and cause no focus loss, so loading
        // writes nothing back to storage.
        cbReverseData.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "key_reverseData"));
        cbDisableControl.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "DisableControlScanner"));
        //查看扫码辅助灯之前的设置
        cbAuxiliaryLight.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "ScanAuxiliaryLight"));
        // Barcode and RFID broadcast action and key fields are filled with the stored values as
        // returned.
        etBroadcast.setText(ManageSharedData.getInstance().getSettingParameter_String(mContext, "BarcodeBroadcastAction"));
        etBroadcastKey.setText(ManageSharedData.getInstance().getSettingParameter_String(mContext, "BarcodeBroadcastDataKey"));
        etBroadcastKeyRFID.setText(ManageSharedData.getInstance().getSettingParameter_String(mContext, "RFIDBroadcastDataKey"));
        etBroadcastRFID.setText(ManageSharedData.getInstance().getSettingParameter_String(mContext, "RFIDBroadcastAction"));
        cbERKOS.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "ReleaseScanKeySotpScan"));
        cbBarcodeNotRepeat.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "BarcodeNotRepeat"));
        cbEnter.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Enter"));
        cbTab.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Tab"));
        cbVibrate.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Vibrate"));
        cbSound.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "SuccessSound"));
        cbSort.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Scanner_Sort"));
        cbSoundFail.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "ScanFailureSound"));
        cbGroupSeparator.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "RemoveGroupSeparator"));
        cbinterceptScanKey.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "InterceptScanKey"));
        // Integer settings are shown as text by appending an empty string.
        etStartIndex.setText(ManageSharedData.getInstance().getSettingParameter_Int(mContext, "StartIndex") + "");
        etEndIndex.setText(ManageSharedData.getInstance().getSettingParameter_Int(mContext, "EndIndex") + "");
        cbDebug.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Scanner_Debug"));
        String prefix = ManageSharedData.getInstance().getSettingParameter_String(mContext, "Prefix");
        String suffix = ManageSharedData.getInstance().getSettingParameter_String(mContext, "Suffix");
        // Prefix and suffix are set only when non-null, so a null value leaves the field's
        // existing text in place.
        if (prefix != null) {
            etPrefix.setText(prefix);
        }
        if (suffix != null) {
            etSuffix.setText(suffix);
        }
        // Interval, continuous flag and timeout come from dedicated ManageSharedData getters
        // rather than from keyed reads.
        etContinuousIntervalTime.setText(ManageSharedData.getInstance().getContinuousIntervalTime(mContext) + "");
        cbContinuousScan.setChecked(ManageSharedData.getInstance().getContinuous(mContext));
        etContinuousTimeOut.setText(ManageSharedData.getInstance().getContinuousTimeOut(mContext) + "");

        // Continuous-scan mode buttons exist only for one manufacturer, where mode 2 also hides
        // the interval row. For every other manufacturer the buttons are hidden and mode 1 is
        // stored on each load.
        if (Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("Zebra")) {
            int cMode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "BarcodeContinuousScanMode");
            Debug.logI(TAG, "连续扫描模式 cMode=" + cMode);
            // A cMode other than 1 or 2 leaves both mode buttons as they were.
            if (cMode == 1) {
                continuousScanMode1.setChecked(true);
            } else if (cMode == 2) {
                tvInterval_time.setVisibility(View.GONE);
                tvInterval_ms.setVisibility(View.GONE);
                etContinuousIntervalTime.setVisibility(View.GONE);
                continuousScanMode2.setChecked(true);
            }
        } else {
            Debug.logI(TAG, "非moto的扫描头隐藏连续扫描模式!");
            continuousScanMode1.setVisibility(View.GONE);
            continuousScanMode2.setVisibility(View.GONE);
            ManageSharedData.getInstance().setSettingParameter_Int(mContext, "BarcodeContinuousScanMode", 1);
        }

        // Locks the barcode continuous-scan inputs when the stored flag is on, as onClick does
        // when it is switched on.
        if (cbContinuousScan.isChecked()) {
            enableControl(false);
        }
        // UHF interval, timeout and continuous flag are loaded, and the two fields are disabled
        // while the flag is on, matching onClick.
        etContinuousIntervalTimeUHF.setText("" + ManageSharedData.getInstance().getSettingParameter_Int(mContext, "UHFContinuousScanIntervalTime"));
        etContinuousTimeOutUHF.setText("" + ManageSharedData.getInstance().getSettingParameter_Int(mContext, "UHFContinuousScanTimeOut"));
        cbContinuousScanUHF.setChecked(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "UHFContinuous"));
        if (cbContinuousScanUHF.isChecked()) {
            etContinuousIntervalTimeUHF.setEnabled(false);
            etContinuousTimeOutUHF.setEnabled(false);
        }
        // Radio groups are restored after the plain fields; setformat's decimal case calls
        // showLFLast4Bytes, which depends on getFunction and the RFID_LF_Id module flag.
        setTarget();
        setformat();
        setUHF();
        setVirtual_button_size();
        etFilter.setText(ManageSharedData.getInstance().getSettingParameter_String(mContext, "FilterChars"));

        // The auxiliary light switch is shown only when AppContext.getMode contains a certain
        // model string; its checked state is restored above even when it ends up hidden.
        if (!AppContext.getMode().contains("C7")) {
            cbAuxiliaryLight.setVisibility(View.GONE);
        }
    }

    private void setVirtual_button_size() {
        // Both -1 and 0 select "nothing"; any value outside 0..3 other than -1 checks no button
        // and leaves the group as it was.
        int size = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "VirtualScanButtonSize");
        if (size == -1 || size == 0) {
            rbVirtualNothing.setChecked(true);
        } else if (size == 1) {
            rbVirtualSmall.setChecked(true);
        } else if (size == 2) {
            rbVirtualMiddle.setChecked(true);
        } else if (size == 3) {
            rbVirtualLarge.setChecked(true);
        }
    }

    /***
     * 设置监听
     */
    private void setOnclick() {
        // Every widget that writes a setting is routed to onClick or onFocusChange here; the
        // reverse-data switch is the exception and is wired in onCreateView.
        rbHex.setOnClickListener(this);
        rbDecimal.setOnClickListener(this);
        rbASCII.setOnClickListener(this);
        rbGB2312.setOnClickListener(this);
        rbUTF8.setOnClickListener(this);
        rbUnicode.setOnClickListener(this);
        rbHex.setOnClickListener(this);
        rbDefault.setOnClickListener(this);
        rbGBK.setOnClickListener(this);
        rbGB18030.setOnClickListener(this);
        rbShift_JIS.setOnClickListener(this);
        rbKB.setOnClickListener(this);
        rbKB_cover.setOnClickListener(this);
        rbKB2.setOnClickListener(this);
        rbCP.setOnClickListener(this);
        rbBC.setOnClickListener(this);
        cbSoundFail.setOnClickListener(this);
        cbSound.setOnClickListener(this);
        cbSort.setOnClickListener(this);
        cbERKOS.setOnClickListener(this);
        cbVibrate.setOnClickListener(this);
        cbDisableControl.setOnClickListener(this);
        cbGroupSeparator.setOnClickListener(this);
        cbAuxiliaryLight.setOnClickListener(this);
        cbinterceptScanKey.setOnClickListener(this);
        cbEnter.setOnClickListener(this);
        cbTab.setOnClickListener(this);
        etBroadcast.setOnFocusChangeListener(this);
        etBroadcastKey.setOnFocusChangeListener(this);
        etBroadcastRFID.setOnFocusChangeListener(this);
        etBroadcastKeyRFID.setOnFocusChangeListener(this);
        etPrefix.setOnFocusChangeListener(this);
        etEndIndex.setOnFocusChangeListener(this);
        etStartIndex.setOnFocusChangeListener(this);
        etSuffix.setOnFocusChangeListener(this);
        etFilter.setOnFocusChangeListener(this);
        cbDebug.setOnClickListener(this);
        etContinuousIntervalTime.setOnFocusChangeListener(this);
        etContinuousTimeOut.setOnFocusChangeListener(this);
        cbContinuousScan.setOnClickListener(this);
        cbFactoty.setOnClickListener(this);
        cbDecimalLast4Bytes.setOnClickListener(this);
        cbBarcodeNotRepeat.setOnClickListener(this);
        cbContinuousScanUHF.setOnClickListener(this);
        continuousScanMode2.setOnClickListener(this);
        continuousScanMode1.setOnClickListener(this);
        cbEPC.setOnClickListener(this);
        cbTID.setOnClickListener(this);
        cbUser.setOnClickListener(this);
        rbVirtualSmall.setOnClickListener(this);
        rbVirtualMiddle.setOnClickListener(this);
        rbVirtualLarge.setOnClickListener(this);
        rbVirtualNothing.setOnClickListener(this);
        // Position 0 is never stored, so choosing the first entry keeps the previous
        // RFID_UHF_Power; setUHF in turn selects position 0 for a stored -1.
        spPower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    ManageSharedData.getInstance().setSettingParameter_Int(mContext, "RFID_UHF_Power", position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /***
     * 设置输出结果
     */
    private void setTarget() {
        // Maps the stored OutputMode 0..4 back to its button and to the broadcast rows'
        // visibility; any other value changes neither.
        int iTarget = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "OutputMode");
        Debug.logI(TAG, "iTarget=" + iTarget);
        switch (iTarget) {
            case 0:
                Debug.logI(TAG, "iTarget= 设置模拟键盘");
                tlBroadcast.setVisibility(View.GONE);
                rbKB.setChecked(true);
                break;
            case 1:
                Debug.logI(TAG, "iTarget= 设置复制");
                tlBroadcast.setVisibility(View.GONE);
                rbCP.setChecked(true);
                break;
            case 2:
                Debug.logI(TAG, "iTarget= 设置广播");
                rbBC.setChecked(true);
                tlBroadcast.setVisibility(View.VISIBLE);
                break;
            case 3:
                Debug.logI(TAG, "iTarget= 设置模拟键盘2");
                tlBroadcast.setVisibility(View.GONE);
                rbKB2.setChecked(true);
                break;
            case 4:
                Debug.logI(TAG, "iTarget= 设置光标覆盖");
                tlBroadcast.setVisibility(View.GONE);
                rbKB_cover.setChecked(true);
                break;
            default:
                break;
        }
    }


    /***
     * 设置GET的格式
     */
    private void setformat() {
        int flag_UTF8;
        Debug.logI(TAG, "获取条码格式");
        flag_UTF8 = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "BarcodeFormat");
        // Case 5 has no barcode button and, like an unknown value, leaves the selection unchanged.
        switch (flag_UTF8) {
            case 1:
                rbASCII.setChecked(true);
                break;
            case 2:
                rbGB2312.setChecked(true);
                break;
            case 3:
                rbUTF8.setChecked(true);
                break;
            case 4:
                rbUnicode.setChecked(true);
                break;
            case 5:
                break;
            case 0:
                rbDefault.setChecked(true);
                break;
            case 10:
                rbGBK.setChecked(true);
                break;
            case 11:
                rbGB18030.setChecked(true);
                break;
            case 12:
                rbShift_JIS.setChecked(true);
                break;
            default:
                break;

        }
        Debug.logI(TAG, "获取RFID格式");
        flag_UTF8 = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFIDFormat");
        // RFIDFormat values other than 5 and 6 leave both buttons and the little-endian checkbox's
        // visibility as they were; the checkbox's checked state is restored in every case.
        switch (flag_UTF8) {
            case 5:
                rbHex.setChecked(true);
                cbDecimalLast4Bytes.setVisibility(View.GONE);
                break;
            case 6:
                rbDecimal.setChecked(true);
                showLFLast4Bytes();
                break;
        }
        boolean bDecimalBigEndian = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "RFID_LF_Last4Bytes");
        cbDecimalLast4Bytes.setChecked(bDecimalBigEndian);
    }

    /***
     * 设置UHF
     */
    private void setUHF() {
        // Modes 0 and -1 both check EPC; other values outside 0..2 check nothing.
        int mode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFID_UHF_Mode");
        switch (mode) {
            case 0:
            case -1:
                cbEPC.setChecked(true);
                break;
            case 1:
                cbTID.setChecked(true);
                break;
            case 2:
                cbUser.setChecked(true);
                break;
        }

        // A stored -1 selects position 0; any other stored value is used directly as the spinner
        // position, so it has to fall within the adapter's range.
        mode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFID_UHF_Power");
        if (mode == -1) {
            mode = 0;
        }
        spPower.setSelection(mode);
    }

    private void showLFLast4Bytes() {
        // The little-endian checkbox is shown only when both getFunction and the RFID_LF_Id module
        // flag are true.
        boolean onoff = ManageSharedData.getInstance().getFunction(mContext);
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_Id") && onoff) {
            cbDecimalLast4Bytes.setVisibility(View.VISIBLE);
        } else {
            cbDecimalLast4Bytes.setVisibility(View.GONE);
        }
    }

    private void enableControl(boolean onOff) {
        // false locks the barcode interval, the timeout and both mode buttons while continuous
        // scanning runs; true unlocks them.
        etContinuousIntervalTime.setEnabled(onOff);
        etContinuousTimeOut.setEnabled(onOff);
        continuousScanMode1.setEnabled(onOff);
        continuousScanMode2.setEnabled(onOff);
    }

    /**
     * Every UpdateUI broadcast reloads all widgets through init; the intent's extras are not read.
     */
    class UpdateUIReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            init();
        }
    }

}
