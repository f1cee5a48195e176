/*
 * Runs the route options dialog with its treatment toggle on. Tapping avoid-highways bolds that
 * option, and confirming dismisses the dialog and stores route option 1 in the navigation session.
 * A second dialog opened afterwards shows that stored choice. The dialog marks the selected option
 * with a bold typeface and the others with a normal one.
 */
package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.sdk.sharetrack.R;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import navsetting.NavSessionProvider;

/** Own sandbox (instrumentedPackages): ShareTrackApolloConfig reads its toggles once per process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"app.net.transport"})
public class RouteOptionsFragmentTest {

    @Test
    public void confirmingAvoidHighwaysStoresItAndTheNextDialogShowsIt() {
        ApolloParams params = new ApolloParams();
        params.put("isTreatment", 1);
        ApolloClient.setToggle("global_driver_googleLightNav_routeOption_jp", true, params);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Each show() commits a fragment transaction, and idling the main looper runs it so that
        // getLatestDialog returns the new dialog.
        new RouteOptionsFragment().show(page.getSupportFragmentManager(), "route_option");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView avoid = dialog.findViewById(R.id.maprouter_nav_route_option_avoid_highways);
        avoid.performClick();
        assertEquals(Typeface.BOLD, avoid.getTypeface().getStyle());
        dialog.findViewById(R.id.maprouter_nav_route_option_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // Avoid-highways is kept in the session as 1, and the next dialog reads the session from
        // there.
        assertEquals(1, NavSessionProvider.getSession(page).readRouteOption());

        // A fresh fragment under its own tag shows that the choice comes from the session and not
        // from the first dialog's state.
        new RouteOptionsFragment().show(page.getSupportFragmentManager(), "route_option_again");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog again = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView avoidAgain = again.findViewById(R.id.maprouter_nav_route_option_avoid_highways);
        TextView recommend = again.findViewById(R.id.maprouter_nav_route_option_recommend);
        assertTrue(again.isShowing());
        assertEquals(Typeface.BOLD, avoidAgain.getTypeface().getStyle());
        // Recommend is back to normal weight, so only one option is marked at a time.
        assertEquals(Typeface.NORMAL, recommend.getTypeface().getStyle());
    }
}
