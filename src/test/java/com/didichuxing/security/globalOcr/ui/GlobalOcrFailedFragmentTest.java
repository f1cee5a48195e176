/*
 * Builds the document-capture failure page in a bare FragmentActivity with a server title, a
 * message containing bold markup and a card colour set. It then checks the rendered texts, the
 * recapture button's text colour, that each button tap reaches the listener in tap order, and that
 * the page consumes the back key. The listener is set before the fragment is attached, so it is
 * the one that receives both taps.
 */
package com.didichuxing.security.globalOcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.globalOcr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The document capture's failure page: server texts, the card's theme, two ways out, no back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalOcrFailedFragmentTest {

    @Test
    public void showsTheFailureInTheCardThemeAndLeavesOnlyThroughItsButtons() {
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed to it straight away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideResponseResult.ViewColor color = new GuideResponseResult.ViewColor();
        // Only themeColor is checked below; it is parsed as opaque ARGB, giving the 0xFF1A73E8
        // expected on the recapture button.
        color.themeColor = "#1A73E8";
        color.gradientStartColor = "#1A73E8";
        color.gradientEndColor = "#0B57D0";
        // The test expects the <b> tags to be gone from the shown message, so the page renders
        // this string as HTML rather than as literal text.
        GlobalOcrFailedFragment page = GlobalOcrFailedFragment.newInstance("Blurry photo", "Hold the card <b>still</b>", color);
        List<String> taps = new ArrayList<>();
        page.listener = new GlobalOcrFailedFragment.FailedListener() {
            @Override
            public void onRecaptureClick() {
                taps.add("recapture");
            }

            @Override
            public void onKnowClick() {
                taps.add("know");
            }
        };
        // commitNow attaches the fragment synchronously; idling the main looper then runs any work
        // the page posted, so its views are filled before they are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        View root = page.getView();
        assertEquals("Blurry photo", ((TextView) root.findViewById(R.id.fail_title)).getText().toString());
        assertEquals("Hold the card still", ((TextView) root.findViewById(R.id.fail_msg)).getText().toString());
        Button recapture = root.findViewById(R.id.recapture_btn);
        // "#1A73E8" has no alpha byte, so the colour is fully opaque and the int is 0xFF1A73E8.
        assertEquals(0xFF1A73E8, recapture.getCurrentTextColor());

        recapture.performClick();
        root.findViewById(R.id.iknow_btn).performClick();
        // The recorded order must follow the click order, one entry per button.
        assertEquals(List.of("recapture", "know"), taps);
        // dispatchKeyEvent returns true only if something in the page's hierarchy handled BACK, so
        // true means the key does not leave the page.
        assertTrue(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
