/*
 * Checks on a timer that the IP of the push long connection is still among the addresses the push
 * host resolves to, and restarts the connection when it is not. The first successful push event
 * starts a background HandlerThread. Its DnsRefreshHandler runs message 1 (DNS check, then
 * reschedule), 2 (start push) and 3 (check that the restart worked). A mismatch calls
 * forceReconnect, which stops push, sets the static started flag and queues messages 2 and 3. A
 * later successful event clears started, cancels message 3 and starts OnlineStatusHeartbeat.
 */
package com.didiglobal.driver.core.sdk.push;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import serviceannotation.ServiceAlias;

import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.contrl.TpushController;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;
import com.didiglobal.lambo.TraceFactory;

import selvolor.HttpDnsManager;
import selvolor.ipstack.Dns64Manager;
import selvolor.model.DnsRecord;
import selvolor.model.DnsResponse;
import selvolor.model.IpRecord;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

@ServiceAlias
public class PushDnsRefresher implements com.didi.sdk.push.PushEventListener {

    /**
     * Static so that onEvent and the handler thread share it. It is true from forceReconnect until
     * the next successful push event.
     */
    private static volatile boolean started;

    /**
     * Makes sure the refresh thread is created only once, on the first successful event.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    DnsRefreshHandler handler;

    private void startHandlerThread() {
        //启动独立的线程做定时任务
        HandlerThread thread = new HandlerThread("MCPushDnsRefresh");
        thread.start();

        // The first DNS check runs one refresh interval after the thread starts, not at once.
        handler = new DnsRefreshHandler(thread.getLooper());
        DnsRefreshHandler.scheduleNextRefreshFor(handler);
    }

    @Override
    public void onEvent(com.didi.sdk.push.PushEvent pushEvent) {
        // While BottomBarView.isEnabled() is false, events are ignored, so the thread never starts
        // and started is never cleared here.
        if (!BottomBarView.isEnabled()) {
            return;
        }

        //首次连接成功时启动刷新线程
        if (pushEvent.getCode() == 0 && initialized.compareAndSet(false, true)) {
            startHandlerThread();
        }

        //强制重连成功后取消重启检查并上报在线状态
        if (pushEvent.getCode() == 0 && started) {
            started = false;
            TraceFactory.newSpan("MultiCloudPushDnsRefresh").logMediumPrioritySimple("MultiCloudStartPushSuccess");
            if (handler != null) {
                handler.cancelRestartCheck();
            }
            OnlineStatusHeartbeat.start();
        }
    }

    static boolean isStarted() {
        return started;
    }

    static void setStarted(boolean started) {
        PushDnsRefresher.started = started;
    }

    static int getRefreshIntervalMs() {
        return readIntervalConfig();
    }

    /**
     * Converts the configured interval from seconds to milliseconds, and uses 900000 ms when none
     * is set. Example: 300 gives 300000 ms.
     */
    private static int readIntervalConfig() {
        Integer interval = BottomBarView.getDnsRefreshInterval();
        if (interval == null) {
            return 900000;
        }
        return interval * 1000;
    }

    static class DnsRefreshHandler extends android.os.Handler {

        /**
         * Counts restart checks that found push still disconnected. Any reconnect caused by a DNS
         * mismatch resets it to 0.
         */
        int restartCount = 0;
        /**
         * Host and IP are read from ConfigManager in forceReconnect and used later by startPush.
         */
        String pushHost;
        String pushIp;

        public DnsRefreshHandler(Looper looper) {
            super(looper);
        }

        static boolean applyDnsResponse(DnsRefreshHandler handler, String connectedIp, String host, DnsResponse dnsResponse) {
            return handler.matchDnsRecords(connectedIp, host, dnsResponse);
        }

        static void checkLocalDnsFor(DnsRefreshHandler handler, String host, String connectedIp) {
            handler.checkLocalDns(host, connectedIp);
        }

