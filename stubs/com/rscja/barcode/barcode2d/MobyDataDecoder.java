// Stand-in for the closed in-process MobyData 2D soft-decode driver: see EngineDecoderStandIn.
package com.rscja.barcode.barcode2d;

class MobyDataDecoder extends EngineDecoderStandIn {
    private static final MobyDataDecoder instance = new MobyDataDecoder();

    static MobyDataDecoder getInstance() {
        return instance;
    }
}
