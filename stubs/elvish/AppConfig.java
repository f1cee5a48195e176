/*
 * Stand-in for the settings of the maker's distance-formatting library (elvish.AppConfig, renamed,
 * not served by any registry; also imported as locale.AppConfig). DistanceFormatterHolder.init
 * gives it the app, language, country and city the formatter works for; the stand-in has no
 * formatter that would use them. format gives the locale tag the library works in: the language,
 * and the upper-case country after an underscore when there is one ("es_MX"); empty without a
 * language. DistanceFormatterHolder.getInstance gives the config of the last init (the default
 * locale's before one); toCalendar and formatDateTime work in its locale, formatDateTime with the
 * date and time patterns of the styles given, joined by a space.
 */
package elvish;

import android.content.Context;

import com.global.didi.elvish.DateStyle;
import com.global.didi.elvish.TimeStyle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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

    private Locale locale() {
        if (localeTag.isEmpty()) {
            return Locale.getDefault();
        }
        String[] parts = localeTag.split("_", 2);
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public Calendar toCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), locale());
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /** @param localTime true for the device's time zone, false for UTC */
    public String formatDateTime(long timeSeconds, DateStyle dateStyle, TimeStyle timeStyle, boolean localTime) {
        String pattern = (dateStyle.pattern + " " + timeStyle.pattern).trim();
        if (pattern.isEmpty()) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale());
        format.setTimeZone(localTime ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeSeconds * 1000));
    }

    public static final class DistanceFormatterHolder {

        private static volatile AppConfig instance;

        private DistanceFormatterHolder() {
        }

        public static void init(Context context, String language, String countryCode, String cityId) {
            instance = format(context, language, countryCode, true);
        }

        public static AppConfig getInstance() {
            AppConfig config = instance;
            return config != null ? config : format(null, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), true);
        }
    }
}
