package com.didi.sdk.push.thread;

import com.didi.sdk.push.BasePacket;
import com.didi.sdk.push.Consumer2;
import java.util.concurrent.ExecutorService;

/** Delivers each ASYNC packet on its own pool task. */
public class AsyncPoster {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void enqueue(ExecutorService executor, final Consumer2 subscriber, final BasePacket packet) {
        executor.execute(() -> subscriber.accept(packet));
    }
}
