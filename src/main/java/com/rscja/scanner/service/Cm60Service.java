/*
 * Service that makes sure a CM60 firmware binary exists under /sdcard/bin, copying it from the app
 * assets on each start if it is absent. It also holds a Handler that drives an upgrade progress
 * dialog. On the completion message the handler dismisses the dialog, shows a success toast and
 * writes CM60Update=1 to Settings.Global, the key onStartCommand reads with default 0. onBind
 * returns null, so clients cannot bind to it.
 */
package com.rscja.scanner.service;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.utils.FileUtils;

import java.io.File;

public class Cm60Service extends Service {
    private String TAG = "CW_Cm60Service";
    private String path0 = "/sdcard/bin";
    private String file0 = "ENC_Krnl_CM60_V2.00.008.bin";
    private int REQ_CODE_SELECT_FW = 6179;

    private final int MSG_GET_UPDATE_PROGRESS_VALUE = 0x01;

    private ProgressDialog progressDialogForUpdate = null;

    Handler handler = null;

    public Cm60Service() {

        // Handler(Callback) attaches to the looper of the thread that runs the constructor.
        // handleMessage returns true for the two codes it handles and false otherwise, so other
        // messages fall to default handling.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_GET_UPDATE_PROGRESS_VALUE: {
                        if (progressDialogForUpdate != null
                                && progressDialogForUpdate.isShowing()) {

                            progressDialogForUpdate.setMessage(getResources()
                                    .getString(R.string.update_upgrading));
                            // Example: arg1 40 and arg2 200 show the bar at 40 of 200.
                            int progress = msg.arg1;
                            int total = msg.arg2;
                            progressDialogForUpdate.setProgress(progress);
                            progressDialogForUpdate.setMax(total);
                        }
                    }
                    return true;
                    // CM60 update finished
                    case 5652: {
                        if (progressDialogForUpdate != null) {
                            progressDialogForUpdate.dismiss();
                            progressDialogForUpdate = null;
                        }
                        Toast.makeText(AppContext.getContext(), R.string.update_success, Toast.LENGTH_LONG).show();

                        android.provider.Settings.Global.putInt(AppContext.getContext().getContentResolver(), "CM60Update", 1);//CM60更新成功
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, ".....Cm60Service==> onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, ".....Cm60Service==> onDestroy");
    }

    int CM60Update = 0;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AssetManager am = AppContext.getContext().getAssets();
        File file = new File(path0);
        try {
            // mkdirs also creates any missing parent directories. Its result is only logged, so a
            // failure shows up later as an exception from the copy.
            if (!file.exists()) {
                boolean ret = file.mkdirs();
                Log.e(TAG, "创建目录=" + path0 + "--> " + ret);
            }
            CM60Update = Settings.Global.getInt(AppContext.getContext().getContentResolver(), "CM60Update", 0);

            // The asset is copied only when the target file is missing, so an existing file with
            // that name is never overwritten, even if its contents differ.
            if (!new File(path0 + "/" + file0).exists()) {
                Log.e(TAG, "准备copy文件=" + path0 + "/" + file0);
                FileUtils.copyFile(am.open(file0), path0 + "/" + file0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Cm60Service Exception =" + e);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
