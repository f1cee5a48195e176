package com.didiglobal.lambo.looper;

import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.lambo.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for components that process Message2 objects asynchronously. post hands a message to
 * this handler's own MessageLooper, whose worker thread later calls dispatch, which runs the
 * subclass's handleMessage. Each handler owns one looper, so its messages run one at a time in
 * posting order.
 */
public abstract class MessageHandler {
    private final MessageLooper looper;
    private int errorCount = 0;

    public MessageHandler() {
        this(true);
    }

    /**
     * With autoStart false, posted messages build up in the queue and none run until start is
     * called.
     */
    public MessageHandler(boolean autoStart) {
        looper = new MessageLooper(autoStart);
    }

    public void init() {
        this.looper.init();
    }

    public void start() {
        this.looper.start();
    }

    public void stop() {
        this.looper.stop();
    }

    /**
     * Catching here keeps the looper draining after a failing message. Only the first four
     * failures are reported with their stack trace; from the fifth on they are dropped, because
     * errorCount is never reset.
     */
    public void dispatch(Message2 msg) {
        try {
            this.handleMessage(msg);
        } catch (Exception e) {
            errorCount++;
            if (errorCount >= 5) {
                return;
            }
            Map<String, Object> par = new HashMap<>();
            par.put("message", LogUtils.getStackTraceText(e));
            TraceFactory.getProvider().logHighPriorityDetail("lambo_dispatch_error", e.getMessage(), par);
        }
    }

    protected void post(Message2 msg) {
        this.looper.enqueue(msg);
    }

    protected void handleMessage(Message2 msg) {

    }

    protected final Message2 obtainMessage() {
        return Message2.obtainFor(this);
    }
}
