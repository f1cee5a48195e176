package com.didi.sdk.push.thread;

import com.didi.sdk.push.BasePacket;
import com.didi.sdk.push.Consumer2;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

/** Delivers BACKGROUND packets one after another, in order, on one pool thread at a time. */
public class BackgroundPoster {
    private final Queue<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void enqueue(ExecutorService executor, final Consumer2 subscriber, final BasePacket packet) {
        synchronized (this) {
            queue.add(() -> subscriber.accept(packet));
            if (running) {
                return;
            }
            running = true;
        }
        executor.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (this) {
                next = queue.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            try {
                next.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
