/*
 * Holds one lazily built instance whose constructor reads the fusion-navigation toggle once, so
 * the values stay fixed for the life of the process. The holder class defers creation until the
 * first getInstance call, and JVM class initialization guards that creation. Under the Hawaii
 * revision both queries return false before checking anything else.
 */
package com.didi.map.sdk.sharetrack.util;

import android.content.Context;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.DriverApplication;
import app.pkg.gate.DownloadGate;
import logging.TrackLogger;
import mapconfig.Flags;

public class GoogleFusionNavHelper {

    private boolean enabled = false;
    private int arriveThreshold = 50;
    private int driveAwayThreshold = 200;

    private Context context;

    public boolean isNavAvailable() {
        if (Flags.isHawaiiRevision()) {
            return false;
        }
        return DownloadGate.INSTANCE.isPkgDownloaded(context);
    }

    private static class InstanceHolder {
        private static final GoogleFusionNavHelper instance = new GoogleFusionNavHelper();

        static GoogleFusionNavHelper get() {
            return instance;
        }

    }

    public static GoogleFusionNavHelper getInstance() {
        return InstanceHolder.get();
    }

    public boolean isEnabled() {
        if (Flags.isHawaiiRevision()) {
            TrackLogger.log("GoogleFusionNavHelper", "not support hawaii");
            return false;
        }
        return enabled;
    }


    private GoogleFusionNavHelper() {
        context = DriverApplication.getInstance();
        ApolloToggle2 apolloToggle = ApolloClient.getToggle("global_map_driver_android_google_fusion_ab");
        // When the toggle is missing, not allowed, or has no params, the field defaults stay in
        // place: disabled, arrive 50, drive-away 200. A toggle present without drive_away_thres
        // yields 100, not 200, because the param default differs.
        if (apolloToggle != null && apolloToggle.isAllowed() && apolloToggle.getParams() != null) {
            // Only a value of exactly 1 enables the feature; 0, 2 or a missing param all disable
            // it.
            enabled = apolloToggle.getParams().getParam("enable", 0).intValue() == 1;
            arriveThreshold = apolloToggle.getParams().getParam("arrive_thres", 50).intValue();
            driveAwayThreshold = apolloToggle.getParams().getParam("drive_away_thres", 100).intValue();
        }
        TrackLogger.log("GoogleFusionNavHelper", "global_map_driver_android_google_fusion_ab" + ": " + enabled + ", " + arriveThreshold + ", " + driveAwayThreshold);
    }
}
