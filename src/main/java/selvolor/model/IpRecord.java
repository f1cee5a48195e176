/*
 * One resolved address of a host with the latency measured for it.
 */
package selvolor.model;

public class IpRecord {
    private String ip;
    private long latency;

    public IpRecord() {
    }

    public IpRecord(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getLatency() {
        return latency;
    }

    public void setLatency(long latency) {
        this.latency = latency;
    }

    @Override
    public String toString() {
        return "IpRecord{ip=" + ip + ", latency=" + latency + "}";
    }
}
