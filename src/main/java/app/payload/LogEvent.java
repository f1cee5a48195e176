/*
 * The constructor stamps the clock readings, the foreground state and the process and thread ids
 * when the event is made. Builder then fills the descriptive fields on that one instance. build
 * returns the same object every time, so setter calls made after build still change the event that
 * was already returned.
 */
package app.payload;

import android.os.Process;

import androidx.annotation.NonNull;

import com.didiglobal.lambo.utils.ClockUtils;
import com.didiglobal.lambo.utils.ForegroundMonitor;
import com.didiglobal.lambo.utils.IdGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Log event data, usually filled in through {@link Builder}.
 */
public class LogEvent {

    /**
     * Unique id
     */
    public final String uuid = IdGenerator.newTimestampId();
    /**
     * The event type
     */
    public String tag;
    /**
     * event label
     */
    public String label;
    public long startTimeMillis;

    public long uptimeMillis;
    /**
     * Source of the event
     */
    public String source;
    /**
     * Sub-tag under the event type
     */
    public String subTag;
    /**
     * Log level
     */
    public int level;
    /**
     * 1 represents foreground mode, and 2 represents background mode
     */
    public int deviceType;
    /**
     * Id of the process that created the event
     */
    public int processId;
    /**
     * Id of the thread that created the event
     */
    public int threadId;
    /**
     * Extra event data
     */
    public Map<String, Object> extras;

    public LogEvent() {
        // The monotonic reading goes to startTimeMillis and the current-time reading goes to
        // uptimeMillis. Both come from ClockUtils methods whose names say micros, not millis.
        this.startTimeMillis = ClockUtils.monotonicTimeMicros();
        this.uptimeMillis = ClockUtils.currentTimeMicros();
        // 1: foreground, 2: background
        this.deviceType = ForegroundMonitor.isForeground() ? 1 : 2;
        // These are the ids of the process and thread running the constructor, so a Builder
        // created on a worker thread records that worker's thread id.
        this.processId = Process.myPid();
        this.threadId = Process.myTid();
    }

    public static final class Builder {

        /**
         * Each Builder owns the single LogEvent made in its constructor, so the creation-time
         * stamps reflect when the Builder was made, not when build is called.
         */
        private final LogEvent logEvent;

        public Builder() {
            logEvent = new LogEvent();
        }

        public Builder setType(@NonNull String type) {
            logEvent.tag = type;
            return this;
        }

        public Builder setLabel(String label) {
            logEvent.label = label;
            return this;
        }

        public Builder setSource(String source) {
            logEvent.source = source;
            return this;
        }

        public Builder setSubTag(String subTag) {
            logEvent.subTag = subTag;
            return this;
        }

        public Builder setLevel(int level) {
            logEvent.level = level;
            return this;
        }

        public Builder setExtras(Map<String, Object> extras) {
            // A null or empty map leaves extras null. Otherwise a shallow HashMap copy is kept, so
            // later changes to the caller's map don't reach the event, though mutable values
            // inside it stay shared.
            if (extras != null && !extras.isEmpty()) {
                logEvent.extras = new HashMap<>(extras);
            }
            return this;
        }

        public LogEvent build() {
            return logEvent;
        }
    }
}
