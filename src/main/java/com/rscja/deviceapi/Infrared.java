/*
 * Controls an infrared serial link through the native DeviceAPI bridge, using one shared instance
 * whose configuration supplies the device name, UART and default baud rate. Every open overload
 * ends in Infrared_Open, where a result of 1 marks power on. close marks power off on the same
 * result, and send and receive then move raw bytes. The wattmeter helpers fetch a reply, cut out
 * ID and power bytes and format them as hex text. The fill light is switched through a GPIO on the
 * Module singleton.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.util.Arrays;

/**
 * 此类用于对红外进行操作
 * 
 * @see {@link Infrared#getInstance()} 获得对像
 */
public class Infrared extends Device {

	private static final String TAG = Infrared.class.getSimpleName();

	private static Infrared single = null;

	protected DeviceConfiguration config = null;
	
	private Infrared() throws ConfigurationException {
		config = DeviceConfiguration.builderInfraredConfiguration();
	}

	/**
	 * 获得对像
	 * 
	 * @return 对像
	 */
	public static synchronized Infrared getInstance() throws ConfigurationException {
		// If the constructor throws ConfigurationException, single stays null and a later call
		// tries again.
		if (single == null) {
			synchronized (Infrared.class) {
				if (single == null) {
					single = new Infrared();
				}
			}
		}
		return single;
	}

	/**
	 * 打开
	 * 
	 * @return 是否打开成功
	 */
	public synchronized boolean open() {
		return open(config.getBaudrate());
	}
	
	/**
	 * 打开
	 * @param baudrate 波特率
	 * @return 是否打开成功
	 */
	public synchronized boolean open(int baudrate) {
		// Uses infrared type 0.
		return open(baudrate, 0);
	}

	/**
	 * 打开
	 * @param baudrate 波特率
	 * @param type 红外类型
	 * @return 是否打开成功
	 */
	public synchronized boolean open(int baudrate, int type) {
		// This path always uses 8 data bits and 1 stop bit. Success here is a result of 1, unlike
		// send, where success is 0.
		int ret = DeviceAPI.getInstance().Infrared_Open(config.getDeviceName(), config.getUart(), baudrate, 8, 1, type);
		if (ret == 1) {
			setPowerOn(true);
			return true;
		} else {
			Log.e(TAG, "open() err:" + ret);
		}
		return false;
	}
	/**
	 * 打开
	 * @param baudrate 波特率
	 * @param data_bit 数据位位数
	 * @param stop_bit 停止位位数
	 * @param type 红外类型
	 * @return 是否打开成功
	 */
	public synchronized boolean open(int baudrate, int data_bit , int stop_bit, int type) {
		int ret = DeviceAPI.getInstance().Infrared_Open(config.getDeviceName(), config.getUart(), baudrate, data_bit, stop_bit, type);
		if (ret == 1) {
			setPowerOn(true);
			return true;
		} else {
			Log.e(TAG, "open() err:" + ret);
		}
		return false;
	}

	/**
	 * 打开红外后切换红外波特率
	 * @param baudrate 波特率
	 * @param data_bit 数据位位数
	 * @param stop_bit 停止位位数
	 * @param type 红外类型
	 * @return 是否切换成功
	 */
	public synchronized boolean switchBaudrate(int baudrate, int data_bit , int stop_bit, int type) {
		// Only the serial settings change; the power flag keeps its value whatever the result.
		int ret = DeviceAPI.getInstance().Infrared_SwitchSerialPort(config.getDeviceName(),config.getUart(), baudrate, data_bit, stop_bit, type);
		if (ret == 1) {
			return true;
		} else {
			Log.e(TAG, "open() err:" + ret);
		}
		return false;
	}
	/**
	 * 关闭
	 * 
	 * @return 是否关闭成功
	 */
	public synchronized boolean close() {
		int ret = DeviceAPI.getInstance().Infrared_Close(config.getDeviceName());
		if (ret == 1) {
			setPowerOn(false);
			return true;
		} else {
			Log.e(TAG, "close() err:" + ret);
		}
		return false;
	}

	/**
	 * 发送数据
	 * 
	 * @param data 要发送的数据
	 * @return 是否发送成功
	 */
	public synchronized boolean send(byte[] data) {
		// A null or empty array returns false without calling the native layer.
		if(data == null || data.length == 0){
			return false;
		}
		int ret = DeviceAPI.getInstance().infrared_write(data, data.length);
		if (ret == 0) {
			return true;
		} else {
			Log.e(TAG, "send() err:" + ret);
		}
		return false;
	}

	/**
	 * 接收数据
	 * @return 接收到的数据
	 */
	public byte[] receive() {
		// Not synchronized, unlike send; the array from the native layer is returned as is.
		return DeviceAPI.getInstance().infrared_read();
	}

	/**
	 * 获取工控表ID和功率
	 * @return ID:功率, 失败时返回null
	 */
	public String getIDAndPowerWithWattmeter(){
		// 97 equals 0x61, so this overload takes the Infared_IDPOWER branch.
		return getIDAndPowerWithWattmeter(97);
	}

	/**
	 * 获取工控表ID和功率
	 * @param deviceModel 应用模块
	 * @return ID:功率, 失败时返回null
	 */
	public String getIDAndPowerWithWattmeter(int deviceModel){
		byte[] idPower = null;
		switch (deviceModel) {
		case 7:
			idPower = DeviceAPI.getInstance().Infared_IDPOWER07();
			break;
		case 0x61:
			idPower = DeviceAPI.getInstance().Infared_IDPOWER();
			break;
		default:
			idPower = null;
			break;
		}
		// A reply counts as valid only when its first byte is 0. Any model other than 7 or 0x61
		// leaves idPower null and returns null.
		if (idPower != null && idPower != null && idPower[0] == 0) {
			// Bytes 1 to 6 form the ID and bytes 7 to 10 form the power value.
			byte[] ids = Arrays.copyOfRange(idPower, 1, 7);
			byte[] power = Arrays.copyOfRange(idPower, 7, 11);
			String s1 = StringUtility.bytes2HexString(power , power .length);
			String s2 = s1.substring(s1.length()-2,s1.length());
			// The last two hex characters become the fraction, so hex text 00001234 becomes
			// 000012.34.
			String s = s1.substring(0, s1.length()-2)+"."+s2;
			String idPowerStr = StringUtility.bytes2HexString(ids , ids .length);
			return idPowerStr+":"+s;
		}
		return null;
	}

	/**
	 * 打开红外补光灯
	 */
	public synchronized void openLED() {
		try {
			// A ConfigurationException is only printed, so the caller gets no sign that the light
			// did not change.
			Module.getInstance().ioctl_gpio(0x43, true);
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭红外补光灯
	 */
	public synchronized void closeLED() {
		try {
			Module.getInstance().ioctl_gpio(0x43, false);
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
	}
}
