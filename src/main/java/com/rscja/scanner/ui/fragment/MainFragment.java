/*
 * Shows and saves the scanner module settings: which barcode, RFID, UHF or LF reader is enabled,
 * the key codes that trigger each, and a master switch that locks these controls. All values go
 * through ManageSharedData; initSetValues loads them into the widgets, and the set…Data methods
 * write widget state back. Clicking a module box first unchecks the boxes it excludes, through the
 * set…Checked methods, then writes the groups. Key codes are captured from hardware key presses
 * into the focused field and saved when that field loses focus. A broadcast receiver, registered
 * for the life of the view, reloads everything when another component asks the UI to update.
 */
package com.rscja.scanner.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.deviceapi.DeviceConfiguration;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.UIHelper;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.ui.MainActivity;
import com.rscja.scanner.utils.Debug;

/**
 * Key presses reach this fragment through myOnKeyDwon; clicks, master switch changes and focus
 * changes on the key code fields are all handled by this instance.
 */
public class MainFragment extends KeyDwonFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,View.OnFocusChangeListener{
    private String TAG = "MainFragment";
	/**
	 * Key code fields, one per trigger key; each maps to a fixed ManageSharedData scan key name in
	 * onFocusChange and the set…Data methods.
	 */
	private EditText etBarcodeKeyCode1,etBarcodeKeyCode2,etBarcodeKeyCode3,etBarcodeKeyCode4, etRFIDKeyCode,etUHFKeyCode,etUHFKeyCode_2,etLFKeyCode;
	private LinearLayout llFunction;
    /**
     * Host activity, set in onActivityCreated; used as the context for every storage call and for
     * view lookups.
     */
    private MainActivity mContext;
    private LayoutInflater inflater;
    /**
     * Non-null only while registered, so onActivityCreated registers it at most once and
     * onDestroyView unregisters it at most once.
     */
    private UpdateUIReceiver updateUIReceiver = null;
    
    
    /**
     * Module boxes, grouped as barcode (1D, 2D, 2D_s), RFID (14443A/B, 15693), UHF and eight LF
     * types; each maps to one module name in storage.
     */
    private CheckBox cbBarcode1D, cbBarcode2D,cbBarcode2D_s, cbRFID_14443A,cbRFID_15693,cbRFID_14443B, cbUHF, cbLF_ID, cbLF_Animal, cbLF_Hitag, cbLF_HDX, cbLF_EM4450, cbLF_HID, cbLF_tinyAniTag,cbLF_EM4305;    
    /**
     * Master switch; when on, the stored function flag is true and every control under llFunction
     * is disabled.
     */
    private Switch cbSwitch;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        Debug.logD(TAG, "onCreateView!");
        View layout = inflater.inflate(R.layout.fragment_main, container, false);
        this.inflater = inflater;
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Debug.logD(TAG, "onActivityCreated!");
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mContext = (MainActivity) getActivity();
        init(mContext);        
        
        // The null check keeps a second onActivityCreated from registering the same receiver
        // twice; onDestroyView resets it to null so the next view registers again.
        if (updateUIReceiver == null) {
            updateUIReceiver = new UpdateUIReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.rscja.scanner.action.UpdateUI");
            mContext.registerReceiver(updateUIReceiver, intentFilter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Debug.logD(TAG, "onResume!");
        initSetValues();
    }

    @Override
    public void onPause() {
        super.onPause();
        Debug.logD(TAG, "onPause!");
    }
    

    @Override
    public void onStop() {
        super.onStop();
        Debug.logD(TAG, "onStop!");
    }

    @Override
    public void onDestroyView() {
        Debug.logD(TAG, "onDestroyView!");
        // Unregistering here pairs with the registration in onActivityCreated, so the receiver
        // never outlives the view whose widgets initSetValues writes to.
        if(updateUIReceiver != null){
            mContext.unregisterReceiver(updateUIReceiver);
            updateUIReceiver = null;
        }
        super.onDestroyView();
    }
    
    /**
     * Captures a hardware key as a scan key: when a key code field has focus and the master switch
     * is off, the field's text becomes the numeric key code, e.g. a key with code 139 makes the
     * text "139". The value is only saved later, when the field loses focus.
     */
    @Override
    public void myOnKeyDwon(int keyCode) {
        super.myOnKeyDwon(keyCode);
        View vFocus = null;
        // Any failure to find the focused view is swallowed; vFocus stays null and the key is
        // ignored.
        try {
            vFocus = mContext.getWindow().getDecorView().findFocus();
        } catch (Exception e) {
        }
        Debug.logD(TAG, "myOnKeyDwon!vFocus =" + vFocus);
        if(vFocus != null && vFocus instanceof EditText && !cbSwitch.isChecked()){
            // Back and Delete are never captured, so the field keeps its previous text and those
            // keys are not stored as scan keys.
            if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DEL)
                return;
            
            // Show the pressed key code in the focused key code field
            ((EditText) vFocus).setText(String.valueOf(keyCode));
        }
    }

