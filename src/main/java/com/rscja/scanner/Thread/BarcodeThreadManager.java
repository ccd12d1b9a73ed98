/*
 * Routes scan requests for three barcode engines (a software 2D reader, a hardware 2D reader and a
 * 1D reader) to their thread singletons, after checking a per-module on/off setting and the device
 * state. An integer state selects the action: 4 stops a scan, and the other handled values start
 * one, with 2 stopping first on the hardware 2D and 1D engines. For the starting states 1 and 3,
 * the software 2D path and the C7 branch of the 1D path turn the flashlight off by broadcast and
 * refuse to scan while the camera is in use, while the screen is locked or within 3000 ms of the
 * camera opening. All three paths refuse these states on a locked screen, and a refused state 3 on
 * the camera-checking paths sends a CANCEL notice. The flags and timestamps consulted are statics
 * on AppContext and on the thread classes, shared with that code. setTimeOut pushes one timeout
 * value to the stored settings and to both scanner engines.
 */
package com.rscja.scanner.Thread;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

import com.rscja.deviceapi.Barcode1D;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.Impl.Barcode2DSoftFactory;
import com.rscja.scanner.Interface.IScan;
import com.rscja.scanner.bean.Module;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.FileUtils;

/**
 * A single shared instance is created lazily by getInstance; it keeps no per-call state, so all
 * coordination goes through static fields here and on the other classes.
 */
public class BarcodeThreadManager {
    public String TAG = "BarcodeThreadM";

    public static BarcodeThreadManager threadManager;
    private static final String ACTION_FLASH_STATE = "com.android.camera_led";
    /**
     * Broadcast action sent with the extra cameraaction=led_off to ask the receiver to switch the
     * flashlight off.
     */
    private final String ACTION_CLOSE_FLASHLIGHT = "camerastate";
    public static boolean isFlagReset = false;
    /**
     * Package name of the app currently using the camera, written outside this class; a value
     * other than the two scanner packages blocks software 2D starts for states 1 and 3.
     */
    public static String mCurrenCameraPackageName = null;

    private BarcodeThreadManager() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static BarcodeThreadManager getInstance() {
        if (threadManager == null) {
            threadManager = new BarcodeThreadManager();
        }
        return threadManager;
    }


