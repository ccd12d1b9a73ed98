/*
 * Drives a UHF RFID reader through static UHFApi calls, behind a lazily created, synchronized
 * singleton. open selects the device by its configured name and connects over the configured UART
 * and baud rate. It keeps the returned handle in flag_com and the chosen CRC option in mFlagCrc.
 * Most other methods pass both straight to one UHFApi call, turning hex strings into byte arrays
 * on the way in and filled output buffers back into hex strings on the way out. Methods ending in
 * ByEPC address a tag by its UII, while SingleTag methods take no UII and return the UII the
 * reader reports. open must run first, since mFlagCrc is set only there.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.entity.SimpleRFIDEntity;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

@Deprecated
class UHFWithRLM {
	private static final String TAG = "UhfWithRLM";

	/**
	 * Supplies the device name, UART and baud rate used by open, close and updateInit; built once
	 * in the constructor.
	 */
	protected DeviceConfiguration config;
	/**
	 * Connection handle from UhfReaderConnect, passed as the first argument to nearly every reader
	 * call; -1 means not connected, and close puts it back to -1 only after a successful
	 * disconnect.
	 */
	private int flag_com = -1;
	/**
	 * CRC option chosen in open; its byte value is sent with most reader calls, and it stays null
	 * until open has run, so calling getValue on it before then throws.
	 */
	private UHFCrcFlagEnum mFlagCrc;
	

	/**
	 * The one shared instance, created on the first getInstance call.
	 */
	private static UHFWithRLM single = null;

	/**
	 * Private so getInstance is the only way in; the configuration lookup can throw
	 * ConfigurationException, which then reaches the caller.
	 */
	private UHFWithRLM() throws ConfigurationException {
		

		config = DeviceConfiguration.builderUHFConfiguration();
	}
	
	/**
	 * Synchronized so two threads cannot each build an instance; if the constructor throws, single
	 * stays null and the next call tries again.
	 */
	public static synchronized UHFWithRLM getInstance() throws ConfigurationException {
		if (single == null) {
			single = new UHFWithRLM();
		}
		return single;
	}


	/**
	 * Stores the CRC option before connecting so that close and later calls have it; returns false
	 * if device selection or the connection fails.
	 */
	public synchronized boolean open(UHFCrcFlagEnum isUseCrc) {
		mFlagCrc = isUseCrc;
		
		// Selects the named device with 1; close reverses this with 0 after disconnecting.
		if(!UHFApi.UhfSelDev(config.getDeviceName(), 1)){
			return false;
		}
		
		flag_com = UHFApi.UhfReaderConnect(config.getUart(), config.getBaudrate(), isUseCrc.getValue());
		if (flag_com == -1) {
			return false;
		}
		
	    // Starts the reader at power 24, the highest value setPower accepts; the result is not
	    // checked, so open returns true once connected.
	    this.setPower(24) ;

		return true;
	}

	/**
	 * Deselects the device only after the disconnect succeeds; if deselection fails it returns
	 * false even though flag_com has already been reset to -1.
	 */
	public synchronized boolean close() {
		if (UHFApi.UhfReaderDisconnect(flag_com, mFlagCrc.getValue())) {
			flag_com = -1;
			if(!UHFApi.UhfSelDev(config.getDeviceName(), 0)){
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Needs no reader state, so it is not synchronized. Example: "30-00-E2-00-11" loses its dashes
	 * to become "3000E20011", then its first four characters are dropped, giving "E20011". Input
	 * shorter than four characters after stripping makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public String convertUiiToEPC(String uii) {
		if (StringUtility.isEmpty(uii)) {
			return "";
		}

		uii = uii.replace("-", "").toUpperCase();
		uii = uii.substring(4, uii.length());

		return uii;
	}

	/**
	 * Returns the UII as hex, two characters per byte of the reported length, or null when the
	 * call fails or reports a length of zero.
	 */
	public synchronized String inventorySingleTag() {
		boolean rt = false;
		String uii = null;
		byte[] bLenUII = new byte[1];
		byte[] bUII = new byte[255];

		rt = UHFApi.UhfInventorySingleTag(flag_com, bLenUII, bUII, mFlagCrc.getValue());
		if (rt) {
			if (bLenUII[0] != 0) {
				uii = StringUtility.bytes2HexString(bUII, bLenUII[0]);
			}
		}

		return uii;
	}

	/**
	 * Passes both bytes through unchanged and returns only whether the reader accepted the
	 * command.
	 */
	public synchronized boolean startInventory(byte flagContinue, byte LastTime) {
		boolean rt = UHFApi.UhfStartInventory(flag_com, flagContinue, LastTime, mFlagCrc.getValue());
		return rt;
	}
	
	public synchronized String readInventory() {
		boolean rt = false;
		String uii = null;
		byte[] bLenUII = new byte[1];
		byte[] bUII = new byte[255];

		// Unlike most calls here, UhfReadInventory takes no CRC flag.
		rt = UHFApi.UhfReadInventory(flag_com, bLenUII, bUII);
		if (rt) {
			if (bLenUII[0] != 0) {
				uii = StringUtility.bytes2HexString(bUII, bLenUII[0]);
			}
		}
		return uii;
	}

	public synchronized boolean stopOperation() {
		boolean result = false;
		result = UHFApi.UhfStopOperation(flag_com, mFlagCrc.getValue());
		return result;
	}

	/**
	 * cnt counts 16-bit words, so the reply is cnt * 2 bytes; for example cnt = 4 gives 8 bytes, a
	 * 16-character hex string. Returns null when the password or UII is empty or the call fails.
	 */
	public synchronized String readDataByEPC(String accessPwd, BankEnum bank,
			int ptr, int cnt, String uii) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(uii)){
			return null;
		}

		String dres = null;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bEpc = StringUtility.hexString2Bytes(uii);
		byte[] bReadData = new byte[255];
		byte[] bErrorCode = new byte[1];
		
		// pointers above 127 are sent in two bytes, the first one flagged with 0x80
		byte[] bPtr = new byte[2];
		// Example: ptr = 200 gives 200 >> 7 = 1, OR 0x80 = 0x81, then 200 & 0x7F = 0x48, so the
		// bytes are 0x81 0x48; ptr up to 127 sends one byte and leaves bPtr[1] at 0. Only 7 bits
		// follow the flag in the first byte, so the split holds for ptr up to 16383.
		if (ptr > 0x007F) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}

		// cnt is cast to a byte; bReadData holds 255 bytes, which is the most the hex conversion
		// can cover.
		boolean rt = UHFApi.UhfReadDataByEPC(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) cnt, bEpc,
				bReadData, bErrorCode, mFlagCrc.getValue());
		if (rt) {
			dres = StringUtility.bytes2HexString(bReadData, cnt * 2);
		} else {
			// The reader's error code is only logged; callers see just the null result.
			Log.e(TAG, "readDataByEPC() err:" + bErrorCode[0]);
		}

		return dres;
	}


	/**
	 * Returns whether the call succeeded; the status byte the reader fills is not passed back.
	 */
	public synchronized boolean getPaStatus() {
		boolean result = false;
		byte[] bStatus = new byte[1];
		result = UHFApi.UhfGetPaStatus(flag_com, bStatus, mFlagCrc.getValue());
		return result;
	}
	
	/**
	 * Keeps the low 7 bits of the reply, so a raw byte of 0x98 reads as 24; -1 marks a failed
	 * call.
	 */
	public synchronized int getPower() {
		boolean uPH = false;
		int uPL = 0;
		byte[] bPower = new byte[1];
		uPH = UHFApi.UhfGetPower(flag_com, bPower, mFlagCrc.getValue());
		if (uPH) {
			uPL = bPower[0] & 127;
		} else {
			uPL = -1;
		}

		return uPL;
	}


	/**
	 * Values above 24 are lowered to 24 before the byte cast; there is no lower bound check.
	 */
	public synchronized boolean setPower(int uPower) {
		boolean result = false;
		if (uPower > 24) {
			uPower = 24;
		}
		
		result = UHFApi.UhfSetPower(flag_com, (byte) 1, (byte) uPower, mFlagCrc.getValue());
	
		return result;
	}
	
	/**
	 * Builds a "start~end MHz" string from the reader's frequency settings, or returns null when
	 * the call fails. The two base bytes hold the whole MHz in their top 11 bits (byte0 << 3 plus
	 * byte1 >> 5) and a kHz step count in the low 5 bits of byte1.
	 */
	public synchronized String getFrequency() {
		boolean rt;
		String frequency = null;
		byte[] bFreMode = new byte[1];
		byte[] bFreBase = new byte[1];
		byte[] bBaseFre = new byte[2];
		byte[] bChannNum = new byte[1];
		byte[] bChannSpc = new byte[1];
		byte[] bFreHop = new byte[1];
		rt = UHFApi.UhfGetFrequency(flag_com, bFreMode, bFreBase, bBaseFre, bChannNum, bChannSpc, bFreHop, mFlagCrc.getValue());
		if (rt) {
			int iFreBase0 = bBaseFre[0] & 255;
			int iFreBase1 = bBaseFre[1] & 255;
			// Example: bytes 0x70 0x44 give 112 << 3 = 896 plus 68 >> 5 = 2, so 898 MHz, with 68 &
			// 31 = 4 steps left for the kHz part.
			int freqI = (iFreBase0 << 3) + (iFreBase1 >> 5);
			int freqF = 0;
			int endF = 0;
			int endI = 0;
			// A base flag of 0 selects 50 kHz steps; any other value selects 125 kHz steps.
			if (bFreBase[0] == 0) {
				freqF = (iFreBase1 & 31) * 50;
				// The last channel lies (channels - 1) spacings above the first. Continuing the
				// example with 50 kHz steps, spacing 5 and 3 channels: freqF = 200, midF = 5 * 50
				// * 2 = 500.
				int midF = bChannSpc[0] * 50 * (bChannNum[0] - 1);
				// kHz at or above 1000 carry into the MHz part: 200 + 500 = 700 stays below 1000,
				// so the example yields "898.200~898.700MHz".
				endF = (freqF + midF) % 1000;
				endI = freqI + ((freqF + midF) / 1000);

				frequency = String.valueOf(freqI) + "." + String.valueOf(freqF) + "~" + String.valueOf(endI) + "."
						+ String.valueOf(endF) + "MHz";
			} else {
				freqF = (iFreBase1 & 31) * 125;
				int midF = bChannSpc[0] * 125 * (bChannNum[0] - 1);
				endF = (freqF + midF) % 1000;
				endI = freqI + ((freqF + midF) / 1000);

				frequency = String.valueOf(freqI) + "." + String.valueOf(freqF) + "~" + String.valueOf(endI) + "."
						+ String.valueOf(endF) + "MHz";
			}
		}
		return frequency;
	}
	
	/**
	 * Hands every setting to the reader unchanged and returns only whether the call succeeded.
	 */
	public synchronized boolean setFrequency(byte uFreMode, byte uFreBase, byte[] uBaseFre, byte uChannNum, byte uChannSpc, byte uFreHop) {
		boolean result = false;
		
		result = UHFApi.UhfSetFrequency(flag_com, uFreMode, uFreBase, uBaseFre, uChannNum, uChannSpc, uFreHop, mFlagCrc.getValue());
		
		return result;
	}

	/**
	 * The 12-byte UID comes back as a 24-character hex string, or null on failure.
	 */
	public synchronized String getReaderUID() {
		String res = null;
		boolean rt;
		byte[] bUID = new byte[12];
		rt = UHFApi.UhfGetReaderUID(flag_com, bUID, mFlagCrc.getValue());
		if (rt) {
			res = StringUtility.bytes2HexString(bUID, bUID.length);
		}
		return res;
	}
	
	/**
	 * Sends a word count of 1 whatever the length of data, and logs the reader's error code when
	 * the write fails.
	 */
	public synchronized boolean  writeDataByEPC(String accessPwd, BankEnum bank, int ptr, String data,
			String uii) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(uii) || StringUtility.isEmpty(data)){
			return false;
		}
		
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bEpc = StringUtility.hexString2Bytes(uii);
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2];
		byte[] bData = StringUtility.hexString2Bytes(data);
		// Same two-byte pointer packing as in readDataByEPC.
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}

		result = UHFApi.UhfWriteDataByEPC(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) 1, bEpc,
				bData, bErrorCode, mFlagCrc.getValue());
		if (!result) {
			Log.e(TAG, "writeDataByEPC() err:" + bErrorCode[0]);
		}

		return result;
	}
	
	/**
	 * Returns false without calling the reader if the password or UII is empty; cnt is cast to a
	 * byte.
	 */
	public synchronized boolean eraseDataByEPC(String accessPwd, BankEnum bank, int ptr, int cnt, String uii) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(uii)){
			return false;
		}
		
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bEpc = StringUtility.hexString2Bytes(uii);
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		
		result = UHFApi.UhfEraseDataByEPC(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) cnt, bEpc, 
				bErrorCode, mFlagCrc.getValue());
		if (!result) {
			Log.e(TAG, "eraseDataByEPC() err:" + bErrorCode[0]);
		}
		
		return result;
	}

	/**
	 * Only the password and UII are checked for emptiness before the call; lockCode is expected in
	 * the form generateLockCode produces.
	 */
	public synchronized boolean lockMemByEPC(String accessPwd, String lockCode, String uii) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(uii)){
			return false;
		}
		
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bEpc = StringUtility.hexString2Bytes(uii);
		byte[] bErrorCode = new byte[1];
		byte[] bLockData = StringUtility.hexString2Bytes(lockCode);
		result = UHFApi.UhfLockMemByEPC(flag_com, bAccessPwd, bLockData, bEpc, bErrorCode, mFlagCrc.getValue());
		if (!result) {
			Log.e(TAG, "lockMemByEPC() err:" + bErrorCode[0]);
		}
		return result;
	}
	
	/**
	 * Packs the five lock choices into 3 bytes (24 bits). Each memory area owns a 2-bit mask field
	 * and a 2-bit action field. LOCK sets the action to 10, UNLOCK to 00, PLOCK to 11 and PUNLOCK
	 * to 01, and each also sets the mask bits. HOLD, or any other value, leaves that area's bits
	 * clear. Example: kill = LOCK with the rest HOLD gives bytes 0x0C 0x02 0x00.
	 */
	public synchronized String generateLockCode(LockModeEnum killPwd, LockModeEnum accessPwd, LockModeEnum uii, LockModeEnum tid,
			LockModeEnum user) {
		String res = null;
		byte bkill = killPwd.getValue();
		byte baccess = accessPwd.getValue();
		byte buii = uii.getValue();
		byte btid = tid.getValue();
		byte buser = user.getValue();

		// Starts from all zeros, so the else branches, which clear only their own area's bits,
		// change nothing, and the five blocks can run in any order.
		byte[] LockCode = { 0x00, 0x00, 0x00 };
		// Kill password: mask in bits 2 and 3 of byte 0, action in bits 0 and 1 of byte 1.
		if (bkill == 1) {
			LockCode[0] |= 12;
			LockCode[1] |= 2;
		} else if (bkill == 2) {
			LockCode[0] |= 12;
			LockCode[1] |= 0;
		} else if (bkill == 3) {
			LockCode[0] |= 12;
			LockCode[1] |= 3;
		} else if (bkill == 4) {
			LockCode[0] |= 12;
			LockCode[1] |= 1;
		} else {
			LockCode[0] &= 3;
			LockCode[1] &= 252;
		}

		// Access password: mask in bits 0 and 1 of byte 0, action in bits 6 and 7 of byte 2.
		if (baccess == 1) {
			LockCode[0] |= 3;
			LockCode[2] |= 128;
		} else if (baccess == 2) {
			LockCode[0] |= 3;
			LockCode[2] |= 0;
		} else if (baccess == 3) {
			LockCode[0] |= 3;
			LockCode[2] |= 192;
		} else if (baccess == 4) {
			LockCode[0] |= 3;
			LockCode[2] |= 64;
		} else {
			LockCode[0] &= 12;
			LockCode[2] &= 63;
		}

		// UII area: mask in bits 6 and 7 of byte 1, action in bits 4 and 5 of byte 2.
		if (buii == 1) {
			LockCode[1] |= 192;
			LockCode[2] |=  32;
		} else if (buii == 2) {
			LockCode[1] |= 192;
			LockCode[2] |=  0;
		} else if (buii == 3) {
			LockCode[1] |= 192;
			LockCode[2] |=  48;
		} else if (buii == 4) {
			LockCode[1] |= 192;
			LockCode[2] |=  16;
		} else {
			LockCode[1] &= 63;
			LockCode[2] &= 207;
		}

		// TID area: mask in bits 4 and 5 of byte 1, action in bits 2 and 3 of byte 2.
		if (btid == 1) {
			LockCode[1] |= 48;
			LockCode[2] |=  8;
		} else if (btid == 2) {
			LockCode[1] |= 48;
			LockCode[2] |=  0;
		} else if (btid == 3) {
			LockCode[1] |= 48;
			LockCode[2] |=  12;
		} else if (btid == 4) {
			LockCode[1] |= 48;
			LockCode[2] |=  4;
		} else {
			LockCode[1] &= 207;
			LockCode[2] &= 243;
		}

		// User area: mask in bits 2 and 3 of byte 1, action in bits 0 and 1 of byte 2.
		if (buser == 1) {
			LockCode[1] |= 12;
			LockCode[2] |=  2;
		} else if (buser == 2) {
			LockCode[1] |= 12;
			LockCode[2] |=  0;
		} else if (buser == 3) {
			LockCode[1] |= 12;
			LockCode[2] |=  3;
		} else if (buser == 4) {
			LockCode[1] |= 12;
			LockCode[2] |=  1;
		} else {
			LockCode[1] &= 243;
			LockCode[2] &= 252;
		}

		res = StringUtility.bytes2HexString(LockCode, LockCode.length);

		return res;
	}
	
	/**
	 * Starts from true and turns false only if the kill call fails, in which case the error code
	 * is logged.
	 */
	public synchronized boolean killTagByEPC(String killPwd, String uii) {
		if(StringUtility.isEmpty(killPwd) || StringUtility.isEmpty(uii)){
			return false;
		}
		
		boolean result = true;
		byte[] bErrorCode = new byte[1];
		
		byte[] bKillPwd = StringUtility.hexString2Bytes(killPwd);
		byte[] bEpc = StringUtility.hexString2Bytes(uii);
		if (!UHFApi.UhfKillTagByEPC(flag_com, bKillPwd, bEpc, bErrorCode, mFlagCrc.getValue())) {
			result = false;
			Log.e(TAG, "killTagByEPC() err:" + bErrorCode[0]);
		}
		return result;
	}

	/**
	 * Issues the same UhfGetVersion call as getSoftwareVersion and keeps the 6-byte serial part,
	 * giving 12 hex characters, or null on failure.
	 */
	public synchronized String getHardwareSerialNumber() {
		boolean rt = false;
		String hardwareSerialNumber = null;
		byte[] bSerial = new byte[6];
		byte[] bVersion = new byte[3];
		
		rt = UHFApi.UhfGetVersion(flag_com, bSerial, bVersion, mFlagCrc.getValue());
		if (rt) {
			hardwareSerialNumber = StringUtility.bytes2HexString(bSerial, bSerial.length);
		} else {
			hardwareSerialNumber = null;
		}
		
		return hardwareSerialNumber;
	}
	
	/**
	 * Keeps the 3-byte version part of the UhfGetVersion reply, giving 6 hex characters, or null
	 * on failure.
	 */
	public synchronized String getSoftwareVersion() {
		boolean rt = false;
		String softwareVersion = null;
		byte[] bSerial = new byte[6];
		byte[] bVersion = new byte[3];
		
		rt = UHFApi.UhfGetVersion(flag_com, bSerial, bVersion, mFlagCrc.getValue());
		if (rt) {
			softwareVersion = StringUtility.bytes2HexString(bVersion, bVersion.length);
		} else {
			softwareVersion = null;
		}
		
		return softwareVersion;
	}
	
	
	/**
	 * On success, wraps the reported UII, tagged "UHF", in an entity whose data is cnt * 2 bytes
	 * of hex; returns null when the password is empty or the call fails.
	 */
	public synchronized SimpleRFIDEntity readDataFromSingleTag(String accessPwd, BankEnum bank, int ptr, int cnt) {
		if(StringUtility.isEmpty(accessPwd)){
			return null;
		}
		
		boolean result = false;
		SimpleRFIDEntity simpleRFID = null;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bReadData = new byte[255];
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		byte[] bLenUII = new byte[1];
		byte[] bUII = new byte[255];

		result = UHFApi.UhfReadDataFromSingleTag(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) cnt,
				bReadData, bUII, bLenUII, bErrorCode, mFlagCrc.getValue());
		if (result) {
			simpleRFID = new SimpleRFIDEntity(StringUtility.bytes2HexString(bUII, bLenUII[0]), "UHF");
			String data = StringUtility.bytes2HexString(bReadData, cnt * 2);
			simpleRFID.setData(data);
		}
		Log.e(TAG, "readDataFromSingleTag() err:" + bErrorCode[0]);

		return simpleRFID;
	}
	
	/**
	 * Returns the UII of the tag that was written, using the length the reader reports, or null on
	 * empty input or failure.
	 */
	public synchronized String writeDataToSingleTag(String accessPwd, BankEnum bank, int ptr, int cnt, String data) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(data)){
			return null;
		}
		
		String uii = null;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bWriteData = StringUtility.hexString2Bytes(data);
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		byte[] bLenUII = new byte[1];
		byte[] bUII = new byte[255];

		if (UHFApi.UhfWriteDataToSingleTag(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) cnt,
				bWriteData, bUII, bLenUII, bErrorCode, mFlagCrc.getValue())) {

			uii = StringUtility.bytes2HexString(bUII, bLenUII[0]);
		}
		Log.e(TAG, "writeDataToSingleTag() err:" + bErrorCode[0]);

		return uii;
	}
	
	/**
	 * The reader also fills a status, a written length and a UII, but only the success flag is
	 * returned.
	 */
	public synchronized boolean blockWriteDataByEPC(String accessPwd, BankEnum bank, 
			int ptr, int cnt, String data, String uii) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(data) || StringUtility.isEmpty(uii)){
			return false;
		}
		
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bEPC = StringUtility.hexString2Bytes(uii);
		byte[] bWriteData = StringUtility.hexString2Bytes(data);
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2]; 
		byte[] bStatus = new byte[1]; 
		byte[] bWritedLen = new byte[1]; 
		byte[] bUii = new byte[255];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		
		result = UHFApi.UhfBlockWriteDataByEPC(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) cnt, bEPC, bWriteData, bErrorCode, bStatus, bWritedLen, bUii, mFlagCrc.getValue());
		if (!result) {
			Log.e(TAG, "blockWriteDataByEPC() err:" + bErrorCode[0]);
		}
		
		return result;
	}
	
	/**
	 * The reader decides how many bytes to return; bReadLen gives the count converted to hex.
	 */
	public synchronized String readMaxDataByEPC(String accessPwd, BankEnum bank,
			int ptr, int cnt, String uii) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(uii)){
			return null;
		}
		
		String data = null;
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bEPC = StringUtility.hexString2Bytes(uii);
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2]; 
		byte[] bReadLen = new byte[1]; 
		byte[] bReadData = new byte[255];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		
		result = UHFApi.UhfReadMaxDataByEPC(flag_com, bAccessPwd, bank.getValue(), bPtr, bEPC, bReadLen, bReadData, bErrorCode, mFlagCrc.getValue());
		if (result) {
			data = StringUtility.bytes2HexString(bReadData, bReadLen[0]);
		} else {
			Log.e(TAG, "readMaxDataByEPC() err:" + bErrorCode[0]);
		}
		
		return data;
	}
	
	/**
	 * Like readDataFromSingleTag, except that the amount of data comes from the reader's bReadLen
	 * instead of from cnt.
	 */
	public synchronized SimpleRFIDEntity readMaxDataFromSingleTag(String accessPwd, BankEnum bank, 
			int ptr, int cnt) {
		if(StringUtility.isEmpty(accessPwd)){
			return null;
		}
		
		SimpleRFIDEntity simpleRFID = null;
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2]; 
		byte[] bReadLen = new byte[1]; 
		byte[] bReadData = new byte[255];
		byte[] bLenUII = new byte[1]; 
		byte[] bUii = new byte[255];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}

		result = UHFApi.UhfReadMaxDataFromSingleTag(flag_com, bAccessPwd, bank.getValue(), bPtr, bReadLen, bReadData, bUii, bLenUII, bErrorCode, mFlagCrc.getValue());
		if (result) {
			// The UII length comes from bLenUII, a separate output of the same call.
			simpleRFID = new SimpleRFIDEntity(StringUtility.bytes2HexString(bUii, bLenUII[0]), "UHF");
			// Only the bReadLen bytes reported by the reader are turned into hex.
			String data = StringUtility.bytes2HexString(bReadData, bReadLen[0] & 0xFF);
			simpleRFID.setData(data);
		} else {
			Log.e(TAG, "readMaxDataFromSingleTag() err:" + bErrorCode[0]);
		}
		return simpleRFID;
	}
	
	/**
	 * Returns the erased tag's UII, or null when the password is empty or the call fails.
	 */
	public synchronized String eraseDataFromSingleTag(String accessPwd, BankEnum bank, int ptr, int cnt) {
		if(StringUtility.isEmpty(accessPwd)){
			return null;
		}
		
		String uii = null;
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2]; 
		byte[] bUii = new byte[255];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		

		result = UHFApi.UhfEraseDataFromSingleTag(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) cnt, 
				bUii, bErrorCode, mFlagCrc.getValue());
		if (result) {
			// The UII length is taken from the first returned byte: its top five bits count words,
			// one word is added, and the total is doubled to give bytes. Example: 0x30 >> 3 = 6,
			// (6 + 1) * 2 = 14 bytes.
			int len = ((bUii[0] >> 3) + 1) * 2;
			uii = StringUtility.bytes2HexString(bUii, len);
		} else {
			Log.e(TAG, "eraseDataFromSingleTag() err:" + bErrorCode[0]);
		}
		return uii;
	}
	
	/**
	 * Returns the locked tag's UII, with its length derived from the first byte as in
	 * eraseDataFromSingleTag, or null on failure.
	 */
	public synchronized String lockMemFromSingleTag(String accessPwd, String lockCode) {
		if(StringUtility.isEmpty(accessPwd)){
			return null;
		}
		
		String uii = null;
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bErrorCode = new byte[1];
		byte[] bLockData = StringUtility.hexString2Bytes(lockCode);
		byte[] bUii = new byte[255];
		result = UHFApi.UhfLockMemFromSingleTag(flag_com, bAccessPwd, bLockData, bUii, bErrorCode, mFlagCrc.getValue());
		if (result) {
			int len = ((bUii[0] >> 3) + 1) * 2;
			uii = StringUtility.bytes2HexString(bUii, len);
		} else {
			Log.e(TAG, "lockMemFromSingleTag() err:" + bErrorCode[0]);
		}
		return uii;
	}
	
	/**
	 * Returns the killed tag's UII, with its length derived from the first returned byte, or null
	 * when the password is empty or the call fails.
	 */
	public synchronized String killSingleTag(String killPwd) {
		if(StringUtility.isEmpty(killPwd)){
			return null;
		}
		
		String uii = null;
		boolean result = false;
		byte[] bErrorCode = new byte[1];
		byte[] bUii = new byte[255];
		byte[] bKillPwd = StringUtility.hexString2Bytes(killPwd);
		result = UHFApi.UhfKillSingleTag(flag_com, bKillPwd, bUii, bErrorCode, mFlagCrc.getValue());
		if (result) {
			int len = ((bUii[0] >> 3) + 1) * 2;
			uii = StringUtility.bytes2HexString(bUii, len);
		} else {
			Log.e(TAG, "killSingleTag() err:" + bErrorCode[0]);
		}
		return uii;
	}
	
	
	
	/**
	 * Returns the UII of the written tag, using the length in bUiiLen, or null when the call
	 * fails; the status and written length are not passed back.
	 */
	public synchronized String blockWriteDataToSingleTag(String accessPwd, BankEnum bank, 
			int ptr, int cnt, String data) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(data)){
			return null;
		}
		
		String uii = null;
		boolean result = false;
		
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bWriteData = StringUtility.hexString2Bytes(data);
		byte[] bErrorCode = new byte[1];
		byte[] bPtr = new byte[2]; 
		byte[] bStatus = new byte[1]; 
		byte[] bWritedLen = new byte[1]; 
		byte[] bUii = new byte[255];
		byte[] bUiiLen = new byte[1]; 
		
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		
		result = UHFApi.UhfBlockWriteDataToSingleTag(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) cnt, 
				bWriteData, bUii, bUiiLen, bStatus, bErrorCode, bWritedLen, mFlagCrc.getValue());
		if (result) {
			uii = StringUtility.bytes2HexString(bUii, bUiiLen[0]);
		} else {
			Log.e(TAG, "blockWriteDataToSingleTag() err:" + bErrorCode[0]);
		}
		
		return uii;
	}
	
	/**
	 * Sends a read command together with a select byte and a mask picked by option. Option 1 uses
	 * select 0 with the fixed bytes 0x03 0x20. Option 2 uses select 1 with bank, pointer and count
	 * placed before those two bytes. Any other option sends select 0 and a null mask.
	 */
	public synchronized boolean startReadDataFromMultiTag(String accessPwd, BankEnum bank, int ptr, int cnt, int option) {
		boolean result = false;
		if(StringUtility.isEmpty(accessPwd)){
			return result;
		}
		
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bPtr = new byte[2];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		
		byte bSelect = 0;
		byte[] bMask = null;
		if (option == 1) {
			bSelect = 0x00;
			bMask = new byte[]{0x03, 0x20};
		} else if (option == 2) {
			bSelect = 0x01;
			
			// With a two-byte pointer, its second byte goes after the count, so the mask grows
			// from five bytes to six.
			if ((bPtr[0]&0x80) == 0x80) {
				bMask = new byte[6];
				bMask[0] = bank.getValue();
				bMask[1] = bPtr[0];
				bMask[2] = (byte) cnt;
				bMask[3] = bPtr[1];
				bMask[4] = 0x03;
				bMask[5] = 0x20;
			} else {
				bMask = new byte[]{bank.getValue(), bPtr[0], (byte) cnt, 0x03, 0x20};
			}

		}
		
		result = UHFApi.UhfStartReadDataFromMultiTag(flag_com, bAccessPwd, bank.getValue(), bPtr, (byte) cnt, bSelect, bMask, mFlagCrc.getValue());
		
		return result;
	}
	
	/**
	 * Fills the caller's arrays in place and returns only the success flag; this call takes no CRC
	 * flag.
	 */
	public synchronized boolean  getDataFromMultiTag(byte[]uStatus,
		byte[] ufData_len,byte[] ufReadData,byte[] usData_len,	byte[] usReadData,
			byte[] uUii,byte[] uLenUii) {
		boolean result = false;
		
		result = UHFApi.UhfGetDataFromMultiTag(flag_com, uStatus, ufData_len, ufReadData, usData_len, usReadData, uUii, uLenUii);
		
		return result;
	}
	
	
	
	
	/**
	 * Returns just the first byte the reader writes, as hex, whatever RLEN asks for; null on
	 * failure.
	 */
	public synchronized String getRegister(int RADD, int RLEN) {
		String res = null;
		boolean result = false;
		 byte[] bStatus = new byte[1];
		byte[] bReadData = new byte[1];
		
		
		result = UHFApi.UhfGetRegister(flag_com, RADD, RLEN, bStatus, bReadData, mFlagCrc.getValue());
		if (result) {
			res = StringUtility.byte2HexString(bReadData[0]);
		} 
		return res;
	}
	
	/**
	 * data is converted from hex without an emptiness check, and the status byte is not passed
	 * back.
	 */
	public synchronized boolean setRegister(int RADD, int RLEN, String data) {
		boolean result = false;
		byte[] bStatus = new byte[1];
		byte[] bData = StringUtility.hexString2Bytes(data);
		result = UHFApi.UhfSetRegister(flag_com, RADD, RLEN, bData, bStatus, mFlagCrc.getValue());
			
		return result;
	}


	/**
	 * Returns only whether the reader accepted the reset.
	 */
	public synchronized boolean resetRegister() {
		boolean res = false;
		res = UHFApi.UhfResetRegister(flag_com, mFlagCrc.getValue());
		
		return res;
	}

	public synchronized boolean saveRegister() {
		boolean res = false;
		res = UHFApi.UhfSaveRegister(flag_com, mFlagCrc.getValue());
		return res;
	}

	public synchronized boolean enterSleepMode() {
		boolean res = false;
		res = UHFApi.UhfEnterSleepMode(flag_com, mFlagCrc.getValue());
		return res;
	}

	
	/**
	 * Talks to the reader through the configured UART and baud rate instead of flag_com. It
	 * returns the 4-byte RN32 filled by the call only when the call returns 1, and null otherwise.
	 */
	public synchronized byte[] updateInit() {
		int result = 0;
		byte[] RN32 = new byte[4];
		byte[] bStatus = new byte[1];
		result = UHFApi.UhfUpdateInit(config.getUart(), config.getBaudrate(), bStatus, RN32, mFlagCrc.getValue());
		if(result == 1){
			return RN32;
		}
		
		return null;
	}
	
	/**
	 * Sends the caller's RN32 bytes; the reader's status byte is not passed back.
	 */
	public synchronized boolean updateSendRN32(byte[] RN32) {
		boolean result = false;
		byte[] bStatus = new byte[1];
		result = UHFApi.UhfUpdateSendRN32(flag_com, RN32, bStatus, mFlagCrc.getValue());
		return result;
	}
	
	public synchronized boolean updateSendSize(byte[] FILESIZE) {
		boolean result = false;
	
		byte[] bStatus = new byte[1];

		result = UHFApi.UhfUpdateSendSize(flag_com, bStatus, FILESIZE, mFlagCrc.getValue());

		return result;
	}

	/**
	 * Data_len is passed separately from TRANDATA, so the reader relies on that count rather than
	 * on the array length.
	 */
	public synchronized boolean updateSendData(byte PACKNUM, byte LASTPACK, int Data_len, byte[] TRANDATA) {
		boolean result = false;
		byte[] bStatus = new byte[1];

		result = UHFApi.UhfUpdateSendData(flag_com, bStatus, PACKNUM, LASTPACK, Data_len, TRANDATA,
				mFlagCrc.getValue());

		return result;
	}

	public synchronized boolean updateCommit() {
		boolean result = false;

		byte[] bStatus = new byte[1];

		result = UHFApi.UhfUpdateCommit(flag_com, bStatus, mFlagCrc.getValue());

		return result;
	}
	
	/**
	 * Writes EPC data to whichever tag answers, with no bank or pointer, and returns its UII using
	 * the length in bUiiLen, or null on failure.
	 */
	public synchronized String blockWriteEPCToSingleTag(String accessPwd, int cnt, String data) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(data)){
			return null;
		}
		
		String uii = null;
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bWriteData = StringUtility.hexString2Bytes(data);
		byte[] bErrorCode = new byte[1];
		
		byte[] bStatus = new byte[1]; 
		byte[] bWritedLen = new byte[1]; 
		byte[] bUii = new byte[255];
		byte[] bUiiLen = new byte[1]; 
		
		result = UHFApi.UhfBlockWriteEPCToSingleTag(flag_com, bAccessPwd, (byte) cnt, bWriteData, bUii, bUiiLen, bStatus, bErrorCode, bWritedLen, mFlagCrc.getValue());
		if (result) {
			uii = StringUtility.bytes2HexString(bUii, bUiiLen[0]);
		} else {
			Log.e(TAG, "blockWriteEPCToSingleTag() err:" + bErrorCode[0]);
		}
		
		return uii;
	}
	
	/**
	 * Returns only the success flag and logs the error code on failure; the status, written length
	 * and UII the reader fills are discarded.
	 */
	public synchronized boolean blockWriteEPCByEPC(String accessPwd, int cnt, String data, String uii) {
		if(StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(data)){
			return false;
		}
		
		boolean result = false;
		byte[] bAccessPwd = StringUtility.hexString2Bytes(accessPwd);
		byte[] bWriteData = StringUtility.hexString2Bytes(data);
		byte[] bEPC = StringUtility.hexString2Bytes(uii);
		byte[] bErrorCode = new byte[1];
		byte[] bStatus = new byte[1]; 
		byte[] bWritedLen = new byte[1]; 
		byte[] bUii = new byte[255];
		
		result = UHFApi.UhfBlockWriteEPCByEPC(flag_com, bAccessPwd, (byte) cnt, bEPC, bWriteData, bErrorCode, bStatus, bWritedLen, bUii, mFlagCrc.getValue());
		
		if (!result) {
			Log.e(TAG, "blockWriteEPCByEPC() err:" + bErrorCode[0]);
		}
		
		return result;
	}
	
	
	/**
	 * Returns false without calling the reader when the mask is empty. index is cast to a byte,
	 * and the pointer is packed as in the read and write methods.
	 */
	public synchronized boolean addFilter(int index, BankEnum bank, int ptr,
			String mask) {
		boolean result = false;
		if(StringUtility.isEmpty(mask)){
			return result;
		}
		
		byte[] bMask = StringUtility.hexString2Bytes(mask);
		
		byte[] bStatus = new byte[1]; 
		
		byte[] bPtr = new byte[2];
		if (ptr > 127) {
			bPtr[0] = (byte) ((ptr >> 7) | 0x0080);
			int cal = (ptr&0x007F);
			bPtr[1] = (byte) cal;
		} else {
			bPtr[0] = (byte) ptr;
		}
		
		// The constants 0, 4 and 0 are sent as they stand on every filter added.
		result = UHFApi.UhfAddFilter(flag_com, (byte)index, (byte)0, (byte)4, bank.getValue(), bPtr, bMask, 
				(byte)0, bStatus, mFlagCrc.getValue());
		
		return result;
	}
	
	/**
	 * index is cast to a byte; only the success flag is returned.
	 */
	public synchronized boolean deleteFilterByIndex(int index) {
		boolean result = false;
		byte[] bStatus = new byte[1];
		
		result = UHFApi.UhfDeleteFilterByIndex(flag_com, (byte) index, bStatus, mFlagCrc.getValue());
		return result;
	}
	
	public synchronized boolean startGetFilterByIndex(int Sindex, int som) {
		boolean result = false;
		
		byte[] bStatus = new byte[1];
		
		result = UHFApi.UhfStartGetFilterByIndex(flag_com, (byte)Sindex, (byte)som, bStatus, mFlagCrc.getValue());
		
		return result;
	}
	
	/**
	 * Fills the caller's arrays with one filter's fields; the status is kept locally and this call
	 * takes no CRC flag.
	 */
	public synchronized boolean readFilterByIndex(byte[] Sindex, byte[] Slen, byte[] Target, byte[] Action,
			byte[] bank, byte[] Ptr, byte[] Len, byte[] Mask, byte[] Truncate) {
		boolean result = false;
		
		byte[] bStatus = new byte[1];
		
		result = UHFApi.UhfReadFilterByIndex(flag_com, bStatus, Sindex, Slen, Target, 
				Action, bank, Ptr, Len, Mask, Truncate);
		return result;
	}
	
	/**
	 * Both ints are cast to bytes before the call; only the success flag is returned.
	 */
	public synchronized boolean selectFilterByIndex(int index, int Truncate) {
		boolean result = false;
		
		byte[] bStatus = new byte[1];
		
		result = UHFApi.UhfSelectFilterByIndex(flag_com, (byte)index, (byte)Truncate, bStatus, mFlagCrc.getValue());
		
		return result;
	}

	/**
	 * The byte values 1 to 4 are the cases generateLockCode tests; HOLD's 0 falls to its else
	 * branches.
	 */
	public enum LockModeEnum {
		HOLD((byte) 0),
		LOCK((byte) 1),
		UNLOCK((byte) 2),
		PLOCK((byte) 3),
		PUNLOCK((byte) 4);

		private final byte value;

		public byte getValue() {
			return value;
		}

		private LockModeEnum(byte v) {
			this.value = v;
		}
	}

	/**
	 * Each byte value is sent as the memory bank in tag calls and, in startReadDataFromMultiTag,
	 * as the first mask byte.
	 */
	public enum BankEnum {
		RESERVED((byte) 0x00),
		UII((byte) 0x01),
		TID((byte) 0x02),
		USER((byte) 0x03);

		private final byte value;

		public byte getValue() {
			return value;
		}
		private BankEnum(byte v) {
			this.value = v;
		}
	}
	
	/**
	 * open stores the chosen value, and its byte is sent with most reader calls.
	 */
	public enum UHFCrcFlagEnum {
		NONUSE((byte) 0x00),
		USE((byte) 0x01);
		
		private final byte value;

		public byte getValue() {
			return value;
		}
		private UHFCrcFlagEnum(byte v) {
			this.value = v;
		}
	}
}
