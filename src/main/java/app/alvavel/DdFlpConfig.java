/*
 * Holds the process-wide settings for the in-house fused location provider, read once from a
 * remote toggle when the single instance is first built. The constructor fills defaults, then, if
 * the toggle object is non-null and its a() returns true, marks the feature allowed and overwrites
 * each field from the toggle's parameters through b(name, default). Getters return the stored
 * values unchanged, except isEnabledCheckingMemory, which can combine the enable flag with a
 * system-memory check through FlpMemoryUtils and send a one-time shortage report. Because fields
 * are assigned only in the constructor, toggle changes after the first getInstance call are not
 * seen.
 */
package app.alvavel;

import app.ui.util.FlpMemoryUtils;
import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.TraceReporter;

import session.DriverSession;

import java.util.HashMap;
import java.util.Map;

public class DdFlpConfig {
    /**
     * Set whenever the toggle object is non-null and its a() is true, even if the parameter object
     * is null; in that case every other field keeps its constructor default.
     */
    private boolean allowed;
    private boolean enabled;
    private int gpsTriggerThreshold;
    private int thirdFlpTriggerThreshold;
    private int flpTimeout;  // new flp 超时时间
    private int flpDestroyDelay;   // 销毁flp的时延
    private boolean shouldReport;  // 此AB 是否要上传
    private boolean shouldUseGlobalInertial;  // 决定是否使用 全局的惯导
    private boolean shouldUseNlp;  // 决定是否使用 network loc provider 作为 source provider
    /**
     * Result of the latest memory check; starts true so that, before any check runs, enablement
     * depends on enabled alone.
     */
    private boolean memoryEnough; // 内存是否足够 使用自研FLP

    private boolean enableMemoryCheck;
    private int systemMemoryThreshold;  // 内存阈值
    private int availableMemoryThreshold;  // 可用内存阈值
    private boolean reportOmegaMem;
    /**
     * Once true it is never reset, so the shortage report is sent at most once per instance, which
     * means once per process.
     */
    private boolean memNotEnoughReported;

    private boolean googleFlpInputEnabled;
    private int googleFlpTimeThreshold;
    private int googleFlpAccThreshold;

    private boolean monitorDdFlpStill;
    private int ddFlpStillNum;

    private static volatile DdFlpConfig instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two racing threads from each
     * running the constructor.
     */
    public static DdFlpConfig getInstance() {
        if (null == instance) {
            synchronized (DdFlpConfig.class) {
                if (null == instance) {
                    instance = new DdFlpConfig();
                }
            }
        }
        return instance;
    }


    @SuppressWarnings("ConstantConditions")
    private DdFlpConfig() {
        allowed = false;
        enabled = false;
        gpsTriggerThreshold = 2000;
        thirdFlpTriggerThreshold = 5000;
        flpTimeout = 30000;
        flpDestroyDelay = 300000;
        shouldReport = false;
        shouldUseGlobalInertial = true;
        shouldUseNlp = false;

        googleFlpInputEnabled = false;
        googleFlpTimeThreshold = 3000;
        googleFlpAccThreshold = 60;

        monitorDdFlpStill = false;
        ddFlpStillNum = 30;

        // 内存 default 参数
        enableMemoryCheck = false;
        systemMemoryThreshold = 3000;
        availableMemoryThreshold = 800;
        reportOmegaMem = false;

        memNotEnoughReported = false;
        memoryEnough = true;

        k toggle = a_2.f("global_map_driver_dd_flp_ab_2026");

        if (null != toggle && toggle.a()) {
            allowed = true;
            i param = toggle.c();
            if (null != param) {
                // Integer flags count as on only when the value is exactly 1; 0, 2 or -1 all leave
                // the feature off.
                enabled = param.b("enable", 0) == 1;  // 是否使用dd flp
                gpsTriggerThreshold = param.b("gps_trigger_thres", 2000);
                thirdFlpTriggerThreshold = param.b("third_flp_trigger_thres", 5000);
                flpTimeout = param.b("flp_time_out", 30000);
                flpDestroyDelay = param.b("flp_destroy_delay", 300000);
                shouldReport = param.b("should_report", 0) == 1;
                shouldUseGlobalInertial = param.b("should_use_global_inertial", 1) == 1;
                shouldUseNlp = param.b("should_use_NLP", 1) == 1;  // 是否使用 NLP
                enableMemoryCheck = param.b("enable_memory_check", 0) == 1;
                systemMemoryThreshold = param.b("system_memory", 3000);
                availableMemoryThreshold = param.b("available_memory", 800);
                reportOmegaMem = param.b("report_omega_mem", 0) == 1;

                googleFlpInputEnabled = param.b("google_flp_input_enabled", 0) == 1;
                googleFlpTimeThreshold = param.b("google_flp_time_thres", 3000);
                googleFlpAccThreshold = param.b("google_flp_acc_thres", 60);

                monitorDdFlpStill = param.b("monitor_dd_flp_still", 0) == 1;
                ddFlpStillNum = param.b("dd_flp_still_num", 30);

            }
            DLog.d("DDFLPApollo  global_map_driver_dd_flp_ab_2026 allowed, enable: " + enabled +
                    ", shouldUseGlobalInertial: " + shouldUseGlobalInertial);
            DLog.d("DDFLPApollo  global_map_driver_dd_flp_ab_2026 allowed, enableMemoryCheck = " +
                    enableMemoryCheck + ", systemMemoryThreshold =" + systemMemoryThreshold +
                    ", availableMemoryThreshold = " + availableMemoryThreshold);
            DLog.d("DDFLPApollo  global_map_driver_dd_flp_ab_2026 allowed, google_flp_input_enabled: " + googleFlpInputEnabled +
            ", shouldMonitorDDFLPStill" + monitorDdFlpStill);
        } else {
            DLog.d("DDFLPApollo  global_map_driver_dd_flp_ab_2026 NOT allowed");
        }
    }