    /**
     * Handles a software 2D request; nothing happens unless the module switch stored under
     * Barcode2D is on.
     */
    public void Start2DsoftThread(Context context, int state) {
        Debug.logI(TAG, "Start2DsoftThread() action=" + state);
        if (!ManageSharedData.getInstance().getModuelOnOff(context, "Barcode2D"))
            return;

        // Only states 1 and 3 pass through the gates below, so a stop request (4) is never blocked
        // by the camera or screen checks.
        if (state == 1 || state == 3) {
            // A readLEDState result of -1 is treated as unavailable and the older LED reading is
            // used instead; either reading equal to 1, or the persist.sys.rscja.flashlight
            // property equal to 1, counts as the flashlight being on.
            int cameraStatus = AppContext.readLEDState();
            int brightValue = SystemProperties.getInt("persist.sys.rscja.flashlight", 0);
            if (cameraStatus == -1) {
                int camera_led_state = AppContext.readLEDStateOld();
                if (camera_led_state == 1 || brightValue == 1) {
                    Debug.logI(TAG, "手电筒处于打开状态! 发送广播camerastate    putExtra(cameraaction, led_off)");

                    // The flashlight-off request is only sent here, and the scan is not refused
                    // for it; the checks below still run.
                    Intent intent = new Intent(ACTION_CLOSE_FLASHLIGHT);
                    intent.putExtra("cameraaction", "led_off");
                    context.sendBroadcast(intent);
                }
            } else {
                if (cameraStatus == 1 || brightValue == 1) {
                    Debug.logI(TAG, "手电筒处于打开状态! 发送广播camerastate    putExtra(cameraaction, led_off)");

                    Intent intent = new Intent(ACTION_CLOSE_FLASHLIGHT);
                    intent.putExtra("cameraaction", "led_off");
                    context.sendBroadcast(intent);
                }
            }

            Log.e(TAG, "dbg---Start2DsoftThread-----mCurrenCameraPackageName=" + mCurrenCameraPackageName);
            // A null name means no camera holder is recorded. Unlike the checks below, this
            // refusal sends no CANCEL notice.
            if (mCurrenCameraPackageName != null && !mCurrenCameraPackageName.equals("com.rscja.scanner") && !mCurrenCameraPackageName.equals("com.rscja.scanservice")) {
                Debug.logI(TAG, "摄像头被打开了，扫描相关不执行直接返回 ---0, action=" + state);
                return;
            }


            // A readLCameraState result of -1 falls back to the AppContext.isCameraOpen flag, 1
            // means the camera is open, and any other value lets the request pass.
            int isCameraExist = AppContext.readLCameraState();
            if (isCameraExist == -1) {
                if (AppContext.isCameraOpen) {
                    // Only state 3 gets a notice, carrying CANCEL in both SCAN_STATE and
                    // resultStatus so the waiting caller learns the scan ended; state 1 returns
                    // without one.
                    if (state == 3) {
                        Intent mintent = new Intent();
                        mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                        mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                        Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                    }

                    Debug.logI(TAG, "摄像头被打开了，扫描相关不执行直接返回！");

                    return;
                }
            } else if (isCameraExist == 1) {
                if (state == 3) {
                    Intent mintent = new Intent();
                    mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                    mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                    Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                }
                Debug.logI(TAG, "摄像头被打开了，扫描相关不执行直接返回！");

                return;
            }

            if (AppContext.lockScreen(context)) {
                if (state == 3) {
                    Intent mintent = new Intent();
                    mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                    mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                    Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                }
                Debug.logI(TAG, "屏幕被锁了，打开扫描相关不执行直接返回！");
                return;
            } else {
                // Enforces a 3000 ms gap after lastOpenCamareTime. Example: camera opened at
                // t=10000 and request at t=12500 gives 2500, so the request is refused; at t=13000
                // it passes.
                Long currentTime = System.currentTimeMillis();
                Long difference = currentTime - AppContext.lastOpenCamareTime;

                // A negative gap means the clock is behind the stored time, so the stored time is
                // reset to now; the negative difference is still below 3000, so this request is
                // refused as well.
                if (difference < 0) {
                    FileUtils.writerLogError("barcode 2Ds 获取系统毫秒数出现问题,重新赋值!");
                    Debug.logI(TAG, "barcode 2Ds 获取系统毫秒数出现问题,重新赋值!");
                    AppContext.lastOpenCamareTime = System.currentTimeMillis();
                }

                if (difference < 3000) {
                    if (state == 3) {
                        Intent mintent = new Intent();
                        mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                        mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                        Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                    }

                    Debug.logI(TAG, "距离摄像头打开时间太短，打开扫描相关不执行直接返回！");
                    return;
                }
            }
        }

        Debug.logI(TAG, "Start2DsoftThread");
        // Past the gates, states 1, 2, 3, 5 and 6 go to StartBarcode unchanged and 4 stops the
        // scan; any other value does nothing.
        switch (state) {
            case 1:
                Barcode2DSoftThread.getInstance().StartBarcode(context, 1);
                break;
            case 2:
                Barcode2DSoftThread.getInstance().StartBarcode(context, 2);
                break;
            case 3:
                Barcode2DSoftThread.getInstance().StartBarcode(context, 3);
                break;
            case 4:
                Barcode2DSoftThread.getInstance().stopBarcodeScan(context);
                break;
            case 5:
                Barcode2DSoftThread.getInstance().StartBarcode(context, 5);
                break;
            case 6:
                Barcode2DSoftThread.getInstance().StartBarcode(context, 6);
                break;

            default:
                break;
        }
    }

