/*
 * Declares a 2D soft decoder's operations: opening with an Android Context, single and hands-free
 * scanning, numbered parameter and property access, firmware update, and callbacks registered
 * through setDecodeCallback and getLastDecImage.
 */
package com.rscja.deviceapi.interfaces;

import android.content.Context;

import d.d.a.a_2.a_3;
import d.d.a.a_2.b_2;

public interface IZebra2DSoftDecoder {
    int fWUpdate(String firmwarePath, boolean option1, boolean option2);

    boolean open(Context context);

    void close();

    boolean isOpen();

    boolean startHandsFree();

    boolean stopHandsFree();

    void setTimeOut(int timeout);

    boolean startScan();

    void stopScan();

    boolean setParameter(int paramNum, String paramValue);

    boolean setParameter(int paramNum, int paramValue);

    String getStrParameter(int paramNum);

    int getNumParameter(int paramNum);

    String getStrProperty(int propertyNum);

    void setDecodeCallback(a_3 callback);

    void getLastDecImage(b_2 callback);

    void setBackgroundThreadCallback(boolean enable);
}
