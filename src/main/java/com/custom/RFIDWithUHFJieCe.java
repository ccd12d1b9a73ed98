/*
 * Extends the UART UHF reader with commands for temperature-sensing tags. Each read method turns a
 * hex access password and a power value into char arrays and calls one device command. If the
 * reply's first char is 0, it returns a fixed number of chars taken from index 2 as hex; on bad
 * input or any other reply it returns null. The inventory methods only start a search, and the
 * matching receive method then parses a length-prefixed frame into a TemperatureTagInfo.
 * getPowerToBytes is the one power encoding that every command uses.
 */
package com.custom;

import com.rscja.deviceapi.RFIDWithUHFUART;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.util.Arrays;

class RFIDWithUHFJieCe extends RFIDWithUHFUART {

	/**
	 * Stays null if the constructor throws ConfigurationException, so getInstance can return null
	 * and tries again on the next call.
	 */
	private static RFIDWithUHFJieCe single;

	private RFIDWithUHFJieCe() throws ConfigurationException {
		super();
	}

	public static RFIDWithUHFJieCe getInstance() {
		// The outer block holds the class lock for the whole method, so the null check and the
		// creation always run under one lock.
		synchronized (RFIDWithUHFJieCe.class) {
			if (single == null) {
				synchronized (RFIDWithUHFJieCe.class) {
					if (single == null) {
						try {
							single = new RFIDWithUHFJieCe();
						} catch (ConfigurationException e) {
							// The exception is printed and not rethrown; the caller only sees a
							// null result.
							e.printStackTrace();
						}

					}
				}
			}

			return single;
		}
	}

	public String readSensorCode(String acpwd, int memBank, int power) {
		String s = null;
		if (acpwd == null || acpwd.length() == 0) {
			return s;
		}
		// A password that the converter rejects as null ends the call with null before any device
		// access.
		char[] c = StringUtility.hexString2Chars(acpwd);
		if (c == null) {
			return s;
		}
		char[] p = getPowerToBytes(power);

		c = getDeviceAPI().UHFGetSensorCode(c, (char) memBank, p);
		if (c != null) {
			// Index 0 is the status, and only 0 counts as success; index 1 is never read, and the
			// two sensor-code chars start at index 2.
			if (c[0] == 0) {
				char[] epc = new char[2];
				for (int i = 0; i < epc.length; i++) {
					epc[i] = c[i + 2];
				}
				s = StringUtility.chars2HexString(epc, epc.length);
			}
		}
		return s;
	}

	/**
	 * 功能：读取标定数据
	 * 
	 * @param acpwd
	 *            访问密码（十六进制字符串）
	 * @param memBank
	 *            存储区
	 * @param power
	 *            功率
	 * @return 返回读取的标定数据，错误或失败返回null
	 */
	public String readCalibrationData(String acpwd, int memBank, int power) {
		String s = null;
		if (acpwd == null || acpwd.length() == 0) {
			return s;
		}
		char[] c = StringUtility.hexString2Chars(acpwd);
		if (c == null) {
			return s;
		}
		char[] p = getPowerToBytes(power);

		c = getDeviceAPI().UHFGetCalibrationData(c, (char) memBank, p);
		if (c != null) {
			if (c[0] == 0) {
				// Same reply layout as readSensorCode, but eight chars are taken, from indexes 2
				// to 9.
				char[] epc = new char[8];
				for (int i = 0; i < epc.length; i++) {
					epc[i] = c[i + 2];
				}
				s = StringUtility.chars2HexString(epc, epc.length);
			}
		}
		return s;
	}

