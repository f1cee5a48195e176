/*
 * Protobuf-lite request message of the China location offset (written from ChinaLocationOffsetter,
 * in the style of its report neighbours): c is the point whose offset model is asked for (bit 1
 * of b).
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;

public final class jf_2 extends bj_2 {
    public static final jf_2 a = new jf_2();
    private static volatile dh_2 parser;
    private byte memoizedIsInitialized = 2;

    /** Presence bits of the optional fields. */
    public int b;
    public com.google.android.libraries.navigation.internal.ahx.z_2 c;

    static {
        bj_2.G(jf_2.class, a);
    }

    private jf_2() {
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
                return new jf_2();
            case 5:
                return new je_2();
            case 6:
                return a;
            case 7:
                if (parser == null) {
                    synchronized (jf_2.class) {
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
