/*
 * Hands out the shared event tracker and builds lightweight trace trackers that only report a
 * fixed trace id and name. All other tracking behaviour comes from AbstractTraceTracker.
 */
package com.didiglobal.lambo;

import app.trace.AbstractTraceTracker;
import app.trace.BaseEventTracker;
import app.trace.EventTracker;
import app.trace.TraceTracker;

public class TraceFactory {
    static EventTracker provider = new BaseEventTracker();

    public static EventTracker getProvider() {
        return provider;
    }

    /** The tracer for lines that belong to no named span: a span without id or name. */
    public static TraceTracker getTracer() {
        return newSpan("");
    }

    /**
     * The tracker has no trace id, only the given name.
     */
    public static TraceTracker newSpan(final String str) {
        return new AbstractTraceTracker() {
            @Override
            public String getTraceId() {
                return null;
            }

            @Override
            public String getTraceName() {
                return str;
            }
        };
    }

    /**
     * The argument order is id first, then name. LamboPlugin passes them the same way.
     */
    public static TraceTracker newSpanWithParent(final String str, final String str2) {
        return new AbstractTraceTracker() {
            @Override
            public String getTraceName() {
                return str2;
            }

            @Override
            public String getTraceId() {
                return str;
            }
        };
    }
}
