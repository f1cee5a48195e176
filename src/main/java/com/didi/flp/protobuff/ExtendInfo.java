/*
 * The extra information a fused fix carries to the server (Wire message, tags in the order the
 * fields are first written): the VDR bearing and its confidence and source, the still flag, angle
 * changes, fusion and slope status, the raw GNSS fix and the GNSS solution and its observation
 * counts, order and travel ids, satellite count, location permission, the Wi-Fi fix, the
 * VDR-or-bad source, navigation slope, confidence for use, statistics source and tunnel flag.
 * A field never set is left out of the bytes. LocationExtInfo fills it and sends it as Base64.
 */
package com.didi.flp.protobuff;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * An instance cannot change once built: every field is final and is set only from a Builder, and
 * the fields left null are the ones not written. Equality and the hash cover the 41 declared
 * fields.
 */
public final class ExtendInfo extends Message {
	/**
	 * The tag, not the field's name or its place in the class, identifies it in the bytes.
	 * Changing a tag or a Datatype breaks reading of bytes written with the old ones. FLOAT is a
	 * fixed 4 bytes after the key (1 << 3) | 5 = 13.
	 */
	@ProtoField(tag = 1, type = Datatype.FLOAT)
	public final Float vdr_bearing;

	/**
	 * This uses the same FLOAT encoding as vdr_bearing: a set value costs one key byte plus four,
	 * whatever the number.
	 */
	@ProtoField(tag = 2, type = Datatype.FLOAT)
	public final Float vdr_bearing_confidence;

	/**
	 * INT32 is written as a varint. Values 0 to 127 take one byte and 128 takes two, while a
	 * negative value takes ten because it is widened to 64 bits.
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer vdr_bearing_src;

	/**
	 * Boolean gives three states. Null is left out of the bytes, while false counts as set and is
	 * written like true, as the one-byte varint 0.
	 */
	@ProtoField(tag = 4, type = Datatype.BOOL)
	public final Boolean is_static;

	@ProtoField(tag = 5, type = Datatype.FLOAT)
	public final Float vdr_angle_change;

	@ProtoField(tag = 6, type = Datatype.FLOAT)
	public final Float vdr_angle_change3;

	/**
	 * The boxed Integer keeps 0 apart from null: 0 is written as a set value, while null is left
	 * out.
	 */
	@ProtoField(tag = 7, type = Datatype.INT32)
	public final Integer fusion_status;

	@ProtoField(tag = 8, type = Datatype.INT32)
	public final Integer eskf_slope_status;

	/**
	 * INT64 is a varint as well, so its size grows with the value: 100000 needs 17 bits and so
	 * takes 3 bytes.
	 */
	@ProtoField(tag = 9, type = Datatype.INT64)
	public final Long gnss_ts_ms;

	/**
	 * DOUBLE is a fixed 8 bytes. With their keys, gnss_lon and gnss_lat cost 18 bytes together
	 * when both are set.
	 */
	@ProtoField(tag = 10, type = Datatype.DOUBLE)
	public final Double gnss_lon;

	@ProtoField(tag = 11, type = Datatype.DOUBLE)
	public final Double gnss_lat;

	/**
	 * The raw fix's accuracy is a FLOAT, while the Wi-Fi accuracy (tag 28) is a DOUBLE. Their
	 * Builder setters therefore take Float and Double, and one can't be passed for the other
	 * without converting.
	 */
	@ProtoField(tag = 12, type = Datatype.FLOAT)
	public final Float gnss_acc;

	@ProtoField(tag = 13, type = Datatype.INT32)
	public final Integer gnss_measurement_status;

	@ProtoField(tag = 14, type = Datatype.INT32)
	public final Integer gnss_sol_status;

	@ProtoField(tag = 15, type = Datatype.INT32)
	public final Integer gnss_error_code;

	/**
	 * From tag 16 on, each key takes two bytes: for example, (16 << 3) | 0 = 128 is written as
	 * 0x80 0x01.
	 */
	@ProtoField(tag = 16, type = Datatype.INT64)
	public final Long gnss_sol_timestamp_ms;

	@ProtoField(tag = 17, type = Datatype.DOUBLE)
	public final Double gnss_sol_lon;

	@ProtoField(tag = 18, type = Datatype.DOUBLE)
	public final Double gnss_sol_lat;