    /**
     * Handles a hardware 2D request, gated by the Barcode2DH module switch; for states 1 and 3
     * only a locked screen blocks it.
     */
    public void Start2DThread(final Context context, int state) {
        if (!ManageSharedData.getInstance().getModuelOnOff(context, "Barcode2DH"))
            return;

        if (state == 1 || state == 3) {

            if (AppContext.lockScreen(context)) {
                return;
            }
        }


        Debug.logI(TAG, "Start2DThread");
        switch (state) {
            case 1:
                Barcode2DThread.getInstance().StartBarcode(context, 1);
                break;
            case 2:
                // State 2 stops any running scan before starting, so the new start begins from a
                // stopped engine.
                Barcode2DThread.getInstance().stopBarcodeScan(context);
                Barcode2DThread.getInstance().StartBarcode(context, 2);
                break;
            case 3:
                // In continuous mode state 3 acts as a toggle: a press during a scan stops it, and
                // a press while idle falls through to a start.
                if (Barcode2DThread.isContinuous) {
                    if (Barcode2DThread.Scaning) {
                        Barcode2DThread.getInstance().stopBarcodeScan(context);
                        Debug.logI(TAG, "2D终止连续扫描！");
                        return;
                    }
                } else {
                    // In single-shot mode a press is ignored while a scan is running, and also
                    // when it comes too soon after completeScanTime.
                    if (Barcode2DThread.Scaning) {
                        Debug.logI(TAG, "2D还在扫描中.直接返回！");
                        return;
                    } else {
                        long currentTime = System.currentTimeMillis();
                        long difference = currentTime - Barcode2DThread.completeScanTime;
                        if (Debug.DEBUG)
                            Debug.logI(TAG, "barcode2D scan System.currentTimeMillis()=" + currentTime + ",Barcode2DThread.completeScanTime=" + Barcode2DThread.completeScanTime);
                        // On a negative gap completeScanTime is reset to now, so the check below
                        // measures from that reset and rejects this press whenever minInterv is
                        // positive.
                        if (difference < 0) {
                            Debug.logI(TAG, "barcode2D 获取系统毫秒数出现问题,重新赋值!");
                            FileUtils.writerLogError("barcode2D 获取系统毫秒数出现问题,重新赋值!");
                            Barcode2DThread.completeScanTime = System.currentTimeMillis();
                        }

                        // The gap is recomputed here rather than reusing difference. Example: if
                        // minInterv were 100, completeScanTime 5000 and now 5080 would give 80 and
                        // the press would be dropped; at 5100 it proceeds.
                        if (System.currentTimeMillis() - Barcode2DThread.completeScanTime < Barcode2DThread.minInterv) {
                            Debug.logI(TAG, "barcode2D scan 与上一次扫描时间间隔小于100毫秒直接返回");
                            return;
                        }

                    }
                }
                Barcode2DThread.getInstance().StartBarcode(context, 3);
                break;
            case 4:
                Barcode2DThread.getInstance().stopBarcodeScan(context);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a 1D request, gated by the Barcode1D module switch. States 1 and 3 are refused on a
     * locked screen, and when the mode string contains C7 they also go through the flashlight and
     * camera checks.
     */
    public void Start1DThread(final Context context, int state) {
        if (!ManageSharedData.getInstance().getModuelOnOff(context, "Barcode1D"))
            return;
        if (state == 1 || state == 3) {
            if (AppContext.lockScreen(context))
                return;

            // Unlike the software 2D path, a lit flashlight refuses the scan here: the off request
            // is broadcast, the calling thread sleeps one second, and the method returns.
            if (AppContext.getMode().contains("C7")) {
                int cameraStatus = AppContext.readLEDState();
                if (cameraStatus == -1) {
                    int camera_led_state = AppContext.readLEDState();
                    if (camera_led_state == 1) {
                        Debug.logI(TAG, "手电筒处于打开状态! 发送广播camerastate    putExtra(cameraaction, led_off)");

                        Intent intent = new Intent(ACTION_CLOSE_FLASHLIGHT);
                        intent.putExtra("cameraaction", "led_off");
                        context.sendBroadcast(intent);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (state == 3) {
                            Intent mintent = new Intent();
                            mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                            mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                            Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                        }
                        Debug.logI(TAG, "手电筒处于打开状态，不扫码直接返回！");
                        return;
                    }

                } else if (cameraStatus == 1) {
                    Debug.logI(TAG, "手电筒处于打开状态! 发送广播camerastate    putExtra(cameraaction, led_off)");

                    Intent intent = new Intent(ACTION_CLOSE_FLASHLIGHT);
                    intent.putExtra("cameraaction", "led_off");
                    context.sendBroadcast(intent);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (state == 3) {
                        Intent mintent = new Intent();
                        mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                        mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                        Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                    }
                    Debug.logI(TAG, "手电筒处于打开状态，不扫码直接返回！");
                    return;

                }

                // The camera-state rules match the software 2D path: -1 falls back to
                // isCameraOpen, 1 refuses, and other values pass.
                int isCameraExist = AppContext.readLCameraState();
                if (isCameraExist == -1) {
                    if (AppContext.isCameraOpen) {
                        if (state == 3) {
                            Intent mintent = new Intent();
                            mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                            mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                            Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                        }
                        Debug.logI(TAG, "摄像头被打开了，扫描相关不执行直接返回！");

                        return;
                    }
                } else if (isCameraExist == 1) {
                    if (state == 3) {
                        Intent mintent = new Intent();
                        mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                        mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                        Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                    }
                    Debug.logI(TAG, "摄像头被打开了，扫描相关不执行直接返回！");

                    return;
                }

                // Same 3000 ms rule after lastOpenCamareTime, but the stored time is not reset on
                // a negative difference; a negative value is still below 3000, so the scan is
                // refused.
                Long currentTime = System.currentTimeMillis();
                Long difference = currentTime - AppContext.lastOpenCamareTime;
                if (difference < 3000) {
                    if (state == 3) {
                        Intent mintent = new Intent();
                        mintent.putExtra("SCAN_STATE", BaseThread.ScanStatus.CANCEL.getValues());
                        mintent.putExtra("resultStatus", BaseThread.ScanStatus.CANCEL.getValues());
                        Barcode2DSoftThread.getInstance().cancelNotify(Module.BARCODE_2D, mintent);
                    }

                    Debug.logI(TAG, "距离摄像头打开时间太短，打开扫描相关不执行直接返回！");
                    return;
                }
            }
        }

        Debug.logI(TAG, "Start1DThread");
        switch (state) {
            case 1:
                Barcode1DThread.getInstance().StartBarcode(context, 1);
                break;
            case 2:
                Barcode1DThread.getInstance().stopBarcodeScan(context);
                Barcode1DThread.getInstance().StartBarcode(context, 2);
                break;
            case 3:
                // Continuous mode: a press during a scan stops it, otherwise the press starts one.
                if (Barcode1DThread.isContinuous) {
                    if (Barcode1DThread.Scaning) {
                        Barcode1DThread.getInstance().stopBarcodeScan(context);
                        Debug.logI(TAG, "1D终止连续扫描！");
                        return;
                    }
                } else {
                    if (Barcode1DThread.Scaning) {
                        Debug.logI(TAG, "1D还在扫描中.直接返回！");
                        return;
                    } else {
                        long currentTime = System.currentTimeMillis();
                        long difference = currentTime - Barcode1DThread.completeScanTime;
                        if (Debug.DEBUG)
                            Debug.logI(TAG, "barcode1D scan System.currentTimeMillis()=" + currentTime + ",Barcode1DThread.completeScanTime=" + Barcode1DThread.completeScanTime);
                        // The stored time is reset on a negative gap, but difference keeps its
                        // negative value, so the check below rejects this press whenever minInterv
                        // is positive.
                        if (difference < 0) {
                            Debug.logI(TAG, "barcode1D 获取系统毫秒数出现问题,重新赋值!");
                            FileUtils.writerLogError("barcode1D 获取系统毫秒数出现问题,重新赋值!");
                            Barcode1DThread.completeScanTime = System.currentTimeMillis();
                        }
                        // Unlike the 2D path, this compares the gap computed before any reset.
                        if (difference < Barcode1DThread.minInterv) {
                            Debug.logI(TAG, "barcode1D scan 与上一次扫描时间间隔小于100毫秒直接返回 currentTime- Barcode1DThread.completeScanTime=" + difference);
                            return;
                        }
                    }
                }
                Barcode1DThread.getInstance().StartBarcode(context, 3);
                break;
            case 4:
                Barcode1DThread.getInstance().stopBarcodeScan(context);
                break;
            default:
                break;
        }

    }

    /**
     * The value is stored under ScanTimeOut as given and passed to both engines multiplied by
     * 1000, so 5 becomes 5000.
     */
    public void setTimeOut(int timeOut) {
        try {
            ManageSharedData.getInstance().setSettingParameter_Int(AppContext.getContext(), "ScanTimeOut", timeOut);
            Barcode1D.getInstance().setTimeOut(timeOut * 1000);
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
        // The factory may return null; in that case only a log line is written and no 2D timeout
        // is set.
        IScan iScan = Barcode2DSoftFactory.getBarcode2DSoftInstance();
        if (iScan != null)
            iScan.setTimeOut(timeOut * 1000);
        else
            Debug.logI(TAG, "iScan =null");

    }
}
