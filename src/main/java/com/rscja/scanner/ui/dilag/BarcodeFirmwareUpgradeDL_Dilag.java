/*
 * Flashes new firmware into a scanner that accepts raw firmware writes, showing a spinner that
 * cannot be dismissed while it runs and a result dialog afterwards. onCreate reads an optional
 * path, destination, asset name and target version from the launching Intent, and substitutes
 * built-in defaults for any that are empty. startUpgrade either flashes the given path directly,
 * or compares the scanner's current version with the target and, if they differ, copies the
 * bundled asset to the destination first. The background task reads the whole file into memory,
 * writes it to the scanner, reopens the scanner and reports the old and new versions. The shared
 * ScanState.upgrading flag stays true while the activity runs and is cleared on every exit path.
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
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.dawn.decoderapijni.SoftEngine;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.manager.ScanState;
import com.rscja.scanner.manager.ScannerProvider;
import com.rscja.scanner.device.FirmwareScanner;
import com.rscja.scanner.device.ScannerDevice;
import com.rscja.scanner.utils.FileUtils;
import com.rscja.scanner.utils.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class BarcodeFirmwareUpgradeDL_Dilag extends Activity {
    private String tag = "BarcodeFirmwareUpgradeDL_Dilag";
    /**
     * Set in onCreate only when the current device supports firmware writes; every later method
     * assumes it is non-null.
     */
    private FirmwareScanner scanner = null;
    /**
     * Read on the background thread just before flashing and shown in the success message, so it
     * has a value only after a run.
     */
    private String previousVersion;
    /**
     * Created by the first runUpgradeTask call and reused after that; the user cannot cancel it,
     * so only onPostExecute removes it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised first, so code reading ScanState sees an upgrade in progress; closeActivity and
        // onDestroy clear it again.
        ScanState.upgrading = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_barcode_firmware_upgrade_d_l__dilag);
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        // -1 is the MATCH_PARENT value, so the window fills the screen in both directions.
        windowManager.width = -1;
        windowManager.height = -1;
        String path = null;//升级文件路径
        String generateFilePath = null;//升级文件生成路径
        String assetsName = null;//assets目录升级文件名
        String version = null;
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
        }
        ScannerDevice dev = ScannerProvider.getScanner();
        // Only a FirmwareScanner can be flashed here; any other device, or none, ends the activity
        // at once, before any dialog is shown.
        if (dev instanceof FirmwareScanner) {
            scanner = (FirmwareScanner) dev;
        } else {
            closeActivity();
            return;
        }
        generateFilePath = intent.getStringExtra("generateFilePath");
        assetsName = intent.getStringExtra("assetsName");
        version = intent.getStringExtra("version");
        // Each empty extra falls back to its own default. For example, an Intent with only the
        // version set still copies the default asset to the default file on external storage.
        startUpgrade(path, TextUtils.isEmpty(generateFilePath) ? "/sdcard/" + "ENC_Krnl_CM60_V2.00.008.bin" : generateFilePath,
                TextUtils.isEmpty(assetsName) ? "ENC_Krnl_CM60_V2.00.008.bin" : assetsName,
                TextUtils.isEmpty(version) ? "CM60_V2.00.008 HV_V2.0.0" : version);
    }

    /**
     * 开始升级操作方法.
     *
     * @param path
     * @param destPath
     * @param assetsName
     * @param version
     */
    private void startUpgrade(String path, String destPath, String assetsName, String version) {
        // A supplied path skips the version check, so the file is flashed even if the scanner
        // already runs that firmware.
        if (!TextUtils.isEmpty(path)) { //path有值时直接用该路径升级
            runUpgradeTask(path, scanner);
        } else {
            String fwVersion = scanner.getFirmwareVersion();//查询当前固件版本号判断是否需要升级
            Debug.logI(tag, "当前扫描头固件版本=" + fwVersion);
            // The reported version is upper-cased and then compared exactly with the target, so a
            // target with lower-case letters can never match. A null version always goes on to
            // upgrade.
            if (fwVersion != null && fwVersion.toUpperCase().equals(version)) {
                Debug.logI(tag, "当前新大陆扫描头固件已经是最新版本!");
                closeActivity();
                return;
            }

            //拷贝资源文件到destPath
            try {
                // The asset is copied out because flashFirmware reads from a filesystem path; if
                // opening or copying fails, the activity closes without a message.
                FileUtils.copyFile(AppContext.getContext().getAssets().open(assetsName), destPath);
                Debug.logI(tag, "action_firmware_update  path=" + destPath);
                runUpgradeTask(destPath, scanner);
            } catch (IOException e) {
                closeActivity();
            }
        }
    }

    /**
     * 执行固件升级任务方法.
     *
     * @param filePath
     * @param scanner
     */
    private void runUpgradeTask(final String filePath, final FirmwareScanner scanner) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // The flash runs off the UI thread, while onPreExecute, onProgressUpdate and onPostExecute
        // run on the UI thread, so every dialog change stays there.
        new AsyncTask<Void, Integer, Integer>() {
            private void registerProgressCallback() {
                //注册升级进度回调
                scanner.setUpgradeProgressCallback(new SoftEngine.UpgradeProgressCallback() {
                    @Override
                    public void onUpgradeCallback(int cur, int total) {
                        publishProgress(cur, total);
                    }
                });
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Registered in onPreExecute, before doInBackground starts, so progress from the
                // first write is already routed to the dialog.
                registerProgressCallback();
                progressDialog.setMessage(getString(R.string.app_msg_Upgrade));
                progressDialog.show();
            }

            @Override
            protected Integer doInBackground(Void... params) {
                // A closed scanner is reported as failure code -100 without reading the file.
                if (scanner != null && scanner.isOpen()) {
                    previousVersion = scanner.getFirmwareVersion();
                    Debug.logI(tag, "Start fWUpdate  升级前版本=" + previousVersion + "  filePath=" + filePath);
                    boolean result = flashFirmware(filePath);
                    Debug.logI(tag, "end fWUpdate  result=" + result);
                    // The scanner is reopened whatever the flash result, before the UI learns the
                    // outcome, so onPostExecute queries the reopened device for its version.
                    reopenScanner();
                    // The boolean is mapped onto the same codes as the closed-scanner case: 0 for
                    // success, -100 for failure.
                    return result ? 0 : -100;
                }
                return -100;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // Integer percentage: cur 3000 of total 12000 gives 3000*100/12000 = 25, shown as
                // "25% " followed by the upgrade text. Multiplying before dividing keeps every
                // value below total from truncating to 0.
                progressDialog.setMessage(values[0] * 100 / values[1] + "% " + getString(R.string.app_msg_Upgrade));
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // The spinner is removed before the result dialog appears.
                progressDialog.cancel();
                String title = "";
                String msg = "";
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
                final AlertDialog dialog = new AlertDialog.Builder(BarcodeFirmwareUpgradeDL_Dilag.this)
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
                // Only a success closes itself: after five seconds the dialog is dismissed and the
                // activity finishes. A failure waits for the confirm button.
                if (result == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            closeActivity();
                        }
                    }, 5 * 1000);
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
        // seen as happening during an upgrade. It is raised again before open because the activity
        // is still running.
        if (scanner.isOpen()) {
            ScanState.upgrading = false;
            scanner.close();
            ScanState.upgrading = true;
            scanner.open(this);//重新打开扫描服务
        }
    }

    private boolean flashFirmware(String filePath) {
        FileChannel channel = null;
        try {
            File file = new File(filePath);
            channel = new FileInputStream(file).getChannel();
            // The whole file goes into one buffer of the file's length, since writeFirmware takes
            // the full image and its length in one call.
            int fileLength = (int) file.length();
            ByteBuffer buff = ByteBuffer.allocate(fileLength);
            int readStatus = channel.read(buff);
            // A short read counts as failure, so the scanner is never handed a partly filled
            // buffer.
            if (fileLength != readStatus) {
                Debug.logI(tag, "Failed to read firmware file.");
                return false;
            }
            // buff.array() is the buffer's full backing array, whose length equals fileLength.
            boolean result = scanner.writeFirmware(buff.array(), fileLength);
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading the file threw an exception.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag even when the activity is destroyed without going through closeActivity.
        ScanState.upgrading = false;
        Debug.logI(tag,"onDestroy");
    }

}
