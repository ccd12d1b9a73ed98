/*
 * Turns settings commands, given mostly as the words "on" and "off", into calls on the scanner
 * service and on device-level system controls. The constructor fetches the ScannerInerface object
 * and builds its own PDA_SystemInterface. Scanner settings go to the first and device settings to
 * the second. Most device setters log the value and ignore null or empty text. They match the
 * exact lowercase words and do nothing for any other text, so a typo fails silently. getSN and
 * getPDAType return nothing and answer with a broadcast instead. No call depends on another having
 * run first.
 */
package com.rscja.scanner.customize;

import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.PDA_SystemInterface;
import com.rscja.scanner.utils.ScannerInerface;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScannerInterface_ane {

    private String TAG = "Interface_ane";

    /**
     * Every scanner method tests this for null and does nothing when it is null.
     */
    private ScannerInerface scannerInerface = null;
    /**
     * This is always non-null after construction, since the constructor assigns a new instance and
     * nothing else here reassigns it.
     */
    private PDA_SystemInterface pdaInerface = null;

    public static final String scanner_action = "com.android.service_settings";
    public static final String scanner_prefix = "scanner_prefix";
    public static final String scanner_suffix = "scanner_suffix";
    public static final String scanner_scan_continue = "scanner_scan_continue";
    public static final String scanner_interval = "scanner_interval";
    public static final String scanner_sound_play = "scanner_sound_play";
    public static final String scanner_vibrate = "scanner_vibrate";

    public static final String pda_systime = "pda_systime";
    public static final String pda_shutdown = "pda_shutdown";
    public static final String pda_statusbar = "pda_statusbar";
    public static final String pda_app_install = "pda_app_install";
    public static final String pda_usb_debug = "pda_usb_debug";
    public static final String pda_key_wakeup = "pda_key_wakeup";
    public static final String pda_key_sound = "pda_key_sound";
    public static final String pda_nfc = "pda_nfc";
    public static final String pda_gps = "pda_gps";
    public static final String pda_lock = "pda_lock";
    public static final String pda_tp = "pda_tp";
    public static final String pda_browser = "pda_browser";
    public static final String pda_root = "pda_root";


    public static final String pda_key_home = "pda_key_home";
    public static final String pda_key_menu = "pda_key_menu";
    public static final String pda_key_dis = "pda_key_dis";
    public static final String pda_key_dis_string = "pda_key_dis_string";
    public static final String key_action = "com.android.key.service_settings";
    public static final String pda_key_back = "pda_key_back";
    public static final String ico_action = "com.android.icon.service_settings";
    public static final String pda_icon_dis = "pda_icon_dis";
    public static final String pda_icon_dis_string = "pda_icon_dis_string";
    /**
     * This constant is not sent by this class; getPDAType broadcasts whatever
     * pdaInerface.getName() returns.
     */
    public static final String pda_receive_type_value = "chainway";
    /**
     * Action and extra key of the reply broadcast sent by getPDAType.
     */
    public static final String pda_receive_type_action = "com.android.receive_pda_brand";
    public static final String pda_receive_type_data = "pda_brand";

    public static final String pda_type_action = "com.android.receive_get_pda_brand";
    public static final String pda_sn_action = "com.android.receive_get_pda_sn";
    public static final String pda_sn = "pda_sn";
    /**
     * Reply action for getSN. Its extra key pda_receive_sn_data has the same text as pda_sn.
     */
    public static final String pda_receive_sn_action = "com.android.receive_pda_sn";
    public static final String pda_receive_sn_data = "pda_sn";

    /**
     * init hands this action and the extra key "data" to setScanResultBroadcast as the scan-result
     * broadcast.
     */
    public static final String scanner_receive_broadcast_action = "com.android.receive_scan_action";
    public static final String scanner_receive_broadcast_value = "data";



    /**
     * Each instance gets its own PDA_SystemInterface, while the scanner object comes from the
     * static getScannerInerface call.
     */
    public ScannerInterface_ane(){
        scannerInerface = ScannerInerface.getScannerInerface();
        pdaInerface = new PDA_SystemInterface();
    }

    /**
     * Null or empty text is passed on unchanged; no check is made here.
     */
    public void addPrefix(Context context,String prefix){
        if (scannerInerface  != null){
            scannerInerface.setPrefix(context,prefix);
        }
    }

    public void addSuffix(Context context,String suffix){
        if (scannerInerface  != null){
            scannerInerface.setSuffix(context,suffix);
        }
    }

    public void setContinuousScan(Context context,boolean state){
        if (scannerInerface  != null){
            scannerInerface.setContinuousScan(context,state);
        }
    }

    /**
     * The interval reaches the scanner with no range check, so zero or negative values go through
     * as given.
     */
    public void setContinuousScanIntervalTime(Context context,int interval){
        if (scannerInerface  != null){
            scannerInerface.setContinuousScanIntervalTime(context,interval);
        }
    }

    /**
     * Forwards the vibrate flag. Like the other scanner setters, it does nothing if
     * scannerInerface is null.
     */
    public void enableVibrate(Context context, boolean enable){
        if (scannerInerface  != null){
            scannerInerface.enableVibrate(context,enable);
        }
    }

    public void enablePlaySuccessSound(Context context, boolean enable){
        if (scannerInerface  != null){
            scannerInerface.enablePlaySuccessSound(context,enable);
        }
    }

    /**
     * Registers where scan results are broadcast. The other setters work whether or not this has
     * been called.
     */
    public void init(Context context){
        if (scannerInerface  != null){
            scannerInerface.setScanResultBroadcast(context,scanner_receive_broadcast_action,scanner_receive_broadcast_value);
        }
    }

    /**
     * Expects epoch milliseconds as decimal text; for example, "60000" is one minute after the
     * epoch. The value is sent to the device as yyyy-MM-dd HH:mm:ss in the default time zone, so
     * the device receives local wall-clock time.
     */
    public void setSystemTime(Context context,String systime){
        Debug.logD(TAG,"setSystemTime ==>systime="+systime);
        if (systime != null && !systime.isEmpty()){
            // Non-numeric text such as "12:00" throws NumberFormatException here, uncaught, before
            // any device call is made.
            long ltime = new Long(systime);
            Date date = new Date(ltime);
            // The pattern has no milliseconds or zone, so "60999" and "60000" give the same
            // string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String stime = sdf.format(date);
            if (pdaInerface != null){
                pdaInerface.setSystemTime(context,stime);
            }
        }
    }

    /**
     * Matching is exact and case-sensitive: "shutdown" and "reboot" act, while "Reboot" or "
     * reboot" is ignored.
     */
    public void setPda_shutdown(Context context,String shutdown){
        Debug.logD(TAG,"setPda_shutdown ==>shutdown="+shutdown);
        if (shutdown != null && !shutdown.isEmpty()){
            if (pdaInerface != null){
                if (shutdown.equals("shutdown")){
                    pdaInerface.setShutdown(context);
                }else if (shutdown.equals("reboot")){
                    pdaInerface.setReboot(context);
                }
            }
        }
    }

    /**
     * "off" disables and "on" enables the panel through setPanelEnable. The value is logged before
     * the null check, so a null value logs as "null".
     */
    public void setPda_statusbar(Context context,String status){
        Debug.logD(TAG,"setPda_statusbar ==>status="+status);
        if (status != null && !status.isEmpty()){
            if (pdaInerface != null){
                if (status.equals("off")){
                    pdaInerface.setPanelEnable(context,false);
                }else if (status.equals("on")){
                    pdaInerface.setPanelEnable(context,true);
                }
            }
        }
    }

    /**
     * Unlike most setters, this one skips the pdaInerface null test, which holds because the
     * constructor always sets that field. It logs only after the empty check.
     */
    public void setPda_Install(Context context,String app_install){
        if (app_install != null && !app_install.isEmpty()){
            Debug.logD(TAG,"---------setPda_Install ==>app_install="+app_install);
            if (app_install.equals("off")){
                pdaInerface.setAppInstallEnable(context,false);
            }else if (app_install.equals("on")){
                pdaInerface.setAppInstallEnable(context,true);
            }
        }
    }

    /**
     * Same on/off mapping as setPda_Install, here passed to setUsbDebugEnable.
     */
    public void setPda_usb_debug(Context context,String usb_debug){
        if (usb_debug != null && !usb_debug.isEmpty()){
            Debug.logD(TAG,"setPda_usb_debug ==>debug="+usb_debug);
            if (usb_debug.equals("off")){
                pdaInerface.setUsbDebugEnable(context,false);
            }else if (usb_debug.equals("on")){
                pdaInerface.setUsbDebugEnable(context,true);
            }
        }
    }


    public void setPda_key_wakeup(Context context,String enabled){
        if (enabled != null && !enabled.isEmpty()){
            if (enabled.equals("off")){

            }else if (enabled.equals("on")){

            }
        }
    }

    public void setPda_key_sound(Context context,String enabled){
        if (enabled != null && !enabled.isEmpty()){
            if (enabled.equals("off")){

            }else if (enabled.equals("on")){

            }
        }
    }

    /**
     * "on" and "off" switch NFC through setNFCEnable; other text is logged but has no effect.
     */
    public void setPda_nfc(Context context,String nfc){
        Debug.logD(TAG,"setPda_nfc ==>nfc="+nfc);
        if (nfc != null && !nfc.isEmpty()){
            if (pdaInerface != null){
                if (nfc.equals("off")){
                    pdaInerface.setNFCEnable(context,false);
                }else if (nfc.equals("on")){
                    pdaInerface.setNFCEnable(context,true);
                }
            }
        }
    }

    /**
     * Same mapping for GPS through setGPSEnable.
     */
    public void setPda_gps(Context context,String gps){
        Debug.logD(TAG,"setPda_gps ==>gps="+gps);
        if (gps != null && !gps.isEmpty()){
            if (pdaInerface != null){
                if (gps.equals("off")){
                    pdaInerface.setGPSEnable(context,false);
                }else if (gps.equals("on")){
                    pdaInerface.setGPSEnable(context,true);
                }
            }
        }
    }

    /**
     * Same mapping for the lock screen through setLockScreenEnalbe.
     */
    public void setPda_lock(Context context,String lock){
        Debug.logD(TAG,"setPda_lock ==>lock="+lock);
        if (lock != null && !lock.isEmpty()){
            if (pdaInerface != null){
                if (lock.equals("off")){
                    pdaInerface.setLockScreenEnalbe(context,false);
                }else if (lock.equals("on")){
                    pdaInerface.setLockScreenEnalbe(context,true);
                }
            }
        }
    }

    /**
     * Same mapping, passed to setTouchEnalbe.
     */
    public void setPda_tp(Context context,String tp){
        Debug.logD(TAG,"setPda_tp ==>tp="+tp);
        if (tp != null && !tp.isEmpty()){
            if (pdaInerface != null){
                if (tp.equals("off")){
                    pdaInerface.setTouchEnalbe(context,false);
                }else if (tp.equals("on")){
                    pdaInerface.setTouchEnalbe(context,true);
                }
            }
        }
    }

    /**
     * Same mapping for the browser through setBrowserEnable.
     */
    public void setPda_browser(Context context,String browser){
        Debug.logD(TAG,"setPda_browser ==>browser="+browser);
        if (browser != null && !browser.isEmpty()){
            if (pdaInerface != null){
                if (browser.equals("off")){
                    pdaInerface.setBrowserEnable(context,false);
                }else if (browser.equals("on")){
                    pdaInerface.setBrowserEnable(context,true);
                }
            }
        }
    }

    public void setPda_root(Context context,String root){
        if (root != null && !root.isEmpty()){
            if (root.equals("off")){

            }else if (root.equals("on")){

            }
        }
    }


    /**
     * "on" and "off" enable or disable the home key through setHomeEnable.
     */
    public void setPda_key_home(Context context,String key_home){
        Debug.logD(TAG,"setPda_key_home ==>enable="+key_home);
        if (key_home != null && !key_home.isEmpty()){
            if (pdaInerface != null){
                if (key_home.equals("off")){
                    pdaInerface.setHomeEnable(context,false);
                }else if (key_home.equals("on")){
                    pdaInerface.setHomeEnable(context,true);
                }
            }
        }
    }

    /**
     * Same mapping for the menu key through setMenuEnable.
     */
    public void setPda_key_menu(Context context,String key_menu){
        Debug.logD(TAG,"setPda_key_menu ==>enable="+key_menu);
        if (key_menu != null && !key_menu.isEmpty()){
            if (pdaInerface != null){
                if (key_menu.equals("off")){
                    pdaInerface.setMenuEnable(context,false);
                }else if (key_menu.equals("on")){
                    pdaInerface.setMenuEnable(context,true);
                }
            }
        }
    }

    /**
     * Calls pdaInerface without a null test, relying on the constructor having set it. Uses the
     * same on/off mapping, passed to setBackEnable.
     */
    public void setPda_key_back(Context context,String enabled){
        Debug.logD(TAG,"setPda_key_back ==>enable="+enabled);
        if (enabled != null && !enabled.isEmpty()){
            if (enabled.equals("off")){
                pdaInerface.setBackEnable(context,false);
            }else if (enabled.equals("on")){
                pdaInerface.setBackEnable(context,true);
            }
        }
    }

    /**
     * Applies one hide flag to each comma-separated package name in turn: "on" passes true, "off"
     * passes false, and any other word walks the list doing nothing. Both arguments must be
     * non-empty or nothing happens.
     */
    public void setHideIco(Context context,String hide,String strPackage){
        Debug.logD(TAG,"hideIco ==>hide="+hide+"  strPackage="+strPackage);
        if (hide != null && !hide.isEmpty() && strPackage != null && !strPackage.isEmpty() ){
            if (pdaInerface != null){
                String arrayDis[] = strPackage.split(",");
                for (int i=0;i<arrayDis.length;i++){
                    if (arrayDis[i] != null && !arrayDis[i].isEmpty()){
                        if (hide.equals("on")){
                            pdaInerface.setHideIco(context,true,arrayDis[i]);
                        }else if (hide.equals("off")){
                            pdaInerface.setHideIco(context,false,arrayDis[i]);
                        }
                    }else{
                        // An empty entry ends the loop, so "a,,b" handles only "a" and ",a"
                        // handles nothing. A trailing comma is harmless because split drops
                        // trailing empty strings.
                        break;
                    }
                }
            }
        }

    }
    public void setPda_sn(Context context,String pdasn){

    }

    /**
     * Replies asynchronously: the serial goes out on pda_receive_sn_action under
     * pda_receive_sn_data, so callers need a registered receiver to see it. A null context returns
     * before the serial is read.
     */
    public void getSN(Context context){
        if (context == null){
            return;
        }
        String sn = pdaInerface.getSN();
        Debug.logD(TAG,"getSN ==>sn="+sn);
        Intent intent = new Intent();
        intent.setAction(pda_receive_sn_action);
        intent.putExtra(pda_receive_sn_data,sn);
        context.sendBroadcast(intent);
    }

    /**
     * Same reply pattern as getSN, sending pdaInerface.getName() on pda_receive_type_action. It
     * does not log the value.
     */
    public void getPDAType(Context context){
        if (context == null){
            return;
        }
        String type = pdaInerface.getName();
        Intent intent = new Intent();
        intent.setAction(pda_receive_type_action);
        intent.putExtra(pda_receive_type_data,type);
        context.sendBroadcast(intent);
    }

    /**
     * Returns early if pdaInerface or either string is null or empty. Otherwise "on" calls
     * setDisableKey with true and "off" with false, passing key_value unchanged.
     */
    public void disableKey(Context context,String key_dis, String key_value){
        Debug.logD(TAG,"disableKey ==>dis="+key_dis+"  key="+key_value);
        if (pdaInerface == null || key_dis == null || key_dis.isEmpty() || key_value== null || key_value.isEmpty()){
            return;
        }
        if (key_dis.equals("off")){
            pdaInerface.setDisableKey(context,false,key_value);
        }else if (key_dis.equals("on")){
            pdaInerface.setDisableKey(context,true,key_value);
        }
    }

}
