/*
 * Registers the host's services in the plugin framework when it starts (the application, the
 * client, plugin and feature services, location, language, sign-in, user info and the bound
 * components) and takes them back when it stops. launchArgs are the bundle locations handed to
 * the framework at launch; they may be added to until the launch job runs.
 */
package com.didichuxing.driver.sdk.swarm;

import android.app.Application;

import com.didichuxing.driver.sdk.LifecycleHost;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import services.AuthenticationService;
import services.ClientBoundService;
import services.ClientService;
import services.FeatureService;
import services.LanguageService;
import services.LocationService;
import services.PluginService;
import services.SwarmComponent;
import services.UserInfoService;

public final class Activator implements BundleActivator {

    public static final List<String> launchArgs = new CopyOnWriteArrayList<>();

    private final LifecycleHost host;
    private final List<ServiceRegistration<?>> registrations = new ArrayList<>();

    public Activator(LifecycleHost host) {
        this.host = host;
    }

    @Override
    public void start(BundleContext context) {
        register(context, Application.class, host.getApplication());
        register(context, ClientService.class, new ClientHolder(host));
        register(context, PluginService.class, new SwarmPlugin(host));
        register(context, FeatureService.class, new SwarmFeature(host));
        register(context, LocationService.class, new LocationProvider(host));
        register(context, LanguageService.class, new LanguageProvider(host));
        register(context, AuthenticationService.class, new AuthenticationServiceImpl(host));
        register(context, UserInfoService.class, new UserInfoProvider(host));
        register(context, ClientBoundService.class, new ClientBoundComponent(host));
        register(context, SwarmComponent.class, new EmptySwarmComponent(host));
    }

    @Override
    public void stop(BundleContext context) {
        for (ServiceRegistration<?> registration : registrations) {
            registration.unregister();
        }
        registrations.clear();
    }

    private <S> void register(BundleContext context, Class<S> type, S service) {
        registrations.add(context.registerService(type, service, null));
    }
}
