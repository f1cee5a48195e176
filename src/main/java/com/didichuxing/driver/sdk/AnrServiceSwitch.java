/*
 * Lazily reads the global_driver_anr_service_start config into a cached on/off flag. Individual
 * features are gated on that flag plus the version and a per-feature value. postTask passes tasks
 * to the main thread while remembering them in pendingTasks.
 */
package com.didichuxing.driver.sdk;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.apollo.sdk.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Anr分析功能开关
 */
public class AnrServiceSwitch {

    private k apolloConfig;

    private Boolean enabledCache;

    private List<Runnable> pendingTasks = new ArrayList<>();

    private int version;

    /**
     * Empties pendingTasks and sets it to null, but only when it holds at least one task.
     */
    private Runnable clearTask = new Runnable() {
        public void run() {
            if (AnrServiceSwitch.this.pendingTasks != null && AnrServiceSwitch.this.pendingTasks.size() > 0) {
                AnrServiceSwitch.this.pendingTasks.clear();
                AnrServiceSwitch.this.pendingTasks = null;
            }
        }
    };

    public static AnrServiceSwitch getInstance() {
        if (instance == null) {
            synchronized (AnrServiceSwitch.class) {
                if (instance == null) {
                    instance = new AnrServiceSwitch();
                }
            }
        }
        return instance;
    }

    private static volatile AnrServiceSwitch instance;

    /**
     * 获取制定功能开关
     *
     * @param fe 功能字符串
     */
    public boolean isFeatureEnabled(String fe) {
        // isAnrServiceEnabled runs first so apolloConfig is assigned before apolloConfig.c() runs.
        // fe is read through h with default 1 and must equal 1.
        return isAnrServiceEnabled() && version == 300
                && apolloConfig.c().h(fe, Integer.valueOf(1)) == 1;
    }

    /**
     * 获取anr分析总开关是否开启
     */
    public boolean isAnrServiceEnabled() {
        // The flag is computed once. If the lookup returns null, apolloConfig stays null and the
        // lookup repeats on every call.
        if (apolloConfig == null || enabledCache == null) {
            apolloConfig = com.didichuxing.apollo.sdk.a_2.f("global_driver_anr_service_start");
            if (apolloConfig != null && apolloConfig.a()) {
                enabledCache = true;
            } else {
                enabledCache = false;
            }
        }
        return enabledCache;
    }

    /**
     * 发送任务执行
     *
     * @param task 任务对象
     */
    public void postTask(Runnable task) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(task);
        ThreadUtils.post(task);
        ThreadUtils.post(clearTask);
    }


}
