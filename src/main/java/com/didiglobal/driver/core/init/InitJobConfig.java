/*
 * Wraps one InitJob with remote overrides. The constructor reads name-prefixed keys from the
 * manager's remote parameters once, and each getter returns the override when a usable one was
 * read, or else the job's own value. The manager filters, sorts and dispatches jobs only through
 * these getters.
 */
package com.didiglobal.driver.core.init;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.driver.sdk.LifecycleHost;

import org.json.JSONException;

class InitJobConfig {

    /**
     * Memoized module-list position, used only when no remote index was given.
     */
    private Integer cachedIndex;

    private InitJob initJob;

    /**
     * Every default* field stays null unless a usable remote value was read; null means defer to
     * the job.
     */
    private InitTime defaultTime;

    private InitThread defaultThread;

    private Boolean defaultEnable;

    private Boolean defaultRepeat;

    private Boolean defaultBackgroundDelay;

    private Boolean defaultForegroundDelay;

    private Integer defaultIndex;

    private Boolean defaultMultiProcess;

    public InitJobConfig(InitJob initJob) {
        this.initJob = initJob;
        // InitManager must have loaded its remote parameters before any wrapper is built; with
        // none, every override stays null.
        ApolloParams config = InitManager.getInstance().getApolloConfig();
        if (config == null) {
            return;
        }

        // 获取初始化时间
        defaultTime = InitTime.getInitTime(config.getString(initJob.getName() + "_init_time", "").trim());
        // 获取初始化线程
        defaultThread = InitThread.getInitThread(config.getString(initJob.getName() + "_init_thread", "").trim());
        // 获取初始化顺序
        int index = config.getInt(initJob.getName() + "_init_index", -1);
        // -1 is treated as absent, so a remote index of -1 cannot be forced.
        if (index != -1) {
            defaultIndex = index;
        }

        String multiProcess = config.getString(initJob.getName() + "_multi_process", "").trim();
        if (!TextUtils.isEmpty(multiProcess)) {
            // Any non-empty text other than "true" in any case becomes false; for example "yes"
            // turns the flag off.
            defaultMultiProcess = Boolean.parseBoolean(multiProcess);
        }

        String backgroundDelay = config.getString(initJob.getName() + "_background_delay", "").trim();
        if (!TextUtils.isEmpty(backgroundDelay)) {
            defaultBackgroundDelay = Boolean.parseBoolean(backgroundDelay);
        }

        String foregroundDelay = config.getString(initJob.getName() + "_foreground_delay", "").trim();
        if (!TextUtils.isEmpty(foregroundDelay)) {
            defaultForegroundDelay = Boolean.parseBoolean(foregroundDelay);
        }

        // 获取是否重复
        String repeat = config.getString(initJob.getName() + "_repeat", "").trim();
        if (!TextUtils.isEmpty(repeat)) {
            defaultRepeat = Boolean.parseBoolean(repeat);
        }

        // 获取是否启用
        String enable = config.getString(initJob.getName() + "_enable", "").trim();
        if (!TextUtils.isEmpty(enable)) {
            defaultEnable = Boolean.parseBoolean(enable);
        }
    }

    public boolean isBackgroundDelay() {
        return defaultBackgroundDelay != null ? defaultBackgroundDelay : initJob.isBackgroundDelay();
    }

    public boolean isForegroundDelay() {
        return defaultForegroundDelay != null ? defaultForegroundDelay : initJob.isForegroundDelay();
    }

    public boolean isEnabled() {
        return defaultEnable != null ? defaultEnable : initJob.isEnabled();
    }

    /**
     * Lookup order is the remote index, then the cached list position, then a fresh lookup whose
     * result is cached even when it is -1.
     */
    public int getIndex() {
        if (defaultIndex != null) {
            return defaultIndex;
        }
        if (cachedIndex != null) {
            return cachedIndex;
        }

        return cachedIndex = InitModules.getModuleIndex(initJob.getName());
    }

    public InitThread getThread() {
        return defaultThread != null ? defaultThread : initJob.getThread();
    }

    /**
     * An unknown remote time string was stored as null, so a mistyped value falls back to the
     * job's own phase.
     */
    public InitTime getTime() {
        return defaultTime != null ? defaultTime : initJob.getTime();
    }

    public String getName() {
        return initJob.getName();
    }

    public void execute(LifecycleHost sdkContext) throws JSONException {
        // Exceptions propagate from here; InitManager.runJob catches and reports them.
        initJob.execute(sdkContext);
    }

    public boolean isRepeat() {
        return defaultRepeat != null ? defaultRepeat : initJob.isRepeat();
    }

    public boolean isMultiProcess() {
        return defaultMultiProcess != null ? defaultMultiProcess : initJob.isMultiProcess();
    }
}
