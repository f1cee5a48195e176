package app.thread;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ScheduledTasksRunner 运行调度任务
 */
public class ScheduledTaskRunner {

    /**
     * Static and created at most once, so every task submitted through any instance shares these 4
     * threads.
     */
    private static ScheduledExecutorService executor;
    private static ScheduledTaskRunner instance;



    private ScheduledTaskRunner() {
        initExecutor();
    }

    /**
     * Creates the instance on the first call; that constructor is the only place the executor is
     * built.
     */
    public static synchronized ScheduledTaskRunner getInstance() {
        if (instance == null) {
            instance = new ScheduledTaskRunner();
        }
        return instance;
    }

    private void initExecutor() {
        if (executor == null) {
             executor = ThreadPoolFactory.ThreadPoolBuilder.scheduledPool(4).buildScheduled();
        }
    }

    /**
     * delay is in milliseconds.
     */
    public void runDelayed(Runnable runnable, long delay) {
        executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Period is measured from the start of one run to the start of the next; a run that overruns
     * delays the next run instead of overlapping it.
     */
    public void runRepeated(Runnable runnable, long delay, long period) {
        executor.scheduleAtFixedRate(runnable, delay, period, TimeUnit.MILLISECONDS);
    }

}