	@ProtoField(tag = 19, type = Datatype.FLOAT)
	public final Float gnss_sol_acc;

	/**
	 * gnss_sat_cnt and fix_satellite_number (tag 26) are separate fields, and setting one does not
	 * fill the other.
	 */
	@ProtoField(tag = 20, type = Datatype.INT32)
	public final Integer gnss_sat_cnt;

	@ProtoField(tag = 21, type = Datatype.INT32)
	public final Integer gnss_obs_cnt;

	@ProtoField(tag = 22, type = Datatype.FLOAT)
	public final Float gnss_obs_cn0_mean;

	@ProtoField(tag = 23, type = Datatype.INT32)
	public final Integer rtd_rtcm_status;

	/**
	 * STRING is length-prefixed UTF-8. The key (24 << 3) | 2 = 194 is written as 0xC2 0x01,
	 * followed by the byte length and then the bytes.
	 */
	@ProtoField(tag = 24, type = Datatype.STRING)
	public final String order_id;

	/**
	 * travel_id sits next to order_id with tag 25. Both are Strings stored and written as given,
	 * with no checks in this class.
	 */
	@ProtoField(tag = 25, type = Datatype.STRING)
	public final String travel_id;

	@ProtoField(tag = 26, type = Datatype.INT32)
	public final Integer fix_satellite_number;

	/**
	 * This is an INT32 like the other statuses. Its values are not checked here, so any int is
	 * written as given.
	 */
	@ProtoField(tag = 27, type = Datatype.INT32)
	public final Integer loc_permission_status;

	@ProtoField(tag = 28, type = Datatype.DOUBLE)
	public final Double wifi_accuracy;

	@ProtoField(tag = 29, type = Datatype.DOUBLE)
	public final Double wifi_bearing;

	@ProtoField(tag = 30, type = Datatype.DOUBLE)
	public final Double wifi_speed;

	@ProtoField(tag = 31, type = Datatype.DOUBLE)
	public final Double wifi_longitude;

	@ProtoField(tag = 32, type = Datatype.DOUBLE)
	public final Double wifi_latitude;

	/**
	 * wifi_ts is an INT64 like gnss_ts_ms, so its Builder setter takes Long. A plain int argument
	 * does not compile there; it must be given as a long literal such as 5L or converted.
	 */
	@ProtoField(tag = 33, type = Datatype.INT64)
	public final Long wifi_ts;

	@ProtoField(tag = 34, type = Datatype.STRING)
	public final String wifi_src;

	@ProtoField(tag = 35, type = Datatype.INT32)
	public final Integer wifi_re_type;

	@ProtoField(tag = 36, type = Datatype.DOUBLE)
	public final Double wifi_confidence;

	@ProtoField(tag = 37, type = Datatype.INT32)
	public final Integer vdr_or_bad;

	/**
	 * nav_slope_status and eskf_slope_status (tag 8) are distinct fields with their own tags, and
	 * nothing here links their values.
	 */
	@ProtoField(tag = 38, type = Datatype.INT32)
	public final Integer nav_slope_status;

	@ProtoField(tag = 39, type = Datatype.FLOAT)
	public final Float confidence_4use;

	@ProtoField(tag = 40, type = Datatype.INT32)
	public final Integer vdr_source_4_statistics;

	/**
	 * This is the highest tag. A new field needs an unused tag such as 42, since reusing one would
	 * make old bytes decode into the wrong field. Tag 41's key, (41 << 3) | 0 = 328, is written as
	 * 0xC8 0x02.
	 */
	@ProtoField(tag = 41, type = Datatype.INT32)
	public final Integer tunnel_flag;

