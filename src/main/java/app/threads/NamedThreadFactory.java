/*
 * Creates threads named by a fixed prefix and a running number, all at priority 3.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Numbering starts at 1, and getAndIncrement keeps it unique across callers: prefix "io"
        // gives io#1, then io#2.
        Thread thread = new Thread(runnable, namePrefix + "#" + threadCounter.getAndIncrement());
        thread.setPriority(3);
        return thread;
    }
}
