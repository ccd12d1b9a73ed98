/*
 * Works out once per process, in a static initializer, which handheld model this is and which
 * serial device paths its peripherals use, then hands out connection settings for each peripheral.
 * The model string comes from a PDAConfig.txt properties file on external storage when that file
 * names one, else from the ro.cw.model system property, and its dot-separated platform.chip.name
 * value selects the paths and the 2D baud rate. The results live in private static fields that
 * every builder method reads; each builder wraps getModel(), a path and a fixed baud rate in a new
 * instance whose setters change only that instance. getPlatform reports the platform recorded
 * during initialization, or else asks Barcode2DSHardwareInfo.
 */
package com.rscja.deviceapi;

import android.os.Build;
import android.os.Environment;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.deviceapi.exception.ConfigurationException;
import com.rscja.utility.StringUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 设备参数配置,主要用于配置设备型号和串口号
 *
 */
public class DeviceConfiguration
{

    private final static String TAG = StringUtility.TAG+ "DeviceCon";

    /**
     * Device-node constants used as defaults and by the per-chip branches below; some name the
     * same node, e.g. uart_msm and uart_Fingerprint_msm are both /dev/ttyHSL1.
     */
    private final static String uart_msm = "/dev/ttyHSL1";// 高通 msm uart 串口的路径
    private final static String uart_msm_ttyHS0 = "/dev/ttyHS0";
    private final static String uart_mtk = "/dev/ttyMT3";// 联发科 mtk uart 串口的路径
    private final static String uart_mtk_2 = "/dev/ttyMT1";
    private final static String uart_mtk_ttyMT0 = "/dev/ttyMT0";
    private final static String uart_mtk_6735 = "/dev/ttyMT2";// 联发科 mtk6735 串口的路径
    private final static String uart_mtk_6762 = "/dev/ttyS0";// 联发科 mtk6762 uart 串口的路径
    private final static String uart_Fingerprint_msm = "/dev/ttyHSL1";// 高通 msm 指纹串口的路径
    private final static String uart_Fingerprint_mtk = "/dev/ttyMT0";// 联发科 指纹串口的路径
    private final static String uart_Fingerprint_ttySHL0 = "/dev/ttyHSL0";

    /**
     * Starts as the build display string in upper case; the static block replaces it with the
     * third part of the model string, then usually with one of the canonical names below, and
     * getModel and every builder read it.
     */
    private static String model = Build.DISPLAY.toUpperCase();
    /**
     * General path used by the printer, LF, infrared and default builders, and as the fallback for
     * 1D, RFID and UHF; it stays /dev/ttyMT3 unless a chip branch overrides it.
     */
    private static String uartPath = uart_mtk;
    /**
     * Only the C6000 branch on 6735/6737 raises this to 115200; every other model keeps 9600 for
     * the 2D builder.
     */
    private static int Barcode2D_baudrate = 9600;// 连接 2D 串口的波特率
    private static String uartPath_2D = uart_mtk;// 2D 串口的路径
    /**
     * Null means builder1DConfiguration falls back to uartPath; only the 6763, 6762 and 6765
     * branches set it.
     */
    private static String uartPath_1D = null;//1D 串口的路径，
    /**
     * An empty string here means not configured, so the UHF and RFID builders then use uartPath.
     */
    private static String uartPath_UHF = "";//uhf 串口的路径，
    private static String uartPath_RFID = "";//rfid 串口的路径，
    private static String uartPath_A8ExpandUart = "";// A8系列扩展串口的路径，
    // 指纹串口
    private static String uartPath_Fingerprint = uart_Fingerprint_mtk;

    public static boolean isLoadLibrary = true;

    /**
     * Canonical names the static block stores in model, formed as family plus chip, so callers can
     * compare getModel() against them.
     */
    public static String C6000_6735 = "C6000_6735";
    public static String H100_6735 = "H100_6735";
    public static String C70_6735 = "C70_6735";
    public static String C72_6735 = "C72_6735";
    public static String C76_6735 = "C76_6735";

    public static String C70_6763 = "C70_6763";
    public static String C71_6763 = "C71_6763";
    public static String C72_6763 = "C72_6763";

    public static String C70_6765 = "C70_6765";
    public static String C71_6765 = "C71_6765";
    public static String C72_6765 = "C72_6765";
    public static String C75_6765 = "C75_6765";
    public static String C76_6765 = "C76_6765";

