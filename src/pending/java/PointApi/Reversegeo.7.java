/*
 * Defines the protobuf request message ReverseGeoRequest and its mutable Builder, which carry
 * dozens of string, int and long fields plus two repeated sub-message lists. Callers fill a
 * Builder through chained setters, and each setter stores the value, calls onChanged and returns
 * the same builder. String fields on both classes hold either a String or a UTF-8 ByteString and
 * convert lazily, caching the converted form back into the same field. Each repeated field lives
 * either in a plain list or, once one exists, in a RepeatedFieldBuilderV3, so every list operation
 * first checks which store is active. Reflective field access goes through one shared static
 * accessor table.
 */
package PointApi;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class that scopes the message type and the accessor table shared by the message and
 * its builder.
 */
public final class Reversegeo {
   /**
    * Shared by every ReverseGeoRequest and Builder instance; internalGetFieldAccessorTable reaches
    * it through the outer class name, so there is one table per class loader rather than one per
    * object.
    */
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

   /**
    * Immutable message form of the request; the Builder below mirrors each of these fields with a
    * mutable, non-volatile counterpart.
    */
   public static final class ReverseGeoRequest extends GeneratedMessageV3 implements ReverseGeoRequestOrBuilder {
      /**
       * Each string field is typed Object because it holds either a String or a ByteString,
       * depending on which accessor ran last; volatile makes a cached conversion written by one
       * reading thread visible to other threads sharing the same message.
       */
      private volatile Object productId_;
      private volatile Object accKey_;
      private volatile Object appVersion_;
      private volatile Object platform_;
      private volatile Object appId_;
      private volatile Object mapType_;
      private volatile Object coordinateType_;
      private volatile Object userLocLng_;
      private volatile Object userLocLat_;
      private volatile Object phone_;
      private volatile Object imei_;
      private volatile Object lang_;
      private volatile Object callerId_;
      private volatile Object openid_;
      private volatile Object wsgsig_;
      private volatile Object passengerType_;
      private volatile Object extendInfo_;
      private volatile Object flowId_;
      private volatile Object userLocProvider_;
      private volatile Object userLocTimestamp_;
      /**
       * Plain int fields follow proto3 scalar rules: 0 is both the default and the value of an
       * unset field, so an explicit 0 cannot be told apart from absence.
       */
      private int isFirstLaunch_;
      private int filterRec_;
      private int isFence_;
      private volatile Object networkType_;
      private volatile Object passengerId_;
      /**
       * departureTime_ and localTime_ are 64-bit, unlike the other numeric fields, so values
       * beyond the int range such as 1700000000000 fit without overflow.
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
      private volatile Object newCoordinateType_;
      private int bizType_;
      private int utcOffset_;
      private int platformType_;
      private int originId_;
      /**
       * Repeated sub-message fields, kept separate from the string fields wifiInfo_ and locTrack_;
       * the string and list forms are independent, and setting one never touches the other.
       */
      private List<ApiBasic.WifiInfo> newWifiInfo_;
      private List<ApiBasic.LocTrack> newLocTrack_;

      /**
       * Mutable builder; its fields are not volatile, so one instance should be filled from a
       * single thread, and every mutation ends with onChanged so that a parent builder holding
       * this one learns it was modified.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<ReverseGeoRequest.Builder>
            implements ReverseGeoRequestOrBuilder {
         /**
          * Builder scalars start at Java's default of 0, which matches the proto3 default of the
          * message fields they feed.
          */
         private int appAutoCall_;
         private int bizType_;
         private long departureTime_;
         private int filterRec_;
         private int isDebug_;
         private int isFence_;
         private int isFirstLaunch_;
         private long localTime_;
         /**
          * Stays null until a nested builder view of the list is created; while it is null,
          * newLocTrack_ is the only store, and afterwards every add, set and remove is routed to
          * this object instead.
          */
         private RepeatedFieldBuilderV3<ApiBasic.LocTrack, ApiBasic.LocTrack.Builder, ApiBasic.LocTrackOrBuilder> newLocTrackBuilder_;
         private RepeatedFieldBuilderV3<ApiBasic.WifiInfo, ApiBasic.WifiInfo.Builder, ApiBasic.WifiInfoOrBuilder> newWifiInfoBuilder_;
         private int originId_;
         private int platformType_;
         private int userOperationType_;
         private int utcOffset_;
         /**
          * String fields start as the empty string, the proto3 default, so the getters never see
          * null and the instanceof checks always find a String or a ByteString.
          */
         private Object productId_ = "";
         private Object accKey_ = "";
         private Object appVersion_ = "";
         private Object platform_ = "";
         private Object appId_ = "";
         private Object mapType_ = "";
         private Object coordinateType_ = "";
         private Object userLocLng_ = "";
         private Object userLocLat_ = "";
         private Object phone_ = "";
         private Object imei_ = "";
         private Object lang_ = "";
         private Object callerId_ = "";
         private Object openid_ = "";
         private Object wsgsig_ = "";
         private Object passengerType_ = "";
         private Object extendInfo_ = "";
         private Object flowId_ = "";
         private Object userLocProvider_ = "";
         private Object userLocTimestamp_ = "";
         private Object networkType_ = "";
         private Object passengerId_ = "";
         private Object channel_ = "";
         private Object requestSourceType_ = "";
         private Object poiInfo_ = "";
         private Object locTrack_ = "";
         private Object callFrom_ = "";
         private Object wifiInfo_ = "";
         private Object cellInfo_ = "";
         private Object apiVersion_ = "";
         private Object newCoordinateType_ = "";
         /**
          * Both lists start as the shared Collections.emptyList(), which is immutable; calling set
          * or remove on it directly would throw UnsupportedOperationException, which is why the
          * mutators call the ensure step first.
          */
         private List<ApiBasic.WifiInfo> newWifiInfo_ = Collections.emptyList();
         private List<ApiBasic.LocTrack> newLocTrack_ = Collections.emptyList();

