/*
 * Stand-in for the MAS SDK's thread-pool kind, which the app's pool builder switches on.
 */
package com.didichuxing.mas.sdk.quality.report.threadpool;

public enum ThreadPoolType {
    CACHED, FIXED, SCHEDULED, SINGLE, CUSTOM
}
