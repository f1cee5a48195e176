/*
 * Wire protobuf message of the map service schema (written from RouteFetcherManager.buildRequireData):
 * a pass point of the order (its id, type, position, name and status). The caller fills the last
 * four fields with zero or empty values and no file reads them, so they carry neutral names here.
 * Tags in the constructor's order.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * All nine fields are boxed and optional. Null leaves a field out of the encoding, while the zero
 * or empty values a caller fills in are still written.
 */
public final class OdPoint extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer type;

    /**
     * Nested DoublePoint. A point made with the four-argument DoublePoint constructor leaves its
     * fix fields null, so only its coordinates are encoded inside this field.
     */
    @ProtoField(tag = 3)
    public final DoublePoint point;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float extraFloat;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer extraInt;

    /**
     * ByteString is immutable, so the reference is stored without copying. ByteString.EMPTY
     * encodes an empty field; null omits it.
     */
    @ProtoField(tag = 8, type = Message.Datatype.BYTES)
    public final ByteString extraBytes;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String extraText;

    /**
     * Public constructor that bypasses the builder, and its argument order must match the
     * declarations. type, status and extraInt are all Integer, so a swapped pair compiles but
     * writes values under the wrong tags.
     */
    public OdPoint(Long id, Integer type, DoublePoint point, String name, Integer status, Float extraFloat, Integer extraInt, ByteString extraBytes, String extraText) {
        this.id = id;
        this.type = type;
        this.point = point;
        this.name = name;
        this.status = status;
        this.extraFloat = extraFloat;
        this.extraInt = extraInt;
        this.extraBytes = extraBytes;
        this.extraText = extraText;
    }

    private OdPoint(Builder builder) {
        this(builder.id, builder.type, builder.point, builder.name, builder.status, builder.extraFloat, builder.extraInt, builder.extraBytes, builder.extraText);
        // setBuilder carries over any unknown fields from the builder; the public constructor path
        // never calls it, so messages made that way hold none.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OdPoint> {
        public Long id;
        public Integer type;
        public DoublePoint point;
        public String name;
        public Integer status;
        public Float extraFloat;
        public Integer extraInt;
        public ByteString extraBytes;
        public String extraText;

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder point(DoublePoint point) {
            this.point = point;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder extraFloat(Float extraFloat) {
            this.extraFloat = extraFloat;
            return this;
        }

        public Builder extraInt(Integer extraInt) {
            this.extraInt = extraInt;
            return this;
        }

        public Builder extraBytes(ByteString extraBytes) {
            this.extraBytes = extraBytes;
            return this;
        }

        public Builder extraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        @Override
        public OdPoint build() {
            // No field is required, so build always succeeds, and each call gives a new message
            // from the builder's current values.
            return new OdPoint(this);
        }
    }
}
