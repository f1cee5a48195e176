/*
 * Immutable Wire protobuf message that holds a required string id (tag 1) and a required int32
 * level (tag 2). Instances come either straight from the public constructor or from Builder, whose
 * build() rejects a missing field before it constructs anything.
 */
package com.didi.map.sdk.proto.driver_gl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FenceView extends Message {

	public static final String DEFAULT_ID = "";
	public static final Integer DEFAULT_LEVEL = 0;

	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String id;

	@ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer level;

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof FenceView)) {
			return false;
		}
		FenceView other = (FenceView) obj;
		return equals(id, other.id)
				&& equals(level, other.level);
	}

	@Override
	public int hashCode() {
		// The inherited hashCode field caches the result, with 0 meaning not yet computed, so an
		// object whose real hash is 0 recomputes it on every call. For example, id "a" and level 2
		// give 97 * 37 + 2 = 3591.
		int hash = hashCode;
		if (hash == 0) {
			hash = (id != null ? id.hashCode() : 0);
			hash = hash * 37 + (level != null ? level.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public FenceView(String id, Integer level) {
		this.id = id;
		this.level = level;
	}

	private FenceView(Builder builder) {
		this(builder.id, builder.level);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<FenceView> {

		public String id;
		public Integer level;

		public Builder() {}

		public Builder(FenceView message) {
			super(message);
			if (message == null) {
				return;
			}
			this.id = message.id;
			this.level = message.level;
		}

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder level(Integer level) {
			this.level = level;
			return this;
		}

		@Override
		public FenceView build() {
			// Both fields are REQUIRED, so an unset id or level fails here and no message is
			// built.
			checkRequiredFields();
			return new FenceView(this);
		}
	}

}