	/**
	 * The constructor is private, so code outside the class gets an instance through
	 * Builder.build. Each value is copied from the builder at that moment. Because the boxed
	 * numbers and String are immutable, later changes to the builder don't reach the message.
	 */
	private ExtendInfo(Builder builder) {
		this.vdr_bearing = builder.vdr_bearing;
		this.vdr_bearing_confidence = builder.vdr_bearing_confidence;
		this.vdr_bearing_src = builder.vdr_bearing_src;
		this.is_static = builder.is_static;
		this.vdr_angle_change = builder.vdr_angle_change;
		this.vdr_angle_change3 = builder.vdr_angle_change3;
		this.fusion_status = builder.fusion_status;
		this.eskf_slope_status = builder.eskf_slope_status;
		this.gnss_ts_ms = builder.gnss_ts_ms;
		this.gnss_lon = builder.gnss_lon;
		this.gnss_lat = builder.gnss_lat;
		this.gnss_acc = builder.gnss_acc;
		this.gnss_measurement_status = builder.gnss_measurement_status;
		this.gnss_sol_status = builder.gnss_sol_status;
		this.gnss_error_code = builder.gnss_error_code;
		this.gnss_sol_timestamp_ms = builder.gnss_sol_timestamp_ms;
		this.gnss_sol_lon = builder.gnss_sol_lon;
		this.gnss_sol_lat = builder.gnss_sol_lat;
		this.gnss_sol_acc = builder.gnss_sol_acc;
		this.gnss_sat_cnt = builder.gnss_sat_cnt;
		this.gnss_obs_cnt = builder.gnss_obs_cnt;
		this.gnss_obs_cn0_mean = builder.gnss_obs_cn0_mean;
		this.rtd_rtcm_status = builder.rtd_rtcm_status;
		this.order_id = builder.order_id;
		this.travel_id = builder.travel_id;
		this.fix_satellite_number = builder.fix_satellite_number;
		this.loc_permission_status = builder.loc_permission_status;
		this.wifi_accuracy = builder.wifi_accuracy;
		this.wifi_bearing = builder.wifi_bearing;
		this.wifi_speed = builder.wifi_speed;
		this.wifi_longitude = builder.wifi_longitude;
		this.wifi_latitude = builder.wifi_latitude;
		this.wifi_ts = builder.wifi_ts;
		this.wifi_src = builder.wifi_src;
		this.wifi_re_type = builder.wifi_re_type;
		this.wifi_confidence = builder.wifi_confidence;
		this.vdr_or_bad = builder.vdr_or_bad;
		this.nav_slope_status = builder.nav_slope_status;
		this.confidence_4use = builder.confidence_4use;
		this.vdr_source_4_statistics = builder.vdr_source_4_statistics;
		this.tunnel_flag = builder.tunnel_flag;
		// This runs after the field copies and hands the builder to the Wire base class, for what
		// that class keeps beyond the declared fields.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		// The same instance returns at once, skipping the 41 comparisons.
		if (obj == this) {
			return true;
		}
		// instanceof also rejects null. ExtendInfo is final, so no subclass can make the
		// comparison one-sided.
		if (!(obj instanceof ExtendInfo)) {
			return false;
		}
		ExtendInfo other = (ExtendInfo) obj;
		// Message.equals counts null as equal to null, so an unset field matches only an unset
		// field. Float and Double compare by bits: NaN equals NaN, but 0.0f and -0.0f differ.
		// Anything the base class keeps from setBuilder is not compared.
		return equals(vdr_bearing, other.vdr_bearing)
				&& equals(vdr_bearing_confidence, other.vdr_bearing_confidence)
				&& equals(vdr_bearing_src, other.vdr_bearing_src)
				&& equals(is_static, other.is_static)
				&& equals(vdr_angle_change, other.vdr_angle_change)
				&& equals(vdr_angle_change3, other.vdr_angle_change3)
				&& equals(fusion_status, other.fusion_status)
				&& equals(eskf_slope_status, other.eskf_slope_status)
				&& equals(gnss_ts_ms, other.gnss_ts_ms)
				&& equals(gnss_lon, other.gnss_lon)
				&& equals(gnss_lat, other.gnss_lat)
				&& equals(gnss_acc, other.gnss_acc)
				&& equals(gnss_measurement_status, other.gnss_measurement_status)
				&& equals(gnss_sol_status, other.gnss_sol_status)
				&& equals(gnss_error_code, other.gnss_error_code)
				&& equals(gnss_sol_timestamp_ms, other.gnss_sol_timestamp_ms)
				&& equals(gnss_sol_lon, other.gnss_sol_lon)
				&& equals(gnss_sol_lat, other.gnss_sol_lat)
				&& equals(gnss_sol_acc, other.gnss_sol_acc)
				&& equals(gnss_sat_cnt, other.gnss_sat_cnt)
				&& equals(gnss_obs_cnt, other.gnss_obs_cnt)
				&& equals(gnss_obs_cn0_mean, other.gnss_obs_cn0_mean)
				&& equals(rtd_rtcm_status, other.rtd_rtcm_status)
				&& equals(order_id, other.order_id)
				&& equals(travel_id, other.travel_id)
				&& equals(fix_satellite_number, other.fix_satellite_number)
				&& equals(loc_permission_status, other.loc_permission_status)
				&& equals(wifi_accuracy, other.wifi_accuracy)
				&& equals(wifi_bearing, other.wifi_bearing)
				&& equals(wifi_speed, other.wifi_speed)
				&& equals(wifi_longitude, other.wifi_longitude)
				&& equals(wifi_latitude, other.wifi_latitude)
				&& equals(wifi_ts, other.wifi_ts)
				&& equals(wifi_src, other.wifi_src)
				&& equals(wifi_re_type, other.wifi_re_type)
				&& equals(wifi_confidence, other.wifi_confidence)
				&& equals(vdr_or_bad, other.vdr_or_bad)
				&& equals(nav_slope_status, other.nav_slope_status)
				&& equals(confidence_4use, other.confidence_4use)
				&& equals(vdr_source_4_statistics, other.vdr_source_4_statistics)
				&& equals(tunnel_flag, other.tunnel_flag);
	}

