/*
 * Stand-in for com.google.android.libraries.navigation.internal.afb.d_2, the Google Navigation SDK's minified
 * navigator value message (protobuf-lite; not available): c the value (bit 1 of b).
 */
package com.google.android.libraries.navigation.internal.afb;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;

/**
 * A stub message with presence bits b and value c; bh answers the runtime's numbered requests with
 * the cached initialized flag, new instances, a builder, the default instance or a lazily made
 * parser.
 */
public final class d_2 extends bj_2 {
    public static final d_2 a = new d_2();
    private static volatile dh_2 parser;
    private byte memoizedIsInitialized = 2;

    /** Presence bits of the optional fields. */
    public int b;
    public int c;

    static {
        bj_2.G(d_2.class, a);
    }

    private d_2() {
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
                return new d_2();
            case 5:
                return new c_2();
            case 6:
                return a;
            case 7:
                if (parser == null) {
                    synchronized (d_2.class) {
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
