/*
 * Drives a barcode scan engine on top of a camera2 camera. open() prepares the license, opens a
 * BarCodeReader and the highest-numbered camera, starts a repeating capture into an ImageReader,
 * and launches a RawImagePoller thread. While scanState is 1, that thread pulls raw images from
 * the CwScanner and feeds them to the BarCodeReader. The reader's results arrive in
 * DecodeEventHandler and are passed on to the DecodeCallback. Camera objects are shared with a
 * background HandlerThread under lock and cameraLock; startScan and stopScan move scanState
 * between 0 and 1, and close() marks it -1 and releases everything.
 */
package com.rscja.cwq.decodeapi;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Size;
import android.view.Surface;

import com.zebra.adc.decoder.sdc.BarCodeReader;
import com.zebra.adc.decoder.sdc.CwScanner;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

class CwSoftDecoder3 extends Decoder {
    private static CwSoftDecoder3 instance = null;
    private static String logTag = "CW2DSoftDecoder_MTK";
    private Context context;
    private String cameraId;
    CameraCaptureSession captureSession;
    CameraDevice cameraDevice;
    private Size previewSize;
    RefCountedCloseable2 imageReaderHolder;
    private CaptureRequest.Builder previewRequestBuilder;
    BarCodeReader barCodeReader = null;
    CwScanner cwScanner = null;
    DecodeCallback decodeCallback = null;
    /**
     * Value passed to cwScanner.illumEnable when a scan starts; read and written through parameter
     * number 9001.
     */
    private int illumination = 132;
    /**
     * Seconds to wait after a decode result before stopPreviewRunnable runs, posted as
     * previewStopDelay * 1000 ms (3000 ms by default); read and written through parameter number
     * 9002.
     */
    int previewStopDelay = 3;
    DecodeEventHandler decodeEventHandler = new DecodeEventHandler(this);
    /**
     * Start time of the current scan in milliseconds; DecodeEventHandler subtracts it from the
     * current time to get decodeTime.
     */
    long scanStartTime = System.currentTimeMillis();
    /**
     * True while the repeating capture request is treated as running; startScan restarts the
     * preview only when this is false.
     */
    boolean previewRunning = false;
    /**
     * Scan state: 0 idle, 1 decoding, -1 closed; resetScanState and close() also treat 2 as an
     * active scan. resetScanState leaves -1 untouched, and open() sets it back to 0.
     */
    int scanState = 0;
    Handler stopPreviewHandler = new Handler();
    Runnable stopPreviewRunnable = new StopPreviewRunnable3(this);
    /**
     * Single permit held while the camera is opened or closed: openCamera3 waits up to 2500 ms for
     * it, and closeCamera3 blocks until it is free and releases it when done.
     */
    final Semaphore cameraLock = new Semaphore(1);
    /**
     * Monitor taken around access to the ImageReader holder, capture session, camera device and
     * background handler from the caller and camera threads.
     */
    final Object lock = new Object();
    /**
     * Session state read by restartPreview3, which waits for 2, and by closeCamera3, which stops
     * the preview when it is 3.
     */
    int sessionState = 0;
    /**
     * Camera state polled by openCamera3: 4 while opening, 1 read as opened, 0 read as failed.
     */
    int cameraState = 0;
    private final CameraDevice.StateCallback cameraStateCallback = new CameraStateCallback(this);
    int sessionCounter = 0;
    private final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageAvailableHandler(this);
    private CameraCaptureSession.CaptureCallback captureCallback = new CaptureResultCallback(this);
    private HandlerThread backgroundThread = null;
    private Handler backgroundHandler = null;
    /**
     * Set by close() and cleared by open() before the poller starts; RawImagePoller leaves its
     * loop once it reads true.
     */
    boolean closed = false;

    static {
        // Native libraries load once, when the class is initialised; a missing library fails class
        // initialisation rather than open().
        Logger.myLogInfo(logTag, "IAL  library");
        System.loadLibrary("IAC");
        System.loadLibrary("SDC");
        System.loadLibrary("sdcbarcodereaderCam");
        System.loadLibrary("CwScanner");
    }

