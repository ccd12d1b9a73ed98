/*
 * Drives a fingerprint module through DeviceAPI. A singleton wraps one-shot commands (init,
 * enroll, verify, delete, list, template conversion, app data, info) and five long-running
 * operations, each of which runs on its own worker thread. Every command carries a rolling
 * sequence number from getCount. A multi-step operation sends one start command and then polls
 * responseContinue, reading a 4-byte status and, where present, a 4-byte length and a payload from
 * each reply. Workers share the static runing flag and the instance isStop flag, so only one
 * operation runs at a time, and any stop method ends the poll loop. Progress, status text and
 * results are posted as Messages to a Handler, which passes them to the callback registered for
 * that operation.
 */
package com.rscja.deviceapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 指纹模块
 */
public class FingerprintWithFIPS extends  Device{

    private static final String TAG = "FingerprintWithFIPS";
    /**
     * Sole instance, created lazily by getInstance.
     */
    private static FingerprintWithFIPS single = null;

    /**
     * Set only by init(Context). The _EX cipher path passes it to the device layer, so after
     * init() alone that path receives null.
     */
    private Context mContext = null;
    /**
     * Rolling sequence number handed to each device command. init and free reset it to zero, and
     * getCount advances it before each use.
     */
    private char mCount = 0x00;

    private int Put_finger = 0x0c;
    private int Remove_finger = 0x0f;
    private int PT_guimsg_enroll_progress = 0x2e;

    //线程启动标志
    private static boolean runing = false;
    //线程结束标志
    private boolean isStop = true;
    private GRABCallBack grabCallBack = null;
    private PtCaptureCallBack ptCaptureCallBack = null;
    private EnrollCallBack enrollCallBack = null;
    private IdentificationCallBack identificationCallBack = null;
    private TemplateVerifyCallBack templateVerifyCallBack = null;
    /**
     * Nothing in this class assigns it, so every isDebug logging branch is skipped.
     */
    private static boolean isDebug = false;

    //Execution status, result
    private int iGRAB = 1;
    /**
     * Together with iGRAB above, these are the Message.what ids that route a posted message to one
     * callback. Each start method and its worker use only their own id.
     */
    private int iENROLLL = 2;
    private int iPTCAPTURE = 3;
    private int iIDENTIFICATION = 4;
    private int iTEMPLATEVERIFY= 5;


    /**
     * Final statuses passed to callbacks: 0 success, -1 a negative device status, -2 a poll loop
     * ended by a stop call, -3 no match reported by code 48.
     */
    private int RESULT_STATUS_SUCCESS = 0;
    private int RESULT_STATUS_CANCEL = -2;
    private int RESULT_STATUS_FAILURE = -1;
    private int RESULT_STATUS_NO_MATCH = -3;

    //RESULT
    private final int RESULT_PROGRESS = 3;
    /**
     * Message.arg1 kinds. RESULT_MSG carries status text in obj. RESULT_PROGRESS (3, above)
     * carries a percentage in arg2. RESULT_COMPLETE carries the result in obj and the status in
     * arg2.
     */
    private final int RESULT_MSG = 2;
    private final int RESULT_COMPLETE = 5;

    // 指纹模块状态码
    private static final int PT_guimsg_ok = 0;
    /**
     * Status codes read from the first four bytes of each reply and turned into text by
     * getStatusMsg. Negative values are failures, and 201 and 202 are only posted by this class
     * itself.
     */
    private static final int PT_guimsg_nofinger = 1;
    private static final int PT_guimsg_imagetoolight = 2;
    private static final int PT_guimsg_imagetoodry = 3;
    private static final int PT_guimsg_imagetoodark = 4;
    private static final int PT_guimsg_tooto_high = 5;
    private static final int PT_guimsg_tooto_low = 6;
    private static final int PT_guimsg_tooto_left = 7;
    private static final int PT_guimsg_tooto_right = 8;
    private static final int PT_guimsg_tooto_small = 9;
    private static final int PT_guimsg_tooto_strange = 10;
    private static final int PT_guimsg_tooto_bad = 11;
    private static final int PT_guimsg_put_finger1 = 12;
    private static final int PT_guimsg_put_finger2 = 13;
    private static final int PT_guimsg_put_finger3 = 14;
    private static final int PT_guimsg_remove_finger = 15;
    private static final int PT_guimsg_fail = 16;
    private static final int PT_guimsg_success = 17;
    private static final int PT_guimsg_clean_sensor = 18;
    private static final int PT_guimsg_keep_finger_sensor = 19;
    private static final int PT_guimsg_non_specific_gui_start = 20;
    private static final int PT_guimsg_gui_start_verification = 21;
    private static final int PT_guimsg_gui_start_enrollment = 22;
    private static final int PT_guimsg_gui_start_fingerdetection = 23;
    private static final int PT_guimsg_gui_finish_unspecified = 24;
    private static final int PT_guimsg_gui_finish_success = 25;
    private static final int PT_guimsg_gui_finish_fail = 26;
    private static final int PT_guimsg_gui_start_sensorcalibration = 27;
    private static final int PT_guimsg_too_fast_swipe_finger = 28;
    private static final int PT_guimsg_finger_too_skewed = 29;
    private static final int PT_guimsg_finger_swipe_too_short = 30;
    private static final int PT_guimsg_touch_sensor_with_finger = 31;
    private static final int PT_guimsg_image_processing_started = 32;
    private static final int PT_guimsg_finger_swipe_in_progress = 33;
    private static final int PT_guimsg_backward_movement = 34;
    private static final int PT_guimsg_finger_joint_detected = 35;
    private static final int PT_guimsg_center_finger_and_press_harder = 36;
    private static final int PT_guimsg_image_processing_finished = 37;
    private static final int PT_guimsg_put_again_finger4 = 38;
    private static final int PT_guimsg_put_again_finger5 = 39;
    private static final int PT_guimsg_ptfingernomatch = 45;
    private static final int PT_guimsg_ptfn_good_image = 47;
    private static final int PT_guimsg_pt_fn_no_match = 48;
    private static final int PT_guimsg_using = 101;
    /**
     * PT_guimsg_using and PT_guimsg_pt_data_page share the value 101. getStatusMsg can match it
     * once only, so a grab data page is shown with the processing text.
     */
    private static final int PT_guimsg_pt_data_page = 101;
    /**
     * Posted after a poll loop ends because runing was cleared; getStatusMsg shows it as "stop".
     */
    private static final int PT_guimsg_start = 201;
    /**
     * Posted by a start method when another operation is still marked as running.
     */
    private static final int PT_guimsg_illegal_status = 202;

    /**
     * Supplies the device name and UART for PTInit, and the name for PTExit.
     */
    protected DeviceConfiguration config;

    /**
     * Any ConfigurationException from building the configuration propagates through getInstance.
     */
    protected FingerprintWithFIPS() throws ConfigurationException {
        this.config = DeviceConfiguration.builderFingerprintConfiguration();
    }

    /**
     * Every device call goes through this accessor, so a subclass can return a different
     * DeviceAPI.
     */
    protected DeviceAPI getDeviceAPI() { return DeviceAPI.getInstance();};

