/*
 * Reads string settings from the "imconfig" preferences, with a map cache in front. The
 * constructor hands its editor and cache to the AsyncConfigWriter singleton, so values written
 * through the writer show up here before they reach disk.
 */
package com.didi.sdk.util.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ConfigReader {

	private SharedPreferences prefs;
	private AsyncConfigWriter store;
	private ConcurrentHashMap<String, Object> cache;

	public ConfigReader(Context context) {
		cache = new ConcurrentHashMap<>();
		prefs = SharedPreferencesHookUtils.openPreferences(context, "imconfig", Context.MODE_PRIVATE);
		store = AsyncConfigWriter.getInstance();
		store.setEditor(prefs.edit());
		store.setValues(cache);
	}

	/**
	 * Cache hits are returned through String.valueOf, whatever type was stored. Otherwise a
	 * present preference is read and cached, and a missing one yields defaultValue without
	 * caching: with nothing stored, getString("k", "x") returns "x".
	 */
	public String getString(String key, String defaultValue) {
		String result = null;
		Object cached = cache.get(key);
		if (cached != null) {
			return String.valueOf(cached);
		}
		if (prefs.contains(key)) {
			result = prefs.getString(key, defaultValue);
			if (result != null) {
				cache.put(key, result);
			}
		}
		return result != null ? result : defaultValue;
	}
}
