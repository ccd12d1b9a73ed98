/*
 * Drives a UHF RFID reader over a USB link through one shared instance made lazily by getInstance.
 * Nearly every operation follows one path: the protocol parser builds a command frame, RxUsb's
 * sendAndReceive sends it, and a non-empty reply goes to the matching parse method; with no reply
 * the method returns its default (-1, false, null or an empty string). Connection state lives in a
 * field and reaches an optional listener through setConnectStatus, called both by init and free
 * here and by the USB layer through an inner callback. Continuous inventory keeps a local queue
 * that hands out one tag per call, and several interface methods return fixed values without
 * contacting the device.
 */
package com.rscja.deviceapi;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.IUHF;
import com.rscja.deviceapi.interfaces.IUHFProtocolParse;
import com.rscja.deviceapi.interfaces.IUhfReader;
import com.rscja.deviceapi.interfaces.KeyEventCallback;
import com.rscja.deviceapi.usb.RxUsb;
import com.rscja.deviceapi.usb.RxUsbBase;
import com.rscja.deviceapi.usb.UsbBaseImpl;
import com.rscja.utility.StringUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Only getInstance can create an instance, because the constructor is private.
 */
public class RFIDWithUHFUSB extends UhfBase implements IUHF, IUhfReader {
	private String TAG = "DeviceAPI_UHFUSB";
	/**
	 * Holds the one instance created by getInstance and returned on every later call.
	 */
	private static RFIDWithUHFUSB single = null;
	private RxUsbBase usb = null;
	/**
	 * Set once in the constructor, then used by every device operation both to build outgoing
	 * frames and to decode replies.
	 */
	private IUHFProtocolParse uhfProtocolParse = null;

	/**
	 * Tags fetched in one batch by readTagFromBufferList and handed out one at a time by
	 * readTagFromBuffer; startInventoryTag sets it to null.
	 */
	List<UHFTAGInfo> listUHFINFO = null;

	private RFIDWithUHFUSB() {

		uhfProtocolParse = UHFProtocolParseUSBFromC.getInstance();
		usb = new RxUsb(new UsbBaseImpl());
		// Registering the inner callback here routes status changes raised by the USB layer into
		// setConnectStatus, so the stored status and the listener follow events that do not pass
		// through init or free.
		usb.setConnectionStatusCallback(new RxConnectionStatusCallback());
	}

	/**
	 * 获取单例
	 */
	public static RFIDWithUHFUSB getInstance() {
		// The class lock is held for the whole check-and-create, so threads racing on the first
		// call still end up with the same instance.
		synchronized (RFIDWithUHFUSB.class) {
			if (single == null) {
				synchronized (RFIDWithUHFUSB.class) {
					if (single == null) {
						single = new RFIDWithUHFUSB();
					}
				}
			}
			return single;
		}
	}

	/**
	 * 获取连接错误码
	 *
	 * @return
	 */
	public int getErrCode() {
		// Holds -1 until init has tried to open a port, then openPort's result; init treats 0 as
		// success.
		return errorCode;
	}

	/**
	 * Stored by init(UsbDevice, Context).
	 */
	private Context context = null;
	private final boolean isDebug = false;
	private int errorCode = -1;

	/**
	 * 初始化连接uhf
	 *
	 * @return 返回true 代表模块已经连接，false 模块没有连接
	 */
	public boolean init(UsbDevice usbDevice, Context context) {
		// A null context returns false at once, so no status change is reported and errorCode
		// keeps its old value.
		if (context == null) {
			return false;
		}
		this.context = context;
		// CONNECTING is reported before the port is opened, so a listener sees the attempt start;
		// it then sees CONNECTED when openPort returns 0, or DISCONNECTED for any other code.
		setConnectStatus(ConnectionStatus.CONNECTING, usbDevice);
		usb.init(context);
		// The code is kept for getErrCode, so after a failed open the caller can read why, and
		// after success it reads 0.
		errorCode = usb.openPort(usbDevice);
		if (errorCode == 0) {
			setConnectStatus(ConnectionStatus.CONNECTED, usbDevice);
			return true;
		}
		setConnectStatus(ConnectionStatus.DISCONNECTED, usbDevice);
		return false;
	}

