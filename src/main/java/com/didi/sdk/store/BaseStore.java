/*
 * Keeps values under string keys in two layers: an in-memory LRU cache for fast reads and an
 * EncryptedFileCache on disk in a directory named by cacheDirName, which must pass a prefix check
 * at construction. putLong and putString update memory at once, encode the value to bytes and
 * write it to disk on a background pool. get answers from memory first; otherwise it reads the
 * disk bytes and copies them into memory. The disk store is created lazily by the first call that
 * supplies a Context.
 */
package com.didi.sdk.store;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.didi.sdk.cache.CacheRecord;
import com.didi.sdk.dependency.DependencyProvider;
import com.didi.sdk.dependency.DependencyRegistry;
import com.didi.sdk.event.BasePresenter;
import com.didi.sdk.store.EncryptedFileCache.StoreValue;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import codec.LongCodec;
import codec.ParcelCodec;

public abstract class BaseStore extends BasePresenter {


    /**
     * Read only when a store's disk cache is first created. True selects the shared library loaded
     * below, false lets EncryptedFileCache build its own. Changing it later does not affect a disk
     * cache that already exists.
     */
    public static boolean cryptoEnabled = false;

    private static SystemNativeCryptoLibrary cryptoLibrary = new SystemNativeCryptoLibrary();

    static {
        // Runs once at class load. A failure is only printed, so the class still initializes.
        try {
            cryptoLibrary.ensureCryptoLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object lock = new Object();
    private String cacheDirName;
    private volatile EncryptedFileCache storage;
    private LruMemoryCache memoryCache;



    /**
     * One exact name skips the check. Any other name must start with one of the provider's names:
     * with names {"abc"}, "abc_cache" passes and "xyz" throws IllegalArgumentException. A missing
     * provider throws NullPointerException, and an empty names array rejects every name.
     */
    private static void validateCacheDir(String cacheDirName) {
        // 该目录名不做业务前缀校验
        if ("com.didi.sdk.login.c.j".equals(cacheDirName)) {
            return;
        }
        DependencyProvider provider = DependencyRegistry.getInstance().getProvider();

        if (provider == null) {
            throw new NullPointerException("ConstantListener not set, please call ConstantHolder.getInstance().setConstantListener");
        }
        String[] names = provider.getNames();
        for (String s : names) {
            if (cacheDirName.startsWith(s)) {
                return;
            }
        }
        throw new IllegalArgumentException("cacheDirName not start with business id!");
    }

    /**
     * 构造方法
     */
    public BaseStore(@NonNull String cacheDirName) {
        // Runs before any field is set, so a bad name fails construction.
        validateCacheDir(cacheDirName);
        this.cacheDirName = cacheDirName;
        memoryCache = new LruMemoryCache();
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once storage exists, and the
     * check inside the lock stops two threads from each building a disk cache.
     */
    private void ensureStorage(final Context context) {
        if (storage != null) {
            return;
        }
        synchronized (lock) {
            if (storage == null) {
                EncryptedFileCache created;
                if (cryptoEnabled) {
                    created = new EncryptedFileCache(context, cacheDirName, cryptoLibrary);
                } else {
                    created = new EncryptedFileCache(context, cacheDirName);
                }
                created.flush();
                storage = created;
            }
        }
    }

    /**
     * 从内存和存储中删除
     *
     * @param key
     */
    public void remove(String key) {
        removeFromMemory(key);
        removeFromStorage(key);
    }

    protected Object getFromMemory(String key) {
        return memoryCache.get(key);
    }

    /**
     * Trace: after putString(ctx, "k", "abc"), get returns the String "abc" from memory. Once that
     * entry is evicted, loadFromStorage yields the decrypted bytes, and that byte[] is cached and
     * returned, so callers may receive either the original object or raw bytes.
     */
    public Object get(Context context, String key) {
        Object cacheValue = getFromMemory(key);
        if (cacheValue != null) {
            return cacheValue;
        }

        StoreValue storeValue = loadFromStorage(context, key);
        if (storeValue != null) {
            if (storeValue.data != null) {
                cacheValue = storeValue.data;
            }
        }

        // Only non-null results are cached, so a missing key goes back to disk on every call.
        if (!memoryCache.containsKey(key) && cacheValue != null) {
            put(key, cacheValue);
        }

        return cacheValue;
    }

    /**
     * Always returns a StoreValue whose data is null when nothing is found or decryption fails. A
     * value already in memory is re-encoded to bytes, so callers get bytes either way; any other
     * type, or no entry, falls through to the disk read.
     */
    protected StoreValue loadFromStorage(Context context, String key) {
        ensureStorage(context);
        if (storage == null) {
            return new StoreValue();
        }
        StoreValue value = new StoreValue();
        Object o = getFromMemory(key);
        if (o instanceof Long) {
            value.data = LongCodec.toBytes((Long) o);
        } else if (o instanceof String) {
            value.data = ((String) o).getBytes();
        } else if (o instanceof Parcelable) {
            value.data = ParcelCodec.toBytes((Parcelable) o);
        } else {
            CacheRecord record = storage.read(key);
            if (record != null) {
                value.data = record.data;
            }
        }
        return value;
    }

    protected void put(String key, Object value) {
        putWithTtl(key, value, -2L);
    }

    protected void putWithTtl(String key, Object value, long lifetime) {
        memoryCache.put(key, value, lifetime);
    }

    /**
     * A null key is ignored. Memory holds the boxed Long, while the disk gets the LongCodec bytes.
     */
    public void putLong(Context context, String key, long value) {
        if (key == null) {
            return;
        }
        put(key, value);
        StoreValue storeValue = new StoreValue();
        storeValue.data = LongCodec.toBytes(value);
        saveAsync(context, key, storeValue);
    }

    /**
     * A null key or value is ignored. The disk copy uses the platform default charset.
     */
    public void putString(Context context, String key, String value) {
        if (key == null || value == null) {
            return;
        }
        put(key, value);
        StoreValue storeValue = new StoreValue();
        storeValue.data = value.getBytes();
        saveAsync(context, key, storeValue);
    }


    /**
     * 下面是子类可以重写的方法
     */

    /**
     * delete from memory
     *
     * @param key
     */
    protected void removeFromMemory(String key) {
        memoryCache.remove(key);
    }

    /**
     * async save data to storage
     *
     * @param context
     * @param key
     * @param storeValue
     */
    protected void saveAsync(final Context context, final String key, final StoreValue storeValue) {
        // Created on the caller's thread so the runnable never finds storage null.
        ensureStorage(context);
        // The write runs later on AsyncTask's pool, so the disk can lag behind memory.
        ThreadHookUtils.executeHooked("com.didi.sdk.store.BaseStore:150", "ThreadPool", AsyncTask.THREAD_POOL_EXECUTOR, new Runnable() {
            @Override
            public void run() {
                storage.write(key, storeValue);
            }
        });
    }

    /**
     * delete from storage
     * @param key
     */
    protected void removeFromStorage(String key) {
        // No Context is available here, so a disk cache that was never created is not cleared.
        if (storage != null) {
            storage.remove(key);
        }
    }




}
