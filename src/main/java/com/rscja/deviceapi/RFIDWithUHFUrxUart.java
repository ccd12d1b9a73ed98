package com.rscja.deviceapi;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.deviceapi.entity.UhfIpConfig;
import com.rscja.deviceapi.interfaces.ConnectionStatus;
import com.rscja.deviceapi.interfaces.ConnectionStatusCallback;
import com.rscja.deviceapi.interfaces.IUHFURx;
import com.rscja.deviceapi.usb.UrxUsb;
import com.rscja.deviceapi.usb.UsbBaseImpl;
import com.rscja.utility.LogUtility;
import com.rscja.utility.StringUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * A = [RFIDWithUHFUrxUart mRFID = RFIDWithUHFUrxUart.getInstance();]<br>
 * B = [mRFID.init(context);]<br>
 * C = [mRFID.setPower(30)]<br>
 * D = [mRFID.startInventoryTag()]<br>
 * E = [UHFTAGInfo tag = mRFID.readTagFromBuffer()]<br>
 * F = [mRFID.stopInventory()]<br>
 */
public class RFIDWithUHFUrxUart extends UhfBase implements IUHFURx {
    public final static String ACTION_USB_PERMISSION = "com.rscja.USB_PERMISSION";

    private static RFIDWithUHFUrxUart rfidWithUHFUrxUart;
    private boolean DEBUG = LogUtility.isDebug();

    private UHFProtocolParseUrxFromJava uhfProtocolParse = null;

    private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;
    private ConnectionStatusCallback<Object> btStatusCallback = null;

    private Context context = null;

    private UrxUsb usb = null;

    /**
     * Holds -1 until the first open attempt; afterwards it keeps the last openPort result,
     * including after free.
     */
    private int errorCode = -1;

    @Override
    public int getErrCode() {
        return errorCode;
    }

    private String TAG = "RFIDWithUHFUrxUart";

    /**
     * Private so that getInstance is the only way in. The UrxUsb is built once here and its status
     * callback is registered before any init, so port events raised during openPort already reach
     * setConnectStatus.
     */
    private RFIDWithUHFUrxUart() {
        uhfProtocolParse = UHFProtocolParseUrxFromJava.getInstance();
        usb = new UrxUsb(new UsbBaseImpl());
        usb.setConnectionStatusCallback(new UrxConnectionStatusCallback());
    }


    /**
     * Lazy singleton with double-checked locking. The field is not volatile, so the check outside
     * the lock carries no publication guarantee of its own; every caller shares one UrxUsb and one
     * protocol parser.
     */
    public static RFIDWithUHFUrxUart getInstance() {
        if (rfidWithUHFUrxUart == null) {
            synchronized (RFIDWithUHFUrxUart.class) {
                if (rfidWithUHFUrxUart == null) {
                    rfidWithUHFUrxUart = new RFIDWithUHFUrxUart();
                }
            }
        }
        return rfidWithUHFUrxUart;
    }


    /**
     * 初始化/打开RFID 电源<br>
     * Init/power on RFID module<br>
     *
     * @param usbDevice {@link UsbDevice}<br>
     * @param context   context<br>
     * @return true : 成功<br>
     * false : 失败<br>
     */
    public boolean init(UsbDevice usbDevice, Context context) {
        if (context == null) {
            return false;
        }

        this.context = context;

        // The status is set before usb.init and openPort, so listeners see CONNECTING even when
        // the open fails.
        setConnectStatus(ConnectionStatus.CONNECTING, usbDevice);

        usb.init(context);
        errorCode = usb.openPort(usbDevice);
        if (errorCode == 0) {
            LogUtility.myLogInfo(TAG, "init()=> OPEN_SUCCESS");

            setConnectStatus(ConnectionStatus.CONNECTED, usbDevice);
            return true;
        }

        LogUtility.myLogInfo(TAG, "init()=> OPEN_FAIL");

        setConnectStatus(ConnectionStatus.DISCONNECTED, usbDevice);

        return false;
    }


    @Override
    public boolean init(Context context) {
        if (context == null) {
            return false;
        }

        List<UsbDevice> usbDevices = usb.getDeviceList(context);

        if (usbDevices == null || usbDevices.size() == 0) {
            return false;
        }

        return init(usbDevices.get(0), context);
    }

    /**
     * 释放RFID 电源<br>
     * Release RFID module<br>
     *
     * @return
     */
    @Override
    public boolean free() {
        UsbDevice usbDevice = usb.closeport();
        setConnectStatus(ConnectionStatus.DISCONNECTED, usbDevice);
        return true;
    }


    /**
     * get RFID version<br>
     *
     * @return RFID version
     */
    @Override
    public String getVersion() {
        byte[] sendBytes = uhfProtocolParse.getVersionSendData();
        byte[] backBytes = usb.sendAndReceive(sendBytes);
        if (backBytes == null || backBytes.length == 0)
            return null;

        String vesionString = uhfProtocolParse.parseVersionData(backBytes);
        LogUtility.myLogInfo(TAG, "getVersion() vesionString:" + vesionString);

        return vesionString;
    }


    /**
     * enable beep<br>
     *
     * @return
     */
    @Override
    public boolean enableBeep() {
        byte[] sendData = uhfProtocolParse.getBeepSendData(true);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;

        int result = uhfProtocolParse.parseGetReaderBeepStatusData(data);
        if (result == 1) {
            return true;
        }
        return false;
    }

    /**
     * disable beep<br>
     *
     * @return
     */
    @Override
    public boolean disableBeep() {
        byte[] sendData = uhfProtocolParse.getBeepSendData(false);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;

        return uhfProtocolParse.parseBeepData(data);
    }

