/*
 * Stand-in for DnsPollTask of the maker's push SDK (absent), which PushDnsTrigger starts once the
 * push connection is up. The SDK's DNS resolver is absent, so a poll resolves nothing: it only
 * schedules the (empty) refresh of DnsRefreshScheduler.
 */
package com.didi.sdk.push;

class DnsPollTask extends DnsRefreshScheduler {

    void startPolling() {
        scheduleRefresh(0);
    }
}
