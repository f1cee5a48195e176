/*
 * Step marks of the Lambo monitors: getInstance() gives the one instance, and mark(code, step)
 * records that the flow with that code reached the named step, as a log line of the channel named
 * by the code.
 */
package com.didiglobal.lambo;

public final class FlowStepMarker {

    private static final FlowStepMarker INSTANCE = new FlowStepMarker();

    private FlowStepMarker() {
    }

    public static FlowStepMarker getInstance() {
        return INSTANCE;
    }

    public void mark(int code, String step) {
        MonitorChannel.get(String.valueOf(code)).log(step);
    }
}
