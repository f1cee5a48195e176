/*
 * Analytics event names of the fused-location (VDR) module, as VdrErrorReporter imports them; the
 * names are those of app.tracking.TrackingEvents.
 */
package r3;

public final class TrackingEvents {
    /** The periodic VDR error-counter report. */
    public static final String vdrErrorEvent = app.tracking.TrackingEvents.VDR_ERROR_EVENT;

    private TrackingEvents() {
    }
}
