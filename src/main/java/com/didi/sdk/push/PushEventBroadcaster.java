/*
 * Singleton fan-out for tracking events. At construction it loads every TrackListener through the
 * service loader into a list, and each notify method calls the matching callback on every listener
 * in load order on the caller's thread. The list is filled only in the constructor, so iteration
 * never races with additions. A listener that throws stops delivery to the listeners after it and
 * passes the exception to whoever called notify.
 */
package com.didi.sdk.push;

import java.util.ArrayList;
import java.util.List;

import app.track.AvailableRateEvent;
import app.track.ChangeEvent;
import app.track.ErrorEvent;
import app.track.FluxEvent;
import app.track.TrackMsgAckEvent;
import app.track.NetStats;
import app.track.PushQualityEvent;
import app.track.ResultEvent;
import app.track.SessionEvent;
import app.track.TextEvent;
import app.track.TrackListener;

/**
 * 事件分发控制器，负责分发对外事件到所有外部通知监听器中
 */
class PushEventBroadcaster {

    /**
     * Populated once during construction and read without locking afterwards; nothing in this
     * class adds or removes entries later.
     */
    private List<TrackListener> listeners = new ArrayList<>();

    public static PushEventBroadcaster getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each notify method maps to one TrackListener callback, e.g. notifyConnectionState to
     * onChangeEvent, notifyMessageReceived to onTextEvent, notifyMessageSent to onResultEvent.
     */
    void notifyConnectionState(ChangeEvent event){
        for(TrackListener listener : listeners){
            listener.onChangeEvent(event);
        }
    }

    void notifyMessageReceived(TextEvent event){
        for(TrackListener listener : listeners){
            listener.onTextEvent(event);
        }
    }


    void notifyMessageSent(ResultEvent event){
        for(TrackListener listener : listeners){
            listener.onResultEvent(event);
        }
    }

    void notifyTrackAvailableRate(AvailableRateEvent event){
        for(TrackListener listener : listeners){
            listener.onTrackAvailableRateEvent(event);
        }
    }

    void notifyError(ErrorEvent event){
        for(TrackListener listener : listeners){
            listener.onErrorEvent(event);
        }
    }

    void notifySession(SessionEvent event){
        for(TrackListener listener : listeners){
            listener.onSessionEvent(event);
        }
    }

    void notifyMsgAck(TrackMsgAckEvent event){
        for(TrackListener listener : listeners){
            listener.onTrackMsgAckEvent(event);
        }
    }

    void notifyMsgFlux(FluxEvent event){
        for(TrackListener listener : listeners){
            listener.onTrackMsgFluxEvent(event);
        }
    }

    void notifyPushQuality(PushQualityEvent event){
        for(TrackListener listener : listeners){
            listener.onTrackPushQualityEvent(event);
        }
    }

    /**
     * Per-request network stats go to onRequestEvent, the only callback fed with a NetStats.
     */
    void notifyRequest(NetStats event){
        for(TrackListener listener : listeners){
            listener.onRequestEvent(event);
        }
    }

    private PushEventBroadcaster(){
        for (TrackListener trackListener : com.didichuxing.foundation.spi.ServiceLoader.create(TrackListener.class)) {
            // Null entries from the loader are skipped, so the notify loops never call a method on
            // null.
            if (trackListener == null) {
                continue;
            }
            listeners.add(trackListener);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, so listeners are loaded
     * lazily and only once.
     */
    private static class InstanceHolder {

        private static PushEventBroadcaster instance = new PushEventBroadcaster();

        static PushEventBroadcaster getInstance() {
            return instance;
        }
    }
}
