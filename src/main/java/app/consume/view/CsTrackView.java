/*
 * Tracking contract: trackEvent takes an id, a name and a property, while trackOmega takes only an
 * event id.
 */
package app.consume.view;

public interface CsTrackView {

    //事件追踪
    void trackEvent(int registerEventId, String eventName, String property);
    void trackOmega(int eventId);
}
