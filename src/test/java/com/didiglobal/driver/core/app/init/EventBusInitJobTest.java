/*
 * Reads EventBus's private static defaultInstance field by reflection and asserts that it is
 * empty. The test then runs every InitJob named EventBus from ServiceLoader with a debuggable
 * host. Finally it asserts that the field is set to the same instance EventBus.getDefault()
 * returns. The instrumented packages give the test its own sandbox, so the field starts as null.
 */
package com.didiglobal.driver.core.app.init;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.init.InitJob;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The "EventBus" init job, found in the service table as InitManager finds it: with the
 * use-time toggle off it installs the app's default EventBus at start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        instrumentedPackages = {"org.greenrobot.eventbus", "com.didiglobal.driver.core.app.init"})
public class EventBusInitJobTest {

    @Test
    public void theEventBusJobInstallsTheDefaultBusAtStartUp() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // getDefault creates a bus on demand, so the private field is read instead to tell whether
        // the job installed one.
        Field installed = EventBus.class.getDeclaredField("defaultInstance");
        installed.setAccessible(true);
        assertNull(installed.get(null));

        for (InitJob job : ServiceLoader.create(InitJob.class)) {
            if ("EventBus".equals(job.getName())) {
                job.execute(new LifecycleHost() {
                    @Override
                    public Application getApplication() {
                        return app;
                    }

                    @Override
                    public boolean isDebuggable() {
                        return true;
                    }
                });
            }
        }

        Object bus = installed.get(null);
        assertNotNull(bus);
        // The job's bus is the one getDefault hands out afterwards.
        assertSame(bus, EventBus.getDefault());
    }
}
