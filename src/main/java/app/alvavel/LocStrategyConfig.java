/*
 * Holds numeric thresholds and on/off switches for the location strategy (trigger delays, timeout,
 * wander detection, report size), read once through two chained remote toggles when the single
 * instance is built. The first toggle supplies only an ab_key string; that string names a second
 * toggle whose parameters fill the fields, so changing the key changes which toggle is read. If
 * either toggle is absent or off, or the key is empty, the constructor defaults stay. The GPS and
 * fused trigger getters also consult DdFlpConfig and FlpManager on each call, so their results can
 * change while the other values cannot.
 */
package app.alvavel;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.flp.FlpManager;

public class LocStrategyConfig {

    /**
     * Any value above zero enables the comparator; zero or a negative value leaves it off, per
     * isComparatorEnabled.
     */
    private int comparatorType;   // comparator type 启用时非零
    private long gpsTriggerThreshold;  // to gps 的时延阈值
    private long flpTriggerThreshold;  // to flp 的时延阈值
    private long inertialTriggerThreshold; // to inertial 的时延阈值
    private long nlpTriggerThreshold;  // nlp 使用时延阈值
    private long timeoutThreshold;  // 超时阈值
    private int interceptorType; // interceptor type 启用时非零
    private int wanderNum;  // 徘徊样本数量阈值
    private int wanderDisStart;  // 徘徊判断距离下限阈值
    private int wanderDisEnd; // 徘徊判断距离上限阈值
    private float wanderRatio; // 徘徊判断比例阈值
    private int wanderRange; // 数据时间窗口
    private int quickGpsThreshold;
    private int slowFlpThreshold;
    /**
     * Zero by default, which isMaxReportSizeSet treats as unset; if the second toggle has
     * parameters but no max_report_size key, it becomes 10.
     */
    private int maxReportSize; // 单次轨迹上传最大条数阈值

    private boolean shouldFullTracking; // 决定是否记录每一条 gps 的信息
    private boolean shouldTrackInterceptor; // 决定是否监控每一条 interceptor 信息

    private static volatile LocStrategyConfig instance;

