/*
 * Stand-in for ef.a_2, the push SDK's local-access setting (obfuscated, absent): a host and port
 * that, when both are set, replace the resolved push address. Here they come from
 * -Dpush.server=HOST:PORT (unset: no host, port 0), so the push address can point at this machine.
 */
package ef;

import android.content.Context;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 e(Context context) {
        return INSTANCE;
    }

    /** The local-access host, or null. */
    public String c() {
        String v = System.getProperty("push.server");
        if (v == null || v.lastIndexOf(':') <= 0) {
            return null;
        }
        return v.substring(0, v.lastIndexOf(':'));
    }

    /** The local-access port, or 0. */
    public int d() {
        String v = System.getProperty("push.server");
        if (v == null || v.lastIndexOf(':') <= 0) {
            return 0;
        }
        try {
            return Integer.parseInt(v.substring(v.lastIndexOf(':') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
