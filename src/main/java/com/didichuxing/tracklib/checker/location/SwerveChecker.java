/*
 * Detects swerves from location bearings, using the same per-point flow as the lane change check.
 * onData collects points while each step keeps turning the same way. When the turn stops or
 * reverses, onData adds the last turning point, sets the running flag and posts this checker. run
 * drains the window and keeps its final point for the next window. It reports SWERVE when the turn
 * spans enough points and time and isSwerve accepts its total turn and peak bearing rate.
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

public class SwerveChecker extends GenericDelegatingChecker<Location> {

    private CheckerThresholds thresholds = new CheckerThresholds();
    private Location lastLocation;
    private boolean hasPrevious = true;
    /**
     * Sign of the previous bearing change. It is only updated inside bearingSign, so each accepted
     * step must call it once.
     */
    private int lastSign = 0;
    private TrackPointQueue<Location> window = new TrackPointQueue<Location>(10 * 1000);

    public SwerveChecker(CheckerConfig config, CheckerThresholds thresholds, BottomBarView<Location> delegate){
        super(delegate);
        this.config = config;
        if(thresholds != null){
            this.thresholds = thresholds;
        }
    }

    @NonNull
    @Override
    protected ConfigType getConfigType() {
        return ConfigType.SWERVE;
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
            if(isOutlier(lastLocation, curLocation)) {
                if (!hasPrevious) {
                    hasPrevious = true;
                    lastLocation = curLocation;
                    return;
                }

                // Updates lastSign as a side effect, so the call order follows the stream.
                int bearingSign = bearingSign(lastLocation, curLocation);
                if(bearingSign == 1) {    // 连续偏向变换中
                    window.add(lastLocation);
                    lastLocation = curLocation;
                }else if(!window.isEmpty()){
                    setRunning(true);
                    // Unlike the lane change check, the step's end point is not added, so only
                    // turning points enter the window.
                    window.add(lastLocation);
                    lastLocation = curLocation;
                    post(this);
                }
                hasPrevious = true;
            }else{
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
        window.add(values.get(values.size()-1));        // keep the last point as the start of the next window
        // Needs at least swerveMinCount points (default 3), with first and last at least
        // swerveDuration apart.
        if((values.size())>= thresholds.swerveMinCount) {
            Location first = values.get(0);
            Location last = values.get(values.size() - 1);
            long deltaTS = last.getTimeStamp() - first.getTimeStamp();

            if (deltaTS >= thresholds.swerveDuration && isSwerve(values)){
                Logger2.logInfo("LocLaneChangingChecker", "[onRiskFound] a: "
                        + bearingRate(first, last) + " duration: " + deltaTS);
                reportRisk(RiskBehavior.SWERVE, values, priority());
            }
        }
        setRunning(false);
    }

    /**
     * Example with lastSign -1: a step of -4 returns 1 (the turn continues), and a step of +4
     * returns -1 and flips lastSign to 1.
     */
    private int bearingSign(@NonNull Location last, @NonNull Location current) {
        float deltaB = bearingDelta(last.getBearing(), current.getBearing());
        float tmp = deltaB * lastSign;
        // update lastSign
        if(deltaB > 0){
            lastSign = 1;
        }else if(deltaB < 0){
            lastSign = -1;
        }else{
            lastSign = 0;
        }
        // compute current
        if(tmp > 0){
            return 1;//continuous turn
        }else if(tmp < 0){
            return -1;//turning back
        }else{
            if(deltaB != 0){
                return 1;//starts turning
            }
            return 0;
        }
    }

    /**
     * A point with speed and bearing both 0 has no usable heading, giving rate 0. Otherwise the
     * result is degrees per second for millisecond timestamps, e.g. 20 over 500 gives 40.
     */
    private double bearingRate(Location last, Location current) {
        double byStart = last.getBearing();
        double byEnd = current.getBearing();
        long tsStart = last.getTimeStamp();
        long tsEnd = current.getTimeStamp();
        double speedStart = last.getSpeed();
        double speedEnd = current.getSpeed();
        double rate = 0;
        if((speedStart == 0 && byStart == 0) || (speedEnd == 0 && byEnd == 0)){
            return rate;
        }
        double deltaB = (byEnd - byStart + 540) % 360 - 180;
        if(tsStart != tsEnd){
            rate = deltaB / (tsEnd - tsStart) * 1000;
        }
        return rate;
    }

    /**
     * True for points 500 to 1500 apart in time, unless position and speed repeat while moving.
     * Other gaps return false.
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
     * Walks each step to find the total absolute turn, the largest single turn, the largest
     * absolute bearing rate, and the speed at the start of that fastest step.
     */
    private boolean isSwerve(List<Location> values) {
        if(values != null && values.size() >= 2){
            double curTurn = 0;
            double maxBearingTurn = 0;
            double maxBearingRate = 0;
            double maxBearingRateFrom = 0;
            for(int i = 0; i < values.size() - 1; i++){
                double bearingRate = bearingRate(values.get(i), values.get(i + 1));
                if(Math.abs(bearingRate) > maxBearingRate){
                    maxBearingRate = Math.abs(bearingRate);
                    maxBearingRateFrom = values.get(i).getSpeed();
                }
                double turn = bearingDelta(values.get(i), values.get(i + 1));
                curTurn += Math.abs(turn);
                if(Math.abs(turn) > maxBearingTurn){
                    maxBearingTurn = Math.abs(turn);
                }
            }
            if(curTurn < 30) return false;//累计转向达30°以上
            // A single step over 90 degrees rejects the whole window.
            if(maxBearingTurn > 90) return false;
            // Rejects one sharp turn: a step holding at least 85% of the total turn, at rate 50 or
            // more, from speed 30 or more.
            if(maxBearingTurn / curTurn >= 0.85 && maxBearingRate >= 50 && maxBearingRateFrom >= 30){
                return false;
            }else{
                // required bearing rate depends on the speed at the fastest turn
                if(maxBearingRateFrom >= 10 && maxBearingRateFrom <= 30){
                    if(maxBearingRate < 62) return false;
                }else if(maxBearingRateFrom > 30 && maxBearingRateFrom <= 50){
                    if(maxBearingRate < 40) return false;
                }else if(maxBearingRateFrom > 50){
                    if(maxBearingRate < 28) return false;
                }else{
                    // Speeds below 10 at the fastest step never count as a swerve.
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private float bearingDelta(float last, float current) {
        // Wraps the bearing difference, e.g. 10 to 350 gives -20.
        return (current - last + 540) % 360 - 180;
    }

    private double bearingDelta(Location last, Location current) {
        double byStart = last.getBearing();
        double byEnd = current.getBearing();
        return (byEnd - byStart + 540) % 360 - 180;
    }

}
