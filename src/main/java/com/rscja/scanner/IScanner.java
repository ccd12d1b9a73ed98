package com.rscja.scanner;

import android.content.Context;

/**
 * Scanner control contract. Every call takes a Context, and the ranges and defaults in the
 * comments below are the values each method documents.
 */
public interface IScanner {

	/*************************************************************************/
	/** 开启一维和二维模块 */
	void open(Context context);

	/*************************************************************************/
	/** 关闭一维，二维，14443A，15693 */
	void close(Context context);

	/*************************************************************************/

	public static final int FUNCTION_1D = 0;
	/**
	 * Function ids passed to enableFunction/disableFunction and to startScan/stopScan as the type
	 * argument.
	 */
	public static final int FUNCTION_2D_H = 1;
	public static final int FUNCTION_2D = 2;
	public static final int FUNCTION_14443A = 3;
	public static final int FUNCTION_15693 = 4;
	public static final int FUNCTION_LF_ID = 5;
	public static final int FUNCTION_LF_ANIMAL = 6;
	public static final int FUNCTION_LF_HITAG = 7;
	public static final int FUNCTION_LF_HDX = 8;
	public static final int FUNCTION_LF_EM4450 = 9;
	public static final int FUNCTION_LF_HID = 10;
	public static final int FUNCTION_UHF = 11;
	public static final int FUNCTION_LF_NEEDLE = 12;

	/** zebra 关闭功能 */
	void disableFunction(Context context, int function);

	/*************************************************************************/
	/** zebra 打开功能 */
	void enableFunction(Context context, int function);

	/*************************************************************************/
	/**
	 * 扫描结果出口
	 *
	 * @param keyMode
	 *            0:广播（默认出口），1:模拟键盘
	 */
	void setOutputMode(Context context, int keyMode);

	/*************************************************************************/
	/** 设置本地扫描键 StartTag使用. */
	void setScanKey(Context context, int keyCode1, int[] keyCode2);

	/*************************************************************************/
	/**
	 * 开始扫描
	 * @param type
	 *            扫描类型：FUNCTION_1D 一维码 FUNCTION_2D 二维码
	 */
	void startScan(Context context, int type);

	/*************************************************************************/
	/**
	 * 停止扫描
	 *
	 * @param type
	 *            扫描类型： FUNCTION_1D 一维码； FUNCTION_2D 二维码； FUNCTION_14443A
	 *            14443A高频卡； FUNCTION_15693 15693高频卡；
	 */
	void stopScan(Context context, int type);

	/*************************************************************************/
	/** 设置扫描器连续模式 */

	/**开始扫描时，在一段时间内如果有多次扫描结果，默认是不重复的（持续按住扫描键不松开，只有第一次有结果，后面没有结果），
	 * 如需实现连扫（持续按住扫描键不松开，有多次结果），需使用此接口*/
	void setBarcodeContinuousMode(Context context, int barcodeContinuousMode);

	/*************************************************************************/
	public final static int FORMAT_DEFAULT = 0;
	/**
	 * FORMAT_HEX equals FORMAT_GBK (5) and FORMAT_DECIMAL equals FORMAT_GB18030 (6); which meaning
	 * applies depends on the scanner module, as listed for R1903 and R1780 below.
	 */
	public final static int FORMAT_ASCII = 1;
	public final static int FORMAT_GB2312 = 2;
	public final static int FORMAT_UTF8 = 3;
	public final static int FORMAT_UNICODE = 4;
	public final static int FORMAT_GBK = 5;
	public final static int FORMAT_GB18030 = 6;
	public final static int FORMAT_HEX = 5;
	public final static int FORMAT_DECIMAL = 6;

	/*
	 * zebra 扫描结果编码格式 默认：0 ；ASCII：1
	 *
	 * R1903：
	 * 0x00 - 默认（考虑到如果遇到新的编码格式，会自动处理,如果遇到客户特殊需求，除了返回默认数据还要返回编码格式，需使用此接口）
	 * 0x01 - ASCII(逗号分隔)
	 * 0x02 - GB2312(逗号分隔)
	 * 0x03 - UTF8(逗号分隔)
	 * 0x04 - UNICODE(逗号分隔)
	 * 0x05 - HEX(逗号分隔)
	 * 0x06 - GB18030(逗号分隔)
	 *
	 * R1780：
	 * 0x00 - 默认Hex
	 * 0x05 - Hex
	 * 0x06 - Decimal
	 *
	 * */
	void setBarcodeEncodingFormat(Context context, int format);

