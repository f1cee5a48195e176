/*
 * Provides a process-wide store of tracking events keyed by type. Type 4097 keeps only the latest
 * value, and type 4098 is added to a bounded FIFO queue. Any other type is silently ignored.
 */
package com.didi.mapbizinterface.track;

import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

public class TrackCache {
    private SparseArray<Object> objectStore = new SparseArray<>();
    private SparseArray<Queue<Object>> eventQueues = new SparseArray<>();

    private TrackCache() {
        // The 4098 queue is created here, so putEvent never gets null for it.
        eventQueues.put(4098, new ArrayDeque<Object>());
    }

    private static class TrackCacheHolder {
        static TrackCache instance = new TrackCache();
    }

    static TrackCache getInstance() {
        return TrackCacheHolder.instance;
    }

    /**
     * Synchronized because SparseArray and ArrayDeque are not thread-safe.
     */
    synchronized void putEvent(int type, Object param) {
        switch (type) {
            case 4097:
                objectStore.put(type, param);
                break;
            case 4098:
                Queue<Object> queue = eventQueues.get(type);
                // keep at most 3600 entries, dropping the oldest
                if (queue.size() >= 3600) {
                    queue.poll();
                }
                // At size 3600, the head is polled first, so the queue never grows past 3600.
                queue.offer(param);
                break;
        }
    }

}
