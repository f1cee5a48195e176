/*
 * Holds a host's state-machine model together with IP records built from it;
 * DnsStateUtil.loadSnapshot fills it through the setters.
 */
package selvolor.statemachine;

import selvolor.model.IpRecord;
import hostip.NsmModel;

import java.util.List;

public class StateSnapshot {

    private List<IpRecord> ipRecords;
    private NsmModel state;

    public List<IpRecord> getIpRecords() {
        return ipRecords;
    }

    public NsmModel getState() {
        return state;
    }

    public void setIpRecords(List<IpRecord> ipRecords) {
        this.ipRecords = ipRecords;
    }

    public void setState(NsmModel state) {
        this.state = state;
    }
}