	@Override
	public int hashCode() {
		// hashCode is the base class's cached value, and 0 marks it as not yet computed. A message
		// whose hash comes out 0, such as one with every field null, therefore computes it again
		// on each call.
		int hash = hashCode;
		if (hash == 0) {
			// Each step multiplies by 37 and adds the next field's hash, or 0 for null, and int
			// overflow wraps. With only tunnel_flag set to 1, every earlier step leaves 0 and the
			// result is 1. With only is_static set to true, the result is 1231 times 37 to the
			// power 37 in wrapped int arithmetic.
			hash = vdr_bearing != null ? vdr_bearing.hashCode() : 0;
			hash = hash * 37 + (vdr_bearing_confidence != null ? vdr_bearing_confidence.hashCode() : 0);
			hash = hash * 37 + (vdr_bearing_src != null ? vdr_bearing_src.hashCode() : 0);
			hash = hash * 37 + (is_static != null ? is_static.hashCode() : 0);
			hash = hash * 37 + (vdr_angle_change != null ? vdr_angle_change.hashCode() : 0);
			hash = hash * 37 + (vdr_angle_change3 != null ? vdr_angle_change3.hashCode() : 0);
			hash = hash * 37 + (fusion_status != null ? fusion_status.hashCode() : 0);
			hash = hash * 37 + (eskf_slope_status != null ? eskf_slope_status.hashCode() : 0);
			hash = hash * 37 + (gnss_ts_ms != null ? gnss_ts_ms.hashCode() : 0);
			hash = hash * 37 + (gnss_lon != null ? gnss_lon.hashCode() : 0);
			hash = hash * 37 + (gnss_lat != null ? gnss_lat.hashCode() : 0);
			hash = hash * 37 + (gnss_acc != null ? gnss_acc.hashCode() : 0);
			hash = hash * 37 + (gnss_measurement_status != null ? gnss_measurement_status.hashCode() : 0);
			hash = hash * 37 + (gnss_sol_status != null ? gnss_sol_status.hashCode() : 0);
			hash = hash * 37 + (gnss_error_code != null ? gnss_error_code.hashCode() : 0);
			hash = hash * 37 + (gnss_sol_timestamp_ms != null ? gnss_sol_timestamp_ms.hashCode() : 0);
			hash = hash * 37 + (gnss_sol_lon != null ? gnss_sol_lon.hashCode() : 0);
			hash = hash * 37 + (gnss_sol_lat != null ? gnss_sol_lat.hashCode() : 0);
			hash = hash * 37 + (gnss_sol_acc != null ? gnss_sol_acc.hashCode() : 0);
			hash = hash * 37 + (gnss_sat_cnt != null ? gnss_sat_cnt.hashCode() : 0);
			hash = hash * 37 + (gnss_obs_cnt != null ? gnss_obs_cnt.hashCode() : 0);
			hash = hash * 37 + (gnss_obs_cn0_mean != null ? gnss_obs_cn0_mean.hashCode() : 0);
			hash = hash * 37 + (rtd_rtcm_status != null ? rtd_rtcm_status.hashCode() : 0);
			hash = hash * 37 + (order_id != null ? order_id.hashCode() : 0);
			hash = hash * 37 + (travel_id != null ? travel_id.hashCode() : 0);
			hash = hash * 37 + (fix_satellite_number != null ? fix_satellite_number.hashCode() : 0);
			hash = hash * 37 + (loc_permission_status != null ? loc_permission_status.hashCode() : 0);
			hash = hash * 37 + (wifi_accuracy != null ? wifi_accuracy.hashCode() : 0);
			hash = hash * 37 + (wifi_bearing != null ? wifi_bearing.hashCode() : 0);
			hash = hash * 37 + (wifi_speed != null ? wifi_speed.hashCode() : 0);
			hash = hash * 37 + (wifi_longitude != null ? wifi_longitude.hashCode() : 0);
			hash = hash * 37 + (wifi_latitude != null ? wifi_latitude.hashCode() : 0);
			hash = hash * 37 + (wifi_ts != null ? wifi_ts.hashCode() : 0);
			hash = hash * 37 + (wifi_src != null ? wifi_src.hashCode() : 0);
			hash = hash * 37 + (wifi_re_type != null ? wifi_re_type.hashCode() : 0);
			hash = hash * 37 + (wifi_confidence != null ? wifi_confidence.hashCode() : 0);
			hash = hash * 37 + (vdr_or_bad != null ? vdr_or_bad.hashCode() : 0);
			hash = hash * 37 + (nav_slope_status != null ? nav_slope_status.hashCode() : 0);
			hash = hash * 37 + (confidence_4use != null ? confidence_4use.hashCode() : 0);
			hash = hash * 37 + (vdr_source_4_statistics != null ? vdr_source_4_statistics.hashCode() : 0);
			hash = hash * 37 + (tunnel_flag != null ? tunnel_flag.hashCode() : 0);
			// The hash is stored only after the whole sum, so the cache never holds a partial
			// value. Because the fields are final, the stored hash stays right.
			hashCode = hash;
		}
		return hash;
	}

