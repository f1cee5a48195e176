/*
 * Stand-in for the settings of the maker's distance-formatting library (elvish.AppConfig, renamed,
 * not served by any registry; also imported as locale.AppConfig). DistanceFormatterHolder.init
 * gives it the app, language, country and city the formatter works for; the stand-in has no
 * formatter that would use them. format gives the locale tag the library works in: the language,
 * and the upper-case country after an underscore when there is one ("es_MX"); empty without a
 * language. DistanceFormatterHolder.getInstance gives the config of the last init (the default
 * locale's before one); toCalendar and formatDateTime work in its locale, formatDateTime with the
 * date and time patterns of the styles given, joined by a space. formatDistance and format write a
 * distance in meters in the unit of the DistanceStyle with the decimals asked for, in the config's
 * locale: formatDistance as [number, unit] ("1.5", "km"), format as one text ("1.5 km"); format's
 * trimZeros drops trailing zeros of the decimals. DistanceFormatterHolder.get is getInstance.
 * AppConfig.getInstance is DistanceFormatterHolder.getInstance; getCalendar is toCalendar;
 * parseNumber, getDecimalSymbol and getGroupSymbol read and write numbers in the config's locale.
 */
package elvish;

import android.content.Context;

import com.global.didi.elvish.DateStyle;
import com.global.didi.elvish.DistanceStyle;
import com.global.didi.elvish.TimeStyle;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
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

    /** The same as toCalendar: a calendar at the given time in the config's locale. */
    public Calendar getCalendar(long timeMillis) {
        return toCalendar(timeMillis);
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

    public List<String> formatDistance(double meters, DistanceStyle style, int decimals) {
        boolean km = style == DistanceStyle.KM || (style == DistanceStyle.AUTO && Math.abs(meters) >= 1000);
        NumberFormat number = NumberFormat.getNumberInstance(locale());
        number.setGroupingUsed(false);
        number.setRoundingMode(RoundingMode.HALF_UP);
        number.setMinimumFractionDigits(Math.max(0, decimals));
        number.setMaximumFractionDigits(Math.max(0, decimals));
        return Arrays.asList(number.format(km ? meters / 1000.0 : meters), km ? "km" : "m");
    }

    public List<String> formatDistance(int meters, DistanceStyle style, int decimals) {
        return formatDistance((double) meters, style, decimals);
    }

    public String format(double meters, DistanceStyle style, int decimals, boolean trimZeros) {
        List<String> parts = formatDistance(meters, style, decimals);
        String value = parts.get(0);
        if (trimZeros && decimals > 0) {
            char separator = ((java.text.DecimalFormat) NumberFormat.getNumberInstance(locale()))
                    .getDecimalFormatSymbols().getDecimalSeparator();
            int dot = value.indexOf(separator);
            if (dot >= 0) {
                int end = value.length();
                while (end > dot + 1 && value.charAt(end - 1) == '0') {
                    end--;
                }
                value = value.substring(0, end == dot + 1 ? dot : end);
            }
        }
        return value + " " + parts.get(1);
    }

    /** The short name of a weekday (1 Sunday to 7 Saturday, as Calendar counts) in the config's locale. */
    public String formatWeekday(int weekDay) {
        return new java.text.DateFormatSymbols(locale()).getShortWeekdays()[weekDay];
    }

    /** The config of the last DistanceFormatterHolder.init (see DistanceFormatterHolder.getInstance). */
    public static AppConfig getInstance() {
        return DistanceFormatterHolder.getInstance();
    }

    /** The decimal separator of the config's locale ("," for pt_BR). */
    public String getDecimalSymbol() {
        return String.valueOf(java.text.DecimalFormatSymbols.getInstance(locale()).getDecimalSeparator());
    }

    /** The grouping separator of the config's locale ("." for pt_BR). */
    public String getGroupSymbol() {
        return String.valueOf(java.text.DecimalFormatSymbols.getInstance(locale()).getGroupingSeparator());
    }

    /** Reads a number written in the config's locale ("1.234,5" in pt_BR is 1234.5); null for null text. */
    public Number parseNumber(String text) throws java.text.ParseException {
        if (text == null) {
            return null;
        }
        return NumberFormat.getNumberInstance(locale()).parse(text.trim());
    }

    public static final class DistanceFormatterHolder {

        private static volatile AppConfig instance;

        private DistanceFormatterHolder() {
        }

        public static void init(Context context, String language, String countryCode, String cityId) {
            instance = format(context, language, countryCode, true);
        }

        public static AppConfig get() {
            return getInstance();
        }

        public static AppConfig getInstance() {
            AppConfig config = instance;
            return config != null ? config : format(null, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), true);
        }
    }
}
