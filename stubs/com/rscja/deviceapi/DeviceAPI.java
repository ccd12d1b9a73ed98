/*
 * Keeps one shared instance whose UHF state (open and inventory flags, power, output mode and USER
 * window) and RFID open flag are set by the open, power and mode calls and read by the tag queries
 * under the instance lock. A single UHF read needs UHFOpenAndConnect first. A continuous read
 * through UHFGetReceived_EX2 also needs UHFInventory_EX_cnt, and ends at UHFStopGet or a close.
 * Either read also needs the power, 30 until UHFSetPower changes it, to reach
 * Given.uhfTagMinPower. The 14443B UID is given only between ModuleInit with module 2 and
 * ModuleFree.
 */
package com.rscja.deviceapi;

import android.content.Context;

import com.rscja.utility.StringUtility;

import standin.Given;

/**
 * Stand-in for the device's JNI library, not its code: the calls the SDK classes make, under their own
 * (sometimes misspelled) names. A UHF module and an RFID module are fitted: they power on, open, and
 * read the tags the run put in {@link Given}; with nothing given they answer as readers with no tag in
 * range. Every other call (fingerprint, infrared, LED, other UHF modules, tag writing, module settings,
 * the FIPS cipher) answers failure: -1, or a buffer whose status byte is not 0.
 */
public class DeviceAPI {
    private static final int FAIL = -1;
    private static final DeviceAPI INSTANCE = new DeviceAPI();

    private boolean uhfOpen;
    private boolean inventory;
    private boolean rfidOpen;
    private int uhfMode;
    private int uhfPower = 30;
    private int userPtr;
    private int userLen;

    public static DeviceAPI getInstance() {
        return INSTANCE;
    }

    // ---- module power (Module)
    public int ModulePowerOn(String device, int module) { return 0; }
    public int ModulePowerOff(String device, int module) { return 0; }

    public synchronized int ModuleInit(String device, String uart, int baudrate, int module) {
        rfidOpen |= module == 2;
        return 0;
    }

    public synchronized int ModuleFree(String device) {
        rfidOpen = false;
        return 0;
    }

    // ---- ISO 14443B: [0] status, [1] length, then the UID
    public synchronized char[] ISO14443B_UID() {
        if (!rfidOpen || Given.uid14443B == null) {
            return new char[]{1};
        }
        return frame(StringUtility.hexString2Chars(Given.uid14443B), 0);
    }

    // ---- UHF module over UART
    public int UHFInit(String device) { return 0; }

    public synchronized int UHFOpenAndConnect(String uart) {
        uhfOpen = true;
        return 0;
    }

    public int UHFOpenAndConnect_Ex(String uart) { return UHFOpenAndConnect(uart); }

    public synchronized int UHFCloseAndDisconnect() {
        uhfOpen = false;
        inventory = false;
        return 0;
    }

    public int UHFFree(String device) { return UHFCloseAndDisconnect(); }

    public synchronized int UHFSetPower(char power) {
        if (!uhfOpen) {
            return FAIL;
        }
        uhfPower = power;
        return 0;
    }

    /** The given UHF tag answers when the reader's power reaches it. */
    private boolean uhfTagInField() {
        return Given.uhfEpc != null && uhfPower >= Given.uhfTagMinPower;
    }

    /** mode 0: EPC; 1: EPC+TID; 2: EPC+TID+USER, USER from word ptr, len words. */
    public synchronized int UHFSetEPCUserMode(char mode, int ptr, int len, int unused) {
        if (!uhfOpen) {
            return FAIL;
        }
        uhfMode = mode;
        userPtr = ptr;
        userLen = len;
        return 0;
    }

    /** [0] status, [1..2] length of what follows, [3] PC+EPC length, PC, EPC, tag (see tagFrame), antenna byte. */
    public synchronized char[] UHFInventorySingleEPCTIDUSER() {
        if (!uhfOpen || !uhfTagInField()) {
            return new char[]{1};
        }
        char[] tag = tagFrame();
        char[] out = new char[tag.length + 4];
        out[0] = 0;
        out[1] = (char) ((tag.length + 1) >> 8);
        out[2] = (char) ((tag.length + 1) & 0xFF);
        System.arraycopy(tag, 0, out, 3, tag.length);
        out[out.length - 1] = 1;
        return out;
    }

