/*
 * Turns raw barcode or RFID reads into output text and delivers it to the output mode chosen in
 * settings: a key-data broadcast, the clipboard, a configurable broadcast, or injected key events.
 * A subclass first calls setScanParameter to cache the settings, then calls one of the
 * sendDataToTarget overloads for each read. Each read is reversed if configured, decoded to text
 * (formatData), checked for embedded configuration codes (scanner_parsing), compared with the
 * previous read when repeats are suppressed, passed through the customer customizers, trimmed and
 * filtered, given a prefix and suffix, and finally routed by mTarget. The failure, timeout, cancel
 * and repeat notifiers use the same cached flags, and a main-thread Handler shows toasts and
 * writes the clipboard.
 */
package com.rscja.scanner.Thread;

import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.rscja.deviceapi.FingerprintWithFIPS;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.customize.ScannerInerface_DHL;
import com.rscja.scanner.customize.ScannerInterface_dgsm;
import com.rscja.scanner.customize.ScannerInterface_fst;
import com.rscja.scanner.customize.ScannerInterface_japan;
import com.rscja.scanner.customize.ScannerInterface_jfwl;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.presenter.ScannerJson;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.SoundManager;
import com.rscja.scanner.wifi.WifiManage;
import com.rscja.utility.StringUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 线程的基类
public class BaseThread {
    /**
     * Last barcode text seen, used to detect repeats. It is static, so every instance shares it,
     * and it holds the decoded text before customizing, trimming and prefixing. rfidData below
     * does the same for the RFID modules.
     */
    private static String barcodeData = "";
    public static String rfidData = "";
    /**
     * A single worker thread, so key injections that are handed off from the main thread are typed
     * one string at a time, never interleaved.
     */
    private static final ExecutorService keyInjector = Executors.newSingleThreadExecutor();

    protected int success = 1;   //成功
    protected int error = 2;   //失败

	private String mPerfix;
	private String mSuffix;
	private int mTarget;   // 0：键盘  1：剪贴板  2：广播  3：模拟按键
	protected boolean mEnter;
	protected boolean mTab;

	protected Context mContext;

	protected SoundManager soundManager;

	/**
	 * Code for the charset or notation that formatData uses to decode barcode bytes. format_RFID
	 * is read the same way, but only its values 5 (hex) and 6 (decimal) produce any text.
	 */
	protected int format_Barcode = 0;    //条码格式，0 为默认编码
	protected int format_RFID = 0;
	private boolean isSound; // 成功提示音
	private boolean vibrate; // 震动
	private boolean auxiliaryLight; // 扫描辅助灯
	private boolean isFailSound; // 失败是否发声音
	private boolean iFailuerBroadcast; // 失败广播
	private boolean iTimeOutBroadcast; // 超时广播
	private String filterChars;   //过滤字符
	/**
	 * Number of characters cut from the left (start) and from the right (end) of each result in
	 * formatDataPrefixSuffix. Zero means no cut.
	 */
	protected int start=0;
	protected int end=0;
	/**
	 * When true, a read equal to the previous one of the same kind (barcode or RFID) is not
	 * output. A repeat sound and a REPEAT broadcast are sent instead.
	 */
	protected boolean barcodeNotRepeat;

	private String TAG = "BaseThread";
	/**
	 * Defaults to 3, the only action value for which setScanParameter loads settings. Any other
	 * value leaves all output fields at their Java defaults.
	 */
	protected int mAction=3;


