/*
 * Remembers when the user last closed the IM notification banner (0 when never), in the app's
 * preferences.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Only the SharedPreferences file handle is held; the close time itself is read on each call, so a
 * value written by another instance of this file is seen at once.
 */
public final class DateUtils2 {

    private static final String PREFS = "im_notify_banner";
    private static final String KEY_CLOSE_TIME = "close_time";
    private static volatile DateUtils2 instance;

    private final SharedPreferences prefs;

    private DateUtils2(Context context) {
        // The application context is taken so the singleton never keeps the caller's activity
        // alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static DateUtils2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DateUtils2.class) {
                // The second null check inside the lock keeps two threads that both passed the
                // first check from creating two instances; contexts passed after the first call
                // are ignored.
                if (instance == null) {
                    instance = new DateUtils2(context);
                }
            }
        }
        return instance;
    }

    public long getCloseTime() {
        return prefs.getLong(KEY_CLOSE_TIME, 0L);
    }

    public void setCloseTime(long timeMillis) {
        // apply() updates memory at once and writes to disk in the background, so getCloseTime
        // returns the new value immediately.
        prefs.edit().putLong(KEY_CLOSE_TIME, timeMillis).apply();
    }
}
