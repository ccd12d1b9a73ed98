/*
 * Wraps a UHF RFID reader as a lazily created singleton. Most methods pass their arguments
 * straight to the shared DeviceAPI, and some derive a length argument from an array. init first
 * initialises the device named in the UHF configuration and then opens and connects over that
 * configuration's UART; free closes that link and then frees the device. getRTC and requestRandom
 * decode replies whose first byte is a status code.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

public class RFIDWithUHF706 extends Device {
    private static final String TAG = "RFIDWithUHF706";
    /**
     * Sole instance. It stays null until the first successful getInstance call.
     */
    private static RFIDWithUHF706 single = null;
    protected DeviceConfiguration config;

    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }

    /**
     * The method is synchronized and also does a double null check. If the constructor throws
     * ConfigurationException, single stays null and the next call tries again.
     */
    public static synchronized RFIDWithUHF706 getInstance() throws ConfigurationException {
        if (single == null) {
            synchronized (RFIDWithUHF706.class) {
                if (single == null) {
                    single = new RFIDWithUHF706();
                }
            }
        }

        return single;
    }

    private RFIDWithUHF706() throws ConfigurationException {
        // The configuration supplies both the device name and the UART used by init and free, so
        // any failure to build it stops the instance from being created.
        this.config = DeviceConfiguration.builderUHFConfiguration();
    }

    @Override
    public synchronized boolean init() {
        // Any negative result aborts before the UART connect is tried, so a failed UHFInit never
        // leaves a half-open link.
        int result = getDeviceAPI().UHFInit(this.config.getDeviceName());
        if (result <= -1) {
            Log.e("RFIDWithUHF706", "init() err UHFInit result:" + result);
            return false;
        }
        result = getDeviceAPI().UHF706_OpenAndConnect(this.config.getUart());
        // The powered-on flag is set only when both UHFInit and the connect return non-negative
        // values.
        if (result > -1) {
            setPowerOn(true);
            return true;
        }

        Log.e("RFIDWithUHF706", "init() err UHF706_OpenAndConnect result:" + result);
        return false;
    }


    @Override
    public synchronized boolean free() {
        // The close result is ignored. Only a UHFFree result of exactly 0 counts as success and
        // clears the power flag.
        getDeviceAPI().UHF706_CloseAndDisconnect();
        int result = getDeviceAPI().UHFFree(this.config.getDeviceName());
        if (result == 0) {
            setPowerOn(false);
            return true;
        }

        Log.e("RFIDWithUHF706", "free() err UHFFree result:" + result);

        return false;
    }


    public int setRTC(long time) {
        return getDeviceAPI().Config_SetRTC(StringUtility.long2Bytes(time));
    }


    public long getRTC() {
        byte[] result = getDeviceAPI().Config_ReadRTC();
        long tm = 0;
        // result[0] is a status byte, and 0 means success. Bytes 1 to 8 are copied in reverse
        // order (time[0]=result[8], time[7]=result[1]) before conversion, and any other status
        // returns -1.
        if (result[0] == 0) {
            byte[] time = new byte[8];
            for (int i = 0; i < 8; i++) {
                time[i] = result[8 - i];
            }
            tm = StringUtility.byteArrayTolong(time);
        } else {
            Log.e("RFIDWithUHF706", "getRTC() err result[0]:" + result[0]);
            tm = -1L;
        }
        return tm;
    }


    public int setPara(int paratype, byte[] data) {
        // The length is narrowed to a byte, so it wraps above 127; for example, a 200-byte array
        // is sent as -56.
        return getDeviceAPI().Config_SetPara(paratype,(byte) data.length, data);
    }


    public byte[] getPara(int paratype) {

        byte[] result = getDeviceAPI().Config_GetPara(paratype);

        return result;
    }

    public byte[] getAccess() {
        byte[] tmp = getDeviceAPI().Config_GetAccess();

        return tmp;
    }

    public int setWorkMode(int nums, byte[] modebuf) {
        return getDeviceAPI().Config_SetWorkMode((byte) nums, modebuf);
    }

    public int SetTestMode() {
        return getDeviceAPI().SetTestMode();
    }

    public byte[] requestRandom() {
        byte[] result = getDeviceAPI().Auth_RequestRandom();
        byte[] bs = null;
        // On status 0, the eight bytes after the status byte are returned. Any other status is
        // logged and null is returned, so callers must check for null.
        if (result[0] == 0) {
            bs = new byte[8];
            for (int i = 0; i < 8; i++) {
                bs[i] = result[i + 1];
            }
        } else {
            Log.e("RFIDWithUHF706", "requestRandom() result = " + result[0]);
        }

        return bs;
    }

    public int sendAuthData(byte[] hrandom, byte[] srandom, byte[] devid, byte[] reserve, byte[] signature, byte[] certbuf) {
        // The certificate length is taken from certbuf, so certbuf must not be null.
        int result = getDeviceAPI().Auth_SendData(hrandom, srandom, devid, reserve, signature, certbuf.length, certbuf);
        return result;
    }

    public byte[] sendUserInfo(byte[] province, byte[] city, byte[] jw, byte[] usage, byte[] type1, byte[] com_name, byte[] people, byte[] tel1, byte[] tel2, byte[] email, byte[] data, byte[] ps) {
        byte[] result = getDeviceAPI().Auth_UserInfo(province, city, jw, usage, type1, com_name, people, tel1, tel2, email, data, ps);
        return result;
    }

    public int sendActiveFile(byte transmode, byte[] deviceid, byte[] reverse, byte[] transbuf) {
        return getDeviceAPI().Auth_ActiveFile(transmode, deviceid, reverse, transbuf);
    }

    public byte[] readInfo() {
        byte[] result = getDeviceAPI().Update_ReadInfo();
        return result;
    }

    public int requsetReadPart(byte adr, byte num, byte MBp, byte SA, byte EN, byte impinjfast) {
        return getDeviceAPI().Requset_ReadPart(adr, num, MBp, SA, EN, impinjfast);
    }

    public int requsetWritePart(byte[] pwd, byte num, byte MemBank, byte[] wdata) {
        // As in setPara, the write length is wdata.length cast to a byte.
        return getDeviceAPI().Requset_WritePart(pwd, num, MemBank,(byte) wdata.length, wdata);
    }

    public int writeSpecialPart(byte[] pwd) {
        // The length argument is always pwd.length, so the two cannot disagree.
        return getDeviceAPI().Request_WriteSpecialPart(pwd.length, pwd);
    }

    public byte[] TransBuf(byte oper, byte[] buf) {
        return getDeviceAPI().TransBuf(oper,buf.length, buf);
    }

    public int setPower(byte[] buf) {
        // Arrays shorter than two bytes are rejected with -2, and the device is not called.
        if (buf.length < 2) {
            return -2;
        }
        return getDeviceAPI().SetConfig(buf);
    }

    public int SetInventorySper(int flag) {
        return getDeviceAPI().SetInventorySper(flag);
    }

    public int EventReport() {
        return getDeviceAPI().EventReport();
    }

    /**
     * 设置盘点频点
     *
     * @return 结果
     */
    public int setFrequency(int param) {
        return getDeviceAPI().SetInventoryFixed(param);
    }

    public int Auth_CertificationChain(byte jlevel, byte jlevels, int jlen, byte[] jbuf) {
        return getDeviceAPI().Auth_CertificationChain(jlevel, jlevels, jlen, jbuf);
    }

    public byte[] TransData(byte[] TransBuf, int adr, byte flag) {
        byte[] result = getDeviceAPI().TransData(TransBuf, adr, flag);
        return result;
    }
}
