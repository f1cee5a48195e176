/*
 * Part of the router stand-in (renamed DRouter facade, see UrlRouter): a lookup of the providers
 * of a function type, optionally narrowed to an alias. Providers come from the app's service
 * registry (com.didichuxing.foundation.spi).
 */
package router;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

public final class ServiceRequest<T> implements com.didi.drouter.service.k<T> {
    private final Class<T> function;
    private String alias;

    ServiceRequest(Class<T> function) {
        this.function = function;
    }

    public ServiceRequest<T> alias(String alias) {
        this.alias = alias;
        return this;
    }

    public ServiceRequest<T> setAlias(String alias) {
        return alias(alias);
    }

    public ServiceRequest<T> filter(String alias) {
        return alias(alias);
    }

    /** The alias, as a path (the add-card survey names its provider so). */
    public ServiceRequest<T> path(String alias) {
        return alias(alias);
    }

    /** The alias, under its short name. */
    public ServiceRequest<T> d(String alias) {
        return alias(alias);
    }

    public List<T> getAllService() {
        List<T> all = new ArrayList<>();
        for (T provider : alias == null || alias.isEmpty() ? ServiceLoader.create(function) : ServiceLoader.createWithAlias(function, alias)) {
            all.add(provider);
        }
        if (all.isEmpty()) {
            // providers declared with DRouter's @Service rather than in the service registry
            all.addAll(com.didi.drouter.store.ServiceStore.providers(function, alias));
        }
        return all;
    }

    /** The first provider, or null when none is registered. */
    public T getService() {
        List<T> all = getAllService();
        return all.isEmpty() ? null : all.get(0);
    }

    public T get() {
        return getService();
    }

    public T c() {
        return getService();
    }

    public T create() {
        return getService();
    }

    public T instance() {
        return getService();
    }
}
