/*
 * Looks up implementations of a service type in ServiceRegistry and can keep only those tagged
 * with a matching ServiceAlias. All kept classes are instantiated eagerly in the constructor.
 * Instances stay in registry order, and callers either take the first or iterate a read-only view.
 */
package com.didichuxing.foundation.spi;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.ServiceConfigurationError;
import java.util.Set;

public final class ServiceLoader<S> implements Iterable<S> {

    private final Class<S> serviceType;

    private final String[] aliases;

    private final Set<S> providers = new LinkedHashSet<S>();

    private ServiceLoader(Class<S> serviceType) {
        // The cast selects the array constructor; null aliases mean no filtering.
        this(serviceType, (String[]) null);
    }

    /**
     * With null or empty aliases every registered class is kept. Otherwise a class is kept only if
     * its ServiceAlias alias, or any entry of its aliases, equals some requested alias. Example:
     * requesting "a" keeps a class tagged alias="b", aliases={"a"} and drops an untagged one.
     */
    private Set<Class<? extends S>> filterClasses() {
        Set<Class<? extends S>> classes = ServiceRegistry.getImplementations(serviceType);
        if (aliases == null || aliases.length == 0) {
            return classes;
        }
        Set<Class<? extends S>> result = new LinkedHashSet<Class<? extends S>>();
        for (Class<? extends S> clazz : classes) {
            serviceannotation.ServiceAlias annotation = clazz.getAnnotation(serviceannotation.ServiceAlias.class);
            if (annotation == null) {
                continue;
            }
            boolean match = false;
            String alias = annotation.alias();
            String[] annotationAliases = annotation.aliases();
            for (String to : aliases) {
                if (to.equals(alias)) {
                    match = true;
                }
                if (!match && annotationAliases.length > 0) {
                    for (String annotationAlias : annotationAliases) {
                        if (to.equals(annotationAlias)) {
                            match = true;
                            break;
                        }
                    }
                }
                if (match) {
                    break;
                }
            }
            if (match) {
                result.add(clazz);
            }
        }
        return result;
    }

    public static final <S> ServiceLoader<S> create(Class<S> serviceType) {
        return new ServiceLoader<S>(serviceType);
    }

    public static final <S> ServiceLoader<S> createWithAlias(Class<S> serviceType, String alias) {
        return new ServiceLoader<S>(serviceType, alias);
    }

    private void loadProviders() {
        for (Class<? extends S> clazz : filterClasses()) {
            try {
                // Any failure, errors included, is rethrown as ServiceConfigurationError naming
                // the class, so one bad provider aborts construction.
                providers.add((S) ServiceRegistry.createInstance(clazz));
            } catch (Throwable t) {
                throw new ServiceConfigurationError("Provider " + clazz.getName() + " could not be initialized", t);
            }
        }
    }

    public ServiceLoader(Class<S> serviceType, String alias) {
        this.serviceType = serviceType;
        // A null alias becomes null aliases, so createWithAlias(type, null) loads every
        // implementation.
        this.aliases = alias == null ? null : new String[]{alias};
        loadProviders();
    }

    public ServiceLoader(Class<S> serviceType, String[] aliases) {
        this.serviceType = serviceType;
        this.aliases = aliases;
        loadProviders();
    }

    /**
     * Returns the first provider in registry order, or null when none were loaded.
     */
    public S getProvider() {
        Iterator<S> iterator = providers.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    @Override
    public Iterator<S> iterator() {
        return Collections.unmodifiableSet(providers).iterator();
    }
}
