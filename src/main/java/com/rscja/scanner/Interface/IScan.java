/*
 * Common contract for every scanner type here: open with a Context, start and stop scans, set a
 * timeout, and receive results through a registered IScanCallback.
 */
package com.rscja.scanner.Interface;

import android.content.Context;

public interface IScan {

    public boolean open(Context context);

    public boolean close();

    public boolean isOpen();

    public void startScan();

    public void stopScan();

    public boolean isScaning();

    public boolean setTimeOut(int timeOut);

    public void continuousScan();

    public void releaseScanKey();

    public void setScanCallBack(IScanCallback callBack);

    long getCompleteScanTime();

    void initConfig();

    String getDecoderSVersionInfo();

}
