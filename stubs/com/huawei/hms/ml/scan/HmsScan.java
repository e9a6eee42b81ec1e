/*
 * Stand-in for HmsScan of Huawei HMS Scan Kit (com.huawei.hms.ml.scan), which no registry
 * serves: one decoded code, its text and its content form. ScanUtil builds one for a decoded
 * picture; tests build one with the public constructor.
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    /** Content form of a URL code (the only form the app tests for). */
    public static final int URL_FORM = 8;
    /** Content form of a code that holds plain text (what ScanUtil gives any code not a URL). */
    public static final int TEXT_FORM = 0;

    public String originalValue;
    private final int scanTypeForm;

    public HmsScan(String originalValue, int scanTypeForm) {
        this.originalValue = originalValue;
        this.scanTypeForm = scanTypeForm;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanTypeForm() {
        return scanTypeForm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeInt(scanTypeForm);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in.readString(), in.readInt());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
