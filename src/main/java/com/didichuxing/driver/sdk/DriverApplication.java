/*
 * Application entry point that records startup timestamps, wraps its base context for language,
 * and whitelists its lifecycle classes with the class loader. It forwards each Application
 * callback by name to LifecycleHandler, passing itself as the LifecycleHost. Attach and create are
 * forwarded in every process. Configuration, memory and terminate callbacks are forwarded only
 * when isDebuggable finds that this process is named after the package.
 */
package com.didichuxing.driver.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.SystemClock;

import app.facade.AppInfoProxy;

import com.didi.sdk.onehotpatch.ONEPatchFacade;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.metrics.StartupPerfNode;
import com.didichuxing.driver.sdk.metrics.StartupPerfTracker;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didichuxing.omega.sdk.OmegaConfig;

import java.lang.reflect.Method;
import java.util.List;

public final class DriverApplication extends Application implements LifecycleHost {

    /**
     * These static timestamps are set when the class is initialized, which happens before any
     * instance exists. createTimeMillis and attachTimeMillis stay 0 until the matching callback
     * runs.
     */
    public static long startElapsedRealtime = SystemClock.elapsedRealtime();
    /**
     * Application class被加载的时间
     */
    public static long classLoadTimeMillis = System.currentTimeMillis();
    /**
     * Application create时间
     */
    public static long createTimeMillis = 0;
    /**
     * Application attach的时间
     */
    public static long attachTimeMillis = 0;

    /**
     * Set in the constructor, so getInstance returns null before the system creates the
     * application.
     */
    private static DriverApplication instance;

    /**
     * Volatile so that a count written on one thread is seen by hasStartedActivities on another.
     */
    public volatile int startedActivityCount = 0;

    public DriverApplication() {
        super();
        instance = this;
    }

    public static DriverApplication getInstance() {
        return instance;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    /**
     * Launches the patch facade, then uses reflection to call addWhiteClassName on the runtime
     * class of this class loader for the application, handler and host types. If the loader class
     * lacks that method, getDeclaredMethod throws and the catch skips the whole step.
     */
    private void installPatchWhitelist() {
        try {
            ONEPatchFacade.launch(this);

            ClassLoader classLoader = getClassLoader();
            // 带classLoader类加载器类的白名单加进去
            Method add = classLoader.getClass().getDeclaredMethod("addWhiteClassName", String.class);
            if (add != null) {
                add.invoke(classLoader, DriverApplication.class.getName());
                add.invoke(classLoader, LifecycleHandler.class.getName());
                add.invoke(classLoader, LifecycleHost.class.getName());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Taken first so the timestamp marks the start of attach, before any wrapping or patch
        // work.
        attachTimeMillis = System.currentTimeMillis();
        StartupPerfTracker.markAttachBegin();
        Context wrapped = base;
        try {
            wrapped = LanguageManager.getInstance(base).wrapContext(base);
        } catch (RuntimeException e) {
        }
        super.attachBaseContext(wrapped);
        // Runs after super.attachBaseContext because getClassLoader goes through the base context
        // set there.
        installPatchWhitelist();
        // Listeners receive the original base, not the language-wrapped one.
        LifecycleHandler.getInstance().dispatch("onAttachBaseContext", this, base);
        StartupPerfTracker.markAttachEnd();
    }

    /**
     * Whether the current process is the application's main process.
     */
    @Override
    public boolean isDebuggable() {
        // Returns true only when the process with this pid is named exactly like the package.
        // Example: pid 1234 named like the package gives true, while pid 1234 in a process with a
        // suffix after the package name gives false.
        int pid = android.os.Process.myPid();
        String packageName = getPackageName();
        // 尝试获取上一次的缓存, 若失败则进行新的查询
        if (cachedProcessInfo != null) {
            // The cache holds the first entry whose pid matched, even when its name differed, so a
            // secondary process also answers false from the cache.
            return pid == cachedProcessInfo.pid && packageName.equals(cachedProcessInfo.processName);
        } else {
            try {
                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
                if (list != null) {
                    // 缓存当前进程, 提升下次判断速度
                    for (ActivityManager.RunningAppProcessInfo info : list) {
                        if (info.pid == pid) {
                            cachedProcessInfo = info;
                            if (packageName.equals(info.processName)) {
                                return true;
                            }
                        }
                    }
                }
                // 获取不到当前进程的信息返回FALSE
                return false;
            } catch (Throwable t) {
                return false;
            }
        }
    }

    public Activity getCurrentActivity() {
        return ResumedActivityFinder.findResumedActivity();
    }

    public String getVersionName() {
        return AppUtils.getVersionName(this);
    }

    public boolean isDebuggable2() {
        final ApplicationInfo ai = getApplicationInfo();
        // Tests the FLAG_DEBUGGABLE bit in the application flags; a null info gives false.
        return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean hasStartedActivities() {
        return startedActivityCount > 0;
    }

    private ActivityManager.RunningAppProcessInfo cachedProcessInfo;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-applies the language on every configuration change in every process, before the gated
        // dispatch.
        LanguageManager.getInstance().refreshLanguage(null, false);

        if (isDebuggable()) {
            LifecycleHandler.getInstance().dispatch("onConfigurationChanged", this, newConfig);
        }
    }

    @Override
    public void onCreate() {
        createTimeMillis = System.currentTimeMillis();

        // Captured before super.onCreate so the APPLICATION_ON_CREATE node covers super, host
        // setup and listener dispatch.
        final long createStart = StartupPerfTracker.nowMillis();
        super.onCreate();
        // set omega upload host
        OmegaConfig.setUploadHost(
                AppInfoProxy.getInstance().getDeviceType());

        LifecycleHandler.getInstance().dispatch("onCreate", this);
        StartupPerfTracker.startTracking();
        StartupPerfTracker.trackAttach();
        StartupPerfTracker.trackNode(createStart, StartupPerfNode.APPLICATION_ON_CREATE);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isDebuggable()) {
            LifecycleHandler.getInstance().dispatch("onLowMemory", this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (isDebuggable()) {
            LifecycleHandler.getInstance().dispatch("onTerminate", this);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (isDebuggable()) {
            LifecycleHandler.getInstance().dispatch("onTrimMemory", this, level);
        }
    }
}