    public static String C6000_8909 = "C6000_8909";
    public static String C4050_8909 = "C4050_8909";

    public static String C4000_6582 = "C4000_6582";
    public static String C4050_6582 = "C4050_6582";

    public static String C4000_6577 = "C4000_6577";

    public static String A8_8909 = "A8_8909";
    public static String A8_8953_90 = "A8_8953_90";

    public static final String C6000_6762 = "C6000_6762";
    public static final String H100_8953 = "H100_8953";
    public static final String C60_SMD450_10 = "C60_SMD450_10";
    public static final String C60_QCM2150_10 = "C60_QCM2150_10";
    /**
     * Unlike its neighbours this holds only the family, so a 6762 C90 device reports "C90" from
     * getModel().
     */
    public static final String C90_6762_10 = "C90";
    public static final String C61_SMD450_90 = "C61_SMD450_90";
    public static final String C66_SMD450_90 = "C66_SMD450_90";
    public static final String C66_8953 = "C66_8953";
    public static final String P80_8953 = "P80_8953";
    public static final String P80_8953_90 ="P80_8953_90";

    static
    {
        // Runs once when the class loads, after the field initializers above, so each path already
        // holds its default when the branches override it; a non-empty model from PDAConfig.txt
        // skips the system property entirely.
        DeviceInfo deviceInfo = getDeviceInfoFromFile();
        String cw_model = "";
        if (deviceInfo != null && (deviceInfo.getModel() != null && deviceInfo.getModel().length() > 0)) {
            cw_model = deviceInfo.getModel();
        }

        // 配置文件中没有型号时，读取 ro.cw.model 属性
        if (TextUtils.isEmpty(cw_model)) {
            // Above API 28 the SystemProperties.get call is made directly with a null default, so
            // an unset property can leave cw_model null; the null check before splitting handles
            // that.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                cw_model = SystemProperties.get("ro.cw.model",null);
            } else {
                // On API 28 and below the same property is read by reflection through the
                // one-argument get; any failure is swallowed and cw_model stays empty, which keeps
                // the defaults.
                Class systemPropertyClazz = null;
                try {
                    systemPropertyClazz = Class.forName("android.os.SystemProperties");
                    Method get = systemPropertyClazz.getDeclaredMethod("get", String.class);
                    cw_model = (String) get.invoke(null, "ro.cw.model");
                    Log.d(TAG, "cw.model:" + cw_model);
                } catch (Exception e) {
                }
            }
        }
        Log.d(TAG, "最终cw.model:" + cw_model);
        // A null value also skips every branch, so model keeps the upper-cased build display
        // string and Platform.CURRENT stays unset.
        if (cw_model != null && cw_model.split("\\.").length >= 3) {
            // The model string is expected as three dot-separated parts, platform.chip.name, e.g.
            // "mtk.6765.C72" gives info[0]="mtk", info[1]="6765", model="C72"; fewer than three
            // parts leave the build defaults in place.
            String[] info = cw_model.split("\\.");
            // Upper-casing here is why the contains checks below use upper-case family names;
            // parts after the third are ignored.
            model = info[2].toUpperCase();
            Log.d(TAG, "info:" + info[0] + ",," + info[1] + ",," + info[2]);

            // Only the "mtk" tag is handled; any other first part sets neither Platform.CURRENT
            // nor any path, though model already holds the upper-cased third part.
            if (info[0].equals("mtk")) {
                Platform.CURRENT = Platform.MTK;
                // Chip matching mixes equals and contains, so "6737" anywhere in the chip part
                // selects this branch; within a chip the first family contained in the model wins,
                // and a family that matches nothing keeps the upper-cased raw name and the default
                // paths.
                if (info[1].equals("6735") || info[1].contains("6737")) {
                    if (model.contains("C6000")) {
                        uartPath = uart_mtk_6735;
                        uartPath_Fingerprint = uart_Fingerprint_mtk;
                        model = C6000_6735;
                        uartPath_2D = uart_mtk_6735;
                        // The only place the 2D baud rate changes: this C6000 scanner runs at
                        // 115200 on /dev/ttyMT2.
                        Barcode2D_baudrate = 115200;
                    } else if (model.contains("C70")) {
                        uartPath = uart_mtk;
                        uartPath_Fingerprint = uart_mtk;
                        model = C70_6735;
                    } else if (model.contains("H100")) {
                        // H100 gets only the canonical name; its paths stay at the defaults.
                        model = H100_6735;
                    } else if (model.contains("C72")) {
                        // The only model given a dedicated RFID path, so builderRFIDConfiguration
                        // returns /dev/ttyMT0 for it instead of uartPath.
                        uartPath_RFID = uart_mtk_ttyMT0;
                        uartPath = uart_mtk;
                        uartPath_Fingerprint = uart_mtk;
                        model = C72_6735;
                    } else if (model.contains("C75")) {
                        uartPath = uart_mtk;
                        // A literal is used because no C75_6735 constant is declared.
                        model = "C75_6735";
                    } else if (model.contains("C76")) {
                        uartPath = uart_mtk;
                        uartPath_Fingerprint = uart_mtk;
                        model = C76_6735;
                    }
                } else if (info[1].equals("6582")) {//C4000 C4050
                    if (model.contains("C4000")) {
                        model = C4000_6582;
                        uartPath = uart_mtk;
                        uartPath_Fingerprint = uart_Fingerprint_mtk;
                    } else if (model.contains("C4050")) {
                        model = C4050_6582;
                        uartPath = uart_mtk;
                        uartPath_Fingerprint = uart_Fingerprint_mtk;
                    }
                } else if (info[1].equals("6577")) {//C4000
                    model = C4000_6577;
                    uartPath = uart_mtk;
                    uartPath_Fingerprint = uart_Fingerprint_mtk;
                } else if (info[1].contains("6763")) {//C70 C71 C72
                    if (model.contains("C70")) {
                        model = C70_6763;
                        uartPath = uart_mtk_2;
                        uartPath_Fingerprint = uart_mtk_2;
                        uartPath_2D = uart_Fingerprint_mtk;
                        uartPath_1D = uart_Fingerprint_mtk;
                    } else if (model.contains("C71")) {
                        model = C71_6763;
                        uartPath = uart_mtk_2;
                        uartPath_Fingerprint = uart_mtk_2;
                        uartPath_2D = uart_Fingerprint_mtk;
                        uartPath_1D = uart_Fingerprint_mtk;
                    } else if (model.contains("C72")) {
                        model = C72_6763;
                        uartPath = uart_mtk_2;
                        uartPath_Fingerprint = uart_mtk_2;
                        uartPath_2D = uart_Fingerprint_mtk;
                        uartPath_1D = uart_Fingerprint_mtk;
                    }
                } else if (info[1].contains("6762")) {//C6000 C90
                    if (model.contains("C6000")) {
                        model = C6000_6762;
                        uartPath = uart_mtk_6762;
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = uart_mtk_6762;
                        uartPath_1D = uart_mtk_6762;
                    } else if (model.contains("C90")) {
                        model = C90_6762_10;
                        uartPath = uart_mtk_6762;
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = uart_mtk_6762;
                        uartPath_1D = uart_mtk_6762;
                    }
                } else if (info[1].contains("6765")) {//C71 C72 C75 C76
                    // C75 is tested first; all four 6765 families get identical paths and differ
                    // only in the stored name.
                    if (model.contains("C75")) {
                        model = C75_6765;
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = uart_mtk_6762;
                        uartPath_1D = uart_mtk_6762;
                    } else if (model.contains("C72")) {
                        model = C72_6765;
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = uart_mtk_6762;
                        uartPath_1D = uart_mtk_6762;
                    } else if (model.contains("C71")) {
                        model = C71_6765;
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = uart_mtk_6762;
                        uartPath_1D = uart_mtk_6762;
                    } else if (model.contains("C76")) {
                        model = C76_6765;
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = uart_mtk_6762;
                        uartPath_1D = uart_mtk_6762;
                    }
                }
            }
        }
        Log.i(TAG, String.format("model=%s,uartPath=%s,uartPath_Fingerprint=%s,uartPath_RFID=%s",
                model, uartPath, uartPath_Fingerprint, uartPath_RFID));
    }

    /**
     * Returns "C4000" only when model is exactly "i760", compared case-sensitively; otherwise it
     * returns the stored name in upper case, which every builder passes as the device name.
     */
    public static String getModel(){
        if (model.equals("i760")) {
                return "C4000";
        }else{
            Log.i(TAG,"getModel() model="+model);
            return model.toUpperCase();
        }
    }

    /**
     * UNKNOWN is never assigned, so it is null and CURRENT starts null until the static block sets
     * it to MTK.
     */
    public static class Platform {
        public static final String MTK = "mtk";
        public static final String QUACOMM = "qualcomm";
        public static final String CPU_QUACOMM_SMD450 = "smd450";
        public static final String CPU_QUACOMM_QCM2150 = "qcm2150";

        private static String UNKNOWN;
        private static String CURRENT = Platform.UNKNOWN;
    }

    /**
     * 构建1D的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builder1DConfiguration()
            throws ConfigurationException
    {
        // An empty string counts as unset just like null, so the 1D path is used only when a chip
        // branch set it; both cases use 9600 baud.
        if(uartPath_1D != null && uartPath_1D.length() > 0){
            return new DeviceConfiguration(getModel(), uartPath_1D, 9600);
        }else {
            return new DeviceConfiguration(getModel(), uartPath, 9600);
        }
    }

    /**
     * 构建2D的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builder2DConfiguration()
            throws ConfigurationException
    {
        // Both values come from the statics: 9600 on /dev/ttyMT3 by default, 115200 on /dev/ttyMT2
        // for C6000_6735.
        return new DeviceConfiguration(getModel(), uartPath_2D, Barcode2D_baudrate);
    }

    /**
     * 构建RFID的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builderRFIDConfiguration()
            throws ConfigurationException
    {
        // uartPath_RFID starts as an empty string rather than null, so isEmpty is enough here; the
        // field must not become null or this call throws.
        if(uartPath_RFID.isEmpty()){
            return new DeviceConfiguration(getModel(), uartPath, 115200);
        }
        return new DeviceConfiguration(getModel(), uartPath_RFID, 115200);
    }

    /**
     * 构建A8系列更扩展串口的的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builderA8ExtendedUartConfiguration()
            throws ConfigurationException
    {
        // Returns the A8 expansion path as stored, with no fallback to uartPath, so it carries its
        // empty default unless assigned.
        return new DeviceConfiguration(getModel(), uartPath_A8ExpandUart, 115200);
    }

    /**
     * 构建UHF的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builderUHFConfiguration()
            throws ConfigurationException
    {
        // Same fallback rule as RFID; calling equals on a null path would likewise throw.
        if(uartPath_UHF.equals("")){
            return new DeviceConfiguration(getModel(), uartPath, 115200);
        }
        return new DeviceConfiguration(getModel(), uartPath_UHF, 115200);
    }


    /**
     * 构建打印机的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builderPrinterConfiguration()
            throws ConfigurationException
    {
        return new DeviceConfiguration(getModel(), uartPath, 9600);
    }

    /**
     * 构建指纹的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builderFingerprintConfiguration()
            throws ConfigurationException
    {
        // Fingerprint always runs at 57600; the path defaults to /dev/ttyMT0 and is /dev/ttyS1 on
        // 6762 and 6765 models.
        return new DeviceConfiguration(getModel(), uartPath_Fingerprint, 57600);
    }

    /**
     * 构建LF(低频)的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builderLFConfiguration()
            throws ConfigurationException
    {
        Log.i(TAG, "builderLFConfiguration() DeviceName:" + getModel() + " Uart=" + uartPath + " Baudrate=115200");
        return new DeviceConfiguration(getModel(), uartPath, 115200);
    }

    public static DeviceConfiguration builderBDConfiguration()
            throws ConfigurationException
    {
        // Compares the raw model field, not getModel(), against this literal; a match uses
        // uartPath, anything else uses /dev/ttyMT1, both at 9600.
        if(model.equals("CJ6008909")) {
            return new DeviceConfiguration(getModel(), uartPath, 9600);
        }else{
            return new DeviceConfiguration(getModel(), uart_mtk_2, 9600);
        }
    }

    public static DeviceConfiguration builderInfraredConfiguration()
            throws ConfigurationException
    {
        // Infrared uses the general path at 1200 baud, the lowest rate any builder here uses.
        return new DeviceConfiguration(getModel(), uartPath, 1200);
    }

    /**
     * 构建默认的设备配置
     *
     * @return
     * @throws ConfigurationException
     */
    public static DeviceConfiguration builderDefaultConfiguration()
            throws ConfigurationException
    {
        return new DeviceConfiguration(getModel(), uartPath, 115200);
    }

    /**
     * 设置设备名
     * @param deviceName
     */
    public void setDeviceName(String deviceName)
    {
        // Setters change only this instance; the static paths and the results of later builder
        // calls are unaffected.
        this.deviceName = deviceName;
    }

    /**
     * 设置串口地址
     * @param uart
     */
    public void setUart(String uart)
    {
        this.uart = uart;
    }

    /**
     * 设置波特率
     * @param baudrate
     */
    public void setBaudrate(int baudrate)
    {
        this.baudrate = baudrate;
    }

    /**
     * Every builder except builderUrx goes through here, leaving ipString null and port 0.
     */
    private DeviceConfiguration(String deviceName, String uart, int baudrate)
    {
        super();
        this.deviceName = deviceName;
        this.uart = uart;
        this.baudrate = baudrate;
    }

    private String deviceName;
    private String uart;
    private int baudrate;
    /**
     * Only the port constructor and the IP/port setters touch these; the serial builders leave
     * them at their defaults.
     */
    private String ipString;
    private int port;

    /**
     * 获取设备名
     * @return
     */
    public String getDeviceName()
    {
        return deviceName;
    }

    /**
     * 获取串口地址
     * @return
     */
    public String getUart()
    {
        return uart;
    }

    /**
     * 获取波特率
     * @return
     */
    public int getBaudrate()
    {
        return baudrate;
    }

    /**
     * 获取设备的平台
     * @return
     */
    public static String getPlatform() {
        // A reference comparison against UNKNOWN, which is null, so this returns early only after
        // the static block has recorded "mtk".
        if (Platform.CURRENT != Platform.UNKNOWN) {
            Log.i(TAG, "CURRENT_PLATFORM="+Platform.CURRENT);
            return Platform.CURRENT;
        }

        // Otherwise Barcode2DSHardwareInfo.getPlatform() is consulted, possibly twice: a value
        // containing "mtk" maps to MTK, "qcom" to QUACOMM, and anything else returns CURRENT,
        // which is then null.
        if (Barcode2DSHardwareInfo.getPlatform().contains("mtk")) {
            return Platform.MTK;
        } else if (Barcode2DSHardwareInfo.getPlatform().contains("qcom")) {
            return Platform.QUACOMM;
        }
        return Platform.CURRENT;
    }

    /**
     * Holds the two optional keys read from PDAConfig.txt; a field stays null when its key is
     * absent or empty, and the static block reads only model.
     */
    static class DeviceInfo {
        private String model;
        private String uart;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUart() {
            return uart;
        }

        public void setUart(String uart) {
            this.uart = uart;
        }
    }

    public static DeviceInfo getDeviceInfoFromFile(){
        // Parsed with java.util.Properties, so a line such as model=mtk.6765.C72 yields the model
        // string the static block splits.
        String configPath = Environment.getExternalStorageDirectory() + File.separator + "PDAConfig.txt";
        Log.i(TAG, "getDeviceInfoFromFile configPath=" + configPath);
        File configFile = new File(configPath);
        // A missing file returns null, which the static block treats the same as a file without a
        // model.
        if(!configFile.exists()){
            return null;
        }
        Properties prop = new Properties();
        FileInputStream fis = null;
        try {
            DeviceInfo deviceInfo = new DeviceInfo();
            fis = new FileInputStream(configPath);
            prop.load(fis);
            String model = prop.getProperty("model");
            if (model != null && !model.isEmpty()) {
                deviceInfo.setModel(model);
            }
            Log.i(TAG, "getDeviceInfoFromFile====> model="+model);
            String uart = prop.getProperty("uart");
            if (uart != null && !uart.isEmpty()) {
                deviceInfo.setUart(uart);
            }
            Log.i(TAG, "getDeviceInfoFromFile====> uart="+uart);
            // The finally block still closes the stream after this return.
            return deviceInfo;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static boolean isAndroid90() {
        // True only for API level 28; no other version counts.
        if(Build.VERSION.SDK_INT == 28){
            return true;
        }
        return false;
    }

    public static DeviceConfiguration builderUrx() {
        // Builds a network-style configuration with port 8888 and no name, uart or baud rate; the
        // IP stays null until setIP is called.
        return new DeviceConfiguration(8888);
    }

    private DeviceConfiguration(int port){
        super();
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }


    public String getIP() {
        return ipString;
    }

    public void setIP(String ip) {
        this.ipString = ip;
    }

}
