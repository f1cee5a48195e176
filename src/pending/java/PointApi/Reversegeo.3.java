/*
 * Defines a protocol-buffers request message whose fields carry a selected longitude/latitude
 * pair, the user's location, and app, device, session and trip context. The static parse methods
 * use the shared PARSER. newBuilder starts from DEFAULT_INSTANCE, and getDescriptor returns the
 * outer class's static descriptor. Most text fields are stored as an Object that is either a
 * String or a ByteString. The paired accessors convert between the two on demand and cache the
 * result back into the field. Because equals reads every field through these accessors, comparing
 * two messages can itself swap their cached representations.
 */
package PointApi;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Outer container for the reverse-geo message types; its one shown static member is the descriptor
 * each nested message reports as its schema.
 */
public final class Reversegeo {
	/**
	 * Returned by ReverseGeoRequest.getDescriptor and shared by every instance, so it describes
	 * the schema rather than any one message's values.
	 */
	private static final Descriptors.Descriptor descriptor;

	/**
	 * Each accessor overrides a getter declared by ReverseGeoRequestOrBuilder. Instances come from
	 * PARSER or from a builder seeded by DEFAULT_INSTANCE.
	 */
	public static final class ReverseGeoRequest extends GeneratedMessageV3 implements ReverseGeoRequestOrBuilder {
		/**
		 * One shared instance with every field at its default. getDefaultInstance returns it and
		 * newBuilder copies it through toBuilder, so every builder and every caller sees this same
		 * object.
		 */
		private static final ReverseGeoRequest DEFAULT_INSTANCE = new ReverseGeoRequest();
		/**
		 * One parser shared by parseFrom, parseDelimitedFrom and parser(). The anonymous class
		 * declares no fields, so concurrent callers share no per-call state through it.
		 */
		private static final Parser<ReverseGeoRequest> PARSER = new AbstractParser<ReverseGeoRequest>() {
			@Override
			public ReverseGeoRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Builds a fresh message straight from the coded stream, passing the extension
				// registry through. AbstractParser's public parse methods call this and then check
				// that the result is initialized.
				return new ReverseGeoRequest(input, extensionRegistry);
			}
		};
		private int bitField0_;
		private int bitField1_;
		private byte memoizedIsInitialized = -1;
		/**
		 * Like the other volatile Object fields, this holds either a String or a ByteString
		 * carrying the same text. Being volatile, a cached replacement written by one thread is
		 * visible to other threads.
		 */
		private volatile Object productId_;
		private volatile Object accKey_;
		private volatile Object appVersion_;
		private volatile Object platform_;
		private volatile Object appId_;
		private volatile Object mapType_;
		private volatile Object coordinateType_;
		private volatile Object requesterType_;
		private volatile Object selectLng_;
		private volatile Object selectLat_;
		private volatile Object userLocLng_;
		private volatile Object userLocLat_;
		private volatile Object phone_;
		private volatile Object token_;
		private volatile Object imei_;
		private volatile Object lang_;
		private volatile Object callerId_;
		private volatile Object openid_;
		private volatile Object wsgsig_;
		private volatile Object passengerType_;
		private volatile Object extendInfo_;
		/**
		 * Numeric fields such as this one hold their value directly with no String/ByteString
		 * switching, and equals compares them with ==.
		 */
		private int uid_;
		private volatile Object sceneId_;
		private volatile Object flowId_;
		private volatile Object userLocAccuracy_;
		private volatile Object userLocProvider_;
		private volatile Object userLocTimestamp_;
		private volatile Object source_;
		private int isFirstLaunch_;
		private int filterRec_;
		private int isFence_;
		private volatile Object networkType_;
		private volatile Object passengerId_;
		/**
		 * departureTime_ and localTime_ are the only long fields; equals compares them by value
		 * like the int fields.
		 */
		private long departureTime_;
		private volatile Object channel_;
		private int userOperationType_;
		private volatile Object requestSourceType_;
		private volatile Object poiInfo_;
		private volatile Object locTrack_;
		private long localTime_;
		private int appAutoCall_;
		private volatile Object callFrom_;
		private volatile Object wifiInfo_;
		private volatile Object cellInfo_;
		private int isDebug_;
		private volatile Object apiVersion_;
		private volatile Object userId_;
		private volatile Object newCoordinateType_;
		private int bizType_;
		private int terminalId_;
		private int utcOffset_;
		private int platformType_;
		private volatile Object tripCityid_;
		private volatile Object tripCountry_;
		private volatile Object tripType_;
		private int originId_;
		/**
		 * Repeated fields of ApiBasic messages. equals compares them with List.equals, so both
		 * size and order matter: lists [a, b] and [b, a] are not equal.
		 */
		private List<ApiBasic.WifiInfo> newWifiInfo_;
		private List<ApiBasic.LocTrack> newLocTrack_;

