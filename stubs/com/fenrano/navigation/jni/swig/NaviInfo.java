/*
 * Stand-in for the navigation engine's SWIG proxy com.fenrano.navigation.jni.swig.NaviInfo (the
 * maker's native guidance library, not served by any registry): the state of the navigation a
 * request belongs to, i.e. the request's event type and the ids of the request last built.
 */
package com.fenrano.navigation.jni.swig;

public class NaviInfo {
    private int eventType;
    private RequestInfo requestInfo;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }
}
