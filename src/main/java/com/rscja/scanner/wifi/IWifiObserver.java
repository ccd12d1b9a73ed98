/*
 * Callback through which a subject pushes its latest data to observers.
 */
package com.rscja.scanner.wifi;

public interface IWifiObserver {

    void update(Object object);
}
