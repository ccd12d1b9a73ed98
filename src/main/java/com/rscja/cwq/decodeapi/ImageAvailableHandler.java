/*
 * Counts each image the owner's ImageReader reports, logs every fiftieth, and passes the owner's
 * current imageReaderHolder to discardNextImage.
 */
package com.rscja.cwq.decodeapi;

import android.media.ImageReader;
import android.util.Log;

class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {
    final CwSoftDecoder3 owner;

    ImageAvailableHandler(CwSoftDecoder3 owner) {
        this.owner = owner;
    }

    @Override
    public void onImageAvailable( ImageReader imageReader) {
        owner.sessionCounter ++;
        // The count is logged at 50, 100, 150 and so on.
        if ((owner.sessionCounter % 50) == 0 ) Log.d("CW2DSoftDecoder_MTK", "----------------------onImageAvailable------------k=" + owner.sessionCounter);
        owner.discardNextImage(owner.imageReaderHolder);
    }
}
