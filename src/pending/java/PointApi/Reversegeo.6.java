/*
 * Holds the fields of a request message built with protocol buffers: many text fields, a few int
 * and long fields, and two repeated lists of ApiBasic sub-messages, declared once on the message
 * and again on its nested Builder. Each Builder text getter shares one slot per field that holds
 * either a String or a UTF-8 ByteString, and each getter swaps the slot to the form it returns, so
 * the last getter called decides the stored form. Repeated fields are read from a plain list while
 * their RepeatedFieldBuilderV3 reference is null, and from that field builder once it is set; no
 * getter reads both.
 */
package PointApi;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Outer container class; its only member here is the nested request message type, reached as
 * Reversegeo.ReverseGeoRequest.
 */
public final class Reversegeo {
  /**
   * Message form of the request; its fields mirror the Builder's one for one, and
   * GeneratedMessageV3 supplies the shared protobuf machinery.
   */
  public static final class ReverseGeoRequest extends
      GeneratedMessageV3 implements
      ReverseGeoRequestOrBuilder {
    /**
     * Text fields are volatile Objects, so a String or ByteString written into a slot by one
     * thread is seen by other threads without locking; the numeric and list fields below are not
     * volatile.
     */
    private volatile Object productId_;
    private volatile Object platform_;
    private volatile Object mapType_;
    private volatile Object requesterType_;
    private volatile Object selectLng_;
    private volatile Object selectLat_;
    private volatile Object userLocLat_;
    private volatile Object phone_;
    private volatile Object token_;
    private volatile Object openid_;
    private volatile Object passengerType_;
    private int uid_;
    private volatile Object sceneId_;
    private volatile Object userLocAccuracy_;
    private volatile Object source_;
    private volatile Object networkType_;
    private volatile Object passengerId_;
    private volatile Object requestSourceType_;
    private volatile Object poiInfo_;
    private volatile Object locTrack_;
    /**
     * The only 64-bit field of the message; the other scalar numbers, uid_, terminalId_,
     * platformType_ and originId_, are 32-bit ints.
     */
    private long localTime_;
    private volatile Object userId_;
    private volatile Object newCoordinateType_;
    private int terminalId_;
    private int platformType_;
    private volatile Object tripCityid_;
    private volatile Object tripCountry_;
    private volatile Object tripType_;
    private int originId_;
    /**
     * Repeated sub-message fields, typed as lists of ApiBasic messages rather than as raw Objects
     * like the text slots.
     */
    private List<ApiBasic.WifiInfo> newWifiInfo_;
    private List<ApiBasic.LocTrack> newLocTrack_;

    /**
     * Mutable counterpart that exposes the same read interface as the message through
     * ReverseGeoRequestOrBuilder. Its fields reuse the message's field names, but as a static
     * nested class it has its own copies, so unqualified names inside these methods always refer
     * to the Builder's fields, never the message's.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        ReverseGeoRequestOrBuilder {

      // String fields hold either a String or a ByteString; each getter converts and caches the form it returns.
      private Object productId_ = "";
      @Override
      public String getProductId() {
        // Reading into a local first means the type test and the cast below see the same object
        // even if the field is reassigned meanwhile.
        Object ref = productId_;
        // Anything that is not a String is cast straight to ByteString, so the slot must only ever
        // hold one of those two types or this throws ClassCastException.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          // Caching the decoded String means later getProductId calls skip toStringUtf8; e.g. a
          // slot holding the 3-byte ByteString for abc is decoded once, and the second call
          // returns the stored String directly.
          productId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Mirror image of getProductId: a String slot is UTF-8 encoded and the ByteString stored in
       * its place. Because both getters overwrite the same slot, alternating getProductId and
       * getProductIdBytes calls convert on every call instead of once.
       */
      @Override
      public ByteString getProductIdBytes() {
        Object ref = productId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          productId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Same two-form slot as productId_, shared by getPlatform and getPlatformBytes; neither
       * getter checks the content, so any text is returned as stored.
       */
      private Object platform_ = "";
      @Override
      public String getPlatform() {
        Object ref = platform_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          platform_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getPlatformBytes() {
        Object ref = platform_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          platform_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Primitive int defaulting to 0; returned as is, with none of the conversion or caching the
       * text fields go through.
       */
      private int uid_ ;
      @Override
      public int getUid() {
        return uid_;
      }

      /**
       * mapType_ and requesterType_ below follow the productId_ pattern exactly; only the slot
       * each getter touches differs.
       */
      private Object mapType_ = "";
      @Override
      public String getMapType() {
        Object ref = mapType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          mapType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getMapTypeBytes() {
        Object ref = mapType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          mapType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object requesterType_ = "";
      @Override
      public String getRequesterType() {
        Object ref = requesterType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          requesterType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getRequesterTypeBytes() {
        Object ref = requesterType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          requesterType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private int terminalId_ ;
      @Override
      public int getTerminalId() {
        return terminalId_;
      }

      /**
       * Held as text like every other string slot, so the Builder's getters check no numeric range
       * or format.
       */
      private Object selectLng_ = "";
      @Override
      public String getSelectLng() {
        Object ref = selectLng_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          selectLng_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getSelectLngBytes() {
        Object ref = selectLng_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          selectLng_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object selectLat_ = "";
      @Override
      public String getSelectLat() {
        Object ref = selectLat_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          selectLat_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getSelectLatBytes() {
        Object ref = selectLat_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          selectLat_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * The ByteString getter that follows belongs to userLocAccuracy_, not to this slot.
       */
      private Object userLocLat_ = "";
      @Override
      public String getUserLocLat() {
        Object ref = userLocLat_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          userLocLat_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Reads and rewrites userLocAccuracy_ even though that field is declared further down; Java
       * resolves field names across the whole class, so declaration order does not matter here.
       */
      @Override
      public ByteString getUserLocAccuracyBytes() {
        Object ref = userLocAccuracy_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          userLocAccuracy_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Shared by getUserLocAccuracy below and getUserLocAccuracyBytes above, so whichever of the
       * two ran last decides whether the slot holds a String or a ByteString.
       */
      private Object userLocAccuracy_ = "";
      @Override
      public String getUserLocAccuracy() {
        Object ref = userLocAccuracy_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          userLocAccuracy_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * 32-bit int like uid_ and terminalId_, defaulting to 0 and read back unchanged.
       */
      private int platformType_ ;
      @Override
      public int getPlatformType() {
        return platformType_;
      }

      private Object phone_ = "";
      @Override
      public String getPhone() {
        Object ref = phone_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          phone_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getPhoneBytes() {
        Object ref = phone_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          phone_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * The getter returns the long directly, so values outside the int range are kept without
       * truncation.
       */
      private long localTime_ ;
      @Override
      public long getLocalTime() {
        return localTime_;
      }

      /**
       * userId_'s ByteString getter sits after the tripCityid_ getters; pairs are linked by the
       * slot they read and write, not by where they appear.
       */
      private Object userId_ = "";
      @Override
      public String getUserId() {
        Object ref = userId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          userId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * Stored and returned as text; the getters do no numeric parsing.
       */
      private Object tripCityid_ = "";
      @Override
      public String getTripCityid() {
        Object ref = tripCityid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          tripCityid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getTripCityidBytes() {
        Object ref = tripCityid_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          tripCityid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Encodes userId_ and caches the ByteString, which means a later getUserId call has to
       * decode it back to a String.
       */
      @Override
      public ByteString getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          userId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object tripCountry_ = "";
      @Override
      public String getTripCountry() {
        Object ref = tripCountry_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          tripCountry_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getTripCountryBytes() {
        Object ref = tripCountry_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          tripCountry_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object token_ = "";
      @Override
      public String getToken() {
        Object ref = token_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          token_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          token_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object openid_ = "";
      @Override
      public String getOpenid() {
        Object ref = openid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          openid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getOpenidBytes() {
        Object ref = openid_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          openid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object passengerType_ = "";
      @Override
      public String getPassengerType() {
        Object ref = passengerType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          passengerType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getPassengerTypeBytes() {
        Object ref = passengerType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          passengerType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Each text field from here through newCoordinateType_ repeats the same getter pair with no
       * shared helper, so any change to the conversion or caching rule has to be made in every
       * pair.
       */
      private Object sceneId_ = "";
      @Override
      public String getSceneId() {
        Object ref = sceneId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          sceneId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getSceneIdBytes() {
        Object ref = sceneId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          sceneId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object source_ = "";
      @Override
      public String getSource() {
        Object ref = source_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          source_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          source_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object tripType_ = "";
      @Override
      public String getTripType() {
        Object ref = tripType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          tripType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getTripTypeBytes() {
        Object ref = tripType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          tripType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object networkType_ = "";
      @Override
      public String getNetworkType() {
        Object ref = networkType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          networkType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getNetworkTypeBytes() {
        Object ref = networkType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          networkType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Last of the four int fields; defaults to 0 and is returned as is.
       */
      private int originId_ ;
      @Override
      public int getOriginId() {
        return originId_;
      }

      private Object passengerId_ = "";
      @Override
      public String getPassengerId() {
        Object ref = passengerId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          passengerId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getPassengerIdBytes() {
        Object ref = passengerId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          passengerId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object requestSourceType_ = "";
      @Override
      public String getRequestSourceType() {
        Object ref = requestSourceType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          requestSourceType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getRequestSourceTypeBytes() {
        Object ref = requestSourceType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          requestSourceType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object poiInfo_ = "";
      @Override
      public String getPoiInfo() {
        Object ref = poiInfo_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          poiInfo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getPoiInfoBytes() {
        Object ref = poiInfo_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          poiInfo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * getLocTrackBytes is the only getter here that reads this slot; starting from the String
       * default, its first call encodes and stores a ByteString, and every later call returns that
       * cached object.
       */
      private Object locTrack_ = "";
      @Override
      public ByteString getLocTrackBytes() {
        Object ref = locTrack_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          locTrack_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object newCoordinateType_ = "";
      @Override
      public String getNewCoordinateType() {
        Object ref = newCoordinateType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          newCoordinateType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getNewCoordinateTypeBytes() {
        Object ref = newCoordinateType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          newCoordinateType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Starts as the shared immutable Collections.emptyList(), so the count is 0 and get(index)
       * throws IndexOutOfBoundsException. The slot must be swapped for a mutable list before any
       * element can be added.
       */
      private List<ApiBasic.WifiInfo> newWifiInfo_ =
        Collections.emptyList();

      /**
       * While null, every reader below uses newWifiInfo_; once non-null, readers use it instead
       * and newWifiInfo_ is ignored.
       */
      private RepeatedFieldBuilderV3<
          ApiBasic.WifiInfo, ApiBasic.WifiInfo.Builder, ApiBasic.WifiInfoOrBuilder> newWifiInfoBuilder_;

      /**
       * Wraps the plain list in a read-only view rather than copying it, so callers cannot add
       * through it; once the field builder exists, its getMessageList result is returned instead.
       */
      @Override
      public List<ApiBasic.WifiInfo> getNewWifiInfoList() {
        if (newWifiInfoBuilder_ == null) {
          return Collections.unmodifiableList(newWifiInfo_);
        } else {
          return newWifiInfoBuilder_.getMessageList();
        }
      }
      /**
       * The count comes from whichever store is active; e.g. with no field builder and two entries
       * in newWifiInfo_ it returns 2.
       */
      @Override
      public int getNewWifiInfoCount() {
        if (newWifiInfoBuilder_ == null) {
          return newWifiInfo_.size();
        } else {
          return newWifiInfoBuilder_.getCount();
        }
      }
      /**
       * Valid indexes run from 0 to getNewWifiInfoCount() minus 1; with the plain list, an
       * out-of-range index throws IndexOutOfBoundsException from List.get.
       */
      @Override
      public ApiBasic.WifiInfo getNewWifiInfo(int index) {
        if (newWifiInfoBuilder_ == null) {
          return newWifiInfo_.get(index);
        } else {
          return newWifiInfoBuilder_.getMessage(index);
        }
      }
      /**
       * Unlike the read getters, it never looks at newWifiInfo_; it always goes through
       * getNewWifiInfoFieldBuilder(), so the returned element builder comes from a
       * RepeatedFieldBuilderV3.
       */
      public ApiBasic.WifiInfo.Builder getNewWifiInfoBuilder(
          int index) {
        return getNewWifiInfoFieldBuilder().getBuilder(index);
      }
      /**
       * When no field builder exists, it returns the stored WifiInfo itself, since a finished
       * message also implements WifiInfoOrBuilder.
       */
      @Override
      public ApiBasic.WifiInfoOrBuilder getNewWifiInfoOrBuilder(
          int index) {
        if (newWifiInfoBuilder_ == null) {
          return newWifiInfo_.get(index);  } else {
          return newWifiInfoBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * Tests the field builder for non-null first, the reverse of the other getters, but routes
       * the same way; the plain-list branch returns a read-only view typed as WifiInfo, which fits
       * the wildcard return type.
       */
      @Override
      public List<? extends ApiBasic.WifiInfoOrBuilder>
           getNewWifiInfoOrBuilderList() {
        if (newWifiInfoBuilder_ != null) {
          return newWifiInfoBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(newWifiInfo_);
        }
      }
      /**
       * Like getNewWifiInfoBuilder, it always routes through getNewWifiInfoFieldBuilder() and
       * never returns newWifiInfo_ itself.
       */
      public List<ApiBasic.WifiInfo.Builder>
           getNewWifiInfoBuilderList() {
        return getNewWifiInfoFieldBuilder().getBuilderList();
      }

      /**
       * Same two-store arrangement as newWifiInfo_, for ApiBasic.LocTrack elements; the text slot
       * locTrack_ above is a separate field and is not touched by this list.
       */
      private List<ApiBasic.LocTrack> newLocTrack_ =
        Collections.emptyList();

      /**
       * Null means reads come from newLocTrack_; non-null means they come from this field builder.
       */
      private RepeatedFieldBuilderV3<
          ApiBasic.LocTrack, ApiBasic.LocTrack.Builder, ApiBasic.LocTrackOrBuilder> newLocTrackBuilder_;

      /**
       * Returns either a read-only view or the field builder's list, chosen by the null test; e.g.
       * with no field builder and an untouched field, it wraps the empty default, so its size is
       * 0.
       */
      @Override
      public List<ApiBasic.LocTrack> getNewLocTrackList() {
        if (newLocTrackBuilder_ == null) {
          return Collections.unmodifiableList(newLocTrack_);
        } else {
          return newLocTrackBuilder_.getMessageList();
        }
      }
      /**
       * The empty default gives 0 here, so a loop from 0 up to this count never calls
       * getNewLocTrack on an empty field.
       */
      @Override
      public int getNewLocTrackCount() {
        if (newLocTrackBuilder_ == null) {
          return newLocTrack_.size();
        } else {
          return newLocTrackBuilder_.getCount();
        }
      }
      /**
       * Index-based access into the active store; valid indexes run from 0 to
       * getNewLocTrackCount() minus 1.
       */
      @Override
      public ApiBasic.LocTrack getNewLocTrack(int index) {
        if (newLocTrackBuilder_ == null) {
          return newLocTrack_.get(index);
        } else {
          return newLocTrackBuilder_.getMessage(index);
        }
      }
      /**
       * Goes through getNewLocTrackFieldBuilder() even when newLocTrackBuilder_ is null, unlike
       * the read-only accessors above.
       */
      public ApiBasic.LocTrack.Builder getNewLocTrackBuilder(
          int index) {
        return getNewLocTrackFieldBuilder().getBuilder(index);
      }
      /**
       * A plain-list entry is returned as its own LocTrackOrBuilder view, since LocTrack
       * implements that interface.
       */
      @Override
      public ApiBasic.LocTrackOrBuilder getNewLocTrackOrBuilder(
          int index) {
        if (newLocTrackBuilder_ == null) {
          return newLocTrack_.get(index);  } else {
          return newLocTrackBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public List<? extends ApiBasic.LocTrackOrBuilder>
           getNewLocTrackOrBuilderList() {
        if (newLocTrackBuilder_ != null) {
          return newLocTrackBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(newLocTrack_);
        }
      }
      /**
       * Returns element builders for the whole list, taken from getNewLocTrackFieldBuilder() just
       * as in the single-index version.
       */
      public List<ApiBasic.LocTrack.Builder>
           getNewLocTrackBuilderList() {
        return getNewLocTrackFieldBuilder().getBuilderList();
      }

    }
  }
}
