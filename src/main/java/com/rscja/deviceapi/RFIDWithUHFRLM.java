/*
 * Drives a UHF RFID reader over a serial link as a lazily created singleton that overrides the
 * parent's tag operations with calls into the native device API from getDeviceAPI(). Each
 * operation turns hex string arguments into char arrays, calls the device, and reads a status code
 * where 0 means success. The read, write, kill and lock overloads that take no EPC first run a
 * single-tag inventory and then act on the EPC it returns. For buffered inventory, callers start
 * with startInventoryTag and then poll readTagFromBuffer. That method parses the shared uhfdata
 * buffer, and the instance-level synchronization keeps calls from using it at the same time.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * UHF RFID接口，串口连接
 * 
 */
public class RFIDWithUHFRLM extends RFIDWithUHFUART {

	private final static String TAG = StringUtility.TAG + "UHFRLM";
	/**
	 * Set only inside getInstance; it stays null while construction keeps failing.
	 */
	private static RFIDWithUHFRLM single = null;
	/**
	 * Receive buffer reused on every readTagFromBuffer call, so its contents are only valid until
	 * the next call.
	 */
	char[] uhfdata = new char[512];

	// 禁止外部实例化当前类
	private RFIDWithUHFRLM() throws ConfigurationException {
		super();
	}

