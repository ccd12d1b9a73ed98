/*
 * Runs a barcode scanning test screen that counts decode results and shows the scan rate. onStart
 * reads the barcode action and data key, records the current scanner settings, forces test values,
 * then registers a receiver. The receiver turns scan begin and end actions into startScan and
 * stopScan, and passes each result through mHandler to updateUI, which keeps the running counters.
 * While a run is active, a runnable reposted every 500 ms shows elapsed seconds and scans per
 * second. onStop unregisters the receiver, ends scanning, writes the recorded settings back and
 * broadcasts an UI update action.
 */
package com.rscja.scanner.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.Thread.BarcodeThreadManager;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.utility.StringUtility;

/**
 * initUI must run before onStart, because getData writes into cbAuto and etInterval. getData must
 * run before registerReceiverScan, because it supplies the action and key that the receiver
 * filters on.
 */
public class BarcodeTestActivity extends BaseFragmentActivity implements View.OnClickListener{
    private String TAG = "CW_Scan_Test";

    private TextView tvDecodeTime,tvError,tvSuccess,tvFail,tvTotal,tvSpeed,tvCountTime;
    private Button btScan;
    private Button btnStop, btnBack;
    private EditText tvData, etInterval, etInitData;
    private Button btnClean;
    private CheckBox cbAuto, cbCompare;

    /**
     * Null whenever no receiver is registered, which lets registration and unregistration each
     * happen once per start/stop cycle.
     */
    private BroadcastReceiverBarcode broadcast = null;
    /**
     * Result counters shown on screen; only clean sets them back to zero, so they persist across
     * runs and restarts of the activity.
     */
    private int error = 0;
    private int fail = 0;
    private int success = 0;
    private int total = 0;
    private boolean isCompare;
    /**
     * Reference point for the elapsed-time display; reset by startScan and clean.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Non-null exactly while the 500 ms refresh loop is scheduled; the runnable checks it to
     * decide whether to repost itself.
     */
    UpdateTimeRunnable updateTimeRunnable = null;

    private int interval;

    /**
     * The values in this group are the settings as they were before the test forced its own, kept
     * so that setData can put them back.
     */
    String barcode_broadcast, barcode_key;
    boolean isContinuous = false;
    int intervalTime = 0, ContinuousTimeOut = 0;
    boolean is2DsOpen = false, isScannerOpen = false, isERKOS = false, isEnter = false;
    int target = 0;

