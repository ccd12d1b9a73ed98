// Stand-in for the closed Honeywell decoder SDK's symbology settings record.
package com.hsm.barcode;

public class SymbologyConfig {
    public int symID;
    public int Mask;
    public int Flags;
    public int MinLength;
    public int MaxLength;

    public SymbologyConfig(int symID) {
        this.symID = symID;
    }
}
