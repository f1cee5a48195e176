package app.ui.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shown-tip flags outlast the call that sets them, so a tip once shown stays hidden. */
@RunWith(RobolectricTestRunner.class)
public class GuideTipStoreTest {

    @Test
    public void aLaneTipMarkedShownReadsBackAsShown() {
        GuideTipStore.getInstance().setLaneTipShown(true);
        assertTrue(GuideTipStore.getInstance().isLaneTipShown());
    }
}
