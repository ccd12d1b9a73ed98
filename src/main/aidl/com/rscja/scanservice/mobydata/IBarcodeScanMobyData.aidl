package com.rscja.scanservice.mobydata;

import com.rscja.scanservice.IScanCallbackListener;
import com.rscja.scanservice.mobydata.EvlPropertyInfo;

interface IBarcodeScanMobyData {
    boolean open();
    boolean isOpen();
    boolean scanEnable();
    boolean scanDisable();
    boolean startScan();
    void stopScan();
    void setScanCallback(IScanCallbackListener listener);
    boolean setTimeOut(int second);
    boolean setAIM(boolean enable);
    boolean setPickListConfig(boolean enable);
    boolean setIllumination(boolean enable);
    boolean setIlluminationLevel(int level);
    boolean setLowLevelResourcesToEVL(String path0, String path1);
    boolean setBarcodeConfig(in EvlPropertyInfo[] props);
    boolean setBarcodeConfig2(in EvlPropertyInfo prop);
    boolean getBarcodeConfig(inout EvlPropertyInfo prop);
    String getBarcodeName(int barcodeTypeId);
}
