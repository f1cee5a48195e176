/*
 * Analytics event names of the location/VDR trackers.
 */
package app.tracking;

public final class TrackingEvents {
    /** A VDR (fused location) failure, with its error code. */
    public static final String VDR_ERROR_EVENT = "tech_vdr_error";

    private TrackingEvents() {
    }
}
