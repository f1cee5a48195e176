/*
 * Stand-in for the network SDK's engine singleton (didinet.NetEngine), with the members the app's
 * DNS64 code calls: the toggle provider it reads features from (by default every toggle is off)
 * and the event tracker it reports to (by default events are dropped). The Network start-up job
 * also hands it the app, region code, experiment provider, logger, per-request statistics
 * callbacks, the provider of the app state sent with requests and the push channel's adapter;
 * the stand-in engine sends no requests of its own, so it has nothing to apply them to.
 */
package didinet;

import android.app.Application;

import java.util.Map;

import fensalia.StatisticalCallback;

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

    public void init(Application application) {
    }

    public void setRegionCode(String regionCode) {
    }

    public void setExperimentProvider(a_2 experimentProvider) {
    }

    public void setLogger(f_2 logger) {
    }

    public void addStatisticalCallback(StatisticalCallback callback) {
    }

    public void setStatProvider(StatProvider statProvider) {
    }

    public void setPushAdapter(PushProvider pushAdapter) {
    }

    /**
     * Gives the app state sent with each request.
     */
    public interface StatProvider {
        Stat provide();
    }

    /**
     * App state sent with a request: foreground (1) or background (2), city id, flow mark.
     */
    public static class Stat {
        public void setAppState(int appState) {
        }

        public void setCityId(int cityId) {
        }

        public void setFlowMark(int flowMark) {
        }
    }
}