	public String readOnChipRSSI(String acpwd, int memBank, int power) {
		String s = null;
		if (acpwd == null || acpwd.length() == 0) {
			return s;
		}
		char[] c = StringUtility.hexString2Chars(acpwd);
		if (c == null) {
			return s;
		}
		char[] p = getPowerToBytes(power);

		c = getDeviceAPI().UHFGetOnChipRSSI(c, (char) memBank, p);
		if (c != null) {
			if (c[0] == 0) {
				char[] epc = new char[2];
				for (int i = 0; i < epc.length; i++) {
					epc[i] = c[i + 2];
				}
				s = StringUtility.chars2HexString(epc, epc.length);
			}
		}
		return s;
	}

	public String readTempertureCode(String acpwd, int memBank, int power) {
		String s = null;
		if (acpwd == null || acpwd.length() == 0) {
			return s;
		}
		char[] c = StringUtility.hexString2Chars(acpwd);
		if (c == null) {
			return s;
		}
		char[] p = getPowerToBytes(power);

		c = getDeviceAPI().UHFGetTempertureCode(c, (char) memBank, p);
		if (c != null) {
			if (c[0] == 0) {
				char[] epc = new char[2];
				for (int i = 0; i < epc.length; i++) {
					epc[i] = c[i + 2];
				}
				s = StringUtility.chars2HexString(epc, epc.length);
			}
		}
		return s;
	}

	public String readOnChipRSSIAndTempCode(String acpwd, int memBank, int power) {
		String s = null;
		if (acpwd == null || acpwd.length() == 0) {
			return s;
		}
		char[] c = StringUtility.hexString2Chars(acpwd);
		if (c == null) {
			return s;
		}
		char[] p = getPowerToBytes(power);

		c = getDeviceAPI().UHFGetOnChipRSSIAndTempCode(c, (char) memBank, p);
		if (c != null) {
			if (c[0] == 0) {
				// Four chars are taken here, two more than the single RSSI or temperature reads.
				char[] epc = new char[4];
				for (int i = 0; i < epc.length; i++) {
					epc[i] = c[i + 2];
				}
				s = StringUtility.chars2HexString(epc, epc.length);
			}
		}
		return s;
	}

	// -------------------------------------------
	// 注意：寻卡inventoryTempTag()函数和数据读取函数uhfGetTempTagReceived()必须一起使用
	// 专用EVP标签温感寻卡
	public boolean inventoryTempTag(int memBank, int power) {
		// True only when the device returns 0; the tag data itself comes from
		// uhfGetTempTagReceived.
		char[] p = getPowerToBytes(power);
		return getDeviceAPI().UHFInventoryTempTag((char) memBank, p) == 0;
	}

