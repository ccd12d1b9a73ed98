/*
 * Keeps two persisted name sets, enabled and disabled barcode types, under the keys
 * CoasiaEnableList and CoasiaDisableList through ManageSharedData. It pushes them to the decoder
 * obtained from Barcode2DSoftCoAsiaFactory. prepareBarCodeList must run first: its first call
 * seeds both sets from DecodeEngine's default list and applies them, and later calls reapply the
 * stored sets on request. setEnableBarcode and setDisableBarcode move one name between the sets
 * and only persist it; the decoder sees the change on the next enableBarcode or disableBarcode.
 * Every method reads the sets afresh from storage.
 */
package com.rscja.scanner.presenter;

import android.content.Context;

import com.quatevia.barcode.DecodeEngine;
import com.quatevia.barcode.SymbologySettingItem;
import com.rscja.scanner.Impl.Barcode2DSoftCoAsiaFactory;
import com.rscja.scanner.Interface.IScanCoAsia;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.SharedPreferencesBase;

import java.util.HashSet;
import java.util.Set;

public class IA400SBarcodeSwitch extends SharedPreferencesBase {
    String TAG = "IA400SBarcodeSwitch";
    private static IA400SBarcodeSwitch manageSharedData = null;

    public static IA400SBarcodeSwitch getInstance() {
        if (manageSharedData == null) {
            manageSharedData = new IA400SBarcodeSwitch();
        }
        return manageSharedData;
    }

    /**
     * Adds the name to the disabled set, removes it from the enabled set, and saves each set back.
     * A set never stored (null) is left alone, so before prepareBarCodeList has seeded storage
     * this call saves nothing. Adding a name already present or removing an absent one changes
     * nothing.
     */
    public void setDisableBarcode(Context mContext, String codetype) {
        Debug.logD(TAG, "关闭条码: " + codetype);
        Set<String> disableList = ManageSharedData.getInstance().getSettingParameter_Set(mContext, "CoasiaDisableList");
        if (disableList != null && !disableList.contains(codetype)) {
            disableList.add(codetype);
        }

        if (disableList != null) {
            ManageSharedData.getInstance().setSettingParameter_Set(mContext, "CoasiaDisableList", disableList);
        }

        Set<String> enableList = ManageSharedData.getInstance().getSettingParameter_Set(mContext, "CoasiaEnableList");
        if (enableList != null && enableList.contains(codetype)) {
            enableList.remove(codetype);
        }

        if (enableList != null) {
            ManageSharedData.getInstance().setSettingParameter_Set(mContext, "CoasiaEnableList", enableList);
        }
    }

    /**
     * Mirror of setDisableBarcode: removes the name from the disabled set and adds it to the
     * enabled set, with the same null handling.
     */
    public void setEnableBarcode(Context mContext, String codetype) {
        Debug.logD(TAG, "打开条码: " + codetype);
        Set<String> disableList = ManageSharedData.getInstance().getSettingParameter_Set(mContext, "CoasiaDisableList");
        if (disableList != null && disableList.contains(codetype)) {
            disableList.remove(codetype);
        }

        if (disableList != null) {
            ManageSharedData.getInstance().setSettingParameter_Set(mContext, "CoasiaDisableList", disableList);
        }

        Set<String> enableList = ManageSharedData.getInstance().getSettingParameter_Set(mContext, "CoasiaEnableList");
        if (enableList != null && !enableList.contains(codetype)) {
            enableList.add(codetype);
        }

        if (enableList != null) {
            ManageSharedData.getInstance().setSettingParameter_Set(mContext, "CoasiaEnableList", enableList);
        }
    }

    /**
     * True only when the disabled set exists and holds the name; a name in neither set, and any
     * name before seeding, reports false.
     */
    public boolean getDisableBarcode(Context mContext, String codetype) {
        Set<String> disableList = ManageSharedData.getInstance().getSettingParameter_Set(mContext, "CoasiaDisableList");
        return disableList != null && disableList.contains(codetype);
    }

