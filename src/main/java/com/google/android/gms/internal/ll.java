/*
 * Converts ib objects to and from a Parcel as three numbered fields. The static a(ib, Parcel, int)
 * writes item.b(), item.c() and item.d() under ids 1 to 3. a(Parcel) reads those ids back in any
 * order: id 1 into an int, id 2 as a list built with ib.a.CREATOR, and id 3 as a string. The
 * values then go to the ib constructor.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

import java.util.ArrayList;

public class ll implements Parcelable.Creator {
    static void a(ib item, Parcel parcel, int flags) {
        int start = c.a(parcel);
        c.a(parcel, 1, item.b());
        c.b(parcel, 2, item.c(), false);
        c.a(parcel, 3, item.d(), false);
        c.a(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    public ib a(Parcel parcel) {
        String entryType = null;
        int versionCode = 0;
        int end = a.b(parcel);
        ArrayList entries = null;
        // Headers are read until the recorded end; ids other than 1 to 3 go to a.b(parcel,
        // header), and absent fields stay 0 or null.
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);

            switch (a.a(header)) {
                case 1:
                    versionCode = a.g(parcel, header);
                    break;
                case 2:
                    entries = a.c(parcel, header, ib.a.CREATOR);
                    break;
                case 3:
                    entryType = a.o(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
            }
        }
        // Throws if reading moved past the recorded end.
        if (parcel.dataPosition() != end) {
            throw new b("Overread allowed size end=" + end, parcel);
        }
        return new ib(versionCode, entries, entryType);
    }

    @Override
    public Object[] newArray(int size) {
        return a(size);
    }

    public ib[] a(int size) {
        // Returns an array of nulls with the requested length.
        return new ib[size];
    }
}
