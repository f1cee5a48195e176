/*
 * Opens the membership retain route and checks the retention pop-up, its button tap, the route's
 * result and the tracking events. Retention page data is parsed with Gson and given to the launch
 * view model before the route is started on a fresh activity. The dialog must show the title and
 * the bottom text. After two seconds of looper time, the highlighted button is tapped through its
 * nearest clickable ancestor. The route must answer resultCode 0, the last tracked event must be
 * the pop-up click with button_name continue, and a show event must appear among the recent
 * events.
 */
package membership.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.router.Result;
import com.didi.global.fintech.membership.ViewModelHolder;
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInSourcesResp;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import router.UrlRouter;

/** Under the app's own application class, whose start initialises membership. */
@RunWith(RobolectricTestRunner.class)
public class PopUpDialogRetainTest {

    /**
     * Depth-first search of the view tree in child index order, returning the first TextView whose
     * text equals text exactly, or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRetainRouteShowsTheRetentionPopUpAndItsHighlightedButtonStays() {
        SignInSourcesResp.Data sources = new Gson().fromJson("{\"retentionPage\":{\"style\":2,"
                + "\"title\":\"Leave sign-up?\",\"subtitle\":\"You are almost done\","
                + "\"bottomConfirm\":\"Leave anyway\",\"buttons\":[{\"text\":\"Keep going\",\"highlight\":true}]}}",
                SignInSourcesResp.Data.class);
        // The data is placed in the view model before the route starts; the texts checked below
        // come from this JSON.
        ViewModelHolder.INSTANCE.getLaunchVM().applyData(sources);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Result> answer = new AtomicReference<>();

        // answer::set keeps the result the route reports, read at the end.
        UrlRouter.build("didiglobal://membership/retain").start(page, answer::set);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "Leave sign-up?"));
        assertNotNull(findText(root, "Leave anyway"));
        // a tap comes a moment after the pop-up appears
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View button = findText(root, "Keep going");
        // The text view may not handle clicks itself, so the loop climbs parents until it reaches
        // a view with a click listener.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Tapping the highlighted button yields resultCode 0.
        assertEquals(0, answer.get().getInt("resultCode"));
        // the pop-up's show and its button tap are reported
        List<Map<String, Object>> events = Omega.recentEvents();
        // The click must be the most recent event, while the show event may be anywhere in the
        // list.
        Map<String, Object> click = events.get(events.size() - 1);
        assertEquals("fin_vip_first_login_retention_popup_ck", click.get("eventId"));
        assertEquals("continue", click.get("button_name"));
        boolean shown = false;
        for (Map<String, Object> event : events) {
            // The |= operator keeps shown true once any show event has been seen.
            shown |= "fin_vip_first_login_retention_popup_sw".equals(event.get("eventId"));
        }
        assertTrue(shown);
    }
}
