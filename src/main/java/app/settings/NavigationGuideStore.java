/*
 * Remembers, per driver, whether the navigation guide has been shown, in the private
 * "im_config_preferences" file. The key holds the current driver id, and writes happen only when
 * the stored flag would change.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import session.DriverSession;
import lb.GuideSettings;

public class NavigationGuideStore implements GuideSettings {
    private final SharedPreferences prefs;
    private final String guideKey;

    public NavigationGuideStore(Context context) {
        prefs = SharedPreferencesHookUtils.openPreferences(context, "im_config_preferences", Context.MODE_PRIVATE);
        // The id is read once, so the key is fixed for this instance. For example, driver id 42
        // gives "flutter.driver_navigation_guide_showed_42".
        guideKey = "flutter.driver_navigation_guide_showed_driverId".replace("driverId", String.valueOf(DriverSession.getInstance().getDriverId()));
    }

    @Override
    public void setGuideShowed(boolean show) {
        if (prefs == null) {
            return;
        }
        if (show == isGuideShowed()) {
            return;
        }
        prefs.edit().putBoolean(guideKey, show).apply();
    }

    @Override
    public boolean isGuideShowed() {
        if (prefs != null) {
            return prefs.getBoolean(guideKey, false);
        } else {
            // With no preferences the guide counts as already shown, so it is never offered.
            return true;
        }
    }
}