	/**
	 * This is the mutable counterpart of the message. Its fields can be assigned directly or
	 * through the chained setters, which do the same thing.
	 */
	public static final class Builder extends Message.Builder<ExtendInfo> {
		public Float vdr_bearing;
		public Float vdr_bearing_confidence;
		public Integer vdr_bearing_src;
		public Boolean is_static;
		public Float vdr_angle_change;
		public Float vdr_angle_change3;
		public Integer fusion_status;
		public Integer eskf_slope_status;
		public Long gnss_ts_ms;
		public Double gnss_lon;
		public Double gnss_lat;
		public Float gnss_acc;
		public Integer gnss_measurement_status;
		public Integer gnss_sol_status;
		public Integer gnss_error_code;
		public Long gnss_sol_timestamp_ms;
		public Double gnss_sol_lon;
		public Double gnss_sol_lat;
		public Float gnss_sol_acc;
		public Integer gnss_sat_cnt;
		public Integer gnss_obs_cnt;
		public Float gnss_obs_cn0_mean;
		public Integer rtd_rtcm_status;
		public String order_id;
		public String travel_id;
		public Integer fix_satellite_number;
		public Integer loc_permission_status;
		public Double wifi_accuracy;
		public Double wifi_bearing;
		public Double wifi_speed;
		public Double wifi_longitude;
		public Double wifi_latitude;
		public Long wifi_ts;
		public String wifi_src;
		public Integer wifi_re_type;
		public Double wifi_confidence;
		public Integer vdr_or_bad;
		public Integer nav_slope_status;
		public Float confidence_4use;
		public Integer vdr_source_4_statistics;
		public Integer tunnel_flag;

		/**
		 * The builder starts with every field null, so calling build() right away gives a message
		 * with no declared field written.
		 */
		public Builder() {
		}

