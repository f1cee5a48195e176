/*
 * Wire protobuf message of the map service schema (written from RouteFetcherManager.buildRequireData):
 * the order route request the share-track route, off-route and ETA fetches post to the route URL:
 * the driver and order, start, end and pass points, the event type (1 = off-route), the current
 * route id, the GPS history and the route engine's query string as raw bytes. Tags in first-use
 * order (no schema is in the repo).
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import java.util.List;

/**
 * Every field is optional and boxed: null leaves the field out of the encoded request, while 0,
 * false or an empty string is written. The numbers in each ProtoField tag, not the Java names, are
 * what the server matches, so they must not be renumbered or reused.
 */
public final class DriverOrderRouteReq extends Message {

    /**
     * When unset this field is null, not the first constant of enumOSType, and null means it is
     * not sent.
     */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final enumOSType OS;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String ticket;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String phoneNum;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long driverId;

    /**
     * traverId is kept under this spelling. Only tag 5 reaches the wire, not the Java name, so
     * renaming the field would not change the encoding.
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String traverId;

    @ProtoField(tag = 6, type = Message.Datatype.ENUM)
    public final TravelMode travelMode;

    @ProtoField(tag = 7)
    public final DoublePoint startPoint;

    /**
     * The start point's accuracy, heading and speed are sent as separate INT32 fields beside
     * startPoint rather than inside it. Fractional values must therefore be rounded by the caller.
     */
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer startPointAccuracy;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer startPointDirection;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer startPointSpeed;

    @ProtoField(tag = 11)
    public final DoublePoint endPoint;

    /**
     * Repeated message field: each OdPoint is written as its own tag-12 entry in list order, and
     * an empty list encodes nothing.
     */
    @ProtoField(tag = 12, label = Message.Label.REPEATED, messageType = OdPoint.class)
    public final List<OdPoint> odPoints;

    /**
     * One time for the whole odPoints list, not one per point.
     */
    @ProtoField(tag = 13, type = Message.Datatype.INT64)
    public final Long odPointsTimestamp;

    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer eventType;

