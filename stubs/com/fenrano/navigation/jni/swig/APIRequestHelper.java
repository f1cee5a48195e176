/*
 * Stand-in for the navigation engine's SWIG director com.fenrano.navigation.jni.swig.APIRequestHelper
 * (the maker's native guidance library, not served by any registry): the engine asks it for the
 * request's ids (getRequestInfo) and hands it each request body to send (onPost). The app
 * subclasses it; the base answers no info and sends nothing.
 */
package com.fenrano.navigation.jni.swig;

public class APIRequestHelper {

    public RequestInfo getRequestInfo() {
        return null;
    }

    /** A body of size bytes for url, to be sent after delayTime milliseconds. */
    public void onPost(int delayTime, String url, SWIGTYPE_p_unsigned_char data, int size) {
    }
}
