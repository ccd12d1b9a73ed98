/*
 * Abstract UHF reader base that adds a configuration field for subclasses to fill.
 */
package com.rscja.deviceapi;

/** Base of the UHF readers: the module's configuration and power state. */
public abstract class UhfBase extends Device {
    protected DeviceConfiguration config;
}
