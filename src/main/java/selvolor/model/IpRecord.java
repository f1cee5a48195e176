/*
 * One resolved address of a host with the latency measured for it (Integer.MAX_VALUE while
 * unprobed).
 */
package selvolor.model;

public class IpRecord {
    private String ip;
    private int latency = Integer.MAX_VALUE;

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

    public int getLatency() {
        return latency;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    @Override
    public String toString() {
        return "IpRecord{ip=" + ip + ", latency=" + latency + "}";
    }
}
