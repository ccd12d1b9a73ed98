/*
 * Turns the reader's decode results into SymbologyInfo reports for CwSoftDecoder2's decodeCallback
 * and logs reader events. A result arriving while the decoder is not released switches aimer and
 * illumination off, frees a state-1 scan and measures time since scanStartTime. A positive length
 * is a success, 0 a timeout, -1 a cancel, -3 is dropped and other values a failure; each reported
 * result ends by posting stopPreviewRunnable after timeoutSeconds seconds.
 */
package com.rscja.cwq.decodeapi;

import android.graphics.BitmapFactory;

import com.zebra.adc.decoder.sdc.BarCodeReader;

import java.util.Arrays;

class DecodeCompleteCallback implements BarCodeReader.DecodeCallback {
    final CwSoftDecoder2 decoder;

    DecodeCompleteCallback(CwSoftDecoder2 decoder) {
        this.decoder = decoder;
    }

    public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader barCodeReader) {
        Logger.myLogInfo("CW2DSoftDecoderAndroid11", "onDecodeComplete length=" + length + "  symbology=" + symbology + "  state=" + -1);
        // A released decoder ignores late results without touching the scanner or the callback.
        if (this.decoder.scanState == -1) {
            return;
        }
        this.decoder.cwScanner.aimerEnable(false);
        this.decoder.cwScanner.illumEnable(0);
        // Only state 1 returns to idle; a state of 2 is left as it is.
        if (this.decoder.scanState == 1) {
            this.decoder.scanState = 0;
        }
        int decodeTime = (int) (System.currentTimeMillis() - this.decoder.scanStartTime);
        Logger.myLogInfo("CW2DSoftDecoderAndroid11", "onDecodeComplete decodeTime=" + decodeTime);
        SymbologyInfo symbologyInfo;
        if (length > 0) {
            this.decoder.barCodeReader.stopDecode();
            String text;
            if (symbology != 105) {
                if (symbology == 153) {
                    Logger.myLogInfo("CW2DSoftDecoderAndroid11", "onDecodeComplete symbology == 0x99");
                    // Join the data segments of a multi-part result into one buffer
                    byte header = data.length > 0 ? data[0] : 0;
                    byte segmentCount = data.length > 1 ? data[1] : 0;
                    byte[] joined = new byte[data.length];
                    int offset = 2;
                    int written = 0;
                    for (int segment = 0; segment < segmentCount; segment++) {
                        offset += 2;
                        int start = offset + 1;
                        if (start > data.length) {
                            break;
                        }
                        byte segmentLength = data[offset];
                        if (segmentLength < 0 || segmentLength > data.length - start
                                || segmentLength > joined.length - written) {
                            break;
                        }
                        System.arraycopy(data, start, joined, written, segmentLength);
                        offset = start + segmentLength;
                        written += segmentLength;
                    }
                    // The joined buffer is zero-terminated when there is room, and length becomes
                    // the count written.
                    if (written < joined.length) {
                        joined[written] = (byte) 0;
                    }
                    data = joined;
                    length = written;
                }
                // Bounding by the buffer size keeps a length larger than data from overrunning new
                // String.
                text = new String(data, 0, Math.min(length, data.length));
                symbologyInfo = new SymbologyInfo();
                symbologyInfo.setResultCode(1);
                symbologyInfo.setBarcodeData(text);
                symbologyInfo.setDecodeTime(decodeTime);
                symbologyInfo.setBarcodeBytesData(Arrays.copyOf(data, length));
                this.decoder.decodeCallback.onDecodeComplete(symbologyInfo);
            } else {
                Logger.myLogInfo("CW2DSoftDecoderAndroid11", "onDecodeComplete symbology == 0x69");
                // The bytes after the first six are tried as a bitmap only for logging; either way
                // the caller gets result code -2.
                if ((length > 6 ? BitmapFactory.decodeByteArray(data, 6, length - 6) : null) == null) {
                    Logger.myLogDebug("CW2DSoftDecoderAndroid11", "Signature Capture : no bitmap");
                }
                symbologyInfo = new SymbologyInfo(-2, decodeTime);
                this.decoder.decodeCallback.onDecodeComplete(symbologyInfo);
            }
        } else if (length == -3) {
            return;
        } else {
            if (length != -1) {
                if (length != 0) {
                    Logger.myLogDebug("CW2DSoftDecoderAndroid11", "decode failed");
                    this.decoder.barCodeReader.stopDecode();
                    symbologyInfo = new SymbologyInfo(-2, decodeTime);
                } else {
                    Logger.myLogDebug("CW2DSoftDecoderAndroid11", "decode timed out");
                    this.decoder.barCodeReader.stopDecode();
                    symbologyInfo = new SymbologyInfo(0, decodeTime);
                }
            } else {
                Logger.myLogDebug("CW2DSoftDecoderAndroid11", "decode cancelled");
                this.decoder.barCodeReader.stopDecode();
                symbologyInfo = new SymbologyInfo(-1, decodeTime);
            }
            this.decoder.decodeCallback.onDecodeComplete(symbologyInfo);
        }
        Logger.myLogInfo("CW2DSoftDecoderAndroid11", "onDecodeComplete handler_stoppreview.postDelayed(runnable_stoppreview);");
        // The delay is timeoutSeconds times 1000 ms, for example 3000 ms when timeoutSeconds is 3.
        this.decoder.stopHandler.postDelayed(this.decoder.stopPreviewRunnable, this.decoder.timeoutSeconds * 1000);
    }

    public void onEvent(int event, int info, byte[] data, BarCodeReader barCodeReader) {
        String message;
        // Event codes only pick a log message; exact codes are tested first, then the masked test
        // reports any other code holding every bit of 0x91000010 as demo mode.
        if (event == 0x91000002) {
            message = "License feed file generated. Please upload the file to the local license server to generate the license file";
        } else if (event == 0x91000004) {
            message = "License file corrupt";
        } else if (event == 0x91000008) {
            message = "License file expired";
        } else if (event == 0x91000010) {
            message = "License for demo mode";
        } else if (event == 0) {
            message = "License acquired successfully";
        } else if (event == 5) {
            message = "BarCodeReader.BCRDR_EVENT_SCAN_MODE_CHANGED";
        } else if (event == 6) {
            message = "BarCodeReader.BCRDR_EVENT_MOTION_DETECTED";
        } else if (event == 7) {
            message = "BarCodeReader.BCRDR_EVENT_SCANNER_RESET";
        } else if ((event & 0x91000010) == 0x91000010) {
            message = "License for demo mode";
        } else {
            message = "Unknown Event";
        }
        Logger.myLogDebug("CW2DSoftDecoderAndroid11", message);
    }
}
