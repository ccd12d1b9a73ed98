/*
 * Decides whether an APK update may go ahead. One check accepts a locally entered password by its
 * first character. The other compares the server-supplied version and password against the running
 * version and the user's input. isCheckServerData explains a refusal by appending a localized
 * message to the caller's StringBuffer, so the caller reads both the boolean and the buffer.
 */
package com.rscja.scanner.Download;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.utils.Debug;

/**
 * 下载工具类
 */
public class DownloadUtils {
    String TAG = "DownloadUtils";
    private static DownloadUtils downloadUtils;

    private DownloadUtils() {
    }

    /**
     * Creates the shared instance lazily on the first call; every later call returns that same
     * object.
     */
    public static DownloadUtils getInstance() {
        if (downloadUtils == null) {
            downloadUtils = new DownloadUtils();
        }
        return downloadUtils;
    }

    /**
     * @param inPwd 用户输入的密码
     * @return true:验证密码成功
     */
    public boolean isCheckLocalPassword(String inPwd) {
        //只有以8开头的密码才认为是工程密码
        if (!inPwd.startsWith("8")) {
            // Only the first character is examined: "8123" passes and "1234" fails.
            return false;
        }
        return true;
    }

    /**
     * @param inPwd      用户输入的密码
     * @param statusInfo 异常错误消息
     * @return true:服务器版本与当前版本不同且密码验证成功
     */
    public boolean isCheckServerData(ServerAPKInfoEntity apkInfoEntity, String inPwd, StringBuffer statusInfo) {
        if (apkInfoEntity == null) {
            Debug.logI(TAG, "-------isCheckServerData()  apkInfoEntity==null-------");
            return false;
        }
        //获取服务器版本
        String ApkVersion = apkInfoEntity.getApkVersion();
        String apkpwd = apkInfoEntity.getApkpwd();
        Debug.logI(TAG, "-------isCheckServerData  服务器版本：" + ApkVersion);
        // A missing version or password is reported as a failed download, not as "already up to
        // date".
        if (ApkVersion == null || apkpwd == null) {
            if (statusInfo != null) {
                statusInfo.append(AppContext.getContext().getString(R.string.download_apk_fail));
            }
            return false;
        }
        //如果当前键盘助手的版本信息和服务版本一致，即可退出
        if (ApkVersion.equals(APIInfoManage.getInstance().getVersion(AppContext.getContext()))) {
            Debug.logI(TAG, "-------completeString  当前键盘助手已经是最新版本-------");
            if (statusInfo != null) {
                statusInfo.append(AppContext.getContext().getString(R.string.download_apk_new));
            }
            return false;
        }
        // This is an exact, case-sensitive comparison, so a null inPwd never matches.
        if (!apkpwd.equals(inPwd)) {
            Debug.logI(TAG, "-------completeString  验证密码失败-------");
            if (statusInfo != null) {
                statusInfo.append(AppContext.getContext().getString(R.string.download_pwd_faile));
            }
            return false;
        }
        Debug.logI(TAG, "-------isCheckServerData  验证密码成功-------");
        return true;
    }
}