    /**
     * The method is synchronized on the class, so the inner null check already runs with the class
     * lock held.
     */
    public static synchronized FingerprintWithFIPS getInstance() throws ConfigurationException {
        if (single == null) {
            synchronized (FingerprintWithFIPS.class) {
                if (single == null) {
                    single = new FingerprintWithFIPS();
                }
            }
        }
        return single;
    }

    /**
     * Opens the module on the configured device and UART. It resets the sequence counter and keeps
     * the context, which only the default-key cipher path reads.
     */
    public synchronized boolean init(Context context) {
        int state = getDeviceAPI().PTInit(this.config.getDeviceName(), this.config.getUart());
        mCount = 0x00;
        mContext = context;
        // Any state of zero or above counts as success and marks the device as powered.
        if (state > -1) {
            Log.i(TAG, "init() succ");
            setPowerOn(true);
            return true;
        } else {
            Log.e(TAG, "init() err:" + state);
            return false;
        }
    }

    /**
     * Same as init(Context), but mContext keeps whatever value it had before.
     */
    public synchronized boolean init() {
        int state = getDeviceAPI().PTInit(this.config.getDeviceName(), this.config.getUart());
        mCount = 0x00;
        if (state > -1) {
            Log.i(TAG, "init() succ");
            setPowerOn(true);
            return true;
        } else {
            Log.e(TAG, "init() err:" + state);
            return false;
        }

    }

    /**
     * Closes the module. The sequence counter is reset whatever the outcome.
     */
    public synchronized boolean free() {
        int state = getDeviceAPI().PTExit(this.config.getDeviceName());
        mCount = 0x00;
        // Unlike init, only a state of exactly 0 counts as success here.
        if (state == 0) {
            Log.i(TAG, "free() succ");
            setPowerOn(false);
            return true;
        } else {
            Log.e(TAG, "free() err:" + state);
            return false;
        }
    }

    /**
     * 录入指纹
     */
    public synchronized int enroll() {
        // Only starts enrollment. The steps and the final id arrive through responseContinue,
        // which ThreadEnroll polls.
        int state = getDeviceAPI().PTEnroll(getCount());
        return state;
    }

    /**
     * 校验指纹
     * 在指纹库中验证指纹
     */
    public synchronized int verifyALL() {
        // Starts a match against the stored templates. ThreadIdentification reads the outcome
        // through responseContinue.
        int state = getDeviceAPI().PTVerifyALL(getCount());
        return state;
    }


    /**
     * Starts matching a live finger against the given template. The int argument is passed through
     * unchanged, and ThreadTemplateVerify puts the template length in it.
     */
    public synchronized int Verify(char[] Template, int index) {
        Log.i(TAG, "Verify(char[] data, int len)");
        int state = getDeviceAPI().PTVerify(getCount(), Template, index);
        return state;
    }

    /**
     * 删除所有指纹
     */
    public synchronized int deleteAllFingers() {
        // Returns the raw device state without interpreting it.
        int state = getDeviceAPI().PTDeleteAllFingers(getCount());
        return state;
    }


    /**
     * Reads the list reply: bytes 0 to 3 are the status, and when the status is 0, bytes 8 to 11
     * hold the count. Any other status gives -1.
     */
    public synchronized int getFingersCount() {
        byte[] databs = getDeviceAPI().PTListAllFingers(getCount());
        int size = StringUtility.bytesToInt(Arrays.copyOfRange(databs, 0, 4));
        if (size == 0) {
            size = StringUtility.bytesToInt(Arrays.copyOfRange(databs, 8, 12));
            return size;
        } else {
            return -1;
        }


    }


    /**
     * 取消当前指纹操作
     */
    public synchronized int responseCancel() {
        // Sends a cancel for the running operation. Workers call it once on failure and twice when
        // stopped.
        int state = getDeviceAPI().PTGUICancel(getCount());
        return state;
    }

    /**
     * Fetches the next step reply. Callers read bytes 0 to 3 as the status code; for data-bearing
     * replies, bytes 4 to 7 give the payload length and the payload starts at byte 8.
     */
    public synchronized byte[] responseContinue() {
        byte[] databs = getDeviceAPI().PTResponseContinue(getCount());
        return databs;
    }


    /**
     * 采集指纹
     */
    public synchronized int grab() {
        // Starts an image grab; ThreadGRAB then polls its pages.
        int state = getDeviceAPI().PTGrab(getCount());
        return state;
    }



    /**
     * Starts a template capture; ThreadPtCapture polls for the finished template.
     */
    public synchronized int ptCapture() {
        int state = getDeviceAPI().PTCapture(getCount());
        return state;
    }

    /**
     * Maps the input format to a command byte: ANSI 0x10, ISO_FMR 0x11, ISO_FMC_NORMAL 0x12,
     * ISO_FMC_COMPACT 0x13, with null also giving 0x10. It then asks the device to convert the
     * template. Only a reply status of 0 yields data, taken as bytes 8 to 8+length; any other
     * status gives null. For example, status 0 with length 300 returns bytes 8 to 307.
     */
    public synchronized byte[] ptConvertTemplateEx(DataFormat inputFormat, byte[] inputTemplate, int inputTemplateLen) {
        byte fmtConvert = 0x10;
        if (inputFormat == DataFormat.ANSI) {
            fmtConvert = 0x10;
        } else if (inputFormat == FingerprintWithFIPS.DataFormat.ISO_FMR) {
            fmtConvert = 0x11;
        } else if (inputFormat == FingerprintWithFIPS.DataFormat.ISO_FMC_NORMAL) {
            fmtConvert = 0x12;
        } else if (inputFormat == FingerprintWithFIPS.DataFormat.ISO_FMC_COMPACT) {
            fmtConvert = 0x13;
        }
        // The sequence number is narrowed to a byte here. Its values run from 0 to 255, so all
        // eight bits are kept.
        byte[] data = getDeviceAPI().PTConvertTemplateEx((byte) getCount(), fmtConvert, inputTemplate, inputTemplateLen);
        byte[] bResult = null;
        // Reply layout: status in bytes 0 to 3, length in bytes 4 to 7, converted template from
        // byte 8.
        int result = StringUtility.bytesToInt(Arrays.copyOfRange(data, 0, 4));
        if (result == 0) {
            int size = StringUtility.bytesToInt(Arrays.copyOfRange(data, 4, 8));
            bResult = Arrays.copyOfRange(data, 8, size + 8);
        }

        return bResult;
    }

    /**
     * Increments before returning, so the first command after init or free uses 1. The char
     * reaches 0x100 only by stepping up from 0xFF, and is then set back to 0, so after 255 the
     * values run 0, 1, 2.
     */
    private synchronized char getCount() {
        mCount++;
        if (mCount > 0xFF) {
            mCount = 0x00;
        }
        return mCount;
    }


