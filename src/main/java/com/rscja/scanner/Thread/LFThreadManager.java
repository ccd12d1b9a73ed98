/*
 * Picks one low-frequency tag type from the enabled-module settings and filters requests before
 * passing them to LFThread. EM4450 wins when enabled; otherwise the first enabled type in the
 * fixed order below is used, and with none enabled every action, power-down included, returns
 * without effect.
 */
package com.rscja.scanner.Thread;

import android.content.Context;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

public class LFThreadManager {
	private String TAG = "LFThreadManager";
	public static LFThreadManager threadManager = null;

	public static LFThreadManager getInstance(){
		if(threadManager == null){
			threadManager = new LFThreadManager();
		}
		return threadManager;
	}
	
	public void StartThread_LF(Context context, int action)
	{
		Debug.logI(TAG, "StartThread_LF（）");
		String type = "RFID_LF_Em4450";
		if(!ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Em4450")){
			if(ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Hid")){
				type = "RFID_LF_Hid";
			} else if(ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_HiTag")){
				type = "RFID_LF_HiTag";
			} else if(ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Id")){
				type = "RFID_LF_Id";
			} else if(ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_TinyAniTags")){
				type = "RFID_LF_TinyAniTags";
			} else if(ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Hdx")){
				type = "RFID_LF_Hdx";
			} else if(ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_Animal")){
				type = "RFID_LF_Animal";
			} else if(ManageSharedData.getInstance().getModuelOnOff(context, "RFID_LF_EM4305")){
				type = "RFID_LF_EM4305";
			} else {
				Debug.logI(TAG, "LF没有开启直接返回");
				return;
			}
		}
		// Only init and read are throttled; power-down (action 2) passes even while a read runs.
		if (action == 1
				|| action == 3) {
			if (AppContext.lockScreen(context)) {
				Debug.logI(TAG, "锁屏中，lf直接返回");
				return;
			}
			if (LFThread.isRuning) {
				Debug.logI(TAG, "正在读取lf直接返回");
				return;
			}
			// Example: last completion at 5000 ms and now 5060 ms gives 60, under the 100 ms
			// minimum, so the request is dropped.
			if ((System.currentTimeMillis() - LFThread.completeScanTime) < LFThread.minInterv) {
				Debug.logI(TAG, "距离上一次读卡间隔小于100毫秒直接返回");
				return;
			}
		}
		// Any action other than 1 to 3 does nothing.
		switch (action) {
		case 1:
			LFThread.getInstance().StartLF(context, 1, type);
			break;
		case 2:
			LFThread.getInstance().StartLF(context, 2, type);
			break;
		case 3:
			LFThread.getInstance().StartLF(context, 3, type);
			break;
		default:
			break;
		}
	}
}
