/*
 * Stand-in for the log uploader of the maker's face/OCR base SDK (dfbasesdk logupload2, absent):
 * it keeps the events recorded for the current user while logging is enabled, until reset. The
 * upload to the maker's log server is not part of this build.
 */
package com.didichuxing.dfbasesdk.logupload2;

import java.util.ArrayList;
import java.util.List;

public class LogUploader {
    private final List<Object> records = new ArrayList<>();
    private String userId;
    private boolean enabled = true;

    public LogUploader(Object config) {
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void configure(String userId, boolean enabled) {
        this.userId = userId;
        this.enabled = enabled;
    }

    public void record(Object event) {
        record(event, null, null);
    }

    public synchronized void record(Object event, String extra, Object extra2) {
        if (enabled) {
            records.add(event);
        }
    }

    public synchronized void reset() {
        records.clear();
    }
}
