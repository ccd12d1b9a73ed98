// Stand-in for the closed in-process Honeywell 2D soft-decode driver: see EngineDecoderStandIn.
package com.rscja.barcode.barcode2d;

class Honeywell2DSoftDecoder extends EngineDecoderStandIn {
    private static final Honeywell2DSoftDecoder instance = new Honeywell2DSoftDecoder();

    static Honeywell2DSoftDecoder getInstance() {
        return instance;
    }
}
