/*
 * Drives one update run behind a modal spinner dialog. It checks the local password, fetches the
 * server info text, validates it, starts the package download through the supplied IDownload, and
 * finally opens the installer. doInBackground blocks on objLock while network threads call back
 * into completeString, progress and completeAPK. Every path that ends the run goes through setMsg
 * with isComplete true, which notifies the lock and lets the task finish. Dialog text travels
 * through publishProgress: -1 means "show msg", and any other value is a percentage.
 */
package com.rscja.scanner.Download;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.rscja.scanner.R;
import com.rscja.scanner.utils.Debug;

public class DownloadAsyncTask extends AsyncTask<String, Integer, Boolean> implements IDownloadCallBack {
    private String TAG = "DownloadAsyncTask";
    private Context context;
    private ProgressDialog mypDialog;
    /**
     * No code in this class sets this to true, so completeString always takes the single-thread
     * branch.
     */
    private boolean isMultithread = false;// 是否使用多线程
    private IDownload download = null;
    /**
     * This monitor is shared by the wait in doInBackground and the notifyAll in complete().
     */
    private Object objLock = new Object();
    private String password;
    /**
     * setMsg writes this on a callback thread, and onProgressUpdate later reads it on the UI
     * thread.
     */
    private String msg = "";

    //password 用于校验本地及服务器端数据
    public DownloadAsyncTask(Context context, String password, IDownload download) {
        Debug.logI(TAG, "DownloadAsyncTask(Context context,String password)");
        this.password = password;
        this.context = context;
        this.download = download;
    }

    /**
     * 获取服务器端APK信息
     */
    private void getServerAPKInfo() {
        Debug.logI(TAG, "getServerAPKInfo() 获取服务器端apk信息");
        DownloadAPIInfo apiInfo = new DownloadAPIInfo();
        // new DownloadAPIInfo() first runs the DownloadBase constructor, which may replace
        // SERVCE_APK_INFO_URL from downPath.txt. This line therefore reads the URL only after any
        // such override.
        apiInfo.setPath(null, DownloadBase.SERVCE_APK_INFO_URL, null);
        apiInfo.startDownLoad(context, -1, this);
    }


    /**
     * 文件单线程下载
     */
    @SuppressLint("DefaultLocale")
    private void singleThreadDownload(ServerAPKInfoEntity apkEntity) {
        if (download != null) {
            // The save path is the download folder plus the name parsed from apk_url, with .rar
            // turned into .apk. TempPositionFile_1 is the only position file used.
            download.setPath(DownloadBase.DOWN_SAVE_FOLDER + apkEntity.getAPKName(), apkEntity.getApkDownloadURL(), new String[]{DownloadBase.TempPositionFile_1});
            download.startDownLoad(context, -1, this);
        } else {
            setMsg("单线程下载没有启动,下载失败!", true);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean isLoadOk = false;
        // On a password mismatch, the pauses keep the failure text on screen before onPostExecute
        // closes the dialog. setMsg notifies the lock here, but nothing is waiting on it yet.
        if (!DownloadUtils.getInstance().isCheckLocalPassword(this.password)) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            setMsg(context.getString(R.string.download_pwd_faile), true);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return false;
        }
        Debug.logI(TAG, "doInBackground==>开始下载...");
        isLoadOk = true;
        // This call returns at once; the server text arrives later on another thread through
        // completeString.
        getServerAPKInfo();
        synchronized (objLock) {
            // 等待complete()函数发送消息，才会结束
            try {
                // The wait is capped at 100000 ms. After a timeout the task ends and the dialog
                // closes even if a download thread is still running. The result is true whenever
                // the password check passed, whatever the download outcome.
                objLock.wait(100000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return isLoadOk;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // AsyncTask runs onPreExecute before doInBackground, so the dialog exists by this point.
        mypDialog.cancel();
        Debug.logI(TAG, "doInBackground==>下载完成");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mypDialog = new ProgressDialog(context);
        mypDialog.setCancelable(false);
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        mypDialog.setMessage(context.getString(R.string.download_getdata));
        mypDialog.setCanceledOnTouchOutside(false);
        mypDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int value = values[0];
        // -1 is the sentinel set by setMsg. Any other value is a percentage, such as 25 giving the
        // downloading text followed by "25%".
        if (value == -1) {
            mypDialog.setMessage(msg);
        } else {
            mypDialog.setMessage(context.getString(R.string.download_downloading) + value + "%");
        }
    }

    /**
     * 设置对话框消息
     *
     * @param msg
     * @param isComplete 是否完成
     */
    private void setMsg(String msg, boolean isComplete) {
        this.msg = msg;
        publishProgress(-1);
        if (isComplete) {
            try {
                // The 2-second pause keeps the final message visible before the wait is released
                // and the dialog can close.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            complete();
        }
    }

    /**
     * 设置主进度条值
     */
    private void setPorgress(int pro) {
        publishProgress(pro);
    }

    private void complete() {
        synchronized (objLock) {
            objLock.notifyAll();
        }
    }

    @Override
    public void progress(int pro) {
        setPorgress(pro);
    }


    @Override
    public void completeString(boolean isSuccess, String msg, String data) {
        Debug.logI(TAG, "-------completeString-------isSuccess=" + isSuccess);
        try {
            if (isSuccess) {
                ServerAPKInfoEntity entity = APIInfoManage.getInstance().getAPKInfo(data);
                if (entity != null) {
                    Debug.logI(TAG, "-------completeString  获取apk信息成功-------");
                    StringBuffer callbackMsg = new StringBuffer();
                    // On failure, isCheckServerData is expected to fill callbackMsg with the
                    // reason, which then becomes the dialog text.
                    if (DownloadUtils.getInstance().isCheckServerData(entity, this.password, callbackMsg)) {
                        Debug.logI(TAG, "-------completeString  验证密码成功-------");
                        // isComplete is false here, so doInBackground keeps waiting while download
                        // progress updates follow.
                        setMsg(context.getString(R.string.download_start), false);
                        // If download were null at this point, nothing would call complete(), and
                        // doInBackground would wait until its timeout.
                        if (download != null) {
                            if (!isMultithread) {
                                singleThreadDownload(entity);
                            } else {
                                // 多线程方式
                                setMsg(context.getString(R.string.download_not_multithread), true);
                            }
                        }
                    } else {
                        setMsg(callbackMsg.toString(), true);
                    }
                } else {
                    Debug.logI(TAG, "-------completeString  获取apk信息失败-------");
                    setMsg(context.getString(R.string.donwload_stop), true);
                }
            } else {
                setMsg(context.getString(R.string.download_fail) + msg, true);
            }
        } catch (Exception ex) {
            Debug.logI(TAG, "-------completeString ex=" + ex.getMessage());
            setMsg(context.getString(R.string.download_excetion) + ex.getMessage(), true);
        }
    }

    @Override
    public void completeAPK(boolean isSuccess, String msg, String data) {
        //下载apk
        if (isSuccess) {
            // setMsg sleeps 2 s and releases the wait before installApk runs, so the dialog may
            // close at the same time the installer opens. On success, data is the saved file path.
            setMsg(context.getString(R.string.download_success), true);
            APIInfoManage.getInstance().installApk(context, data);
        } else {
            setMsg(context.getString(R.string.download_fail) + msg, true);
        }
    }
}
