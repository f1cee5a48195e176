/*
 * The service table as the web bridge modules reach it: one provider of a service interface,
 * as the app's provider table (com.didichuxing.foundation.spi) registers it, or null when none is.
 */
package registry;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        return ServiceLoader.create(service).getProvider();
    }
}
