/*
 * Checks LandscapeGate on a tablet-size and a phone-size configuration: on sw600dp it is
 * permitted, available and supported, and becomes enabled only after init; on the default phone
 * configuration it stays disabled even after init, and PermissionCheckerProxy also reports no
 * support.
 */
package app.evleto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.facade.PermissionCheckerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandscapeGateTest {

    @Test
    @Config(qualifiers = "sw600dp")
    public void aPadMayUseLandscapeAndCountsAsEnabledOnceInitialised() {
        Application app = RuntimeEnvironment.getApplication();
        LandscapeGate gate = new LandscapeGate();

        assertTrue(gate.isPermitted(app));
        assertTrue(gate.isAvailable(app));
        assertTrue(gate.isSupported(app));
        // isEnabled is false before init even though the other checks pass, so init is what turns
        // it on.
        assertFalse(gate.isEnabled(app));
        gate.init(app);
        assertTrue(gate.isEnabled(app));
    }

    @Test
    public void aPhoneKeepsPortraitPagesAndTheLauncherDoesNotRotate() {
        Application app = RuntimeEnvironment.getApplication();
        LandscapeGate gate = new LandscapeGate();
        // init runs first here, so the false results below show init alone does not enable a
        // phone.
        gate.init(app);

        assertFalse(gate.isPermitted(app));
        assertFalse(gate.isEnabled(app));
        assertFalse(PermissionCheckerProxy.getInstance().isSupported(app));
    }
}
