/*
 * A growable byte buffer whose arrays are taken from a Volley ByteArrayPool and handed back to it,
 * instead of being allocated and dropped. Every write calls expand first, which swaps the current
 * array for a larger pooled one when needed. close and finalize return the last array to the pool.
 */
package d.a.b.t;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * The source of every array this stream holds and the place each replaced array goes back to.
     */
    public final ByteArrayPool pool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Never asks for fewer than 256 bytes; a size of 10 still requests 256.
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    // Swaps in a larger pooled buffer when the next write would not fit.
    public final void expand(int length) {
        // An exact fit is enough: with count 250, length 6 and a 256-byte buffer, no new array is
        // taken.
        if (this.count + length <= this.buf.length) {
            return;
        }
        // Asks for twice the needed size: count 200 plus length 100 requests 600.
        byte[] newBuf = this.pool.getBuf((this.count + length) * 2);
        // Copy before passing the old array to returnBuf, so the first count bytes survive.
        System.arraycopy(this.buf, 0, newBuf, 0, this.count);
        this.pool.returnBuf(this.buf);
        // From here on the old array belongs to the pool and this stream writes only into newBuf.
        this.buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        // No write may follow close, because buf becomes null and expand() reads buf.length.
        this.pool.returnBuf(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.returnBuf(this.buf);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        // Growing here first means super.write always finds room and never replaces buf itself.
        expand(len);
        // Updates count and copies into the buffer that expand has already made large enough.
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int b) {
        // Applies the same growth rule to a single byte.
        expand(1);
        super.write(b);
    }
}
