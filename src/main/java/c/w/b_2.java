package c.w;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Reads and writes a parcel as a run of fields, each with a header of two ints: total size in
 * bytes (header included), then field id.
 */
public class b_2 extends a {
    public final SparseIntArray d_4 = new SparseIntArray();
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;
    /**
     * Id of the field now being written; -1 means none is open yet, so a() does nothing on the
     * first p().
     */
    public int i = -1;
    public int j = 0;
    /**
     * Id from the last field header read; -1 until i() reads one.
     */
    public int k = -1;

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Method>(), new androidx.collection.ArrayMap<String, Class>());
    }

    public b_2(Parcel parcel, int start, int end, String indent, androidx.collection.ArrayMap<String, Method> readCache, androidx.collection.ArrayMap<String, Method> writeCache, androidx.collection.ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.e = parcel;
        this.f = start;
        this.g = end;
        // The read cursor starts at the region start, so the first i() reads the header found
        // there.
        this.j = start;
        this.h = indent;
    }

    @Override
    public void a() {
        // Backpatches the open field's size slot with the bytes written since its header. Example:
        // header at 100, cursor at 124, so 24 is stored. i() adds this to j to jump to the next
        // field.
        if (i >= 0) {
            int index = d_4.get(i);
            int pos = e.dataPosition();
            e.setDataPosition(index);
            e.writeInt(pos - index);
            e.setDataPosition(pos);
        }
    }

    @Override
    public a b() {
        // The child starts at the current position. It ends at the current field's end if a header
        // has been read (j moved past f), otherwise at this reader's end.
        return new b_2(e, e.dataPosition(), j == f ? g : j, this.h + "  ", a_4, b, c);
    }

    @Override
    public boolean f() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] g() {
        // A length of -1 stands for null, matching r().
        int len = e.readInt();
        if (len < 0) {
            return null;
        }
        byte[] b = new byte[len];
        e.readByteArray(b);
        return b;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public boolean i(int fieldId) {
        // Skip forward field by field until the requested id is reached or passed
        while (this.j < this.g) {
            if (this.k == fieldId) {
                return true;
            }
            else if (String.valueOf(this.k).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            e.setDataPosition(this.j);
            int size = e.readInt();
            this.k = e.readInt();
            // After this the data position sits just past the id, so the field's payload is read
            // next.
            this.j += size;
        }
        return this.k == fieldId;
    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String n() {
        return e.readString();
    }

    @Override
    public void p(int fieldId) {
        // Closes the previous field before opening the new one.
        a();
        i = fieldId;
        d_4.put(fieldId, e.dataPosition());
        // Placeholder size, overwritten by a() when the field is closed.
        e.writeInt(0);
        e.writeInt(fieldId);
    }

    @Override
    public void q(boolean val) {
        // Stored as 1 or 0. f() treats any nonzero int as true.
        e.writeInt(val ? 1 : 0);
    }

    @Override
    public void r(byte[] b) {
        if (b != null) {
            e.writeInt(b.length);
            e.writeByteArray(b);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence val) {
        TextUtils.writeToParcel(val, e, 0);
    }

    @Override
    public void t(int val) {
        e.writeInt(val);
    }

    @Override
    public void u(Parcelable val) {
        e.writeParcelable(val, 0);
    }

    @Override
    public void v(String val) {
        e.writeString(val);
    }
}
