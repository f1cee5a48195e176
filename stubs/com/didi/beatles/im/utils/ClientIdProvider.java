/*
 * Stand-in for ClientIdProvider of the maker's IM library (absent): client ids of local messages,
 * increasing and unique in the process (seeded with the clock).
 */
package com.didi.beatles.im.utils;

import java.util.concurrent.atomic.AtomicLong;

public final class ClientIdProvider {
    private static final ClientIdProvider INSTANCE = new ClientIdProvider();
    private final AtomicLong last = new AtomicLong(System.currentTimeMillis());

    private ClientIdProvider() {
    }

    public static ClientIdProvider getInstance() {
        return INSTANCE;
    }

    public long generateId() {
        return last.incrementAndGet();
    }
}
