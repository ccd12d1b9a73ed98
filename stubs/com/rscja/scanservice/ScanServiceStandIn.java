// Stand-in for the scan-service app (package com.rscja.scanservice) that the 2D soft drivers
// (scanner Impl/*ByService) bind to, not its code: one binder per engine interface. A scan looks for
// the barcode the run put in standin.Given, waiting up to the timeout set on it (or until stopScan),
// and reports it, or a timeout (ResultCode 0), through the registered IScanCallbackListener on its
// own thread. Settings that the drivers read back are kept; it holds no barcode, licence or version.
package com.rscja.scanservice;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.rscja.scanservice.dl.AttrHelpInfo;
import com.rscja.scanservice.dl.CodeEnableInfo;
import com.rscja.scanservice.dl.IBarcodeScanDL;
import com.rscja.scanservice.mobydata.EvlPropertyInfo;
import com.rscja.scanservice.mobydata.IBarcodeScanMobyData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Given;

public final class ScanServiceStandIn {
    public static final String PACKAGE = "com.rscja.scanservice";
    /** The service the host registers the binder under. */
    public static final ComponentName COMPONENT = new ComponentName(PACKAGE, ScanServiceStandIn.class.getName());

    private ScanServiceStandIn() {
    }

    /** The intent the 2D soft driver for this engine maker binds with (Barcode2DSoftFactory's names). */
    public static Intent intentFor(String manufacturer) {
        String action = "MOBYDATA".equals(manufacturer) ? "com.rscja.scanservice.MobyData_BARCODE_SCAN"
                : "com.rscja.scanservice.BARCODE_SCAN";
        return new Intent().setAction(action).setPackage(PACKAGE);
    }

    /** A new service binder for the engine of this maker; null for a maker the app has no driver for. */
    public static IBinder binderFor(String manufacturer) {
        if (manufacturer == null) {
            return null;
        }
        switch (manufacturer) {
            case "CHAINWAY":
                return new Cw();
            case "Zebra":
                return new Zebra();
            case "HONYWELL":
                return new Honeywell();
            case "COASIA":
                return new CoAsia();
            case "IDATA":
                return new Idata();
            case "NEWLAND":
                return new Dl();
            case "MOBYDATA":
                return new MobyData();
            default:
                return null;
        }
    }

    /** Power, scan sessions and the result callback, shared by every engine binder. */
    private static final class Engine {
        volatile boolean open;
        volatile boolean enabled;
        volatile int timeOutMs;
        /** CW and Zebra parameter 45: each result starts with the barcode's AIM identifier. */
        volatile boolean aimCode;
        volatile IScanCallbackListener callback;
        private final AtomicInteger session = new AtomicInteger();

        boolean open() {
            open = true;
            enabled = true;
            return true;
        }

        void close() {
            open = false;
            stopScan();
        }

        boolean enable(boolean on) {
            enabled = on;
            if (!on) {
                stopScan();
            }
            return open;
        }

        /** Hands-free keeps scanning until stopped and reports each barcode newly put in view. */
        boolean startScan(boolean handsFree) {
            if (!open || !enabled) {
                return false;
            }
            final int id = session.incrementAndGet();
            Thread thread = new Thread(() -> scan(id, handsFree), "scanservice-standin");
            thread.setDaemon(true);
            thread.start();
            return true;
        }

        void stopScan() {
            session.incrementAndGet();
        }

        private void scan(int id, boolean handsFree) {
            byte[] last = null;
            do {
                long begin = System.currentTimeMillis();
                byte[] barcode;
                do {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                    barcode = Given.barcode;
                } while (session.get() == id && (barcode == null || barcode == last)
                        && (handsFree || System.currentTimeMillis() - begin < timeOutMs));
                if (session.get() != id) {
                    return;
                }
                deliver(barcode, (int) (System.currentTimeMillis() - begin));
                last = barcode;
            } while (handsFree);
        }

