/*
 * Singleton that reports socket connection callbacks as a tracking event, stamped with the current
 * IP source and extra parameters.
 */
package com.didi.sdk.push;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.Map;

/*
 *  埋点上报的实现
 */
public class SocketConnEventTracker {
    private int ipSource = -1;
    /**
     * Read once when the singleton is created, so later changes to the toggle are not seen.
     */
    private boolean enabled = com.didichuxing.apollo.sdk.a_2.g("ibt_socket_conn_toggle", false).a();


    /**
     * Mutates the caller's map. It adds push_ip_source, which stays -1 until setIpSource is
     * called, then merges the map from selvolor.ipstack.Dns64Manager.getExtraParams(), then lets
     * AuthRequest.appendParams add its entries before reporting. A null map or a disabled tracker
     * does nothing.
     */
    void track(Map<String, Object> map) {
        if (enabled) {
            if (map != null) {
                map.put("push_ip_source", ipSource);
                Map<String, ?> paramsMap = selvolor.ipstack.Dns64Manager.getExtraParams();
                map.putAll(paramsMap);
                AuthRequest.appendParams(map);
                OmegaSDKAdapter.trackEvent("tech_socket_conn_callback", map);
            }
        }
    }

    /*
     * IpSource变化
     */
    public void setIpSource(int ipSource) {
        this.ipSource = ipSource;
    }


    public static SocketConnEventTracker getInstance() {
        return SocketConnEventTrackerHolder.get();
    }

    private static class SocketConnEventTrackerHolder {
        private static SocketConnEventTracker INSTANCE = new SocketConnEventTracker();

        static SocketConnEventTracker get() {
            return INSTANCE;
        }
    }

    private SocketConnEventTracker() {
        PushLog.debug("SocketConnPushEventTracker", "push event tracker enabled ? " + enabled);
    }

}
