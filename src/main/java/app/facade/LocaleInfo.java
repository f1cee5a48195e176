package app.facade;

/**
 * Contract for region and time settings, each reported as a string.
 */
public interface LocaleInfo {

    String getTimeZone();

    String getCountryCode();

    String getLocale();

    String getUtcOffset();
}
