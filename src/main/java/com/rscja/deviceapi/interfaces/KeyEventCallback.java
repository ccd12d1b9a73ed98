package com.rscja.deviceapi.interfaces;

/** Receives the key events of a handheld reader. */
public interface KeyEventCallback {
}
