/*
 * The addresses a host resolved to; copy makes a record with its own list of its own IpRecords.
 */
package selvolor.model;

import java.util.ArrayList;
import java.util.List;

public class DnsRecord {
    private String host;
    private List<IpRecord> ips;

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
        return new DnsRecord(record.host, ips);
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

    @Override
    public String toString() {
        return "DnsRecord{host=" + host + ", ips=" + ips + "}";
    }
}
