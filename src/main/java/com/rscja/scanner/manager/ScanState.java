/*
 * Holds one process-wide flag, volatile so other threads see each write at once.
 */
package com.rscja.scanner.manager;

/**
 * State shared by the scan engine's users: {@link #upgrading} is true while a firmware screen
 * upgrades the engine.
 */
public class ScanState {
    public static volatile boolean upgrading = false;
}
