/*
 * Bridges the Zebra BarCodeReader to a CwSoftDecoder. onDecodeComplete turns off the aimer and
 * illumination and stops decoding. It builds a SymbologyInfo from the barcode length and type,
 * passes it to the decoder's callback, and schedules stopPreviewTask so the scanner idles. It
 * reads and writes the decoder's scanState, lastScanTime, reader, scanner, handler and
 * timeoutSeconds fields. onEvent only turns event codes into log messages.
 */
package com.rscja.cwq.decodeapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zebra.adc.decoder.sdc.BarCodeReader;

import java.util.Arrays;

class ZebraDecodeCallback implements BarCodeReader.DecodeCallback {
    final CwSoftDecoder softDecoder;

    ZebraDecodeCallback(CwSoftDecoder decoder) {
        this.softDecoder = decoder;
    }

    /**
     * Callback for onDecodeComplete event.
     *
     * @param barcodeType Symbology of the decoded barcode
     * @param barcodeLen  Length of the barcode
     * @param barcodeData Array containing the decoded barcode data
     * @param reader      Handle to the reader instance on which the event was generated
     */
    @Override
    public void onDecodeComplete(int barcodeType, int barcodeLen, byte[] barcodeData, BarCodeReader reader) {
        Logger.myLogInfo("CW2DSoftDecoder", "onDecodeComplete length=" + barcodeLen + "  symbology=" + barcodeType + "  state=-1");
        // When scanState is -1, the method returns at once. No callback fires and no stop-preview
        // task is posted.
        if (softDecoder.scanState == -1)
            return;
        softDecoder.scanner.aimerEnable(false);
        softDecoder.scanner.illumEnable(0);

        // Moves an active scan (1) back to 0, so PreviewFrameCallback stops passing frames to the
        // reader.
        if (softDecoder.scanState == 1) {
            softDecoder.scanState = 0;
        }

        SymbologyInfo decodeInfo = null;

        // Elapsed milliseconds since lastScanTime, which the decoder is expected to set when it
        // starts a scan.
        int decodeTime = (int) (System.currentTimeMillis() - softDecoder.lastScanTime);
        Logger.myLogInfo("CW2DSoftDecoder", "onDecodeComplete decodeTime=" + decodeTime);
        // A positive length means data arrived. Zero, -1, -3 and other negatives are the timeout,
        // cancel, ignored and failure cases handled below.
        if (barcodeLen > 0) {
            softDecoder.reader.stopDecode();
            switch (barcodeType) {

                case 0x69: //Signature
                    Logger.myLogInfo("CW2DSoftDecoder", "onDecodeComplete symbology == 0x69");
                    // The image starts after a 6-byte header. The bitmap is only checked for null,
                    // and this type is always reported as DECODE_FAILURE.
                    Bitmap signature = barcodeLen > 6 ? BitmapFactory.decodeByteArray(barcodeData, 6, barcodeLen - 6) : null;
                    if (signature == null) {
                        Logger.myLogDebug("CW2DSoftDecoder", "Signature Capture : no bitmap");
                    }
                    decodeInfo = new SymbologyInfo(CwSoftDecoder.DECODE_FAILURE, decodeTime);
                    softDecoder.decodeCallback.onDecodeComplete(decodeInfo);
                    break;

                case 0x99: //2D MultiPacket

                    Logger.myLogInfo("CW2DSoftDecoder", "onDecodeComplete symbology == 0x99");
                    int numPackets;

                    int indx = 0;
                    int data_indx = 0;
                    int packet_indx = 2;
                    int size;

                    // The packet count is byte 1, read as a signed byte. A value above 127 becomes
                    // negative, which means no packets are copied.
                    numPackets = barcodeData.length > 1 ? barcodeData[1] : 0;
                    byte[] msg = new byte[barcodeData.length];

                    // each packet: two header bytes, one size byte, then the data
                    while (indx < numPackets) {
                        packet_indx += 2;
                        if (packet_indx >= barcodeData.length)
                            break;
                        size = barcodeData[packet_indx++];
                        // Stops at a negative size, or at a size that would read past the input or
                        // write past msg.
                        if (size < 0 || size > barcodeData.length - packet_indx || size > msg.length - data_indx)
                            break;
                        // Example: with numPackets 2, the first size byte is at index 4. If that
                        // size is 3, bytes 5–7 are copied. The next size byte is at index 10. If
                        // that size is 2, bytes 11–12 are copied, and data_indx ends at 5.
                        System.arraycopy(barcodeData, packet_indx, msg, data_indx, size);
                        data_indx += size;
                        packet_indx += size;
                        indx++;
                    }

                    // Adds a zero terminator only when there is room, but it is not counted in
                    // barcodeLen.
                    if (data_indx < msg.length)
                        msg[data_indx] = '\0';

                    barcodeData = msg;
                    barcodeLen = data_indx;
                    // the reassembled data is delivered like any other barcode

                default:
                    // Reads barcodeLen bytes. After reassembly, barcodeLen is the reassembled
                    // length, data_indx.
                    String decData = new String(barcodeData, 0, barcodeLen);

                    decodeInfo = new SymbologyInfo();
                    decodeInfo.setResultCode(CwSoftDecoder.DECODE_SUCCESS);
                    decodeInfo.setBarcodeData(decData);
                    decodeInfo.setDecodeTime(decodeTime);
                    decodeInfo.setBarcodeBytesData(Arrays.copyOf(barcodeData, barcodeLen));
                    softDecoder.decodeCallback.onDecodeComplete(decodeInfo);
                    break;
            }
        } else if (barcodeLen == -3) {
            return;
        } else if (barcodeLen == -1) {
            Logger.myLogDebug("CW2DSoftDecoder", "decode cancelled");
            softDecoder.reader.stopDecode();
            decodeInfo = new SymbologyInfo(CwSoftDecoder.DECODE_CANCEL, decodeTime);
            softDecoder.decodeCallback.onDecodeComplete(decodeInfo);
        } else if (barcodeLen == 0) {
            Logger.myLogDebug("CW2DSoftDecoder", "decode timed out");
            softDecoder.reader.stopDecode();
            decodeInfo = new SymbologyInfo(CwSoftDecoder.DECODE_TIMEOUT, decodeTime);
            softDecoder.decodeCallback.onDecodeComplete(decodeInfo);
        } else {
            Logger.myLogDebug("CW2DSoftDecoder", "decode failed");
            softDecoder.reader.stopDecode();
            decodeInfo = new SymbologyInfo(CwSoftDecoder.DECODE_FAILURE, decodeTime);
            softDecoder.decodeCallback.onDecodeComplete(decodeInfo);
        }
        Logger.myLogInfo("CW2DSoftDecoder", "onDecodeComplete handler_stoppreview.postDelayed(runnable_stoppreview);");
        // Each completed decode posts the stop-preview task for timeoutSeconds seconds later. When
        // it runs, StopPreviewRunnable puts the scanner into low-power mode.
        softDecoder.handler.postDelayed(softDecoder.stopPreviewTask, softDecoder.timeoutSeconds * 1000);
    }

