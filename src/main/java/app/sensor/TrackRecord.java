/*
 * Mutable holder for one recorded track: its time range, location list, sensor frames, detected
 * risk behaviors and an optional extra data array. Getters hand back the stored references
 * directly, so changes made through them show up in the record. Only the risk behavior list exists
 * from the start, so addRiskBehavior works at once. Locations, frames and extra data stay null
 * until their setters are called.
 */
package app.sensor;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.model.Location;

import java.util.ArrayList;
import java.util.List;

public class TrackRecord {

    private long startTime;
    private long endTime;

    private List<Location> locations;
    private List<SensorFrame> sensorFrames;

    /**
     * Package-private and created eagerly, so same-package code can add to it directly.
     */
    List<RiskBehavior> riskBehaviors = new ArrayList<>();

    /**
     * Null until setExtraData is called; the array is stored and returned without copying.
     */
    double[] extraData;

    public void addRiskBehavior(RiskBehavior riskBehavior) {
        riskBehaviors.add(riskBehavior);
    }


    public long getEndTime() {
        return endTime;
    }

    public List<Location> getLocations() {
        return locations;
    }


    public double[] getExtraData() {
        return extraData;
    }

    public List<SensorFrame> getSensorFrames() {
        return sensorFrames;
    }

    public List<RiskBehavior> getRiskBehaviors() {
        return riskBehaviors;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public void setExtraData(double[] extraData) {
        this.extraData = extraData;
    }

    public void setSensorFrames(List<SensorFrame> sensorFrames) {
        this.sensorFrames = sensorFrames;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
