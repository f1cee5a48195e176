/*
 * Dispatches one type 7997 push holding a route action followed by a toast action, with a bare
 * activity as the current page, then idles the main looper and checks both effects. The started
 * intent is taken from the page, or failing that from the application. The toast text is found by
 * searching its view for the first TextView with text.
 */
package zeus.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didiglobal.driver.core.sdk.push.PushMessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Server-driven actions pushed to the driver (push type 7997, the Zeus Speaker): with a page on
 * screen, a route action opens the page its url names and a toast action shows its content.
 */
// Own sandbox (instrumentedPackages): the activity tracker follows the first application of a process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"zeus.bridge"})
public class ZeusPushTest {

    @Test
    public void pushedActionsRouteAndToastOnTheCurrentPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Lets the tracker record the resumed activity before the push arrives.
        shadowOf(Looper.getMainLooper()).idle();

        PushMessageDispatcher.dispatchPayload(new CommonMsgReq.Builder().recommond_type(7997)
                .recommond_msg("[{\"id\":\"z-route\",\"type\":\"route\",\"data\":{\"url\":\"fleet://com.app.fleet/about\"}},"
                        + "{\"id\":\"z-toast\",\"type\":\"toast\",\"data\":{\"content\":\"Documentos aprobados\"}}]")
                .build().toByteArray());
        // Runs the work the push handling posted to the main looper; the checks below read its
        // results.
        shadowOf(Looper.getMainLooper()).idle();

        // Looks at the activity first, then the application, since the route may be started from
        // either context.
        Intent opened = shadowOf(page).getNextStartedActivity();
        if (opened == null) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals("com.didiglobal.fleet.fusion.ui.settings.AboutActivity", opened.getComponent().getClassName());
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("Documentos aprobados", textOf(toast.getView()));
    }

    // Depth-first search. A TextView returns its text, even when empty; the loop skips empty
    // results, and a view with no text at all gives null.
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }
}
