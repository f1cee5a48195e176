/*
 * Matches response bodies to the callbacks of requests sent earlier. addPending stores a callback
 * under the first eight bytes of the request body, read as a little-endian long. onResponse reads
 * the id from the same position in the response, removes that callback and hands it to the pool to
 * run. A task started by the first addPending keeps the map bounded by dropping the smallest ids.
 */
package com.didi.sdk.push;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class PendingRequestCache {
    public static PendingRequestCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Access is guarded by this map's own monitor, which is also the monitor the cleanup task
     * waits on and addPending notifies.
     */
    private final Map<Long, ResponseCallback> pendingRequests = new HashMap<Long, ResponseCallback>();

    /**
     * Set only once, under the map lock, so at most one cleanup task is ever started.
     */
    private boolean dispatchScheduled = false;

    void onResponse(ResponseCallback.ResponseResult responseResult) {
        // The body needs at least eight bytes. For example, 01 00 00 00 00 00 00 00 reads as id 1,
        // while a shorter body throws BufferUnderflowException.
        long messageId = ByteBuffer.wrap(responseResult.body).order(
                ByteOrder.LITTLE_ENDIAN).getLong();
        ResponseCallback callback;
        synchronized (pendingRequests) {
            // remove is used instead of get, so each callback runs at most once. An unknown or
            // already dropped id returns null, and then nothing is dispatched.
            callback = pendingRequests.remove(messageId);
        }
        dispatchResponse(callback, responseResult);
    }

    void dispatchResponse(final ResponseCallback callback, final ResponseCallback.ResponseResult result) {
        if (callback != null && result != null) {
            // The callback is run through ThreadHookUtils with the cached pool instead of on the
            // caller's thread.
            ThreadHookUtils.executeHookedOn("com.didi.sdk.push.PushOnRequestDispatcher:114", "ThreadPool", executor, new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }

    void addPending(byte[] requestBody, ResponseCallback responseCallback) {
        if (requestBody != null && responseCallback != null) {
            long requestId = ByteBuffer.wrap(requestBody).order(ByteOrder.LITTLE_ENDIAN).getLong();
            // An id of 0 is never stored, so a callback registered with it is never called.
            if (requestId != 0) {
                synchronized (pendingRequests) {
                    // A repeated id replaces the earlier callback, and that earlier callback is
                    // never run.
                    pendingRequests.put(requestId, responseCallback);

                    if (!dispatchScheduled) {
                        dispatchScheduled = true;
                        ThreadHookUtils.executeHookedOn("com.didi.sdk.push.PushOnRequestDispatcher:83", "ThreadPool", executor, cleanupTask);
                    }

                    // Wakes the cleanup task once more than 50 ids are pending. For example, the
                    // 51st entry triggers a pass that removes 30 and leaves 21.
                    if (pendingRequests.size() > 50) {
                        pendingRequests.notify();
                    }
                }
            }
        }
    }

    // Drops the 30 smallest request ids whenever more than 50 are pending, otherwise waits to be woken up
    private Runnable cleanupTask = new Runnable() {
        @Override
        public void run() {
            while (true) {
                if (pendingRequests.size() > 50) {
                    synchronized (pendingRequests) {
                        Set<Long> keys = pendingRequests.keySet();
                        List<Long> orderedKeys = new ArrayList<Long>(keys);
                        Collections.sort(orderedKeys);
                        for (int i = 0; i < 30; i++) {
                            Long key = orderedKeys.get(i);
                            pendingRequests.remove(key);
                        }
                    }
                } else {
                    synchronized (pendingRequests) {
                        try {
                            pendingRequests.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        }
    };
    /**
     * The pool creates threads as needed. It serves every callback and also holds the never-ending
     * cleanup loop.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    private static class InstanceHolder {
        private static PendingRequestCache instance = new PendingRequestCache();

        static PendingRequestCache getInstance() {
            return instance;
        }
    }

    private PendingRequestCache() {
    }
}
