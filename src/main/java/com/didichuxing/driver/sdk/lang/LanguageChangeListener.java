package com.didichuxing.driver.sdk.lang;

import java.util.Locale;

/** Told by LanguageManager when the app's language changes. */
public interface LanguageChangeListener {

    void onLanguageChanged(Locale locale);
}