        /** The result in the map keys BarcodeEntityUtils.builder(Map) reads; ResultCode 1 read, 0 timeout. */
        private void deliver(byte[] barcode, int decodeTime) {
            Map<String, Object> map = new HashMap<>();
            map.put("ResultCode", barcode == null ? 0 : 1);
            map.put("DecodeTime", decodeTime);
            byte[] data = barcode == null ? new byte[0] : barcode.clone();
            if (barcode != null && aimCode) {
                byte[] aim = (Given.aimId == null ? "]X0" : Given.aimId).getBytes();
                data = Arrays.copyOf(aim, aim.length + barcode.length);
                System.arraycopy(barcode, 0, data, aim.length, barcode.length);
            }
            int symbology = barcode == null ? 0 : Given.symbology;
            if (barcode != null) {
                map.put("BarcodeByteData", data.clone());
                map.put("BarcodeData", new String(data));
                map.put("BarcodeCode", symbology);
            }
            IScanCallbackListener listener = callback;
            if (listener != null) {
                try {
                    listener.onScanComplete(symbology, data.length, data, map);
                } catch (RemoteException e) {
                    callback = null;
                }
            }
        }
    }

    /** Numbered parameters (CW and Zebra: the timeout is 136 in 100 ms units, 45 the AIM identifier). */
    private static boolean setParameter(Engine engine, Map<Integer, Integer> parameters, int num, int value) {
        parameters.put(num, value);
        if (num == 136) {
            engine.timeOutMs = value * 100;
        } else if (num == 45) {
            engine.aimCode = value == 1;
        }
        return true;
    }

    private static final class Cw extends IBarcodeScanCW.Stub {
        private final Engine engine = new Engine();
        private final Map<Integer, Integer> parameters = new ConcurrentHashMap<>();

        @Override
        public boolean open() {
            return engine.open();
        }

        @Override
        public void close() {
            engine.close();
        }

        @Override
        public boolean isOpen() {
            return engine.open;
        }

        @Override
        public boolean startScan() {
            return engine.startScan(false);
        }

        @Override
        public void stopScan() {
            engine.stopScan();
        }

        @Override
        public boolean setParameter(int num, int value) {
            return ScanServiceStandIn.setParameter(engine, parameters, num, value);
        }

        @Override
        public int getNumParameter(int num) {
            return parameters.getOrDefault(num, 0);
        }

        @Override
        public void setScanCallback(IScanCallbackListener listener) {
            engine.callback = listener;
        }

        @Override
        public boolean startHandsFree() {
            return engine.startScan(true);
        }

        @Override
        public boolean stopHandsFree() {
            engine.stopScan();
            return true;
        }
    }

    private static final class Zebra extends IBarcodeScanZebra.Stub {
        private final Engine engine = new Engine();
        private final Map<Integer, Integer> parameters = new ConcurrentHashMap<>();

        @Override
        public boolean open() {
            return engine.open();
        }

        @Override
        public void close() {
            engine.close();
        }

        @Override
        public boolean isOpen() {
            return engine.open;
        }

        @Override
        public boolean startScan() {
            return engine.startScan(false);
        }

        @Override
        public void stopScan() {
            engine.stopScan();
        }

        @Override
        public boolean setParameter(int num, int value) {
            return ScanServiceStandIn.setParameter(engine, parameters, num, value);
        }

        @Override
        public int getNumParameter(int num) {
            return parameters.getOrDefault(num, 0);
        }

        @Override
        public void setScanCallback(IScanCallbackListener listener) {
            engine.callback = listener;
        }

        @Override
        public boolean startHandsFree() {
            return engine.startScan(true);
        }

        @Override
        public boolean stopHandsFree() {
            engine.stopScan();
            return true;
        }
    }

    private static final class CoAsia extends IBarcodeScanCoAsia.Stub {
        private final Engine engine = new Engine();

        @Override
        public boolean open() {
            return engine.open();
        }

        @Override
        public void close() {
            engine.close();
        }

        @Override
        public boolean isOpen() {
            return engine.open;
        }

        @Override
        public boolean startScan() {
            return engine.startScan(false);
        }

        @Override
        public void stopScan() {
            engine.stopScan();
        }

        @Override
        public boolean setTimeOut(int second) {
            engine.timeOutMs = second * 1000;
            return true;
        }

        /** Nothing reads the switches back. */
        @Override
        public boolean setCodeTypeOnAndOff(String codeTypeName, int onOff) {
            return true;
        }

        @Override
        public void setScanCallback(IScanCallbackListener listener) {
            engine.callback = listener;
        }

        /** Activates nothing: no licence is held here. */
        @Override
        public void activateLicense(String license) {
        }
    }

    private static final class Idata extends IBarcodeScanIdata.Stub {
        private final Engine engine = new Engine();

        @Override
        public boolean open() {
            return engine.open();
        }

        @Override
        public void close() {
            engine.close();
        }

        @Override
        public boolean isOpen() {
            return engine.open;
        }

