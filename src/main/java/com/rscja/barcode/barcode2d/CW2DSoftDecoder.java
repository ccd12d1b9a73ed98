/*
 * Adapts a Decoder obtained from DecoderFactory to the BarcodeDecoder interface. Most calls are
 * forwarded to one static Decoder shared by the singleton. Decode results come back through an
 * inner callback that turns each SymbologyInfo into a BarcodeEntity and blinks the scan LED on
 * success. The LED is fetched and initialised only after the decoder opens, and freed on close.
 * setDecodeCallback stores the caller's listener and registers the inner adapter with the decoder.
 * Methods that find no decoder log an error and return false, -1 or nothing.
 */
package com.rscja.barcode.barcode2d;

import android.content.Context;
import android.util.Log;

import com.rscja.barcode.BarcodeDecoder;
import com.rscja.cwq.decodeapi.Decoder;
import com.rscja.cwq.decodeapi.DecoderFactory;
import com.rscja.cwq.decodeapi.SymbologyInfo;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;

public class CW2DSoftDecoder extends BarcodeDecoder {
    private static CW2DSoftDecoder cw2DSoftDecoder;
    private BarcodeDecoder.DecodeCallback scanCallbackListener = null;
    private static Decoder decoder;
    private static String TAG = "CW2DSoftDecoder";
    /**
     * One adapter instance, which is registered again on every setDecodeCallback call. It reads
     * the listener field at call time, so swapping listeners needs no new adapter.
     */
    private CW2DSoftDecoder.DecodeCallback decodeCallback = new CW2DSoftDecoder.DecodeCallback();
    /**
     * Obtained on the first successful open and kept after close, so a later open re-initialises
     * the same LED object.
     */
    private ScanLed scanLed = null;

    private CW2DSoftDecoder() {
    }

    /**
     * The decoder is requested on every call until the factory returns a non-null one,
     * independently of the instance check below. The instance itself is created once under the
     * class lock.
     */
    public static CW2DSoftDecoder getInstance() {
        if (decoder == null) {
            decoder = DecoderFactory.getInstance().getBarcodeDecoder();
        }
        if (cw2DSoftDecoder == null) {
            synchronized (CW2DSoftDecoder.class) {
                if (cw2DSoftDecoder == null) {
                    cw2DSoftDecoder = new CW2DSoftDecoder();
                }
            }
        }
        return cw2DSoftDecoder;
    }

    // Maps decoder result codes (1, 0, -1, other) to BarcodeEntity results (1, 0, -1, -2)
    class DecodeCallback  implements com.rscja.cwq.decodeapi.DecodeCallback {

        @Override
        public void onDecodeComplete(SymbologyInfo symbologyInfo) {

            // Results that arrive before a listener is set are dropped.
            if (scanCallbackListener != null) {
                // Only code 1 carries barcode text and bytes. Codes 0 and -1 pass through with
                // just the decode time. Any other code, for example -3, is reported as -2.
                if (symbologyInfo.getResultCode() == 1) {
                    if(scanLed != null) {
                        scanLed.blink();
                    }
                    BarcodeEntity decodeEntity = new BarcodeEntity();
                    decodeEntity.setResultCode(1);
                    decodeEntity.setBarcodeData(symbologyInfo.getBarcodeData());
                    decodeEntity.setDecodeTime(symbologyInfo.getDecodeTime());
                    decodeEntity.setBarcodeByteData(symbologyInfo.getBarcodeBytesData());
                    scanCallbackListener.onDecodeComplete(decodeEntity);

                }else if(symbologyInfo.getResultCode() == 0) {
                    BarcodeEntity decodeEntity = new BarcodeEntity(0, symbologyInfo.getDecodeTime());
                    scanCallbackListener.onDecodeComplete(decodeEntity);
                }
                else if (symbologyInfo.getResultCode() == -1) {
                    BarcodeEntity decodeEntity = new BarcodeEntity(-1, symbologyInfo.getDecodeTime());
                    scanCallbackListener.onDecodeComplete(decodeEntity);
                }else {
                    BarcodeEntity decodeEntity = new BarcodeEntity(-2, symbologyInfo.getDecodeTime());
                    scanCallbackListener.onDecodeComplete(decodeEntity);
                }

            }
        }
    }

    @Override
    public boolean isOpen() {
        return decoder.isOpen();
    }

    @Override
    public synchronized boolean open(Context context) {
       // The LED is touched only after the decoder opens. A failed open returns false without
       // fetching or initialising it.
       if(decoder.open(context)){
           if(scanLed == null) {
               scanLed = ScanLedManage.getInstance().getScanLed();
           }
           if(scanLed != null) {
               scanLed.init(context);
           }
           return true;
       }
       return false;
    }

    @Override
    public synchronized void close() {

        // The LED is freed before the decoder closes, but the reference is kept for the next open.
        if(scanLed != null) {
            scanLed.free();
        }

        if (decoder != null) {
            decoder.close();
        }
    }

    @Override
    public boolean startScan() {
        if(decoder != null) {
            return decoder.startScan();
        }
        Log.e(TAG, "startScan: decoder==null");
        return false;
    }

    @Override
    public void stopScan() {
        if(decoder != null) {
            decoder.stopScan();
        } else {
            Log.e(TAG, "stopScan: decoder==null");
        }
    }

    @Override
    public void setDecodeCallback(BarcodeDecoder.DecodeCallback callback) {
        if(decoder != null) {
            // The listener is stored only when a decoder exists. Otherwise any earlier listener
            // stays in place.
            scanCallbackListener = callback;
            decoder.setDecodeCallback(decodeCallback);
        } else {
            Log.e(TAG, "setDecodeCallback: decoder==null");
        }
    }

    @Override
    public synchronized boolean setParameter(int paramNum, int paramVal) {
        if (decoder != null) {
            boolean result = decoder.setParameter(paramNum, paramVal);
            Log.d(TAG, "setParameter: paramNum = "+paramNum + ", paramVal = "+paramVal + ", result = "+result);
            return result;
        } else {
            Log.e(TAG, "setParameter: decoder==null");
        }
        return false;
    }

    public int getNumParameter(int paramNum) {
        if(decoder != null) {
            return decoder.getNumParameter(paramNum);
        }
        Log.e(TAG, "getNumParameter: decoder==null");
        // -1 stands for "no decoder" here. A parameter whose real value is -1 looks the same to
        // the caller.
        return -1;
    }

    @Override
    public void setTimeOut(int timeout) {
        if(decoder != null) {
            decoder.setTimeOut(timeout);
        } else {
            Log.e(TAG, "setTimeOut: decoder==null");
        }
    }

    /**
     * Hands-free mode is not offered by this decoder. Both methods always return false without
     * calling the decoder.
     */
    public boolean startHandsFree() {
        return false;
    }

    public boolean stopHandsFree() {
        return false;
    }
}
