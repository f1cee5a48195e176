/*
 * Drains one queue of messages on a thread borrowed from the shared pool. enqueue adds an envelope
 * and, if the looper is active and no worker is running, submits itself to the pool. run
 * dispatches messages until the queue stays empty, then gives the thread back. The running flag
 * allows at most one worker per looper, which keeps delivery in FIFO order.
 */
package com.didiglobal.lambo.looper;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import java.util.concurrent.ExecutorService;
import java.util.logging.Level;

class MessageLooper implements Runnable {
    private final ExecutorService executor;
    private MessageQueue2 queue;
    private volatile boolean running;
    private volatile boolean active;

    public MessageLooper() {
        this(true);
    }

    public MessageLooper(boolean autoStart) {
        this.active = autoStart;
        executor = SharedExecutor.getInstance().getExecutor();
        queue = new MessageQueue2();

    }

    /**
     * The queue is replaced only while no worker runs, and any messages that were queued but not
     * yet delivered are discarded.
     */
    public void init(){
        synchronized (this) {
            if (!running) {
                queue = new MessageQueue2();
            }
        }
    }

    public void enqueue(Message2 message) {
        Envelope msg = Envelope.obtain(message);
        synchronized (this) {
            queue.enqueue(msg);
            // running is set under the same lock as the insert, so a second enqueue sees it and
            // does not submit another worker.
            if (active && !running) {
                running = true;
                ThreadHookUtils.executeHookedOn("com.didiglobal.lambo.looper.MessageLooper:36", "ThreadPool", executor, this);
            }
        }
    }

    public void start() {
        synchronized (this) {
            active = true;
            if (!running) {
                running = true;
                ThreadHookUtils.executeHookedOn("com.didiglobal.lambo.looper.MessageLooper:46", "ThreadPool", executor, this);
            }
        }
    }

    /** Messages posted after this wait in the queue until start is called again. */
    public void stop() {
        synchronized (this) {
            active = false;
        }
    }

    @Override
    public void run() {
        boolean released = false;
        try {
            while (true) {
                // After waiting up to 2500 ms with nothing, the queue is checked again under the
                // looper's lock, which enqueue also holds. A message added at that moment is
                // therefore either dequeued here or, once running is false, causes enqueue to
                // submit a new worker.
                Envelope envelope = queue.nextWithTimeout(2500);
                if (envelope == null) {
                    synchronized (this) {
                        envelope = queue.dequeue();
                        if (envelope == null) {
                            running = false;
                            released = true;
                            return;
                        }
                    }
                }
                Message2 msg = envelope.message;
                msg.target.dispatch(msg);
            }
        } catch (InterruptedException ex) {
            Level.WARNING.getName();
            new StringBuilder().append(Thread.currentThread().getName()).append(" was interruppted");
        } finally {
            if (!released) {
                running = false;
            }
        }
    }


}
