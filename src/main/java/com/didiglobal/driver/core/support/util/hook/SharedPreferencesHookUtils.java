/*
 * Gives the app SharedPreferences instances that may be backed by MMKV instead of the platform
 * preference files. openPreferences is the entry point. A fixed set of names opens an MMKV store
 * directly, one name stays native, and every other name goes through getMigratedPreferences. When
 * the toggle read by isMmkvEnabled is on, that method wraps an MMKV store in MmkvSharedPreferences
 * and copies the native file into it once. migrationStore holds both the toggle and the per-name
 * migrated flags, so isMmkvEnabled must run before migrationStore is read. MmkvSharedPreferences
 * stores each value under key@TypeName and batches writes in MmkvEditor until commit.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.lambo.utils.LogUtils;
import com.tencent.mmkv.MMKV;

import app.storage.MmkvStore;
import safemode3.SafeModeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SharedPreferencesHookUtils {
    /**
     * Store opened under "sp_migrated", created on first use by isMmkvEnabled or setMmkvEnabled;
     * it holds the "mmkv_enable" toggle plus one boolean per migrated preference name.
     */
    static MMKV migrationStore;
    /**
     * Cached toggle. isMmkvEnabled reads the stored flag only while this is null, and
     * setMmkvEnabled writes the store without touching it, so a change made by setMmkvEnabled is
     * not seen here while a value is cached.
     */
    static Boolean mmkvEnabled;

    /**
     * 得到默认的sp
     */
    public static SharedPreferences getDefaultPreferences(Context context) {
        // A null context yields null rather than throwing, as in openPreferences.
        if (context == null) {
            return null;
        }
        // Uses the platform's default-preferences file name, the package name plus "_preferences";
        // for package "a.b" this opens "a.b_preferences", which takes the migration path in
        // openPreferences.
        return openPreferences(context, context.getPackageName() + "_preferences", 0);
    }

    /**
     * 将sp转移到MMKV中
     */
    public static SharedPreferences getMigratedPreferences(Context context, String spName, int mode) {
        // When the toggle is off, every name goes to the native file and the migration flags are
        // neither read nor written.
        if (isMmkvEnabled()) {
            // The per-name flag is set only after a full import, so each name is imported once;
            // later calls open the MMKV store without reading the native file again.
            if (migrationStore.getBoolean(spName, false)) {
                // 迁移后的SP
                return buildProxy(spName);
            } else {
                // 从SP迁移
                SharedPreferences sp = DriverApplication.getInstance().getSharedPreferences(spName, mode);
                MmkvSharedPreferences proxy = buildProxy(spName);
                Log.e("SharedPreferencesHookUtils", "importFromSharedPreferences: " + spName);
                // Copies every entry of the native file into the proxy under typed keys; nothing
                // here deletes the native file.
                proxy.importFrom(sp);
                // This is set only after importFrom returns, so an exception during the import
                // leaves the flag false; openPreferences catches it and falls back to the native
                // file.
                migrationStore.putBoolean(spName, true);
                return proxy;
            }
        } else {
            // 原生SP存储
            Log.e("SharedPreferencesHookUtils", "getSharedPreferences: " + spName);
            return DriverApplication.getInstance().getSharedPreferences(spName, mode);
        }
    }

    private static MmkvSharedPreferences buildProxy(String spName) {
        Log.e("SharedPreferencesHookUtils", "build SPProxy: " + spName);
        // A new wrapper is built on every call, so listeners registered on one returned instance
        // are not held by another wrapper of the same name.
        MMKV mmkv = MmkvStore.INSTANCE.openStore(spName);
        return new MmkvSharedPreferences(mmkv, spName);
    }

    public static SharedPreferences openPreferences(Context context, String spName, int mode) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = null;
        Throwable err = null;
        try {
            // These names skip migration and use the MMKV store itself as SharedPreferences, with
            // keys stored as given and no @Type suffix, so this data is not laid out the way
            // MmkvSharedPreferences reads it.
            switch (spName) {
                case "home_preferences":
                    preferences = MmkvStore.INSTANCE.openStore("home_preferences");
                    break;
                case "driverInfo":
                    preferences = MmkvStore.INSTANCE.openStore("driverInfo");
                    break;
                case "settings":
                    preferences = MmkvStore.INSTANCE.openStore("settings");
                    break;
                case "economy_local_config":
                    preferences = MmkvStore.INSTANCE.openStore("economy_local_config");
                    break;
                case "im_config_preferences":
                    preferences = MmkvStore.INSTANCE.openStore("im_config_preferences");
                    break;
                case "fragment_unify_login":
                    preferences = MmkvStore.INSTANCE.openStore("fragment_unify_login");
                    break;
                case "sp_elvlish_language":
                    preferences = MmkvStore.INSTANCE.openStore("sp_elvlish_language");
                    break;
                case "login_pref":
                    preferences = MmkvStore.INSTANCE.openStore("login_pref");
                    break;
                case "debug_lang_cache":
                    // This one name always uses the platform file, even when the MMKV toggle is
                    // on.
                    preferences = context.getSharedPreferences(spName, mode);
                    break;
                default:
                    // 迁移逻辑
                    preferences = getMigratedPreferences(context, spName, mode);
                    break;
            }
        } catch (Throwable e) {
            // Any failure, whether from MMKV or from the import, is kept for the report below
            // rather than thrown.
            err = e;
        }
        // A null result, from an open call returning null or from a caught failure, is reported
        // with the name and the error text ("null" when nothing was thrown), and the caller is
        // then served the platform file.
        if (preferences == null) {
            HashMap<String, Object> params = new HashMap<String, Object>(4);
            params.put("name", spName);
            params.put("e", err != null ? err.toString() : "null");
            Omega.trackEvent("ibt_gd_hook_sp_may_null_bt", params);
            // 避免报错拿不到sp，使旧的走一遍
            return context.getSharedPreferences(spName, mode);
        }
        return preferences;
    }

    /**
     * 面向MMKV接口实现的SharedPreferences，用来代理原本的SharedPreferences接口
     */
    public static class MmkvSharedPreferences implements SharedPreferences {
        /**
         * Wraps one MMKV store behind the SharedPreferences interface. Every value is stored under
         * key@SimpleTypeName, so getInt("n") reads only "n@Integer": a value written with
         * putLong("n") lives at "n@Long", and getInt returns its default.
         */
        public final MMKV mmkv;
        public final String name;
        /**
         * Instance-level monitor. Commit in MmkvEditor takes this lock first and then the editor's
         * own, so commits through different editors of one wrapper run one at a time.
         */
        private final Object lock = new Object();
        /**
         * Weak keys let a registered listener be collected once nothing else references it; the
         * values are only the PLACEHOLDER marker.
         */
        private final WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners = new WeakHashMap<OnSharedPreferenceChangeListener, Object>();
        private static final Object PLACEHOLDER = new Object();

        public MmkvSharedPreferences(MMKV mmkv, String name) {
            this.mmkv = mmkv;
            this.name = name;
        }

        /**
         * Builds the stored key: ("count", Integer.class) gives "count@Integer" and (x, Set.class)
         * gives "x@Set"; getAll later splits on the last "@" to recover both parts. A null key is
         * reported with the current stack trace and logged, then still produces a key such as
         * "null@Integer".
         */
        String buildKey(String key, Class type) {
            if (key == null) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("message", LogUtils.getStackTraceText(new Exception()));
                TraceFactory.getProvider().logMediumPriorityDetail("SharedPreferencesHookError", "key_null", params);
                Log.e("SharedPreferencesHookUtils", "key is null");
            }
            return key + "@" + type.getSimpleName();
        }

        @Override
        public boolean contains(String key) {
            // Matches any stored key that starts with the key plus "@", so a value of any type
            // counts; a null key list means nothing is stored.
            synchronized (lock) {
                String[] allKeys = mmkv.allKeys();
                if (allKeys != null) {
                    String prefix = key + "@";
                    for (String t : allKeys) {
                        if (t != null && t.startsWith(prefix)) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
        }

        /**
         * Copies a platform SharedPreferences into this store through one editor and a single
         * commit, so all writes land in one commit and listeners get one round of notifications.
         */
        public void importFrom(@NonNull SharedPreferences preference) {
            Map<String, ?> all = preference.getAll();
            if (all != null && all.size() > 0) {
                Editor editor = edit();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Null keys and null values are skipped, and values outside the six supported
                    // types are dropped.
                    if (key == null || value == null) {
                        continue;
                    }
                    if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        editor.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);
                    } else if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Set) {
                        // The element type of the set is not checked at runtime; an exception here
                        // drops only this entry instead of stopping the import.
                        try {
                            editor.putStringSet(key, (Set<String>) value);
                        } catch (Exception ignore) {
                        }
                    }
                }
                // The write runs on the calling thread and completes before importFrom returns.
                editor.commit();
            }
        }

        @Override
        public Editor edit() {
            // Each call returns a fresh editor with its own pending changes; nothing is written
            // until commit or apply.
            synchronized (lock) {
                return new MmkvEditor();
            }
        }

        @Override
        public Map<String, ?> getAll() {
            synchronized (lock) {
                // Rebuilds the platform-style map by splitting each stored key at its last "@":
                // "name@String" becomes "name" with its String value read back. Entries with no
                // "@" or with an unknown suffix are left out.
                String[] allKeys = mmkv.allKeys();
                if (allKeys != null) {
                    Map<String, Object> ret = new HashMap<String, Object>(allKeys.length);
                    for (String t : allKeys) {
                        int i = t.lastIndexOf("@");
                        if (i != -1) {
                            String key = t.substring(0, i);
                            String type = t.substring(i + 1);
                            // If one key was written with two types, e.g. "x@Integer" and
                            // "x@String", both map to "x", and the one visited later in allKeys
                            // replaces the other.
                            switch (type) {
                                case "String":
                                    ret.put(key, mmkv.getString(t, null));
                                    break;
                                case "Set":
                                    ret.put(key, mmkv.getStringSet(t, null));
                                    break;
                                case "Integer":
                                    ret.put(key, mmkv.getInt(t, 0));
                                    break;
                                case "Long":
                                    ret.put(key, mmkv.getLong(t, 0L));
                                    break;
                                case "Float":
                                    ret.put(key, mmkv.getFloat(t, 0F));
                                    break;
                                case "Boolean":
                                    ret.put(key, mmkv.getBoolean(t, false));
                                    break;
                            }
                        }
                    }
                    return ret;
                }
                // Returns an empty map, not null, when the store returns no key list.
                return new HashMap<String, Object>();
            }
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            synchronized (lock) {
                // Reads only the Boolean-suffixed entry; the other typed getters below follow the
                // same pattern with their own suffix.
                key = buildKey(key, Boolean.class);
                return mmkv.getBoolean(key, defValue);
            }
        }

        @Override
        public float getFloat(String key, float defValue) {
            synchronized (lock) {
                key = buildKey(key, Float.class);
                return mmkv.getFloat(key, defValue);
            }
        }

        @Override
        public int getInt(String key, int defValue) {
            synchronized (lock) {
                key = buildKey(key, Integer.class);
                return mmkv.getInt(key, defValue);
            }
        }

        @Override
        public long getLong(String key, long defValue) {
            synchronized (lock) {
                key = buildKey(key, Long.class);
                return mmkv.getLong(key, defValue);
            }
        }

        @Nullable
        @Override
        public String getString(String key, @Nullable String defValue) {
            synchronized (lock) {
                key = buildKey(key, String.class);
                return mmkv.getString(key, defValue);
            }
        }

        @Nullable
        @Override
        public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
            synchronized (lock) {
                key = buildKey(key, Set.class);
                return mmkv.getStringSet(key, defValues);
            }
        }

        @Override
        public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            synchronized (lock) {
                // Registering the same listener twice keeps a single entry, and that entry is held
                // weakly.
                listeners.put(listener, PLACEHOLDER);
            }
        }

        @Override
        public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            synchronized (lock) {
                listeners.remove(listener);
            }
        }

        public final class MmkvEditor implements Editor {
            /**
             * Changes are recorded by bare key; a later put or remove for the same key replaces
             * the earlier one, so only the last value per key is applied on commit.
             */
            private final Map<String, Object> pending = new HashMap<String, Object>();
            /**
             * Set by clear and reset inside commit, so a clear affects only the next commit.
             */
            private boolean cleared = false;
            /**
             * Guards pending and cleared only; it is a different monitor from the wrapper's lock,
             * which commit also takes.
             */
            private final Object lock = new Object();

            public void apply() {
                // With async commit on, apply returns at once and commit runs on the
                // ScheduleHelper executor, so a read right after apply may not see the new values
                // yet. Otherwise apply simply runs commit on the calling thread.
                if (SafeModeManager.getInstance().isAsyncCommit()) {
                    ScheduleHelper.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            commit();
                        }
                    });
                } else {
                    commit();
                }
            }

            @Override
            public MmkvEditor clear() {
                synchronized (lock) {
                    cleared = true;
                    return this;
                }
            }

            @Override
            public boolean commit() {
                // The wrapper lock is taken before the editor lock; commit is the only place that
                // holds both.
                synchronized (MmkvSharedPreferences.getLock(MmkvSharedPreferences.this)) {
                    synchronized (lock) {
                        boolean cahngedAll = false;
                        // Clearing runs before the pending puts, so clear().putInt("a",
                        // 1).commit() leaves only "a" in the store.
                        if (cleared) {
                            mmkv.clearAll();
                            cahngedAll = true;
                            cleared = false;
                        }
                        // Listeners are copied into a HashSet while the lock is held, so
                        // notifications go to the set registered at commit time even if one
                        // unregisters in the meantime.
                        boolean hasListeners = MmkvSharedPreferences.getListeners(MmkvSharedPreferences.this).size() > 0;
                        List<String> changes = null;
                        Set<OnSharedPreferenceChangeListener> listeners = null;
                        if (hasListeners) {
                            changes = new ArrayList<String>();
                            Set<OnSharedPreferenceChangeListener> set = MmkvSharedPreferences.getListeners(MmkvSharedPreferences.this).keySet();
                            listeners = new HashSet<OnSharedPreferenceChangeListener>(set);
                        }
                        for (Map.Entry<String, Object> entry : pending.entrySet()) {
                            String key = entry.getKey();
                            Object value = entry.getValue();
                            // the editor itself marks a removed key
                            if (value == this || value == null) {
                                // A remove, marked by the editor itself, or a null value deletes
                                // every stored type of that key, because the type cannot be known
                                // from the bare key.
                                String[] allKeys = mmkv.allKeys();
                                if (allKeys != null) {
                                    String prefix = key + "@";
                                    for (String t : allKeys) {
                                        if (t != null && t.startsWith(prefix)) {
                                            mmkv.remove(t);
                                        }
                                    }
                                }
                            } else if (value instanceof String) {
                                key = buildKey(key, String.class);
                                mmkv.putString(key, (String) value);
                            } else if (value instanceof Set) {
                                key = buildKey(key, Set.class);
                                mmkv.putStringSet(key, (Set<String>) value);
                            } else if (value instanceof Integer) {
                                key = buildKey(key, Integer.class);
                                mmkv.putInt(key, (Integer) value);
                            } else if (value instanceof Long) {
                                key = buildKey(key, Long.class);
                                mmkv.putLong(key, (Long) value);
                            } else if (value instanceof Float) {
                                key = buildKey(key, Float.class);
                                mmkv.putFloat(key, (Float) value);
                            } else if (value instanceof Boolean) {
                                key = buildKey(key, Boolean.class);
                                mmkv.putBoolean(key, (Boolean) value);
                            }
                            // Records the caller's bare key from entry.getKey, because key was
                            // reassigned to the suffixed form above.
                            if (hasListeners) {
                                changes.add(entry.getKey());
                            }
                        }
                        if (hasListeners) {
                            notifyListeners(changes, listeners, cahngedAll);
                        }
                    }
                }
                // Returns true in every case.
                return true;
            }

            @Override
            public MmkvEditor putBoolean(String key, boolean value) {
                synchronized (lock) {
                    // The value is boxed into pending, and the boxed type (Boolean here) later
                    // chooses the key suffix in commit.
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public MmkvEditor putFloat(String key, float value) {
                synchronized (lock) {
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public MmkvEditor putInt(String key, int value) {
                synchronized (lock) {
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public MmkvEditor putLong(String key, long value) {
                synchronized (lock) {
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public MmkvEditor putString(String key, @Nullable String value) {
                synchronized (lock) {
                    pending.put(key, value);
                    return this;
                }
            }

            @Override
            public MmkvEditor putStringSet(String key, @Nullable Set<String> values) {
                synchronized (lock) {
                    // The set is copied, so later changes by the caller do not alter what commit
                    // writes; null is kept and means remove.
                    pending.put(key, values == null ? null : new HashSet<String>(values));
                    return this;
                }
            }

            @Override
            public MmkvEditor remove(String key) {
                synchronized (lock) {
                    // The editor itself serves as the removal marker, since it is never one of the
                    // stored value types.
                    pending.put(key, this);
                    return this;
                }
            }

            private void notifyListeners(final List<String> keys, final Set<OnSharedPreferenceChangeListener> listeners, final boolean cahngedAll) {
                // Nothing is sent when no keys changed, so a clear with no other edits notifies no
                // one.
                if (listeners == null || listeners.isEmpty() || keys == null || keys.isEmpty()) {
                    return;
                }
                // Callbacks run only on the main thread; from any other thread the same call is
                // posted to the main thread and repeated there.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // A clear first sends a null key to each listener.
                    if (cahngedAll) {
                        for (OnSharedPreferenceChangeListener listener : listeners) {
                            if (listener != null) {
                                listener.onSharedPreferenceChanged(MmkvSharedPreferences.this, null);
                            }
                        }
                    }
                    // Walks the keys from last to first, so changes [a, b] notify b and then a;
                    // each key goes to every listener.
                    for (int i = keys.size() - 1; i >= 0; i--) {
                        String key = keys.get(i);
                        for (OnSharedPreferenceChangeListener listener : listeners) {
                            if (listener != null) {
                                listener.onSharedPreferenceChanged(MmkvSharedPreferences.this, key);
                            }
                        }
                    }
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dispatchChanges(keys, listeners, cahngedAll);
                        }
                    });
                }
            }

            /**
             * Re-enters notifyListeners from the posted runnable, which now passes the main-thread
             * check and delivers directly.
             */
            private void dispatchChanges(List<String> keys, Set<OnSharedPreferenceChangeListener> listeners, boolean cahngedAll) {
                notifyListeners(keys, listeners, cahngedAll);
            }
        }

        /**
         * These static accessors let MmkvEditor reach the outer instance's private listener map
         * and lock.
         */
        static WeakHashMap getListeners(MmkvSharedPreferences instance) {
            return instance.listeners;
        }

        static Object getLock(MmkvSharedPreferences instance) {
            return instance.lock;
        }
    }

    /**
     * Opens the migration store on first use, then reads "mmkv_enable" once (false when absent)
     * and caches it; being synchronized, concurrent first calls open the store only once.
     */
    public static synchronized boolean isMmkvEnabled() {
        if (mmkvEnabled == null) {
            if (migrationStore == null) {
                migrationStore = MmkvStore.INSTANCE.openStore("sp_migrated");
            }
            mmkvEnabled = migrationStore.getBoolean("mmkv_enable", false);
            Log.e("SharedPreferencesHookUtils", "apollo toggle: " + mmkvEnabled);
        }
        return mmkvEnabled;
    }

    /**
     * Persists the toggle in the migration store without changing the cached value, so
     * isMmkvEnabled keeps returning what it first read.
     */
    public static synchronized void setMmkvEnabled(boolean value) {
        if (migrationStore == null) {
            migrationStore = MmkvStore.INSTANCE.openStore("sp_migrated");
        }
        migrationStore.putBoolean("mmkv_enable", value);
        Log.e("SharedPreferencesHookUtils", "set toggle: " + value);
    }
}
