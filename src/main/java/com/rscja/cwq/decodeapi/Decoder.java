package com.rscja.cwq.decodeapi;

import android.content.Context;

public abstract class Decoder {

	String TAG = "Decoder";
	/**
	 * 扫描超时
	 */
	public static final int DECODE_TIMEOUT = 0;
	/**
	 * 扫描成功
	 */
	public static final int DECODE_SUCCESS = 1;
	/**
	 * 扫描取消
	 */
	public static final int DECODE_CANCEL = -1;
	/**
	 * 扫描失败
	 */
	public static final int DECODE_FAILURE = -2;

	/**
	 * Reported by isOpen. Only setOpen changes it, so subclasses must call setOpen after opening
	 * and closing.
	 */
	boolean powerOn = false;

	protected DecodeImageCallback decodeImageCallback = null;

	/**
	 * 设置解码超时。
	 *
	 * @param delaySecs
	 */
	public abstract void setTimeOut(int delaySecs);

	/**
	 * 获取制定字符串参数的值
	 *
	 * @param paramNumber
	 * @return
	 */
	public abstract String getStrParameter(int paramNumber);

	/**
	 * 获取制定数字参数的值
	 *
	 * @param paramNumber
	 * @return
	 */
	public abstract int getNumParameter(int paramNumber);

	/**
	 * 设置指定字符串参数的值，比如设置DESOFPREFIX条码的前缀
	 *
	 * @param paramNumber
	 * @param paramValue
	 * @return
	 */
	public abstract boolean setParameter(int paramNumber, String paramValue);

	/**
	 * 设置指定数字参数的值，如设置最大最小条码长度
	 *
	 * @param paramNumber
	 * @param numVal
	 * @return
	 */
	public abstract boolean setParameter(int paramNumber, int numVal);

	/**
	 * 开始解码
	 * *
	 * @return
	 */
	public abstract boolean startScan();

	/**
	 * 停止解码 *
	 */
	public abstract void stopScan();

	/**
	 * 关闭解码器
	 */
	public abstract void close();

	public abstract boolean open(Context context);

	/**
	 * 获取最后一张解码图片数据（Grayscale）
	 */
	public abstract byte[] getLastDecImage();

	/**
	 * 解码回调
	 *
	 * @param decodeCallback
	 */
	public abstract void setDecodeCallback(DecodeCallback decodeCallback);

	/**
	 * 解码器三方库版本信息
	 * @return
	 */
	public String getDecoderSVersionInfo() {
		// Returns null unless a subclass overrides it; callers must allow for null.
		return null;
	}


	/**
	 * 图像数据回调
	 *
	 */
	public void setDecodeImageCallback(DecodeImageCallback decodeImageCallback) {
		// Passing null turns image callbacks off; the preview path checks for null before calling.
		this.decodeImageCallback = decodeImageCallback;
	}

	public boolean isOpen() {
		return powerOn;
	}

	protected void setOpen(boolean value) {
		powerOn = value;
	}

}
