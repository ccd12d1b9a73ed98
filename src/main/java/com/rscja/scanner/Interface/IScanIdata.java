/*
 * Adds to IScan setting a numeric parameter by type.
 */
package com.rscja.scanner.Interface;

public interface IScanIdata extends IScan {
    public boolean setParameter(int paramType, int value);
}
