/*
 * Wraps a Locale array in an Android LocaleList through its constructor.
 */
package app.locale3;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
