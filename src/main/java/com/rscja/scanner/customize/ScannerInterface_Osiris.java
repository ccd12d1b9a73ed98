/*
 * Exposes a final false isEnable flag and getCustomData, which returns the given array unchanged
 * for any Module.
 */
package com.rscja.scanner.customize;

import com.rscja.scanner.bean.Module;

public class ScannerInterface_Osiris {
    public static final boolean isEnable = false;

    public static byte[] getCustomData(Module type, byte[] data){
        return data;
    }
}
