/*
 * Defines the reverse-geocoding request message as a protobuf message. The nested
 * ReverseGeoRequest keeps each string field in a volatile Object slot that holds either a String
 * or a ByteString, and each getter converts and caches the form it was asked for. Messages are
 * built from the wire through PARSER. getSerializedSize walks the fields in field-number order. It
 * skips empty strings and zero numbers, adds each field's encoded length plus both repeated
 * message lists, and caches the total in memoizedSize so later calls return it at once. The
 * getters and the size pass share those same slots: asking for the bytes form leaves the slot
 * holding a ByteString.
 */
package PointApi;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * Holder class with no state of its own; the request message type is nested inside it.
 */
public final class Reversegeo {

    /**
     * Wire-format request carrying app identity, the picked longitude and latitude, the user's own
     * location, device and trip details, plus lists of Wi-Fi and location-track entries. Instances
     * are read-only through this interface: every field is set before any getter is used, and the
     * getters only swap a slot between its String and ByteString forms without changing its text.
     */
    public  static final class ReverseGeoRequest extends
            GeneratedMessageV3 implements
            ReverseGeoRequestOrBuilder {
        /**
         * Shared by every instance and returned from getParserForType. The protobuf runtime calls
         * parsePartialFrom whenever it decodes bytes into this type.
         */
        private static final Parser<ReverseGeoRequest> PARSER = new AbstractParser<ReverseGeoRequest>() {
            @Override
            public ReverseGeoRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Decoding happens inside the constructor, which reads the stream with the given
                // extension registry. A malformed stream surfaces as the
                // InvalidProtocolBufferException declared here.
                return new ReverseGeoRequest(input, extensionRegistry);
            }
        };
        /**
         * Each string slot holds either a String or a ByteString, never anything else, since the
         * getters cast without checking. The slot is volatile so that a form cached by one thread
         * is fully visible to another. Two threads converting at the same time just store equal
         * values, so the race does no harm.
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
         * Numeric fields use zero as the absent value. getSerializedSize leaves a field out of the
         * encoding when it is zero, so a real zero and an unset field look the same on the wire.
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
         * The 64-bit fields are sized with the int64 varint rule. For example, 1,700,000,000,000
         * needs 41 bits, which is 6 seven-bit groups, plus a 2-byte tag for field 34, making 8
         * bytes in all.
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
         * Repeated field 57. getSerializedSize iterates this list without a null check, so it must
         * be non-null, even if empty, once the message is built.
         */
        private List<ApiBasic.WifiInfo> newWifiInfo_;
        /**
         * Repeated field 58, under the same non-null rule as the Wi-Fi list. Each entry is sized
         * as a separate length-delimited submessage.
         */
        private List<ApiBasic.LocTrack> newLocTrack_;

        /**
         * Lets generic protobuf code such as Any unpacking or RPC stubs find how to parse this
         * type without knowing its name.
         */
        @Override
        public Parser<ReverseGeoRequest> getParserForType() {
            return PARSER;
        }

