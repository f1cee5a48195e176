/*
 * Stand-in for com.google.android.libraries.navigation.internal.afb.x_2, the Google Navigation SDK's minified
 * location-kind message (protobuf-lite; not available): c and d its two values (bits 1 and 2 of
 * b).
 */
package com.google.android.libraries.navigation.internal.afb;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;

/**
 * A stub message with presence bits b and two values c and d; bh answers the runtime's numbered
 * requests with the cached initialized flag, new instances, a builder, the default instance or a
 * lazily made parser.
 */
public final class x_2 extends bj_2 {
    public static final x_2 a = new x_2();
    private static volatile dh_2 parser;
    private byte memoizedIsInitialized = 2;

    /** Presence bits of the optional fields. */
    public int b;
    public int c;
    public int d;

    static {
        bj_2.G(x_2.class, a);
    }

    private x_2() {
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
                return new x_2();
            case 5:
                return new w_2();
            case 6:
                return a;
            case 7:
                if (parser == null) {
                    synchronized (x_2.class) {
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
