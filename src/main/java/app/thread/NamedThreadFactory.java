package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * NamedThreadFactory 线程工厂 给线程设置名称
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * The atomic counter keeps names unique even when several threads request new threads at once.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private String prefix;

    public NamedThreadFactory(String prfix) {
        this.prefix = prfix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, prefix + "#" + threadCounter.getAndIncrement());
        // Priority 3 sits below Thread.NORM_PRIORITY (5), so these threads yield to
        // normal-priority work.
        thread.setPriority(3);
        return thread;
    }
}