    /**
     * Sends setCodeTypeOnAndOff(name, 0) for each stored disabled name. A failed call or a null
     * decoder is logged and the loop moves to the next name, so one bad name does not stop the
     * rest.
     */
    public void disableBarcode(Context context) {
        Set<String> list = ManageSharedData.getInstance().getSettingParameter_Set(context, "CoasiaDisableList");
        if (list != null) {
            for (String barcode : list) {
                Debug.logD(TAG, "禁用条码：" + barcode);
                // The decoder is fetched anew for every name, so a null from the factory is logged
                // once per name.
                IScanCoAsia iScan = Barcode2DSoftCoAsiaFactory.getBarcode2DSoftCoAsiaInstance();
                if (iScan != null) {
                    if (!iScan.setCodeTypeOnAndOff(barcode, 0)) {
                        Debug.logE(TAG, "disableBarcode failed: " + barcode);
                    }
                } else {
                    Debug.logE(TAG, "disableBarcode: iScan=null");
                }
            }
        }
    }

    /**
     * Same loop as disableBarcode, but over the enabled set with state 1.
     */
    public void enableBarcode(Context context) {
        Set<String> list = ManageSharedData.getInstance().getSettingParameter_Set(context, "CoasiaEnableList");
        if (list != null) {
            for (String barcode : list) {
                Debug.logD(TAG, "启用条码：" + barcode);
                IScanCoAsia iScan = Barcode2DSoftCoAsiaFactory.getBarcode2DSoftCoAsiaInstance();
                if (iScan != null) {
                    if (!iScan.setCodeTypeOnAndOff(barcode, 1)) {
                        Debug.logE(TAG, "enableBarcode failed: " + barcode);
                    }
                } else {
                    Debug.logE(TAG, "enableBarcode: iScan=null");
                }
            }
        }
    }

    /**
     * Chooses between seeding and reapplying by whether both stored sets exist. If either is
     * missing, the call counts as the first one: both keys are overwritten from the engine
     * defaults and the engine is configured regardless of setParam. Otherwise setParam alone
     * decides whether the stored sets are pushed.
     */
    public void prepareBarCodeList(Context context, boolean setParam) {
        Debug.logD(TAG,"prepareBarCodeList: setParam=" + setParam);
        Set<String> enableList = ManageSharedData.getInstance().getSettingParameter_Set(context, "CoasiaEnableList");
        Set<String> disableList = ManageSharedData.getInstance().getSettingParameter_Set(context, "CoasiaDisableList");

        if (enableList != null && disableList != null) { // 不是第一次调用
            Debug.logD(TAG, "非第一次调用, " + "设置扫描条码类型打开或关闭");
            if (setParam) {
                // Enabling runs before disabling, so a name found in both sets ends up switched
                // off.
                if (enableList != null) {
                    enableBarcode(context);
                }
                if (disableList != null) {
                    disableBarcode(context);
                }
            }

        } else { // 第一次调用
            Debug.logD(TAG, "第一次调用, " + "获取扫描条码类型打开或关闭");
            Set<String> enableL = new HashSet<>();
            Set<String> disableL = new HashSet<>();
            // An item whose value is 1 counts as enabled and any other value as disabled; for
            // values 1, 0 and 2 the first name goes to the enabled set and the other two to the
            // disabled set.
            SymbologySettingItem[] items = DecodeEngine.GetCodeTypeList();
            // When the engine returns null nothing is stored, so the next call takes this
            // first-call path again.
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    if (items[i].getValue() == 1) {
                        enableL.add(items[i].getName());
                        Debug.logD(TAG, "默认启用的条码: " + items[i].getName());
                    } else {
                        disableL.add(items[i].getName());
                        Debug.logD(TAG, "默认关闭的条码: " + items[i].getName());
                    }
                }
                ManageSharedData.getInstance().setSettingParameter_Set(context, "CoasiaEnableList", enableL);
                ManageSharedData.getInstance().setSettingParameter_Set(context, "CoasiaDisableList", disableL);

                enableBarcode(context);
                disableBarcode(context);
            }

        }
    }

    /**
     * Logs enabled names marked [*] and disabled names marked [ ], skipping any set not yet
     * stored.
     */
    public void printBarCodeList(Context context) {
        Set<String> enableList = ManageSharedData.getInstance().getSettingParameter_Set(context, "CoasiaEnableList");
        Set<String> disableList = ManageSharedData.getInstance().getSettingParameter_Set(context, "CoasiaDisableList");

        if (enableList != null) {
            Debug.logD(TAG, "enabled barcode list:");
            for (String barcode : enableList) {
                Debug.logD(TAG, "  [*]" + barcode);
            }
        }
        if (disableList != null) {
            Debug.logD(TAG, "disabled barcode list:");
            for (String barcode : disableList) {
                Debug.logD(TAG, "  [ ]" + barcode);
            }
        }
    }
}
