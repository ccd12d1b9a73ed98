/*
 * Drives a barcode scanner on the legacy Camera API through one lazily created instance that opens
 * the BarCodeReader and the camera on the same index, tunes the preview and routes decode and
 * error results through adapter callbacks. scanState is the shared switch: open sets 0, startScan
 * moves it to 1, stopScanInternal returns it to 0 and close sets -1. After open the preview runs
 * until stopPreviewTask, posted on handler, fires; startScan cancels that task first. Parameters
 * are split between the native scanner, two locally held values and the reader.
 */
package com.rscja.cwq.decodeapi;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.SystemClock;

import com.zebra.adc.decoder.sdc.BarCodeReader;
import com.zebra.adc.decoder.sdc.CwScanner;

import java.io.IOException;
import java.util.List;

class CwSoftDecoder extends Decoder {
	private static String LOG_TAG = "CW2DSoftDecoder";
	private Context context;
	private static CwSoftDecoder instance;
	BarCodeReader reader = null;
	CwScanner scanner = null;
	private ZebraDecodeCallback decodeCallbackAdapter = new ZebraDecodeCallback(this);
	DecodeCallback decodeCallback = null;
	Camera camera = null;
	private PreviewFrameCallback previewCallbackAdapter = null;
	/**
	 * Passed to the scanner's illumEnable on each startScan; read and set as parameter 9001.
	 */
	private int illumination = 0x84;
	/**
	 * Seconds before stopPreviewTask runs after open; parameter 9002, separate from the reader
	 * timeout that setTimeOut sets.
	 */
	int timeoutSeconds = 3;
	long lastOpenTime;
	private SurfaceTexture surfaceTexture = new SurfaceTexture(0);
	long lastScanTime = System.currentTimeMillis();
	boolean previewing = false;
	/**
	 * new Handler() binds to the Looper of the thread that first calls getInstance, so
	 * stopPreviewTask runs on that thread.
	 */
	Handler handler = new Handler();
	Runnable stopPreviewTask = new StopPreviewRunnable(this);
	private ZebraErrorCallback errorCallbackAdapter;
	// -1 released, 0 idle, 1 or 2 decoding
	int scanState = 0;

	private CwSoftDecoder() {
		this.previewCallbackAdapter = new PreviewFrameCallback(this);
		errorCallbackAdapter = new ZebraErrorCallback(this);
	}

	static {
		Logger.myLogInfo(LOG_TAG, "IAL  library");
		System.loadLibrary("IAC");
		System.loadLibrary("SDC");
		System.loadLibrary("sdcbarcodereaderCam");
		System.loadLibrary("CwScanner");
	}

