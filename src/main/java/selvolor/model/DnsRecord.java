/*
 * The addresses a host resolved to, with the time to live and source its builder set; copy makes
 * a record with its own list of its own IpRecords.
 */
package selvolor.model;

import java.util.ArrayList;
import java.util.List;

public class DnsRecord {
    private String host;
    private List<IpRecord> ips;
    private int ttl;
    private int source;

    public DnsRecord() {
    }

    public DnsRecord(String host, List<IpRecord> ips) {
        this.host = host;
        this.ips = ips;
    }

    public static DnsRecord copy(DnsRecord record) {
        if (record == null) {
            return null;
        }
        List<IpRecord> ips = null;
        if (record.ips != null) {
            ips = new ArrayList<>();
            for (IpRecord ip : record.ips) {
                if (ip == null) {
                    ips.add(null);
                    continue;
                }
                IpRecord copy = new IpRecord(ip.getIp());
                copy.setLatency(ip.getLatency());
                ips.add(copy);
            }
        }
        DnsRecord copy = new DnsRecord(record.host, ips);
        copy.ttl = record.ttl;
        copy.source = record.source;
        return copy;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<IpRecord> getIps() {
        return ips;
    }

    public void setIps(List<IpRecord> ips) {
        this.ips = ips;
    }

    /** Time to live of the record, in seconds. */
    public void x(int ttl) {
        this.ttl = ttl;
    }

    /** Where the record came from (0: the cloud lookup). */
    public void y(int source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "DnsRecord{host=" + host + ", ips=" + ips + "}";
    }
}
