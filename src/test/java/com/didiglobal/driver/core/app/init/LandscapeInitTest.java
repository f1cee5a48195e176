/*
 * On a configuration whose smallest width is 600dp, the test asserts that EvleTo starts disabled.
 * It then runs every InitJob named Landscape from ServiceLoader with a debuggable host, and
 * asserts that EvleTo is both permitted and enabled afterwards. The instrumented app.evleto
 * package keeps EvleTo's state within this test's sandbox.
 */
package com.didiglobal.driver.core.app.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.evleto.EvleTo;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.init.InitJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The "Landscape" init job, found in the service table as InitManager finds it, turns on the pad
 * mode behind EvleTo (which the login pages and Omega's pub_device read) on a pad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"app.evleto"})
public class LandscapeInitTest {

    @Test
    @Config(qualifiers = "sw600dp")
    public void theLandscapeJobEnablesThePadModeOnAPad() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Precondition: pad mode is off before the job runs.
        assertFalse(EvleTo.getInstance().isEnabled(app));

        for (InitJob job : ServiceLoader.create(InitJob.class)) {
            if ("Landscape".equals(job.getName())) {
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

        // The job both permits pad mode and turns it on.
        assertTrue(EvleTo.getInstance().isPermitted(app));
        assertTrue(EvleTo.getInstance().isEnabled(app));
    }
}
