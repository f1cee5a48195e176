/*
 * Stand-in for the network SDK's trans-request client (didinet.b_2, the maker's network library,
 * not served by any registry). Written from its callers: d() gives the one client and c() the
 * a/b test id under which the client asks the experiment provider (didinet.a_2) for its settings.
 */
package didinet;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    static final String TRANS_AB_TEST_ID = "didinet_transreq_ab";

    private b_2() {
    }

    public static b_2 d() {
        return INSTANCE;
    }

    public String c() {
        return TRANS_AB_TEST_ID;
    }
}
