/*
 * Stand-in for the time formatter of the maker's formatting library as the design-kit pickers
 * import it (config.AppConfig, renamed; the same library as elvish.AppConfig, not served by any
 * registry). DistanceFormatterHolder gives the formatter of the app's current formatting config
 * (elvish.AppConfig.DistanceFormatterHolder.getInstance): getCalendar is a calendar at the time in
 * its locale, formatDate writes a time in seconds in the date and time styles given. The stand-in
 * has no city table: getCalendarForCity gives the calendar in the device's zone, whatever the city.
 * Companion (the library's Kotlin companion, as the navigation's camera tips call it) gives the
 * same config's formatter of distances (meters in the unit and decimals asked for, as
 * elvish.AppConfig.format writes them) and durations (whole minutes, "12 min", or hours and
 * minutes, "1 h 5 min"; the stand-in ignores the flag that follows); DistanceFormatterHolder's
 * getInstance gives that same formatter, as the route bubbles call it.
 */
package config;

import com.global.didi.elvish.DateStyle;
import com.global.didi.elvish.DistanceStyle;
import com.global.didi.elvish.TimeStyle;

import java.util.Calendar;

public final class AppConfig {

    public interface TimeFormatter {
        Calendar getCalendar(long timeMillis);

        Calendar getCalendarForCity(long timeMillis, String cityId);

        String formatDate(long timeSeconds, DateStyle dateStyle, TimeStyle timeStyle, boolean localTime);
    }

    public interface TimeFormatterFactory {
        TimeFormatter getFormatter();

        default NaviFormatter getInstance() {
            return Companion.getFormatter();
        }
    }

    public static final TimeFormatterFactory DistanceFormatterHolder = new TimeFormatterFactory() {
        @Override
        public TimeFormatter getFormatter() {
            final elvish.AppConfig config = elvish.AppConfig.DistanceFormatterHolder.getInstance();
            return new TimeFormatter() {
                @Override
                public Calendar getCalendar(long timeMillis) {
                    return config.getCalendar(timeMillis);
                }

                @Override
                public Calendar getCalendarForCity(long timeMillis, String cityId) {
                    return config.getCalendar(timeMillis);
                }

                @Override
                public String formatDate(long timeSeconds, DateStyle dateStyle, TimeStyle timeStyle, boolean localTime) {
                    return config.formatDateTime(timeSeconds, dateStyle, timeStyle, localTime);
                }
            };
        }
    };

    public interface NaviFormatter {
        String formatDuration(long seconds, boolean flag);

        String formatDistance(int meters, DistanceStyle style, int decimals, boolean trimZeros);
    }

    public static final class CompanionHolder {
        public NaviFormatter getFormatter() {
            final elvish.AppConfig config = elvish.AppConfig.DistanceFormatterHolder.getInstance();
            return new NaviFormatter() {
                @Override
                public String formatDuration(long seconds, boolean flag) {
                    long minutes = Math.max(0, seconds) / 60;
                    return minutes < 60 ? minutes + " min" : (minutes / 60) + " h " + (minutes % 60) + " min";
                }

                @Override
                public String formatDistance(int meters, DistanceStyle style, int decimals, boolean trimZeros) {
                    return config.format(meters, style, decimals, trimZeros);
                }
            };
        }
    }

    public static final CompanionHolder Companion = new CompanionHolder();

    private AppConfig() {
    }
}
