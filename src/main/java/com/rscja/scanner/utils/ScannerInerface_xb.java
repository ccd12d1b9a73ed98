/*
 * Adapts a set of scanner-control calls onto a ScannerInerface instance or onto plain broadcasts.
 * open, close, scan_start and scan_stop all pass the same function id, 101, so they act on one
 * scanner function. Delegating methods check the wrapped instance for null, while ShowUI,
 * lockScanKey and unlockScanKey instead check the context and send an action-only intent. Some
 * settings are translated before they are forwarded: charset codes are remapped, output mode 1
 * also registers a result broadcast, and add-key modes become Enter or TAB toggles.
 */
package com.rscja.scanner.utils;

import android.content.Context;
import android.content.Intent;

public class ScannerInerface_xb {
    private ScannerInerface scannerInerface = null;
    /**
     * Shared by open, close, scan_start and scan_stop. Changing it in one place without the others
     * would enable one function and then start or stop a different one.
     */
    private int function = 101;

    static final String SET_CFG_WAKEUP_ANYKEY = "com.android.set.cfg.wakeup.anykey";
    static final String SET_KEYBOARD_CHANGE = "com.android.disable.keyboard.change";
    static final String SET_SCREEN_LOCK = "com.android.set.screen_lock";
    static final String SET_SYSTEM_TIME = "com.android.set.system.time";
    static final String SET_UNINSTALL_PACKAGE = "com.android.set.uninstall.package";
    static final String SET_INSTALL_PACKAGE_EXTRA_TIPS_FORMAT = "com.android.set.install.packege.extra.tips.format";
    static final String SET_INSTALL_PACKAGE_WITH_SILENCE = "com.android.set.install.packege.with.silence";
    static final String SET_INSTALL_PACKAGE_EXTRA_APK_PATH = "com.android.set.install.packege.extra.apk.path";
    static final String SET_INSTALL_PACKAGE = "com.android.set.install.package";
    static final String SET_USB_DEBUG = "com.android.set.usb_debug";
    static final String SET_STATUSBAR_EXPAND = "com.android.set.statusbar_expand";
    static final String SET_SIMULATION_KEYBOARD_STRING = "com.android.simulation.keyboard.string";
    static final String SET_SIMULATION_KEYBOARD = "com.android.simulation.keyboard";

    /**
     * Public action names. lockScanKey and unlockScanKey broadcast two of them directly, with no
     * extras.
     */
    public static final String KEY_BEEP_ACTION = "android.intent.action.BEEP";
    public static final String KEY_VIBRATE_ACTION = "android.intent.action.VIBRATE";
    public static final String KEY_POWER_ACTION = "android.intent.action.POWER";
    public static final String KEY_LIGHT_ACTION = "android.intent.action.LIGHT";
    public static final String KEY_CONTINUCESCAN_ACTION = "android.intent.action.BARCODECONTINUCESCAN";
    public static final String KEY_TIMEOUT_ACTION = "android.intent.action.TIMEOUT";
    public static final String KEY_OUTPUT_ACTION = "android.intent.action.BARCODEOUTPUT";
    public static final String KEY_BARCODE_ENABLESCANNER_ACTION = "android.intent.action.BARCODESCAN";
    public static final String SCANKEY_CONFIG_ACTION = "android.intent.action.scankeyConfig";
    public static final String KEY_FILTERCHARACTER_ACTION = "android.intent.action.FILTERCHARACTER";
    public static final String KEY_TERMINATOR_ACTION = "android.intent.TERMINATOR";
    public static final String KEY_CHARSET_ACTION = "android.intent.actionCHARSET";
    public static final String KEY_DELELCTED_ACTION = "android.intent.action.DELELCTED";
    public static final String KEY_PREFIX_ACTION = "android.intent.action.PREFIX";
    public static final String KEY_SUFFIX_ACTION = "android.intent.action.SUFFIX";
    public static final String KEY_TRIMLEFT_ACTION = "android.intent.action.TRIMLEFT";
    public static final String KEY_TRIMRIGHT_ACTION = "android.intent.action.TRIMRIGHT";
    public static final String KEY_UNLOCK_SCAN_ACTION = "android.intent.action.BARCODEUNLOCKSCANKEY";
    public static final String KEY_LOCK_SCAN_ACTION = "android.intent.action.BARCODELOCKSCANKEY";
    public static final String KEY_BARCODE_STARTSCAN_ACTION = "android.intent.action.BARCODESTARTSCAN";

