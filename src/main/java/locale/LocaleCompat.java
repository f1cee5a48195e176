package locale;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locale set-up before a localized context is built: prepare makes the process's default locale
 * list lead with the default locale, so the new context and the JVM agree on the language.
 */
public final class LocaleCompat {

    private LocaleCompat() {
    }

    public static void prepare() {
        Locale current = Locale.getDefault();
        LocaleList list = LocaleList.getDefault();
        if (list.isEmpty() || !current.equals(list.get(0))) {
            LocaleList.setDefault(new LocaleList(current));
        }
    }
}
