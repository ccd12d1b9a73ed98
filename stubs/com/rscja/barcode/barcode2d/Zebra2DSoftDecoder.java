// Stand-in for the closed in-process Zebra 2D soft-decode driver (see EngineDecoderStandIn): it keeps
// the parameters it is given; it knows no engine property (the serial too is null) and has no
// hands-free mode or decode image.
package com.rscja.barcode.barcode2d;

import com.rscja.deviceapi.interfaces.IZebra2DSoftDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import d.d.a.a_2.a_3;
import d.d.a.a_2.b_2;

public class Zebra2DSoftDecoder extends EngineDecoderStandIn implements IZebra2DSoftDecoder {
    private static final Zebra2DSoftDecoder instance = new Zebra2DSoftDecoder();

    private final Map<Integer, Object> parameters = new HashMap<>();

    public static Zebra2DSoftDecoder getInstance() {
        return instance;
    }

    /** 0 when the firmware file at path could be read and sent, -1 otherwise. */
    @Override
    public int fWUpdate(String firmwarePath, boolean option1, boolean option2) {
        File file = new File(firmwarePath);
        return isOpen() && file.isFile() && file.canRead() ? 0 : -1;
    }

    @Override
    public boolean startHandsFree() {
        return false;
    }

    @Override
    public boolean stopHandsFree() {
        return false;
    }

    @Override
    public synchronized boolean setParameter(int paramNum, String paramValue) {
        parameters.put(paramNum, paramValue);
        return true;
    }

    @Override
    public synchronized boolean setParameter(int paramNum, int paramValue) {
        parameters.put(paramNum, paramValue);
        return true;
    }

    @Override
    public synchronized String getStrParameter(int paramNum) {
        Object value = parameters.get(paramNum);
        return value instanceof String ? (String) value : null;
    }

    /** -1 for a parameter never set. */
    @Override
    public synchronized int getNumParameter(int paramNum) {
        Object value = parameters.get(paramNum);
        return value instanceof Integer ? (Integer) value : -1;
    }

    @Override
    public String getStrProperty(int propertyNum) {
        return null;
    }

    @Override
    public void setDecodeCallback(a_3 callback) {
    }

    @Override
    public void getLastDecImage(b_2 callback) {
    }

    @Override
    public void setBackgroundThreadCallback(boolean enable) {
    }
}
