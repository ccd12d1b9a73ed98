// Stand-in for the closed Honeywell decoder SDK's decode-window types.
package com.hsm.barcode;

public class DecodeWindowing {
    /** The part of the image the decoder searches, in pixels. */
    public static class DecodeWindow {
        public int UpperLeftX;
        public int UpperLeftY;
        public int LowerRightX;
        public int LowerRightY;
    }
}
