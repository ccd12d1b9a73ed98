/*
 * Settings for EvlResultManager.Create: mode, delay, queue length and a bitmask of result types.
 * The no-argument constructor selects Blocking with delay 0, while the int constructor selects
 * NotBlocking with the given delay. Both start with a queue length of 10 and all result types, and
 * every field stays public and can be changed afterwards.
 */
package com.belnozo.iptech.evl.result;

public class EvlResultRegistrationParams {
    
    /**
     * Each result flag is a single bit, so several can be OR-ed into resultType, e.g.
     * DATAMATRIX|QR = 0x00000001|0x00000800 = 0x00000801; bits 0x00100000 and 0x40000000 are not
     * used by any constant here.
     */
    public final static int EVL_RESULT_CODE_DATAMATRIX = 0x00000001;
    public final static int EVL_RESULT_CODE_PDF = 0x00000002;
    public final static int EVL_RESULT_CODE_C128 = 0x00000004;
    public final static int EVL_RESULT_CODE_C39 = 0x00000008;
    public final static int EVL_RESULT_CODE_C93 = 0x00000010;
    public final static int EVL_RESULT_CODE_CODABAR = 0x00000020;
    public final static int EVL_RESULT_CODE_I25 = 0x00000040;
    public final static int EVL_RESULT_CODE_EAN = 0x00000080;
    public final static int EVL_RESULT_CODE_POSTAL = 0x00000100;
    public final static int EVL_RESULT_CODE_11 = 0x00000200;
    public final static int EVL_RESULT_CODE_4 = 0x00000400;
    public final static int EVL_RESULT_CODE_QR = 0x00000800;
    public final static int EVL_RESULT_CODE_RSS = 0x00001000;
    public final static int EVL_RESULT_CODE_MICROPDF = 0x00002000;
    public final static int EVL_RESULT_CODE_MAXICODE = 0x00004000;
    public final static int EVL_RESULT_CODE_PHARMACODE = 0x00008000;
    public final static int EVL_RESULT_CODE_AZTEC = 0x00010000;
    public final static int EVL_RESULT_CODE_UCC_COMPOSITE = 0x00020000;
    public final static int EVL_RESULT_CODE_ISBT = 0x00040000;
    public final static int EVL_RESULT_CODE_CHINA_SENSIBLE = 0x00080000;
    public final static int EVL_RESULT_CODE_MSI = 0x00200000;
    public final static int EVL_RESULT_CODE_25 = 0x00400000;
    public final static int EVL_RESULT_CODE_5 = 0x00800000;
    public final static int EVL_RESULT_CODE_PLESSEY = 0x01000000;
    public final static int EVL_RESULT_CODE_BC412 = 0x02000000;
    public final static int EVL_RESULT_CODE_TRIOPTIC = 0x04000000;
    public final static int EVL_RESULT_OCR = 0x08000000;
    public final static int EVL_RESULT_CODABLOCK_F = 0x10000000;
    public final static int EVL_RESULT_DOTCODE = 0x20000000;
    /**
     * 0x80000000 is the int sign bit, so this constant is negative (Integer.MIN_VALUE) but still
     * works as a mask bit in OR and AND operations.
     */
    public final static int EVL_RESULT_DIGIMARC_GENERIC_PAYLOAD = 0x80000000;
    /**
     * -1 has all 32 bits set, so it includes every flag above, the sign-bit flag among them.
     */
    public final static int EVL_RESULT_ALL_TYPE = -1;
    
    public final static int EVL_RESULT_DEFAULT_QUEUE_LEN = 10;

    // Parameters by Java fields
    public Mode mode;
    public int delay;
    public int queueLen;
    public int resultType;
    
    /**
     * Each mode carries a fixed int, 0 for Blocking and 1 for NotBlocking, which toNative returns.
     */
    public static enum Mode
    {
        Blocking (0),
        NotBlocking (1);
        
        private final int value;
        Mode(int value) { this.value = value; }
        private int toNative() { return this.value; }
    }
    
    /**
     * Defaults are Blocking mode, no delay, a queue length of 10 and all result types.
     */
    public EvlResultRegistrationParams() {
        mode = Mode.Blocking;
        this.delay = 0;
        this.queueLen = EVL_RESULT_DEFAULT_QUEUE_LEN;
        this.resultType = EVL_RESULT_ALL_TYPE;
    }

    /**
     * Choosing this constructor also switches the mode to NotBlocking, not just the delay; the
     * other fields take the same defaults as the no-argument constructor.
     */
    public EvlResultRegistrationParams(int delay) {
        this.mode = Mode.NotBlocking;
        this.delay = delay;
        this.queueLen = EVL_RESULT_DEFAULT_QUEUE_LEN;
        this.resultType = EVL_RESULT_ALL_TYPE;
    }
}