    /**
     * Builds the info from two device calls: PTInfo for the version, and PTGetAppData through
     * getID for the id. The id is read even when the info call fails, and versions then stays
     * null.
     */
    public synchronized FingerprintInfo getPTInfo() {
        FingerprintInfo fingerprintInfo = new FingerprintInfo();
        byte[] data = getDeviceAPI().PTInfo(getCount());
        int result = StringUtility.bytesToInt(Arrays.copyOfRange(data, 0, 4));

        if (result == 0) {
            // Needs at least 12 bytes because the version sits in bytes 8 to 11, after the status
            // and length words.
            if (data.length >= 12) {
                String versions = "";
                byte[] vb = Arrays.copyOfRange(data, 8, 12);
                // If the last two version bytes are 5 and 0, a fixed label is used. Otherwise the
                // four bytes are reversed and shown as hex, so bytes 01 02 03 04 are formatted as
                // 04 03 02 01.
                if ((vb[3] & 0xFF) == 5 && (vb[2] & 0xFF) == 0) {
                    versions = "TCETC1(TCD58v3)";
                } else {
                    byte[] separatedVb = new byte[4];
                    for (int i = 0; i <= 3; i++) {
                        separatedVb[i] = vb[3 - i];
                    }
                    versions = StringUtility.bytes2HexString(separatedVb);
                }
                fingerprintInfo.setVersions(versions);
            }
        }

        // getID is synchronized on the same instance, so calling it while this method holds the
        // lock is a reentrant acquire.
        String id = getID();
        fingerprintInfo.setId(id);
        return fingerprintInfo;
    }

    /**
     * Wraps a raw 8-bit image, 256 pixels wide, in a BMP file with a 256-entry grayscale palette
     * and writes it to imgPath. It returns false only for null or empty arguments.
     */
    public boolean generateImg(byte[] imgData, String imgPath) {
        if (imgData == null || imgData.length == 0 || imgPath == null || imgPath.isEmpty())
            return false;

        // Height is the count of whole 256-byte rows. For example, 92160 bytes give 360 rows; a
        // remainder below 256 bytes is not copied as pixels.
        int imgheight = imgData.length / 256;

        int fileHeaderSize = 14;
        int bitmapInfoHeaderSize = 40;
        // Pixel data starts after the 14-byte file header, the 40-byte info header and the
        // 1024-byte palette, at offset 1078.
        int bmpFileHeaderSize = fileHeaderSize + bitmapInfoHeaderSize + 4 * 256;
        byte[] bmpFileHeader = new byte[bmpFileHeaderSize];

        //************* 位图第一部分，文件信息 ***************//
        bmpFileHeader[0] = (byte) 'B';        //bfType	//文件标志
        bmpFileHeader[1] = (byte) 'M';

        // File size field: header plus pixel bytes, so 92160 pixel bytes give 93238. The int2Bytes
        // output is copied in reverse order into this little-endian BMP field, and the same
        // pattern is used for the other int fields.
        byte[] fileSize = StringUtility.int2Bytes(imgData.length + bmpFileHeaderSize);
        for (int i = 0; i < 4; i++)
            bmpFileHeader[i + 2] = fileSize[3 - i];        //bfSize文件大小

        bmpFileHeader[6] = 0;        //bfReserved1	//保留，必须设置为0
        bmpFileHeader[7] = 0;
        bmpFileHeader[8] = 0;        //bfReserved2	//保留，必须设置为0
        bmpFileHeader[9] = 0;

        // bfOffBits points at byte 1078, right after the palette, where the pixel rows begin.
        byte[] offBits = StringUtility.int2Bytes(bmpFileHeaderSize);
        for (int i = 0; i < 4; i++)
            bmpFileHeader[i + 10] = offBits[3 - i];        //bfOffBits，位图阵列的起始位置


        //******** 位图第二部分，数据信息 *****************//
        //public int biSize;       //该结构大小，字节为单位
        byte[] biSize = StringUtility.int2Bytes(bitmapInfoHeaderSize);
        for (int i = 0; i < 4; i++)
            bmpFileHeader[i + 14] = biSize[3 - i];//字节顺序

        //public int biWidth;  //图象宽度，以象素为单位
        byte[] biWidth = StringUtility.int2Bytes(256);
        for (int i = 0; i < 4; i++)
            bmpFileHeader[i + 18] = biWidth[3 - i];//字节顺序

        //public int biHeight;       //图象高度，以象素为单位
        byte[] biHeight = StringUtility.int2Bytes(imgheight);
        for (int i = 0; i < 4; i++)
            bmpFileHeader[i + 22] = biHeight[3 - i];//字节顺序

        //public short biPlanes;     //为目标设备说明位面数，其值将总是被设为1
        bmpFileHeader[26] = 1;
        bmpFileHeader[27] = 0;

        //public short biBitCount;      //比特数/象素，其值为1、4、8、16、24、或32
        //public int biCompression;    //图象数据压缩的类型，其值可以是下述值之一：BI_RGB、BI_RLE8、BI_RLE4、BI_BITFIELDS、BI_JPEG、或 BI_PNG
        bmpFileHeader[28] = 8;
        bmpFileHeader[29] = 0;
        // Bytes 30 to 33 form biCompression, and zero there is the uncompressed BI_RGB value.
        bmpFileHeader[30] = 0;
        bmpFileHeader[31] = 0;
        bmpFileHeader[32] = 0;
        bmpFileHeader[33] = 0;

        //public int biSizeImage;      //图象的大小，以字节为单位。当用BI_RGB格式时，可设置为0
        bmpFileHeader[34] = 0;
        bmpFileHeader[35] = 0;
        bmpFileHeader[36] = 0;
        bmpFileHeader[37] = 0;
        //******************** 位图第二部分，数据信息 完 *****************//

        //*********** 彩色位图颜色表，用于说明位图中的颜色，它有若干个表項组成 *****//
        //******************8位的颜色总数为：256 ******************************//
        for (int i = 0; i < 16; i++)        //38-53 public int biXPelsPerMeter, biYPelsPerMeter, biClrUsed, biClrImportant,
            bmpFileHeader[38 + i] = 0;

        // Entry i sets blue, green and red all to i, so pixel value 0 is black and 255 is white.
        for (int i = 0; i < 256; i++) {
            bmpFileHeader[54 + i * 4] = (byte) i;            //blue
            bmpFileHeader[54 + i * 4 + 1] = (byte) i;        //green
            bmpFileHeader[54 + i * 4 + 2] = (byte) i;        //red
            bmpFileHeader[54 + i * 4 + 3] = (byte) 0;        //reserved
        }

        // Sized for the header plus the full input length, so any trailing bytes past the copied
        // rows stay zero.
        byte[] allbmpData = new byte[bmpFileHeader.length + imgData.length];

        int i, j;
        for (i = 0; i < bmpFileHeader.length; i++)
            allbmpData[i] = bmpFileHeader[i];

        // For a positive height, BMP stores rows bottom-up. Output row i therefore takes input row
        // imgheight-1-i, and the first input row ends up last in the file.
        for (i = 0; i < imgheight; i++)//行
            for (j = 0; j < 256; j++)//列
                allbmpData[bmpFileHeaderSize + i * 256 + j] = imgData[(imgheight - 1 - i) * 256 + j];

        // Write errors are only printed inside writeFile, so true is returned even when nothing
        // was written.
        writeFile(imgPath, allbmpData);
        return true;
    }

