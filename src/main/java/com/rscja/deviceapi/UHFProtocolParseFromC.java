/*
 * Builds the byte frames sent to a UHF reader and turns the reader's reply frames back into Java
 * values, leaving the frame encoding and decoding to DeviceAPI. Most commands come as a pair. A
 * ...SendData method checks its arguments, calls the matching DeviceAPI send routine and strips
 * the result with getValidData; a parse...Data method hands the received bytes to the matching
 * receive routine. Receive routines return either an int, where 0 means success, or a byte array
 * laid out like the send results: a status byte at index 0 (0x00 on success), the payload length
 * at index 1, and the payload from index 2. The class keeps no per-command state, so a caller just
 * passes the reader's reply for one send method to its partner parse method; one shared instance
 * comes from getInstance.
 */
package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.interfaces.IUHFProtocolParse;
import com.rscja.utility.LogUtility;
import com.rscja.utility.StringUtility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * UHF协议从C端解析返回解析
 */

public class UHFProtocolParseFromC implements IUHFProtocolParse {
    /**
     * Log tag passed to LogUtility by every PrintLog overload.
     */
    private String TAG = "DeviceAPI_UHF_Parse";
    protected final boolean isDebug = false;

    protected UHFProtocolParseFromC() {
    }

    /**
     * Lazily created shared instance handed out by getInstance.
     */
    private static UHFProtocolParseFromC single = null;

    /**
     * Both checks run while holding the class lock, so only the first caller builds the instance
     * and every later caller gets that same object. The constructor is protected, so subclasses
     * can still create their own instances.
     */
    public static UHFProtocolParseFromC getInstance() {
        synchronized (UHFProtocolParseFromC.class) {
            if (single == null) {
                synchronized (UHFProtocolParseFromC.class) {
                    if (single == null) {
                        single = new UHFProtocolParseFromC();
                    }
                }

            }
        }
        return single;
    }