		/**
		 * Returns the same shared instance on every call, with no allocation.
		 */
		public static ReverseGeoRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return descriptor;
		}

		/**
		 * Because it starts from DEFAULT_INSTANCE, a new builder holds the default value for every
		 * field until one is set.
		 */
		public static ReverseGeoRequest.Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		/**
		 * Reads a varint length prefix, then exactly that many bytes as one message, leaving the
		 * stream positioned at the next message. It returns null if the stream is already at end
		 * before any prefix byte, and parse failures surface as IOException.
		 */
		public static ReverseGeoRequest parseDelimitedFrom(InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}

		/**
		 * Parses the entire ByteString as a single message; malformed or truncated bytes raise
		 * InvalidProtocolBufferException.
		 */
		public static ReverseGeoRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		/**
		 * Exposes the shared PARSER so callers can parse from other sources, such as byte arrays
		 * or streams, without a dedicated static method for each.
		 */
		public static Parser<ReverseGeoRequest> parser() {
			return PARSER;
		}

		@Override
		public boolean equals(Object obj) {
			// The same reference is equal without reading any field, so no cached representation
			// changes on this path.
			if (obj == this) {
				return true;
			} else if (!(obj instanceof ReverseGeoRequest)) {
				// An object of any other type goes to the superclass comparison rather than
				// returning false directly.
				return super.equals(obj);
			} else {
				ReverseGeoRequest other = (ReverseGeoRequest) obj;
				// String fields compare by decoded text. A message holding a ByteString and
				// another holding a String with the same UTF-8 content are equal, and each getter
				// call also caches the decoded String in both messages.
				boolean result = this.getProductId().equals(other.getProductId());
				// The && chain stops calling getters after the first mismatch, so a difference in
				// productId leaves every later field's cached form untouched.
				result = result && this.getAccKey().equals(other.getAccKey());
				result = result && this.getAppVersion().equals(other.getAppVersion());
				result = result && this.getPlatform().equals(other.getPlatform());
				result = result && this.getAppId().equals(other.getAppId());
				result = result && this.getMapType().equals(other.getMapType());
				result = result && this.getCoordinateType().equals(other.getCoordinateType());
				result = result && this.getRequesterType().equals(other.getRequesterType());
				result = result && this.getSelectLng().equals(other.getSelectLng());
				result = result && this.getSelectLat().equals(other.getSelectLat());
				result = result && this.getUserLocLng().equals(other.getUserLocLng());
				result = result && this.getUserLocLat().equals(other.getUserLocLat());
				result = result && this.getPhone().equals(other.getPhone());
				result = result && this.getToken().equals(other.getToken());
				result = result && this.getImei().equals(other.getImei());
				result = result && this.getLang().equals(other.getLang());
				result = result && this.getCallerId().equals(other.getCallerId());
				result = result && this.getOpenid().equals(other.getOpenid());
				result = result && this.getWsgsig().equals(other.getWsgsig());
				result = result && this.getPassengerType().equals(other.getPassengerType());
				result = result && this.getExtendInfo().equals(other.getExtendInfo());
				result = result && this.getUid() == other.getUid();
				result = result && this.getSceneId().equals(other.getSceneId());
				result = result && this.getFlowId().equals(other.getFlowId());
				result = result && this.getUserLocAccuracy().equals(other.getUserLocAccuracy());
				result = result && this.getUserLocProvider().equals(other.getUserLocProvider());
				result = result && this.getUserLocTimestamp().equals(other.getUserLocTimestamp());
				result = result && this.getSource().equals(other.getSource());
				result = result && this.getIsFirstLaunch() == other.getIsFirstLaunch();
				result = result && this.getFilterRec() == other.getFilterRec();
				result = result && this.getIsFence() == other.getIsFence();
				result = result && this.getNetworkType().equals(other.getNetworkType());
				result = result && this.getPassengerId().equals(other.getPassengerId());
				result = result && this.getDepartureTime() == other.getDepartureTime();
				result = result && this.getChannel().equals(other.getChannel());
				result = result && this.getUserOperationType() == other.getUserOperationType();
				result = result && this.getRequestSourceType().equals(other.getRequestSourceType());
				result = result && this.getPoiInfo().equals(other.getPoiInfo());
				result = result && this.getLocTrack().equals(other.getLocTrack());
				result = result && this.getLocalTime() == other.getLocalTime();
				result = result && this.getAppAutoCall() == other.getAppAutoCall();
				result = result && this.getCallFrom().equals(other.getCallFrom());
				result = result && this.getWifiInfo().equals(other.getWifiInfo());
				result = result && this.getCellInfo().equals(other.getCellInfo());
				result = result && this.getIsDebug() == other.getIsDebug();
				result = result && this.getApiVersion().equals(other.getApiVersion());
				result = result && this.getUserId().equals(other.getUserId());
				result = result && this.getNewCoordinateType().equals(other.getNewCoordinateType());
				result = result && this.getBizType() == other.getBizType();
				result = result && this.getTerminalId() == other.getTerminalId();
				result = result && this.getUtcOffset() == other.getUtcOffset();
				result = result && this.getPlatformType() == other.getPlatformType();
				result = result && this.getTripCityid().equals(other.getTripCityid());
				result = result && this.getTripCountry().equals(other.getTripCountry());
				result = result && this.getTripType().equals(other.getTripType());
				result = result && this.getOriginId() == other.getOriginId();
				result = result && this.getNewWifiInfoList().equals(other.getNewWifiInfoList());
				result = result && this.getNewLocTrackList().equals(other.getNewLocTrackList());
				// Unknown fields are not part of this comparison, so two messages that differ only
				// there return true.
				return result;
			}
		}

		@Override
		public String getAccKey() {
			// Decodes on first use. If the field holds a ByteString, its bytes are decoded as
			// UTF-8 and the String is stored back, so later calls skip decoding. For example, the
			// bytes of "hi" yield "hi", and the field then holds that String. Malformed UTF-8 is
			// replaced during decoding, so a later bytes call re-encodes the replaced text rather
			// than the original bytes.
			Object ref = this.accKey_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				// Anything that is not a String is cast to ByteString. A null field passes the
				// cast and then fails at toStringUtf8 with NullPointerException.
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.accKey_ = s;
				return s;
			}
		}

		/**
		 * Mirror of getAccKey: a String is encoded to UTF-8 and the ByteString is cached.
		 * Alternating String and bytes calls flip the stored form and convert again each time.
		 */
		@Override
		public ByteString getAccKeyBytes() {
			Object ref = this.accKey_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.accKey_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * The same decode-and-cache pattern as getAccKey; once decoded, the same String object is
		 * returned until a bytes call swaps it back.
		 */
		@Override
		public String getApiVersion() {
			Object ref = this.apiVersion_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.apiVersion_ = s;
				return s;
			}
		}

		@Override
		public ByteString getApiVersionBytes() {
			Object ref = this.apiVersion_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.apiVersion_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * A plain read of the stored int, with no conversion or caching, unlike the text
		 * accessors.
		 */
		@Override
		public int getAppAutoCall() {
			return appAutoCall_;
		}

		@Override
		public String getAppId() {
			Object ref = this.appId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.appId_ = s;
				return s;
			}
		}

		/**
		 * copyFromUtf8 allocates a new ByteString. Caching it means repeated calls return that
		 * same object instead of a fresh copy each time.
		 */
		@Override
		public ByteString getAppIdBytes() {
			Object ref = this.appId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.appId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public String getAppVersion() {
			Object ref = this.appVersion_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.appVersion_ = s;
				return s;
			}
		}

		@Override
		public ByteString getAppVersionBytes() {
			Object ref = this.appVersion_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.appVersion_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Returns the int exactly as stored; equals checks it with ==.
		 */
		@Override
		public int getBizType() {
			return bizType_;
		}

		@Override
		public String getCallFrom() {
			Object ref = this.callFrom_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.callFrom_ = s;
				return s;
			}
		}

		@Override
		public ByteString getCallFromBytes() {
			Object ref = this.callFrom_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.callFrom_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public String getCallerId() {
			Object ref = this.callerId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.callerId_ = s;
				return s;
			}
		}

		@Override
		public ByteString getCallerIdBytes() {
			Object ref = this.callerId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.callerId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Returns the free text as decoded. Nothing here parses its content, so any structure
		 * inside it is left for callers to interpret.
		 */
		@Override
		public String getCellInfo() {
			Object ref = this.cellInfo_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.cellInfo_ = s;
				return s;
			}
		}

		@Override
		public ByteString getCellInfoBytes() {
			Object ref = this.cellInfo_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.cellInfo_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public String getChannel() {
			Object ref = this.channel_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.channel_ = s;
				return s;
			}
		}

		@Override
		public ByteString getChannelBytes() {
			Object ref = this.channel_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.channel_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public String getCoordinateType() {
			Object ref = this.coordinateType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.coordinateType_ = s;
				return s;
			}
		}

		@Override
		public ByteString getCoordinateTypeBytes() {
			Object ref = this.coordinateType_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.coordinateType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Returns the stored long unchanged; no unit or time zone is applied here.
		 */
		@Override
		public long getDepartureTime() {
			return departureTime_;
		}

		/**
		 * Two threads may decode the same ByteString at once. Each stores an equal String, so
		 * whichever write lands last, the field holds the same text.
		 */
		@Override
		public String getExtendInfo() {
			Object ref = this.extendInfo_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.extendInfo_ = s;
				return s;
			}
		}

		@Override
		public ByteString getExtendInfoBytes() {
			Object ref = this.extendInfo_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.extendInfo_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * A direct int read; equals compares this value with ==.
		 */
		@Override
		public int getFilterRec() {
			return filterRec_;
		}

		@Override
		public String getFlowId() {
			Object ref = this.flowId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.flowId_ = s;
				return s;
			}
		}

		@Override
		public ByteString getFlowIdBytes() {
			Object ref = this.flowId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.flowId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public String getImei() {
			Object ref = this.imei_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.imei_ = s;
				return s;
			}
		}

		@Override
		public ByteString getImeiBytes() {
			Object ref = this.imei_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.imei_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * An int, not a boolean, so any int value is stored and returned as is, and equals tells 1
		 * from 2.
		 */
		@Override
		public int getIsDebug() {
			return isDebug_;
		}

		@Override
		public int getIsFence() {
			return isFence_;
		}

		@Override
		public int getIsFirstLaunch() {
			return isFirstLaunch_;
		}

		@Override
		public String getLang() {
			Object ref = this.lang_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.lang_ = s;
				return s;
			}
		}

		@Override
		public ByteString getLangBytes() {
			Object ref = this.lang_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.lang_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * A single text value, separate from getNewLocTrackList, which holds ApiBasic.LocTrack
		 * messages; equals compares the two independently.
		 */
		@Override
		public String getLocTrack() {
			Object ref = this.locTrack_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.locTrack_ = s;
				return s;
			}
		}

		@Override
		public ByteString getLocTrackBytes() {
			Object ref = this.locTrack_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.locTrack_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * The second long field, read directly with no conversion.
		 */
		@Override
		public long getLocalTime() {
			return localTime_;
		}

		@Override
		public String getMapType() {
			Object ref = this.mapType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.mapType_ = s;
				return s;
			}
		}

		@Override
		public ByteString getMapTypeBytes() {
			Object ref = this.mapType_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.mapType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Decodes and caches like the other text getters. The String replaces the ByteString, so
		 * the next getNetworkType returns the cached object directly.
		 */
		@Override
		public String getNetworkType() {
			Object ref = this.networkType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				this.networkType_ = s;
				return s;
			}
		}
	}
}
