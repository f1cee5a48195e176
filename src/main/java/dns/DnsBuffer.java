/*
 * Wraps a DNS reply for random-access reads: set an absolute position, then read big-endian
 * unsigned values that advance it.
 */
package dns;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DnsBuffer {
    private ByteBuffer buffer;

    public DnsBuffer(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes);
    }

    public int getPosition() {
        return buffer.position();
    }

    /**
     * The limit is reset to full capacity so any later position stays readable.
     */
    public void setPosition(int position) {
        ((Buffer) buffer).position(position);
        ((Buffer) buffer).limit(buffer.capacity());
    }

    public int readUnsignedShort() {
        int value = buffer.getShort();
        // getShort sign-extends, so masking restores the unsigned value: bytes FF FF read as -1
        // and return 65535.
        if (value < 0) {
            return 65535 & value;
        } else {
            return value;
        }
    }

    public int readUnsignedByte() {
        int value = buffer.get();
        if (value < 0) {
            return 255 & value;
        } else {
            return value;
        }
    }
}