    public synchronized int UHFInventory_EX_cnt(char mulan, char ant0Count, char ant1Count) {
        if (!uhfOpen) {
            return FAIL;
        }
        inventory = true;
        return 0;
    }

    /** Fills buf with tagFrame and a 2-byte little-endian antenna; the count of bytes, 0 when no tag. */
    public int UHFGetReceived_EX2(char[] buf) {
        char[] tag;
        synchronized (this) {
            if (!inventory || !uhfTagInField()) {
                return 0;
            }
            tag = tagFrame();
        }
        System.arraycopy(tag, 0, buf, 0, tag.length);
        buf[tag.length] = 1;
        buf[tag.length + 1] = 0;
        try {
            Thread.sleep(20); // one inventory round on the air
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return tag.length + 2;
    }

    public synchronized int UHFStopGet() {
        inventory = false;
        return 0;
    }

    /**
     * PC+EPC length, PC (EPC words in its top 5 bits), EPC, TID+USER length (2 bytes), TID and USER
     * as the output mode asks, RSSI (2 bytes, not measured: 0xFFFF).
     */
    private char[] tagFrame() {
        char[] epc = StringUtility.hexString2Chars(Given.uhfEpc);
        String banks = "";
        if (uhfMode >= 1 && Given.uhfTid != null) {
            banks = Given.uhfTid;
        }
        if (uhfMode == 2 && Given.uhfUser != null) {
            String user = Given.uhfUser;
            int from = Math.min(userPtr * 4, user.length());
            banks += user.substring(from, Math.min(from + userLen * 4, user.length()));
        }
        char[] tidUser = StringUtility.hexString2Chars(banks);
        char[] f = new char[1 + 2 + epc.length + 2 + tidUser.length + 2];
        int i = 0;
        f[i++] = (char) (2 + epc.length);
        f[i++] = (char) ((epc.length / 2) << 3);
        f[i++] = 0;
        System.arraycopy(epc, 0, f, i, epc.length);
        i += epc.length;
        f[i++] = (char) (tidUser.length >> 8);
        f[i++] = (char) (tidUser.length & 0xFF);
        System.arraycopy(tidUser, 0, f, i, tidUser.length);
        i += tidUser.length;
        f[i++] = 0xFF;
        f[i] = 0xFF;
        return f;
    }

    private static char[] frame(char[] data, int status) {
        char[] out = new char[data.length + 2];
        out[0] = (char) status;
        out[1] = (char) data.length;
        System.arraycopy(data, 0, out, 2, data.length);
        return out;
    }

    // ---- every other call: no such module fitted, or the command is refused
    public byte[] Auth_RequestRandom() { return new byte[]{1}; }
    public byte[] Auth_UserInfo(byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g, byte[] h, byte[] i, byte[] j, byte[] k, byte[] l) { return new byte[]{1}; }
    public byte[] Config_GetAccess() { return new byte[]{1}; }
    public byte[] Config_GetPara(int a) { return new byte[]{1}; }
    public byte[] Config_ReadRTC() { return new byte[]{1}; }
    public byte[] Infared_IDPOWER() { return new byte[]{1}; }
    public byte[] Infared_IDPOWER07() { return new byte[]{1}; }
    public byte[] ModuleReceive() { return new byte[]{1}; }
    public byte[] ModuleReceiveEx() { return new byte[]{1}; }
    public byte[] MorphoCapture(char a, char b) { return new byte[]{1}; }
    public byte[] MorphoCapturePKComp(char a, char b) { return new byte[]{1}; }
    public byte[] MorphoDescriptor() { return new byte[]{1}; }
    public byte[] MorphoIdentify(char a) { return new byte[]{1}; }
    public byte[] MorphoPIDSN() { return new byte[]{1}; }
    public byte[] MorphoVerifyPKComp(char a, byte[] b, int c) { return new byte[]{1}; }
    public byte[] PTConvertTemplateEx(byte a, byte b, byte[] c, int d) { return new byte[]{1}; }
    public byte[] PTGetAppData(char a) { return new byte[]{1}; }
    public byte[] PTInfo(char a) { return new byte[]{1}; }
    public byte[] PTListAllFingers(char a) { return new byte[]{1}; }
    public byte[] PTResponseContinue(char a) { return new byte[]{1}; }
    public byte[] TransBuf(byte a, int b, byte[] c) { return new byte[]{1}; }
    public byte[] TransData(byte[] a, int b, byte c) { return new byte[]{1}; }
    public byte[] UHFGetIoControl() { return new byte[]{1}; }
    public byte[] UHFGetRFLink() { return new byte[]{1}; }
    public byte[] Update_ReadInfo() { return new byte[]{1}; }
    public byte[] fips_encryption_decryption(byte[] a, int b, byte[] c, int d, byte e) { return new byte[]{1}; }
    public byte[] fips_encryption_decryption_EX(byte[] a, int b, byte[] c, int d, byte e, Context f, int g) { return new byte[]{1}; }
    public byte[] infrared_read() { return new byte[]{1}; }
    public char[] DAJfingerSearchTemplate(char[] a, char[] b, char[] c) { return new char[]{1}; }
    public char[] DAJfingerUPTemplate(char a, char[] b) { return new char[]{1}; }
    public char[] GetGen2() { return new char[]{1}; }
    public char[] GetQTPara() { return new char[]{1}; }
    public char[] GetTemperature() { return new char[]{1}; }
    public char[] ISO14443B_cpu_command(char[] a, int b) { return new char[]{1}; }
    public char[] ISO14443B_cpu_reset() { return new char[]{1}; }
    public char[] UHFBlockPermalock_Ex(char[] a, char b, int c, int d, char[] e, char f, char g, int h, char i, byte[] j) { return new char[]{1}; }
    public char[] UHFGetCW() { return new char[]{1}; }
    public char[] UHFGetCalibrationData(char[] a, char b, char[] c) { return new char[]{1}; }
    public char[] UHFGetEPCTIDUSERAddrLength() { return new char[]{1}; }
    public char[] UHFGetEPCTIDUSERMode() { return new char[]{1}; }
    public char[] UHFGetFrequency_Ex() { return new char[]{1}; }
    public char[] UHFGetHwType() { return new char[]{1}; }
    public char[] UHFGetOnChipRSSI(char[] a, char b, char[] c) { return new char[]{1}; }
    public char[] UHFGetOnChipRSSIAndTempCode(char[] a, char b, char[] c) { return new char[]{1}; }
    public char[] UHFGetPower() { return new char[]{1}; }
    public char[] UHFGetProtocolType() { return new char[]{1}; }
    public char[] UHFGetSensorCode(char[] a, char b, char[] c) { return new char[]{1}; }
    public char[] UHFGetTempertureCode(char[] a, char b, char[] c) { return new char[]{1}; }
    public char[] UHFInventorySingle() { return new char[]{1}; }
    public char[] UHFKillTagSingle(char[] a) { return new char[]{1}; }
    public char[] UHFLockMemSingle(char[] a, char[] b) { return new char[]{1}; }
    public char[] UHFReadData(char[] a, char b, char c, int d, char[] e) { return new char[]{1}; }
    public char[] UHFReadData_Ex2(char[] a, char b, int c, int d, char[] e, char f, int g, int h) { return new char[]{1}; }
    public char[] ZAZfingerDeviceInfo() { return new char[]{1}; }
    public char[] ZAZfingerGetBrokenId(char[] a, char[] b) { return new char[]{1}; }
    public char[] ZAZfingerGetEmptyId(char[] a, char[] b) { return new char[]{1}; }
    public char[] ZAZfingerGetEnrollCount(char[] a, char[] b) { return new char[]{1}; }
    public char[] ZAZfingerGetImage() { return new char[]{1}; }
    public char[] ZAZfingerGetStatus(char[] a) { return new char[]{1}; }
    public char[] ZAZfingerReadParam(int a) { return new char[]{1}; }
    public char[] ZAZfingerSearch(char[] a, char[] b, char[] c) { return new char[]{1}; }
    public char[] ZAZfingerUpChar(char[] a) { return new char[]{1}; }
    public char[] ZAZfingerVerify(char[] a, char[] b) { return new char[]{1}; }
    public int Auth_ActiveFile(byte a, byte[] b, byte[] c, byte[] d) { return FAIL; }
    public int Auth_CertificationChain(byte a, byte b, int c, byte[] d) { return FAIL; }
    public int Auth_SendData(byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, int f, byte[] g) { return FAIL; }
    public int Config_SetPara(int a, byte b, byte[] c) { return FAIL; }
    public int Config_SetRTC(byte[] a) { return FAIL; }
    public int Config_SetWorkMode(byte a, byte[] b) { return FAIL; }
    public int DAJFingerFree(String a) { return FAIL; }
    public int DAJFingerInit(String a, String b, int c) { return FAIL; }
    public int DAJfingerCLEARTemplate() { return FAIL; }
    public int DAJfingerCLEARTemplateBuffer() { return FAIL; }
    public int DAJfingerDELTemplate(char a, char[] b) { return FAIL; }
    public int DAJfingerDOWNTemplate(char a, char[] b, char[] c) { return FAIL; }
    public int DAJfingerGETImage() { return FAIL; }
    public int DAJfingerGETTemplateCount() { return FAIL; }
    public int DAJfingerPKTemplate(char a, char[] b, char c, char[] d) { return FAIL; }
    public int DAJfingerStoreChar(char a, char[] b) { return FAIL; }
    public int EventReport() { return FAIL; }
    public int GetLastError() { return FAIL; }
    public int HardwareFree(String a, int b) { return FAIL; }
    public int HardwareInit(String a, int b, String c, int d, int e, int f, int g) { return FAIL; }
    public int HardwareSerailClose(int a) { return FAIL; }
    public int HardwareSerailOpen(String a, int b, int c, int d, int e) { return FAIL; }
    public int HardwareSerailReceive(int a, byte[] b, int c) { return FAIL; }
    public int HardwareSerailSend(int a, byte[] b, int c) { return FAIL; }
    public int HardwareSerailSendAndReceive(int a, byte[] b, int c, byte[] d, int e) { return FAIL; }
    public int Infrared_Close(String a) { return FAIL; }
    public int Infrared_Open(String a, String b, int c, int d, int e, int f) { return FAIL; }
    public int Infrared_SwitchSerialPort(String a, String b, int c, int d, int e, int f) { return FAIL; }
    public int LedOff(String a, int b) { return FAIL; }
    public int LedOn(String a, int b) { return FAIL; }
    public int ModuleInitEX(String a, String b, int c, int d, int e, int f, int g) { return FAIL; }
    public int ModuleSend(byte[] a, int b) { return FAIL; }
    public int ModuleSendAndReceive(byte[] a, int b, byte[] c, int d) { return FAIL; }
    public int MorphoCancel() { return FAIL; }
    public int MorphoEnroll(char a, char[] b, char[] c, String d, int e) { return FAIL; }
    public int MorphoEraseAllBase() { return FAIL; }
    public int MorphoFingerFree(String a) { return FAIL; }
    public int MorphoFingerInit(String a, String b, int c) { return FAIL; }
    public int MorphoFingerMessage() { return FAIL; }
    public int MorphoGetSecurityLevel() { return FAIL; }
    public int MorphoLoadKs(byte[] a) { return FAIL; }
    public int MorphoStop() { return FAIL; }
    public int OpenSerail(String a, int b, int c, int d, int e) { return FAIL; }
    public int PTCapture(char a) { return FAIL; }
    public int PTDeleteAllFingers(char a) { return FAIL; }
    public int PTEnroll(char a) { return FAIL; }
    public int PTExit(String a) { return FAIL; }
    public int PTGUICancel(char a) { return FAIL; }
    public int PTGrab(char a) { return FAIL; }
    public int PTInit(String a, String b) { return FAIL; }
    public int PTSetAppData(char a, char[] b, char c) { return FAIL; }
    public int PTVerify(char a, char[] b, int c) { return FAIL; }
    public int PTVerifyALL(char a) { return FAIL; }
    public int R2000_FreHopSet(int a) { return FAIL; }
    public int Request_WriteSpecialPart(int a, byte[] b) { return FAIL; }
    public int Requset_ReadPart(byte a, byte b, byte c, byte d, byte e, byte f) { return FAIL; }
    public int Requset_WritePart(byte[] a, byte b, byte c, byte d, byte[] e) { return FAIL; }
    public int SetConfig(byte[] a) { return FAIL; }
    public int SetGen2(char a, char b, char c, char d, char e, char f, char g, char h, char i, char j, char k, char l, char m, char n) { return FAIL; }
    public int SetInventoryFixed(int a) { return FAIL; }
    public int SetInventorySper(int a) { return FAIL; }
    public int SetQTPara(char a) { return FAIL; }
    public int SetTestMode() { return FAIL; }
    public int UHF706_OpenAndConnect(String a) { return FAIL; }
    public int UHFBlockWriteData(char[] a, char b, int c, int d, char[] e, char f, int g, int h, char[] i) { return FAIL; }
    public int UHFEraseDataEx(char[] a, char b, int c, char d, char[] e, char f, int g, int h) { return FAIL; }
    public int UHFGBTagLock(char[] a, char b, int c, int d, char[] e, int f, int g, int h) { return FAIL; }
    public int UHFGetTempTagReceived(char[] a) { return FAIL; }
    public int UHFGetTempTagReceived2(char[] a) { return FAIL; }
    public int UHFInventoryTempTag(char a, char[] b) { return FAIL; }
    public int UHFInventoryTempTag2(char a, char[] b) { return FAIL; }
    public int UHFJump2Boot() { return FAIL; }
    public int UHFKillTag(char[] a, char[] b) { return FAIL; }
    public int UHFKillTagEx(char[] a, char b, int c, char d, char[] e) { return FAIL; }
    public int UHFLockMem(char[] a, char[] b, char[] c) { return FAIL; }
    public int UHFLockMemEx(char[] a, char b, int c, int d, char[] e, char[] f) { return FAIL; }
    public int UHFSetCW(char a) { return FAIL; }
    public int UHFSetEPCTIDUSERAddrLength(char a, char b, char c, char d, char e) { return FAIL; }
    public int UHFSetFastID(char a) { return FAIL; }
    public int UHFSetFilter_Ex(char a, char b, int c, int d, char[] e) { return FAIL; }
    public int UHFSetFrequency_EX(char a) { return FAIL; }
    public int UHFSetProtocolType(int a) { return FAIL; }
    public int UHFSetPwm(int a, int b) { return FAIL; }
    public int UHFSetRFLink(char a) { return FAIL; }
    public int UHFSetTagFocus(char a) { return FAIL; }
    public int UHFStartUpdate() { return FAIL; }
    public int UHFStopUpdate() { return FAIL; }
    public int UHFUpdating(byte[] a) { return FAIL; }
    public int UHFWriteCalibrationData(char[] a, char b, char[] c, char[] d) { return FAIL; }
    public int UHFWriteData(char[] a, char b, int c, char d, char[] e, char[] f) { return FAIL; }
    public int UHFWriteData_Ex2(char[] a, char b, int c, int d, char[] e, char f, int g, char h, char[] i) { return FAIL; }
    public int ZAZFingerFree(String a) { return FAIL; }
    public int ZAZFingerInit(String a, String b, int c) { return FAIL; }
    public int ZAZfingerDelChar(char[] a, char[] b) { return FAIL; }
    public int ZAZfingerDownChar(char[] a, char[] b, char[] c) { return FAIL; }
    public int ZAZfingerDownImageData(char[] a, char[] b) { return FAIL; }
    public int ZAZfingerDownImageStart(char[] a, char[] b) { return FAIL; }
    public int ZAZfingerGenerate(char[] a) { return FAIL; }
    public int ZAZfingerLoadChar(char[] a, char[] b) { return FAIL; }
    public int ZAZfingerMatch(char[] a, char[] b) { return FAIL; }
    public int ZAZfingerMerge(char[] a, int b) { return FAIL; }
    public int ZAZfingerSetParam(int a, char[] b) { return FAIL; }
    public int ZAZfingerSledCtrl(int a) { return FAIL; }
    public int ZAZfingerStoreChar(char[] a, char[] b) { return FAIL; }
    public int ZAZfingerTestConnection() { return FAIL; }
    public int infrared_write(byte[] a, int b) { return FAIL; }
    public int[] UHFGetPwm() { return new int[]{FAIL}; }
    public int[] ZAZfingerUpImage(int a, String b) { return new int[]{FAIL}; }
    public int MorphoSetSecurityLevel(int a) { return FAIL; }
    public int SerailClose(String a) { return FAIL; }
    public int UHF706_CloseAndDisconnect() { return FAIL; }
    public int ioctl_gpio(String a, int b, int c) { return FAIL; }
}
