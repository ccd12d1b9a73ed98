/*
 * Parses the server's key=value update description into a ServerAPKInfoEntity, hands a downloaded
 * package to the system installer, and reads this app's own versionName. One lazily created
 * instance is shared through getInstance, and it keeps no per-call state besides the log tag, so
 * nothing carries over between calls.
 */
package com.rscja.scanner.Download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.rscja.scanner.utils.Debug;

import java.io.File;

@Deprecated
public class APIInfoManage {
    String TAG = "APIInfoManage";
    private static APIInfoManage apiInfoManage;

    private APIInfoManage() {
    }

    public static APIInfoManage getInstance() {
        if (apiInfoManage == null)
            apiInfoManage = new APIInfoManage();
        return apiInfoManage;
    }

    /**
     * 安装apk
     */
    public void installApk(Context context, String savePath) {
        File file = new File(savePath);
        // A missing file ends the call silently; the caller gets no error and no installer is
        // shown.
        if (!file.exists()) {
            return;
        }
        // A package saved with a .rar suffix is renamed to .apk before install. replace changes
        // every ".rar" in the path, not only the suffix. If renameTo fails, the original .rar file
        // is still handed to the installer.
        if(savePath.endsWith(".rar")){
            Debug.logI(TAG, "-------installApk 重命名 ------- ");
            savePath = savePath.replace(".rar", ".apk");
            File apkFile = new File(savePath);
            if (file.renameTo(apkFile))
                file = apkFile;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 解析从服务端获取的信息，每行格式为 key=value：
     * apk_url=...
     * apk_version=...
     * apk_password=...
     */
    @SuppressLint("DefaultLocale")
    public ServerAPKInfoEntity getAPKInfo(String content) {
        Debug.logI(TAG, "-------getAPKInfo -------");
        try {
            if (content == null || content.length() <= 0)
                return null;

            // Carriage returns are removed first, so that CRLF text splits on "\n" into clean
            // lines.
            content = content.replace("\r", "");
            String[] splitStr = content.split("\n");
            if (splitStr == null || splitStr.length <= 0)
                return null;

            ServerAPKInfoEntity apkEntity = new ServerAPKInfoEntity();

            for (int i = 0; i < splitStr.length; i++) {
                if (splitStr[i] == null || splitStr[i] == "")
                    continue;
                String[] strings = splitStr[i].split("=");
                if (strings[0].equals("apk_url")) {
                    apkEntity.setApkDownloadURL(strings[1]);
                    String name = (strings[1].toString().substring(strings[1].toString().lastIndexOf("/") + 1));
                    name = name.replace(".rar", ".apk");
                    apkEntity.setApName(name);
                    Debug.logI(TAG, "-------getAPKInfo -------name=" + name);
                } else if (strings[0].equals("apk_version")) {
                    apkEntity.setApkVersion(strings[1]);
                } else if (strings[0].equals("apk_password")) {
                    apkEntity.setApkpwd(strings[1]);
                }
            }
            // Unknown keys are ignored, and keys that are absent leave their entity fields unset.
            return apkEntity;
        } catch (Exception e) {
        }
        // Any exception during parsing ends in null, the same result as empty input.
        return null;
    }

    @SuppressLint("DefaultLocale")
    public String getVersion(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        // If the package lookup fails, an empty PackageInfo is used. Its versionName field
        // defaults to null, so null can be returned.
        if (info == null)
            info = new PackageInfo();
        String version = "";
        if (info != null)
            version = info.versionName;
        Debug.logI(TAG, String.format(" getVersion()  version=%s", version));
        return version;
    }


}
