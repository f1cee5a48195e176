/*
 * Gives every TrackListener callback an empty body, so a subclass overrides only the events it
 * needs and the rest are ignored.
 */
package app.track;

/**
 * Not abstract, so it can also be created directly as a listener that drops all ten event kinds.
 */
public class TrackListenerAdapter implements TrackListener {
    @Override
    public void onSessionEvent(SessionEvent event) {

    }

    @Override
    public void onResultEvent(ResultEvent event) {

    }

    @Override
    public void onRequestEvent(NetStats event) {

    }

    @Override
    public void onErrorEvent(ErrorEvent event) {

    }

    @Override
    public void onChangeEvent(ChangeEvent event) {

    }

    @Override
    public void onTextEvent(TextEvent event) {

    }

    @Override
    public void onTrackAvailableRateEvent(AvailableRateEvent event) {

    }

    @Override
    public void onTrackMsgAckEvent(TrackMsgAckEvent event) {

    }

    @Override
    public void onTrackMsgFluxEvent(FluxEvent event) {

    }

    @Override
    public void onTrackPushQualityEvent(PushQualityEvent event) {

    }

}
