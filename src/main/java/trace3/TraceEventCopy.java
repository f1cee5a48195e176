/*
 * Copies a TraceEvent's fields except data, which stays null in the copy.
 */
package trace3;

public class TraceEventCopy extends TraceEvent {
    public TraceEventCopy(TraceEvent event) {
        this.startTs = event.startTs;
        this.tid = event.tid;
        this.mainThread = event.mainThread;
        this.type = event.type;
        this.name = event.name;
    }
}