        @Override
        public boolean startScan() {
            return engine.startScan(false);
        }

        @Override
        public void stopScan() {
            engine.stopScan();
        }

        @Override
        public void setScanCallback(IScanCallbackListener listener) {
            engine.callback = listener;
        }

        @Override
        public boolean setTimeOut(int second) {
            engine.timeOutMs = second * 1000;
            return true;
        }

        /** Nothing reads the parameters back. */
        @Override
        public boolean setParameter(int type, int value) {
            return true;
        }
    }

    /** Symbology configs per symID (Mask bits: 1 flags, 2 min length, 4 max length) and the decode window. */
    private static final class Honeywell extends IBarcodeScanHoneywell.Stub {
        private final Engine engine = new Engine();
        private final Map<Integer, SymbologyConfigInfo> configs = new ConcurrentHashMap<>();
        private final DecodeWindowInfo window = new DecodeWindowInfo();
        private volatile int windowMode;

        @Override
        public boolean open() {
            return engine.open();
        }

        @Override
        public void close() {
            engine.close();
        }

        @Override
        public boolean isOpen() {
            return engine.open;
        }

        @Override
        public boolean startScan() {
            return engine.startScan(false);
        }

        @Override
        public void stopScan() {
            engine.stopScan();
        }

        @Override
        public void setScanCallback(IScanCallbackListener listener) {
            engine.callback = listener;
        }

        @Override
        public boolean setTimeOut(int second) {
            engine.timeOutMs = second * 1000;
            return true;
        }

        @Override
        public void setSymbologyConfig(int symId, int mask, int flags, int minLength, int maxLength) {
            SymbologyConfigInfo config = configs.computeIfAbsent(symId, id -> new SymbologyConfigInfo());
            config.symID = symId;
            config.Mask |= mask;
            if ((mask & 1) != 0) {
                config.Flags = flags;
            }
            if ((mask & 2) != 0) {
                config.MinLength = minLength;
            }
            if ((mask & 4) != 0) {
                config.MaxLength = maxLength;
            }
        }

        @Override
        public void getSymbologyConfig(SymbologyConfigInfo io) {
            SymbologyConfigInfo config = configs.get(io.symID);
            if (config != null) {
                io.Mask = config.Mask;
                io.Flags = config.Flags;
                io.MinLength = config.MinLength;
                io.MaxLength = config.MaxLength;
            }
        }

        /** No defaults are known here: the holder comes back as sent. */
        @Override
        public void getSymbologyConfigDefaults(SymbologyConfigInfo io) {
        }

        /** The lengths set for the symbology; 0 when none was. */
        @Override
        public int getSymbologyMinRange(int symId) {
            SymbologyConfigInfo c = configs.get(symId);
            return c == null ? 0 : c.MinLength;
        }

        @Override
        public int getSymbologyMaxRange(int symId) {
            SymbologyConfigInfo c = configs.get(symId);
            return c == null ? 0 : c.MaxLength;
        }

        @Override
        public void setDecodeWindowMode(int mode) {
            windowMode = mode;
        }

        @Override
        public int getDecodeWindowMode() {
            return windowMode;
        }

        @Override
        public synchronized void setDecodeWindow(int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY) {
            window.UpperLeftX = upperLeftX;
            window.UpperLeftY = upperLeftY;
            window.LowerRightX = lowerRightX;
            window.LowerRightY = lowerRightY;
        }

        @Override
        public synchronized void getDecodeWindow(DecodeWindowInfo out) {
            out.UpperLeftX = window.UpperLeftX;
            out.UpperLeftY = window.UpperLeftY;
            out.LowerRightX = window.LowerRightX;
            out.LowerRightY = window.LowerRightY;
        }

        // Nothing reads these back.
        @Override
        public void setDecodeAttemptLimit(int limit) {
        }

        @Override
        public void setShowDecodeWindow(int value) {
        }

        @Override
        public void setLightsMode(int mode) {
        }

        @Override
        public void setDecodeParameter(int paramNum, int value) {
        }

        /** No engine version here; nothing in the app asks for it. */
        @Override
        public String getDecoderSVersionInfo() {
            return null;
        }
    }

    /** ScanSet/ScanGet keep values by name and value name; the code lists of an engine not here are empty. */
    private static final class Dl extends IBarcodeScanDL.Stub {
        private final Engine engine = new Engine();
        private final Map<String, String> settings = new ConcurrentHashMap<>();

