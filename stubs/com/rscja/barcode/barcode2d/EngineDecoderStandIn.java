// Stand-in part shared by the in-process engine drivers Barcode2DFactory picks (Zebra, Honeywell,
// Idata, MobyData), not their code: a scan reports the barcode the run put in standin.Given, or a
// timeout (resultCode 0) when none is in view.
package com.rscja.barcode.barcode2d;

import android.content.Context;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.deviceapi.entity.BarcodeEntity;

import standin.Given;

abstract class EngineDecoderStandIn extends BarcodeDecoder {
    private DecodeCallback decodeCallback;

    @Override
    public boolean open(Context context) {
        setOpen(true);
        return true;
    }

    @Override
    public void close() {
        setOpen(false);
    }

    @Override
    public boolean startScan() {
        if (!isOpen()) {
            return false;
        }
        byte[] barcode = Given.barcode;
        BarcodeEntity entity = new BarcodeEntity(barcode == null ? 0 : 1, 0);
        if (barcode != null) {
            entity.setBarcodeData(new String(barcode));
            entity.setBarcodeByteData(barcode.clone());
            entity.setBarcodeSymbology(Given.symbology);
        }
        DecodeCallback callback = decodeCallback;
        if (callback != null) {
            callback.onDecodeComplete(entity);
        }
        return true;
    }

    @Override
    public void stopScan() {
    }

    @Override
    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    @Override
    public void setTimeOut(int timeOut) {
    }
}
