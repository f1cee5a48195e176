/*
 * Stand-in for com.google.android.libraries.navigation.internal.afb.v_2, the Google Navigation SDK's minified
 * location-tracking status message (protobuf-lite; not available): c the status (bit 1 of b), d the
 * speed (bit 2).
 */
package com.google.android.libraries.navigation.internal.afb;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;

/**
 * A stub message with presence bits b, status c and speed d; bh answers the runtime's numbered
 * requests with the cached initialized flag, new instances, a builder, the default instance or a
 * lazily made parser.
 */
public final class v_2 extends bj_2 {
    public static final v_2 a = new v_2();
    private static volatile dh_2 parser;
    private byte memoizedIsInitialized = 2;

    /** Presence bits of the optional fields. */
    public int b;
    public int c;
    public double d;

    static {
        bj_2.G(v_2.class, a);
    }

    private v_2() {
    }

    @Override
    public Object bh(int methodId, Object requestDataOrParsed) {
        switch (methodId) {
            case 1:
                return memoizedIsInitialized;
            case 2:
                memoizedIsInitialized = requestDataOrParsed == null ? (byte) 0 : (byte) 1;
                return null;
            case 4:
                return new v_2();
            case 5:
                return new u_2();
            case 6:
                return a;
            case 7:
                if (parser == null) {
                    synchronized (v_2.class) {
                        if (parser == null) {
                            parser = new bd_2(a);
                        }
                    }
                }
                return parser;
            default:
                // Unlike generated protobuf-lite code, which throws for an unknown request, this
                // stub answers any other id with message info that lists no field objects.
                return new dl_2(a, "", new Object[0]);
        }
    }
}
