/*
 * Counts each frame the ImageReader announces, logging every 50th, and hands the decoder's
 * imageReaderHolder to handleImage.
 */
package com.rscja.cwq.decodeapi;

import android.media.ImageReader;
import android.util.Log;

class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    final CwSoftDecoder2 decoder;

    ImageAvailableListener(CwSoftDecoder2 decoder) {
        this.decoder = decoder;
    }

    public void onImageAvailable(ImageReader imageReader) {
        this.decoder.imageCount++;
        // Only counts of 50, 100, 150 and so on are logged, keeping per-frame logging down.
        if (this.decoder.imageCount % 50 == 0) {
            Log.d("CW2DSoftDecoderAndroid11", "----------------------onImageAvailable------------k=" + this.decoder.imageCount);
        }
        this.decoder.handleImage(this.decoder.imageReaderHolder);
    }
}
