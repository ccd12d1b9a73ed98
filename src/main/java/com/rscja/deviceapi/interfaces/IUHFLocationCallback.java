/*
 * Single-method callback that receives a proximity value while a tag is being located.
 */
package com.rscja.deviceapi.interfaces;

/** Told the proximity (1..100) of the tag being located. */
public interface IUHFLocationCallback {
    void getLocationValue(int value);
}
