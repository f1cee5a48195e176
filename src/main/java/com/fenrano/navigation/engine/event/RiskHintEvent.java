/*
 * Holds one risk-hint update from the navigation engine: route and link ids, message and strategy
 * ids, a risk id, a hint type, a bubble type and an event position. The constructor makes the risk
 * id non-null and converts the native position into a LatLng, leaving it null when none is given.
 * Every other value is stored as passed and returned unchanged by its getter.
 */
package com.fenrano.navigation.engine.event;

import android.text.TextUtils;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.jni.swig.NaviLatLng;

import java.math.BigInteger;

public class RiskHintEvent extends NaviEvent {

    /**
     * Named values for the hint kind; the constructor does not check type against them, so any int
     * is stored.
     */
    public static final int TYPE_ICON = 0;
    public static final int TYPE_BUBBLE = 1;

    private final int updateType;
    private final BigInteger routeId;

    /**
     * 触发风险时的linkId
     */
    private final BigInteger linkId;

    private final long messageId;

    /**
     * 风险id
     */
    private final String riskId;
    /**
     * 风险策略id
     */
    private final long strategyId;
    private final int type;
    /**
     * 风险事件所在经纬度
     */
    private final LatLng eventPos;


    private final int bubbleType;

    public RiskHintEvent(int updateType, BigInteger routeId, BigInteger linkId, long messageId, String riskId, long strategyId,
            int type, NaviLatLng eventPos, int bubbleType) {
        this.updateType = updateType;
        this.routeId = routeId;
        this.linkId = linkId;
        this.messageId = messageId;
        // Null and empty both become an empty string, so getRiskId never returns null.
        this.riskId = TextUtils.isEmpty(riskId) ? "" : riskId;
        this.strategyId = strategyId;
        this.type = type;
        this.bubbleType = bubbleType;
        // The native position is copied into a new LatLng rather than kept, so later reads use
        // only the copied latitude and longitude.
        this.eventPos = eventPos == null ? null : new LatLng(eventPos.getLat(), eventPos.getLng());
    }

    public int getBubbleType() {
        return bubbleType;
    }

    public LatLng getEventPos() {
        return eventPos;
    }

    public BigInteger getLinkId() {
        return linkId;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getRiskId() {
        return riskId;
    }

    public BigInteger getRouteId() {
        return routeId;
    }

    public long getStrategyId() {
        return strategyId;
    }

    public int getType() {
        return type;
    }

    public int getUpdateType() {
        return updateType;
    }

    @Override
    public String toString() {
        return "RiskHintEvent{" +
                "updateType=" + updateType +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", messageId=" + messageId +
                ", riskId=" + riskId +
                ", strategyId=" + strategyId +
                ", type=" + type +
                ", eventPos=" + eventPos +
                ", bubbleType=" + bubbleType +
                '}';
    }
}
