package PointApi;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class Reversegeo {
  private Reversegeo() {}

  private static com.google.protobuf.Descriptors.FileDescriptor
      fileDescriptor;
  private static final Descriptors.Descriptor reverseGeoRequestDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable reverseGeoRequestFieldAccessorTable;
  private static final Descriptors.Descriptor reverseGeoResponseDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable reverseGeoResponseFieldAccessorTable;

  public static  com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }
  static {
    String[] descriptorData = {"\n\u0010reversegeo.proto\u0012\bPointApi\u001a\u0010poi_detail.proto\u001a\u000fapi_basic.proto\"\u00d7\t\n\u0011ReverseGeoRequest\u0012\u0012\n\nproduct_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007acc_key\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bapp_version\u0018\u0003 \u0001(\t\u0012\u0010\n\bplatform\u0018\u0004 \u0001(\t\u0012\u000e\n\u0006app_id\u0018\u0005 \u0001(\t\u0012\u0010\n\bmap_type\u0018\u0006 \u0001(\t\u0012\u0017\n\u000fcoordinate_type\u0018\u0007 \u0001(\t\u0012\u0016\n\u000erequester_type\u0018\b \u0001(\t\u0012\u0012\n\nselect_lng\u0018\t \u0001(\t\u0012\u0012\n\nselect_lat\u0018\n \u0001(\t\u0012\u0014\n\fuser_loc_lng\u0018\u000b \u0001(\t\u0012\u0014\n\fuser_loc_lat\u0018\f \u0001(\t\u0012\r\n\u0005phone\u0018\r \u0001(\t\u0012\r\n\u0005token\u0018\u000e \u0001(\t\u0012\f\n\u0004imei\u0018\u000f \u0001(\t\u0012\f\n\u0004lang\u0018\u0010 \u0001(\t\u0012\u0011\n\tcaller_id\u0018",
        "\u0011 \u0001(\t\u0012\u000e\n\u0006openid\u0018\u0012 \u0001(\t\u0012\u000e\n\u0006wsgsig\u0018\u0013 \u0001(\t\u0012\u0016\n\u000epassenger_type\u0018\u0014 \u0001(\t\u0012\u0013\n\u000bextend_info\u0018\u0015 \u0001(\t\u0012\u000b\n\u0003uid\u0018\u0016 \u0001(\u0005\u0012\u0010\n\bscene_id\u0018\u0017 \u0001(\t\u0012\u000f\n\u0007flow_id\u0018\u0018 \u0001(\t\u0012\u0019\n\u0011user_loc_accuracy\u0018\u0019 \u0001(\t\u0012\u0019\n\u0011user_loc_provider\u0018\u001a \u0001(\t\u0012\u001a\n\u0012user_loc_timestamp\u0018\u001b \u0001(\t\u0012\u000e\n\u0006source\u0018\u001c \u0001(\t\u0012\u0017\n\u000fis_first_launch\u0018\u001d \u0001(\u0005\u0012\u0012\n\nfilter_rec\u0018\u001e \u0001(\u0005\u0012\u0010\n\bis_fence\u0018\u001f \u0001(\u0005\u0012\u0014\n\fnetwork_type\u0018  \u0001(\t\u0012\u0014\n\fpassenger_id\u0018! \u0001(\t\u0012\u0016\n\u000edeparture_time\u0018\" \u0001(\u0003\u0012\u000f\n\u0007channel\u0018# \u0001(\t\u0012\u001b\n\u0013user_operation_type\u0018",
        "$ \u0001(\u0005\u0012\u001b\n\u0013request_source_type\u0018% \u0001(\t\u0012\u0010\n\bpoi_info\u0018& \u0001(\t\u0012\u0011\n\tloc_track\u0018' \u0001(\t\u0012\u0012\n\nlocal_time\u0018( \u0001(\u0003\u0012\u0015\n\rapp_auto_call\u0018) \u0001(\u0005\u0012\u0011\n\tcall_from\u0018* \u0001(\t\u0012\u0011\n\twifi_info\u0018+ \u0001(\t\u0012\u0011\n\tcell_info\u0018, \u0001(\t\u0012\u0010\n\bis_debug\u0018- \u0001(\u0005\u0012\u0013\n\u000bapi_version\u0018. \u0001(\t\u0012\u000f\n\u0007user_id\u0018/ \u0001(\t\u0012\u001b\n\u0013new_coordinate_type\u00180 \u0001(\t\u0012\u0010\n\bbiz_type\u00181 \u0001(\u0005\u0012\u0013\n\u000bterminal_id\u00182 \u0001(\u0005\u0012\u0012\n\nutc_offset\u00183 \u0001(\u0005\u0012\u0015\n\rplatform_type\u00184 \u0001(\u0005\u0012\u0013\n\u000btrip_cityid\u00185 \u0001(\t\u0012\u0014\n\ftrip_country\u00186 \u0001(\t\u0012\u0011\n\ttrip_type\u00187 \u0001(\t",
        "\u0012\u0011\n\torigin_id\u00188 \u0001(\u0005\u0012)\n\rnew_wifi_info\u00189 \u0003(\u000b2\u0012.PointApi.WifiInfo\u0012)\n\rnew_loc_track\u0018: \u0003(\u000b2\u0012.PointApi.LocTrack\"\u008a\u0002\n\u0012ReverseGeoResponse\u0012\r\n\u0005errno\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006errmsg\u0018\u0002 \u0001(\t\u0012\u0012\n\ncountry_id\u0018\u0003 \u0001(\u0005\u0012\u0014\n\fcountry_code\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007city_id\u0018\u0005 \u0001(\u0005\u0012\f\n\u0004city\u0018\u0006 \u0001(\t\u0012\u0011\n\tcounty_id\u0018\u0007 \u0001(\u0005\u0012\u000e\n\u0006county\u0018\b \u0001(\t\u0012\u001e\n\u0016canonical_country_code\u0018\t \u0001(\t\u0012\u0011\n\tsearch_id\u0018\n \u0001(\t\u0012\f\n\u0004lang\u0018\u000b \u0001(\t\u0012(\n\u000brgeo_result\u0018\f \u0003(\u000b2\u0013.PointApi.PoiDetailb\u0006proto3"};
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          PoiDetailOuterClass.getDescriptor(),
          ApiBasic.getFileDescriptor(),
        }, assigner);
    reverseGeoRequestDescriptor = getFileDescriptor().getMessageTypes().get(0);
    reverseGeoRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        reverseGeoRequestDescriptor,
        new String[] { "ProductId", "AccKey", "AppVersion", "Platform", "AppId", "MapType", "CoordinateType",
            "RequesterType", "SelectLng", "SelectLat", "UserLocLng", "UserLocLat", "Phone", "Token", "Imei", "Lang",
            "CallerId", "Openid", "Wsgsig", "PassengerType", "ExtendInfo", "Uid", "SceneId", "FlowId",
            "UserLocAccuracy", "UserLocProvider", "UserLocTimestamp", "Source", "IsFirstLaunch", "FilterRec",
            "IsFence", "NetworkType", "PassengerId", "DepartureTime", "Channel", "UserOperationType",
            "RequestSourceType", "PoiInfo", "LocTrack", "LocalTime", "AppAutoCall", "CallFrom", "WifiInfo",
            "CellInfo", "IsDebug", "ApiVersion", "UserId", "NewCoordinateType", "BizType", "TerminalId",
            "UtcOffset", "PlatformType", "TripCityid", "TripCountry", "TripType", "OriginId", "NewWifiInfo",
            "NewLocTrack", });
    reverseGeoResponseDescriptor = getFileDescriptor().getMessageTypes().get(1);
    reverseGeoResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        reverseGeoResponseDescriptor,
        new String[] { "Errno", "Errmsg", "CountryId", "CountryCode", "CityId", "City", "CountyId", "County",
            "CanonicalCountryCode", "SearchId", "Lang", "RgeoResult", });
    PoiDetailOuterClass.getDescriptor();
    ApiBasic.getFileDescriptor();
  }

  /**
   * Protobuf type {@code PointApi.ReverseGeoResponse}
   */
  public  static final class ReverseGeoResponse extends
      com.google.protobuf.GeneratedMessageV3 implements
      ReverseGeoResponseOrBuilder {
  private static final long serialVersionUID = 0L;
    private static final ReverseGeoResponse DEFAULT_INSTANCE = new ReverseGeoResponse();

    private static final Parser<ReverseGeoResponse> PARSER = new AbstractParser<ReverseGeoResponse>() {
      @Override
      public ReverseGeoResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ReverseGeoResponse(input, extensionRegistry);
      }
    };

    public static ReverseGeoResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<ReverseGeoResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<ReverseGeoResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return Reversegeo.reverseGeoResponseDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return reverseGeoResponseFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ReverseGeoResponse.class, Builder.class);
    }

    private int bitField0_;
    public static final int ERRNO_FIELD_NUMBER = 1;
    private int errno_;
    /**
     * <code>int32 errno = 1;</code>
     */
    @Override
    public int getErrno() {
      return errno_;
    }

    public static final int ERRMSG_FIELD_NUMBER = 2;
    private volatile Object errmsg_;
    /**
     * <code>string errmsg = 2;</code>
     */
    @Override
    public String getErrmsg() {
      Object ref = errmsg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        errmsg_ = s;
        return s;
      }
    }
    /**
     * <code>string errmsg = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getErrmsgBytes() {
      Object ref = errmsg_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        errmsg_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int COUNTRY_ID_FIELD_NUMBER = 3;
    private int countryId_;
    /**
     * <code>int32 country_id = 3;</code>
     */
    @Override
    public int getCountryId() {
      return countryId_;
    }

    public static final int COUNTRY_CODE_FIELD_NUMBER = 4;
    private volatile Object countryCode_;
    /**
     * <code>string country_code = 4;</code>
     */
    @Override
    public String getCountryCode() {
      Object ref = countryCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        countryCode_ = s;
        return s;
      }
    }
    /**
     * <code>string country_code = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getCountryCodeBytes() {
      Object ref = countryCode_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        countryCode_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int CITY_ID_FIELD_NUMBER = 5;
    private int cityId_;
    /**
     * <code>int32 city_id = 5;</code>
     */
    @Override
    public int getCityId() {
      return cityId_;
    }

    public static final int CITY_FIELD_NUMBER = 6;
    private volatile Object city_;
    /**
     * <code>string city = 6;</code>
     */
    @Override
    public String getCity() {
      Object ref = city_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        city_ = s;
        return s;
      }
    }
    /**
     * <code>string city = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getCityBytes() {
      Object ref = city_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        city_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int COUNTY_ID_FIELD_NUMBER = 7;
    private int countyId_;
    /**
     * <code>int32 county_id = 7;</code>
     */
    @Override
    public int getCountyId() {
      return countyId_;
    }

    public static final int COUNTY_FIELD_NUMBER = 8;
    private volatile Object county_;
    /**
     * <code>string county = 8;</code>
     */
    @Override
    public String getCounty() {
      Object ref = county_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        county_ = s;
        return s;
      }
    }
    /**
     * <code>string county = 8;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getCountyBytes() {
      Object ref = county_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        county_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int CANONICAL_COUNTRY_CODE_FIELD_NUMBER = 9;
    private volatile Object canonicalCountryCode_;
    /**
     * <code>string canonical_country_code = 9;</code>
     */
    @Override
    public String getCanonicalCountryCode() {
      Object ref = canonicalCountryCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        canonicalCountryCode_ = s;
        return s;
      }
    }
    /**
     * <code>string canonical_country_code = 9;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getCanonicalCountryCodeBytes() {
      Object ref = canonicalCountryCode_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        canonicalCountryCode_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SEARCH_ID_FIELD_NUMBER = 10;
    private volatile Object searchId_;
    /**
     * <code>string search_id = 10;</code>
     */
    @Override
    public String getSearchId() {
      Object ref = searchId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        searchId_ = s;
        return s;
      }
    }
    /**
     * <code>string search_id = 10;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getSearchIdBytes() {
      Object ref = searchId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        searchId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int LANG_FIELD_NUMBER = 11;
    private volatile Object lang_;
    /**
     * <code>string lang = 11;</code>
     */
    @Override
    public String getLang() {
      Object ref = lang_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        lang_ = s;
        return s;
      }
    }
    /**
     * <code>string lang = 11;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getLangBytes() {
      Object ref = lang_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        lang_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int RGEO_RESULT_FIELD_NUMBER = 12;
    private java.util.List<PoiDetailOuterClass.PoiDetail> rgeoResult_;
    /**
     * <code>repeated .PointApi.PoiDetail rgeo_result = 12;</code>
     */
    @Override
    public java.util.List<PoiDetailOuterClass.PoiDetail> getRgeoResultList() {
      return rgeoResult_;
    }
    /**
     * <code>repeated .PointApi.PoiDetail rgeo_result = 12;</code>
     */
    @Override
    public java.util.List<? extends PoiDetailOuterClass.PoiDetailOrBuilder> 
        getRgeoResultOrBuilderList() {
      return rgeoResult_;
    }
    /**
     * <code>repeated .PointApi.PoiDetail rgeo_result = 12;</code>
     */
    @Override
    public int getRgeoResultCount() {
      return rgeoResult_.size();
    }
    /**
     * <code>repeated .PointApi.PoiDetail rgeo_result = 12;</code>
     */
    @Override
    public PoiDetailOuterClass.PoiDetail getRgeoResult(int index) {
      return rgeoResult_.get(index);
    }
    /**
     * <code>repeated .PointApi.PoiDetail rgeo_result = 12;</code>
     */
    @Override
    public PoiDetailOuterClass.PoiDetailOrBuilder getRgeoResultOrBuilder(
        int index) {
      return rgeoResult_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (errno_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, errno_);
      }
      if (!getErrmsgBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, errmsg_);
      }
      if (countryId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, countryId_);
      }
      if (!getCountryCodeBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, countryCode_);
      }
      if (cityId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, cityId_);
      }
      if (!getCityBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, city_);
      }
      if (countyId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, countyId_);
      }
      if (!getCountyBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, county_);
      }
      if (!getCanonicalCountryCodeBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(9, canonicalCountryCode_);
      }
      if (!getSearchIdBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(10, searchId_);
      }
      if (!getLangBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(11, lang_);
      }
      for (int i = 0; i < rgeoResult_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, rgeoResult_.get(i));
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof ReverseGeoResponse)) {
        return super.equals(obj);
      }
      ReverseGeoResponse other = (ReverseGeoResponse) obj;

      boolean result = true;
      result = result && (getErrno()
          == other.getErrno());
      result = result && getErrmsg()
          .equals(other.getErrmsg());
      result = result && (getCountryId()
          == other.getCountryId());
      result = result && getCountryCode()
          .equals(other.getCountryCode());
      result = result && (getCityId()
          == other.getCityId());
      result = result && getCity()
          .equals(other.getCity());
      result = result && (getCountyId()
          == other.getCountyId());
      result = result && getCounty()
          .equals(other.getCounty());
      result = result && getCanonicalCountryCode()
          .equals(other.getCanonicalCountryCode());
      result = result && getSearchId()
          .equals(other.getSearchId());
      result = result && getLang()
          .equals(other.getLang());
      result = result && getRgeoResultList()
          .equals(other.getRgeoResultList());
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + ERRNO_FIELD_NUMBER;
      hash = (53 * hash) + getErrno();
      hash = (37 * hash) + ERRMSG_FIELD_NUMBER;
      hash = (53 * hash) + getErrmsg().hashCode();
      hash = (37 * hash) + COUNTRY_ID_FIELD_NUMBER;
      hash = (53 * hash) + getCountryId();
      hash = (37 * hash) + COUNTRY_CODE_FIELD_NUMBER;
      hash = (53 * hash) + getCountryCode().hashCode();
      hash = (37 * hash) + CITY_ID_FIELD_NUMBER;
      hash = (53 * hash) + getCityId();
      hash = (37 * hash) + CITY_FIELD_NUMBER;
      hash = (53 * hash) + getCity().hashCode();
      hash = (37 * hash) + COUNTY_ID_FIELD_NUMBER;
      hash = (53 * hash) + getCountyId();
      hash = (37 * hash) + COUNTY_FIELD_NUMBER;
      hash = (53 * hash) + getCounty().hashCode();
      hash = (37 * hash) + CANONICAL_COUNTRY_CODE_FIELD_NUMBER;
      hash = (53 * hash) + getCanonicalCountryCode().hashCode();
      hash = (37 * hash) + SEARCH_ID_FIELD_NUMBER;
      hash = (53 * hash) + getSearchId().hashCode();
      hash = (37 * hash) + LANG_FIELD_NUMBER;
      hash = (53 * hash) + getLang().hashCode();
      if (getRgeoResultCount() > 0) {
        hash = (37 * hash) + RGEO_RESULT_FIELD_NUMBER;
        hash = (53 * hash) + getRgeoResultList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static ReverseGeoResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ReverseGeoResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
  }
}
