/*
 * Background thread that feeds camera frames to the decoder. While the decoder's scanState is 1
 * and its reader and scanner exist, it reads a raw image from the CwScanner about every 5 ms. It
 * hands each image it gets to the BarCodeReader and to any image callback. The thread ends once
 * the decoder's closed flag is set.
 */
package com.rscja.cwq.decodeapi;

class RawImagePoller extends Thread {
    final CwSoftDecoder3 decoder;

    RawImagePoller(CwSoftDecoder3 decoder) {
        this.decoder = decoder;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        while (true) {
            if (this.decoder.closed) {
                return;
            }
            if (this.decoder.barCodeReader != null && this.decoder.cwScanner != null && this.decoder.scanState == 1) {
                byte[] image = new byte[1024000];
                if (this.decoder.cwScanner.getRawImage(image)) {
                    this.decoder.barCodeReader.sendImageData(image);
                    DecodeImageCallback decodeImageCallback = this.decoder.decodeImageCallback;
                    if (decodeImageCallback != null) {
                        decodeImageCallback.DecodeImage(image);
                    }
                }
            }
            try {
                Thread.sleep(5L);
            } catch (InterruptedException e) {
                // An interrupt doesn't end the thread; the loop exits only through the closed
                // check.
                e.printStackTrace();
            }
        }
    }
}
