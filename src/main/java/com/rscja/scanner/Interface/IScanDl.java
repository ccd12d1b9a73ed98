/*
 * Extends IScan with decoder-specific control. It covers focus calibration, raw update data, and
 * string-keyed get and set of settings. It also lists code-enable entries grouped as 1D, 2D or
 * other, plus help attributes per name.
 */
package com.rscja.scanner.Interface;

import com.dawn.decoderapijni.bean.AttrHelpBean;
import com.dawn.decoderapijni.bean.CodeEnableBean;

import java.util.List;

public interface IScanDl extends IScan {

    public void setFocusDecodeCalibration();

    public void setFocusDecodeEnable(boolean isFocus);

    public boolean scanUpdate(byte[] data, int len);

    public String ScanGet(String name, String nameEx);

    public boolean ScanSet(String type, String name, String ach_data);

    public List<CodeEnableBean> getOtherCodeEnableList();

    public List<CodeEnableBean> get1DCodeEnableList();

    public List<CodeEnableBean> get2DCodeEnableList();

    public List<AttrHelpBean> getAttrHelpsBeans(String name);

    boolean scanEnable();

    boolean scanDisable();
}
