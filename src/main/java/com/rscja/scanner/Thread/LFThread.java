/*
 * Reads low-frequency RFID tags on a fresh background thread per request. StartLF stores scan
 * parameters through the base class and starts LFReadThread. That thread powers the reader up
 * (action 1) or down (action 2), or for action 3 powers up, reads one tag, forwards the result or
 * a failure notice, and powers down. readData picks the device call by tag-type string and
 * reformats the result by the stored RFIDFormat setting. The static isRuning and completeScanTime
 * are read by LFThreadManager to gate new requests.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.deviceapi.RFIDWithLF;
import com.rscja.deviceapi.entity.AnimalEntity;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

class LFThread extends BaseThread{
	/**
	 * Set only by a read (action 3) and cleared at the end of every run; LFThreadManager checks it
	 * to refuse overlapping init or read requests.
	 */
	public static boolean isRuning = false;
	/**
	 * Stamped after every run whatever the action; LFThreadManager compares it with minInterv
	 * milliseconds.
	 */
	public static long completeScanTime = 0;
	public static int minInterv = 100;
	private  String TAG = "LFThread";
	
	private static LFThread lfThread = null;
	/**
	 * Fetched lazily in the LFReadThread constructor; if getInstance throws it stays null, so
	 * lfInit and lfFree return false and readData returns an empty string.
	 */
	private RFIDWithLF rfidWithLF = null;
	
	private LFThread(){
		
	}
	
	public static LFThread getInstance() {
		if (lfThread == null) {
			lfThread = new LFThread();
		}
		return lfThread;
	}
	
	public synchronized void StartLF(Context context, int action, String type)
	{
		setScanParameter(context, action);
		Debug.logI(TAG, "开启LF读卡线程 LFReadThread()");
		(new LFReadThread(action, type)).start();
	}
	
	private class LFReadThread extends Thread {

		int Action = 0;
		String type = "";

		private LFReadThread(int action, String type) {
			Action = action;
			this.type = type;
			if (rfidWithLF == null) {
				try {
					rfidWithLF = RFIDWithLF.getInstance();
				} catch (Exception e) {
					Debug.logI(TAG, "获取lF实例出现异常");
				}
			}
		}

		@Override
		public void run() {
			Debug.logI(TAG, "LFReadThread run");
			switch (Action) {
			case 1:
				lfInit(type);
				break;
			case 2:
				lfFree();
				break;
			case 3:
				// The lfInit result is not checked, so the read is attempted either way, and the
				// reader is powered down again after each read.
				isRuning = true;
				Debug.logI(TAG, "LF读卡");
				lfInit(type);
				String uii = readData(type);
				if (uii != null && uii.length() > 0) {
					sendDataToTarget(uii, Module.LF, null, null);
				} else {
					failNotify(Module.LF);
				}
				lfFree();
				break;
			default:
				break;
			}
			completeScanTime = System.currentTimeMillis();
			isRuning = false;
		}
	}
	
	private boolean lfInit(String type) {
		Debug.logI(TAG, "LF 初始化");
		if (rfidWithLF != null) {
			Debug.logI(TAG, "低频类型 type=" + type);
			// A reader left powered is freed first, so each init starts from power-off.
			if (rfidWithLF.isPowerOn()) {
				Debug.logI(TAG, "LF 已经上电,准备下电！");
				lfFree();
			}
			if (type.equals("RFID_LF_TinyAniTags")) {
				Debug.logI(TAG, "LF 二合一模块开始上电！");
				if (rfidWithLF.initWithNeedleTag()) {
					Debug.logI(TAG, "LF 二合一模块初始化成功！");
					return true;
				}
			} else {
				if (rfidWithLF.init()) {
					Debug.logI(TAG, "LF 初始化成功！");
					return true;
				}
			}
		}
		Debug.logI(TAG, "LF 初始化失败");
		return false;
	}
	
	private boolean lfFree() {
		Debug.logI(TAG, "LF 下电");
		if (rfidWithLF != null) {
			if (rfidWithLF.free()) {
				Debug.logI(TAG, "LF 下电成功！");
				return true;
			}
		}
		Debug.logI(TAG, "LF 下电失败");
		return false;
	}
	
	private String readData(String type) {
		Object data = null;
		if (rfidWithLF != null) {
			if (type.equals("RFID_LF_Id")) {
				data = rfidWithLF.readDataWithIDCard(0);
				Debug.logI(TAG, "LF ID卡");
			} else if (type.equals("RFID_LF_Animal")) {
				data = rfidWithLF.readAnimalTags(1);
				Debug.logI(TAG, "LF 动物标签");
			} else if (type.equals("RFID_LF_HiTag")) {
				data = rfidWithLF.getUIDWithHitagS();
				Debug.logI(TAG, "LF HitagS标签");
			} else if (type.equals("RFID_LF_Hdx")) {
				data = rfidWithLF.readAnimalTags(2);
				Debug.logI(TAG, "LF 半双工标签");
			} else if (type.equals("RFID_LF_Em4450")) {
				data = rfidWithLF.getUIDWith4450Card();
				Debug.logI(TAG, "LF EM4450标签");
			} else if (type.equals("RFID_LF_Hid")) {
				data = rfidWithLF.getUIDWithHID();
				Debug.logI(TAG, "LF HID标签");
			} else if (type.equals("RFID_LF_TinyAniTags")) {
				data = rfidWithLF.readWithNeedleTag();
				Debug.logI(TAG, "LF 二合一针管标签");
			} else if (type.equals("RFID_LF_EM4305")) {
				data = rfidWithLF.readDataWith4305Card(0);
				Debug.logI(TAG, "LF EM4305标签");
			}
		}
		Debug.logI(TAG, "LF读卡 result=" + data);
		// data.equals("-1") only matches when the device returned that string; null or "-1" become
		// an empty string, which run reports through failNotify.
		if (data == null || data.equals("-1")) {
			return "";
		}
		String uii = "error";
		int RFIDFormat = ManageSharedData.getInstance().getSettingParameter_Int(mContext, "RFIDFormat");
		if (type.equals("RFID_LF_Id") || type.equals("RFID_LF_HiTag") || type.equals("RFID_LF_Em4450") || type.equals("RFID_LF_EM4305")) {
			boolean excuteWorkOut = true;
			uii = data.toString();
			uii = uii.replace("-", "");
			if (RFIDFormat == 6) {
				// Convert the trailing hex digits to a zero-padded decimal number
				int back4 = 8;
				int suusLength = 10;
				if (type.equals("RFID_LF_Id")) {
					// Only ID cards consult the RFID_LF_Last4Bytes setting; the other three types
					// keep the 8-digit window.
					excuteWorkOut = ManageSharedData.getInstance().getSettingParameter_Boolean(mContext, "RFID_LF_Last4Bytes");
				}
				if (excuteWorkOut) {
					back4 = 8;
					suusLength = 10;
				} else {
					back4 = 10;
					suusLength = 14;
				}
				try {
					if (uii.length() >= back4) {
						// Eight hex digits reach at most 4294967295 (10 decimal digits) and ten
						// reach 1099511627775 (13 digits), so both fit a long and the padding
						// width. Example: tail 0001E240 parses to 123456 and becomes 0000123456; a
						// shorter ID stays unconverted.
						long uuidTmp = Long.valueOf(uii.substring(uii.length() - back4, uii.length()), 16);
						String result = String.valueOf(uuidTmp);
						if (result.length() < suusLength) {
							if (suusLength == 10) {
								uii = "0000000000".substring(0, suusLength - String.valueOf(uuidTmp).length()) + uuidTmp;
							} else {
								uii = "00000000000000".substring(0, suusLength - String.valueOf(uuidTmp).length()) + uuidTmp;
							}
						} else {
							uii = result;
						}
					}
				} catch (Exception e) {
					// A non-hex character lands here; "error" is non-empty, so run forwards it
					// through sendDataToTarget rather than failNotify.
					uii = "error";
				}
			}
		} else if(type.equals("RFID_LF_Animal") || type.equals("RFID_LF_Hdx")){
			AnimalEntity tmp = (AnimalEntity) data;
			// The national ID is zero-padded to 12 digits after the country ID, e.g. country 900
			// and national ID 123456 give 900000000123456.
			uii = tmp.getCountryID() + String.format("%1$012d", tmp.getNationalID());
			if (RFIDFormat == 5) {
				// Hex output: country code and national ID converted separately
				try {
					uii = uii.replace(" ", "");
					if (uii.length() > 3) {
						int dataLeft = Integer.parseInt(uii.substring(0, 3));
						long dataRight = Long.parseLong(uii.substring(3, uii.length()));
						// Each part is hex-converted without padding: 900 becomes 384 and
						// 000000123456 becomes 1e240, giving 3841e240.
						uii = Integer.toHexString(dataLeft) + Long.toHexString(dataRight);
					}
				} catch (Exception e) {
					uii = "error";
				}
			}
		} else if(type.equals("RFID_LF_Hid")) {
			// Adding 100000 and dropping the first digit zero-pads values below 100000 to five
			// digits, e.g. 42 gives 100042 then 00042; format 5 re-parses that into unpadded hex,
			// here 2a.
			uii = Integer.toString(100000 + Integer.parseInt(data.toString())).substring(1, 6);
			if (RFIDFormat == 5) {
				uii = Integer.toHexString(Integer.parseInt(uii));
			}
		}else if(type.equals("RFID_LF_TinyAniTags")){
			uii = data.toString();
			if (RFIDFormat == 5) {
				try {
					uii = uii.replace(" ", "");
					if (uii.length() > 3) {
						int dataLeft = Integer.parseInt(uii.substring(0, 3));
						long dataRight = Long.parseLong(uii.substring(3, uii.length()));
						uii = Integer.toHexString(dataLeft) + Long.toHexString(dataRight);
					}
				} catch (Exception e) {
					uii = "error";
				}
			}
		} else {
			uii = "";
		}
		return uii;
	}
}