		/**
		 * Java requires super(message) to run first. The null check after it makes new
		 * Builder(null) the same as the empty builder.
		 */
		public Builder(ExtendInfo message) {
			super(message);
			if (message == null) {
				return;
			}
			// All 41 fields are copied, so build() on an unchanged copy gives a message equal to
			// the one passed in.
			this.vdr_bearing = message.vdr_bearing;
			this.vdr_bearing_confidence = message.vdr_bearing_confidence;
			this.vdr_bearing_src = message.vdr_bearing_src;
			this.is_static = message.is_static;
			this.vdr_angle_change = message.vdr_angle_change;
			this.vdr_angle_change3 = message.vdr_angle_change3;
			this.fusion_status = message.fusion_status;
			this.eskf_slope_status = message.eskf_slope_status;
			this.gnss_ts_ms = message.gnss_ts_ms;
			this.gnss_lon = message.gnss_lon;
			this.gnss_lat = message.gnss_lat;
			this.gnss_acc = message.gnss_acc;
			this.gnss_measurement_status = message.gnss_measurement_status;
			this.gnss_sol_status = message.gnss_sol_status;
			this.gnss_error_code = message.gnss_error_code;
			this.gnss_sol_timestamp_ms = message.gnss_sol_timestamp_ms;
			this.gnss_sol_lon = message.gnss_sol_lon;
			this.gnss_sol_lat = message.gnss_sol_lat;
			this.gnss_sol_acc = message.gnss_sol_acc;
			this.gnss_sat_cnt = message.gnss_sat_cnt;
			this.gnss_obs_cnt = message.gnss_obs_cnt;
			this.gnss_obs_cn0_mean = message.gnss_obs_cn0_mean;
			this.rtd_rtcm_status = message.rtd_rtcm_status;
			this.order_id = message.order_id;
			this.travel_id = message.travel_id;
			this.fix_satellite_number = message.fix_satellite_number;
			this.loc_permission_status = message.loc_permission_status;
			this.wifi_accuracy = message.wifi_accuracy;
			this.wifi_bearing = message.wifi_bearing;
			this.wifi_speed = message.wifi_speed;
			this.wifi_longitude = message.wifi_longitude;
			this.wifi_latitude = message.wifi_latitude;
			this.wifi_ts = message.wifi_ts;
			this.wifi_src = message.wifi_src;
			this.wifi_re_type = message.wifi_re_type;
			this.wifi_confidence = message.wifi_confidence;
			this.vdr_or_bad = message.vdr_or_bad;
			this.nav_slope_status = message.nav_slope_status;
			this.confidence_4use = message.confidence_4use;
			this.vdr_source_4_statistics = message.vdr_source_4_statistics;
			this.tunnel_flag = message.tunnel_flag;
		}

		/**
		 * Each setter stores the value and returns the builder for chaining. Passing null clears
		 * the field, so it is left out again.
		 */
		public Builder vdr_bearing(Float vdr_bearing) {
			this.vdr_bearing = vdr_bearing;
			return this;
		}

		public Builder vdr_bearing_confidence(Float vdr_bearing_confidence) {
			this.vdr_bearing_confidence = vdr_bearing_confidence;
			return this;
		}

		public Builder vdr_bearing_src(Integer vdr_bearing_src) {
			this.vdr_bearing_src = vdr_bearing_src;
			return this;
		}

		/**
		 * This setter takes Boolean, so null is allowed and clears the flag instead of setting
		 * false.
		 */
		public Builder is_static(Boolean is_static) {
			this.is_static = is_static;
			return this;
		}

		public Builder vdr_angle_change(Float vdr_angle_change) {
			this.vdr_angle_change = vdr_angle_change;
			return this;
		}

		public Builder vdr_angle_change3(Float vdr_angle_change3) {
			this.vdr_angle_change3 = vdr_angle_change3;
			return this;
		}

		public Builder fusion_status(Integer fusion_status) {
			this.fusion_status = fusion_status;
			return this;
		}

		public Builder eskf_slope_status(Integer eskf_slope_status) {
			this.eskf_slope_status = eskf_slope_status;
			return this;
		}

		public Builder gnss_ts_ms(Long gnss_ts_ms) {
			this.gnss_ts_ms = gnss_ts_ms;
			return this;
		}

		public Builder gnss_lon(Double gnss_lon) {
			this.gnss_lon = gnss_lon;
			return this;
		}

		public Builder gnss_lat(Double gnss_lat) {
			this.gnss_lat = gnss_lat;
			return this;
		}

		public Builder gnss_acc(Float gnss_acc) {
			this.gnss_acc = gnss_acc;
			return this;
		}

