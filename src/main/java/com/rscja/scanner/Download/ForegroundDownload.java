/*
 * Starts a foreground APK download once setPath has supplied the save path, download URL and
 * temporary file paths. startDownLoad then hands the work to a single DownloadAPKThread that
 * writes to the first temporary path. When the path array does not hold exactly one entry, it
 * reports failure through the callback instead.
 */
package com.rscja.scanner.Download;

import android.app.ProgressDialog;
import android.content.Context;

public class ForegroundDownload extends DownloadBase implements IDownload {

    IDownloadCallBack iDownloadCallBack;
    String apkSavePath;           //APK保存文件位置
    String apkDownloadURL;
    String[] tempPath;            //临时存储的下载文件路径,多数情况下只用把文件下载到第一个
    String msg;
    long size;

    ProgressDialog mypDialog;

    @Override
    public void startDownLoad(Context context, long fileSize, IDownloadCallBack iDownloadCallBack) {
        this.iDownloadCallBack = iDownloadCallBack;
        this.size = fileSize;
        // Only a one-element tempPath leads to a download. If setPath was never called, or the
        // array is empty or longer, the result is completeAPK(false, ...) with a null path.
        if (null != tempPath && 1 == tempPath.length) {    //只用单线程下载即可
            DownTaskSingleThread();
        } else {
            int tempPathSize = tempPath != null ? tempPath.length : 0;
            if (iDownloadCallBack != null) {
                iDownloadCallBack.completeAPK(false, "开始下载失败!", null);
            }
        }
    }

    public void setPath(String appPath, String apkURL, String[] tmp) {
        this.apkSavePath = appPath;
        this.apkDownloadURL = apkURL;
        this.tempPath = tmp;
    }

    private void DownTaskSingleThread() {
        //数组：下载到第几份文件
        DownloadAPKThread mutilDown = new DownloadAPKThread(apkDownloadURL, -1L, iDownloadCallBack, apkSavePath, tempPath[0]);
        mutilDown.start();
    }

}