    /**
     * The first switch applies the exclusion rules between boxes and, for most modules, writes all
     * four groups; the second writes the clicked box's group. cbSwitch also sends clicks here but
     * matches neither switch; its work is done in onCheckedChanged.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cbErDs:
                if(!isSupported2D()){
                    UIHelper.ToastMessage(mContext, R.string.Hardware_not_supported);
                    cbBarcode2D_s.setChecked(false);
                    return;
                }
                // Only the barcode group is cleared for this box, so checking cbErDs leaves any
                // RFID, UHF or LF selection in place.
                setBarcodeChecked(v.getId(),false);
                break;
            case R.id.cbErD: 
            case R.id.cbYD:
            case R.id.cbRFID_14443A:
            case R.id.cbRFID_14443B:
            case R.id.cbRFID_15693:
            case R.id.cbUHF:
            case R.id.cbLF_ID:
            case R.id.cbLF_Animal:
            case R.id.cbLF_Hitag:
            case R.id.cbLF_HDX:
            case R.id.cbLF_EM4450:
            case R.id.cbLF_HID:
            case R.id.cbLF_tinyAniTag:             
            case R.id.cbLF_EM4305:
                // Each helper unchecks the other boxes of its group, or the whole group when the
                // id belongs elsewhere. Example: clicking cbRFID_15693 clears 14443A and 14443B,
                // UHF, every LF box, and the 1D and 2D barcode boxes, leaving cbErDs as it is.
                setBarcodeChecked(v.getId(),false);
                setRFIDChecked(v.getId());
                setUHFChecked(v.getId());
                setLFChecked(v.getId());
                setBarcodeData();
                setRFIDData();
                setUHFData();
                setLFData();
                break;
            default:
                  
        }
        
        // The clicked module's group is written to storage here. For the exclusive modules, the
        // first switch has already written all four groups, so the boxes it unchecked in other
        // groups are stored as well.
        switch (v.getId()) {
            case R.id.cbYD: 
            case R.id.cbErD:
            case R.id.cbErDs:            
                setBarcodeData();
                break;
            case R.id.cbRFID_14443A:
            case R.id.cbRFID_14443B:
            case R.id.cbRFID_15693:
                setRFIDData();
                break;
            case R.id.cbUHF:
                setUHFData();
                break;
            case R.id.cbLF_ID:
            case R.id.cbLF_Animal:
            case R.id.cbLF_Hitag:
            case R.id.cbLF_HDX:
            case R.id.cbLF_EM4450:
            case R.id.cbLF_HID:
            case R.id.cbLF_tinyAniTag:
            case R.id.cbLF_EM4305:
                setLFData();
                break;          
            default:
                
        }
    } 
    
    private boolean isSupported2D(){
        Barcode2DSHardwareInfo.getCurrentHardwareManufactor();
        return true;
    }
    
    /**
     * Only the master switch is handled. Turning it on writes all four groups from the current
     * boxes before locking the controls; turning it off only unlocks them. In both cases the new
     * state is stored last as the function flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cbSwitch) {
            if (isChecked) {
                Debug.logI(TAG, "onCheckedChanged开启功能!");
                // The camera flag is cleared whenever the function is switched on.
                AppContext.isCameraOpen = false;

                setBarcodeData();
                setRFIDData();
                setUHFData();
                setLFData();                    
                enableView(llFunction, false);

            } else {
                Debug.logI(TAG, "onCheckedChanged关闭功能1!");
                enableView(llFunction, true);
            }
            ManageSharedData.getInstance().setFunction(mContext, isChecked);
        }
    }
       
    
    

    /**
     * Saves a key code field when it loses focus, under the same scan key name that initSetValues
     * reads it from. Empty text is stored as an empty string.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
            switch (v.getId()) {
                case R.id.etRFIDKeyCode:
                    ManageSharedData.getInstance().setScanKey(mContext, "RFID_14443A_KeyCode", etRFIDKeyCode.getText().toString());
                	break;
                case R.id.etUHFKeyCode:
                    ManageSharedData.getInstance().setScanKey(mContext, "RFID_UHF_KeyCode", etUHFKeyCode.getText().toString());
                	break;
                case R.id.etLFKeyCode:
                    ManageSharedData.getInstance().setScanKey(mContext, "RFID_LF_KeyCode", etLFKeyCode.getText().toString());
                	break;    
                case R.id.etBarcodeKeyCode1:
                    ManageSharedData.getInstance().setScanKey(mContext, "ScanKeyCode_1", etBarcodeKeyCode1.getText().toString());
                    break;
                case R.id.etBarcodeKeyCode2:
                    ManageSharedData.getInstance().setScanKey(mContext, "ScanKeyCode_2", etBarcodeKeyCode2.getText().toString());
                    break;
                case R.id.etBarcodeKeyCode3:
                    ManageSharedData.getInstance().setScanKey(mContext, "ScanKeyCode_3", etBarcodeKeyCode3.getText().toString());
                    break;
                case R.id.etBarcodeKeyCode4:
                    ManageSharedData.getInstance().setScanKey(mContext, "ScanKeyCode_4", etBarcodeKeyCode4.getText().toString());
                    break;
                    
                case R.id.etUHFKeyCode_2:
                    ManageSharedData.getInstance().setScanKey(mContext, "RFID_UHF_KeyCode_2", etUHFKeyCode_2.getText().toString());
                    break;
            }
        }
    }
    
    /**
     * Resolves every widget through the activity rather than the fragment's own view, wires
     * listeners, hides the 2D box on some models, then loads the stored values.
     */
    private void init(MainActivity context) {
        etBarcodeKeyCode1 = (EditText) context.findViewById(R.id.etBarcodeKeyCode1);
        etBarcodeKeyCode2 = (EditText) context.findViewById(R.id.etBarcodeKeyCode2);
        etBarcodeKeyCode3 = (EditText) context.findViewById(R.id.etBarcodeKeyCode3);
        etBarcodeKeyCode4 = (EditText) context.findViewById(R.id.etBarcodeKeyCode4);
        etRFIDKeyCode = (EditText) context.findViewById(R.id.etRFIDKeyCode);
        etUHFKeyCode = (EditText) context.findViewById(R.id.etUHFKeyCode);
        etUHFKeyCode_2 = (EditText) context.findViewById(R.id.etUHFKeyCode_2);
        etLFKeyCode = (EditText) context.findViewById(R.id.etLFKeyCode);        
        llFunction = (LinearLayout) context.findViewById(R.id.llFunctionSwitch);
    
        cbBarcode1D = (CheckBox) context.findViewById(R.id.cbYD);
        cbBarcode2D = (CheckBox) context.findViewById(R.id.cbErD);
        cbBarcode2D_s = (CheckBox) context.findViewById(R.id.cbErDs);
        cbRFID_14443A = (CheckBox) context.findViewById(R.id.cbRFID_14443A);
        cbRFID_15693 = (CheckBox) context.findViewById(R.id.cbRFID_15693);
        cbRFID_14443B = (CheckBox) context.findViewById(R.id.cbRFID_14443B);
        cbUHF = (CheckBox) context.findViewById(R.id.cbUHF);
        cbLF_ID = (CheckBox) context.findViewById(R.id.cbLF_ID);
        cbLF_Animal = (CheckBox) context.findViewById(R.id.cbLF_Animal);
        cbLF_Hitag = (CheckBox) context.findViewById(R.id.cbLF_Hitag);
        cbLF_HDX = (CheckBox) context.findViewById(R.id.cbLF_HDX);
        cbLF_EM4450 = (CheckBox) context.findViewById(R.id.cbLF_EM4450);
        cbLF_HID = (CheckBox) context.findViewById(R.id.cbLF_HID);
        cbLF_tinyAniTag = (CheckBox) context.findViewById(R.id.cbLF_tinyAniTag);  
        cbLF_EM4305 = (CheckBox) context.findViewById(R.id.cbLF_EM4305);  
        
        // cbSwitch receives a click listener below as well, but onClick does nothing for it.
        cbSwitch = (Switch) context.findViewById(R.id.cbSwitch);
        
        cbBarcode1D.setOnClickListener(this);        
        cbBarcode2D.setOnClickListener(this);
        cbBarcode2D_s.setOnClickListener(this);
        cbRFID_14443A.setOnClickListener(this);
        cbRFID_15693.setOnClickListener(this);
        cbRFID_14443B.setOnClickListener(this);
        cbUHF.setOnClickListener(this);
        cbLF_ID.setOnClickListener(this);
        cbLF_Animal.setOnClickListener(this);
        cbLF_Hitag.setOnClickListener(this);
        cbLF_HDX.setOnClickListener(this);
        cbLF_EM4450.setOnClickListener(this);
        cbLF_HID.setOnClickListener(this);
        cbLF_tinyAniTag.setOnClickListener(this);   
        cbLF_EM4305.setOnClickListener(this);  
        cbSwitch.setOnClickListener(this);
        
        Debug.logD(TAG, "-------init--------DeviceConfiguration.getModel()="+ DeviceConfiguration.getModel()+",,"+ (DeviceConfiguration.getModel().contains("6762")));
        // For these model strings the 2D box is forced off, that state is stored for Barcode2DH,
        // and the box is hidden. INVISIBLE keeps its space in the layout. Only "C90" is matched
        // case-insensitively.
        if(DeviceConfiguration.getModel().toUpperCase().contains("C90")||DeviceConfiguration.getModel().contains("6761")|| DeviceConfiguration.getModel().contains("6762")||DeviceConfiguration.getModel().contains("6765")){
            cbBarcode2D.setChecked(false);
            ManageSharedData.getInstance().setModuelOnOff(mContext, "Barcode2DH", cbBarcode2D.isChecked());
            cbBarcode2D.setVisibility(View.INVISIBLE);
        }
        Debug.logD(TAG, "-------init--------Model="+Barcode2DSHardwareInfo.getCurrentHardwareType());
        
        // Runs before the checked-change listener is attached, so restoring the master switch here
        // does not call onCheckedChanged and does not write the groups back to storage.
        initSetValues();
        
        
        // After this point any later setChecked on cbSwitch that changes its state, as in onResume
        // or a broadcast reload, does call onCheckedChanged and writes data.
        cbSwitch.setOnCheckedChangeListener(this);

        etBarcodeKeyCode1.setOnFocusChangeListener(this);
        etBarcodeKeyCode2.setOnFocusChangeListener(this);
        etBarcodeKeyCode3.setOnFocusChangeListener(this);
        etBarcodeKeyCode4.setOnFocusChangeListener(this);
        
        etRFIDKeyCode.setOnFocusChangeListener(this);
        etUHFKeyCode.setOnFocusChangeListener(this);
        etUHFKeyCode_2.setOnFocusChangeListener(this);  	
        etLFKeyCode.setOnFocusChangeListener(this);

    }
    
