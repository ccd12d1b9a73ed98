// Stand-in for the closed in-process iData 2D soft-decode driver: see EngineDecoderStandIn.
package com.rscja.barcode.barcode2d;

class Idata2DSoftDecoder extends EngineDecoderStandIn {
    private static final Idata2DSoftDecoder instance = new Idata2DSoftDecoder();

    static Idata2DSoftDecoder getInstance() {
        return instance;
    }
}
