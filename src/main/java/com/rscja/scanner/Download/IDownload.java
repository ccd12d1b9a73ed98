/*
 * Contract for a downloader: call setPath with the destination, URL and temporary paths first,
 * then startDownLoad, which reports through the given callback.
 */
package com.rscja.scanner.Download;

import android.content.Context;

public interface IDownload {

    /**
     * 开始下载APK
     */
    void startDownLoad(Context context, long size, IDownloadCallBack iDownloadCallBack);

    void setPath(String appPath, String apkURL, String[] tmp);

}