    boolean isFailureBroadcast = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AppContext.isLandscape()){			 //横向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{								//纵向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_test);
        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item is routed to the normal back handling; the superclass result is still
        // returned for every item.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnBack_barcodeTest:
                finish();
                break;
            case R.id.btnClean:
                clean();
                break;
            case R.id.cbAuto:
                // The setting is written as soon as the box is clicked, but setData rewrites it
                // with the value recorded at start, so this change lasts only while the screen is
                // shown.
                ManageSharedData.getInstance().setSettingParameter_Boolean(this, "BarcodeContinuousScan", cbAuto.isChecked());
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // stopScan runs first so the controls are enabled and no leftover timer from an earlier
        // run keeps updating.
        stopScan();
        getData();
        registerReceiverScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver is removed first, so no result arriving during shutdown is counted after
        // the settings are restored.
        unregisterReceiverScan();
        // a continuous run still going is ended (powered off) while the 2D soft module is still on;
        // the stop (4) of stopScan leaves continuous scanning running
        BarcodeThreadManager.getInstance().Start2DsoftThread(this, 2);
        setData();
        // Sent only after setData has written the restored values.
        sendUpdateUI();
        stopScan();
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG,"MainActivit onDestroy");
        super.onDestroy();
    }

    private void sendUpdateUI(){
        Intent intent = new Intent();
        intent.setAction("com.rscja.scanner.action.UpdateUI");
        sendBroadcastMy(this,intent);
    }

    /**
     * 发送广播
     *
     * @param context
     * @param it
     */
    private void sendBroadcastMy(Context context, Intent it) {
        it.addFlags(142606336);
        context.sendBroadcast(it);
    }

    private void startScan() {
        // cbAuto is disabled for the length of a run by enableControl(false), so a second begin
        // action during a run does nothing here.
        if (cbAuto.isChecked() && cbAuto.isEnabled()) {
            isCompare = cbCompare.isChecked();
            tvData.setFocusable(true);
            enableControl(false);
            // An empty interval becomes 0 and is written back to the field, so the stored setting
            // and the display match.
            if (etInterval.getText().toString() == null || etInterval.getText().toString().isEmpty()) {
                interval = 0;
                etInterval.setText("0");
            } else {
                interval = Integer.parseInt(etInterval.getText().toString());
            }
            ManageSharedData.getInstance().setSettingParameter_Int(this, "BarcodeContinuousScanIntervalTime", interval);
            // Counters are not reset here, so totals add up across runs; only the elapsed time
            // starts again.
            startTime = System.currentTimeMillis();
            startTime();
        }
    }

    private void stopScan() {
        enableControl(true);
        BarcodeThreadManager.getInstance().Start2DsoftThread(this, 4);
        stopTime();
    }

    private void unregisterReceiverScan(){
        // Nulling the field lets registerReceiverScan register a fresh receiver on the next
        // onStart.
        if(broadcast != null){
            unregisterReceiver(broadcast);
            broadcast = null;
        }
    }

    private void registerReceiverScan(){
        // getData has already replaced empty values with defaults, so normally this check passes.
        if(!barcode_broadcast.isEmpty() && !barcode_key.isEmpty()) {
            // The filter takes the configured result action plus the scan begin and end actions,
            // so one receiver handles results and run control.
            if (broadcast == null) {
                broadcast = new BroadcastReceiverBarcode();
                IntentFilter IFilter = new IntentFilter(barcode_broadcast);
                IFilter.addAction("com.rscja.scanner.action.SCAN_END_SCANING");
                IFilter.addAction("com.rscja.scanner.action.SCAN_BEGIN_SCANING");
                registerReceiver(broadcast, IFilter);
            }
        }
    }

    private void updateUI(String result,int decodeTime){
        tvDecodeTime.setText(String.valueOf(decodeTime));
        tvTotal.setText(String.valueOf(++total));
        // Once the log is over 1000 characters it is cleared before the next entry, which keeps
        // the text field from growing without limit.
        if (tvData.getText().length() > 1000) {
            tvData.setText("");
        }
        if(result != null && result.length() > 0) {
            tvSuccess.setText(String.valueOf(++success));
            append(tvData,result);
            // In compare mode the first successful result becomes the reference; each later result
            // that differs adds one to the error count. For example, with reference "A", results
            // "A", "B", "A" give an error count of 1.
            if (isCompare) {
                if (TextUtils.isEmpty(etInitData.getText())) {
                    etInitData.setText(result);
                } else if (!result.equals(etInitData.getText().toString())) {
                    tvError.setText(String.valueOf(++error));
                }
            }
        }else{
            // Empty or null results count as failures and are logged with a fixed message; they
            // never affect the compare reference.
            append(tvData,"扫描失败");
            tvFail.setText(String.valueOf(++fail));
        }
        append(tvData,"\n");
    }

    private void append(TextView textView, String content) {
        textView.append(content);
    }

    private void enableControl(boolean enable) {
        cbAuto.setEnabled(enable);
        cbCompare.setEnabled(enable);
        btScan.setEnabled(enable);
        etInterval.setEnabled(enable);
    }

    private void initUI() {
        tvSpeed = (TextView) findViewById(R.id.tvSpeed);
        tvCountTime = (TextView) findViewById(R.id.tvCountTime);
        btnClean = (Button) findViewById(R.id.btnClean);
        btScan = (Button) findViewById(R.id.btScan);
        btnStop = (Button) findViewById(R.id.btnStop);
        btnBack = (Button) findViewById(R.id.btnBack_barcodeTest);
        cbAuto = (CheckBox) findViewById(R.id.cbAuto);
        cbAuto.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btScan.setOnClickListener(this);
        btnStop.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        tvData = (EditText) findViewById(R.id.tvData);
        etInitData = (EditText) findViewById(R.id.etInitData);
        etInitData.setEnabled(false);
        cbCompare = (CheckBox) findViewById(R.id.cbCompare);
        etInterval = (EditText) findViewById(R.id.etInterval);

        tvDecodeTime = (TextView) findViewById(R.id.tvDecodeTime);
        tvError = (TextView) findViewById(R.id.tvError);
        tvSuccess = (TextView) findViewById(R.id.tvSuccess);
        tvFail = (TextView) findViewById(R.id.tvFail);
        tvTotal = (TextView) findViewById(R.id.tvTotal);

        // Both buttons are hidden, so runs are started and stopped only through the scan begin and
        // end broadcasts.
        btScan.setVisibility(View.GONE);
        btnStop.setVisibility(View.GONE);
    }
    /**
     * 扫描复位
     */
    void clean(){
        tvCountTime.setText("0");
        tvSpeed.setText("0");
        tvDecodeTime.setText("0");
        tvError.setText("0");
        tvFail.setText("0");
        tvSuccess.setText("0");
        tvTotal.setText("0");
        tvData.setText("");
        error = 0;
        fail = 0;
        success = 0;
        total = 0;
        // Resetting startTime restarts the elapsed display; if a run is active, its timer keeps
        // going from the new start.
        startTime = System.currentTimeMillis();

        etInitData.setText("");
    }
    /**
     * 恢复原始参数
     */
    private void close(){
        Intent intent = new Intent("com.rscja.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_RESTORE");
        intent.setPackage("com.rscja.scanner");
        sendBroadcast(intent);
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void startTime() {
        // Removing any earlier runnable first ensures that only one refresh loop is ever posted.
        stopTime();
        if (updateTimeRunnable == null) {
            updateTimeRunnable = new UpdateTimeRunnable();
            mHandler.postDelayed(updateTimeRunnable,500);
        }
    }

    private void stopTime() {
        if (updateTimeRunnable != null) {
            mHandler.removeCallbacks(updateTimeRunnable);
            updateTimeRunnable = null;
        }
    }

    private void getData() {
        /*** 获取参数值 ***/
        barcode_broadcast = ManageSharedData.getInstance().getSettingParameter_String(this, "BarcodeBroadcastAction");
        barcode_key = ManageSharedData.getInstance().getSettingParameter_String(this, "BarcodeBroadcastDataKey");

        // Missing or empty values fall back to defaults and are also stored, so later reads return
        // the same values.
        if (barcode_broadcast == null || barcode_broadcast.length() == 0) {
            barcode_broadcast = "com.scanner.broadcast";
            ManageSharedData.getInstance().setSettingParameter_String(this, "BarcodeBroadcastAction", barcode_broadcast);
        }

        if (barcode_key == null || barcode_key.length() == 0) {
            barcode_key = "data";
            ManageSharedData.getInstance().setSettingParameter_String(this, "BarcodeBroadcastDataKey", barcode_key);
        }

        /**保存数据**/
        isContinuous = ManageSharedData.getInstance().getContinuous(this);// 自动扫描
        intervalTime = ManageSharedData.getInstance().getContinuousIntervalTime(this);// 间隔
        ContinuousTimeOut = ManageSharedData.getInstance().getContinuousTimeOut(this);//持续时间
        is2DsOpen = ManageSharedData.getInstance().getModuelOnOff(this, "Barcode2D");//2d开启关闭
        // The 2D module, the scanner function, failure broadcasts and a 5 s continuous timeout are
        // forced on for the test; failure broadcasts are what let empty results reach updateUI as
        // failures.
        ManageSharedData.getInstance().setModuelOnOff(this, "Barcode2D", true);// 开启2D
        ManageSharedData.getInstance().setSettingParameter_Int(this, "BarcodeContinuousScanTimeOut", 5);

        cbAuto.setChecked(isContinuous);
        etInterval.setText("" + intervalTime);

        isScannerOpen = ManageSharedData.getInstance().getFunction(this);
        ManageSharedData.getInstance().setFunction(this, true);

        // setData puts back each value that is forced here.
        isERKOS = ManageSharedData.getInstance().getSettingParameter_Boolean(this, "ReleaseScanKeySotpScan");
        ManageSharedData.getInstance().setSettingParameter_Boolean(this, "ReleaseScanKeySotpScan", false);
        isEnter = ManageSharedData.getInstance().getSettingParameter_Boolean(this, "Enter");
        ManageSharedData.getInstance().setSettingParameter_Boolean(this, "Enter", false);

        target = ManageSharedData.getInstance().getSettingParameter_Int(this, "OutputMode");
        // Output mode is forced to 2 for the test, and Enter and release-key-stop are turned off;
        // the earlier values are held in target, isEnter and isERKOS.
        ManageSharedData.getInstance().setSettingParameter_Int(this, "OutputMode",2);

        isFailureBroadcast = ManageSharedData.getInstance().getSettingParameter_Boolean(this, "ScanFailureBroadcast");
        ManageSharedData.getInstance().setSettingParameter_Boolean(this, "ScanFailureBroadcast", true);

    }

    private void setData() {
        /**还原数据**/
        ManageSharedData.getInstance().setSettingParameter_Boolean(this, "ReleaseScanKeySotpScan", isERKOS);
        ManageSharedData.getInstance().setSettingParameter_Boolean(this, "Enter", isEnter);

        ManageSharedData.getInstance().setSettingParameter_Int(this, "OutputMode", target);
        ManageSharedData.getInstance().setSettingParameter_Boolean(this, "ScanFailureBroadcast", isFailureBroadcast);
        ManageSharedData.getInstance().setSettingParameter_Int(this, "BarcodeContinuousScanTimeOut", ContinuousTimeOut);
        // Also overwrites whatever cbAuto stored during the test with the continuous flag read at
        // start.
        ManageSharedData.getInstance().setSettingParameter_Boolean(this, "BarcodeContinuousScan", isContinuous);
        ManageSharedData.getInstance().setSettingParameter_Int(this, "BarcodeContinuousScanIntervalTime", intervalTime);
        ManageSharedData.getInstance().setModuelOnOff(this, "Barcode2D", is2DsOpen);
        ManageSharedData.getInstance().setFunction(this, isScannerOpen);

    }
    private class BroadcastReceiverBarcode extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.rscja.scanner.action.SCAN_END_SCANING".equals(intent.getAction())) {
                stopScan();
            } else if("com.rscja.scanner.action.SCAN_BEGIN_SCANING".equals(intent.getAction())){
                startScan();
            } else {
                String barcode = intent.getStringExtra(barcode_key);
                intent.getStringExtra("CODE_TYPE");
                String time = intent
                        .getStringExtra("DecodeTime");
                String scanState = intent.getStringExtra("SCAN_STATE");
                // A cancelled scan is dropped without being counted; a repeated one adds a note to
                // the log but changes no counter.
                if("cancel".equals(scanState)){
                    return;
                }else if("repeat".equals(scanState)){
                    tvData.append("重复标签!");
                    return;
                }
                // Only the configured result action yields a message, which is handled on the
                // handler's thread by updateUI.
                if(intent.getAction().equals(barcode_broadcast)) {
                    Message message = new Message();
                    message.what = 0;
                    // A decode time that is missing or not numeric becomes -1. For example, "120"
                    // gives 120 and "abc" gives -1.
                    if (!StringUtility.isEmpty(barcode)) {
                        message.obj = barcode;
                        try {
                            message.arg1 = Integer.parseInt(time);
                        } catch (Exception e) {
                            message.arg1 = -1;
                        }
                    } else {
                        // A null obj with arg1 -1 is what updateUI counts as a failure.
                        message.obj = null;
                        message.arg1 = -1;
                    }
                    mHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Message what 0 is the only case handled; it carries the barcode in obj and the decode time
     * in arg1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    int decodeTime = msg.arg1;
                    updateUI(result,decodeTime);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the elapsed whole seconds since startTime and the total results divided by those
     * seconds.
     */
    private class UpdateTimeRunnable implements Runnable{

        @Override
        public void run() {
            long current = System.currentTimeMillis();
            int nd = 1000 * 60 * 60 * 24;// 一天的毫秒数
            int nh = 1000 * 60 * 60;// 一小时的毫秒数
            int nm = 1000 * 60;// 一分钟的毫秒数
            int ns = 1000;// 一秒钟的毫秒数

            // Days, hours, minutes and seconds are split out and then joined back into seconds,
            // which gives diff / 1000. For example, 3,725,400 ms gives 1 h 2 min 5 s, so 3725.
            long diff = current - startTime;
            long day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒

            int countTime = (int) (day*24*60*60 + hour*60*60 + min*60 + sec);
            tvCountTime.setText(String.valueOf(countTime));
            // Uses integer division, so 30 results in 10 s shows 3, and 5 results in 10 s shows 0.
            // The zero checks avoid dividing by zero in the first second.
            if(total > 0 && countTime > 0) {
                tvSpeed.setText(String.valueOf(total / countTime));
            }
            // stopTime nulls the field, which ends the loop even if this run was already
            // executing.
            if(updateTimeRunnable != null) {
                mHandler.postDelayed(updateTimeRunnable, 500);
            }
        }

    }
}
