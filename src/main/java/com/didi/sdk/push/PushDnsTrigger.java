/*
 * Listens for push events and, on the first one whose code is 0, starts DNS polling and push IP
 * refreshing. This happens once per trigger instance.
 */
package com.didi.sdk.push;

import java.util.concurrent.atomic.AtomicBoolean;

public class PushDnsTrigger implements PushEventListener {

    private AtomicBoolean started = new AtomicBoolean(false);

    @Override public void onEvent(PushEvent event) {
        if (event.getCode() == 0) {
            startDnsPolling();
        }
    }

    void startDnsPolling() {
        // compareAndSet lets only one caller through, even when events arrive concurrently.
        // started is never reset, so later code-0 events do nothing.
        if (started.compareAndSet(false, true)) {
            PushLog.debug("push-debug-dns", "开始启动push dns轮询");
            new DnsPollTask().startPolling();
            new RefreshPushIp().startPolling();
        }
    }
}
