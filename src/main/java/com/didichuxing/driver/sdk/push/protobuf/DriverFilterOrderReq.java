/*
 * A Wire protobuf request carrying a driver's phone and token, a nested LastFilter describing the
 * order being filtered, and an optional push token. Each message class has a Builder whose public
 * fields are filled by chained setters. build() calls checkRequiredFields() and then the private
 * constructor, which copies the fields and attaches the builder with setBuilder. equals compares
 * field by field, including the nested LastFilter. hashCode is computed once and cached in the
 * inherited hashCode field.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 *司机过滤订单请求
 */
public final class DriverFilterOrderReq extends Message {

	/*******************常量*********************/
	public static final String DEFAULT_PHONE = "";
	public static final String DEFAULT_TOKEN = "";
	public static final String DEFAULT_PUSH_TOKEN = "";
	
	/*******************成员变量*********************/
	// 手机号
	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String phone;
	 // 司机token
	@ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
	public final String token;
	// 过滤条件
	@ProtoField(tag = 3, label = Label.REQUIRED)
	public final LastFilter lastFilter;
	//推送token
	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String push_token;


	/**
	 * Static内部类
	 */
	public static final class LastFilter extends Message {
		
		/*******************常量*********************/
		public static final String DEFAULT_ORDER_ID = "";
		public static final Integer DEFAULT_FILTER_TYPE = 0;
		public static final ByteString DEFAULT_SEND_INFO = ByteString.EMPTY;
		/**
		 * This holds the same Integer 0 object as DEFAULT_FILTER_TYPE, and DEFAULT_HISTORY_NUM
		 * below holds it too, so changing DEFAULT_FILTER_TYPE changes all three defaults.
		 */
		public static final Integer DEFAULT_BROADCAST_TYPE = DEFAULT_FILTER_TYPE;
		public static final String DEFAULT_CURRENT_PAGE = "";
		public static final Integer DEFAULT_HISTORY_NUM = DEFAULT_BROADCAST_TYPE;
		public static final Long DEFAULT_DISPATCH_UUID = 0L;
		public static final String DEFAULT_PRODUCT_ID = "";
		
		/*******************成员变量*********************/
		// 过滤参数
		@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
		public final String order_id;
		// 过滤类型
		@ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
		public final Integer filter_type;
		// protbuf sendInfo相关
		@ProtoField(tag = 3, type = Datatype.BYTES)
		public final ByteString send_info;
		// 广播类型
		@ProtoField(tag = 4, type = Datatype.INT32)
		public final Integer broadcast_type;
		// 当前页面
		@ProtoField(tag = 5, type = Datatype.STRING, label = Label.REQUIRED)
		public final String current_page;
		// 最多历史过滤数量
		@ProtoField(tag = 6, type = Datatype.INT32)
		public final Integer history_num;
		// 分配的订单的分配UUID
		@ProtoField(tag = 7, type = Datatype.UINT64)
		public final Long dispatch_uuid;
		/**
		 * Optional tag 8 with no default applied, so build() never checks it and it may stay null.
		 */
		@ProtoField(tag = 8, type = Datatype.STRING)
		public final String product_id;


		/**
		 * Only build() reaches this constructor, after checkRequiredFields() has run; the builder
		 * is attached only after every field has been assigned.
		 */
		private LastFilter(Builder builder) {
			this(builder.order_id, builder.filter_type, builder.send_info, builder.broadcast_type,
					builder.current_page, builder.history_num, builder.dispatch_uuid,builder.product_id);
			setBuilder(builder);
		}

		/**
		 * Takes every value exactly as given, nulls included; REQUIRED tags are not checked on
		 * this path because checkRequiredFields() is never called here.
		 */
		public LastFilter(String order_id, Integer filter_type, ByteString send_info,
				Integer broadcast_type, String current_page, Integer history_num, Long dispatch_uuid,
				String product_id) {
			this.order_id = order_id;
			this.filter_type = filter_type;
			this.send_info = send_info;
			this.broadcast_type = broadcast_type;
			this.current_page = current_page;
			this.history_num = history_num;
			this.dispatch_uuid = dispatch_uuid;
			this.product_id = product_id;
		}

		@Override
		public final boolean equals(Object other) {
			if (other == this)
				return true;
			if (!(other instanceof LastFilter))
				return false;
			LastFilter o = (LastFilter) other;
			// All eight fields are compared in tag order; the first mismatch ends the chain, and a
			// subclass can never match because the type check comes first.
			return equals(order_id, o.order_id)
					&& equals(filter_type, o.filter_type)
					&& equals(send_info, o.send_info)
					&& equals(broadcast_type, o.broadcast_type)
					&& equals(current_page, o.current_page)
					&& equals(history_num, o.history_num)
					&& equals(dispatch_uuid, o.dispatch_uuid)
					&& equals(product_id, o.product_id);
		}

