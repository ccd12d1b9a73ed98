package com.rscja.deviceapi.urax;

/**
 * URAx系列的GPIO输入输出、WG口输入输出接口
 * 
 * 
 */
public interface IURA4Gpio {
	/**
	 * GPIO1输出低电平
	 */
	public boolean output1Off();
	/**
	 * GPIO1输出高电平
	 */
	public boolean output1On();
	/**
	 * GPIO2输出低电平
	 */
	public boolean output2Off();
	/**
	 * GPIO2输出高电平
	 */
	public boolean output2On();
	/**
	 * GPIO3输出低电平
	 */
	public boolean output3Off();
	/**
	 * GPIO3输出高电平
	 */
	public boolean output3On();
	/**
	 * GPIO4输出低电平
	 */
	public boolean output4Off();
	/**
	 * GPIO4输出高电平
	 */
	public boolean output4On();
	/**
	 * WG口输出低电平
	 */
	public boolean outputWgData0Off();
	/**
	 * WG口输出高电平
	 */
	public boolean outputWgData0On();
	/**
	 * WG口输出低电平
	 */
	public boolean outputWgData1Off();
	/**
	 * WG口输出高电平
	 */
	public boolean outputWgData1On();
	/**
	 * 获取GPIO1、GPIO2、GPIO3、GPIO4、WG-IN0、WG-IN1的当前状态。
	 * @return int[]，依次是GPIO1、GPIO2、GPIO3、GPIO4、WG-IN0、WG-IN1各自的电平状态。
	 */
	public int[] inputStatus();
	
}
