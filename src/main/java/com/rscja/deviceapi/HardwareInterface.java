/*
 * Wraps the native DeviceAPI serial calls in one shared instance that keeps a UART file descriptor
 * for each supported module. init picks a DeviceConfiguration for the module, asks DeviceAPI to
 * set up the hardware and stores the descriptor it returns. The module-based send, receive and
 * sendAndReceive look up that stored descriptor, while the int overloads take a descriptor from
 * openSerail directly. Every read reuses one 1024-byte buffer, zeroed before each call, and
 * returns a copy trimmed to the count read, or null when nothing arrived. free resets the module's
 * descriptor to -1, so module calls fail until init runs again.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;

import java.util.Arrays;

/**
 * 发送 接收命令类
 * 
 * 
 */
public class HardwareInterface {
	private static final String TAG = "DeviceAPI_Hardware";
	private DeviceConfiguration config = null;
	/**
	 * Shared scratch buffer for all receive paths, so one native read can return at most 1024
	 * bytes; the synchronized methods keep two threads from filling it at once.
	 */
	private byte[] receivedata = new byte[1024];
	/**
	 * -1 means the module is not initialized, and the module-based send and receive refuse to run
	 * while it holds that value; init sets it when the native result is above -1, and free resets
	 * it.
	 */
	private int UHF_UART_FD = -1;
	private int A4232_UART_FD = -1;

	/**
	 * The int values are the module codes passed to native HardwareInit and HardwareFree and
	 * switched on throughout; only codes 3 and 10 have descriptor fields in this class.
	 */
	public enum FunctionEnum {
		UHF(3),FINGER(4), A4232(10);

		private final int value;

		private FunctionEnum(int value) {
			this.value = value;
		}
		/*
		 * Retrieve the int constant for this enum
		 */
		public int getValue() {
			return value;
		}
	}

	private static HardwareInterface single = null;

	private HardwareInterface() {
		
	}

	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static synchronized HardwareInterface getInstance() {
		if (single == null) {
			synchronized (HardwareInterface.class) {
				if (single == null) {
					single = new HardwareInterface();
				}
			}
		}
		return single;
	}

	protected DeviceAPI getDeviceAPI() {
		return DeviceAPI.getInstance();
	}

