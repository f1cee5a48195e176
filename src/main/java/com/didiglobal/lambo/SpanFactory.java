package com.didiglobal.lambo;

import app.trace.AbstractNetworkTracker;
import app.trace.NetworkTracker;

public class SpanFactory {
    /**
     * Each call returns a new network tracker whose tag is the given string. All other behaviour
     * comes from AbstractNetworkTracker.
     */
    public static NetworkTracker createSpan(final String str) {
        return new AbstractNetworkTracker() {
            @Override
            public String getTag() {
                return str;
            }
        };
    }
}
