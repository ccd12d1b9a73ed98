/*
 * Static helpers that move data between hex text, byte arrays, one-byte-per-char arrays and ints
 * or longs. The hex readers feed the buffer converters: hexString2Bytes parses into chars and
 * narrows them to bytes. Every hex writer goes through the HEX table, two digits per value.
 */
package com.rscja.utility;

/**
 * Conversions between hex text, byte and char buffers, and numbers, used by the readers and the app.
 * Hex text is written in upper case without separators; multi-byte numbers are big-endian.
 * A char buffer holds one byte value (0..255) in each char, as the reader buffers do.
 */
public class StringUtility {
    public static String TAG = "DeviceAPI_";
    /** Switched on by the app's info-level logging. */
    public static boolean DEBUG = false;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isHexNumberRex(String s) {
        // At least one digit is needed, so an empty string gives false.
        return s != null && s.matches("[0-9a-fA-F]+");
    }

    /** True when the text is a whole number that {@link Integer#parseInt(String)} accepts. */
    public static boolean isNum(String s) {
        if (s == null) {
            return false;
        }
        try {
            // parseInt accepts a leading sign but no spaces, and fails beyond the int range.
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int string2Int(String s, int defValue) {
        // The text is trimmed first: " 12 " gives 12, while null, "abc" or "3000000000" give
        // defValue.
        if (isNum(s == null ? null : s.trim())) {
            return Integer.parseInt(s.trim());
        }
        return defValue;
    }

    /** Hex text to bytes; spaces are skipped and an odd count of digits reads as if led by a 0. */
    public static byte[] hexString2Bytes(String s) {
        char[] c = hexString2Chars(s);
        return charsTobytes(c, c.length);
    }

    public static char[] hexString2Chars(String s) {
        String hex = s == null ? "" : s.replace(" ", "");
        // "A 1B" becomes "A1B", then "0A1B", giving the values 0x0A and 0x1B.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        char[] out = new char[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // The high digit is shifted into the upper four bits and the low digit is ORed in
            // below.
            out[i] = (char) (Character.digit(hex.charAt(2 * i), 16) << 4 | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return out;
    }

    /** The first len values of c as hex text. */
    public static String chars2HexString(char[] c, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(len, c.length); i++) {
            // Only the low eight bits of each char are printed.
            sb.append(HEX[c[i] >> 4 & 0xF]).append(HEX[c[i] & 0xF]);
        }
        return sb.toString();
    }

    public static String bytes2HexString(byte[] b) {
        return bytes2HexString(b, b.length);
    }

    /** The first len bytes of b as hex text. */
    public static String bytes2HexString(byte[] b, int len) {
        return bytesConvertHexString(b, 0, len);
    }

    /** len bytes of b from offset off as hex text. */
    public static String bytesConvertHexString(byte[] b, int off, int len) {
        StringBuilder sb = new StringBuilder();
        // Nothing is clamped here: off + len must not exceed b.length.
        for (int i = off; i < off + len; i++) {
            // The & 0xF after the shift drops sign extension, so byte -1 prints as FF.
            sb.append(HEX[b[i] >> 4 & 0xF]).append(HEX[b[i] & 0xF]);
        }
        return sb.toString();
    }

    public static char[] bytesTochars(byte[] b, int len) {
        char[] c = new char[len];
        for (int i = 0; i < len; i++) {
            // Masking turns byte -1 into 255 rather than 65535.
            c[i] = (char) (b[i] & 0xFF);
        }
        return c;
    }

    public static byte[] charsTobytes(char[] c, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            // Keeps the low eight bits, so 255 becomes byte -1.
            b[i] = (byte) c[i];
        }
        return b;
    }

    /** Big-endian: up to the first four bytes. */
    public static int bytesToInt(byte[] b) {
        int v = 0;
        for (int i = 0; i < Math.min(4, b.length); i++) {
            // {0x01, 0x02} gives 0x0102 = 258; an empty array gives 0; bytes past the fourth are
            // ignored.
            v = v << 8 | (b[i] & 0xFF);
        }
        return v;
    }

    public static byte[] int2Bytes(int v) {
        // Most significant byte first: 258 gives 00 00 01 02.
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    public static byte[] long2Bytes(long v) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            // The shift is 56 for the first byte and 0 for the last.
            b[i] = (byte) (v >> (56 - 8 * i));
        }
        return b;
    }

    /** Big-endian: up to the first eight bytes. */
    public static long byteArrayTolong(byte[] b) {
        long v = 0;
        for (int i = 0; i < Math.min(8, b.length); i++) {
            // Same as bytesToInt, over up to eight bytes.
            v = v << 8 | (b[i] & 0xFF);
        }
        return v;
    }
}
