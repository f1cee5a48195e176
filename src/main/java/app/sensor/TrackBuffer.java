/*
 * Mutable buffer of per-track values: a source label, a state code, elapsed time, locations and
 * lists of sensor, GPS, speed and risk timestamps. Every list starts empty, not null. Its getters
 * return the live lists, so callers append through them. The setters replace whole lists or scalar
 * fields.
 */
package app.sensor;

import com.didichuxing.tracklib.model.Location;

import java.util.ArrayList;
import java.util.List;

public class TrackBuffer {
    /**
     * Reads "none" until setSource is called; state and elapsedTime likewise start at 0.
     */
    private String source = "none";

    private int state = 0;
    private long elapsedTime = 0;
    private List<Location> locations = new ArrayList<>();
    private List<Long> sensorTimes = new ArrayList<>();
    private List<Long> gpsTimes = new ArrayList<>();
    private List<Long> speedValues = new ArrayList<>();
    private List<Long> riskTimes = new ArrayList<>();

    public List<Long> getSpeedValues() {
        return speedValues;
    }

    public List<Long> getRiskTimes() {
        return riskTimes;
    }

    public List<Long> getGpsTimes() {
        return gpsTimes;
    }

    public List<Long> getSensorTimes() {
        return sensorTimes;
    }

    /**
     * Replaces the list outright, so references obtained earlier from getRiskTimes no longer point
     * at the buffer's list.
     */
    public void setRiskTimes(List<Long> riskTimes) {
        this.riskTimes = riskTimes;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
