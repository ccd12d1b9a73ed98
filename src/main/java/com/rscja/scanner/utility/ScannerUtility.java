/*
 * Routes every IScanner call through one lazily created shared instance to one of two delegate
 * implementations, an old-action one and a new-action one. The constructor picks the new delegate
 * when the platform API level is 28 or higher. Otherwise, before most calls are forwarded,
 * setScanner reads a scanner version name from the system settings on its first call with a
 * non-null Context, and switches to the new delegate when the major number is 7 or more. Once the
 * new delegate is chosen, no path leads back to the old one. Four methods skip selection and
 * always call the new delegate.
 */
package com.rscja.scanner.utility;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.rscja.scanner.IScanner;

public class ScannerUtility implements IScanner {
    /**
     * Holds the shared instance. It stays null until the first getScannerInerface call builds it.
     */
    private static ScannerUtility scannerInerface = null;
    String TAG = "DeviceAPI_ScannerUtil";
    /**
     * Both delegates are fetched once, when the instance is built. iScanner points at one of them,
     * and setScanner compares against newActionUtility by reference, so these two fields must keep
     * their objects.
     */
    private IScanner oldActionUtility = ScannerOldActionUtility.getScannerInerface();
    private IScanner newActionUtility = ScannerNewActionUtility.getScannerInerface();

    /**
     * The delegate that most calls forward to. The constructor sets it, and it can later move from
     * the old delegate to the new one, never the other way.
     */
    private IScanner iScanner = null;
    /**
     * Stays true until setScanner has done its settings check with a non-null Context. This keeps
     * the system settings from being read again on every call. A call with a null Context leaves
     * it true, so a later call that passes a Context still runs the check.
     */
    private boolean isFirst = true;

    /**
     * Devices at API level 28 or above go straight to the new delegate, so setScanner returns at
     * once for them.
     */
    private ScannerUtility() {
        if (isNewScanner())
            iScanner = newActionUtility;
        else
            iScanner = oldActionUtility;
    }

    /**
     * Forces the new delegate whatever the settings say. Nothing in this class switches back
     * afterwards.
     */
    public void setScanner70() {
        Log.d(TAG,"setScanner70");
        iScanner = newActionUtility;
    }

    /**
     * Double-checked locking: only the first caller that enters the synchronized block builds the
     * instance. Every later call returns that same object.
     */
    public static ScannerUtility getScannerInerface() {
        if (scannerInerface == null) {
            synchronized (ScannerUtility.class) {
                if (scannerInerface == null) {
                    scannerInerface = new ScannerUtility();
                }
            }
        }
        return scannerInerface;
    }


    private void setScanner(Context context) {
        // Already on the new delegate, so there is nothing left to decide.
        if (iScanner == newActionUtility) return;
        Log.d(TAG,"iScanner != newActionUtility");
        if (!isFirst) return;
        if (context != null) {
            try {
                // A missing name setting gives null and a missing code gives 0. The code value is
                // only logged and plays no part in the choice.
                String strName = android.provider.Settings.System.getString(context.getContentResolver(), "Scanner_versionName");
                int code = android.provider.Settings.System.getInt(context.getContentResolver(), "Scanner_versionCode", 0);
                Log.d(TAG, "strName=" + strName + " code=" + code);
                // The major number is the text before the first dot. For example, "7.0.3" gives 7
                // and switches to the new delegate, while "6.2" gives 6 and keeps the old one. A
                // name such as ".5" or "V7.1" makes parseInt throw, which is caught below, so the
                // old delegate stays.
                if (strName != null && strName.contains(".") && strName.length() >= 2) {
                    //截取版本大版本号
                    int version = Integer.parseInt(strName.split("\\.")[0]);
                    if (version >= 7) {
                        setScanner70();
                    }
                }
            } catch (Exception e) {
                // Any failure, whether reading the settings or parsing the number, is only logged.
                // The current delegate is kept.
                Log.d(TAG, "setScanner ex=" + e.toString());
            }
            // Cleared even after a failure or a version below 7, so the check runs at most once
            // per instance.
            isFirst = false;
        }
    }

    private static boolean isNewScanner() {
        // API level 28 is Android 9. The check is static, so the result depends only on the
        // device, not on any Context.
        return Build.VERSION.SDK_INT >= 28;
    }

    @Override
    public void open(Context context) {
        // Selection runs before each forwarded call, so even the very first call on an older
        // device reaches the delegate chosen from the settings. All the forwarding methods below
        // follow this same two-step pattern.
        setScanner(context);
        iScanner.open(context);
    }

    @Override
    public void close(Context context) {
        setScanner(context);
        iScanner.close(context);
    }

    @Override
    public void enableFunction(Context context, int functionType) {
        setScanner(context);
        iScanner.enableFunction(context, functionType);
    }

    @Override
    public void disableFunction(Context context, int functionType) {
        setScanner(context);
        iScanner.disableFunction(context, functionType);
    }

    @Override
    public void startScan(Context context, int functionType) {
        setScanner(context);
        iScanner.startScan(context, functionType);
    }

    @Override
    public void stopScan(Context context, int functionType) {
        setScanner(context);
        iScanner.stopScan(context, functionType);
    }

    @Override
    public void enablePlaySuccessSound(Context context, boolean enable) {
        setScanner(context);
        iScanner.enablePlaySuccessSound(context, enable);
    }

    @Override
    public void enablePlayFailureSound(Context context, boolean enable) {
        setScanner(context);
        iScanner.enablePlayFailureSound(context, enable);
    }

    @Override
    public void enableVibrate(Context context, boolean enable) {
        setScanner(context);
        iScanner.enableVibrate(context, enable);
    }

