/*
 * Stand-in for the SDK's value codec for longs (codec.LongCodec): a long as its 8 big-endian bytes.
 */
package codec;

import java.nio.ByteBuffer;

public final class LongCodec {
    private LongCodec() {
    }

    public static byte[] toBytes(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }
}
