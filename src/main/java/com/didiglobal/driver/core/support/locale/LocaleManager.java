package com.didiglobal.driver.core.support.locale;

import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's locale: the start-up job sets the locale tag it works out ("lang_COUNTRY", such as
 * es_419) and applies it; until then, or when the tag set is empty, the device locale is used.
 * The language is the tag's part before the underscore; the country code is the device's, upper
 * case, and the time zone the device's id.
 */
public class LocaleManager {

    private static final LocaleManager INSTANCE = new LocaleManager();

    private String pendingLocale;

    private volatile String appliedLocale;

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }

    public synchronized void setLocale(String locale) {
        pendingLocale = locale;
    }

    /** Makes the locale last set the one getLocale answers. */
    public synchronized void apply() {
        appliedLocale = TextUtils.isEmpty(pendingLocale) ? null : pendingLocale;
    }

    public String getLocale() {
        String locale = appliedLocale;
        if (!TextUtils.isEmpty(locale)) {
            return locale;
        }
        Locale device = Locale.getDefault();
        return TextUtils.isEmpty(device.getCountry())
                ? device.getLanguage() : device.getLanguage() + "_" + device.getCountry();
    }

    public String getLanguage() {
        String locale = getLocale();
        int cut = locale.indexOf('_');
        return cut < 0 ? locale : locale.substring(0, cut);
    }
}
