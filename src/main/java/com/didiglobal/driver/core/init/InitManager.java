/*
 * Runs every discovered init job in its startup phase and on its chosen thread. init loads remote
 * settings, wraps each job found by ServiceLoader.create in an InitJobConfig and runs the attach
 * phase. onApplicationCreate runs the create phase and posts the after-create phase, and the first
 * non-launcher Activity triggers the Activity phase. Main-thread create-phase jobs may be parked
 * in a foreground or background delay queue, chosen by the process importance seen at init, and
 * each queue is flushed once when that state changes or an Activity appears. When upload is
 * enabled, phases and jobs at or above a duration threshold are recorded.
 */
package com.didiglobal.driver.core.init;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LauncherActivity;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.common.NoOpActivityLifecycleCallbacks;
import com.didiglobal.driver.core.collect.ANRCollect;
import com.didiglobal.driver.core.gsui.main.StartActivity;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.lambo.method.MethodTraceReporter;
import com.didiglobal.performance.memory.MemoryLamboTrack;

import app.diagnostics.MemoryCollector;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InitManager {

    /**
     * Process start times in milliseconds, cached once read; 0 means not read yet or unreadable.
     */
    private static long processStartCache;
    private static long elapsedStartCache;

    private final static InitManager INSTANCE = new InitManager();

    /**
     * All wrapped jobs in ServiceLoader order; each phase sorts its own filtered copy.
     */
    private List<InitJobConfig> jobs = new ArrayList<>();

    /**
     * Held-back create-phase jobs. Each list is set to null after its single flush, so any later
     * flush skips it.
     */
    private List<InitJobConfig> foregroundDelayJobs = new ArrayList<>();
    private List<InitJobConfig> backgroundDelayJobs = new ArrayList<>();

    private LifecycleHost sdkContext;
    /**
     * Taken from the host's debuggable flag. When false, only multi-process jobs run, and no
     * executor, handler thread or initial importance is set up.
     */
    private boolean asyncEnabled;

    private ApolloParams apolloConfig;
    private ExecutorService asyncExecutor;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private FinishListener finishListener;
    private long startTimeMillis;
    /**
     * Becomes true on the first onFirstActivityCreated call; later calls take the repeat-job path.
     */
    private boolean activityCreated;
    /**
     * Captured in init only in async mode. Otherwise it stays 0, which matches neither the
     * foreground nor the service importance, so no job is ever delayed.
     */
    private int initialImportance;
    private int currentImportance;
    private Runnable delayedStartRunnable;
    /**
     * While this is false, Activity-phase main-thread jobs are chained one message at a time
     * instead of run inline.
     */
    private boolean activityJobsRunning;
    /**
     * True from the start of a chain of Activity-phase jobs until its end tells the finish
     * listener.
     */
    private boolean chainRunning;
    private boolean firstImportanceCheck = true;
    private Object slowJobLock = new Object();

    private List<Map<String, Object>> slowJobRecords = new ArrayList<>();
    private boolean uploadEnabled = false;
    /**
     * Phase or job durations at or above this many milliseconds are recorded; remote parameters
     * may replace the default of 10.
     */
    private int durationThresholdMs = 10;

    public interface FinishListener {
        void onFinish();
    }

    /**
     * Must run before onApplicationCreate, and before any InitJobConfig is built, because the
     * wrappers read apolloConfig in their constructors.
     */
    public void init(LifecycleHost sdkContext) {
        // 检查是否启用Apollo配置
        ApolloToggle2 apolloToggle = ApolloClient.getToggle("ibt_driver_init_job");
        // The threshold is read whenever the toggle is on, but job overrides are kept only when
        // init_version equals the expected value. Otherwise apolloConfig stays null and every job
        // keeps its own settings.
        if (apolloToggle.isAllowed()) {
            ApolloParams apolloParams = apolloToggle.getParams();
            String initVersion = apolloParams.getString("init_version", "");
            durationThresholdMs = apolloParams.getInt("duration_threshold", 10);
            if ("0.0.2".equals(initVersion)) {
                // 匹配到这个版本才使用Apollo上的任务配置
                this.apolloConfig = apolloParams;
            }
        }
        
        // 检查是否启用上传功能
        ApolloToggle2 uploadToggle = ApolloClient.getToggle("ibt_driver_init_job_upload");
        if (uploadToggle.isAllowed()) {
            uploadEnabled = true;
        }
        
        startTimeMillis = System.currentTimeMillis();
        this.sdkContext = sdkContext;
        this.asyncEnabled = sdkContext.isDebuggable();
        if (asyncEnabled) {
            // This single reading decides, for the whole run, which delay queue create-phase jobs
            // may enter.
            initialImportance = getCurrentImportance();
            asyncExecutor = Executors.newCachedThreadPool();
            backgroundThread = new HandlerThread("InitJob-background-thread");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        // 获取所有的initJob
        Iterable<InitJob> jobs = ServiceLoader.create(InitJob.class);
        // Wrapping reads remote overrides, which is why apolloConfig is set above before this
        // loop.
        for (InitJob job : jobs) {
            this.jobs.add(new InitJobConfig(job));
        }
        sdkContext.getApplication().registerActivityLifecycleCallbacks(new NoOpActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Launcher and start screens are skipped, so the Activity phase waits for the
                // first other Activity.
                if (!(activity instanceof LauncherActivity || activity instanceof StartActivity)) {
                    if (!activityCreated) {
                        // Set before dispatch so Activity-phase main-thread jobs run inline rather
                        // than chained.
                        activityJobsRunning = true;
                        // If the posted after-create flush is still pending, it is removed and run
                        // right now. This way background-delayed and after-create jobs finish
                        // before the Activity-phase jobs.
                        if (delayedStartRunnable != null) {
                            ThreadUtils.removeCallbacks(delayedStartRunnable);
                            delayedStartRunnable.run();
                        }
                        onFirstActivityCreated();
                    }
                }
            }
        });
        // Attach-phase jobs run last, after the lifecycle callback is registered.
        runJobsForTime(InitTime.ON_APPLICATION_ATTACH);
    }


    /**
     * 执行ON_APPLICATION_CREATE任务，并投递后台延时任务的执行
     */
    public void onApplicationCreate() {
        runJobsForTime(InitTime.ON_APPLICATION_CREATE);
        // The after-create flush goes through ThreadUtils.post instead of running inline, so it
        // runs in a later message unless the first Activity runs it sooner.
        if (asyncEnabled) {
            delayedStartRunnable = new Runnable() {
                @Override
                public void run() {
                    delayedStartRunnable = null;
                    flushBackgroundDelayJobs();
                }
            };
            ThreadUtils.post(delayedStartRunnable);
        }
    }

    /**
     * Runs the queued background-delay jobs once, then the AFTER_APPLICATION_CREATED phase. The
     * null check skips the queue if an earlier flush already emptied it.
     */
    private void flushBackgroundDelayJobs() {
        if (backgroundDelayJobs != null) {
            for (InitJobConfig jobConfig : backgroundDelayJobs) {
                runJob(jobConfig);
            }
            backgroundDelayJobs.clear();
            backgroundDelayJobs = null;
        }

        runJobsForTime(InitTime.AFTER_APPLICATION_CREATED);
    }

    /**
     * Selects the enabled jobs for the phase, sorts them by index and dispatches them. For the
     * create phase it then flushes any delay queue whose condition no longer holds, and finally
     * records timing and memory events.
     */
    private void runJobsForTime(InitTime initTime) {
        long startTime = System.currentTimeMillis();
        int startPriority = getCurrentImportance();
        ANRCollect.setStatus("init_time", initTime.name());
        ANRCollect.setStatus("importance", MethodTraceReporter.importanceToString(startPriority));
        List<InitJobConfig> jobsForActivity = new ArrayList<>();
        for (InitJobConfig initJob : jobs) {
            if ((asyncEnabled || initJob.isMultiProcess())
                    && initJob.getTime() == initTime
                    && initJob.isEnabled()) {
                jobsForActivity.add(initJob);
            }
        }
        // Collections.sort is stable, so jobs with equal indexes keep ServiceLoader order.
        // Example: indexes 9, -1, 0 run as -1, 0, 9.
        Collections.sort(jobsForActivity, (left, right) -> Integer.compare(left.getIndex(), right.getIndex()));
        dispatchJobs(initTime, jobsForActivity);


        // Checked right after dispatch. If the app left the foreground while create-phase jobs
        // ran, the foreground-delayed jobs run now instead of waiting for an Activity. Likewise,
        // background-delayed jobs run now once the process is no longer at service importance.
        if (asyncEnabled && initTime == InitTime.ON_APPLICATION_CREATE) {
            boolean isStillForeground = isForegroundNow();
            if (!isStillForeground) {
                if (foregroundDelayJobs != null && foregroundDelayJobs.size() > 0) {
                    Log.e("InitJob", "isStillForeground is False");
                    // 已不在前台，立即执行前台延时任务
                    for (InitJobConfig jobConfig : foregroundDelayJobs) {
                        runJob(jobConfig);
                    }
                    foregroundDelayJobs.clear();
                    foregroundDelayJobs = null;
                }
            }

            boolean isStillBackground = isBackgroundNow();
            if (!isStillBackground) {
                if (backgroundDelayJobs != null && backgroundDelayJobs.size() > 0) {
                    Log.e("InitJob", "isStillBackground is False");
                    for (InitJobConfig jobConfig : backgroundDelayJobs) {
                        runJob(jobConfig);
                    }
                    backgroundDelayJobs.clear();
                    backgroundDelayJobs = null;
                }
            }
        }
        
        int endPriority = getCurrentImportance();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (uploadEnabled) {
            // Example: with the default threshold, a 25 ms phase is recorded and a 9 ms phase is
            // not.
            if (duration >= durationThresholdMs) {
                Map<String, Object> record = new HashMap<>();
                record.put("name", initTime.name());
                record.put("start", startTime);
                record.put("end", endTime);
                record.put("duration", duration);
                recordSlowJob(record);
            }
        }
        
        MemoryCollector.getInstance().onEvent(initTime.name());
        MemoryLamboTrack.getInstance().track(initTime.name());
        // The printed time is measured again here, so it can be larger than the recorded duration.
        Log.e("InitJob", startPriority + "-" + endPriority + " " + initTime.name() + " job is done and take: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Posts one job per message and re-posts for the next index, so other queued work can run
     * between jobs; after the last job, the finish listener is notified. Example: three jobs post
     * indexes 0, 1 and 2, then index 3 fails the bound check and calls onInitFinished.
     */
    private void runChainedJobs(final List<InitJobConfig> jobs, final int index) {
        chainRunning = true;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Equivalent to index < jobs.size().
                if (index + 1 <= jobs.size()) {
                    InitJobConfig current = jobs.get(index);
                    runJob(current);
                    runChainedJobs(jobs, index + 1);
                } else {
                    chainRunning = false;
                    onInitFinished();
                }
            }
        });
    }

    /**
     * The thread choice wins over the delay flags: ASYNC and BACKGROUND jobs are handed off first.
     * A main-thread job then goes to the foreground queue if the process started in the
     * foreground, else to the background queue if it started at service importance. Failing both,
     * it is chained if the Activity phase is not yet running, or else run inline in list order.
     */
    private void dispatchJobs(InitTime initTime, List<InitJobConfig> jobList) {
        List<InitJobConfig> chainedJobs = null;
        for (InitJobConfig jobConfig : jobList) {
            InitThread currentThread = jobConfig.getThread();
            if (currentThread == InitThread.ASYNC) {
                runOnThreadPool(jobConfig);
            } else if (currentThread == InitThread.BACKGROUND) {
                runOnBackgroundThread(jobConfig);
            } else if (initTime == InitTime.ON_APPLICATION_CREATE && jobConfig.isForegroundDelay() && isInitialForeground()) {
                // 加入前台延时队列
                Log.e("InitJob", initTime.name() + " add foregroundDelayInitJobList");
                // Only reachable in the create phase, before this queue is flushed and set to
                // null.
                foregroundDelayJobs.add(jobConfig);
            } else if (initTime == InitTime.ON_APPLICATION_CREATE && jobConfig.isBackgroundDelay() && isInitialBackground()) {
                // 加入后台延时队列
                backgroundDelayJobs.add(jobConfig);
                Log.e("InitJob", initTime.name() + " add backgroundDelayInitJobList");
            } else if (initTime == InitTime.ON_ACTIVITY_CREATED && !activityJobsRunning) {
                if (chainedJobs == null) {
                    chainedJobs = new ArrayList<>();
                }
                chainedJobs.add(jobConfig);
            } else {
                // 其他的直接在每次进入的时候执行就可以了
                runJob(jobConfig);
            }
        }
        // The chain starts after the loop, so every inline job in this list runs before any
        // chained one.
        if (chainedJobs != null) {
            runChainedJobs(chainedJobs, 0);
        }
    }

    /**
     * Runs one job on the calling thread and times it. Any Throwable is caught and reported as a
     * trace span with its message, stack trace and cause, so one failing job never stops the rest
     * of its phase.
     */
    private void runJob(InitJobConfig job) {
        String name = job.getName();
        if (TextUtils.isEmpty(name)) {
            // The fallback name is the simple class name of the wrapper object.
            name = job.getClass().getSimpleName();
        }
        long startTime = System.currentTimeMillis();
        try {
            job.execute(sdkContext);
        } catch (Throwable ex) {
            Map extraInfo = new HashMap<>();
            extraInfo.put("message", ex.getMessage());
            extraInfo.put("stack_trace", stackTraceToString(ex));
            if (ex.getCause() != null) {
                extraInfo.put("cause_message", ex.getCause().getMessage());
                extraInfo.put("cause_stack_trace", stackTraceToString(ex.getCause()));
            }
            TraceFactory.getProvider().logHighPriorityDetail("init_job_error", name + " init error", extraInfo);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        
        if (uploadEnabled) {
            if (duration >= durationThresholdMs) {
                Map<String, Object> record = new HashMap<>();
                record.put("name", name);
                record.put("start", startTime);
                record.put("end", endTime);
                record.put("duration", duration);
                recordSlowJob(record);
            }
        }
        
        // from1 and from2 subtract the two start-delay values below from the current time. When
        // either DriverApplication value is unset, those values are 0 and the raw current time is
        // printed.
        Log.e("InitJob", job.getThread().name() + " jobName: "
                + name
                + ": " + duration
                + ", from1: " + (System.currentTimeMillis() - InitManager.getProcessStartDelay())
                + ", from2: " + (System.currentTimeMillis() - InitManager.getElapsedStartDelay()));
    }
    /**
     * Guarded by slowJobLock because jobs on the pool and on the handler thread may record while
     * the main thread does.
     */
    private void recordSlowJob(Map<String, Object> record) {
        synchronized (slowJobLock) {
            if (slowJobRecords != null) {
                try {
                    slowJobRecords.add(record);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Needs async mode, which creates asyncExecutor. Pool jobs run in parallel, with no order
     * among them.
     */
    private void runOnThreadPool(final InitJobConfig job) {
        ThreadHookUtils.submitHooked("com.didiglobal.driver.core.init.InitManager:355", "ThreadPool", asyncExecutor, new Runnable() {
            @Override
            public void run() {
                runJob(job);
            }
        });
    }

    /**
     * The single handler thread runs background jobs one at a time, in the order posted.
     */
    private void runOnBackgroundThread(final InitJobConfig job) {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                runJob(job);
            }
        });
    }

    /**
     * Returns a fixed marker string if printing or closing the writers throws.
     */
    public static String stackTraceToString(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        try {
            PrintWriter printWriter = new PrintWriter(stringWriter);
            ex.printStackTrace(printWriter);
            stringWriter.close();
            printWriter.close();
        } catch (Exception ignored) {
            return "ErrorInfoFromException";
        }

        return stringWriter.toString();
    }

    /**
     * Shifts classLoadTimeMillis back by the gap between the process start and
     * startElapsedRealtime, giving a value the log subtracts from currentTimeMillis. Example:
     * 1,000,000 - (50,000 - 49,200) = 999,200. Returns 0 if either DriverApplication value is
     * unset.
     */
    public static long getProcessStartDelay() {
        if (DriverApplication.startElapsedRealtime == 0 || DriverApplication.classLoadTimeMillis == 0) {
            return 0L;
        }

        return DriverApplication.classLoadTimeMillis - (DriverApplication.startElapsedRealtime - getProcessStartTime());
    }

    /**
     * 获取进程启动时间
     */
    private static long getProcessStartTime() {
        // Reads /proc/<pid>/stat and skips past the closing parenthesis of the command name, which
        // may contain spaces. It then takes the starttime field and converts clock ticks since
        // boot into milliseconds; for example, 4,500 ticks at 100 ticks per second give 45,000 ms.
        // Any failure leaves the cache at 0, so the next call tries again.
        if (processStartCache == 0) {
            String path = "/proc/" + Process.myPid() + "/stat";
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                String line = reader.readLine();
                String[] statSplits = line.substring(line.indexOf(") ") + 2).split(" ");
                processStartCache = Long.parseLong(statSplits[19]) * 1000 / Os.sysconf(OsConstants._SC_CLK_TCK);
            } catch (Exception e) {
            }
        }
        return processStartCache;
    }

    /**
     * Same arithmetic as getProcessStartDelay, but using the start time the platform reports
     * directly.
     */
    public static long getElapsedStartDelay() {
        if (DriverApplication.startElapsedRealtime == 0 || DriverApplication.classLoadTimeMillis == 0) {
            return 0L;
        }

        return DriverApplication.classLoadTimeMillis - (DriverApplication.startElapsedRealtime - getElapsedStartTime());
    }

    private static long getElapsedStartTime() {
        if (elapsedStartCache == 0) {
            // Below API 24 the cache stays 0, so the subtracted gap becomes startElapsedRealtime
            // itself.
            if (Build.VERSION.SDK_INT >= 24) {
                elapsedStartCache = Process.getStartElapsedRealtime();
            }
        }
        return elapsedStartCache;
    }

    public static InitManager getInstance() {
        return INSTANCE;
    }

    /**
     * The first call flushes the foreground-delay queue and runs the Activity phase. Any later
     * call reruns only the enabled Activity-phase jobs marked repeat, inline because
     * activityJobsRunning is set first, and then notifies the finish listener.
     */
    public void onFirstActivityCreated() {
        if (activityCreated) {
            List<InitJobConfig> activityJobs = new ArrayList<>();
            for (InitJobConfig job : jobs) {
                if ((asyncEnabled || job.isMultiProcess())
                        && job.getTime() == InitTime.ON_ACTIVITY_CREATED
                        && job.isEnabled()
                        && job.isRepeat()) {
                    activityJobs.add(job);
                }
            }
            Collections.sort(activityJobs, (left, right) -> Integer.compare(left.getIndex(), right.getIndex()));
            activityJobsRunning = true;
            dispatchJobs(InitTime.ON_ACTIVITY_CREATED, activityJobs);
            onInitFinished();
        } else {
            activityCreated = true;

            // Foreground-delayed jobs run before the Activity-phase jobs, on this thread, in the
            // order they were queued.
            if (foregroundDelayJobs != null) {
                // 在Activity创建完成后立即刷新前台任务
                for (InitJobConfig jobConfig : foregroundDelayJobs) {
                    runJob(jobConfig);
                }
                foregroundDelayJobs.clear();
                foregroundDelayJobs = null;
            }

            runJobsForTime(InitTime.ON_ACTIVITY_CREATED);

        }
    }

    /**
     * Called by the launch page, which the Activity-phase trigger skips. The first call runs the
     * Activity phase with its main-thread jobs chained one message at a time, and the end of the
     * chain tells the finish listener (at once when nothing was chained); later calls rerun the
     * repeat jobs and tell the listener.
     */
    public void start() {
        boolean first = !activityCreated;
        onFirstActivityCreated();
        if (first && !chainRunning) {
            onInitFinished();
        }
    }

    public void onInitFinished() {
        // Posted, and the listener is cleared after one call, so each listener fires at most once.
        // The field is read when the message runs, so a listener set before then is still picked
        // up.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (finishListener != null) {
                    finishListener.onFinish();
                    finishListener = null;
                }
            }
        });
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public ApolloParams getApolloConfig() {
        return apolloConfig;
    }

    /**
     * Returns this process's importance from the running-process list, or 0 if the process is not
     * listed or the service is missing. It queries the system on every call.
     */
    public int getCurrentImportance() {
        int importance = 0;

        ActivityManager activityManager = (ActivityManager) DriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess != null && appProcess.pid == Process.myPid()) {
                        importance = appProcess.importance;
                    }
                }
            }
        }
        if (firstImportanceCheck && importance != 100) {
            firstImportanceCheck = false;
        }

        this.currentImportance = importance;
        return importance;
    }


    public boolean isInitialBackground() {
        // Both initial checks compare the value captured in init, never a fresh reading.
        return initialImportance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
    }

    public boolean isInitialForeground() {
        return initialImportance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public boolean isBackgroundNow() {
        // Unlike the initial checks, the current-state checks query the system each time.
        return getCurrentImportance() == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
    }

    public boolean isForegroundNow() {
        return getCurrentImportance() == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
