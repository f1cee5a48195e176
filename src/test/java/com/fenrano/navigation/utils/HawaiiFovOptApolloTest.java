package com.fenrano.navigation.utils;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import map.bearing.SRoadBearingHelper;

/** The remote S-road angles of the navigation view switch, as the map bearing helper applies them. */
@RunWith(RobolectricTestRunner.class)
// Own sandbox (instrumentedPackages): the switch and the helper are read once per process.
@Config(application = android.app.Application.class, instrumentedPackages = {"map.bearing"})
public class HawaiiFovOptApolloTest {

    @Test
    public void theRemoteAnglesDecideWhenTheMapFollowsAWindingRoad() {
        ApolloParams params = new ApolloParams();
        params.put("enable", 1);
        params.put("s_road_opt_0612", 1);
        params.put("s_enter_min_angle", 30);
        params.put("s_enter_max_angle", 90);
        params.put("s_exit_angle", 10);
        params.put("grandRoundRoad_level", 205);
        ApolloClient.setToggle("global_map_d_hawaii_fov_opt_AB", true, params);

        HawaiiFovOptApollo fov = HawaiiFovOptApollo.getInstance();
        assertEquals(30, fov.getEnterMinAngle());
        assertEquals(10, fov.getExitAngle());
        // A level of 20 or more (205 tenths) falls back to 18.8.
        assertEquals(18.8f, fov.getGrandRoundRoadLevel(), 1e-4);

        SRoadBearingHelper bearing = SRoadBearingHelper.getInstance();
        bearing.reset();
        // 25 degrees off the road: below the remote entry angle (the built-in one is 20), so the
        // car's bearing is kept.
        assertEquals(25f, bearing.computeBearing(0f, 25f), 1e-4);
        // 40 degrees: winding-road mode, the first step turns the map 30 % of the exit angle back.
        assertEquals(37f, bearing.computeBearing(0f, 40f), 1e-4);
        // Beyond the remote maximum nothing new starts after leaving the mode.
        assertEquals(5f, bearing.computeBearing(0f, 5f), 1e-4);
        assertEquals(100f, bearing.computeBearing(0f, 100f), 1e-4);
    }
}