	/**
	 * 功能：EVP标签温感数据读取，如果inventoryTempTag()返回成功，需调用这个函数，获取寻卡数据
	 * 
	 * @return 返回具体操作的结果
	 */
	public TemperatureTagInfo uhfGetTempTagReceived() {
		TemperatureTagInfo tti = null;
		int cnt = 0;
		// A fixed 150-char buffer that the device fills; cnt must be positive before the frame is
		// parsed.
		char[] recvData = new char[150];
		cnt = getDeviceAPI().UHFGetTempTagReceived(recvData);
		// recvData[0] is the length of the first section, at indexes 1 to recvData[0]. It must be
		// at least 2 so the EPC length is not negative, and index recvData[0]+1 must lie in the
		// buffer so the extension length can be read.
		if (cnt > 0 && recvData[0] >= 2 && recvData[0] + 1 < recvData.length) {
			// p1 is the extension length byte right after the first section.
			int p1 = recvData[0] + 1;
			// 存在扩展信息时，跳过其长度字节、内容及后面一个字节
			int p2 = p1 + (recvData[p1] > 0 ? recvData[p1] + 2 : 1);
			// Fixed fields follow the extension: 8 calibration, 2 sensor, 2 power-RSSI, 2
			// temperature, 2 RSSI and 1 antenna. For example, recvData[0]=14 with no extension
			// gives p1=15, p2=16, p3=24, p4=26, p5=28, p6=30, p7=32.
			int p3 = p2 + 8;
			int p4 = p3 + 2;
			int p5 = p4 + 2;
			int p6 = p5 + 2;
			int p7 = p6 + 2;
			// Checks that the antenna char at p7 still lies in the buffer; with the example above
			// it needs 33 ≤ 150.
			if (p7 + 1 > recvData.length) {
				return tti;
			}

			// The EPC runs from index 3 to recvData[0], so indexes 1 and 2 of the first section
			// are skipped; recvData[0]=14 yields 12 EPC chars.
			char[] epc = new char[recvData[0] - 2];
			char[] extinf = new char[recvData[p1]];

			System.arraycopy(recvData, 3, epc, 0, epc.length);
			if (extinf.length > 0) {
				extinf = Arrays.copyOfRange(recvData, p1 + 1, p1 + 1 + extinf.length);
			}

			char[] calData = Arrays.copyOfRange(recvData, p2, p2 + 8);
			char[] sensorCode = Arrays.copyOfRange(recvData, p3, p3 + 2);
			char[] powerRSSICode = Arrays.copyOfRange(recvData, p4, p4 + 2);
			char[] tempCode = Arrays.copyOfRange(recvData, p5, p5 + 2);
			char[] rssi = Arrays.copyOfRange(recvData, p6, p6 + 2);
			char[] ant = Arrays.copyOfRange(recvData, p7, p7 + 1);

			tti = new TemperatureTagInfo();
			tti.setAnt(ant[0]);
			tti.setCalibrationData(StringUtility.chars2HexString(calData, calData.length));
			tti.setEpc(StringUtility.chars2HexString(epc, epc.length));
			// Reads the two RSSI chars as a big-endian 16-bit value, subtracts 65535 and divides
			// by 10 with truncation. For example, 0xFC18 = 64536 gives -999 and then -99, stored
			// as "-99".
			tti.setRssi(
					(((rssi[0] & 0xFF) << 8 | (rssi[1] & 0xFF)) - 65535) / 10 + "");
			tti.setRssiCode(StringUtility.chars2HexString(powerRSSICode, powerRSSICode.length));
			tti.setSensorCode(StringUtility.chars2HexString(sensorCode, sensorCode.length));
			tti.setTempeCode(StringUtility.chars2HexString(tempCode, tempCode.length));
		}
		return tti;
	}

	// 写uhf模块中的校准参数
	public boolean writeCalibrationData(String acpwd, int memBank, int power, String data) {
		// Returns false if the password or data is empty or cannot be converted; otherwise true
		// only when the device returns 0.
		if (acpwd == null || acpwd.length() == 0 || data == null || data.length() == 0) {
			return false;
		}
		char[] c = StringUtility.hexString2Chars(acpwd);
		if (c == null) {
			return false;
		}
		char[] buffer = StringUtility.hexString2Chars(data);
		if (buffer == null) {
			return false;
		}
		char[] p = getPowerToBytes(power);
		return (getDeviceAPI().UHFWriteCalibrationData(c, (char) memBank, p, buffer)) == 0;
	}

	// ------------------------------------------
	// 按照on-chip RSSI code，tempe code，RSSI 进行输出
	public boolean inventoryTempTag_OnChipRSSI_TempeCode(int memBank, int power) {
		char[] p = getPowerToBytes(power);
		// Pairs with uhfGetTempTagReceived_OnChipRSSI_TempeCode, whose frame has no calibration or
		// sensor fields.
		return getDeviceAPI().UHFInventoryTempTag2((char) memBank, p) == 0;
	}

