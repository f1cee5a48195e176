/*
 * Logs errors under the given class's simple name; plain messages are dropped.
 */
package com.brirara.threeds.android;

import android.util.Log;

final class TagLogger {
    private String tag;

    void logMessage(final String message) {
        // intentionally does nothing
    }

    void logError(final String message, final Throwable t) {
        Log.e(tag, message, t);
    }

    TagLogger(final Class clazz) {
        this.tag = clazz.getSimpleName();
    }
}
