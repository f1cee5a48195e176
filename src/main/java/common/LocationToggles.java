/*
 * Reads location-related remote toggles through ApolloClient and hands them to the location code
 * as flags and numbers. A lazily created singleton reads the mock-check, ANR and heading settings
 * once, in its constructor, and caches them in fields. That instance never sees later changes to
 * those toggles. The other getters ask ApolloClient again on every call, and buildConfig copies
 * the cached heading values into an ApolloToggleReader.
 */
package common;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.bigdata.dp.locsdk.ApolloToggleReader;
import com.didichuxing.bigdata.dp.locsdk.DLog;

public class LocationToggles {
    /**
     * Created on the first getInstance call; getInstance is synchronized, so concurrent first
     * calls still build only one instance.
     */
    private static LocationToggles instance;
    private boolean mockCheckEnabled = false;
    private boolean anrOptEnabled = false;
    /**
     * angleDiff through accuracy are set only by loadHeadingConfig when the experiment group is 1;
     * otherwise they keep Java's zero defaults, and buildConfig passes those zeros on.
     */
    private int angleDiff;
    private int headingSamples;
    private float minSpeed;
    private float maxSpeed;
    private int accuracy;
    private boolean newHeading = false;
    private boolean enabled = false;

    private LocationToggles() {
        this.loadMockCheckToggle();
        this.loadAnrOpt();
        this.loadHeadingConfig();
    }

    public static synchronized LocationToggles getInstance() {
        if (instance == null) {
            instance = new LocationToggles();
        }

        return instance;
    }

    /**
     * A missing toggle counts the same as a disallowed one, so the flag is false in both cases.
     */
    private void loadMockCheckToggle() {
        ApolloToggle2 ct = ApolloClient.getToggle("map_common_loc_hms_mock_check_toggle");
        if (ct != null && ct.allow()) {
            this.mockCheckEnabled = true;
            DLog.d("LOC_ApolloProxy map_common_loc_hms_mock_check_toggle allow");
        } else {
            this.mockCheckEnabled = false;
            DLog.d("LOC_ApolloProxy map_common_loc_hms_mock_check_toggle NOT allow");
        }

    }

    /**
     * Needs the toggle to be allowed and its group parameter to equal 1 (default 0). Only then is
     * newHeading set and the heading values read, falling back to 30 for angleDiff, 2.0 and 20.0
     * for the speed bounds, and 20 for accuracy.
     */
    private void loadHeadingConfig() {
        ApolloToggle2 apolloToggle2 = ApolloClient.getToggle("global_driver_heading_google_AB");
        if (apolloToggle2 != null && apolloToggle2.allow()) {
            int group = apolloToggle2.getExperiment().getParam("group", 0);
            if (1 == group) {
                this.newHeading = true;
                this.angleDiff = apolloToggle2.getExperiment().getParam("angleDiff", 30);
                this.headingSamples = apolloToggle2.getExperiment().getParam("", 3);
                this.minSpeed = apolloToggle2.getExperiment().getParam("minSpeed", 2.0F);
                this.maxSpeed = apolloToggle2.getExperiment().getParam("maxSpeed", 20.0F);
                this.accuracy = apolloToggle2.getExperiment().getParam("accuracy", 20);
            }
        }

    }

    /**
     * The flag turns on only when the toggle is allowed, has an experiment, and its enable
     * parameter is exactly 1; in every other case it keeps its false initial value.
     */
    private void loadAnrOpt() {
        ApolloToggle2 anrOpt = ApolloClient.getToggle("map_global_loc_anr_opt");
        if (anrOpt != null && anrOpt.allow() && anrOpt.getExperiment() != null) {
            this.anrOptEnabled = anrOpt.getExperiment().getParam("enable", 0) == 1;
            DLog.d("LOC_ApolloProxy->ANROpt" + this.anrOptEnabled);
        }

    }

    public static long[] getStaticSignalTimes() {
        return null;
    }

    public long[] getSignalTimes() {
        return null;
    }

    public boolean isUnavailable() {
        return false;
    }

    /**
     * Builds a new reader on each call, so changing the returned object leaves this instance
     * untouched.
     */
    public ApolloToggleReader buildConfig() {
        ApolloToggleReader config = new ApolloToggleReader();
        config.angleDiff = this.angleDiff;
        config.headingSamples = this.headingSamples;
        config.minSpeed = this.minSpeed;
        config.maxSpeed = this.maxSpeed;
        config.accuracy = this.accuracy;
        return config;
    }

    public boolean isMockCheckEnabled() {
        return this.mockCheckEnabled;
    }

    /**
     * All or nothing: 100 when the toggle is allowed, otherwise 0, and no parameter is read.
     */
    public int getSamplePercentGate() {
        ApolloToggle2 percentGate = ApolloClient.getToggle("");
        return percentGate.allow() ? 100 : 0;
    }

    public int getTimeMonotonicPercent() {
        ApolloToggle2 monoTime = ApolloClient.getToggle("");
        return monoTime.allow() ? monoTime.getExperiment().getParam("loctime_monotonic_stat_percent", 0) : 0;
    }

    public int getZero() {
        return 0;
    }

    public int getTimeDiffPercent() {
        ApolloToggle2 timeDiffPercent = ApolloClient.getToggle("");
        return timeDiffPercent.allow() ? timeDiffPercent.getExperiment().getParam("loc_timediff_stat_percent", 0) : 0;
    }

    /**
     * Falls back to 50 both when the toggle is off and when the percent parameter is missing, so
     * the default is half rather than zero.
     */
    public int getResultSamplingPercent() {
        ApolloToggle2 percent = ApolloClient.getToggle("locsdk_global_result_sampling");
        return percent.allow() ? percent.getExperiment().getParam("percent", 50) : 50;
    }

    public boolean shouldAlwaysScanWifi() {
        return ApolloClient.getToggle("locsdk_always_scan_wifi").allow();
    }

    public boolean isCellRssiOptEnabled() {
        return ApolloClient.getToggle("locsdk_cell_rssi_optm").allow();
    }

    /**
     * The parameter is read as a string and must equal "1"; the default "0" or any other value
     * gives false.
     */
    public boolean isAdjustLocTime() {
        ApolloToggle2 adjustLocTime = ApolloClient.getToggle("");
        return adjustLocTime.allow() && "1".equals(adjustLocTime.getExperiment().getParam("adjust_loc_time", "0"));
    }

    public boolean isAdjustLocTimeMoment() {
        ApolloToggle2 adjustLocTimeMoment = ApolloClient.getToggle("");
        return adjustLocTimeMoment.allow() && "1".equals(adjustLocTimeMoment.getExperiment().getParam("adjust_loc_time_moment", "0"));
    }

    public boolean isNewHeading() {
        DLog.d("LOC_ApolloProxy global_driver_heading_google_AB  isNewHeading = " + this.newHeading);
        return this.newHeading;
    }

    public boolean isStartStopControl() {
        return ApolloClient.getToggle("didisdk_start_stop_control_flag").allow();
    }

    /**
     * ANR优化开关
     */
    public boolean isAnrOptEnabled() {
        return this.anrOptEnabled;
    }
}
