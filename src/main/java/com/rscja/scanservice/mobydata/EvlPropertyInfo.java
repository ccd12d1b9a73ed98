/*
 * Carries one engine property as four ints and a string across the scan service's binder
 * interface, in both directions.
 */
package com.rscja.scanservice.mobydata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable copy of an EVL engine property (id, instance, type and int or string value) for
 * IBarcodeScanMobyData; getBarcodeConfig passes it inout.
 */
public class EvlPropertyInfo implements Parcelable {
    public int id;
    public int instanceIndex;
    public int type;
    public int intVal;
    public String stringVal;

    public EvlPropertyInfo() {
    }

    protected EvlPropertyInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so the AIDL stub can fill this object in place for inout parameters; the order
     * matches writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        instanceIndex = in.readInt();
        type = in.readInt();
        intVal = in.readInt();
        stringVal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both value fields are always written, so the parcel layout never depends on type.
        dest.writeInt(id);
        dest.writeInt(instanceIndex);
        dest.writeInt(type);
        dest.writeInt(intVal);
        dest.writeString(stringVal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvlPropertyInfo> CREATOR = new Creator<EvlPropertyInfo>() {
        @Override
        public EvlPropertyInfo createFromParcel(Parcel in) {
            return new EvlPropertyInfo(in);
        }

        @Override
        public EvlPropertyInfo[] newArray(int size) {
            return new EvlPropertyInfo[size];
        }
    };
}
