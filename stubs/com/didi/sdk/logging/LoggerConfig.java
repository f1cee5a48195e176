/*
 * Stand-in for the maker's logging SDK settings (com.didi.sdk.logging.LoggerConfig), built with
 * its obfuscated builder b_2: y app id, u days kept, z total size, x file size, v buffer size,
 * r debug, t file log, w console log, s encryption, A user id supplier, B scene, q build.
 */
package com.didi.sdk.logging;

import android.util.Log;

import com.didi.sdk.logging.util.j;

public final class LoggerConfig {
    private final b_2 builder;

    private LoggerConfig(b_2 builder) {
        this.builder = builder;
    }

    boolean isFileLogEnabled() {
        return builder.fileLog;
    }

    int getFileLevel() {
        return builder.debug ? Log.DEBUG : Log.INFO;
    }

    long getMaxFileSize() {
        return builder.fileSize > 0 ? builder.fileSize : 5L * 1024 * 1024;
    }

    public String getAppId() {
        return builder.appId;
    }

    public String getUserId() {
        return builder.userId == null ? null : builder.userId.get();
    }

    public static final class b_2 {
        String appId;
        int keepDays;
        long totalSize;
        long fileSize;
        long bufferSize;
        boolean debug;
        boolean fileLog;
        boolean consoleLog;
        boolean encrypt;
        j<String> userId;
        int scene;

        public b_2 y(String appId) {
            this.appId = appId;
            return this;
        }

        public b_2 u(int keepDays) {
            this.keepDays = keepDays;
            return this;
        }

        public b_2 z(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public b_2 x(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public b_2 v(long bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public b_2 r(boolean debug) {
            this.debug = debug;
            return this;
        }

        public b_2 t(boolean fileLog) {
            this.fileLog = fileLog;
            return this;
        }

        public b_2 w(boolean consoleLog) {
            this.consoleLog = consoleLog;
            return this;
        }

        public b_2 s(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public b_2 A(j<String> userId) {
            this.userId = userId;
            return this;
        }

        public b_2 B(int scene) {
            this.scene = scene;
            return this;
        }

        public LoggerConfig q() {
            return new LoggerConfig(this);
        }
    }
}
