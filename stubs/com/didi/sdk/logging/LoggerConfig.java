// Stand-in for the maker's logging SDK (com.didi.sdk.logging, not served by any registry): the
// settings LoggerFactory.init takes, built with b_2 (its builder under its shortened name).
package com.didi.sdk.logging;

import com.didi.sdk.logging.util.j;

/**
 * Each builder setter stores one value and returns the builder for chaining. q() builds the
 * config, which keeps only the app id, the logcat switch (true unless r(false) is called) and the
 * uid supplier, so the other settings go nowhere.
 */
public class LoggerConfig {
    final String appId;
    final boolean logcatEnabled;
    final j<String> uidSupplier;

    LoggerConfig(b_2 builder) {
        this.appId = builder.appId;
        this.logcatEnabled = builder.logcatEnabled;
        this.uidSupplier = builder.uidSupplier;
    }

    public static class b_2 {
        private String appId;
        private int keepDays;
        private long maxTotalBytes;
        private long maxFileBytes;
        private long bufferBytes;
        private boolean logcatEnabled = true;
        private boolean fileEnabled;
        private boolean debugMode;
        private boolean uploadEnabled;
        private int sceneMode;
        private j<String> uidSupplier;

        /** App id or upload address. */
        public b_2 y(String appId) {
            this.appId = appId;
            return this;
        }

        /** Days files are kept. */
        public b_2 u(int days) {
            this.keepDays = days;
            return this;
        }

        public b_2 z(long maxTotalBytes) {
            this.maxTotalBytes = maxTotalBytes;
            return this;
        }

        public b_2 x(long maxFileBytes) {
            this.maxFileBytes = maxFileBytes;
            return this;
        }

        public b_2 v(long bufferBytes) {
            this.bufferBytes = bufferBytes;
            return this;
        }

        /** Whether lines also go to logcat. */
        public b_2 r(boolean logcatEnabled) {
            this.logcatEnabled = logcatEnabled;
            return this;
        }

        public b_2 t(boolean fileEnabled) {
            this.fileEnabled = fileEnabled;
            return this;
        }

        public b_2 w(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public b_2 s(boolean uploadEnabled) {
            this.uploadEnabled = uploadEnabled;
            return this;
        }

        public b_2 A(j<String> uidSupplier) {
            this.uidSupplier = uidSupplier;
            return this;
        }

        public b_2 B(int sceneMode) {
            this.sceneMode = sceneMode;
            return this;
        }

        /** Builds the config. */
        public LoggerConfig q() {
            return new LoggerConfig(this);
        }
    }
}
