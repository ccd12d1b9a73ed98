/*
 * Carries one code type's enable setting as eight strings across the scan service's binder
 * interface.
 */
package com.rscja.scanservice.dl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One code type and its enable attribute, as listed by IBarcodeScanDL.get*CodeEnableList().
 */
public class CodeEnableInfo implements Parcelable {
    public String codeName;
    public String fullCodeName;
    public String codeType;
    public String attrName;
    public String attrNickName;
    public String attrType;
    public String enableValue;
    public String propNote;

    public CodeEnableInfo() {
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them; a field added to one
     * must be added to the other at the same place.
     */
    protected CodeEnableInfo(Parcel in) {
        codeName = in.readString();
        fullCodeName = in.readString();
        codeType = in.readString();
        attrName = in.readString();
        attrNickName = in.readString();
        attrType = in.readString();
        enableValue = in.readString();
        propNote = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null and read back as null.
        dest.writeString(codeName);
        dest.writeString(fullCodeName);
        dest.writeString(codeType);
        dest.writeString(attrName);
        dest.writeString(attrNickName);
        dest.writeString(attrType);
        dest.writeString(enableValue);
        dest.writeString(propNote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only way to rebuild one from a parcel, since there is no readFromParcel to fill an
     * existing instance.
     */
    public static final Creator<CodeEnableInfo> CREATOR = new Creator<CodeEnableInfo>() {
        @Override
        public CodeEnableInfo createFromParcel(Parcel in) {
            return new CodeEnableInfo(in);
        }

        @Override
        public CodeEnableInfo[] newArray(int size) {
            return new CodeEnableInfo[size];
        }
    };
}
