package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.didi.map.sdk.sharetrack.R;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The nav GPS-signal tip follows the status code while the fused location is on. */
// Own sandbox (instrumentedPackages): the FLP settings are read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"com.didi.map.sdk.sharetrack.external.view", "alvavel"})
public class GpsStatusViewTest {

    @BeforeClass
    public static void flpOn() {
        ApolloParams params = new ApolloParams();
        params.put("enable", 1);
        ApolloClient.setToggle("global_map_driver_dd_flp_ab_2026", true, params);
    }

    @Test
    public void weakSignalShowsTheTipAndStatusTwoHidesIt() {
        GpsStatusView view = new GpsStatusView(RuntimeEnvironment.getApplication());
        view.setVisibility(View.GONE);
        view.setTipsStatus(1);
        assertEquals(View.VISIBLE, view.getVisibility());
        TextView tips = view.findViewById(R.id.gpsTipsTv);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.GDriver_SelfBuiltNavigation_Signal_BWKT),
                tips.getText().toString());
        view.setTipsStatus(2);
        assertEquals(View.GONE, view.getVisibility());
        view.setTipsStatus(9);   // unknown code: left as it is
        assertEquals(View.GONE, view.getVisibility());
    }
}
