/*
 * Stand-in for the Google Navigation SDK's minified thread names (hc.aq_2, not available): the
 * threads its event handlers run on. f() is the SDK's "must run on this thread" check; this build
 * starts none of the SDK's threads, so every caller's thread counts as that thread and f() lets
 * it through.
 */
package com.google.android.libraries.navigation.internal.hc;

public enum aq_2 {
    LOCATION_DISPATCHER;

    public void f() {
    }
}
