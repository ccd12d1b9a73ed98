package com.rscja.cwq.decodeapi;

/**
 * Implementations receive every outcome, not only successes; read getResultCode before using the
 * data.
 */
public interface DecodeCallback {
	/**
	 * 解码回调
	 * 
	 * @param info 解码信息
	 */
	void onDecodeComplete(SymbologyInfo info);
}
