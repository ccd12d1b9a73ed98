/*
 * Turns decoder output into BarcodeEntity objects, either from a byte buffer with a length or from
 * a map of named fields. The buffer path works out a result code from the length and attaches data
 * only when the length is positive. The map path starts from fixed defaults and overwrites each
 * field whose key is present.
 */
package com.rscja.scanner.utils;

import com.rscja.deviceapi.entity.BarcodeEntity;

import java.util.Arrays;
import java.util.Map;

public class BarcodeEntityUtils {
    static String TAG = "BarcodeEntityUtils";

    public static BarcodeEntity builder(int barcodeSymbology, int length, byte[] barcodeByteData, int decodeTime) {
        byte[] data;
        BarcodeEntity barcodeEntity;
        int resultCode;
        // The length picks the result code: any positive length gives 1, 0 gives 0, -1 gives -1,
        // and every other negative value, e.g. -5, gives -2.
        if (length > 0) {
            resultCode = 1;
        } else if (length == 0) {
            resultCode = 0;
        } else if (length == -1) {
            resultCode = -1;
        } else {
            resultCode = -2;
        }
        if (resultCode == 1) {
            // Keeps only the first length bytes, so a 256-byte buffer with length 12 yields a
            // 12-byte array; the text form uses the platform default charset.
            data = Arrays.copyOf(barcodeByteData, length);
            barcodeEntity = new BarcodeEntity();
            barcodeEntity.setResultCode(resultCode);
            barcodeEntity.setBarcodeSymbology(barcodeSymbology);
            barcodeEntity.setBarcodeByteData(data);
            barcodeEntity.setBarcodeData(new String(data));
            barcodeEntity.setDecodeTime(decodeTime);
        } else {
            barcodeEntity = new BarcodeEntity(resultCode, decodeTime);
        }

        return barcodeEntity;
    }

    public static BarcodeEntity builder(Map map) {
        // The defaults, used when the map is null or lacks a key, are result code -2, decode time
        // -1 and symbology -1. A value of the wrong type, such as a Long under DecodeTime, throws
        // ClassCastException.
        BarcodeEntity barcodeEntity = new BarcodeEntity(-2, -1);

        barcodeEntity.setBarcodeSymbology(-1);

        if (map != null) {
            Object barcodeByteData = map.get("BarcodeByteData");
            Object barcodeSymbology = map.get("BarcodeCode");
            Object barcodeStringData = map.get("BarcodeData");
            Object barcodeNAME = map.get("BarcodeName");
            Object decodeTime = map.get("DecodeTime");
            Object resultCode = map.get("ResultCode");
            if (barcodeByteData != null) {
                barcodeEntity.setBarcodeByteData((byte[]) barcodeByteData);
            }
            if (barcodeSymbology != null) {
                barcodeEntity.setBarcodeSymbology((int) barcodeSymbology);
            }
            if (barcodeStringData != null) {
                barcodeEntity.setBarcodeData((String) barcodeStringData);
            }
            if (barcodeNAME != null) {
                barcodeEntity.setBarcodeName((String) barcodeNAME);
            }
            if (decodeTime != null) {
                barcodeEntity.setDecodeTime((int) decodeTime);
            }
            if (resultCode != null) {
                barcodeEntity.setResultCode((int) resultCode);
            }
        }

        return barcodeEntity;
    }
}
