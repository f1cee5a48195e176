/*
 * Posts memory reports as business events with source memory and level 10, passing along the
 * ClientInfo created in start.
 */
package app.trace;

import app.payload.ClientInfo;
import app.payload.LogEvent;

import java.util.Map;

public class MemoryTrackerImpl implements MemoryTracker {
    ClientInfo collector;

    @Override // app.trace.MemoryTracker
    public void reportMemory(String type, Map<String, Object> extras) {
        LogEvent build = new LogEvent.Builder().setType(type).setExtras(extras).setSource("memory").setLevel(10).build();
        // Before start runs, collector is null and is passed on as null; each call to start
        // replaces it with a new ClientInfo.
        FlowTraceDispatcher.getInstance().postBizEvent(this.collector, build);
    }

    @Override // app.trace.MemoryTracker
    public void start() {
        this.collector = new ClientInfo();
    }
}
