/*
 * Software barcode decoding on a camera driven through camera2. open() sets up the reader license,
 * opens BarCodeReader on the last camera index, and opens that same camera with a 1280x800 RAW10
 * ImageReader. It then starts a repeating preview request. Frames arrive on a background
 * HandlerThread, and handleImage packs each one into a byte array. The frame goes to the reader
 * while scanState is 1 and always goes to CwScanner with a brightness average. startScan and
 * stopScan move scanState between 0 and 1, and a delayed runnable stops a preview left idle.
 * stateLock guards the image reader, session and handler, and cameraOpenLock orders camera open
 * against close. One shared instance comes from getInstance.
 */
package com.rscja.cwq.decodeapi;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Size;
import android.view.Surface;

import com.zebra.adc.decoder.sdc.BarCodeReader;
import com.zebra.adc.decoder.sdc.CwScanner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * CW 软解条码解码
 */
class CwSoftDecoder2 extends Decoder {

    private static String TAG = "CW2DSoftDecoderAndroid11";

    static {
        // The native libraries load once, at first class initialisation; a missing library throws
        // UnsatisfiedLinkError and leaves the class unusable.
        Logger.myLogInfo(TAG,"IAL  library");
        System.loadLibrary("IAC");
    }

    static {
        System.loadLibrary("SDC");
        System.loadLibrary("sdcbarcodereaderCam");
        System.loadLibrary("CwScanner");
    }

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static CwSoftDecoder2 instance = null;

    private Context context;
    private HandlerThread backgroundThread;


    BarCodeReader barCodeReader = null;  //Using Zebra Imaging Library
    CwScanner cwScanner = null;	//miscellaneous controls for CW platform
    DecodeCallback decodeCallback = null;
    /**
     * Passed to cwScanner.illumEnable on every startScan; parameter 9001 reads and writes it
     * instead of the reader.
     */
    private int illumination = 132;
    /**
     * Parameter 9002 reads and writes this value; it is scaled to milliseconds when the idle-stop
     * runnable is posted, e.g. 3 gives 3000 ms.
     */
    int timeoutSeconds = 3; // delay in seconds before an idle preview is stopped


    DecodeCompleteCallback scanCallback = new DecodeCompleteCallback(this);
    long scanStartTime = System.currentTimeMillis();
    boolean previewStarted = false;

    /**
     * startScan proceeds only from 0, handleImage forwards frames to the reader only at 1, and
     * stopDecodeState never changes -1, so only open() revives a closed decoder.
     */
    int scanState = 0;	// 扫描状态 -1关闭, 0空, 1扫描中, 2暂停中
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the instance, so
     * getInstance must first be called on a thread that has one.
     */
    Handler stopHandler = new Handler();


    private Size previewSize;

    /**
     * {@link CameraCaptureSession } for camera preview.
     */
    CameraCaptureSession captureSession;

    /**
     * A reference to the opened {@link CameraDevice}.
     */
    CameraDevice cameraDevice;

    /**
     * The {@link CaptureRequest.Builder} for camera preview
     */
    private CaptureRequest.Builder captureRequestBuilder;
    /**
     * A {@link Handler} for running tasks on the background thread.
     */
    private Handler backgroundHandler;
    /**
     * ID of the current {@link CameraDevice}.
     */
    private String cameraId;

    /**
     * Holds the {@link ImageReader} that receives the preview frames.
     */
    RefCountedCloseable imageReaderHolder;

    Runnable stopPreviewRunnable = new StopPreviewRunnable2(this);
    /**
     * A single permit. openCamera2 takes it with a 2500 ms limit and does not give it back itself;
     * closeCamera2 blocks to acquire it and returns it in its finally block.
     */
    final Semaphore cameraOpenLock = new Semaphore(1);
    /**
     * Held while the image reader holder, background handler, capture session and device are
     * replaced or torn down, and for the whole of handleImage.
     */
    final Object stateLock = new Object();
    /**
     * restartPreview2 waits for 2 before starting the preview; closeCamera2 stops the repeating
     * request only when it is 3.
     */
    int sessionState = 0;

    /**
     * openCamera2 sets 4 before requesting the device, then polls until it becomes 1 (opened) or 0
     * (failed).
     */
    int cameraState = 0;

