// Stand-in for the BFF network library's debug switches (com.android.didi.bfflib.debug, the maker's,
// not served by any registry): a release build, so debug mode is off and ability ids are always
// sent hashed (MD5 on).
package com.android.didi.bfflib.debug;

public final class BffDebugUtil {

    private BffDebugUtil() {
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isMd5Open() {
        return true;
    }
}
