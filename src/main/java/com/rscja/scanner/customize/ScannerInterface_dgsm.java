/*
 * Cuts barcode data from the 1D, 2D and 2DH modules at the first '@', so "ABC@12@3" becomes "ABC"
 * and "@X" becomes an empty string. Data from other modules, and data without '@', passes through
 * unchanged.
 */
package com.rscja.scanner.customize;

import com.rscja.scanner.bean.Module;
import com.rscja.scanner.utils.Debug;

public class ScannerInterface_dgsm {
    public static boolean isEnable;
    public static String TAG = "Interface_fst";

    /**
     * isEnable is not read here, and null data from a barcode module throws at contains.
     */
    public static String getCustomData(Module module, String strData) {
        if (Module.BARCODE_1D == module || Module.BARCODE_2D == module || Module.BARCODE_2DH == module){

            if (Debug.DEBUG){
                Debug.logI(TAG,"示例客户甲定制:原始数据"+strData);
            }

            // keep only the part before the first '@'
            if (strData.contains("@")){
                int begin = strData.indexOf("@");
                String subString = strData.substring(0,begin);
                if (Debug.DEBUG){
                    Debug.logI(TAG,"示例客户甲定制:截取后的数据"+subString);
                }
                return subString;
            }
        }
        return strData;
    }
}
