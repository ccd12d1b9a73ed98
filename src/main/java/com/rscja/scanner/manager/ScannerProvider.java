/*
 * Chooses the engine wrapper from the manufacturer string reported by Barcode2DSHardwareInfo and
 * opens it with the application context before returning it.
 */
package com.rscja.scanner.manager;

import com.rscja.barcode.Barcode2DSHardwareInfo;
import com.rscja.scanner.AppContext;
import com.rscja.scanner.device.FirmwareScanner;
import com.rscja.scanner.device.ProtocolScanner;
import com.rscja.scanner.device.ScannerDevice;

/**
 * Hands the firmware screens the fitted 2D engine: a Zebra engine takes its firmware as a file
 * ({@link ProtocolScanner}), a NEWLAND engine as bytes ({@link FirmwareScanner}).
 */
public class ScannerProvider {

    /**
     * The fitted engine, opened; null when its maker takes no firmware here.
     */
    public static ScannerDevice getScanner() {
        String manufactor = Barcode2DSHardwareInfo.getCurrentHardwareManufactor();
        ScannerDevice scanner;
        // The match is exact and case-sensitive, so "zebra" or "Newland" falls through to null.
        if (manufactor.equals("Zebra")) {
            scanner = new ProtocolScanner();
        } else if (manufactor.equals("NEWLAND")) {
            scanner = new FirmwareScanner();
        } else {
            return null;
        }
        // The returned device may still be closed if open failed; isOpen tells which.
        scanner.open(AppContext.getContext());
        return scanner;
    }
}
