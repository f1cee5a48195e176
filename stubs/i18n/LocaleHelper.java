/*
 * Stand-in for the maker's locale helper (renamed package i18n, absent): sets a language tag such
 * as "es-MX" as the locale of a context's resources and as the default locale; an empty tag leaves
 * them unchanged.
 */
package i18n;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static void setLocale(Context context, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Locale locale = Locale.forLanguageTag(tag.replace('_', '-'));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
