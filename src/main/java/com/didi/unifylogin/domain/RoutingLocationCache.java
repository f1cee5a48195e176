/*
 * Holds one in-memory DomainKeyData of routing keys, backed by a private SharedPreferences file
 * and guarded by a read-write lock. cacheRouteKey turns a server map into DomainKeyData through a
 * Gson round trip and passes it to saveDomainKeyData. saveDomainKeyData fills blank terminal id
 * and location fields from the previous copy or from LoginStore, swaps the memory copy under the
 * write lock, and then writes the fields with apply. getDomainKeyData returns the memory copy or
 * lazily loads it from the file, and init can trigger that load early. The preferences handle is
 * created on the first call that has a non-null context and is reused afterwards.
 */
package com.didi.unifylogin.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger;
import com.didi.unifylogin.api.LoginApiConfig2;
import com.didi.unifylogin.base.net.pojo.response.DomainKeyData;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.google.gson.Gson;
import store.LoginStore;

import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 用于缓存登入域名的可路由数据 {@link DomainKeyData}, 并且提供快速读取的接口。
 * <p>
 * 缓存线程安全。异步缓存数据到 SharedPreference。
 */
public class RoutingLocationCache {
    private static final Logger logger = LoggerFactory.getLogger("RoutingLocationCache");
    private static final Gson gson = new Gson();
    private static volatile RoutingLocationCache instance;

    private volatile DomainKeyData domainKeyData;
    /**
     * Stays null until a non-null context is seen. While it is null, reads return only what is in
     * memory and saves skip persistence.
     */
    private volatile SharedPreferences preferences;

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static RoutingLocationCache getInstance() {
        if (instance == null) {
            synchronized (RoutingLocationCache.class) {
                if (instance == null) {
                    instance = new RoutingLocationCache();
                }
            }
        }
        return instance;
    }

    private RoutingLocationCache() {
    }

