/*
 * Follows the country picker from route to selection. The test checks the route's intent, replays
 * it into a real CountryListActivity, and polls the list until a row appears. A tap on that row
 * must store the row's calling code in MembershipState2 and finish the page. The list and code
 * view found while polling are what the tap step works on.
 */
package com.didi.global.fintech.membership.view.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.membership.R;
import com.didi.global.fintech.membership.utils.MembershipState2;
import com.didi.global.fintech.membership.view.CountryListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import router.UrlRouter;

/** The membership country picker: the route opens it, it lists countries, and a tap picks one. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership", "com.didi.global.fintech.membership.view.viewholder"})
public class CountryListRouteTest {

    @Test
    public void tappingACountryPicksItsCallingCodeAndClosesThePicker() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric a started activity is recorded on the caller's shadow rather than
        // opened, which is why getNextStartedActivity can read it.
        UrlRouter.build("didiglobal://membership/country_list").start(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CountryListActivity.class.getName(), intent.getComponent().getClassName());

        // Building the page from the route's own intent gives it exactly the extras the route set.
        CountryListActivity page = Robolectric.buildActivity(CountryListActivity.class, intent).setup().get();
        RecyclerView list = null;
        TextView code = null;
        // At most 100 rounds with a 50 ms sleep, about five seconds, stopping as soon as a code
        // view is found, so rows filled in later by other work still get seen.
        for (int i = 0; i < 100 && code == null; i++) {
            ShadowLooper.idleMainLooper();
            // getFragments is empty until the page has added its fragment, so the first fragment
            // is read only when one is there.
            Fragment shown = page.getSupportFragmentManager().getFragments().isEmpty()
                    ? null : page.getSupportFragmentManager().getFragments().get(0);
            if (shown instanceof CountryListFragment && shown.getView() != null) {
                list = shown.requireView().findViewById(R.id.rv_country_list);
                // A RecyclerView creates no row views until it is measured and laid out; exact
                // 1080 by 1920 specs let it bind as many rows as fit.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                // findViewById on the list searches its row children, so this yields the first
                // bound row's code view, or null while nothing is bound.
                code = list.findViewById(R.id.tv_country_code);
            }
            if (code == null) Thread.sleep(50);
        }
        assertNotNull("no country row shown", code);
        String picked = code.getText().toString();
        // The row to click is the list's direct child, so the walk climbs from the code view until
        // the parent is the list itself.
        View row = code;
        while (row.getParent() != list) row = (View) row.getParent();
        // the row ignores taps in the first second of the (test) clock, as a double-tap guard
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(picked, MembershipState2.INSTANCE.getCountryCode());
        assertTrue(page.isFinishing());
    }
}
