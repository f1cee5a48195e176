/*
 * Extracts the host from a URL and returns its CNAME from a single DnsResolver query to
 * DnsConfig.getCnameServer(). An empty, malformed or hostless URL, or a failed lookup, yields an
 * empty string.
 */
package dns;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 解析 CNAME 只通过 google dns server
 */
public class CnameLookup {
    public static String resolveCname(String url, String extra) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = "";
        try {
            URL u = new URL(url);
            host = u.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        DnsResolver dnsResolver = new DnsResolver(host, DnsConfig.getCnameServer());
        // query() blocks on a UDP send and receive, so the caller waits on the network.
        dnsResolver.query();
        return dnsResolver.getCname();
    }
}
