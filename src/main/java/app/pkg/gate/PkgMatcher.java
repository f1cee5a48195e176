/*
 * Answers DownloadGate's questions about the navigation package the app downloads at run time
 * (whether it is downloaded, ready, and whether the views switch to its adapter). Code the app
 * downloads at run time is not fetched in this build, so the package is never downloaded or ready
 * and no adapter is used.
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
