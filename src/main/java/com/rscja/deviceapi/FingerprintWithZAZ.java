/*
 * Drives a ZAZ fingerprint module through the native DeviceAPI bridge, using one shared instance
 * whose configuration supplies the device name and UART. init opens the link and marks power on,
 * and free releases it and marks power off. The methods in between capture images, build templates
 * in one of three buffers, merge, store, load, verify and search templates, and move image and
 * template data in both directions. Each wrapper packs integer ids into a two-char little-endian
 * pair and a buffer number into a {value, 0} pair, then calls the native routine. It reads the
 * reply's first element, or the returned int, as a status where 0 means success. Many methods
 * clear the caller's ack array first and put the nonzero status in ack[0] on failure, and
 * getErrorMsg can turn a status into a name.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.util.Arrays;

/**
 * 指纹类
 *
 * @see {@link FingerprintWithZAZ#getInstance()}
 * 方法获得对像
 */
public class FingerprintWithZAZ extends Device {

    private String TAG = FingerprintWithZAZ.class.getSimpleName();
    /**
     * Lazily created shared instance returned by getInstance; it is only assigned after the
     * constructor succeeds.
     */
    private static FingerprintWithZAZ single = null;

    /**
     * Built once in the constructor; init and free read the device name from it, and init also
     * reads the UART.
     */
    protected DeviceConfiguration config = null;

    /**
     * Throws ConfigurationException when the fingerprint configuration cannot be built, and
     * getInstance passes that on.
     */
    protected FingerprintWithZAZ() throws ConfigurationException {
        config = DeviceConfiguration.builderFingerprintConfiguration();
    }

    /**
     * 获取设备对像
     *
     * @return 设备对像
     */
    protected DeviceAPI getDeviceAPI() {
        // Every native call in this class goes through this accessor, so a subclass can override
        // it to supply a different bridge.
        return DeviceAPI.getInstance();
    }

    /**
     * 获取对像
     *
     * @return 对像
     */
    public static synchronized FingerprintWithZAZ getInstance() throws ConfigurationException {
        // If the constructor throws, single stays null, so the exception reaches the caller and a
        // later call tries again.
        if (single == null) {
            synchronized (FingerprintWithZAZ.class) {
                if (single == null) {
                    single = new FingerprintWithZAZ();
                }
            }
        }
        return single;
    }

    /**
     * 初始化
     *
     * @return true 成功
     */
    public synchronized boolean init() {
        // The baud rate is fixed at 115200 here, while the device name and UART come from config;
        // only a result of 0 turns the shared power flag on.
        int res = getDeviceAPI().ZAZFingerInit(config.getDeviceName(), config.getUart(), 115200);
        if (res == 0) {
            Log.i(TAG, "ZAZFingerInit() succ");
            setPowerOn(true);
            return true;
        } else {
            Log.e(TAG, "ZAZFingerInit() err:" + res);
        }
        return false;
    }

    /**
     * 下电
     *
     * @return true 成功
     */
    public boolean free() {
        // Only a result of 0 clears the power flag; on any other result the flag keeps its
        // previous value.
        int res = getDeviceAPI().ZAZFingerFree(config.getDeviceName());
        if (res == 0) {
            Log.i(TAG, "free() succ");
            setPowerOn(false);
            return true;
        } else {
            Log.e(TAG, "free() err:" + res);
        }
        return false;
    }


    /**
     * 发送命令led开关
     *
     * @return true 成功,false 失败
     */
    public boolean sledCtrl(boolean open) {
        // true is sent as 1 and false as 0, and any nonzero native result is reported as false.
        int res = getDeviceAPI().ZAZfingerSledCtrl(open?1:0);
        return res==0?true:false;
    }

