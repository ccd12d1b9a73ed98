package com.rscja.scanservice;

import com.rscja.scanservice.IScanCallbackListener;

interface IBarcodeScanCW {
    boolean open();
    void close();
    boolean isOpen();
    boolean startScan();
    void stopScan();
    boolean setParameter(int paramNum, int paramVal);
    int getNumParameter(int paramNum);
    void setScanCallback(IScanCallbackListener listener);
    boolean startHandsFree();
    boolean stopHandsFree();
}