    // 设置扫描参数
	public void setScanParameter(Context context, int action) {
		mContext = context;
		mAction=action;

		// Settings are loaded once here and cached in fields. Changes made later are seen only
		// after this method is called again, except for key_reverseData, RemoveGroupSeparator and
		// the broadcast action and key, which are read again on every send.
		if(action==3){
			soundManager= SoundManager.getInstance(mContext);

			mEnter = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Enter");
			mTab = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Tab");
			mPerfix = ManageSharedData.getInstance().getSettingParameter_String(mContext, "Prefix");
			mSuffix = ManageSharedData.getInstance().getSettingParameter_String(mContext, "Suffix");
			mTarget = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "OutputMode");
			format_Barcode = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "BarcodeFormat");
			format_RFID = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFIDFormat");
			isSound = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "SuccessSound");
			vibrate = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "Vibrate");
			auxiliaryLight = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "ScanAuxiliaryLight");
			isFailSound = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "ScanFailureSound");
			iFailuerBroadcast = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "ScanFailureBroadcast");
			iTimeOutBroadcast = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "ScanTimeOutBroadcast");
			filterChars = ManageSharedData.getInstance().getSettingParameter_String(mContext, "FilterChars");
			start = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "StartIndex");
			end = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "EndIndex");
			barcodeNotRepeat = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "BarcodeNotRepeat");

			if(Debug.DEBUG){
				Debug.logI(TAG,"回车 mEnter="+mEnter);
				Debug.logI(TAG,"制表符 mTab="+mTab);
				Debug.logI(TAG,"前缀 mPerfix="+mPerfix);
				Debug.logI(TAG,"后缀 mSuffix="+mSuffix);
				Debug.logI(TAG,"输出模式 mTarget="+mTarget);
				Debug.logI(TAG,"格式 format_Barcode="+format_Barcode);
				Debug.logI(TAG,"格式 format_RFID="+format_RFID);
				Debug.logI(TAG,"声音 isSound="+isSound);
				Debug.logI(TAG,"震动 vibrate="+vibrate);
				Debug.logI(TAG,"扫描辅助灯是否打开 auxiliaryLight="+auxiliaryLight);
				Debug.logI(TAG,"扫描失败是否发声音 isFailSound="+isFailSound);
				Debug.logI(TAG,"扫描失败是否发广播 iFailuerBroadcast="+iFailuerBroadcast);
				Debug.logI(TAG,"扫描超时是否发广播 iTimeOutBroadcast="+iTimeOutBroadcast);
				Debug.logI(TAG,"要过滤的字符串 filterChars="+filterChars);
				Debug.logI(TAG,"左边截取字符 start="+start);
				Debug.logI(TAG,"右边边截取字符 end="+end);
				Debug.logI(TAG,"前后两次条码不重复显示 barcodeNotRepeat="+barcodeNotRepeat);
				Debug.logI(TAG,"mAction=" + mAction);
			}
		}
	}

	/**
	 * Message codes for the handler below. They are private to this class, and scanner_parsing and
	 * sendToClipboard post them.
	 */
	private final int CONFIG_SUCCESS = 0;
	private final int CONFIG_FAIL = 1;
	private final int CLIPBOARD = 2;
	/**
	 * Bound to the main looper, so toasts and the clipboard write always run on the UI thread,
	 * whichever thread delivered the scan. The CLIPBOARD case takes the text from msg.obj.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case CONFIG_SUCCESS:
					Toast.makeText(mContext, R.string.msg_scanner_config_success, Toast.LENGTH_SHORT).show();
					break;
				case CONFIG_FAIL:
					Toast.makeText(mContext, R.string.msg_scanner_config_fail, Toast.LENGTH_SHORT).show();
					break;
				case CLIPBOARD:

					ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText(null, msg.obj.toString()));
					Toast.makeText(mContext, R.string.msg_clipboard_succ, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	};


	/**
	 * Failure path without a caller intent. It builds a FAILURE broadcast with no text and no
	 * bytes, and only when failure broadcasts are enabled.
	 */
	protected void failNotify(Module module) {
		if (isFailSound) {
			SoundManager.getInstance(mContext).playErrorSound();
		}
		if (iFailuerBroadcast) {
			sendToBroadcast(null, null, ScanStatus.FAILURE, module,null,null);
		}
	}

	/**
	 * Unlike the overload above, this reuses the caller's intent. sendToBroadcast sets its action
	 * and puts a null data extra on it.
	 */
	protected void failNotify(Module module, Intent intent) {
		if (isFailSound) {
			SoundManager.getInstance(mContext).playErrorSound();
		}
		if (iFailuerBroadcast) {
			sendToBroadcast(intent, null, module);
		}
	}

	/**
	 * The error sound is governed by the failure-sound flag here too. Only the broadcast has its
	 * own timeout flag.
	 */
	protected void timeoutNotify(Module module, Intent intent) {
		if (isFailSound) {
			SoundManager.getInstance(mContext).playErrorSound();
		}
		if (iTimeOutBroadcast) {
			sendToBroadcast(intent, null, module);
		}
	}

	/**
	 * Cancel sends no sound, only the broadcast, and it is gated by the failure-broadcast flag.
	 */
	protected void cancelNotify(Module module, Intent intent) {
		if (iFailuerBroadcast) {
			sendToBroadcast(intent, null, module);
		}
	}

	/**
	 * The dataIntent argument is not read. A new intent carrying SCAN_STATE=repeat is broadcast
	 * with no data text, through the barcode or RFID action chosen by module.
	 */
	protected void repeatNotify(Module module, Intent dataIntent) {
		if (barcodeNotRepeat) {
			SoundManager.getInstance(mContext).playNotify(mContext);
			Intent repeatIntent = new Intent();
			repeatIntent.putExtra("SCAN_STATE", ScanStatus.REPEAT.getValues());
			sendToBroadcast(repeatIntent, null, module);
		}
	}

	/**
	 * Pipeline for drivers that hand in an Intent plus raw bytes. In broadcast mode (2) the same
	 * Intent is sent on with the data text added, so extras the driver put on it reach the
	 * receiver.
	 */
	protected void sendDataToTarget(Intent data, byte[] dataBytes, Module module) {
		if(data==null){
			//如果intent等于空直接return
			return;
		}
		// Reverses the byte order before decoding. For example, bytes 01 02 03 become 03 02 01, so
		// hex output reads "030201".
		if (ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "key_reverseData") && dataBytes != null) {
			byte[] newData = new byte[dataBytes.length];
			for (int i = 0; i < dataBytes.length; i++) {
				newData[i] = dataBytes[dataBytes.length - 1 - i];
			}
			dataBytes = newData;
		}

		// An empty result (for example, an RFID format other than 5 or 6) still goes through the
		// repeat check and the sound, but stops at the empty check further down.
		String strData = formatData(module, dataBytes, dataBytes.length);
		if (Debug.DEBUG){
			Debug.logI(TAG,"data ="+strData);
		}

		// Configuration and Wi-Fi codes are acted on before the repeat check, so the same code
		// scanned twice is applied both times.
		if(module== Module.BARCODE_2D || module== Module.BARCODE_2DH){
			scanner_parsing(strData);
		}
		// The repeat check uses the decoded text before customizing and trimming. If the prefix
		// setting changes, the same code still counts as a repeat.
		if (barcodeNotRepeat) {
			switch (module) {
				case BARCODE_1D:
				case BARCODE_2D:
				case BARCODE_2DH:
					if (barcodeData.equals(strData)) {
						repeatNotify(module, data);
						return;
					}
					barcodeData = strData;
					break;
				case RFID_14443A:
				case RFID_14443B:
				case RFID_15693:
				case UHF:
				case LF:
					if (rfidData.equals(strData)) {
						repeatNotify(module, data);
						return;
					}
					rfidData = strData;
					break;
				default:
					break;
			}
		}

		//条码的自定义格式化
		customizeData(module, data);

		// The customizers run before trimming and the prefix, so start/end cuts and filterChars
		// also apply to text they return.
		strData=customizeData(module,strData);
		strData = formatDataPrefixSuffix(strData);
		// The success sound plays before the empty check. A read that a customizer or the trimming
		// empties still beeps but outputs nothing.
		SoundManager.getInstance(mContext).playNotify(mContext);

		if(strData==null || strData.length()==0 ){
			return;
		}

		// Unknown mode values fall back to the same broadcast as mode 0. Mode 3 is the only one
		// that types real key events.
		switch (mTarget) {
			case 2:
				sendToBroadcast(data,strData,module);
				break;
			case 1:
				sendToClipboard(strData);
				break;
			case 0:
				sendToKey(strData);
				break;
			case 3:
				sendToKey2(strData);
				break;
			default:
				sendToKey(strData);
				break;
		}
	}

	/**
	 * Byte entry point for drivers that also supply extra key/value pairs and a code type. These
	 * go only into the mode-2 broadcast.
	 */
	protected void sendDataToTarget(byte[] data, Module module, HashMap<String, String> addData,String codeType) {
		if (ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "key_reverseData") && data != null) {
			byte[] newData = new byte[data.length];
			for (int i = 0; i < data.length; i++) {
				newData[i] = data[data.length - 1 - i];
			}
			data = newData;
		}
		// The decoded text and the (possibly reversed) raw bytes are both passed on. In broadcast
		// mode the bytes travel as the dataBytes extra.
		String strData = formatData(module, data, data.length);
		sendDataToTarget(strData, data, module,addData,codeType);
	}

	protected void sendDataToTarget(String strData, Module module,HashMap<String, String> addData,String codeType) {
		sendDataToTarget(strData, null, module,addData,codeType);
	}

	/**
	 * Shared tail of the two public String/byte overloads. It differs from the Intent path in
	 * stopping at once on empty text and in always building a fresh broadcast intent.
	 */
	private void sendDataToTarget(String strData, byte[] data, Module module,HashMap<String, String> addData,String codeType) {
		if(strData==null || strData.isEmpty()){
			//如果字符串等于NULL或者长度等于0直接return
			return;
		}
		if (Debug.DEBUG) {
			Debug.logI(TAG,"data ="+strData);
		}
		// The steps below match the Intent path step for step. If you change one, change both so
		// the output modes behave the same.
		if(module== Module.BARCODE_2D || module== Module.BARCODE_2DH){
			scanner_parsing(strData);
		}
		// Here repeatNotify gets null for its intent, so a suppressed repeat from this path still
		// sends its REPEAT broadcast.
		if (barcodeNotRepeat) {
			switch (module) {
				case BARCODE_1D:
				case BARCODE_2D:
				case BARCODE_2DH:
					if (barcodeData.equals(strData)) {
						repeatNotify(module, null);
						return;
					}
					barcodeData = strData;
					break;
				case RFID_14443A:
				case RFID_14443B:
				case RFID_15693:
				case UHF:
				case LF:
					if (rfidData.equals(strData)) {
						repeatNotify(module, null);
						return;
					}
					rfidData = strData;
					break;
				default:
					break;
			}
		}

		// Order matters: customizing first, then trimming and filtering, then the prefix, suffix,
		// Enter and Tab. So the prefix is never cut by start or end.
		strData = formatDataPrefixSuffix(customizeData(module,strData));
		SoundManager.getInstance(mContext).playNotify(mContext);

		if(strData==null || strData.length()==0 ){
			return;
		}

		switch (mTarget) {
			case 2:
				sendToBroadcast(strData,data, ScanStatus.SUCCESS, module,addData,codeType);
				break;
			case 1:
				sendToClipboard(strData);
				break;
			case 0:
				sendToKey(strData);
				break;
			case 3:
				sendToKey2(strData);
				break;
			default:
				sendToKey(strData);
				break;
		}
	}

    // 数据自定义
    private String customizeData(Module module, String data) {
		String newData = data;
        //客户自定义的格式化条码，启用时直接返回
        if(ScannerInterface_fst.isEnable){
			// When the fst customizer is enabled, its result is final. The other customizers and
			// the browser check below are skipped.
			newData = ScannerInterface_fst.getCustomData(module, data,mContext);
			return newData;
		}
		//客户自定义的格式化条码
		if (ScannerInterface_dgsm.isEnable) {
			// The remaining customizers are chained in this fixed order, each receiving the
			// previous one's output.
			newData = ScannerInterface_dgsm.getCustomData(module, newData);
		}
		//客户自定义格式
		if (ScannerInterface_japan.isEnable) {
			newData = ScannerInterface_japan.getCustomData(module, newData);
		}
		//客户自定义格式
		if (ScannerInterface_jfwl.isEnable) {
			newData = ScannerInterface_jfwl.getCustomData(module, newData);
		}

		//条码打开网页时不显示UI
		if(ScannerInerface_DHL.isEnable){
			// If the browser customizer opens the text, an empty string is returned, and the
			// callers then output nothing.
			boolean type=ScannerInerface_DHL.openBrowser(newData);
			if(type){

				return "";  //返回空，且不再处理条码数据
			}
		}

        return newData;
    }

    // 数据自定义（当前不做处理）
	private void customizeData(Module module, Intent intent) {
	}

	/**
	 * 数据格式化前缀、后缀、回车等
	 */
	private String formatDataPrefixSuffix(String data) {
		// Null or empty input becomes "", so the callers' empty checks treat both alike.
		if(data==null || data.length()==0){
			return "";
		}
		//剪切前面的字符串
		if(start!=0 &&  start < data.length()  ){
			// Example: "ABCDEF" with start=2 becomes "CDEF". If start is at least the length, the
			// text becomes "" and no prefix is added.
			data=data.substring(start);
		}else{
			if(start > data.length()-1){
				data="";
			}
		}
		//剪切后面的字符串
		if(end!=0 && end< data.length()){
			// Continuing the example, end=1 turns "CDEF" into "CDE". If end is at least the
			// remaining length, the result is "".
			data=data.substring(0,data.length()-end);
		}else{
			// When start already emptied the text, this branch sees length -1 and keeps it "" even
			// with end=0.
			if(end > data.length()-1){
				data="";
			}
		}
		//如果过滤字符不为空时，执行过滤；
		if(!filterChars.isEmpty()){
			// Removes every occurrence of the whole filter string as one unit, not each of its
			// characters. For example, filter "-0" turns "A-0B-0" into "AB".
			data=data.replace(filterChars,"");
		}

		//数据为空，不在前面加前缀，后缀等；
		if(data==null || data.length()<=0){
			return data;
		}

		// Reached only with non-empty text, so an emptied read never produces a bare prefix,
		// suffix or line ending.
		if (mPerfix != null && mPerfix.length() > 0) {
			data = mPerfix + data;
		}
		if (mSuffix != null && mSuffix.length() > 0) {
			data = data + mSuffix;
		}

		// When both are enabled, Enter is appended before Tab, giving "...\n\t".
		if (mEnter){
			data = data + "\n";
		}

		if (mTab){
			data = data + "\t";
		}
		return data;
	}

	// 数据格式化
	private String formatData(Module module, byte[] data, int length) {
		// Starts as "", so an unknown format code, or an exception such as an unsupported charset,
		// yields "" instead of an error. Only null input yields null.
		String formatData = "";
		if (data == null) {
			return null;
		}

		try {

			//过滤不可见字符，保留\n,\r
			if (ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "RemoveGroupSeparator")) {
				// Only barcode modules are filtered. RFID bytes pass through untouched even when
				// the setting is on.
				switch (module) {
					case BARCODE_1D:
					case BARCODE_2D:
					case BARCODE_2DH:
						// Compacts kept bytes to the front of a same-sized array and shortens
						// length to match. Bytes compare as signed, so only 10, 13 and 32..127
						// survive. For example, 41 1D 42 0D becomes 41 42 0D with length 3.
						int index = -1;
						byte[] result = new byte[length];
						for (int i = 0; i < length; i++) {
							if (data[i] == 10 || data[i] == 13) {
								index ++;
								result[index] = (byte) data[i] ;
							} else if (data[i] >= 32) { //只取可见字符
								index ++;
								result[index] = (byte) data[i];
							}
						}
						length = index+1;
						data = result;
						break;
				}
			}

			// Barcode modules use format_Barcode. Every other module, NFC included, uses
			// format_RFID.
			if (module == Module.BARCODE_1D || module == Module.BARCODE_2D || module == Module.BARCODE_2DH) {
					// Case 0 uses the platform default charset. Cases 1 to 4 and 10 to 12 name a
					// charset explicitly. Case 5 is hex through StringUtility, and case 6 is
					// spaced decimal.
					switch (format_Barcode) {
						case 0:
							formatData = new String(data, 0, length);
							break;
						case 1:
							formatData = new String(data, 0, length, "ASCII");
							break;
						case 2:
							formatData = new String(data, 0, length, "GB2312");
							break;
						case 10:
							formatData = new String(data, 0, length, "GBK");
							break;
						case 11:
							formatData = new String(data, 0, length, "GB18030");
							break;
						case 3:
							formatData = new String(data, 0, length, "UTF-8");
							break;
						case 4:
							formatData = new String(data, 0, length, "unicode");
							break;
						case 12:
							formatData = new String(data, 0, length, "Shift_JIS");
							break;
						case 5:
							formatData = StringUtility.bytes2HexString(data, length);
							break;
						case 6:
							formatData = bytesToDecimal(data, length, true);
							break;
						default:
							break;
					}
			} else {
					// Only 5 and 6 give text for RFID modules. Any other setting leaves "", and
					// nothing is output.
					switch (format_RFID) {
						case 5:
							// NFC hex is space-separated, for example "04 A1 FF ". Other RFID hex
							// has no spaces, for example "04A1FF".
							if (module == Module.NFC){
								formatData = bytes2HexString(data, 0, length, true);
							}else{
								formatData = bytes2HexString(data, 0, length, false);
							}
							break;
						case 6:
							formatData = bytesToDecimal(data, length, true);
							break;
						default:
							break;
					}
			}
		} catch (Exception e) {
		}
		// The exception handler above leaves formatData unchanged, so an exception in either part
		// returns whatever was assigned before it, normally "".
		return formatData;

	}

	/**
	 * 发送至剪贴板,并提示剪贴板保存成功
	 */
	private void sendToClipboard(String strData) {
		// The text goes through the handler because writing the clipboard and showing the toast
		// run on the main thread.
		if (strData == null || strData.length() <= 0) {
			return;
		}
		Log.i("BaseThread", "sendToClipboard()");
		android.os.Message msg = android.os.Message.obtain();
		msg.obj = strData;
		msg.what = CLIPBOARD;
		handler.sendMessage(msg);
	}

	/**
	 * 广播发送
	 */
	private synchronized void sendToBroadcast(Intent data, String strData, Module module) {
		// Intent-reusing variant: it overwrites the caller's action and adds the configured data
		// key, and sends nothing when either setting is empty.
		String action;
		String value;
		if (module == Module.BARCODE_1D || module == Module.BARCODE_2D || module == Module.BARCODE_2DH) {
			action = ManageSharedData.getInstance().getSettingParameter_String(mContext, "BarcodeBroadcastAction");
			value = ManageSharedData.getInstance().getSettingParameter_String(mContext, "BarcodeBroadcastDataKey");
		} else {
			action = ManageSharedData.getInstance().getSettingParameter_String(mContext, "RFIDBroadcastAction");
			value = ManageSharedData.getInstance().getSettingParameter_String(mContext, "RFIDBroadcastDataKey");
		}
		// An empty action or data key in settings turns broadcast output off for that module
		// group. No error is raised.
		if (action.isEmpty() || value.isEmpty()) {
			return;
		}
		data.setAction(action);
		data.putExtra(value, strData);
		sendBroadcastMy(mContext, data);

	}

	/**
	 * 广播发送
	 */
	private synchronized void sendToBroadcast(String strData,byte[] data, ScanStatus status, Module module,HashMap<String, String> addData,String codeType) {
		// Builds a new intent every time, so no extras from the driver leak into it apart from
		// addData.
		String action;
		String value;
		if (module == Module.BARCODE_1D || module == Module.BARCODE_2D || module == Module.BARCODE_2DH) {
			action = ManageSharedData.getInstance().getSettingParameter_String(mContext, "BarcodeBroadcastAction");
			value = ManageSharedData.getInstance().getSettingParameter_String(mContext, "BarcodeBroadcastDataKey");
		} else {
			action = ManageSharedData.getInstance().getSettingParameter_String(mContext, "RFIDBroadcastAction");
			value = ManageSharedData.getInstance().getSettingParameter_String(mContext, "RFIDBroadcastDataKey");
		}
		if (action.isEmpty() || value.isEmpty()) {
			return;
		}
		// Fixed extras first. addData is put afterwards, so an entry with the same key as one of
		// these extras replaces it.
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("EXTRA_SCAN_STATE","ok");
		intent.putExtra("CODE_TYPE", codeType);
		intent.putExtra("SCAN_STATE", status.getValues());
		intent.putExtra("dataBytes", data);
		intent.putExtra(value, strData);

		// Extras from the driver are copied as strings, in the map's iteration order.
		if(addData!=null){
			//附加数据的添加
			for (Map.Entry<String, String> entry : addData.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}

		sendBroadcastMy(mContext, intent);
	}

	/**
	 * 发送至键盘
	 */
	private void sendToKey(String strData) {
		// Keyboard mode 0 does not inject keys. It broadcasts the text under the extra "data" for
		// a receiver to type.
		if (strData == null || strData.length() <= 0) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction("com.rscja.android.DATA_RESULT");
		intent.putExtra("data", strData);
		sendBroadcastMy(mContext, intent);
	}

	// 字节数组 转十进制字符串
	private String bytesToDecimal(byte[] data, int length, boolean isSpace) {
		// Returns "" when fewer than length bytes are available. Each byte is read unsigned, so
		// 0xFF gives 255. Example: 01 FF with spaces gives "1 255 ", with a trailing space.
		if (data == null || data.length == 0 || data.length < length) {
			return "";
		}

		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < length; i++) {
			stringBuffer.append(String.valueOf(data[i] & 0xFF));
			if (isSpace) {
				stringBuffer.append(" ");
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * 把字节数组转换成字符串
	 *
	 * @param src    要转换的字节数组
	 * @param offset 开始位置
	 * @param count  转换的字节数量
	 */
	private static String bytes2HexString(byte[] src, int offset, int count, boolean isSpace) {
		// Returns null when offset+count runs past the array. Otherwise each byte becomes two
		// uppercase hex digits.
		if (src == null || src.length == 0 || src.length < offset + count) {
			return null;
		}

		StringBuilder stringBuilder = new StringBuilder();
		String stmp = "";

		try {
			for (int n = offset; n < (offset + count); n++) {
				// Masking with 0xFF reads the byte as unsigned, so -1 gives "ff" instead of a
				// sign-extended value. A one-digit result such as "a" is zero-padded to "0A".
				stmp = Integer.toHexString(src[n] & 0xFF);

				if (stmp.length() == 1) {
					stringBuilder.append("0");
				}
				stringBuilder.append(stmp.toUpperCase());

				if (isSpace) {
					stringBuilder.append(" ");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return stringBuilder.toString();
	}

	/**
	 * 键盘模拟2
	 * Instrumentation refuses the main thread, where some drivers report: those results are typed
	 * on a thread of their own, in the order they came.
	 */
	private void sendToKey2(final String strData) {
		// On the worker thread Looper.myLooper() is not the main looper, so the re-entered call
		// falls through to the typing code.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			keyInjector.execute(new Runnable() {
				@Override
				public void run() {
					sendToKey2(strData);
				}
			});
			return;
		}
		// The sendXxxSync calls below block until each event is delivered, so characters are typed
		// strictly in order.
		Instrumentation inst = new Instrumentation();

		if (strData == null || strData.length() <= 0) {
			return;
		}

		boolean isUpperCase = false;
		String key;
		int keyCode;
		int keyEventMetaState;

		// Characters are handled one at a time. Each becomes a key code plus a meta state, or,
		// when no key code exists, is sent as a string.
		for (int i = 0; i < strData.length(); i++) {
			key = Character.toString(strData.charAt(i));
			isUpperCase = Character.isUpperCase(strData.charAt(i));

			// getKeyCode uppercases its input, so 'a' and 'A' share KEYCODE_A, and shifted symbols
			// share the key of their unshifted partner, for example '?' gives KEYCODE_SLASH.
			keyCode = getKeyCode(key);
			// Uppercase letters take the caps-lock meta state, and shifted symbols take
			// META_SHIFT_ON from the table below. Example: 'A' gives caps lock, '?' gives shift,
			// and 'a' gives 0.
			keyEventMetaState = isUpperCase ? KeyEvent.META_CAPS_LOCK_ON : getKeyEventMetaState(key);
			if (keyCode != -1) {
				// Case 1 is the value of META_SHIFT_ON and 1048576 that of META_CAPS_LOCK_ON. Each
				// sends a down/up pair carrying that state. Meta 0 lets sendCharacterSync send a
				// plain key press.
				switch (keyEventMetaState) {
					case 0:
						inst.sendCharacterSync(keyCode);
						break;
					case 1:
						inst.sendKeySync(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, 0, keyEventMetaState));
						inst.sendKeySync(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0, keyEventMetaState));
						break;
					case 1048576:
						inst.sendKeySync(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, 0, keyEventMetaState));
						inst.sendKeySync(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0, keyEventMetaState));
						break;
					default:
						inst.sendCharacterSync(keyCode);
						break;
				}
			} else {
				// Characters with no key code, such as '=' or non-ASCII letters, are sent as a
				// string.
				inst.sendStringSync(key);
			}
		}
	}

	// 获取字符的键盘状态值
	private int getKeyEventMetaState(String key) {
		// Lists only the shifted symbols that getKeyCode maps onto a base key. Every other
		// character, lowercase letters included, gets 0.
		if (key == null) {
			return 0;
		}

		switch (key) {
			case "~":
				return KeyEvent.META_SHIFT_ON;
			case "!":
				return KeyEvent.META_SHIFT_ON;
			case "@":
				return KeyEvent.META_SHIFT_ON;
			case "#":
				return KeyEvent.META_SHIFT_ON;
			case "$":
				return KeyEvent.META_SHIFT_ON;
			case "%":
				return KeyEvent.META_SHIFT_ON;
			case "^":
				return KeyEvent.META_SHIFT_ON;
			case "&":
				return KeyEvent.META_SHIFT_ON;
			case "*":
				return KeyEvent.META_SHIFT_ON;
			case "(":
				return KeyEvent.META_SHIFT_ON;
			case ")":
				return KeyEvent.META_SHIFT_ON;
			case "_":
				return KeyEvent.META_SHIFT_ON;
			case "+":
				return KeyEvent.META_SHIFT_ON;
			case "{":
				return KeyEvent.META_SHIFT_ON;
			case "}":
				return KeyEvent.META_SHIFT_ON;
			case ":":
				return KeyEvent.META_SHIFT_ON;
			case "\"":
				return KeyEvent.META_SHIFT_ON;
			case "<":
				return KeyEvent.META_SHIFT_ON;
			case ">":
				return KeyEvent.META_SHIFT_ON;
			case "?":
				return KeyEvent.META_SHIFT_ON;
			case "|":
				return KeyEvent.META_SHIFT_ON;
			default:
				return 0;
		}
	}

	// 获取字符的键盘值
	private int getKeyCode(String key) {
		// -1 tells sendToKey2 to send the character as a string.
		if (key == null) {
			return -1;
		}

		// Uppercasing here is what lets one case serve both letter cases. Shift or caps lock is
		// added separately from the meta state.
		key = key.toUpperCase();

		// Tab and newline are mapped too, so the Tab and Enter suffixes are typed as real keys in
		// mode 3.
		switch (key) {
			case "0":
				return KeyEvent.KEYCODE_0;
			case "1":
				return KeyEvent.KEYCODE_1;
			case "2":
				return KeyEvent.KEYCODE_2;
			case "3":
				return KeyEvent.KEYCODE_3;
			case "4":
				return KeyEvent.KEYCODE_4;
			case "5":
				return KeyEvent.KEYCODE_5;
			case "6":
				return KeyEvent.KEYCODE_6;
			case "7":
				return KeyEvent.KEYCODE_7;
			case "8":
				return KeyEvent.KEYCODE_8;
			case "9":
				return KeyEvent.KEYCODE_9;
			case "`":
				return KeyEvent.KEYCODE_GRAVE;
			case "~":
				return KeyEvent.KEYCODE_GRAVE;
			case "-":
				return KeyEvent.KEYCODE_MINUS;
			case ",":
				return KeyEvent.KEYCODE_COMMA;
			case "<":
				return KeyEvent.KEYCODE_COMMA;
			case ".":
				return KeyEvent.KEYCODE_PERIOD;
			case ">":
				return KeyEvent.KEYCODE_PERIOD;
			case "/":
				return KeyEvent.KEYCODE_SLASH;
			case "?":
				return KeyEvent.KEYCODE_SLASH;

			case "\\":
				return KeyEvent.KEYCODE_BACKSLASH;
			case "|":
				return KeyEvent.KEYCODE_BACKSLASH;
			case ";":
				return KeyEvent.KEYCODE_SEMICOLON;
			case ":":
				return KeyEvent.KEYCODE_SEMICOLON;
			case "'":
				return KeyEvent.KEYCODE_APOSTROPHE;
			case "\"":
				return KeyEvent.KEYCODE_APOSTROPHE;
			case "[":
				return KeyEvent.KEYCODE_LEFT_BRACKET;
			case "{":
				return KeyEvent.KEYCODE_LEFT_BRACKET;
			case "]":
				return KeyEvent.KEYCODE_RIGHT_BRACKET;
			case "}":
				return KeyEvent.KEYCODE_RIGHT_BRACKET;
			case "A":
				return KeyEvent.KEYCODE_A;
			case "B":
				return KeyEvent.KEYCODE_B;
			case "C":
				return KeyEvent.KEYCODE_C;
			case "D":
				return KeyEvent.KEYCODE_D;
			case "E":
				return KeyEvent.KEYCODE_E;
			case "F":
				return KeyEvent.KEYCODE_F;
			case "G":
				return KeyEvent.KEYCODE_G;
			case "H":
				return KeyEvent.KEYCODE_H;
			case "I":
				return KeyEvent.KEYCODE_I;
			case "J":
				return KeyEvent.KEYCODE_J;
			case "K":
				return KeyEvent.KEYCODE_K;
			case "L":
				return KeyEvent.KEYCODE_L;
			case "M":
				return KeyEvent.KEYCODE_M;
			case "N":
				return KeyEvent.KEYCODE_N;
			case "O":
				return KeyEvent.KEYCODE_O;
			case "P":
				return KeyEvent.KEYCODE_P;
			case "Q":
				return KeyEvent.KEYCODE_Q;
			case "R":
				return KeyEvent.KEYCODE_R;
			case "S":
				return KeyEvent.KEYCODE_S;
			case "T":
				return KeyEvent.KEYCODE_T;
			case "U":
				return KeyEvent.KEYCODE_U;
			case "V":
				return KeyEvent.KEYCODE_V;
			case "W":
				return KeyEvent.KEYCODE_W;
			case "X":
				return KeyEvent.KEYCODE_X;
			case "Y":
				return KeyEvent.KEYCODE_Y;
			case "Z":
				return KeyEvent.KEYCODE_Z;
			case " ":
				return KeyEvent.KEYCODE_SPACE;
			case "\t":
				return KeyEvent.KEYCODE_TAB;
			case "\n":
				return KeyEvent.KEYCODE_ENTER;
			default:
				return -1;
		}
	}


	/**
	 * Looks for special code payloads in 2D barcode text. Every branch is wrapped in one catch, so
	 * a badly formed payload is only logged and the text still continues to normal output.
	 */
	public void scanner_parsing(String strData){
		try {
			// Example: "cw_scanner_wifi:K:abc;W:net" gives key "abc" and wifi "net". A field with
			// no value after its colon throws and is logged. Only wifi, split with -1, may be
			// empty.
			if(strData.startsWith("cw_scanner_wifi")) {
				String[] datas= strData.replace("cw_scanner_wifi:","").split(";");
				// Only the text up to the next colon is taken, so a value containing ':' is cut
				// short.
				String key=datas[0].split(":")[1];
				String wifi=datas[1].split(":", -1)[1];
				WifiManage.getWifiManage().startAutoConnect(key, wifi, null);
			}else if(strData.startsWith("scanner_wifi")){
				// The payload after the tag is read as hex, decrypted through FingerprintWithFIPS,
				// and then parsed like the cw_scanner_wifi form.
				byte[] pBuf2 = StringUtility.hexString2Bytes(strData.replace("scanner_wifi:",""));
				byte[] pBuf = FingerprintWithFIPS.getInstance().decryption(pBuf2,pBuf2.length,"12345678");
				strData=new String(pBuf);
				Debug.logI(TAG," 解密后的数据长度="+strData.length());
				String[] datas= strData.split(";");
				String key=datas[0].split(":")[1];
				String wifi=datas[1].split(":", -1)[1];
				WifiManage.getWifiManage().startAutoConnect(key, wifi, null);
			}else if(strData.startsWith("{\"keyboardemulatorParm")){
				SoundManager.getInstance(mContext).playNotify(mContext);
				if(ScannerJson.getInstance().setSettingParameterJson(mContext,strData)){
					handler.sendEmptyMessage(CONFIG_SUCCESS);
				}else{
					handler.sendEmptyMessage(CONFIG_FAIL);
				}

				Intent data = new Intent();
				data.setAction("com.rscja.scanner.action.UpdateUI");
				sendBroadcastMy(mContext, data);
			}else if(strData.startsWith("WIFI:T:") || strData.startsWith("WIFI:S:")){
				Intent data = new Intent();
				data.setAction("com.rscja.android.WifiQrcode");
				data.putExtra("setting_name", strData);
				sendBroadcastMy(mContext, data);
			}
		}catch (Exception e){
			Debug.logI(TAG,"ex:"+e.getMessage());
		}
	}

	/**
	 * 开始广播接收工作
	 */
	public void beginScanBroadcast(){
		// Both methods only delegate to AppContext. This class keeps no state about whether
		// broadcasting has begun.
		AppContext.beginScanBroadcast();
	}

	/**
	 * 停止广播接收工作
	 */
	public void endScanBroadcast(){
		AppContext.endScanBroadcast();
	}


	/**
	 * All broadcasts from this class go through here, so the fixed flag set is added to every one
	 * of them.
	 */
	private void sendBroadcastMy(Context mContext,Intent intent){
		intent.addFlags(142606336);
		mContext.sendBroadcast(intent);
	}

	/**
	 * getValues is the text put in the SCAN_STATE extra. Receivers compare against these exact
	 * strings.
	 */
	public enum ScanStatus {
		SUCCESS("success"), FAILURE("failuer"), CANCEL("cancel"), REPEAT("repeat");

		private final String values;

		public String getValues() {
			return values;
		}

		private ScanStatus(String i) {
			values = i;
		}
	}

}
