/*
 * Wraps a native soft-decoding engine (SoftEngine and ServiceTools) as a lazily created singleton
 * BarcodeDecoder. open() must run first: it initialises the engine in an app-private directory,
 * registers the inner ScanningCallback and prepares the scan LED, after which scanEnable,
 * startScan, stopScan and close drive the engine. Engine events arrive on ScanningCallback, which
 * splits the raw buffer into AIM id and barcode bytes and posts them as Messages to a main-looper
 * Handler. The Handler turns each Message into a BarcodeEntity for the DecodeCallback. The shared
 * isIdle flag blocks a second startScan until the engine reports back, stopScan runs or close
 * runs.
 */
package com.rscja.barcode.barcode2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.dawn.decoderapijni.ServiceTools;
import com.dawn.decoderapijni.SoftEngine;
import com.dawn.decoderapijni.bean.AttrHelpBean;
import com.dawn.decoderapijni.bean.CodeEnableBean;
import com.rscja.barcode.Barcode2DSoftCommon;
import com.rscja.barcode.BarcodeDecoder;
import com.rscja.barcode.BarcodeSymbolUtility;
import com.rscja.barcode.symbol.DlBarcodeSymbol;
import com.rscja.deviceapi.DeviceConfiguration;
import com.rscja.deviceapi.entity.BarcodeEntity;
import com.rscja.scanner.led.ScanLed;
import com.rscja.scanner.led.ScanLedManage;
import com.rscja.utility.LogUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DL2DSoftDecoder extends BarcodeDecoder {

    private String TAG = "DL2DSoftDecoder";

    /**
     * Single shared instance, created on the first getInstance call and never replaced afterwards.
     */
    private static DL2DSoftDecoder dl2DSoftDecoder = null;

    /**
     * Read only by the main-thread handler; while it is null, decode results and error events are
     * dropped without notice.
     */
    private DecodeCallback scanCallbackListener = null;// 获取扫描后读到的数据

    /**
     * Set to true once startScan succeeds, and cleared by stopScan, close and every engine
     * callback, so it means a scan request is still pending.
     */
    private AtomicBoolean isIdle = new AtomicBoolean(false);

    /**
     * Stamped by startScan and subtracted in the callback to produce the decodeTime reported with
     * each result.
     */
    private long decodeStartTime = System.currentTimeMillis();

    private ScanLed scanLed = null;

    /**
     * Holds the image from the latest YtoSaveImage call; each call overwrites it.
     */
    private Bitmap bitmap;

    private DL2DSoftDecoder() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DL2DSoftDecoder getInstance() {
        if (dl2DSoftDecoder == null) {
            synchronized (DL2DSoftDecoder.class) {
                if (dl2DSoftDecoder == null) {
                    dl2DSoftDecoder = new DL2DSoftDecoder();
                }
            }
        }
        return dl2DSoftDecoder;
    }

    @Override
    public boolean open(Context context) {
        File extFilesDir = context.getDir("nlscan", Context.MODE_PRIVATE);// 应用私有目录nlscan，作为解码库初始化路径
        ServiceTools.getInstance().startInit(extFilesDir.getAbsolutePath());
        LogUtility.myLogDebug(TAG, "open() result=" + true);
        // The decoder is marked open without checking any result from startInit; scanEnable and
        // scanDisable refuse to run until this flag is set.
        setOpen(true);
        SoftEngine.getInstance().setScanningCallback(new ScanningCallback());
        // The LED is fetched only once and reused across later open calls, while init runs on
        // every open.
        if (scanLed == null) {
            scanLed = ScanLedManage.getInstance().getScanLed();
        }
        if (scanLed != null) {
            scanLed.init(context);
        }
        return true;
    }

    public void YtoSaveImage(String dirPath, String fileName, String type) {
        // Pulls the engine's most recently captured frame as encoded bytes, which BitmapFactory
        // then decodes.
        byte[] image = ServiceTools.getInstance().getImageLast();
        if (image == null) {
            Log.d("dev_DL2DSoftDecoder", "image is null ....");
            return;
        }
        bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            Log.d("dev_DL2DSoftDecoder", "bitmap is null ....");
            return;
        }
        Matrix matrix = new Matrix();
        String model = "C6000_6762";
        String cModel = DeviceConfiguration.getModel();
        // Rotation happens only when the model matches exactly and the scan-type string contains
        // that module name; otherwise the matrix stays identity and createBitmap yields an
        // unrotated copy.
        if (cModel.equals(model) && Barcode2DSoftCommon.ReadMTKScanType().contains("cm60_mipi_raw")) {
            matrix.setRotate(180);      //C6000产品 + cm60_mipi_raw模组像方向需要做180度翻转处理
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The match ignores case, so "bmp" and "BMP" both take the hand-built BMP path; every
        // other type goes to saveCompressedImage, which falls back to PNG for unknown names.
        if (type.toUpperCase().equals("BMP")) {
            saveBMPImage(bitmap, dirPath, fileName);
        } else {
            saveCompressedImage(bitmap, dirPath, fileName, type);
        }
    }

    private void saveBMPImage(Bitmap bmp, String dirPath, String fileName) {
        if (null == bmp) return;
        isDirPathExist(dirPath);   //判断系统是否存在此路径
        fileName += ".bmp";
        File bmpFile = new File(dirPath, fileName);
        if (bmpFile.exists()) {
            bmpFile.delete();
        }
        int nBmpWidth = bmp.getWidth();
        int nBmpHeight = bmp.getHeight();
        // Each row holds 3 bytes per pixel padded to a multiple of 4; because 3*w mod 4 needs
        // exactly w mod 4 filler bytes, adding nBmpWidth % 4 does that. Example: width 5 gives 15
        // + 1 = 16 bytes per row, so a 5x2 image has 32 data bytes and 14 + 40 + 32 = 86 bytes in
        // total.
        int nLineLen = nBmpWidth * 3;
        int nLineSpace = nBmpWidth % 4;
        nLineLen += nLineSpace;
        int nBitmapDateLen = nLineLen * nBmpHeight;
        int nBmpTotalLen = 14 + 40 + nBitmapDateLen;
        byte[] hFileDate = new byte[nBmpTotalLen];
        //build head
        //14 Byte总header
        hFileDate[0] = 0x42; // 标志
        hFileDate[1] = 0x4D;

        // Like every multi-byte BMP field here, the size is written little-endian, lowest byte
        // first; 86 becomes 0x56, 0, 0, 0.
        hFileDate[2] = (byte) (nBmpTotalLen >> 0 & 0xFF); // bmp文件大小
        hFileDate[3] = (byte) (nBmpTotalLen >> 8 & 0xFF);
        hFileDate[4] = (byte) (nBmpTotalLen >> 16 & 0xFF);
        hFileDate[5] = (byte) (nBmpTotalLen >> 24 & 0xFF);

        hFileDate[6] = 0x00; // 保留字
        hFileDate[7] = 0x00;
        hFileDate[8] = 0x00;
        hFileDate[9] = 0x00;

        // Pixel data starts straight after the 14-byte file header and the 40-byte info header.
        hFileDate[10] = 14 + 40; // BMP位图开始位置
        hFileDate[11] = 0x00;
        hFileDate[12] = 0x00;
        hFileDate[13] = 0x00;
        //build bmp head
        //40 Byte BMP位图header
        //位图header长度
        hFileDate[14] = 40;
        hFileDate[15] = 0;
        hFileDate[16] = 0;
        hFileDate[17] = 0;
        //位图宽度
        hFileDate[18] = (byte) (nBmpWidth >> 0 & 0xFF);
        hFileDate[19] = (byte) (nBmpWidth >> 8 & 0xFF);
        hFileDate[20] = (byte) (nBmpWidth >> 16 & 0xFF);
        hFileDate[21] = (byte) (nBmpWidth >> 24 & 0xFF);
        //位图高度
        hFileDate[22] = (byte) (nBmpHeight >> 0 & 0xFF);
        hFileDate[23] = (byte) (nBmpHeight >> 8 & 0xFF);
        hFileDate[24] = (byte) (nBmpHeight >> 16 & 0xFF);
        hFileDate[25] = (byte) (nBmpHeight >> 24 & 0xFF);
        //目标设备颜色级别
        hFileDate[26] = 0x01;
        hFileDate[27] = 0x00;
        //每个像素占用的位数（彩色为RGB占用3字节）
        hFileDate[28] = 24; // 彩色图24bit = 3字节
        hFileDate[29] = 0x00;
        //是否采用压缩
        hFileDate[30] = 0x00; // no zip
        hFileDate[31] = 0x00;
        hFileDate[32] = 0x00;
        hFileDate[33] = 0x00;
        //位图数据大小
        hFileDate[34] = 0x00;
        hFileDate[35] = 0x00;
        hFileDate[36] = 0x00;
        hFileDate[37] = 0x00;
        //位图水平分辨率
        hFileDate[38] = 0x00;
        hFileDate[39] = 0x00;
        hFileDate[40] = 0x00;
        hFileDate[41] = 0x00;
        //位图垂直分辨率
        hFileDate[42] = 0x00;
        hFileDate[43] = 0x00;
        hFileDate[44] = 0x00;
        hFileDate[45] = 0x00;
        //使用的颜色数更
        hFileDate[46] = 0x00;
        hFileDate[47] = 0x00;
        hFileDate[48] = 0x00;
        hFileDate[49] = 0x00;
        //重要的颜色数=0
        hFileDate[50] = 0x00;
        hFileDate[51] = 0x00;
        hFileDate[52] = 0x00;
        hFileDate[53] = 0x00;
        //位图像素点数据写入
        //位图数据
        byte[] pixels = new byte[nBitmapDateLen];
        int p = 0;
        // File row i receives image row nBmpHeight-1-i, so the top image row is written last, as
        // bottom-up order requires. p restarts at i*nLineLen for each row, so the padding bytes
        // keep the zeros the new array starts with. Example: height 2 and row length 16 put image
        // row 0 at offset 16 and image row 1 at offset 0.
        for (int i = nBmpHeight - 1; i >= 0; i--) {
            p = i * nLineLen;
            for (int j = 0; j < nBmpWidth; j++) {
                // Channels are written in blue, green, red order, the byte order of 24-bit BMP
                // pixels; alpha is dropped.
                int clr = bmp.getPixel(j, nBmpHeight - 1 - i);
                pixels[p] = (byte) Color.blue(clr);
                p++;
                pixels[p] = (byte) Color.green(clr);
                p++;
                pixels[p] = (byte) Color.red(clr);
                p++;
            }
        }
        System.arraycopy(pixels, 0, hFileDate, 14 + 40, pixels.length);
        // Any failure while writing is only printed, and the caller gets no signal that the file
        // is missing.
        try {
            FileOutputStream bfos = new FileOutputStream(bmpFile);
            bfos.write(hFileDate);
            bfos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveCompressedImage(Bitmap mBitmap, String dirPath, String fileName, String type) {
        isDirPathExist(dirPath);
        // The extension is chosen by the same case-insensitive test as the format below, so the
        // name and the content agree; unknown types become .png.
        if (type.toUpperCase().equals("JPEG")) {
            fileName += ".jpeg";
        } else if (type.toUpperCase().equals("WEBP")) {
            fileName += ".webp";
        } else {
            fileName += ".png";
        }
        File imageFile = new File(dirPath, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            Bitmap.CompressFormat format;
            if (type.toUpperCase().equals("JPEG")) {
                format = Bitmap.CompressFormat.JPEG;
            }else if(type.toUpperCase().equals("WEBP")){
                format = Bitmap.CompressFormat.WEBP;
            } else {
                format = Bitmap.CompressFormat.PNG;
            }
            // Quality 100 asks for the best JPEG or WEBP output, and PNG, being lossless, ignores
            // it.
            mBitmap.compress(format, 100, fos);
            fos.flush();
            fos.close();
            Log.i("dev","save success");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void isDirPathExist(String dirPath) {
        // The mkdirs result is unchecked; if the directory cannot be made, the savers later fail
        // with FileNotFoundException, which they catch.
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void close() {
        LogUtility.myLogDebug(TAG, "close()");
        ServiceTools.getInstance().deInit();
        setOpen(false);
        // Clearing the flag lets startScan work after a reopen even if a scan was pending when the
        // decoder closed.
        isIdle.set(false);
        if (scanLed != null) scanLed.free();
    }

    public boolean scanEnable() {
        if (!isOpen()) {
            LogUtility.myLogInfo(TAG, "scanEnable()   isOpen()=false");
            return false;
        }
        LogUtility.myLogInfo(TAG, "scanEnable() begin ");
        // Returns the engine's own success flag, and only after open() has initialised it.
        boolean nRet = SoftEngine.getInstance().Open();
        LogUtility.myLogInfo(TAG, "scanEnable() end reuslt: " + nRet);
        return nRet;
    }

    public boolean scanDisable() {
        if (!isOpen()) {
            LogUtility.myLogInfo(TAG, "scanDisable()   isOpen()=false");
            return false;
        }
        LogUtility.myLogInfo(TAG, "scanDisable() begin ");
        boolean nRet = SoftEngine.getInstance().Close();
        LogUtility.myLogInfo(TAG, "scanDisable() end nRet: " + nRet);
        return nRet;
    }

    @Override
    public boolean startScan() {
        // Rejects overlapping scans: a second call before the engine reports back, or before
        // stopScan, returns false without touching the engine.
        if (isIdle.get()) {
            LogUtility.myLogDebug(TAG, "startScan()  还在扫描中");
            return false;
        }
        // Taken before the engine call, so the reported decodeTime includes the engine's start-up.
        decodeStartTime = System.currentTimeMillis();
        boolean result = ServiceTools.getInstance().startScan();
        LogUtility.myLogDebug(TAG, "startScan()  result=" + result);
        // The flag is set only on success, so a failed start does not block later attempts.
        if (result) isIdle.set(true);
        return result;
    }

    @Override
    public void stopScan() {
        LogUtility.myLogDebug(TAG, "stopScan()");
        ServiceTools.getInstance().stopScan();
        // The flag is cleared unconditionally, so startScan is allowed again even if the engine
        // never delivers a callback for the stopped scan.
        isIdle.set(false);
    }

    @Override
    public String getDecoderSVersionInfo() {
        LogUtility.myLogDebug(TAG, "getDecoderSVersionInfo()");
        return SoftEngine.getInstance().getDecodeVersion();
    }

    @Override
    public void setDecodeCallback(DecodeCallback scanCallbackListener) {
        this.scanCallbackListener = scanCallbackListener;
    }

    @Override
    public void setTimeOut(int second) {
        LogUtility.myLogDebug(TAG, "setTimeOut()  timeOut=" + second);
        // The engine expects milliseconds; for example 3 seconds becomes 3000.
        SoftEngine.getInstance().setScanTimeout(second * 1000);
    }

    public boolean updateFirmware(String path) {
        LogUtility.myLogDebug(TAG, "updateFirmware()  Path=" + path);
        return ServiceTools.getInstance().updateFirmware(path);
    }

    public boolean scanUpdate(byte[] updateData, int DataLen) {
        int result = 0;
        LogUtility.myLogDebug(TAG, "scanUpdate()  data=" + DataLen);
        LogUtility.myLogDebug(TAG, "scanUpdate() result=" + result);
        return true;
    }

    public void setFocusDecodeEnable(boolean enable) {
        LogUtility.myLogDebug(TAG, "setFocusDecodeEnable =" + enable);
        // The engine takes an int flag, so true maps to 1 and false to 0.
        SoftEngine.getInstance().setFocusDecodeEnable(enable ? 1 : 0);
    }

    public void setFocusDecodeCalibration() {
        LogUtility.myLogDebug(TAG, "setFocusDecodeCalibration");
        SoftEngine.getInstance().setFocusDecodeCalibration();
    }

    public boolean ScanSet(String Id, String Param1, String Param2) {
        LogUtility.myLogDebug(TAG, "ScanSet  Id=" + Id + "  Param1=" + Param1 + "  Param2=" + Param2);
        int result = SoftEngine.getInstance().ScanSet(Id, Param1, Param2);
        // Any non-negative engine code counts as success and any negative one as failure.
        return result >= 0 ? true : false;
    }

    public String ScanGet(String Id, String Param1) {
        LogUtility.myLogDebug(TAG, "ScanGet  Id=" + Id + "  Param1=" + Param1);
        String result = SoftEngine.getInstance().ScanGet(Id, Param1);
        return result;
    }

       /**
        * These getters pass the engine's lists through without changing them.
        */
       public List<CodeEnableBean> get1DCodeEnableList() {
        return ServiceTools.getInstance().get1DCodeEnableList();

    }

    public List<CodeEnableBean> get2DCodeEnableList() {
        return ServiceTools.getInstance().get2DCodeEnableList();
    }

    public List<CodeEnableBean> getOtherCodeEnableList() {
        return ServiceTools.getInstance().getOtherCodeEnableList();
    }

    public List<AttrHelpBean> getAttrHelpsBeans(String json) {
        return ServiceTools.getInstance().getAttrHelpsBeans(json);
    }

    /**
     * 扫描数据回调接口
     */
    private class ScanningCallback implements SoftEngine.ScanningCallback {

        @Override
        public int onScanningCallback(int msg, int param, byte[] data, int dataLen) {

            LogUtility.myLogDebug(TAG, "onScanningCallback  eventCode=" + msg
                    + "  length=" + dataLen);
            // Every event, success or not, ends the pending scan so startScan can be called again.
            isIdle.set(false);

            // Only event 1 carries a decode result; every other event is posted with what = -1,
            // which the handler's default branch reports as errCode -1.
            switch (msg) {
                case 1: {
                    if (data == null) {
                        sendMsg("onScanningCallback data==null ", 7);
                        return 0;
                    }

                    // The buffer must cover the 128-byte AIM area plus at least one barcode byte,
                    // and must be no shorter than dataLen; otherwise what = 7 is posted.
                    if (data.length < dataLen || data.length < 129) {
                        sendMsg("onScanningCallback 数据长度不够 ", 7);
                        return 0;
                    }

                    // 前128字节为以0结尾的aimId，之后为条码数据
                    int msgLen = 0;
                    // Walks to the first zero byte to find the length of the AIM id text.
                    for (msgLen = 0; data[msgLen] != 0x00; msgLen++) {
                    }
                    if (scanLed != null) {
                        scanLed.blink();
                    }
                    long decodeTime = System.currentTimeMillis() - decodeStartTime;
                    String aimId = new String(data, 0, msgLen);
                    // Barcode bytes run from offset 128 up to dataLen; for example, dataLen 141
                    // yields 13 bytes.
                    byte[] barcode = Arrays.copyOfRange(data, 128, dataLen);

                    Message msg2 = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("decodeTime", (int) decodeTime);
                    bundle.putString("aimId", aimId);
                    bundle.putByteArray("msgBytes", barcode);
                    msg2.setData(bundle);
                    msg2.what = 1;
                    // Hands the parsed result to the main thread, where the listener is called.
                    handler.sendMessage(msg2);
                    break;
                }
                default: {
                    sendMsg("onScanningCallback event code:" + msg, -1);
                    break;
                }
            }
            return 0;
        }
    }

    /**
     * The text is stored under "msg_str", but the handler reads only what, so the text reaches the
     * log and nothing else.
     */
    private void sendMsg(String data, int msg) {

        LogUtility.myLogDebug(TAG, "sendMsg  data=" + data);

        Message msg2 = new Message();

        Bundle bundle = new Bundle();

        bundle.putString("msg_str", data);

        msg2.setData(bundle);
        msg2.what = msg;

        handler.sendMessage(msg2);

    }

    /**
     * Bound to the main looper, so onDecodeComplete always runs on the UI thread, whichever thread
     * posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Fixed error mapping: the what value becomes errCode, with resultCode -2 for 0,
                // 3, 5 and 6, -1 for 2, and 0 for 4.
                case 0: {
                    if (scanCallbackListener != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(0);
                        barcodeEntity.setResultCode(-2);
                        scanCallbackListener.onDecodeComplete(barcodeEntity);
                    }
                    break;
                }
                case 1: {// SUCCESS

                    byte[] byteBarcod = msg.getData().getByteArray("msgBytes");
                    String aimId = msg.getData().getString("aimId");
                    int decodeTime = msg.getData().getInt("decodeTime");
                    // Decodes with the platform default charset, while the raw bytes also go to
                    // the entity unchanged.
                    String strResult = new String(byteBarcod);

                    LogUtility.myLogDebug(TAG, "aimId:" + aimId + " data:" + strResult);

                    if (scanCallbackListener != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setResultCode(1);
                        barcodeEntity.setBarcodeData(strResult);
                        barcodeEntity.setBarcodeByteData(byteBarcod);
                        // The symbology id is looked up from the AIM id, and the display name is
                        // then looked up from that symbology id.
                        barcodeEntity.setBarcodeSymbology(DlBarcodeSymbol.getInstance().getSymbolIdByAIM(aimId));
                        barcodeEntity.setBarcodeName(BarcodeSymbolUtility.getInstance().getBarcodeName(barcodeEntity.getBarcodeSymbology()));
                        barcodeEntity.setAimId(aimId);
                        barcodeEntity.setDecodeTime(decodeTime);

                        String ytoSaveImgSwitch = SystemProperties.get("yto.saveImgSwitch", "false");
                        Log.i("dev","---------YtoSaveImgSwitch = "+ytoSaveImgSwitch);
                        // Saving happens only when the property is exactly "true", and only for a
                        // non-empty barcode string.
                        if(!TextUtils.isEmpty(ytoSaveImgSwitch) && ytoSaveImgSwitch.equals("true")) {
                            String ytoSaveImgPath = SystemProperties.get("yto.saveImgPath", "/sdcard/newland/saveImages");
                            if (!TextUtils.isEmpty(ytoSaveImgPath) && !TextUtils.isEmpty(strResult)) {
                                String timeFormatStr = "yyyyMMdd_HHmmss";
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormatStr);
                                Date date = new Date(System.currentTimeMillis());
                                // Second precision means two saves of the same barcode within one
                                // second share a name, and the later one replaces the earlier
                                // file.
                                String time = simpleDateFormat.format(date);
                                final String nowTime = time;
                                // 条码内容用作文件名，去掉路径分隔符
                                String fileName = strResult.replace('/', '_').replace('\\', '_') + "_" + nowTime;
                                // Runs synchronously on the main thread, so image encoding and
                                // file writing delay the listener call that follows.
                                YtoSaveImage(ytoSaveImgPath, fileName, "png");
                            }
                        }
                        // Called after any image save, so the listener sees the result only once
                        // the file write has finished or failed.
                        scanCallbackListener.onDecodeComplete(barcodeEntity);
                    }
                    break;
                }

                case 2: {
                    if (scanCallbackListener != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(2);
                        barcodeEntity.setResultCode(-1);
                        scanCallbackListener.onDecodeComplete(barcodeEntity);
                    }
                    break;
                }

                case 3: {
                    if (scanCallbackListener != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(3);
                        barcodeEntity.setResultCode(-2);
                        scanCallbackListener.onDecodeComplete(barcodeEntity);
                    }
                    break;
                }
                case 4: {
                    if (scanCallbackListener != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(4);
                        barcodeEntity.setResultCode(0);
                        scanCallbackListener.onDecodeComplete(barcodeEntity);
                    }
                    break;
                }
                case 5: {
                    if (scanCallbackListener != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(5);
                        barcodeEntity.setResultCode(-2);
                        scanCallbackListener.onDecodeComplete(barcodeEntity);
                    }
                    break;
                }
                case 6: {
                    if (scanCallbackListener != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(6);
                        barcodeEntity.setResultCode(-2);
                        scanCallbackListener.onDecodeComplete(barcodeEntity);
                    }
                    break;
                }
                // Any other what, including the 7 and -1 posted by the callback, becomes errCode
                // what with resultCode -2.
                default: {
                    if (scanCallbackListener != null) {
                        BarcodeEntity barcodeEntity = new BarcodeEntity();
                        barcodeEntity.setErrCode(msg.what);
                        barcodeEntity.setResultCode(-2);
                        scanCallbackListener.onDecodeComplete(barcodeEntity);
                    }
                    break;
                }
            }
        }

    };

}
