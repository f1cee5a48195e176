/*
 * Settings of the HTTP DNS layer; debug forces DNS64 on and logs each rewrite.
 */
package selvolor;

public final class HttpDnsConfig {
    public static volatile boolean debug = false;

    private HttpDnsConfig() {
    }
}
