package com.didichuxing.driver.sdk.lang;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;

/**
 * Where LanguageManager keeps the chosen language: the saved tag, whether no language was chosen
 * yet, the languages offered, and applying a new one.
 */
public interface LanguageStore {

    boolean isFirstTime();

    @NonNull
    String getSavedLanguage();

    @NonNull
    ArrayList<String> getSupportedLanguages();

    @NonNull
    String applyLanguage(@Nullable String tag, boolean notify);

    void saveLanguage(@Nullable String tag);

    String getLanguageTag();
}
