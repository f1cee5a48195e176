/*
 * The short form of ServiceLoader that the proxies and facades use: a_2.g(type) gives the
 * providers ServiceRegistry holds for the type (iterable, in registry order), e() the first or
 * null. ServiceLoader is reached by name, because it comes into the build only together with
 * the registry table, which names classes of the whole app; until then no provider is found.
 */
package com.didichuxing.foundation.spi;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class a_2<S> implements Iterable<S> {

    private static final String TAG = "ServiceLoader";

    private final List<S> providers = new ArrayList<>();

    private a_2(Class<S> serviceType, String alias) {
        try {
            Class<?> loader = Class.forName("com.didichuxing.foundation.spi.ServiceLoader");
            Object found = alias == null
                    ? loader.getMethod("create", Class.class).invoke(null, serviceType)
                    : loader.getMethod("createWithAlias", Class.class, String.class).invoke(null, serviceType, alias);
            for (Object provider : (Iterable<?>) found) {
                providers.add(serviceType.cast(provider));
            }
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no service registry; no provider for " + serviceType.getName());
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    public static <S> a_2<S> g(Class<S> serviceType) {
        return new a_2<>(serviceType, null);
    }

    public static <S> a_2<S> g(Class<S> serviceType, String alias) {
        return new a_2<>(serviceType, alias);
    }

    /** The first provider in registry order, or null. */
    public S e() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return Collections.unmodifiableList(providers).iterator();
    }
}
