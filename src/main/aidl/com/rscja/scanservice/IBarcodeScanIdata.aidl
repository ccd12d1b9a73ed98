package com.rscja.scanservice;

import com.rscja.scanservice.IScanCallbackListener;

interface IBarcodeScanIdata {
    boolean open();
    void close();
    boolean isOpen();
    boolean startScan();
    void stopScan();
    void setScanCallback(IScanCallbackListener listener);
    boolean setTimeOut(int second);
    boolean setParameter(int type, int value);
}
