/*
 * Stand-in for the Swarm plugin SDK's launcher (com.didichuxing.swarm.launcher.LauncherCore, the
 * maker's OSGi-based plugin host, not served by any registry): init starts one OSGi framework
 * (Apache Felix) for the process, its bundle cache under the app's files, with the host's
 * activator as the system bundle's activator (so the host's services are registered in it), and
 * installs and starts each bundle location given in the launch arguments. A failure is logged and
 * leaves the host without plugins.
 */
package com.didichuxing.swarm.launcher;

import android.app.Application;
import android.util.Log;

import org.apache.felix.framework.Felix;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LauncherCore {
    private static final LauncherCore INSTANCE = new LauncherCore();

    private volatile Felix framework;

    private LauncherCore() {
    }

    public static LauncherCore getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, BundleActivator activator, String[] launchArgs) {
        if (framework != null) {
            return;
        }
        Map<String, Object> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, new File(application.getFilesDir(), "swarm").getAbsolutePath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        config.put("felix.systembundle.activators", Collections.singletonList(activator));
        Felix felix = new Felix(config);
        try {
            felix.start();
            for (String location : launchArgs) {
                Bundle bundle = felix.getBundleContext().installBundle(location);
                bundle.start();
            }
            framework = felix;
        } catch (BundleException e) {
            Log.e("LauncherCore", "Swarm framework failed to start", e);
        }
    }
}
