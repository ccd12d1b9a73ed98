/*
 * Drives a networked UHF RFID reader over a socket. For each operation a protocol helper singleton
 * builds a command frame, SocketManage sends it and returns the reply, and the same helper parses
 * that reply into the result. A connection status field is set by init and free and by socket
 * notifications that arrive through update. Almost every reader command checks that status through
 * isPowerOn, so init must succeed before commands reach the wire. Most commands turn a null or
 * empty reply into false, -1 or null; inventory instead starts a background thread in SocketManage
 * and readTagFromBuffer drains it until stopInventory.
 */
package com.rscja.deviceapi;

import android.content.Context;
import android.util.Log;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.entity.UhfIpConfig;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.IUHFURx;
import com.rscja.socket.SocketManage;
import com.rscja.utility.LogUtility;
import com.rscja.utility.StringUtility;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Extends UhfBase, implements the IUHFURx command set and observes SocketManage, so link changes
 * seen by the socket layer come back here through update.
 */
public class RFIDWithUHFUrxNetwork extends UhfBase implements IUHFURx, Observer{
    private final static String TAG = StringUtility.TAG+"UHFNetwork";
    /**
     * Starts as DISCONNECTED, so every command gated by isPowerOn fails until init reports
     * CONNECTED; init, free and update are its only writers.
     */
    private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;
    /**
     * Optional listener: each report is wrapped in a null check, so leaving it unset is allowed.
     * init sends CONNECTING followed by CONNECTED or DISCONNECTED, free sends DISCONNECTED, and
     * update forwards the raw socket status.
     */
    private ConnectionStatusCallback callback;
    /**
     * One socket manager per instance; it carries every request and the inventory thread, and the
     * constructor registers this object as its observer.
     */
    private SocketManage socketManage = new SocketManage();
    /**
     * Read once when the object is built, so later changes to LogUtility's debug setting don't
     * affect this instance's logging.
     */
    private boolean DEBUG = LogUtility.isDebug();
    private char uhfdata[] = new char[512];

    private DeviceAPI deviceAPI = null;

    /**
     * Shared helper singleton that builds the frame and parses the reply for every command except
     * the trigger, work mode, destination IP, antenna work time and IO commands.
     */
    private UHFProtocolParseUrxFromC uhfProtocolParse = UHFProtocolParseUrxFromC.getInstance();

    /**
     * Holds the endpoint that init(Context) and init(String) fall back on; setIPAndPort and the
     * three-argument init write it.
     */
    protected DeviceConfiguration config = DeviceConfiguration.builderUrx();

    public RFIDWithUHFUrxNetwork() {
        super();
        // Without this registration, drops or reconnects detected by the socket layer would never
        // update connectionStatus or reach the callback.
        socketManage.setObserver(this);
    }

    /**
     * Fetches the DeviceAPI singleton on the first call and caches it in the field; later calls
     * return the cached reference without asking again.
     */
    protected DeviceAPI getDeviceAPI() {
        if (deviceAPI == null) {
            deviceAPI = DeviceAPI.getInstance();
        }
        return deviceAPI;
    }

    /**
     * Only stores the endpoint; no connection is made, so a later init(Context) is what uses these
     * values.
     */
    public synchronized void setIPAndPort(String ip, int port) {
        config.setPort(port);
        config.setIP(ip);
    }

    /**
     * Pairs the given address with the port already stored in config, so a port set earlier
     * through setIPAndPort is kept.
     */
    public synchronized boolean init(String ip) {
        return init(ip, config.getPort());
    }

    @Override
    public boolean init(Context context) {
        // The Context argument is not used; the connection goes to whatever IP and port config
        // holds at this moment.
        return init(config.getIP(), config.getPort());
    }

    /**
     * Connects synchronously and reports each status change to the callback; the return value
     * always matches the final connectionStatus.
     */
    public synchronized boolean init(String ip, int port) {
        if (ip == null && ip.isEmpty() || port < 1){
            throw new IllegalArgumentException();
        }
        // The endpoint is saved before connecting, so it stays in config even when the connection
        // fails and a later init(Context) retries the same address.
        config.setPort(port);
        config.setIP(ip);
        // CONNECTING is reported before the blocking connect, so a listener can show progress; the
        // instance lock is held meanwhile, so other synchronized commands wait.
        connectionStatus = ConnectionStatus.CONNECTING;
        if(callback != null){
            callback.getStatus(connectionStatus,null);
        }
        boolean result =  socketManage.connect(ip, port);
        
        if(DEBUG) {
            Log.d(TAG, "init host=" + ip + ", port="+port+">>result="+result);
        }

        // Exactly one of the two final states is reported, and its boolean return lets callers
        // skip reading getConnectStatus.
        if (result) {
            connectionStatus = ConnectionStatus.CONNECTED;
            if(callback != null){
                callback.getStatus(connectionStatus,null);
            }
            return true;
        } else {
            connectionStatus = ConnectionStatus.DISCONNECTED;
            if(callback != null){
                callback.getStatus(connectionStatus,null);
            }
            return false;
        }
    }

