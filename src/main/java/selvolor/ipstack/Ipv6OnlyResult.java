/*
 * Holds one detection snapshot: the IPv6-only flag, the prefix, and codes for where each came
 * from, and copies them into report maps.
 */
package selvolor.ipstack;

import didinet.LocationConfigHolder;

import java.util.Map;

public class Ipv6OnlyResult {
    /**
     * ipv6OnlySource is 0 when unset, 1 when set by the local-address check and 2 when set by
     * prefix detection; nat64PrefixSource takes Nat64PrefixUtil.Source values.
     */
    boolean ipv6Only = false;
    // 是否ipv6 only的情况检测来源
    int ipv6OnlySource = 0;

    // nat64前缀信息
    String nat64Prefix = "";
    // nat64前缀情况检测来源
    int nat64PrefixSource = 0;

    void fill(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        map.put("is_v6_only", ipv6Only ? 1 : 0);
        map.put("is_v6_only_source", ipv6OnlySource);
        map.put("nat64_prefix", nat64Prefix);
        map.put("nat64_prefix_source", nat64PrefixSource);
    }

    public void setIpv6Only(boolean ipv6Only) {
        LocationConfigHolder.log("DNS64", "iPv6Only: " + ipv6Only);
        // Compares only with this instance; because Dns64Detector builds a new instance each time,
        // setting true reports on every detection, while false reports only after an earlier true
        // on the same instance.
        if (this.ipv6Only != ipv6Only) {
            // 状态发生变更，上报日志
            Dns64Tracker.reportIpv6Only(ipv6Only ? 1 : 0);
        }
        this.ipv6Only = ipv6Only;
    }

    @Override
    public String toString() {
        return "IPV6OnlyResult{" +
                "isIPv6Only=" + ipv6Only +
                ", ipv6OnlySource=" + ipv6OnlySource +
                ", nat64Prefix='" + nat64Prefix + '\'' +
                ", nat64PrefixSource=" + nat64PrefixSource +
                '}';
    }
}
