package com.rscja.deviceapi;

import java.util.ArrayList;

/**
 * Stand-in for the device's native UHF frame codec, not its code: only the lock-code call
 * RFIDWithUHFUART makes. The codec is native and its format is not known here, so it makes no code.
 */
public class UHFProtocolParseUSBFromC {
    private static final UHFProtocolParseUSBFromC INSTANCE = new UHFProtocolParseUSBFromC();

    public static UHFProtocolParseUSBFromC getInstance() {
        return INSTANCE;
    }

    /** No code: null, as for a list it cannot use. */
    public String generateLockCode(ArrayList<Integer> dataList, int lockMode) {
        return null;
    }
}