    @ProtoField(tag = 15, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public final String orderId;

    @ProtoField(tag = 17, type = Message.Datatype.INT32)
    public final Integer bizType;

    @ProtoField(tag = 18, type = Message.Datatype.INT32)
    public final Integer orderStage;

    @ProtoField(tag = 19, type = Message.Datatype.STRING)
    public final String countryId;

    @ProtoField(tag = 20, type = Message.Datatype.STRING)
    public final String productId;

    @ProtoField(tag = 21, type = Message.Datatype.STRING)
    public final String imei;

    /**
     * Raw bytes, not text. ByteString is immutable, so the constructor stores the reference
     * without copying, unlike the list field.
     */
    @ProtoField(tag = 22, type = Message.Datatype.BYTES)
    public final ByteString routeEngineReqPack;

    @ProtoField(tag = 23, type = Message.Datatype.STRING)
    public final String version;

    @ProtoField(tag = 24, type = Message.Datatype.STRING)
    public final String sdkmaptype;

    /**
     * INT64, so route ids beyond the int range survive. Null leaves the field out, which differs
     * from sending 0.
     */
    @ProtoField(tag = 25, type = Message.Datatype.INT64)
    public final Long curRouteId;

    @ProtoField(tag = 26, type = Message.Datatype.STRING)
    public final String didiVersion;

    /**
     * Boolean rather than boolean, so that "not sent" (null) stays distinct from an explicit
     * false.
     */
    @ProtoField(tag = 27, type = Message.Datatype.BOOL)
    public final Boolean noNeedGeo;

    /**
     * Nested message: the whole HisTraj, with its parallel lists, is encoded inside this one
     * field.
     */
    @ProtoField(tag = 28)
    public final HisTraj trajs;

    @ProtoField(tag = 29, type = Message.Datatype.STRING)
    public final String lang;

    @ProtoField(tag = 30, type = Message.Datatype.INT32)
    public final Integer startCityId;

    @ProtoField(tag = 31, type = Message.Datatype.INT32)
    public final Integer endCityId;

    /**
     * An INT32, not a BOOL; whatever integer is set is passed through unchecked.
     */
    @ProtoField(tag = 32, type = Message.Datatype.INT32)
    public final Integer avoidHighway;

    @ProtoField(tag = 33, type = Message.Datatype.STRING)
    public final String caller;

    @ProtoField(tag = 34, type = Message.Datatype.STRING)
    public final String protoType;

    @ProtoField(tag = 35, type = Message.Datatype.INT32)
    public final Integer bizGroup;

    /**
     * Positional constructor with 35 parameters whose order must match the call in the builder
     * constructor. Several neighbours share a type (startPointAccuracy, startPointDirection and
     * startPointSpeed are all Integer), so a swapped pair compiles but sends values under the
     * wrong tags.
     */
    private DriverOrderRouteReq(enumOSType OS, String ticket, String phoneNum, Long driverId, String traverId, TravelMode travelMode, DoublePoint startPoint, Integer startPointAccuracy, Integer startPointDirection, Integer startPointSpeed, DoublePoint endPoint, List<OdPoint> odPoints, Long odPointsTimestamp, Integer eventType, Long timestamp, String orderId, Integer bizType, Integer orderStage, String countryId, String productId, String imei, ByteString routeEngineReqPack, String version, String sdkmaptype, Long curRouteId, String didiVersion, Boolean noNeedGeo, HisTraj trajs, String lang, Integer startCityId, Integer endCityId, Integer avoidHighway, String caller, String protoType, Integer bizGroup) {
        this.OS = OS;
        this.ticket = ticket;
        this.phoneNum = phoneNum;
        this.driverId = driverId;
        this.traverId = traverId;
        this.travelMode = travelMode;
        this.startPoint = startPoint;
        this.startPointAccuracy = startPointAccuracy;
        this.startPointDirection = startPointDirection;
        this.startPointSpeed = startPointSpeed;
        this.endPoint = endPoint;
        // odPoints is the only list field. immutableCopyOf gives the message its own unmodifiable
        // copy and turns a null list into an empty one, so readers can iterate it without a null
        // check while the builder's list stays free to change.
        this.odPoints = immutableCopyOf(odPoints);
        this.odPointsTimestamp = odPointsTimestamp;
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.orderId = orderId;
        this.bizType = bizType;
        this.orderStage = orderStage;
        this.countryId = countryId;
        this.productId = productId;
        this.imei = imei;
        this.routeEngineReqPack = routeEngineReqPack;
        this.version = version;
        this.sdkmaptype = sdkmaptype;
        this.curRouteId = curRouteId;
        this.didiVersion = didiVersion;
        this.noNeedGeo = noNeedGeo;
        this.trajs = trajs;
        this.lang = lang;
        this.startCityId = startCityId;
        this.endCityId = endCityId;
        this.avoidHighway = avoidHighway;
        this.caller = caller;
        this.protoType = protoType;
        this.bizGroup = bizGroup;
    }

    private DriverOrderRouteReq(Builder builder) {
        this(builder.OS, builder.ticket, builder.phoneNum, builder.driverId, builder.traverId, builder.travelMode, builder.startPoint, builder.startPointAccuracy, builder.startPointDirection, builder.startPointSpeed, builder.endPoint, builder.odPoints, builder.odPointsTimestamp, builder.eventType, builder.timestamp, builder.orderId, builder.bizType, builder.orderStage, builder.countryId, builder.productId, builder.imei, builder.routeEngineReqPack, builder.version, builder.sdkmaptype, builder.curRouteId, builder.didiVersion, builder.noNeedGeo, builder.trajs, builder.lang, builder.startCityId, builder.endCityId, builder.avoidHighway, builder.caller, builder.protoType, builder.bizGroup);
        // Must follow the field assignment; it carries over any unknown fields the builder holds
        // into the built request.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverOrderRouteReq> {
        /**
         * Builder fields are public and mutable, so they can also be set directly. Doing so for
         * odPoints skips the null-element check in its setter.
         */
        public enumOSType OS;
        public String ticket;
        public String phoneNum;
        public Long driverId;
        public String traverId;
        public TravelMode travelMode;
        public DoublePoint startPoint;
        public Integer startPointAccuracy;
        public Integer startPointDirection;
        public Integer startPointSpeed;
        public DoublePoint endPoint;
        public List<OdPoint> odPoints;
        public Long odPointsTimestamp;
        public Integer eventType;
        public Long timestamp;
        public String orderId;
        public Integer bizType;
        public Integer orderStage;
        public String countryId;
        public String productId;
        public String imei;
        public ByteString routeEngineReqPack;
        public String version;
        public String sdkmaptype;
        public Long curRouteId;
        public String didiVersion;
        public Boolean noNeedGeo;
        public HisTraj trajs;
        public String lang;
        public Integer startCityId;
        public Integer endCityId;
        public Integer avoidHighway;
        public String caller;
        public String protoType;
        public Integer bizGroup;

        public Builder OS(enumOSType OS) {
            this.OS = OS;
            return this;
        }

        public Builder ticket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder phoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        public Builder driverId(Long driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder traverId(String traverId) {
            this.traverId = traverId;
            return this;
        }

        public Builder travelMode(TravelMode travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public Builder startPoint(DoublePoint startPoint) {
            this.startPoint = startPoint;
            return this;
        }

        public Builder startPointAccuracy(Integer startPointAccuracy) {
            this.startPointAccuracy = startPointAccuracy;
            return this;
        }

        public Builder startPointDirection(Integer startPointDirection) {
            this.startPointDirection = startPointDirection;
            return this;
        }

        public Builder startPointSpeed(Integer startPointSpeed) {
            this.startPointSpeed = startPointSpeed;
            return this;
        }

        public Builder endPoint(DoublePoint endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        /**
         * checkForNulls throws NullPointerException if any element is null, failing at set time
         * rather than later. A null list itself is accepted and becomes empty when built.
         */
        public Builder odPoints(List<OdPoint> odPoints) {
            this.odPoints = checkForNulls(odPoints);
            return this;
        }

        public Builder odPointsTimestamp(Long odPointsTimestamp) {
            this.odPointsTimestamp = odPointsTimestamp;
            return this;
        }

        public Builder eventType(Integer eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder bizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder orderStage(Integer orderStage) {
            this.orderStage = orderStage;
            return this;
        }

        public Builder countryId(String countryId) {
            this.countryId = countryId;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        /**
         * Pass ByteString.EMPTY to send a present but empty field, and null to leave the field
         * out.
         */
        public Builder routeEngineReqPack(ByteString routeEngineReqPack) {
            this.routeEngineReqPack = routeEngineReqPack;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder sdkmaptype(String sdkmaptype) {
            this.sdkmaptype = sdkmaptype;
            return this;
        }

        public Builder curRouteId(Long curRouteId) {
            this.curRouteId = curRouteId;
            return this;
        }

        public Builder didiVersion(String didiVersion) {
            this.didiVersion = didiVersion;
            return this;
        }

        public Builder noNeedGeo(Boolean noNeedGeo) {
            this.noNeedGeo = noNeedGeo;
            return this;
        }

        /**
         * HisTraj is held by reference. Its fields are final and its lists unmodifiable once
         * built, so one instance can be shared between requests.
         */
        public Builder trajs(HisTraj trajs) {
            this.trajs = trajs;
            return this;
        }

        public Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder startCityId(Integer startCityId) {
            this.startCityId = startCityId;
            return this;
        }

        public Builder endCityId(Integer endCityId) {
            this.endCityId = endCityId;
            return this;
        }

        public Builder avoidHighway(Integer avoidHighway) {
            this.avoidHighway = avoidHighway;
            return this;
        }

        public Builder caller(String caller) {
            this.caller = caller;
            return this;
        }

        public Builder protoType(String protoType) {
            this.protoType = protoType;
            return this;
        }

        public Builder bizGroup(Integer bizGroup) {
            this.bizGroup = bizGroup;
            return this;
        }

        @Override
        public DriverOrderRouteReq build() {
            // No required-field check is made, so build succeeds even with every field null. Such
            // a request, holding no unknown fields, encodes to zero bytes.
            return new DriverOrderRouteReq(this);
        }
    }
}
