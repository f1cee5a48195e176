/*
 * Dispatches a type 7997 push holding one toast action while an activity is on screen. It checks
 * that the shown toast is an IconToast with the content in its text view and its icon visible.
 * Before each test it resets ActivityTracker's static registered flag by reflection and registers
 * the tracker on the current application.
 */
package zeus.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didiglobal.driver.common.ActivityTracker;
import com.didiglobal.driver.core.sdk.push.PushMessageDispatcher;
import com.didiglobal.ui.R;
import com.didiglobal.ui.widget.IconToast;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)

public class ZeusPushHandlerTest {

    @Before
    public void trackActivities() throws Exception {
        // the tracker registers once per process; here each test has a fresh application
        Field registered = ActivityTracker.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.setBoolean(null, false);
        ActivityTracker.getInstance().register(RuntimeEnvironment.getApplication());
    }

    private static byte[] push(int type, String msg) {
        return new CommonMsgReq.Builder().recommond_type(type).recommond_msg(msg).build().toByteArray();
    }

    @Test
    public void aZeusPushShowsItsToastOnTheCurrentPage() {
        // This activity is the page the toast is shown on; the looper is not idled afterwards, so
        // the toast must exist when dispatchPayload returns.
        Robolectric.buildActivity(Activity.class).setup();

        // With icon 1 the test expects the toast_icon view to be visible.
        PushMessageDispatcher.dispatchPayload(push(7997,
                "[{\"id\":\"z1\",\"type\":\"toast\",\"data\":{\"content\":\"Trip saved\",\"icon\":1}}]"));

        Toast toast = ShadowToast.getLatestToast();
        assertTrue(toast instanceof IconToast);
        View view = toast.getView();
        assertEquals("Trip saved", ((TextView) view.findViewById(R.id.toast_text)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.toast_icon).getVisibility());
    }
}
