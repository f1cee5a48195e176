/*
 * Whether the navigation map shows its night style now: the app's day/night choice
 * (NightModeHelper: the driver's forced mode, else the night-mode SDK), read with the context the
 * map registered. False before any map has been made.
 */
package nightmode;

import android.content.Context;

import com.didi.hawaii.basic.HWContextProvider;

import app.mapsupport.NightModeHelper;

public final class NightModeChecker {
    private NightModeChecker() {
    }

    public static boolean isNightMode() {
        Context context = HWContextProvider.getContext();
        return context != null && NightModeHelper.isNightMode(context);
    }

    /** The same answer, under the name the restriction-reason icons ask it by. */
    public static boolean isEnabled() {
        return isNightMode();
    }
}
