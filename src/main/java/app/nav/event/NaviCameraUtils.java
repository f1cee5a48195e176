/*
 * Static helpers that take a navigation lifecycle; isEnabled returns true for any input, and both
 * setters have empty bodies, so they change nothing.
 */
package app.nav.event;

import com.didi.map.sdk.nav.car.CameraMode;
import com.fenrano.navigation.core.INaviLifecyle;

public final class NaviCameraUtils {
    public static boolean isEnabled(final INaviLifecyle lifecycle) {
        return true;
    }

    public static void setCameraMode(final INaviLifecyle lifecycle, final CameraMode mode) {
    }

    public static void setZoomLevel(final INaviLifecyle lifecycle, final int level) {
    }
}
