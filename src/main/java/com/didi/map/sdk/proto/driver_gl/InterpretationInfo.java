/*
 * Wire protobuf message with ten optional fields: bubble ETA, EDA and status, a traffic-rule type
 * and angle, a link index, a JamReason enum, a PolygonPoint polyline, a road level and a 64-bit
 * trigger link. Values reach the constructor either directly or through Builder's chained setters,
 * and build() forwards every field without a required-field check. equals, hashCode, both
 * constructors and the copying Builder constructor all list the ten fields in declaration order. A
 * new field therefore has to be added to each of them, or equality and builder round-trips will
 * ignore it.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class InterpretationInfo extends Message {

	public static final Integer DEFAULT_BUBBLEETA = 0;
	public static final Integer DEFAULT_BUBBLEEDA = 0;
	public static final Integer DEFAULT_BUBBLESTATUS = 0;
	public static final Integer DEFAULT_TRAFFICRULETYPE = 0;
	public static final Integer DEFAULT_TRAFFICRULEANGLE = 0;
	public static final Integer DEFAULT_LINKINDEX = 0;
	public static final JamReason DEFAULT_JAMREASON = JamReason.ETA;
	public static final List<PolygonPoint> DEFAULT_POLYLINE = Collections.emptyList();
	public static final Integer DEFAULT_ROADLEVEL = 0;
	public static final Long DEFAULT_TRIGGERLINK = 0L;

	/**
	 * Tags 1 to 10 follow declaration order. On the wire the tag, not the Java name, identifies a
	 * field, so renumbering a tag breaks reading of previously encoded data.
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer bubbleETA;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer bubbleEDA;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer bubbleStatus;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer trafficRuleType;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer trafficRuleAngle;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public final Integer linkIndex;

	@ProtoField(tag = 7, type = Datatype.ENUM)
	public final JamReason jamReason;

	/**
	 * The only repeated field. The constructor wraps it with immutableCopyOf, the Builder setter
	 * runs it through checkForNulls, and the copying Builder constructor passes it through copyOf.
	 */
	@ProtoField(tag = 8, messageType = PolygonPoint.class, label = Label.REPEATED)
	public final List<PolygonPoint> polyline;

	@ProtoField(tag = 9, type = Datatype.INT32)
	public final Integer roadLevel;

	@ProtoField(tag = 10, type = Datatype.INT64)
	public final Long triggerLink;

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof InterpretationInfo)) {
			return false;
		}
		InterpretationInfo other = (InterpretationInfo) obj;
		// The && chain compares fields in declaration order and stops at the first mismatch.
		// jamReason is an enum, so it compares by identity.
		return equals(bubbleETA, other.bubbleETA)
				&& equals(bubbleEDA, other.bubbleEDA)
				&& equals(bubbleStatus, other.bubbleStatus)
				&& equals(trafficRuleType, other.trafficRuleType)
				&& equals(trafficRuleAngle, other.trafficRuleAngle)
				&& equals(linkIndex, other.linkIndex)
				&& equals(jamReason, other.jamReason)
				&& equals(polyline, other.polyline)
				&& equals(roadLevel, other.roadLevel)
				&& equals(triggerLink, other.triggerLink);
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 37 and adds the next field's hash, with int overflow wrapping
		// silently. Null scalars add 0 and a null polyline adds 1. With only triggerLink = 2 set,
		// the hash stays 0 until the polyline step makes it 1, then 37 after roadLevel, and
		// finally 37 * 37 + 2 = 1371.
		int hash = hashCode;
		if (hash == 0) {
			hash = (bubbleETA != null ? bubbleETA.hashCode() : 0);
			hash = hash * 37 + (bubbleEDA != null ? bubbleEDA.hashCode() : 0);
			hash = hash * 37 + (bubbleStatus != null ? bubbleStatus.hashCode() : 0);
			hash = hash * 37 + (trafficRuleType != null ? trafficRuleType.hashCode() : 0);
			hash = hash * 37 + (trafficRuleAngle != null ? trafficRuleAngle.hashCode() : 0);
			hash = hash * 37 + (linkIndex != null ? linkIndex.hashCode() : 0);
			hash = hash * 37 + (jamReason != null ? jamReason.hashCode() : 0);
			hash = hash * 37 + (polyline != null ? polyline.hashCode() : 1);
			hash = hash * 37 + (roadLevel != null ? roadLevel.hashCode() : 0);
			hash = hash * 37 + (triggerLink != null ? triggerLink.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public InterpretationInfo(Integer bubbleETA, Integer bubbleEDA, Integer bubbleStatus, Integer trafficRuleType, Integer trafficRuleAngle, Integer linkIndex, JamReason jamReason, List<PolygonPoint> polyline, Integer roadLevel, Long triggerLink) {
		this.bubbleETA = bubbleETA;
		this.bubbleEDA = bubbleEDA;
		this.bubbleStatus = bubbleStatus;
		this.trafficRuleType = trafficRuleType;
		this.trafficRuleAngle = trafficRuleAngle;
		this.linkIndex = linkIndex;
		this.jamReason = jamReason;
		this.polyline = immutableCopyOf(polyline);
		this.roadLevel = roadLevel;
		this.triggerLink = triggerLink;
	}

	private InterpretationInfo(Builder builder) {
		// The arguments are positional and seven of them share the Integer type, so swapping two
		// of them would still compile but store values in the wrong fields.
		this(builder.bubbleETA, builder.bubbleEDA, builder.bubbleStatus, builder.trafficRuleType, builder.trafficRuleAngle, builder.linkIndex, builder.jamReason, builder.polyline, builder.roadLevel, builder.triggerLink);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<InterpretationInfo> {

		public Integer bubbleETA;
		public Integer bubbleEDA;
		public Integer bubbleStatus;
		public Integer trafficRuleType;
		public Integer trafficRuleAngle;
		public Integer linkIndex;
		public JamReason jamReason;
		public List<PolygonPoint> polyline;
		public Integer roadLevel;
		public Long triggerLink;

		public Builder() {}

		public Builder(InterpretationInfo message) {
			// super(message) must run before the null check because Java requires it first. A null
			// message then leaves every field unset, which is the same state the no-argument
			// constructor gives.
			super(message);
			if (message == null) {
				return;
			}
			this.bubbleETA = message.bubbleETA;
			this.bubbleEDA = message.bubbleEDA;
			this.bubbleStatus = message.bubbleStatus;
			this.trafficRuleType = message.trafficRuleType;
			this.trafficRuleAngle = message.trafficRuleAngle;
			this.linkIndex = message.linkIndex;
			this.jamReason = message.jamReason;
			this.polyline = copyOf(message.polyline);
			this.roadLevel = message.roadLevel;
			this.triggerLink = message.triggerLink;
		}

		/**
		 * Each setter returns this so calls can chain, e.g. new
		 * Builder().bubbleETA(60).linkIndex(2).build(). Only the polyline setter does more than
		 * assign.
		 */
		public Builder bubbleETA(Integer bubbleETA) {
			this.bubbleETA = bubbleETA;
			return this;
		}

		public Builder bubbleEDA(Integer bubbleEDA) {
			this.bubbleEDA = bubbleEDA;
			return this;
		}

		public Builder bubbleStatus(Integer bubbleStatus) {
			this.bubbleStatus = bubbleStatus;
			return this;
		}

		public Builder trafficRuleType(Integer trafficRuleType) {
			this.trafficRuleType = trafficRuleType;
			return this;
		}

		public Builder trafficRuleAngle(Integer trafficRuleAngle) {
			this.trafficRuleAngle = trafficRuleAngle;
			return this;
		}

		public Builder linkIndex(Integer linkIndex) {
			this.linkIndex = linkIndex;
			return this;
		}

		public Builder jamReason(JamReason jamReason) {
			this.jamReason = jamReason;
			return this;
		}

		public Builder polyline(List<PolygonPoint> polyline) {
			this.polyline = checkForNulls(polyline);
			return this;
		}

		public Builder roadLevel(Integer roadLevel) {
			this.roadLevel = roadLevel;
			return this;
		}

		public Builder triggerLink(Long triggerLink) {
			this.triggerLink = triggerLink;
			return this;
		}

		@Override
		public InterpretationInfo build() {
			// Unlike messages with required fields, there is no checkRequiredFields call, because
			// every field is optional and unset scalar fields simply stay null.
			return new InterpretationInfo(this);
		}
	}

}
