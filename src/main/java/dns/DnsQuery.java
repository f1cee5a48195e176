/*
 * Produces the fixed 12-byte DNS header: a random 16-bit ID, a flags word and four section counts,
 * written big-endian by toBytes. Callers set flags and counts after construction and before
 * calling toBytes.
 */
package dns;

import java.util.Random;

class DnsQuery {
    private short queryId;
    /**
     * Indexed 0 to 3 in header order (question, answer, authority, additional); unset counts stay
     * 0.
     */
    private short[] sectionCounts;
    private short flags;
    private static Random random = new Random();

    public DnsQuery() {
        reset();
    }

    private void reset() {
        sectionCounts = new short[4];
        flags = 0;
        // nextInt(Short.MAX_VALUE) gives 0 to 32766, so the ID is never negative.
        queryId = (short) random.nextInt(Short.MAX_VALUE);
    }

    /**
     * Bit 0 is the most significant: bit 0 sets 0x8000 and bit 7 sets 0x0100.
     */
    static short setBit(short bits, int bit, boolean value) {
        if (value) {
            bits = (short) (bits | (1 << (15 - bit)));
        } else {
            bits = (short) (bits & ~(1 << (15 - bit)));
        }
        return bits;
    }

    public void setSectionCount(short section, short count) {
        sectionCounts[section] = count;
    }

    public void setFlag(int bit) {
        flags = setBit(flags, bit, true);
    }


    public byte[] toBytes() {
        byte[] bytes = new byte[12];
        bytes[0] = (byte) (queryId >> 8);
        bytes[1] = (byte) queryId;
        bytes[2] = (byte) (flags >> 8);
        bytes[3] = (byte) flags;

        int index = 4;
        for (int i = 0; i < 4; i++) {
            short n = sectionCounts[i];
            bytes[index++] = (byte) (n >> 8);
            bytes[index++] = (byte) n;
        }
        return bytes;
    }
}
