package com.rscja.scanservice.dl;

import com.rscja.scanservice.IScanCallbackListener;
import com.rscja.scanservice.dl.CodeEnableInfo;
import com.rscja.scanservice.dl.AttrHelpInfo;

interface IBarcodeScanDL {
    boolean open();
    boolean isOpen();
    boolean startScan();
    void stopScan();
    void setScanCallback(IScanCallbackListener listener);
    boolean setTimeOut(int second);
    boolean scanEnable();
    boolean scanDisable();
    boolean scanUpdate(in byte[] data, int length);
    void setFocusDecodeEnable(boolean enable);
    void setFocusDecodeCalibration();
    boolean ScanSet(String name, String value, String saveValue);
    String ScanGet(String name, String value);
    List<CodeEnableInfo> get1DCodeEnableList();
    List<CodeEnableInfo> get2DCodeEnableList();
    List<CodeEnableInfo> getOtherCodeEnableList();
    List<AttrHelpInfo> getAttrHelpsBeans(String codeName);
}
