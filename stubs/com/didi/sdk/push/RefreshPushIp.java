/*
 * Stand-in for RefreshPushIp of the maker's push SDK (absent), which PushDnsTrigger starts beside
 * DnsPollTask. With no native connection there is no push IP to refresh, so it only schedules the
 * (empty) refresh of DnsRefreshScheduler.
 */
package com.didi.sdk.push;

class RefreshPushIp extends DnsRefreshScheduler {

    void startPolling() {
        scheduleRefresh(0);
    }
}
