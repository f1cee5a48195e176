/*
 * Groups the result of resolving one host in public mutable fields: an address list, an IPv6 list,
 * source, cname, and network and probe objects.
 */
package app.net.dns;

import selvolor.ipstack.Dns64NetworkAdapter;
import selvolor.statemachine.ProbeRequest;

import java.util.List;

public class DnsResult {
    public List<String> ipList;
    public List<String> ipv6List;
    public String host;
    public String source;
    public Dns64NetworkAdapter netInfo;
    public ProbeRequest stateInfo;
    public String cname;
}
