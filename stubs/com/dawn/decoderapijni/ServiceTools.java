// Stand-in for the closed Newland soft decode engine's service tools (native JNI): a scan reads
// only the barcode the run put in standin.Given and reports it through SoftEngine's callback
// (its symbology is not known as an AIM id, so that part is left empty); with none in view the
// scan runs on until stopScan.
package com.dawn.decoderapijni;

import com.dawn.decoderapijni.bean.AttrHelpBean;
import com.dawn.decoderapijni.bean.CodeEnableBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Given;

public class ServiceTools {
    private static final ServiceTools instance = new ServiceTools();
    private static final int AIM_AREA = 128;

    private boolean initialised;

    private ServiceTools() {
    }

    public static ServiceTools getInstance() {
        return instance;
    }

    public void startInit(String workDir) {
        initialised = true;
    }

    public void deInit() {
        initialised = false;
    }

    public boolean startScan() {
        if (!initialised) {
            return false;
        }
        byte[] barcode = Given.barcode;
        SoftEngine.ScanningCallback callback = SoftEngine.getInstance().getScanningCallback();
        if (barcode != null && callback != null) {
            byte[] data = new byte[AIM_AREA + barcode.length];
            System.arraycopy(barcode, 0, data, AIM_AREA, barcode.length);
            callback.onScanningCallback(1, 0, data, data.length);
        }
        return true;
    }

    public void stopScan() {
    }

    /** No image is taken here. */
    public byte[] getImageLast() {
        return null;
    }

    /** Sends the firmware file at path; false when there is no readable file there. */
    public boolean updateFirmware(String path) {
        File file = new File(path);
        return initialised && file.isFile() && file.canRead();
    }

    public List<CodeEnableBean> get1DCodeEnableList() {
        return new ArrayList<>();
    }

    public List<CodeEnableBean> get2DCodeEnableList() {
        return new ArrayList<>();
    }

    public List<CodeEnableBean> getOtherCodeEnableList() {
        return new ArrayList<>();
    }

    public List<AttrHelpBean> getAttrHelpsBeans(String codeName) {
        return new ArrayList<>();
    }
}