	/*************************************************************************/
	/*
	 * 扫描冲减 获取完成结果到结果解析出广播的时间，取值范围[20,500]，单位 ms，默认 20
	 *
	 * zebra 建议在200-300之间，你用的时候也可以放开,这个和机型有关系
	 * */
	void setScanOutTime(Context context, int outTime);

	/*************************************************************************/
	/*
	 * 连续扫描间隔时间设置，单位 ms，范围：[20,1000]，默认50
	 *
	 * zebra R1780:该接口只在连扫模式才有效
	 * zebra R1903:连扫和非连扫模式都有效
	 * */
	void setContinuousScanIntervalTime(Context context, int time);

	/*************************************************************************/
	/*
	 * 一维连续扫描延时时间设置，单位 ms，范围：[500,5000]，默认3000
	 *
	 * zebra R1780：不支持
	 * zebra R1903：支持
	 *
	 * */
	void setContinuousScanTimeOut(Context context, int time);

	/*************************************************************************/
	/** 重复扫描 设置是否可以连续扫描多个相同的条码 Enable：true 打开，false 关闭 */
	void enableBarcodeNotRepeat(Context context, boolean Enable);

	/*************************************************************************/
	/**
	 * 扫描结果广播
	 *
	 * @param action
	 *            扫描结果广播的IntentAction（自定义），如："SCAN"
	 * @param key
	 *            扫描结果广播的返回数据的key（自定义），如："SCANDATA"
	 */
	void setScanResultBroadcast(Context context, String action, String key);

	/*************************************************************************/
	/** 扫完之后自动发送回车键 */
	void enableEnter(Context context, boolean Enable);

	/*************************************************************************/

	/**
	 * 扫描结果前缀<br>
	 * 前缀是指扫描条码时附加在条码前的一段信息。支持用户自定义，最大长度为8个字节。<br>
	 * 默认不带前缀。
	 * 例如：Prefix（123）,扫描AH34.0952条码，则实际输出条码为：123AH34.0952
	 * @param strPrefix
	 */
	void setPrefix(Context context, String strPrefix);


	/*************************************************************************/


	/**
	 * 扫描结果后缀<br> 后缀是指扫描条码时附加在条码后的一段信息，支持用户自定义，最大长度为8个字节，默认不带后缀。<br>
	 * 例如：Suffix（321），扫描AH34.0952条码，则实际输出条码为：AH34.0952321。
	 * @param strSuffix
	 */
	void setSuffix(Context context, String strSuffix);


	/*************************************************************************/

	/**
	 * 扫描结果左裁剪位数<br>
	 * 扫描到的数据可以配置多种裁剪方式，先左裁剪，后右裁剪。<br>
	 * 交互接口支持高位字节先传，范围【0,0x60】，默认值0。<br>
	 * 例如：截取左边输入3，如果扫描结果是：abcdef, 则输出：def。
	 * @param count
	 */
	void interceptTrimLeft(Context context, int count);

	/*************************************************************************/

	/**扫描结果右裁剪位数<br>扫描到的数据可以配置多种裁剪方式，先左裁剪，后右裁剪。<br>交互接口支持高位字节先传，范围【0,0x60】，默认值0。<br>例如：截取右边输入3，如果扫描结果是：abcdef, 则输出：abc。
	 * @param count
	 */
	void interceptTrimRight(Context context, int count);

	/*************************************************************************/

	void resetScan(Context context);

	/*************************************************************************/
	/**
	 * zebra RFID扫描广播设置
	 *
	 * @param action
	 *            扫描结果返回的IntentAction（自定义），如："RFID"
	 * @param key
	 *            扫描结果返回的数据的key（自定义），如："RFID"
	 */
	void setScanResultBroadcastRFID(Context context, String action, String key);

	/*************************************************************************/
	/*
	 * RFID连续扫描间隔时间设置，单位 ms，范围：[20,1000]，默认300
	 *
	 * R1780：不支持
	 * R1903：支持
	 *
	 * */
	void setContinuousScanIntervalTimeRFID(Context context, int time);

