/*
 * Wire protobuf message that pairs an optional int64 key with a repeated list of PolygonPoint
 * values forming a contour. Builder gathers the values through chained setters, and build()
 * constructs the message without a required-field check because neither field is required. The
 * constructor stores the list through immutableCopyOf and never keeps the reference it was given,
 * while the copying Builder constructor passes the message's list through copyOf.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class Forbidden extends Message {

	public static final Long DEFAULT_FORBIDDEN_KEY = 0L;
	public static final List<PolygonPoint> DEFAULT_FORBIDDEN_CONTOUR = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long forbidden_key;

	@ProtoField(tag = 2, messageType = PolygonPoint.class, label = Label.REPEATED)
	public final List<PolygonPoint> forbidden_contour;

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Forbidden)) {
			return false;
		}
		Forbidden other = (Forbidden) obj;
		return equals(forbidden_key, other.forbidden_key)
				&& equals(forbidden_contour, other.forbidden_contour);
	}

	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = (forbidden_key != null ? forbidden_key.hashCode() : 0);
			// A null contour adds 1, which is the same hash every empty List has, so null and
			// empty contours hash alike. For example, key 5 and a null contour give 5 * 37 + 1 =
			// 186.
			hash = hash * 37 + (forbidden_contour != null ? forbidden_contour.hashCode() : 1);
			hashCode = hash;
		}
		return hash;
	}

	public Forbidden(Long forbidden_key, List<PolygonPoint> forbidden_contour) {
		this.forbidden_key = forbidden_key;
		this.forbidden_contour = immutableCopyOf(forbidden_contour);
	}

	private Forbidden(Builder builder) {
		this(builder.forbidden_key, builder.forbidden_contour);
		// Java requires this(...) to come first, so setBuilder gets the builder only after both
		// fields have been assigned.
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<Forbidden> {

		public Long forbidden_key;
		public List<PolygonPoint> forbidden_contour;

		public Builder() {}

		public Builder(Forbidden message) {
			super(message);
			if (message == null) {
				return;
			}
			this.forbidden_key = message.forbidden_key;
			this.forbidden_contour = copyOf(message.forbidden_contour);
		}

		public Builder forbidden_key(Long forbidden_key) {
			this.forbidden_key = forbidden_key;
			return this;
		}

		public Builder forbidden_contour(List<PolygonPoint> forbidden_contour) {
			// The incoming list goes through checkForNulls before it is stored, so any problem
			// with its elements shows up when this setter is called and not at build().
			this.forbidden_contour = checkForNulls(forbidden_contour);
			return this;
		}

		@Override
		public Forbidden build() {
			return new Forbidden(this);
		}
	}

}
