// Stand-in for the closed CoAsia decode library's result: one barcode the engine read.
package com.quatevia.barcode;

public class SymbologyData {
    private final int code;
    private final String name;
    private final byte[] bytes;
    private final int decodeTime;

    public SymbologyData(int code, String name, byte[] bytes, int decodeTime) {
        this.code = code;
        this.name = name;
        this.bytes = bytes;
        this.decodeTime = decodeTime;
    }

    public int getCode() {
        return code;
    }

    /** The engine's name of the symbology; null when it gave none. */
    public String getName() {
        return name;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getByteCount() {
        return bytes.length;
    }

    public String getData() {
        return new String(bytes);
    }

    public int getDecodeTime() {
        return decodeTime;
    }
}
