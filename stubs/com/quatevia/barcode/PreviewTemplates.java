// Stand-in for the closed CoAsia decode library's BMP headers of its preview sizes: an 8-bit grey,
// top-down bitmap header with its 256-entry palette, built for each size.
package com.quatevia.barcode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class PreviewTemplates {
    static final byte[] TEMPLATE_1280X800 = header(1280, 800);
    static final byte[] TEMPLATE_640X480 = header(640, 480);
    static final byte[] TEMPLATE_1280X720 = header(1280, 720);
    static final byte[] TEMPLATE_352X288 = header(352, 288);
    static final byte[] TEMPLATE_1280X960 = header(1280, 960);
    static final byte[] TEMPLATE_1920X1080 = header(1920, 1080);
    static final byte[] TEMPLATE_1208X800 = header(1208, 800);
    static final byte[] TEMPLATE_4160X3120 = header(4160, 3120);
    static final byte[] TEMPLATE_1080X1280 = header(1080, 1280);

    private static byte[] header(int width, int height) {
        int offset = 14 + 40 + 256 * 4;
        ByteBuffer b = ByteBuffer.allocate(offset).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'B').put((byte) 'M').putInt(offset + width * height).putInt(0).putInt(offset);
        b.putInt(40).putInt(width).putInt(-height).putShort((short) 1).putShort((short) 8)
                .putInt(0).putInt(width * height).putInt(0).putInt(0).putInt(256).putInt(0);
        for (int i = 0; i < 256; i++) {
            b.put((byte) i).put((byte) i).put((byte) i).put((byte) 0);
        }
        return b.array();
    }
}
