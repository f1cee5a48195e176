/*
 * Defines an immutable protobuf message of about sixty scalar, text and repeated-message fields,
 * which it serializes in ascending field-number order and hashes into a cached value. Each text
 * field is stored as either a String or a ByteString, and every getter pair swaps the stored form
 * on demand. As a result, reading a field as text or as bytes replaces that field's cached
 * representation. writeTo calls the byte getters to skip empty strings, and skips numeric zeros
 * directly, before writing each field. hashCode calls the text getters and mixes each value with
 * its field number. Builders start from the shared default instance, and the reflective accessor
 * table is bound on first use.
 */
package PointApi;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.List;

/**
 * Holder class that owns the static accessor table ReverseGeoRequest reads through
 * internalGetFieldAccessorTable.
 */
public final class Reversegeo {
    /**
     * Shared by every ReverseGeoRequest and dereferenced without a null check in
     * internalGetFieldAccessorTable, so it must be assigned before any reflective field access
     * runs.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_PointApi_ReverseGeoRequest_fieldAccessorTable;

    /*
     * String fields hold either a String or a ByteString; each accessor converts
     * the stored value on demand and caches the converted form.
     */
    public static final class ReverseGeoRequest extends GeneratedMessageV3 implements ReverseGeoRequestOrBuilder {
        /**
         * Instance with every field at its default; newBuilder(prototype) takes its builder as the
         * empty starting point and merges the prototype into it.
         */
        private static final ReverseGeoRequest DEFAULT_INSTANCE = new ReverseGeoRequest();
        /**
         * Text fields are volatile, so a representation swapped in by one thread's getter is
         * visible to other threads; both forms decode to the same text, so a reader seeing either
         * one gets the same value.
         */
        private volatile Object accKey_;
        private int appAutoCall_;
        private volatile Object apiVersion_;
        private volatile Object appId_;
        private volatile Object appVersion_;
        private int bizType_;
        private volatile Object callFrom_;
        private volatile Object callerId_;
        private volatile Object cellInfo_;
        private volatile Object channel_;
        private volatile Object coordinateType_;
        /**
         * Int64 fields are written with writeInt64 and hashed through Internal.hashLong, which
         * XORs the high and low 32 bits into one int.
         */
        private long departureTime_;
        private volatile Object extendInfo_;
        private int filterRec_;
        private volatile Object flowId_;
        private volatile Object imei_;
        private int isDebug_;
        private int isFence_;
        private int isFirstLaunch_;
        private volatile Object lang_;
        private long localTime_;
        private volatile Object locTrack_;
        private volatile Object mapType_;
        /**
         * Tri-state cache read by isInitialized: -1 means not yet computed, 0 means known false
         * and 1 means known true.
         */
        private byte memoizedIsInitialized = -1;
        private volatile Object networkType_;
        private volatile Object newCoordinateType_;
        /**
         * Repeated message fields; writeTo and hashCode call size() on them directly, so they must
         * never be null, while an empty list is allowed and writes nothing.
         */
        private List<ApiBasic.LocTrack> newLocTrack_;
        private List<ApiBasic.WifiInfo> newWifiInfo_;
        private volatile Object openid_;
        private int originId_;
        private volatile Object passengerId_;
        private volatile Object passengerType_;
        private volatile Object phone_;
        private volatile Object platform_;
        private int platformType_;
        private volatile Object poiInfo_;
        private volatile Object productId_;
        private volatile Object requestSourceType_;
        private volatile Object requesterType_;
        private volatile Object sceneId_;
        private volatile Object selectLat_;
        private volatile Object selectLng_;
        private volatile Object source_;
        private int terminalId_;
        private volatile Object token_;
        private volatile Object tripCityid_;
        private volatile Object tripCountry_;
        private volatile Object tripType_;
        private int uid_;
        private volatile Object userId_;
        private volatile Object userLocAccuracy_;
        private volatile Object userLocLat_;
        private volatile Object userLocLng_;
        private volatile Object userLocProvider_;
        private volatile Object userLocTimestamp_;
        private int userOperationType_;
        private int utcOffset_;
        private volatile Object wifiInfo_;
        private volatile Object wsgsig_;