        @Override
        public boolean open() {
            return engine.open();
        }

        @Override
        public boolean isOpen() {
            return engine.open;
        }

        @Override
        public boolean startScan() {
            return engine.startScan(false);
        }

        @Override
        public void stopScan() {
            engine.stopScan();
        }

        @Override
        public void setScanCallback(IScanCallbackListener listener) {
            engine.callback = listener;
        }

        @Override
        public boolean setTimeOut(int second) {
            engine.timeOutMs = second * 1000;
            return true;
        }

        @Override
        public boolean scanEnable() {
            return engine.enable(true);
        }

        @Override
        public boolean scanDisable() {
            engine.enable(false);
            return true;
        }

        /** Firmware is taken when it holds the bytes it claims. */
        @Override
        public boolean scanUpdate(byte[] data, int length) {
            return data != null && length > 0 && length <= data.length;
        }

        @Override
        public void setFocusDecodeEnable(boolean enable) {
        }

        @Override
        public void setFocusDecodeCalibration() {
        }

        @Override
        public boolean ScanSet(String name, String value, String saveValue) {
            settings.put(name + "/" + value, saveValue);
            return true;
        }

        @Override
        public String ScanGet(String name, String value) {
            return settings.get(name + "/" + value);
        }

        @Override
        public List<CodeEnableInfo> get1DCodeEnableList() {
            return new ArrayList<>();
        }

        @Override
        public List<CodeEnableInfo> get2DCodeEnableList() {
            return new ArrayList<>();
        }

        @Override
        public List<CodeEnableInfo> getOtherCodeEnableList() {
            return new ArrayList<>();
        }

        @Override
        public List<AttrHelpInfo> getAttrHelpsBeans(String codeName) {
            return new ArrayList<>();
        }
    }

    /** EVL properties are kept by id and instance; getBarcodeConfig fills in one that was set. */
    private static final class MobyData extends IBarcodeScanMobyData.Stub {
        private final Engine engine = new Engine();
        private final Map<String, EvlPropertyInfo> properties = new ConcurrentHashMap<>();

        @Override
        public boolean open() {
            return engine.open();
        }

        @Override
        public boolean isOpen() {
            return engine.open;
        }

        @Override
        public boolean scanEnable() {
            return engine.enable(true);
        }

        @Override
        public boolean scanDisable() {
            engine.enable(false);
            return true;
        }

        @Override
        public boolean startScan() {
            return engine.startScan(false);
        }

        @Override
        public void stopScan() {
            engine.stopScan();
        }

        @Override
        public void setScanCallback(IScanCallbackListener listener) {
            engine.callback = listener;
        }

        @Override
        public boolean setTimeOut(int second) {
            engine.timeOutMs = second * 1000;
            return true;
        }

        // Aimer, pick list and illumination have no effect here.
        @Override
        public boolean setAIM(boolean enable) {
            return true;
        }

        @Override
        public boolean setPickListConfig(boolean enable) {
            return true;
        }

        @Override
        public boolean setIllumination(boolean enable) {
            return true;
        }

        @Override
        public boolean setIlluminationLevel(int level) {
            return true;
        }

        @Override
        public boolean setLowLevelResourcesToEVL(String path0, String path1) {
            return new File(path0).canRead() && new File(path1).canRead();
        }

        @Override
        public boolean setBarcodeConfig(EvlPropertyInfo[] props) {
            for (EvlPropertyInfo prop : props) {
                setBarcodeConfig2(prop);
            }
            return true;
        }

        @Override
        public boolean setBarcodeConfig2(EvlPropertyInfo prop) {
            EvlPropertyInfo copy = new EvlPropertyInfo();
            copy.id = prop.id;
            copy.instanceIndex = prop.instanceIndex;
            copy.type = prop.type;
            copy.intVal = prop.intVal;
            copy.stringVal = prop.stringVal;
            properties.put(prop.id + "/" + prop.instanceIndex, copy);
            return true;
        }

        @Override
        public boolean getBarcodeConfig(EvlPropertyInfo io) {
            EvlPropertyInfo prop = properties.get(io.id + "/" + io.instanceIndex);
            if (prop == null) {
                return false;
            }
            io.type = prop.type;
            io.intVal = prop.intVal;
            io.stringVal = prop.stringVal;
            return true;
        }

        /** No symbology names are known here; nothing in the app asks for one. */
        @Override
        public String getBarcodeName(int barcodeTypeId) {
            return null;
        }
    }
}
