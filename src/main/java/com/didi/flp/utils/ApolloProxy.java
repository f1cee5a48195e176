/*
 * Reads remote ApolloClient toggles and turns their parameters into typed settings for the
 * location code, through one shared instance from getInstance. The logger flag and the GNSS
 * experiment are cached after a query, while the trace link ids and the v3 strategy flag are
 * queried again on every call. The GNSS settings are built once per process, so later toggle
 * changes are not seen, and a toggle that is not allowed leaves the defaults.
 */
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

public class ApolloProxy {

    public SwitchConfig switchConfig = null;

    private static ApolloProxy instance;

    private long lastFetchTime = 0L;
    private boolean fetched = false;
    private long fetchTime = 0L;

    public RtdExperiment rtdExperiment = null;

    /**
     * Static and filled lazily by getGnssExperiment, so it is null until that method's first call
     * and then keeps the same object.
     */
    private static GnssExperiment gnssExperiment;

    /**
     * Once true it stays true, and isLoggerClosed stops querying the toggle.
     */
    public boolean loggerClosed = false;


    private double[] cachedValues = null;
    private int rtdCacheMs = 10 * 60 * 1000;
    private int rtdRefreshMs = 60 * 1000;

    public static class SwitchConfig {
        public boolean enabled = false;
        public int timeoutMs = 10000;
    }

    public static class GnssExperiment {
        public boolean enabled = false;
        public boolean useGnss = false;
        public boolean openGnss = false;
        public boolean gnssOpenSnapshot = false;
        public long successIntervalMs = 0;
        public long failIntervalMs = 0;
        public int fusionVersion = 0;
        public int group = 0;
        /** Hand fixes to the fusion engine as they are (WGS-84), without the GCJ-02 offset. */
        public boolean skipGcj02Convert = false;
        /** Pass GNSS raw measurements on to the fusion engine. */
        public boolean enableGnssMeasurements = false;

        @Override
        public String toString() {
            return "GNSSCalculationApolloExperiment{" +
                    "isOpen=" + enabled +
                    ", group=" + group +
                    ", isUseGnss=" + useGnss +
                    ", is_open_gnss=" + openGnss +
                    ", downLoadSuccessTimeInterval=" + successIntervalMs +
                    ", downLoadFailTimeInterval=" + failIntervalMs +
                    ", fusionVersion=" + fusionVersion +
                    '}';
        }
    }

    public static class RtdExperiment {
        //差分数据源
        public int diffDataSource = 0;
        //差分数据请求周期
        public int reqTimeBuffer = 59900;
        //差分数据超时时间
        public int gpsTimeoutThreshold = 600000;
        //是否打开差分模块
        public boolean isOpen = false;

        @Override
        public String toString() {
            return "RTDExperiment{" +
                    "isOpen=" + isOpen +
                    ", diffDataSource=" + diffDataSource +
                    ", reqTimeBuffer=" + reqTimeBuffer +
                    ", gpsTimeoutThreshold=" + gpsTimeoutThreshold +
                    '}';
        }
    }

    public enum FindJammerLocationEunm {
        ONLY_STRATEGY,
        ONLY_MODEL,
        CLOSE,
        STRATEGY_MODEL
    }

    /**
     * While the flag is false, every call queries the toggle and logs the result; an "enable"
     * value above 0 sets it. Example: enable=0 leaves false and the next call queries again, while
     * enable=1 makes the answer stick for the process.
     */
    public synchronized boolean isLoggerClosed() {
        if (!loggerClosed) {
            ApolloToggle2 toggle = ApolloClient.getToggle("map_locsdk_logger_controller");
            if (toggle.isAllowed()) {
                ApolloParams appBParam = toggle.getParams();
                loggerClosed = appBParam.getInt("enable", 0) > 0;
            }
            LogHelper.INSTANCE.logInfo("isCloseLogger:" + loggerClosed);
        }

        return loggerClosed;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public synchronized static ApolloProxy getInstance() {
        if (instance == null) {
            instance = new ApolloProxy();
        }
        return instance;
    }

    private ApolloProxy() {
    }

    /**
     * Builds the experiment on the first call and returns that object afterwards. If the toggle is
     * not allowed, every field keeps its default (enabled false, intervals 0). Otherwise missing
     * params fall back to 1,800,000 ms (30 min) on success and 180,000 ms (3 min) on failure, and
     * integer flags count as on when above 0.
     */
    public synchronized GnssExperiment getGnssExperiment() {
        if (gnssExperiment == null) {
            gnssExperiment = new GnssExperiment();
            ApolloToggle2 toggle = ApolloClient.getToggle("map_loc_duid_locsdk_gnss_experiment2");
            if (toggle.isAllowed()) {
                ApolloParams appBParam = toggle.getParams();
                gnssExperiment.enabled = true;
                gnssExperiment.successIntervalMs = appBParam.getInt("success_time_interval", 30 * 60 * 1000);
                gnssExperiment.failIntervalMs = appBParam.getInt("fail_time_interval", 3 * 60 * 1000);
                gnssExperiment.useGnss = appBParam.getInt("is_use_gnss", 0) > 0;
                gnssExperiment.openGnss = appBParam.getInt("is_open_gnss", 0) > 0;
                // Copies openGnss at load time, so the snapshot keeps the loaded value even if
                // openGnss is later changed.
                gnssExperiment.gnssOpenSnapshot = gnssExperiment.openGnss;
                gnssExperiment.fusionVersion = appBParam.getInt("fusion_version", 0);
                gnssExperiment.group = appBParam.getInt("group", 0);
            }
            LogHelper.INSTANCE.logInfo(gnssExperiment.toString());
        }
        return gnssExperiment;
    }

    /**
     * 取轨迹补传需要接入的线路
     */
    public String getTraceLinkIds() {
        // Returns an empty string when the toggle is not allowed or has no "links" param.
        ApolloToggle2 toggle = ApolloClient.getToggle("flp_sdk_link_ids_config_for_trace");
        String value = "";
        if (toggle.isAllowed()) {
            ApolloParams appBParam = toggle.getParams();
            value = appBParam.getValue("links", "");
        }
        return value;
    }

    /**
     * 是否开启v3定位能力
     */
    public boolean isDriverV3StrategyEnabled() {
        // Defaults to true when the toggle is not allowed or "enable" is absent; the match is
        // exact and case-sensitive, so "TRUE" or "false" disables it.
        ApolloToggle2 toggle = ApolloClient.getToggle("flp_sdk_v3_strategy_driver");
        if (toggle.isAllowed()) {
            ApolloParams appBParam = toggle.getParams();
            return ((String) appBParam.getValue("enable", "true")).equals("true");
        }
        return true;
    }
}
