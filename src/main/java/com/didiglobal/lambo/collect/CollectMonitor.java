/*
 * Collects trace events through the inherited message queue. postEvent queues an event, and
 * handleMessage logs it, keeps it in a bounded history and feeds it to matching handlers until
 * each reports finished. init must run once before events arrive, because it creates the history
 * list and starts a main-thread heartbeat that posts an "mtb" or "mtf" event every five seconds.
 */
package com.didiglobal.lambo.collect;

import android.os.Handler;
import android.os.Looper;

import com.didiglobal.lambo.LamboSDK;
import com.didiglobal.lambo.looper.FixedLinkedList;
import com.didiglobal.lambo.looper.Message2;
import com.didiglobal.lambo.looper.MessageHandler;
import com.didiglobal.lambo.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicLong;

import callback.Handler2;
import collector.CollectManager;
import trace3.TraceEvent;

public class CollectMonitor extends MessageHandler {
    
    private static CollectMonitor instance;
    private boolean initialized;
    private FixedLinkedList<TraceEvent> events;
    /**
     * Handlers stay here across events, and each receives every later event until isFinished
     * returns true.
     */
    private final List<Handler2> handlers = new ArrayList<>();
    
    private CollectMonitor() {
        super(false);
    }
    
    public static CollectMonitor getInstance() {
        if (instance == null) {
            synchronized (CollectMonitor.class) {
                if (instance == null) {
                    instance = new CollectMonitor();
                }
            }
        }
        return instance;
    }
    
    private void processEvent(TraceEvent event) {
        events.add(event);
        // Newly matched handlers are appended before the loop, so they also see the event that
        // matched them.
        List<Handler2> hs = CollectManager.getInstance().matchHandlers(event);
        if (hs != null) {
            handlers.addAll(hs);
        }
    
        ListIterator<Handler2> hi = handlers.listIterator();
        while (hi.hasNext()) {
            Handler2 h = hi.next();
            h.handle(event);
            if (h.isFinished()) {
                // ListIterator.remove drops the finished handler without breaking the ongoing
                // iteration.
                hi.remove();
            }
        }
    }
    
    @Override
    protected void handleMessage(Message2 msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // Code 1 marks a queued trace event, which travels in arg1.
            TraceEvent event = (TraceEvent) msg.arg1;
            LogUtils.logEvent(event);
            processEvent(event);
        }
    }
    
    public void report(JsonObject json) {
        CollectManager.getInstance().report(json);
    }
    
    public void startHeartbeat() {
        final Handler handler = new Handler(Looper.getMainLooper());
        final AtomicLong lastTick = new AtomicLong(System.currentTimeMillis());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 5000 because delay is 5000
                if ((System.currentTimeMillis() - lastTick.get() - 5000) >= 50) {
                    // blocked
                    CollectMonitor.getInstance().postEvent(new TraceEvent(6001, "mtb", null));
                }else {
                    // unblocked
                    CollectMonitor.getInstance().postEvent(new TraceEvent(6001, "mtf", null));
                }
                // Resetting the tick after posting measures each interval on its own, and the
                // runnable keeps rescheduling itself.
                lastTick.set(System.currentTimeMillis());
                handler.postDelayed(this, 5000);
            }
        }, 5000);
    }
    
    public List<TraceEvent> getEvents() {
        // Collections.unmodifiableList throws on null, so this needs init to have run first.
        return Collections.unmodifiableList(events);
    }
    
    public void init(int maxEvents) {
        // Later calls return early, so the first capacity is kept and only one heartbeat ever
        // runs.
        if (initialized) {
            return;
        }
        initialized = true;
        // Zero selects the default capacity of 200 events.
        if (maxEvents == 0) {
            maxEvents = 200;
        }
        events = new FixedLinkedList<>(maxEvents);
        startHeartbeat();
    }
    
    public void postEvent(TraceEvent event) {
        // A null enabled state lets events through. Once the state is set, events are dropped
        // unless the SDK is enabled and collection is on.
        if (LamboSDK.getEnabledState() != null && (!LamboSDK.getEnabledState() || !LamboSDK.isCollectOn())) {
            return;
        }
        Message2 msg = obtainMessage();
        msg.what = 1;
        msg.arg1 = event;
        post(msg);
    }
}
