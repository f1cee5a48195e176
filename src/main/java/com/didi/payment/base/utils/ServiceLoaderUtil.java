/*
 * Lazily loads one service implementation per interface through the SPI loader and caches it in a
 * thread-safe map behind a holder-class singleton.
 */
package com.didi.payment.base.utils;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLoaderUtil {

    private Map<Class, Object> cacheMap = new ConcurrentHashMap<>();

    private ServiceLoaderUtil() {

    }

    public static ServiceLoaderUtil getInstance() {
        return SingleHolder.getInstance();
    }

    private static class SingleHolder {
        private static ServiceLoaderUtil INSTANCE = new ServiceLoaderUtil();

        static ServiceLoaderUtil getInstance() {
            return INSTANCE;
        }
    }

    public <T> T load(Class<T> cls) {
        return load(cls, null);
    }

    /**
     * The cache is keyed by class alone, so a later call with a different alias returns the
     * instance cached first. When no provider exists, null is returned and not cached, so each
     * call retries the lookup.
     */
    public <T> T load(Class<T> cls, String alias) {
        T t = (T) cacheMap.get(cls);
        if (t == null) {
            ServiceLoader<T> serviceLoader = ServiceLoader.createWithAlias(cls, alias);
            Iterator<T> iterator = serviceLoader.iterator();
            if (iterator.hasNext()) {
                t = iterator.next();
                cacheMap.put(cls, t);
            }
        }
        return t;
    }
}
