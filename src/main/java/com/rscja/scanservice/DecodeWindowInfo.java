/*
 * Carries a decode window as four corner coordinates across the scan service's binder interface.
 */
package com.rscja.scanservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Decode window corners filled by the scan service (IBarcodeScanHoneywell.getDecodeWindow, out).
 */
public class DecodeWindowInfo implements Parcelable {
    public int UpperLeftX;
    public int UpperLeftY;
    public int LowerRightX;
    public int LowerRightY;

    public DecodeWindowInfo() {
    }

    protected DecodeWindowInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so the AIDL stub can fill an existing object for out parameters; the order must match
     * writeToParcel exactly.
     */
    public void readFromParcel(Parcel in) {
        UpperLeftX = in.readInt();
        UpperLeftY = in.readInt();
        LowerRightX = in.readInt();
        LowerRightY = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints, upper-left X and Y then lower-right X and Y; both ends of the binder call
        // must use this layout.
        dest.writeInt(UpperLeftX);
        dest.writeInt(UpperLeftY);
        dest.writeInt(LowerRightX);
        dest.writeInt(LowerRightY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an instance when the parcel is received.
     */
    public static final Creator<DecodeWindowInfo> CREATOR = new Creator<DecodeWindowInfo>() {
        @Override
        public DecodeWindowInfo createFromParcel(Parcel in) {
            return new DecodeWindowInfo(in);
        }

        @Override
        public DecodeWindowInfo[] newArray(int size) {
            return new DecodeWindowInfo[size];
        }
    };
}
