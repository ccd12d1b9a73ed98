/*
 * Adds to IScan switching a code type on or off by string parameter.
 */
package com.rscja.scanner.Interface;

public interface IScanCoAsia extends IScan {
    public boolean setCodeTypeOnAndOff(String param,int paramType);
}
