// Stand-in for the closed CoAsia decode engine (native libIGLBarDecoder): it keeps the code-type
// switches it is given and holds no licence (init activates nothing).
package com.quatevia.barcode;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class DecodeEngine {
    private static final Map<String, Integer> codeTypes = new LinkedHashMap<>();

    private DecodeEngine() {
    }

    public static void init(Context context, String license) {
    }

    public static synchronized boolean setCodeTypeOnAndOff(String codeType, int onOff) {
        if (codeType == null || (onOff != 0 && onOff != 1)) {
            return false;
        }
        codeTypes.put(codeType, onOff);
        return true;
    }

    /** The code types switched so far, each with its value. */
    public static synchronized SymbologySettingItem[] GetCodeTypeList() {
        SymbologySettingItem[] items = new SymbologySettingItem[codeTypes.size()];
        int i = 0;
        for (Map.Entry<String, Integer> e : codeTypes.entrySet()) {
            items[i++] = new SymbologySettingItem(e.getKey(), e.getValue());
        }
        return items;
    }

    /** Version strings of a library that is not here: empty. */
    public static String getAEVersion() {
        return "";
    }

    public static String getDecodeLibVersion() {
        return "";
    }
}