    /**
     * Callback for onEvent event.
     *
     * @param eventType Type of the event
     * @param i1        Auxiliary integer
     * @param baData    Auxiliary byte array
     * @param reader    Handle to the reader instance on which the event has to be generated
     */
    @Override
    public void onEvent(int eventType, int i1, byte[] baData, BarCodeReader reader) {
        String msg;

        switch (eventType) {
            // Each event code is only turned into a log message. Nothing in the decoder's state
            // changes.
            case 0:
                msg = "License acquired successfully";
                break;
            case 0x91000002:
                msg = "License feed file generated. Please upload the file to the local license server to generate the license file";
                break;
            case 0x91000004:
                msg = "License file corrupt";
                break;
            case 0x91000008:
                msg = "License file expired";
                break;
            case 0x91000010:
                msg = "License for demo mode";
                break;
            case 7:
                msg = "BarCodeReader.BCRDR_EVENT_SCANNER_RESET";
                break;
            case 5:
                msg = "BarCodeReader.BCRDR_EVENT_SCAN_MODE_CHANGED";
                break;
            case 6:
                msg = "BarCodeReader.BCRDR_EVENT_MOTION_DETECTED";
                break;
            default:
                // Catches codes not matched above that have all the bits of 0x91000010 set. For
                // example, 0x91000030 masked gives 0x91000010, so it is logged as demo mode.
                switch (eventType & 0x91000010) {
                    case 0x91000010:
                        msg = "License for demo mode";
                        break;
                    default:
                        msg = "Unknown Event";
                        break;
                }
                break;
        }
        Logger.myLogDebug("CW2DSoftDecoder", msg);
    }
}
