/*
 * Keeps a string-keyed map in memory and persists it as JSON in mock_crash.json under the app
 * cache dir. loadCache must be called first, since it is the only place that sets cacheFile;
 * without it, saveCache and clear change only the in-memory map. Reads never throw: a missing map,
 * a missing key or a value of the wrong type returns the caller's default.
 */
package com.didiglobal.driver.core.sdk.crash

import android.content.Context
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.concurrent.Executors

class CrashMockCache {
    private var cache: HashMap<String, Any>? = null
    private var cacheFile: File? = null
    private var context: Context? = null
    private val gson = Gson()

    /**
     * The in-memory clear and the file delete both happen immediately on the calling thread.
     */
    fun clear() {
        cache?.clear()
        cacheFile?.delete()
    }

    fun saveCache() {
        try {
            ThreadHookUtils.executeHookedOn(
                "com.didiglobal.driver.core.sdk.crash.CrashMockCache:84",
                "ThreadPool",
                Executors.newSingleThreadExecutor(),
                Runnable {
                    // An empty or absent map removes the file instead of writing an empty JSON
                    // object.
                    if(cache == null || cache?.isEmpty() == true) {
                        cacheFile?.delete()
                        return@Runnable
                    }
                    cacheFile?.writeText(gson.toJson(cache))
                })
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun loadCache(context: Context) {
        try {
            this.context = context
            cacheFile = File(context.cacheDir, "mock_crash.json")
            // A missing file leaves the previous in-memory map untouched.
            if (cacheFile?.exists() == false) return
            val jsonStr = cacheFile?.readText()
            // Gson reads JSON numbers into an untyped map as Double, which is why getInt accepts
            // any Number.
            cache = gson.fromJson(jsonStr, object : TypeToken<HashMap<String, Any>>() {}.type)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun put(key: String, value: Any) {
        if (cache == null) cache = HashMap()
        cache?.put(key, value)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        if (cache == null) return default
        if (cache?.containsKey(key) == false) return default
        return cache?.get(key) as? Boolean ?: default
    }

    fun getInt(key: String, default: Int): Int {
        if (cache == null) return default
        if (cache?.containsKey(key) == false) return default
        val value = cache?.get(key)
        if (value !is Number) return default
        // A stored 5 reloaded from JSON comes back as 5.0, and toInt returns 5.
        return value.toInt()
    }


}
