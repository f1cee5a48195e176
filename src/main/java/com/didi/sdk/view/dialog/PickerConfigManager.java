package com.didi.sdk.view.dialog;

import android.content.Context;

/** Holds the app-wide PickerConfig the dialogs read; until the app sets one, the defaults. */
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
}
