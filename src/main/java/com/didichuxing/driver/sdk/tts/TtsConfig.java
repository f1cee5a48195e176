/*
 * Holds the application context, enable flag and engine for the TTS facade. Instances come from
 * Builder, which mutates a single config in place.
 */
package com.didichuxing.driver.sdk.tts;

import android.content.Context;

import speech.TtsLogCallback;
import ttscore.DateUtils2;

public class TtsConfig {

    private boolean enabled = true;
    private Context context;
    private TtsLogCallback playerFactory;

    TtsConfig(Context context) {
        // Keeps the application context rather than the caller's, so a short-lived context passed
        // in is not retained; a null context throws here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Falls back to a new DateUtils2 when no engine was set, creating it once and reusing it
     * afterwards.
     */
    public TtsLogCallback getEngine() {
        if (playerFactory == null) {
            playerFactory = new DateUtils2();
        }
        return playerFactory;
    }

    public static class Builder {
        private TtsConfig config;

        public Builder(Context context) {
            config = new TtsConfig(context);
        }

        /**
         * Returns the same instance the setters modify, so setters called after build still change
         * it.
         */
        public TtsConfig build() {
            return config;
        }

        public Builder setEnabled(boolean enabled) {
            TtsConfig.setEnabled(config, enabled);
            return this;
        }

        public Builder setEngine(TtsLogCallback engine) {
            TtsConfig.setEngine(config, engine);
            return this;
        }
    }

    static void setEnabled(TtsConfig config, boolean enabled) {
        config.enabled = enabled;
    }

    static void setEngine(TtsConfig config, TtsLogCallback engine) {
        config.playerFactory = engine;
    }
}
