/*
 * Turns scanner-control broadcasts into calls on one ScannerInerface_xb object that lives as long
 * as the receiver. onReceive first runs the base receiver's handling. It then stops if the shared
 * "DisableControlScanner" setting is true. Otherwise it matches the action string against a fixed
 * list. Most recognised actions read one extra whose key is the action string itself and pass it,
 * with the context, to the matching interface method. Some actions are accepted and ignored, and
 * an unmatched action does nothing.
 */
package com.rscja.scanner.receiver;

import android.content.Context;
import android.content.Intent;

import com.rscja.scanner.customize.ScannerInerface_xb;
import com.rscja.scanner.presenter.ManageSharedData;
import com.rscja.scanner.utils.Debug;

@Deprecated
public class CustomBroadcastReceiver_xb extends BaseBroadcastReceiver {
    /**
     * Tag used on every Debug log line this receiver writes.
     */
    private String TAG = "CustomBroadcastReceiver_xb";
    /**
     * Created with the receiver, so every branch below drives this same instance and shares
     * whatever state it keeps.
     */
    private ScannerInerface_xb scannerInerface_xb = new ScannerInerface_xb();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Base handling runs before the disable check, so it still happens when control by other
        // apps is turned off.
        super.onReceive(context, intent);

        String action = intent.getAction();
        Debug.logI(TAG, "Acme\u5b9a\u5236\u63a5\u53e3    Action:" + intent.getAction());

        // Broadcasts from third-party apps can be disabled in the settings
        if(ManageSharedData.getInstance().getSettingParameter_Boolean(context, "DisableControlScanner")){
            Debug.logI(TAG, "\u5df2\u7ecf\u7981\u6b62\u7b2c\u4e09\u65b9app\u53d1\u9001\u5e7f\u64ad\u7ed9\u952e\u76d8\u52a9\u624b,\u5f53\u524d\u5e7f\u64ad\u4e0d\u505a\u5904\u7406!");
            // Returning here skips every branch below, including reset, beep and output settings.
            return;
        }

