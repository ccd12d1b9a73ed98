/*
 * Reads ISO 14443A card IDs on a fresh background thread per request, following LFThread's pattern
 * but leaving the reader powered between reads. Action 3 powers up if needed, requests one card
 * and forwards its ID bytes or a failure notice. The reader is freed only by action 2 or after
 * three consecutive failures. The static isRuning and completeScanTime gate new requests in
 * RFIDThreadManager.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.deviceapi.RFIDWithISO14443A;
import com.rscja.deviceapi.entity.SimpleRFIDEntity;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.utils.Debug;

class RFID_14443AThread extends BaseThread{
	public static boolean isRuning = false;
	public static long completeScanTime = 0;
	public static int minInterv = 100;
	private  String TAG = "RFID_14443AThread";
	
	private static RFID_14443AThread rfid_14443AThread = null;
	private RFIDWithISO14443A rfidWithISO14443A = null;
	
	private RFID_14443AThread(){
		
	}
	
	public static RFID_14443AThread getInstance(){
		if(rfid_14443AThread == null){
			rfid_14443AThread = new RFID_14443AThread();
		}
		return rfid_14443AThread;
	}
	
	public synchronized void StartRFID(Context context, int action)
	{
		setScanParameter(context, action);
		Debug.logI(TAG, "开启RFID读卡线程 StartRFID()");
		(new RFIDThread(action)).start();
	}
	
	/**
	 * Counts consecutive failed reads across all spawned threads; a success resets it, e.g. fail,
	 * fail, success leaves 0, while a third failure in a row triggers the power-down and reset.
	 */
	private static int errorCount = 0;
	private class RFIDThread extends Thread {

		int Action = 0;
		
		private RFIDThread(int action) {
			Action = action;
			// The instance is fetched on the caller's thread; on ConfigurationException it stays
			// null, so init fails, the read returns null and the attempt counts as a failure.
			if (rfidWithISO14443A == null) {
				try {
					rfidWithISO14443A = RFIDWithISO14443A.getInstance();
				} catch (ConfigurationException e) {
					Debug.logI(TAG, "获取RFID实例出现异常");
				}
			}
		}

		@Override
		public void run() {
			Debug.logI(TAG, "RFID_14443AThread run");
			switch (Action) {
			case 1:
				rfidInit();
				break;
			case 2:
				rfidFree();
				break;
			case 3:
				isRuning = true;
				Debug.logI(TAG, "RFID读卡");
				rfidInit();
				byte[] uii = rfidReadID();
				if (uii != null && uii.length > 0) {
					errorCount = 0;
					sendDataToTarget(uii, Module.RFID_14443A, null, null);
				} else {
					errorCount++;
					failNotify(Module.RFID_14443A);
				}
				// Power-cycle the reader after three consecutive failures
				if (errorCount >= 3) {
					Debug.logI(TAG, "失败3次重新断电!");
					errorCount = 0;
					rfidFree();
					try {
						// This pause runs before isRuning is cleared and completeScanTime stamped,
						// so new requests are refused until the power-down and wait finish.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						 e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			completeScanTime = System.currentTimeMillis();
			isRuning = false;
		}
	}
	
	
	private boolean rfidInit() {
		boolean isInitSuccess = false;
		Debug.logI(TAG, "RFID 初始化");
			if (rfidWithISO14443A != null) {
				// An already powered reader counts as initialised without calling init again.
				if (rfidWithISO14443A.isPowerOn()) {
					Debug.logI(TAG, "RFID 已经上电！");
					isInitSuccess = true;
				}else if (rfidWithISO14443A.init()) {
						Debug.logI(TAG, "RFID 初始化成功！");
						isInitSuccess = true;
				}
			}
			if (!isInitSuccess) {
				Debug.logI(TAG, "RFID 初始化失败");
			}
			return isInitSuccess;
	}
	
	private boolean rfidFree() {
		Debug.logI(TAG, "RFID 下电");
		if (rfidWithISO14443A != null) {
			if (rfidWithISO14443A.free()) {
				Debug.logI(TAG, "RFID 下电成功！");
				return true;
			}
		}
		Debug.logI(TAG, "RFID 下电失败");
		return false;
	}
	
	private byte[] rfidReadID() {
		byte[] uii = null;
		SimpleRFIDEntity obj = null;
		try {
			if (rfidWithISO14443A != null) {
				obj = rfidWithISO14443A.request();
			}
		} catch (Exception e) {
			 obj = null;
		}
		if (obj == null) {
			Debug.logI(TAG, "RFID 读取数据为null！");
		}else{
			uii = obj.getIdBytes();
		}
		return uii;
	}
}
