package com.rscja.cwq.decodeapi;

/**
 * Receives the raw frame bytes handed to the decoder while a scan is running.
 */
public interface DecodeImageCallback {
	/**
	 * 图像数据回调
	 *
	 * @param data
	 */
	void DecodeImage(byte[] data);
}
