/*
 * Carries five strings that describe one attribute value across the scan service's binder
 * interface.
 */
package com.rscja.scanservice.dl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value an attribute of a code type can take, as listed by IBarcodeScanDL.getAttrHelpsBeans().
 */
public class AttrHelpInfo implements Parcelable {
    public String name;
    public String cnName;
    public String type;
    public String saveValue;
    public String valueText;

    public AttrHelpInfo() {
    }

    /**
     * Read in writeToParcel's order; null strings come back as null.
     */
    protected AttrHelpInfo(Parcel in) {
        name = in.readString();
        cnName = in.readString();
        type = in.readString();
        saveValue = in.readString();
        valueText = in.readString();
    }

    /**
     * There is no readFromParcel, so an instance is only built fresh by CREATOR and never filled
     * in place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cnName);
        dest.writeString(type);
        dest.writeString(saveValue);
        dest.writeString(valueText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttrHelpInfo> CREATOR = new Creator<AttrHelpInfo>() {
        @Override
        public AttrHelpInfo createFromParcel(Parcel in) {
            return new AttrHelpInfo(in);
        }

        @Override
        public AttrHelpInfo[] newArray(int size) {
            return new AttrHelpInfo[size];
        }
    };
}
