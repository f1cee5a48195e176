/*
 * The fixed tail of a DNS question: the query type and class, each a big-endian short.
 */
package dns;

class DnsQuestion {
    private final short type;
    private final short dnsClass;

    DnsQuestion(short type, short dnsClass) {
        this.type = type;
        this.dnsClass = dnsClass;
    }

    public byte[] toBytes() {
        return new byte[]{(byte) (type >> 8), (byte) type, (byte) (dnsClass >> 8), (byte) dnsClass};
    }
}
