/*
 * The navigation info handed to the order pollers: the engine's NaviInfo for requests of one
 * event type; the pollers store the ids of each request they build into it.
 */
package com.fenrano.navigation.jni.sub;

import com.fenrano.navigation.jni.swig.NaviInfo;

public class NaviInfoNative extends NaviInfo {

    public NaviInfoNative(int eventType) {
        setEventType(eventType);
    }
}
