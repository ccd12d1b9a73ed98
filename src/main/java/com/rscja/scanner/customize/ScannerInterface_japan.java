/*
 * Pairs barcode reads from the 1D, 2D and 2DH modules when isEnable and the stored Scanner_Sort
 * setting are both true. The pending read and its time sit in static fields, so all callers share
 * one pairing state.
 */
package com.rscja.scanner.customize;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.presenter.ManageSharedData;

public class ScannerInterface_japan {
    public static boolean isEnable;

    public static String barcode = "";

    public static long lastTime = System.currentTimeMillis();


    public static String sort(String strData) {
        if (isEnable){
            if (!isSort()){
                return strData;
            }

            // pair two barcodes read within 30 ms, putting the one starting with "97" first
            String result = "";
            if (strData!= null && strData.length()>0){
                // A read within 30 ms of the last one is paired with the stored read, with a new
                // read starting with "97" put first: stored "123" then "9780" gives "9780\n123". A
                // lone read is stored and "" is returned. barcode is never cleared, so a third
                // quick read pairs with it again.
                if (!barcode.equals("") && System.currentTimeMillis() - lastTime <30){
                    if (strData.startsWith("97")){
                        result = strData + "\n" + barcode;
                    }else {
                        result = barcode + "\n" + strData;
                    }
                }else{
                    barcode = strData;
                }
                lastTime = System.currentTimeMillis();
            }
            return result;

        }
        return strData;
    }

    private static boolean isSort() {
        return ManageSharedData.getInstance().getSettingParameter_Boolean(AppContext.getContext(), "Scanner_Sort");
    }


    public static String getCustomData(Module module, String strData) {
        if (isEnable && (Module.BARCODE_1D == module || Module.BARCODE_2D == module || Module.BARCODE_2DH == module)) {
            strData = sort(strData);
        }
        return strData;
    }
}
