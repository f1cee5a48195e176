/*
 * Installed through LamboSDK.setTimeProvider as the clock stored in TraceUtils.
 */
package com.didiglobal.lambo;

public interface TimeProvider {
    long getTimestamp();
}
