package app.evleto;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.facade.PermissionChecker;

/**
 * The landscape (pad) mode behind EvleTo and PermissionCheckerProxy: a device whose smallest
 * screen width is at least 600dp is a pad, may use landscape pages and may rotate freely; the
 * mode counts as enabled once init has run for the application.
 */
public final class LandscapeGate implements Gate, PermissionChecker {

    static final int PAD_SMALLEST_WIDTH_DP = 600;

    private volatile Application application;

    @Override
    public boolean isAvailable(Context context) {
        return isPermitted(context);
    }

    @Override
    public boolean isEnabled(Context context) {
        return application != null && isAvailable(context);
    }

    @Override
    public boolean isPermitted(Context context) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= PAD_SMALLEST_WIDTH_DP;
    }

    @Override
    public void init(Application application) {
        this.application = application;
    }

    @Override
    public boolean isSupported(Context context) {
        return isPermitted(context);
    }
}
