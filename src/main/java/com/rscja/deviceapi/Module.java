/*
 * Wraps one shared device connection: powering modules on or off, opening them over a serial
 * channel, then sending and receiving bytes, all passed on to the DeviceAPI singleton. Module
 * types 1 to 4 (and 10 for init) pick a DeviceConfiguration whose device name, UART and baud rate
 * feed the DeviceAPI calls. The chosen configuration is kept in the config field and reused by
 * powerOff(int) and free(), so powerOn(int) or an init overload has to run first. The
 * Context-based power methods instead send a broadcast, and for power-on they read the state back
 * from a system setting or a system property.
 */
package com.rscja.deviceapi;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;

import java.lang.reflect.Method;

/**
 * <p>
 *     模块操作类，使用时先调用init()来初始化UART或USB
 * </p>
 * <p>
 *     <b>示例代码：</b>
 * <pre><code>
    //UART
    Module module = Module.getInstance();
    if(module.init(loadType)){
        //send()
        //receive()
        module.free();
    }
 * </code></pre>
 * </p>
 */
public class Module {
    private final static String TAG="DeviceAPI_Module";
	private static Module single=null;
    /**
     * Last configuration chosen by powerOn(int) or an init overload; it is null before either runs
     * or after a configuration builder throws, and then powerOff(int) and free() return false
     * without calling DeviceAPI.
     */
    private DeviceConfiguration config=null;
	private Module(){
	}

	/**
	 * Lazily creates one shared instance and returns it on every later call.
	 */
	public static synchronized Module getInstance() throws ConfigurationException {
		if (single == null) {
			synchronized (Module.class) {
				if (single == null) {
					single = new Module();
				}
			}
		}
		return single;
	}

	/**
	 * Fetches the DeviceAPI singleton on each call; send, receive and the serial methods call
	 * DeviceAPI.getInstance() directly instead.
	 */
	protected DeviceAPI getDeviceAPI() {
		return DeviceAPI.getInstance();
	}


	/**
	 * 模块上电（上电之后，再调用init()进行初始化和打开模块的通信）
	 * @param loadType  指定要上电的模块（1.1D模块,2.RFID模块,3.超高频模块,4.指纹模块）
	 * @return 返回上电结果（true：成功，false：失败）
	 */
	public boolean powerOn(int loadType){
        try {
            // Maps loadType to a configuration as in the Javadoc: 1 is one-dimensional barcode, 2
            // is RFID, 3 is UHF and 4 is fingerprint; any other value returns false and leaves
            // config as it was.
            switch (loadType){
                case 1: // 1D
                    config=DeviceConfiguration.builder1DConfiguration();
                    break;
                case 2: // RFID
                    config=DeviceConfiguration.builderRFIDConfiguration();
                    break;
                case 3: // UHF
                    config=DeviceConfiguration.builderUHFConfiguration();
                    break;
                case 4: // 指纹
                    config=DeviceConfiguration.builderFingerprintConfiguration();
                    break;
                default:
                    return false;
            }
        } catch (ConfigurationException e) {
            e.printStackTrace();
            // A failed builder clears config, so the power call below is skipped and the method
            // reports false.
            config=null;
        }
        int ret=-1;
        if(config!=null){
            Log.i(TAG, "config.getDeviceName()="+config.getDeviceName()+"  module="+loadType);
            ret= getDeviceAPI().ModulePowerOn(config.getDeviceName(), loadType);
        }
		// Only a DeviceAPI result of -1 counts as failure, and ret stays -1 when config is null.
		return ret!= -1;
	}

