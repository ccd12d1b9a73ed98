/*
 * Wraps a serial fingerprint module behind a single shared instance and turns each public call
 * into a native DeviceAPI call whose integer or char-array result is reduced to success, data or
 * an index. Each template slot is addressed as a module plus a two-char parameter. Module 0 means
 * a RAM buffer, whose BufferEnum value goes in param[0] while param[1] stays 0. Module 1 means a
 * flash page, whose pageID is split into a low byte and a high byte. Port settings come from a
 * DeviceConfiguration built once per instance.
 */
package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.util.Arrays;

public class FingerprintWithTLK1NC {
    /**
     * Lazily created shared instance, handed out by getInstance.
     */
    private static FingerprintWithTLK1NC single = null;
    /**
     * Fingerprint port settings; init sends the device name, uart and baud rate from here, and
     * free sends only the device name.
     */
    DeviceConfiguration config = DeviceConfiguration.builderFingerprintConfiguration();

    protected FingerprintWithTLK1NC() throws ConfigurationException {
    }

    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }

    /**
     * The null check and the construction both run under the class lock, so concurrent callers all
     * receive the same object.
     */
    public static FingerprintWithTLK1NC getInstance() throws ConfigurationException {
        synchronized (FingerprintWithTLK1NC.class) {
            if (single == null) {
                synchronized (FingerprintWithTLK1NC.class) {
                    if (single == null) {
                        single = new FingerprintWithTLK1NC();
                    }
                }
            }
            return single;
        }
    }

    /**
     * A native return code of 0 counts as success; any other code gives false.
     */
    public synchronized boolean init() {
        return getDeviceAPI().DAJFingerInit(config.getDeviceName(), config.getUart(), config.getBaudrate()) == 0;
    }

    public synchronized boolean free() {
        return getDeviceAPI().DAJFingerFree(config.getDeviceName()) == 0;
    }

    public synchronized int fingerGETImage() {
        return getDeviceAPI().DAJfingerGETImage();
    }

    /**
     * Module 0 selects a RAM buffer; param[1] is left at its default 0.
     */
    public synchronized boolean fingerStoreCharToBuffer(BufferEnum bufferEnum) {
        char module = 0;
        char[] param = new char[2];
        param[0] = (char) bufferEnum.getValue();
        return getDeviceAPI().DAJfingerStoreChar(module, param) == 0;
    }

    /**
     * Pages run from 0 to 127, so the high byte in param[1] is always 0; for example, page 100
     * encodes as {100, 0}.
     */
    public synchronized boolean fingerStoreCharToFlashPage(int pageID) {
        if (pageID < 0 || pageID > 127) {
            throw new IllegalArgumentException("PageID error");
        }

        char module = 1;
        char[] param = new char[2];
        param[0] = (char) (pageID & 0xFF);
        param[1] = (char) ((pageID >> 8) & 0xFF);
        return getDeviceAPI().DAJfingerStoreChar(module, param) == 0;
    }

    /**
     * The reply carries a status in buf[0] and the template from index 2 onward; any nonzero
     * status yields null instead of data.
     */
    public byte[] fingerUPTemplateToBuffer(BufferEnum bufferEnum) {
        char module = 0;
        char[] param = new char[2];
        param[0] = (char) bufferEnum.getValue();
        char[] buf = getDeviceAPI().DAJfingerUPTemplate(module, param);
        if (buf[0] == 0) {
            // copyOfRange(2, 1026) always produces 1024 chars, and Java pads with zeros if the
            // reply is shorter, so the byte array has a fixed size.
            buf = Arrays.copyOfRange(buf, 2, 1024+2);
            byte[] data = StringUtility.charsTobytes(buf,buf.length);
            return data;
        }
        return null;
    }

    public byte[] fingerUPTemplateToFlashPage(int pageID) {
        if (pageID < 0 || pageID > 127) {
            throw new IllegalArgumentException("PageID error");
        }
        char module = 1;
        char[] param = new char[2];
        param[0] = (char) (pageID & 0xFF);
        param[1] = (char) ((pageID >> 8) & 0xFF);
        char[] buf = getDeviceAPI().DAJfingerUPTemplate(module, param);
        if (buf[0] == 0) {
            buf = Arrays.copyOfRange(buf, 2, 1024+2);
            byte[] data = StringUtility.charsTobytes(buf,buf.length);
            return data;
        }
        return null;
    }

    /**
     * Both arguments are checked before any native call, so bad input throws without touching the
     * device.
     */
    public boolean fingerDOWNTemplateToFlashPage(int pageID, byte[] data) {
        if (pageID < 0 || pageID > 127) {
            throw new IllegalArgumentException("PageID error");
        }
        if (data == null || data.length != 1024) {
            throw new IllegalArgumentException("templateData error");
        }
        char module = 1;
        char[] param = new char[2];
        param[0] = (char) (pageID & 0xFF);
        param[1] = (char) ((pageID >> 8) & 0xFF);
        // The 1024 bytes are converted to chars for the native call, which takes char arrays
        // throughout.
        char[] templateData = StringUtility.bytesTochars(data,data.length);
        return getDeviceAPI().DAJfingerDOWNTemplate(module, param, templateData) == 0;
    }

    public boolean fingerDOWNTemplateToBuffer(BufferEnum bufferEnum, byte[] data) {
        char module = 0;
        char[] param = new char[2];
        param[0] = (char) bufferEnum.getValue();
        // A buffer download takes the same 1024-byte template as a flash page download.
        if (data == null || data.length != 1024) {
            throw new IllegalArgumentException("templateData error");
        }
        char[] templateData = StringUtility.bytesTochars(data,data.length);
        return getDeviceAPI().DAJfingerDOWNTemplate(module, param, templateData) == 0;
    }

    /**
     * Compares two RAM buffers, both with module 0; true only when the native call returns 0.
     */
    public boolean fingerPKTemplateBuffer(BufferEnum bufferEnum1, BufferEnum bufferEnum2) {
        char module1 = 0;
        char[] param1 = new char[2];
        param1[0] = (char) bufferEnum1.getValue();

        char module2 = 0;
        char[] param2 = new char[2];
        param2[0] = (char) bufferEnum2.getValue();

        return getDeviceAPI().DAJfingerPKTemplate(module1, param1, module2, param2) == 0;
    }

    public boolean fingerPKTemplatePage(int pageID1, int pageID2) {
        if (pageID1 < 0 || pageID1 > 127) {
            throw new IllegalArgumentException("PageID error");
        }
        if (pageID2 < 0 || pageID2 > 127) {
            throw new IllegalArgumentException("PageID error");
        }

        char module1 = 1;
        char[] param1 = new char[2];
        param1[0] = (char) (pageID1 & 0xFF);
        param1[1] = (char) ((pageID1 >> 8) & 0xFF);

        char module2 = 1;
        char[] param2 = new char[2];
        param2[0] = (char) (pageID2 & 0xFF);
        param2[1] = (char) ((pageID2 >> 8) & 0xFF);

        return getDeviceAPI().DAJfingerPKTemplate(module1, param1, module2, param2) == 0;
    }

    /**
     * The flash page is passed as the first operand and the buffer as the second.
     */
    public boolean fingerPKTemplate(int pageID, BufferEnum bufferEnum) {
        if (pageID < 0 || pageID > 127) {
            throw new IllegalArgumentException("PageID error");
        }

        char module1 = 1;
        char[] param1 = new char[2];
        param1[0] = (char) (pageID & 0xFF);
        param1[1] = (char) ((pageID >> 8) & 0xFF);

        char module2 = 0;
        char[] param2 = new char[2];
        param2[0] = (char) bufferEnum.getValue();
        return getDeviceAPI().DAJfingerPKTemplate(module1, param1, module2, param2) == 0;
    }

    public boolean fingerPKTemplate2(BufferEnum bufferEnum1, int pageID2) {
        if (pageID2 < 0 || pageID2 > 127) {
            throw new IllegalArgumentException("PageID error");
        }

        char module1 = 1;
        char[] param1 = new char[2];
        param1[0] = (char) (pageID2 & 0xFF);
        param1[1] = (char) ((pageID2 >> 8) & 0xFF);

        char module2 = 0;
        char[] param2 = new char[2];
        param2[0] = (char) bufferEnum1.getValue();
        // Here the buffer operand goes first and the page second, matching this method's parameter
        // order, unlike fingerPKTemplate.
        return getDeviceAPI().DAJfingerPKTemplate(module2, param2, module1, param1) == 0;
    }

    /**
     * 搜索指纹模板
     *
     * @param bufferEnum
     * @param pageID
     * @param nums
     * @return -1为失败
     */
    public int fingerSearchTemplate(BufferEnum bufferEnum, int pageID, int nums) {
        // pageID and nums are sent as little-endian byte pairs without a range check, so only
        // their low 16 bits reach the device.
        char[] param1 = new char[2];
        param1[0] = (char) bufferEnum.getValue();
        char[] param2 = new char[2];
        param2[0] = (char) (pageID & 0xFF);
        param2[1] = (char) ((pageID >> 8) & 0xFF);
        char[] param3 = new char[2];
        param3[0] = (char) (nums & 0xFF);
        param3[1] = (char) ((nums >> 8) & 0xFF);
        char[] buf = getDeviceAPI().DAJfingerSearchTemplate(param1,param2,param3);
        // A nonzero status in buf[0] makes the method return -1; otherwise the matched index is
        // read from buf[2] and buf[3].
        if (buf[0] == 0){
            int status = buf[1];
            buf = Arrays.copyOfRange(buf, 2, 4);
            // The shift binds tighter than the OR, so low 5 and high 1 give 5 | 256 = 261.
            return buf[0] | buf[1] << 8;
        }
        return -1;
    }

    /**
     * Clears the template slot in the given RAM buffer using module 0.
     */
    public boolean fingerDELTemplateBufferID(BufferEnum bufferEnum) {
        char module = 0;
        char[] param = new char[2];
        param[0] = (char) bufferEnum.getValue();
        return getDeviceAPI().DAJfingerDELTemplate(module, param) == 0;
    }

    /**
     * The page is range-checked and encoded like the other flash-page calls before the delete is
     * sent.
     */
    public boolean fingerDELTemplatePageID(int pageID) {
        if (pageID < 0 || pageID > 127) {
            throw new IllegalArgumentException("PageID error");
        }
        char module = 1;
        char[] param = new char[2];
        param[0] = (char) (pageID & 0xFF);
        param[1] = (char) ((pageID >> 8) & 0xFF);
        return getDeviceAPI().DAJfingerDELTemplate(module, param) == 0;
    }

    /**
     * Like the buffer clear below, this maps a native return code of 0 to true.
     */
    public boolean fingerCLEARTemplate() {
        return getDeviceAPI().DAJfingerCLEARTemplate() == 0;
    }

    public boolean fingerCLEARTemplateBuffer() {
        return getDeviceAPI().DAJfingerCLEARTemplateBuffer() == 0;
    }

    /**
     * Only the native return code is checked against 0; no count value is passed back to the
     * caller.
     */
    public boolean fingerGETTemplateCount() {
        return getDeviceAPI().DAJfingerGETTemplateCount() == 0;
    }

    /**
     * The three RAM buffer slots; getValue supplies the number written into param[0] whenever
     * module 0 is used.
     */
    public enum BufferEnum {
        B0(0x00),
        B1(0x01),
        B2(0x02);

        private final int value;

        public int getValue() {
            return value;
        }

        private BufferEnum(int value) {
            this.value = value;
        }
    }
}