		public Builder gnss_measurement_status(Integer gnss_measurement_status) {
			this.gnss_measurement_status = gnss_measurement_status;
			return this;
		}

		public Builder gnss_sol_status(Integer gnss_sol_status) {
			this.gnss_sol_status = gnss_sol_status;
			return this;
		}

		public Builder gnss_error_code(Integer gnss_error_code) {
			this.gnss_error_code = gnss_error_code;
			return this;
		}

		public Builder gnss_sol_timestamp_ms(Long gnss_sol_timestamp_ms) {
			this.gnss_sol_timestamp_ms = gnss_sol_timestamp_ms;
			return this;
		}

		public Builder gnss_sol_lon(Double gnss_sol_lon) {
			this.gnss_sol_lon = gnss_sol_lon;
			return this;
		}

		public Builder gnss_sol_lat(Double gnss_sol_lat) {
			this.gnss_sol_lat = gnss_sol_lat;
			return this;
		}

		public Builder gnss_sol_acc(Float gnss_sol_acc) {
			this.gnss_sol_acc = gnss_sol_acc;
			return this;
		}

		public Builder gnss_sat_cnt(Integer gnss_sat_cnt) {
			this.gnss_sat_cnt = gnss_sat_cnt;
			return this;
		}

		public Builder gnss_obs_cnt(Integer gnss_obs_cnt) {
			this.gnss_obs_cnt = gnss_obs_cnt;
			return this;
		}

		public Builder gnss_obs_cn0_mean(Float gnss_obs_cn0_mean) {
			this.gnss_obs_cn0_mean = gnss_obs_cn0_mean;
			return this;
		}

		public Builder rtd_rtcm_status(Integer rtd_rtcm_status) {
			this.rtd_rtcm_status = rtd_rtcm_status;
			return this;
		}

		public Builder order_id(String order_id) {
			this.order_id = order_id;
			return this;
		}

		public Builder travel_id(String travel_id) {
			this.travel_id = travel_id;
			return this;
		}

		public Builder fix_satellite_number(Integer fix_satellite_number) {
			this.fix_satellite_number = fix_satellite_number;
			return this;
		}

		public Builder loc_permission_status(Integer loc_permission_status) {
			this.loc_permission_status = loc_permission_status;
			return this;
		}

		public Builder wifi_accuracy(Double wifi_accuracy) {
			this.wifi_accuracy = wifi_accuracy;
			return this;
		}

		public Builder wifi_bearing(Double wifi_bearing) {
			this.wifi_bearing = wifi_bearing;
			return this;
		}

		public Builder wifi_speed(Double wifi_speed) {
			this.wifi_speed = wifi_speed;
			return this;
		}

		public Builder wifi_longitude(Double wifi_longitude) {
			this.wifi_longitude = wifi_longitude;
			return this;
		}

		public Builder wifi_latitude(Double wifi_latitude) {
			this.wifi_latitude = wifi_latitude;
			return this;
		}

		public Builder wifi_ts(Long wifi_ts) {
			this.wifi_ts = wifi_ts;
			return this;
		}

		public Builder wifi_src(String wifi_src) {
			this.wifi_src = wifi_src;
			return this;
		}

		public Builder wifi_re_type(Integer wifi_re_type) {
			this.wifi_re_type = wifi_re_type;
			return this;
		}

		public Builder wifi_confidence(Double wifi_confidence) {
			this.wifi_confidence = wifi_confidence;
			return this;
		}

		public Builder vdr_or_bad(Integer vdr_or_bad) {
			this.vdr_or_bad = vdr_or_bad;
			return this;
		}

		public Builder nav_slope_status(Integer nav_slope_status) {
			this.nav_slope_status = nav_slope_status;
			return this;
		}

		public Builder confidence_4use(Float confidence_4use) {
			this.confidence_4use = confidence_4use;
			return this;
		}

		public Builder vdr_source_4_statistics(Integer vdr_source_4_statistics) {
			this.vdr_source_4_statistics = vdr_source_4_statistics;
			return this;
		}

		/**
		 * Setters may be called in any order and any number of times; the last value before
		 * build() wins.
		 */
		public Builder tunnel_flag(Integer tunnel_flag) {
			this.tunnel_flag = tunnel_flag;
			return this;
		}

		@Override
		public ExtendInfo build() {
			return new ExtendInfo(this);
		}
	}
}
