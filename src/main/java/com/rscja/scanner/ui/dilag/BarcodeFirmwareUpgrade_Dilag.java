/*
 * Upgrades the current scanner's firmware through its protocol interface. It picks a bundled image
 * by the model name the scanner reports, unless the launching Intent supplies a file path.
 * onCreate reads the optional path and calls selectFirmwareAndUpgrade, which needs an open
 * scanner, stops any scan, and then either flashes the given path or matches the model against a
 * fixed table of images and expected versions. If the reported version already equals the expected
 * one, the activity closes. Otherwise the image is copied from assets to external storage, and
 * runUpgradeTask flashes it in the background, reopens the scanner and shows the old and new
 * versions. ScanState.upgrading stays true while the activity lives.
 */
package com.rscja.scanner.ui.dilag;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.manager.ScanState;
import com.rscja.scanner.manager.ScannerProvider;
import com.rscja.scanner.device.ProtocolScanner;
import com.rscja.scanner.device.ScannerDevice;
import com.rscja.scanner.utils.FileUtils;
import com.rscja.scanner.utils.Debug;

import java.io.IOException;

public class BarcodeFirmwareUpgrade_Dilag extends Activity {
    private String tag = "BarcodeFirmwareUpgrade_Dilag";
    /**
     * Kept as the general device type; the upgrade itself only proceeds when it is a
     * ProtocolScanner.
     */
    private ScannerDevice scanner = null;
    private String previousVersion;
    private ProgressDialog progressDialog;
    /**
     * Trimmed result of getInfo(1), used both to pick the image and as a prefix in the progress
     * message. It stays null when a given path is flashed on a non-protocol scanner.
     */
    private String model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised first, so code reading ScanState sees an upgrade in progress; closeActivity and
        // onDestroy clear it again.
        ScanState.upgrading = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_barcode_firmware_upgrade__dilag);
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.width = -1;
        // -1 is the MATCH_PARENT value, so the window fills the screen in both directions.
        windowManager.height = -1;
        String path = null;//升级文件路径
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
        }
        // A missing Intent or path extra leaves path null, which falls through to model-based
        // selection.
        selectFirmwareAndUpgrade(path);
    }

    /**
     * 选择对应固件文件并进行升级操作方法.
     */
    private void selectFirmwareAndUpgrade(String path) {
        //选择对应扫描头要升级的固件文件名
        String filePath="";
        ScannerDevice dev = ScannerProvider.getScanner();
        scanner = dev;
        // A missing or closed scanner ends the activity before any dialog, since the model and
        // version queries and the upgrade all need an open device.
        if (scanner == null || !scanner.isOpen()) {
            Debug.logI(tag,"iScan==null || !iScan.isOpen() iScan="+scanner);
            closeActivity();
            return;
        }
        // Any scan in progress is stopped, with a 100 ms pause before the model and version are
        // queried.
        scanner.stopScan();
        SystemClock.sleep(100);
        // An explicit path skips the version check. A non-protocol scanner still reaches
        // runUpgradeTask, where it is reported as failure -100.
        if (!TextUtils.isEmpty(path)) { //path有值时直接用该路径升级
            if (scanner instanceof ProtocolScanner) {
                model = ((ProtocolScanner) scanner).getInfo(1).trim();
            }
            runUpgradeTask(path, scanner);
            return;
        } else {
            // Automatic selection needs the model string, which only ProtocolScanner provides; any
            // other scanner ends the activity.
            if (scanner instanceof ProtocolScanner) {
                model = ((ProtocolScanner) scanner).getInfo(1).trim();
            } else {
                closeActivity();
                return;
            }
        }
        String assetsName = "";//assets目录固件升级文件名
        String fwVersion = scanner.getFirmwareVersion();//查询当前固件版本号判断是否需要升级
        // Each branch tests a substring of the model, and the first match wins. A branch sets the
        // copy destination on external storage and the asset name, then skips the upgrade when the
        // upper-cased reported version equals that image's expected version. A null version never
        // matches, so it always upgrades.
        if (model.contains("SE4710")) {
            filePath = "/sdcard/" + "PAACDC08-001-R00D0.DAT";
            assetsName = "PAACDC08-001-R00D0.DAT";
            if (fwVersion != null && fwVersion.toUpperCase().equals("PAACDC08-001-R00")) {
                Debug.logI(tag, "当前4710扫描头固件已经是最新版本!");
                closeActivity();
                return;
            }
        } else if (model.contains("SE5500")) {
            filePath = "/sdcard/" + "SE5500_CAAFNS00-001-R07D0.DAT";
            assetsName = "SE5500_CAAFNS00-001-R07D0.DAT";
            if (fwVersion != null && fwVersion.toUpperCase().equals("PAAFNS00-001-R07")) {
                Debug.logI(tag, "当前SE5500扫描头固件已经是最新版本!");
                closeActivity();
                return;
            }
        } else if (model.contains("SE4850")) {
            filePath = "/sdcard/" + "4850_PAACOS00-002-R02D0.DAT";
            assetsName = "4850_PAACOS00-002-R02D0.DAT";
            if (fwVersion != null && fwVersion.toUpperCase().equals("PAACOS00-002-R02")) {
                Debug.logI(tag, "当前4850扫描头固件已经是最新版本!");
                closeActivity();
                return;
            }
        } else if (model.contains("SE5800")) {
            // This branch has no version check, so a matching scanner is flashed again every time
            // this runs.
            filePath = "/sdcard/" + "5800_CAAFXS00-001-R01D0.DAT";
            assetsName = "5800_CAAFXS00-001-R01D0.DAT";
        } else if (model.contains("SE4750")) {
            // The more specific model is tested inside the broader branch, since any model
            // containing the longer name also contains the shorter one.
            if (model.contains("SE4750DP")) {
                Debug.logI(tag, "当前4750 dp扫描头!");
                filePath = "/sdcard/" + "4750DP_PAADBS00_001_D09D0.DAT";
                assetsName = "4750DP-PAADBS00-001-D09D0.DAT";
                if (fwVersion != null && fwVersion.toUpperCase().equals("PAADBS00-001-D09")) {
                    Debug.logI(tag, "当前4750 dp扫描头固件已经是最新版本!");
                    closeActivity();
                    return;
                }
            } else {
                Debug.logI(tag, "当前4750扫描头!");
                filePath = "/sdcard/" + "4750-SR-MR_" + "CAABVC08-001-R05D0.DAT";
                assetsName = "4750-SR-MR_CAABVC08-001-R05D0.DAT";
                if (fwVersion != null && fwVersion.toUpperCase().equals("PAABVC08-001-R05")) {
                    Debug.logI(tag, "当前4750扫描头固件已经是最新版本!");
                    closeActivity();
                    return;
                }
            }
        } else {
            // An unrecognised model has no bundled image, so the activity closes without
            // upgrading.
            closeActivity();
            return;
        }
        try {
            // The image is copied out of assets because upgrade takes a filesystem path; a failed
            // open or copy closes the activity without a message.
            FileUtils.copyFile(AppContext.getContext().getAssets().open(assetsName), filePath);//拷贝固件到指定sd目录
            Debug.logI(tag, "action_firmware_update  path=" + filePath);
            runUpgradeTask(filePath, scanner);
        } catch (IOException e) {
            closeActivity();
        }
    }

    /**
     * 执行固件升级任务方法.
     *
     * @param filePath
     * @param scanner
     */
    private void runUpgradeTask(final String filePath, final ScannerDevice scanner) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // Flashing runs off the UI thread, while the dialog is changed only in the callbacks that
        // run on the UI thread.
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.setMessage(model + " " + getString(R.string.app_msg_Upgrade));

                progressDialog.show();
            }

            @Override
            protected Integer doInBackground(Void... params) {
                // A non-protocol or closed scanner returns -100 without flashing.
                if (scanner instanceof ProtocolScanner && scanner != null && scanner.isOpen()) {
                    previousVersion = scanner.getFirmwareVersion();
                    Debug.logI(tag, "Start fWUpdate  升级前版本=" + previousVersion);
                    // The result code is passed straight through: 0 means success, and any other
                    // value is shown in the failure dialog.
                    int result = ((ProtocolScanner)scanner).upgrade(filePath, true, false);
                    Debug.logI(tag, "end fWUpdate  result=" + result);
                    // Reopened whatever the result, still on the background thread, so
                    // onPostExecute reads the new version from the reopened device.
                    reopenScanner();
                    return result;
                }
                return -100;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                progressDialog.setMessage(values[0] * 100 / values[1] + "% " + getString(R.string.app_msg_Upgrade));
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // The spinner is removed before the result dialog appears.
                progressDialog.cancel();
                String title = "";
                String msg = "";
                // Only code 0 counts as success; the success message pairs the version read before
                // flashing with the one read now.
                if (result == 0) {
                    String currentVersion = scanner.getFirmwareVersion();
                    Debug.logI(tag, "Start fWUpdate  升级后版本=" + currentVersion);
                    title = getResources().getString(R.string.upgrade_succ);
                    msg = String.format(getString(R.string.previousVersion), previousVersion) + "\n" +
                            String.format(getString(R.string.currentVersion), currentVersion);
                } else {
                    title = getResources().getString(R.string.upgrade_fail);
                    msg = " result:" + result;
                }
                final AlertDialog dialog = new AlertDialog.Builder(BarcodeFirmwareUpgrade_Dilag.this)
                        .setTitle(title)
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.msg_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                closeActivity();
                            }
                        }).create();
                dialog.show();
                // A success closes itself after three seconds, dismissing the dialog and
                // finishing; a failure waits for the confirm button.
                if (result == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            closeActivity();
                        }
                    }, 3 * 1000);
                }

            }
        }.execute();
    }

    private void closeActivity() {
        // The flag is cleared here as well as in onDestroy, so it drops as soon as finishing is
        // requested.
        finish();
        ScanState.upgrading = false;
    }

    /**
     * 重新打开扫描服务
     */
    private void reopenScanner() {
        // Only an open scanner is cycled. The flag is lowered around close, so the close is not
        // seen as happening during an upgrade, and raised again before open because the activity
        // is still running.
        if (scanner.isOpen()) {
            ScanState.upgrading = false;
            scanner.close();
            ScanState.upgrading = true;
            scanner.open(this);//重新打开扫描服务
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag even when the activity is destroyed without going through closeActivity.
        ScanState.upgrading = false;
        Debug.logI(tag,"onDestroy");
    }

}
