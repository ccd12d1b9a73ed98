/*
 * Checked exception with an optional message; RFIDBase catches it and turns it into a false
 * result.
 */
package com.rscja.deviceapi.exception;

/** Thrown when a device module cannot be set up on this terminal. */
public class ConfigurationException extends Exception {
    public ConfigurationException() {
    }

    public ConfigurationException(String m) {
        super(m);
    }
}
