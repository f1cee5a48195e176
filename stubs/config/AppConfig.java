/*
 * Stand-in for the time formatter of the maker's formatting library as the design-kit pickers
 * import it (config.AppConfig, renamed; the same library as elvish.AppConfig, not served by any
 * registry). DistanceFormatterHolder gives the formatter of the app's current formatting config
 * (elvish.AppConfig.DistanceFormatterHolder.getInstance): getCalendar is a calendar at the time in
 * its locale, formatDate writes a time in seconds in the date and time styles given. The stand-in
 * has no city table: getCalendarForCity gives the calendar in the device's zone, whatever the city.
 */
package config;

import com.global.didi.elvish.DateStyle;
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

    private AppConfig() {
    }
}