	/**
	 * 获取实例
	 */
	public static RFIDWithUHFRLM getInstance() {
		// If the constructor throws, the stack trace is printed and null is returned, and the next
		// call tries to construct the instance again.
		synchronized (RFIDWithUHFRLM.class) {
			if (single == null) {
				synchronized (RFIDWithUHFRLM.class) {
					if (single == null) {
						try {
							single = new RFIDWithUHFRLM();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return single;
	}

	/**
	 * 读取数据
	 * 
	 * @param accessPassword 访问密码
	 * @param memBank 数据所在Bank区
	 * @param address 起始地址
	 * @param wordCnt Word个数（1 word = 2byte）
	 * @return 数据
	 */
	@Override
	public synchronized String readData(String accessPassword, int memBank, int address, int wordCnt) {
		if (StringUtility.isEmpty(accessPassword))
			return null;

		// The target tag is whichever one answers a single inventory; if no tag answers, the read
		// is abandoned with null.
		String epc = inventorySingleTagUii();
		if (epc == null || epc.isEmpty()) {
			return null;
		}

		return readData(accessPassword, memBank, address, wordCnt, epc);
	}

	public synchronized String readData(String accessPassword, int memBank, int address, int wordCnt, String epc) {
		if (StringUtility.isEmpty(accessPassword) || StringUtility.isEmpty(epc))
			return null;

		char[] data;
		char[] oldPassword;

		oldPassword = StringUtility.hexString2Chars(accessPassword);
		char[] cEpc = StringUtility.hexString2Chars(epc);
		// memBank and address are cast to char, which keeps only their low 16 bits.
		data = getDeviceAPI().UHFReadData(oldPassword, (char) memBank, (char) address, wordCnt, cEpc);

		// The reply's first element is a status code and the second is the payload length, so the
		// payload starts at index 2.
		if (data[0] != 0) {
			Log.e(TAG, "readData() err :" + (int) data[0]);
			return null;
		} else {
			// For example, data[1] = 4 copies indices 2 to 5, giving 4 chars of tag data.
			data = Arrays.copyOfRange(data, 2, data[1] + 2);
			return StringUtility.chars2HexString(data, data.length);
		}
	}

	/**
	 * 写数据
	 * 
	 * @param accessPassword 访问密码
	 * @param memBank 数据所在Bank区
	 * @param address 起始地址
	 * @param wordCnt Word个数（1 word = 2byte）
	 * @param data 待写入的数据
	 * @return true：成功  false：失败
	 */
	@Override
	public synchronized boolean writeData(String accessPassword, int memBank, int address, int wordCnt, String data) {

		if (StringUtility.isEmpty(accessPassword) || StringUtility.isEmpty(data))
			return false;

		// The write goes to whichever tag answers this single inventory, so with several tags in
		// the field the target is not fixed.
		String epc = inventorySingleTagUii();
		if (epc == null || epc.isEmpty()) {
			return false;
		}

		return writeData(accessPassword, memBank, address, wordCnt, data, epc);

	}

	public synchronized boolean writeData(String accessPassword, int memBank, int address, int wordCnt, String data, String epc) {
		if (StringUtility.isEmpty(accessPassword) || StringUtility.isEmpty(data) || StringUtility.isEmpty(epc))
			return false;

		char[] oldPassword;
		int ret;

		oldPassword = StringUtility.hexString2Chars(accessPassword);
		char[] cEpc = StringUtility.hexString2Chars(epc);
		char[] cData = StringUtility.hexString2Chars(data);
		ret = getDeviceAPI().UHFWriteData(oldPassword, (char) memBank, address, (char) wordCnt, cEpc, cData);

		if (ret == 0) {
			return true;
		} else {
			Log.e(TAG, "writeData() err :" + ret);
			return false;
		}
	}

	/**
	 * 销毁单个电子标签
	 * @param password 电子标签访问密码
	 * @return true：成功  false：失败
	 */
	@Override
	public synchronized boolean killTag(String password) {
		if (StringUtility.isEmpty(password) )
			return false;

		
		char[] cPassword = StringUtility.hexString2Chars(password);
		// This call passes no EPC, so success is judged only from the first element of the
		// returned array.
		char[] ret = getDeviceAPI().UHFKillTagSingle(cPassword);

		if (ret[0] == 0) {
			return true;
		} else {
			Log.e(TAG, "killTag() err :" + (int) ret[0]);
			return false;
		}
	}
	/**
	 * 销毁电子标签 此指令一次只能销毁一个标签。
	 * 
	 * @param password
	 *        销毁密码：  32-bits的关闭密码 十六进制字符串型（2个字符代表1byte数据）
     * @param epc
     *              EPC数据:  electronic product code
	 * @return true：成功  false：失败
	 */
	public synchronized boolean killTag(String password, String epc) {

		if (StringUtility.isEmpty(password) || StringUtility.isEmpty(epc))
			return false;

		int ret;

		char[] cPassword = StringUtility.hexString2Chars(password);
		char[] cEpc = StringUtility.hexString2Chars(epc);
		
		ret = getDeviceAPI().UHFKillTag(cPassword, cEpc);

		if (ret == 0) {
			return true;
		} else {
			Log.e(TAG, "killTag() err :" + ret);
			return false;
		}
	}
	/**
	 * 锁标签
	 * 
	 * @param password
	 *            访问密码
	 * @param condition
	 *            锁条件
	 */
	@Override
	public synchronized boolean lockMem(String password ,String condition ) {
		if (StringUtility.isEmpty(password) || StringUtility.isEmpty(condition))
			return false;
		
		char[] cPassword = StringUtility.hexString2Chars(password);
		char[] cCondition = StringUtility.hexString2Chars(condition);
		char[] ret = getDeviceAPI().UHFLockMemSingle(cPassword, cCondition);

		// Any nonzero status gives false here without logging the code.
		if (ret[0] == 0)
			return true;

		return false;
	}
	/**
	 * 锁标签
	 * @param password 访问密码
	 * @param condition 锁条件
	 * @param epc 唯一标识
	 * @return true：成功  false：失败
	 */
	public synchronized boolean lockMem(String password ,String condition, String epc) {
		if (StringUtility.isEmpty(password) || StringUtility.isEmpty(epc))
			return false;
		
		char[] cPassword = StringUtility.hexString2Chars(password);
		char[] cEpc = StringUtility.hexString2Chars(epc);
		char[] cCondition = StringUtility.hexString2Chars(condition);
		int  ret = getDeviceAPI().UHFLockMem(cPassword, cCondition, cEpc);

		if (ret==0)
			return true;
		
		Log.e(TAG, "lockMem() err :" + ret);
		return false;
	}
	/**
	 * 开始盘点标签（多标签，存buffer）<br>
	 * @param flags 盘存读取内存的选择 <br>
	 * flags & 0x08 ：表示选择epc<br>
	 * flags & 0x02 ：表示选择TID<br>
	 * flags & 0x04 : 表示配合WordPtr，WordCnt组合选择<br>
	 * @param wordAdr 表示起始地址
	 * @param wordCnt Word个数（1 word = 2byte）
	 * @return 操作成功true：错误则false
	 */
	@Override
	public synchronized boolean startInventoryTag(int flags, int wordAdr, int wordCnt) {
		// Success here only means the inventory started; the tags found are collected afterwards
		// through readTagFromBuffer.
		int ret = getDeviceAPI().UHFInventory_EX_cnt((char)flags, (char)wordAdr, (char)wordCnt);

		if (ret == 0)
			return true;

		Log.e(TAG, "startInventory() err :" + ret);
		return false;
	}
	
	/**
	 * 从缓冲区读取标签
	 */
	@Override
	public synchronized UHFTAGInfo readTagFromBuffer() {
		// The buffer is zeroed so that bytes from an earlier, longer record cannot be read as part
		// of this one.
		for (int i = 0; i < uhfdata.length; i++) {
			uhfdata[i] = 0;
		}
		
		int ret = getDeviceAPI().UHFGetReceived_EX2(uhfdata);
		
		if (ret != -1) {// 有盘存到数据
			// uhfdata[0] is the status, uhfdata[2] is the PC+EPC length, and the PC+EPC bytes
			// start at index 3.
			if (uhfdata[0] == 0) {
				char[] pc_epc = null;
				
				// pc
				pc_epc = Arrays.copyOfRange(uhfdata, 3, uhfdata[2] + 3);
				
				// tid
				int len = 3 + pc_epc.length + 1;
				// The TID length sits right after PC+EPC. For example, a 14-byte PC+EPC gives len
				// = 18, reads the TID length from index 17, and with a TID length of 12 copies the
				// TID from indices 18 to 29 and the RSSI from indices 30 and 31.
				char[] tid = Arrays.copyOfRange(uhfdata, len, len + uhfdata[pc_epc.length + 3]);
				
				// RSSI
				char[] rssi = Arrays.copyOfRange(uhfdata, len + uhfdata[pc_epc.length + 3], len + 2 + uhfdata[pc_epc.length + 3]);
				
				// The two RSSI bytes are read as an unsigned 16-bit value and subtracted from
				// 0xFFFF, in tenths of a dBm. For example, 0xFC18 (64536) gives (65535 - 64536) /
				// 10 = 99.9, which is shown as "-99.90".
				float fRSSI = (0xFFFF - Integer.parseInt(StringUtility.chars2HexString(rssi, rssi.length), 16)) / 10f;
				String srssi = "N/A";
				// A value outside the open range (0, 200) leaves the RSSI as "N/A".
				if (fRSSI < 200f && fRSSI > 0) {
					DecimalFormat df = new DecimalFormat("##0.00");
					srssi = "-" + df.format(fRSSI);
				}
				
				String sPCEPC;
				
				// At least two bytes are needed so that the first four hex digits can be split off
				// as the PC.
				if(pc_epc != null && pc_epc.length >=2)
					sPCEPC = StringUtility.chars2HexString(pc_epc, pc_epc.length);
				else
					return null;
				UHFTAGInfo tagInfo = new UHFTAGInfo();
				
				// The first two bytes (four hex digits) are the PC and the rest is the EPC.
				tagInfo.setEPC(sPCEPC.substring(4, sPCEPC.length()));
				tagInfo.setPc(sPCEPC.substring(0, 4));
				tagInfo.setTid(StringUtility.chars2HexString(tid, tid.length));
				tagInfo.setRssi(srssi);
				return tagInfo;
			}
		}
		return null;
	}

	/**
	 * 单次盘点标签<br>
	 */
	@Override
	public synchronized UHFTAGInfo inventorySingleTag() {
		UHFTAGInfo tagInfo = null;
		char[] data;
		
		data = getDeviceAPI().UHFInventorySingle();

		// On a nonzero status the method returns null. On success the whole payload, with the same
		// status and length layout as readData, goes into the EPC field.
		if (data[0] != 0) {
			Log.e(TAG, "inventorySingleTag() err :" + (int) data[0]);
		} else {
			data = Arrays.copyOfRange(data, 2, data[1] + 2);

			tagInfo = new UHFTAGInfo();
			tagInfo.setEPC(StringUtility.chars2HexString(data, data.length));
		}
		return tagInfo;
	}

	/**
	 * 单次盘点标签,返回uii<br>
	 * 
	 * @return 成功 返回uii，失败 null
	 */
	public synchronized String inventorySingleTagUii() {
		
		char[] data;
		data = getDeviceAPI().UHFInventorySingle();

		if (data[0] != 0) {
			Log.e(TAG, "inventorySingleTag() err :" + (int) data[0]);
			return null;
		} else {
			// Same parsing as inventorySingleTag, returning the payload hex directly; this is the
			// EPC that the overloads without an EPC argument act on.
			data = Arrays.copyOfRange(data, 2, data[1] + 2);
			return StringUtility.chars2HexString(data, data.length);
		}
	}
}
