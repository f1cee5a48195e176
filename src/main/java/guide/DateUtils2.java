/*
 * How many times the IM chat has inserted its "add a common word" guide, kept in the app's
 * preferences (the chat stops at 5).
 */
package guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.beatles.im.IMContextInfoHelper;

public final class DateUtils2 {
    private static final String PREFS = "im_guide";
    private static final String KEY = "common_word_guide_count";
    private final SharedPreferences prefs;

    private DateUtils2(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A null context falls back to the IM module's context. */
    public static DateUtils2 getInstance(Context context) {
        Context ctx = context != null ? context.getApplicationContext() : IMContextInfoHelper.getContext();
        return new DateUtils2(ctx);
    }

    public int getGuideCount() {
        return prefs.getInt(KEY, 0);
    }

    public void addGuideCount() {
        prefs.edit().putInt(KEY, getGuideCount() + 1).apply();
    }
}
