/*
 * Handles screen-off, screen-on and user-unlock broadcasts. Each one first records the lock state
 * in AppContext. Then, if the master switch in ManageSharedData is on, each enabled scanning
 * module's thread manager gets a start call with a state code. Screen-off passes 2 to every
 * enabled module. Screen-on passes 1, except the soft 2D decoder, which gets 6 and is skipped if
 * the camera closed less than two seconds earlier.
 */
package com.rscja.scanner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.Thread.BarcodeThreadManager;
import com.rscja.scanner.Thread.RFIDThreadManager;
import com.rscja.scanner.Thread.UHFThreadManager;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

public class ScreenReceiver extends BroadcastReceiver {
    private Context mContext;
    private String TAG = "ScreenReceiver";
    /**
     * Holds the wall-clock time of the latest screen-off that passed the master switch check, and
     * is -1 until then.
     */
    private long mScreenOffTime = -1;


    @Override
    public void onReceive(Context context, Intent intent) {
        Debug.logI(TAG, "接收屏幕广播 action="+intent.getAction());
        // Stored in a field so the module lookups below use the context of the current broadcast.
        mContext = context;
        // The lock flag is updated before the master switch check, so it follows the screen even
        // when every module is off. It is set on screen-off and cleared only on user-present, so
        // it stays true between screen-on and unlock.
        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Debug.logI(TAG, "屏幕灭");
            AppContext.setLockeScreen(true);
        }else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            Debug.logI(TAG, "屏幕亮");
        }else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            Debug.logI(TAG, "屏幕解锁了且可以使用");
            AppContext.setLockeScreen(false);
        }

        // With the master switch off, no thread manager is called for any action.
        // ACTION_USER_PRESENT also passes this check but matches neither branch below, so
        // unlocking changes only the lock flag.
        if(!ManageSharedData.getInstance().getFunction(mContext))
        {
            Debug.logI(TAG, "总开关是关闭状态!");
            return;
        }
        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Debug.logI(TAG, "屏幕关");
            mScreenOffTime = System.currentTimeMillis();

            // Each module key is checked on its own, so any subset of enabled modules receives
            // code 2, in this fixed order.
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode2D")) {
                BarcodeThreadManager.getInstance().Start2DsoftThread(mContext, 2);//屏幕关休眠
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode2DH")) {
                BarcodeThreadManager.getInstance().Start2DThread(mContext, 2);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode1D")) {
                BarcodeThreadManager.getInstance().Start1DThread(mContext, 2);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_UHF")) {
                UHFThreadManager.getInstance().StartThread_UHF(mContext, 2);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_14443A")) {
                RFIDThreadManager.getInstance().StartThread_RFID14443A(mContext, 2);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_15693")) {
                RFIDThreadManager.getInstance().StartThread_RFID15693(mContext, 2);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_14443B")) {
                RFIDThreadManager.getInstance().StartThread_RFID14443B(mContext, 2);
            }
        }else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            Debug.logI(TAG, "屏幕开");
            if (ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode2D")) {
                //屏幕解锁,试图再次开启软2D
                if(System.currentTimeMillis() - AppContext.lastCloseCamareTime < 2000) {
                    Debug.logI(TAG, "屏幕已经解锁,距离摄像头打开时间太短,2D软解码不上电!");
                }else {
                    Debug.logI(TAG, "屏幕已经解锁,打开软解码");
                    BarcodeThreadManager.getInstance().Start2DsoftThread(mContext, 6);//屏幕开工作
                }
            }
            if (ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode2DH")) {
                BarcodeThreadManager.getInstance().Start2DThread(mContext, 1);//屏幕开工作
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "Barcode1D")) {
                BarcodeThreadManager.getInstance().Start1DThread(mContext, 1);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_UHF")) {
                UHFThreadManager.getInstance().StartThread_UHF(mContext, 1);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_14443A")) {
                RFIDThreadManager.getInstance().StartThread_RFID14443A(mContext, 1);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_15693")) {
                RFIDThreadManager.getInstance().StartThread_RFID15693(mContext, 1);
            }
            if(ManageSharedData.getInstance().getModuelOnOff(mContext, "RFID_14443B")) {
                RFIDThreadManager.getInstance().StartThread_RFID14443B(mContext, 1);
            }

        }
    }

}
