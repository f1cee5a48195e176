/*
 * DNS settings: the failure window an IP's failure rate is counted over, and the DNS server that
 * CNAME lookups ask (system property "fleet.dns.server", 8.8.8.8 when unset).
 */
package dns;

public final class DnsConfig {
    public static final String SERVER_PROPERTY = "fleet.dns.server";
    private static final String DEFAULT_SERVER = "8.8.8.8";
    private static final int FAILURE_WINDOW_SIZE = 10;

    private DnsConfig() {
    }

    public static int getFailureWindowSize() {
        return FAILURE_WINDOW_SIZE;
    }

    public static String getCnameServer() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }
}
