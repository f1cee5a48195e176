/*
 * Stand-in for the settings of the maker's distance-formatting library (elvish.AppConfig, renamed,
 * not served by any registry). DistanceFormatterHolder.init gives it the app, language, country
 * and city the formatter works for; the stand-in has no formatter that would use them.
 */
package elvish;

import android.content.Context;

public final class AppConfig {

    private AppConfig() {
    }

    public static final class DistanceFormatterHolder {

        private DistanceFormatterHolder() {
        }

        public static void init(Context context, String language, String countryCode, String cityId) {
        }
    }
}
