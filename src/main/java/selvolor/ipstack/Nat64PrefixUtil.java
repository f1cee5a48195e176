/*
 * Finds a NAT64 prefix for one link and records where it came from, for a single detection pass.
 * hasPrefix runs detectPrefix, which first asks the shared Dns64Manager.networkAdapter for an
 * address from the LinkProperties. When that yields nothing, it resolves the well-known name
 * ipv4only.arpa and cuts a known suffix off the first IPv6 answer. The outcome lands in the
 * prefix, source and errorMessage fields, which Dns64Detector reads right after calling hasPrefix.
 */
package selvolor.ipstack;

import android.net.LinkProperties;
import android.os.Build;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class Nat64PrefixUtil {

    /**
     * Compared case-insensitively with the end of the resolved IPv6 text; only the first suffix
     * that matches is used.
     */
    private static final List<String> ipv4OnlySuffixes = Arrays.asList("::c000:aa", "::c000:ab");

    String prefix = "";

    /**
     * Stays None when neither path finds a prefix, which makes hasPrefix return false.
     */
    Source source = Source.None;

    /**
     * Holds only the message of an exception thrown by the lookup and stays empty otherwise;
     * Dns64Tracker.reportError ignores empty text.
     */
    String errorMessage = "";

    /**
     * 探测prefix信息，存放在成员字段中
     */
    private void detectPrefix(LinkProperties linkProperties) {
        String prefix = "";
        // The system path runs only on Android R or later and only while the f_p_f_s switch is
        // off; otherwise, or when it gives an empty string, control falls through to the DNS
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Dns64Manager.fastPathFailSafe) {
            if (linkProperties != null) {
                Dns64NetworkAdapter adapter = Dns64Manager.networkAdapter;
                if (adapter != null) {
                    InetAddress inetAddress = adapter.getIpv6Address(linkProperties);
                    if (inetAddress != null) {
                        String hostAddress = inetAddress.getHostAddress();
                        if (hostAddress != null) {
                            prefix = hostAddress;
                        }
                    }
                }
            }
            if (!prefix.isEmpty()) {
                this.source = Source.System;
                this.prefix = prefix;
                // Returning here skips the lookup entirely, so errorMessage stays empty and source
                // is System.
                return;
            }
        }
        try {
            // resolve the address of the pre-defined domain name "ipv4only.arpa"
            InetAddress[] inetAddresses = InetAddress.getAllByName("ipv4only.arpa.");
            Inet6Address dns64Ipv6Address = null;
            for (InetAddress inetAddress : inetAddresses) {
                if (inetAddress instanceof Inet6Address) {
                    dns64Ipv6Address = (Inet6Address) inetAddress;
                    break;
                }
            }
            if (dns64Ipv6Address != null) {
                String dns64Address = dns64Ipv6Address.getHostAddress();
                for (String suffix : ipv4OnlySuffixes) {
                    if (dns64Address != null && dns64Address.toLowerCase().endsWith(suffix.toLowerCase())) {
                        int length = dns64Address.length();
                        // Seven is the length of the suffix text after the double colon
                        // ("c000:aa"), so the "::" stays on the prefix: for "64:ff9b::c000:aa" (16
                        // chars) prefixLength is 9 and the prefix is "64:ff9b::", ready for hex
                        // octets to be appended.
                        int prefixLength = length - 7;
                        if (prefixLength > 0) {
                            String extractedPrefix = dns64Address.substring(0, prefixLength);
                            prefix = extractedPrefix;
                        }
                        // The loop stops at the first matching suffix even when prefixLength is
                        // not positive, leaving prefix empty in that case.
                        break;
                    }
                }
            }
        } catch (Throwable tr) {
            // Exceptions from resolution, for example an unknown host, are swallowed; prefix stays
            // empty and source stays None.
            if (tr.getMessage() != null) {
                errorMessage = tr.getMessage();
            }
        }
        if (!prefix.isEmpty()) {
            this.source = Source.IPv4OnlyServer;
            this.prefix = prefix;
        }
    }

    /**
     * 是否有nat64 prefix
     */
    public boolean hasPrefix(LinkProperties linkProperties) {
        detectPrefix(linkProperties);
        return source != Source.None && !prefix.isEmpty();
    }

    /**
     * The int value, not the name, is what goes into nat64_prefix_source through getValue.
     */
    enum Source {
        None(0),
        System(1),
        IPv4OnlyServer(2),
        Default(3);

        private final int value;

        Source(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
