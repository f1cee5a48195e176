/*
 * Builds the default EventBus with every subscriber index found through the service loader, then
 * installs it. A remote toggle decides when this happens. Either execute installs it at startup,
 * or initIfEnabled installs it on first use, holding the class lock and printing any failure
 * instead of throwing.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import app.bridge.SubscriberIndexProvider;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

/**
 * EventBus 的初始化服务
 */
@ServiceAlias
public class EventBusInitializer extends InitJob {
    /**
     * Volatile so that threads see an install done elsewhere. It is set before the build, so a
     * failed build is not tried again through initIfEnabled.
     */
    private static volatile boolean eventBusInitialized = false;
    private static Boolean cachedEventBusEnabled = null;

    public static void initIfEnabled() {
        synchronized (EventBusInitializer.class) {
            if (!eventBusInitialized) {
                if (isEventBusInitEnabled()) {
                    try {
                        initEventBus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void initEventBus() {
        eventBusInitialized = true;
        EventBusBuilder builder = EventBus.builder();
        // Each provider found adds its generated index. If none are found, the bus is installed
        // with no index.
        Iterable<SubscriberIndexProvider> providers = com.didichuxing.foundation.spi.ServiceLoader.create(SubscriberIndexProvider.class);
        for (SubscriberIndexProvider provider : providers) {
            builder.addIndex(provider.getSubscriberIndex());
        }
        // EventBus throws if a default bus was already installed, so a second successful pass
        // through this method fails here.
        builder.installDefaultEventBus();
    }

    public static boolean isEventBusInitEnabled() {
        if (cachedEventBusEnabled != null) {
            return cachedEventBusEnabled;
        }
        com.didichuxing.apollo.sdk.k toggle = com.didichuxing.apollo.sdk.a_2.f("global_driver_anr_eventbus_init_when_use");
        // A toggle of type e_2 counts as enabled without calling a(). Any other toggle uses a(),
        // and a null toggle counts as disabled.
        if (toggle instanceof com.didichuxing.apollo.sdk.e_2) {
            cachedEventBusEnabled= true;
        } else {
            cachedEventBusEnabled= toggle != null && toggle.a();
        }
        return cachedEventBusEnabled;
    }

    @Override
    public String getName() {
        return "EventBus";
    }

    @Override
    public void execute(LifecycleHost host) {
        if (!isEventBusInitEnabled()) {
            initEventBus();
        }
    }
}
