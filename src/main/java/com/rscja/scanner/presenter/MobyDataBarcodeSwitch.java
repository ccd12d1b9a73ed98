/*
 * Reads decoder settings from the app's default SharedPreferences and turns them into EvlProperty
 * arrays of property id and value for the decode engine. A fixed table built in initData pairs
 * each preference key with a property id, a default, and the values to send when the key is on or
 * off. getBarcodeConfig walks that table, and getMultipleBarcodeModeConfig adds the
 * multiple-barcode pair. The numeric getters parse string preferences. The preferences handle is a
 * static field set only in the private constructor, so every getter depends on getInstance having
 * run first.
 */
package com.rscja.scanner.presenter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belnozo.iptech.evl.command.EvlProperty;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.SharedPreferencesBase;

import java.util.ArrayList;
import java.util.List;

public class MobyDataBarcodeSwitch extends SharedPreferencesBase{
	String TAG = "MobyDataBarcodeSwitch";
	private static MobyDataBarcodeSwitch manageSharedData = null;

	private static SharedPreferences sharedPrefs;
	private static SharedPreferences.Editor editor;


	/**
	 * Returns the stored boolean for key, or defaultValue when the key has never been saved.
	 */
	public boolean isEnableBarcode(String key,boolean defaultValue) {
		boolean enable = sharedPrefs.getBoolean(key,defaultValue);
		return enable;
	}

	public boolean isMultipleBarcodeMode() {
		return isEnableBarcode("sym_multiple_barcode_enable", false);
	}

	/**
	 * The count is stored as a string and parsed. With nothing saved it returns 10, and a saved
	 * value that is not a whole number makes Integer.parseInt throw NumberFormatException.
	 */
	public int getMultipleBarcodeNumber() {
		String strNumber = sharedPrefs.getString("sym_multiple_barcode_number", "10");
		Debug.logD(TAG, "multipleBarcodeNumber  strNumber="+strNumber);
		return Integer.parseInt(strNumber);
	}

	/**
	 * Same string-then-parse pattern with a default of 3, and the same exception on a non-numeric
	 * value.
	 */
	public int getTimeOut() {
		String time = sharedPrefs.getString("key_decode_timeout", "3");
		Debug.logD(TAG, "getTimeOut  time="+time);
		return Integer.parseInt(time);
	}

	/**
	 * Same parsing as the other numeric getters, defaulting to 18.
	 */
	public int getIlluminationLevel() {
		String IlluminationLevel = sharedPrefs.getString("sym_illumination_level", "18");
		Debug.logD(TAG, "getIlluminationLevel  IlluminationLevel="+IlluminationLevel);
		return Integer.parseInt(IlluminationLevel);
	}

	public boolean isAIM() {
		return isEnableBarcode("sym_aim_enable", false);
	}


	/**
	 * Builds a fresh two-element array on each call: property 19042 gets 1 when multiple-barcode
	 * mode is on and 0 otherwise, and 19043 is always 0.
	 */
	public EvlProperty[] getMultipleBarcodeModeConfig() {
		Debug.logD(TAG, "getMultipleBarcodeModeConfig()  isMultipleBarcodeMode ="+isMultipleBarcodeMode());
		EvlProperty[] mMultipleBarcodePropertys = new EvlProperty[]{
				// Multiple
				new EvlProperty(19042, isMultipleBarcodeMode() ? 1 : 0),
				new EvlProperty(19043, 0)
		};
		return mMultipleBarcodePropertys;
	}

	/**
	 * One property per table row, in table order; the preference default is true when the row's
	 * default is non-zero. For example sym_code11_check_digit has default 0, so with nothing saved
	 * id 17574 gets 0, and 3 once the preference is true. sym_maxicode_enable has default 127, so
	 * it starts on and sends 127.
	 */
	public EvlProperty[] getBarcodeConfig() {
		Debug.logD(TAG, "getBarcodeConfig()");
		EvlProperty[] mSymbologiesPropertys = new EvlProperty[symbologyDefaultEnable.size()];
		for (int i =0;i<symbologyDefaultEnable.size();i++) {
			SymbologyInfo info = symbologyDefaultEnable.get(i);
			mSymbologiesPropertys[i] = new EvlProperty( info.getId(), isEnableBarcode(info.getName(),info.defaultValue!=0) ? info.getEnableValue() : info.getDisableValue());
		}
		return mSymbologiesPropertys;
	}
	/**
	 * initData can run before the preferences are read because it only fills the table. The list
	 * already exists here, since field initializers run before the constructor body.
	 */
	private MobyDataBarcodeSwitch() {
		initData();
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
		editor = sharedPrefs.edit();
	}
	public static MobyDataBarcodeSwitch getInstance() {
		if (manageSharedData == null) {
			manageSharedData = new MobyDataBarcodeSwitch();
		}
		return manageSharedData;
	}

	/**
	 * One row of the settings table; value is not set by the constructor and stays 0 until
	 * setValue is called.
	 */
	class SymbologyInfo{
		private String name;
		private int id;
		private int defaultValue;
		private int value;
		private int enableValue;
		private int disableValue;

		public SymbologyInfo(String name, int id, int defaultValue,int enableValue, int disableValue) {
			this.name = name;
			this.id = id;
			this.defaultValue = defaultValue;
			this.enableValue = enableValue;
			this.disableValue = disableValue;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int getDefaultValue() {
			return defaultValue;
		}

		public void setDefaultValue(int defaultValue) {
			this.defaultValue = defaultValue;
		}

		public int getEnableValue() {
			return enableValue;
		}

		public void setEnableValue(int enableValue) {
			this.enableValue = enableValue;
		}

		public int getDisableValue() {
			return disableValue;
		}

		public void setDisableValue(int disableValue) {
			this.disableValue = disableValue;
		}
	}

	private List<SymbologyInfo> symbologyDefaultEnable =new ArrayList<>();
	/**
	 * Appends the 17 rows without clearing the list, so it must run once per instance, as the
	 * constructor does.
	 */
	public void initData(){
		// 偏好键、引擎属性id、默认值、启用值、禁用值
		symbologyDefaultEnable.add(new SymbologyInfo("sym_illumination_enable", 7014, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_code39_enable", 17240, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_code128_enable", 17260, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_upce0_enable", 17156, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_ean8_enable", 17170, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_code93_enable", 17490, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_upca_enable", 17150, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_ean13_enable", 17162, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_code11_enable", 17570, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_code11_check_digit", 17574, 0, 3, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_pdf417_enable", 19330, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_datamatrix_enable", 19240, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_qr_enable", 19340, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_aztec_enable", 19200, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_maxicode_enable", 19320, 127, 127, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_micropdf_enable", 19300, 1, 1, 0));
		symbologyDefaultEnable.add(new SymbologyInfo("sym_picklist_enable", 19010, 0, 1, 0));
	}
}
