/*
 * Filters start requests for three high-frequency reader types before handing them to their thread
 * singletons. Each method first checks its own enabled setting. For init (1) and read (3) it then
 * refuses while the screen is locked, while that reader's scan is running, or within its minInterv
 * of the last completion; power-down (2) skips these checks. Each method reads only its own thread
 * class's static state.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

public class RFIDThreadManager {
	private String TAG = "RFIDThreadManager";
	public static RFIDThreadManager threadManager = null;

	public static RFIDThreadManager getInstance(){
		if(threadManager == null){
			threadManager = new RFIDThreadManager();
		}
		return threadManager;
	}
	
	public void StartThread_RFID14443A(Context context, int action)
	{
		Debug.logI(TAG, "StartThread_RFID14443A（）");
		if (ManageSharedData.getInstance().getModuelOnOff(context, "RFID_14443A")) {
			// An enabled module is required for every action, including power-down.
			if (action == 1 || action == 3) {
				if (AppContext.lockScreen(context)) {
					Debug.logI(TAG, "锁屏中，RFID直接返回");
					return;
				}
				if (RFID_14443AThread.isRuning) {
					Debug.logI(TAG, "正在读取RFID直接返回");
					return;
				}
				// Example: minInterv 100 and a completion 40 ms ago gives 40 < 100, so the request
				// is dropped.
				if ((System.currentTimeMillis() - RFID_14443AThread.completeScanTime) < RFID_14443AThread.minInterv) {
					Debug.logI(TAG, "距离上一次读卡间隔小于100毫秒直接返回");
						return;
				}
			}
			// Action values outside 1 to 3 fall through and start nothing.
			switch (action) {
			case 1:
				RFID_14443AThread.getInstance().StartRFID(context, 1);
				break;
			case 2:
				RFID_14443AThread.getInstance().StartRFID(context, 2);
				break;
			case 3:
				RFID_14443AThread.getInstance().StartRFID(context, 3);
				break;
			default:
				break;
			}
		} else {
			Debug.logI(TAG, "RFID14443A 没有打开直接返回");
		}
		
	}
	
	public void StartThread_RFID15693(Context context, int action)
	{
		Debug.logI(TAG, "StartThread_RFID15693（）");
		if (ManageSharedData.getInstance().getModuelOnOff(context, "RFID_15693")) {
			if (action == 1 || action == 3) {
				if (AppContext.lockScreen(context)) {
					Debug.logI(TAG, "锁屏中，RFID15693直接返回");
					return;
				}
				if (RFID_15693Thread.isRuning) {
					Debug.logI(TAG, "正在读取RFID直接返回");
					return;
				}
				// Same window test against the 15693 thread's own completion time.
				if ((System.currentTimeMillis() - RFID_15693Thread.completeScanTime) < RFID_15693Thread.minInterv) {
					Debug.logI(TAG, "距离上一次读卡间隔小于100毫秒直接返回");
						return;
				}
			}
			switch (action) {
			case 1:
				RFID_15693Thread.getInstance().StartRFID_15693(context, 1);
				break;
			case 2:
				RFID_15693Thread.getInstance().StartRFID_15693(context, 2);
				break;
			case 3:
				RFID_15693Thread.getInstance().StartRFID_15693(context, 3);
				break;
			default:
				break;
			}
		} else {
			Debug.logI(TAG, "RFID15693 没有打开直接返回");
		}
	}
	
	public void StartThread_RFID14443B(Context context, int action)
	{
		Debug.logI(TAG, "StartThread_RFID14443B（）");
		// Unlike the other two methods, a disabled 14443B module returns without logging.
		if (ManageSharedData.getInstance().getModuelOnOff(context, "RFID_14443B")) {
			if (action == 1 || action == 3) {
				if (AppContext.lockScreen(context)) {
					Debug.logI(TAG, "锁屏中，RFID14443B直接返回");
					return;
				}
				if (RFID_14443BThread.isRuning) {
					Debug.logI(TAG, "正在读取RFID14443B直接返回");
					return;
				}
				if ((System.currentTimeMillis() - RFID_14443BThread.completeScanTime) < RFID_14443BThread.minInterv) {
					Debug.logI(TAG, "距离上一次读卡间隔小于100毫秒直接返回");
						return;
				}
			}
			switch (action) {
			case 1:
				RFID_14443BThread.getInstance().StartRFID14443B(context, 1);
				break;
			case 2:
				RFID_14443BThread.getInstance().StartRFID14443B(context, 2);
				break;
			case 3:
				RFID_14443BThread.getInstance().StartRFID14443B(context, 3);
				break;
			default:
				break;
			}
		}
	}
}
