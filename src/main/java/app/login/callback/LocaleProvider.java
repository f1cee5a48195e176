/*
 * Supplies the current Locale and a separate language string.
 */
package app.login.callback;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
    String getLanguage();
}
