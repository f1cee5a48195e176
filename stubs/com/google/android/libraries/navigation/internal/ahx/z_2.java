/*
 * Stand-in for com.google.android.libraries.navigation.internal.ahx.z_2, the Google Navigation SDK's minified
 * E6 point message (protobuf-lite; not available): c the latitude (bit 1 of b), d the longitude
 * (bit 2), in millionths of a degree.
 */
package com.google.android.libraries.navigation.internal.ahx;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;

public final class z_2 extends bj_2 {
    public static final z_2 a = new z_2();
    private static volatile dh_2 parser;
    private byte memoizedIsInitialized = 2;

    /** Presence bits of the optional fields. */
    public int b;
    public int c;
    public int d;

    static {
        bj_2.G(z_2.class, a);
    }

    private z_2() {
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
                return new z_2();
            case 5:
                return new y_2();
            case 6:
                return a;
            case 7:
                if (parser == null) {
                    synchronized (z_2.class) {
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
