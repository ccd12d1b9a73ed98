/*
 * Logs every error code that the Zebra reader reports, at error level.
 */
package com.rscja.cwq.decodeapi;

import com.zebra.adc.decoder.sdc.BarCodeReader;

class ZebraErrorCallback implements BarCodeReader.ErrorCallback {
    /**
     * The decoder argument is ignored, and no reference to it is kept.
     */
    ZebraErrorCallback(CwSoftDecoder decoder) {
    }

    @Override
    public void onError(int error, BarCodeReader bcr) {
        Logger.myLogErr("CW2DSoftDecoder", "ErrorCallback  error ==" + error);
    }
}
