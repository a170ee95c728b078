/*
 * Lays each field out in an Android Parcel as a size int, an id int and then the payload, and
 * finds fields again by walking those headers. Writers call setOutputField once per field and
 * closeField once at the end, and positionLookup holds the slots to backpatch. Readers call
 * readField and then the matching typed read, with nextRead and fieldId carrying the walk from
 * call to call. A sub-reader shares the parcel and the caches but gets its own cursor over a slice
 * of the data.
 */
package c.w;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Reads and writes a parcel as a run of fields, each with a header of two ints: total size in
 * bytes (header included), then field id.
 */
public class VersionedParcelParcel extends VersionedParcel {
    /**
     * Maps each written field id to the position of its size slot. Writing the same id twice
     * overwrites the earlier position.
     */
    public final SparseIntArray positionLookup = new SparseIntArray();
    public final Parcel parcel;
    /**
     * Start of this reader's region. createSubParcel compares nextRead with it to tell whether any
     * header has been read yet.
     */
    public final int offset;
    /**
     * Exclusive limit of the region. readField stops walking once nextRead reaches it.
     */
    public final int end;
    public final String prefix;
    /**
     * Id of the field now being written; -1 means none is open yet, so closeField() does nothing
     * on the first setOutputField().
     */
    public int currentField = -1;
    /**
     * Parcel position of the next unread header. readField advances it by each header's size.
     */
    public int nextRead = 0;
    /**
     * Id from the last field header read; -1 until readField() reads one.
     */
    public int fieldId = -1;

    public VersionedParcelParcel(Parcel parcel) {
        // Covers the data from the parcel's current position up to its data size, with fresh
        // caches and an empty prefix.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public VersionedParcelParcel(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.offset = start;
        this.end = end;
        // The read cursor starts at the region start, so the first readField() reads the header
        // found there.
        this.nextRead = start;
        // Each sub-parcel gets this prefix plus two spaces. Within this class, createSubParcel is
        // the only code that reads it.
        this.prefix = indent;
    }

    @Override
    public void closeField() {
        // Backpatches the open field's size slot with the bytes written since its header. Example:
        // header at 100, cursor at 124, so 24 is stored. readField() adds this to nextRead to jump
        // to the next field.
        if (currentField >= 0) {
            int index = positionLookup.get(currentField);
            int pos = parcel.dataPosition();
            parcel.setDataPosition(index);
            // The difference counts the 8 header bytes as well, because index marks where the
            // header starts.
            parcel.writeInt(pos - index);
            // Puts the cursor back so that writing resumes after the field, not inside its header.
            parcel.setDataPosition(pos);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at the current position. It ends at the current field's end if a header
        // has been read (nextRead moved past offset), otherwise at this reader's end.
        return new VersionedParcelParcel(parcel, parcel.dataPosition(), nextRead == offset ? end : nextRead, this.prefix + "  ", readCache, writeCache, classCache);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        // A length of -1 stands for null, matching writeByteArray().
        int len = parcel.readInt();
        if (len < 0) {
            return null;
        }
        byte[] b = new byte[len];
        // The length written explicitly ahead of the array sizes this buffer, so the stored -1 is
        // seen before any array read.
        parcel.readByteArray(b);
        return b;
    }

    @Override
    public CharSequence readCharSequence() {
        // Pairs with the TextUtils.writeToParcel call in writeCharSequence.
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean readField(int fieldId) {
        // Skip forward field by field until the requested id is reached or passed
        while (this.nextRead < this.end) {
            // This check runs before any header is read, so asking again for the field just found
            // returns true without moving the parcel position.
            if (this.fieldId == fieldId) {
                return true;
            }
            else if (String.valueOf(this.fieldId).compareTo(String.valueOf(fieldId)) > 0) {
                // The comparison works on decimal strings, so the order is lexicographic. With
                // last id 3 and a request for 2, "3" is greater and the walk stops. The starting
                // "-1" sorts below the string of any non-negative id, so the first call always
                // reads a header.
                return false;
            }

            // Jumps straight to the next header, even if the previous payload was read only in
            // part or not at all.
            parcel.setDataPosition(this.nextRead);
            int size = parcel.readInt();
            this.fieldId = parcel.readInt();
            // After this the data position sits just past the id, so the field's payload is read
            // next.
            this.nextRead += size;
        }
        // Reached once the region is used up. The result is true only if the last header read
        // carries the requested id.
        return this.fieldId == fieldId;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Resolves the Parcelable's class with this class's loader; writeParcelable stored the
        // class name ahead of the data.
        return parcel.readParcelable(VersionedParcelParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void setOutputField(int fieldId) {
        // Closes the previous field before opening the new one.
        closeField();
        currentField = fieldId;
        // Records where the size slot starts, so closeField can come back to it.
        positionLookup.put(fieldId, parcel.dataPosition());
        // Placeholder size, overwritten by closeField() when the field is closed.
        parcel.writeInt(0);
        // The id goes after the size, which is the order readField reads them in.
        parcel.writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean val) {
        // Stored as 1 or 0. readBoolean() treats any nonzero int as true.
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            // The explicit length comes before the parcel's own array write, so readByteArray can
            // allocate from it or see -1.
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }
}
