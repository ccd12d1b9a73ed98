/*
 * Exposes a small scanner and device-control API backed by ScannerInerface and a per-instance
 * PDA_SystemInterface. The public constants name the intent actions and extra keys of that API.
 * init is the only place here that uses them: it registers SCANDATA_ACTION with extra "data" for
 * scan results and selects output mode 2. Power and trigger calls all target the function id held
 * in Auto. Every method is synchronized on the instance, so calls on one object run one at a time,
 * and each does nothing when its target interface is null.
 */
package com.rscja.scanner.customize;

import android.content.Context;

import com.rscja.scanner.utils.PDA_SystemInterface;
import com.rscja.scanner.utils.ScannerInerface;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScannerInterface_yt {
    /**
     * The same function id is used to power on, power off and trigger a scan, so the three calls
     * always agree on their target.
     */
    private final int Auto = 101;

    private ScannerInerface scannerInerface = null;
    private PDA_SystemInterface pdaInerface = null;

    public static final String SCANDATA_ACTION = "com.yto.action.GET_SCANDATA";
    public static final String SCANDATA_EXTRA_NAME = "data";

    public static final String START_SCAN = "com.yto.action.START_SCAN";

    public static final String SCANNER_CONFIG = "com.yto.action.SCANNER_CONFIG";
    public static final String SCANNER_CONFIG_EXTRA_NAME = "config";

    public static final String SCANNER_CONTINUE_SCAN = "com.yto.action.CONTINUE_SCAN";
    public static final String SCANNER_CONTINUE_SCAN_EXTRA_NAME = "extra";

    public static final String SET_DATETIME = "com.yto.action.SET_DATETIME";
    public static final String SET_DATETIME_EXTRA_NAME = "datetime";

    public static final String SCAN_SWITCH = "com.yto.action.SCAN_SWITCH";
    public static final String SCAN_SWITCH_EXTRA_NAME = "extra";

    public static final String HOMEKEY_SWITCH_STATE = "com.yto.action.HOMEKEY_SWITCH_STATE";
    public static final String HOMEKEY_SWITCH_STATE_ENABLE="enable";

    public static final String STATUSBAR_SWITCH_STATE = "com.yto.action.STATUSBAR_SWITCH_STATE";
    public static final String STATUSBAR_SWITCH_STATE_ENABLE="enable";

    public ScannerInterface_yt(){
        scannerInerface = ScannerInerface.getScannerInerface();
        pdaInerface = new PDA_SystemInterface();
    }

    public synchronized void init(Context context){
        if (scannerInerface != null){
            scannerInerface.setScanResultBroadcast(context,SCANDATA_ACTION,SCANDATA_EXTRA_NAME);
            scannerInerface.setOutputMode(context,2);
        }
    }

    /**
     * true enables and false disables the Auto function; a null scanner makes either call a no-op.
     */
    public synchronized void switchPower(Context context,boolean swState){
        if (swState){
            if (scannerInerface != null){
                scannerInerface.enableFunction(context,Auto);
            }
        }else{
            if (scannerInerface != null){
                scannerInerface.disableFunction(context,Auto);
            }
        }
    }

    /**
     * Triggers a scan on the Auto function. Continuous scanning is switched separately through
     * continuousScan.
     */
    public synchronized void scanBarcode(Context context){
        if (scannerInerface != null){
            scannerInerface.startScan(context,Auto);
        }
    }

    public synchronized void continuousScan(Context context, boolean start){
        if (scannerInerface != null){
            scannerInerface.setContinuousScan(context,start);
        }
    }

    public synchronized void setHomeEnable(Context context,boolean enalbe){
        if (pdaInerface != null){
            pdaInerface.setHomeEnable(context,enalbe);
        }
    }

    public synchronized void setPanelEnable(Context context,boolean enable){
        if (pdaInerface != null){
            pdaInerface.setPanelEnable(context,enable);
        }
    }

    /**
     * systime is epoch milliseconds, formatted as yyyy-MM-dd HH:mm:ss in the default time zone, so
     * 0 is the epoch instant shown as local time. Any exception from formatting or from the device
     * call is caught and dropped, so a failed set gives the caller no signal.
     */
    public synchronized void setSystemTime(Context context,long systime){
        try{
            Date date = new Date(systime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String stime = sdf.format(date);
            if (pdaInerface != null){
                pdaInerface.setSystemTime(context,stime);
            }
        }catch (Exception e){

        }
    }

}