	/**
	 * 通过广播给超高频模块上电（仅支持loadType=3）
	 * @return 上电状态为"1"时返回true
	 */
	public boolean powerOn(Context context, int loadType){
		if(context==null){
			return false;
		}
		// Only loadType 3 is handled; every other value falls through to false without sending
		// anything.
		if(loadType==3){
			Intent intent = new Intent("com.rscja.action.UHF_POWER_ON");
			intent.setPackage("com.rscja.p80.customized");
			context.sendBroadcast(intent);
			try {
				// Gives the receiver one second to switch power before the state is read; an
				// interrupt is only printed and the read goes ahead early.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			String powerState=readLUhfPowerState(context);
			// Only the exact string "1" counts as powered, so null, "0" or any other value yields
			// false.
			if("1".equals(powerState)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 控制gpio   A8 GPIO
	 * @param index  100 乘以您GPIO组别（0-6） 再加上您要使用哪个口（0-7）
	 * @param level <br>1高电平<br>0低电平</br></br>
	 */
	public void ioctl_gpio(int index, boolean level) {
		// index is group times 100 plus pin, so group 2 pin 5 gives 205; the boolean becomes 1 or
		// 0, and the model comes from DeviceConfiguration rather than from config.
		getDeviceAPI().ioctl_gpio(DeviceConfiguration.getModel(), index, level?1:0);
	}
	/**
	 * 模块下电
	 * @param loadType  指定要下电的模块（1.1D模块,2.RFID模块,3.超高频模块,4.指纹模块）
	 * @return 返回下电结果（true：成功，false：失败）
	 */
	public boolean powerOff(int loadType){
        boolean ret=false;
        // Uses whatever config the last powerOn(int) or init left rather than one derived from
        // loadType; when none is set it returns false without calling DeviceAPI.
        if(config!=null){
            ret= getDeviceAPI().ModulePowerOff(config.getDeviceName(), loadType)!= -1;
        }
		return ret;
	}

	/**
	 * 通过广播给超高频模块下电（仅支持loadType=3）
	 * @return 已发送下电广播时返回true
	 */
	public boolean powerOff(Context context, int loadType){
		if(context==null){
			return false;
		}
		if(loadType==3){
			Intent intent = new Intent("com.rscja.action.UHF_POWER_OFF");
			intent.setPackage("com.rscja.p80.customized");
			context.sendBroadcast(intent);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Returns true once the broadcast is sent and 100 ms have passed; unlike
			// powerOn(Context, int), it does not read back the power state.
			return true;
		}
		return false;
	}

	/**
	 * 模块初始化
	 * @param type 模块类型   1=条码、2=RFID、3=UHF、4=指纹、10=扩展串口(波特率115200)
	 */
	public synchronized boolean init(int type){
        switch (type){
            case 1:
                try {
                    config=DeviceConfiguration.builder1DConfiguration();
                } catch (ConfigurationException e) {
                    e.printStackTrace();
                    config=null;
                }
                break;
            case 2:
                try {
                    config=DeviceConfiguration.builderRFIDConfiguration();
                } catch (ConfigurationException e) {
                    e.printStackTrace();
                    config=null;
                }
                break;
            case 3:
                try {
                    config=DeviceConfiguration.builderUHFConfiguration();
                } catch (ConfigurationException e) {
                    e.printStackTrace();
                    config=null;
                }
                break;
            case 4:
                try {
                    config=DeviceConfiguration.builderFingerprintConfiguration();
                } catch (ConfigurationException e) {
                    e.printStackTrace();
                    config=null;
                }
                break;
			case 10:
				// Type 10 goes to init(int, int) with 115200, because that overload builds the
				// extended-UART configuration.
				return init(10, 115200);
            default:
                return false;
        }
        boolean succeed=false;
        if(config!=null){
            // The baud rate comes from the configuration here, and any ModuleInit result above -1
            // counts as success, so 0 or any positive value passes.
            succeed= getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), config.getBaudrate(), type)>-1;
        }
        return succeed;
	}


	/**
	 * 模块初始化
	 * @param type 模块类型   1=条码、2=RFID、3=UHF、4=指纹、10=扩展串口
	 * @param baudrate 波特率
	 */
	public synchronized boolean init(int type, int baudrate){
		// Uses the same type mapping as init(int), except that type 10 selects the extended-UART
		// configuration directly.
		switch (type){
			case 1:
				try {
					config=DeviceConfiguration.builder1DConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			case 2:
				try {
					config=DeviceConfiguration.builderRFIDConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			case 3:
				try {
					config=DeviceConfiguration.builderUHFConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			case 10:
				try {
					config= DeviceConfiguration.builderA8ExtendedUartConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			case 4:
				try {
					config=DeviceConfiguration.builderFingerprintConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			default:
				return false;
		}
		boolean succeed=false;
		if(config!=null){
			// The caller's baud rate replaces the configuration's; only the device name and UART
			// come from config.
			succeed= getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), baudrate, type)>-1;
		}
		return succeed;
	}


	/**
	 * 模块初始化
	 * @param type 模块类型   1=条码、2=RFID、3=UHF、4=指纹、10=扩展串口
	 * @param baudrate 波特率
	 * @param databits 数据有效位  仅支持7或8   默认8
	 * @param stopbits 停止位   仅支持1或2      默认1
	 * @param check 校验位     0=无校验,1=奇校验,2=偶校验  默认0
	 */
	public synchronized boolean init(int type, int baudrate, int databits, int stopbits, int check){
		// The framing values reach ModuleInitEX as given, and the ranges listed in the Javadoc are
		// not checked in this method.
		switch (type){
			case 1:
				try {
					config=DeviceConfiguration.builder1DConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			case 2:
				try {
					config=DeviceConfiguration.builderRFIDConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			case 3:
				try {
					config=DeviceConfiguration.builderUHFConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			case 10:
				try {
					config= DeviceConfiguration.builderA8ExtendedUartConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			case 4:
				try {
					config=DeviceConfiguration.builderFingerprintConfiguration();
				} catch (ConfigurationException e) {
					e.printStackTrace();
					config=null;
				}
				break;
			default:
				return false;
		}
		boolean succeed=false;
		if(config!=null){
			Log.i(TAG, "DeviceName="+config.getDeviceName()+"   Uart= "+config.getUart()+"   getBaudrate= "+baudrate+"   module="+type+"   databits="+databits+"   stopbits="+stopbits+"   check="+check);
			succeed= getDeviceAPI().ModuleInitEX(config.getDeviceName(), config.getUart(), baudrate, type,databits,stopbits,check)>-1;
		}
		return succeed;
	}


	/**
	 * 模块释放
	 */
	public synchronized boolean free(){
        // Short-circuits to false when no config is set; otherwise success means ModuleFree did
        // not return -1.
        return config != null && getDeviceAPI().ModuleFree(config.getDeviceName()) != -1;
    }
	
	/**
	 * 串口发送数据
	 * @param buff 数据
	 * @return 发送结果
	 */
	public synchronized boolean send(byte[] buff){
		// Null or empty buffers return false without reaching DeviceAPI.
		if(buff == null || buff.length == 0)
			return false;
		
		int ret= DeviceAPI.getInstance().ModuleSend(buff, buff.length);
		// Only a result of exactly 0 is success, unlike init, which accepts any value above -1;
		// other codes are logged.
		if(ret == 0)
			return true;
		else
			Log.e(TAG, "send() err:"+ret);
		return false;
	}
	
	/**
	 * 串口接收数据
	 * @return 数据
	 */
	public byte[] receive(){
		// Passes straight to DeviceAPI with no config or init check.
		return DeviceAPI.getInstance().ModuleReceive();
	}
	
	/**
	 * 串口接收数据
	 * @return 数据
	 */
	public byte[] receiveEx(){
		return DeviceAPI.getInstance().ModuleReceiveEx();
	}
	
	
	/**
	 * 串口发送并接收数据
	 * @param sendData
	 * @param recvData
	 * @return 结果
	 */
	public synchronized int sendAndReceive(byte[] sendData, byte[] recvData) {
		// Both buffers must be non-empty, and recvData's length is passed as its capacity; the
		// DeviceAPI result is returned unchanged, and -1 comes back when a check fails.
		if(sendData == null || sendData.length == 0)
			return -1;
		if(recvData == null || recvData.length == 0)
			return -1;
		
		int ret = DeviceAPI.getInstance().ModuleSendAndReceive(sendData, sendData.length, recvData, recvData.length);
		Log.d(TAG, "sendAndReceive result:"+ret);
		return ret;
	}

	/**
	 * 打开串口
	 * @param port    		/dev/ttyHSL1
	 * @param baudrate     bps: 9600,19200,57600,115200
	 * @param databits     数据有效位  7或8   默认8
	 * @param stopbits     停止位      1或2      默认1
	 * @param check       校验位    0=无校验,1=奇校验,2=偶校验  默认0
	 * @return			true:成功		false：失败
	 */
	public synchronized boolean openSerail(String port, int baudrate, int databits, int stopbits, int check){
		// Each framing value is checked against its allowed set and rejected with a message-less
		// IllegalArgumentException, so 9 data bits fail before any port is opened; port and
		// baudrate are not checked.
		if(databits != 7 && databits != 8)
		{
			throw new IllegalArgumentException();
		}
		if(stopbits != 1 && stopbits != 2)
		{
			throw new IllegalArgumentException();
		}
		if(check != 0 && check != 1 && check != 2)
		{
			throw new IllegalArgumentException();
		}

		// Success requires OpenSerail to return exactly 0.
		return DeviceAPI.getInstance().OpenSerail(port, baudrate, databits, stopbits, check) == 0;
	}

	/**
	 * 关闭串口
	 * @return			true:成功		false：失败
	 */
	public synchronized boolean closeSerail(){
		// Passes the fixed name "device" and ignores the close result, so the method always
		// returns true.
		getDeviceAPI().SerailClose("device");
		return true;
	}


	/**
	 * 读取超高频上电状态
	 * 1  上电成功
	 * 0  未上电
	 */
	private String readLUhfPowerState(Context context) {
		// The system setting is checked first, and a non-empty value is returned as it is.
		String str = Settings.System.getString(context.getContentResolver(), "com.rscja.uhf_power_status");
		Log.i(TAG, "readLUhfPowerState ====> " + str);
		if (str != null && !str.isEmpty()) {
			return str;
		}

		String state = null;
		try {
			// Falls back to SystemProperties.get through reflection; any failure is logged and
			// leaves state null, which powerOn(Context, int) treats as not powered.
			Class<?> clz = Class.forName("android.os.SystemProperties");
			Method getMethod = null;
			if (clz != null){
				getMethod = clz.getDeclaredMethod("get", String.class);
			}
			if (getMethod != null){
				state = (String) getMethod.invoke(null, "persist.sys.com.rscja.p80.customized.uhf_power_status");
			}
		} catch (Exception e) {
			Log.i(TAG, "readLUhfPowerState===>  Exception=" + e.toString());
		}
		Log.i(TAG, "readLUhfPowerState===>  state=" + state);
		return state;
	}
}
