/*
 * Three link states, reported to a ConnectionStatusCallback on each change.
 */
package com.rscja.deviceapi.interfaces;

/** Link state of a reader. */
public enum ConnectionStatus {
    CONNECTED, CONNECTING, DISCONNECTED
}