	/**
	 * 初始化连接uhf
	 *
	 * @param context
	 * @return 返回true 代表模块已经连接，false 模块没有连接
	 */
	@Override
	public boolean init(Context context) {
		if (context == null) {
			return false;
		}
		// Only the first device of the list is used; for example, with two readers attached, the
		// one at index 0 is opened and the other is ignored.
		List<UsbDevice> list = usb.getDeviceList(context);
		// A null or empty device list returns false without reporting any status.
		if (list == null || list.size() == 0) {
			return false;
		}

		return init(list.get(0), context);
	}

	/**
	 * 断开uhf连接
	 *
	 * @return
	 */
	@Override
	public boolean free() {
		// closeport hands back a device, which is passed with the DISCONNECTED status so the
		// listener can tell which reader went away.
		UsbDevice usbDevice = usb.closeport();
		setConnectStatus(ConnectionStatus.DISCONNECTED, usbDevice);
		// Returns true on every call, whatever closeport did.
		return true;
	}

	/**
	 * 获取UHF模块固件版本
	 *
	 * @return
	 */
	@Override
	public String getVersion() {
		// With no reply this method returns an empty string, while getSTM32Version returns null in
		// the same case.
		String version = "";

		byte[] command = uhfProtocolParse.getVersionSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			version = uhfProtocolParse.parseVersionData(recv);
		}
		return version;
	}

	@Override
	public String getSTM32Version() {

		byte[] command = uhfProtocolParse.getSTM32VersionSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			return uhfProtocolParse.parseSTM32VersionData(recv);
		}
		return null;

	}

	/**
	 * 获取发射功率
	 *
	 * @return
	 */
	@Override
	public int getPower() {
		// -1 is the result when the reply is null or empty.
		int power = -1;
		byte[] command = uhfProtocolParse.getPowerSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			power = uhfProtocolParse.parseGetPowerData(recv);
		}
		// 数据返回值
		return power;
	}

	/**
	 * 设置发射功率
	 *
	 * @param power 功率值
	 * @return
	 */
	@Override
	public boolean setPower(int power) {
		boolean result = false;

		byte[] command = uhfProtocolParse.setPowerSendData(power);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetPowerData(recv);
		}

		return result;
	}

	/**
	 * 获取频率范围
	 *
	 * @return
	 */
	@Override
	public int getFrequencyMode() {
		int mode = -1;
		byte[] command = uhfProtocolParse.getFrequencyModeSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			mode = uhfProtocolParse.parseGetFrequencyModeData(recv);
		}

		// 数据返回值
		return mode;
	}

	/**
	 * 设置频率范围
	 *
	 * @param mode 频率范围
	 * @return
	 */
	@Override
	public boolean setFrequencyMode(int mode) {
		boolean result = false;
		byte[] command = uhfProtocolParse.setFrequencyModeSendData(mode);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetFrequencyModeData(recv);
		}
		return result;
	}

	/**
	 * Discards its argument, so calls to it produce no output.
	 */
	private void log(String string) {
	}

	@Override
	public boolean startInventoryTag() {
		log("开始盘点startInventoryTag");
		// Dropping the queue here means readTagFromBuffer cannot return tags left from an earlier
		// inventory once a new one starts.
		listUHFINFO = null;

		byte[] command = uhfProtocolParse.getStartInventoryTagSendData();
		// The reply to the start command is not examined; the method returns true as long as the
		// call does not throw.
		usb.sendAndReceive(command, true);

		return true;
	}

	@Override
	public UHFTAGInfo readTagFromBuffer() {
		// Queued tags are served first, and the device is queried for another batch only once the
		// queue is empty; for example, a batch of 3 gives one tag on the first call, the next two
		// calls take the rest with no USB traffic, and the fourth call queries again.
		if (listUHFINFO != null && listUHFINFO.size() > 0) {
			UHFTAGInfo info = listUHFINFO.get(0);
			// Removing the served tag from the front keeps the list a queue; the parser's list
			// must therefore allow removal.
			listUHFINFO.remove(0);
			return info;
		}

		// The new batch replaces the queue; when readTagFromBufferList returns null the queue
		// becomes null and this call returns null.
		listUHFINFO = readTagFromBufferList();
		if (listUHFINFO != null && listUHFINFO.size() > 0) {
			UHFTAGInfo info = listUHFINFO.get(0);
			listUHFINFO.remove(0);
			return info;
		}
		return null;
	}

	/**
	 * 获取缓冲区内的标签
	 */
	@Override
	public List<UHFTAGInfo> readTagFromBufferList() {
		List<UHFTAGInfo> listTEmp = null;

		byte[] command = uhfProtocolParse.getReadTagSendData();
		// Unlike the other commands in this class, this one passes false as the second argument of
		// sendAndReceive.
		byte[] recv = usb.sendAndReceive(command, false);
		if (recv != null && recv.length > 0) {
			listTEmp = uhfProtocolParse.parseReadTagDataEPC_TID_USER(recv);
		}

		// A batch whose first tag has an empty EPC is reported as null, the same as no reply; only
		// the first entry is checked, so blank EPCs later in the list pass through.
		if (listTEmp == null || listTEmp.size() == 0 || TextUtils.isEmpty(listTEmp.get(0).getEPC())) {
			listTEmp = null;
		}

		return listTEmp;

	}

	@Override
	public boolean stopInventory() {
		boolean result = false;
		byte[] command = uhfProtocolParse.getStopInventorySendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseStopInventoryData(recv);
		}

		return result;
	}

	/**
	 * 生成锁定码
	 *
	 * @param ulMemBanks 需要锁定的区域
	 * @param LockType   锁定类型
	 * @return 锁定码
	 */
	@Override
	public String generateLockCode(ArrayList<Integer> ulMemBanks, int LockType) {
		// A null or empty bank list is rejected with IllegalArgumentException before the parser is
		// called; this method sends nothing over USB.
		if (ulMemBanks == null || ulMemBanks.size() == 0) {
			throw new IllegalArgumentException();
		}
		// Only the lock types 16, 32, 48 and 64 are accepted; 8 or 0, for example, throw
		// IllegalArgumentException.
		if (LockType != 16
				&& LockType != 32
				&& LockType != 48
				&& LockType != 64) {
			throw new IllegalArgumentException();
		}

		return uhfProtocolParse.generateLockCode(ulMemBanks, LockType);
	}

	@Override
	public boolean lockMem(String accessPassword, int filterBank, int filterPtr, int filterCnt, String filterData,
	                       String lockCode) {
		boolean result = false;

		byte[] command = uhfProtocolParse.getLockSendData(accessPassword, filterBank, filterPtr, filterCnt, filterData,
				lockCode);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseLockData(recv);
		}

		return result;
	}

	/**
	 * 锁定指定的内存区域
	 *
	 * @param accessPassword 访问密码
	 * @param LockCode       锁定码，由generateLockCode函数实现
	 * @return
	 */
	@Override
	public boolean lockMem(String accessPassword, String LockCode) {
		// Forwards with the fixed filter values 1, 0, 0 and "00" in the second to fifth positions
		// of the six-argument lockMem.
		return lockMem(accessPassword, 1, 0, 0, "00", LockCode);
	}

	@Override
	public boolean uhfGBTagLock(String accessPassword, int memBank, int lockType, int subLockType) {
		// Fills the second to fifth positions of the eight-argument overload with 0, 0, 0 and
		// "00", passing the caller's four values in their given order.
		return uhfGBTagLock(accessPassword, 0, 0, 0, "00", memBank, lockType, subLockType);
	}

	@Override
	public boolean uhfGBTagLock(String epc, int memBank, int startAddr, int len, String accessPassword, int memBank2,
	                            int lockType, int subLockType) {
		boolean result = false;

		// Each int is narrowed to a 16-bit unsigned char, so values outside 0 to 65535 wrap; for
		// example, -1 becomes 65535 and 65536 becomes 0.
		byte[] command = uhfProtocolParse.GBTagLockSendData(epc, (char) memBank, startAddr, len, accessPassword,
				(char) memBank2, (char) lockType, (char) subLockType);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseGBTagLockData(recv);
		}

		return result;
	}

	@Override
	public UHFTAGInfo inventorySingleTag() {
		UHFTAGInfo uhfTagInfo = null;

		byte[] command = uhfProtocolParse.getInventorySingleTagSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			uhfTagInfo = uhfProtocolParse.parseInventorySingleTagData(recv);
		}
		return uhfTagInfo;
	}

	/**
	 * 读取指定内存区域数据
	 *
	 * @param EPC 指定EPC标签，为空时表示对当前标签操作
	 * @param ENUM_MEMBANK 需要操作的内存区域
	 * @param intStartAddr
	 *            需要操作的起始地址
	 * @param intBtWordCnt
	 *            需要读取数据的字节数，即地址个数
	 * @return
	 */
	@Override
	public String readData(String EPC, int ENUM_MEMBANK, int intStartAddr, int intBtWordCnt) {
		// Forwards with 1, 0, 0 and an empty string in the second to fifth positions of the
		// eight-argument readData.
		return readData(EPC, 1, 0, 0, "", ENUM_MEMBANK, intStartAddr, intBtWordCnt);
	}

	@Override
	public String readData(String EPC, int lockType, int subLockType, int mask, String psd, int enum_MemBank,
	                       int StartAddr, int dtCount) {
		String result = null;

		byte[] command = uhfProtocolParse.getReadSendData(EPC, lockType, subLockType, mask, psd, enum_MemBank,
				StartAddr, dtCount);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseReadData(recv);
		}

		return result;
	}

	@Override
	public boolean writeData(String epc, int memBank, int addr, int len, String data) {
		// Forwards with 1, 0, 0 and "00" in the second to fifth positions of the nine-argument
		// writeData.
		return writeData(epc, 1, 0, 0, "00", memBank, addr, len, data);

	}

	@Override
	public boolean writeData(String epc, int memBank, int wordPtr, int num, String psd, int enum_MemBank,
	                         int StartAddr, int dtCount, String Data) {
		boolean result = false;

		byte[] command = uhfProtocolParse.getWriteSendData(epc, memBank, wordPtr, num, psd, enum_MemBank, StartAddr,
				dtCount, Data);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseWriteData(recv);
		}

		return result;
	}

	@Override
	public boolean blockWriteData(String AccessPWD, int MemBank, int sIntBtPsdLen, int sIntResetPSD,
	                              String CurTagEPC, int maskAddr, int intBtMaskAdrLen, int maskLen, String maskData) {
		boolean result = false;

		byte[] command = uhfProtocolParse.blockWriteDataSendData(AccessPWD, (char) MemBank, sIntBtPsdLen,
				sIntResetPSD, CurTagEPC, (char) maskAddr, intBtMaskAdrLen, (char) maskLen, maskData);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseBlockWriteData(recv);
		}

		return result;
	}

	@Override
	public boolean eraseData(String AccessPWD, int MemBank, int sIntBtPsdLen, int sIntResetPSD, String CurTagEPC,
	                         int maskAddr, int intBtMaskAdrLen, int maskLen) {
		boolean result = false;

		byte[] command = uhfProtocolParse.blockEraseDataSendData(AccessPWD, (char) MemBank, sIntBtPsdLen, sIntResetPSD,
				CurTagEPC, (char) maskAddr, intBtMaskAdrLen, (char) maskLen);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseBlockEraseDataData(recv);
		}

		return result;
	}

	@Override
	public boolean setFilter(int membank, int bitAddress, int length, String data) {
		boolean result = false;

		byte[] command = uhfProtocolParse.setFilterSendData((char) membank, bitAddress, length, data);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetFilterData(recv);
		}

		return result;
	}

	@Override
	public boolean killTag(String AccessPWD) {
		// The same string goes in as both the first and the last argument, with 1, 0 and 0 between
		// them.
		return killTag(AccessPWD, 1, 0, 0, AccessPWD);
	}

	@Override
	public boolean killTag(String epc, int num, int enum_MemBank, int StartAddr, String psd) {
		boolean result = false;

		byte[] command = uhfProtocolParse.getKillSendData(epc, num, enum_MemBank, StartAddr, psd);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseKillData(recv);
		}

		return result;
	}

	@Override
	public boolean setProtocol(int protocol) {
		boolean result = false;

		byte[] command = uhfProtocolParse.setProtocolSendData(protocol);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetProtocolData(recv);
		}

		return result;
	}

	@Override
	public int getProtocol() {
		int protocol = -1;

		byte[] command = uhfProtocolParse.getProtocolSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			protocol = uhfProtocolParse.parseGetProtocolData(recv);
		}

		return protocol;
	}

	@Override
	public boolean setEPCMode() {
		boolean result = false;

		byte[] command = uhfProtocolParse.setEPCModeSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetEPCModeData(recv);
		}

		return result;
	}

	@Override
	public boolean setEPCAndTIDMode() {
		boolean result = false;

		byte[] command = uhfProtocolParse.setEPCAndTIDModeSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetEPCAndTIDModeData(recv);
		}

		return result;
	}

	@Override
	public boolean setEPCAndTIDUserMode(int wordPtr, int num) {
		boolean result = false;

		byte[] command = uhfProtocolParse.setEPCAndTIDUserModeSendData(wordPtr, num);
		byte[] recv = usb.sendAndReceive(command, true);

		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetEPCAndTIDUserModeData(recv);
		}

		return result;

	}

	/**
	 * Returns false without contacting the device; the other fixed-value members below (getPwm,
	 * getQTPara, the EPC, TID and user mode getters, setTagFocus, setFastID and the flash and RF
	 * link members) likewise send nothing.
	 */
	@Override
	public boolean setPwm(int pwmLow, int pwmHigh) {
		return false;
	}

	@Override
	public int[] getPwm() {
		return null;
	}

	@Override
	public int[] getQTPara() {
		return null;
	}

	@Override
	public boolean setQTPara(boolean persistent) {
		return false;
	}

	@Override
	public byte[] getEPCAndTIDUserMode() {
		return null;
	}

	@Override
	public int getEPCAndTIDUserModeEx(int[] wordPtr, int[] Num, int[] Mode, int[] Mask) {
		return 0;
	}

	@Override
	public boolean setEPCAndTIDUserModeEx(int wordPtr1, int Num1, int Mode1, int wordPtr2, int Num2) {
		return false;
	}

	@Override
	public boolean setTagFocus(boolean a) {
		return false;
	}

	@Override
	public boolean setFastID(boolean a) {
		return false;
	}

	@Override
	public int getTemperature() {

		int Temperature = -1;

		byte[] command = uhfProtocolParse.getTemperatureSendData();
		byte[] recv = usb.sendAndReceive(command, true);

		if (recv != null && recv.length > 0) {
			Temperature = uhfProtocolParse.parseTemperatureData(recv);
		}

		return Temperature;
	}

	@Override
	public boolean setGen2(int coding, int session, int q, int inventoryFlag, int hardwareQ, int ivtTagCount, int ivtTagEnable,
	                       int ivtDataEnable, int btWriteDataPlus, int btuhfAMTemperaturTime, int disableMultiRFIDEnable,
	                       int btInventoryMode, int btDisableFastMode, int reSendTime) {
		boolean result = false;

		// All fourteen Gen2 values are narrowed to char in this order, so the same 16-bit wrap as
		// in uhfGBTagLock applies to each.
		byte[] command = uhfProtocolParse.setGen2SendData((char) coding, (char) session, (char) q, (char) inventoryFlag, (char) hardwareQ,
				(char) ivtTagCount, (char) ivtTagEnable, (char) ivtDataEnable, (char) btWriteDataPlus, (char) btuhfAMTemperaturTime,
				(char) disableMultiRFIDEnable, (char) btInventoryMode, (char) btDisableFastMode, (char) reSendTime);

		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetGen2Data(recv);
		}
		return result;
	}

	/**
	 * 获取Gen2参数
	 *
	 * @return
	 */
	@Override
	public char[] getGen2() {
		char[] values = null;

		byte[] command = uhfProtocolParse.getGen2SendData();
		byte[] recv = usb.sendAndReceive(command, true);

		if (recv != null && recv.length > 0) {
			byte[] data = uhfProtocolParse.parseGetGen2Data(recv);
			if (data != null && data.length > 0) {
				// The whole parsed array is converted, so the result has one char per byte of the
				// reply payload; an empty or null payload leaves the result null.
				values = StringUtility.bytesTochars(data, data.length);
			}
		}

		return values;
	}

	@Override
	public void setKeyEventCallback(KeyEventCallback keyEventCallback) {
		// The callback is handed to the USB wrapper; this class keeps no copy of it.
		if (usb != null) {
			usb.setKeyEventCallback(keyEventCallback);
		}
	}

	/**
	 * Lists the attached devices without opening any; one of them can then be passed to
	 * init(UsbDevice, Context).
	 */
	public List<UsbDevice> getUsbDeviceList(Context context) {
		if (usb != null) {
			return usb.getDeviceList(context);
		}

		return null;
	}

	// 添加电池容量 Add battery level
	@Override
	public int getBattery() {
		// -1 is returned when the battery query gets no reply.
		int Temperature = -1;
		byte[] command = uhfProtocolParse.getBatterySendData();
		byte[] recv = usb.sendAndReceive(command, true);

		if (recv != null && recv.length > 0) {
			Temperature = uhfProtocolParse.parseBatteryData(recv);
		}

		return Temperature;
	}

	@Override
	public boolean setBeep(boolean enable) {
		boolean beepStatus = false;
		byte[] command = uhfProtocolParse.getBeepSendData(enable);
		byte[] recv = usb.sendAndReceive(command, true);

		if (recv != null && recv.length > 0) {
			beepStatus = uhfProtocolParse.parseBeepData(recv);
		}

		return beepStatus;
	}

	@Override
	public String scanBarcode() {
		byte[] barcodeBytes = scanBarcodeToBytes();
		if (barcodeBytes != null) {
			// The bytes are decoded with the platform's default charset; a null byte result from
			// scanBarcodeToBytes gives null here.
			return new String(barcodeBytes);
		}

		return null;
	}

	@Override
	public byte[] scanBarcodeToBytes() {
		byte[] barData = null;
		byte[] command = uhfProtocolParse.getScanBarcodeSendData();
		byte[] recv = usb.sendAndReceive(command, true);

		if (recv != null && recv.length > 0) {
			barData = uhfProtocolParse.parseBarcodeData(recv);
		}
		return barData;
	}

	@Override
	public boolean setCW(int cw) {
		boolean res = false;
		byte[] command = uhfProtocolParse.setCWSendData((char) cw);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			res = uhfProtocolParse.parseSetCWData(recv);
		}
		return res;
	}

	@Override
	public int getCW() {
		int frequency = -1;

		byte[] command = uhfProtocolParse.getCWSendData();
		byte[] recv = usb.sendAndReceive(command, true);

		if (recv != null && recv.length > 0) {
			frequency = uhfProtocolParse.parseGetCWData(recv);
		}

		return frequency;
	}

	@Override
	public boolean setFreHop(float fre) {
		boolean res = false;
		// The value is multiplied by 1000 and truncated toward zero; for example, 915.25 becomes
		// 915250.
		int freInHZ = (int) (fre * 1000);
		byte[] command = uhfProtocolParse.setJumpFrequencySendData(freInHZ);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			res = uhfProtocolParse.parseSetJumpFrequencyData(recv);
		}

		return res;
	}

	@Override
	public boolean uhfJump2Boot() {
		boolean result = false;
		// Sends the jump-to-boot command with the argument 0x01, while uhfJump2BootSTM32 sends it
		// with 0x00; both replies are decoded by the same parse method.
		byte[] command = uhfProtocolParse.uhfJump2BootSendData((char) 0x01);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseUHFJump2BootData(recv);
		}
		return result;
	}

	public boolean uhfJump2BootSTM32() {
		boolean result = false;
		byte[] command = uhfProtocolParse.uhfJump2BootSendData((char) 0x00);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseUHFJump2BootData(recv);
		}
		return result;
	}

	@Override
	public boolean uhfStartUpdate() {
		boolean result = false;
		byte[] command = uhfProtocolParse.uhfStartUpdateSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseUHFStartUpdateData(recv);
		}
		return result;
	}

	@Override
	public boolean uhfUpdating(byte[] recv1) {
		boolean result = false;
		byte[] command = uhfProtocolParse.uhfUpdatingSendData(recv1);
		// Each call sends the given bytes in one frame and waits for one reply, so a large payload
		// needs one call per chunk.
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseUHFUpdatingData(recv);
		}
		return result;
	}

	@Override
	public boolean uhfStopUpdate() {
		boolean result = false;
		byte[] command = uhfProtocolParse.UHFStopUpdateSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseUHFStopUpdateData(recv);
		}
		return result;
	}

	@Override
	public boolean eraseData(String epc, int membank, int addr, int len) {
		// Forwards to the eight-argument eraseData with 1, 0, 0 and "00" in the second to fifth
		// positions.
		return eraseData(epc, 1, 0, 0, "00", membank, addr, len);
	}

	/**
	 * Starts as DISCONNECTED and changes only through setConnectStatus.
	 */
	private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;
	/**
	 * Optional listener; while it is null, status changes are stored but reported to no one.
	 */
	private ConnectionStatusCallback<Object> btStatusCallback = null;

	@Override
	public void setConnectionStatusCallback(ConnectionStatusCallback<Object> connectionStatusCallback) {

		this.btStatusCallback = connectionStatusCallback;
	}

	/**
	 * As an inner, non-static class it can call the enclosing instance's setConnectStatus.
	 */
	class RxConnectionStatusCallback implements ConnectionStatusCallback {

		@Override
		public void getStatus(ConnectionStatus connectionStatus, Object device) {
			// The device object is cast to UsbDevice, so the USB layer must pass a UsbDevice or
			// null, or a ClassCastException is thrown.
			setConnectStatus(connectionStatus, (UsbDevice) device);
		}
	}

	@Override
	public boolean setReaderAwaitSleepTime(int time) {
		// Accepts 0 to 254 only; for example, 254 is sent while 255 or -1 throws
		// IllegalArgumentException before any command is built.
		if (time < 0 || time >= 255) {
			throw new IllegalArgumentException();
		}
		boolean result = false;
		byte[] command = uhfProtocolParse.setReaderAwaitSleepTimeSendData((char) time);
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseSetReaderAwaitSleepTimeData(recv);
		}
		return result;
	}

	@Override
	public int getReaderAwaitSleepTime() {
		int result = -1;
		byte[] command = uhfProtocolParse.getReaderAwaitSleepTimeSendData();
		byte[] recv = usb.sendAndReceive(command, true);
		if (recv != null && recv.length > 0) {
			result = uhfProtocolParse.parseGetReaderAwaitSleepTimeData(recv);
		}
		return result;
	}

	@Override
	public ConnectionStatus getConnectStatus() {
		return connectionStatus;
	}

	/**
	 * The listener is called before the field changes, so a listener that calls getConnectStatus
	 * from inside the callback still reads the previous status.
	 */
	private void setConnectStatus(ConnectionStatus status, UsbDevice usbDevice) {
		if (this.btStatusCallback != null) {
			this.btStatusCallback.getStatus(status, usbDevice);
		}
		// The field is updated even when no listener is registered.
		this.connectionStatus = status;
	}

	/**
	 * Returns false without contacting the device.
	 */
	@Override
	public boolean deleteAllTagToFlash() {
		return false;
	}

	@Override
	public int getAllTagTotalFromFlash() {
		return 0;
	}

	@Override
	public List<UHFTAGInfo> getTagDataFromFlash() {
		return null;
	}


	/**
	 * Returns false without building or sending a command.
	 */
	@Override
	public boolean uhfBlockPermalock(String accessPassword, int readLockType, int Len, int startAddress, String readLockData, int group, int range, int save, int bytepos, byte[] bytelen) {
		return false;
	}

	@Override
	public boolean setRFLink(int mode) {
		return false;
	}

	@Override
	public int getRFLink() {
		return 0;
	}
}