    /**
     * Double-checked locking on a volatile field, so the constructor and its toggle reads run once
     * per process.
     */
    public static LocStrategyConfig getInstance() {
        if (null == instance) {
            synchronized (LocStrategyConfig.class) {
                if (null == instance) {
                    instance = new LocStrategyConfig();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("ConstantConditions")
    private LocStrategyConfig() {
        comparatorType = 0;
        gpsTriggerThreshold = 1500L;
        flpTriggerThreshold = 1500L;
        inertialTriggerThreshold = 3000L;
        nlpTriggerThreshold = 20000L;
        timeoutThreshold = 30000L;
        interceptorType = 0;
        wanderNum = 3;
        wanderDisStart = 300;
        wanderDisEnd = 2000;
        wanderRatio = 0.5f;
        wanderRange = 10;
        quickGpsThreshold = 500;
        slowFlpThreshold = 900;
        maxReportSize = 0;
        shouldFullTracking = false;
        shouldTrackInterceptor = false;

        // Any exception inside stops reading at that point: fields already assigned keep their
        // remote values, the rest keep defaults, and the toString log is skipped.
        try {
            k toggle = a_2.f("global_map_loc_strategy_toggle");
            if (null != toggle && toggle.a()) {
                i param = toggle.c();
                if (null != param) {
                    String key = param.b("ab_key", "");
                    DLog.d("LocStrategyApollo ab key: " + key);
                    if (!TextUtils.isEmpty(key)) {
                        // The key read from the first toggle's parameters is used as the name of
                        // the second toggle, whose parameters supply all the values below.
                        k toggle2 = a_2.f(key);
                        if (null != toggle2 && toggle2.a()) {
                            i param2 = toggle2.c();
                            if (null != param2) {
                                comparatorType = param2.b("comparator_type", 0);
                                gpsTriggerThreshold = param2.b("gps_trigger_thres", 1500);
                                flpTriggerThreshold = param2.b("flp_trigger_thres", 1500);
                                inertialTriggerThreshold = param2.b("inertial_trigger_thres", 3000);
                                nlpTriggerThreshold = param2.b("nlp_trigger_thres", 20000);
                                timeoutThreshold = param2.b("timeout_thres", 30000);
                                interceptorType = param2.b("intercept_type", 0);
                                wanderNum = param2.b("wander_num", 5);
                                wanderDisStart = param2.b("wander_dis_start", 300);
                                wanderDisEnd = param2.b("wander_dis_end", 2000);
                                // The ratio arrives as a string and is parsed here; a value that
                                // is not a number throws NumberFormatException, caught by the
                                // outer handler, which leaves wanderRange and every later field at
                                // its default.
                                wanderRatio = Float.parseFloat(param2.b("wander_ratio", "0.5"));
                                wanderRange = param2.b("wander_range", 10);
                                quickGpsThreshold = param2.b("quick_gps_thres", 500);
                                slowFlpThreshold = param2.b("slow_flp_thres", 900);
                                maxReportSize = param2.b("max_report_size", 10);
                                shouldFullTracking = param2.b("should_full_tracking", 0) == 1;
                                shouldTrackInterceptor = param2.b("should_track_interceptor", 0) == 1;
                            }
                        } else {
                            DLog.d("LocStrategyApollo ab NOT allowed: " + key);
                        }
                    }
                }
            } else {
                DLog.d("LocStrategyApollo global_map_loc_strategy_toggle NOT allow");
            }

            // Runs even when neither toggle applied, so in that case the log shows the defaults.
            DLog.d("LocStrategyApollo" + this.toString());
        } catch (Exception e) {
            DLog.d("LocStrategyApollo init exc: " + e);
        }
    }

    public boolean isComparatorEnabled() {
        return comparatorType > 0;
    }

    public boolean isInterceptEnabled() {
        return interceptorType > 0;
    }

    public int getComparatorType() {
        return comparatorType;
    }

    /**
     * When DdFlpConfig reports enabled (using its cached memory result) and FlpManager is started,
     * returns DdFlpConfig's third-flp threshold (default 5000); otherwise returns the value read
     * under flp_trigger_thres (default 1500). Evaluated on every call, so the answer follows
     * FlpManager starting or stopping.
     */
    public long getGpsTriggerThreshold() {
        if (DdFlpConfig.getInstance().isDdFlpEnabled() && FlpManager.getInstance().isStarted()) {
            return DdFlpConfig.getInstance().getThirdFlpTriggerThreshold();
        }
        return flpTriggerThreshold;
    }

    /**
     * When the same two conditions hold, returns DdFlpConfig's gps threshold (default 2000);
     * otherwise returns the value read under gps_trigger_thres (default 1500).
     */
    public long getFlpTriggerThreshold() {
        if (DdFlpConfig.getInstance().isDdFlpEnabled() && FlpManager.getInstance().isStarted()) {
            return DdFlpConfig.getInstance().getGpsTriggerThreshold();
        }
        return gpsTriggerThreshold;
    }

    public long getInertialTriggerThreshold() {
        return inertialTriggerThreshold;
    }

    public long getTimeoutThreshold() {
        return timeoutThreshold;
    }

    public int getInterceptorType() {
        return interceptorType;
    }

    public int getWanderNum() {
        return wanderNum;
    }

    public float getWanderRatio() {
        return wanderRatio;
    }

    public int getWanderDisEnd() {
        return wanderDisEnd;
    }

    public int getWanderDisStart() {
        return wanderDisStart;
    }

    public int getWanderRange() {
        return wanderRange;
    }

    public int getMaxReportSize() {
        return maxReportSize;
    }

    public long getNlpTriggerThreshold() {
        return nlpTriggerThreshold;
    }

    public int getQuickGpsThreshold() {
        return quickGpsThreshold;
    }

    public int getSlowFlpThreshold() {
        return slowFlpThreshold;
    }

    public boolean isShouldFullTracking() {
        return shouldFullTracking;
    }

    public boolean isShouldTrackInterceptor() {
        return shouldTrackInterceptor;
    }

    /**
     * True only for a positive size; zero, the constructor default, and negatives count as not
     * set.
     */
    public boolean isMaxReportSizeSet() {
        return maxReportSize > 0;
    }

    /**
     * The labels for the wander fields differ from the field names (wanderThresholdStart,
     * wanderThresholdEnd, wanderTimeRange), so search logs by label, not by field.
     */
    @Override
    public String toString() {
        return "LocStrategyApollo{" + "comparatorType=" + comparatorType + ", gpsTriggerThreshold=" +
                gpsTriggerThreshold + ", flpTriggerThreshold=" + flpTriggerThreshold +
                ", inertialTriggerThreshold=" + inertialTriggerThreshold +
                ", nlpTriggerThreshold=" + nlpTriggerThreshold + ", timeoutThreshold=" +
                timeoutThreshold + ", interceptorType=" + interceptorType + ", wanderNum=" +
                wanderNum + ", wanderThresholdStart=" + wanderDisStart + ", wanderThresholdEnd=" +
                wanderDisEnd + ", wanderRatio=" + wanderRatio + ", wanderTimeRange=" + wanderRange +
                ", quickGpsThreshold=" + quickGpsThreshold + ", slowFlpThreshold=" +
                slowFlpThreshold + ", maxReportSize=" + maxReportSize + ", shouldGpsFullTracking=" +
                shouldFullTracking + ", shouldTrackInterceptor=" + shouldTrackInterceptor + "}";
    }
}
