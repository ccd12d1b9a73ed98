/*
 * Receives a Wi-Fi SSID and password, starts connecting to that network and shows a QR code
 * carrying the same credentials. onCreate reads the SSID and PWD extras and passes them, with this
 * activity as callback, to WifiManage.startAutoConnect. The result arrives in onComplete, which
 * writes a status message into tvWIFIQR. onResume encodes the credentials into a 1000x1000 QR
 * code, displays it and saves it as WIFI_CONFIG.jpg under dirPath.
 */
package com.rscja.scanner.ui.dilag;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rscja.scanner.R;
import com.rscja.scanner.ui.BaseFragmentActivity;
import com.rscja.scanner.utils.Debug;
import com.rscja.scanner.utils.ImageUtils;
import com.rscja.scanner.wifi.IConnectResult;
import com.rscja.scanner.wifi.WifiManage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GenerateConfigQR_WIFI_Dilag extends BaseFragmentActivity implements View.OnClickListener, IConnectResult {
    private String TAG = "GenerateConfigQRDilag";
    private TextView tvSavePath, tvWIFIQR;
    private ImageView iv_WIFIQR;
    private Button btnBack;

    private String dirPath = Environment.getExternalStorageDirectory() + File.separator + "Scanner" + File.separator + "ConfigQR" + File.separator;
    /**
     * Overwritten by the intent extras in onCreate; an absent extra makes these null, and
     * String.format then writes the text null into the QR content.
     */
    private String SSID = "";
    private String PWD = "";

    public static final int FLAG_WIFI = 1;
    public static final int FLAG_CONFIG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_config_dilag);
        tvWIFIQR = (TextView) findViewById(R.id.tvWIFIQR);
        iv_WIFIQR = (ImageView) findViewById(R.id.iv_WIFIQR);
        tvSavePath = (TextView) findViewById(R.id.tvSavePath);
        btnBack = (Button) findViewById(R.id.btnBack);

        Intent intent = getIntent();
        SSID = intent.getStringExtra("SSID");
        PWD = intent.getStringExtra("PWD");
        setFinishOnTouchOutside(false);
        // Connecting starts before the QR is drawn; onComplete may arrive at any later time and
        // only touches tvWIFIQR.
        WifiManage.getWifiManage().startAutoConnect(SSID, PWD, this);

        btnBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvWIFIQR.setVisibility(View.VISIBLE);
        iv_WIFIQR.setVisibility(View.VISIBLE);
        tvSavePath.setVisibility(View.VISIBLE);

        // For SSID Lab and PWD abc, the content is cw_scanner_wifi:SSID:Lab;PWD:abc. The log line
        // puts *** where the password goes.
        String WIFI_PATTERN = "cw_scanner_wifi:SSID:%s;PWD:%s";
        String content = String.format(WIFI_PATTERN, SSID, PWD);
        Debug.logI(TAG, String.format(WIFI_PATTERN, SSID, "***"));

        // Unlike the settings QR, this size never depends on device mode: it is always 1000x1000.
        Bitmap bitmap = generateBitmap(content, 1000, 1000);
        iv_WIFIQR.setImageBitmap(bitmap);
        saveImage(dirPath, "WIFI_CONFIG", bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * Same conversion as the scanner settings QR: a UTF-8 QR matrix becomes an RGB_565 bitmap, and
     * the method returns null on WriterException.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hst = new HashMap<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
        try {
            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,
                    width, height, hst);

            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The pixel index is y*width+x; at width 1000, x=5 and y=1 give index 1005.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width,
                    width, height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes name plus .jpg under path and shows the full path only when ImageUtils reports
     * success.
     */
    public void saveImage(String path, String name, Bitmap bmp) {
        name += ".jpg";
        if (ImageUtils.saveImage(appContext, bmp, path, name)) {
            tvSavePath.setText("path:" + path + name);
        }
    }

    @Override
    public void onComplete(boolean success, String error, int state) {
        Debug.logI(TAG, "------onComplete==>-------" + error + ",code=" + state);
        if (success) {
            if (state == 1) {
                tvWIFIQR.setText(String.format(getString(R.string.msg_wifi_success_old), SSID));
            } else {
                tvWIFIQR.setText(String.format(getString(R.string.msg_wifi_success), SSID));
            }
        } else {
            if (state == 5) {
                tvWIFIQR.setText(String.format(getString(R.string.msg_wifi_already_connected), SSID));
            } else {
                tvWIFIQR.setText(String.format(getString(R.string.msg_wifi_fail), SSID));
            }
        }
    }

}
