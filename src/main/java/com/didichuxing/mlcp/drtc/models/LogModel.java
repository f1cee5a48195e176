/*
 * Serializable log record. The static create method stamps the app id, session, trace id and
 * display with the current time, the platform name, a fixed version string and a fixed network
 * string. The chainable setters then fill in the session number, the log text, the type and the
 * subtype.
 */
package com.didichuxing.mlcp.drtc.models;

import java.io.Serializable;
import java.util.Date;

public class LogModel implements Serializable {
    private String app_id;
    private String sdk_version;
    private String session_id;
    private long timestamp;
    private String network_type;
    private String sdk_type;
    private int type;
    private int subtype;
    private String log_ctx;
    private String sdk_traceid;
    private String display;
    private int session_id_j;

    private LogModel(String _app_id, String sessionId, String sdkTraceId, String d) {
        this.sdk_type = "android";
        this.timestamp = 0;
        this.app_id = _app_id;
        this.sdk_traceid = sdkTraceId;
        this.display = d;
        this.sdk_version = "0.5.6.5-compress";
        this.session_id = sessionId;
        // Wall-clock milliseconds since the epoch at construction, replacing the 0 assigned above.
        this.timestamp = new Date().getTime();
        this.network_type = "5G";
        // session_id_j, type and subtype stay 0 until setSessionIdJ or setLogContextAndType are
        // called.
        this.session_id_j = 0;
        this.type = 0;
        this.subtype = 0;
    }

    public static LogModel create(String _app_id, String session, String sdkTraceId, String d) {
        return new LogModel(_app_id, session, sdkTraceId, d);
    }

    public LogModel setSessionIdJ(int _session_id_j) {
        this.session_id_j = _session_id_j;
        return this;
    }

    /**
     * Sets the text and both codes in one call, overwriting any earlier values, and returns this
     * for chaining.
     */
    public LogModel setLogContextAndType(String context, int _type, int _subtype) {
        this.log_ctx = context;
        this.type = _type;
        this.subtype = _subtype;
        return this;
    }

    public LogModel setSdkTraceid(String sdkTraceId) {
        this.sdk_traceid = sdkTraceId;
        return this;


    }
}