         /**
          * Returns the UTF-8 bytes of the latitude string; a field still holding the String "39.9"
          * is encoded once into a 4-byte ByteString and stored back, so repeated calls reuse that
          * object.
          */
         @Override
         public ByteString getUserLocLatBytes() {
            Object ref = this.userLocLat_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               // Replacing the field with the encoded form means a later getUserLocLat call has to
               // decode it again; the field flips to whichever form was requested last.
               this.userLocLat_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Mirror of the bytes accessor: a field set through setUserLocLngBytes or parsed from the
          * wire holds a ByteString, which is decoded here only when it is first read as text.
          */
         @Override
         public String getUserLocLng() {
            Object ref = this.userLocLng_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               String s = ((ByteString)ref).toStringUtf8();
               // Caching the decoded String avoids decoding again on every read; a ByteString that
               // entered through a Bytes setter has already passed the UTF-8 check.
               this.userLocLng_ = s;
               return s;
            }
         }

         @Override
         public ByteString getUserLocLngBytes() {
            Object ref = this.userLocLng_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.userLocLng_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Same lazy String-or-ByteString scheme as the other text getters; the stored object
          * changes type while the text value stays the same.
          */
         @Override
         public String getUserLocProvider() {
            Object ref = this.userLocProvider_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               String s = ((ByteString)ref).toStringUtf8();
               this.userLocProvider_ = s;
               return s;
            }
         }

         @Override
         public ByteString getUserLocProviderBytes() {
            Object ref = this.userLocProvider_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.userLocProvider_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * The timestamp is kept as text, not as one of the long fields, so no numeric parsing or
          * range check happens here.
          */
         @Override
         public String getUserLocTimestamp() {
            Object ref = this.userLocTimestamp_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               String s = ((ByteString)ref).toStringUtf8();
               this.userLocTimestamp_ = s;
               return s;
            }
         }

         @Override
         public ByteString getUserLocTimestampBytes() {
            Object ref = this.userLocTimestamp_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.userLocTimestamp_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Returns the stored int unchanged; the setter applies no range check, so negative values
          * come back as given.
          */
         @Override
         public int getUserOperationType() {
            return this.userOperationType_;
         }

         /**
          * utcOffset_ is a plain int with no unit conversion in this class; the value is returned
          * exactly as it was set.
          */
         @Override
         public int getUtcOffset() {
            return this.utcOffset_;
         }

         /**
          * Reads the free-text wifiInfo_ string, not the repeated newWifiInfo_ list, which has its
          * own accessors.
          */
         @Override
         public String getWifiInfo() {
            Object ref = this.wifiInfo_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               String s = ((ByteString)ref).toStringUtf8();
               this.wifiInfo_ = s;
               return s;
            }
         }

         @Override
         public ByteString getWifiInfoBytes() {
            Object ref = this.wifiInfo_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.wifiInfo_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Decodes and caches like the other text getters; the value is treated as opaque text and
          * is never validated or transformed here.
          */
         @Override
         public String getWsgsig() {
            Object ref = this.wsgsig_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               String s = ((ByteString)ref).toStringUtf8();
               this.wsgsig_ = s;
               return s;
            }
         }

         @Override
         public ByteString getWsgsigBytes() {
            Object ref = this.wsgsig_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.wsgsig_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Binds the reflective field accessors to the message and builder classes on first use
          * and returns the shared table; generic protobuf operations that work by field descriptor
          * depend on it.
          */
         @Override
         protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Reversegeo.fieldAccessorTable.ensureFieldAccessorsInitialized(ReverseGeoRequest.class, ReverseGeoRequest.Builder.class);
         }