        /**
         * <code>string productId = 1;</code>
         */
        @Override
        public String getProductId() {
            // The field is read once into a local so both the type test and the cast act on the
            // same object even if another thread swaps the slot in between.
            Object ref = productId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                // Decoding the UTF-8 bytes every call would repeat the work. Storing the String
                // back means later calls take the fast branch above, while the bytes form is
                // re-encoded only if asked for again.
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // After this store, a following getProductIdBytes call must encode the text again.
                // Callers that alternate between the two forms convert each time.
                productId_ = s;
                return s;
            }
        }
        /**
         * <code>string productId = 1;</code>
         */
        @Override
        public ByteString
        getProductIdBytes() {
            // Mirrors getProductId in the other direction. getSerializedSize calls this form for
            // every string field, so sizing a message leaves the string slots holding ByteStrings.
            Object ref = productId_;
            if (ref instanceof String) {
                // Encoding to UTF-8 makes the byte length differ from the character count for
                // non-ASCII text. For example, a two-character CJK string becomes 6 bytes, and
                // that byte count is what the size pass uses.
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                productId_ = b;
                return b;
            } else {
                // A slot filled during parsing already holds raw bytes, so they are returned as
                // they are, without being checked as UTF-8 here.
                return (ByteString) ref;
            }
        }

        /**
         * <code>string platform = 4;</code>
         */
        @Override
        public String getPlatform() {
            // Same String-or-ByteString caching as productId, applied to field 4.
            Object ref = platform_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                platform_ = s;
                return s;
            }
        }
        /**
         * <code>string platform = 4;</code>
         */
        @Override
        public ByteString
        getPlatformBytes() {
            Object ref = platform_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                platform_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string requesterType = 8;</code>
         */
        @Override
        public String getRequesterType() {
            // Field 8 follows the same lazy two-way conversion, with the slot left in whichever
            // form was last asked for.
            Object ref = requesterType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                requesterType_ = s;
                return s;
            }
        }
        /**
         * <code>string requesterType = 8;</code>
         */
        @Override
        public ByteString
        getRequesterTypeBytes() {
            Object ref = requesterType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                requesterType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>string selectLng = 9;</code>
         */
        @Override
        public String getSelectLng() {
            // The coordinate is carried as text, not as a number. No parsing or range check
            // happens here, and an empty string counts as unset when sizing.
            Object ref = selectLng_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                selectLng_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>string selectLng = 9;</code>
         */
        @Override
        public ByteString
        getSelectLngBytes() {
            // The bytes form of the longitude is what getSerializedSize measures. A value like
            // "116.3" adds 5 bytes of data, 1 length byte and 1 tag byte.
            Object ref = selectLng_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                selectLng_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>string selectLat = 10;</code>
         */
        @Override
        public String getSelectLat() {
            // Latitude also stays text, decoded from UTF-8 only on first String access and cached
            // afterward.
            Object ref = selectLat_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                selectLat_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>string selectLat = 10;</code>
         */
        @Override
        public ByteString
        getSelectLatBytes() {
            Object ref = selectLat_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                selectLat_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string phone = 13;</code>
         */
        @Override
        public String getPhone() {
            // Field 13 is cached the same way. Its content is never validated or normalized here.
            Object ref = phone_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                phone_ = s;
                return s;
            }
        }
        /**
         * <code>string phone = 13;</code>
         */
        @Override
        public ByteString
        getPhoneBytes() {
            Object ref = phone_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                phone_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string token = 14;</code>
         */
        @Override
        public String getToken() {
            // Field 14 uses the same lazy decode and store-back.
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                token_ = s;
                return s;
            }
        }
        /**
         * <code>string token = 14;</code>
         */
        @Override
        public ByteString
        getTokenBytes() {
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                token_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string openid = 18;</code>
         */
        @Override
        public String getOpenid() {
            // Field 18 uses the same lazy decode and store-back. Its tag is 2 bytes because field
            // numbers from 16 up need two tag bytes.
            Object ref = openid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                openid_ = s;
                return s;
            }
        }
        /**
         * <code>string openid = 18;</code>
         */
        @Override
        public ByteString
        getOpenidBytes() {
            Object ref = openid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                openid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string passengerType = 20;</code>
         */
        @Override
        public String getPassengerType() {
            // Field 20 is a string, not a number, so it is handled by the same conversion pair.
            Object ref = passengerType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                passengerType_ = s;
                return s;
            }
        }
        /**
         * <code>string passengerType = 20;</code>
         */
        @Override
        public ByteString
        getPassengerTypeBytes() {
            Object ref = passengerType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                passengerType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 场景id
         * </pre>
         *
         * <code>string sceneId = 23;</code>
         */
        @Override
        public String getSceneId() {
            // Field 23 goes through the same String caching, as its neighbors do.
            Object ref = sceneId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sceneId_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 场景id
         * </pre>
         *
         * <code>string sceneId = 23;</code>
         */
        @Override
        public ByteString
        getSceneIdBytes() {
            Object ref = sceneId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                sceneId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string source = 28;</code>
         */
        @Override
        public String getSource() {
            // Field 28 uses the same decode and store-back.
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                source_ = s;
                return s;
            }
        }
        /**
         * <code>string source = 28;</code>
         */
        @Override
        public ByteString
        getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                source_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string networkType = 32;</code>
         */
        @Override
        public ByteString
        getNetworkTypeBytes() {
            // Only the bytes form of field 32 is defined in this class. Its conversion and caching
            // match the other bytes getters, and getSerializedSize depends on it.
            Object ref = networkType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                networkType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string passengerId = 33;</code>
         */
        @Override
        public String getPassengerId() {
            // Field 33 is held as text even though it is an identifier, so it is cached like any
            // other string.
            Object ref = passengerId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                passengerId_ = s;
                return s;
            }
        }
        /**
         * <code>string passengerId = 33;</code>
         */
        @Override
        public ByteString
        getPassengerIdBytes() {
            Object ref = passengerId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                passengerId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string requestSourceType = 37;</code>
         */
        @Override
        public String getRequestSourceType() {
            // Field 37 uses the same lazy conversion.
            Object ref = requestSourceType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                requestSourceType_ = s;
                return s;
            }
        }
        /**
         * <code>string requestSourceType = 37;</code>
         */
        @Override
        public ByteString
        getRequestSourceTypeBytes() {
            Object ref = requestSourceType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                requestSourceType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string poiInfo = 38;</code>
         */
        @Override
        public String getPoiInfo() {
            // Field 38 is an opaque string whose inner layout, if any, is not read by this class.
            Object ref = poiInfo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                poiInfo_ = s;
                return s;
            }
        }
        /**
         * <code>string poiInfo = 38;</code>
         */
        @Override
        public ByteString
        getPoiInfoBytes() {
            Object ref = poiInfo_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                poiInfo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string newCoordinateType = 48;</code>
         */
        @Override
        public String getNewCoordinateType() {
            // Field 48 sits alongside coordinateType (field 7) as a separate string. Each is sized
            // and cached on its own.
            Object ref = newCoordinateType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                newCoordinateType_ = s;
                return s;
            }
        }
        /**
         * <code>string newCoordinateType = 48;</code>
         */
        @Override
        public ByteString
        getNewCoordinateTypeBytes() {
            Object ref = newCoordinateType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                newCoordinateType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>int32 terminalId = 50;</code>
         */
        @Override
        public int getTerminalId() {
            // Returns the stored int32 as it is. Zero means the field was absent or explicitly
            // zero.
            return terminalId_;
        }

        /**
         * <code>int32 platformType = 52;</code>
         */
        @Override
        public int getPlatformType() {
            return platformType_;
        }

        /**
         * <code>string tripCityid = 53;</code>
         */
        @Override
        public String getTripCityid() {
            // Only the String form of field 53 appears with its getter here, but it caches into
            // the same slot that the bytes form uses during sizing.
            Object ref = tripCityid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                tripCityid_ = s;
                return s;
            }
        }

        /**
         * <code>int32 originId = 56;</code>
         */
        @Override
        public int getOriginId() {
            // A plain int read. Negative values are allowed and would cost 10 bytes on the wire.
            return originId_;
        }

        /**
         * Hands back the backing list itself, not a copy, so every call sees the same object.
         */
        @Override
        public List<ApiBasic.WifiInfo> getNewWifiInfoList() {
            return newWifiInfo_;
        }
        @Override
        public List<? extends ApiBasic.WifiInfoOrBuilder>
        getNewWifiInfoOrBuilderList() {
            // Returns the same list typed as OrBuilder views. Because each element is a built
            // WifiInfo, the elements serve as both types.
            return newWifiInfo_;
        }
        @Override
        public int getNewWifiInfoCount() {
            // Throws if the list is null, which is why the list has to be set before this message
            // is used.
            return newWifiInfo_.size();
        }
        @Override
        public ApiBasic.WifiInfo getNewWifiInfo(int index) {
            // An index outside 0 to count-1 fails with the list's own out-of-bounds exception.
            return newWifiInfo_.get(index);
        }
        @Override
        public ApiBasic.WifiInfoOrBuilder getNewWifiInfoOrBuilder(
                int index) {
            return newWifiInfo_.get(index);
        }

        @Override
        public List<ApiBasic.LocTrack> getNewLocTrackList() {
            // Like the Wi-Fi list, this returns the stored list directly.
            return newLocTrack_;
        }
        @Override
        public List<? extends ApiBasic.LocTrackOrBuilder>
        getNewLocTrackOrBuilderList() {
            return newLocTrack_;
        }
        @Override
        public int getNewLocTrackCount() {
            // Gives the count used by callers walking the track entries. getSerializedSize reads
            // size() the same way.
            return newLocTrack_.size();
        }
        @Override
        public ApiBasic.LocTrack getNewLocTrack(int index) {
            // An index must lie in 0 to getNewLocTrackCount()-1.
            return newLocTrack_.get(index);
        }
        @Override
        public ApiBasic.LocTrackOrBuilder getNewLocTrackOrBuilder(
                int index) {
            return newLocTrack_.get(index);
        }

        /**
         * The total counts only non-default fields. For example, a request with just productId
         * "abc" set encodes to 5 bytes: a 1-byte tag, a 1-byte length and 3 data bytes.
         */
        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1 in the protobuf base class, so any other value is a size
            // computed earlier. Caching works only because the content never changes after the
            // message is built.
            int size = memoizedSize;
            if (size != -1) return size;

            // The total starts from zero on each fresh computation. No unknown-field size is added
            // here, so only the listed fields count.
            size = 0;
            // An empty string is the proto3 default and is not written, so it adds nothing to the
            // size. Checking isEmpty on the bytes form also leaves the slot converted to a
            // ByteString for the write that follows.
            if (!getProductIdBytes().isEmpty()) {
                // computeStringSize accepts either the String or the ByteString in the slot. By
                // this point the getter above has turned it into a ByteString, so no second
                // encoding happens.
                size += GeneratedMessageV3.computeStringSize(1, productId_);
            }
            if (!getAccKeyBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, accKey_);
            }
            if (!getAppVersionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, appVersion_);
            }
            if (!getPlatformBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, platform_);
            }
            if (!getAppIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, appId_);
            }
            if (!getMapTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, mapType_);
            }
            if (!getCoordinateTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, coordinateType_);
            }
            if (!getRequesterTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, requesterType_);
            }
            if (!getSelectLngBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, selectLng_);
            }
            if (!getSelectLatBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, selectLat_);
            }
            if (!getUserLocLngBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(11, userLocLng_);
            }
            if (!getUserLocLatBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(12, userLocLat_);
            }
            if (!getPhoneBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(13, phone_);
            }
            if (!getTokenBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(14, token_);
            }
            if (!getImeiBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(15, imei_);
            }
            if (!getLangBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(16, lang_);
            }
            if (!getCallerIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(17, callerId_);
            }
            if (!getOpenidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(18, openid_);
            }
            if (!getWsgsigBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(19, wsgsig_);
            }
            if (!getPassengerTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(20, passengerType_);
            }
            if (!getExtendInfoBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(21, extendInfo_);
            }
            // A zero int32 is skipped like an empty string, so uid 0 costs nothing on the wire.
            if (uid_ != 0) {
                // Field 22 has a 2-byte tag (22<<3 = 176, which is above 127). A uid of 5 then
                // costs 1 more byte for 3 in total, while any negative value takes 10 value bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(22, uid_);
            }
            if (!getSceneIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(23, sceneId_);
            }
            if (!getFlowIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(24, flowId_);
            }
            if (!getUserLocAccuracyBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(25, userLocAccuracy_);
            }
            if (!getUserLocProviderBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(26, userLocProvider_);
            }
            if (!getUserLocTimestampBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(27, userLocTimestamp_);
            }
            if (!getSourceBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(28, source_);
            }
            if (isFirstLaunch_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(29, isFirstLaunch_);
            }
            if (filterRec_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(30, filterRec_);
            }
            if (isFence_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(31, isFence_);
            }
            // Field 32 is sized through the bytes getter, the same way as the other strings.
            if (!getNetworkTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(32, networkType_);
            }
            if (!getPassengerIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(33, passengerId_);
            }
            // The int64 fields compare against 0L. A nonzero value adds a 2-byte tag plus its
            // varint length, 1 to 10 bytes.
            if (departureTime_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(34, departureTime_);
            }
            if (!getChannelBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(35, channel_);
            }
            if (userOperationType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(36, userOperationType_);
            }
            if (!getRequestSourceTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(37, requestSourceType_);
            }
            if (!getPoiInfoBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(38, poiInfo_);
            }
            if (!getLocTrackBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(39, locTrack_);
            }
            if (localTime_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(40, localTime_);
            }
            if (appAutoCall_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(41, appAutoCall_);
            }
            if (!getCallFromBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(42, callFrom_);
            }
            if (!getWifiInfoBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(43, wifiInfo_);
            }
            if (!getCellInfoBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(44, cellInfo_);
            }
            if (isDebug_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(45, isDebug_);
            }
            if (!getApiVersionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(46, apiVersion_);
            }
            if (!getUserIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(47, userId_);
            }
            if (!getNewCoordinateTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(48, newCoordinateType_);
            }
            if (bizType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(49, bizType_);
            }
            if (terminalId_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(50, terminalId_);
            }
            if (utcOffset_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(51, utcOffset_);
            }
            if (platformType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(52, platformType_);
            }
            if (!getTripCityidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(53, tripCityid_);
            }
            if (!getTripCountryBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(54, tripCountry_);
            }
            if (!getTripTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(55, tripType_);
            }
            if (originId_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(56, originId_);
            }
            // Each Wi-Fi entry is written as its own field-57 record, so an empty list adds
            // nothing, and a list of three entries adds three tags and three length prefixes.
            for (int i = 0; i < newWifiInfo_.size(); i++) {
                // computeMessageSize adds the 2-byte tag, the varint length of the entry and the
                // entry's own serialized size. An entry of 20 bytes therefore adds 23.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(57, newWifiInfo_.get(i));
            }
            // Field 58 entries are summed the same way, after all the Wi-Fi entries, keeping
            // field-number order.
            for (int i = 0; i < newLocTrack_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(58, newLocTrack_.get(i));
            }
            // Storing the total makes later calls return at once. Two threads racing here compute
            // and store the same number.
            memoizedSize = size;
            return size;
        }

    }
}
