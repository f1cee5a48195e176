/*
 * Turns one domain-monitor record into a tracking event: report puts host, URL, IP, result code,
 * cost, message and extra into an attribute map sent under a single event name, and
 * reportNetworkParams unpacks an EventReporter record into that same call.
 */
package reporting;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.didiglobal.tool.domainmonitor.urlconnection.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 把网络域名监控记录作为埋点事件上报
 */
public class ReportSender {
    static final String EVENT_DOMAIN_MONITOR = "global_driver_domain_monitor";

    public static void report(String host, String url, String ip, String code, long cost, String message, String extra) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("host", host);
        attrs.put("url", url);
        attrs.put("ip", ip);
        attrs.put("code", code);
        attrs.put("cost", cost);
        attrs.put("message", message);
        attrs.put("extra", extra);
        OmegaSDKAdapter.trackEvent(EVENT_DOMAIN_MONITOR, attrs);
    }

    public static void reportNetworkParams(EventReporter param) {
        // A null param throws NullPointerException here, before any event is sent.
        report(param.getHost(), param.getUrl(), param.getIp(), param.getCode(), param.getCost(), param.getMessage(),
                param.getExtra());
    }
}
