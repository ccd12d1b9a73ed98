/*
 * Applies a customization only while the static isEnable flag is true. When it is set, this class
 * adds a suffix to the app version name, turns on the ScanOnRelease setting, and opens scanned
 * text that begins with "http" in a view activity, reporting true when it does so.
 */
package com.rscja.scanner.customize;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;

public class ScannerInerface_DHL {
    public static boolean isEnable = false;

    //密码
    public static final String PWD = "123456";

    static {
        // Runs once, when the class is loaded, so isEnable must already be true by then; setting
        // the flag later does not add the suffix.
        if (isEnable) {
            AppContext.setVerNameSuffix("_DHL");
        }
    }

    public static void init(Context context) {
        if (isEnable) {
            ManageSharedData.getInstance().setSettingParameter_Boolean(context, "ScanOnRelease", true, true);
        }
    }

    public static boolean openBrowser(String data) {

        if (isEnable) {
            //以http开头的数据交给浏览器打开
            if (data.startsWith("http")) {

                Uri uri = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The new-task flag is needed because Android refuses to start an activity from a
                // non-Activity context without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                AppContext.getContext().startActivity(intent);

                return true;
            }
        }
        return false;
    }

}
