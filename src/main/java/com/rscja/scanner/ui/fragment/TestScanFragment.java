/*
 * Displays barcode and RFID scan results in a text box so scanner output can be tested. After the
 * activity is created, init reads the output mode and broadcast settings from ManageSharedData
 * and, only when the mode is 2, registers one receiver for both the barcode and RFID actions. The
 * receiver appends incoming data to etData, adding the barcode type and decode time when a code
 * type extra is present. The box is emptied once it passes 4000 characters or when the clear
 * button is pressed, and the receiver is unregistered when the view is destroyed.
 */
package com.rscja.scanner.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rscja.scanner.R;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.utility.StringUtility;

public class TestScanFragment extends KeyDwonFragment implements View.OnClickListener {
    private String TAG = "CW_ScannerTestScanFragment";

    private EditText etData;
    private Button btnClear;

    /**
     * Null whenever no receiver is registered; registerReceiverScan checks it to avoid registering
     * twice, and unregisterReceiverScan resets it so a recreated view can register again.
     */
    private BC broadcast = null;//广播接收

    /**
     * Loaded in init before registration; BC reads these on every broadcast to pick the action and
     * extras.
     */
    private String cur_broadcast, key, keyRFID, broadcastRFID;
    /**
     * Output mode from settings; 2 is the only value that registers the receiver.
     */
    private int iTarget = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        Debug.logI(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Debug.logI(TAG, "onPause");
    }

    @Override
    public void onDestroyView() {
        // Pairs with registration in init, so the receiver stops writing to etData once the view
        // it belongs to is gone.
        unregisterReceiverScan();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnClear) {
            etData.setText("");
        }
    }

    private void init() {
        iTarget = ManageSharedData.getInstance().getSettingParameter_Int(getActivity(), "OutputMode");
        btnClear = (Button) getActivity().findViewById(R.id.btnClear);
        etData = (EditText) getActivity().findViewById(R.id.etData);
        //让输入框获取焦点
        getView().post(new Runnable() {
            @Override
            public void run() {
                etData.requestFocus();
            }
        });

        btnClear.setOnClickListener(this);
        etData.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String content = s.toString();
                // The whole content is cleared rather than trimmed; an append taking the length
                // from 3990 to 4010 empties the box, new data included.
                if (content.length() > 4000) {
                    s.clear();
                }
            }
        });

        // registerReceiverScan skips registration when either the barcode action or this key is
        // empty.
        cur_broadcast = ManageSharedData.getInstance().getSettingParameter_String(getActivity(), "BarcodeBroadcastAction");
        key = ManageSharedData.getInstance().getSettingParameter_String(getActivity(), "BarcodeBroadcastDataKey");

        // Added to the same filter without any emptiness check.
        keyRFID = ManageSharedData.getInstance().getSettingParameter_String(getActivity(), "RFIDBroadcastDataKey");
        broadcastRFID = ManageSharedData.getInstance().getSettingParameter_String(getActivity(), "RFIDBroadcastAction");

        // 2: 广播输出模式
        if (iTarget == 2) {
            registerReceiverScan();
        }
    }

    //广播接收
    private class BC extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All extras are read up front; the action below decides which ones are used.
            String data = intent.getStringExtra(key);
            String dataRFID = intent.getStringExtra(keyRFID);
            String code = intent.getStringExtra("CODE_TYPE");
            String decodeTime = intent.getStringExtra("DecodeTime");

            // The barcode action is tested first, so if both action settings are equal the
            // broadcast is handled as barcode data.
            if (intent.getAction().equals(cur_broadcast)) {
                if (!StringUtility.isEmpty(data)) {
                    if (TextUtils.isEmpty(code)) {
                        // Without a code type the data is appended raw, with no separator between
                        // scans.
                        etData.append(data);
                    } else {
                        StringBuilder info = new StringBuilder();
                        String barcodeType = getActivity().getResources().getString(R.string.barcodeType);
                        String tmp = barcodeType + ":" + code;
                        // Data that already holds a newline gets the type label directly after it;
                        // otherwise a newline is inserted, so data "123" with code "EAN13" and no
                        // decode time becomes "123\nlabel:EAN13\n\n".
                        if (data.contains("\n")) {//发送过来的数据包含\n
                            info.append(data);
                            info.append(tmp);
                            if (decodeTime != null) {
                                info.append("\n");
                                info.append("解码时间:");
                                info.append(decodeTime);
                            }
                            // The trailing blank line separates one scan entry from the next.
                            info.append("\n\n");
                        } else {
                            info.append(data);
                            info.append("\n");
                            info.append(tmp);
                            if (decodeTime != null) {
                                info.append("\n");
                                info.append("解码时间:");
                                info.append(decodeTime);
                            }
                            info.append("\n\n");
                        }
                        etData.append(info.toString());
                    }
                }
            } else if (intent.getAction().equals(broadcastRFID)) {
                if (!StringUtility.isEmpty(dataRFID)) {
                    // RFID data is appended raw, without type or time.
                    etData.append(dataRFID);
                }
            }
        }
    }

    private void unregisterReceiverScan() {
        // Repeated calls do nothing once the receiver is gone.
        if (broadcast != null) {
            getActivity().unregisterReceiver(broadcast);
            broadcast = null;
        }
    }

    private void registerReceiverScan() {
        // One receiver serves both the barcode and RFID actions.
        if (!cur_broadcast.isEmpty() && !key.isEmpty()) {
            if (broadcast == null) {
                broadcast = new BC();
                IntentFilter filter = new IntentFilter(cur_broadcast);
                filter.addAction(broadcastRFID);
                getActivity().registerReceiver(broadcast, filter);
            }
        }
    }
}
