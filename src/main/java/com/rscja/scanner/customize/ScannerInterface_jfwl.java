/*
 * Converts UHF data from hex text: four leading characters are dropped when the data is longer
 * than four, then an even-length hex remainder is decoded with the platform charset, so
 * "3000414243" gives "ABC". Anything else becomes "not hex data". Other modules pass through, and
 * isEnable is not read.
 */
package com.rscja.scanner.customize;

import com.rscja.scanner.bean.Module;
import com.rscja.utility.StringUtility;

public class ScannerInterface_jfwl {

    public static boolean isEnable;

    public static String getCustomData(Module module, String strData) {

        if (Module.UHF == module){
            // drop the first 4 characters, then decode the hex rest as text
            if (strData.length() > 4 ){
                strData=strData.substring(4,strData.length());
            }

            if (strData.length()%2 == 0 && StringUtility.isHexNumberRex(strData)){
                strData = new String(StringUtility.hexString2Bytes(strData));
            }else{
                strData="not hex data";
            }

        }
        return strData;
    }
}
