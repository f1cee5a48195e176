/*
 * Decides whether a link is IPv6-only from its own addresses alone.
 */
package selvolor.ipstack;

import android.net.LinkAddress;
import android.net.LinkProperties;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

class Ipv6OnlyChecker {
    public boolean isIpv6OnlyLink(LinkProperties link) {
        if (link == null) {
            return false;
        }

        List<InetAddress> addresses = new ArrayList<>();
        List<LinkAddress> linkAddresses = link.getLinkAddresses();

        for (LinkAddress linkAddress : linkAddresses) {
            InetAddress inetAddress = linkAddress.getAddress();
            addresses.add(inetAddress);
        }

        boolean hasV6Address = false;
        for (InetAddress addr : addresses) {
            String addrStr = addr.getHostAddress();
            if (addrStr == null || addrStr.isEmpty()) {
                continue;
            }

            if (addr instanceof Inet6Address) {
                hasV6Address = true;
            } else {
                return false; // 有IPv4就不是v6-only
            }
        }
        return hasV6Address;
    }
}
