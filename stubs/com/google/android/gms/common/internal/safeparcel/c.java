// Stand-in for Google Play services' safe-parcel writer, in a small format of its own: a block is
// its length followed by its fields, and a field is its id, its size and its value.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class c {

    /** Opens a block; returns where its content starts, for a(parcel, start). */
    public static int a(Parcel parcel) {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes the block or field whose content started at start by back-filling its size. */
    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static int field(Parcel parcel, int id) {
        // Play services packs id and size into one int for small fixed-size fields; this stub
        // always writes two ints.
        parcel.writeInt(id);
        return a(parcel);
    }

    public static void a(Parcel parcel, int id, int value) {
        int start = field(parcel, id);
        parcel.writeInt(value);
        a(parcel, start);
    }

    /** A null value is written as an empty field unless omitNull leaves the field out. */
    public static void a(Parcel parcel, int id, String value, boolean omitNull) {
        if (value == null && omitNull) {
            return;
        }
        int start = field(parcel, id);
        if (value != null) {
            parcel.writeString(value);
        }
        a(parcel, start);
    }

    public static <T extends Parcelable> void b(Parcel parcel, int id, List<T> value, boolean omitNull) {
        if (value == null && omitNull) {
            return;
        }
        int start = field(parcel, id);
        if (value != null) {
            parcel.writeTypedList(value);
        }
        a(parcel, start);
    }
}
