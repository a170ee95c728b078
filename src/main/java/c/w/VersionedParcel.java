/*
 * Declares the typed field API that concrete parcels fill in, and holds three name-keyed caches
 * for reflection lookups. Writers open each field with setOutputField, make the typed writes, then
 * call closeField. Readers call readField with an id, then make the typed reads in the same order
 * the fields were written.
 */
package c.w;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the field readers and writers: a field is opened by id, written or read with the typed
 * methods, then closed. The three caches are shared with every sub-reader that createSubParcel()
 * makes.
 */
public abstract class VersionedParcel {
    /**
     * Name-to-Method maps for reading and writing. Sub-parcels receive these same map objects, so
     * entries found by one are seen by all.
     */
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> classCache;

    /**
     * Stores the given maps as they are, with no copy, which is what lets sub-parcels share them.
     */
    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract void closeField();

    public abstract VersionedParcel createSubParcel();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    /**
     * Returns whether a field with this id was found. The typed reads that follow only make sense
     * after true.
     */
    public abstract boolean readField(int fieldId);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void setOutputField(int fieldId);

    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] b);

    public abstract void writeCharSequence(CharSequence val);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable val);

    public abstract void writeString(String val);
}
