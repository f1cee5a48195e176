/*
 * Stand-in for the network SDK's engine singleton (didinet.NetEngine), with the members the app's
 * DNS64 code calls: the toggle provider it reads features from (by default every toggle is off)
 * and the event tracker it reports to (by default events are dropped).
 */
package didinet;

import java.util.Map;

public class NetEngine {
    private static final NetEngine INSTANCE = new NetEngine();

    private volatile DateUtils2.ToggleProvider toggleProvider = new DateUtils2.ToggleProvider() {
        @Override
        public DateUtils2.Toggle getToggle(String name) {
            return new DateUtils2.Toggle(false, null);
        }
    };

    private volatile EventTracker tracker = new EventTracker() {
        @Override
        public void trackEvent(String event, String message, Map attrs) {
        }
    };

    public static NetEngine getInstance() {
        return INSTANCE;
    }

    public DateUtils2.ToggleProvider getToggleProvider() {
        return toggleProvider;
    }

    public void setToggleProvider(DateUtils2.ToggleProvider toggleProvider) {
        this.toggleProvider = toggleProvider;
    }

    public EventTracker getTracker() {
        return tracker;
    }

    public void setEventTracker(EventTracker tracker) {
        this.tracker = tracker;
    }
}