    public static final String KEY_BARCODE_STOPSCAN_ACTION = "android.intent.action.BARCODESTOPSCAN";
    public static final String KEY_INTERVALTIME_ACTION = "android.intent.action.INTERVALTIME";
    public static final String KEY_RESET_ACTION = "android.intent.action.RESET";
    public static final String KEY_FAILUREBROADCAST_ACTION = "android.intent.action.FAILUREBROADCAST";
    public static final String KEY_FAILUREBEEP_ACTION = "android.intent.action.FAILUREBEEP";
    public static final String KEY_SHOWNOTICEICON_ACTION = "android.intent.action.SHOWNOTICEICON";
    public static final String KEY_SHOWICON_ACTION = "android.intent.action.SHOWAPPICON";

    public static final String KEY_SHOWISCANUI = "com.android.auto.iscan.show_setting_ui";

    public ScannerInerface_xb() {
        // Created here, so the null checks in the delegating methods pass for every instance built
        // through this constructor.
        scannerInerface = new ScannerInerface();
    }

    public void ShowUI(Context mContext) {
        // A null context makes this call do nothing, without throwing.
        if (mContext != null) {
            Intent intent = new Intent(KEY_SHOWISCANUI);
            mContext.sendBroadcast(intent);
        }
    }

    public void open(Context mContext) {
        if (scannerInerface != null) {
            // Open is called before the function is enabled. close reverses only the enabling and
            // does not call a matching close on the wrapper.
            scannerInerface.Open(mContext);
            scannerInerface.enableFunction(mContext, function);
        }
    }

    public void close(Context mContext) {
        if (scannerInerface != null) {
            scannerInerface.disableFunction(mContext, function);
        }
    }

    public void scan_start(Context context) {
        if (scannerInerface != null) {
            scannerInerface.startScan(context, function);
        }
    }

    public void scan_stop(Context mContext) {
        if (scannerInerface != null) {
            scannerInerface.stopScan(mContext, function);
        }
    }

    public void lockScanKey(Context mContext) {
        if (mContext != null) {
            Intent intent = new Intent(KEY_LOCK_SCAN_ACTION);
            mContext.sendBroadcast(intent);
        }
    }

    public void unlockScanKey(Context mContext) {
        if (mContext != null) {
            Intent intent = new Intent(KEY_UNLOCK_SCAN_ACTION);
            mContext.sendBroadcast(intent);
        }
    }

    public void setCharSetMode(Context mContext, int mode) {

        // Remaps caller codes to encoding codes: 0→1, 1→2, 2→10, 3→11 and 4→3. Any other value,
        // such as 5, is forwarded unchanged.
        switch (mode) {
            case 0:
                mode = 1;
                break;
            case 1:
                mode = 2;
                break;
            case 2:
                mode = 10;
                break;
            case 3:
                mode = 11;
                break;
            case 4:
                mode = 3;
                break;
            default:
                break;
        }

        if (scannerInerface != null) {
            scannerInerface.setBarcodeEncodingFormat(mContext, mode);
        }
    }

    public void setOutputMode(Context mContext, int mode) {

        // Mode 1 first registers the result broadcast action "android.intent.action.SCANRESULT"
        // with extra key "value". It is then forwarded as mode 2, while every other mode is
        // forwarded unchanged.
        if (mode == 1) {
            if (scannerInerface != null) {
                scannerInerface.setScanResultBroadcast(mContext, "android.intent.action.SCANRESULT", "value");
            }
            // The reassignment happens even when the wrapper is null, but then nothing is
            // forwarded anyway.
            mode = 2;
        }
        if (scannerInerface != null) {
            scannerInerface.setOutputMode(mContext, mode);
        }
    }