    /**
     * Copies stored state into the widgets: the eight key code fields, every module box through
     * getSaveData, then the master switch and the enabled state of the controls. Called from init,
     * from onResume and from the broadcast receiver.
     */
    private void initSetValues(){
        etBarcodeKeyCode1.setText(ManageSharedData.getInstance().getScanKey(mContext, "ScanKeyCode_1"));
        etBarcodeKeyCode2.setText(ManageSharedData.getInstance().getScanKey(mContext, "ScanKeyCode_2"));
        etBarcodeKeyCode3.setText(ManageSharedData.getInstance().getScanKey(mContext, "ScanKeyCode_3"));
        etBarcodeKeyCode4.setText(ManageSharedData.getInstance().getScanKey(mContext, "ScanKeyCode_4"));
        etRFIDKeyCode.setText(ManageSharedData.getInstance().getScanKey(mContext, "RFID_14443A_KeyCode"));
        etUHFKeyCode.setText(ManageSharedData.getInstance().getScanKey(mContext, "RFID_UHF_KeyCode"));
        etUHFKeyCode_2.setText(ManageSharedData.getInstance().getScanKey(mContext, "RFID_UHF_KeyCode_2"));        
        etLFKeyCode.setText(ManageSharedData.getInstance().getScanKey(mContext, "RFID_LF_KeyCode"));  

        // Box states are restored before the master switch, so if setChecked(true) fires
        // onCheckedChanged, the groups it writes come from the restored boxes.
        getSaveData();
        if (ManageSharedData.getInstance().getFunction(mContext)) {
            Debug.logD(TAG, "ManageSharedData-->getFunction =true");

            cbSwitch.setChecked(true);           
            enableView(llFunction, false);                
            
        } else {  
            Debug.logD(TAG, "ManageSharedData-->getFunction =false");
            cbSwitch.setChecked(false);
            enableView(llFunction, true);
		}
        
        // Debug logging is only switched on here; a stored false leaves Debug.DEBUG unchanged.
        if(ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Scanner_Debug")){
            Debug.DEBUG = true;
        }
	}
    
