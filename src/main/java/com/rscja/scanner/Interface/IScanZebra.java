/*
 * Adds to IScan hands-free start and stop, a fast-mode switch, and numeric parameters by id.
 */
package com.rscja.scanner.Interface;

public interface IScanZebra extends IScan {
    public boolean startHandsFree();
    public boolean stopHandsFree();
    public boolean setFastMode(boolean onOff);
    public boolean setParameter(int id, int inValue);
    public int getNumParameter(int id);
}
