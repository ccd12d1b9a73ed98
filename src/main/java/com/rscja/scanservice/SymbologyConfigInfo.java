/*
 * Carries one symbology's settings as five ints across the scan service's binder interface, in
 * both directions.
 */
package com.rscja.scanservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Symbology settings passed to and filled by the scan service (IBarcodeScanHoneywell, inout).
 */
public class SymbologyConfigInfo implements Parcelable {
    public int symID;
    public int Mask;
    public int Flags;
    public int MinLength;
    public int MaxLength;

    public SymbologyConfigInfo() {
    }

    protected SymbologyConfigInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so the AIDL stub can overwrite this object with the service's values for inout
     * parameters; reads in writeToParcel's order.
     */
    public void readFromParcel(Parcel in) {
        symID = in.readInt();
        Mask = in.readInt();
        Flags = in.readInt();
        MinLength = in.readInt();
        MaxLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is the wire format: symID, Mask, Flags, MinLength, MaxLength; both ends must
        // use it.
        dest.writeInt(symID);
        dest.writeInt(Mask);
        dest.writeInt(Flags);
        dest.writeInt(MinLength);
        dest.writeInt(MaxLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SymbologyConfigInfo> CREATOR = new Creator<SymbologyConfigInfo>() {
        @Override
        public SymbologyConfigInfo createFromParcel(Parcel in) {
            return new SymbologyConfigInfo(in);
        }

        @Override
        public SymbologyConfigInfo[] newArray(int size) {
            return new SymbologyConfigInfo[size];
        }
    };
}
