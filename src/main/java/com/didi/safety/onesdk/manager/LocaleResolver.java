/*
 * Turns the run's locale setting (a language tag such as "es-MX" or "pt_BR") into a Locale for
 * the manager's localized texts.
 */
package com.didi.safety.onesdk.manager;

import java.util.Locale;

final class LocaleResolver {
    private LocaleResolver() {
    }

    static Locale resolve(String tag) {
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