    /**
     * A second open on an already open decoder returns true without touching the camera or the
     * reader.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public synchronized boolean open(Context context) {
        if (isOpen()) {
            Logger.myLogInfo(logTag, "open() 扫描头已经打开!");
            return true;
        }
        Logger.myLogInfo(logTag, "open()");
        if (context == null) {
            return false;
        }
        // Clears a -1 left by close() so that startScan accepts the next scan.
        this.scanState = 0;
        this.context = context;
        this.cwScanner = new CwScanner();
        try {
            if (this.context == null) {
                Logger.myLogInfo(logTag, "activateLicense == null");
            } else {
                // The license manager is initialised before the reader opens; when no valid
                // license is found a license request is sent, and open continues either way.
                BarCodeReader.initializeLicenseManager("YOUR-LICENSE-KEY", this.context);
                if (!BarCodeReader.isThereAValidLicense(this.context)) {
                    BarCodeReader.sendLicenseRequestToLicenseManager(this.context);
                }
            }
            int numberOfBCRCams = Camera.getNumberOfCameras();
            Logger.myLogInfo(logTag, "[open] all bcr Number1=" + numberOfBCRCams);
            // Uses the highest camera index (for example, 2 cameras give id 1); the same id opens
            // both the BarCodeReader and the camera2 device.
            int id = numberOfBCRCams - 1;
            Logger.myLogDebug(logTag, " open  id= " + id);
            this.barCodeReader = BarCodeReader.open(id, context);
            if (this.barCodeReader == null) {
                Logger.myLogErr(logTag, "BarCodeReader.open failed, open back-facing camera failed");
                return false;
            }
            // On camera failure the reader opened just above is released, so a later open starts
            // from no reader.
            if (!openCamera3(context, id)) {
                Logger.myLogErr(logTag, "open fail ");
                this.barCodeReader.release();
                this.barCodeReader = null;
                return false;
            }
            this.barCodeReader.setDecodeCallback(this.decodeEventHandler);
            // previewSize is set inside openCamera3, so this call must come after it.
            this.barCodeReader.setPreviewSize(this.previewSize.getWidth(), this.previewSize.getHeight());
            this.cwScanner.init(true);
            try {
                // Starts capturing right away and schedules stopPreviewRunnable previewStopDelay
                // seconds later; any earlier posting is removed first so only this one is pending.
                if (!this.previewRunning) {
                    this.previewRunning = true;
                    this.cwScanner.lowpowerMode(false);
                    this.stopPreviewHandler.removeCallbacks(this.stopPreviewRunnable);
                    this.stopPreviewHandler.postDelayed(this.stopPreviewRunnable, this.previewStopDelay * 1000);
                    Logger.myLogDebug(logTag, "startPreview1 ");
                    this.captureSession.setRepeatingRequest(this.previewRequestBuilder.build(), this.captureCallback, this.backgroundHandler);
                }
            } catch (CameraAccessException | IllegalStateException e) {
                // A failed capture request tears down everything opened so far through close().
                e.printStackTrace();
                close();
                return false;
            }
            // closed must be false before the poller starts, or its loop would return on the first
            // pass.
            this.closed = false;
            new RawImagePoller(this).start();
            setOpen(true);
            Logger.myLogErr(logTag, "open success ");
            return true;
        } catch (Exception ex) {
            // Any other exception, including the RuntimeException thrown by openCamera3 on lock
            // timeout or interruption, makes open return false.
            Logger.myLogErr(logTag, "OnResume: " + ex);
            return false;
        }
    }

    @Override // com.rscja.cwq.decodeapi.Decoder
    public synchronized void close() {
        Logger.myLogInfo(logTag, "close() begin");
        // closed stops RawImagePoller, and scanState -1 makes DecodeEventHandler ignore late
        // results.
        this.closed = true;
        this.scanState = -1;
        if (this.barCodeReader != null) {
            int oldState = this.scanState;
            this.scanState = -1;
            if (oldState == 1 || oldState == 2) {
                this.barCodeReader.stopDecode();
            }
            // The repeating capture is stopped before the reader is released.
            if (this.previewRunning) {
                stopPreview3();
                this.previewRunning = false;
            }
            this.barCodeReader.release();
            this.barCodeReader = null;
        }
        // The scanner is deinitialised and dropped; open() creates a new one.
        if (this.cwScanner != null) {
            this.cwScanner.deinit();
            this.cwScanner = null;
        }
        // Camera, session, image reader and background thread are released last, under cameraLock.
        closeCamera3();
        setOpen(false);
        Logger.myLogInfo(logTag, "close() end");
    }

    /**
     * Takes a reference on the ImageReader holder, pulls and closes the next image, then drops the
     * reference. If the holder is null or already closed (acquire returns null), it only logs. An
     * IllegalStateException from acquireNextImage is printed, and the finally block still releases
     * the reference.
     */
    final void discardNextImage(RefCountedCloseable2 imageReaderHolder) {
        synchronized (this.lock) {
            if (imageReaderHolder == null || imageReaderHolder.acquire() == null) {
                Logger.myLogErr(logTag, "Paused the activity before we could save the image, ImageReader already closed.");
                return;
            }
            try {
                ((ImageReader) imageReaderHolder.getResource()).acquireNextImage().close();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } finally {
                imageReaderHolder.close();
            }
        }
    }

