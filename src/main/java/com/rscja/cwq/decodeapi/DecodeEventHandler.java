/*
 * Receives results and events from the BarCodeReader for a CwSoftDecoder3 and turns each decode
 * result into a SymbologyInfo for the decoder's DecodeCallback. A result first switches the aimer
 * and illumination off and returns scanState 1 to 0. It is then classified by length and
 * symbology. Afterwards the decoder's stop-preview runnable is scheduled previewStopDelay seconds
 * out. Results that arrive after close (scanState -1) are dropped, and onEvent only logs a message
 * chosen from the event code.
 */
package com.rscja.cwq.decodeapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zebra.adc.decoder.sdc.BarCodeReader;

import java.util.Arrays;

class DecodeEventHandler implements BarCodeReader.DecodeCallback {
    final CwSoftDecoder3 decoder;

    DecodeEventHandler(CwSoftDecoder3 decoder) {
        this.decoder = decoder;
    }

    @Override // com.zebra.adc.decoder.sdc.BarCodeReader.DecodeCallback
    public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader) {
        Logger.myLogInfo("CW2DSoftDecoder_MTK", "onDecodeComplete length=" + length + "  symbology=" + symbology + "  state=-1");
        // Late results after close() are ignored, and the stop-preview scheduling at the end is
        // skipped with them.
        if (this.decoder.scanState == -1) {
            return;
        }
        this.decoder.cwScanner.aimerEnable(false);
        this.decoder.cwScanner.illumEnable(0);
        // Only an active scan (1) goes back to idle; other states stay as they are.
        if (this.decoder.scanState == 1) {
            this.decoder.scanState = 0;
        }
        // Milliseconds since startScan; for example, a scan started at 1000 and finished at 1250
        // gives 250.
        int decodeTime = (int) (System.currentTimeMillis() - this.decoder.scanStartTime);
        Logger.myLogInfo("CW2DSoftDecoder_MTK", "onDecodeComplete decodeTime=" + decodeTime);
        if (length > 0) {
            this.decoder.barCodeReader.stopDecode();
            // For symbology 105, the bytes after the first 6 are decoded as a bitmap when length
            // exceeds 6, and the callback gets result code -2 with the decode time.
            if (symbology == 105) {
                Logger.myLogInfo("CW2DSoftDecoder_MTK", "onDecodeComplete symbology == 0x69");
                Bitmap bitmap = length > 6 ? BitmapFactory.decodeByteArray(data, 6, length - 6) : null;
                if (bitmap == null) {
                    Logger.myLogDebug("CW2DSoftDecoder_MTK", "Signature Capture : no bitmap");
                }
                SymbologyInfo symbologyInfo = new SymbologyInfo(-2, decodeTime);
                this.decoder.decodeCallback.onDecodeComplete(symbologyInfo);
            } else {
                // Symbology 153 data is rebuilt by joining segments. Byte 1 gives the segment
                // count, and each segment is 2 skipped bytes, a length byte, then that many bytes.
                // For example, [1,2, a,b,3, x,y,z, c,d,1, w] yields x y z w followed by a 0. A
                // length byte above 127 reads as negative and, like a segment that overruns either
                // array, ends the loop.
                if (symbology == 153 && data.length >= 2) {
                    Logger.myLogInfo("CW2DSoftDecoder_MTK", "onDecodeComplete symbology == 0x99");
                    int symcnt = data[0];
                    int segcnt = data[1];
                    byte[] newData = new byte[data.length];
                    int doff = 0;
                    int poff = 2;
                    for (int i = 0; i < segcnt; i++) {
                        int poff2 = poff + 1 + 1;
                        int poff3 = poff2 + 1;
                        if (poff3 > data.length) {
                            break;
                        }
                        int copylen = data[poff2];
                        if (copylen < 0 || copylen > data.length - poff3 || copylen > newData.length - doff) {
                            break;
                        }
                        System.arraycopy(data, poff3, newData, doff, copylen);
                        doff += copylen;
                        poff = poff3 + copylen;
                    }
                    // A zero terminator is written after the copied bytes when space remains.
                    if (doff < newData.length) {
                        newData[doff] = 0;
                    }
                    data = newData;
                }
                // length is the reader's original length, so the string covers at most that many
                // bytes of the data, and Arrays.copyOf pads with zeros when length exceeds the
                // array.
                String codestr = new String(data, 0, Math.min(length, data.length));
                SymbologyInfo symbologyInfo2 = new SymbologyInfo();
                symbologyInfo2.setResultCode(1);
                symbologyInfo2.setBarcodeData(codestr);
                symbologyInfo2.setDecodeTime(decodeTime);
                symbologyInfo2.setBarcodeBytesData(Arrays.copyOf(data, length));
                this.decoder.decodeCallback.onDecodeComplete(symbologyInfo2);
            }
        } else {
            // Non-positive lengths are status codes. -3 returns with no callback and no
            // stop-preview scheduling; -1 (cancelled) reports code -1; 0 (timed out) reports code
            // 0; any other value (failed) reports -2.
            if (length == -3) {
                return;
            }
            if (length != -1) {
                if (length != 0) {
                    Logger.myLogDebug("CW2DSoftDecoder_MTK", "decode failed");
                    this.decoder.barCodeReader.stopDecode();
                    SymbologyInfo symbologyInfo3 = new SymbologyInfo(-2, decodeTime);
                    this.decoder.decodeCallback.onDecodeComplete(symbologyInfo3);
                } else {
                    Logger.myLogDebug("CW2DSoftDecoder_MTK", "decode timed out");
                    this.decoder.barCodeReader.stopDecode();
                    SymbologyInfo symbologyInfo4 = new SymbologyInfo(0, decodeTime);
                    this.decoder.decodeCallback.onDecodeComplete(symbologyInfo4);
                }
            } else {
                Logger.myLogDebug("CW2DSoftDecoder_MTK", "decode cancelled");
                this.decoder.barCodeReader.stopDecode();
                SymbologyInfo symbologyInfo5 = new SymbologyInfo(-1, decodeTime);
                this.decoder.decodeCallback.onDecodeComplete(symbologyInfo5);
            }
        }
        Logger.myLogInfo("CW2DSoftDecoder_MTK", "onDecodeComplete handler_stoppreview.postDelayed(runnable_stoppreview);");
        // Lets the decoder's stop-preview runnable run previewStopDelay seconds after the result
        // (3 s by default); the next startScan cancels it.
        this.decoder.stopPreviewHandler.postDelayed(this.decoder.stopPreviewRunnable, this.decoder.previewStopDelay * 1000);
    }

    /**
     * Only logs: license codes, 0 and codes 5 to 7 map to fixed messages, and all other codes log
     * "Unknown Event".
     */
    @Override // com.zebra.adc.decoder.sdc.BarCodeReader.DecodeCallback
    public void onEvent(int arg0, int arg1, byte[] arg2, BarCodeReader reader) {
        String msg = "Unknown Event";
        if (arg0 == -1862270974) {
            msg = "License feed file generated. Please upload the file to the local license server to generate the license file";
        } else if (arg0 != -1862270972) {
            if (arg0 != -1862270968) {
                if (arg0 == -1862270960) {
                    msg = "License for demo mode";
                } else if ((arg0 & 0x91000010) == -1862270960) {
                    msg = "License for demo mode";
                } else if (arg0 == 0) {
                    msg = "License acquired successfully";
                } else if (arg0 == 5) {
                    msg = "BarCodeReader.BCRDR_EVENT_SCAN_MODE_CHANGED";
                } else if (arg0 == 6) {
                    msg = "BarCodeReader.BCRDR_EVENT_MOTION_DETECTED";
                } else if (arg0 == 7) {
                    msg = "BarCodeReader.BCRDR_EVENT_SCANNER_RESET";
                }
            } else {
                msg = "License file expired";
            }
        } else {
            msg = "License file corrupt";
        }
        Logger.myLogDebug("CW2DSoftDecoder_MTK", msg);
    }
}
