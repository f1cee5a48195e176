package app.context;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.switches.PrivacySwitchStore;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.init.InitJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After the start-up jobs run, the process context is held, so the privacy switches read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppContextHolderTest {

    @Test
    public void theStartUpJobsHandTheAppToTheHolder() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        PrivacySwitchStore.setPrivacyAgreed(app, true);

        for (InitJob job : ServiceLoader.create(InitJob.class)) {
            if ("SystemUtil".equals(job.getName())) {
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

        assertTrue(PrivacySwitchStore.isPrivacyAgreed(false));
    }
}
