/*
 * Picks and applies the app's UI language as a process-wide singleton. At construction it chooses
 * a store (a provider loaded through ServiceLoader, or one backed by preferences), loads the
 * supported tag list and fixes a default tag. Requested or system locales are matched against that
 * list by language and country, with a per-language default country taking priority over partial
 * matches; the result is written into the resources configuration or into a new configuration
 * context. wrapContext, createLocalizedContext and refreshLanguage do nothing until the store
 * stops reporting a first launch, which happens on the first saveLanguage. A receiver registered
 * for system locale changes calls refreshLanguage to apply the saved or matched tag again.
 */
package com.didichuxing.driver.sdk.lang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.facade.TerminalInfoProxy;
import locale.LocaleCompat;
import app.locale3.LocaleListCompat;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.storage.StorageFactory;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageManager {

    private static LanguageManager instance;

    /**
     * The order of steps matters: defaultCountries and the store must exist before
     * supportedLanguages and defaultLanguage are derived, and extractLocale runs last.
     */
    private LanguageManager(Context context) {
        this.context = context;
        // A map from language code to a full tag. matchLocale uses it to replace a language-only
        // match with the preferred country.
        defaultCountries = TerminalInfoProxy.getInstance().getExtras();
        String defaultTag = TerminalInfoProxy.getInstance().getSerialNumber();
        store = createStore(context);
        supportedLanguages = store.getSupportedLanguages();
        // An empty list gets one placeholder entry so that get(0) below cannot fail and the list
        // always holds at least one tag.
        if (supportedLanguages.isEmpty()) {
            supportedLanguages.add("");
        }
        String theDefault = supportedLanguages.get(0);
        // Example: with supported [en-US, es-MX] and a terminal tag of es-MX, the default is
        // es-MX; with fr-FR it stays en-US, the first entry.
        for (String lang : supportedLanguages) {
            if (lang != null && defaultTag != null && lang.equals(defaultTag)) {
                theDefault = defaultTag;
                break;
            }
        }
        defaultLanguage = theDefault;
        // This is a snapshot taken at construction; neither applyLanguage nor wrapContext updates
        // it later.
        currentLocale = extractLocale(this.context.getResources().getConfiguration());
    }

    /**
     * Declared as an inner class so it can reach the manager's context, defaultLanguage,
     * matchLocale and listener notification. Its constructor runs from createStore before
     * defaultLanguage is assigned, so it must not read that field there.
     */
    private class DefaultLanguageStore implements LanguageStore {

        private final StorageFactory preferences;
        private boolean firstTime;

        public DefaultLanguageStore(Context context) {
            preferences = StorageFactory.createWithContext("language_data", context);
            String existingLanguageTag = getSavedLanguage();
            // firstTime stays false on a rooted terminal or when a tag is already saved. Otherwise
            // it comes from the stored flag, which defaults to true on a fresh install.
            if (!TerminalInfoProxy.getInstance().isRooted() && TextUtils.isEmpty(existingLanguageTag)) {
                firstTime = preferences.getBoolean("first_time", true);
            }
        }

        @Override
        public boolean isFirstTime() {
            return firstTime;
        }

        @NonNull
        @Override
        public String getSavedLanguage() {
            return preferences.getString("current_language", "");
        }

        @NonNull
        @Override
        public ArrayList<String> getSupportedLanguages() {
            try {
                // The array is copied into an ArrayList so the manager's constructor can add to
                // it. Any exception, including a null array, yields an empty list.
                String[] permissions = TerminalInfoProxy.getInstance().getPermissions();
                List<String> languages = Arrays.asList(permissions);
                return new ArrayList<>(languages);
            } catch (Exception e) {
            }
            return new ArrayList<>();
        }

        @NonNull
        @Override
        public String applyLanguage(@Nullable String theTag, boolean notify) {
            if (TextUtils.isEmpty(theTag)) {
                return "";
            }
            final String existingLanguageTag = getSavedLanguage();
            final Resources resources = context.getResources();
            final Configuration configuration = resources.getConfiguration();
            final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            final Locale theLocale = matchLocale(Locale.forLanguageTag(theTag));
            // On API 24 and later this changes the resources' own configuration object in place;
            // earlier versions get a modified copy.
            final Configuration newConfiguration = updateConfigurationLocale(configuration, theLocale);
            final Locale newLocale = extractLocale(newConfiguration);

            String newLanguageTag = null;
            if (newLocale != null && newConfiguration != null) {
                newLanguageTag = toLanguageTag(newLocale);
                if (notify) {
                    saveLanguage(newLanguageTag);
                }

                resources.updateConfiguration(newConfiguration, displayMetrics);
            }
            if (TextUtils.isEmpty(newLanguageTag)) {
                newLanguageTag = defaultLanguage;
            }
            notifyLanguageChanged(newLanguageTag);
            return newLanguageTag;
        }

        @Override
        public void saveLanguage(@Nullable String tag) {
            // Clears the first-launch flag both in memory and in preferences. After this,
            // wrapContext, createLocalizedContext and refreshLanguage start localizing.
            firstTime = false;
            preferences.putBoolean("first_time", false);
            preferences.putString("current_language", tag);
        }

        @NonNull
        @Override
        public String getLanguageTag() {
            // A saved tag wins; without one, the system locale is matched against the supported
            // list.
            String languageTag = getSavedLanguage();
            if (TextUtils.isEmpty(languageTag)) {
                languageTag = getAvailableLanguage();
            }
            return languageTag;
        }
    }

    /**
     * An exact language and country match returns at once; otherwise the first language-only match
     * in list order is kept. Example: with supported [es-MX, es-CO], a request for es-AR picks
     * es-MX, but if defaultCountries maps es to es-CO the result is es-CO. A request for es-CO
     * returns es-CO without consulting defaultCountries. A null locale or no language match falls
     * back to defaultLanguage.
     */
    private Locale matchLocale(Locale locale) {
        Locale match = null;
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            for (String tag : supportedLanguages) {
                Locale supportedLocale = Locale.forLanguageTag(tag);
                String targetLanguage = supportedLocale.getLanguage();
                String targetCountry = supportedLocale.getCountry();
                if (TextUtils.equals(targetLanguage, language)) {
                    if (TextUtils.equals(targetCountry, country)) {
                        return supportedLocale;
                    }
                    if (match == null) {
                        match = supportedLocale;
                    }
                }
            }
            if (defaultCountries != null && match != null) {
                String targetLanguage = match.getLanguage();
                String defaultCountryValue = defaultCountries.get(targetLanguage);
                if (!TextUtils.isEmpty(defaultCountryValue)) {
                    Locale forLanguageTag = Locale.forLanguageTag(defaultCountryValue);
                    return forLanguageTag;
                }
            }
        }
        if (match == null) {
            match = Locale.forLanguageTag(defaultLanguage);
        }
        return match;
    }

    /**
     * Keeps only the language and country, so a locale parsed from zh-Hant-TW becomes "zh-TW". A
     * null locale or an empty language gives "".
     */
    private String toLanguageTag(Locale locale) {
        if (locale == null) {
            return "";
        }
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        String country = locale.getCountry();
        StringBuilder tag = new StringBuilder(language);
        if (!TextUtils.isEmpty(country)) {
            tag.append("-").append(country);
        }
        return tag.toString();
    }

    @Nullable
    private Configuration updateConfigurationLocale(Configuration configuration, Locale newLocale) {
        if (configuration == null) {
            return null;
        }
        if (newLocale == null) {
            return configuration;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);
            return configuration;
        }
        String language = newLocale.getLanguage();
        String country = newLocale.getCountry();
        if (language.equals("") && country.equals("419")) {
            newLocale = new Locale("");
        }

        Configuration newConfiguration = new Configuration(configuration);
        newConfiguration.locale = newLocale;
        newConfiguration.setLayoutDirection(newLocale);
        return newConfiguration;
    }

    /**
     * Uses the SPI-provided store when its debug conditions hold, otherwise the preference-backed one.
     */
    @NonNull
    private LanguageStore createStore(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ServiceLoader<LanguageSpi> providerLoader = ServiceLoader.create(LanguageSpi.class);
        LanguageSpi languageSpi = providerLoader.getProvider();
        LanguageStore result = null;
        if (languageSpi != null) {
            if ((debuggable && languageSpi.isDebuggableContext(context))
                    || (languageSpi.isDebuggable() && languageSpi.isDebuggableContext(context))) {
                result = languageSpi;
            }
        }
        if (result == null) {
            result = new DefaultLanguageStore(context);
        }
        return result;
    }

    /**
     * Tags the system locale after matching it against the supported list. If anything throws, the
     * error is logged and defaultLanguage is returned, so callers never see an exception.
     */
    private String getAvailableLanguage() {
        try {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = extractLocale(configuration);
            Locale bestMatch = matchLocale(locale);
            if (bestMatch != null) {
                return toLanguageTag(bestMatch);
            }
            return defaultLanguage;
        } catch (Exception e) {
            DriverLogger.getInstance().logError("LanguageManager.getAvailableLanguage has exception," + e.toString());
            return defaultLanguage;
        }
    }

    /**
     * The first call creates the instance with the application context.
     */
    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager(DriverApplication.getInstance());
        }
        return instance;
    }

    /**
     * Only the first call's context is used; later context arguments are ignored. Both overloads
     * synchronize on the class, so exactly one instance is created.
     */
    public static synchronized LanguageManager getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageManager(context);
        }
        return instance;
    }

    /**
     * On API 24 and later it returns the first entry of the locale list, or null when the list is
     * empty. Earlier versions read the single locale and replace one with empty language and
     * country by a fixed placeholder pair.
     */
    private Locale extractLocale(Configuration configuration) {
        if (configuration == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration.getLocales();
            if (locales.size() > 0) {
                return locales.get(0);
            }
        } else {
            Locale locale = configuration.locale;

            String language = locale.getLanguage();
            String country = locale.getCountry();
            if (language.equals("") && TextUtils.isEmpty(country)) {
                locale = new Locale("", "419");
            }
            return locale;
        }
        return null;
    }

    /**
     * get current language tag
     */
    private String getCurrentLanguageTag() {
        Configuration config = context.getResources().getConfiguration();
        Locale locale = extractLocale(config);
        if (locale != null) {
            return toLanguageTag(locale);
        }
        return null;
    }

    /**
     * Each listener receives the tag parsed back into a Locale.
     */
    private void notifyLanguageChanged(String newLanguageTag) {
        for (LanguageChangeListener listener : listeners) {
            listener.onLanguageChanged(Locale.forLanguageTag(newLanguageTag));
        }
    }

    private String getSavedLanguage() {
        return store.getSavedLanguage();
    }

    private void saveLanguage(String newLanguageTag) {
        store.saveLanguage(newLanguageTag);
    }

    public String applyLanguage(String newLanguageTag, boolean notify) {
        return store.applyLanguage(newLanguageTag, notify);
    }

    /**
     * On API 24 and later this returns a new configuration context. Earlier versions update the
     * given context's resources in place and return the same context. A null context is returned
     * as null.
     */
    public Context wrapContext(Context context) {
        if (store.isFirstTime()) {
            return context;
        }
        if (context != null) {
            final Resources resources = context.getResources();

            Configuration updatedConfig = resources.getConfiguration();
            updatedConfig = updateConfigurationLocale(updatedConfig, matchLocale(getLocale()));

            Locale updatedLocale = extractLocale(updatedConfig);
            if (updatedLocale != null && updatedConfig != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context = context.createConfigurationContext(updatedConfig);
                } else {
                    resources.updateConfiguration(updatedConfig, resources.getDisplayMetrics());
                }
            }
        }
        return context;
    }

    /**
     * Returns null for versions below API 24 and for a null context. On newer versions the saved
     * tag (or the matched system tag) is matched again and set as a single-entry locale list on
     * the configuration.
     */
    public Context createLocalizedContext(Context context) {
        if (store.isFirstTime()) {
            return context;
        }
        if (context == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String previousLanguageTag = getCurrentLanguageTag();
            String updatedLanguageTag = getSavedLanguage();
            if (TextUtils.isEmpty(updatedLanguageTag)) {
                updatedLanguageTag = getAvailableLanguage();
            }
            Resources resources = context.getResources();
            Locale updatedLocale = Locale.forLanguageTag(updatedLanguageTag);
            Locale matched = matchLocale(updatedLocale);
            Configuration updatedConfiguration = resources.getConfiguration();
            updatedConfiguration.setLocale(matched);
            LocaleCompat.prepare();
            Locale[] locales = new Locale[]{matched};
            LocaleList updatedLocaleList = LocaleListCompat.createLocaleList(locales);
            updatedConfiguration.setLocales(updatedLocaleList);
            context = context.createConfigurationContext(updatedConfiguration);
            return context;
        }
        return null;
    }

    public String getLanguageTag() {
        return store.getLanguageTag();
    }

    /**
     * Parses the store's current tag: the saved one, or the matched system tag.
     */
    public Locale getLocale() {
        String languageTag = getLanguageTag();
        return Locale.forLanguageTag(languageTag);
    }

    public Locale getCurrentLocale() {
        return currentLocale;
    }

    /**
     * check first launch
     *
     * @return true if first launch
     */
    public boolean isFirstLaunch() {
        return store.isFirstTime();
    }

    /**
     * Does nothing when the current configuration tag already equals the saved or matched tag.
     * Example: configuration en-US and saved es-MX applies es-MX without saving it again, then
     * recreates the activity only if asked to and the activity is not finishing.
     */
    public void refreshLanguage(Activity activity, boolean shouldNotify) {
        if (store.isFirstTime()) {
            return;
        }
        String previousLanguageTag = getCurrentLanguageTag();
        String updatedLanguageTag = getSavedLanguage();
        if (TextUtils.isEmpty(updatedLanguageTag)) {
            updatedLanguageTag = getAvailableLanguage();
        }

        if (!TextUtils.isEmpty(updatedLanguageTag) && !TextUtils.equals(previousLanguageTag, updatedLanguageTag)) {
            DriverLogger.getInstance().logMessage(getClass().getSimpleName() + "_" + previousLanguageTag + "_" + updatedLanguageTag);
            applyLanguage(updatedLanguageTag, false);
            if (shouldNotify && activity != null && !activity.isFinishing()) {
                activity.recreate();
            }
        }
    }

    /**
     * When the requested tag equals the matched system tag, it is only saved and the configuration
     * is left alone. Any other tag is applied with notify set to true, which saves it.
     */
    public void changeLanguage(String toLanguage) {
        if (TextUtils.isEmpty(toLanguage)) {
            return;
        }
        String availableLanguage = getAvailableLanguage();
        if (!TextUtils.equals(availableLanguage, toLanguage)) {
            applyLanguage(toLanguage, true);
        } else {
            saveLanguage(availableLanguage);
        }

    }

    /**
     * sys language change broadcast receiver
     */
    private final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                refreshLanguage(null, false);
            }
        }
    };

    public void registerLocaleReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // The receiver is registered on the manager's own context, the one given when the
        // singleton was created.
        context.registerReceiver(localeReceiver, intentFilter);
    }

    /**
     * List order matters: index 0 is the fallback default, and the first language-only hit wins in
     * matchLocale.
     */
    private final List<String> supportedLanguages;
    /**
     * May be null; matchLocale checks for null before looking up a language.
     */
    private final Map<String, String> defaultCountries;
    private final String defaultLanguage;
    private LanguageStore store;
    private List<LanguageChangeListener> listeners = new ArrayList<>();
    private Context context;
    private Locale currentLocale;
}
