/*
 * Computes a fresh Ipv6OnlyResult for a link and publishes it to Dns64Manager.result. With
 * ref_local_ips on, a link that still has an IPv4 address ends the check early. Otherwise the
 * IPv6-only flag comes from whether Nat64PrefixUtil finds a prefix.
 */
package selvolor.ipstack;

import android.net.LinkProperties;

import selvolor.HttpDnsConfig;
import didinet.LocationConfigHolder;

class Dns64Detector {
    private Dns64Detector() {
    }

    static void update(LinkProperties linkProperties) {
        Ipv6OnlyResult newResult = new Ipv6OnlyResult();
        try {
            if (Dns64Manager.refLocalIps) {
                Ipv6OnlyChecker ipv6OnlyChecker = new Ipv6OnlyChecker();
                boolean isIpv6Only = ipv6OnlyChecker.isIpv6OnlyLink(linkProperties);
                // 设置是否ipv6only状态和情况检测来源
                newResult.setIpv6Only(isIpv6Only);
                newResult.ipv6OnlySource = 1;
                if (!isIpv6Only) {
                    // Returning still runs the finally block, so the published result says not
                    // IPv6-only, with source 1 and no prefix.
                    return;
                }
            }
            // nat64前缀信息：优先使用系统提供的nat64前缀，否则解析ipv4only.arpa探测
            Nat64PrefixUtil nat64PrefixUtil = new Nat64PrefixUtil();
            boolean hasPrefix = nat64PrefixUtil.hasPrefix(linkProperties);

            // Overrides the address check: a link with only IPv6 addresses but no prefix ends up
            // not IPv6-only, with source 2.
            newResult.setIpv6Only(hasPrefix);
            newResult.ipv6OnlySource = 2;

            // 记录prefix
            newResult.nat64Prefix = nat64PrefixUtil.prefix;
            newResult.nat64PrefixSource = nat64PrefixUtil.source.getValue();

            Dns64Tracker.reportError(nat64PrefixUtil.errorMessage);
        } catch (Throwable tr) {
            Dns64Tracker.reportError(tr.getMessage() != null ? tr.getMessage() : "");
        } finally {
            // Published even after an exception, so a failure leaves a partly filled result in
            // place of the previous one.
            Dns64Manager.result = newResult;
            if (HttpDnsConfig.debug) {
                LocationConfigHolder.log("DNS64", Dns64Manager.result.toString());
            }
        }
    }
}
