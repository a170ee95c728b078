/*
 * Checks that PoolingByteArrayOutputStream takes its first buffer from a ByteArrayPool, keeps
 * every byte while it grows, and gives its buffers back to the pool.
 */
package d.a.b.t;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.volley.toolbox.ByteArrayPool;

import org.junit.Test;

public class PooledStreamTest {
    @Test
    public void writesPastTheFirstBufferKeepEveryByteAndBuffersGoBackToThePool() throws Exception {
        ByteArrayPool pool = new ByteArrayPool(8192);
        byte[] pooled = new byte[1024];
        pool.returnBuf(pooled);
        // The pool holds one 1024-byte buffer, which is at least the 10 bytes asked for, so the
        // stream writes into that array and 1000 bytes fit without growing.
        PoolingByteArrayOutputStream out = new PoolingByteArrayOutputStream(pool, 10);
        byte[] data = new byte[1300];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        out.write(data, 0, 1000);
        // The first buffer came from the pool.
        assertEquals(data[999], pooled[999]);
        out.write(data[1000]);
        out.write(data, 1001, 299);
        assertArrayEquals(data, out.toByteArray());
        // Growing handed the first buffer back.
        assertSame(pooled, pool.getBuf(1024));
        out.close();
        byte[] returned = pool.getBuf(2000);
        // The write at 1001 needs 1001 + 299 = 1300 bytes, more than 1024, so the stream grows to
        // twice that, 2600; close returns that buffer, which getBuf(2000) then finds.
        assertEquals(2 * 1300, returned.length);
    }
}
