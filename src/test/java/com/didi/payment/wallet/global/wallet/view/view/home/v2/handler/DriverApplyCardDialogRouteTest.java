/*
 * Drives the driver card-application dialog through its route link. The pop-up JSON is parsed into
 * the response data type and passed as the dialog extra. The test then finds the two card rows and
 * the apply button by their text in the dialog's view tree and picks one card. It checks the
 * selection, the enabled state, the tracked click events, and the web page opened with the picked
 * card's link. A second test starts the route with no data and expects no dialog.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.payment.base.view.webview.WalletWebActivity;
import com.didi.payment.base.view.webview.WebModel;
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import com.didichuxing.omega.sdk.Omega;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriverApplyCardDialogRouteTest {

    /**
     * A type 7 pop-up with two cards, physical first and virtual second; each linkUrl begins with
     * an extra leading d, and the test expects the opened page to carry the plain https address.
     */
    private static final String POPUP = "{\"type\":7,\"title\":\"Get your card\",\"subTitle\":\"Pick one\","
            + "\"buttonText\":\"Apply\",\"extraInfo\":{\"cardList\":["
            + "{\"cardType\":\"PHYSICAL\",\"title\":\"Physical card\",\"linkUrl\":\"dhttps://wallet.example/card/physical\"},"
            + "{\"cardType\":\"VIRTUAL\",\"title\":\"Virtual card\",\"linkUrl\":\"dhttps://wallet.example/card/virtual\"}]}}";

    /**
     * Depth-first search of the view tree that returns the first TextView whose text equals the
     * given string, or null when none matches; callers that chain a call on the result fail with a
     * NullPointerException if the text is absent.
     */
    private static TextView findText(View view, String text) {
        // contentEquals compares against the CharSequence from getText, which need not be a
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                TextView found = findText(group.getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View card(TextView title) {
        // The tappable card is the row item holding the title.
        return (View) title.getParent();
    }

    @Test
    public void theDriverPicksACardAndApplyOpensThatCardsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletPopUpWindowResp.Data data = new Gson().fromJson(POPUP, WalletPopUpWindowResp.Data.class);
        // The parsed data travels under the dialog key, and idling the main looper lets the route
        // post and show the dialog before it is read.
        UrlRouter.build("didiglobal://wallet/ddw_driver_apply_card_dialog").putExtra("dialog", data).start(activity);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        TextView apply = findText(root, "Apply");
        // Nothing chosen yet: apply stays off.
        assertFalse(apply.isEnabled());

        // Taps are debounced against the time since boot, which a device has long passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        View virtual = card(findText(root, "Virtual card"));
        View physical = card(findText(root, "Physical card"));
        // Physical is tapped before virtual, so the checks prove that the second tap moves the
        // selection rather than adding to it.
        physical.performClick();
        virtual.performClick();
        assertTrue(virtual.isSelected());
        assertFalse(physical.isSelected());
        assertTrue(apply.isEnabled());
        // Each tap is tracked with the card's slot: 2 for the left (physical), 1 for the right.
        List<Map<String, Object>> events = Omega.recentEvents();
        // Reads from the tail of the recorded event list, so events tracked earlier in the test do
        // not shift these indexes.
        assertEquals("2", events.get(events.size() - 2).get("position"));
        assertEquals("1", events.get(events.size() - 1).get("position"));
        assertEquals("fin_common_popup_ck", events.get(events.size() - 1).get("eventId"));

        // Apply is expected to close the dialog and start the web page for the selected card only,
        // here the virtual one.
        apply.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wallet.example/card/virtual",
                ((WebModel) intent.getSerializableExtra(WalletWebActivity.WEB_MODEL)).url);
    }

    @Test
    public void withoutPopupDataNoDialogShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No dialog extra is passed, and this link uses a different host from the first test.
        UrlRouter.build("didiglobal://one/ddw_driver_apply_card_dialog").start(activity);
        // getLatestDialog returns null when no dialog has been shown in this test's sandbox.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
