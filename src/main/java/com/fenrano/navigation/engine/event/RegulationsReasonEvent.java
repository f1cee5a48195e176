/*
 * Carries one restriction-reason update from the native navigation engine as an unchanging value.
 * The constructor copies the scalar fields and drains the native LongList of link ids into a Java
 * list of BigInteger, so later reads never touch the native list. Equality and hashing compare
 * update type, position, restriction type, icon angle, icon type and reason id, but not the links,
 * so two events that differ only in links count as equal. toString prints the position as latitude
 * and longitude and never includes the links.
 */
package com.fenrano.navigation.engine.event;

import com.fenrano.navigation.jni.swig.LongList;
import com.fenrano.navigation.jni.swig.NaviLatLng;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RegulationsReasonEvent extends NaviEvent {
    private final int mUpdateType;

    /**
     * 坐标
     */
    private final NaviLatLng mTargetPos;

    /**
     * 限行限号类型
     */
    private final int mRegulationsType;

    /**
     * 图标文件旋转角度
     */
    private final int mIconAngle;

    /**
     * 图标文件类型
     */
    private final int mIconType;

    /**
     * 对应原因Id
     */
    private final int mReasonId;
    /**
     * Filled once by the constructor in the native list's order; nothing returns the list itself,
     * only the joined string from getLinks.
     */
    private final List<BigInteger> mLinksList;

    public RegulationsReasonEvent(int updateType, NaviLatLng targetPos, int regulationsType, int iconAngle,
            int iconType, int reasonId, LongList links) {

        this.mUpdateType = updateType;
        this.mTargetPos = targetPos;
        this.mRegulationsType = regulationsType;
        this.mIconAngle = iconAngle;
        this.mIconType = iconType;
        this.mReasonId = reasonId;
        // links is read here without a null check, so a null argument fails at this call; the
        // native long size is narrowed to int before looping.
        final int size = (int) links.size();
        mLinksList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final BigInteger linkId = links.get(i);
            mLinksList.add(linkId);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RegulationsReasonEvent otherEvent = (RegulationsReasonEvent) obj;
        return mUpdateType == otherEvent.mUpdateType && mRegulationsType == otherEvent.mRegulationsType
                && mIconAngle == otherEvent.mIconAngle && mIconType == otherEvent.mIconType
                && mReasonId == otherEvent.mReasonId && Objects.equals(mTargetPos, otherEvent.mTargetPos);
    }

    /**
     * 获取限行限号图标旋转角度
     */
    public int getIconAngle() {
        return mIconAngle;
    }

    /**
     * 获取限行限号图标类型
     */
    public int getIconType() {
        return mIconType;
    }

    /**
     * Appends the ids in list order with no separator, so ids 12 and 345 give "12345"; an empty
     * list gives an empty string.
     */
    public String getLinks() {
        final StringBuilder builder = new StringBuilder();
        for (BigInteger allLinkId : mLinksList) {
            builder.append(allLinkId);
        }

        return builder.toString();
    }

    /**
     * 获取限行限号原因id
     */
    public int getReasonId() {
        return mReasonId;
    }

    /**
     * 获取限行限号类型信息
     */
    public int getRegulationsType() {
        return mRegulationsType;
    }

    public NaviLatLng getTargetPos() {
        return mTargetPos;
    }

    public int getUpdateType() {
        return mUpdateType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUpdateType, mTargetPos, mRegulationsType, mIconAngle, mIconType, mReasonId);
    }

    @Override
    public String toString() {
        // A null position needs its own branch because the other branch reads latitude and
        // longitude from it.
        if (mTargetPos == null) {
            return "RegulationsReasonEvent{" + "mUpdateType=" + mUpdateType +
                    ", mTargetPos= null " +
                    ", mRegulationsType=" + mRegulationsType +
                    ", mIconAngle=" + mIconAngle +
                    ", mIconType=" + mIconType +
                    ", mReasonId=" + mReasonId +
                    '}';
        }
        return "RegulationsReasonEvent{" + "mUpdateType=" + mUpdateType +
            ", mTargetPos=" + mTargetPos.getLat() + ","+mTargetPos.getLng() +
            ", mRegulationsType=" + mRegulationsType +
            ", mIconAngle=" + mIconAngle +
            ", mIconType=" + mIconType +
            ", mReasonId=" + mReasonId +
            '}';
    }
}
