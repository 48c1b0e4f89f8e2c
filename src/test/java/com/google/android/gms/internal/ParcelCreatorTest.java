/*
 * Checks parcel round trips through ll. A parcel filled by ll.a from an ib is read back by ll's
 * creator. A hand-built parcel with an extra field id is read with ll's a. A parcel whose first
 * int is shrunk is expected to make that read throw b.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ll writes an ib into a parcel and reads it back. */
@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    private static Parcel written(ib item) {
        Parcel parcel = Parcel.obtain();
        ll.a(item, parcel, 0);
        // Rewinds the parcel so reading starts at the first int written.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void anIbReadsBackAsWritten() {
        ib item = new ib(3, new ArrayList<>(Arrays.asList(new ib.a("first"), new ib.a("second"))), "type");

        ib read = (ib) new ll().createFromParcel(written(item));

        assertEquals(3, read.b());
        assertEquals(2, read.c().size());
        assertEquals("first", read.c().get(0).value);
        assertEquals("second", read.c().get(1).value);
        assertEquals("type", read.d());
        // newArray(5) is expected to give an ib array of length 5.
        assertEquals(5, ((ib[]) new ll().newArray(5)).length);
    }

    @Test
    public void anUnknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        int start = c.a(parcel);
        c.a(parcel, 1, 7);
        // Field 9 sits between fields 1 and 3; the test expects it to be passed over, the list
        // that was never written to read as null, and field 3 still to be read.
        c.a(parcel, 9, "from a newer writer", false);
        c.a(parcel, 3, "type", false);
        c.a(parcel, start);
        parcel.setDataPosition(0);

        ib read = new ll().a(parcel);

        assertEquals(7, read.b());
        assertNull(read.c());
        assertEquals("type", read.d());
    }

    @Test
    public void aFieldReadingPastTheBlockEndThrows() {
        Parcel parcel = written(new ib(1, null, "type"));
        int length = parcel.readInt();
        parcel.setDataPosition(0);
        // The first int is rewritten four smaller, one int's worth, so the block it bounds ends
        // before the last data written; the read is expected to throw b.
        parcel.writeInt(length - 4);
        parcel.setDataPosition(0);

        assertThrows(b.class, () -> new ll().a(parcel));
    }
}
