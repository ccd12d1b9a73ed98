/*
 * Stores scan settings and post-processes results, both gated by the static isEnable flag. set
 * stores true for ReleaseScanKeySotpScan and UHFContinuous, and 100 for
 * UHFContinuousScanIntervalTime. getCustomData plays the notify sound, then for UHF data strips
 * newlines and tabs and turns END into one newline, so "AB\tC\n" becomes "ABC".
 */
package com.rscja.scanner.customize;

import android.content.Context;

import com.rscja.scanner.bean.Module;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.ScannerInerface;
import com.rscja.scanner.utils.SoundManager;

public class ScannerInterface_fst {

    public static final String END = "FST_UHF_END";

    public static boolean isEnable = false;

    String TAG = "Interface_fst";

    private ScannerInerface scannerInerface = null;

    public void set(Context context){
        if (isEnable){
            Debug.logI(TAG,"示例客户乙定制!");
            ManageSharedData.getInstance().setSettingParameter_Boolean(context,"ReleaseScanKeySotpScan",true);
            ManageSharedData.getInstance().setSettingParameter_Boolean(context,"UHFContinuous",true);
            ManageSharedData.getInstance().setSettingParameter_Int(context,"UHFContinuousScanIntervalTime",100);
        }
    }

    public static String getCustomData(Module module, String strData, Context context) {
        // The END test runs before stripping, so "FST_UHF_END\n" still plays the sound but is then
        // replaced by "\n". With isEnable false, the sound plays for every result.
        if (!isEnable || !strData.equals(END)){
            SoundManager.getInstance(context).playNotify(context);//播放声音
        }

        if (isEnable && Module.UHF == module){
            strData = strData.replace("\n","") ;
            strData = strData.replace("\t","") ;
            if (strData.equals(END)){
                strData="\n";
            }
        }
        return strData;

    }
}
