/*
 * Starts Felix with the host Activator, as in ActivatorTest, and attaches a listener that collects
 * events to AuthenticationService. It drains the main looper, sets off the log-out through
 * LoginLifecycleProxy, and drains again. It then expects exactly one event, reporting not
 * authenticated. The framework is stopped at the end.
 */
package com.didichuxing.driver.sdk.swarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.facade.LoginLifecycleProxy;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.swarm.toolkit.AuthenticationChangeEvent;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import services.AuthenticationService;

/**
 * A driver's log-out reaches the plugins: the host's AuthenticationService tells its listeners
 * that the driver is no longer signed in when the login module broadcasts the log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationLogoutTest {

    @Test
    public void loggingOutTellsThePluginsTheDriverIsSignedOut() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> config = new HashMap<>();
        // Its own storage folder, apart from ActivatorTest's, so the two tests do not share
        // framework state.
        config.put(Constants.FRAMEWORK_STORAGE, new File(app.getCacheDir(), "swarm-logout").getAbsolutePath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        config.put("felix.systembundle.activators", Collections.singletonList(new Activator(new LifecycleHost() {
            @Override
            public Application getApplication() {
                return app;
            }

            @Override
            public boolean isDebuggable() {
                return false;
            }
        })));
        Felix felix = new Felix(config);
        felix.start();
        BundleContext context = felix.getBundleContext();
        AuthenticationService auth = context.getService(context.getServiceReference(AuthenticationService.class));
        final List<AuthenticationChangeEvent> events = new ArrayList<>();
        // The listener is attached before the log-out so the event is not missed.
        auth.addAuthenticationChangeListener(events::add);
        // Runs pending main-thread work before the log-out; the final count of one means this must
        // add no event.
        shadowOf(Looper.getMainLooper()).idle();

        // The test sets off the log-out by calling this with a null state.
        LoginLifecycleProxy.getInstance().onSaveInstanceState(null);
        // The change reaches listeners through the main looper, so it is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertFalse(events.get(0).isAuthenticated());
        // Stopping the framework ends its threads so they do not outlive the test.
        felix.stop();
        felix.waitForStop(5000);
    }
}
