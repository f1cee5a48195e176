package com.didi.sdk.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Holds the app-wide PickerConfig the dialogs read; until the app sets one, the defaults. apply
 * puts the config in force before a view is built from resources: a locale the app set becomes
 * the locale of the app's resources.
 */
public final class PickerConfigManager {

    private static final PickerConfigManager INSTANCE = new PickerConfigManager();

    private Context context;

    private volatile PickerConfig config = new PickerConfig();

    private PickerConfigManager() {
    }

    public static PickerConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setConfig(PickerConfig config) {
        this.config = config == null ? new PickerConfig() : config;
    }

    public PickerConfig getConfig() {
        return config;
    }

    public void apply() {
        Locale locale = config.getLocale();
        if (context == null || locale == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (!locale.equals(configuration.locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