    @Override
    public void setOutputMode(Context context, int mode) {
        setScanner(context);
        iScanner.setOutputMode(context, mode);
    }

    @Override
    public void setBarcodeEncodingFormat(Context context, int format) {
        setScanner(context);
        iScanner.setBarcodeEncodingFormat(context, format);
    }

    @Override
    public void setRFIDEncodingFormat(Context context, int format) {
        setScanner(context);
        iScanner.setRFIDEncodingFormat(context, format);
    }

    @Override
    public void enableEnter(Context context, boolean enable) {
        setScanner(context);
        iScanner.enableEnter(context, enable);
    }

    @Override
    public void enableTAB(Context context, boolean enable) {
        setScanner(context);
        iScanner.enableTAB(context, enable);
    }

    @Override
    public void setSuffix(Context context, String suffix) {
        setScanner(context);
        iScanner.setSuffix(context, suffix);
    }

    @Override
    public void setPrefix(Context context, String prefix) {
        setScanner(context);
        iScanner.setPrefix(context, prefix);
    }

    @Override
    public void interceptTrimLeft(Context context, int number) {
        setScanner(context);
        iScanner.interceptTrimLeft(context, number);
    }

    @Override
    public void interceptTrimRight(Context context, int number) {
        setScanner(context);
        iScanner.interceptTrimRight(context, number);
    }

    @Override
    public void setScanOutTime(Context context, int timeMS) {
        setScanner(context);
        iScanner.setScanOutTime(context, timeMS);
    }

    @Override
    public void filterCharacter(Context context, String filterCharacter) {
        setScanner(context);
        iScanner.filterCharacter(context, filterCharacter);
    }

    @Override
    public void setContinuousScanRFID(Context context, boolean enable) {
        setScanner(context);
        iScanner.setContinuousScanRFID(context, enable);
    }

    @Override
    public void setContinuousScanIntervalTimeRFID(Context context, int intervalTimeMS) {
        setScanner(context);
        iScanner.setContinuousScanIntervalTimeRFID(context, intervalTimeMS);
    }

    @Override
    public void setContinuousScanTimeOutRFID(Context context, int timeoutMS) {
        setScanner(context);
        iScanner.setContinuousScanTimeOutRFID(context, timeoutMS);
    }

    /**
     * Forwards the power value unchanged. Any range check is left to the chosen delegate.
     */
    @Override
    public void setUHFPower(Context context, int power) {
        setScanner(context);
        iScanner.setUHFPower(context, power);
    }

    @Override
    public void setContinuousScan(Context context, boolean enable) {
        setScanner(context);
        iScanner.setContinuousScan(context, enable);
    }

    @Override
    public void setContinuousScanIntervalTime(Context context, int intervalTimeMS) {
        setScanner(context);
        iScanner.setContinuousScanIntervalTime(context, intervalTimeMS);
    }

    @Override
    public void setContinuousScanTimeOut(Context context, int timeoutMS) {
        setScanner(context);
        iScanner.setContinuousScanTimeOut(context, timeoutMS);
    }

    @Override
    public void resetScan(Context context) {
        setScanner(context);
        iScanner.resetScan(context);
    }

    @Override
    public void setScanKey(Context context, int type, int[] scanKeyCodes) {
        // The key-code array goes to the delegate as received. This class does not check it for
        // null or empty.
        setScanner(context);
        iScanner.setScanKey(context, type, scanKeyCodes);
    }

    @Override
    public void setScanFailureBroadcast(Context context, boolean enable) {
        setScanner(context);
        iScanner.setScanFailureBroadcast(context, enable);
    }

    @Override
    public void setScanResultBroadcast(Context context, String action, String extra) {
        setScanner(context);
        iScanner.setScanResultBroadcast(context, action, extra);
    }

    @Override
    public void setScanResultBroadcastRFID(Context context, String action, String extra) {
        setScanner(context);
        iScanner.setScanResultBroadcastRFID(context, action, extra);
    }

    @Override
    public void setGroupSeparator(Context context, boolean enable) {
        setScanner(context);
        iScanner.setGroupSeparator(context, enable);
    }

    @Override
    public void setReleaseScan(Context context, boolean enable) {
        setScanner(context);
        iScanner.setReleaseScan(context, enable);
    }

    @Override
    public void enableAuxiliaryLight(Context context, boolean enable) {
        setScanner(context);
        iScanner.enableAuxiliaryLight(context, enable);
    }

    @Override
    public void enableBarcodeNotRepeat(Context context, boolean enable) {
        setScanner(context);
        iScanner.enableBarcodeNotRepeat(context, enable);
    }

    @Override
    public void setParam_zebra (Context context, int paramId, int param) {
        setScanner(context);
        iScanner.setParam_zebra(context, paramId, param);
    }

    @Override
    public void setUHFMode(Context context, int uhfMode) {
        // Skips setScanner and always calls the new delegate, whatever the API level or version
        // setting. Calling it also does not set isFirst or change iScanner.
        newActionUtility.setUHFMode(context, uhfMode);
    }

    @Override
    public void setBarcodeContinuousMode(Context context, int mode) {
        // Like setUHFMode, this always goes to the new delegate, without any version check.
        newActionUtility.setBarcodeContinuousMode(context, mode);
    }

    @Override
    public void enableBlockScankey(Context context, boolean enable) {
        // Always handled by the new delegate, even while other calls still go to the old one.
        newActionUtility.enableBlockScankey(context, enable);
    }

    @Override
    public boolean isUhfWorking(Context context){
        // The result comes straight from the new delegate, even on devices where the other calls
        // still go to the old one.
        return newActionUtility.isUhfWorking(context);
    }
}
