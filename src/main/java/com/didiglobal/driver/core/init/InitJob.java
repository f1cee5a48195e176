/*
 * Base type for one startup task: a subclass supplies a name and an execute body, and may override
 * the defaults for phase, thread, delay, repeat and process. InitJobConfig can replace each
 * default per job with a remote value whose key starts with getName().
 */
package com.didiglobal.driver.core.init;

import com.didichuxing.driver.sdk.LifecycleHost;

import org.json.JSONException;

public abstract class InitJob {

    /**
     * 是否放到后台延时初始化
     */
    public boolean isBackgroundDelay() {
        return false;
    }

    /**
     * 是否放到前台延时初始化
     */
    public boolean isForegroundDelay() {
        // Both delay flags apply only to main-thread jobs in ON_APPLICATION_CREATE. ASYNC and
        // BACKGROUND jobs are handed to their threads before the delay checks are reached.
        return false;
    }

    /**
     * 是否启用
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * 执行初始化的线程
     */
    public InitThread getThread() {
        return InitThread.MAIN;
    }

    /**
     * 返回初始化时机，如果对子进程生效，那么实现的子类需要重写 {@link #isMultiProcess()} 方法返回true
     */
    public InitTime getTime() {
        return InitTime.ON_APPLICATION_CREATE;
    }

    /**
     * 只对{@link InitTime#ON_ACTIVITY_CREATED}生效
     * 如果为否，那么只有在冷启动过程中执行，如果此模块已经加载了，那么在同进程多Activity启动不会再执行
     * 如果设为true，那么每个Activity的启动都会执行
     */
    public boolean isRepeat() {
        return false;
    }

    /**
     * 此任务（execute方法）是否需要在子进程中执行
     */
    public boolean isMultiProcess() {
        // When the manager's async mode is off, only jobs that return true here are selected in
        // any phase.
        return false;
    }

    /**
     * 配置的变量的前缀
     * keys:{名称}_init_time/_init_thread/_init_index/_multi_process/_background_delay/_foreground_delay/_repeat/_enable
     */
    public abstract String getName();

    /**
     * 执行初始化任务
     */
    public abstract void execute(LifecycleHost sdkContext) throws JSONException;
}
