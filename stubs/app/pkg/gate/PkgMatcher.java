/*
 * Stand-in for PkgMatcher of the maker's on-demand resource package SDK (not available): tells
 * whether the optional package that the map's alternate display adapter comes in has been
 * downloaded and is ready. Packages downloaded at run time are not fetched in this build, so no
 * package is ever downloaded or ready, and the adapter is never used.
 */
package app.pkg.gate;

import android.content.Context;

public final class PkgMatcher {
    private static final PkgMatcher INSTANCE = new PkgMatcher();

    private PkgMatcher() {
    }

    public static PkgMatcher getInstance() {
        return INSTANCE;
    }

    public boolean isPkgDownloaded(Context context) {
        return false;
    }

    public boolean isPkgReady(Context context) {
        return isPkgDownloaded(context);
    }

    public boolean shouldUseAdapter(Context context) {
        return isPkgReady(context);
    }
}
