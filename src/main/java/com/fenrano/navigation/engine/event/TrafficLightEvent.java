/*
 * Describes one traffic light on the route: its position, its in and out link ids, a version
 * string and a list of timed phases built from the native phase list. The constructor turns each
 * native phase into a TrafficLightsPhaseInfo whose start and end are global seconds, converting
 * local times when the engine left the global ones at zero. getFitPhase and isExpireLimit then
 * test a global UTC second against those phase windows. Equality and hashing look only at light
 * type, version and phases, and the vehicle distance is the only value changed after construction.
 */
package com.fenrano.navigation.engine.event;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.jni.swig.NaviLatLng;
import com.fenrano.navigation.jni.swig.TrafficLightsPhase;
import com.fenrano.navigation.jni.swig.TrafficLightsPhaseList;

import gt.GlobalTimeConverter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TrafficLightEvent extends NaviEvent {
    /**
     * Not set by the constructor, so it stays 0 until setDistanceOfVehicleToTarget is called.
     */
    private int mDistanceOfVehicleToTarget;
    private final String mVersion;
    private final int mUpdateType;
    /*
     * 信号灯类型
     */
    private final int mLightDicType;

    /**
     * 灯的经纬度
     */
    private LatLng mTargetPos;

    /**
     * 信号灯相位列表
     */
    private final List<TrafficLightsPhaseInfo> mPhaseList;
    private final BigInteger mInLinkId;// 进入LinkId
    private final BigInteger mOutLinkId;// 退出LinkId

    /**
     * Built as in-link id, comma, out-link id; a null id leaves its side empty, so both null give
     * ",".
     */
    private String mLinkPair;
    private int mHideReason;
    private final boolean mIsShrink;

    public TrafficLightEvent(String version, int updateType, int lightDicType, NaviLatLng targetPos,
                             TrafficLightsPhaseList list, BigInteger inLinkId, BigInteger outLinkId,
                             int hideReason, boolean isShrink) {
        this.mVersion = version;
        this.mUpdateType = updateType;
        this.mLightDicType = lightDicType;
        // Left null when no position is given, so getTargetLatLng can return null.
        if (targetPos != null) {
            this.mTargetPos = new LatLng(targetPos.getLat(), targetPos.getLng());
        }

        this.mPhaseList = new ArrayList<>();
        // A null list is treated as empty and gives an empty phase list; null entries inside the
        // native list are skipped, so mPhaseList never holds null.
        int size = 0;
        if (list != null) {
            size = (int) list.size();
        }
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final TrafficLightsPhase model = list.get(i);
                if (model != null) {
                    // 没有全局时间时由本地时间换算
                    long globalStartTime = model.getGlobalTimeStart();
                    // Zero marks a missing global time; the conversion runs only when
                    // GlobalTimeConverter is enabled, otherwise the phase keeps 0 as its start or
                    // end.
                    if (globalStartTime == 0L && GlobalTimeConverter.isEnabled()) {
                        globalStartTime = GlobalTimeConverter.toGlobalSec(model.getTimeStart());
                    }
                    long globalEndTime = model.getGlobalTimeEnd();
                    if (globalEndTime == 0L && GlobalTimeConverter.isEnabled()) {
                        globalEndTime = GlobalTimeConverter.toGlobalSec(model.getTimeEnd());
                    }
                    mPhaseList.add(new TrafficLightsPhaseInfo(model.getCycle(), model.getGreenTime(),
                        model.getRedTime(), model.getYellowTime(), model.getOffset(),
                        model.getInfluenceLength(), globalStartTime, globalEndTime));
                }
            }
        }
        this.mInLinkId = inLinkId;
        this.mOutLinkId = outLinkId;
        StringBuilder builder = new StringBuilder();
        if (inLinkId != null) {
            builder.append(inLinkId);
        }
        builder.append(",");
        if (outLinkId != null) {
            builder.append(outLinkId);
        }
        this.mLinkPair = builder.toString();
        this.mHideReason = hideReason;
        this.mIsShrink = isShrink;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrafficLightEvent oth = (TrafficLightEvent) obj;
        // Position, link ids, update type, hide reason, shrink flag and distance are not compared,
        // so two events with the same light type, version and phases are equal wherever they are.
        return mLightDicType == oth.mLightDicType
            && Objects.equals(mVersion, oth.mVersion)
            && Objects.equals(mPhaseList, oth.mPhaseList);
    }

    public int getDistanceOfVehicleToTarget() {
        return mDistanceOfVehicleToTarget;
    }

    /**
     * Returns the first phase in list order whose window [start, end) holds the time, or null when
     * none does or the list is empty; with phases 100 to 160 and 160 to 220, time 160 picks the
     * second.
     */
    public TrafficLightsPhaseInfo getFitPhase(long globalUtcSecs) {
        TrafficLightsPhaseInfo phase = null;
        //顺序找到
        long phaseSize = mPhaseList.size();
        if (phaseSize > 0) {
            for (int index = 0; index < phaseSize; index++) {
                TrafficLightsPhaseInfo pi = mPhaseList.get(index);
                if (pi.isHitPhase(globalUtcSecs)) {
                    return pi;
                }
            }
        }
        return phase;
    }

    public int getHideReason() {
        return mHideReason;
    }

    public List<TrafficLightsPhaseInfo> getInfoList() {
        return mPhaseList;
    }

    public String getLinkPair() {
        return mLinkPair;
    }

    public LatLng getTargetLatLng() {
        return mTargetPos;
    }

    public int getTrafficLightDicType() {
        return mLightDicType;
    }

    public int getUpdateType() {
        return mUpdateType;
    }

    public String getVersion() {
        return mVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLightDicType, mPhaseList, mVersion);
    }

    /**
     * True only for the exact version string "1.0"; a null version gives false.
     */
    public boolean isBaseVersion() {
        return "1.0".equals(mVersion);
    }

    /**
     * 是否已经过期一天以上，只看第一个非空相位
     */
    public boolean isExpireLimit(long globalUtcSecs) {
        long phaseSize = mPhaseList.size();
        if (phaseSize > 0) {
            for (int index = 0; index < phaseSize; index++) {
                TrafficLightsPhaseInfo pi = mPhaseList.get(index);
                // Only the first phase decides: with its end at 1000, time 87400 gives 86400 and
                // returns true, time 87399 gives false. An empty list returns false.
                if (pi != null) {
                    return pi.getExpireTimeSec(globalUtcSecs) >= 86400;
                }
            }

        }
        return false;
    }

    /**
     * Checks a native phase passed in, not the stored list: true when the second lies before its
     * global start or after its global end, so both end points count as inside; a null phase gives
     * false.
     */
    public boolean isOverPhaseBySeconds(TrafficLightsPhase phase, int globalSeconds) {
        if (phase == null) {
            return false;
        }
        return globalSeconds < phase.getGlobalTimeStart() || globalSeconds > phase.getGlobalTimeEnd();
    }

    public boolean isShrink() {
        return mIsShrink;
    }

    public void setDistanceOfVehicleToTarget(int distanceOfVehicleToTarget) {
        this.mDistanceOfVehicleToTarget = distanceOfVehicleToTarget;
    }

    @Override
    public @NotNull String toString() {
        // Both branches print the same fields and differ only in the leading name.
        if (mIsShrink) {
            return "ShrinkLightEvent{" + "updateType=" + mUpdateType
                + ", isShrink=" + mIsShrink + ", LightType=" + mLightDicType
                + ", linkPair=" + mLinkPair + ", target=" + mTargetPos
                + ", ver='" + mVersion + ", hideReason='" + mHideReason
                + ", phaseList=" + mPhaseList + '}';
        } else {
            return "TrafficLightEvent{" + "updateType=" + mUpdateType
                + ", isShrink=" + mIsShrink + ", LightType=" + mLightDicType
                + ", linkPair=" + mLinkPair + ", target=" + mTargetPos
                + ", ver='" + mVersion + ", hideReason='" + mHideReason
                + ", phaseList=" + mPhaseList + '}';
        }
    }

    /**
     * 信号灯灯控时相信息
     */
    public static class TrafficLightsPhaseInfo {
        private final int cycle;
        /**
         * 绿灯持续时间
         */
        private final int greenTime;
        /**
         * 红灯持续时间
         */
        private final int redTime;
        /**
         * 黄灯持续时间
         */
        private final int yellowTime;

        private final int offset;
        /**
         * 影响的距离
         */
        private final int influenceLength;
        /**
         * 全局开始时间戳，单位：秒
         */
        private final long globalStartTimestampSec;
        /**
         * 全局结束时间戳，单位：秒
         */
        private final long globalEndTimestampSec;

        /**
         * Stores the values as given, with no check that start precedes end or that the light
         * times add up to the cycle.
         */
        public TrafficLightsPhaseInfo(int cycle, int greenTime, int redTime, int yellowTime, int offset,
                                      int influenceLength, long globalStartTimestampSec, long globalEndTimestampSec) {
            this.cycle = cycle;
            this.greenTime = greenTime;
            this.redTime = redTime;
            this.yellowTime = yellowTime;
            this.offset = offset;
            this.influenceLength = influenceLength;
            this.globalStartTimestampSec = globalStartTimestampSec;
            this.globalEndTimestampSec = globalEndTimestampSec;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            TrafficLightsPhaseInfo oth = (TrafficLightsPhaseInfo) obj;
            // influenceLength is left out of equality and hashing, so phases differing only in it
            // are equal.
            return globalStartTimestampSec == oth.globalStartTimestampSec
                && globalEndTimestampSec == oth.globalEndTimestampSec
                && cycle == oth.cycle
                && greenTime == oth.greenTime
                && redTime == oth.redTime
                && yellowTime == oth.yellowTime
                && offset == oth.offset;
        }

        public int getCycle() {
            return cycle;
        }

        /**
         * 获取该灯的结束时间
         */
        public long getEndTimestampSec() {
            return globalEndTimestampSec;
        }

        /**
         * 获取该灯的过期时间 (当前时间减去 灯的结束时间)
         */
        public long getExpireTimeSec(long globalUtcSecs) {
            // Negative while the phase has not yet ended; for example time 2000 with end 1500
            // gives 500.
            return globalUtcSecs - globalEndTimestampSec;
        }

        /**
         *  首次转绿灯的时间戳
         */
        public int getFirstRedToGreenTimestampSec() {
            // Adds offset seconds to the global start, so start 1000 and offset 15 give 1015; the
            // long sum is cast to int and is exact only while it fits that range.
            return (int) (globalStartTimestampSec + offset);
        }

        public int getGreenTime() {
            return greenTime;
        }

        public int getInfluenceLength() {
            return influenceLength;
        }

        //设计为 周期_绿灯时间_红灯时间
        public String getLightInfo() {
            // For example cycle 90, green 40 and red 45 give "90_40_45"; yellow time and offset
            // are not included.
            return cycle + "_" + greenTime + "_" + redTime;
        }

        /**
         *  获取灯偏移时长
         */
        public int getOffset() {
            return offset;
        }

        public int getRedTime() {
            return redTime;
        }

        public long getStartTimestampSec() {
            return globalStartTimestampSec;
        }

        public int getYellowTime() {
            return yellowTime;
        }

        @Override
        public int hashCode() {
            return Objects.hash(globalStartTimestampSec, globalEndTimestampSec, cycle, greenTime, redTime,
                yellowTime, offset);
        }

        /**
         * 判断时间是否落在该相位内
         */
        public boolean isHitPhase(long globalUtcSecs) {
            // Start is inclusive and end exclusive, so two phases sharing a boundary never both
            // match the same second.
            return globalStartTimestampSec <= globalUtcSecs && globalUtcSecs < globalEndTimestampSec;
        }

        public boolean isOverPhaseBySeconds(int globalSeconds) {
            // Unlike isHitPhase, the end second counts as inside: with start 100 and end 160,
            // second 160 is not over but 161 is.
            return globalSeconds < globalStartTimestampSec || globalSeconds > globalEndTimestampSec;
        }

        @Override
        public @NotNull String toString() {
            return "Phase{ globalStart=" + globalStartTimestampSec
                + ", globalEnd=" + globalEndTimestampSec
                + ", cycle=" + cycle + ", green=" + greenTime
                + ", red=" + redTime + ", yellow=" + yellowTime
                + ", offset=" + offset
                + ", L=" + influenceLength + '}';
        }
    }
}
