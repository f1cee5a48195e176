/*
 * Caches one implementation per service class, taking the first entry from
 * ServiceLoader.create(service) on a miss. If none exists, null is returned and not cached, so
 * each later call retries.
 */
package com.didi.sdk.push;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ServiceLocator {
    private Map<Class, Object> cache = new ConcurrentHashMap<>();
    private static ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {

    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <S> S getService(Class<S> service) {
        Object s = cache.get(service);
        if (s != null) {
            return (S) s;
        }
        Iterator<S> iterator = ServiceLoader.create(service).iterator();
        if (iterator.hasNext()) {
            s = iterator.next();
            cache.put(service, s);
        }
        return (S) s;
    }
}
