/*
 * Stand-in for the network SDK's experiment provider (didinet.a_2, the maker's network library,
 * not served by any registry). Written from its callers: a(abTestId) gives the experiment c_2 of
 * an a/b test id; c_2.a() says whether the experiment is on and c_2.c() gives its parameters b_2,
 * read with b(key, default). c_2.a and b_2.a are the "none" values: off, and every key at its
 * default.
 */
package didinet;

public interface a_2 {

    c_2 a(String abTestId);

    interface c_2 {
        c_2 a = new c_2() {
            @Override
            public boolean a() {
                return false;
            }

            @Override
            public b_2 c() {
                return b_2.a;
            }
        };

        boolean a();

        b_2 c();
    }

    interface b_2 {
        b_2 a = new b_2() {
            @Override
            public <T> T b(String key, T defaultValue) {
                return defaultValue;
            }
        };

        <T> T b(String key, T defaultValue);
    }
}
