/*
 * Stand-in for com.google.android.libraries.navigation.internal.afb.bc_2, the Google Navigation SDK's minified
 * navigation event record (protobuf-lite; not available): e the time (bit 1 of b), d the payload
 * message and c which payload it is (6 tracking status, 8 and 5 the navigator's).
 */
package com.google.android.libraries.navigation.internal.afb;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;

public final class bc_2 extends bj_2 {
    public static final bc_2 a = new bc_2();
    private static volatile dh_2 parser;
    private byte memoizedIsInitialized = 2;

    /** Presence bits of the optional fields. */
    public int b;
    public int c;
    public Object d;
    public long e;

    static {
        bj_2.G(bc_2.class, a);
    }

    private bc_2() {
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
                return new bc_2();
            case 5:
                return new bb_2();
            case 6:
                return a;
            case 7:
                if (parser == null) {
                    synchronized (bc_2.class) {
                        if (parser == null) {
                            parser = new bd_2(a);
                        }
                    }
                }
                return parser;
            default:
                return new dl_2(a, "", new Object[0]);
        }
    }
}
