/*
 * Adds to IScan numeric parameters set and read by type.
 */
package com.rscja.scanner.Interface;

public interface IScanChainWay extends IScan {
    public boolean setParameter(int parameterType, int value);
    public int getNumParameter(int parameterType);
}