    private boolean openCamera3(Context context, int currentCameraId) {
        Handler mBackgroundHandler;
        // Fixes the capture size at 1280 × 800 before setUpCameraOutputs3 sizes the ImageReader
        // from it.
        this.cameraId = String.valueOf(currentCameraId);
        this.previewSize = new Size(1280, 800);
        Logger.myLogDebug(logTag, "openCamera() begin");
        // The background thread must exist first, because the ImageReader listener and the camera
        // callbacks are bound to its handler.
        startBackgroundThread();
        if (!setUpCameraOutputs3()) {
            Logger.myLogErr(logTag, "!setUpCameraOutputs()");
            return false;
        }
        CameraManager manager = (CameraManager) context.getSystemService("camera");
        try {
            // Waits up to 2500 ms for the open/close permit; a timeout becomes a RuntimeException,
            // which open() catches.
            if (!this.cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            synchronized (this.lock) {
                mBackgroundHandler = this.backgroundHandler;
            }
            // Writing 4 first overwrites whatever an earlier open left, so the poll below stops
            // only on a 1 or 0 written after this point.
            this.cameraState = 4;
            manager.openCamera(this.cameraId, this.cameraStateCallback, mBackgroundHandler);
            // Polls every 10 ms up to 100 times, about one second: returns true on state 1, and
            // false on state 0 or when the loop runs out.
            for (int k = 0; k < 100; k++) {
                Logger.myLogDebug(logTag, "openCamera k=" + k + "   camera_state=" + this.cameraState);
                Thread.sleep(10L);
                if (this.cameraState == 1) {
                    return true;
                }
                if (this.cameraState == 0) {
                    return false;
                }
            }
            return false;
        } catch (CameraAccessException e) {
            throw new RuntimeException("CameraAccessException", e);
        } catch (InterruptedException e2) {
            throw new RuntimeException("InterruptedException.", e2);
        }
    }

    private void closeCamera3() {
        try {
            Logger.myLogDebug(logTag, "closeCamera() begin");
            // Blocks without a timeout until no open or close holds the permit.
            this.cameraLock.acquire();
            Logger.myLogDebug(logTag, "closeCamera() 11111111");
            synchronized (this.lock) {
                // Cancels a pending stopPreviewRunnable so it can't run against the session being
                // closed.
                this.stopPreviewHandler.removeCallbacks(this.stopPreviewRunnable);
                if (this.captureSession != null) {
                    // Repeating captures are stopped only when the session state is 3; the session
                    // is closed either way.
                    if (this.sessionState == 3) {
                        stopPreview3();
                    }
                    this.captureSession.close();
                    this.captureSession = null;
                }
                this.previewRunning = false;
                if (this.cameraDevice != null) {
                    this.cameraDevice.close();
                    this.cameraDevice = null;
                }
                Logger.myLogDebug(logTag, "closeCamera() 22222222222");
                // Drops this owner's reference on the holder; the ImageReader itself is closed
                // once the count goes below zero.
                if (this.imageReaderHolder != null) {
                    this.imageReaderHolder.close();
                    this.imageReaderHolder = null;
                }
                Logger.myLogDebug(logTag, "closeCamera() 333333333");
                // The background thread is stopped after the session and device whose callbacks it
                // serves.
                stopBackgroundThread3();
                Logger.myLogDebug(logTag, "closeCamera() stopBackgroundThread();");
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            // Released in finally so later opens can take the permit even when a step above
            // throws.
            this.cameraLock.release();
            Logger.myLogDebug(logTag, "closeCamera mCameraOpenCloseLock.release()");
        }
        // previewSize is cleared, so createCameraPreviewSession needs a new openCamera3 first.
        this.previewSize = null;
        Logger.myLogDebug(logTag, "closeCamera() end");
    }

    /**
     * Builds a capture request and a session whose only output is the ImageReader surface at
     * previewSize, with session callbacks on the background handler. It needs cameraDevice,
     * imageReaderHolder and previewSize set; a CameraAccessException is printed and not rethrown.
     */
    final void createCameraPreviewSession() {
        try {
            Logger.myLogDebug(logTag, "createCameraPreviewSessionLocked");
            SurfaceTexture texture = new SurfaceTexture(11);
            texture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
            new Surface(texture);
            // previewRequestBuilder is kept because open() and restartPreview3 send it as the
            // repeating request.
            this.previewRequestBuilder = this.cameraDevice.createCaptureRequest(1);
            this.previewRequestBuilder.addTarget(((ImageReader) this.imageReaderHolder.getResource()).getSurface());
            this.cameraDevice.createCaptureSession(Arrays.asList(((ImageReader) this.imageReaderHolder.getResource()).getSurface()), new SessionStateCallback(this), this.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the shared instance; the second null check inside the class lock stops two
     * first callers from each making one.
     */
    static CwSoftDecoder3 getInstance() {
        if (instance == null) {
            synchronized (CwSoftDecoder3.class) {
                if (instance == null) {
                    instance = new CwSoftDecoder3();
                }
            }
        }
        return instance;
    }

    private CwSoftDecoder3() {
    }

    /**
     * Does nothing while the camera is closed. It waits up to 100 × 10 ms for sessionState 2, then
     * sends the repeating request whether or not that state was reached. Camera errors and a
     * closed session are printed, not thrown.
     */
    private void restartPreview3() {
        synchronized (this.lock) {
            if (this.cameraDevice == null) {
                return;
            }
            try {
                Logger.myLogDebug(logTag, "restartPreview()");
                int i = 0;
                while (true) {
                    if (i >= 100) {
                        break;
                    }
                    if (this.sessionState != 2) {
                        SystemClock.sleep(10L);
                        Logger.myLogErr(logTag, "start_preview waiting session ready i: " + i);
                        i++;
                    } else {
                        SystemClock.sleep(1L);
                        break;
                    }
                }
                // Low power mode is switched off before frames are requested again.
                this.cwScanner.lowpowerMode(false);
                this.captureSession.setRepeatingRequest(this.previewRequestBuilder.build(), this.captureCallback, this.backgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Returns the state as it was before the reset. A state of -1 is left as is and returned; 1 or
     * 2 stops decoding, becomes 0 and is returned; any other value becomes 0 and 0 is returned.
     * For example, state 1 gives stopDecode, new state 0 and result 1.
     */
    private int resetScanState() {
        int oldState = this.scanState;
        int ret = oldState;
        if (oldState != -1) {
            this.scanState = 0;
            if (oldState == 1 || oldState == 2) {
                this.barCodeReader.stopDecode();
            } else {
                ret = 0;
            }
        }
        return ret;
    }

    private boolean setUpCameraOutputs3() {
        Logger.myLogDebug(logTag, "setUpCameraOutputs");
        CameraManager manager = (CameraManager) this.context.getSystemService("camera");
        // Returns false when no camera service is available.
        if (manager == null) {
            return false;
        }
        try {
            // A CameraAccessException from this call makes the method return false.
            manager.getCameraCharacteristics(this.cameraId);
            synchronized (this.lock) {
                // Reuses a live holder (acquire succeeds) or wraps a new ImageReader of
                // previewSize holding up to 5 images; either way, the listener is bound to the
                // current background handler.
                if (this.imageReaderHolder == null || this.imageReaderHolder.acquire() == null) {
                    this.imageReaderHolder = new RefCountedCloseable2(ImageReader.newInstance(this.previewSize.getWidth(), this.previewSize.getHeight(), 35, 5));
                }
                ((ImageReader) this.imageReaderHolder.getResource()).setOnImageAvailableListener(this.imageAvailableListener, this.backgroundHandler);
            }
            return true;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts a new HandlerThread on each call and publishes its handler under lock for the camera
     * callbacks.
     */
    private void startBackgroundThread() {
        this.backgroundThread = new HandlerThread("CameraBackground");
        this.backgroundThread.start();
        synchronized (this.lock) {
            this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
        }
    }

    /**
     * quitSafely lets messages that are already due run before the looper ends; both fields are
     * then cleared, so later readers of the handler see null.
     */
    private void stopBackgroundThread3() {
        Logger.myLogDebug(logTag, "stopBackgroundThread() mBackgroundThread.quitSafely();");
        HandlerThread handlerThread = this.backgroundThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        try {
            this.backgroundThread = null;
            synchronized (this.lock) {
                this.backgroundHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the repeating request and aborts in-flight captures; a null session is skipped and a
     * CameraAccessException is printed. previewRunning is left for the caller to update.
     */
    final void stopPreview3() {
        try {
            long startTime = System.currentTimeMillis();
            Logger.myLogDebug(logTag, "stopPreview()");
            if (this.captureSession != null) {
                this.captureSession.stopRepeating();
                this.captureSession.abortCaptures();
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no reader is open.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public byte[] getLastDecImage() {
        BarCodeReader barCodeReader = this.barCodeReader;
        if (barCodeReader != null) {
            byte[] imageData = barCodeReader.getLastDecImage();
            return imageData;
        }
        return null;
    }

    /**
     * Routes by number: above 10000 to the CwScanner, 9001 and 9002 to the local illumination and
     * preview-stop delay, and everything else to BarCodeReader. Returns -1 when no reader is open;
     * for example, 9002 returns 3 by default.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public int getNumParameter(int paramNum) {
        Logger.myLogDebug(logTag, "getNumParameter  paramNum=" + paramNum);
        BarCodeReader barCodeReader = this.barCodeReader;
        if (barCodeReader != null) {
            if (paramNum > 10000) {
                return this.cwScanner.getParameter(paramNum);
            }
            if (paramNum == 9001) {
                return this.illumination;
            }
            if (paramNum == 9002) {
                return this.previewStopDelay;
            }
            int value = barCodeReader.getNumParameter(paramNum);
            Logger.myLogDebug(logTag, "getNumParameter  value=" + value);
            return value;
        }
        return -1;
    }

    /**
     * Passes string parameters straight to BarCodeReader; returns null when no reader is open.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public String getStrParameter(int paramNum) {
        Logger.myLogDebug(logTag, "getStrParameter  paramNum=" + paramNum);
        BarCodeReader barCodeReader = this.barCodeReader;
        if (barCodeReader != null) {
            String value = barCodeReader.getStrParameter(paramNum);
            Logger.myLogDebug(logTag, "getStrParameter  value=" + value);
            return value;
        }
        return null;
    }

    /**
     * DecodeEventHandler calls this callback without a null check, so it must be set before a scan
     * produces a result.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    /**
     * Uses the same routing as getNumParameter. Changes to 9001 and 9002 only update fields, which
     * are read at the next startScan or decode result. Returns false when no reader is open or
     * BarCodeReader reports a non-zero result; CwScanner values are not checked.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public synchronized boolean setParameter(int mode, int value) {
        Logger.myLogDebug(logTag, "setParameter  paramNum=" + mode + "  paramVal=" + value);
        BarCodeReader barCodeReader = this.barCodeReader;
        if (barCodeReader != null) {
            if (mode > 10000) {
                this.cwScanner.setParameter(mode, value);
            } else if (mode == 9001) {
                this.illumination = value;
            } else if (mode == 9002) {
                this.previewStopDelay = value;
            } else {
                int result = barCodeReader.setParameter(mode, value);
                if (result != 0) {
                    Logger.myLogDebug(logTag, "setParameter()  fail");
                    return false;
                }
                Logger.myLogDebug(logTag, "setParameter()  success");
            }
            return true;
        }
        return false;
    }

    /**
     * String parameters go to BarCodeReader only; returns true when it reports 0.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public boolean setParameter(int mode, String value) {
        Logger.myLogDebug(logTag, "setParameter  paramNum=" + mode);
        BarCodeReader barCodeReader = this.barCodeReader;
        if (barCodeReader != null) {
            int rt = barCodeReader.setParameter(mode, value);
            Logger.myLogDebug(logTag, "setParameter  value=" + rt);
            return rt == 0;
        }
        return false;
    }

    /**
     * Accepts 1 to 10 and throws otherwise, even with no reader open; the reader gets timeOut * 10
     * as parameter 136, so 3 becomes 30.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public void setTimeOut(int timeOut) {
        Logger.myLogDebug(logTag, "setTimeOut() timeOut= " + timeOut);
        if (timeOut < 1 || timeOut > 10) {
            throw new IllegalArgumentException("invalid argument!");
        }
        if (this.barCodeReader != null) {
            this.barCodeReader.setParameter(136, timeOut * 10);
        }
    }

    @Override // com.rscja.cwq.decodeapi.Decoder
    public boolean startScan() {
        if (this.barCodeReader == null) {
            Logger.myLogInfo(logTag, "startScan()  bcr==null");
            return false;
        } else if (this.scanState != 0) {
            Logger.myLogInfo(logTag, "扫描中 startScan()  state" + this.scanState);
            return false;
        } else {
            Logger.myLogDebug(logTag, "cw startScan()");
            this.scanStartTime = System.currentTimeMillis();
            // Aimer and illumination come on before decoding; DecodeEventHandler turns both off
            // when a result arrives.
            this.cwScanner.aimerEnable(true);
            this.cwScanner.illumEnable(this.illumination);
            Logger.myLogInfo(logTag, "startScan()  handler_stoppreview.removeCallbacks(runnable_stoppreview)");
            // Cancels the pending stopPreviewRunnable so the preview keeps running during the
            // scan.
            this.stopPreviewHandler.removeCallbacks(this.stopPreviewRunnable);
            try {
                if (!this.previewRunning) {
                    // The buffer size equals 1280 × 800, the preview size; the image read here is
                    // not kept before the preview restarts.
                    byte[] lastRawImage = new byte[1024000];
                    this.cwScanner.getRawImage(lastRawImage);
                    restartPreview3();
                    this.previewRunning = true;
                }
                // scanState becomes 1 only after startDecode returns, and that value is what lets
                // RawImagePoller start feeding images.
                this.barCodeReader.startDecode();
                this.scanState = 1;
                return true;
            } catch (Exception e) {
                // Any failure puts the state back through resetScanState and reports false.
                resetScanState();
                Logger.myLogErr(logTag, "startScan ex: " + e.toString());
                return false;
            }
        }
    }

    /**
     * Stops an active decode through resetScanState; the previous state it returns is discarded.
     */
    @Override // com.rscja.cwq.decodeapi.Decoder
    public void stopScan() {
        Logger.myLogDebug(logTag, "bcr.stopDecode()");
        if (this.barCodeReader == null) {
            Logger.myLogInfo(logTag, "stopScan()  bcr==null");
            return;
        }
        resetScanState();
    }
}
