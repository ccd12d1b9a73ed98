/*
 * Generic over the reader type, so the callback receives the reader already typed.
 */
package com.rscja.deviceapi.interfaces;

/** Told each change of a reader's link state, with the reader it concerns. */
public interface ConnectionStatusCallback<T> {
    void getStatus(ConnectionStatus connectionStatus, T device);
}
