/*
 * Detects sharp braking inside an arrival-to-finish time window by combining GPS speed changes
 * with accelerometer jerk. detect keeps only GPS and IMU samples inside the window and sorts them
 * by time. It then derives per-frame time gaps, speeds and coordinate deltas, and a jerk magnitude
 * for each IMU sample. detectDecelerationTimes turns the GPS series into per-frame accelerations,
 * splits them into runs of negative values, and confirms each run by counting strong IMU jerks
 * near its deepest point. The thresholds object given at construction is only read, and every
 * confirmed run yields one timestamp in the returned TrackBuffer.
 */
package com.fentalio.detect.gps;

import android.util.Log;

import app.sensor.TrackBuffer;

import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.SensorsData;
import com.didichuxing.tracklib.model.AccelerationConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class DecelerationProcessor extends BaseProcessor {

    /**
     * Pairs an IMU timestamp with the jerk magnitude computed for it in detect, so
     * detectDecelerationTimes can select samples by time window.
     */
    private static class ImuSample {
        final long timestamp;
        final double jerkMagnitude;

        ImuSample(long timestamp, double jerkMagnitude) {
            this.timestamp = timestamp;
            this.jerkMagnitude = jerkMagnitude;
        }
    }

    /**
     * Supplies the speed bands, the GPS deceleration limits, the IMU jerk limits and the jerk
     * point count that decide a hit in detectDecelerationTimes; it is never modified here.
     */
    private final AccelerationConfig thresholds;

    public DecelerationProcessor(AccelerationConfig thresholds) {
        this.thresholds = thresholds;
    }

    /**
     * Public entry points that expose the private speed extraction; both return the same value.
     */
    public static Double toSpeedValue(Location l) { return speedValue(l); }
    public static Double toSpeedValueAlt(Location l) { return speedValueAlt(l); }

    /**
     * Renders an acceleration vector as "[x,y,z]" for the IMU frame log, or "[]" when the sample
     * or its array is null.
     */
    private String formatAcc(SensorData acc){ if(acc==null||acc.getData()==null)return "[]"; double[]d=acc.getData(); StringBuilder sb=new StringBuilder("["); for(int i=0;i<d.length;i++){ if(i>0)sb.append(','); sb.append(d[i]); } return sb.append(']').toString(); }

    // Per-frame acceleration in m/s^2; -10000.0 marks a frame that cannot be used.
    private List<Double> computeDecelerations(List<Double> speedList, List<Double> timeGapList,
                                              List<Double> latDiffList, List<Double> lngDiffList) {
        List<Double> accelerationList = new ArrayList<>();
        // Entry i describes the interval from frame i to frame i+1, so speedList must hold one
        // more entry than timeGapList, which is what detect builds.
        for (int i = 0; i < timeGapList.size(); i++) {
            double dt = timeGapList.get(i);
            double latDiff = latDiffList.get(i);
            double lngDiff = lngDiffList.get(i);
            double currentSpeed = speedList.get(i);
            double nextSpeed = speedList.get(i + 1);
            // A gap below 500 ms or above 1500 ms is marked unusable rather than averaged, so a
            // lost or doubled fix cannot fake a sudden speed change.
            if (timeGapList.get(i) < 500 || timeGapList.get(i) > 1500) {
                accelerationList.add(-10000.0);
                Log.d("DecProcesser", "[急减速][逐帧加速度] idx=" + i + " 无效: 时间间隔异常 dt=" + dt + " speedPrev=" + currentSpeed + " speedCur=" + nextSpeed + " latDiff=" + latDiffList.get(i) + " lngDiff=" + lngDiffList.get(i));
            } else if (latDiffList.get(i) == 0 && lngDiffList.get(i) == 0 && speedList.get(i) > 0) {
                accelerationList.add(-10000.0);
                Log.d("DecProcesser", "[急减速][逐帧加速度] idx=" + i + " 无效: 坐标无变化但速度>0 dt=" + dt + " speedPrev=" + currentSpeed + " speedCur=" + nextSpeed);
            } else {
                // Speed delta per millisecond, scaled to per second and divided by 3.6. For
                // example, 36 then 18 over 1000 ms gives (18-36)/1000*1000/3.6 = -5.0 m/s^2.
                double acceleration = (speedList.get(i + 1) - speedList.get(i)) / timeGapList.get(i) * 1000 / 3.6;
                accelerationList.add(acceleration);
                Log.d("DecProcesser", "[急减速][逐帧加速度] idx=" + i + " 有效: acc=" + acceleration + " dt=" + dt + " speedPrev=" + currentSpeed + " speedCur=" + nextSpeed + " latDiff=" + latDiff + " lngDiff=" + lngDiff);
            }
        }
        return accelerationList;
    }

    private List<Long> detectDecelerationTimes(List<Double> speedList, List<Double> accelerationTimeGapList,
                                               long baseTimeStamp, List<Double> latDiffList, List<Double> lngDiffList,
                                               List<ImuSample> imuAccMagList) {
        Log.d("DecProcesser", "[急减速][判因] 开始评估 getDecTime gpsBaseTime=" + baseTimeStamp + " speedSize=" + speedList.size() + " timeSize=" + accelerationTimeGapList.size() + " latDiffSize=" + latDiffList.size() + " lngDiffSize=" + lngDiffList.size() + " imuJerkSize=" + imuAccMagList.size());
        List<Double> accelerationList = computeDecelerations(speedList, accelerationTimeGapList, latDiffList, lngDiffList);
        Log.d("DecProcesser", "[急减速][判因] acc序列=" + accelerationList);

        List<Long> resDecelerationList = new ArrayList<>();
        List<List<Double>> accelerationListList = new ArrayList<>();
        List<List<Double>> timeGapListList = new ArrayList<>();
        List<List<Integer>> indexMatrix = new ArrayList<>();
        List<Double> currentAccList = new ArrayList<>();
        List<Double> currentTimeGapList = new ArrayList<>();
        List<Integer> currentIdxMatrix = new ArrayList<>();
        // Splits the accelerations into runs of consecutive negative values. A non-negative value
        // closes the current run and records it, even when the run is empty. The -10000.0 marker
        // discards the current run without recording it, so a deceleration interrupted by a bad
        // frame is never evaluated.
        for (int i = 0; i < accelerationList.size(); i++) {
            if (accelerationList.get(i).equals(-10000.0)) {
                if (!currentIdxMatrix.isEmpty()) Log.d("DecProcesser", "[急减速][判因] 遇到无效加速度，清空当前负向片段 idx=" + i + " 当前片段idx=" + currentIdxMatrix + " 当前片段acc=" + currentAccList);
                currentAccList = new ArrayList<>(); currentTimeGapList = new ArrayList<>(); currentIdxMatrix = new ArrayList<>();
            } else if (accelerationList.get(i) >= 0) {
                if (!currentIdxMatrix.isEmpty()) Log.d("DecProcesser", "[急减速][判因] 负向片段结束 idx=" + i + " 片段idx=" + currentIdxMatrix + " 片段acc=" + currentAccList + " 片段dt=" + currentTimeGapList);
                // Copies are stored because the working lists are cleared and reused on the next
                // line.
                accelerationListList.add(new ArrayList<>(currentAccList)); timeGapListList.add(new ArrayList<>(currentTimeGapList)); indexMatrix.add(new ArrayList<>(currentIdxMatrix));
                currentAccList.clear(); currentTimeGapList.clear(); currentIdxMatrix.clear();
            } else {
                currentAccList.add(accelerationList.get(i)); currentTimeGapList.add(accelerationTimeGapList.get(i)); currentIdxMatrix.add(i);
            }
        }
        // Records the run still open at the end of the series, so a deceleration that lasts to the
        // last frame is still evaluated.
        accelerationListList.add(new ArrayList<>(currentAccList)); timeGapListList.add(new ArrayList<>(currentTimeGapList)); indexMatrix.add(new ArrayList<>(currentIdxMatrix));
        Log.d("DecProcesser", "[急减速][判因] 负向片段总数=" + accelerationListList.size() + " indexMatrix=" + indexMatrix);

        for (int i = 0; i < accelerationListList.size(); i++) {
            List<Double> accelerationSubList = accelerationListList.get(i);
            List<Double> timeGapSubList = timeGapListList.get(i);
            List<Integer> idxSubList = indexMatrix.get(i);
            Log.d("DecProcesser", "[急减速][判因] 评估片段#" + i + " idx=" + idxSubList + " accs=" + accelerationSubList + " times=" + timeGapSubList);
            // A run needs at least two negative frames, and its deepest value must stay above
            // -7.2; otherwise it is skipped before any IMU check.
            if (accelerationSubList.size() < 2 || !(Collections.min(accelerationSubList) > -7.2)) {
                String skipReason = accelerationSubList.size() < 2 ? "片段长度不足(需要>=2)" : "最小减速度异常(minAcc<=-7.2)";
                Log.d("DecProcesser", "[急减速][未触发原因] 片段#" + i + " 未通过片段预筛选 原因=" + skipReason + " 片段长度=" + accelerationSubList.size() + " minAcc=" + (accelerationSubList.size() >= 2 ? Collections.min(accelerationSubList) : "N/A") + " 条件要求: 片段长度>=2 且 minAcc>-7.2");
                continue;
            }

            double minAcceleration = accelerationSubList.get(0); int resIndex = 0;
            // The strict comparison keeps the first occurrence when several frames share the
            // minimum.
            for (int j = 0; j < accelerationSubList.size(); j++) { if (accelerationSubList.get(j) < minAcceleration) { minAcceleration = accelerationSubList.get(j); resIndex = j; } }

            // The IMU window starts at the timestamp of the frame two frames before the peak
            // interval begins and ends at the frame that closes it. The timestamp of frame k is
            // the base plus the first k gaps. For a peak at index 4 with 1000 ms gaps, the window
            // is base+2000 to base+5000. An index at or below zero clamps the start to the base
            // time.
            int gpsWindowStartIdx = idxSubList.get(resIndex) - 2;
            long startTimeStamp;
            if (gpsWindowStartIdx <= 0) startTimeStamp = baseTimeStamp;
            else { double windowStartTimeGapSum = accelerationTimeGapList.subList(0, gpsWindowStartIdx).stream().mapToDouble(Double::doubleValue).sum(); startTimeStamp = baseTimeStamp + Math.round(windowStartTimeGapSum); }
            // The min guards the prefix length so the sum never reads past the last gap.
            double windowEndTimeGapSum = accelerationTimeGapList.subList(0, Math.min(accelerationTimeGapList.size(), idxSubList.get(resIndex) + 1)).stream().mapToDouble(Double::doubleValue).sum();
            long endTimeStamp = baseTimeStamp + Math.round(windowEndTimeGapSum);
            Log.d("DecProcesser", "[急减速][判因] 片段#" + i + " 峰值索引tmpIdx=" + resIndex + " 峰值acc=" + minAcceleration + " imu窗口=" + startTimeStamp + "~" + endTimeStamp);
            List<ImuSample> imuSelected = new ArrayList<>();
            // Inclusive bounds on both ends; if no samples fall inside, the run produces no hit.
            for (ImuSample imuSample : imuAccMagList) {
                long ts = imuSample.timestamp;
                if (ts >= startTimeStamp && ts <= endTimeStamp) imuSelected.add(imuSample);
            }
            // Speed is taken at the first frame of the peak interval, and that speed alone chooses
            // the band.
            double currentSpeed = speedList.get(idxSubList.get(resIndex));
            double minAcc = Collections.min(accelerationSubList);

            if (imuSelected.isEmpty()) {
                Log.d("DecProcesser", "[急减速][未触发原因] 片段#" + i + " imu窗口内无数据 speed=" + currentSpeed + " minAcc=" + minAcc + " imu窗口=" + startTimeStamp + "~" + endTimeStamp);
            } else {
                // Each counter uses the IMU jerk limit of one speed band. A single sample can
                // increment all three when it clears every limit.
                int jerkCount140 = 0, jerkCount80 = 0, jerkCount110 = 0;
                for (ImuSample imuSample : imuSelected) {
                    double jerk = imuSample.jerkMagnitude;
                    if (jerk >= thresholds.decImuAccMagThresholdLowSpeed) jerkCount140++;
                    if (jerk >= thresholds.imuDecMagThresholdMidSpeed) jerkCount110++;
                    if (jerk >= thresholds.imuDecMagThresholdHighSpeed) jerkCount80++;
                }
                // The speed conditions split speed into three non-overlapping bands: up to
                // speedThresholdLow, above it up to speedThresholdHigh, and above
                // speedThresholdHigh. At most one of the three flags can be true. Each band pairs
                // its own GPS deceleration limit with its own jerk count, while the required count
                // is shared.
                boolean matchLow = currentSpeed <= thresholds.speedThresholdLow
                        && minAcc <= thresholds.gpsDecelerationThresholdLowSpeed
                        && jerkCount140 >= thresholds.imuFeaturePointCountThreshold;
                boolean matchMid = currentSpeed > thresholds.speedThresholdLow
                        && currentSpeed <= thresholds.speedThresholdHigh
                        && minAcc <= thresholds.gpsDecelerationThresholdMidSpeed
                        && jerkCount110 >= thresholds.imuFeaturePointCountThreshold;
                boolean matchHigh = currentSpeed > thresholds.speedThresholdHigh
                        && minAcc <= thresholds.gpsDecelerationThresholdHighSpeed
                        && jerkCount80 >= thresholds.imuFeaturePointCountThreshold;
                Log.d("DecProcesser", "[急减速][判因] 片段#" + i + " speed=" + currentSpeed + " minAcc=" + minAcc
                        + " jerkCount140=" + jerkCount140 + "(阈值=" + thresholds.decImuAccMagThresholdLowSpeed + ")"
                        + " jerkCount110=" + jerkCount110 + "(阈值=" + thresholds.imuDecMagThresholdMidSpeed + ")"
                        + " jerkCount80=" + jerkCount80 + "(阈值=" + thresholds.imuDecMagThresholdHighSpeed + ")"
                        + " pointCount阈值=" + thresholds.imuFeaturePointCountThreshold
                        + " 命中状态[low=" + matchLow + ",mid=" + matchMid + ",high=" + matchHigh + "]");
                if (matchLow || matchMid || matchHigh) {
                    // The reported time is the end of the run's first decelerating interval, not
                    // its peak. For a run starting at index 3 with 1000 ms gaps, the result is
                    // base+4000. Runs are scanned in index order, so the returned times never
                    // decrease.
                    double zeroDiffMsSum4 = accelerationTimeGapList.subList(0, idxSubList.get(0) + 1).stream().mapToDouble(Double::doubleValue).sum();
                    long resultTime = baseTimeStamp + Math.round(zeroDiffMsSum4);
                    Log.i("DecProcesser", "[急减速][命中] resultTime=" + resultTime + " currentSpeed=" + currentSpeed + " minAcc=" + minAcc + " jerkCount140=" + jerkCount140 + " jerkCount110=" + jerkCount110 + " jerkCount80=" + jerkCount80 + " startTime=" + startTimeStamp + " endTime=" + endTimeStamp + " imuCount=" + imuSelected.size());
                    resDecelerationList.add(resultTime);
                } else {
                    Log.d("DecProcesser", "[急减速][未触发原因] 片段#" + i + " 三档阈值均未满足 speed=" + currentSpeed + " minAcc=" + minAcc
                            + " low条件需要: speed<=" + thresholds.speedThresholdLow + ", gpsDec<=" + thresholds.gpsDecelerationThresholdLowSpeed + ", jerkCount140>=" + thresholds.imuFeaturePointCountThreshold
                            + " mid条件需要: " + thresholds.speedThresholdLow + "<speed<=" + thresholds.speedThresholdHigh + ", gpsDec<=" + thresholds.gpsDecelerationThresholdMidSpeed + ", jerkCount110>=" + thresholds.imuFeaturePointCountThreshold
                            + " high条件需要: speed>" + thresholds.speedThresholdHigh + ", gpsDec<=" + thresholds.gpsDecelerationThresholdHighSpeed + ", jerkCount80>=" + thresholds.imuFeaturePointCountThreshold);
                }
            }
        }
        Log.d("DecProcesser", "[急减速][判因] getDecTime结束，命中数量=" + resDecelerationList.size() + " 命中时间=" + resDecelerationList);
        return resDecelerationList;
    }

    /**
     * Orders fixes by timestamp ascending, so the gap and delta lists built in detect follow time
     * order.
     */
    private static int compareLocationsByTime(Location o1, Location o2) {
        return Long.compare(o1.getTimeStamp(), o2.getTimeStamp());
    }

    /**
     * Orders IMU samples by timestamp ascending, so each jerk is computed against the sample just
     * before it in time.
     */
    private static int compareSensorsByTime(SensorsData o1, SensorsData o2) {
        return Long.compare(o1.getTimeStamp(), o2.getTimeStamp());
    }

    /**
     * Returns the location's speed as a Double; callers compare it against km/h-based thresholds
     * after the division by 3.6.
     */
    private static Double speedValue(Location location) {
        return (double) location.getSpeed();
    }

    private static Double speedValueAlt(Location location) {
        return (double) location.getSpeed();
    }

    public TrackBuffer detect(List<SensorsData> imuSelectedList,
                              List<Location> gpsInputLocList,
                              long arriveTime,
                              long finishTime) {
        Log.d("DecProcesser", "[急减速][入口] detect开始 arriveTime=" + arriveTime + " finishTime=" + finishTime
                + " 原始gps数量=" + (gpsInputLocList == null ? 0 : gpsInputLocList.size())
                + " 原始imu数量=" + (imuSelectedList == null ? 0 : imuSelectedList.size()));
        TrackBuffer trackBuffer = new TrackBuffer();
        // A null GPS list returns a TrackBuffer with nothing set; a window with no fixes returns
        // the same kind of empty buffer at the later check.
        if (gpsInputLocList == null) return trackBuffer;

        List<Location> locSelectedList;
        List<Location> locationSucc = new ArrayList<>();
        for (Location gpsLocation : gpsInputLocList) {
            long gpsTimeStamp = gpsLocation.getTimeStamp();
            // Both window bounds are inclusive.
            if (gpsTimeStamp >= arriveTime && gpsTimeStamp <= finishTime) {
                locationSucc.add(gpsLocation);
            }
        }
        Log.d("DecProcesser", "[急减速][入口] 过滤后GPS数量=" + locationSucc.size());
        locSelectedList = locationSucc;
        // locSelectedList refers to the same list, so sorting here also orders everything derived
        // from it below.
        locationSucc.sort(DecelerationProcessor::compareLocationsByTime);
        for (int gi = 0; gi < locSelectedList.size(); gi++) {
            Location gpsLocation = locSelectedList.get(gi);
            Log.d("DecProcesser", "[急减速][GPS帧] #" + gi + " ts=" + gpsLocation.getTimeStamp() + " lat=" + gpsLocation.getLatitude() + " lng=" + gpsLocation.getLongitude() + " speed=" + gpsLocation.getSpeed() + " bearing=" + gpsLocation.getBearing() + " acc=" + gpsLocation.getAccuracy());
        }
        if (locSelectedList.isEmpty()) return trackBuffer;

        List<SensorsData> imuSelectedSorted = new ArrayList<>();
        boolean hasImuData = false;
        // A failure while filtering or sorting IMU data is logged and leaves hasImuData false. GPS
        // processing then continues with no jerk samples, so every run is reported as having no
        // IMU data and none can hit.
        try {
            if (imuSelectedList != null && !imuSelectedList.isEmpty()) {
                for (SensorsData imuData : imuSelectedList) {
                    long imuTs = imuData.getTimeStamp();
                    if (imuTs >= arriveTime && imuTs <= finishTime) {
                        imuSelectedSorted.add(imuData);
                    }
                }
                imuSelectedSorted.sort(DecelerationProcessor::compareSensorsByTime);
                hasImuData = !imuSelectedSorted.isEmpty();
            }
        } catch (Exception e) {
            Log.e("DecProcesser", "[急减速][未触发原因] IMU预处理异常: " + e.getMessage(), e);
        }
        Log.d("DecProcesser", "[急减速][入口] 过滤后IMU数量=" + imuSelectedSorted.size() + " hasImu=" + hasImuData);

        List<Long> timeTmpLst = locSelectedList.stream().map(new TimestampMapper()).collect(Collectors.toList());
        // All result times are offsets from the first sorted fix, rebuilt by summing the gaps in
        // timeLst.
        long baseLocationMs = timeTmpLst.get(0);
        List<Double> timeLst = new ArrayList<>();
        // Builds n-1 gaps for n fixes, each non-negative because the list is sorted.
        for (int ti = 0; ti < timeTmpLst.size() - 1; ti++) timeLst.add((double) (timeTmpLst.get(ti + 1) - timeTmpLst.get(ti)));
        Log.d("DecProcesser", "[急减速][入口] timeLst=" + timeLst + " baseGpsTime=" + baseLocationMs);

        List<Double> bearingTmpLst = locSelectedList.stream().map(new BearingMapper()).collect(Collectors.toList());
        bearingTmpLst.subList(0, bearingTmpLst.size() - 1);
        // spdLst keeps one entry per fix, one longer than timeLst, latDiffLst and lngDiffLst, as
        // computeDecelerations requires.
        List<Double> spdLst = locSelectedList.stream().map(new SpeedMapper()).collect(Collectors.toList());
        List<Double> latDiffLst = new ArrayList<>();
        List<Double> latTmpLst = locSelectedList.stream().map(new LatitudeMapper()).collect(Collectors.toList());
        for (int li = 0; li < latTmpLst.size() - 1; li++) latDiffLst.add(latTmpLst.get(li + 1) - latTmpLst.get(li));
        List<Double> lngDiffLst = new ArrayList<>();
        List<Double> lngTmpLst = locSelectedList.stream().map(new LongitudeMapper()).collect(Collectors.toList());
        for (int lj = 0; lj < lngTmpLst.size() - 1; lj++) lngDiffLst.add(lngTmpLst.get(lj + 1) - lngTmpLst.get(lj));
        Log.d("DecProcesser", "[急减速][入口] speedLst=" + spdLst + " latDiffLst=" + latDiffLst + " lngDiffLst=" + lngDiffLst);

        List<ImuSample> imuAccMagList = new ArrayList<>();
        if (hasImuData) {
            SensorsData previousSensor = null;
            for (SensorsData currentSensor : imuSelectedSorted) {
                // Jerk magnitude: change of acceleration per second between consecutive samples.
                double jerkMagnitude = 0.0;
                // The first sample has no predecessor and keeps a jerk of 0.0. A sample with a
                // non-positive time step or fewer than three axes also keeps 0.0, so duplicated
                // timestamps cannot divide by zero.
                if (previousSensor != null) {
                    SensorData accData = currentSensor.getAcc(); SensorData preAccData = previousSensor.getAcc();
                    long timeDiff = currentSensor.getTimeStamp() - previousSensor.getTimeStamp();
                    if (timeDiff > 0 && accData != null && preAccData != null && accData.getData() != null && preAccData.getData() != null
                            && accData.getData().length >= 3 && preAccData.getData().length >= 3) {
                        // Each axis change is scaled from per millisecond to per second. A change
                        // of 0.2 on x over 10 ms gives 20, and with no change on y or z the
                        // magnitude is 20.
                        double deltaX = (accData.getData()[0] - preAccData.getData()[0]) * 1000.0 / timeDiff;
                        double deltaY = (accData.getData()[1] - preAccData.getData()[1]) * 1000.0 / timeDiff;
                        double deltaZ = (accData.getData()[2] - preAccData.getData()[2]) * 1000.0 / timeDiff;
                        jerkMagnitude = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
                    }
                }
                imuAccMagList.add(new ImuSample(currentSensor.getTimeStamp(), jerkMagnitude));
                Log.d("DecProcesser", "[急减速][IMU帧] ts=" + currentSensor.getTimeStamp() + " jerkMag=" + jerkMagnitude + " acc=" + formatAcc(currentSensor.getAcc()));
                // Advances even when the jerk stayed 0.0, so the next sample is always compared
                // with its immediate predecessor.
                previousSensor = currentSensor;
            }
        }

        List<Long> resDec = detectDecelerationTimes(spdLst, timeLst, baseLocationMs, latDiffLst, lngDiffLst, imuAccMagList);
        Log.d("DecProcesser", "[急减速][出口] 检测完成 resDec=" + resDec + " count=" + resDec.size());

        trackBuffer.setSource("dec");
        // State holds the hit count, and the elapsed time is set only when there is at least one
        // hit, to the earliest hit time.
        trackBuffer.setState(resDec.size());
        trackBuffer.setRiskTimes(resDec);
        trackBuffer.setLocations(locSelectedList);
        if (resDec.size() > 0) trackBuffer.setElapsedTime(resDec.get(0));
        return trackBuffer;
    }
}