    /**
     * 模组连接测试
     *
     * @return 链接是否正常
     */
    public boolean isConnection() {
        // Only a native result of exactly 0 counts as a working connection.
        int rtn = getDeviceAPI().ZAZfingerTestConnection();
        if (rtn == 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取图像
     *
     * @return 图像质量值,成功时>0, 失败时<=0
     */
    public int getImage(int[] ack) {
        int retVal = -1;
        // In the reply, rtn[0] is the status and rtn[2] is the image quality; rtn[1] is not read.
        char rtn[] = getDeviceAPI().ZAZfingerGetImage();
        // Clearing ack first means a successful capture leaves every element at 0.
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        // On success rtn[2] is returned as is, even when it is 0; on failure -1 is returned and
        // the raw status goes to ack[0].
        if (rtn[0] == 0) {
            retVal = rtn[2];
            Log.d(TAG, "getImage() imgQuality:" + retVal);
        } else {
            if (ack != null && ack.length > 0)
                ack[0] = rtn[0];
            Log.e(TAG, "getImage() err:" + (int) rtn[0]);
        }
        return retVal;
    }

    /**
     * 验证 1:1
     *
     * @param id     指定id
     * @param buffer 指定buffer,建议用B2
     * @param pID    存放最匹配的id result[0]，若传null则不输出id
     * @param pScore 存放匹配分数 result[0]，若传null则不输出id
     * @param ack    存放指令ACK
     * @return true 匹配成功,false 匹配失败
     */
    public boolean verify(int id, BufferEnum buffer, int[] pID, int[] pScore, int[] ack) {
        // A negative id returns false before any native call and before ack is cleared.
        if (id < 0) return false;
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        // The id is split into low and high bytes, so 300 becomes {0x2C, 0x01}, and only its low
        // 16 bits are sent. The buffer is sent as {value, 0}, so B2 becomes {2, 0}.
        char res[] = getDeviceAPI().ZAZfingerVerify(new char[]{(char) (id & 0xFF), (char) ((id >> 8) & 0xFF)}, new char[]{(char) buffer.getValue(), 0});
        if (res[0] == 0) {
            if (pScore != null && pScore.length > 0) {
                Arrays.fill(pScore, 0);
                // The score is the single char at res[4]; any other elements of pScore are zeroed.
                pScore[0] = res[4];
            }
            if (pID != null && pID.length > 0) {
                Arrays.fill(pID, 0);
                // The matched id is rebuilt little-endian: res[2]=0x2C and res[3]=0x01 give
                // 0x012C, which is 300. Shift binds tighter than |, so no brackets are needed.
                pID[0] = res[2] | res[3] << 8;
            }
            return true;
        } else {
            if (ack != null && ack.length > 0)
                ack[0] = res[0];
            Log.e(TAG, "verify() err:" + res[0]);
        }
        return false;
    }

    /**
     * 搜索 1:N
     *
     * @param buffer  指定buffer,建议用B2
     * @param startID 起始id
     * @param endID   终止id
     * @param pID     存放最匹配的id result[0]，若传null则不输出id
     * @param pScore  存放匹配分数 result[0]，若传null则不输出id
     * @param ack     存放指令ACK
     * @return true 匹配成功,false 匹配失败
     */
    public boolean search(BufferEnum buffer, int startID, int endID, int[] pID, int[] pScore, int[] ack) {
        // A negative bound on either side returns false without a native call and leaves ack
        // untouched.
        if (startID < 0 || endID < 0) return false;
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        // The native call takes three pairs in this order: the buffer as {value, 0}, then the
        // start and end ids, each split into low and high bytes.
        char res[] = getDeviceAPI().ZAZfingerSearch(new char[]{(char) buffer.getValue(), 0}, new char[]{(char) (startID & 0xFF), (char) ((startID >> 8) & 0xFF)}, new char[]{(char) (endID & 0xFF), (char) ((endID >> 8) & 0xFF)});
        // The reply has the same layout as in verify: status at 0, matched id at 2 and 3, and
        // score at 4.
        if (res[0] == 0) {
            if (pScore != null && pScore.length > 0) {
                Arrays.fill(pScore, 0);
                pScore[0] = res[4];
            }
            if (pID != null && pID.length > 0) {
                Arrays.fill(pID, 0);
                pID[0] = res[2] | res[3] << 8;
            }
            return true;
        } else {
            if (ack != null && ack.length > 0)
                ack[0] = res[0];
            Log.e(TAG, "verify() err:" + res[0]);
        }
        return false;
    }

    /**
     * 比较
     *
     * @param buffer1 BUFFER1
     * @param buffer2 BUFFER2
     * @param ack     存放指令ACK
     * @return true 成功 ,false 失败
     */
    public boolean match(BufferEnum buffer1, BufferEnum buffer2, int[] ack) {
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        // Only an int status comes back, so a match yields neither a score nor an id.
        int retVal = getDeviceAPI().ZAZfingerMatch(new char[]{(char) buffer1.getValue(), 0}, new char[]{(char) buffer2.getValue(), 0});
        if (retVal == 0) {
            return true;
        } else {
            // The nonzero int status is copied to ack[0] unchanged, so a negative code can be
            // passed to getErrorMsg.
            if (ack != null && ack.length > 0)
                ack[0] = retVal;
        }
        return false;
    }

    /**
     * 合并模版平均法和平衡多项式法
     *
     * @param buffer 模板载入到pBuffer的起始位置(0-2)
     * @param nCount 模板数量( 2－3)
     * @param ack    存放指令ACK
     * @return true 成功 ,false 失败
     */
    public boolean merge(BufferEnum buffer, int nCount, int[] ack) {
        // Only 2 or 3 templates can be merged; any other count returns false before ack is
        // cleared.
        if (nCount != 2 && nCount != 3) return false;
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        // The buffer is the starting buffer, sent as {value, 0}, and the template count is passed
        // as a plain int.
        int retVal = getDeviceAPI().ZAZfingerMerge(new char[]{(char) buffer.getValue(), 0}, nCount);
        if (retVal == 0) {
            return true;
        } else {
            if (ack != null && ack.length > 0)
                ack[0] = retVal;
        }
        return false;
    }

    /**
     * 生成模板特征
     *
     * @param buffer 模板载入到pBuffer的起始位置(0-2)
     * @param ack    存放指令ACK
     * @return true 成功 ,false 失败
     */
    public boolean generate(BufferEnum buffer, int[] ack) {
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        // The template is built in the chosen buffer; only the int status comes back.
        int retVal = getDeviceAPI().ZAZfingerGenerate(new char[]{(char) buffer.getValue(), 0});
        if (retVal == 0) return true;
        else {
            if (ack != null && ack.length > 0) {
                ack[0] = retVal;
            }
            return false;
        }
    }

    /**
     * 获得指定区域注册的模板的数量
     *
     * @param start 起始位置
     * @param end   结束位置
     * @param ack   存放模板数量
     * @return true 成功 ,false 失败
     */
    public boolean getEnrollCount(int start, int end, int[] ack) {
        // Here ack receives the count, not a status. It is not cleared when the call fails, so
        // callers must rely on the return value.
        if (start < 0 || end < 0) return false;
        char res[] = getDeviceAPI().ZAZfingerGetEnrollCount(new char[]{(char) (start & 0xFF), (char) ((start >> 8) & 0xFF)}, new char[]{(char) (end & 0xFF), (char) ((end >> 8) & 0xFF)});
        if (res[0] == 0) {
            if (ack != null && ack.length > 0) {
                Arrays.fill(ack, 0);
                // The count is little-endian: res[2]=5 and res[3]=0 give 5.
                ack[0] = res[2] | res[3] << 8;
            }
            return true;
        }
        return false;
    }

    /**
     * 获得指定区域最前面和最后面的空闲模板编号
     *
     * @param start 起始位置
     * @param end   结束位置
     * @param ack   ack[0]:first_id ,ack[1]:last_id
     * @return true 成功 ,false 失败
     */
    public boolean getBrokenId(int start, int end, int[] ack) {
        if (start < 0 || end < 0) return false;
        char res[] = getDeviceAPI().ZAZfingerGetBrokenId(new char[]{(char) (start & 0xFF), (char) ((start >> 8) & 0xFF)}, new char[]{(char) (end & 0xFF), (char) ((end >> 8) & 0xFF)});
        if (res[0] == 0) {
            // An ack shorter than two elements is never written, yet the method still returns true
            // when the device succeeds.
            if (ack != null && ack.length > 1) {
                Arrays.fill(ack, 0);
                // ack[0] is built from res[2..3] and ack[1] from res[4..5], each little-endian
                // like the count above.
                ack[0] = res[2] | res[3] << 8;
                ack[1] = res[4] | res[5] << 8;
            }
            return true;
        }
        return false;
    }

    /**
     * 检测指定ID号的存储区是否被注册使用,
     *
     * @param id ID号
     * @return true 已注册 ,false 未注册
     */
    public boolean exists(int id) {
        if (id < 0) return false;
        char res[] = getDeviceAPI().ZAZfingerGetStatus(new char[]{(char) (id & 0xFF), (char) ((id >> 8) & 0xFF)});
        // true needs both a status of 0 and a flag of exactly 1 at res[2]. A failed call also
        // gives false, so false does not tell an unused id apart from a failed command.
        if (res[0] == 0 && res[2] == 0x01) {
            return true;
        }
        return false;
    }

    /**
     * 检测区间内最前面的空闲模板号
     *
     * @param start 起始ID号
     * @param end   结束ID号
     * @return 空闲ID号 ,小于0表示获取失败
     */
    public int getEmptyId(int start, int end) {
        // Bad bounds and device failures both return -1, so the caller cannot tell them apart.
        if (start < 0 || end < 0) return -1;
        char ack[] = getDeviceAPI().ZAZfingerGetEmptyId(new char[]{(char) (start & 0xFF), (char) ((start >> 8) & 0xFF)}, new char[]{(char) (end & 0xFF), (char) ((end >> 8) & 0xFF)});
        if (ack[0] == 0) {
            // For example, ack[2]=0x0A and ack[3]=0x00 give a free id of 10.
            return ack[2] | ack[3] << 8;
        }
        return -1;
    }

    /**
     * 删除注册模板
     *
     * @param start 起始ID号
     * @param end   结束ID号
     * @return true 成功 ,false 失败
     */
    public boolean delete(int start, int end) {
        if (start < 0 || end < 0) return false;
        // Both bounds go as low and high byte pairs; only the int status comes back, and it is not
        // reported to the caller.
        int retVal = getDeviceAPI().ZAZfingerDelChar(new char[]{(char) (start & 0xFF), (char) ((start >> 8) & 0xFF)}, new char[]{(char) (end & 0xFF), (char) ((end >> 8) & 0xFF)});
        if (retVal == 0) return true;
        return false;
    }

    /**
     * 从原创模板库中读取模板到存储模板寄存器
     *
     * @param id     注册ID号
     * @param buffer cache Buffer
     * @param rtnAck 指令返回值
     * @return true 成功 ,false 失败
     */
    public boolean loadChar(int id, BufferEnum buffer, int[] rtnAck) {
        if (id < 0) return false;
        if (rtnAck != null && rtnAck.length > 0)
            Arrays.fill(rtnAck, 0);
        // Reads the stored template with this id into the chosen buffer; on failure the int status
        // goes to rtnAck[0].
        int retVal = getDeviceAPI().ZAZfingerLoadChar(new char[]{(char) (id & 0xFF), (char) ((id >> 8) & 0xFF)}, new char[]{(char) buffer.getValue(), 0});
        if (retVal == 0) return true;
        else {
            if (rtnAck != null && rtnAck.length > 0)
                rtnAck[0] = retVal;
        }
        return false;
    }

    /**
     * 存模板通过反馈信息决定是否存入模板成功
     *
     * @param id     存模板ID
     * @param buffer 模板缓存位置(B0-B2)
     * @param ack    存放指令ACK
     * @return true 成功 ,false 失败
     */
    public boolean storeChar(int id, BufferEnum buffer, int[] ack) {
        if (id < 0) return false;
        // Unlike loadChar, ack is cleared after the native call. The outcome is the same, because
        // ack is only written after the clear.
        int retVal = getDeviceAPI().ZAZfingerStoreChar(new char[]{(char) (id & 0xFF), (char) ((id >> 8) & 0xFF)}, new char[]{(char) buffer.getValue(), 0});
        if (ack != null && ack.length > 0) Arrays.fill(ack, 0);
        if (retVal == 0) return true;
        else {
            if (ack != null && ack.length > 0)
                ack[0] = retVal;
        }
        return false;
    }

    /**
     * 设置参数
     *
     * @param idx      参数索引 ,取值有:
     *                 0 首次验证的时间限制(默认值为 10)
     *                 范围[1-255]s,工程模式使用
     *                 1 当前指纹版本号(默认值为 1)
     *                 [0-1] 0：老版本指纹 1：新版指纹
     *                 2 指纹比对安全等级(默认值为 3)
     *                 安全等级越高，误识率越低，拒识率越高
     *                 [1-8] 1：误识率最高，拒识率最低
     *                 8：误识率最低，拒识率最高
     *                 3 指纹喚醒模式(默认值为 0)
     *                 0: 常灭 1: 常量
     *                 4 重复注册指纹检测(默认值为 0)
     *                 [0-1] 0： 不可重复注册 1：可重复注册
     *                 5 是否需要上传指纹图像(默认值为 0)
     *                 [0-1] 0： 不需要上传图像 1：主动上传图像
     *                 6 灰阶分析阀值(默认值为 50)
     *                 建议范围在[20-100]
     *                 7 灰阶分析异常像素阀值(默认值为 50)
     *                 建议范围在[20-100]
     * @param idxVal   参数值
     * @param rspParam 设备响应参数,失败时 rspParam[0] 为错误码
     * @return true 成功 ,false 失败
     */
    public boolean setParam(int idx, int idxVal, int[] rspParam) {
        // Indexes 0 to 8 pass this check, and the switch then applies a separate value range to
        // each index.
        if (idx < 0 || idx > 8) return false;
        // For example, idx 2 with value 9 fails the [1, 8] check and returns false before rspParam
        // is cleared.
        switch (idx) {
            case 0:
                if (idxVal < 1 || idxVal > 255)
                    return false;
                break;
            case 1:
            case 4:
                if (idxVal < 0 || idxVal > 1)
                    return false;
                break;
            case 2:
                if (idxVal < 1 || idxVal > 8)
                    return false;
                break;
            case 3:
                if (idxVal < 0 || idxVal > 1)
                    return false;
                break;
            case 5:
            case 6:
            case 7:
                // Indexes 5, 6 and 7 share the range 0 to 100.
                if (idxVal < 0 || idxVal > 100)
                    return false;
                break;
            case 8:
                // Index 8 accepts 0 to 2.
                if (idxVal < 0 || idxVal > 2)
                    return false;
                break;
        }
        if (rspParam != null && rspParam.length > 0)
            Arrays.fill(rspParam, 0);
        // Every accepted range fits in one byte, so the value travels in the first of four chars
        // and the other three are 0; idx 2 with value 5 sends {5, 0, 0, 0}.
        int retVal = getDeviceAPI().ZAZfingerSetParam(idx, new char[]{(char) idxVal, 0, 0, 0});
        if (retVal == 0) return true;
        else {
            if (rspParam != null && rspParam.length > 0)
                rspParam[0] = retVal;
        }
        return false;
    }

    /**
     * 读系统基本参数
     *
     * @param idx 参数索引 ,取值有:
     *            0 首次验证的时间限制(默认值为 10)
     *            范围[1-255]s,工程模式使用
     *            1 当前指纹版本号(默认值为 1)
     *            [0-1] 0：老版本指纹 1：新版指纹
     *            2 指纹比对安全等级(默认值为 3)
     *            安全等级越高，误识率越低，拒识率越高
     *            [1-8] 1：误识率最高，拒识率最低
     *            8：误识率最低，拒识率最高
     *            3 指纹喚醒模式(默认值为 0)
     *            0: 常灭 1: 常量
     *            4 重复注册指纹检测(默认值为 0)
     *            [0-1] 0① 不可重复注册 1② 可重复注册
     *            5 是否需要上传指纹图像(默认值为 0)
     *            [0-1] 0： 不需要上传图像 1： 主动上传图像
     *            6 灰阶分析阀值(默认值为 50)
     *            建议范围在[20-100]
     *            7 灰阶分析异常像素阀值(默认值为 50)
     *            建议范围在[20-100]
     * @return 返回参数值, 读取异常时 返回值<0
     */
    public int getParam(int idx) {
        // Returns -1 for an index outside 0 to 8 and -2 when the device reports a failure.
        // Otherwise it returns the single char at rsp[2].
        if (idx < 0 || idx > 8) return -1;
        char rsp[] = getDeviceAPI().ZAZfingerReadParam(idx);
        if (rsp[0] == 0) {
            return rsp[2];
        }
        return -2;
    }

    /**
     * 返回模组信息
     *
     * @return 模组信息
     */
    public String getDeviceInfo() {
        char rsp[] = getDeviceAPI().ZAZfingerDeviceInfo();
        String deviceInfo = null;
        if (rsp[0] == 0) {
            // rsp[1] holds the text length, so rsp[1]=6 copies rsp[2] to rsp[7]. The method
            // returns null when the status is nonzero.
            char[] buffer = Arrays.copyOfRange(rsp, 2, 2 + rsp[1]);
            deviceInfo = new String(buffer);
        }
        return deviceInfo;
    }

    /**
     * 上传图像数据
     *
     * @param imgType  图像类型
     *                 0：上传原始图像数据 1：上传指纹特征图像数据
     * @param savePath 保存路径
     * @param ack      存放指令ACK
     * @return 成功时返回数据包数量, 参数错误时返回-1, 失败时返回-2
     */
    public int upImageData(int imgType, String savePath, int[] ack) {
        // A type other than 0 or 1, or a null path, returns -1 before ack is cleared.
        if (imgType < 0 || imgType > 1 || savePath == null) return -1;
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        // The native routine writes the image to savePath itself and returns an int array whose
        // rsp[2] is the packet count.
        int rsp[] = getDeviceAPI().ZAZfingerUpImage(imgType, savePath);
        if (rsp[0] == 0) {
            return rsp[2];
        }
        if (ack != null && ack.length > 0)
            ack[0] = rsp[0];
        return -2;
    }

    private boolean startDownImage(int[] ack) {
        // Two fixed little-endian char pairs form the start command's arguments. The raw result is
        // written to ack[0] even on success, so 0 there means the start worked.
        int retVal = getDeviceAPI().ZAZfingerDownImageStart(new char[]{(char) 208, (char) 0}, new char[]{(char) 32, (char) 1});
        if (ack != null && ack.length > 0) {
            Arrays.fill(ack, 0);
            ack[0] = retVal;
        }
        if (retVal == 0) {
            return true;
        }
        return false;
    }

    /**
     * 上传图像数据与download图像数据配对使用 ,一副图像总大小固定为59392 bytes ,分包下载
     *
     * @param index 下图像包序号，0<=index<=116, 序号为0时先开始下载
     * @param data  下图像包大小是固定为512 bytes
     * @param ack   存放指令ACK
     * @return true 成功 ,false 失败
     */
    public boolean downImageData(int index, byte[] data, int[] ack) {
        // Only packet indexes 0 to 116 with exactly 512 bytes each are accepted; anything else
        // returns false without a native call.
        if (index < 0 || index > 116 || data == null || data.length != 512)
            return false;
        char[] src = StringUtility.bytesTochars(data, data.length);
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        // Packet 0 first sends the start command, and sending index 0 again issues another start.
        // If the start fails, ack[0] keeps its result and no data is sent.
        if (index == 0) {
            if (!startDownImage(ack))
                return false;
        }
        // The index goes as a low and high byte pair, so 116 becomes {0x74, 0x00}.
        int retVal = getDeviceAPI().ZAZfingerDownImageData(new char[]{(char) (index & 0xFF), (char) ((index >> 8) & 0xFF)}, src);
        if (retVal == 0) return true;
        else {
            if (ack != null && ack.length > 0)
                ack[0] = retVal;
        }
        return false;
    }

    /**
     * 模板上传
     *
     * @param buffer 模板缓存位置0-2
     * @param ack    存放指令ACK
     * @return 模板数据, 失败时返回null
     */
    public byte[] upChar(BufferEnum buffer, int[] ack) {
        byte[] data = null;
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        char rsp[] = getDeviceAPI().ZAZfingerUpChar(new char[]{(char) buffer.getValue(), 0});
        if (rsp[0] == 0) {
            // The 1024 template chars follow the two-char header. Arrays.copyOfRange pads with
            // zero chars if the reply is shorter than 1026 elements.
            char[] buffer_data = Arrays.copyOfRange(rsp, 2, 2 + 1024);
            data = new byte[buffer_data.length];
            for (int i = 0; i < buffer_data.length; i++)
                data[i] = (byte) buffer_data[i];
        } else {
            if (ack != null && ack.length > 0)
                ack[0] = rsp[0];
        }
        return data;
    }

    /**
     * 该指令用于从上位机将模板下载到模块里
     *
     * @param buffer 模板缓存位置0-2
     * @param data   下模板数据
     * @param ack    存放指令ACK
     * @return true 成功 ,false 失败
     */
    public boolean downChar(BufferEnum buffer, byte[] data, int[] ack) {
        // Only a template of exactly 1024 bytes is accepted; any other length returns false
        // without a native call.
        if (data == null || data.length != 1024)
            return false;
        char[] src = StringUtility.bytesTochars(data, data.length);
        // The length goes as a little-endian pair, so 1024 becomes {0x00, 0x04}, followed by the
        // buffer pair and the data.
        int retVal = getDeviceAPI().ZAZfingerDownChar(new char[]{(char) (src.length & 0xFF), (char) ((src.length >> 8) & 0xFF)}, new char[]{(char) buffer.getValue(), 0}, src);
        if (ack != null && ack.length > 0)
            Arrays.fill(ack, 0);
        if (retVal == 0) return true;
        else {
            if (ack != null && ack.length > 0)
                ack[0] = retVal;
        }
        return false;
    }

    /**
     * 获取错误描述
     *
     * @param ack 指令ACK
     * @return 错误描述
     */
    public String getErrorMsg(int ack) {
        // Maps the listed negative codes to names. Any other code, including 0, comes back as its
        // decimal text, so -5 gives "-5".
        switch (ack) {
            case -16:
                return "ERR_VERIFY";
            case -17:
                return "ERR_IDENTIFY";
            case -18:
                return "ERR_TMPL_EMPTY";
            case -19:
                return "ERR_TMPL_NOT_EMPTY";
            case -20:
                return "ERR_ALL_TMPL_EMPTY";
            case -21:
                return "ERR_EMPTY_ID_NOEXIST";
            case -22:
                return "ERR_BROKEN_ID_NOEXIST";
            case -23:
                return "ERR_INVALID_TMPL_DATA";
            case -24:
                return "ERR_DUPLICATION_ID";
            case -25:
                return "ERR_BAD_QUALITY";
            case -26:
                return "ERR_MERGE_FAIL";
            case -29:
                return "ERR_INVALID_TMPL_NO";
            case -28:
                return "ERR_MEMORY";
            case -38:
                return "ERR_INVALID_BUFFER_ID";
            case -34:
                return "ERR_INVALLD_PARAM";
            case -37:
                return "ERR_GEN_COUNT";
            case -40:
                return "ERR_FP_NOT_DETECTED";
            case -100:
                return "ERR_FAlL";
            case -48:
                return "ERR_FP_SMALL_AREA";
            case -49:
                return "ERR_FP_WET_FINGER";
            case -50:
                return "ERR_FP_DRY_FINGER";
        }
        return ack + "";
    }

    /**
     * 缓存地址
     */
    public enum BufferEnum {

        /**buffer1 地址0*/
        B0(0x00),
        /**buffer2 地址1*/
        B1(0x01),
        /**buffer3 地址2*/
        B2(0x02);

        /**
         * Sent as the first char of a two-char pair whose second char is 0.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        BufferEnum(int value) {
            this.value = value;
        }
    }
}
