/*
 * On each broadcast, checks the keyboard-helper parameter version, restores saved settings and
 * restarts KeyboardHelperService. It also starts Cm60Service when the CM60 firmware file is absent
 * and the hardware reports NEWLAND.
 */
package com.rscja.scanner.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.service.Cm60Service;
import com.rscja.scanner.service.KeyboardHelperService;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.KeyboardHelperParamXMLUtils;

import java.io.File;

public class BootBroadcastReceiver extends BaseBroadcastReceiver {
	private String TAG = "CW_ScannerReceiver";
	// CM60固件
	private String path0 = "/sdcard/bin";
	private String file0 = "ENC_Krnl_CM60_V2.00.008.bin";

	private Handler mHandler;

	public BootBroadcastReceiver() {
		super();
		mHandler = new Handler();
	}

	private String version = null;
	private String CM60_SDK_NEWSTVERSION = "2.00.008"; // 可用的最新版本

	@Override
	public void onReceive(Context context, Intent intent) {
		// This must run first because it sets mContext, which the intents below use.
		super.onReceive(context, intent);

		KeyboardHelperParamXMLUtils.verifyVersion();
		
		// 重启系统, 恢复上次断电的设置
		ManageSharedData.getInstance().setSettingParameterFromRecord(context);

		// 再次启动服务
		Debug.logI(TAG, "BootBroadcastReceiver onReceive()");
		Intent intentt = new Intent(mContext, KeyboardHelperService.class);
		// The service receives these two extras unchanged.
		intentt.putExtra("iOpt", 1);
		intentt.putExtra("keycode", 888);
		//Android8.0及以上版本，后台调起服务的办法
		if (Build.VERSION.SDK_INT >= 26){
			// From API 26, a service started from the background must use startForegroundService,
			// and older releases use startService.
			mContext.startForegroundService(intentt);
		}else {
			mContext.startService(intentt);
		}
		
		File file = new File(path0 + "/" + file0);
		// The file-existence check runs before the manufacturer string is read.
		if (file.exists() == false && Barcode2DSHardwareInfo.getCurrentHardwareManufactor().equals("NEWLAND")) {
			context.startService(new Intent(mContext, Cm60Service.class));
		}
	}
}