    private final CameraDevice.StateCallback deviceStateCallback = new CameraDeviceStateCallback(this);
    int imageCount = 0;
    private final ImageReader.OnImageAvailableListener imageListener = new ImageAvailableListener(this);


    private boolean setUpCameraOutputs2() {
        Logger.myLogDebug(TAG, "setUpCameraOutputs");
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) return false;
        try {
            // The characteristics are discarded; the call's only effect here is to throw
            // CameraAccessException, which makes this method return false, when the camera cannot
            // be reached.
            manager.getCameraCharacteristics(cameraId);

            synchronized (stateLock) {
                // A holder that can still be acquired keeps its reader. One whose acquire returns
                // null has been closed and is replaced by a new reader of the preview size holding
                // at most 5 images.
                if (imageReaderHolder != null) {
                    if (imageReaderHolder.acquire() == null) {
                        int iWidth = previewSize.getWidth();
                        int iHeight = previewSize.getHeight();
                        imageReaderHolder = new RefCountedCloseable(ImageReader.newInstance(iWidth, iHeight, ImageFormat.RAW10, 5));
                    }
                }else {
                    imageReaderHolder = new RefCountedCloseable(ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.RAW10, 5));
                }
                ((ImageReader) imageReaderHolder.getResource()).setOnImageAvailableListener(imageListener, backgroundHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public synchronized boolean open(Context context){
        // Calling open a second time returns true at once without touching the reader or the
        // camera.
        if (isOpen()) {
            Logger.myLogInfo(TAG, "open() 扫描头已经打开!");
            return true;
        }
        Logger.myLogInfo(TAG, "open()");
        // A null context fails before any field is changed.
        if (context == null) return false;
        this.scanState = 0;
        this.context = context;
        cwScanner = new CwScanner();
        try {
            // The license manager has to be initialized and checked for a valid license before the reader is used
            if (this.context == null) {
                Logger.myLogInfo(TAG, "activateLicense == null");
            }else {
                BarCodeReader.initializeLicenseManager("LICENSE-KEY-PLACEHOLDER", this.context);
                // When no valid license is found, a request is sent and opening carries on
                // regardless.
                if (!BarCodeReader.isThereAValidLicense(this.context))	{
                    BarCodeReader.sendLicenseRequestToLicenseManager(this.context);
                }
            }

            int camNumber = Camera.getNumberOfCameras();
            Logger.myLogInfo(TAG, "[open] all bcr Number1=" + camNumber);
            // The highest camera index is used for both BarCodeReader and the camera2 id string;
            // with 2 cameras, id 1 is opened.
            int mBCR2view_id = camNumber - 1;
            Logger.myLogDebug(TAG, " open  id= " + mBCR2view_id);
            barCodeReader = BarCodeReader.open(mBCR2view_id, context);


            if (barCodeReader == null) {
                Logger.myLogErr(TAG, "BarCodeReader.open failed, open back-facing camera failed");
                return false;
            }

            // openCamera2 fixes previewSize, which the next lines hand to the reader, and blocks
            // for up to about one second.
            boolean bres = openCamera2(this.context,mBCR2view_id);
            if (bres) {

                barCodeReader.setDecodeCallback(scanCallback);

                barCodeReader.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());

                cwScanner.init(false);

                    try {
                        if (!previewStarted) {
                            previewStarted = true;

                            stopHandler.removeCallbacks(stopPreviewRunnable);
                            // The idle timer is armed before the repeating request starts; unless
                            // startScan removes it first, the preview stops after timeoutSeconds *
                            // 1000 ms.
                            stopHandler.postDelayed(stopPreviewRunnable, timeoutSeconds * 1000);  // stop the preview if it stays idle

                            Logger.myLogDebug(TAG, "startPreview1 ");
                            captureSession.setRepeatingRequest(captureRequestBuilder.build(), captureCallback, backgroundHandler);

                        }
                    } catch (CameraAccessException | IllegalStateException e) {
                        e.printStackTrace();
                        // A failed preview start tears down the reader, scanner and camera through
                        // close() before reporting failure.
                        close();
                        return false;
                    }

                setOpen(true);
                Logger.myLogErr(TAG, "open success ");
                return true;
            }
            else {
                Logger.myLogErr(TAG, "open fail ");
                // When the camera does not open, only the reader opened above is released here.
                barCodeReader.release();
                barCodeReader = null;
            }
        }catch (Exception e){
            // Other failures, including the RuntimeExceptions openCamera2 throws on lock timeout
            // or interruption, are only logged, and open returns false.
            Logger.myLogErr(TAG, "OnResume: " + e);
        }
        return false;
    }

    @Override
    public synchronized void close() {
        Logger.myLogInfo(TAG, "close() begin");
        // The decoder is left at -1, which makes startScan refuse until a later open resets it to
        // 0.
        scanState = -1;
        if (barCodeReader != null) {
            int state = scanState;
            scanState = -1;
            if (state == 1 || state == 2) {
                barCodeReader.stopDecode();
            }
            // The repeating request is stopped before the reader that consumes its frames is
            // released.
            if (previewStarted) {
                stopPreview2();
                previewStarted = false;
            }
            barCodeReader.release();
            barCodeReader = null;
        }
        if (cwScanner != null) {
            cwScanner.deinit();
            cwScanner = null;
        }
        // Runs even when no reader was open, so a partially opened camera is still shut down.
        closeCamera2();
        setOpen(false);
        Logger.myLogInfo(TAG, "close() end");
    }

    /**
     * Instances come only from getInstance.
     */
    private CwSoftDecoder2() {
    }

    final void handleImage(RefCountedCloseable imageReaderHolder) {
        // Holding stateLock for the whole frame stops closeCamera2 from closing the reader in the
        // middle of a copy. The acquire below takes one reference, which the finally block
        // returns.
        synchronized (stateLock) {
            if (imageReaderHolder == null || imageReaderHolder.acquire() == null) {
                Logger.myLogErr(TAG, "Paused the activity before we could save the image," + " ImageReader already closed.");
                return;
            }
            try {
                ImageReader imageReader = ((ImageReader) imageReaderHolder.getResource());
                Image image = imageReader.acquireNextImage();
                Image.Plane[] planes = image.getPlanes();

                int width  = image.getWidth();
                int height = image.getHeight();
                byte[] rawData = new byte[width*height];

                // rowData is sized to the largest row stride of any plane, so a row from any plane
                // fits.
                int i_row_stride = planes[0].getRowStride();
                for (int i = 0; i < planes.length; i ++) {
                    if (i_row_stride < planes[i].getRowStride() ) i_row_stride = planes[i].getRowStride();
                }
                byte[] rowData = new byte[i_row_stride];
                int offset=0;
                for(int i = 0; i < planes.length; i++){
                    int i_row_stride_tmp = planes[i].getRowStride();
                    int i_pixel_stride_tmp = planes[i].getPixelStride();
                    ByteBuffer buffer = planes[i].getBuffer();
                    // RAW10 reports 10 bits per pixel, so integer division gives 1 byte, and the
                    // bulk path is used when the pixel stride is 1.
                    int k = ImageFormat.getBitsPerPixel(ImageFormat.RAW10)/8;
                    // planes after the first one have half the width and height
                    int w = (i==0)? width : width/2;
                    int h = (i==0)? height: height/2;
                    for(int row=0; row<h; row++){
                        if (i_pixel_stride_tmp == k){
                            int length=w*k;
                            buffer.get(rawData, offset, length);
                            // Row padding is skipped only between rows, e.g. width 1280 with
                            // stride 1600 skips 320 bytes. After the last row the buffer may end
                            // short of a full stride, and moving past the limit would throw.
                            if(row<h-1){
                                buffer.position(buffer.position()+i_row_stride_tmp-length);
                            }
                            offset += length;
                        }else {
                            // The final row can be shorter than a stride, so the read is clamped
                            // to what remains.
                            int length = (buffer.remaining() < i_row_stride_tmp) ? buffer.remaining() : i_row_stride_tmp;
                            buffer.get(rowData,0,length);
                            // Takes every pixel-stride-th byte of the row, e.g. stride 2 takes
                            // bytes 0, 2, 4 and so on.
                            if(i_pixel_stride_tmp>=1) {
                                for (int col = 0; col < w; col++) {
                                    rawData[offset++] = rowData[i_pixel_stride_tmp * col];
                                }
                            } else  {
                                System.arraycopy(rowData, 0, rawData, offset, w);
                                offset += w;
                            }
                        }
                    }
                }

            // Frames reach the decoder and the optional image callback only while scanning;
            // otherwise they are still used for the brightness figure below.
            if (barCodeReader != null && scanState == 1) {
                barCodeReader.sendImageData(rawData);
                if (decodeImageCallback != null) decodeImageCallback.DecodeImage(rawData);
            }

                // average brightness of the central 640x400 region of the 1280-wide frame
                long y = 0;
                // Rows 200 to 599 and columns 320 to 959 are summed, and the divisor 640 * 400 =
                // 256000 turns the sum into a mean from 0 to 255.
                for(int k=0; k <400; ++k) {
                    for(int t=0; t<640; ++t) y+=(long)(rawData[((k+200)*1280+320+t)]&0xFF);
                }
                y /= 256000L;


            // CwScanner receives every frame, whether or not a scan is running, together with the
            // brightness and the current scan state.
            if (cwScanner != null) cwScanner.onPreviewFrame(rawData,(int)y,scanState);

            // Closing the image frees one of the reader's 5 slots; without it, acquireNextImage
            // fails once all the slots are held.
            image.close();
        }	catch (IllegalStateException e) {
            // A failure while reading the image drops the frame, and the finally block still
            // returns the holder reference.
            e.printStackTrace();
            return;
        } finally {
            imageReaderHolder.close();
        }
        }
    }

    private boolean openCamera2(Context context, int mBCR2view_id) {
        // The id string is the same index passed to BarCodeReader.open, and the frame size is
        // fixed at 1280x800.
        cameraId = String.valueOf(mBCR2view_id);
        previewSize = new Size(1280, 800);
        Logger.myLogDebug(TAG, "openCamera() begin");
        startBackgroundThread();
        if (!setUpCameraOutputs2()) {
            Logger.myLogErr(TAG, "!setUpCameraOutputs()");
            return false;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            if (!cameraOpenLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }

            Handler handler_tmp;
            synchronized (stateLock) {
                // The handler is read under stateLock because stopBackgroundThread2 clears it
                // under the same lock.
                handler_tmp = backgroundHandler;
            }
            // 4 marks a pending open; the poll below ends early only when the device callback
            // moves the state to 1 or 0.
            cameraState = 4;
            manager.openCamera(cameraId, deviceStateCallback, handler_tmp);

            // wait until the device state callback reports the result
            for (int k=0; k<100; ++k) {
                Logger.myLogDebug(TAG, "openCamera k=" + k + "   camera_state=" + cameraState);
                Thread.sleep(10);
                if (cameraState == 1) return true;  //success
                else if ( cameraState == 0 ) return false;
            }
            // Reached after 100 polls of 10 ms each, about one second, with no result from the
            // device callback.
            return false;

        } catch (CameraAccessException e) {
            // Both failures are rethrown unchecked; open() catches them and returns false.
            throw new RuntimeException("CameraAccessException", e);
        } catch (InterruptedException e) {
            throw new RuntimeException("InterruptedException.", e);
        }
    }

    private void closeCamera2() {
        try {
            Logger.myLogDebug(TAG, "closeCamera() begin");
            // This waits with no time limit, and teardown below runs only once the permit is held.
            cameraOpenLock.acquire();
            Logger.myLogDebug(TAG, "closeCamera() 11111111");
            synchronized (stateLock) {
                // The pending idle-stop runnable is cancelled so it cannot touch a session that is
                // being closed.
                stopHandler.removeCallbacks(stopPreviewRunnable);
                if (captureSession != null) {
                    // A repeating request is stopped only while the session is active, then the
                    // session itself is closed.
                    if (sessionState == 3) stopPreview2();
                    captureSession.close();
                    captureSession = null;
                }
                previewStarted = false;
                if (cameraDevice != null) {
                    cameraDevice.close();
                    cameraDevice = null;
                }
                Logger.myLogDebug(TAG, "closeCamera() 22222222222");
                // Makes sure that the ImageReader is not still in use so we don't crash the camera
                if (imageReaderHolder != null) {
                    imageReaderHolder.close();
                    imageReaderHolder = null;
                }
                Logger.myLogDebug(TAG, "closeCamera() 333333333");
                // The background thread is stopped last, after the session, device and reader that
                // post to it are gone.
                stopBackgroundThread2();
                Logger.myLogDebug(TAG, "closeCamera() stopBackgroundThread();");
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenLock.release();
            Logger.myLogDebug(TAG, "closeCamera mCameraOpenCloseLock.release()");
        }
        // Cleared outside the locks; openCamera2 sets it again on the next open.
        previewSize = null;
        Logger.myLogDebug(TAG, "closeCamera() end");
    }

    /**
     * Starts a background thread and its {@link Handler}.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        synchronized (stateLock) {
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    private void stopBackgroundThread2()
    {
        Logger.myLogDebug(TAG, "stopBackgroundThread() mBackgroundThread.quitSafely();");
        // quitSafely lets messages that are already due finish, but the method does not join the
        // thread.
        if(backgroundThread!=null)   backgroundThread.quitSafely();
        try {
            backgroundThread = null;
            synchronized (stateLock) {
                backgroundHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    @Override
    public int getNumParameter(int paramNum) {
        Logger.myLogDebug(TAG, "getNumParameter  paramNum=" + paramNum);
        if (barCodeReader != null) {
            if (paramNum > 10000) return cwScanner.getParameter(paramNum);
            if (paramNum == 9001) return illumination;
            if (paramNum == 9002) return timeoutSeconds;

            int value = barCodeReader.getNumParameter(paramNum);
            Logger.myLogDebug(TAG, "getNumParameter  value=" + value );
            return value;
        }
        return -1;
    }

    @Override
    public String getStrParameter(int paramNum) {
        Logger.myLogDebug(TAG, "getStrParameter  paramNum=" + paramNum);
        if (barCodeReader != null) {
            String value = barCodeReader.getStrParameter(paramNum);
            Logger.myLogDebug(TAG, "getStrParameter  value=" + value);
            return value;
        }
        return null;
    }

    @Override
    public synchronized boolean setParameter(int paramNum, int value) {
        Logger.myLogDebug(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + value);
        if (barCodeReader != null) {
            if (paramNum > 10000) cwScanner.setParameter(paramNum, value);
            else if (paramNum == 9001) illumination = value;
            else if (paramNum == 9002) timeoutSeconds = value;
            else {
                int iResult = barCodeReader.setParameter(paramNum, value);
                if (iResult != 0) {
                    Logger.myLogDebug(TAG, "setParameter()  fail");
                    return false;
                } else {
                    Logger.myLogDebug(TAG, "setParameter()  success");
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean setParameter(int paramNum, String value) {
        Logger.myLogDebug(TAG, "setParameter  paramNum=" + paramNum);
        if (barCodeReader != null) {
            // Every string parameter goes to the reader, and a result of 0 counts as success.
            int iResult = barCodeReader.setParameter(paramNum, value);
            Logger.myLogDebug(TAG, "setParameter  value=" + iResult);
            return iResult == 0;
        }
        return false;
    }

    @Override
    public void setTimeOut(int timeOut) {
        Logger.myLogDebug(TAG, "setTimeOut() timeOut= " + timeOut);

        // Only 1 to 10 is accepted. The value is multiplied by 10 and written to reader parameter
        // 136, e.g. 3 becomes 30, and nothing happens while no reader is open.
        if (timeOut < 1 || timeOut > 10)
            throw new IllegalArgumentException("invalid argument!");
        if (barCodeReader != null)
            barCodeReader.setParameter(136,
                    (int) (timeOut * 10));
    }

    @Override
    public boolean startScan() {
        if (barCodeReader == null) {
            Logger.myLogInfo(TAG, "startScan()  bcr==null");
            return false;
        }
        // A second start while scanning, or any start after close, is refused.
        if (scanState != 0) {
            Logger.myLogInfo(TAG, "扫描中 startScan()  state" + scanState);
            return false;
        }
        Logger.myLogDebug(TAG, "cw startScan()");
        scanStartTime = System.currentTimeMillis();
        cwScanner.aimerEnable(true);
        cwScanner.illumEnable(illumination);

        Logger.myLogInfo(TAG, "startScan()  handler_stoppreview.removeCallbacks(runnable_stoppreview)");
        // Cancelling the idle-stop runnable keeps the preview alive for the whole scan.
        stopHandler.removeCallbacks(stopPreviewRunnable);

        try {
            if (!previewStarted) {
                // A preview stopped by the idle timer is restarted before decoding begins.
                restartPreview2();
                previewStarted = true;
            }
            barCodeReader.startDecode();
            scanState = 1;
            return true;
        } catch (Exception e) {
            // Any failure resets scanState to 0 so that a later startScan can try again.
            stopDecodeState();
            Logger.myLogErr(TAG, "startScan ex: " + e.toString());
        }
        return false;
    }

    @Override
    public void stopScan() {
        Logger.myLogDebug(TAG, "bcr.stopDecode()");
        if (barCodeReader == null) {
            Logger.myLogInfo(TAG, "stopScan()  bcr==null");
            return;
        }
        stopDecodeState();
    }

    private int stopDecodeState() {
        // Returns the previous state when it was 1 or 2, after stopping the decode, and 0
        // otherwise. A closed decoder (-1) is returned unchanged and stays closed.
        int state = scanState;
        if (state==-1) return state;
        scanState = 0;
        if (state == 1 || state == 2) {
            barCodeReader.stopDecode();
        } else {
            state = 0;
        }
        return state;
    }

    /**
     * Stop the camera preview
     */
    final void stopPreview2() {
        try {
            final long start = System.currentTimeMillis();
            Logger.myLogDebug(TAG, "stopPreview()");
            // Only the repeating request stops; the session stays open, so restartPreview2 can
            // resume it.
            if (captureSession != null) captureSession.stopRepeating();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重启所有camera预览
     */
    private void restartPreview2() {
        // Without an open device there is nothing to restart, and the call returns silently.
        if (cameraDevice == null) return;
        try {
            Logger.myLogDebug(TAG, "restartPreview()");

            // wait until the capture session reports ready
            for (int i = 0; i < 100; ++i) {
                // Waits up to 100 polls of 10 ms for the session to become ready, then starts the
                // preview even if it never did.
                if (sessionState == 2) {
                    SystemClock.sleep(1);
                    break;
                }
                SystemClock.sleep(10);
                Logger.myLogErr(TAG, "start_preview waiting session ready i: " + i);
            }
            cwScanner.lowpowerMode(false);
            captureSession.setRepeatingRequest(captureRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }


    //Creates a new {@link CameraCaptureSession} for camera preview.
    final void createPreviewSession() {
        try {
            Logger.myLogDebug(TAG, "createCameraPreviewSessionLocked");

            SurfaceTexture texture = new SurfaceTexture(11);
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());

            Surface surface = new Surface(texture);

            // cameraDevice and imageReaderHolder must already be set. The request and the session
            // both use only the ImageReader's surface, so every preview frame goes to
            // imageListener.
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureRequestBuilder.addTarget(((ImageReader)imageReaderHolder.getResource()).getSurface());

            // Session creation is asynchronous: the result goes to CaptureSessionStateCallback on
            // backgroundHandler, and this method itself never sets captureSession.
            cameraDevice.createCaptureSession(Arrays.asList(((ImageReader) imageReaderHolder.getResource()).getSurface()),
                    new CaptureSessionStateCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attached to every repeating preview request, in open() and in restartPreview2.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CaptureListener(this);

    @Override
    public byte[] getLastDecImage()
    {
        if (barCodeReader != null) return barCodeReader.getLastDecImage();
        else return null;
    }

    static CwSoftDecoder2 getInstance()
    {
        // The instance is created only on first use, inside the class lock, and every later call
        // returns the same object.
        if(instance == null){
            synchronized (CwSoftDecoder2.class)

            {
                if (instance == null) instance = new CwSoftDecoder2();
            }
        }
        return instance;
    }

}
