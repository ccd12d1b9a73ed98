/*
 * Contract for opening, closing and stopping the scan engine and for reading its firmware version.
 */
package com.rscja.scanner.device;

import android.content.Context;

/**
 * The fitted scan engine as the firmware screens see it; {@link com.rscja.scanner.manager.ScannerProvider}
 * hands it out.
 */
public interface ScannerDevice {

    boolean open(Context context);

    void close();

    boolean isOpen();

    void stopScan();

    /** The engine's firmware version, null when it reports none. */
    String getFirmwareVersion();
}
