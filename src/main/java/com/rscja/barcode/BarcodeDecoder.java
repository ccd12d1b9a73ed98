/*
 * Abstract base for soft 2D decoders. Subclasses implement opening, scanning and callback wiring,
 * and report their open state through the protected setOpen, because isOpen reads only the private
 * flag.
 */
package com.rscja.barcode;

import android.content.Context;

import com.rscja.deviceapi.entity.BarcodeEntity;

/**
 * The in-process 2D soft decoder the barcode2d drivers extend; the twin of cwq's Decoder, with
 * results handed on as BarcodeEntity.
 */
public abstract class BarcodeDecoder {

    /**
     * Reported by isOpen; only setOpen changes it, so subclasses call setOpen after opening and
     * closing.
     */
    private boolean powerOn = false;

    public abstract boolean open(Context context);

    public abstract void close();

    public abstract boolean startScan();

    public abstract void stopScan();

    public abstract void setDecodeCallback(DecodeCallback decodeCallback);

    public abstract void setTimeOut(int timeOut);

    /**
     * Sets a numeric engine parameter; a decoder without parameters refuses it.
     */
    public boolean setParameter(int paramNum, int paramVal) {
        return false;
    }

    /**
     * The decoder library's version; null unless the subclass knows it.
     */
    public String getDecoderSVersionInfo() {
        return null;
    }

    /**
     * This is false from construction until a subclass calls setOpen(true).
     */
    public boolean isOpen() {
        return powerOn;
    }

    protected void setOpen(boolean value) {
        powerOn = value;
    }

    /**
     * Result of a scan: resultCode 1 success, 0 timeout, -1 cancelled, -2 failure.
     */
    public interface DecodeCallback {
        /**
         * Implementations receive the BarcodeEntity the decoder built, so check its resultCode
         * before reading the data fields.
         */
        void onDecodeComplete(BarcodeEntity barcodeEntity);
    }
}
