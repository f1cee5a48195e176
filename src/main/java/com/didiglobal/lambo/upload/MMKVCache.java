/*
 * Lazily created singleton over two MMKV stores, one for trace groups and one for network groups.
 * The first getInstance call initializes MMKV, opens both stores and snapshots the keys already in
 * them; if any exist it polls every 100 ms on the main thread until OmegaConfig.IS_INIT is true
 * and then tells GroupUploader, which can read the leftover values and clear them. getCache maps a
 * name to a store by substring and returns null until initialization has succeeded.
 */
package com.didiglobal.lambo.upload;

import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didiglobal.lambo.LamboSDK;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.lambo.utils.LogUtils;
import com.didiglobal.lambo.utils.MainThreadHandler;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMKVCache {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile MMKVCache instance = null;

    private MMKVCache() {
        initMMKV();
    }

    private static volatile boolean omegaReady = false;
    private static volatile boolean cacheReady = false;


    private static MMKV netCache;
    private static MMKV traceCache;

    /**
     * Snapshots of keys present at initialization only; clearing drops the snapshot.
     */
    private static String[] oldNetKeys;
    private static String[] oldLamboKeys;

    /**
     * 检测之前是否存留有 MMKV 缓存
     */
    private void checkOldKeys() {
        if (netCache != null) {
            oldNetKeys = netCache.allKeys();
            LogUtils.logInfo("oldLNetKeys: " + Arrays.toString(oldNetKeys));
        }
        if (traceCache != null) {
            oldLamboKeys = traceCache.allKeys();
            LogUtils.logInfo("oldLLamboKeys: " + Arrays.toString(oldLamboKeys));
        }
        if ((oldNetKeys != null && oldNetKeys.length > 0) || (oldLamboKeys != null && oldLamboKeys.length > 0)) {
            scheduleCacheCheck(); // 有旧缓存, 等待 Omega 初始化后处理
        }
    }

    /**
     * 定时检测 Omega SDK 是否已启动, 此后再去做上传
     */
    private void scheduleCacheCheck() {
        // Once omegaReady is set later calls do nothing, so GroupUploader is notified at most
        // once.
        if (!omegaReady) {
            if (OmegaConfig.IS_INIT) {
                omegaReady = true;
                GroupUploader.getInstance().notifyMmkvInit();
            } else {
                // Re-posts itself every 100 ms with no limit until the flag is seen.
                MainThreadHandler.postToMainDelayed(() -> scheduleCacheCheck(), 100);
                LogUtils.logInfo("Omega未初始化, Lambo MMKV 延迟检查");
            }
        }
    }

    public static MMKVCache getInstance() {
        if (instance == null) {
            synchronized (MMKVCache.class) {
                if (instance == null) {
                    instance = new MMKVCache();
                }
            }
        }
        return instance;
    }

    private synchronized void initMMKV() {
        if (cacheReady) {
            return;
        }
        try {
            MMKV.initialize(LamboSDK.application);
            netCache = MMKV.mmkvWithID("lambo_network_group_bt");
            traceCache = MMKV.mmkvWithID("lambo_trace_group_bt");
            // Set before checkOldKeys and left false if MMKV throws, so a later getCache retries
            // initialization.
            cacheReady = true;
            checkOldKeys(); // 检测之前是否有缓存, 仅在初始化时检测一次
        } catch (Throwable e) {
            Map<String, Object> map = new HashMap<>();
            map.put("err", e.toString());
            TraceFactory.getProvider().logMediumPriority("MMKV初始化失败", map);
        }
    }

    public void clearOldLamboCache() {
        if (oldLamboKeys != null && oldLamboKeys.length > 0) {
            // Deletes exactly the snapshotted keys, so entries written after startup survive; the
            // snapshot is then cleared either way.
            traceCache.removeValuesForKeys(oldLamboKeys);
            LogUtils.logInfo("clearOldLamboCache: " + oldLamboKeys.length);
        }
        oldLamboKeys = null;
    }

    public void clearOldNetCache() {
        if (oldNetKeys != null && oldNetKeys.length > 0) {
            netCache.removeValuesForKeys(oldNetKeys);
            LogUtils.logInfo("clearOldNetCache: " + oldNetKeys.length);
        }
        oldNetKeys = null;
    }

    public List<String> getOldLamboValues() {
        List<String> oldValues = new ArrayList<>();
        if (oldLamboKeys != null) {
            for (String key : oldLamboKeys) {
                String value = traceCache.decodeString(key, "");
                // Empty values are skipped, so the list can be shorter than the key count.
                if (!(value == null || value.isEmpty()))
                    oldValues.add(value);
            }
        }
        return oldValues;
    }

    public List<String> getOldNetValues() {
        List<String> oldValues = new ArrayList<>();
        if (oldNetKeys != null) {
            for (String key : oldNetKeys) {
                String value = netCache.decodeString(key, "");
                if (!(value == null || value.isEmpty())) {
                    oldValues.add(value);
                }
            }
        }
        return oldValues;
    }

    public int getOldCacheCount(String name) {
        if (name.contains("lambo_trace_bt")) {
            return oldLamboKeys != null ? oldLamboKeys.length : 0;
        }
        if (name.contains("lambo_network_bt")) {
            return oldNetKeys != null ? oldNetKeys.length : 0;
        }
        return 0;
    }

    public MMKV getCache(String name) {
        // Before a successful init it reports an error, retries init and still returns null for
        // this call, so callers must handle null.
        if (!cacheReady) {
            TraceFactory.getProvider().logHighPrioritySimple("Lambo内部mmkv缓存未初始化");
            initMMKV();
            return null;
        }

        MMKV mmkv = null;
        if (name.contains("lambo_trace_bt")) {
            mmkv = traceCache;
        } else if (name.contains("lambo_network_bt")) {
            mmkv = netCache;
        }
        if (mmkv == null) {
            TraceFactory.getProvider().logHighPrioritySimple("Lambo内部mmkv异常为空");
        }
        return mmkv;
    }
}