    /**
     * Creates the file if it is absent, then overwrites it with the whole buffer. IO errors are
     * printed and swallowed, and the stream is closed in finally when it was opened.
     */
    private void writeFile(String filePath, byte[] inData) {
        OutputStream os = null;
        try {
            try {
                File file = new File(filePath);
                if (!file.exists()) {// 如果文件不存在
                    file.createNewFile();// 创建新文件
                }
                os = new FileOutputStream(file);

                os.write(inData, 0, inData.length);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置指纹ID
     * @param id_s 十六进制字符串
     * @return 成功返回true
     */
    public synchronized boolean setID(String id_s) {
        if (id_s == null || id_s.length() == 0) {
            return false;
        }
        // Non-hex input is rejected before anything is sent to the module.
        if (!StringUtility.isHexNumberRex(id_s))
            return false;

        char[] data = StringUtility.hexString2Chars(id_s);
        // The converted length is narrowed to a char for the device call.
        int state = getDeviceAPI().PTSetAppData(getCount(), data, (char) data.length);
        // Only state 0 means the module accepted the data.
        if (state == 0x000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取指纹模块中的指纹ID
     * @return 十六进制字符串，失败返回空字符串
     */
    public synchronized String getID() {
        // Reply layout: status in bytes 0 to 3, length in bytes 4 to 7, id from byte 8. A nonzero
        // status or a length of zero or less gives the empty string.
        byte[] databs = getDeviceAPI().PTGetAppData(getCount());
        int state = StringUtility.bytesToInt(Arrays.copyOfRange(databs, 0, 4));
        int len = StringUtility.bytesToInt(Arrays.copyOfRange(databs, 4, 8));
        if (state == 0x000 && len > 0) {
            byte[] id_b = Arrays.copyOfRange(databs, 8, len + 8);
            return StringUtility.bytes2HexString(id_b);
        } else {
            return "";
        }

    }

    /**
     * Starts a capture worker only if no operation is marked running and the previous worker has
     * finished (isStop true). Otherwise it posts busy code 202 to the capture callback.
     */
    public synchronized void startPtCapture() {
        if (isDebug) {
            Log.i(TAG, "StartPtCapture =>runing=" + runing + " ,isStop=" + isStop);
        }
        if (!runing && isStop) {
            // runing is set here, before the thread starts, so a second start call arriving at
            // once is rejected even before the worker clears isStop.
            runing = true;
            new ThreadPtCapture().start();
        } else {
            sendMsg(PT_guimsg_illegal_status, iPTCAPTURE);
        }
    }

    /**
     * Same guard as startPtCapture; a busy state is reported to the grab callback.
     */
    public synchronized void startGRAB() {
        if (isDebug) {
            Log.i(TAG, "StartGRAB =>runing=" + runing + " ,isStop=" + isStop);
        }
        if (!runing && isStop) {
            runing = true;
            new ThreadGRAB().start();
        } else {
            sendMsg(PT_guimsg_illegal_status, iGRAB);
        }
    }

    /**
     * The template array is handed to the worker as is and read on that thread, so the caller
     * should not change it while verification runs.
     */
    public synchronized void startTemplateVerify(char[] template) {
        if (isDebug) {
            Log.i(TAG, "StartTemplateVerify =>runing=" + runing + " ,isStop=" + isStop);
        }
        if (!runing && isStop) {
            runing = true;
            new ThreadTemplateVerify(template).start();
        } else {
            sendMsg(PT_guimsg_illegal_status, iTEMPLATEVERIFY);
        }
    }

    /**
     * Same guard as the other start methods; a busy state is reported to the enroll callback.
     */
    public synchronized void startEnroll() {
        if (isDebug) {
            Log.i(TAG, "StartEnroll =>runing=" + runing + " ,isStop=" + isStop);
        }
        if (!runing && isStop) {
            runing = true;
            new ThreadEnroll().start();
        } else {
            sendMsg(PT_guimsg_illegal_status, iENROLLL);
        }
    }

    /**
     * Same guard as the other start methods; a busy state is reported to the identification
     * callback.
     */
    public synchronized void startIdentification() {
        if (isDebug) {
            Log.i(TAG, "StartIdentification =>runing=" + runing + " ,isStop=" + isStop);
        }
        if (!runing && isStop) {
            runing = true;
            new ThreadIdentification().start();
        } else {
            sendMsg(PT_guimsg_illegal_status, iIDENTIFICATION);
        }
    }

    /**
     * Clears the shared flag only. The worker sees it after its current responseContinue returns,
     * then cancels and reports -2. All five stop methods do the same, so any of them stops
     * whichever operation is running.
     */
    public synchronized void stopGRAB() {
        runing = false;
    }

    public synchronized void stopEnroll() {
        runing = false;
    }

    public synchronized void stopPtCapture() {
        runing = false;
    }

    public synchronized void stopTemplateVerify() {
        runing = false;
    }

    public synchronized void stopIdentification() {
        runing = false;
    }

    /**
     * With no callback set, isCallBackNULL drops the operation's messages before they are posted.
     * The handler also checks again before dispatching.
     */
    public void setGrabCallBack(GRABCallBack grabCallBack) {
        this.grabCallBack = grabCallBack;
    }

    public void setEnrollCallBack(EnrollCallBack enrollCallBack) {
        this.enrollCallBack = enrollCallBack;
    }

    public void setPtCaptureCallBack(PtCaptureCallBack ptCaptureCallBack) {
        this.ptCaptureCallBack = ptCaptureCallBack;
    }

    public void setIdentificationCallBack(IdentificationCallBack identificationCallBack) {
        this.identificationCallBack = identificationCallBack;
    }

    public void setTemplateVerifyCallBack(TemplateVerifyCallBack templateVerifyCallBack) {
        this.templateVerifyCallBack = templateVerifyCallBack;
    }

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that first
     * built the singleton. Callbacks run on that thread, not on the workers.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // what selects the callback and arg1 the message kind. A kind a callback does not
            // handle is ignored; for example, progress is delivered only for grab.
            if (msg.what == iGRAB) {
                if (grabCallBack == null) {
                    return;
                }
                switch (msg.arg1) {
                    case RESULT_MSG:
                        grabCallBack.messageInfo(msg.obj.toString());
                        break;
                    case RESULT_PROGRESS:
                        grabCallBack.progress((msg.arg2));
                        break;

                    // A non-null obj means the worker returned data, which is the success signal;
                    // arg2 carries the result status.
                    case RESULT_COMPLETE:
                        if (msg.obj != null) {
                            grabCallBack.onComplete(true, (byte[]) msg.obj, msg.arg2);
                        } else {
                            grabCallBack.onComplete(false, null, msg.arg2);
                        }

                        break;
                }

            } else if (msg.what == iENROLLL) {
                if (enrollCallBack == null) {
                    return;
                }
                switch (msg.arg1) {
                    case RESULT_MSG:
                        enrollCallBack.messageInfo(msg.obj.toString());
                        break;
                    // arg2 holds the enrolled id or a negative status, and the fourth argument is
                    // the status derived from it. For example, id 7 gives status 0, a failure id
                    // of -1 gives -1, and a stop gives -2.
                    case RESULT_COMPLETE:
                        if (msg.obj != null) {
                            enrollCallBack.onComplete(true, (byte[]) msg.obj, msg.arg2, msg.arg2 <= 0 ? msg.arg2 : 0);
                        } else {
                            enrollCallBack.onComplete(false, null, msg.arg2, msg.arg2 > 0 ? 0 : msg.arg2);
                        }
                        break;
                }
            } else if (msg.what == iPTCAPTURE) {
                if (ptCaptureCallBack == null) {
                    return;
                }
                switch (msg.arg1) {
                    case RESULT_MSG:
                        ptCaptureCallBack.messageInfo(msg.obj.toString());
                        break;
                    case RESULT_COMPLETE:
                        if (msg.obj != null) {
                            ptCaptureCallBack.onComplete(true, (byte[]) msg.obj, msg.arg2);
                        } else {
                            ptCaptureCallBack.onComplete(false, null, msg.arg2);
                        }
                        break;
                }
            } else if (msg.what == iIDENTIFICATION) {
                if (identificationCallBack == null) {
                    return;
                }
                switch (msg.arg1) {
                    case RESULT_MSG:
                        identificationCallBack.messageInfo(msg.obj.toString());
                        break;

                    case RESULT_COMPLETE:
                        // arg2 is the matched index or a negative status. For example, index 5
                        // gives (true, 5, 0), index 0 gives (true, 0, 0), and no match gives
                        // (false, -3, -3).
                        identificationCallBack.onComplete(msg.arg2 < 0 ? false : true, msg.arg2, msg.arg2 <= 0 ? msg.arg2 : 0);
                        break;
                }

            } else if (msg.what == iTEMPLATEVERIFY) {
                if (templateVerifyCallBack == null) {
                    return;
                }
                switch (msg.arg1) {
                    case RESULT_MSG:
                        templateVerifyCallBack.messageInfo(msg.obj.toString());
                        break;
                    case RESULT_COMPLETE:
                        // Only status 0 counts as success; -3 means no match, -1 failure and -2 a
                        // stop.
                        templateVerifyCallBack.onComplete(msg.arg2 == 0 ? true : false, msg.arg2);
                        break;
                }
            }
        }
    };

    /**
     * Receives status text, percent progress, and on completion either the joined page bytes with
     * status 0, or null with -1 or -2.
     */
    public interface GRABCallBack {
        public void messageInfo(String info);

        public void progress(int progress);

        /**
         * 完成
         * @param isSuccess 是否成功
         */
        public void onComplete(boolean isSuccess, byte[] data, int status);
    }

    /**
     * onComplete receives the template bytes and the id read from bytes 8 to 11 of the final
     * reply, or null and a negative id.
     */
    public interface EnrollCallBack {
        public void messageInfo(String info);

        /**
         * 完成
         * @param isSuccess 是否成功
         */
        public void onComplete(boolean isSuccess, byte[] data, int id, int status);
    }

    /**
     * onComplete receives the captured template with status 0, or null with -1 or -2.
     */
    public interface PtCaptureCallBack {
        public void messageInfo(String info);

        /**
         * 完成
         * @param isSuccess 是否成功
         */
        public void onComplete(boolean isSuccess, byte[] data, int status);
    }

    /**
     * index is the matched slot from the reply, or a negative status.
     */
    public interface IdentificationCallBack {
        public void messageInfo(String info);

        /**
         * 完成
         * @param isSuccess 是否成功
         */
        public void onComplete(boolean isSuccess, int index, int status);
    }

    /**
     * onComplete reports the status returned by ThreadTemplateVerify.getData.
     */
    public interface TemplateVerifyCallBack {
        public void messageInfo(String info);

        /**
         * 完成
         * @param isSuccess 是否成功
         */
        public void onComplete(boolean isSuccess, int status);
    }

    /**
     * Template formats accepted by ptConvertTemplateEx, which maps each one to a command byte.
     */
    public enum DataFormat {
        ANSI,
        ISO_FMR,
        ISO_FMC_NORMAL,
        ISO_FMC_COMPACT;

        private DataFormat() {
        }
    }

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing FingerprintWithFIPS.
     * getPTInfo fills it.
     */
    public class FingerprintInfo {
        private String versions;
        private String id;

        public String getVersions() {
            return this.versions;
        }

        public void setVersions(String versions) {
            this.versions = versions;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    class ThreadGRAB extends Thread {

        /**
         * Starts at -1 and is set by getData before run posts the result.
         */
        int result_status = -1;

        @Override
        public void run() {
            // isStop false marks a worker as alive, so start methods refuse new work until run
            // resets it after posting the result.
            isStop = false;
            byte[] result = getData();
            sendComplete(iGRAB, result, result_status);
            isStop = true;
            runing = false;
        }

        /**
         * 使用GRAB命令分步采集指纹图像
         */
        private byte[] getData() {
            if (isDebug) {
                Log.i(TAG, "ThreadGRAB==>getData()");
            }
            int n = 0;
            byte[] bResult = null;
            // Collected pages accumulate here. The buffer holds 100000 bytes, and progress assumes
            // a full image of about 95000.
            byte[] temp_b = new byte[100000];
            n = grab();
            // The start command's return value is also shown as a status message, so a 0 from
            // grab() appears as "Completed".
            sendMsg(n, iGRAB);// 启动GRAB 命令
            sendProgress(0, iGRAB);
            int size = 0;
            float p = 0;
            do {
                byte[] data = responseContinue();

                n = StringUtility.bytesToInt(Arrays.copyOfRange(data, 0, 4));
                sendMsg(n, iGRAB);

                // Code 101 carries a data page: bytes 4 to 7 give its length, and the page starts
                // at byte 8.
                if (n == PT_guimsg_pt_data_page) {
                    byte[] data_b = Arrays
                            .copyOfRange(data, 8, StringUtility.bytesToInt(Arrays.copyOfRange(data, 4, 8)) + 8);
                    for (int i = 0; i < data_b.length; i++) {
                        temp_b[size++] = data_b[i];
                    }
                    // Progress against a 95000-byte image: 47500 bytes give 50. It is posted only
                    // once it rises above 0.
                    p = (float) size / 95000 * 100;
                    if (p > 0) {
                        sendProgress((int) p, iGRAB);
                    }
                } else if (n == 0) {// 完成
                    // Status 0 ends the grab, and the image is the bytes gathered so far, trimmed
                    // to size.
                    sendProgress(100, iGRAB);
                    result_status = RESULT_STATUS_SUCCESS;

                    return java.util.Arrays.copyOf(temp_b, size);
                } else if (n < 0) {//失败
                    // A negative status is a failure: one cancel is sent and null is returned.
                    responseCancel();
                    result_status = RESULT_STATUS_FAILURE;
                    return null;
                } else if (n == PT_guimsg_ptfn_good_image) {// 收到采集成功指令

                } else {//重新采集图片
                    // Any positive code other than 101 and 47 discards the pages collected so far
                    // and sets progress back to 0. Code 47 only shows its text.
                    if (isDebug) {
                        Log.i(TAG, "ThreadGRAB==>getData() 重新采集图片");
                    }
                    size = 0;
                    sendProgress(0, iGRAB);
                }
            } while (runing);

            // Reached only when runing is cleared. Two cancels are sent, then code 201 is posted
            // and the status becomes -2.
            responseCancel();
            responseCancel();

            sendMsg(PT_guimsg_start, iGRAB);
            result_status = RESULT_STATUS_CANCEL;
            return bResult;
        }
    }

    class ThreadPtCapture extends Thread {

        /**
         * Starts at -1 and is set by getData before run posts the result.
         */
        int result_status = -1;

        @Override
        public void run() {
            // Marks the worker alive so start methods stay blocked until run resets it.
            isStop = false;
            byte[] result = getData();
            if (isDebug) {
                if (result == null) {
                    Log.i(TAG, "ThreadPtCapture==>getData()==null");
                } else {
                    Log.i(TAG, "ThreadPtCapture==>getData() data.len=" + result.length);
                }
                if (ptCaptureCallBack == null) {
                    Log.i(TAG, "ThreadPtCapture==>ptCaptureCallBack==null");
                }
            }
            sendComplete(iPTCAPTURE, result, result_status);

            isStop = true;
            runing = false;
        }

        /**
         * 采集指纹模板
         *
         * @return 模板数据，失败或取消返回null
         */
        private byte[] getData() {
            int n = 0;
            byte[] bResult = null;
            n = ptCapture();
            sendMsg(n, iPTCAPTURE);// 启动采集命令
            do {
                byte[] data = responseContinue();
                n = StringUtility.bytesToInt(Arrays.copyOfRange(data, 0, 4));
                sendMsg(n, iPTCAPTURE);
                if (n == 0) {// 完成
                    result_status = RESULT_STATUS_SUCCESS;
                    // A completion reply shorter than 10 bytes is treated as a failure rather than
                    // read as length and data.
                    if (data.length < 4 + 4 + 2) {
                        responseCancel();
                        result_status = RESULT_STATUS_FAILURE;
                        return null;
                    }
                    // Template length at bytes 4 to 7, template from byte 8.
                    int size = StringUtility.bytesToInt(Arrays.copyOfRange(data, 4, 8));
                    if (isDebug) {
                        Log.i(TAG, "ThreadPtCapture==>getData() result.leng=" + data.length + " templateSize=" + size);

                    }
                    bResult = Arrays.copyOfRange(data, 8, size +
                            8);
                    return bResult;
                } else if (n < 0) {
                    if (isDebug) {
                        Log.i(TAG, "ThreadPtCapture==>getData() 采集完成 失败");
                    }
                    // A negative status is a failure: one cancel is sent and null is returned.
                    responseCancel();
                    result_status = RESULT_STATUS_FAILURE;
                    return null;
                }
            } while (runing);

            // Stop path: two cancels, then code 201 is posted and the status becomes -2.
            responseCancel();
            responseCancel();

            sendMsg(PT_guimsg_start, iPTCAPTURE);
            result_status = RESULT_STATUS_CANCEL;
            return bResult;
        }
    }

    class ThreadEnroll extends Thread {

        /**
         * Also serves as the result: the enrolled id on success, -1 on failure, -2 when stopped.
         * run passes it as arg2.
         */
        int id = -1;

        @Override
        public void run() {
            isStop = false;
            byte[] result = getData();
            sendComplete(iENROLLL, result, id);

            isStop = true;
            runing = false;
        }

        @SuppressWarnings("null")
        private byte[] getData() {
            id = -1;
            int n = 0;
            byte[] bResult = null;
            n = enroll();
            sendMsg(n, iENROLLL);
            do {
                byte[] data = responseContinue();
                n = StringUtility.bytesToInt(Arrays.copyOfRange(data, 0, 4));
                sendMsg(n, iENROLLL);
                if (n == 0) {// 完成
                    // Completion reply: status, template length at bytes 4 to 7, id at 8 to 11,
                    // template from byte 12. For example, length 500 gives bytes 12 to 511.
                    id = StringUtility.bytesToInt(Arrays.copyOfRange(data, 8, 12));
                    bResult = Arrays.copyOfRange(data, 12, StringUtility.bytesToInt(Arrays.copyOfRange(data, 4, 8)) + 12);
                    return bResult;
                } else if (n < 0) {
                    id = RESULT_STATUS_FAILURE;
                    if (isDebug) {
                        Log.i(TAG, "ThreadEnroll==>getData() 采集完成 失败");
                    }
                    // Unlike the other workers, failure here sends two cancels.
                    responseCancel();
                    responseCancel();
                    return null;
                }
            } while (runing);
            // Stop path: two cancels, id becomes -2, and code 201 is posted.
            responseCancel();
            responseCancel();
            id = RESULT_STATUS_CANCEL;
            sendMsg(PT_guimsg_start, iENROLLL);
            return bResult;
        }
    }

    class ThreadIdentification extends Thread {

        @Override
        public void run() {
            isStop = false;
            // The int from getData is sent as arg2, with no data object.
            int result = getData();
            if (isDebug) {
                if (identificationCallBack == null) {
                    Log.i(TAG, "ThreadVerifyALL==>verifyALLCallBack==null");
                }
            }
            sendComplete(iIDENTIFICATION, null, result);

            isStop = true;
            runing = false;
        }

        public int getData() {
            int index = 0;
            int n = 0;
            // The start status is not posted here, unlike in grab, capture and enroll; only the
            // polled replies are shown.
            n = verifyALL();
            do {
                byte[] data = responseContinue();
                n = StringUtility.bytesToInt(Arrays.copyOfRange(data, 0, 4));
                sendMsg(n, iIDENTIFICATION);
                if (n == PT_guimsg_ok) {// 完成
                    // The matched index is at bytes 8 to 11.
                    index = StringUtility.bytesToInt(Arrays.copyOfRange(data, 8, 12));
                    return index;
                } else if (n == PT_guimsg_pt_fn_no_match) {// 完成 未匹配
                    // Code 48 means no stored template matched. It returns -3 without sending a
                    // cancel.
                    return RESULT_STATUS_NO_MATCH;
                } else if (n < 0) {
                    responseCancel();
                    return RESULT_STATUS_FAILURE;
                }
            } while (runing);
            // Stop path: two cancels, then code 201 is posted and -2 is returned.
            responseCancel();
            responseCancel();
            sendMsg(PT_guimsg_start, iIDENTIFICATION);
            return RESULT_STATUS_CANCEL;
        }
    }

    class ThreadTemplateVerify extends Thread {

        /**
         * Set once by the constructor and read only by run on the worker thread.
         */
        char[] template = null;

        public
        ThreadTemplateVerify(char[] template) {
            this.template = template;
        }

        @Override
        public void run() {
            isStop = false;
            int result = getData(template);
            if (isDebug) {
                if (templateVerifyCallBack == null) {
                    Log.i(TAG, "ThreadTemplateVerify==>templateVerifyCallBack==null");
                }
            }
            sendComplete(iTEMPLATEVERIFY, null, result);

            isStop = true;
            runing = false;
        }

        public int getData(char[] template) {
            int n = 0;
            // The template length goes in as the int argument of Verify.
            n = Verify(template, template.length);
            do {
                byte[] data = responseContinue();
                n = StringUtility.bytesToInt(Arrays.copyOfRange(data, 0, 4));
                sendMsg(n, iTEMPLATEVERIFY);
                if (n == PT_guimsg_ok) {// 完成
                    // Only a status of 0 is success; other positive codes keep the loop polling.
                    return RESULT_STATUS_SUCCESS;
                } else if (n == PT_guimsg_pt_fn_no_match) {// 完成 未匹配
                    return RESULT_STATUS_NO_MATCH;
                } else if (n < 0) {
                    responseCancel();
                    return RESULT_STATUS_FAILURE;
                }
            } while (runing);
            responseCancel();
            responseCancel();
            // Stop path: after two cancels, code 201 is posted and -2 is returned.
            sendMsg(PT_guimsg_start, iTEMPLATEVERIFY);
            return RESULT_STATUS_CANCEL;
        }
    }

    /**
     * True when the callback for operation id s is unset, so senders skip building a Message. An
     * unknown id returns false, and its message is posted but matches no branch of the handler.
     */
    private boolean isCallBackNULL(int s) {
        if (s == iGRAB && this.grabCallBack == null) {
            if (isDebug) {
                Log.i(TAG, "what==iGRAB && grabCallBack==null");
            }
            return true;
        } else if (s == iENROLLL && this.enrollCallBack == null) {
            if (isDebug) {
                Log.i(TAG, "what==iENROLLL && enrollCallBack==null");
            }
            return true;
        } else if (s == iPTCAPTURE && this.ptCaptureCallBack == null) {
            if (isDebug) {
                Log.i(TAG, "what==iPTCAPTURE && ptCaptureCallBack==null");
            }
            return true;
        } else if (s == iIDENTIFICATION && this.identificationCallBack == null) {
            if (isDebug) {
                Log.i(TAG, "what==iIDENTIFICATION && identificationCallBack==null");
            }
            return true;
        } else if (s == iTEMPLATEVERIFY && this.templateVerifyCallBack == null) {
            if (isDebug) {
                Log.i(TAG, "what==iTEMPLATEVERIFY && templateVerifyCallBack==null");
            }
            return true;
        }
        return false;
    }

    /**
     * Turns a status code into text on the worker thread and posts it as RESULT_MSG.
     */
    private void sendMsg(int n, int s) {
        if (isCallBackNULL(s)) {
            return;
        }
        if (isDebug) {
            Log.i(TAG, "iStatus=" + n);
        }
        Message msg = Message.obtain();
        msg.arg1 = RESULT_MSG;
        msg.what = s;
        msg.obj = getStatusMsg(n);
        handler.sendMessage(msg);
    }

    /**
     * Posts the final result. data is a byte array or null, and status becomes arg2.
     */
    private void sendComplete(int s, Object data, int status) {
        if (isCallBackNULL(s)) {
            return;
        }
        Message msg = Message.obtain();
        msg.arg1 = RESULT_COMPLETE;
        msg.arg2 = status;
        msg.obj = data;
        msg.what = s;
        handler.sendMessage(msg);
    }

    /**
     * Posts a percentage in arg2; only the grab branch of the handler reads it.
     */
    private void sendProgress(int n, int s) {
        if (isCallBackNULL(s)) {
            return;
        }
        if (isDebug) {
            Log.i(TAG, "progress=" + n);
        }
        Message msg = Message.obtain();
        msg.arg1 = RESULT_PROGRESS;
        msg.arg2 = n;
        msg.what = s;
        handler.sendMessage(msg);
    }

    /**
     * 获取状态消息
     */
    private String getStatusMsg(int status) {
        // Unlisted codes, including negative failures, fall to the default text with the number
        // appended.
        String msg = "Message codes：" + status;
        switch (status) {
            case PT_guimsg_ok:
                msg = "Completed";
                break;
            case PT_guimsg_nofinger:
                msg = "No finger detected";
                break;
            case PT_guimsg_imagetoolight:
                msg = "Finger image is too light";
                break;
            case PT_guimsg_imagetoodry:
                msg = "Finger is too dry";
                break;
            case PT_guimsg_imagetoodark:
                msg = "Finger image is too dark";
                break;
            case PT_guimsg_tooto_high:
                msg = "Finger is too high";
                break;
            case PT_guimsg_tooto_low:
                msg = "Finger is too low";
                break;
            case PT_guimsg_tooto_left:
                msg = "Finger is too left";
                break;
            case PT_guimsg_tooto_right:
                msg = "Finger is too right";
                break;
            case PT_guimsg_tooto_small:
                msg = "Finger image is too small";
                break;
            case PT_guimsg_tooto_strange:
                msg = "Finger image is too strange";
                break;
            case PT_guimsg_tooto_bad:
                msg = "Finger has bad quality";
                break;
            case PT_guimsg_put_finger1:
            case PT_guimsg_put_finger2:
            case PT_guimsg_put_finger3:
                msg = "Put finger";
                break;
            case PT_guimsg_remove_finger:
                msg = "Remove finger";
                break;
            case PT_guimsg_fail:
                msg = "Consolidation failed";
                break;
            case PT_guimsg_success:
                msg = "Consolidation succeed";
                break;
            case PT_guimsg_clean_sensor:
                msg = "Clean the sensor";
                break;
            case PT_guimsg_keep_finger_sensor:
                msg = "Keep finger on the sensor";
                break;
            case PT_guimsg_non_specific_gui_start:
                msg = "Non specific GUI start (not used now)";
                break;
            case PT_guimsg_gui_start_verification:
                msg = "GUI start for verification";
                break;
            case PT_guimsg_gui_start_enrollment:
                msg = "GUI start for enrollment";
                break;
            case PT_guimsg_gui_start_fingerdetection:
                msg = "GUI start for finger detection";
                break;
            case PT_guimsg_gui_finish_unspecified:
                msg = "GUI finished without specification of success of biometric operation";
                break;
            case PT_guimsg_gui_finish_success:
                msg = "GUI finished signaling success of biometric operation";
                break;
            case PT_guimsg_gui_finish_fail:
                msg = "GUI finished signaling failure of biometric operation";
                break;
            case PT_guimsg_gui_start_sensorcalibration:
                msg = "GUI start for sensor calibration";
                break;
            case PT_guimsg_too_fast_swipe_finger:
                msg = "Finger was swiped too fast";
                break;
            case PT_guimsg_finger_too_skewed:
                msg = "Finger was too skewed during swipe";
                break;
            case PT_guimsg_finger_swipe_too_short:
                msg = "Finger swipe was too short";
                break;
            case PT_guimsg_touch_sensor_with_finger:
                msg = "Touch sensor with finger";
                break;
            case PT_guimsg_image_processing_started:
                msg = "Image processing started";
                break;
            case PT_guimsg_finger_swipe_in_progress:
                msg = "Finger swipe is in progress";
                break;
            case PT_guimsg_backward_movement:
                msg = "Backward movement detected";
                break;
            case PT_guimsg_finger_joint_detected:
                msg = "Finger joint detected";
                break;
            case PT_guimsg_center_finger_and_press_harder:
                msg = "Center finger and press harder";
                break;
            case PT_guimsg_image_processing_finished:
                msg = "Image processing finished";
                break;
            case PT_guimsg_put_again_finger4:
                msg = "Put finger 4th time";
                break;
            case PT_guimsg_put_again_finger5:
                msg = "Put finger 5th time";
                break;
            case PT_guimsg_ptfingernomatch:
                msg = "Finger doesn't match";
                break;
            case 46:// 录入进度
                msg = "Signal progress of dynamic enrollment";
                break;
            case PT_guimsg_ptfn_good_image:
                msg = "Scanned good image";
                break;
            case PT_guimsg_pt_fn_no_match:
                msg = "NO MATCH";
                break;

            case PT_guimsg_using:
                // 101 is also the data-page code, so each grab page shows this text.
                msg = "Processing, please keep finger on the sensor";
                break;
            case PT_guimsg_start:
                msg = "stop";
                break;
            case PT_guimsg_illegal_status:
                msg = "Fingerprint module busy";
                break;
            default:
                msg = "Message codes：" + status;
                break;
        }

        return msg;

    }

    /**
     * 使用设备默认密钥加密
     *
     * @param iniData 需要加密的数据
     * @param len    需要加密数据的长度
     * @return 加密后的数据，失败返回null
     */
    @Deprecated
    public byte[] Encryption(byte[] iniData, int len) {
        //默认密钥取自EMMC CID
        String pwd = getP();
        // The CID line is parsed as hex into the key bytes, and imodel 1 sends them through the
        // _EX device call with mContext. A failed or empty read gives null.
        if (pwd != null && pwd.length() > 0) {
            byte[] passwordData = StringUtility.hexString2Bytes(pwd);
            return encryption_decryption(iniData, len, (byte)0, passwordData,  passwordData.length, 1);
        } else {
            return null;
        }
    }

    /**
     * 使用pwd密钥加密
     *
     * @param iniData 需要加密的数据
     * @param len    需要加密数据的长度
     * @param pwd    密钥
     * @return 加密后的数据，失败返回null
     */
    @Deprecated
    public byte[] Encryption(byte[] iniData, int len, String pwd) {
        // Each char of pwd is narrowed to its low byte, so only the low 8 bits of characters above
        // 0xFF reach the key.
        if (pwd == null|| pwd.length() < 0) {
            return null;
        }
        char[] pWchar = pwd.toCharArray();
        byte[] passwordData = new byte[pWchar.length];
        for (int i = 0; i < pWchar.length; i++) {
            passwordData[i] = (byte) pWchar[i];
        }

        // Throughout, mode 0 encrypts and mode 1 decrypts; imodel 0 selects the plain device call,
        // which takes no context.
        return encryption_decryption(iniData, len, (byte)0, passwordData, passwordData.length, 0);
    }

    /**
     * 使用设备默认密钥解密
     *
     * @param iniData 需要解密的数据
     * @param len  需要解密数据的长度
     * @return 解密后的数据，失败返回null
     */
    @Deprecated
    public byte[] decryption(byte[] iniData,int len) {
        //默认密钥取自EMMC CID
        String pwd = getP();
        if (pwd != null && pwd.length() > 0) {
            byte[] passwordData = StringUtility.hexString2Bytes(pwd);
            // Same default key and _EX path as the default-key Encryption, with mode 1.
            return encryption_decryption(iniData, len, (byte)1, passwordData, passwordData.length, 1);
        } else {
            return null;
        }
    }

    /**
     * 使用pwd密钥解密
     *
     * @param iniData 需要解密的数据
     * @param len  需要解密数据的长度
     * @param pwd  密钥
     * @return 解密后的数据，失败返回null
     */
    @Deprecated
    public byte[] decryption(byte[] iniData,int len,String pwd) {
        if (pwd == null|| pwd.length() < 0) {
            return null;
        }
        char[] pWchar = pwd.toCharArray();
        byte[] passwordData = new byte[pWchar.length];
        for (int i = 0; i < pWchar.length; i++) {
            passwordData[i] = (byte) pWchar[i];
        }

        return encryption_decryption(iniData, len, (byte)1, passwordData, passwordData.length, 0);
    }

    @Deprecated
    public byte[] decryption(byte[] iniData,int len,byte[] secret) {
        // Only an 8-byte secret is accepted; any other length, or null, returns null.
        if (secret == null|| secret.length != 8) {
            return null;
        }
        return encryption_decryption(iniData, len, (byte)1, secret, secret.length, 0);
    }


    /**
     * Pads the input with zeros to the cipher's 8-byte block when needed and chooses the plain or
     * _EX device call by imodel. It then unpacks the reply: byte 0 is the status, bytes 1 and 2
     * are a big-endian length, and the data starts at byte 3.
     */
    private byte[] encryption_decryption(byte[] iniData, int len, byte mode, byte[] secretData, int secretlen, int imodel) {
        if (iniData == null || len <= 0 || secretData == null) {
            return null;
        }
        byte[] result = null;
        if (len % 8 != 0) {
            // For example, len 13 becomes 16, with every byte past the end of iniData set to 0; a
            // len of 16 skips padding.
            byte[] encryptionData = new byte[len + 8 - len%8];//补齐8的倍数
            for (int i = 0; i < encryptionData.length; i++) {
                if (i < iniData.length) {
                    encryptionData[i] = iniData[i];
                } else {
                    encryptionData[i] = 0;
                }
            }

            if (imodel == 0) {
                result = getDeviceAPI().fips_encryption_decryption(encryptionData, encryptionData.length, secretData, secretData.length, mode);
            } else {
                result = getDeviceAPI().fips_encryption_decryption_EX(encryptionData, encryptionData.length, secretData, secretData.length, mode, mContext, imodel);
            }

        } else {
            // When len is already a multiple of 8, the whole iniData array and its own length are
            // sent, not len.
            if (imodel == 0) {
                result = getDeviceAPI().fips_encryption_decryption(iniData, iniData.length, secretData, secretData.length, mode);
            } else {
                result = getDeviceAPI().fips_encryption_decryption_EX(iniData, iniData.length, secretData, secretData.length, mode, mContext, imodel);
            }
        }
        if (result[0] == 0x00) {
            // For example, length bytes 0x01 0x10 give 272, copied from index 3 through 274. Any
            // nonzero status byte gives null.
            int size = (result[1] & 0xFF) * 256 + (result[2] & 0xFF);
            byte[] data = Arrays.copyOfRange(result, 3, 3 + size);
            return data;
        } else {
            return null;
        }
    }

    /**
     * 读取EMMC CID
     */
    private String getP() {
        // Runs a shell, writes a cat command for the CID sysfs file followed by exit, and returns
        // the first line of output. An IO error or no output leaves the empty string.
        String secret = "";
        Process p = null;
        OutputStream os = null;
        BufferedReader reader = null;
        try {
            p = Runtime.getRuntime().exec("sh");
            os = p.getOutputStream();
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            if(os != null) {
	            os.write("cat /sys/class/mmc_host/mmc*/mmc1:*/cid".getBytes());
	            os.write("\n".getBytes());
	            os.flush();
	            // exit ends the shell after the command, so readLine returns either the output
	            // line or end of stream.
	            os.write("exit\n".getBytes());
	            os.flush();
	            String line = reader.readLine();
	            if (line != null && line.length() > 0){
	                secret = line;
	            }
            }
        } catch (IOException e) {
            Log.d(TAG, "IOException " + e.getMessage());
            e.printStackTrace();
        }finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if(os != null) {
                    os.close();
                }
            } catch (Exception e) {
            }
        }
        
        return secret;
    }

}
