/*
 * Holds one server record describing an available APK: its download URL, version, download
 * password and name. The string constants are the keys under which these values are named.
 * DownloadUtils.isCheckServerData reads the version and password from this record. Fields stay
 * null until set, and a null version or password makes that check fail.
 */
package com.rscja.scanner.Download;

@Deprecated
public class ServerAPKInfoEntity {

    public static final String APKURL = "apk_url";        //APK的下载地址
    public static final String APKVERSION = "apk_version";
    public static final String APKPWD = "apk_password";           //下载密码
    public static final String APKName = "apk_name";

    private String ApName;
    private String ApkDownloadURL;
    private String ApkVersion;
    private String Apkpwd;

    public String getApkDownloadURL() {
        return ApkDownloadURL;
    }

    public void setApkDownloadURL(String apkDownloadURL) {
        this.ApkDownloadURL = apkDownloadURL;
    }

    public String getApkVersion() {
        return ApkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.ApkVersion = apkVersion;
    }

    public String getApkpwd() {
        return Apkpwd;
    }

    public void setApkpwd(String apkpwd) {
        this.Apkpwd = apkpwd;
    }

    public String getAPKName() {
        return ApName;
    }

    public void setApName(String apName) {
        this.ApName = apName;
    }

}