         // Unknown fields are discarded.
         @Override
         public final ReverseGeoRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            // The argument is ignored and the builder is returned unchanged for chaining, so
            // fields outside the schema do not reach this builder from any merge that calls this
            // method.
            return this;
         }

         /**
          * Removes one element and shifts later ones down; with three elements,
          * removeNewLocTrack(0) leaves the old indices 1 and 2 at 0 and 1.
          */
         public ReverseGeoRequest.Builder removeNewLocTrack(int index) {
            if (this.newLocTrackBuilder_ == null) {
               // Swaps the shared immutable empty list, or a list shared with a built message, for
               // a private copy before mutating, so earlier built messages keep their contents.
               ensureNewLocTrackIsMutable();
               // The index must lie within 0 to size minus 1; anything else fails in the
               // underlying list and no change is recorded.
               this.newLocTrack_.remove(index);
               onChanged();
            } else {
               // When a builder view exists, removal goes through it alone, because newLocTrack_
               // is no longer the list that build reads.
               this.newLocTrackBuilder_.remove(index);
            }
            return this;
         }

         /**
          * Same routing as removeNewLocTrack, applied to the WifiInfo list and its own builder
          * field.
          */
         public ReverseGeoRequest.Builder removeNewWifiInfo(int index) {
            if (this.newWifiInfoBuilder_ == null) {
               ensureNewWifiInfoIsMutable();
               this.newWifiInfo_.remove(index);
               onChanged();
            } else {
               this.newWifiInfoBuilder_.remove(index);
            }
            return this;
         }

         /**
          * Rejects null up front, so the String-or-ByteString invariant that the getters rely on
          * always holds.
          */
         public ReverseGeoRequest.Builder setAccKey(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.accKey_ = value;
            onChanged();
            return this;
         }

         /**
          * Stores raw bytes directly, so a later getAccKey decodes them once and caches the
          * String.
          */
         public ReverseGeoRequest.Builder setAccKeyBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            // Refuses bytes that are not valid UTF-8 before they are stored, so text getters never
            // decode malformed input; if the check throws, the field keeps its old value.
            checkByteStringIsUtf8(value);
            this.accKey_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setApiVersion(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.apiVersion_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setApiVersionBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.apiVersion_ = value;
            onChanged();
            return this;
         }

