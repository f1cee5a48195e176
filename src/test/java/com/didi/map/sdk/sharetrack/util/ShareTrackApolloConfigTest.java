/*
 * Checks the push-data-report decision of ShareTrackApolloConfig when two toggles disagree. The br
 * toggle is on with isTreatmentGroup 0, and the ab toggle is on with isTreatmentGroup 1. In that
 * case the decision is expected to be true, so here the result goes with the ab group.
 */
package com.didi.map.sdk.sharetrack.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Own sandbox (instrumentedPackages): the config reads each toggle once per process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.map.sdk.sharetrack.util"})
public class ShareTrackApolloConfigTest {

    @Test
    public void outsideBrazilThePushReportFollowsTheAbGroupWhenReductionIsOff() {
        ApolloParams brazil = new ApolloParams();
        brazil.put("isTreatmentGroup", 0);
        ApolloClient.setToggle("global_map_push_data_report_br", true, brazil);
        ApolloParams ab = new ApolloParams();
        ab.put("isTreatmentGroup", 1);
        ApolloClient.setToggle("global_map_push_data_report_ab", true, ab);

        // INSTANCE is the single Kotlin object instance, reached from Java. Both toggles are in
        // place before this first call, and true matches the ab group's 1, not the br group's 0.
        assertTrue(ShareTrackApolloConfig.INSTANCE.shouldUsePushDataReport());
    }
}
