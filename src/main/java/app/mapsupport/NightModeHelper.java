/*
 * Resolves day or night for map display: an explicit mode from NavSessionProvider wins, otherwise
 * the night mode SDK decides, and isNightMode is a boolean view of that same result.
 */
package app.mapsupport;

import android.content.Context;

import com.didichuxing.nightmode.sdk.NightModeManager;
import com.didichuxing.nightmode.sdk.NightModeState;
import navsetting.NavSessionProvider;

public class NightModeHelper {

    public static NightModeState getNightModeState(Context context) {
        // 1 强制白天，2 强制夜间，其余跟随夜间模式 SDK
        int mode = NavSessionProvider.getInstance(context).getDayNightMode();
        if (1 == mode) {
            return NightModeState.DAY;
        } else if (2 == mode) {
            return NightModeState.NIGHT;
        }

        NightModeState state = NightModeManager.getInstance(context).getNightModeState();
        // Anything but NIGHT from the SDK, including null, becomes DAY, so callers only ever see
        // these two states.
        return NightModeState.NIGHT == state ? NightModeState.NIGHT : NightModeState.DAY;
    }

    public static boolean isNightMode(Context context) {
        return NightModeState.NIGHT == getNightModeState(context);
    }

}
