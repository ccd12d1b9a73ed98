package com.rscja.scanservice;

import com.rscja.scanservice.IScanCallbackListener;

interface IBarcodeScanCoAsia {
    boolean open();
    void close();
    boolean isOpen();
    boolean startScan();
    void stopScan();
    boolean setTimeOut(int second);
    boolean setCodeTypeOnAndOff(String codeTypeName, int onOff);
    void setScanCallback(IScanCallbackListener listener);
    void activateLicense(String license);
}