    public int getGpsTriggerThreshold() {
        return gpsTriggerThreshold;
    }

    public int getThirdFlpTriggerThreshold() {
        return thirdFlpTriggerThreshold;
    }

    public int getDdFlpStillNum() {
        return ddFlpStillNum;
    }

    public int getFlpTimeout() {
        return flpTimeout;
    }

    public int getGoogleFlpAccThreshold() {
        return googleFlpAccThreshold;
    }

    public int getGoogleFlpTimeThreshold() {
        return googleFlpTimeThreshold;
    }

    public boolean isAllowed() {
        return allowed;
    }

    /**
     * Passes false, so it never runs a new memory check and reuses the memoryEnough left by the
     * last call that passed true, or true if there was none.
     */
    public boolean isDdFlpEnabled() {
        return isEnabledCheckingMemory(false);
    }

    /**
     * With the memory check switched off remotely, returns the enabled flag and ignores
     * needCheckMem. With it on and needCheckMem true, configures FlpMemoryUtils, stores its answer
     * in memoryEnough and returns enabled && memoryEnough. Example: enabled true, check finds too
     * little memory, reportOmegaMem true: the trace event is sent once and false is returned;
     * later isDdFlpEnabled() calls also return false until another checking call finds enough
     * memory.
     */
    public boolean isEnabledCheckingMemory(boolean needCheckMem) {
        if (enableMemoryCheck) {
            if (needCheckMem) {  // 内部再次检查
                // Thresholds and the system-info mode are pushed on every checking call, right
                // before isSystemMemoryEnough, so the check runs with this config's thresholds.
                FlpMemoryUtils.setTotalThreshold(systemMemoryThreshold);
                FlpMemoryUtils.setAvailableThreshold(availableMemoryThreshold);
                FlpMemoryUtils.setUseSystemMemInfo(true); // 使用系统的Memory info api
                memoryEnough = FlpMemoryUtils.isSystemMemoryEnough();
                DLog.d("DDFLPApollo  global_map_driver_dd_flp_ab_v2 ,  memory is enough = " + memoryEnough);
                // Reports only when the feature is on, reporting is enabled, memory fell short and
                // nothing was sent yet; the payload pairs the configured thresholds with the
                // measured totals from FlpMemoryUtils.
                if (enabled && reportOmegaMem && !memoryEnough && !memNotEnoughReported) {
                    DLog.d("DDFLPApollo  global_map_driver_dd_flp_ab_v2 allowed, but memory is not enough");
                    Map<String, Object> param = new HashMap<>();
                    param.put("driver_id", DriverSession.getInstance().getDriverId());
                    param.put("order_id", DriverSession.getInstance().getOrderId());
                    param.put("system_mem_threshold", systemMemoryThreshold);
                    param.put("available_mem_threshold", availableMemoryThreshold);
                    param.put("system_mem", FlpMemoryUtils.getMemTotal());
                    param.put("available_mem", FlpMemoryUtils.getMemAvailable());
                    TraceReporter.report("tech_global_driver_flp_mem_not_enough", param);
                    memNotEnoughReported = true;
                }
            }

            return enabled && memoryEnough;
        } else {
            return enabled;
        }
    }

    public boolean isMonitorDdFlpStill() {
        return monitorDdFlpStill;
    }

    public boolean isShouldReport() {
        return shouldReport;
    }

    public boolean isShouldUseNlp() {
        return shouldUseNlp;
    }

    public boolean isGoogleFlpInputEnabled() {
        return googleFlpInputEnabled;
    }

    public boolean isShouldUseGlobalInertial() {
        return shouldUseGlobalInertial;
    }
}