    /**
     * Writes all three barcode flags as they stand, true or false, plus the four barcode scan
     * keys. Unlike the RFID and LF writers, no box is skipped.
     */
    private void setBarcodeData() {
        // Called with true before the individual flags are written.
        ManageSharedData.getInstance().setBarcodeOff(mContext, true);

        boolean YD = cbBarcode1D.isChecked();
        boolean ErD = cbBarcode2D.isChecked();
        
        boolean ErDs = cbBarcode2D_s.isChecked();
        
        ManageSharedData.getInstance().setModuelOnOff(mContext, "Barcode1D", YD);
        ManageSharedData.getInstance().setModuelOnOff(mContext, "Barcode2DH", ErD);
        
        ManageSharedData.getInstance().setModuelOnOff(mContext, "Barcode2D", ErDs);
        
        // The same keys are also saved by onFocusChange; this write stores whatever the fields
        // show at the time of the call.
        ManageSharedData.getInstance().setScanKey(mContext, "ScanKeyCode_1", etBarcodeKeyCode1.getText().toString());
        
        ManageSharedData.getInstance().setScanKey(mContext, "ScanKeyCode_2", etBarcodeKeyCode2.getText().toString());
        ManageSharedData.getInstance().setScanKey(mContext, "ScanKeyCode_3", etBarcodeKeyCode3.getText().toString());
        ManageSharedData.getInstance().setScanKey(mContext, "ScanKeyCode_4", etBarcodeKeyCode4.getText().toString());

    }
    
