/*
 * Builds the byte frames sent to a UHF reader and parses its replies for network, antenna, IO,
 * work-mode, key-trigger, reset and beeper settings. Commands come in pairs: one method returns
 * the bytes to send, and a parse method reads the reader's reply bytes, giving a boolean for set
 * commands and the read value for get commands.
 */
package com.rscja.deviceapi.interfaces;

import com.rscja.deviceapi.entity.UhfIpConfig;

public interface IUHFProtocolParseUrx extends IUHFProtocolParse {

    byte[] setReaderIpSendData(UhfIpConfig config);
    byte[] getReaderIpSendData();
    boolean parseSetReaderIpData(byte[] data);
    UhfIpConfig parseGetReaderIpData(byte[] data);

    byte[] setReaderDestIpSendData(UhfIpConfig config);
    byte[] getReaderDestIpSendData();
    boolean parseSetReaderDestIpData(byte[] data);
    UhfIpConfig parseGetReaderDestIpData(byte[] data);

    /**
     * Work time is set per antenna, chosen by antNo.
     */
    byte[] setAntWorkTimeSendData(byte antNo, int worktime);

    byte[] getAntWorkTimeSendData(byte antNo);

    boolean parseSetAntWorkTimeReceiveData(byte[] data);

    int parseGetAntWorkTimeReceiveData(byte[] data);

    /**
     * Antenna enable flags go as a char beside raw work-time bytes, and the matching get reply
     * parses back to raw bytes.
     */
    byte[] setAntSendData(char antEnable, byte[] workTime);

    byte[] getAntSendData();

    boolean parseSetAntData(byte[] data);

    byte[] parseGetAntData(byte[] data);

    byte[] setIOControlSendData(byte ctrlPid, byte ctrlIo, byte ctrlMode);

    byte[] getIOControlSendData();

    boolean parseSetIOControlReceiveData(byte[] data);
    byte[] parseGetIOControlReceiveData(byte[] data);

    byte[] setWorkModeSendData(int workMode);

    byte[] getWorkModeSendData();

    boolean parseSetWorkModeReceiveData(byte[] data);

    int parseGetWorkModeReceiveData(byte[] data);

    byte[] setTriggerWorkModeParaSendData(int keytrigMode, int keydownWorkmode, int keydelayTime, int keyingTime);

    byte[] getTriggerWorkModeParaSendData();

    boolean parseSetTriggerWorkModeParaReceiveData(byte[] data);

    int[] parseGetTriggerWorkModeParaReceiveData(byte[] data);

    byte[] getSetSoftResetSendData();

    boolean parseSetSoftResetData(byte[] data);

    /**
     * Redeclared from IUHFProtocolParse.
     */
    @Override
    byte[] getBeepSendData(boolean on);

    byte[] getReaderBeepStatusSendData();

    @Override
    boolean parseBeepData(byte[] msg);

    int parseGetReaderBeepStatusData(byte[] data);

}