         /**
          * Scalar setters take any int without a null or range check; setting 0 is equivalent to
          * clearing the field under proto3 rules.
          */
         public ReverseGeoRequest.Builder setAppAutoCall(int value) {
            this.appAutoCall_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setAppId(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.appId_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setAppIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.appId_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setAppVersion(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.appVersion_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setAppVersionBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.appVersion_ = value;
            onChanged();
            return this;
         }

         /**
          * bizType_ is stored exactly as given; nothing in this builder interprets it or restricts
          * its values.
          */
         public ReverseGeoRequest.Builder setBizType(int value) {
            this.bizType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setCallFrom(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.callFrom_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setCallFromBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.callFrom_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setCallerId(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.callerId_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setCallerIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.callerId_ = value;
            onChanged();
            return this;
         }

         /**
          * cellInfo_ is plain text, validated only as UTF-8 through the Bytes variant and never
          * parsed.
          */
         public ReverseGeoRequest.Builder setCellInfo(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.cellInfo_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setCellInfoBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.cellInfo_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setChannel(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.channel_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setChannelBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.channel_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setCoordinateType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.coordinateType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setCoordinateTypeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.coordinateType_ = value;
            onChanged();
            return this;
         }

         /**
          * Takes a long, so millisecond values such as 1700000000000 fit; the int setters would
          * overflow on such a value.
          */
         public ReverseGeoRequest.Builder setDepartureTime(long value) {
            this.departureTime_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setExtendInfo(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.extendInfo_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setExtendInfoBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.extendInfo_ = value;
            onChanged();
            return this;
         }

         /**
          * Like the other int flags, any value is accepted, not just 0 and 1.
          */
         public ReverseGeoRequest.Builder setFilterRec(int value) {
            this.filterRec_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setFlowId(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.flowId_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setFlowIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.flowId_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setImei(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.imei_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setImeiBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.imei_ = value;
            onChanged();
            return this;
         }

         /**
          * isDebug_ is an int rather than a boolean, so a caller can pass values other than 0 and
          * 1 and they are kept.
          */
         public ReverseGeoRequest.Builder setIsDebug(int value) {
            this.isDebug_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setIsFence(int value) {
            this.isFence_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setIsFirstLaunch(int value) {
            this.isFirstLaunch_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setLang(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.lang_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setLangBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.lang_ = value;
            onChanged();
            return this;
         }

         /**
          * Sets the legacy text form; the structured LocTrack entries are managed separately
          * through setNewLocTrack and removeNewLocTrack.
          */
         public ReverseGeoRequest.Builder setLocTrack(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.locTrack_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setLocTrackBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.locTrack_ = value;
            onChanged();
            return this;
         }

         /**
          * localTime_ is a long with no time-zone adjustment here; utcOffset_ is set independently
          * and the two are never reconciled by this class.
          */
         public ReverseGeoRequest.Builder setLocalTime(long value) {
            this.localTime_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setMapType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.mapType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setMapTypeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.mapType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setNetworkType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.networkType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setNetworkTypeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.networkType_ = value;
            onChanged();
            return this;
         }

         /**
          * Independent of coordinateType_; setting one leaves the other at its current value.
          */
         public ReverseGeoRequest.Builder setNewCoordinateType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.newCoordinateType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setNewCoordinateTypeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.newCoordinateType_ = value;
            onChanged();
            return this;
         }

         /**
          * Replaces the element at index in place, without changing the size; setting index 1 in a
          * two-element list overwrites the second element.
          */
         public ReverseGeoRequest.Builder setNewLocTrack(int index, ApiBasic.LocTrack value) {
            if (this.newLocTrackBuilder_ == null) {
               // The null check covers only the plain-list path; on the builder path the value is
               // handed to setMessage unchecked here.
               if (value == null) {
                  throw new NullPointerException();
               }
               ensureNewLocTrackIsMutable();
               // Like remove, an index at or beyond the current size fails, so set cannot append;
               // setting index 0 on an empty list fails.
               this.newLocTrack_.set(index, value);
               onChanged();
            } else {
               // While a builder view exists, setMessage replaces the element there, and
               // newLocTrack_ is left untouched.
               this.newLocTrackBuilder_.setMessage(index, value);
            }
            return this;
         }

         /**
          * Same two-path logic as setNewLocTrack, for WifiInfo elements.
          */
         public ReverseGeoRequest.Builder setNewWifiInfo(int index, ApiBasic.WifiInfo value) {
            if (this.newWifiInfoBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               ensureNewWifiInfoIsMutable();
               this.newWifiInfo_.set(index, value);
               onChanged();
            } else {
               this.newWifiInfoBuilder_.setMessage(index, value);
            }
            return this;
         }

         public ReverseGeoRequest.Builder setOpenid(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.openid_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setOpenidBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.openid_ = value;
            onChanged();
            return this;
         }

         /**
          * originId_ is stored as a plain int with no validation; 0 reads the same as unset.
          */
         public ReverseGeoRequest.Builder setOriginId(int value) {
            this.originId_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPassengerId(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.passengerId_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPassengerIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.passengerId_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPassengerType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.passengerType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPassengerTypeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.passengerType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPhone(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.phone_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPhoneBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.phone_ = value;
            onChanged();
            return this;
         }

         /**
          * platform_ is text and platformType_ is a separate int; they are set independently and
          * never checked against each other.
          */
         public ReverseGeoRequest.Builder setPlatform(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.platform_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPlatformBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.platform_ = value;
            onChanged();
            return this;
         }

         /**
          * Stores the numeric platform value; it is not derived from the platform_ string or
          * synced with it.
          */
         public ReverseGeoRequest.Builder setPlatformType(int value) {
            this.platformType_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPoiInfo(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.poiInfo_ = value;
            onChanged();
            return this;
         }

         public ReverseGeoRequest.Builder setPoiInfoBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.poiInfo_ = value;
            onChanged();
            return this;
         }

         /**
          * Like every text setter, it replaces the whole value; there is no append or merge of
          * string content.
          */
         public ReverseGeoRequest.Builder setProductId(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.productId_ = value;
            onChanged();
            return this;
         }

         /**
          * Accepts only well-formed UTF-8; if the bytes are rejected, the previous productId_ is
          * kept because the assignment comes after the check.
          */
         public ReverseGeoRequest.Builder setProductIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.productId_ = value;
            onChanged();
            return this;
         }

         /**
          * requestSourceType_ is free text with no set of allowed values enforced here.
          */
         public ReverseGeoRequest.Builder setRequestSourceType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.requestSourceType_ = value;
            onChanged();
            return this;
         }

         /**
          * Last of the paired text setters; as with the others, the ByteString is stored as given
          * and decoded only when getRequestSourceType is called.
          */
         public ReverseGeoRequest.Builder setRequestSourceTypeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.requestSourceType_ = value;
            onChanged();
            return this;
         }
      }
   }
}