    /**
     * whether the beep is enabled, true : enabled and otherwise<br>
     *
     * @return
     */
    @Override
    public boolean isEnableBeep() {
        byte[] sendData = uhfProtocolParse.getReaderBeepStatusSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;

        int result = uhfProtocolParse.parseGetReaderBeepStatusData(data);
        if (result == 1) {
            return true;
        }
        return false;
    }

    /**
     * Udp ip settings for phones and rfid
     *
     * @param ipConfig IP , GATEWAY, MASK, RemoteIP , RemotePort, LocalPort
     * @return true : success ,false : filed
     */
    @Override
    public boolean setUhfReaderIP(UhfIpConfig ipConfig) {
        byte[] sendData = uhfProtocolParse.setReaderIpSendData(ipConfig);
        // Only a null reply counts as failure here; unlike most calls, an empty reply is still
        // handed to the parser.
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null)
            return false;

        return uhfProtocolParse.parseSetReaderIpData(data);
    }

    /**
     * obtain Udp ip information of rfid module
     *
     * @return IP , GATEWAY, MASK, RemoteIP , RemotePort, LocalPort
     */
    @Override
    public UhfIpConfig getUhfReaderIP() {
        byte[] readerIpSendData = uhfProtocolParse.getReaderIpSendData();
        byte[] backBytes = usb.sendAndReceive(readerIpSendData);
        if (backBytes == null || backBytes.length == 0)
            return null;
        return uhfProtocolParse.parseGetReaderIpData(backBytes);
    }

    /**
     * get Destination IP address data
     *
     * @return IP config or null
     */
    @Override
    public UhfIpConfig getDestIP() {
        byte[] readerIpSendData = UHFProtocolParseUrxFromJava.getInstance().getReaderDestIpSendData();
        byte[] backBytes = usb.sendAndReceive(readerIpSendData);
        if (backBytes == null || backBytes.length == 0)
            return null;
        return UHFProtocolParseUrxFromJava.getInstance().parseGetReaderDestIpData(backBytes);
    }

    /**
     * set Destination IP address data and wait data response.
     *
     * @param ipConfig IP config
     * @return true: success, false: failed
     */
    @Override
    public boolean setDestIP(UhfIpConfig ipConfig) {
        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().setReaderDestIpSendData(ipConfig);
        byte[] backBytes = usb.sendAndReceive(sendData);
        // Only a null reply counts as failure; an empty array reaches the parser.
        if (backBytes == null)
            return false;
        return UHFProtocolParseUrxFromJava.getInstance().parseSetReaderDestIpData(backBytes);
    }


    /**
     * uhf soft reset<br>
     *
     * @return
     */
    @Override
    public boolean softwareReset() {
        if (DEBUG) Log.d(TAG, "resetUHFSoft begin");
        boolean err = false;
        byte[] sendData = uhfProtocolParse.getSetSoftResetSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return err;
        err = uhfProtocolParse.parseSetSoftResetData(data);
        if (DEBUG) Log.d(TAG, "resetUHFSoft emd");
        return err;
    }

    /**
     * <p/>
     * Set antenna config<br>
     * eg, setAnt(new byte[]{1,0,1,0,0,0,0,0}), open 1 and 3 channels<br>
     *
     * @param antSenseParaByte up to 16 bytes, one per antenna
     * @return true : success and false : failed
     */
    @Override
    public boolean setAnt(byte[] antSenseParaByte) {
        if (antSenseParaByte == null || antSenseParaByte.length > 16)
            return false;

        byte[] antSenseParaByte_temp = new byte[16];

        if (antSenseParaByte.length < 16) {
            for (int j = 0; j < antSenseParaByte.length; j++) {
                antSenseParaByte_temp[j] = antSenseParaByte[j];
            }
        } else {
            // When the array has exactly 16 entries it is used directly rather than copied. The
            // loops below only read it, so the caller's array is never modified.
            antSenseParaByte_temp = antSenseParaByte;
        }

        antSenseParaByte = antSenseParaByte_temp;

        // ant[1] holds antennas 1-8 and ant[0] holds antennas 9-16, with bit n for antenna n+1.
        // For example, {1,0,1} gives ant[1]=0x05 and ant[0]=0x00.
        byte[] ant = new byte[2];
        if (antSenseParaByte[0] == 1) {
            ant[1] |= 0x1;
        }
        if (antSenseParaByte[1] == 1) {
            ant[1] |= 0x2;
        }
        if (antSenseParaByte[2] == 1) {
            ant[1] |= 0x4;
        }
        if (antSenseParaByte[3] == 1) {
            ant[1] |= 0x8;
        }
        if (antSenseParaByte[4] == 1) {
            ant[1] |= 0x10;
        }
        if (antSenseParaByte[5] == 1) {
            ant[1] |= 0x20;
        }
        if (antSenseParaByte[6] == 1) {
            ant[1] |= 0x40;
        }
        if (antSenseParaByte[7] == 1) {
            ant[1] |= 0x80;
        }

        if (antSenseParaByte[8] == 1) {
            ant[0] |= 0x1;
        }
        if (antSenseParaByte[9] == 1) {
            ant[0] |= 0x2;
        }
        if (antSenseParaByte[10] == 1) {
            ant[0] |= 0x4;
        }
        if (antSenseParaByte[11] == 1) {
            ant[0] |= 0x8;
        }
        if (antSenseParaByte[12] == 1) {
            ant[0] |= 0x10;
        }
        if (antSenseParaByte[13] == 1) {
            ant[0] |= 0x20;
        }
        if (antSenseParaByte[14] == 1) {
            ant[0] |= 0x40;
        }
        if (antSenseParaByte[15] == 1) {
            ant[0] |= 0x80;
        }

        // The (char) 1 argument is passed through to setAntSendData as shown; this class gives it
        // no other meaning.
        byte[] sendData = uhfProtocolParse.setAntSendData((char) 1, ant);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;

        return uhfProtocolParse.parseSetAntData(data);
    }


    /**
     * <p/>
     * return bytes[16]
     * when the value is 0 ,that means the channel is off
     * otherwise on
     *
     * @return bytes
     */
    @Override
    public byte[] getAnt() {
        byte[] sendData = uhfProtocolParse.getAntSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return null;

        byte[] ants = uhfProtocolParse.parseGetAntData(data);
        if (ants == null || ants.length < 2)
            return null;

        byte[] bytes_ant = new byte[16];
        // The & is applied before the shift, so a sign-extended negative byte still yields exactly
        // 0 or 1. For example, ants[1]=(byte)0x80 makes entry 7 equal 1.
        bytes_ant[0] = (byte) (ants[1] & 1);
        bytes_ant[1] = (byte) ((ants[1] & 2) >> 1);
        bytes_ant[2] = (byte) ((ants[1] & 4) >> 2);
        bytes_ant[3] = (byte) ((ants[1] & 8) >> 3);
        bytes_ant[4] = (byte) ((ants[1] & 0x10) >> 4);
        bytes_ant[5] = (byte) ((ants[1] & 0x20) >> 5);
        bytes_ant[6] = (byte) ((ants[1] & 0x40) >> 6);
        bytes_ant[7] = (byte) ((ants[1] & 0x80) >> 7);

        bytes_ant[8] = (byte) (ants[0] & 1);
        bytes_ant[9] = (byte) ((ants[0] & 2) >> 1);
        bytes_ant[10] = (byte) ((ants[0] & 4) >> 2);
        bytes_ant[11] = (byte) ((ants[0] & 8) >> 3);
        bytes_ant[12] = (byte) ((ants[0] & 0x10) >> 4);
        bytes_ant[13] = (byte) ((ants[0] & 0x20) >> 5);
        bytes_ant[14] = (byte) ((ants[0] & 0x40) >> 6);
        bytes_ant[15] = (byte) ((ants[0] & 0x80) >> 7);

        return bytes_ant;
    }

    /**
     * <p/>
     * Antenna working time
     *
     * @param ant              0 : switch off antenna
     *                         1 - 32 : antenna address
     * @param uMillisecondTime unit:ms, range : [10,65535]
     * @return true / false
     */
    @Override
    public boolean setAntWorkTime(byte ant, int uMillisecondTime) {
        if (uMillisecondTime < 10 || uMillisecondTime > 65535) {
            throw new IllegalArgumentException("WorkTime error !");
        }

        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().setAntWorkTimeSendData(ant, uMillisecondTime);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        boolean err = UHFProtocolParseUrxFromJava.getInstance().parseSetAntWorkTimeReceiveData(data);
        if (DEBUG) Log.d(TAG, "setAntWorkTime() err :" + err);
        return err;
    }

    /**
     * get Antenna working time
     *
     * @param ant ant 1 - 32 : antenna address
     * @return time: counter
     */
    @Override
    public int getAntWorkTime(byte ant) {
        int result = -1;
        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().getAntWorkTimeSendData(ant);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return -1;
        result = UHFProtocolParseUrxFromJava.getInstance().parseGetAntWorkTimeReceiveData(data);
        if (DEBUG) Log.d(TAG, "getAntWorkTime() result :" + result);
        return result;
    }

    /**
     * get work mode
     *
     * @return -1: failed, otherwise return mode with value {@link UHFConst.WorkMode}<br>
     */
    @Override
    public int getWorkMode() {
        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().getWorkModeSendData();
        byte[] data = usb.sendAndReceive(sendData);
        // Only a null reply is treated as -1; an empty reply still goes to the parser.
        if (data == null)
            return -1;
        return UHFProtocolParseUrxFromJava.getInstance().parseGetWorkModeReceiveData(data);
    }

    /**
     * set work mode
     *
     * @param workMode {@link UHFConst.WorkMode}
     * @return true: success, false :other
     */
    @Override
    public boolean setWorkMode(int workMode) {
        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().setWorkModeSendData(workMode);
        byte[] data = usb.sendAndReceive(sendData);
        // Only a null reply counts as failure; an empty reply is parsed.
        if (data == null)
            return false;
        return UHFProtocolParseUrxFromJava.getInstance().parseSetWorkModeReceiveData(data);
    }


    /**
     * set trigger work mode parameter
     *
     * @param triggerTime     period of trigger
     * @param triggeredTime   Each period the trigger time,triggerTime must be bigger than triggeredTime,
     *                        and triggeredTime is bigger than 100 milliseconds, if the work mode isn't trigger,these parameter are saved to the reader,when you change to trigger mode,it will
     *                        automatically work
     * @param n               n times period
     * @param triggerEndDelay trigger end delay m*100 ms,0 is stop immediately
     * @return true: success, false :other
     */
    @Override
    public boolean setTriggerWorkModePara(int triggerTime,
                                          int triggeredTime,
                                          int n,
                                          int triggerEndDelay) {
        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().setTriggerWorkModeParaSendData(triggerTime, triggeredTime, n, triggerEndDelay);
        byte[] data = usb.sendAndReceive(sendData);
        // Only a null reply counts as failure; an empty reply is parsed.
        if (data == null)
            return false;
        return UHFProtocolParseUrxFromJava.getInstance().parseSetTriggerWorkModeParaReceiveData(data);
    }


    /**
     * get trigger work mode parameter
     *
     * @return int array, get 4 Parameters,the values are the same as the setting of setTriggerWorkModePara
     */
    @Override
    public int[] getTriggerWorkModePara() {
        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().getTriggerWorkModeParaSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null) return null;
        return UHFProtocolParseUrxFromJava.getInstance().parseGetTriggerWorkModeParaReceiveData(data);
    }

    /**
     * get the status of input
     *
     * @return //return 4 bytes array data: first is per byte 0 is inValid,1 is valid
     * the second is the value of four inputs, every one input occupied one bit, the value of occupied bit ,0 is low voltage, 1 is high voltage
     */
    @Override
    public byte[] getInputStatus() {
        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().getIOControlSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null) return null;
        return UHFProtocolParseUrxFromJava.getInstance().parseGetIOControlReceiveData(data);
    }

    /**
     * set the relay output status
     *
     * @param relayStatus //param relayStatus relayStatus bit 0 high 4 bit is valid, and low four bit occupy four relay status ,1 is turn on relay, 0 is turn off relay
     * @return true : success, false :other
     */
    @Override
    public boolean setRelayStatus(byte relayStatus) {
        // IO enable is fixed at 1 and the first argument is fixed at 0x01; only relayStatus
        // varies.
        byte IOEnable = 1;
        byte[] sendData = UHFProtocolParseUrxFromJava.getInstance().setIOControlSendData((byte) 0x01, IOEnable, relayStatus);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null)
            return false;
        return UHFProtocolParseUrxFromJava.getInstance().parseSetIOControlReceiveData(data);
    }


    /**
     * obtain the power, eg, 30
     *
     * @return less than 0 : failed, otherwise success<br>
     */

    @Override
    public int getPower() {
        int err = -1;
        byte[] sendData = uhfProtocolParse.getPowerSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return err;
        err = uhfProtocolParse.parseGetPowerData(data);
        if (DEBUG) Log.d(TAG, "getPower() err :" + err);
        return err;
    }

    /**
     * Set power, set default channel 1,power 1 - 30 db<br>
     *
     * @param power
     * @return true - setting successfully,false - failed setting
     */

    @Override
    public boolean setPower(int power) {
        boolean err = false;
        byte[] sendData = uhfProtocolParse.setPowerSendData(power);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return err;
        err = uhfProtocolParse.parseSetPowerData(data);
        if (DEBUG) Log.d(TAG, "setPower() err :" + err);
        return err;
    }

    /**
     * get frequency mode<br>
     *
     * @return less than 0 : failed, otherwise success<br>
     */
    @Override
    public int getFrequencyMode() {
        // Stays at -1 when there is no reply; otherwise the parser's value is returned as is.
        int frequencyMode = -1;
        byte[] sendData = uhfProtocolParse.getFrequencyModeSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return frequencyMode;
        frequencyMode = uhfProtocolParse.parseGetFrequencyModeData(data);
        if (DEBUG) Log.d(TAG, "getFrequencyMode() err :" + frequencyMode);
        return frequencyMode;
    }


    /**
     * Set band frequency<br>
     *
     * @param band frequency range, value:<br>
     *             IRadioConstant.BAND_GB:GB156002012<br>
     * @return true - setting successfully,false - failed setting<br>
     */
    @Override
    public boolean setFrequencyMode(int band) {
        boolean err = false;
        byte[] sendData = uhfProtocolParse.setFrequencyModeSendData(band);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return err;
        err = uhfProtocolParse.parseSetFrequencyModeData(data);
        if (DEBUG) Log.d(TAG, "setFrequencyMode() err :" + err);
        return err;
    }


    /**
     * Continuous inventory<br>
     *
     * @return true - successfully<br>
     */
    @Override
    public boolean startInventoryTag() {
        return this.startInventoryTag(0, 0, 6);
    }

    /**
     * @param TIDFlag    read tag's TID
     * @param TIDAddress TID address
     * @param TIDLength  TID lenth
     * @return true - successfully,false - failed setting<br>
     */
    private synchronized boolean startInventoryTag(int TIDFlag, int TIDAddress,
                                                   int TIDLength) {
        byte[] sendData = uhfProtocolParse.getStartInventoryTagSendData();
        // Only when the send reports more than 0 bytes does UrxUsb get switched into inventory
        // mode; on failure it stays out of inventory mode.
        if (usb.sendData(sendData, true) <= 0)
            return false;
        usb.startInventory();
        try {
            // A fixed 100 ms pause before the method returns. An interrupt is swallowed and the
            // method still returns true, which also clears the thread's interrupt flag.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * read tag information from buffer<br>
     *
     * @return tag info, include epc,band,antenna,tid,crc,pc,rssi,userdata<br>
     */
    @Override
    public UHFTAGInfo readTagFromBuffer() {
        return usb.getUHFTAGInfo();
    }


    /**
     * stop reading tag info<br>
     */
    @Override
    public boolean stopInventory() {
        byte[] sendData = uhfProtocolParse.getStopInventorySendData();
        usb.sendData(sendData);
        usb.stopInventory();
        return true;
    }


    /**
     * generate lockCode<br>
     *
     * @param operateList
     * @param lockMemType
     * @return
     */
    @Override
    public String generateLockCode(ArrayList<Integer> operateList, int lockMemType) {

        if (operateList == null || operateList.size() == 0 || lockMemType < 0)
            return null;

        switch (lockMemType) {
            case 0X10:
            case 0X20:
            case 0X30:
            case 0X40:
                break;
            default:
                throw new IllegalArgumentException("lockMode error");
        }

        return UHFProtocolParseUrxFromJava.getInstance().generateLockCode(operateList, lockMemType);
    }

    /**
     * Lock command, lock command will cause the item data not read/write<br>
     *
     * @param accessPwd 8bit hex password<br>
     * @param lockCode  lock code = {@link #generateLockCode(ArrayList, int)}<br>
     * @return True : success<br>
     */
    @Override
    public boolean lockMem(String accessPwd, int memBank, int startAddr, int dataLength, String password, String lockCode) {
        byte[] sendData = uhfProtocolParse.getLockSendData(accessPwd, memBank, startAddr, dataLength, password, lockCode);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        boolean err = uhfProtocolParse.parseLockData(data);
        if (DEBUG) Log.d(TAG, "lockMem() err :" + err);
        return err;
    }

    /**
     * lock EPC<br>
     *
     * @param accessPwd
     * @param lockCode
     * @return
     */
    @Override
    public boolean lockMem(String accessPwd, String lockCode) {
        char[] bank_startAddr_Len_pwd = StringUtility.hexString2Chars(accessPwd);
        char len = 0x0;
        char[] lock = StringUtility.hexString2Chars(lockCode);
        boolean err = lockMem(accessPwd, 0x01, 0, 0, "", lockCode);
        if (err) return true;
        if (DEBUG) Log.d(TAG, "lockMem() err :" + err);
        return false;
    }

    /**
     * lock or unlock GB<br>
     *
     * @param accessPwd   8bit hex password<br>
     * @param target      select mode,the value is [0,3];<br>
     * @param action      action mode,the value is [0,7];<br>
     * @param memoryArea  memory area,the value is [0,3]<br>
     * @param maskAddress Mask address, read data from inventorySingleTag function call<br>
     * @param maskLen     Mask length, read data from inventorySingleTag function call<br>
     * @param maskData    Mask data, read data from inventorySingleTag function call<br>
     * @param truncate    Whether truncate, read data from inventorySingleTag function call<br>
     * @return True : success, other : failed
     */
    @Override
    public boolean uhfGBTagLock(String accessPwd,
                                int target,
                                int action,
                                int memoryArea,
                                String maskAddress,
                                int maskLen,
                                int maskData,
                                int truncate) {
        byte[] sendData = uhfProtocolParse.GBTagLockSendData(accessPwd, (char) target, action, memoryArea, maskAddress, (char) maskLen, (char) maskData, (char) truncate);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        boolean err = uhfProtocolParse.parseGBTagLockData(data);
        if (DEBUG) Log.d(TAG, "uhfGBTagLock() err :" + err);
        return err;
    }

    /**
     * @param accessPwd  8bit hex password<br>
     * @param maskSwitch GB selection switch<br>
     * @param lockTag    GB tag lock and unlock flag<br>
     * @param lockObj    GB selected lock and unlock object<br>
     * @return true : success, other : failed
     */
    @Override
    public boolean uhfGBTagLock(String accessPwd,
                                int maskSwitch,
                                int lockTag,
                                int lockObj) {
        return uhfGBTagLock(accessPwd, 0x01, 0x00, 0x00,
                "00", maskSwitch, lockTag, lockObj);
    }

    @Override
    public UHFTAGInfo inventorySingleTag() {
        byte[] sendData = uhfProtocolParse.getInventorySingleTagSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return null;
        UHFTAGInfo tag = uhfProtocolParse.parseInventorySingleTagData(data);
        return tag;
    }

    @Override
    public String readData(String accessPwd,
                           int memoryArea,
                           int startAddress,
                           int dataLength) {
        // Rejects an empty or non-hex password before sending anything. The full overload below
        // does no such check.
        if (StringUtility.isEmpty(accessPwd) || !StringUtility.isHexNumberRex(accessPwd)) return null;
        return readData(accessPwd, 0x01, 0x00, 0x00,
                "00", memoryArea, startAddress, dataLength);
    }

    @Override
    public String readData(String accessPwd,
                           int maskAddress,
                           int maskLen,
                           int maskData,
                           String maskFlag,
                           int memoryArea,
                           int startAddress,
                           int dataLength) {

        byte[] sendData = uhfProtocolParse.getReadSendData(accessPwd, maskAddress, maskLen, maskData, maskFlag, memoryArea, startAddress, dataLength);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return null;
        String s = uhfProtocolParse.parseReadData(data);
        return s;
    }


    @Override
    public boolean writeData(String accessPwd,
                             int memoryArea,
                             int startAddress, int dataLength,
                             String dataBuffer) {
        // The fixed mask arguments here (0x01, 0x20, 0x00) differ from the ones readData and
        // eraseData use (0x01, 0x00, 0x00). Change them in line with those only after checking
        // against the reader.
        if (StringUtility.isEmpty(accessPwd) || StringUtility.isEmpty(dataBuffer)) return false;
        return writeData(accessPwd, 0x01, 0x20, 0x00,
                "00", memoryArea, startAddress, dataLength, dataBuffer);
    }

    @Override
    public boolean writeData(String accessPwd,
                             int maskAddress,
                             int maskLen,
                             int maskData,
                             String maskFlag,
                             int memoryArea,
                             int startAddress,
                             int dataLength,
                             String dataBuffer) {

        byte[] sendData = uhfProtocolParse.getWriteSendData(accessPwd, maskAddress, maskLen, maskData, maskFlag, memoryArea, startAddress, dataLength, dataBuffer);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseWriteData(data);

    }

    @Override
    public boolean blockWriteData(String accessPwd,
                                  int maskAddress,
                                  int maskLen,
                                  int maskData,
                                  String maskFlag,
                                  int memoryArea,
                                  int startAddress,
                                  int dataLength,
                                  String dataBuffer) {

        // maskAddress, memoryArea and dataLength are narrowed to char, so values above 65535 wrap
        // before they are encoded.
        byte[] sendData = uhfProtocolParse.blockWriteDataSendData(accessPwd, (char) maskAddress, maskLen, maskData, maskFlag, (char) memoryArea, startAddress, (char) dataLength, dataBuffer);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseBlockWriteData(data);

    }

    @Override
    public boolean eraseData(String accessPwd,
                             int maskAddress,
                             int maskLen,
                             int maskData,
                             String maskFlag,
                             int memoryArea,
                             int startAddress,
                             int dataLength) {
        byte[] sendData = uhfProtocolParse.blockEraseDataSendData(accessPwd, (char) maskAddress, maskLen, maskData, maskFlag, (char) memoryArea, startAddress, (char) dataLength);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseBlockEraseDataData(data);

    }

    @Override
    public boolean eraseData(String accessPwd, int memoryArea, int startAddress, int dataLength) {
        return eraseData(accessPwd, 0x01, 0, 0, "00", memoryArea, startAddress, dataLength);
    }

    /**
     * <p/>
     * 使用标签掩码过滤，有掩码的标签才能被读到<br>
     *
     * @param mMemBank     {@link IUHF#BANK_EPC} <br>
     {@link IUHF#BANK_FILE} <br>
     {@link IUHF#BANK_RESERVED} <br>
     {@link IUHF#BANK_TID} <br>
     * @param startAddress 开始地址<br>
     * @param dataLength   长度<br>
     * @param mask         掩码数据(for example : bf97) The 97 bit is a  filter bit<br>
     * @return
     */
    @Override
    public boolean setFilter(int mMemBank, int startAddress, int dataLength, String mask) {
        byte[] sendData = uhfProtocolParse.setFilterSendData((char) mMemBank, startAddress, dataLength, mask);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseSetFilterData(data);
    }


    /**
     * kill tag<br>
     *
     * @param accessPassWord
     * @return
     */
    @Override
    public boolean killTag(String accessPassWord) {
        return killTag(accessPassWord, 0x00, 0x00, 0x00, "00");
    }

    @Override
    public boolean killTag(String accessPassWord, int maskAddress, int maskLen, int maskData, String maskFlag) {
        byte[] sendData = uhfProtocolParse.getKillSendData(accessPassWord, maskAddress, maskLen, maskData, maskFlag);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseKillData(data);
    }

    /**
     * <p/>
     * set protocol of working tags<br>
     *
     * @param protoco {@link UHFConst.Protocol}<br>
     * @return true - setting successfully,false - failed setting
     */
    @Override
    public boolean setProtocol(int protoco) {

        byte[] sendData = uhfProtocolParse.setProtocolSendData(protoco);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseSetProtocolData(data);
    }


    /**
     * <p/>
     * get protocol of working tags<br>
     *
     * @return protocol value , {@link UHFConst.Protocol}<br>
     * less than 0 - failed
     */
    @Override
    public int getProtocol() {
        byte[] sendData = uhfProtocolParse.getProtocolSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return -1;
        return uhfProtocolParse.parseGetProtocolData(data);
    }


    /**
     * Set frequency hoping
     *
     * @param freq
     * @return
     */
    @Override
    public boolean setFreHop(float freq) {
        int frq = (int) (freq * 1000);
        byte[] sendData = uhfProtocolParse.setJumpFrequencySendData(frq);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        boolean err = uhfProtocolParse.parseSetJumpFrequencyData(data);
        return err;
    }

    /**
     * set tag focus<br>
     *
     * @param isOpen Enable or disable<br>
     *               true - enable<br>
     *               false - disable<br>
     */
    @Override
    public boolean setTagFocus(boolean isOpen) {
        byte[] sendData = uhfProtocolParse.setTagfocusSendData(isOpen ? (char) 1 : (char) 0);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseSetTagfocusData(data);
    }


    /**
     * set fast search mode<br>
     *
     * @param isOpen Enable or disable<br>
     *               true - enable<br>
     *               false - disable<br>
     */
    @Override
    public boolean setFastID(boolean isOpen) {
        byte[] sendData = uhfProtocolParse.setFastIdSendData(isOpen ? 1 : 0);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseFastIdData(data);
    }


    /**
     * <p/>
     * set rf link<br>
     *
     * @param rfLink :The list of rf link is
     *               0x00: Tari=25us, M=4, BLF=250K
     *               0x01: Tari=25us, M=4, BLF=300K
     *               0x02: Tari=25us, M=2, BLF=250K
     *               0x03: Tari=25us, M=8, BLF=250K
     *               0xff: use default
     * @return true : successful
     */
    @Override
    public boolean setRFLink(int rfLink) {
        byte[] sendData = uhfProtocolParse.setRFLinkSendData(rfLink);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return false;
        return uhfProtocolParse.parseSetRFLinkData(data);
    }


    /**
     * <p/>
     * get rf link<br>
     *
     * @return -1 on failure, else rf_link index
     * The list of rf link is
     * 0x00：Tari=25us，FM0, BLF=250K, DR=64/3
     * 0x01: Tari=25us, M=4, BLF=300K, DR=64/3
     * 0x02: Tari=25us, M=2, BLF=250K, DR=64/3
     * 0x03: Tari=25us, M=8, BLF=250K, DR=64/3
     * 0x04：Tari=6.25us，FM0, BLF=400K, DR=8
     * 0x05：Tari=12.5us，FM0, BLF=400K, DR=8
     * 0x06：Tari=25us，FM0, BLF=400K, DR=8
     * 0x07：Tari=6.25us，FM0, BLF=250K, DR=64/3
     * 0x08：Tari=12.5us，FM0, BLF=250K, DR=64/3
     * 0x09: Tari=25us, M=4, BLF=250K, DR=64/3
     * 0x0a: Tari=25us, M=4, BLF=300K, DR=64/3
     * 0x0b: Tari=6.25us, M=4, BLF=250K, DR=64/3
     * 0x0c: Tari=12.5us, M=4, BLF=250K, DR=64/3
     * 0x0d: Tari=6.25us, FM0, BLF=640K, DR=8,
     * 0xff: other define
     */
    @Override
    public int getRFLink() {
        byte[] sendData = uhfProtocolParse.getRFLinkSendData();
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return -1;
        return uhfProtocolParse.parseGetRFLinkData(dataByte);
    }


    /**
     * set EPC data mode <br>
     */
    @Override
    public boolean setEPCMode() {
        byte[] sendData = uhfProtocolParse.setEPCModeSendData();
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return false;
        return uhfProtocolParse.parseSetEPCModeData(dataByte);
    }

    /**
     * <p/>
     * set EPC and TID mode <br>
     */
    @Override
    public boolean setEPCAndTIDMode() {
        byte[] sendData = uhfProtocolParse.setEPCAndTIDModeSendData();
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return false;
        return uhfProtocolParse.parseSetEPCAndTIDModeData(dataByte);
    }

    /**
     * <p/>
     * set EPC and TID userdata mode <br>
     */
    @Override
    public boolean setEPCAndTIDUserMode(int startaddr, int len) {
        byte[] sendData = uhfProtocolParse.setEPCAndTIDUserModeSendData(startaddr, len);
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return false;
        return uhfProtocolParse.parseSetEPCAndTIDUserModeData(dataByte);
    }

    /**
     * <p/>
     * get EPC and TID userdata mode <br>
     */
    @Override
    public byte[] getEPCAndTIDUserMode() {
        byte[] sendData = uhfProtocolParse.getEPCTIDModeSendData((char) 0, (char) 0);
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return null;
        return uhfProtocolParse.parseGetEPCTIDModeData(dataByte);
    }


    /**
     * <p/>
     * get the temperature of rfid module<br>
     *
     * @return the value is point * 100
     */
    @Override
    public int getTemperature() {
        byte[] sendData = uhfProtocolParse.getTemperatureSendData();
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return -1;
        return uhfProtocolParse.parseTemperatureData(dataByte);
    }


    /**
     * <p/>
     * Set the gen2 info</ br>
     *
     * @param target  : [0,1]
     * @param action  : [0,7]
     * @param t       : [0,4]
     * @param q       : [0,15]
     * @param startq  : [0,15]
     * @param minq    : [0,15]
     * @param maxq    : [0,15]
     * @param dr      : [0,1]
     * @param coding  : [0,3]
     * @param p       : [0,3]
     * @param sel     : [0,3]
     * @param session : [0,3]
     * @param g       : [0,1]
     * @param linkFrequency : Impedance multiplier: [0x00 - 0xff]
     * @return true : success, false : faile
     */
    @Override
    public boolean setGen2(int target, int action, int t, int q, int startq,
                           int minq, int maxq, int dr, int coding, int p, int sel,
                           int session, int g, int linkFrequency) {

        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("target=").append(String.valueOf(target))
                    .append(",action=").append(String.valueOf(action))
                    .append(",t=").append(String.valueOf(t))
                    .append(",q=").append(String.valueOf(q))
                    .append(",startQ=").append(String.valueOf(startq))
                    .append(",minQ=").append(String.valueOf(minq))
                    .append(",maxQ=").append(String.valueOf(maxq))
                    .append(",dr=").append(String.valueOf(dr))
                    .append(",coding=").append(String.valueOf(coding))
                    .append(", p=").append(String.valueOf(p))
                    .append(",Sel=").append(String.valueOf(sel))
                    .append(",Session=").append(String.valueOf(session))
                    .append(",g=").append(String.valueOf(g))
                    .append(",linkFrequency=").append(String.valueOf(linkFrequency));
            if (DEBUG) Log.d(TAG, sb.toString());
        }

        byte[] sendData = uhfProtocolParse.setGen2SendData((char) target, (char) action,
                (char) t, (char) q, (char) startq, (char) minq, (char) maxq, (char) dr, (char) coding, (char) p,
                (char) sel, (char) session, (char) g, (char) linkFrequency);
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return false;

        return uhfProtocolParse.parseSetGen2Data(dataByte);
    }

    /**
     * <p/>
     * get the gen2 info</ br>
     *
     * @return char[14]: target, action, t, q, startq, minq, maxq, dr, coding, p, sel, session, g, linkFrequency or null
     */
    @Override
    public char[] getGen2() {
        byte[] sendData = uhfProtocolParse.getGen2SendData();
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return null;
        byte[] datas = uhfProtocolParse.parseGetGen2Data(dataByte);

        // datas is indexed up to 13 only when DEBUG is on, so a reply shorter than 14 bytes can
        // throw only in debug builds.
        if (datas == null) return null;

        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("target data[0]=").append(String.valueOf(datas[0]))
                    .append(",action data[1]=").append(String.valueOf(datas[1]))
                    .append(",t data[2]=").append(String.valueOf(datas[2]))
                    .append(",q data[3]=").append(String.valueOf(datas[3]))
                    .append(",startQ data[4]=").append(String.valueOf(datas[4]))
                    .append(",minQ data[5]=").append(String.valueOf(datas[5]))
                    .append(",maxQ data[6]=").append(String.valueOf(datas[6]))
                    .append(",dr data[7]=").append(String.valueOf(datas[7]))
                    .append(",coding data[8]=").append(String.valueOf(datas[8]))
                    .append(", p data[9]=").append(String.valueOf(datas[9]))
                    .append(",Sel data[10]=").append(String.valueOf(datas[10]))
                    .append(",Session data[11]=").append(String.valueOf(datas[11]))
                    .append(",g data[12]=").append(String.valueOf(datas[12]))
                    .append(",linkFrequency data[13]=").append(String.valueOf(datas[13]));
            if (DEBUG) Log.d(TAG, sb.toString());
        }
        // Each byte becomes one char in the returned array; its length follows datas rather than a
        // fixed 14.
        char[] charBuffer = StringUtility.bytesTochars(datas, datas.length);
        return charBuffer;
    }

    /**
     * <p/>
     * set all ants CW time</ br>
     *
     * @param cwTime :the value of cwTime is ms*100, [0,1200];
     * @return true : success, false : failed
     */
    @Override
    public boolean setCW(int cwTime) {
        byte[] sendData = uhfProtocolParse.setCWSendData((char) cwTime);
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return false;
        return uhfProtocolParse.parseSetCWData(dataByte);
    }

    /**
     * <p/>
     * get the cwtime</ br>
     *
     * @return the cwTime of reader is return
     */
    @Override
    public int getCW() {
        byte[] sendData = uhfProtocolParse.getCWSendData();
        byte[] dataByte = usb.sendAndReceive(sendData);
        if (dataByte == null || dataByte.length == 0)
            return -1;
        return uhfProtocolParse.parseGetCWData(dataByte);
    }


    /**
     * Boot up RFID
     *
     * @return
     */
    @Override
    public boolean uhfJump2Boot() {
        boolean err = false;
        byte[] sendData = uhfProtocolParse.uhfJump2BootSendData((char) 0x01);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return err;
        err = uhfProtocolParse.parseUHFJump2BootData(data);
        return err;
    }

    /**
     * Start upgrading before sending data
     *
     * @return
     */
    @Override
    public boolean uhfStartUpdate() {
        boolean err = false;
        byte[] sendData = uhfProtocolParse.uhfStartUpdateSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return err;
        err = uhfProtocolParse.parseUHFStartUpdateData(data);
        return err;
    }

    /**
     * Send upgrade documents<br>
     *
     * @param updateData
     * @return
     */
    @Override
    public boolean uhfUpdating(byte[] updateData) {
        boolean err = false;
        byte[] bytes_Data = new byte[64];
        if (updateData.length < 64) {
            for (int i = 0; i < updateData.length; i++) {
                bytes_Data[i] = updateData[i];
            }
        } else {
            for (int i = 0; i < 64; i++) {
                bytes_Data[i] = updateData[i];
            }
        }
        byte[] sendData = uhfProtocolParse.uhfUpdatingSendData(bytes_Data);
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return err;
        err = uhfProtocolParse.parseUHFUpdatingData(data);
        return err;
    }

    /**
     * End upgrading<br>
     *
     * @return
     */
    @Override
    public boolean uhfStopUpdate() {
        boolean err = false;
        byte[] sendData = uhfProtocolParse.UHFStopUpdateSendData();
        byte[] data = usb.sendAndReceive(sendData);
        if (data == null || data.length == 0)
            return err;
        err = uhfProtocolParse.parseUHFStopUpdateData(data);
        return err;
    }

    @Override
    public void setConnectionStatusCallback(ConnectionStatusCallback<Object> cb) {
        btStatusCallback = cb;
    }

    @Override
    public ConnectionStatus getConnectStatus() {
        return this.connectionStatus;
    }


    /**
     * Sets the connect status.
     *
     * @param connectStatus   the connect status
     * @param btOrUsbDeviceIns the device
     */
    private void setConnectStatus(ConnectionStatus connectStatus, Object btOrUsbDeviceIns) {

        if (btStatusCallback != null) {
            btStatusCallback.getStatus(connectStatus, btOrUsbDeviceIns);
        }

        this.connectionStatus = connectStatus;
    }

    /**
     * Bridges status changes reported by UrxUsb into setConnectStatus. That way port events such
     * as a close also update connectionStatus and reach the user callback, not only the changes
     * made in init and free.
     */
    class UrxConnectionStatusCallback implements ConnectionStatusCallback {

        @Override
        public void getStatus(ConnectionStatus connectionStatus, Object device) {
            setConnectStatus(connectionStatus, device);
        }
    }


    /**
     * get pwm
     *
     * @return [0]pwm, the range of value is 0 - 255
     * [1]pwmTime, the range of value is 0 - 65535 ms
     */
    @Override
    public int[] getPwm() {
        return new int[0];
    }

    /**
     * set pwm
     *
     * @param pwm     the range of value is 0 - 255
     * @param pwmTime the range of value is 0 - 65535 ms
     * @return true = success otherwise failed
     */
    @Override
    public boolean setPwm(int pwm, int pwmTime) {
        return false;
    }

    /**
     * get qt parameter
     *
     * @return [0]Long distance reading and reading wear-resistant user memory. [1]Long distance reading and reading wear-resistant TID storage area.
     * [2]Short range medium degree and high reading wear-resistant user storage area.
     * [3]Short range medium degree and high reading wear-resistant TID storage area.
     * [4]Short range can and low read wear-resistant user storage area.
     * [5]Short range can and low read wear-resistant TID storage area.
     */
    @Override
    public int[] getQTPara() {
        return new int[0];
    }

    /**
     * set qt parameter
     *
     * @param isSaveUser save user data
     * @return
     */
    @Override
    public boolean setQTPara(boolean isSaveUser) {
        return false;
    }

    /**
     * block permalock, not supported by this reader
     *
     * @return always false
     */
    @Override
    public boolean uhfBlockPermalock(
            String accessPwd,
            int maskBank, int maskStartAddr, int maskLen, String maskData,
            int readLock, int lockBank, int lockStartAddr, int lockRange, byte[] mask) {
        return false;
    }

    /**
     * get epc, tid ,userdata mode, not supported by this reader<br>
     *
     * @return always 0
     */
    @Override
    public int getEPCAndTIDUserModeEx(int[] obtainMode, int[] uEPCLength, int[] uTIDLength, int[] uUserDataLength) {
        return 0;
    }

    /**
     * set epc, tid ,userdata mode<br>
     *
     * @param epcLength       the length of epc area, range is 0 - 15
     * @param uTIDLengthStart the length of tid area, range is 0 - 15
     * @param epcMask         the epc rssi Mask, range is 0 - 255
     * @param tidMask         the tid rssi Mask, range is 0 - 255
     * @param userMask        the userdata rssi Mask, range is 0 - 255
     * @return true = success otherwise failed
     */
    @Override
    public boolean setEPCAndTIDUserModeEx(int epcLength, int uTIDLengthStart, int epcMask, int tidMask, int userMask) {
        return false;
    }


}
