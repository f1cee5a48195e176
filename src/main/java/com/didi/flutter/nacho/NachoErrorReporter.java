/*
 * Reports a tag and a stack trace by writing them through the Nacho logger's error method.
 */
package com.didi.flutter.nacho;

import java.util.Map;

/**
 * Nacho错误上报组件
 */
public class NachoErrorReporter {

    /**
     * 上报Nacho 执行过程中发生的错误.
     */
    public void reportError(String tag, String stackTrace, Map<String, Object> extra) {
        Nacho.getLogger().error(tag, stackTrace);
    }

    /** As reportError: callers pass a message in place of the stack trace. */
    public void report(String tag, String message, Map<String, Object> extra) {
        reportError(tag, message, extra);
    }
}
