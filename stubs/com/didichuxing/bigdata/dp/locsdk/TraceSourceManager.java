/*
 * Stand-in for the location SDK's choice of fix source (com.didichuxing.bigdata.dp.locsdk.
 * TraceSourceManager, the maker's location SDK): the source the SDK currently takes its fixes
 * from. Without Google's fused provider here that is satellite (gps) until set otherwise.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

public final class TraceSourceManager {
    private static final TraceSourceManager INSTANCE = new TraceSourceManager();

    private volatile ETraceSource traceSource = ETraceSource.gps;

    private TraceSourceManager() {
    }

    public static TraceSourceManager getInstance() {
        return INSTANCE;
    }

    public ETraceSource getTraceSource() {
        return traceSource;
    }

    public void setTraceSource(ETraceSource traceSource) {
        this.traceSource = traceSource;
    }
}
