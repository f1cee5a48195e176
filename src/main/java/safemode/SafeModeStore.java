/*
 * A process-wide store for int and long values, backed by one SharedPreferences file opened under
 * the name held in safeModeKey. The public key fields name the values kept there, and each write
 * is applied as soon as it is made.
 */
package safemode;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

public class SafeModeStore {

    public static String safeModeKey = "safe_mode";
    public static String crashTimesKey = "crash_times";
    public static String clearCacheTimeKey = "clear_cache_time";
    public static String clearFileTimeKey = "clear_file_time";

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static SafeModeStore instance;

    private SafeModeStore(Context context) {
        this.context = context;
        this.preferences = SharedPreferencesHookUtils.openPreferences(context, safeModeKey, Context.MODE_PRIVATE);
        // One editor is reused for every write. apply() updates the in-memory values at once and
        // writes to disk asynchronously, so a read right after a put sees the new value.
        this.editor = preferences.edit();
    }

    private void applyEdits() {
        editor.apply();
    }

    public static SafeModeStore getInstance(Context context) {
        // Double-checked lazy creation. The Context from the first call is kept, and contexts
        // passed in later calls are ignored.
        if (instance == null) {
            synchronized (SafeModeStore.class) {
                if (instance == null) {
                    instance = new SafeModeStore(context);
                }
            }
        }
        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        applyEdits();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        applyEdits();
    }
}
