/*
 * Both actions need the static isEnable flag. The static block reads it once, at class load, to
 * add a version-name suffix, while init reads it on each call before storing 0 for
 * key_black_white_list_status.
 */
package com.rscja.scanner.customize;

import android.content.Context;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.presenter.ManageSharedData;

public class ScannerInterface_huawei {

    public static boolean isEnable = false;

    static{
        if (isEnable){
            AppContext.setVerNameSuffix("_HUAWEI");
        }
    }

    public static void init(Context context) {
        if (isEnable){
            ManageSharedData.getInstance().setSettingParameter_Int(context,"key_black_white_list_status",0);
        }
    }
}
