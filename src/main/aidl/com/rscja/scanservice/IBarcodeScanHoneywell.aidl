package com.rscja.scanservice;

import com.rscja.scanservice.IScanCallbackListener;
import com.rscja.scanservice.SymbologyConfigInfo;
import com.rscja.scanservice.DecodeWindowInfo;

interface IBarcodeScanHoneywell {
    boolean open();
    void close();
    boolean isOpen();
    boolean startScan();
    void stopScan();
    void setScanCallback(IScanCallbackListener listener);
    boolean setTimeOut(int second);
    void setSymbologyConfig(int symId, int mask, int flags, int minLength, int maxLength);
    void setDecodeAttemptLimit(int limit);
    void setDecodeWindowMode(int mode);
    int getDecodeWindowMode();
    void setShowDecodeWindow(int value);
    void setDecodeWindow(int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY);
    void getDecodeWindow(out DecodeWindowInfo window);
    void setLightsMode(int mode);
    void getSymbologyConfigDefaults(inout SymbologyConfigInfo config);
    void getSymbologyConfig(inout SymbologyConfigInfo config);
    int getSymbologyMinRange(int symId);
    int getSymbologyMaxRange(int symId);
    void setDecodeParameter(int paramNum, int value);
    String getDecoderSVersionInfo();
}
