/*
 * What the domain monitor learned about one finished request: host, URL, the IP it reached, the
 * result code, the time taken in milliseconds, a message and extra text. An ignored request is
 * not handed on to listeners.
 */
package com.didiglobal.tool.domainmonitor.urlconnection;

public class EventReporter {
    private final String host;
    private final String url;
    private final String ip;
    private final String code;
    private final long cost;
    private final String message;
    private final String extra;
    private final boolean ignored;

    public EventReporter(String host, String url, String ip, String code, long cost, String message, String extra,
            boolean ignored) {
        this.host = host;
        this.url = url;
        this.ip = ip;
        this.code = code;
        this.cost = cost;
        this.message = message;
        this.extra = extra;
        this.ignored = ignored;
    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    public String getIp() {
        return ip;
    }

    public String getCode() {
        return code;
    }

    public long getCost() {
        return cost;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isIgnored() {
        return ignored;
    }

    @Override
    public String toString() {
        return "EventReporter{host=" + host + ", url=" + url + ", ip=" + ip + ", code=" + code + ", cost=" + cost
                + ", message=" + message + ", extra=" + extra + "}";
    }
}
