/*
 * Called by BaseLocaleActivity before it uses the LocaleList API (API 24 and above). That API is
 * part of the platform the app runs on, so there is nothing to load first and prepare() does no
 * work.
 */
package compat;

public final class LocaleApiHelper {
    private LocaleApiHelper() {
    }

    public static void prepare() {
    }
}