        // The first matching action wins; an action that matches nothing ends the method with no
        // call and no log.
        if(action.equals("com.rscja.scanner.action.BARCODESCAN")) {
            Debug.logI(TAG, "\u6253\u5f00\u4e0e\u5173\u95ed\u626b\u63cf\u5934");

            // This action takes no extra and only calls open.
            scannerInerface_xb.open(context);

        }else if(action.equals("com.rscja.scanner.action.BARCODESTARTSCAN")){
            Debug.logI(TAG, "\u5f00\u59cb\u626b\u63cf");

            scannerInerface_xb.scan_start(context);

        }else if(action.equals("com.rscja.scanner.action.BARCODESTOPSCAN")){
            Debug.logI(TAG, "\u505c\u6b62\u626b\u63cf");

            scannerInerface_xb.scan_stop(context);

        }else if(action.equals("com.rscja.scanner.action.BARCODELOCKSCANKEY") || action.equals("com.rscja.scanner.action.BARCODEUNLOCKSCANKEY")){
            // ignored
        }else if(action.equals("com.rscja.scanner.action.BEEP")){

            // Boolean extras default to false, so a BEEP broadcast sent without the extra turns
            // the beep off rather than leaving it unchanged.
            boolean sound = intent.getBooleanExtra("com.rscja.scanner.action.BEEP",false);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u58f0\u97f3    sound:"+sound);

            scannerInerface_xb.enablePlayBeep(context,sound);
        }else if(action.equals("com.rscja.scanner.action.FAILUREBEEP")){

            boolean sound = intent.getBooleanExtra("com.rscja.scanner.action.FAILUREBEEP",false);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u626b\u63cf\u5931\u8d25\u63d0\u793a\u97f3    sound:"+sound);

            scannerInerface_xb.enableFailurePlayBeep(context,sound);
        }else if(action.equals("com.rscja.scanner.action.VIBRATE")){

            boolean sound = intent.getBooleanExtra("com.rscja.scanner.action.VIBRATE",false);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u9707\u52a8    VIBRATE:"+sound);

            scannerInerface_xb.enablePlayVibrate(context,sound);
        }else if(action.equals("com.rscja.scanner.action.BARCODEOUTPUT")){

            // With no extra the mode is 0, and the value goes to setOutputMode without any range
            // check here.
            int mode = intent.getIntExtra("com.rscja.scanner.action.BARCODEOUTPUT",0);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u6570\u636e\u63a5\u6536\u6a21\u5f0f    mode:"+mode);

            scannerInerface_xb.setOutputMode(context,mode);
        }else if(action.equals("com.rscja.scanner.actionCHARSET")){

            // This action string has no dot before CHARSET, and the extra key is the same string,
            // so senders must match it exactly.
            int mode = intent.getIntExtra("com.rscja.scanner.actionCHARSET",0);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u7f16\u7801\u683c\u5f0f    CHARSET:"+mode);

            scannerInerface_xb.setCharSetMode(context,mode);
        }else if(action.equals("com.rscja.scanner.action.POWER")){
            // ignored
        }else if(action.equals("android.intent.TERMINATOR")){

            // This is the only handled action outside the com.rscja.scanner prefix; a missing
            // extra gives mode 0.
            int mode = intent.getIntExtra("android.intent.TERMINATOR",0);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u56de\u8f66TAB    mode:"+mode);

            scannerInerface_xb.enableAddKeyValue(context,mode);
        }else if(action.equals("com.rscja.scanner.action.SHOWNOTICEICON")
                || action.equals("com.rscja.scanner.action.SHOWAPPICON")
                ||action.equals("com.android.auto.iscan.show_setting_ui")){
            // ignored
        }else if(action.equals("com.rscja.scanner.action.PREFIX")){

            // getStringExtra yields null when the extra is absent, and that null is passed to
            // addPrefix unchanged.
            String text = intent.getStringExtra("com.rscja.scanner.action.PREFIX");
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u524d\u7f00    PREFIX:"+text);

            scannerInerface_xb.addPrefix(context,text);
        }else if(action.equals("com.rscja.scanner.action.SUFFIX")){

            String text = intent.getStringExtra("com.rscja.scanner.action.SUFFIX");
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u540e\u7f00    SUFFIX:"+text);

            scannerInerface_xb.addSuffix(context,text);
        }else if(action.equals("com.rscja.scanner.action.TRIMLEFT")){

            // Trim counts default to 0 when the extra is missing and are passed through unchecked,
            // as in the right-trim branch.
            int num = intent.getIntExtra("com.rscja.scanner.action.TRIMLEFT",0);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u622a\u53d6\u5de6\u5b57\u7b26    num:"+num);

            scannerInerface_xb.interceptTrimleft(context,num);
        }else if(action.equals("com.rscja.scanner.action.TRIMRIGHT")){

            int num = intent.getIntExtra("com.rscja.scanner.action.TRIMRIGHT",0);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u622a\u53d6\u53f3\u5b57\u7b26    num:"+num);

            scannerInerface_xb.interceptTrimright(context,num);
        }else if(action.equals("com.rscja.scanner.action.LIGHT")){
            // ignored
        }else if(action.equals("com.rscja.scanner.action.TIMEOUT")){

            // The timeout defaults to 3. The second read in the call below falls back to that
            // first value, so both reads give the same number: for example, no extra gives 3 and
            // an extra of 5 gives 5.
            int time = intent.getIntExtra("com.rscja.scanner.action.TIMEOUT",3);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u8bbe\u7f6e\u8d85\u65f6\u65f6\u95f4    time:"+time);

            scannerInerface_xb.timeOutSet(context,intent.getIntExtra("com.rscja.scanner.action.TIMEOUT",time));
        }else if(action.equals("com.rscja.scanner.action.FILTERCHARACTER")){

            // A missing extra passes null to filterCharacter, as with prefix and suffix.
            String strChar = intent.getStringExtra("com.rscja.scanner.action.FILTERCHARACTER");
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u8fc7\u6ee4\u7279\u5b9a\u5b57\u7b26    strChar:"+strChar);

            scannerInerface_xb.filterCharacter(context,strChar);
        }else if(action.equals("com.rscja.scanner.action.BARCODECONTINUCESCAN")){

            // Continuous scanning defaults to false, so a bare broadcast switches it off.
            boolean contin = intent.getBooleanExtra("com.rscja.scanner.action.BARCODECONTINUCESCAN",false);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u8fde\u626b    contin:"+contin);

            scannerInerface_xb.continceScan(context,contin);
        }else if(action.equals("com.rscja.scanner.action.INTERVALTIME")){

            // The interval defaults to 0 when the extra is absent.
            int time = intent.getIntExtra("com.rscja.scanner.action.INTERVALTIME",0);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u8fde\u7eed\u626b\u63cf\u95f4\u9694\u65f6\u95f4    time:"+time);

            scannerInerface_xb.intervalSet(context,time);
        }else if(action.equals("com.rscja.scanner.action.DELELCTED")){
            // ignored
        }else if(action.equals("com.rscja.scanner.action.RESET")){
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u6062\u590d\u9ed8\u8ba4\u8bbe\u7f6e");

            // RESET reads no extras and only calls resultScan.
            scannerInerface_xb.resultScan(context);
        }else if(action.equals("com.rscja.scanner.action.scankeyConfig")){
            // This is the only action whose extras have their own keys: KEYCODE defaults to 0 and
            // value to 1. A broadcast carrying only KEYCODE therefore sends value 1.
            int code=intent.getIntExtra("KEYCODE",0);
            int value=intent.getIntExtra("value",1);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u626b\u63cf\u6309\u952e\u914d\u7f6e code="+code+" value="+value);
            scannerInerface_xb.scanKeySet(context,code,value);
        }else if(action.equals("com.rscja.scanner.action.FAILUREBROADCAST")){
            // The failure-broadcast flag defaults to false when the extra is absent.
            boolean b=intent.getBooleanExtra("com.rscja.scanner.action.FAILUREBROADCAST",false);
            Debug.logI(TAG, "CustomBroadcastReceiver_xb==>\u626b\u63cf\u5931\u8d25\u5e7f\u64ad   b="+b);
            scannerInerface_xb.SetErrorBroadCast(context,b);
        }

    }

}
