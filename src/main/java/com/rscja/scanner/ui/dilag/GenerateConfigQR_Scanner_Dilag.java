/*
 * Shows the current scanner settings as a QR code and saves it as an image. Each onResume fetches
 * the settings string from ScannerJson and encodes it with generateBitmap at a size chosen by
 * device mode. It then displays the code and calls saveImage, which writes Scanner_CONFIG.jpg
 * under dirPath and shows the saved path. btnBack closes the activity.
 */
package com.rscja.scanner.ui.dilag;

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
import com.rscja.scanner.AppContext;
import com.rscja.scanner.R;
import com.rscja.scanner.presenter.ScannerJson;
import com.rscja.scanner.ui.BaseFragmentActivity;
import com.rscja.scanner.utils.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GenerateConfigQR_Scanner_Dilag extends BaseFragmentActivity implements View.OnClickListener {
    private String TAG = "GenerateConfigQRDilag";

    private TextView tvSavePath;
    private ImageView iv_scannerQR;
    private Button btnBack;

    /**
     * Folder on external storage where QR images go; it ends with a separator, so a file name can
     * be appended directly.
     */
    private String dirPath = Environment.getExternalStorageDirectory() + File.separator + "Scanner" + File.separator + "ConfigQR" + File.separator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_config_qr__scanner__dilag);
        tvSavePath = (TextView) findViewById(R.id.tvSavePath);
        iv_scannerQR = (ImageView) findViewById(R.id.iv_scannerQR);
        btnBack = (Button) findViewById(R.id.btnBack);
        // Touches outside the window do not close it; btnBack or system back must be used.
        setFinishOnTouchOutside(false);

        btnBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvSavePath.setVisibility(View.VISIBLE);

        // Rebuilt on every resume, so the image matches the settings as they are each time the
        // activity comes to the front.
        String setting = ScannerJson.getInstance().getSettingParameterJson(this);
        int width, height;
        // When the mode string contains 6000, the code is drawn at 500x500 pixels, otherwise at
        // 1000x1000.
        if (AppContext.getMode().contains("6000")) {
            width = 500;
            height = 500;
        } else {
            width = 1000;
            height = 1000;
        }

        Bitmap bitmap = generateBitmap(setting, width, height);
        iv_scannerQR.setImageBitmap(bitmap);
        saveImage(dirPath, "Scanner_CONFIG", bitmap);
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
     * Encodes content as a UTF-8 QR code filling width by height and converts the module matrix to
     * an RGB_565 bitmap; returns null if encoding throws WriterException.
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
                    // Row-major index: for width 500, the module at x=3, y=2 lands at 2*500+3 =
                    // 1003. Set modules become black and clear ones white.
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
     * Appends .jpg to name and updates tvSavePath only when ImageUtils reports success, so a
     * failed save leaves the text unchanged.
     */
    public void saveImage(String path, String name, Bitmap bmp) {
        name += ".jpg";
        if (ImageUtils.saveImage(appContext, bmp, path, name)) {
            tvSavePath.setText("path:" + path + name);
        }
    }
}
