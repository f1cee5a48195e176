/*
 * Stand-in for the navigation engine's SWIG proxy com.fenrano.navigation.jni.swig.RequestInfo (the
 * maker's native guidance library, not served by any registry): the ids the engine puts into a
 * request (trace, span and log ids, session, sequence, trip) and the send time in milliseconds.
 */
package com.fenrano.navigation.jni.swig;

import java.math.BigInteger;

public class RequestInfo {
    private String traceId;
    private String spanId;
    private String logId;
    private String sessionId;
    private long seq;
    private String tripId;
    private BigInteger currentTime;

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public String getSpanId() {
        return spanId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getLogId() {
        return logId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getSeq() {
        return seq;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setCurrentTime(BigInteger currentTime) {
        this.currentTime = currentTime;
    }

    public BigInteger getCurrentTime() {
        return currentTime;
    }
}
