/*
 * Receives a download's outcome. The two complete methods carry a success flag, a status message
 * and the file path, and progress reports the current position.
 */
package com.rscja.scanner.Download;

public interface IDownloadCallBack {
    /**
     * @param result  是否成功
     * @param status  信息
     * @param apkPath 文件的下载路径
     */
    void completeAPK(boolean result, String status, String apkPath);

    void completeString(boolean result, String status, String apkPath);

    void progress(int curPosition);
}
