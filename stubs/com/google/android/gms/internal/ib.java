// Stand-in for Google Play services' ib: a version code, a list of entries and a string, which ll
// parcels.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ib {
    private final int versionCode;
    private final ArrayList<a> entries;
    private final String entryType;

    public ib(int versionCode, ArrayList<a> entries, String entryType) {
        this.versionCode = versionCode;
        this.entries = entries;
        this.entryType = entryType;
    }

    public int b() {
        return versionCode;
    }

    public ArrayList<a> c() {
        return entries;
    }

    public String d() {
        return entryType;
    }

    /** One entry: a string value. */
    public static class a implements Parcelable {
        public static final Creator<a> CREATOR = new Creator<a>() {
            @Override
            public a createFromParcel(Parcel parcel) {
                return new a(parcel.readString());
            }

            @Override
            public a[] newArray(int size) {
                return new a[size];
            }
        };

        final String value;

        public a(String value) {
            this.value = value;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
