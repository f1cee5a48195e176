package app.logging;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.facade.TrackerProxy;

/**
 * A result relayed through the facade's tracker reaches the registered toast logger: the error
 * is shown to the driver as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastLoggerTest {

    @Test
    public void anErrorRelayedThroughTheFacadeIsShownAsAToast() {
        TrackerProxy.getInstance().onError("upload failed");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowToast.shownToastCount());
    }
}
