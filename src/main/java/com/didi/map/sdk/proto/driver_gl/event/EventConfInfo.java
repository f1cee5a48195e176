/*
 * Immutable Wire protobuf message that pairs an event type id with its list of EventResource
 * entries and a flag for whether the base map is clickable. Instances come from the public
 * constructor, or from a Builder whose build() first checks the two REQUIRED fields.
 * Builder(message) goes the other way, so a copy can be edited and rebuilt.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventConfInfo extends Message {

    public static final Integer DEFAULT_EVENTTYPE = 0;
    public static final Boolean DEFAULT_BASEMAPCLICKABLE = false;
    /**
     * These are protobuf defaults kept for callers. The constructors never apply them, so an unset
     * eventType or basemapClickable stays null.
     */
    public static final List<EventResource> DEFAULT_RESOURCES = Collections.emptyList();

    /**
     * 事件类型id
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer eventType;

    @ProtoField(tag = 2, label = Label.REPEATED, messageType = EventResource.class)
    public final List<EventResource> resources;

    /**
     * 底图是否可点击
     */
    @ProtoField(tag = 3, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean basemapClickable;

    /**
     * Only build() reaches this constructor, so the required-field check has already run.
     * setBuilder then hands the builder to the base Message.
     */
    private EventConfInfo(Builder builder) {
        this(builder.eventType, builder.resources, builder.basemapClickable);
        setBuilder(builder);
    }


    public EventConfInfo(Integer eventType, List<EventResource> resources, Boolean
            basemapClickable) {
        this.eventType = eventType;
        this.resources = immutableCopyOf(resources);
        this.basemapClickable = basemapClickable;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EventConfInfo)) return false;
        EventConfInfo o = (EventConfInfo) other;
        return equals(eventType, o.eventType)
                && equals(resources, o.resources)
                && equals(basemapClickable, o.basemapClickable);
    }

    @Override
    public int hashCode() {
        // hashCode is the base class's cache, where 0 means not yet computed. For example,
        // eventType 5, an empty resources list (hash 1) and false (Boolean hash 1237) give 5, then
        // 5*37+1 = 186, then 186*37+1237 = 8119.
        int result = hashCode;
        if (result == 0) {

            result = eventType != null ? eventType.hashCode() : 0;
            result = result * 37 + (resources != null ? resources.hashCode() : 1);
            result = result * 37 + (basemapClickable != null ? basemapClickable.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EventConfInfo> {

        public Integer eventType;

        public List<EventResource> resources;

        /**
         * 底图是否可点击
         */
        public Boolean basemapClickable;

        public Builder() {
        }

        public Builder(EventConfInfo message) {
            super(message);
            if (message == null) return;
            eventType = message.eventType;
            // copyOf gives the builder its own list, so later edits to the builder leave the
            // message's list alone.
            resources = copyOf(message.resources);
            basemapClickable = message.basemapClickable;
        }

        /**
         * 底图是否可点击
         */
        public Builder basemapClickable(Boolean basemapClickable) {
            this.basemapClickable = basemapClickable;
            return this;
        }

        /**
         * 事件类型id
         */
        public Builder eventType(Integer eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder resources(List<EventResource> resources) {
            // Unlike the scalar setters, which store values unchecked, this passes the list
            // through checkForNulls.
            this.resources = checkForNulls(resources);
            return this;
        }

        @Override
        public EventConfInfo build() {
            // Fails while eventType or basemapClickable is unset. resources is REPEATED and may
            // stay unset.
            checkRequiredFields();
            return new EventConfInfo(this);
        }
    }
}