    /**
     * Only some methods go through this hook; the read, write, lock, kill, protocol, sleep-time,
     * power, inventory and stop-inventory methods call DeviceAPI.getInstance() directly. An
     * override of this method therefore affects only the methods that use it.
     */
    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }


    @Override
    public byte[] getBeepSendData(boolean on) {
        // The two fixed frames differ only in the bytes chosen by the on flag; they are used as
        // they stand, without going through DeviceAPI.
        if (on)
            return StringUtility.hexString2Bytes("A55A000AE40301EC0D0A");
        else
            return StringUtility.hexString2Bytes("A55A000AE40300ED0D0A");
    }

    @Override
    public boolean parseBeepData(byte[] inData) {
        if (inData == null)
            return false;
        // The receive routine reports success with 0, and any other value maps to false. A null
        // frame is answered with false rather than an exception.
        return getDeviceAPI().UHFBTSetBeepRecvData(inData, inData.length) == 0;
    }

    @Override
    public byte[] getScanBarcodeSendData() {
        return StringUtility.hexString2Bytes("A55A0009E402EF0D0A");
    }

    @Override
    public byte[] parseBarcodeData(byte[] inData) {
        if (inData == null)
            return null;

        // The reply follows the status, length, payload layout. For example {0x00, 0x03, a, b, c}
        // passes the status check and yields {a, b, c}, the bytes from index 2 up to 3 + 2 = 5.
        byte[] barcode = getDeviceAPI().UHFBTOpen2DRecvData(inData, inData.length);
        if (barcode != null && barcode[0] == 0x00) {
            barcode = Arrays.copyOfRange(barcode, 0x02, (barcode[1] & 0xFF) + 2);
            return barcode;
        }
        return null;
    }

    @Override
    public byte[] getBatterySendData() {
        return StringUtility.hexString2Bytes("A55A0009E401EC0D0A");
    }

    @Override
    public int parseBatteryData(byte[] inData) {
        if (inData == null)
            return -1;
        // The receive routine's value is passed on unchanged, and -1 is returned only for a null
        // frame.
        int battery = getDeviceAPI().UHFBTGetPowerValueRecvData(inData, inData.length);
        return battery;
    }

    /**
     * 获取写标签的完整指令数据
     *
     * @param accessPwd  32进制密码
     * @param filterBank ufBank
     * @param filterPtr  ufPtr
     * @param filterCnt  ufDataLen
     * @param filterData ufData
     * @param bank       writeBank
     * @param ptr        writePtr
     * @param cnt        writeCnt
     * @param writeData  write data
     */
    @Override
    public byte[] getWriteSendData(String accessPwd, int filterBank, int filterPtr, int filterCnt, String filterData, int bank, int ptr, int cnt, String writeData) {

        // The access password must decode to exactly 4 bytes, which is 8 hex characters.
        byte[] pwd = StringUtility.hexString2Bytes(accessPwd);
        if (pwd == null || pwd.length != 4)
            throw new IllegalArgumentException("accessPwd illegal !");

        if (bank < 0 || ptr < 0 || cnt < 0)
            throw new IllegalArgumentException("bank or ptr or cnt error !");

        byte[] writeBuf = StringUtility.hexString2Bytes(writeData);
        // Rounds the bit count up to whole bytes. For example cnt = 20 bits needs 20 / 8 = 2 plus
        // 1 for the remainder, so 3 bytes. A longer writeData is accepted and the extra bytes are
        // still passed on.
        if (writeBuf.length < cnt / 8 + (cnt % 8 == 0 ? 0 : 1))
            throw new IllegalArgumentException("writeData cnt error!");


        byte[] ufData = null;
        // A bit count of 0 means no filter. A one-byte zero buffer is sent instead, bank is forced
        // to 1 and the pointer to 0, and filterData is never parsed, so it may be null in that
        // case.
        if (filterCnt == 0) {
            ufData = new byte[1];
            filterBank = 1;
            filterPtr = 0;
        } else {
            if (filterBank < 0 || filterPtr < 0 || filterCnt < 0)
                throw new IllegalArgumentException("filterBank or filterPtr or filterCnt error!");
            ufData = StringUtility.hexString2Bytes(filterData);
            if (ufData == null || ufData.length == 0)
                throw new IllegalArgumentException("filterCnt error !");
            if (ufData.length < filterCnt / 8 + (filterCnt % 8 == 0 ? 0 : 1))
                throw new IllegalArgumentException("filterCnt error 2!");
        }

        // The ints are narrowed to char for the DeviceAPI call. getValidData returns null when the
        // send routine reports a non-zero status.
        return getValidData(DeviceAPI.getInstance().UHFWriteDataSendData(pwd, (char) filterBank, filterPtr, filterCnt, ufData, (char) bank, ptr, (char) cnt, writeBuf));
    }

    @Override
    public boolean parseWriteData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException("inData is null!");
        PrintLog(inData);
        // Success is a return value of 0 from the receive routine. Null or empty input throws
        // instead of returning false, unlike parseBeepData.
        return DeviceAPI.getInstance().UHFWriteDataRecvData(inData, inData.length) == 0;
    }


    /**
     * @param accessPwd  访问密码32进制字符串
     * @param filterBank 过滤区
     * @param filterPtr  过滤起始地址指针  16进制字符串
     * @param filterCnt  过滤数据bit长度
     * @param filterData 过滤数据
     * @param bank       读取区
     * @param ptr        读取起始指针  16进制字符串
     * @param cnt        读取bit长度
     * @return 读取指令
     */
    @Override
    public byte[] getReadSendData(String accessPwd, int filterBank, int filterPtr, int filterCnt, String filterData, int bank, int ptr, int cnt) {
        // Same checks as the write command: a 4-byte password, non-negative bank, pointer and
        // count, and a filter long enough for filterCnt bits.
        byte[] pwd = StringUtility.hexString2Bytes(accessPwd);
        if (pwd == null || pwd.length != 4)
            throw new IllegalArgumentException("accessPwd illegal !");
        if (bank < 0 || ptr < 0 || cnt < 0)
            throw new IllegalArgumentException("bank or ptr or cnt error !");
        byte[] ufData = null;
        // A bit count of 0 disables the filter in the same way as in getWriteSendData.
        if (filterCnt == 0) {
            ufData = new byte[1];
            filterBank = 1;
            filterPtr = 0;
        } else {
            if (filterBank < 0 || filterPtr < 0 || filterCnt < 0)
                throw new IllegalArgumentException("filterBank or filterPtr or filterCnt error!");
            ufData = StringUtility.hexString2Bytes(filterData);
            if (ufData == null || ufData.length == 0)
                throw new IllegalArgumentException("filterData cannot be empty!");
            if (ufData.length < filterCnt / 8 + (filterCnt % 8 != 0 ? 1 : 0))
                throw new IllegalArgumentException("filterCnt error !");
        }
        return getValidData(DeviceAPI.getInstance().UHFReadDataSendData(pwd, (char) filterBank, filterPtr, filterCnt, ufData, (char) bank, ptr, (char) cnt));
    }

    @Override
    public String parseReadData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException("inData is null!");
        // The payload of a successful reply is returned as a hex string, for example {0x00, 0x02,
        // 0x12, 0x34} becomes the hex text of bytes 0x12 and 0x34. Any non-zero status yields
        // null.
        byte[] data = DeviceAPI.getInstance().UHFReadDataRecvData(inData, inData.length);
        PrintLog(data);
        if (data != null && data[0] == 0x00) {
            int len = (data[1] & 0xFF);
            PrintLog("len=" + len);
            byte[] out = Arrays.copyOfRange(data, 0x02, len + 2);
            return StringUtility.bytes2HexString2(out, out.length);
        }
        return null;
    }

    /**
     * @param accessPwd  访问密码
     * @param filterBank ufBank
     * @param filterPtr  ufPtr
     * @param filterCnt  ufDataLen, 比特长度
     * @param lockCode   3字节lock code 16进制字符串
     */
    @Override
    public byte[] getLockSendData(String accessPwd, int filterBank, int filterPtr, int filterCnt, String filterData, String lockCode) {
        // Both hex strings are decoded before either is checked. The lock code must decode to
        // exactly 3 bytes (6 hex characters) and the password to 4.
        byte[] pwd = StringUtility.hexString2Bytes(accessPwd);
        byte[] code = StringUtility.hexString2Bytes(lockCode);
        if (pwd == null || pwd.length != 4)
            throw new IllegalArgumentException("accessPwd illegal !");
        if (code == null || code.length != 3)
            throw new IllegalArgumentException("lockCode error !");

        byte[] ufData = null;
        // A zero-length filter is replaced by a one-byte dummy with bank 1 and pointer 0, as in
        // the read and write commands.
        if (filterCnt == 0) {
            ufData = new byte[1];
            filterBank = 1;
            filterPtr = 0;
        } else {
            if (filterBank < 0 || filterPtr < 0 || filterCnt < 0)
                throw new IllegalArgumentException("filterBank or filterPtr or filterCnt error!");
            ufData = StringUtility.hexString2Bytes(filterData);
            if (ufData == null || ufData.length == 0)
                throw new IllegalArgumentException("ufilterData cannot be empty!");
            if (ufData.length < filterCnt / 8 + (filterCnt % 8 != 0 ? 1 : 0))
                throw new IllegalArgumentException("filterCnt error !");
        }
        return getValidData(DeviceAPI.getInstance().UHFLockTagSendData(pwd, (char) filterBank, filterPtr, filterCnt, ufData, code));
    }

    @Override
    public boolean parseLockData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException("inData is null!");
        return DeviceAPI.getInstance().UHFLockTagRecvData(inData, inData.length) == 0;
    }

    @Override
    public String generateLockCode(ArrayList<Integer> listam, int lockParam) {
        // Rejects a null or empty list, then passes both arguments unchanged to the shared builder
        // in UHFProtocolParseBase.
        if (listam == null || listam.size() == 0)
            throw new IllegalArgumentException();
        return UHFProtocolParseBase.generateLockCode(listam, lockParam);
    }

    /**
     * 获取销毁指令
     */
    @Override
    public byte[] getKillSendData(String accessPwd, int ufBank, int ufPtr, int ufDataLen, String ufData) {
        byte[] pwd = StringUtility.hexString2Bytes(accessPwd);
        if (pwd == null || pwd.length != 4)
            throw new IllegalArgumentException("accessPwd illegal !");

        byte[] uf = null;
        // The kill command uses the same filter rules as lock: a length of 0 skips filter parsing,
        // and otherwise the data must hold ufDataLen bits rounded up to bytes.
        if (ufDataLen == 0) {
            uf = new byte[1];
            ufBank = 1;
            ufPtr = 0;
        } else {
            if (ufBank < 0 || ufPtr < 0 || ufDataLen < 0)
                throw new IllegalArgumentException("filterBank or filterPtr or filterCnt error!");
            uf = StringUtility.hexString2Bytes(ufData);
            if (uf == null || uf.length == 0)
                throw new IllegalArgumentException("filterData cannot be empty!");
            if (uf.length < ufDataLen / 8 + (ufDataLen % 8 != 0 ? 1 : 0))
                throw new IllegalArgumentException("filterCnt error !");
        }
        return getValidData(DeviceAPI.getInstance().UHFKillTagSendData(pwd, (char) ufBank, ufPtr, ufDataLen, uf));
    }

    @Override
    public boolean parseKillData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException("inData is null!");
        return DeviceAPI.getInstance().UHFKillTagRecvData(inData, inData.length) == 0;
    }

    @Override
    public byte[] getProtocolSendData() {
        return getValidData(DeviceAPI.getInstance().UHFGetProtocolTypeSendData());
    }

    @Override
    public int parseGetProtocolData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException("inData is null!");
        byte[] inv = DeviceAPI.getInstance().UHFGetProtocolTypeRecvData(inData, inData.length);
        // The protocol value is read from the first payload byte, index 2, as a signed byte. Any
        // non-zero status gives -1.
        if (inv[0] == 0x00)
            return inv[2];
        else
            return -1;
    }

    @Override
    public byte[] setReaderAwaitSleepTimeSendData(char sleepTime) {
        // The char is passed straight through without a range check.
        return getValidData(DeviceAPI.getInstance().UHFSetSleepTimeSendData(sleepTime));
    }

    @Override
    public boolean parseSetReaderAwaitSleepTimeData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException("inData is null!");
        return DeviceAPI.getInstance().UHFSetSleepTimeRecvData(inData, inData.length) == 0;
    }

    @Override
    public byte[] getReaderAwaitSleepTimeSendData() {
        return getValidData(DeviceAPI.getInstance().UHFGetSleepTimeSendData());
    }

    @Override
    public int parseGetReaderAwaitSleepTimeData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException("inData is null!");
        // The reply must hold at least three bytes before index 2 is read. The value is masked to
        // 0 to 255, so -1 can only mean failure.
        byte[] inv = DeviceAPI.getInstance().UHFGetSleepTimeRecvData(inData, inData.length);
        if (inv != null && inv.length > 2) {
            if (inv[0] == 0x00)
                return inv[2] & 0xFF;
            else
                return -1;
        }
        return -1;
    }

    @Override
    public byte[] setProtocolSendData(int protocol) {
        return getValidData(DeviceAPI.getInstance().UHFSetProtocolTypeSendData((char) protocol));
    }

    @Override
    public boolean parseSetProtocolData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException("inData is null!");
        return DeviceAPI.getInstance().UHFSetProtocolTypeRecvData(inData, inData.length) == 0;
    }

    @Override
    public byte[] getPowerSendData() {
        return getValidData(DeviceAPI.getInstance().UHFGetPowerSendData());
    }

    @Override
    public int parseGetPowerData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException();
        // Same layout as the sleep-time reply: the status must be 0x00 and the power is the
        // unsigned byte at index 2.
        byte[] power = DeviceAPI.getInstance().UHFGetPowerRecvData(inData, inData.length);
        if (power != null && power.length > 2) {
            if (power[0] == 0x00)
                return power[2] & 0xFF;
            else
                return -1;
        }
        return -1;
    }

    @Override
    public byte[] setPowerSendData(int power) {
        // Only 1 to 30 inclusive is accepted; 0 or 31 throws before any frame is built.
        if (power < 1 || power > 30)
            throw new IllegalArgumentException();
        // The first argument is a fixed 0x01, and only the second carries the requested power.
        return getValidData(DeviceAPI.getInstance().UHFSetPowerSendData((char) 0x01, (char) power));
    }

    @Override
    public boolean parseSetPowerData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException();
        return DeviceAPI.getInstance().UHFSetPowerRecvData(inData, inData.length) == 0;
    }

    @Override
    public byte[] getInventorySingleTagSendData() {
        return getValidData(DeviceAPI.getInstance().UHFInventorySingleSendData());
    }

    @Override
    public UHFTAGInfo parseInventorySingleTagData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException();

        byte[] inv = DeviceAPI.getInstance().UHFInventorySingleRecvData(inData, inData.length);
        PrintLog(inv);
        if (inv != null && inv.length > 0 && inv[0] == 0x00) {

            // The payload length at index 1 bounds the copy. For example inv[1] = 0x10 gives bytes
            // 2 to 17, which are parsed into one tag with the flag set to true.
            byte[] inventory = Arrays.copyOfRange(inv, 2, (inv[1] & 0xFF) + 2);
            return UHFProtocolParseBase.parserUhfTagBuff_EPC_TID_USER(inventory, true);
        }
        return null;
    }

    @Override
    public byte[] getStopInventorySendData() {
        return getValidData(DeviceAPI.getInstance().UHFStopInventorySendData());
    }

    @Override
    public boolean parseStopInventoryData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException();
        return DeviceAPI.getInstance().UHFStopInventoryRecvData(inData, inData.length) == 0;
    }


    @Override
    public byte[] getReadTagSendData() {
        return getValidData(DeviceAPI.getInstance().UHFGetTagsDataSendData());
    }

    @Override
    public ArrayList<UHFTAGInfo> parseReadTagData_EPC(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException();
        byte[] inv = DeviceAPI.getInstance().UHFGetTagsDataRecvData(inData, inData.length);

        // Needs more than two bytes and a non-zero length byte. The copy takes every byte after
        // the header up to the end of the array, not just the length given at index 1.
        if (inv != null && inv.length > 2) {
            int len = inv[1] & 0xFF;
            if (inv[0] == 0x00 && len > 0) {
                return UHFProtocolParseBase.parseReadTagData_EPC(Arrays.copyOfRange(inv, 2, inv.length));
            }
        }
        return null;
    }

    @Override
    public ArrayList<UHFTAGInfo> parseReadTagDataEPC_TID_USER(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException();
        PrintLog("parseReadTagDataEPC_TID_USER 原始数据:");
        PrintLog(inData, inData.length);

        byte[] inv = DeviceAPI.getInstance().UHFGetTagsDataRecvData(inData, inData.length);
        if (inv != null)
            PrintLog("parseReadTagDataEPC_TID_USER  data[0]" + inv[0]);
        if (inv != null && inv[0] == 0x00) {
            // len includes the two header bytes, so the copy below takes exactly the payload.
            // Example: inv[1] = 10 gives len 12, and the copy takes indices 2 to 11. inv must hold
            // at least 12 bytes, or null is returned.
            int len = (inv[1] & 0xFF) + 2;
            PrintLog("parseReadTagDataEPC_TID_USER len:" + len);
            if (inv.length < len)
                return null;

            return UHFProtocolParseBase.parseReadTagDataEPC_TID_USER(Arrays.copyOfRange(inv, 0x02, len));
        }
        return null;
    }

    @Override
    public byte[] getStartInventoryTagSendData() {
        return getValidData(getDeviceAPI().UHFInventorySendData());
    }

    @Override
    public boolean parseStartInventoryTagData(byte[] inData) {
        // The reply frame is ignored; the method waits 500 ms and then returns true. An interrupt
        // ends the wait early, prints the trace, and still returns true.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public byte[] getVersionSendData() {
        return getValidData(getDeviceAPI().UHFGetSoftwareVersionSendData());
    }

    @Override
    public String parseVersionData(byte[] inData) {
        if (inData == null || inData.length == 0)
            throw new IllegalArgumentException();
        // The payload bytes are turned into a String with the platform default charset.
        byte[] inv = getDeviceAPI().UHFGetSoftwareVersionRecvData(inData, inData.length);

        if (inv != null && inv[0] == 0x00) {
            byte[] result = Arrays.copyOfRange(inv, 2, (inv[1] & 0xFF) + 2);
            return new String(result);
        }
        return null;
    }

    @Override
    public byte[] getFrequencyModeSendData() {
        return getValidData(getDeviceAPI().UHFGetRegionSendData());
    }

    @Override
    public byte[] setFrequencyModeSendData(int mode) {
        return getValidData(getDeviceAPI().UHFSetRegionSendData((char) 0x01, (char) mode));
    }

    @Override
    public byte parseGetFrequencyModeData(byte[] data) {
        byte[] inv = getDeviceAPI().UHFGetRegionRecvData(data, data.length);
        // The mode is the signed byte at index 2. Any non-zero status, or a null reply, gives -1.
        if (inv != null && inv[0] == 0x00)
            return inv[2];
        else
            return -1;
    }

    @Override
    public boolean parseSetFrequencyModeData(byte[] data) {
        // data is used without a null check, so a null argument fails on data.length.
        return getDeviceAPI().UHFSetRegionRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] getTemperatureSendData() {
        return getValidData(getDeviceAPI().UHFGetTemperatureSendData());
    }

    @Override
    public int parseTemperatureData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        byte[] inv = getDeviceAPI().UHFGetTemperatureRecvData(data, data.length);

        if (inv != null && inv[0] == 0x00) {

            PrintLog(inv, 4);
            // The first payload byte decides the sign, and bytes 2 and 3 together form one 16-bit
            // value in hundredths of a degree.
            int temperature = inv[2] & 0xFF;
            // A high byte of 0xF0 or more marks a negative reading. For example 0xF63C gives
            // 0xFFFF - 63036 = 2499, then 2499 / 100 = 24, returned as -24.
            if (temperature >= 0xF0) {
                temperature = 0xFFFF - Integer.valueOf(StringUtility.bytes2HexString2(new byte[]{inv[2], inv[3]}, 2), 16);
                temperature = -(temperature / 100);
            } else {
                // Positive reading: for example 0x09C4 = 2500, and 2500 / 100 = 25. Integer
                // division drops any fraction.
                temperature = Integer.valueOf(StringUtility.bytes2HexString2(new byte[]{inv[2], inv[3]}, 2), 16) / 100;
            }
            return temperature;
        } else
            return -1;
    }

    @Override
    public byte[] setEPCModeSendData() {
        // This call and the two mode setters below differ only in the second argument, 0x00, 0x01
        // or 0x02. Only the user-area variant fills the third and fourth arguments.
        return getValidData(getDeviceAPI().UHFSetEPCTIDModeSendData((char) 0x00, (char) 0x00, (char) 0x00, (char) 0x00));
    }

    @Override
    public boolean parseSetEPCModeData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFSetEPCTIDModeRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] setEPCAndTIDModeSendData() {
        return getValidData(getDeviceAPI().UHFSetEPCTIDModeSendData((char) 0x00, (char) 0x01, (char) 0x00, (char) 0x00));
    }

    @Override
    public boolean parseSetEPCAndTIDModeData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFSetEPCTIDModeRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] setEPCAndTIDUserModeSendData(int addr, int wordCnt) {
        // addr and wordCnt are narrowed to char without any range check.
        return getValidData(getDeviceAPI().UHFSetEPCTIDModeSendData((char) 0x00, (char) 0x02, (char) addr, (char) wordCnt));
    }

    @Override
    public boolean parseSetEPCAndTIDUserModeData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFSetEPCTIDModeRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] setGen2SendData(char qValue, char sessionValue, char targetValue, char linkFreqValue, char tariValue, char modeValue, char actionValue, char tidEnValue, char toGgEnValue, char q2value, char q2Mode, char retry, char repeat, char lenMode) {
        // All fourteen values go to DeviceAPI unchecked and in the same order.
        return getValidData(getDeviceAPI().UHFSetGen2SendData(qValue, sessionValue, targetValue, linkFreqValue, tariValue, modeValue, actionValue, tidEnValue, toGgEnValue, q2value, q2Mode, retry, repeat, lenMode));
    }

    @Override
    public boolean parseSetGen2Data(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFSetGen2RecvData(data, data.length) == 0;
    }

    @Override
    public byte[] getGen2SendData() {
        return getValidData(getDeviceAPI().UHFGetGen2SendData());
    }

    @Override
    public byte[] parseGetGen2Data(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        byte[] inv = getDeviceAPI().UHFGetGen2RecvData(data, data.length);
        // The reply is indexed without a null check. On success the raw payload bytes are returned
        // for the caller to decode.
        if (inv[0] == 0x00)
            return Arrays.copyOfRange(inv, 0x02, (inv[1] & 0xFF) + 2);
        else
            return null;
    }

    @Override
    public byte[] blockWriteDataSendData(String pwd, char ufBank, int ufPtr, int ufDataLen, String ufData, char writeBank, int writePtr, char writeCnt, String writeData) {

        // Each check either returns true or throws IllegalArgumentException. They run in order:
        // the filter, then the password, then the write data, so the first bad argument decides
        // the exception message.
        if (!checkFilterData(ufData, ufPtr, ufDataLen, ufBank)) return null;
        if (!checkPwd(pwd)) return null;
        if (!checkWriterData(writeBank, writePtr, writeCnt, writeData)) return null;
        byte[] password = StringUtility.hexString2Bytes(pwd);
        byte[] uf = StringUtility.hexString2Bytes(ufData);
        byte[] wd = StringUtility.hexString2Bytes(writeData);
        return getValidData(getDeviceAPI().UHFBlockWriteDataSendData(password, ufBank, ufPtr, ufDataLen, uf, writeBank, writePtr, writeCnt, wd));
    }

    @Override
    public boolean parseBlockWriteData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFBlockWriteDataRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] blockEraseDataSendData(String pwd, char ufBank, int ufPtr, int ufDataLen, String ufData, char block, int wordPtr, char wordCnt) {
        if (!checkFilterData(ufData, ufPtr, ufDataLen, ufBank)) return null;
        if (!checkPwd(pwd)) return null;
        // Here the block, pointer and count are checked inline rather than through
        // checkWriterData, and there is no check of data length against wordCnt.
        if (block < 0 || wordPtr < 0 || wordCnt < 0)
            throw new IllegalArgumentException("bank or ptr or cnt error !");

        byte[] password = StringUtility.hexString2Bytes(pwd);
        byte[] ufDatas = StringUtility.hexString2Bytes(ufData);
        return getValidData(getDeviceAPI().UHFBlockEraseDataSendData(password, ufBank, ufPtr, ufDataLen, ufDatas, block, wordPtr, wordCnt));
    }

    @Override
    public boolean parseBlockEraseDataData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFBlockEraseDataRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] GBTagLockSendData(String pwd, char ufBank, int ufPtr, int ufDataLen, String ufData, char lockBank, char lockAction, char lockMask) {

        // Only the filter and the password are checked; lockBank, lockAction and lockMask pass
        // through unchecked.
        if (!checkFilterData(ufData, ufPtr, ufDataLen, ufBank)) return null;
        if (!checkPwd(pwd)) return null;

        byte[] password = StringUtility.hexString2Bytes(pwd);
        byte[] ufDatas = StringUtility.hexString2Bytes(ufData);

        return getValidData(getDeviceAPI().UHFGBTagLockSendData(password, ufBank, ufPtr, ufDataLen, ufDatas, lockBank, lockAction, lockMask));
    }

    @Override
    public boolean parseGBTagLockData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFGBTagLockRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] setFilterSendData(char ufBank, int ufPtr, int ufDataLen, String ufData) {
        // Unlike the other filter paths, a zero length is not special-cased here: ufData must
        // always be valid hex with an even number of characters.
        if (!StringUtility.isHexNumberRex(ufData) || ufData.length() % 2 != 0)
            throw new IllegalArgumentException("filterData not hex!");

        byte[] data = StringUtility.hexString2Bytes(ufData);
        // Clamps the bit length to the bits the data actually holds. For example "ABCD" decodes to
        // 2 bytes, so a request for 20 bits becomes 16, while a request for 12 stays 12.
        ufDataLen = data.length * 8 < ufDataLen ? data.length * 8 : ufDataLen;

        PrintLog("setFilterSendData ufBank:" + (int) ufBank);
        PrintLog("setFilterSendData ufPtr:" + (int) ufPtr);
        PrintLog("setFilterSendData datalen:" + (int) ufDataLen);
        PrintLog("setFilterSendData data2:");
        PrintLog(data, data.length);

        // The first argument is a fixed 0x00, and the remaining ones are the checked filter
        // settings.
        return getValidData(getDeviceAPI().UHFSetFilterSendData((char) 0x00, ufBank, ufPtr, ufDataLen, data));
    }

    @Override
    public boolean parseSetFilterData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFSetFilterRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] setCWSendData(char onOff) {
        return getValidData(getDeviceAPI().UHFSetCWSendData(onOff));
    }

    @Override
    public boolean parseSetCWData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFSetCWRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] getCWSendData() {
        return getValidData(getDeviceAPI().UHFGetCWSendData());
    }

    @Override
    public int parseGetCWData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        byte[] inv = getDeviceAPI().UHFGetCWRecvData(data, data.length);
        // Returns the signed byte at index 2 without masking, unlike the tag focus value, which is
        // masked to 0 to 255.
        if (inv != null && inv[0] == 0x00)
            return inv[2];
        else
            return -1;
    }

    @Override
    public byte[] setJumpFrequencySendData(int freq) {
        // The single frequency is wrapped in a one-element array, and a fixed 0x01 is passed with
        // it.
        int[] vaule = new int[1];
        vaule[0] = freq;
        return getValidData(getDeviceAPI().UHFSetJumpFrequencySendData((char) 0x01, vaule));
    }

    @Override
    public boolean parseSetJumpFrequencyData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFSetJumpFrequencyRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] btDeleteAllTagToFlashSendData() {
        return getValidData(getDeviceAPI().UHFBTDeleteAllTagToFlashSendData());
    }

    @Override
    public boolean parseBtDeleteAllTagToFlashData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFBTDeleteAllTagToFlashRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] btGetAllTagNumFromFlashSendData() {
        return getValidData(getDeviceAPI().UHFBTGetAllTagNumFromFlashSendData());
    }

    @Override
    public int parseBtGetAllTagNumFromFlashData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        // The receive routine's int result is returned as it stands, not compared with 0.
        return getDeviceAPI().UHFBTGetAllTagNumFromFlashRecvData(data, data.length);
    }

    @Override
    public byte[] btGetTagDataFromFlashSendData() {
        return getValidData(getDeviceAPI().UHFBTGetTagDataFromFlashSendData());
    }

    @Override
    public byte[] parseBtGetTagDataFromFlashData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        // The receive routine returns the status, length, payload layout, so getValidData yields
        // just the payload, or null on a non-zero status.
        return getValidData(getDeviceAPI().UHFBTGetTagDataFromFlashRecvData(data, data.length));
    }

    @Override
    public byte[] setR6WorkmodeSendData(char mode) {
        return getValidData(getDeviceAPI().UHTSetR6WorkmodeSendData(mode));
    }

    @Override
    public boolean parseSetR6WorkModeData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHTSetR6WorkmodeRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] uhfJump2BootSendData(char mode) {
        return getValidData(getDeviceAPI().UHFJump2BootSendData(mode));
    }

    @Override
    public boolean parseUHFJump2BootData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFJump2BootRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] uhfStartUpdateSendData() {
        return getValidData(getDeviceAPI().UHFStartUpdateSendData());
    }

    @Override
    public boolean parseUHFStartUpdateData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFStartUpdateRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] uhfUpdatingSendData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getValidData(getDeviceAPI().UHFUpdatingSendData(data));
    }

    @Override
    public boolean parseUHFUpdatingData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFUpdatingRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] UHFStopUpdateSendData() {
        return getValidData(getDeviceAPI().UHFStopUpdateSendData());
    }

    @Override
    public boolean parseUHFStopUpdateData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFStopUpdateRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] getSTM32VersionSendData() {
        return getValidData(getDeviceAPI().UHFGetSTM32VersionSendData());
    }

    @Override
    public String parseSTM32VersionData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        byte[] inv = getDeviceAPI().UHFGetSTM32VersionRecvData(data, data.length);
        // The string is built from inv[1] bytes starting at index 2, using the platform default
        // charset.
        if (inv != null && inv[0] == 0x00)
            return new String(inv, 0x02, inv[1]);
        else
            return null;
    }

    @Override
    public byte[] setTagfocusSendData(char value) {
        return getValidData(getDeviceAPI().UHFSetTagfocusSendData(value));
    }

    @Override
    public boolean parseSetTagfocusData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        return getDeviceAPI().UHFSetTagfocusRecvData(data, data.length) == 0;
    }

    @Override
    public byte[] getTagfocusSendData() {
        return getValidData(getDeviceAPI().UHFGetTagfocusSendData());
    }

    @Override
    public int parseGetTagfocusData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        byte[] inv = getDeviceAPI().UHFGetTagfocusRecvData(data, data.length);
        // The value is masked to 0 to 255, so a returned -1 always means a failed reply. For
        // example a byte of 0xC8 gives 200.
        if (inv != null && inv[0] == 0x00)
            return inv[2] & 0xFF;
        else
            return -1;
    }

    @Override
    public byte[] getEPCTIDModeSendData(char bank, char len) {
        return getValidData(getDeviceAPI().UHFGetEPCTIDModeSendData(bank, len));
    }

    @Override
    public byte[] parseGetEPCTIDModeData(byte[] data) {
        if (data == null || data.length == 0)
            throw new IllegalArgumentException();
        // Returns the payload of the reply, or null if its status is non-zero.
        return getValidData(getDeviceAPI().UHFGetEPCTIDModeRecvData(data, data.length));
    }

    @Override
    public byte[] setRFLinkSendData(int value) {
        // The RF link and FastID pairs below are handled entirely by the UHFProtocolParseFromJava
        // singleton, with no DeviceAPI call from this class.
        return UHFProtocolParseFromJava.getInstance().setRFLinkSendData(value);
    }

    @Override
    public boolean parseSetRFLinkData(byte[] inData) {
        return UHFProtocolParseFromJava.getInstance().parseSetRFLinkData(inData);
    }

    @Override
    public byte[] getRFLinkSendData() {
        return UHFProtocolParseFromJava.getInstance().getRFLinkSendData();
    }

    @Override
    public int parseGetRFLinkData(byte[] inData) {
        return UHFProtocolParseFromJava.getInstance().parseGetRFLinkData(inData);
    }

    @Override
    public byte[] setFastIdSendData(int value) {
        return UHFProtocolParseFromJava.getInstance().setFastIdSendData(value);
    }

    @Override
    public boolean parseFastIdData(byte[] inData) {
        return UHFProtocolParseFromJava.getInstance().parseFastIdData(inData);
    }

    @Override
    public byte[] getFastIDSendData() {
        return UHFProtocolParseFromJava.getInstance().getFastIDSendData();
    }

    @Override
    public boolean parseGetFastIdData(byte[] inData) {
        return UHFProtocolParseFromJava.getInstance().parseGetFastIdData(inData);
    }


    /**
     * Strips the two-byte header from a DeviceAPI result. The status byte at index 0 must be 0x00,
     * and the unsigned length at index 1 sets the end of the copy. For example {0x00, 0x04, p0,
     * p1, p2, p3, x} returns {p0, p1, p2, p3}.
     */
    public byte[] getValidData(byte[] inventory) {
        // A null result or any non-zero status gives null, which every send method then passes
        // back to its caller.
        if (inventory == null || inventory[0] != 0x00)
            return null;
        // The length is masked, so 0xFF counts as 255 and not -1. If the array is shorter than the
        // length says, copyOfRange pads the end with zeros.
        return Arrays.copyOfRange(inventory, 0x02, (inventory[1] & 0xFF) + 2);
    }

    /**
     * Throws on any failure rather than returning false, so callers only ever see true.
     */
    private boolean checkFilterData(String ufData, int ufPtr, int ufDataLen, int ufBank) {
        if (ufBank < 0 || ufPtr < 0 || ufDataLen < 0)
            throw new IllegalArgumentException("filterBank or filterPtr or filterCnt error!");
        if (!StringUtility.isHexNumberRex(ufData) || ufData.length() % 2 != 0)
            throw new IllegalArgumentException("filterData not hex!");
        // ufData.length() / 2 is the decoded byte count, and the bit count is rounded up to bytes.
        // For example 9 bits need 2 bytes, so 4 hex characters.
        if (ufData.length() / 2 < ufDataLen / 8 + (ufDataLen % 8 == 0 ? 0 : 1))
            throw new IllegalArgumentException("filterCnt error 2!");
        return true;
    }

    /**
     * Accepts only 8 hex characters, which decode to the 4-byte password that DeviceAPI expects.
     */
    private boolean checkPwd(String pwd) {
        if (!StringUtility.isHexNumberRex(pwd) || pwd.length() % 2 != 0)
            throw new IllegalArgumentException("accessPwd not hex!");
        if (pwd.length() != 8)
            throw new IllegalArgumentException("accessPwd illegal !");
        return true;
    }

    /**
     * Same length rule as the filter check: writeData must hold writeCnt bits rounded up to whole
     * bytes.
     */
    private boolean checkWriterData(int writeBank, int writePtr, int writeCnt, String ufData) {
        if (writeBank < 0 || writePtr < 0 || writeCnt < 0)
            throw new IllegalArgumentException("bank or ptr or cnt error !");
        if (!StringUtility.isHexNumberRex(ufData) || ufData.length() % 2 != 0)
            throw new IllegalArgumentException("accessPwd not hex!");
        if (ufData.length() / 2 < writeCnt / 8 + (writeCnt % 8 == 0 ? 0 : 1))
            throw new IllegalArgumentException("writeData cnt error!");
        return true;
    }

    /**
     * Always forwards to LogUtility.myLogDebug; any filtering by debug state happens there.
     */
    protected void PrintLog(String log) {
        LogUtility.myLogDebug(TAG, log);
    }

    protected void PrintLog(byte[] data) {
        // Returns early when debug logging is off, so the hex conversion is skipped; null or empty
        // arrays are never logged.
        if (data == null || data.length == 0 || !LogUtility.isDebug())
            return;
        String log = StringUtility.bytes2HexString2(data, data.length);
        LogUtility.myLogDebug(TAG, log);
    }

    protected void PrintLog(byte[] data, int len) {
        if (data == null || data.length == 0 || !LogUtility.isDebug())
            return;
        // Only the first len bytes are converted, so len must not exceed data.length.
        String log = StringUtility.bytes2HexString2(data, len);
        LogUtility.myLogDebug(TAG, log);
    }

    @Override
    public UHFTAGInfo parseContinuousInventoryTagData(byte[] inData) {
        // Returns null for every input; continuous inventory frames are not parsed by this class.
        return null;
    }

}
