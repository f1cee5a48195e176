/*
 * Carries the host and event reporter that DnsStateUtil.startStateMachine reads directly from
 * these package-private fields.
 */
package selvolor.statemachine;

import netcommon.EventReporter;

public class ProbeRequest {

    String host;
    EventReporter policy;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPolicy(EventReporter policy) {
        this.policy = policy;
    }
}