        @Override
        public ByteString getTripCityidBytes() {
            // On the String branch the text is encoded to UTF-8 once and the ByteString is stored
            // back, so writeTo's next pass finds bytes ready; for example "abc" becomes a 3-byte
            // ByteString.
            Object ref = this.tripCityid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.tripCityid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getTripCountry() {
            Object ref = this.tripCountry_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Reached only when a byte getter or parsing left a ByteString here; the bytes are
            // decoded as UTF-8 once and the String is cached, so later text reads take the early
            // return until a Bytes getter swaps the field back.
            String s = ((ByteString) ref).toStringUtf8();
            this.tripCountry_ = s;
            return s;
        }

        @Override
        public ByteString getTripCountryBytes() {
            Object ref = this.tripCountry_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.tripCountry_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getTripType() {
            Object ref = this.tripType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Same lazy decode as the other text getters; alternating getTripType and
            // getTripTypeBytes converts the field back and forth on each call, so hot paths should
            // stick to one form.
            String s = ((ByteString) ref).toStringUtf8();
            this.tripType_ = s;
            return s;
        }

        @Override
        public ByteString getTripTypeBytes() {
            Object ref = this.tripType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.tripType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public int getUid() {
            // Plain int32 with default 0, which writeTo omits and hashCode still mixes in as the
            // raw value.
            return this.uid_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Always returns the shared empty UnknownFieldSet, regardless of what this message's
            // fields hold.
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public String getUserId() {
            Object ref = this.userId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Decoding replaces the stored ByteString with a String, so hashCode, which calls
            // getUserId, leaves this field holding text afterward.
            String s = ((ByteString) ref).toStringUtf8();
            this.userId_ = s;
            return s;
        }

        @Override
        public ByteString getUserIdBytes() {
            Object ref = this.userId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getUserLocAccuracy() {
            Object ref = this.userLocAccuracy_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // A ByteString holding the ASCII bytes of "12.5" decodes here to the String "12.5";
            // the value stays text and is never parsed as a number in this class.
            String s = ((ByteString) ref).toStringUtf8();
            this.userLocAccuracy_ = s;
            return s;
        }

        @Override
        public ByteString getUserLocAccuracyBytes() {
            Object ref = this.userLocAccuracy_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userLocAccuracy_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getUserLocLat() {
            Object ref = this.userLocLat_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.userLocLat_ = s;
            return s;
        }

        @Override
        public ByteString getUserLocLatBytes() {
            Object ref = this.userLocLat_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userLocLat_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getUserLocLng() {
            Object ref = this.userLocLng_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Text-form coordinate: the value is kept exactly as decoded, with no numeric
            // validation or range check anywhere in the shown code.
            String s = ((ByteString) ref).toStringUtf8();
            this.userLocLng_ = s;
            return s;
        }

        @Override
        public ByteString getUserLocLngBytes() {
            Object ref = this.userLocLng_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userLocLng_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getUserLocProvider() {
            Object ref = this.userLocProvider_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.userLocProvider_ = s;
            return s;
        }

        @Override
        public ByteString getUserLocProviderBytes() {
            Object ref = this.userLocProvider_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userLocProvider_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getUserLocTimestamp() {
            Object ref = this.userLocTimestamp_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Like the other location text fields, the timestamp is carried as UTF-8 text rather
            // than an integer, so ordering or arithmetic on it is left to callers.
            String s = ((ByteString) ref).toStringUtf8();
            this.userLocTimestamp_ = s;
            return s;
        }

        @Override
        public ByteString getUserLocTimestampBytes() {
            Object ref = this.userLocTimestamp_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userLocTimestamp_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public int getUserOperationType() {
            // Returned as stored; writeTo emits it as field 36 only when nonzero.
            return this.userOperationType_;
        }

        @Override
        public int getUtcOffset() {
            // A negative offset such as -300 is sign-extended by writeInt32 to a ten-byte varint,
            // while positive offsets under 128 take a single byte after the tag.
            return this.utcOffset_;
        }

        @Override
        public String getWifiInfo() {
            Object ref = this.wifiInfo_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.wifiInfo_ = s;
            return s;
        }

        @Override
        public ByteString getWifiInfoBytes() {
            Object ref = this.wifiInfo_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.wifiInfo_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getWsgsig() {
            Object ref = this.wsgsig_;
            if (ref instanceof String) {
                return (String) ref;
            }
            // Decoded once and cached like every other text field, so repeated reads return the
            // same String instance until getWsgsigBytes converts it back.
            String s = ((ByteString) ref).toStringUtf8();
            this.wsgsig_ = s;
            return s;
        }

        @Override
        public ByteString getWsgsigBytes() {
            Object ref = this.wsgsig_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.wsgsig_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public final boolean isInitialized() {
            // Only the value 1 is ever stored here because the message declares no required fields
            // to check; the branch returning false is reachable only if 0 were stored elsewhere.
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            // Caching 1 makes every later call return at the first check without re-evaluating.
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Each text field is checked through its Bytes getter, which leaves the field holding
            // a ByteString, so the writeString call that follows passes the field value itself. An
            // empty value is skipped because it is the proto3 default. Field 1 is
            // length-delimited, so its tag byte is (1<<3)|2 = 10.
            if (!getProductIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.productId_);
            }
            if (!getAccKeyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.accKey_);
            }
            if (!getAppVersionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.appVersion_);
            }
            if (!getPlatformBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.platform_);
            }
            if (!getAppIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.appId_);
            }
            if (!getMapTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.mapType_);
            }
            if (!getCoordinateTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.coordinateType_);
            }
            if (!getRequesterTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, this.requesterType_);
            }
            if (!getSelectLngBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.selectLng_);
            }
            if (!getSelectLatBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.selectLat_);
            }
            if (!getUserLocLngBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, this.userLocLng_);
            }
            if (!getUserLocLatBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, this.userLocLat_);
            }
            if (!getPhoneBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, this.phone_);
            }
            if (!getTokenBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 14, this.token_);
            }
            if (!getImeiBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 15, this.imei_);
            }
            if (!getLangBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 16, this.lang_);
            }
            if (!getCallerIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 17, this.callerId_);
            }
            if (!getOpenidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 18, this.openid_);
            }
            if (!getWsgsigBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 19, this.wsgsig_);
            }
            if (!getPassengerTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 20, this.passengerType_);
            }
            if (!getExtendInfoBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 21, this.extendInfo_);
            }
            // Numeric fields are skipped at zero because that is their default. With uid_ = 5, the
            // tag (22<<3)|0 = 176 encodes as the varint bytes B0 01, followed by 05.
            if (this.uid_ != 0) {
                output.writeInt32(22, this.uid_);
            }
            if (!getSceneIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 23, this.sceneId_);
            }
            if (!getFlowIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 24, this.flowId_);
            }
            if (!getUserLocAccuracyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 25, this.userLocAccuracy_);
            }
            if (!getUserLocProviderBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 26, this.userLocProvider_);
            }
            if (!getUserLocTimestampBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 27, this.userLocTimestamp_);
            }
            if (!getSourceBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 28, this.source_);
            }
            if (this.isFirstLaunch_ != 0) {
                output.writeInt32(29, this.isFirstLaunch_);
            }
            if (this.filterRec_ != 0) {
                output.writeInt32(30, this.filterRec_);
            }
            if (this.isFence_ != 0) {
                output.writeInt32(31, this.isFence_);
            }
            if (!getNetworkTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 32, this.networkType_);
            }
            if (!getPassengerIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 33, this.passengerId_);
            }
            // A departure time of 0 is never written, so a reader cannot tell an explicit 0 from
            // an absent value; negative values take ten bytes.
            if (this.departureTime_ != 0) {
                output.writeInt64(34, this.departureTime_);
            }
            if (!getChannelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 35, this.channel_);
            }
            if (this.userOperationType_ != 0) {
                output.writeInt32(36, this.userOperationType_);
            }
            if (!getRequestSourceTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 37, this.requestSourceType_);
            }
            if (!getPoiInfoBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 38, this.poiInfo_);
            }
            if (!getLocTrackBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 39, this.locTrack_);
            }
            if (this.localTime_ != 0) {
                output.writeInt64(40, this.localTime_);
            }
            if (this.appAutoCall_ != 0) {
                output.writeInt32(41, this.appAutoCall_);
            }
            if (!getCallFromBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 42, this.callFrom_);
            }
            if (!getWifiInfoBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 43, this.wifiInfo_);
            }
            if (!getCellInfoBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 44, this.cellInfo_);
            }
            if (this.isDebug_ != 0) {
                output.writeInt32(45, this.isDebug_);
            }
            if (!getApiVersionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 46, this.apiVersion_);
            }
            if (!getUserIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 47, this.userId_);
            }
            if (!getNewCoordinateTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 48, this.newCoordinateType_);
            }
            if (this.bizType_ != 0) {
                output.writeInt32(49, this.bizType_);
            }
            if (this.terminalId_ != 0) {
                output.writeInt32(50, this.terminalId_);
            }
            if (this.utcOffset_ != 0) {
                output.writeInt32(51, this.utcOffset_);
            }
            if (this.platformType_ != 0) {
                output.writeInt32(52, this.platformType_);
            }
            // Fields are emitted strictly in ascending field-number order, 1 through 58, which is
            // the canonical order parsers and byte-level comparisons of the output expect.
            if (!getTripCityidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 53, this.tripCityid_);
            }
            if (!getTripCountryBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 54, this.tripCountry_);
            }
            if (!getTripTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 55, this.tripType_);
            }
            if (this.originId_ != 0) {
                output.writeInt32(56, this.originId_);
            }
            // Each element is written with tag 57 and a length prefix in list order, so a parser
            // rebuilds the list in the same order.
            for (int i = 0; i < this.newWifiInfo_.size(); i++) {
                output.writeMessage(57, this.newWifiInfo_.get(i));
            }
            // newLocTrack elements follow all newWifiInfo elements as field 58, which is why the
            // two loops run in this order.
            for (int i2 = 0; i2 < this.newLocTrack_.size(); i2++) {
                output.writeMessage(58, this.newLocTrack_.get(i2));
            }
        }

        @Override
        public int hashCode() {
            // memoizedHashCode is 0 until first computed, so a message whose real hash happens to
            // be 0 recomputes it on every call.
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            // Each field folds in as ((h*37 + fieldNumber)*53) + valueHash, starting from 779 plus
            // the descriptor's hash. For example, with h = 1 and uid 5, field 22 gives
            // (1*37+22)*53 + 5 = 59*53 + 5 = 3132. Text fields use String.hashCode through the
            // text getters, which also converts their stored form to String.
            int hash = ((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((779 + getDescriptorForType().hashCode()) * 37) + 1) * 53) + getProductId().hashCode()) * 37) + 2) * 53) + getAccKey().hashCode()) * 37) + 3) * 53) + getAppVersion().hashCode()) * 37) + 4) * 53) + getPlatform().hashCode()) * 37) + 5) * 53) + getAppId().hashCode()) * 37) + 6) * 53) + getMapType().hashCode()) * 37) + 7) * 53) + getCoordinateType().hashCode()) * 37) + 8) * 53) + getRequesterType().hashCode()) * 37) + 9) * 53) + getSelectLng().hashCode()) * 37) + 10) * 53) + getSelectLat().hashCode()) * 37) + 11) * 53) + getUserLocLng().hashCode()) * 37) + 12) * 53) + getUserLocLat().hashCode()) * 37) + 13) * 53) + getPhone().hashCode()) * 37) + 14) * 53) + getToken().hashCode()) * 37) + 15) * 53) + getImei().hashCode()) * 37) + 16) * 53) + getLang().hashCode()) * 37) + 17) * 53) + getCallerId().hashCode()) * 37) + 18) * 53) + getOpenid().hashCode()) * 37) + 19) * 53) + getWsgsig().hashCode()) * 37) + 20) * 53) + getPassengerType().hashCode()) * 37) + 21) * 53) + getExtendInfo().hashCode()) * 37) + 22) * 53) + getUid();
            // Splitting the fold into hash through hash4 doesn't change the result; each stage
            // continues the running value, and int overflow simply wraps.
            int hash2 = (((((((((((((((((((((((((((((((((((((((((((((((hash * 37) + 23) * 53) + getSceneId().hashCode()) * 37) + 24) * 53) + getFlowId().hashCode()) * 37) + 25) * 53) + getUserLocAccuracy().hashCode()) * 37) + 26) * 53) + getUserLocProvider().hashCode()) * 37) + 27) * 53) + getUserLocTimestamp().hashCode()) * 37) + 28) * 53) + getSource().hashCode()) * 37) + 29) * 53) + getIsFirstLaunch()) * 37) + 30) * 53) + getFilterRec()) * 37) + 31) * 53) + getIsFence()) * 37) + 32) * 53) + getNetworkType().hashCode()) * 37) + 33) * 53) + getPassengerId().hashCode()) * 37) + 34) * 53) + Internal.hashLong(getDepartureTime());
            int hash3 = (((((((((((((((((((((((hash2 * 37) + 35) * 53) + getChannel().hashCode()) * 37) + 36) * 53) + getUserOperationType()) * 37) + 37) * 53) + getRequestSourceType().hashCode()) * 37) + 38) * 53) + getPoiInfo().hashCode()) * 37) + 39) * 53) + getLocTrack().hashCode()) * 37) + 40) * 53) + Internal.hashLong(getLocalTime());
            int hash4 = (((((((((((((((((((((((((((((((hash3 * 37) + 41) * 53) + getAppAutoCall()) * 37) + 42) * 53) + getCallFrom().hashCode()) * 37) + 43) * 53) + getWifiInfo().hashCode()) * 37) + 44) * 53) + getCellInfo().hashCode()) * 37) + 45) * 53) + getIsDebug()) * 37) + 46) * 53) + getApiVersion().hashCode()) * 37) + 47) * 53) + getUserId().hashCode()) * 37) + 48) * 53) + getNewCoordinateType().hashCode();
            // Despite its name, this local holds the running hash after field 56 and is carried
            // into the repeated-field steps below.
            int newWifiInfoCount = (((((((((((((((((((((((((((((((hash4 * 37) + 49) * 53) + getBizType()) * 37) + 50) * 53) + getTerminalId()) * 37) + 51) * 53) + getUtcOffset()) * 37) + 52) * 53) + getPlatformType()) * 37) + 53) * 53) + getTripCityid().hashCode()) * 37) + 54) * 53) + getTripCountry().hashCode()) * 37) + 55) * 53) + getTripType().hashCode()) * 37) + 56) * 53) + getOriginId();
            // Repeated fields are folded in only when non-empty, so an empty list contributes
            // neither its field number nor a list hash.
            if (getNewWifiInfoCount() > 0) {
                newWifiInfoCount = (((newWifiInfoCount * 37) + 57) * 53) + getNewWifiInfoList().hashCode();
            }
            if (getNewLocTrackCount() > 0) {
                newWifiInfoCount = (((newWifiInfoCount * 37) + 58) * 53) + getNewLocTrackList().hashCode();
            }
            // The final multiplier 29 folds in this.unknownFields; the result is cached so later
            // calls return it immediately.
            int hashCode = (newWifiInfoCount * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The shared table is bound to this message and its Builder class on the first call,
            // and later calls return the already bound table.
            return Reversegeo.internal_static_PointApi_ReverseGeoRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ReverseGeoRequest.class, ReverseGeoRequest.Builder.class);
        }

        public static ReverseGeoRequest.Builder newBuilder(ReverseGeoRequest prototype) {
            // The builder starts at all defaults, and mergeFrom copies the prototype's non-default
            // scalar and text fields and appends its repeated elements. The result is a builder
            // holding a copy of the prototype's values.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
    }
}
