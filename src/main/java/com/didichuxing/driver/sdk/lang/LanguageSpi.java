package com.didichuxing.driver.sdk.lang;

import android.content.Context;

/**
 * A language store a provider may register through the SPI; LanguageManager uses it instead of
 * its preference-backed store only in debuggable contexts.
 */
public interface LanguageSpi extends LanguageStore {

    boolean isDebuggable();

    boolean isDebuggableContext(Context context);
}
