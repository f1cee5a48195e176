/*
 * Describes one picture resource for an event scene as an immutable Wire protobuf message. It
 * holds an image URL with its MD5 string, an integer mode and role, and an EventResourceScene
 * value, and all five are required. Builder collects the values through chained setters. Its build
 * method has Wire check that none of the five is null, then hands them, with any unknown fields,
 * to the private constructor. equals and hashCode cover all five fields in declaration order.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventResource extends Message {

    public static final String DEFAULT_PICURL = "";

    public static final Integer DEFAULT_MODE = Integer.valueOf(0);

    /**
     * DEFAULT_SCENE is ReportHistoryIcon, and the mode and role defaults are both 0. The
     * constructors do not apply these constants, so any value not given stays null.
     */
    public static final EventResourceScene DEFAULT_SCENE = EventResourceScene.ReportHistoryIcon;

    /**
     * DEFAULT_ROLE reuses the DEFAULT_MODE object, so both defaults are the same Integer 0.
     */
    public static final Integer DEFAULT_ROLE = DEFAULT_MODE;

    public static final String DEFAULT_PICURLMD5 = "";

    /**
     * Every field here is REQUIRED, so a Builder with any of the five left null cannot build.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String picUrl;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer mode;

    @ProtoField(tag = 3, type = Datatype.ENUM, label = Label.REQUIRED)
    public final EventResourceScene scene;

    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer role;

    @ProtoField(tag = 5, type = Datatype.STRING, label = Label.REQUIRED)
    public final String picUrlMd5;

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof EventResource))
            return false;
        EventResource o = (EventResource) obj;
        return (equals(picUrl, o.picUrl)) &&
                (equals(mode, o.mode)) &&
                (equals(scene, o.scene)) &&
                (equals(role, o.role)) &&
                (equals(picUrlMd5, o.picUrlMd5));
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not computed. Example: picUrl
        // and picUrlMd5 empty, mode 0, scene null and role 1 give 0, 0, 0, then 0*37+1 = 1, then
        // 1*37+0 = 37.
        int result = hashCode;
        if (result == 0) {
            result = picUrl != null ? picUrl.hashCode() : 0;
            result = result * 37 + (mode != null ? mode.hashCode() : 0);
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (role != null ? role.hashCode() : 0);
            result = result * 37 + (picUrlMd5 != null ? picUrlMd5.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public EventResource(String picUrl, Integer mode, EventResourceScene scene, Integer role, String picUrlMd5) {
        this.picUrl = picUrl;
        this.mode = mode;
        this.scene = scene;
        this.role = role;
        this.picUrlMd5 = picUrlMd5;
    }

    private EventResource(Builder builder) {
        this(builder.picUrl, builder.mode, builder.scene, builder.role, builder.picUrlMd5);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<EventResource> {

        public String picUrl;

        public Integer mode;

        public EventResourceScene scene;

        public Integer role;

        public String picUrlMd5;


        public Builder() {
        }

        /**
         * Copies all five fields so that an altered copy can be built. A null message gives an
         * empty builder.
         */
        public Builder(EventResource message) {
            super(message);
            if (message == null)
                return;
            this.picUrl = message.picUrl;
            this.mode = message.mode;
            this.scene = message.scene;
            this.role = message.role;
            this.picUrlMd5 = message.picUrlMd5;
        }

        public Builder mode(Integer mode) {
            this.mode = mode;
            return this;
        }

        public Builder picUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        public Builder picUrlMd5(String picUrlMd5) {
            this.picUrlMd5 = picUrlMd5;
            return this;
        }

        public Builder role(Integer role) {
            this.role = role;
            return this;
        }

        public Builder scene(EventResourceScene scene) {
            this.scene = scene;
            return this;
        }

        @Override
        public EventResource build() {
            // checkRequiredFields runs before construction, so an incomplete builder fails here
            // rather than yielding a message with null required fields.
            checkRequiredFields();
            return new EventResource(this);
        }
    }

}
