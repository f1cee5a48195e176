/*
 * Builds the LocaleList that BaseLocaleActivity puts into a Configuration on API 24 and above,
 * from the given locales in their order.
 */
package compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListFactory {
    private LocaleListFactory() {
    }

    public static LocaleList create(Locale[] locales) {
        return new LocaleList(locales);
    }
}
