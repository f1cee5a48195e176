/*
 * Defines ReverseGeoRequest, a protobuf message made of many string fields, several int and long
 * scalars and two repeated lists of ApiBasic messages, together with its mutable Builder and the
 * read-only interface both of them implement. Wire bytes reach a message through PARSER.
 * Builder.mergeFrom(CodedInputStream) parses a temporary message that way and then folds it into
 * the builder's own state field by field. Merging copies only singular values that differ from
 * their default (empty string or zero) and appends the repeated lists, sharing the source list
 * when the builder's list is still empty. String-valued fields are stored as Object so each can
 * hold either a String or a ByteString.
 */
package PointApi;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Reversegeo {
  private static Descriptors.FileDescriptor descriptor;

  /**
   * Immutable message instance. Every string field defaults to the empty string and every number
   * to zero, which is why the Builder's merge treats those values as "not set".
   */
  public static final class ReverseGeoRequest extends
      GeneratedMessageV3 implements
      ReverseGeoRequestOrBuilder {

    /**
     * Single parsing entry point for this type. parsePartialFrom does no initialization check and
     * hands the stream to the message's stream-reading constructor, so every byte-level parse,
     * including Builder.mergeFrom(CodedInputStream), goes through here.
     */
    private static final Parser<ReverseGeoRequest> PARSER = new AbstractParser<ReverseGeoRequest>() {
      @Override
      public ReverseGeoRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // If reading fails, the thrown InvalidProtocolBufferException can carry the partly filled
        // message, which Builder.mergeFrom(CodedInputStream) recovers with getUnfinishedMessage.
        return new ReverseGeoRequest(input, extensionRegistry);
      }
    };

    private int bitField1_;
    /**
     * Each string-valued field holds either a String or a ByteString, following the usual protobuf
     * lazy-decoding pattern. It is volatile so that a converted value stored by one thread is seen
     * by others reading the same message.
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
    private volatile Object sceneId_;
    private volatile Object flowId_;
    private volatile Object userLocAccuracy_;
    private volatile Object userLocProvider_;
    private volatile Object userLocTimestamp_;
    private volatile Object source_;
    private volatile Object networkType_;
    private volatile Object passengerId_;
    private volatile Object channel_;
    private volatile Object requestSourceType_;
    private volatile Object poiInfo_;
    private volatile Object locTrack_;
    private volatile Object callFrom_;
    private volatile Object wifiInfo_;
    private volatile Object cellInfo_;
    private volatile Object apiVersion_;
    private volatile Object userId_;
    private volatile Object newCoordinateType_;
    private volatile Object tripCityid_;
    private volatile Object tripCountry_;
    private volatile Object tripType_;
    /**
     * The two repeated fields keep immutable ApiBasic lists. The Builder's merge may adopt these
     * list objects directly, so they must never be changed in place.
     */
    private List<ApiBasic.WifiInfo> newWifiInfo_;
    private List<ApiBasic.LocTrack> newLocTrack_;

    /**
     * Mutable counterpart used to assemble a ReverseGeoRequest. Its fields mirror the message's,
     * and each repeated field is kept either as a plain list or, once created, in a
     * RepeatedFieldBuilderV3.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        ReverseGeoRequestOrBuilder {

      /**
       * A builder created with a parent reports its changes to that parent through onChanged.
       * maybeForceBuilderInitialization creates the nested field builders eagerly when
       * GeneratedMessageV3.alwaysUseFieldBuilders is set.
       */
      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      @Override
      public Builder mergeFrom(Message other) {
        // A ReverseGeoRequest takes the typed field-by-field merge below. Any other Message falls
        // back to the descriptor-driven generic merge in the superclass.
        if (other instanceof PointApi.Reversegeo.ReverseGeoRequest) {
          return mergeFrom((PointApi.Reversegeo.ReverseGeoRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Singular fields are overwritten only when the source value is non-default, so a merge can
       * never clear a field back to empty or zero. For example, if this builder has lang "en",
       * merging a message with lang "" leaves "en", while a message with lang "fr" makes it "fr".
       * Repeated fields are appended, not replaced.
       */
      public Builder mergeFrom(PointApi.Reversegeo.ReverseGeoRequest other) {
        // The default instance has every field at its default, so there is nothing to copy.
        // Returning early also avoids an onChanged call.
        if (other == PointApi.Reversegeo.ReverseGeoRequest.getDefaultInstance()) return this;
        if (!other.getProductId().isEmpty()) {
          // The raw stored object, String or ByteString, is copied as it is, so merging does not
          // force any UTF-8 conversion.
          productId_ = other.productId_;
          onChanged();
        }
        if (!other.getAccKey().isEmpty()) {
          accKey_ = other.accKey_;
          onChanged();
        }
        if (!other.getAppVersion().isEmpty()) {
          appVersion_ = other.appVersion_;
          onChanged();
        }
        if (!other.getPlatform().isEmpty()) {
          platform_ = other.platform_;
          onChanged();
        }
        if (!other.getAppId().isEmpty()) {
          appId_ = other.appId_;
          onChanged();
        }
        if (!other.getMapType().isEmpty()) {
          mapType_ = other.mapType_;
          onChanged();
        }
        if (!other.getCoordinateType().isEmpty()) {
          coordinateType_ = other.coordinateType_;
          onChanged();
        }
        if (!other.getRequesterType().isEmpty()) {
          requesterType_ = other.requesterType_;
          onChanged();
        }
        if (!other.getSelectLng().isEmpty()) {
          selectLng_ = other.selectLng_;
          onChanged();
        }
        if (!other.getSelectLat().isEmpty()) {
          selectLat_ = other.selectLat_;
          onChanged();
        }
        if (!other.getUserLocLng().isEmpty()) {
          userLocLng_ = other.userLocLng_;
          onChanged();
        }
        if (!other.getUserLocLat().isEmpty()) {
          userLocLat_ = other.userLocLat_;
          onChanged();
        }
        if (!other.getPhone().isEmpty()) {
          phone_ = other.phone_;
          onChanged();
        }
        if (!other.getToken().isEmpty()) {
          token_ = other.token_;
          onChanged();
        }
        if (!other.getImei().isEmpty()) {
          imei_ = other.imei_;
          onChanged();
        }
        if (!other.getLang().isEmpty()) {
          lang_ = other.lang_;
          onChanged();
        }
        if (!other.getCallerId().isEmpty()) {
          callerId_ = other.callerId_;
          onChanged();
        }
        if (!other.getOpenid().isEmpty()) {
          openid_ = other.openid_;
          onChanged();
        }
        if (!other.getWsgsig().isEmpty()) {
          wsgsig_ = other.wsgsig_;
          onChanged();
        }
        if (!other.getPassengerType().isEmpty()) {
          passengerType_ = other.passengerType_;
          onChanged();
        }
        if (!other.getExtendInfo().isEmpty()) {
          extendInfo_ = other.extendInfo_;
          onChanged();
        }
        // Numeric fields go through their setters instead of direct assignment. Zero is the
        // default and is skipped, so a source uid of 0 never overwrites an existing value.
        if (other.getUid() != 0) {
          setUid(other.getUid());
        }
        if (!other.getSceneId().isEmpty()) {
          sceneId_ = other.sceneId_;
          onChanged();
        }
        if (!other.getFlowId().isEmpty()) {
          flowId_ = other.flowId_;
          onChanged();
        }
        if (!other.getUserLocAccuracy().isEmpty()) {
          userLocAccuracy_ = other.userLocAccuracy_;
          onChanged();
        }
        if (!other.getUserLocProvider().isEmpty()) {
          userLocProvider_ = other.userLocProvider_;
          onChanged();
        }
        if (!other.getUserLocTimestamp().isEmpty()) {
          userLocTimestamp_ = other.userLocTimestamp_;
          onChanged();
        }
        if (!other.getSource().isEmpty()) {
          source_ = other.source_;
          onChanged();
        }
        if (other.getIsFirstLaunch() != 0) {
          setIsFirstLaunch(other.getIsFirstLaunch());
        }
        if (other.getFilterRec() != 0) {
          setFilterRec(other.getFilterRec());
        }
        if (other.getIsFence() != 0) {
          setIsFence(other.getIsFence());
        }
        if (!other.getNetworkType().isEmpty()) {
          networkType_ = other.networkType_;
          onChanged();
        }
        if (!other.getPassengerId().isEmpty()) {
          passengerId_ = other.passengerId_;
          onChanged();
        }
        // Long-valued fields use the same rule with 0L as the default.
        if (other.getDepartureTime() != 0L) {
          setDepartureTime(other.getDepartureTime());
        }
        if (!other.getChannel().isEmpty()) {
          channel_ = other.channel_;
          onChanged();
        }
        if (other.getUserOperationType() != 0) {
          setUserOperationType(other.getUserOperationType());
        }
        if (!other.getRequestSourceType().isEmpty()) {
          requestSourceType_ = other.requestSourceType_;
          onChanged();
        }
        if (!other.getPoiInfo().isEmpty()) {
          poiInfo_ = other.poiInfo_;
          onChanged();
        }
        if (!other.getLocTrack().isEmpty()) {
          locTrack_ = other.locTrack_;
          onChanged();
        }
        if (other.getLocalTime() != 0L) {
          setLocalTime(other.getLocalTime());
        }
        if (other.getAppAutoCall() != 0) {
          setAppAutoCall(other.getAppAutoCall());
        }
        if (!other.getCallFrom().isEmpty()) {
          callFrom_ = other.callFrom_;
          onChanged();
        }
        if (!other.getWifiInfo().isEmpty()) {
          wifiInfo_ = other.wifiInfo_;
          onChanged();
        }
        if (!other.getCellInfo().isEmpty()) {
          cellInfo_ = other.cellInfo_;
          onChanged();
        }
        if (other.getIsDebug() != 0) {
          setIsDebug(other.getIsDebug());
        }
        if (!other.getApiVersion().isEmpty()) {
          apiVersion_ = other.apiVersion_;
          onChanged();
        }
        if (!other.getUserId().isEmpty()) {
          userId_ = other.userId_;
          onChanged();
        }
        if (!other.getNewCoordinateType().isEmpty()) {
          newCoordinateType_ = other.newCoordinateType_;
          onChanged();
        }
        if (other.getBizType() != 0) {
          setBizType(other.getBizType());
        }
        if (other.getTerminalId() != 0) {
          setTerminalId(other.getTerminalId());
        }
        if (other.getUtcOffset() != 0) {
          setUtcOffset(other.getUtcOffset());
        }
        if (other.getPlatformType() != 0) {
          setPlatformType(other.getPlatformType());
        }
        if (!other.getTripCityid().isEmpty()) {
          tripCityid_ = other.tripCityid_;
          onChanged();
        }
        if (!other.getTripCountry().isEmpty()) {
          tripCountry_ = other.tripCountry_;
          onChanged();
        }
        if (!other.getTripType().isEmpty()) {
          tripType_ = other.tripType_;
          onChanged();
        }
        if (other.getOriginId() != 0) {
          setOriginId(other.getOriginId());
        }
        // With no field builder, the elements live in the plain list newWifiInfo_. Otherwise they
        // live only in newWifiInfoBuilder_, and both branches must be kept in step.
        if (newWifiInfoBuilder_ == null) {
          if (!other.newWifiInfo_.isEmpty()) {
            // When this builder's list is still empty, it adopts the source's immutable list
            // object instead of copying it. For example, empty here plus 3 entries there leaves
            // this builder pointing at that same 3-entry list.
            if (newWifiInfo_.isEmpty()) {
              newWifiInfo_ = other.newWifiInfo_;
              // Clearing bit 0x01000000 marks newWifiInfo_ as not owned by this builder, so the
              // next mutation must first copy it through ensureNewWifiInfoIsMutable.
              bitField1_ = (bitField1_ & ~0x01000000);
            } else {
              // Both lists are non-empty, so a private mutable copy is made first and the source
              // entries are appended after the existing ones. For example, 2 entries here plus 3
              // there gives 5, in that order.
              ensureNewWifiInfoIsMutable();
              newWifiInfo_.addAll(other.newWifiInfo_);
            }
            onChanged();
          }
        } else {
          if (!other.newWifiInfo_.isEmpty()) {
            // An empty field builder is thrown away and the source list is adopted as in the
            // plain-list case. The field builder is then recreated only when
            // alwaysUseFieldBuilders forces eager builders.
            if (newWifiInfoBuilder_.isEmpty()) {
              newWifiInfoBuilder_.dispose();
              newWifiInfoBuilder_ = null;
              newWifiInfo_ = other.newWifiInfo_;
              bitField1_ = (bitField1_ & ~0x01000000);
              newWifiInfoBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getNewWifiInfoFieldBuilder() : null;
            } else {
              // addAllMessages appends the source entries after those already held in the field
              // builder.
              newWifiInfoBuilder_.addAllMessages(other.newWifiInfo_);
            }
          }
        }
        // Same adopt-or-append logic for newLocTrack, using ownership bit 0x02000000.
        if (newLocTrackBuilder_ == null) {
          if (!other.newLocTrack_.isEmpty()) {
            if (newLocTrack_.isEmpty()) {
              newLocTrack_ = other.newLocTrack_;
              bitField1_ = (bitField1_ & ~0x02000000);
            } else {
              ensureNewLocTrackIsMutable();
              newLocTrack_.addAll(other.newLocTrack_);
            }
            onChanged();
          }
        } else {
          if (!other.newLocTrack_.isEmpty()) {
            if (newLocTrackBuilder_.isEmpty()) {
              newLocTrackBuilder_.dispose();
              newLocTrackBuilder_ = null;
              newLocTrack_ = other.newLocTrack_;
              bitField1_ = (bitField1_ & ~0x02000000);
              newLocTrackBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getNewLocTrackFieldBuilder() : null;
            } else {
              newLocTrackBuilder_.addAllMessages(other.newLocTrack_);
            }
          }
        }
        // onChanged runs here even when no field changed, so a merge always notifies any parent.
        onChanged();
        return this;
      }

      /**
       * Always reports true, so building never fails for missing fields.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole ReverseGeoRequest from the stream and merges it into this builder. Because
       * of the override rules in mergeFrom, non-default values already in the builder survive
       * unless the parsed data sets them.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ReverseGeoRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the partly read message is taken from the exception. The finally
          // block then merges it before the exception propagates, so fields read before the
          // failure are kept.
          parsedMessage = (ReverseGeoRequest) e.getUnfinishedMessage();
          // unwrapIOException returns the underlying IOException when the failure came from the
          // input itself, and otherwise rethrows the protobuf exception.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side ownership bits: 0x01000000 is set when newWifiInfo_ is a private mutable copy
       * and 0x02000000 when newLocTrack_ is.
       */
      private int bitField1_;

      /**
       * Builder string fields start as the empty string, the default, and like the message's
       * fields can later hold either a String or a ByteString.
       */
      private Object productId_ = "";
      private Object accKey_ = "";
      private Object appVersion_ = "";
      private Object platform_ = "";
      private Object appId_ = "";
      private Object mapType_ = "";
      private Object coordinateType_ = "";
      private Object requesterType_ = "";
      private Object selectLng_ = "";
      private Object selectLat_ = "";
      private Object userLocLng_ = "";
      private Object userLocLat_ = "";
      private Object phone_ = "";
      private Object token_ = "";
      private Object imei_ = "";
      private Object lang_ = "";
      private Object callerId_ = "";
      private Object openid_ = "";
      private Object wsgsig_ = "";
      private Object passengerType_ = "";
      private Object extendInfo_ = "";
      private Object sceneId_ = "";
      private Object flowId_ = "";
      private Object userLocAccuracy_ = "";
      private Object userLocProvider_ = "";
      private Object userLocTimestamp_ = "";
      private Object source_ = "";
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
      private Object userId_ = "";
      private Object newCoordinateType_ = "";
      private Object tripCityid_ = "";
      private Object tripCountry_ = "";
      private Object tripType_ = "";

      /**
       * Starts as the shared immutable empty list, so any add or set must go through
       * ensureNewWifiInfoIsMutable before touching it.
       */
      private List<ApiBasic.WifiInfo> newWifiInfo_ =
        Collections.emptyList();

      /**
       * Created only on demand. Once non-null it owns the elements, and newWifiInfo_ is no longer
       * the source of truth.
       */
      private RepeatedFieldBuilderV3<
          ApiBasic.WifiInfo, ApiBasic.WifiInfo.Builder, ApiBasic.WifiInfoOrBuilder> newWifiInfoBuilder_;

      /**
       * builderForValue is built at call time, so later edits to that builder do not change the
       * stored element. The index must already exist, or the list or field builder rejects it.
       */
      public Builder setNewWifiInfo(
          int index, ApiBasic.WifiInfo.Builder builderForValue) {
        if (newWifiInfoBuilder_ == null) {
          ensureNewWifiInfoIsMutable();
          newWifiInfo_.set(index, builderForValue.build());
          onChanged();
        } else {
          newWifiInfoBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends one built WifiInfo to whichever storage is currently active, either the owned list
       * or the field builder.
       */
      public Builder addNewWifiInfo(
          ApiBasic.WifiInfo.Builder builderForValue) {
        if (newWifiInfoBuilder_ == null) {
          ensureNewWifiInfoIsMutable();
          newWifiInfo_.add(builderForValue.build());
          onChanged();
        } else {
          newWifiInfoBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * Inserts at index, moving later entries up by one. The index may range from 0 to the
       * current count.
       */
      public Builder addNewWifiInfo(
          int index, ApiBasic.WifiInfo.Builder builderForValue) {
        if (newWifiInfoBuilder_ == null) {
          ensureNewWifiInfoIsMutable();
          newWifiInfo_.add(index, builderForValue.build());
          onChanged();
        } else {
          newWifiInfoBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Starts as the shared immutable empty list, so any add or set must go through
       * ensureNewLocTrackIsMutable first.
       */
      private List<ApiBasic.LocTrack> newLocTrack_ =
        Collections.emptyList();

      /**
       * Lazily created. When present it owns the LocTrack elements instead of newLocTrack_.
       */
      private RepeatedFieldBuilderV3<
          ApiBasic.LocTrack, ApiBasic.LocTrack.Builder, ApiBasic.LocTrackOrBuilder> newLocTrackBuilder_;

      /**
       * Replaces an existing entry with a snapshot of builderForValue, so later edits to that
       * builder are not reflected. The index must already be in range.
       */
      public Builder setNewLocTrack(
          int index, ApiBasic.LocTrack.Builder builderForValue) {
        if (newLocTrackBuilder_ == null) {
          ensureNewLocTrackIsMutable();
          newLocTrack_.set(index, builderForValue.build());
          onChanged();
        } else {
          newLocTrackBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends one built LocTrack to whichever storage is currently active.
       */
      public Builder addNewLocTrack(
          ApiBasic.LocTrack.Builder builderForValue) {
        if (newLocTrackBuilder_ == null) {
          ensureNewLocTrackIsMutable();
          newLocTrack_.add(builderForValue.build());
          onChanged();
        } else {
          newLocTrackBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      /**
       * Inserts at index, shifting later entries. The index may equal the current count to append.
       */
      public Builder addNewLocTrack(
          int index, ApiBasic.LocTrack.Builder builderForValue) {
        if (newLocTrackBuilder_ == null) {
          ensureNewLocTrackIsMutable();
          newLocTrack_.add(index, builderForValue.build());
          onChanged();
        } else {
          newLocTrackBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

    }


  }
  /**
   * Read access shared by the message and its Builder, so code can inspect either one without
   * building. Each string field has a String getter and a Bytes getter. In protobuf these give the
   * decoded text and the raw UTF-8 bytes, and on the message they cache whichever form was asked
   * for.
   */
  public interface ReverseGeoRequestOrBuilder extends
      MessageOrBuilder {

    String getAccKey();

    ByteString getAccKeyBytes();

    String getApiVersion();

    ByteString getApiVersionBytes();

    /**
     * Unset int fields read as 0, which is also the value the Builder's merge treats as absent.
     */
    int getAppAutoCall();

    String getAppId();

    ByteString getAppIdBytes();

    String getAppVersion();

    ByteString getAppVersionBytes();

    int getBizType();

    String getCallFrom();

    ByteString getCallFromBytes();

    String getCallerId();

    ByteString getCallerIdBytes();

    String getCellInfo();

    ByteString getCellInfoBytes();

    String getChannel();

    ByteString getChannelBytes();

    String getCoordinateType();

    ByteString getCoordinateTypeBytes();

    /**
     * Reads 0L when unset, and merging ignores 0L, so a departure time of exactly zero cannot be
     * carried over by a merge.
     */
    long getDepartureTime();

    String getExtendInfo();

    ByteString getExtendInfoBytes();

    int getFilterRec();

    String getFlowId();

    ByteString getFlowIdBytes();

    String getImei();

    ByteString getImeiBytes();

    int getIsDebug();

    int getIsFence();

    int getIsFirstLaunch();

    String getLang();

    ByteString getLangBytes();

    String getLocTrack();

    ByteString getLocTrackBytes();

    long getLocalTime();

    String getMapType();

    ByteString getMapTypeBytes();

    String getNetworkType();

    ByteString getNetworkTypeBytes();

    String getNewCoordinateType();

    ByteString getNewCoordinateTypeBytes();

    /**
     * Index-based access to the repeated LocTrack entries. Valid indexes run from 0 to
     * getNewLocTrackCount() minus one.
     */
    ApiBasic.LocTrack getNewLocTrack(int index);

    int getNewLocTrackCount();

    List<ApiBasic.LocTrack> getNewLocTrackList();

    /**
     * The OrBuilder views let a Builder expose live nested builders where a message would return
     * plain elements.
     */
    ApiBasic.LocTrackOrBuilder getNewLocTrackOrBuilder(int index);

    List<? extends ApiBasic.LocTrackOrBuilder> getNewLocTrackOrBuilderList();

    /**
     * Index-based access to the repeated WifiInfo entries, bounded by getNewWifiInfoCount().
     */
    ApiBasic.WifiInfo getNewWifiInfo(int index);

    int getNewWifiInfoCount();

    List<ApiBasic.WifiInfo> getNewWifiInfoList();

    ApiBasic.WifiInfoOrBuilder getNewWifiInfoOrBuilder(int index);

    List<? extends ApiBasic.WifiInfoOrBuilder> getNewWifiInfoOrBuilderList();

    String getOpenid();

    ByteString getOpenidBytes();

    int getOriginId();

    String getPassengerId();

    ByteString getPassengerIdBytes();

    String getPassengerType();

    ByteString getPassengerTypeBytes();

    String getPhone();

    ByteString getPhoneBytes();

    String getPlatform();

    ByteString getPlatformBytes();

    int getPlatformType();

    String getPoiInfo();

    ByteString getPoiInfoBytes();

    String getProductId();

    ByteString getProductIdBytes();

    String getRequestSourceType();

    ByteString getRequestSourceTypeBytes();

    String getRequesterType();

    ByteString getRequesterTypeBytes();

    String getSceneId();

    ByteString getSceneIdBytes();

    String getSelectLat();

    ByteString getSelectLatBytes();

    String getSelectLng();

    ByteString getSelectLngBytes();

    String getSource();

    ByteString getSourceBytes();

    int getTerminalId();

    String getToken();

    ByteString getTokenBytes();

    String getTripCityid();

    ByteString getTripCityidBytes();

    String getTripCountry();

    ByteString getTripCountryBytes();

    String getTripType();

    ByteString getTripTypeBytes();

    /**
     * Reads 0 when unset. In a merge a zero uid is skipped rather than copied.
     */
    int getUid();

    String getUserId();

    ByteString getUserIdBytes();

    String getUserLocAccuracy();

    ByteString getUserLocAccuracyBytes();

    String getUserLocLat();

    ByteString getUserLocLatBytes();

    String getUserLocLng();

    ByteString getUserLocLngBytes();

    String getUserLocProvider();

    ByteString getUserLocProviderBytes();

    String getUserLocTimestamp();

    ByteString getUserLocTimestampBytes();

    int getUserOperationType();

    int getUtcOffset();

    String getWifiInfo();

    ByteString getWifiInfoBytes();

    String getWsgsig();

    ByteString getWsgsigBytes();
  }
}
