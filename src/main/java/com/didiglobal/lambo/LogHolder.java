/*
 * Holds one process-wide EventSink, which LamboPlugin uses for channel events.
 */
package com.didiglobal.lambo;

import app.trace.EventSink;
import app.trace.EventSinkImpl;

public class LogHolder {
    static EventSink provider = new EventSinkImpl();

    public static EventSink getProvider() {
        return provider;
    }
}
