/*
 * Detects hard braking from a stream of location points. onData keeps the previous point and
 * builds a window of consecutive points whose speed fell from one step to the next. When a step
 * stops slowing, the run is closed and this checker is posted with the running flag set. run
 * drains the window, finds the steepest drop, and reports a DECELERATION risk when the run spans
 * enough points and time and the drop lies in a band chosen by the starting speed.
 */
package com.didichuxing.tracklib.checker.location;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.CheckerConfig;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.util.Logger2;

import java.util.List;

import runtime.BottomBarView;
import track.core.TrackPointQueue;

public class DecelerationChecker extends GenericDelegatingChecker<Location> {

    //设置默认检查阈值，后续可从config修改
    private CheckerThresholds thresholds = new CheckerThresholds();
    private Location lastLocation;
    /**
     * False right after a break in the stream. The next accepted point then only replaces the
     * previous point, so no deceleration is measured across a break.
     */
    private boolean hasPrevious = true;
    private TrackPointQueue<Location> window = new TrackPointQueue<Location>(10 * 1000);

    public DecelerationChecker(CheckerConfig config, CheckerThresholds thresholds, BottomBarView<Location> delegate){
        super(delegate);
        this.config = config;
        if(thresholds != null){
            this.thresholds = thresholds;
        }
    }

    @NonNull
    @Override
    protected ConfigType getConfigType() {
        return ConfigType.DECELERATION;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 4;
    }

    @Override
    public void onData(@NonNull Location curLocation) {
        if (lastLocation != null ) {
            if(isOutlier(lastLocation, curLocation)){
                if(!hasPrevious){
                    hasPrevious = true;
                    lastLocation = curLocation;
                    return;
                }
                float a = computeAcceleration(lastLocation, curLocation);
                if(a < 0){// 减速
                    window.add(lastLocation);
                    lastLocation = curLocation;
                }else{
                    // A step that does not slow down ends a buffered run. reportAndReset adds the
                    // current lastLocation as the run's last point before it is replaced.
                    if(!window.isEmpty())
                        reportAndReset();
                    lastLocation = curLocation;
                }
                hasPrevious = true;
            }else{
                // A gap outside 500 to 1500, or a near-identical repeat while moving, breaks the
                // run and drops buffered points.
                window.clear();
                hasPrevious = false;
                lastLocation = curLocation;
            }
        }else{
            lastLocation = curLocation;
            hasPrevious = true;
        }
    }

    @Override
    public void run() {
        List<Location> values = window.drainAll();
        boolean iFlag = false;
        if(values.size() >= thresholds.decelerationMinCount) {
            Location first = values.get(0);
            Location last = values.get(values.size() - 1);
            long deltaTS = last.getTimeStamp() - first.getTimeStamp();
            double a = minDeceleration(values);

            // The limit tightens as the starting speed rises: -5.4 up to 30, -4.7 up to 50, and
            // -4.0 above that.
            if(first.getSpeed() <= 30) {
                if (a < -5.4f) iFlag = true;
            }else if(first.getSpeed() > 30 && first.getSpeed() <= 50) {
                if (a < -4.7f) iFlag = true;
            }else if(first.getSpeed() > 50) {
                if (a < -4.0) iFlag = true;
            }

            // Any step below -7.2 cancels the flag, so only drops between the band limit and -7.2
            // are reported. For example, start speed 20 with a steepest step of -6.0 is flagged,
            // but -8.0 is not.
            if(a < -7.2f) iFlag = false;

            if(deltaTS >= thresholds.decelerationDuration && iFlag) {
                Logger2.logInfo("LocDecelerationChecker", "[onRiskFound] a: "
                        + computeAcceleration(first, last) + " duration: " + deltaTS);
                reportRisk(RiskBehavior.DECELERATION, values, priority());
            }
        }
        setRunning(false);
    }

    /**
     * Returns true for points 500 to 1500 apart in time, unless the point repeats position and
     * speed while moving. Other gaps return false.
     */
    private boolean isOutlier(Location last, Location current){
        if(last == null){
            return true;
        }
        long deltaMS = current.getTimeStamp() - last.getTimeStamp();
        if(deltaMS >= 500 && deltaMS <= 1500) {
            double deltaLatitude = Math.abs(current.getLatitude() - last.getLatitude());
            double deltaLongitude = Math.abs(current.getLongitude() - last.getLongitude());
            double deltaSpeed = Math.abs(current.getSpeed() - last.getSpeed());
            if(deltaLatitude < 0.001f && deltaLongitude < 0.001f && deltaSpeed < 0.001f && current.getSpeed() != 0){
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Gives speed change per second for millisecond timestamps, e.g. 13 to 10 over 1000 gives
     * -3.0. Equal timestamps give 0.
     */
    private float computeAcceleration(@NonNull Location last, @NonNull Location current) {
        float vMScur = current.getMSSpeed();
        float vMSlast = last.getMSSpeed();
        long timeST = current.getTimeStamp();
        long timeED = last.getTimeStamp();
        float a = 0f;
        if(timeST != timeED){
            a = (vMScur - vMSlast) / (timeST - timeED) * 1000f;
        }
        return a;
    }

    private void reportAndReset() {
        setRunning(true);
        window.add(lastLocation);
        post(this);
    }

    /**
     * Starts at 0, so the result is never positive and is 0 for fewer than two points.
     */
    private double minDeceleration(List<Location> values) {
        double min = 0L;
        if(values != null && values.size() >= 2) {
            for (int i = 0; i < values.size() - 1; i++) {
                double a = computeAcceleration(values.get(i), values.get(i + 1));
                min = a < min ? a : min;
            }
        }
        return min;
    }
}
