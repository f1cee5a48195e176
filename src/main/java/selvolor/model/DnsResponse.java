/*
 * Answer of one HTTP DNS query: an error number (0 when the host was resolved) and the records
 * found.
 */
package selvolor.model;

import java.util.List;

public class DnsResponse {
    private int errno;
    private List<DnsRecord> records;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DnsRecord> getRecords() {
        return records;
    }

    public void setRecords(List<DnsRecord> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "DnsResponse{errno=" + errno + ", records=" + records + "}";
    }
}
