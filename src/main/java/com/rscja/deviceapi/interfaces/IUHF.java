/*
 * Contract for a UHF RFID reader. It covers the lifecycle (init with an Android Context, then
 * free), radio settings, inventory, tag memory access, lock and kill, Gen2 and module tuning,
 * firmware update and connection status. Most tag operations are declared twice: once with only an
 * access password plus the target bank, address and length, and once with four extra filter
 * arguments (bank, start address, length and data) placed before those.
 */
package com.rscja.deviceapi.interfaces;

import android.content.Context;

import com.rscja.deviceapi.entity.UHFTAGInfo;

import java.util.ArrayList;

/** The UHF reader API: power, inventory, tag memory, lock/kill, filter and module settings. */
public interface IUHF {
    boolean init(Context context);
    boolean free();
    String getVersion();
    int getPower();
    boolean setPower(int power);
    int getFrequencyMode();
    boolean setFrequencyMode(int frequencyMode);
    /**
     * Continuous inventory is spread over three calls: start it, take buffered tags one per
     * readTagFromBuffer call, then stop it. inventorySingleTag returns one tag without that loop.
     */
    boolean startInventoryTag();
    UHFTAGInfo readTagFromBuffer();
    boolean stopInventory();
    /**
     * Returns the lock code as a String, the same type that the lockMemStoring argument of both
     * lockMem forms takes.
     */
    String generateLockCode(ArrayList<Integer> dataList, int lockMode);
    boolean lockMem(String accessPwd, String lockMemStoring);
    boolean lockMem(String accessPassword, int filterBand, int filterStartaddr, int filterLength, String filterData, String lockMemStoring);
    boolean uhfGBTagLock(String accessPwd, int filterBank, int filterPtr, int filterCnt, String filterData, int iMemory, int iConfig, int iAction);
    boolean uhfGBTagLock(String accessPwd, int iMemory, int iConfig, int iAction);
    UHFTAGInfo inventorySingleTag();
    String readData(String accessPassword, int dataBand, int startAddress, int BLen);
    String readData(String accessPassword, int filterBank, int filterStartaddr, int filterLen, String filterData, int dataBand, int startAddress, int BLen);
    boolean writeData(String accessPassword, int wBank, int writenStartaddr, int BLen16, String writenData);
    boolean writeData(String accessPassword, int filterBand, int filterStartaddr, int filterLen, String filterdata, int wBank, int writenStartaddr, int writenBLen, String writenData);
    boolean blockWriteData(String AccessPassword, int filterBand, int filterStartaddr, int filterLen, String filterdata, int wBank, int writenStartaddr, int writenBNum, String writenData);
    boolean eraseData(String AccessPassword, int filterBand, int filterStartaddr, int filterLen, String filterdata, int eraseBank, int erasenStartaddr, int erasenBlen);
    boolean setFilter(int filterBand, int filterStartaddr, int filterLen, String filterdata);
    boolean killTag(String accessPwd);
    boolean killTag(String accessPassword, int filterBand, int filterStartaddr, int filterLen, String filterdata);
    boolean setProtocol(int protocol);
    int getProtocol();
    boolean setFreHop(float frequency);
    boolean setRFLink(int rfLink);
    int getRFLink();
    boolean setFastID(boolean fastID);
    boolean setTagFocus(boolean tagFocus);
    boolean setEPCMode();
    boolean setEPCAndTIDMode();
    boolean setEPCAndTIDUserMode(int wordPtr, int num);
    boolean setEPCAndTIDUserModeEx(int wordPtr, int num, int len, int bank, int mode);
    int getEPCAndTIDUserModeEx(int[] wordPtr, int[] num, int[] len, int[] bank);
    int getTemperature();
    boolean uhfBlockPermalock(String accessPwd, int filterBand, int filterAddr, int filterLen, String filterData, int readLock, int lockBank, int BlockPtr, int BlockRange, byte[] BlockRegLock);
    /**
     * All fourteen Gen2 parameters are set in one call, while getGen2 returns them as a char
     * array.
     */
    boolean setGen2(int target, int action, int t, int q, int startQ, int minQ, int maxQ, int dr, int coding, int p, int sel, int session, int g, int linkFrequency);
    char[] getGen2();
    boolean setPwm(int uPwm_Ton, int uPwm_Toff);
    int[] getPwm();
    boolean setQTPara(boolean bQTSet);
    int[] getQTPara();
    /**
     * Firmware update is spread over four calls: jump to boot, start, send one byte array per
     * uhfUpdating call, then stop.
     */
    boolean uhfJump2Boot();
    boolean uhfStartUpdate();
    boolean uhfUpdating(byte[] ucData);
    boolean uhfStopUpdate();
    int getCW();
    boolean setCW(int cw);
    byte[] getEPCAndTIDUserMode();
    boolean eraseData(String accessPwd, int targetBands, int startAddr, int len);
    /**
     * The callback is typed on Object, so the listener must cast the device it receives.
     */
    void setConnectionStatusCallback(ConnectionStatusCallback<Object> callback);
    ConnectionStatus getConnectStatus();
}
