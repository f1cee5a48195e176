/*
 * Stand-in for the network SDK's engine singleton (didinet.NetEngine), with the members the app's
 * DNS64 code calls: the toggle provider it reads features from (by default every toggle is off)
 * and the event tracker it reports to (by default events are dropped). The Network start-up job
 * also hands it the app, region code, experiment provider, logger, per-request statistics
 * callbacks and the provider of the app state sent with requests; it keeps them.
 */
package didinet;

import android.app.Application;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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

    private volatile Application application;
    private volatile String regionCode;
    private volatile a_2 experimentProvider;
    private volatile f_2 logger;
    private volatile StatProvider statProvider;
    private final List<StatisticalCallback> statisticalCallbacks = new CopyOnWriteArrayList<>();

    public void init(Application application) {
        this.application = application;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setExperimentProvider(a_2 experimentProvider) {
        this.experimentProvider = experimentProvider;
    }

    public void setLogger(f_2 logger) {
        this.logger = logger;
    }

    public void addStatisticalCallback(StatisticalCallback callback) {
        statisticalCallbacks.add(callback);
    }

    public void setStatProvider(StatProvider statProvider) {
        this.statProvider = statProvider;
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
        private int appState;
        private int cityId;
        private int flowMark;

        public void setAppState(int appState) {
            this.appState = appState;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setFlowMark(int flowMark) {
            this.flowMark = flowMark;
        }
    }
}
