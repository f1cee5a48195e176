/*
 * Stand-in for the navigation engine's SWIG director com.fenrano.navigation.jni.swig.APIRequestCallback
 * (the maker's native guidance library, not served by any registry): the engine reports a request's
 * start, each retry and its end (the response, or null) through it. The app subclasses it; the base
 * ignores the events.
 */
package com.fenrano.navigation.jni.swig;

public class APIRequestCallback {

    public void onBegin() {
    }

    public void onFinish(NaviResponse naviResponse) {
    }

    public void onRetry(int count) {
    }
}