	/*************************************************************************/
	/*
	 * RFID连续扫描延时时间设置，单位 ms，范围：[500,5000]，默认1500
	 *
	 * R1780：不支持
	 * R1903：支持
	 *
	 * */
	void setContinuousScanTimeOutRFID(Context context, int time);

	/*************************************************************************/
	/** 设置是否连续扫描RFID true 开启 false 关闭 */
	void setContinuousScanRFID(Context context, boolean isContinuousScan);

	/*************************************************************************/
	/**
	 * 设置扫完之后开启小灯动画（epson，可重复调用）（设置该功能后，扫描结果出口功能出口无法使用）
	 * @param Enable
	 *            true 打开，false 关闭
	 */
	void enableAuxiliaryLight(Context context, boolean Enable);

	/*************************************************************************/
	/**
	 * RFID编码格式 默认：0；ASCII：1； GB2312：2； UTF8：3； UNICODE：4； HEX：5；GBK：5；
	 * GB18030：6；
	 *
	 * R1780：
	 * 0x00 - 默认Hex
	 * 0x05 - Hex
	 * 0x06 - Decimal
	 *
	 * R1903:
	 * 0x00 - 默认（考虑到如果遇到新的编码格式，会自动处理,如果遇到客户特殊需求，除了返回默认数据还要返回编码格式，需使用此接口）
	 * 0x01 - ASCII(逗号分隔)
	 * 0x02 - GB2312(逗号分隔)
	 * 0x03 - UTF8(逗号分隔)
	 * 0x04 - UNICODE(逗号分隔)
	 * 0x05 - HEX(逗号分隔)
	 * 0x06 - GB18030(逗号分隔)
	 *
	 */
	void setRFIDEncodingFormat(Context context, int RFIDEncodingFormat);

	/*************************************************************************/
	/** 设置启动键的按键是否释放 true:释放，false:不释放 */
	void setReleaseScan(Context context, boolean isReleaseScan);

	/*************************************************************************/
	/** 设置读取成功播放声音 */
	void enablePlaySuccessSound(Context context, boolean Enable);

	/*************************************************************************/
	/** 设置读取失败播放声音 */
	void enablePlayFailureSound(Context context, boolean Enable);

	/*************************************************************************/
	/** 设置是否震动 */
	void enableVibrate(Context context, boolean isOpen);

	/*************************************************************************/


	/**
	 * 屏蔽指定回车符 ，最多支持6个字符<br>
	 * FilterCharacter("HJU")  则忽略 H 忽略 J  忽略 U<br>
	 * 该接口只对宏定义有值的回车生效 。
	 * @param charString
	 */
	void filterCharacter(Context context, String charString);

	/*************************************************************************/


	/**
	 *设置广播屏蔽group键 true 是开
	 * @param isOpen
	 */
	void setGroupSeparator(Context context, boolean isOpen);

	/*************************************************************************/

	/**
	 * zebra 禁用TAB键 true:开启，false：禁用
	 */
	void enableTAB(Context context, boolean enable);

	/*************************************************************************/

	/**
	 * zebra 在一次有效的开灯或关灯之间，阻止任何进一步按下扫描按钮。
	 * true:默认值，false
	 */
	void enableBlockScankey(Context context, boolean enable);

	/*************************************************************************/

	/**
	 * 设置zebra设备uhf工作方式：0：常开 1：间歇 2：静默（默认间歇模式，建议用常开模式）。
	 */
	void setUHFMode(Context context, int UHFMode);

	/*************************************************************************/

	/**
	 * 设置zebra设备uhf功率（常开模式以此设置为准，间歇模式以Min和Max来设置功率上下限，此设置不生效，
	 * 大于最大功率，以最大生效，低于最小功率，以最小生效）
	 * 最小：0
	 * 最大：
	 * RFD40：408 功率=408
	 * RFD2038：430 功率=20
	 * xp1：413 功率=13
	 *
	 */
	void setUHFPower(Context context, int UHFPower);

	/*************************************************************************/

	/**
	 * 查询zebra设备uhf工作状态
	 * 当前有其他应用使用uhf返回true，当前无其他应用使用uhf返回false
	 */
	boolean isUhfWorking(Context context);

	/*************************************************************************/

	public void setParam_zebra(Context context, int  Param, int value);




}
