/*
 * Starts an embedded Felix framework with Activator as a system-bundle activator. Activator gets a
 * LifecycleHost that returns the test application. The test then looks up each host service
 * through the bundle context and checks what it returns. Stopping the framework at the end must
 * leave no bundle context.
 */
package com.didichuxing.driver.sdk.swarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.lang.LanguageManager;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import services.AuthenticationService;
import services.LanguageService;
import services.UserInfoService;

@RunWith(RobolectricTestRunner.class)
public class ActivatorTest {

    @Test
    public void pluginFrameworkSeesHostServicesUntilItStops() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> config = new HashMap<>();
        // Framework storage sits under the app cache dir and is wiped on first init, so bundles
        // from earlier runs are not reloaded.
        config.put(Constants.FRAMEWORK_STORAGE, new File(app.getCacheDir(), "swarm-test").getAbsolutePath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        // Activators in this list run when the system bundle starts, so the services below exist
        // once start returns.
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

        // assertSame: the registered Application is the host's own instance, not a wrapper.
        assertSame(app, context.getService(context.getServiceReference(Application.class)));
        AuthenticationService auth = context.getService(context.getServiceReference(AuthenticationService.class));
        assertFalse(auth.isAuthenticated());
        assertNotNull(context.getService(context.getServiceReference(UserInfoService.class)).getUserInfo());
        // The language service must report the same tag as LanguageManager.
        String tag = LanguageManager.getInstance(app).getLanguageTag();
        assertNotNull(tag);
        assertEquals(tag, context.getService(context.getServiceReference(LanguageService.class)).getLanguage());

        felix.stop();
        // Waits up to 5000 ms; once stopped, the framework hands out no bundle context.
        felix.waitForStop(5000);
        assertNull(felix.getBundleContext());
    }
}
