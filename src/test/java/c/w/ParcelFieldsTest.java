/*
 * Checks VersionedParcelParcel end to end on a Robolectric parcel. Seven fields, one for each
 * supported type, are written and then read back by id in several orders. The tests show that
 * skipped fields are passed over, that a missing id gives false, and that a sub-reader is bounded
 * by the current field.
 */
package c.w;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelFieldsTest {
    private static Parcel written() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelParcel out = new VersionedParcelParcel(parcel);
        // The ids rise from 1 to 7 as single digits, so the string order used by readField matches
        // the order they were written.
        out.setOutputField(1);
        out.writeInt(42);
        out.setOutputField(2);
        out.writeBoolean(true);
        out.setOutputField(3);
        out.writeString("text");
        out.setOutputField(4);
        out.writeByteArray(new byte[] {7, 8, 9});
        out.setOutputField(5);
        out.writeByteArray(null);
        out.setOutputField(6);
        out.writeCharSequence("chars");
        out.setOutputField(7);
        out.writeParcelable(new Rect(1, 2, 3, 4));
        // Backpatches the size of field 7; setOutputField only ever closes the field before the
        // one it opens.
        out.closeField();
        // Rewinds the parcel, because a new reader starts at the parcel's current data position.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void fieldsWrittenByIdAreReadBackByIdWithFieldsSkipped() {
        VersionedParcelParcel in = new VersionedParcelParcel(written());
        assertTrue(in.readField(1));
        assertEquals(42, in.readInt());
        assertTrue(in.readField(3));
        assertEquals("text", in.readString());
        assertTrue(in.readField(4));
        assertArrayEquals(new byte[] {7, 8, 9}, in.readByteArray());
        assertTrue(in.readField(5));
        assertNull(in.readByteArray());
        assertTrue(in.readField(6));
        assertEquals("chars", in.readCharSequence().toString());
        assertTrue(in.readField(7));
        assertEquals(new Rect(1, 2, 3, 4), in.readParcelable());
        // After field 7 the region is used up, so the walk ends and the last id read, 7, does not
        // match.
        assertFalse(in.readField(9));

        // Uses a fresh reader because the first one has already moved past field 2 and cannot go
        // back.
        VersionedParcelParcel again = new VersionedParcelParcel(written());
        assertTrue(again.readField(2));
        assertTrue(again.readBoolean());
    }

    @Test
    public void absentIdGivesFalse() {
        // The walk reads all seven headers, runs out of region and ends on id 7, so the result is
        // false.
        assertFalse(new VersionedParcelParcel(written()).readField(8));
    }

    @Test
    public void subReaderEndsAtTheCurrentFieldOnceAHeaderIsRead() {
        Parcel parcel = written();
        VersionedParcelParcel in = new VersionedParcelParcel(parcel);
        // No header has been read yet, so the sub-reader keeps the parent's end.
        assertEquals(in.end, ((VersionedParcelParcel) in.createSubParcel()).end);
        assertTrue(in.readField(3));
        VersionedParcelParcel sub = (VersionedParcelParcel) in.createSubParcel();
        assertEquals(parcel.dataPosition(), sub.offset);
        // After field 3's header is read, the sub-reader starts at the payload and ends where
        // field 3 ends.
        assertEquals(in.nextRead, sub.end);
        assertEquals("text", sub.readString());
    }
}
