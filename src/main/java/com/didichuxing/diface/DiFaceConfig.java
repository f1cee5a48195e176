/*
 * Set-up of the face SDK: the application context it works in and whether it logs debug output.
 * Built with DiFaceConfig.Builder and handed to DiFace.initialize.
 */
package com.didichuxing.diface;

import android.content.Context;

public class DiFaceConfig {
    private final Context context;
    private final boolean debug;

    private DiFaceConfig(Builder builder) {
        this.context = builder.context;
        this.debug = builder.debug;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private Context context;
        private boolean debug;

        public Builder setContext(Context context) {
            // Keeps the application context only, so the config never holds an activity.
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DiFaceConfig build() {
            return new DiFaceConfig(this);
        }
    }
}
