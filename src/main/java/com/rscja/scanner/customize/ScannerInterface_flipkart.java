/*
 * Holds two compile-time constants: a flag fixed to false and a key string.
 */
package com.rscja.scanner.customize;

public class ScannerInterface_flipkart {

    public final static boolean isEnable=false;

    public static final String KEY="12345678";
}