    public void enablePlayBeep(Context mContext, boolean bln) {
        if (scannerInerface != null) {
            scannerInerface.enablePlaySuccessSound(mContext, bln);
        }
    }

    public void enableFailurePlayBeep(Context mContext, boolean bln) {
        if (scannerInerface != null) {
            scannerInerface.enablePlayFailureSound(mContext, bln);
        }
    }

    public void enablePlayVibrate(Context mContext, boolean bln) {
        if (scannerInerface != null) {
            scannerInerface.enableVibrate(mContext, bln);
        }
    }

    public void enablePower(Context mContext, boolean bln) {
    }

    public void enableAddKeyValue(Context mContext, int mode) {

        if (scannerInerface != null) {
            // Mode 0 turns off both Enter and TAB. Modes 1 and 3 only turn Enter on, and mode 2
            // only turns TAB on. No branch switches the other key off, so calling mode 1 and then
            // mode 2 leaves both enabled. Other values change nothing.
            if (mode == 0) {
                scannerInerface.enableEnter(mContext, false);
                scannerInerface.enableTAB(mContext, false);
            } else if (mode == 1) {
                scannerInerface.enableEnter(mContext, true);
            } else if (mode == 2) {
                scannerInerface.enableTAB(mContext, true);
            } else if (mode == 3) {
                scannerInerface.enableEnter(mContext, true);
            }
        }
    }

    public void enablShowNoticeIcon(Context mContext, boolean bln) {
    }

    public void enablShowAPPIcon(Context mContext, boolean bln) {
    }


    public void addPrefix(Context mContext, String strIN) {
        if (scannerInerface != null) {
            // The prefix string is forwarded as given, including null or empty values.
            scannerInerface.setPrefix(mContext, strIN);
        }
    }

    public void addSuffix(Context context, String strIN) {
        if (scannerInerface != null) {
            scannerInerface.setSuffix(context, strIN);
        }
    }

    public void interceptTrimleft(Context context, int nIN) {
        if (scannerInerface != null) {
            // nIN is passed through as is; this method neither checks nor clamps it.
            scannerInerface.interceptTrimLeft(context, nIN);
        }
    }

    public void interceptTrimright(Context context, int nIN) {
        if (scannerInerface != null) {
            scannerInerface.interceptTrimRight(context, nIN);
        }
    }

    public void lightSet(Context mContext, boolean bln) {
    }

    public void timeOutSet(Context context, int nIN) {
        if (scannerInerface != null) {
            // The timeout value is forwarded unchanged, with no range check here.
            scannerInerface.setScanOutTime(context, nIN);
        }

    }

    public void filterCharacter(Context context, String strIN) {
        if (scannerInerface != null) {
            // The filter string is forwarded as given; any interpretation happens in
            // ScannerInerface.
            scannerInerface.filterCharacter(context, strIN);
        }
    }

    public void continceScan(Context mContext, boolean bln) {
        if (scannerInerface != null) {
            // true or false goes straight to the continuous-scan setting, and no scan is started
            // or stopped here.
            scannerInerface.setContinuousScan(mContext, bln);
        }
    }

    public void intervalSet(Context mContext, int nIN) {
    }

    public void SetErrorBroadCast(Context mContext, boolean bln) {
        if (scannerInerface != null) {
            // This toggles whether a failed scan is reported by broadcast, separately from the
            // failure sound set in enableFailurePlayBeep.
            scannerInerface.setScanFailureBroadcast(mContext, bln);
        }
    }

    public void resultScan(Context mContext) {
        if (scannerInerface != null) {
            // Forwards to resetScan and returns nothing, so callers get no scan result from this
            // call.
            scannerInerface.resetScan(mContext);
        }

    }

    public void scanKeySet(Context context, int keycode, int mode) {
        // Only mode 0 acts: it passes 0 and a one-element array holding keycode. Any other mode
        // does nothing.
        if (scannerInerface != null && mode == 0) {
            scannerInerface.setScanKey(context, 0, new int[]{keycode});
        }
    }
}
