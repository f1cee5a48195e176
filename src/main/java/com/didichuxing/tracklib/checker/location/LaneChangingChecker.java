/*
 * Detects lane changes from location bearings. onData groups consecutive steps that keep turning
 * the same way into a window. When a step stops or reverses the turn, the last turning point and
 * the end point are added, the running flag is set, and this checker is posted. run drains the
 * window, keeps its final point as the start of the next one, and reports LANE_CHANGING for a
 * short turn that matches isLaneChangePattern. bearingSign keeps the previous step's direction in
 * lastSign, so steps must reach it in stream order.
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

public class LaneChangingChecker extends GenericDelegatingChecker<Location> {

    private CheckerThresholds thresholds = new CheckerThresholds();
    private Location lastLocation;
    private boolean hasPrevious = true;
    /**
     * Sign of the previous bearing change: 1, -1 or 0. It changes only inside bearingSign.
     */
    private int lastSign = 0;
    private TrackPointQueue<Location> window = new TrackPointQueue<Location>(10 * 1000);

    public LaneChangingChecker(CheckerConfig config, CheckerThresholds thresholds, BottomBarView<Location> delegate){
        super(delegate);
        this.config = config;
        if(thresholds != null){
            this.thresholds = thresholds;
        }
    }

    @NonNull
    @Override
    protected ConfigType getConfigType() {
        return ConfigType.LANECHANGING;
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

                // Must be called exactly once per accepted step, because it also updates lastSign.
                int bearingSign = bearingSign(lastLocation, curLocation);
                if(bearingSign == 1) {    // 连续偏向变换中
                    window.add(lastLocation);
                    lastLocation = curLocation;
                }else if(!window.isEmpty()){
                    setRunning(true);
                    window.add(lastLocation);
                    window.add(curLocation);        //  加入变换的终点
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
        // values holds the turning points plus the end point, so at most laneChangingMaxCount
        // turning points (default 3) pass this check.
        if((values.size())-1 <= thresholds.laneChangingMaxCount) {   // 变道检测
            Location first = values.get(0);
            // The second-to-last entry is the last turning point. deltaTS therefore covers the
            // turn without the end point and must be at most laneChangingDuration.
            Location last = values.get(values.size() - 2);
            long deltaTS = last.getTimeStamp() - first.getTimeStamp();

            if (deltaTS <= thresholds.laneChangingDuration && isLaneChangePattern(values)){
                Logger2.logInfo("LocLaneChangingChecker", "[onRiskFound] a: "
                        + bearingRate(first, last) + " duration: " + deltaTS);
                reportRisk(RiskBehavior.LANE_CHANGING, values, priority());
            }
        }
        setRunning(false);
    }

    /**
     * Example with lastSign 1: a step of +5 returns 1 and keeps lastSign at 1; a step of -5
     * returns -1 and sets lastSign to -1; a step of 0 returns 0. With lastSign 0, any nonzero step
     * counts as the start of a turn and returns 1.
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

    private double bearingRate(Location last, Location current) {
        double byStart = last.getBearing();
        double byEnd = current.getBearing();
        long tsStart = last.getTimeStamp();
        long tsEnd = current.getTimeStamp();
        double speedStart = last.getSpeed();
        double speedEnd = current.getSpeed();
        double rate = 0;
        // A point whose speed and bearing are both 0 is treated as having no heading, so the rate
        // is 0.
        if((speedStart == 0 && byStart == 0) || (speedEnd == 0 && byEnd == 0)){
            return rate;
        }
        double deltaB = ((byEnd - byStart + 180) % 360 + 360) % 360 - 180;
        if(tsStart != tsEnd){
            // Gives degrees per second for millisecond timestamps, e.g. 20 degrees over 500 gives
            // 40.
            rate = deltaB / (tsEnd - tsStart) * 1000;
        }
        return rate;
    }

    /**
     * Uses the same gap and motion test as the other location checkers: true for points 500 to
     * 1500 apart, unless the point repeats while moving.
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

    // total turn between 10° and 30° at speed >= 35, with the last step carrying at least 30% of it
    private boolean isLaneChangePattern(List<Location> values) {
        if(values == null){
            return false;
        }
        do{
            double curTurn = 0;
            boolean turnSign = values.get(0).getSpeed() >= 35f;
            // Sums absolute turns over every step except the last. The last step is the move to
            // the end point and is measured separately below.
            for(int i = 0; i < values.size() - 2; i++){
                double turn = bearingDelta(values.get(i), values.get(i + 1));
                curTurn += Math.abs(turn);
            }
            boolean lnTurnSign = curTurn > 10 && curTurn <= 30;
            // Example: bearings 0, 8, 16, 11 at speed 40. The first two steps sum to 16, which is
            // in range. The last step of 5 is 0.31 of that, so the pattern matches.
            boolean lstTurnSign = Math.abs(bearingDelta(values.get(values.size() - 2), values.get(values.size() - 1)))/curTurn >= 0.3f;
            boolean isLnType = lnTurnSign && lstTurnSign && turnSign;

            return isLnType;
        }while(false);
    }

    private float bearingDelta(float last, float current) {
        // Wraps the bearing difference, e.g. 10 to 350 gives -20 and 30 to 50 gives 20.
        return ((current - last + 180) % 360 + 360) % 360 - 180;
    }

    private double bearingDelta(Location last, Location current) {
        double byStart = last.getBearing();
        double byEnd = current.getBearing();
        return ((byEnd - byStart + 180) % 360 + 360) % 360 - 180;
    }

}