    /**
     * Clears the RFID modules, then stores at most one as on, chosen in the order 14443A, 14443B,
     * 15693. If 14443A and 15693 were both checked, only 14443A is stored.
     */
    private void setRFIDData() {
        // Clearing first means an unchecked group ends with no RFID module stored as on, since
        // nothing is written in the branches below.
        ManageSharedData.getInstance().setRFIDOff(mContext);        
        if (cbRFID_14443A.isChecked()) {
            Debug.logI(TAG, "setRFIDData-> RFID 14443A="+cbRFID_14443A.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_14443A", cbRFID_14443A.isChecked());
        } else if (cbRFID_14443B.isChecked()) {
            Debug.logI(TAG, "setRFIDData-> RFID 14443B="+cbRFID_14443B.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_14443B", cbRFID_14443B.isChecked());
        } else if (cbRFID_15693.isChecked()) {
            Debug.logI(TAG, "setRFIDData-> RFID 15693="+cbRFID_15693.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_15693", cbRFID_15693.isChecked());
        }
        // The RFID trigger key is saved under the 14443A key name whichever RFID type is chosen.
        ManageSharedData.getInstance().setScanKey(mContext, "RFID_14443A_KeyCode", etRFIDKeyCode.getText().toString());
    }
    
    /**
     * Clears UHF, turns it back on only if its box is checked, and saves both UHF trigger keys.
     */
    private void setUHFData() {
        ManageSharedData.getInstance().setUHFOff(mContext);

        if(cbUHF.isChecked()){
            Debug.logI(TAG, "setUHFData->UHF ="+cbUHF.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_UHF", cbUHF.isChecked());
        }

        ManageSharedData.getInstance().setScanKey(mContext, "RFID_UHF_KeyCode", etUHFKeyCode.getText().toString());
        ManageSharedData.getInstance().setScanKey(mContext, "RFID_UHF_KeyCode_2", etUHFKeyCode_2.getText().toString());
    }
    
    /**
     * Clears the LF modules, then stores every checked LF box as on. Unlike setRFIDData, each box
     * is tested on its own, so several could be stored if several were checked; setLFChecked
     * normally leaves at most one.
     */
    private void setLFData() {
        ManageSharedData.getInstance().setLFOff(mContext);
        if (cbLF_Animal.isChecked()) {
            Debug.logI(TAG, "setLFData->LF Animal="+cbLF_Animal.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_LF_Animal", cbLF_Animal.isChecked());
        }
        if (cbLF_EM4450.isChecked()) {
            Debug.logI(TAG, "setLFData->LF EM4450="+cbLF_EM4450.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_LF_Em4450", cbLF_EM4450.isChecked());
        }
        if (cbLF_HDX.isChecked()) {
            Debug.logI(TAG, "setLFData->LF HDX="+cbLF_HDX.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_LF_Hdx", cbLF_HDX.isChecked());
        }
        if (cbLF_HID.isChecked()) {
            Debug.logI(TAG, "setLFData->LF HID="+cbLF_HID.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_LF_Hid", cbLF_HID.isChecked());
        }
        if (cbLF_Hitag.isChecked()) {
            Debug.logI(TAG, "setLFData->LF Hitag="+cbLF_Hitag.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_LF_HiTag", cbLF_Hitag.isChecked());
        }
        if (cbLF_ID.isChecked()) {
            Debug.logI(TAG, "setLFData->LF ID="+cbLF_ID.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_LF_Id", cbLF_ID.isChecked());
        }
        if (cbLF_tinyAniTag.isChecked()) {
            Debug.logI(TAG, "setLFData->LF tinyAniTag="+cbLF_tinyAniTag.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_LF_TinyAniTags", cbLF_tinyAniTag.isChecked());
        }
        if(cbLF_EM4305.isChecked()){
            Debug.logI(TAG, "setLFData->LF cbLF_EM4305="+cbLF_EM4305.isChecked());
            ManageSharedData.getInstance().setModuelOnOff(mContext, "RFID_LF_EM4305", cbLF_EM4305.isChecked());
        }
        if(!cbLF_tinyAniTag.isChecked()&&!cbLF_ID.isChecked()&&!cbLF_Hitag.isChecked()&&!cbLF_HDX.isChecked()&&!cbLF_HID.isChecked()&&!cbLF_Animal.isChecked()&&!cbLF_EM4450.isChecked()){
            cbLF_EM4305.isChecked();
        }
        
        // The LF trigger key is saved whether or not any LF type is on.
        ManageSharedData.getInstance().setScanKey(mContext, "RFID_LF_KeyCode", etLFKeyCode.getText().toString());
    }
    
    /**
     * Unchecks the barcode boxes that resID excludes; the clicked box itself is left alone. When
     * bAll is true all three are cleared afterward whatever resID is.
     */
    private void setBarcodeChecked(int resID, boolean bAll) {
        switch (resID) {
            case R.id.cbErD:
                cbBarcode1D.setChecked(false);
                cbBarcode2D_s.setChecked(false);
                break;
            case R.id.cbErDs:
                cbBarcode1D.setChecked(false);
                cbBarcode2D.setChecked(false);
                break;
            case R.id.cbYD:
                cbBarcode2D.setChecked(false);
                cbBarcode2D_s.setChecked(false);
                break;
            // Any id outside the barcode group, including -1, clears only the 1D and 2D boxes;
            // cbErDs stays checked unless bAll is true.
            default:
                cbBarcode1D.setChecked(false);
                cbBarcode2D.setChecked(false);
                break;
        }
        if (bAll) {
            cbBarcode1D.setChecked(false);
            cbBarcode2D.setChecked(false);
            cbBarcode2D_s.setChecked(false);
        }
    }
    
    /**
     * Keeps at most one RFID box checked by clearing the other two for an RFID id, or all three
     * for any other id such as -1.
     */
    private void setRFIDChecked(int resID) {
        switch (resID) {
            case R.id.cbRFID_14443A:                
                cbRFID_14443B.setChecked(false);
                cbRFID_15693.setChecked(false);
                break;
            case R.id.cbRFID_15693:
                cbRFID_14443A.setChecked(false);
                cbRFID_14443B.setChecked(false);

                break;
            case R.id.cbRFID_14443B:
                cbRFID_14443A.setChecked(false);
                cbRFID_15693.setChecked(false);
                break;
            default:
                cbRFID_14443A.setChecked(false);
                cbRFID_14443B.setChecked(false);
                cbRFID_15693.setChecked(false);
                break;
        }
    }
    
    /**
     * Clears UHF for every id except its own box; UHF is alone in its group, so there is nothing
     * else to clear.
     */
    private void setUHFChecked(int resID) {
        if (resID != R.id.cbUHF) {
            cbUHF.setChecked(false);
        }
    }

    /**
     * Keeps at most one LF box checked: an LF id clears the other seven, and any other id, such as
     * -1, clears all eight.
     */
    private void setLFChecked(int resID) {
        switch (resID) {
            case R.id.cbLF_Animal:
                cbLF_ID.setChecked(false);
                cbLF_Hitag.setChecked(false);
                cbLF_HDX.setChecked(false);
                cbLF_EM4450.setChecked(false);
                cbLF_HID.setChecked(false);
                cbLF_tinyAniTag.setChecked(false);
                cbLF_EM4305.setChecked(false);
                break;
            case R.id.cbLF_EM4305:
                cbLF_Animal.setChecked(false);
                cbLF_ID.setChecked(false);
                cbLF_Hitag.setChecked(false);
                cbLF_HDX.setChecked(false);
                cbLF_EM4450.setChecked(false);
                cbLF_HID.setChecked(false);
                cbLF_tinyAniTag.setChecked(false);
                break;
            case R.id.cbLF_EM4450:
                cbLF_Animal.setChecked(false);
                cbLF_ID.setChecked(false);
                cbLF_Hitag.setChecked(false);
                cbLF_HDX.setChecked(false);
                cbLF_HID.setChecked(false);
                cbLF_tinyAniTag.setChecked(false);
                cbLF_EM4305.setChecked(false);
                break;
            case R.id.cbLF_HDX:
                cbLF_Animal.setChecked(false);
                cbLF_ID.setChecked(false);
                cbLF_Hitag.setChecked(false);
                cbLF_EM4450.setChecked(false);
                cbLF_HID.setChecked(false);
                cbLF_tinyAniTag.setChecked(false);
                cbLF_EM4305.setChecked(false);
                break;
            case R.id.cbLF_HID:
                cbLF_Animal.setChecked(false);
                cbLF_ID.setChecked(false);
                cbLF_Hitag.setChecked(false);
                cbLF_HDX.setChecked(false);
                cbLF_EM4450.setChecked(false);
                cbLF_tinyAniTag.setChecked(false);
                cbLF_EM4305.setChecked(false);
                break;
            case R.id.cbLF_Hitag:
                cbLF_Animal.setChecked(false);
                cbLF_ID.setChecked(false);
                cbLF_HDX.setChecked(false);
                cbLF_EM4450.setChecked(false);
                cbLF_HID.setChecked(false);
                cbLF_tinyAniTag.setChecked(false);
                cbLF_EM4305.setChecked(false);
                break;
            case R.id.cbLF_ID:
                cbLF_Animal.setChecked(false);
                cbLF_Hitag.setChecked(false);
                cbLF_HDX.setChecked(false);
                cbLF_EM4450.setChecked(false);
                cbLF_HID.setChecked(false);
                cbLF_tinyAniTag.setChecked(false);
                cbLF_EM4305.setChecked(false);
                break;
            case R.id.cbLF_tinyAniTag:
                cbLF_Animal.setChecked(false);
                cbLF_ID.setChecked(false);
                cbLF_Hitag.setChecked(false);
                cbLF_HDX.setChecked(false);
                cbLF_EM4450.setChecked(false);
                cbLF_HID.setChecked(false);
                cbLF_EM4305.setChecked(false);
                break;
            default:
                cbLF_Animal.setChecked(false);
                cbLF_ID.setChecked(false);
                cbLF_Hitag.setChecked(false);
                cbLF_HDX.setChecked(false);
                cbLF_EM4450.setChecked(false);
                cbLF_HID.setChecked(false);
                cbLF_tinyAniTag.setChecked(false);
                cbLF_EM4305.setChecked(false);
                break;
        }
    }

	/**
	 * Resets every box, passing -1 so each helper takes its clear-all path, then checks each box
	 * whose module is stored as on. The boxes thus mirror storage exactly. setChecked does not
	 * trigger onClick, so nothing is written back here.
	 */
	private void getSaveData() {
        setRFIDChecked(-1);
        setBarcodeChecked(-1, true);
        setUHFChecked(-1);
        setLFChecked(-1);
        
		if (ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode1D")) {
			cbBarcode1D.setChecked(true);
		}
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode2DH")) {
            cbBarcode2D.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode2D")) {
            if(isSupported2D()){
                cbBarcode2D_s.setChecked(true);
            }
        }
		if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_14443A")) {
			cbRFID_14443A.setChecked(true);
		}
		if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_14443B")) {
			cbRFID_14443B.setChecked(true);
		}
		if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_15693")) {
			cbRFID_15693.setChecked(true);
		}
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_UHF")) {
            cbUHF.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_Animal")) {
            cbLF_Animal.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_Em4450")) {
            cbLF_EM4450.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_Hdx")) {
            cbLF_HDX.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_Hid")) {
            cbLF_HID.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_HiTag")) {
            cbLF_Hitag.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_Id")) {
            cbLF_ID.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_TinyAniTags")) {
            cbLF_tinyAniTag.setChecked(true);
        }
        if (ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_LF_EM4305")) {
            cbLF_EM4305.setChecked(true);
        }
            
	}
    
    /**
     * Enables or disables the controls under layout. Nested LinearLayouts are entered recursively;
     * other container types are not, so controls inside them keep their state. Switch extends
     * Button, so a Switch in the tree is toggled too.
     */
    private void enableView(ViewGroup layout, boolean enable) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof LinearLayout) {
                enableView((ViewGroup) child, enable);
            } else if ((child instanceof CheckBox) || (child instanceof EditText) || (child instanceof Button)) {
                child.setEnabled(enable);
            }
        }
    }
    
    /**
     * Reloads all widgets from storage whenever the UpdateUI action arrives; registered in
     * onActivityCreated with that action only.
     */
    class UpdateUIReceiver extends BroadcastReceiver{  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            initSetValues();
        }  
    }
}
