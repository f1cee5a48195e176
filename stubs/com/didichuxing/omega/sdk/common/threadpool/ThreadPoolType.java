/*
 * Stand-in for the Omega SDK's thread-pool kind, which the app's pool builder switches on.
 */
package com.didichuxing.omega.sdk.common.threadpool;

public enum ThreadPoolType {
    CACHED, FIXED, SCHEDULED, SINGLE, CUSTOM
}
