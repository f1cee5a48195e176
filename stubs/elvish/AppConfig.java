/*
 * Stand-in for the settings of the maker's distance-formatting library (elvish.AppConfig, renamed,
 * not served by any registry; also imported as locale.AppConfig). DistanceFormatterHolder.init
 * gives it the app, language, country and city the formatter works for; the stand-in has no
 * formatter that would use them. format gives the locale tag the library works in: the language,
 * and the upper-case country after an underscore when there is one ("es_MX"); empty without a
 * language.
 */
package elvish;

import android.content.Context;

import java.util.Locale;

public final class AppConfig {

    public final String localeTag;

    private AppConfig(String localeTag) {
        this.localeTag = localeTag;
    }

    public static AppConfig format(Context context, String language, String countryCode, boolean isGlobal) {
        if (language == null || language.isEmpty()) {
            return new AppConfig("");
        }
        if (countryCode == null || countryCode.isEmpty()) {
            return new AppConfig(language);
        }
        return new AppConfig(language + "_" + countryCode.toUpperCase(Locale.ROOT));
    }

    public static final class DistanceFormatterHolder {

        private DistanceFormatterHolder() {
        }

        public static void init(Context context, String language, String countryCode, String cityId) {
        }
    }
}