		@Override
		public final int hashCode() {
			// Zero marks "not yet computed", so a message whose fields all hash to 0, such as one
			// with every field null, recomputes on every call and still returns 0.
			int result = hashCode;
			if (result == 0) {
				// Each null field adds 0 before the next multiply by 37; with only product_id set
				// to "a", every earlier step stays 0, so the result is 97.
				result = order_id != null ? order_id.hashCode() : 0;
				result = result * 37 + (filter_type != null ? filter_type.hashCode() : 0);
				result = result * 37 + (send_info != null ? send_info.hashCode() : 0);
				result = result * 37 + (broadcast_type != null ? broadcast_type.hashCode() : 0);
				result = result * 37 + (current_page != null ? current_page.hashCode() : 0);
				result = result * 37 + (history_num != null ? history_num.hashCode() : 0);
				result = result * 37 + (dispatch_uuid != null ? dispatch_uuid.hashCode() : 0);
				result = result * 37 + (product_id != null ? product_id.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		/**
		 * Fields are public and mutable until build(); setters return the builder so calls can be
		 * chained.
		 */
		public static final class Builder extends Message.Builder<LastFilter> {

			public String order_id;
			public Integer filter_type;
			public ByteString send_info;
			public Integer broadcast_type;
			public String current_page;
			public Integer history_num;
			public Long dispatch_uuid;
			public String product_id;

			public Builder() {

			}

			/**
			 * super(message) runs first, so a null message gives an empty builder; otherwise all
			 * eight values are copied by reference.
			 */
			public Builder(LastFilter message) {
				super(message);
				if (message == null) {
					return;
				}
				this.order_id = message.order_id;
				this.filter_type = message.filter_type;
				this.send_info = message.send_info;
				this.broadcast_type = message.broadcast_type;
				this.current_page = message.current_page;
				this.history_num = message.history_num;
				this.dispatch_uuid = message.dispatch_uuid;
				this.product_id = message.product_id;
			}

			public Builder order_id(String order_id) {
				this.order_id = order_id;
				return this;
			}

			public Builder filter_type(Integer filter_type) {
				this.filter_type = filter_type;
				return this;
			}

			public Builder send_info(ByteString send_info) {
				this.send_info = send_info;
				return this;
			}

			public Builder broadcast_type(Integer broadcast_type) {
				this.broadcast_type = broadcast_type;
				return this;
			}

			public Builder current_page(String current_page) {
				this.current_page = current_page;
				return this;
			}

			public Builder history_num(Integer history_num) {
				this.history_num = history_num;
				return this;
			}

			public Builder dispatch_uuid(Long dispatch_uuid) {
				this.dispatch_uuid = dispatch_uuid;
				return this;
			}

			public Builder product_id(String product_id) {
				this.product_id = product_id; 
				return this;
			}

			@Override
			public LastFilter build() {
				// A missing REQUIRED field (order_id, filter_type or current_page) stops the build
				// here, before any LastFilter is created.
				checkRequiredFields();
				return new LastFilter(this);
			}
		}
	}

	/**
	 * Same flow as LastFilter: the public constructor copies the fields, then the builder is
	 * attached.
	 */
	private DriverFilterOrderReq(Builder builder) {
		this(builder.phone, builder.token, builder.lastFilter,builder.push_token);
		setBuilder(builder);
	}

	/**
	 * Accepts a null lastFilter or other REQUIRED values, because no required-field check runs on
	 * this path.
	 */
	public DriverFilterOrderReq(String phone, String token, LastFilter lastFilter, String push_token) {
		this.phone = phone;
		this.token = token;
		this.lastFilter = lastFilter;
		this.push_token = push_token;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof DriverFilterOrderReq))
			return false;
		DriverFilterOrderReq o = (DriverFilterOrderReq) other;
		// The lastFilter comparison delegates to LastFilter.equals, so two requests match only
		// when all nested filter fields match too.
		return equals(phone, o.phone)
				&& equals(token, o.token)
				&& equals(lastFilter, o.lastFilter)
				&& equals(push_token, o.push_token);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = phone != null ? phone.hashCode() : 0;
			result = result * 37 + (token != null ? token.hashCode() : 0);
			// Calling the nested hashCode computes and caches LastFilter's own value as a side
			// effect of hashing the outer request.
			result = result * 37 + (lastFilter != null ? lastFilter.hashCode() : 0);
			result = result * 37 + (push_token != null ? push_token.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<DriverFilterOrderReq> {

		public String phone;
		public String token;
		public LastFilter lastFilter;
		public String push_token;

		public Builder() {

		}

		/**
		 * The copied lastFilter is the same instance, not a copy; since its fields are final,
		 * sharing it between messages cannot change either one.
		 */
		public Builder(DriverFilterOrderReq message) {
			super(message);
			if (message == null) {
				return;
			}
			this.phone = message.phone;
			this.token = message.token;
			this.lastFilter = message.lastFilter;
			this.push_token = message.push_token;
		}

		public Builder phone(String phone) {
			this.phone = phone;
			return this;
		}

		public Builder token(String token) {
			this.token = token;
			return this;
		}

		/**
		 * The nested message must already be built, so its own REQUIRED fields were checked by
		 * LastFilter.Builder.build().
		 */
		public Builder lastFilter(LastFilter lastFilter) {
			this.lastFilter = lastFilter;
			return this;
		}

		public Builder push_token(String push_token) {
			this.push_token = push_token;
			return this;
		}

		@Override
		public DriverFilterOrderReq build() {
			// phone, token and lastFilter are REQUIRED; push_token is optional and may remain
			// null.
			checkRequiredFields();
			return new DriverFilterOrderReq(this);
		}
	}

}
