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
        b_2 out = new b_2(parcel);
        out.p(1);
        out.t(42);
        out.p(2);
        out.q(true);
        out.p(3);
        out.v("text");
        out.p(4);
        out.r(new byte[] {7, 8, 9});
        out.p(5);
        out.r(null);
        out.p(6);
        out.s("chars");
        out.p(7);
        out.u(new Rect(1, 2, 3, 4));
        out.a();
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void fieldsWrittenByIdAreReadBackByIdWithFieldsSkipped() {
        b_2 in = new b_2(written());
        assertTrue(in.i(1));
        assertEquals(42, in.j());
        assertTrue(in.i(3));
        assertEquals("text", in.n());
        assertTrue(in.i(4));
        assertArrayEquals(new byte[] {7, 8, 9}, in.g());
        assertTrue(in.i(5));
        assertNull(in.g());
        assertTrue(in.i(6));
        assertEquals("chars", in.h().toString());
        assertTrue(in.i(7));
        assertEquals(new Rect(1, 2, 3, 4), in.l());
        assertFalse(in.i(9));

        b_2 again = new b_2(written());
        assertTrue(again.i(2));
        assertTrue(again.f());
    }

    @Test
    public void absentIdGivesFalse() {
        assertFalse(new b_2(written()).i(8));
    }

    @Test
    public void subReaderEndsAtTheCurrentFieldOnceAHeaderIsRead() {
        Parcel parcel = written();
        b_2 in = new b_2(parcel);
        assertEquals(in.g, ((b_2) in.b()).g);
        assertTrue(in.i(3));
        b_2 sub = (b_2) in.b();
        assertEquals(parcel.dataPosition(), sub.f);
        assertEquals(in.j, sub.g);
        assertEquals("text", sub.n());
    }
}
