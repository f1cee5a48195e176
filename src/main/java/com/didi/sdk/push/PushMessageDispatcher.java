/*
 * Singleton that routes incoming messages to subscribers indexed by long MsgKey values. dispatch
 * first publishes every message as a PushPacket under its message-type key, passing it through any
 * interceptors on the thread pool, and then, for app-push messages only, parses the extra bytes as
 * a PushMsg and publishes an envelope under its push-type key. Subscribers come from subscribe
 * calls or, at construction, from service-loaded Consumer2 instances that also implement MsgKey.
 * Each delivery is posted to the main thread, the background poster or the async poster according
 * to the subscriber's ThreadModeCallback mode.
 */
package com.didi.sdk.push;

import android.os.Handler;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.squareup.wire.Wire;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushMessageDispatcher {

    /**
     * Maps a key to its subscribers in insertion order; every read and write synchronizes on this
     * map.
     */
    private final Map<Long, Set<Consumer2>> subscribers = new HashMap<>();
    /**
     * A HashSet, so the order in which interceptors run follows hash iteration, not the order they
     * were added.
     */
    private final Set<PacketInterceptor> interceptors = new HashSet<>();
    private final Handler mainHandler;
    private final com.didi.sdk.push.thread.BackgroundPoster backgroundExecutor;
    private final com.didi.sdk.push.thread.AsyncPoster asyncExecutor;
    private final ExecutorService executor;

    private void deliverToSubscribers(long msgType, BasePacket packet) {
        // Copying under the lock lets subscribe and unsubscribe run during delivery without
        // concurrent modification, and keeps subscriber callbacks from running while the lock is
        // held.
        Set<Consumer2> filtered = null;
        synchronized (subscribers) {
            Set<Consumer2> subscriberSet = subscribers.get(msgType);
            if (subscriberSet != null) {
                filtered = new LinkedHashSet<>(subscriberSet);
            }
        }

        if (filtered != null) {
            for (Consumer2 s : filtered) {
                deliver(executor, s, packet);
            }
        }
    }

    /**
     * One Wire parser per thread, created lazily, because dispatch can run on several threads at
     * once.
     */
    private static final ThreadLocal<Wire> wireLocal = new ThreadLocal<>();


    public static PushMessageDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * guarantees the instance is built only once.
     */
    private static class InstanceHolder {

        private static PushMessageDispatcher instance = new PushMessageDispatcher();

        static PushMessageDispatcher getInstance() {
            return instance;
        }
    }


    private void dispatchAppPush(int msgID, byte[] data, byte[] extra) {
        if(msgID == MsgType.kMsgTypeAppPushMessageReq.getValue()) {
            PushMsg pushMsg = null;
            try {
                ThreadLocal<Wire> tl = wireLocal;
                Wire wire = tl.get();
                if (wire == null) {
                    wire = new Wire();
                    tl.set(wire);
                }
                // Any parse failure leaves pushMsg null and skips the app-push path; the
                // PushPacket for the same message has already been published by dispatchTransMsg.
                pushMsg = (PushMsg) wire.parseFrom(extra, PushMsg.class);
            } catch (Throwable ex) {
            }

            if (pushMsg == null) {
                return;
            }

            PushMessageEnvelope.Builder builder = new PushMessageEnvelope.Builder();
            builder.setType(msgID)
                    .setData(data)
                    .setPushMsg(pushMsg);

            // A message without a type falls back to PushMsg.DEFAULT_TYPE; the key built from that
            // type selects which push-type subscribers receive the envelope.
            int type = Wire.get(pushMsg.type, PushMsg.DEFAULT_TYPE).intValue();
            deliverToSubscribers(MsgKey.KeyFactory2.fromPushType(type).getKey(), builder.build());
        }
    }

    private void dispatchTransMsg(final int msgID, final byte[] data, final byte[] pushData) {
        // build model
        PushPacket.PushPacketBuilder builder = new PushPacket.PushPacketBuilder();
        builder.withId(msgID)
            .withPayload(data)
            .withExtra(pushData);

        final long key = MsgKey.KeyFactory2.fromMsgType(msgID).getKey();

        Set<PacketInterceptor> snapshot = null;
        synchronized (interceptors) {
            snapshot = new LinkedHashSet<>(interceptors);
        }

        // With interceptors present, building, intercepting and delivery all run on the executor,
        // so dispatch returns before subscribers are reached; without them, lookup and enqueueing
        // run on the caller's thread.
        if (snapshot.size() != 0) {
            final Set<PacketInterceptor> filtered = snapshot;
            com.didiglobal.driver.core.support.util.hook.ThreadHookUtils.executeHookedOn("com.didi.sdk.push.PushMessageDispatcher:128", "ThreadPool", executor, new Runnable() {
                @Override
                public void run() {
                    BasePacket out = applyInterceptors(builder.build(), filtered);
                    deliverToSubscribers(key, out);
                }
            });
        } else {
            deliverToSubscribers(key, builder.build());
        }
    }

    /**
     * Each interceptor receives the previous one's output; a null set returns the input unchanged.
     */
    private BasePacket applyInterceptors( BasePacket in, Set<PacketInterceptor> interceptors) {
        if (interceptors == null) {
            return in;
        }

        BasePacket out = in;

        for (PacketInterceptor interceptor : interceptors) {
            out = interceptor.intercept(out);
        }

        return out;
    }

    private void deliver(final ExecutorService exe, final Consumer2 subscriber, final BasePacket p) {
        if (subscriber == null) {
            return;
        }

        // A ThreadModeCallback picks its thread and a mode outside the three cases gets no
        // delivery; any other Consumer2 goes to the background poster.
        if (subscriber instanceof ThreadModeCallback) {
            final ThreadModeCallback cb = (ThreadModeCallback)subscriber;
            switch (cb.getThreadMode()) {
                case MAIN:
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.accept(p);
                        }
                    });
                    break;
                case BACKGROUND:
                    backgroundExecutor.enqueue(exe, subscriber, p);
                    break;
                case ASYNC:
                    asyncExecutor.enqueue(exe, subscriber, p);
                    break;
                default:
                    break;
            }
        } else {
            backgroundExecutor.enqueue(exe, subscriber, p);
        }

    }

    /**
     * Trans dispatch runs first, so an app-push message reaches message-type subscribers as a raw
     * packet as well as push-type subscribers as an envelope.
     */
    void dispatch(int msgID, byte[] data, byte[] pushData) {
        // dispatch every message by its message type
        dispatchTransMsg(msgID, data, pushData);

        // only dispatch app-push msg
        dispatchAppPush(msgID, data, pushData);
    }

    /**
     * A null subscriber is ignored, and adding the same subscriber twice under one key keeps a
     * single entry because the set removes duplicates.
     */
    public void subscribe(MsgKey msgType, Consumer2 subscriber) {
        if (subscriber == null) {
            return;
        }

        synchronized (subscribers) {
            long key = msgType.getKey();
            Set<Consumer2> subscriberSet = subscribers.get(key);
            if (subscriberSet == null) {
                subscriberSet = new LinkedHashSet<>();
                subscribers.put(key, subscriberSet);
            }
            subscriberSet.add(subscriber);
        }
    }

    /**
     * The key's set is left in the map even after its last subscriber is removed.
     */
    public void unsubscribe(MsgKey msgType, Consumer2 subscriber) {
        if (subscriber == null) {
            return;
        }

        synchronized (subscribers) {
            long key = msgType.getKey();
            Set<Consumer2> subscriberSet = subscribers.get(key);
            if (subscriberSet != null) {
                subscriberSet.remove(subscriber);
            }
        }
    }

    /**
     * Subscribing here, before the handler and executors are assigned, works because subscribe
     * touches only the subscribers map, which is initialized at its declaration; service-loaded
     * consumers that do not implement MsgKey are skipped.
     */
    private PushMessageDispatcher() {
        for (Consumer2 service : com.didichuxing.foundation.spi.ServiceLoader.create(Consumer2.class)) {
            if (service == null) {
                continue;
            }

            if (service instanceof MsgKey) {
                subscribe((MsgKey)service, service);
            }
        }

        mainHandler = new com.didi.sdk.push.thread.MainThreadHandler();
        backgroundExecutor = new com.didi.sdk.push.thread.BackgroundPoster();
        asyncExecutor = new com.didi.sdk.push.thread.AsyncPoster();
        // A cached pool creates threads on demand and reuses idle ones, so the number of pool
        // threads grows with concurrent dispatch load.
        executor = Executors.newCachedThreadPool();
    }
}