    private SharedPreferences getPreferences(Context ctx) {
        if (preferences == null && ctx != null) {
            preferences = SharedPreferencesHookUtils.openPreferences(ctx.getApplicationContext(),
                    "routing_location_cache",
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Keys absent from the file become null fields. A rawData string that Gson cannot parse leaves
     * rawData unset instead of failing the load. Parsing into a plain Map gives Gson's default
     * value types, for example numbers as Double.
     */
    private void loadFromPreferences(SharedPreferences preferences) {
        String uid = preferences.getString("uid", null);
        String tid = preferences.getString("terminalId", null);
        String uCountry = preferences.getString("uCountry", null);
        String uCity = preferences.getString("uCity", null);
        String lCountry = preferences.getString("lCountry", null);
        String lCity = preferences.getString("lCity", null);
        String rawData = preferences.getString("rawData", null);

        // A new object is always assigned, even when the file is empty. After any load,
        // getDomainKeyData therefore returns a non-null object whose fields may all be null.
        this.domainKeyData = new DomainKeyData();
        this.domainKeyData.setUid(uid);
        this.domainKeyData.setTerminalId(tid);
        this.domainKeyData.setUCountry(uCountry);
        this.domainKeyData.setUCity(uCity);
        this.domainKeyData.setLCountry(lCountry);
        this.domainKeyData.setLCity(lCity);

        if (!TextUtils.isEmpty(rawData)) {
            try {
                Map<String, Object> rawDataMap = gson.fromJson(rawData, Map.class);
                this.domainKeyData.setRawData(rawDataMap);
            } catch (Exception ex) {
                // fail to parse, do nothing here
            }
        }
    }

    /**
     * Takes the write lock because loadFromPreferences replaces domainKeyData. The caller must not
     * hold the read lock, since ReentrantReadWriteLock cannot upgrade a read lock to a write lock.
     */
    private void reloadFromPreferences(Context ctx) {
        // 写入锁
        lock.writeLock().lock();
        try {
            SharedPreferences preferences = getPreferences(ctx);
            if (preferences != null) {
                loadFromPreferences(preferences);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void saveDomainKeyData(Context ctx, DomainKeyData domainKeyData) {
        if (domainKeyData == null) {
            return;
        }

        lock.writeLock().lock();
        try {
            LoginStore loginStore = LoginStore.getInstance();

            // 双层缓存，优先使用当前的内存缓存
            // 如果内存缓存为空，则使用 LoginStore 中的值
            if (TextUtils.isEmpty(domainKeyData.getTerminalId())) {
                // Fallback order per field is incoming value, then previous memory copy, then
                // LoginStore. Example: incoming terminal id empty and memory holds "T1" gives
                // "T1". If memory is also empty, LoginStore's value is used. If all three are
                // empty, the field stays empty.
                String terminalId = this.domainKeyData != null ? this.domainKeyData.getTerminalId() : null;
                if (TextUtils.isEmpty(terminalId)) {
                    terminalId = loginStore.getTerminalId();
                }
                if (!TextUtils.isEmpty(terminalId)) {
                    domainKeyData.setTerminalId(terminalId);
                }
            }

            if (TextUtils.isEmpty(domainKeyData.getLCountry())) {
                String lCountry = this.domainKeyData != null ? this.domainKeyData.getLCountry() : null;
                if (TextUtils.isEmpty(lCountry)) {
                    lCountry = loginStore.getLocationCountry();
                }
                if (!TextUtils.isEmpty(lCountry)) {
                    domainKeyData.setLCountry(lCountry);
                }
            }
            if (TextUtils.isEmpty(domainKeyData.getLCity())) {
                String lCity = this.domainKeyData != null ? this.domainKeyData.getLCity() : null;
                if (TextUtils.isEmpty(lCity)) {
                    lCity = loginStore.getLocationCity();
                }
                if (!TextUtils.isEmpty(lCity)) {
                    domainKeyData.setLCity(lCity);
                }
            }

            // The caller's object is stored as-is after the setters above have changed it, so the
            // caller and the cache share one instance.
            this.domainKeyData = domainKeyData;
        } finally {
            lock.writeLock().unlock();
        }

        // Persistence runs after the lock is released. apply() updates the in-memory preferences
        // at once and writes to disk in the background.
        SharedPreferences preferences = getPreferences(ctx);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit()
                    .putString("uid", domainKeyData.getUid())
                    .putString("terminalId", domainKeyData.getTerminalId())
                    .putString("uCountry", domainKeyData.getUCountry())
                    .putString("uCity", domainKeyData.getUCity())
                    .putString("lCountry", domainKeyData.getLCountry())
                    .putString("lCity", domainKeyData.getLCity());

            if (domainKeyData.getRawData() != null) {
                try {
                    // 超过 10KB 的原始数据不缓存
                    String rawData = gson.toJson(domainKeyData.getRawData());
                    // The limit counts characters of the JSON string, not bytes. Example: a
                    // 12,000-character JSON is not stored, and the key is removed so an older
                    // rawData does not stay next to the new fields.
                    if (rawData != null && rawData.length() <= 10240) {
                        editor.putString("rawData", rawData);
                    } else {
                        editor.remove("rawData");
                    }
                } catch (Exception e) {
                    editor.remove("rawData");
                }
            } else {
                editor.remove("rawData");
            }

            editor.apply();
        }
    }

    /**
     * 缓存后台返回的可路由KEY数据
     */
    public void cacheRouteKey(Context context, Map<String, Object> regionRouteKey) {

        if (context == null) {
            context = LoginStore.getContext();
        }

        if (regionRouteKey != null) {
            try {
                // The map is serialized and parsed back so that Gson fills DomainKeyData fields
                // from matching keys. The full original map is then kept as rawData.
                String cardStr = gson.toJson(regionRouteKey);
                DomainKeyData dd = gson.fromJson(cardStr, DomainKeyData.class);

                try {
                    dd.setRawData(regionRouteKey);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    logger.error("Failed to cache domain key data", ex);
                }

                // 写入缓存
                RoutingLocationCache.getInstance().saveDomainKeyData(context, dd);
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.error("Failed to parse regionRouteKey to DomainKeyData", ex);
            }
        }

        // The config refresh runs whenever a context is available, including when regionRouteKey
        // was null or failed to parse.
        if (context != null) {
            LoginApiConfig2.getInstance().refresh(context, null);
        }
    }

    /**
     * Fast path under the read lock. On a miss it takes the write lock and checks again, because
     * another thread may have loaded the data between the two locks. Returns null only when memory
     * is empty and no preferences can be opened.
     */
    public DomainKeyData getDomainKeyData(Context ctx) {
        // 读取锁
        lock.readLock().lock();
        try {
            if (domainKeyData != null) {
                return domainKeyData;
            }
        } finally {
            lock.readLock().unlock();
        }

        lock.writeLock().lock();
        try {
            if (domainKeyData != null) {
                return domainKeyData;
            }
            SharedPreferences preferences = getPreferences(ctx);
            if (preferences != null) {
                loadFromPreferences(preferences);
            }
            return domainKeyData;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Does nothing once preferences exist, for example after getDomainKeyData has opened them.
     * With a null context, getPreferences returns null and nothing is loaded.
     */
    public void init(Context context) {
        // 提前初始化(get or create) SharedPreferences
        if (this.preferences == null) {
            getPreferences(context);
            // 从 SharedPreferences 中加载所有缓存的参数
            reloadFromPreferences(context);
        }
    }
}
