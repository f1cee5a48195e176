/*
 * Detects hard acceleration from a stream of location points. onData keeps the previous point and
 * builds a window of consecutive points whose speed rose from one step to the next. When a step no
 * longer speeds up, the run is closed and this checker is posted as a task. run drains the window
 * and reports an ACCELERATION risk if the run was long enough and its steepest step beats a limit
 * chosen by the starting speed. The running flag is set before posting and cleared at the end of
 * run.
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

public class AccelerationChecker extends GenericDelegatingChecker<Location> {

    //设置默认检查阈值，后续可从config修改
    private CheckerThresholds thresholds = new CheckerThresholds();
    private Location lastLocation;
    /**
     * False right after a break in the stream. The next accepted point then only becomes the new
     * previous point, so no acceleration is computed across a break.
     */
    private boolean hasPrevious = true;
    private TrackPointQueue<Location> window = new TrackPointQueue<Location>(10 * 1000);

    public AccelerationChecker(CheckerConfig config, CheckerThresholds thresholds, BottomBarView<Location> delegate){
        super(delegate);
        this.config = config;
        if(thresholds != null){
            this.thresholds = thresholds;
        }
    }

    @NonNull
    @Override
    protected ConfigType getConfigType() {
        return ConfigType.ACCELERATION;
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
                if(a > 0){
                    window.add(lastLocation);
                    lastLocation = curLocation;
                }else{
                    // A non-rising step with points buffered ends the run. lastLocation is still
                    // the last point of that run, and reportAndReset adds it before the assignment
                    // below replaces it.
                    if(!window.isEmpty())
                        reportAndReset();
                    lastLocation = curLocation;
                }
                hasPrevious = true;
            }else{
                // A gap outside 500 to 1500, or a near-identical repeat while moving, breaks the
                // run and discards the buffered points.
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
    public void run(){
        List<Location> values = window.drainAll();
        int flag = 0;
        long deltaTS = 0;
        // Example: start speed 40 with a steepest step of 4.0 beats the 3.6 limit. With timestamps
        // 2500 apart from first to last point (at least the 2000 default), the risk is reported.
        if(values.size() >= thresholds.accelerationMinCount) {
            Location first = values.get(0);
            Location last = values.get(values.size() - 1);
            deltaTS = last.getTimeStamp() - first.getTimeStamp();
            double a = maxAcceleration(values);
            if(first.getSpeed() <= 30) {
                if (a > 4.9f) flag = 1;
            }else if(first.getSpeed() > 30 && first.getSpeed() <= 50) {
                if (a > 3.6f) flag = 1;
            }else if(first.getSpeed() > 50) {
                if (a > 2.7f) flag = 1;
            }
            if(deltaTS >= thresholds.accelerationDuration && flag != 0) {
                Logger2.logInfo("LocAccelerationChecker", "[onRiskFound] a: "
                        + computeAcceleration(first, last) + " duration: " + deltaTS);
                reportRisk(RiskBehavior.ACCELERATION, values, priority());
            }
        }
        setRunning(false);
    }

    private void reportAndReset() {
        setRunning(true);
        window.add(lastLocation);
        post(this);
    }

    /**
     * Returns true when the points are 500 to 1500 apart in time and the point moved, changed
     * speed or has speed 0. Returns false for any other gap, or for a repeat of the same position
     * and speed while moving.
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
     * Gives speed change per second for millisecond timestamps, e.g. 10 to 13 over 1000 gives 3.0.
     * Equal timestamps yield 0 instead of a division by zero.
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

    /**
     * Starts at 0, so fewer than two points or no rising step gives 0.
     */
    private double maxAcceleration(List<Location> values) {
        double max = 0L;
        if(values != null && values.size() >= 2) {
            for (int i = 0; i < values.size() - 1; i++) {
                double a = computeAcceleration(values.get(i), values.get(i + 1));
                max = a > max ? a : max;
            }
        }
        return max;
    }

}