        static void scheduleNextRefreshFor(DnsRefreshHandler handler) {
            handler.scheduleNextRefresh();
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                refreshDns();
            } else if (msg.what == 2) {
                startPush();
            } else if (msg.what == 3) {
                // Nothing is done when no forced restart is pending or the connection is back.
                // Otherwise the failure is reported and another reconnect is tried until
                // restartCount exceeds BottomBarView.getMaxRestartCount(). Example: with a maximum
                // of 2, checks 1 and 2 reconnect and check 3 only reports.
                if (!isStarted() || TpushController.getInstance().isConnected()) {
                    return;
                }
                DriverLogger.getInstance().logAndReport("MultiCloudPushDnsRefresh_RestartNotSuccess");
                TraceFactory.newSpan("MultiCloudPushDnsRefresh").logHighPrioritySimple("MultiCloudRestartNotSuccess");
                restartCount += 1;
                if (restartCount > BottomBarView.getMaxRestartCount()) {
                    return;
                }
                forceReconnect("RestartNotSuccess");
            }
        }

        /**
         * Takes the host from ConfigManager getPushHost and the connected IP from PushClient; if the
         * host is empty or the two are equal, no lookup is made. With Dns64Manager enabled, the host
         * is resolved over HTTP DNS, and local DNS is used when that fails or yields no usable
         * records. Otherwise local DNS is checked directly on this thread. The next refresh is
         * queued without waiting for the asynchronous lookup.
         */
        private void refreshDns() {
            if (!BottomBarView.isEnabled()) {
                scheduleNextRefresh();
                return;
            }

            final String host = ConfigManager.getInstance().getPushHost();
            final String ip = getCurrentIp();
            String log = "host: " + host + " ---real is: " + ip;

            if (TextUtils.isEmpty(host) || host.equals(ip)) {
                scheduleNextRefresh();
                return;
            }

            //检查http dns
            if (Dns64Manager.isEnabled()) {
                AssitHookUtil.queryHost(host, new HttpDnsManager.DnsQueryListener() {
                    @Override
                    public void onResponse(DnsResponse dnsResponse) {
                        if (!applyDnsResponse(DnsRefreshHandler.this, ip, host, dnsResponse)) {
                            // fallback to local dns
                            checkLocalDnsFor(DnsRefreshHandler.this, host, ip);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // fallback to local dns
                        checkLocalDnsFor(DnsRefreshHandler.this, host, ip);
                    }
                });
            } else {
                checkLocalDns(host, ip);
            }

            scheduleNextRefresh();
        }

        /**
         * Returns false only when the response is missing, has a non-zero errno or has no records,
         * which sends the caller to local DNS. Otherwise it returns true, even if no record names
         * host. For each record that names host and has IPs, a connected IP missing from them is
         * reported and forces a reconnect.
         */
        private boolean matchDnsRecords(String connectedIp, String host, DnsResponse dnsResponse) {
            if (dnsResponse == null) {
                return false;
            }

            int errno = dnsResponse.getErrno();
            if (errno != 0) {
                return false;
            }

            List<DnsRecord> listDnsRecords = dnsResponse.getRecords();
            if (listDnsRecords == null || listDnsRecords.isEmpty()) {
                return false;
            }

            for (DnsRecord dnsRecord : listDnsRecords) {
                if (!host.equals(dnsRecord.getHost())) { // 要比较的域名，不相同的时候跳过
                    continue;
                }
                List<IpRecord> listIpRecords = dnsRecord.getIps();
                if (listIpRecords == null || listIpRecords.isEmpty()) {
                    continue;
                }
                JSONArray resultIps = new JSONArray();
                boolean connectedIpResolved = false;
                // IPs are collected only up to the first match, so the reported list is complete
                // only when nothing matched.
                for (IpRecord ipRecord : listIpRecords) { // 比较ip是否在解析列表中
                    String resolvedIp = ipRecord.getIp();
                    resultIps.put(resolvedIp);
                    if (isIpMatched(connectedIp, resolvedIp)) {
                        connectedIpResolved = true;
                        break;
                    }
                }
                if (!connectedIpResolved) {
                    // 上报
                    String connectedIpArgs = getCurrentIp();
                    Map<String, Object> params = new HashMap<>();
                    params.put("current_ip", connectedIpArgs != null ? connectedIpArgs : "");
                    params.put("dns_ips", resultIps.toString());
                    TraceFactory.newSpan("ONENetworking").logMediumPriority("长连接已建连ip不再DNS解析列表中", params);
                    // errno is 0 at this point, so the reconnect is tagged "0" and resets
                    // restartCount.
                    forceReconnect(String.valueOf(errno));
                }
            }
            return true;
        }

        private String getCurrentIp() {
            return PushClient.getInstance().getConnectedIp();
        }

        /**
         * An unknown connected IP, or one containing an underscore, counts as matched and never
         * triggers a reconnect. An empty resolved IP never matches; otherwise the two strings must
         * be equal.
         */
        private boolean isIpMatched(String connectedIp, String resolvedIp) {
            if (connectedIp == null || TextUtils.isEmpty(connectedIp)) {
                return true;
            }
            if (resolvedIp == null || TextUtils.isEmpty(resolvedIp)) {
                return false;
            }
            // 含下划线时直接视为匹配
            if (connectedIp.contains("_")) {
                return true;
            }
            return connectedIp.equals(resolvedIp);
        }

        /**
         * Resolves host through the system resolver, and one matching address is enough. No match
         * forces a reconnect, while any resolution error is swallowed without reconnecting.
         */
        private void checkLocalDns(String host, String connectedIp) {
            try {
                InetAddress[] hosts = InetAddress.getAllByName(host);
                if (hosts == null || hosts.length < 1) {
                    return;
                }
                for (InetAddress inetAddress : hosts) {
                    String currentDnsIp = inetAddress.getHostAddress();
                    boolean isIpMatch = isIpMatched(connectedIp, currentDnsIp);
                    if (isIpMatch) {
                        String msg = "Ip is match connected ip is " + connectedIp + ", current dns ip is " + currentDnsIp;
                        return;
                    }
                }
                forceReconnect("localDNS_mismatch");
            } catch (Exception ignored) {
            }
        }

        /**
         * Does nothing unless both a push host and a push IP are configured. A reconnect from the
         * restart monitor keeps restartCount, and any other cause resets it. started is set before
         * messages 2 and 3 are queued, so check 3 treats the restart as pending.
         */
        private void forceReconnect(String msg) {
            pushHost = ConfigManager.getInstance().getPushHost();
            pushIp = ConfigManager.getInstance().getPushIp();
            if (TextUtils.isEmpty(pushHost) || TextUtils.isEmpty(pushIp)) {
                return;
            }
            DriverLogger.getInstance().logAndReport("MultiCloudPushDnsRefresh.compare:" + msg + " stopPush startPush");
            //上报
            String currentIp = getCurrentIp();
            Map<String, Object> params = new HashMap<>();
            params.put("current_ip", currentIp != null ? currentIp : "");
            params.put("msg", msg);
            TraceFactory.newSpan("ONENetworking").logMediumPriority("长连接强制重连", params);
            if ("RestartNotSuccess".equals(msg)) {
                TraceFactory.newSpan("MultiCloudPushDnsRefresh").logMediumPrioritySimple("MultiCloudMonitorStopPush");
            } else {
                TraceFactory.newSpan("MultiCloudPushDnsRefresh").logMediumPrioritySimple("MultiCloudStopPush");
                restartCount = 0;
            }
            //关闭长链
            PushManager.getInstance(DriverApplication.getInstance().getApplicationContext()).stopPush();
            //打开长链
            setStarted(true);
            scheduleStartPush();
            scheduleRestartCheck();
        }

        void cancelRestartCheck() {
            removeMessages(3);
        }

        /**
         * Each refresh run queues exactly one successor, so message 1 forms a single recurring
         * chain, and the interval is read again each time.
         */
        void scheduleNextRefresh() {
            //触发下一次任务
            int interval = getRefreshIntervalMs();
            sendEmptyMessageDelayed(1, interval);
        }

        /**
         * Replaces any pending start. The start delay is used as milliseconds, while the restart
         * check delay below is given in seconds.
         */
        void scheduleStartPush() {
            removeMessages(2);
            sendEmptyMessageDelayed(2, BottomBarView.getStartPushDelay());
        }

        void scheduleRestartCheck() {
            removeMessages(3);
            sendEmptyMessageDelayed(3, BottomBarView.getRestartCheckDelay() * 1000L);
        }

        /**
         * While the host or IP is missing, or push already reports connected, this polls again
         * after the start delay; otherwise it starts push with them.
         */
        private void startPush() {
            if (TextUtils.isEmpty(pushHost) || TextUtils.isEmpty(pushIp) || TpushController.getInstance().isConnected()) {
                scheduleStartPush();
                return;
            }
            TraceFactory.newSpan("MultiCloudPushDnsRefresh").logMediumPrioritySimple("MultiCloudStartPush");
            //打开长链
            PushManager.getInstance(DriverApplication.getInstance().getApplicationContext()).startPush(pushHost, pushIp);
        }

    }

}