    @Override
    public synchronized boolean free() {
        // The socket is closed first and the status is then forced to DISCONNECTED whatever close
        // did; the method returns true in every case, so close errors can't be seen here.
        socketManage.close();
        connectionStatus = ConnectionStatus.DISCONNECTED;
        if(callback != null){
            callback.getStatus(connectionStatus,null);
        }
        return true;
    }

    @Override
    public synchronized String getVersion() {
        // Same gate as most commands: with no connection it returns the failure value at once and
        // touches no socket.
        if (!isPowerOn()) {
            return null;
        }

        byte version[] = uhfProtocolParse.getVersionSendData();


        // sendAndReceive blocks for the reply; a null or zero-length reply counts as no answer and
        // gives null.
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(version);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return null;
        }
        String vesionString = uhfProtocolParse.parseVersionData(cmdReceiveBuffer);
        if (DEBUG)
            Log.d(TAG, "getVersion() vesionString:" + vesionString);

        return  vesionString;
    }

    @Override
    public synchronized int getPower() {
        if (!isPowerOn()) {
            return -1;
        }
        byte cmd[] = uhfProtocolParse.getPowerSendData();
        
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return -1;
        }

        int err = uhfProtocolParse.parseGetPowerData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "getPower() err :" + err);
        }

        return err;
    }

    @Override
    public synchronized boolean setPower(int power) {
        if (!isPowerOn()) {
            return false;
        }

        // The power value goes straight into the frame; this class applies no range check.
        byte cmd[] = uhfProtocolParse.setPowerSendData(power);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        boolean err =uhfProtocolParse.parseSetPowerData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "setPower() err :" + err);
        }

        return err;
    }

    @Override
    public synchronized int getFrequencyMode() {
        if (!isPowerOn()) {
            return -1;
        }

        byte cmd[] = uhfProtocolParse.getFrequencyModeSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return -1;
        }

        // The parser returns a byte and the widening cast keeps its sign, so a reply byte of 0x80
        // comes out as -128.
        byte err =uhfProtocolParse.parseGetFrequencyModeData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "getFrequencyMode() err :" + (int)err);
        }

        return (int)err;
    }

    /**
     * Byte-argument twin of the int overload below; the two share the same frame builder name,
     * parser and flow.
     */
    public synchronized boolean setFrequencyMode(byte f) {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.setFrequencyModeSendData(f);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        boolean err =uhfProtocolParse.parseSetFrequencyModeData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "setFrequencyMode() err :" + err);
        }

        return err;
    }


    @Override
    public synchronized boolean startInventoryTag() {
        // Starts continuous inventory through the private overload; tags are then collected with
        // readTagFromBuffer.
        return startInventoryTag(0, 0, 6);
    }

    /**
     * Unlike the other commands, start is fire-and-forget: the frame is only sent, no reply is
     * awaited, and a failed send returns false before anything else runs.
     */
    private synchronized boolean startInventoryTag(int mt, int maxLen, int ptr) {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.getStartInventoryTagSendData();

        if(socketManage.send(cmd) == false){
            return false;
        }

        // No reply bytes exist at this point, so the helper decides the outcome from a null
        // buffer.
        boolean err =uhfProtocolParse.parseStartInventoryTagData(null);
        if (DEBUG) {
            Log.d(TAG, "startInventory() err :" + err);
        }

        // The background read thread starts only when the helper reports success, so a false
        // result leaves nothing running.
        if (err) {
            socketManage.startInventoryThread();
        }

        return err;
    }

    @Override
    public synchronized UHFTAGInfo readTagFromBuffer() {
        // Makes no request to the reader; it takes what SocketManage has collected from the
        // inventory thread started by startInventoryTag.
        return socketManage.getUHFTAGInfo();
    }

    @Override
    public synchronized boolean stopInventory() {
        // Skips the connection check; the stop frame is sent first and the read thread is ended
        // afterwards, and true is returned whatever either step did.
        byte cmd[] = uhfProtocolParse.getStopInventorySendData();

        socketManage.sendStopInventory(cmd);

        socketManage.stopInventoryThread();

        return true;
    }

    @Override
    public String generateLockCode(ArrayList<Integer> listLockTarget, int lockAction) {
        if (listLockTarget == null || listLockTarget.size() == 0) {
            return null;
        }
        if (lockAction < 0) {
            return null;
        }

        switch (lockAction) {
            case 16:
            case 32:
            case 48:
            case 64:
                break;
            default:
                throw new IllegalArgumentException("lockMode error");
        }

        // Fetches the same helper singleton again locally; building the lock code needs no socket
        // traffic.
        UHFProtocolParseUrxFromC uhfProtocolParse = UHFProtocolParseUrxFromC.getInstance();
        return uhfProtocolParse.generateLockCode(listLockTarget, lockAction);
    }

    @Override
    public synchronized boolean lockMem(String hexPassword, String priority_mem) {
        final int lockMemBank = 1;
        char accessPassword[] = StringUtility.hexString2Chars(hexPassword);
        char epc[] = new char[1];
        epc[0] = 0;
        char lockCode[] =  StringUtility.hexString2Chars(priority_mem);
        // Forwards to the full overload with mem 1, ptr 0, length 0 and an empty lockCode, passing
        // the password and priority_mem through unchanged.
        boolean err = lockMem(hexPassword, lockMemBank, 0, 0, "", priority_mem);
        if (err) {
            return true;
        } else {
            if (DEBUG) {
                Log.d(TAG, "lockMem() err :" + err);
            }

            return false;
        }
    }


    @Override
    public boolean lockMem(String accessPassword, int mem, int ptr, int lenght, String lockCode, String priority_mem) {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.getLockSendData(accessPassword, mem, ptr, lenght, lockCode, priority_mem);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        boolean err = uhfProtocolParse.parseLockData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "lockMem() err :" + err);
        }

        return err;
    }

    @Override
    public boolean uhfGBTagLock(String accessPwd, int memBank, int lockType, int MemAddr, String data, int ResetAddr, int ResetMem, int LockType_Reset) {
        if (!isPowerOn()) {
            return false;
        }

        // memBank, ResetAddr, ResetMem and LockType_Reset are narrowed to char, a 16-bit unsigned
        // value, so -1 arrives in the frame as 65535.
        byte cmd[] = uhfProtocolParse.GBTagLockSendData(accessPwd,
                (char) memBank, lockType,
                MemAddr, data, (char) ResetAddr, (char) ResetMem, (char) LockType_Reset);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        boolean err = uhfProtocolParse.parseGBTagLockData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "uhfGBTagLock() err :" + err);
        }

        return err;

    }

    @Override
    public synchronized boolean uhfGBTagLock(String accessPwd, int ResetAddr, int ResetMem, int LockType_Reset) {
        // Fills the leading arguments with memBank 1, lockType 0, MemAddr 0 and data "00", and
        // forwards only the reset fields the caller supplied.
        return this.uhfGBTagLock(accessPwd, 1, 0, 0, "00", ResetAddr, ResetMem, LockType_Reset);
    }


    @Override
    public synchronized UHFTAGInfo inventorySingleTag() {

        if (!isPowerOn()) {
            return null;
        }

        byte cmd[] = uhfProtocolParse.getInventorySingleTagSendData();

        byte cmdReceiveBuffer[] = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return null;
        }

        return uhfProtocolParse.parserUhfTagBuff_EPC_TID_USER(cmdReceiveBuffer);
    }

    @Override
    public String readData(String accessPassword, int mem, int ptr, int WordCont) {
        if(StringUtility.isEmpty(accessPassword) || StringUtility.isHexNumberRex(accessPassword)==false){
            return null;
        }
        return readData(accessPassword, 1, 0, 0, "00", mem, ptr, WordCont);
    }

    @Override
    public String readData(String accessPassword, int ENum, int EPtr, int EMask, String EPC, int mem, int ptr, int WordCont) {
        if (!isPowerOn()) {
            return null;
        }

        byte cmd[] = uhfProtocolParse.getReadSendData(accessPassword,
                ENum, EPtr, EMask, EPC,
                mem, ptr, WordCont);

        byte[] cmdReceiveBuffer =  socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return null;
        }

        return uhfProtocolParse.parseReadData(cmdReceiveBuffer);

    }

    @Override
    public boolean writeData(String accessPassword, int mem, int ptr, int WordCont, String data) {
        if(!StringUtility.isEmpty(accessPassword) && !StringUtility.isEmpty(data)){
            return writeData(accessPassword,1, 32,0,"00",mem,ptr,WordCont,data);
        }
        return false;
    }

    @Override
    public boolean writeData(String accessPassword, int ENum, int EPtr, int EMask, String EPC, int mem, int ptr, int WordCont, String data) {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.getWriteSendData(accessPassword,
                ENum, EPtr, EMask, EPC,
                mem, ptr, WordCont,data);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseWriteData(cmdReceiveBuffer);
    }

    @Override
    public boolean blockWriteData(String accessPassword, int isErase, int enumMemBank, int startAddr, String mask, int bit, int length, int retry_num, String data) {
        if (!isPowerOn()) {
            return false;
        }
        byte cmd[] = uhfProtocolParse.blockWriteDataSendData(accessPassword,
                (char) isErase, enumMemBank,
                startAddr, mask, (char) bit, length, (char) retry_num, data);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        return uhfProtocolParse.parseBlockWriteData(cmdReceiveBuffer);
    }


    @Override
    public boolean eraseData(String accessPassword, int filterBand, int filterStartaddr, int filterLen, String filterdata,
                             int eraseBank, int erasenStartaddr, int erasenBlen) {
        if (!isPowerOn()) {
            return false;
        }
        byte cmd[] = uhfProtocolParse.blockEraseDataSendData(accessPassword,
                (char) filterBand, filterStartaddr,
                filterLen, filterdata, (char) eraseBank, erasenStartaddr, (char) erasenBlen);
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        return uhfProtocolParse.parseBlockEraseDataData(cmdReceiveBuffer);
    }

    /**
     * Maps the short form onto the block erase call with no filter: filter bank 1, start address 0,
     * length 0 and data "00". The caller's mem, ptr and cnt are the bank, start and word count
     * erased.
     */
    @Override
    public boolean eraseData(String password, int mem, int ptr, int cnt) {
        return eraseData(password,1,0,0,"00",mem,ptr,cnt);
    }

    @Override
    public boolean setFilter(int filterArea, int offset, int bitLen, String filterData) {
        if (!isPowerOn()) {
            return false;
        }
        byte cmd[] = uhfProtocolParse.setFilterSendData((char) filterArea,
                offset, bitLen, filterData);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        return uhfProtocolParse.parseSetFilterData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean killTag(String accessPassword) {
        // Forwards with Filter_Part 0, Filter_MemBank 0, Filter_StartAddr 0 and Filter_Data "00".
        return killTag(accessPassword,0,0,0,"00");
    }

    @Override
    public boolean killTag(String accessPassword, int Filter_Part, int Filter_MemBank, int Filter_StartAddr, String Filter_Data) {
        if (!isPowerOn()) {
            return false;
        }
        byte cmd[] = uhfProtocolParse.getKillSendData(accessPassword,
                Filter_Part, Filter_MemBank, Filter_StartAddr, Filter_Data);
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        return uhfProtocolParse.parseKillData(cmdReceiveBuffer);

    }

    @Override
    public synchronized boolean setProtocol(int protocol) {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.setProtocolSendData(protocol);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseSetProtocolData(cmdReceiveBuffer);
    }

    @Override
    public synchronized int getProtocol() {
        if (!isPowerOn()) {
            return -1;
        }
        byte cmd[] = uhfProtocolParse.getProtocolSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return -1;
        }

        return uhfProtocolParse.parseGetProtocolData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean setFreHop(float f) {
        if (!isPowerOn()) {
            return false;
        }
        // The float is scaled by 1000 and the cast truncates toward zero: 915.25 becomes 915250,
        // and any digits past the third decimal are dropped.
        byte cmd[] = uhfProtocolParse.setJumpFrequencySendData((int) (f*1000));

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseSetJumpFrequencyData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean setRFLink(int mode) {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.setRFLinkSendData(mode);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseSetRFLinkData(cmdReceiveBuffer);
    }

    @Override
    public synchronized int getRFLink() {
        if (!isPowerOn()) {
            return -1;
        }

        byte cmd[] = uhfProtocolParse.getRFLinkSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return -1;
        }

        return uhfProtocolParse.parseGetRFLinkData(cmdReceiveBuffer);
    }


    @Override
    public synchronized boolean setFastID(boolean isOpen) {
        if (!isPowerOn()) {
            return false;
        }

        // true is sent as 1 and false as 0.
        byte cmd[] = uhfProtocolParse.setFastIdSendData(isOpen ? 0x01: 0);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseFastIdData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean setTagFocus(boolean isOpen) {
        if (!isPowerOn()) {
            return false;
        }

        // Same 1 or 0 mapping as setFastID, passed here as a char.
        byte cmd[] = uhfProtocolParse.setTagfocusSendData(isOpen ? (char) 0x01 : 0);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseSetTagfocusData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean setEPCMode() {
        if (!isPowerOn()) {
            return false;
        }

        // Takes no arguments; the helper builds the whole frame.
        byte[] cmd = uhfProtocolParse.setEPCModeSendData();
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        return uhfProtocolParse.parseSetEPCModeData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean setEPCAndTIDMode() {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.setEPCAndTIDModeSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseSetEPCAndTIDModeData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean setEPCAndTIDUserMode(int StartUserAddr, int lengUord) {
        if (!isPowerOn()) {
            return false;
        }

        // Start address and length pass through unchanged; this class applies no range check.
        byte cmd[] = uhfProtocolParse.setEPCAndTIDUserModeSendData(StartUserAddr, lengUord);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseSetEPCAndTIDUserModeData(cmdReceiveBuffer);
    }

    @Override
    public synchronized int getTemperature() {
        if (!isPowerOn()) {
            return -1;
        }

        byte cmd[] = uhfProtocolParse.getTemperatureSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return -1;
        }

        return uhfProtocolParse.parseTemperatureData(cmdReceiveBuffer);
    }

    @Override
    public boolean uhfBlockPermalock(String Password, int MemBank, int Mode, int ptr, String data, int offset, int mask_len, int Retry, int Option, byte[] mask) {
        // Not supported by this reader
        if (!isPowerOn()) {
            return false;
        }
        return false ;
    }

    @Override
    public boolean setGen2(int target, int action, int t, int q, int startQ, int minQ, int maxQ, int dr, int coding, int p, int sel, int session, int g, int linkFrequency) {

        // Logging comes before the connection check, so in debug mode even a rejected call shows
        // its arguments.
        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("target=").append(String.valueOf(target)).append(",action=").append(String.valueOf(action))
                    .append(",t=").append(String.valueOf(t)).append(",q=").append(String.valueOf(q))
                    .append(",startQ=").append(String.valueOf(startQ)).append(",minQ=").append(String.valueOf(minQ))
                    .append(",maxQ=").append(String.valueOf(maxQ)).append(",dr=").append(String.valueOf(dr))
                    .append(",coding=").append(String.valueOf(coding)).append(", p=").append(String.valueOf(p))
                    .append(",Sel=").append(String.valueOf(sel)).append(",Session=").append(String.valueOf(session))
                    .append(",g=").append(String.valueOf(g))
                    .append(",linkFrequency=").append(String.valueOf(linkFrequency));
            if (DEBUG)
                Log.d(TAG, sb.toString());
        }
        if (!isPowerOn()) {
            return false;
        }

        // All fourteen arguments are narrowed to char before the frame is built, in the same order
        // as the parameter list.
        byte cmd[] = uhfProtocolParse.setGen2SendData((char) target, (char) action,
                (char) t, (char) q, (char) startQ, (char) minQ, (char) maxQ, (char) dr, (char) coding, (char) p,
                (char) sel, (char) session, (char) g, (char) linkFrequency);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseSetGen2Data(cmdReceiveBuffer);
    }

    @Override
    public char[] getGen2() {
        if (DEBUG)
            Log.d(TAG, "GetGen2()=========");
        if (!isPowerOn()) {
            return null;
        }

        byte cmd[] = uhfProtocolParse.getGen2SendData();
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return null;
        }

        byte[] gen2Data = uhfProtocolParse.parseGetGen2Data(cmdReceiveBuffer);
        if (gen2Data == null) {
            return null;
        }

        // The debug dump reads indices 0 through 13, so with logging on the parsed array has to
        // hold at least fourteen entries.
        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("target data[0]=").append(String.valueOf(gen2Data[0])).append(",action data[1]=").append(String.valueOf(gen2Data[1]))
                    .append(",t data[2]=").append(String.valueOf(gen2Data[2])).append(",q data[3]=").append(String.valueOf(gen2Data[3]))
                    .append(",startQ data[4]=").append(String.valueOf(gen2Data[4])).append(",minQ data[5]=").append(String.valueOf(gen2Data[5]))
                    .append(",maxQ data[6]=").append(String.valueOf(gen2Data[6])).append(",dr data[7]=").append(String.valueOf(gen2Data[7]))
                    .append(",coding data[8]=").append(String.valueOf(gen2Data[8])).append(", p data[9]=").append(String.valueOf(gen2Data[9]))
                    .append(",Sel data[10]=").append(String.valueOf(gen2Data[10])).append(",Session data[11]=").append(String.valueOf(gen2Data[11]))
                    .append(",g data[12]=").append(String.valueOf(gen2Data[12])).append(",linkFrequency data[13]=").append(String.valueOf(gen2Data[13]));
            if (DEBUG)
                Log.d(TAG, sb.toString());
        }
        // Converts the parsed bytes into the char array this interface returns, using the full
        // array length.
        char pData[] = StringUtility.bytesTochars(gen2Data, gen2Data.length);

        return pData;
    }


    @Override
    public synchronized boolean setPwm(int value, int cycle) {
        if (!isPowerOn()) {
            return false;
        }
        return false;
    }

    @Override
    public synchronized int[] getPwm() {
        if (!isPowerOn()) {
            return null;
        }
        return null;
    }


    @Override
    public synchronized boolean setQTPara(boolean privacy) {
        if (!isPowerOn()) {
            return false;
        }
        return false;
    }


    @Override
    public synchronized int[] getQTPara() {
        if (!isPowerOn()) {
            return null;
        }
        return null;
    }

    @Override
    public synchronized boolean uhfJump2Boot() {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.uhfJump2BootSendData((char) 0x01);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseUHFJump2BootData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean uhfStartUpdate() {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.uhfStartUpdateSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseUHFStartUpdateData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean uhfUpdating(byte[] data) {
        byte data_64[] = new byte[64];
        if (data.length < 64) {
            for (int i = 0; i < data.length; i++)
                data_64[i] = data[i];
        } else {
            for (int i = 0; i < 64; i++)
                data_64[i] = data[i];
        }

        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.uhfUpdatingSendData(data_64);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseUHFUpdatingData(cmdReceiveBuffer);
    }

    @Override
    public synchronized boolean uhfStopUpdate() {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.UHFStopUpdateSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseUHFStopUpdateData(cmdReceiveBuffer);
    }

    @Override
    public synchronized int getCW() {
        if (!isPowerOn()) {
            return -1;
        }
        byte[] cmd = uhfProtocolParse.getCWSendData();

        byte[]cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return -1;
        }

        return uhfProtocolParse.parseGetCWData(cmdReceiveBuffer);
    }

    @Override
    public boolean setCW(int power) {
        if (!isPowerOn()) {
            return false;
        }
        byte[] cmd = uhfProtocolParse.setCWSendData((char) power );

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        return uhfProtocolParse.parseSetCWData(cmdReceiveBuffer);
    }

    @Override
    public byte[] getEPCAndTIDUserMode() {
        if (!isPowerOn()) {
            return null;
        }

        byte cmd[] = uhfProtocolParse.getEPCTIDModeSendData((char)0,(char)0);
        byte[]cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return null;
        }

        return uhfProtocolParse.parseGetEPCTIDModeData(cmdReceiveBuffer);
    }

    @Override
    public boolean setUhfReaderIP(UhfIpConfig destConfig) {
        if (!isPowerOn() || destConfig == null) {
            return false;
        }
        byte[] cmd = uhfProtocolParse.setReaderIpSendData(destConfig);
        byte [] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null){
            return false;
        }
        return uhfProtocolParse.parseSetReaderIpData(cmdReceiveBuffer);
    }

    @Override
    public UhfIpConfig getUhfReaderIP() {
        if (!isPowerOn()) {
            return null;
        }
        byte[] cmd = uhfProtocolParse.getReaderIpSendData();
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return null;
        }
        return uhfProtocolParse.parseGetReaderIpData(cmdReceiveBuffer);
    }

    @Override
    public boolean softwareReset() {
        if (!isPowerOn()) {
            return false;
        }
        if(DEBUG) {
            Log.d(TAG, "resetUHFSoft begin");
        }
        byte[] cmd = uhfProtocolParse.getSetSoftResetSendData();
        byte cmdReceiveBuffer[] = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        boolean bRet = uhfProtocolParse.parseSetSoftResetData(cmdReceiveBuffer);

        if(DEBUG) {
            Log.d(TAG, "resetUHFSoft emd");
        }
        return bRet;
    }

    @Override
    public void update(Observable observable, Object o) {
        if (DEBUG)
            Log.d(TAG, "RFIDWithUHFNetworkMT update status=" + o.toString());
        // The cast assumes SocketManage only ever passes ConnectionStatus values as the
        // notification argument.
        ConnectionStatus status = (ConnectionStatus) o;
        if (status == ConnectionStatus.CONNECTED) {
            connectionStatus = ConnectionStatus.CONNECTED;
        } else {
            connectionStatus = ConnectionStatus.DISCONNECTED;
        }

        if(callback != null){
            callback.getStatus(status,null);
        }


    }

    @Override
    public synchronized boolean setFrequencyMode(int f) {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.setFrequencyModeSendData(f);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        boolean err =uhfProtocolParse.parseSetFrequencyModeData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "setFrequencyMode() err :" + err);
        }

        return err;
    }

    /**
     * 设置连接过程回调接口
     * @param callback
     */
    @Override
    public void setConnectionStatusCallback(ConnectionStatusCallback<Object> callback) {
        // Replaces any earlier listener; passing null stops the notifications, because every
        // report checks for null first.
        this.callback = callback;
    }

    /**
     * 当前连接状态
     * @return
     */
    @Override
    public ConnectionStatus getConnectStatus(){
        // A plain read of the field with no lock taken; it may change at any time through init,
        // free or update.
        return connectionStatus;
    }


    /**
     * True only for CONNECTED; CONNECTING and DISCONNECTED both count as off, so commands issued
     * during a connect attempt fail.
     */
    private  boolean isPowerOn(){
        if(connectionStatus == ConnectionStatus.CONNECTED){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean enableBeep() {
      	if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.getBeepSendData(true);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        return uhfProtocolParse.parseBeepData(cmdReceiveBuffer);
    }

    @Override
    public boolean disableBeep() {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = uhfProtocolParse.getBeepSendData(false);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        return uhfProtocolParse.parseBeepData(cmdReceiveBuffer);
    }

    @Override
    public boolean isEnableBeep() {
        if (!isPowerOn()) {
            return false;
        }
        byte cmd[]=uhfProtocolParse.getReaderBeepStatusSendData();
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }
        int err = uhfProtocolParse.parseGetReaderBeepStatusData(cmdReceiveBuffer);

        if (err==1)
            return true;
        else
            return false;
    }

    @Override
    public int getErrCode() {
        return 0;
    }

    @Override
    public int getEPCAndTIDUserModeEx(int[] EPCOut, int[] TIDOut, int[] usrAddrLen, int[] usrMemLen) {
        return 0;
    }

    @Override
    public boolean setEPCAndTIDUserModeEx(int UsrStartAddr, int UsrLen, int TIDLen, int EPCLen, int EPCOrTID) {
        return false;
    }

    @Override
    public boolean setAnt(byte[] data) {
    	
    	// The connection check comes first, so a disconnected reader returns false even for a null
    	// or oversized array; more than 16 entries returns false.
    	if (!isPowerOn()) {
    		return false;
    	}
        if (data==null || data.length>16) {
            return false;
        }
        // Shorter input is copied into a zero-filled array of 16, so indices 0 to 15 below are
        // always valid; the caller's own array is never changed.
        byte data_16[] = new byte[16];
        if (data.length < 16) {
            for (int i = 0; i < data.length; i++)
                data_16[i] = data[i];
            data = data_16;
        }
        // Only entries equal to exactly 1 turn a bit on. Entries 0 to 7 set bits 0 to 7 of
        // mask[1], and entries 8 to 15 set bits 0 to 7 of mask[0]. For example, {1,0,1} gives
        // mask[1]=5 and mask[0]=0.
        byte mask[] = new byte[2];
        if(data[0]==1) mask[1] |= 1<<0;
        if(data[1]==1) mask[1] |= 1<<1;
        if(data[2]==1) mask[1] |= 1<<2;
        if(data[3]==1) mask[1] |= 1<<3;
        if(data[4]==1) mask[1] |= 1<<4;
        if(data[5]==1) mask[1] |= 1<<5;
        if(data[6]==1) mask[1] |= 1<<6;
        // The compound |= narrows to byte implicitly, so bit 7 is stored as a negative byte (-128)
        // without an explicit cast.
        if(data[7]==1) mask[1] |= 1<<7;
        if(data[8]==1) mask[0] |= 1<<0;
        if(data[9]==1) mask[0] |= 1<<1;
        if(data[10]==1) mask[0] |= 1<<2;
        if(data[11]==1) mask[0] |= 1<<3;
        if(data[12]==1) mask[0] |= 1<<4;
        if(data[13]==1) mask[0] |= 1<<5;
        if(data[14]==1) mask[0] |= 1<<6;
        if(data[15]==1) mask[0] |= 1<<7;

        // Sends the two-byte mask with a fixed first argument of 1.
        byte cmd[] = uhfProtocolParse.setAntSendData((char)1,mask);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return false;
        }

        return uhfProtocolParse.parseSetAntData(cmdReceiveBuffer);
    }

    @Override
    public byte[] getAnt() {
		
    	if (!isPowerOn()) {
    		return null;
    	}
		
        byte cmd[] = uhfProtocolParse.getAntSendData();
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0){
            return null;
        }
        
        byte [] mask = uhfProtocolParse.parseGetAntData(cmdReceiveBuffer);
        if (mask == null || mask.length < 2)
            return null;
        byte err[] = new byte[16];

        // Each entry masks one bit and shifts it down; for example, mask {0x01, 0x05} yields 1 at
        // entries 0, 2 and 8 and 0 everywhere else.
        err[0]=(byte)(mask[1]&1);err[1]=(byte)((mask[1]&2)>>1);err[2]=(byte)((mask[1]&4)>>2);err[3]=(byte)((mask[1]&8)>>3);
        err[4]=(byte)((mask[1]&0x10)>>4);err[5]=(byte)((mask[1]&0x20)>>5);err[6]=(byte)((mask[1]&0x40)>>6);err[7]=(byte)((mask[1]&0x80)>>7);
        err[8]=(byte)((mask[0]&1));err[9]=(byte)((mask[0]&2)>>1);err[10]=(byte)((mask[0]&4)>>2);err[11]=(byte)((mask[0]&8)>>3);
        err[12]=(byte)((mask[0]&0x10)>>4);err[13]=(byte)((mask[0]&0x20)>>5);err[14]=(byte)((mask[0]&0x40)>>6);err[15]=(byte)((mask[0]&0x80)>>7);

        return err;
    }

    @Override
    public boolean setTriggerWorkModePara(int startSelect, int select, int repeatSelect, int cycle) {
        if (!isPowerOn()) {
            return false;
        }

        byte cmd[] = UHFProtocolParseUrxFromJava.getInstance().setTriggerWorkModeParaSendData(startSelect, select, repeatSelect, cycle);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null ){
            return false;
        }

        return UHFProtocolParseUrxFromJava.getInstance().parseSetTriggerWorkModeParaReceiveData(cmdReceiveBuffer);
    }

    @Override
    public int[] getTriggerWorkModePara() {
        if (!isPowerOn()) {
            return null;
        }
        byte cmd[] = UHFProtocolParseUrxFromJava.getInstance().getTriggerWorkModeParaSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if(cmdReceiveBuffer == null ){
            return null;
        }
        return UHFProtocolParseUrxFromJava.getInstance().parseGetTriggerWorkModeParaReceiveData(cmdReceiveBuffer);
    }

    @Override
    public boolean setWorkMode(int mode) {
        if (!isPowerOn()) {
            return false;
        }
        byte cmd[] = UHFProtocolParseUrxFromJava.getInstance().setWorkModeSendData(mode);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if (cmdReceiveBuffer == null) {
            return false;
        }
        return UHFProtocolParseUrxFromJava.getInstance().parseSetWorkModeReceiveData(cmdReceiveBuffer);
    }

    @Override
    public int getWorkMode() {
        if (!isPowerOn()) {
            return -1;
        }
        byte cmd[] = UHFProtocolParseUrxFromJava.getInstance().getWorkModeSendData();

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if (cmdReceiveBuffer == null) {
            return -1;
        }

        return UHFProtocolParseUrxFromJava.getInstance().parseGetWorkModeReceiveData(cmdReceiveBuffer);
    }

    @Override
    public UhfIpConfig getDestIP() {
        if (!isPowerOn()) {
            return null;
        }
        byte[] cmd = UHFProtocolParseUrxFromJava.getInstance().getReaderDestIpSendData();
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if (cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0) {
            return null;
        }
        return UHFProtocolParseUrxFromJava.getInstance().parseGetReaderDestIpData(cmdReceiveBuffer);
    }

    @Override
    public boolean setDestIP(UhfIpConfig destConfig) {
        if (!isPowerOn() || destConfig == null) {
            return false;
        }
        byte[] cmd = UHFProtocolParseUrxFromJava.getInstance().setReaderDestIpSendData(destConfig);
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if (cmdReceiveBuffer == null) {
            return false;
        }
        return UHFProtocolParseUrxFromJava.getInstance().parseSetReaderDestIpData(cmdReceiveBuffer);
    }

    @Override
    public boolean setAntWorkTime(byte antennaId, int interval) {
        if (!isPowerOn()) {
            return false;
        }
        if (interval < 10 || interval > 65535) {
            throw new IllegalArgumentException("WorkTime error !");
        }
        byte cmd[] = UHFProtocolParseUrxFromJava.getInstance().setAntWorkTimeSendData(antennaId, interval);
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if (cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0) {
            return false;
        }
        boolean err = UHFProtocolParseUrxFromJava.getInstance().parseSetAntWorkTimeReceiveData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "setAntWorkTime() err :" + err);
        }
        return err;
    }

    @Override
    public int getAntWorkTime(byte antennaId) {
        if (!isPowerOn()) {
            return -1;
        }
        byte cmd[] = UHFProtocolParseUrxFromJava.getInstance().getAntWorkTimeSendData(antennaId);
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if (cmdReceiveBuffer == null || cmdReceiveBuffer.length == 0) {
            return -1;
        }
        int err = UHFProtocolParseUrxFromJava.getInstance().parseGetAntWorkTimeReceiveData(cmdReceiveBuffer);
        if (DEBUG) {
            Log.d(TAG, "getAntWorkTime() result :" + err);
        }
        return err;
    }

    @Override
    public boolean setRelayStatus(byte relayStatus) {
        if (!isPowerOn()) {
            return false;
        }
        byte cmd[] = UHFProtocolParseUrxFromJava.getInstance().setIOControlSendData((byte) 1, (byte) 1, relayStatus);

        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if (cmdReceiveBuffer == null) {
            return false;
        }

        return UHFProtocolParseUrxFromJava.getInstance().parseSetIOControlReceiveData(cmdReceiveBuffer);
    }

    @Override
    public byte[] getInputStatus() {
        if (!isPowerOn()) {
            return null;
        }
        byte cmd[] = UHFProtocolParseUrxFromJava.getInstance().getIOControlSendData();
        byte[] cmdReceiveBuffer = socketManage.sendAndReceive(cmd);
        if (cmdReceiveBuffer == null) {
            return null;
        }

        return UHFProtocolParseUrxFromJava.getInstance().parseGetIOControlReceiveData(cmdReceiveBuffer);
    }

}