	/**
	 * 功能：EVP标签温感数据读取，如果inventoryTempTag_OnChipRSSI_TempeCode()返回成功，需调用这个函数，获取寻卡数据
	 * 
	 * @return 返回具体操作的结果
	 */
	public TemperatureTagInfo uhfGetTempTagReceived_OnChipRSSI_TempeCode() {
		TemperatureTagInfo tti = null;
		int cnt = 0;
		char[] recvData = new char[150];
		cnt = getDeviceAPI().UHFGetTempTagReceived2(recvData);
		if (cnt > 0 && recvData[0] >= 2 && recvData[0] + 1 < recvData.length) {
			int p1 = recvData[0] + 1;
			// 存在扩展信息时，跳过其长度字节、内容及后面一个字节
			int p2 = p1 + (recvData[p1] > 0 ? recvData[p1] + 2 : 1);
			int p4 = p2 + 2;
			int p5 = p4 + 2;
			int p6 = p5 + 2;
			// Only the antenna char at p6 needs a bounds check, since every earlier field ends
			// before it.
			if (p6 + 1 > recvData.length) {
				return tti;
			}

			char[] epc = new char[recvData[0] - 2];
			char[] extinf = new char[recvData[p1]];

			System.arraycopy(recvData, 3, epc, 0, epc.length);
			if (extinf.length > 0) {
				extinf = Arrays.copyOfRange(recvData, p1 + 1, p1 + 1 + extinf.length);
			}

			char[] rssiCode = Arrays.copyOfRange(recvData, p2, p2 + 2);
			char[] tempCode = Arrays.copyOfRange(recvData, p4, p4 + 2);
			char[] rssi = Arrays.copyOfRange(recvData, p5, p5 + 2);
			char[] ant = Arrays.copyOfRange(recvData, p6, p6 + 1);

			// calibrationData and sensorCode are left null in this variant.
			tti = new TemperatureTagInfo();
			tti.setEpc(StringUtility.chars2HexString(epc, epc.length));
			tti.setRssiCode(StringUtility.chars2HexString(rssiCode, rssiCode.length));
			tti.setTempeCode(StringUtility.chars2HexString(tempCode, tempCode.length));
			tti.setRssi(
					(((rssi[0] & 0xFF) << 8 | (rssi[1] & 0xFF)) - 65535) / 10 + "");
			tti.setAnt((int) ant[0]);
		}
		return tti;
	}

	/**
	 * Scales power by 100 and keeps the low 16 bits as two big-endian bytes. For example, 30
	 * becomes 3000 = 0x0BB8, giving {0x0B, 0xB8}. Values up to 655 fit; 656 becomes 65600 and
	 * loses its high bits.
	 */
	private char[] getPowerToBytes(int power) {
		char[] p = new char[2];
		power = power * 100;
		p[0] = (char) ((power >> 8) & 0xFF);
		p[1] = (char) (power & 0xFF);
		return p;
	}

	/**
	 * An inner, non-static class, so each instance is tied to a reader instance; only the two
	 * receive methods fill it.
	 */
	public class TemperatureTagInfo {
		private String epc;
		private String calibrationData;
		private String sensorCode;
		private String rssiCode;
		private String tempeCode;
		private String rssi;
		/**
		 * Taken from a single frame char, so it ranges from 0 to 65535.
		 */
		private int ant;

		public String getEpc() {
			return epc;
		}

		public void setEpc(String epc) {
			this.epc = epc;
		}

		public String getCalibrationData() {
			return calibrationData;
		}

		public void setCalibrationData(String calibrationData) {
			this.calibrationData = calibrationData;
		}

		public String getSensorCode() {
			return sensorCode;
		}

		public void setSensorCode(String sensorCode) {
			this.sensorCode = sensorCode;
		}

		public String getRssiCode() {
			return rssiCode;
		}

		public void setRssiCode(String rssiCode) {
			this.rssiCode = rssiCode;
		}

		public String getTempeCode() {
			return tempeCode;
		}

		public void setTempeCode(String tempeCode) {
			this.tempeCode = tempeCode;
		}

		public String getRssi() {
			return rssi;
		}

		public void setRssi(String rssi) {
			this.rssi = rssi;
		}

		public int getAnt() {
			return ant;
		}

		public void setAnt(int ant) {
			this.ant = ant;
		}

	}
}