	/**
	 * 初始化模块
	 * 
	 * @return true 表示初始化成功
	 */
	public synchronized boolean init(FunctionEnum module, int baudrate, int databits, int stopbits, int check) {
		try {
			// The module code picks the configuration builder; a code not listed returns false
			// before any native call.
			switch (module.getValue()) {
			case 1:
				config = DeviceConfiguration.builder1DConfiguration();
				break;
			case 2:
				config = DeviceConfiguration.builderRFIDConfiguration();
				break;
			case 3:
				config = DeviceConfiguration.builderUHFConfiguration();
				break;
			case 4:
				config = DeviceConfiguration.builderFingerprintConfiguration();
				break;
			case 10:
				config = DeviceConfiguration.builderA8ExtendedUartConfiguration();
				break;
			default:
				return false;
			}
			if(config==null){
				return false;
			}
			// The native call returns the opened UART descriptor; a value above -1 counts as
			// success.
			int result = getDeviceAPI().HardwareInit(
					config.getDeviceName(), module.getValue(),
					config.getUart(), baudrate, databits, stopbits, check);
			Log.i(TAG, "DeviceName=" + config.getDeviceName() + "   Uart= " + config.getUart()
					+ "   getBaudrate= " + baudrate + "   module=" + module
					+ "   databits=" + databits + "   stopbits=" + stopbits
					+ "   check=" + check + "   result=" + result);
			if (result > -1) {
				// Only UHF and A4232 keep the descriptor, e.g. init(UHF, 115200) with a native
				// result of 5 stores UHF_UART_FD = 5 and returns true; any other module returns
				// false here.
				switch (module.getValue()) {
				case 3:
					UHF_UART_FD = result;
					break;
				case 10:
					A4232_UART_FD = result;
					break;
				default:
					return false;
				}
				return true;
			}
		} catch (ConfigurationException e) {
			
			// A ConfigurationException from a builder is printed and falls through to return
			// false.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 初始化模块
	 * 
	 * @return true 表示初始化成功
	 */
	public synchronized boolean init(FunctionEnum module, int baudrate) {
		// Uses the defaults of 8 data bits, 1 stop bit and parity code 0.
		return init(module, baudrate, 8, 1, 0);
	}

	/**
	 * 打开串口
	 * 
	 * @return 串口文件描述符
	 */
	public synchronized int openSerail(String path, int baudrate) {
		return openSerail(path, baudrate, 8, 1, 0);
	}

	/**
	 * Rejects data bits other than 7 or 8, stop bits other than 1 or 2, and parity codes outside 0
	 * to 2 with IllegalArgumentException before any native call; the returned descriptor is what
	 * the int overloads and closeSerail expect.
	 */
	public synchronized int openSerail(String serialPort, int baudRate, int dataBits, int stopBits, int parity) {
		if (!(dataBits == 7 || dataBits == 8))
			throw new IllegalArgumentException();
		if (!(stopBits == 1 || stopBits == 2))
			throw new IllegalArgumentException();
		if (!(parity == 0 || parity == 1 || parity == 2))
			throw new IllegalArgumentException();

		int uart_fd = DeviceAPI.getInstance().HardwareSerailOpen(serialPort, baudRate,
				dataBits, stopBits, parity);
		Log.d(TAG, "openSerail path:" + serialPort + "  uart_fd=" + uart_fd);
		return uart_fd;
	}

	/**
	 * 关闭串口
	 * @param uart_fd 串口文件描述符
	 * @return 始终返回true
	 */
	public synchronized boolean closeSerail(int uart_fd) {
		// The native result is only logged, so this method returns true even when the close fails.
		int result = getDeviceAPI().HardwareSerailClose(uart_fd);
		Log.d(TAG, "closeSerail uart_fd:" + result);
		return true;
	}

	/**
	 * 向模块发送命令,有返回值
	 * 
	 * @param data
	 *            指定模块收到命令包
	 * @param module
	 *            指定模块
	 * @return true 表示命令发送成功
	 */
	public synchronized boolean send(FunctionEnum module, byte[] data) {
		if (data == null||data.length==0)
			return false;
		int uart_fd = -1;
		switch (module.getValue()) {
		case 3:
			uart_fd = UHF_UART_FD;
			break;
		case 10:
			uart_fd = A4232_UART_FD;
			break;
		default:
			return false;
		}
		// 此模块未初始化不允许发送消息
		if (uart_fd == -1)
			return false;

		int iRes = DeviceAPI.getInstance().HardwareSerailSend(uart_fd, data, data.length);
		Log.d(TAG, "send module:" + module.value + "  iRes=" + iRes);
		// Success needs a positive count from the native send; for example, 0 or a negative result
		// gives false.
		return (iRes > 0);
	}

	/**
	 * 向串口模块发送命令,有返回值
	 * 
	 * @param data
	 *            指定模块收到命令包
	 * @param uart_fd
	 *            指定模块
	 * @return true 表示命令发送成功
	 */
	public synchronized boolean send(int uart_fd, byte[] data) {
		if (data == null||data.length==0)
			return false;
		
		// 此模块未初始化不允许发送消息
		if (uart_fd == -1)
			return false;

		int iRes = DeviceAPI.getInstance().HardwareSerailSend(uart_fd, data, data.length);
		Log.d(TAG, "send uart_fd:" + uart_fd + "  iRes=" + iRes);
		if (iRes > 0) {
			return true;
		} else {
			Log.e(TAG, "send() err:" + iRes);
			return false;
		}
	}

	/**
	 * 读取模块返回数据
	 * 
	 * @param module 指定模块
	 * @return 实际读到的数据，没有数据时返回null
	 */
	public synchronized byte[] receive(FunctionEnum module) {
		int uart_fd = -1;
		switch (module.getValue()) {
		case 3:
			uart_fd = UHF_UART_FD;
			break;
		case 10:
			uart_fd = A4232_UART_FD;
			break;
		default:
			return null;
		}
		// 此模块未初始化不允许接收消息
		if (uart_fd == -1)
			return null;

		// Clears bytes left over from the previous call before the native read fills the buffer.
		Arrays.fill(receivedata, (byte) 0);
		int result = DeviceAPI.getInstance().HardwareSerailReceive(uart_fd, receivedata,
				receivedata.length);
		Log.d(TAG, "receive module:" + module.value + "  result=" + result);
		if (result > 0) {
			// Copies only the bytes read, e.g. a result of 12 gives a 12-byte array, so a later
			// call that reuses the buffer does not change what the caller holds.
			byte[] temp = Arrays.copyOf(receivedata, result);
			return temp;
		}
		return null;
	}

	/**
	 * 读取串口返回数据
	 * 
	 * @param uart_fd 串口文件描述符
	 * @return 实际读到的数据，没有数据时返回null
	 */
	public synchronized byte[] receive(int uart_fd) {
		// 此串口未打开不允许接收消息
		if (uart_fd == -1)
			return null;

		Arrays.fill(receivedata, (byte) 0);
		int result = DeviceAPI.getInstance().HardwareSerailReceive(uart_fd, receivedata,
				receivedata.length);
		Log.d(TAG, "  result=" + result);
		if (result > 0) {
			byte[] temp = Arrays.copyOf(receivedata, result);
			return temp;
		}
		return null;
	}

	/**
	 * 模块发送和接收数据
	 */
	public synchronized byte[] sendAndReceive(FunctionEnum module, byte[] mSendData) {
		int uart_fd = -1;
		switch (module.getValue()) {
		case 3:
			uart_fd = UHF_UART_FD;
			break;
		case 10:
			uart_fd = A4232_UART_FD;
			break;
		default:
			return null;
		}
		// 此模块未初始化不允许发送消息
		if (uart_fd == -1)
			return null;

		Arrays.fill(receivedata, (byte) 0);
		// A single native call writes the command and reads the reply into the shared buffer,
		// capped at its 1024-byte length.
		int result = DeviceAPI.getInstance().HardwareSerailSendAndReceive(uart_fd, mSendData,
				mSendData.length, receivedata, receivedata.length);
		Log.d(TAG, "sendAndReceive module:" + module.value + "  result=" + result);
		if (result > 0) {
			byte[] temp = Arrays.copyOf(receivedata, result);
			return temp;
		}
		return null;
	}

	/**
	 * 串口发送和接收数据
	 */
	public synchronized byte[] sendAndReceive(int uart_fd, byte[] mSendData) {
		// Works like the module version, but takes the descriptor from the caller, such as one
		// returned by openSerail.
		Arrays.fill(receivedata, (byte) 0);
		int result = DeviceAPI.getInstance().HardwareSerailSendAndReceive(uart_fd, mSendData,
				mSendData.length, receivedata, receivedata.length);
		Log.d(TAG, "receive uart_fd:" + uart_fd + "  result=" + result);
		if (result > 0) {
			byte[] temp = Arrays.copyOf(receivedata, result);
			return temp;
		}
		return null;
	}

	/**
	 * 释放模块资源
	 */
	public synchronized boolean free(FunctionEnum module) {
		// Stays false when config is null, which happens when no init has chosen a configuration;
		// otherwise config is the one set by the latest init, whichever module that was.
		boolean flag = false;
		if (config != null) {
			int result = getDeviceAPI().HardwareFree(config.getDeviceName(), module.getValue());
			Log.d(TAG, "free module:" + module.value + "  result=" + result);
			switch (module.getValue()) {
			case 3:
				// The descriptor is reset whatever the native result, so module calls stop, while
				// the returned flag reports whether HardwareFree gave something other than -1.
				flag = (result != -1);
				UHF_UART_FD = -1;
				break;
			case 10:
				A4232_UART_FD = -1;
				flag = (result != -1);
				break;
			default:
				return false;
			}
		}
		return flag;
	}
}
