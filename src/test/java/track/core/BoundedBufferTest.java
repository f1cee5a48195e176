/*
 * Makes sure that add on a zero-capacity BoundedBuffer returns within one second and still leaves
 * the newest item readable as the last one.
 */
package track.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BoundedBufferTest {

    @Test(timeout = 1000)
    public void zeroCapacityAddDoesNotHang() {
        BoundedBuffer<String> buffer = new BoundedBuffer<>(0);
        buffer.add("a");
        buffer.add("b");
        assertEquals("b", buffer.peekLast());
    }
}
