package com.rscja.deviceapi.urax;

/**
 * URAx的LED、蜂鸣器、工作指示灯的控制
 * 
 * 
 */
public interface IURAxDevice {
	/**
	 * 打开扫描指示灯
	 */
	public void openScanLed();
	/**
	 * 关闭扫描指示灯
	 */
	public void closeScanLed();
	/**
	 * 打开工作指示灯
	 */
	public void openWorkLed();
	/**
	 * 关闭工作指示灯
	 */
	public void closeWorkLed();
	/**
	 * 打开蜂鸣器
	 */
	public void openBuzzer();
	/**
	 * 关闭蜂鸣器
	 */
	public void closeBuzzer();
	/**
	 * 天线指示灯开关
	 * @param antenna_id 天线编号
	 * @param turn_on true打开对应编号的天线指示灯，反之，则关闭。
	 */
	public void antLedSwitch(int antenna_id, boolean turn_on);
	
}