	/**
	 * The unlocked test skips synchronization once the instance exists; the second test inside the
	 * lock stops two racing threads from each building one.
	 */
	static CwSoftDecoder getInstance() {
		if (instance == null) {
			synchronized (CwSoftDecoder.class) {
				if (instance == null) {
					instance = new CwSoftDecoder();
				}
			}
		}
		return instance;
	}
	@Override
	public synchronized boolean open(Context context) {
		if (isOpen()) {
			Logger.myLogInfo(LOG_TAG, "open() 扫描头已经打开!");
			return true;
		}
		Logger.myLogInfo(LOG_TAG, "open()");
		if (context == null) {
			return false;
		}

		// Resetting to idle undoes the -1 left by an earlier close, so startScan works again after
		// reopening.
		scanState = 0;
		this.context = context;
		scanner = new CwScanner();
		try {
			Context activateLicense = this.context;
			if (activateLicense == null) {
				Logger.myLogInfo(LOG_TAG, "activateLicense == null");
			} else {
				BarCodeReader.initializeLicenseManager("LICENSE_KEY_PLACEHOLDER", activateLicense);
				if (!BarCodeReader.isThereAValidLicense(this.context)) {
					BarCodeReader.sendLicenseRequestToLicenseManager(this.context);
				}
			}
			// Reader and camera both open at the highest index, count minus one; with three
			// cameras that is index 2.
			int i = Camera.getNumberOfCameras();
			Logger.myLogInfo(LOG_TAG, "[open] all bcr Number1=" + i);
			reader = BarCodeReader.open(i - 1, context);

			if (reader == null) {
				Logger.myLogErr(LOG_TAG, "BarCodeReader.open failed, open back-facing camera failed");
				return false;
			}

			this.camera = Camera.open(i - 1);
			if (this.camera == null) {
				Logger.myLogErr(LOG_TAG, "cameraZ == null");
				close();
				return false;
			}
			reader.setDecodeCallback(this.decodeCallbackAdapter);
			reader.setErrorCallback(this.errorCallbackAdapter);

			// Pick the preview size whose area is closest to the reader's image area
			Camera.Parameters parameter = this.camera.getParameters();
			List<Camera.Size> sizes = parameter.getSupportedPreviewSizes();
			// The target is the product of reader properties 4 and 5; each size is scored by its
			// area's distance from it, and ties go to the later size because of <=. Example:
			// target 1,024,000 with 1280x720 (distance 102,400) and 1280x960 (distance 204,800)
			// picks 1280x720.
			int area = reader.getNumProperty(4) * reader.getNumProperty(5);
			int pos = -1;
			int last_difference = 1000000;
			for (int j = 0; j < sizes.size(); j++) {
				Camera.Size tmp_size = (Camera.Size) sizes.get(j);
				int difference = tmp_size.width * tmp_size.height - area;
				if (Math.abs(difference) <= last_difference) {
					last_difference = Math.abs(difference);
					pos = j;
				}
			}
			Logger.myLogErr(LOG_TAG, "Width: " + sizes.get(pos).width + "height : " + sizes.get(pos).height);
			parameter.setPreviewSize(sizes.get(pos).width, sizes.get(pos).height);
			reader.setPreviewSize(sizes.get(pos).width, sizes.get(pos).height);
			parameter.setPreviewFormat(ImageFormat.NV21);
			this.camera.setParameters(parameter);

			this.camera.setDisplayOrientation(90);

			try {
				this.camera.setPreviewTexture(this.surfaceTexture);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// A one-shot callback gets a single frame per registration, so startScan registers it
			// again.
			this.camera.setOneShotPreviewCallback(this.previewCallbackAdapter);
			if (!this.previewing) {
				this.camera.startPreview();
				this.previewing = true;
				// With the default of 3 the preview is stopped 3000 ms later unless startScan
				// removes the task first.
				this.handler.postDelayed(this.stopPreviewTask, timeoutSeconds * 1000);
				Logger.myLogDebug("cgq", "startPreview1 ");
			}
			scanner.init(true);
			Logger.myLogErr(LOG_TAG, "open  ok()");
			setOpen(true);
			return true;
		} catch (Exception e) {
			Logger.myLogErr(LOG_TAG, "OnResume: " + e);
			close();
			return false;
		}
	}

	/**
	 * Returns the state it found: 1 or 2 stops the running decode and is returned, -1 is returned
	 * unchanged, anything else becomes 0. Afterwards scanState is 0 unless it was -1.
	 */
	private int stopScanInternal() {
		int state = scanState;
		if (state == -1) {
			return state;
		}
		scanState = 0;
		if (state == 1 || state == 2) {
			this.reader.stopDecode();
		} else {
			state = 0;
		}
		return state;
	}

	@Override
	public synchronized void close() {
		// Marking the decoder released first makes startScan refuse new scans during and after
		// close.
		scanState = -1;
		if (this.reader != null) {
			int state = stopScanInternal();
			scanState = -1;
			if (state == 1 || state == 2) {
				this.reader.stopDecode();
			}
			if (this.previewing) {
				this.camera.stopPreview();
				this.previewing = false;
			}
			// Reader, scanner and camera are each nulled after release, so a second close skips
			// them.
			this.reader.release();
			this.reader = null;
		}
		if (this.scanner != null) {
			this.scanner.deinit();
			this.scanner = null;
		}
		if (this.camera != null) {
			if (this.previewing) {
				this.camera.startPreview();
				this.previewing = false;
			}
			this.camera.release();
			this.camera = null;
		}
		setOpen(false);
		Logger.myLogInfo(LOG_TAG, "close()");
	}

	@Override
	public byte[] getLastDecImage() {
		if(reader !=null) {
			return reader.getLastDecImage();
		}
		return null;
	}

	@Override
	public int getNumParameter(int paramNum) {
		Logger.myLogDebug(LOG_TAG, "getNumParameter  paramNum=" + paramNum);
		if (this.reader != null) {
			// Numbers above 10000 go to the native scanner, 9001 and 9002 are answered from local
			// fields, the rest go to the reader; with no reader the result is -1.
			if (paramNum > 10000) {
				return this.scanner.getParameter(paramNum);
			}
			if (paramNum == 9001) {
				return this.illumination;
			}
			if (paramNum == 9002) {
				return this.timeoutSeconds;
			}
			int num = this.reader.getNumParameter(paramNum);
			Logger.myLogDebug(LOG_TAG, "getNumParameter  value=" + num);
			return num;
		}
		return -1;
	}

	@Override
	public String getStrParameter(int paramNum) {
		Logger.myLogDebug(LOG_TAG, "getStrParameter  paramNum=" + paramNum);
		if (this.reader != null) {
			String str = this.reader.getStrParameter(paramNum);
			Logger.myLogDebug(LOG_TAG, "getStrParameter  value=" + str);
			return str;
		}
		return null;
	}

	@Override
	public void setDecodeCallback(DecodeCallback callback) {
		this.decodeCallback = callback;
	}

	@Override
	public synchronized boolean setParameter(int paramNum, int paramVal) {
		Logger.myLogDebug(LOG_TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramVal);
		if (this.reader != null) {
			// Scanner and local values report true without a check, while reader values report
			// true only when the reader returns 0.
			if (paramNum > 10000) {
				this.scanner.setParameter(paramNum, paramVal);
			} else if (paramNum == 9001) {
				this.illumination = paramVal;
			} else if (paramNum == 9002) {
				this.timeoutSeconds = paramVal;
			} else {
				if (this.reader.setParameter(paramNum, paramVal) != 0) {
					Logger.myLogDebug(LOG_TAG, "setParameter()  fail");
					return false;
				} else {
					Logger.myLogDebug(LOG_TAG, "setParameter()  success");
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setParameter(int paramNum, String param) {
		Logger.myLogDebug(LOG_TAG, "setParameter  paramNum=" + paramNum);
		if (this.reader != null) {
			int i = this.reader.setParameter(paramNum, param);
			Logger.myLogDebug(LOG_TAG, "setParameter  value=" + i);
			return i == 0;
		}
		return false;
	}

	@Override
	public void setTimeOut(int timeOut) {
		Logger.myLogDebug(LOG_TAG, "setTimeOut() timeOut= " + timeOut);
		// Only 1 to 10 is accepted; the value is multiplied by 10 for reader parameter 136, so 3
		// becomes 30, and timeoutSeconds is untouched.
		if (timeOut < 1 || timeOut > 10) {
			throw new IllegalArgumentException("invalid argument!");
		}
		if (this.reader != null) {
			this.reader.setParameter(136, timeOut * 10);
		}
	}

	@Override
	public boolean startScan() {
		if (this.reader == null) {
			Logger.myLogInfo(LOG_TAG, "startScan()  bcr==null");
			return false;
		}
		if (scanState != 0) {
			Logger.myLogInfo(LOG_TAG, "扫描中 startScan()  state" + scanState);
			return false;
		}
		Logger.myLogDebug(LOG_TAG, "cw startScan()");
		this.lastScanTime = System.currentTimeMillis();
		this.scanner.aimerEnable(true);
		this.scanner.illumEnable(this.illumination);
		
		Logger.myLogInfo(LOG_TAG, "startScan()  handler_stoppreview.removeCallbacks(runnable_stoppreview)");
		// Removing the pending task keeps the preview from being stopped during this scan.
		this.handler.removeCallbacks(this.stopPreviewTask);
		try {
			this.camera.setOneShotPreviewCallback(this.previewCallbackAdapter);
			// Within 30 ms of lastOpenTime the call waits 10 ms before decoding.
			if (System.currentTimeMillis() - this.lastOpenTime < 30) {
				SystemClock.sleep(10);
				Logger.myLogErr(LOG_TAG, "start_preview waiting session ready ");
			}
			// If the preview is marked stopped, the scanner leaves low-power mode and the flag is
			// set again; startPreview is not called here.
			if (!this.previewing) {
				this.scanner.lowpowerMode(false);
				this.previewing = true;
			}
			this.reader.startDecode();
			scanState = 1;
			return true;
		} catch (Exception e) {
			stopScanInternal();
			Logger.myLogErr(LOG_TAG, "startScan ex: " + e.toString());
			return false;
		}
	}

	@Override
	public void stopScan() {
		Logger.myLogDebug(LOG_TAG, "bcr.stopDecode()");
		if (this.reader != null) {
			stopScanInternal();
			return;
		}
		Logger.myLogInfo(LOG_TAG, "stopScan()  bcr==null");
	}
}
