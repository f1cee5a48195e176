/*
 * reversegeo.proto (package PointApi): the ReverseGeoRequest and ReverseGeoResponse messages.
 * The parts once split over Reversegeo.2 to .8 stand here together (a member repeated in several
 * parts kept once); members none of the parts held (the response's read interface, the request's
 * constructors and parse overloads, both builders' constructors, build, clear, setters and list
 * helpers) are written as protoc writes them. The parts' own names for the shared descriptor and
 * accessor tables are set from the static block.
 *
 * Defines the ReverseGeoResponse message, which carries an error number and message, country, city
 * and county ids and names, a canonical country code, a search id, a language tag and a repeated
 * list of PoiDetail results. Every static parseFrom overload goes through PARSER, whose
 * parsePartialFrom runs the stream constructor; that constructor decodes each tagged field into
 * the message's fields. writeTo emits the fields again in field-number order and leaves out
 * default values. The Builder keeps its own copy of the fields: string fields are held as either
 * String or ByteString and converted lazily, and the PoiDetail list is held either as a plain list
 * or, once a nested builder is asked for, inside a RepeatedFieldBuilderV3. Descriptor and
 * accessor-table lookups all read the static fields of the outer class.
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
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;

/*
 * Defines a protocol-buffers request message whose fields carry a selected longitude/latitude
 * pair, the user's location, and app, device, session and trip context. The static parse methods
 * use the shared PARSER. newBuilder starts from DEFAULT_INSTANCE, and getDescriptor returns the
 * outer class's static descriptor. Most text fields are stored as an Object that is either a
 * String or a ByteString. The paired accessors convert between the two on demand and cache the
 * result back into the field. Because equals reads every field through these accessors, comparing
 * two messages can itself swap their cached representations.
 */
/**
 * Outer container for the reverse-geo message types; its one shown static member is the descriptor
 * each nested message reports as its schema.
 */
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
/**
 * Holder class with no state of its own; the request message type is nested inside it.
 */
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
/**
 * Holder class that owns the static accessor table ReverseGeoRequest reads through
 * internalGetFieldAccessorTable.
 */
/*
 * Holds the fields of a request message built with protocol buffers: many text fields, a few int
 * and long fields, and two repeated lists of ApiBasic sub-messages, declared once on the message
 * and again on its nested Builder. Each Builder text getter shares one slot per field that holds
 * either a String or a UTF-8 ByteString, and each getter swaps the slot to the form it returns, so
 * the last getter called decides the stored form. Repeated fields are read from a plain list while
 * their RepeatedFieldBuilderV3 reference is null, and from that field builder once it is set; no
 * getter reads both.
 */
/**
 * Outer container class; its only member here is the nested request message type, reached as
 * Reversegeo.ReverseGeoRequest.
 */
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
/**
 * Outer holder class that scopes the message type and the accessor table shared by the message and
 * its builder.
 */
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
public final class Reversegeo {
  private Reversegeo() {}

  private static com.google.protobuf.Descriptors.FileDescriptor
      fileDescriptor;
  private static final Descriptors.Descriptor reverseGeoRequestDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable reverseGeoRequestFieldAccessorTable;
  private static final Descriptors.Descriptor reverseGeoResponseDescriptor;
    /**
     * Accessor table for the message; internalGetFieldAccessorTable binds it to the message and
     * Builder classes through ensureFieldAccessorsInitialized the first time it is used.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable2;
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
          ApiBasic.getDescriptor(),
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
    ApiBasic.getDescriptor();
    // The request and response parts name the same descriptor and accessor tables under
    // these other names.
    descriptor = reverseGeoRequestDescriptor;
    fieldAccessorTable = reverseGeoRequestFieldAccessorTable;
    internal_static_PointApi_ReverseGeoRequest_fieldAccessorTable = reverseGeoRequestFieldAccessorTable;
    fieldAccessorTable2 = reverseGeoResponseFieldAccessorTable;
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

        private ReverseGeoResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the default values: zero for ints, an empty string for text, and the shared
         * immutable empty list. The parsing constructor calls this first, so any field that is
         * absent on the wire keeps its default.
         */
        private ReverseGeoResponse() {
            this.errno_ = 0;
            this.errmsg_ = "";
            this.countryId_ = 0;
            this.countryCode_ = "";
            this.cityId_ = 0;
            this.city_ = "";
            this.countyId_ = 0;
            this.county_ = "";
            this.canonicalCountryCode_ = "";
            this.searchId_ = "";
            this.lang_ = "";
            this.rgeoResult_ = Collections.emptyList();
        }

        private ReverseGeoResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // Bit 2048 of this local records whether rgeoResult_ has already been replaced by a
            // private ArrayList; the shared empty list installed by this() must never be added to.
            int mutable_bitField0_ = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of input. Otherwise a tag is the field
                        // number shifted left by 3, ORed with the wire type: for example 8 =
                        // (1<<3)|0 is field 1 as a varint, and 18 = (2<<3)|2 is field 2,
                        // length-delimited.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                // If a scalar tag appears more than once, each read overwrites the
                                // previous one, so the last value on the wire wins.
                                this.errno_ = input.readInt32();
                            } else if (tag == 18) {
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8 by
                                // throwing InvalidProtocolBufferException, which the catch below
                                // turns into a partial-message failure.
                                this.errmsg_ = input.readStringRequireUtf8();
                            } else if (tag == 24) {
                                this.countryId_ = input.readInt32();
                            } else if (tag == 34) {
                                this.countryCode_ = input.readStringRequireUtf8();
                            } else if (tag == 40) {
                                this.cityId_ = input.readInt32();
                            } else if (tag == 50) {
                                this.city_ = input.readStringRequireUtf8();
                            } else if (tag == 56) {
                                this.countyId_ = input.readInt32();
                            } else if (tag == 66) {
                                this.county_ = input.readStringRequireUtf8();
                            } else if (tag == 74) {
                                this.canonicalCountryCode_ = input.readStringRequireUtf8();
                            } else if (tag == 82) {
                                this.searchId_ = input.readStringRequireUtf8();
                            } else if (tag == 90) {
                                this.lang_ = input.readStringRequireUtf8();
                            } else if (tag != 98) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // The first list entry swaps the immutable empty list for a new
                                // ArrayList, and later entries reuse it. For example, three tag-98
                                // entries cause one allocation and three appends.
                                if ((mutable_bitField0_ & 2048) != 2048) {
                                    this.rgeoResult_ = new ArrayList<>();
                                    mutable_bitField0_ |= 2048;
                                }
                                // readMessage reads a length prefix and parses exactly that many
                                // bytes as a PoiDetail, using the same extension registry. Entries
                                // keep the order they had on the wire.
                                this.rgeoResult_.add(input.readMessage(PoiDetailOuterClass.PoiDetail.parser(), extensionRegistry));
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception, so a caller can see
                        // what was decoded before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Other I/O failures are wrapped, so callers of this constructor only ever
                        // see InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Runs on every failure before the rethrow, so the partial message attached to
                    // the exception never exposes a list that can grow.
                    if ((mutable_bitField0_ & 2048) == 2048) {
                        this.rgeoResult_ = Collections.unmodifiableList(this.rgeoResult_);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // On normal completion the list is frozen only if it was replaced; otherwise it is
            // still the immutable empty list from this().
            if ((mutable_bitField0_ & 2048) == 2048) {
                this.rgeoResult_ = Collections.unmodifiableList(this.rgeoResult_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, and only when they differ from
            // their default. For example, with errno_ 0, countryId_ 3 and all strings empty, only
            // field 3 is written, as tag 24 followed by the varint 3.
            int i = this.errno_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            // Emptiness is tested on the UTF-8 bytes. writeString accepts either the String or the
            // ByteString form that errmsg_ may hold, so no conversion is needed here.
            if (!getErrmsgBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.errmsg_);
            }
            int i2 = this.countryId_;
            if (i2 != 0) {
                output.writeInt32(3, i2);
            }
            if (!getCountryCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.countryCode_);
            }
            int i3 = this.cityId_;
            if (i3 != 0) {
                output.writeInt32(5, i3);
            }
            if (!getCityBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.city_);
            }
            int i4 = this.countyId_;
            if (i4 != 0) {
                output.writeInt32(7, i4);
            }
            if (!getCountyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, this.county_);
            }
            if (!getCanonicalCountryCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.canonicalCountryCode_);
            }
            if (!getSearchIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.searchId_);
            }
            if (!getLangBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, this.lang_);
            }
            // Each PoiDetail is written as a separate length-delimited field-12 entry, in list
            // order; an empty list writes nothing for field 12.
            for (int i5 = 0; i5 < this.rgeoResult_.size(); i5++) {
                output.writeMessage(12, this.rgeoResult_.get(i5));
            }
        }

        /**
         * The ByteString and byte-array overloads report bad input as
         * InvalidProtocolBufferException. The stream overloads below go through
         * parseWithIOException, so plain I/O errors from the stream reach the caller as
         * IOException.
         */
        public static ReverseGeoResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReverseGeoResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReverseGeoResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReverseGeoResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ReverseGeoResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, which lets several
         * messages sit back to back on one stream.
         */
        public static ReverseGeoResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReverseGeoResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ReverseGeoResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from a fresh builder (toBuilder on the default instance returns a new Builder)
         * and then copies the prototype's fields in with mergeFrom.
         */
        public static Builder newBuilder(ReverseGeoResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // A new Builder already holds every default value, so the default instance skips the
            // merge.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        // com.google.protobuf.GeneratedMessageV3
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Used when this message is nested in another builder; the parent is passed in so that
            // edits here can notify it.
            return new Builder(parent);
        }

        @Override
        // com.google.protobuf.MessageLiteOrBuilder
        public ReverseGeoResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable counterpart of ReverseGeoResponse that answers the same read methods. Every
         * mutator calls onChanged, or delegates to the field builder, so a parent builder learns
         * of the change.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<ReverseGeoResponse.Builder>
                implements ReverseGeoResponseOrBuilder {
            /**
             * Bit 2048 set means rgeoResult_ is an ArrayList owned by this builder. When the bit
             * is clear, the list may be shared or immutable and must be copied before anything is
             * added.
             */
            private int bitField0_;
            private int cityId_;
            private int countryId_;
            private int countyId_;
            private int errno_;
            /**
             * Null until a nested builder is requested. Once it is set it owns the PoiDetail list
             * and rgeoResult_ is null, which is why every list method checks this field first.
             */
            private RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> rgeoResultBuilder_;
            /**
             * Starts as an empty String and can flip to a ByteString after a bytes getter is
             * called; the other string fields below follow the same rule.
             */
            private Object errmsg_ = "";
            private Object countryCode_ = "";
            private Object city_ = "";
            private Object county_ = "";
            private Object canonicalCountryCode_ = "";
            private Object searchId_ = "";
            private Object lang_ = "";
            private List<PoiDetailOuterClass.PoiDetail> rgeoResult_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return Reversegeo.reverseGeoResponseDescriptor;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Reversegeo.reverseGeoResponseDescriptor;
            }
      @Override
      public ReverseGeoResponse getDefaultInstanceForType() {
        return ReverseGeoResponse.getDefaultInstance();
      }
      @Override
      public ReverseGeoResponse build() {
        ReverseGeoResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      @Override
      public ReverseGeoResponse buildPartial() {
        ReverseGeoResponse result = new ReverseGeoResponse(this);
        result.errno_ = errno_;
        result.errmsg_ = errmsg_;
        result.countryId_ = countryId_;
        result.countryCode_ = countryCode_;
        result.cityId_ = cityId_;
        result.city_ = city_;
        result.countyId_ = countyId_;
        result.county_ = county_;
        result.canonicalCountryCode_ = canonicalCountryCode_;
        result.searchId_ = searchId_;
        result.lang_ = lang_;
        if (rgeoResultBuilder_ == null) {
          if (((bitField0_ & 0x00000800) != 0)) {
            rgeoResult_ = java.util.Collections.unmodifiableList(rgeoResult_);
            bitField0_ = (bitField0_ & ~0x00000800);
          }
          result.rgeoResult_ = rgeoResult_;
        } else {
          result.rgeoResult_ = rgeoResultBuilder_.build();
        }
        onBuilt();
        return result;
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof ReverseGeoResponse) {
          return mergeFrom((ReverseGeoResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      public Builder mergeFrom(ReverseGeoResponse other) {
        if (other == ReverseGeoResponse.getDefaultInstance()) return this;
        if (other.getErrno() != 0) {
          setErrno(other.getErrno());
        }
        if (!other.getErrmsg().isEmpty()) {
          errmsg_ = other.errmsg_;
          onChanged();
        }
        if (other.getCountryId() != 0) {
          setCountryId(other.getCountryId());
        }
        if (!other.getCountryCode().isEmpty()) {
          countryCode_ = other.countryCode_;
          onChanged();
        }
        if (other.getCityId() != 0) {
          setCityId(other.getCityId());
        }
        if (!other.getCity().isEmpty()) {
          city_ = other.city_;
          onChanged();
        }
        if (other.getCountyId() != 0) {
          setCountyId(other.getCountyId());
        }
        if (!other.getCounty().isEmpty()) {
          county_ = other.county_;
          onChanged();
        }
        if (!other.getCanonicalCountryCode().isEmpty()) {
          canonicalCountryCode_ = other.canonicalCountryCode_;
          onChanged();
        }
        if (!other.getSearchId().isEmpty()) {
          searchId_ = other.searchId_;
          onChanged();
        }
        if (!other.getLang().isEmpty()) {
          lang_ = other.lang_;
          onChanged();
        }
        if (rgeoResultBuilder_ == null) {
          if (!other.rgeoResult_.isEmpty()) {
            if (rgeoResult_.isEmpty()) {
              rgeoResult_ = other.rgeoResult_;
              bitField0_ = (bitField0_ & ~0x00000800);
            } else {
              ensureRgeoResultIsMutable();
              rgeoResult_.addAll(other.rgeoResult_);
            }
            onChanged();
          }
        } else {
          if (!other.rgeoResult_.isEmpty()) {
            if (rgeoResultBuilder_.isEmpty()) {
              rgeoResultBuilder_.dispose();
              rgeoResultBuilder_ = null;
              rgeoResult_ = other.rgeoResult_;
              bitField0_ = (bitField0_ & ~0x00000800);
              rgeoResultBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getRgeoResultFieldBuilder() : null;
            } else {
              rgeoResultBuilder_.addAllMessages(other.rgeoResult_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }
      @Override
      public final boolean isInitialized() {
        return true;
      }
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ReverseGeoResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ReverseGeoResponse) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Reversegeo.fieldAccessorTable2.ensureFieldAccessorsInitialized(ReverseGeoResponse.class, ReverseGeoResponse.Builder.class);
            }

            /**
             * Only when the library-wide alwaysUseFieldBuilders flag is on, this switches the list
             * into field-builder mode straight away instead of waiting for a nested builder to be
             * requested.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getRgeoResultFieldBuilder();
                }
            }
      @Override
      public Builder clear() {
        super.clear();
        errno_ = 0;

        errmsg_ = "";

        countryId_ = 0;

        countryCode_ = "";

        cityId_ = 0;

        city_ = "";

        countyId_ = 0;

        county_ = "";

        canonicalCountryCode_ = "";

        searchId_ = "";

        lang_ = "";

        if (rgeoResultBuilder_ == null) {
          rgeoResult_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000800);
        } else {
          rgeoResultBuilder_.clear();
        }
        return this;
      }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getErrno() {
                return this.errno_;
            }
      public Builder setErrno(int value) {
        
        errno_ = value;
        onChanged();
        return this;
      }

            /**
             * Resets the field to zero and calls onChanged, so a parent builder is told about the
             * edit.
             */
            public Builder clearErrno() {
                this.errno_ = 0;
                onChanged();
                return this;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public String getErrmsg() {
                // If the field holds a ByteString, it is decoded from UTF-8 once and the String is
                // cached back into the field, so later calls return it without decoding again.
                Object obj = this.errmsg_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString bs = (ByteString) obj;
                String s = bs.toStringUtf8();
                this.errmsg_ = s;
                return s;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public ByteString getErrmsgBytes() {
                // The reverse of getErrmsg: it encodes a String to UTF-8 once and caches the
                // ByteString. Neither getter calls onChanged, because the value itself does not
                // change, only its form.
                Object obj = this.errmsg_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString b = ByteString.copyFromUtf8((String) obj);
                this.errmsg_ = b;
                return b;
            }
      public Builder setErrmsg(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        errmsg_ = value;
        onChanged();
        return this;
      }

            public Builder clearErrmsg() {
                // The default is taken from the default instance's getter rather than from a
                // literal, so this clear follows whatever that instance holds.
                this.errmsg_ = ReverseGeoResponse.getDefaultInstance().getErrmsg();
                onChanged();
                return this;
            }
      public Builder setErrmsgBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        errmsg_ = value;
        onChanged();
        return this;
      }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getCountryId() {
                return this.countryId_;
            }
      public Builder setCountryId(int value) {
        
        countryId_ = value;
        onChanged();
        return this;
      }

            public Builder clearCountryId() {
                this.countryId_ = 0;
                onChanged();
                return this;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public String getCountryCode() {
                // countryCode_ is cached in whichever form was asked for last, exactly as errmsg_
                // is.
                Object obj = this.countryCode_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString bs = (ByteString) obj;
                String s = bs.toStringUtf8();
                this.countryCode_ = s;
                return s;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public ByteString getCountryCodeBytes() {
                Object obj = this.countryCode_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString b = ByteString.copyFromUtf8((String) obj);
                this.countryCode_ = b;
                return b;
            }
      public Builder setCountryCode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        countryCode_ = value;
        onChanged();
        return this;
      }

            public Builder clearCountryCode() {
                // Resets countryCode_ and marks the builder changed; the ByteString form cached by
                // an earlier bytes call is discarded.
                this.countryCode_ = ReverseGeoResponse.getDefaultInstance().getCountryCode();
                onChanged();
                return this;
            }
      public Builder setCountryCodeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        countryCode_ = value;
        onChanged();
        return this;
      }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getCityId() {
                return this.cityId_;
            }
      public Builder setCityId(int value) {
        
        cityId_ = value;
        onChanged();
        return this;
      }

            public Builder clearCityId() {
                this.cityId_ = 0;
                onChanged();
                return this;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public String getCity() {
                // Returns the cached String when there is one; a ByteString left by a parse-side
                // merge or a bytes call is decoded at this point.
                Object obj = this.city_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString bs = (ByteString) obj;
                String s = bs.toStringUtf8();
                this.city_ = s;
                return s;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public ByteString getCityBytes() {
                Object obj = this.city_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString b = ByteString.copyFromUtf8((String) obj);
                this.city_ = b;
                return b;
            }
      public Builder setCity(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        city_ = value;
        onChanged();
        return this;
      }

            public Builder clearCity() {
                this.city_ = ReverseGeoResponse.getDefaultInstance().getCity();
                onChanged();
                return this;
            }
      public Builder setCityBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        city_ = value;
        onChanged();
        return this;
      }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getCountyId() {
                return this.countyId_;
            }
      public Builder setCountyId(int value) {
        
        countyId_ = value;
        onChanged();
        return this;
      }

            public Builder clearCountyId() {
                this.countyId_ = 0;
                onChanged();
                return this;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public String getCounty() {
                // county_ follows the same String/ByteString caching as the other string fields of
                // the builder.
                Object obj = this.county_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString bs = (ByteString) obj;
                String s = bs.toStringUtf8();
                this.county_ = s;
                return s;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public ByteString getCountyBytes() {
                Object obj = this.county_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString b = ByteString.copyFromUtf8((String) obj);
                this.county_ = b;
                return b;
            }
      public Builder setCounty(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        county_ = value;
        onChanged();
        return this;
      }

            public Builder clearCounty() {
                this.county_ = ReverseGeoResponse.getDefaultInstance().getCounty();
                onChanged();
                return this;
            }
      public Builder setCountyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        county_ = value;
        onChanged();
        return this;
      }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public String getCanonicalCountryCode() {
                // Calling this and getCanonicalCountryCodeBytes alternately re-converts the value
                // each time, because each call replaces the cached form the other one needs.
                Object ref = this.canonicalCountryCode_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.canonicalCountryCode_ = s;
                return s;
            }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public ByteString getCanonicalCountryCodeBytes() {
                Object ref = this.canonicalCountryCode_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.canonicalCountryCode_ = b;
                return b;
            }
      public Builder setCanonicalCountryCode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        canonicalCountryCode_ = value;
        onChanged();
        return this;
      }

            public Builder clearCanonicalCountryCode() {
                this.canonicalCountryCode_ = ReverseGeoResponse.getDefaultInstance().getCanonicalCountryCode();
                onChanged();
                return this;
            }
      public Builder setCanonicalCountryCodeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        canonicalCountryCode_ = value;
        onChanged();
        return this;
      }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public String getSearchId() {
                // For searchId_, both getters are reads that swap the cached form, so calling them
                // does not mark the builder changed.
                Object ref = this.searchId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.searchId_ = s;
                return s;
            }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public ByteString getSearchIdBytes() {
                Object ref = this.searchId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.searchId_ = b;
                return b;
            }
      public Builder setSearchId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        searchId_ = value;
        onChanged();
        return this;
      }

            public Builder clearSearchId() {
                this.searchId_ = ReverseGeoResponse.getDefaultInstance().getSearchId();
                onChanged();
                return this;
            }
      public Builder setSearchIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        searchId_ = value;
        onChanged();
        return this;
      }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public String getLang() {
                // For lang_, as for the other strings, an empty value in either form is the
                // default and is left out by the message's writeTo.
                Object ref = this.lang_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.lang_ = s;
                return s;
            }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public ByteString getLangBytes() {
                Object ref = this.lang_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lang_ = b;
                return b;
            }
      public Builder setLang(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        lang_ = value;
        onChanged();
        return this;
      }

            public Builder clearLang() {
                this.lang_ = ReverseGeoResponse.getDefaultInstance().getLang();
                onChanged();
                return this;
            }
      public Builder setLangBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        lang_ = value;
        onChanged();
        return this;
      }

            /**
             * Copy-on-write guard. A builder may hold a list it does not own, such as the shared
             * empty list or a message's unmodifiable list, so the first mutation copies it into an
             * ArrayList and sets bit 2048. Later mutations skip the copy until clearRgeoResult
             * clears the bit again.
             */
            private void ensureRgeoResultIsMutable() {
                if ((this.bitField0_ & 2048) != 2048) {
                    this.rgeoResult_ = new ArrayList<>(this.rgeoResult_);
                    this.bitField0_ |= 2048;
                }
            }
      public Builder setRgeoResult(
          int index, PoiDetailOuterClass.PoiDetail value) {
        if (rgeoResultBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRgeoResultIsMutable();
          rgeoResult_.set(index, value);
          onChanged();
        } else {
          rgeoResultBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setRgeoResult(
          int index, PoiDetailOuterClass.PoiDetail.Builder builderForValue) {
        if (rgeoResultBuilder_ == null) {
          ensureRgeoResultIsMutable();
          rgeoResult_.set(index, builderForValue.build());
          onChanged();
        } else {
          rgeoResultBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public List<PoiDetailOuterClass.PoiDetail> getRgeoResultList() {
                RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> repeatedFieldBuilderV3 = this.rgeoResultBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    // Wrapped as unmodifiable, so a caller cannot change the list without going
                    // through ensureRgeoResultIsMutable and onChanged.
                    return Collections.unmodifiableList(this.rgeoResult_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getRgeoResultCount() {
                RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> repeatedFieldBuilderV3 = this.rgeoResultBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.rgeoResult_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public PoiDetailOuterClass.PoiDetail getRgeoResult(int index) {
                RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> repeatedFieldBuilderV3 = this.rgeoResultBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.rgeoResult_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder addRgeoResult(PoiDetailOuterClass.PoiDetail value) {
                RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> repeatedFieldBuilderV3 = this.rgeoResultBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    // In plain-list mode a null value reaches throw null, which raises a
                    // NullPointerException. In field-builder mode, checking the value is left to
                    // addMessage.
                    if (value != null) {
                        ensureRgeoResultIsMutable();
                        this.rgeoResult_.add(value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }
      public Builder addRgeoResult(
          int index, PoiDetailOuterClass.PoiDetail value) {
        if (rgeoResultBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRgeoResultIsMutable();
          rgeoResult_.add(index, value);
          onChanged();
        } else {
          rgeoResultBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addRgeoResult(
          PoiDetailOuterClass.PoiDetail.Builder builderForValue) {
        if (rgeoResultBuilder_ == null) {
          ensureRgeoResultIsMutable();
          rgeoResult_.add(builderForValue.build());
          onChanged();
        } else {
          rgeoResultBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addRgeoResult(
          int index, PoiDetailOuterClass.PoiDetail.Builder builderForValue) {
        if (rgeoResultBuilder_ == null) {
          ensureRgeoResultIsMutable();
          rgeoResult_.add(index, builderForValue.build());
          onChanged();
        } else {
          rgeoResultBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

            public Builder addAllRgeoResult(Iterable<? extends PoiDetailOuterClass.PoiDetail> values) {
                RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> repeatedFieldBuilderV3 = this.rgeoResultBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureRgeoResultIsMutable();
                    // Copies the list first, if needed, and then appends the elements in iteration
                    // order; onChanged runs once for the whole batch.
                    AbstractMessageLite.Builder.addAll(values, this.rgeoResult_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder clearRgeoResult() {
                RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> repeatedFieldBuilderV3 = this.rgeoResultBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.rgeoResult_ = Collections.emptyList();
                    // -2049 is ~2048, so only the ownership bit is cleared; the next add then
                    // copies the shared empty list instead of writing into it.
                    this.bitField0_ &= -2049;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }
      public Builder removeRgeoResult(int index) {
        if (rgeoResultBuilder_ == null) {
          ensureRgeoResultIsMutable();
          rgeoResult_.remove(index);
          onChanged();
        } else {
          rgeoResultBuilder_.remove(index);
        }
        return this;
      }

            public PoiDetailOuterClass.PoiDetail.Builder getRgeoResultBuilder(int index) {
                // Switches the list into field-builder mode for good, even if it was not in that
                // mode before; index must be below the current count.
                return getRgeoResultFieldBuilder().getBuilder(index);
            }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public PoiDetailOuterClass.PoiDetailOrBuilder getRgeoResultOrBuilder(int index) {
                RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> repeatedFieldBuilderV3 = this.rgeoResultBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    // In plain-list mode the stored PoiDetail is returned directly, since a built
                    // message also satisfies PoiDetailOrBuilder.
                    return this.rgeoResult_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public List<? extends PoiDetailOuterClass.PoiDetailOrBuilder> getRgeoResultOrBuilderList() {
                RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> repeatedFieldBuilderV3 = this.rgeoResultBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.rgeoResult_);
            }

            public PoiDetailOuterClass.PoiDetail.Builder addRgeoResultBuilder() {
                // Appends a default PoiDetail and returns its builder; edits made through that
                // builder show up in this list and call this builder's onChanged.
                return getRgeoResultFieldBuilder().addBuilder(PoiDetailOuterClass.PoiDetail.getDefaultInstance());
            }
      public PoiDetailOuterClass.PoiDetail.Builder addRgeoResultBuilder(
          int index) {
        return getRgeoResultFieldBuilder().addBuilder(
            index, PoiDetailOuterClass.PoiDetail.getDefaultInstance());
      }

            public List<PoiDetailOuterClass.PoiDetail.Builder> getRgeoResultBuilderList() {
                // The returned builders stay live: changing any of them changes the corresponding
                // list entry.
                return getRgeoResultFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PoiDetailOuterClass.PoiDetail, PoiDetailOuterClass.PoiDetail.Builder, PoiDetailOuterClass.PoiDetailOrBuilder> getRgeoResultFieldBuilder() {
                if (this.rgeoResultBuilder_ == null) {
                    // Hands the current list to the field builder, together with whether this
                    // builder owns it (bit 2048), the parent to notify and the current clean
                    // state. It then sets rgeoResult_ to null, so the plain-list branches are
                    // never taken again on this builder.
                    this.rgeoResultBuilder_ = new RepeatedFieldBuilderV3<>(this.rgeoResult_, (this.bitField0_ & 2048) == 2048, getParentForChildren(), isClean());
                    this.rgeoResult_ = null;
                }
                return this.rgeoResultBuilder_;
            }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

            // Unknown fields are dropped instead of merged.
            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
      private Builder() {
        maybeForceBuilderInitialization();
      }
      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
                }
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
            // The final multiplier 29 folds in getUnknownFields(); the result is cached so later
            // calls return it immediately.
            int hashCode = (newWifiInfoCount * 29) + getUnknownFields().hashCode();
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
         private Object accKey_ = "";
         private Object appVersion_ = "";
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
         private Object appId_ = "";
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
      public Builder setUid(int value) {
        
        uid_ = value;
        onChanged();
        return this;
      }
      public Builder clearUid() {
        
        uid_ = 0;
        onChanged();
        return this;
      }

      /**
       * mapType_ and requesterType_ below follow the productId_ pattern exactly; only the slot
       * each getter touches differs.
       */
      private Object mapType_ = "";
         private Object coordinateType_ = "";
         private Object userLocLng_ = "";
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
      public Builder setRequesterType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        requesterType_ = value;
        onChanged();
        return this;
      }
      public Builder clearRequesterType() {
        
        requesterType_ = getDefaultInstance().getRequesterType();
        onChanged();
        return this;
      }
      public Builder setRequesterTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        requesterType_ = value;
        onChanged();
        return this;
      }

      private int terminalId_ ;
      @Override
      public int getTerminalId() {
        return terminalId_;
      }
      public Builder setTerminalId(int value) {
        
        terminalId_ = value;
        onChanged();
        return this;
      }
      public Builder clearTerminalId() {
        
        terminalId_ = 0;
        onChanged();
        return this;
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
      public Builder setSelectLng(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        selectLng_ = value;
        onChanged();
        return this;
      }
      public Builder clearSelectLng() {
        
        selectLng_ = getDefaultInstance().getSelectLng();
        onChanged();
        return this;
      }
      public Builder setSelectLngBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        selectLng_ = value;
        onChanged();
        return this;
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
      public Builder setSelectLat(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        selectLat_ = value;
        onChanged();
        return this;
      }
      public Builder clearSelectLat() {
        
        selectLat_ = getDefaultInstance().getSelectLat();
        onChanged();
        return this;
      }
      public Builder setSelectLatBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        selectLat_ = value;
        onChanged();
        return this;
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
      public Builder setUserLocAccuracy(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        userLocAccuracy_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserLocAccuracy() {
        
        userLocAccuracy_ = getDefaultInstance().getUserLocAccuracy();
        onChanged();
        return this;
      }
      public Builder setUserLocAccuracyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        userLocAccuracy_ = value;
        onChanged();
        return this;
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
         private int userOperationType_;
         private int utcOffset_;
      @Override
      public int getPlatformType() {
        return platformType_;
      }

      private Object phone_ = "";
         private Object imei_ = "";
         private Object lang_ = "";
         private Object callerId_ = "";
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
      public Builder setTripCityid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        tripCityid_ = value;
        onChanged();
        return this;
      }
      public Builder clearTripCityid() {
        
        tripCityid_ = getDefaultInstance().getTripCityid();
        onChanged();
        return this;
      }
      public Builder setTripCityidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        tripCityid_ = value;
        onChanged();
        return this;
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
      public Builder setUserId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        userId_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserId() {
        
        userId_ = getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      public Builder setUserIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        userId_ = value;
        onChanged();
        return this;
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
      public Builder setTripCountry(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        tripCountry_ = value;
        onChanged();
        return this;
      }
      public Builder clearTripCountry() {
        
        tripCountry_ = getDefaultInstance().getTripCountry();
        onChanged();
        return this;
      }
      public Builder setTripCountryBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        tripCountry_ = value;
        onChanged();
        return this;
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
      public Builder setToken(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        token_ = value;
        onChanged();
        return this;
      }
      public Builder clearToken() {
        
        token_ = getDefaultInstance().getToken();
        onChanged();
        return this;
      }
      public Builder setTokenBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        token_ = value;
        onChanged();
        return this;
      }
      public String getImei() {
        Object ref = imei_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          imei_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getImeiBytes() {
        Object ref = imei_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          imei_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      private Object openid_ = "";
         private Object wsgsig_ = "";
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
         private Object extendInfo_ = "";
         private Object flowId_ = "";
         private Object userLocProvider_ = "";
         private Object userLocTimestamp_ = "";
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
      public Builder setSceneId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        sceneId_ = value;
        onChanged();
        return this;
      }
      public Builder clearSceneId() {
        
        sceneId_ = getDefaultInstance().getSceneId();
        onChanged();
        return this;
      }
      public Builder setSceneIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        sceneId_ = value;
        onChanged();
        return this;
      }
      public String getFlowId() {
        Object ref = flowId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          flowId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFlowIdBytes() {
        Object ref = flowId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          flowId_ = b;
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
      public Builder setSource(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        source_ = value;
        onChanged();
        return this;
      }
      public Builder clearSource() {
        
        source_ = getDefaultInstance().getSource();
        onChanged();
        return this;
      }
      public Builder setSourceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        source_ = value;
        onChanged();
        return this;
      }
      public int getIsFirstLaunch() {
        return isFirstLaunch_;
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
      public Builder setTripType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        tripType_ = value;
        onChanged();
        return this;
      }
      public Builder clearTripType() {
        
        tripType_ = getDefaultInstance().getTripType();
        onChanged();
        return this;
      }
      public Builder setTripTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        tripType_ = value;
        onChanged();
        return this;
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
         private Object channel_ = "";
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
         private Object callFrom_ = "";
         private Object wifiInfo_ = "";
         private Object cellInfo_ = "";
         private Object apiVersion_ = "";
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
      public Builder addNewWifiInfo(ApiBasic.WifiInfo value) {
        if (newWifiInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNewWifiInfoIsMutable();
          newWifiInfo_.add(value);
          onChanged();
        } else {
          newWifiInfoBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addNewWifiInfo(
          int index, ApiBasic.WifiInfo value) {
        if (newWifiInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNewWifiInfoIsMutable();
          newWifiInfo_.add(index, value);
          onChanged();
        } else {
          newWifiInfoBuilder_.addMessage(index, value);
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
      public Builder addAllNewWifiInfo(
          Iterable<? extends ApiBasic.WifiInfo> values) {
        if (newWifiInfoBuilder_ == null) {
          ensureNewWifiInfoIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, newWifiInfo_);
          onChanged();
        } else {
          newWifiInfoBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearNewWifiInfo() {
        if (newWifiInfoBuilder_ == null) {
          newWifiInfo_ = java.util.Collections.emptyList();
          bitField1_ = (bitField1_ & ~0x01000000);
          onChanged();
        } else {
          newWifiInfoBuilder_.clear();
        }
        return this;
      }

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
      private void ensureNewWifiInfoIsMutable() {
        if (!((bitField1_ & 0x01000000) != 0)) {
          newWifiInfo_ = new java.util.ArrayList<ApiBasic.WifiInfo>(newWifiInfo_);
          bitField1_ |= 0x01000000;
         }
      }

      /**
       * Same two-store arrangement as newWifiInfo_, for ApiBasic.LocTrack elements; the text slot
       * locTrack_ above is a separate field and is not touched by this list.
       */
      private List<ApiBasic.LocTrack> newLocTrack_ =
        Collections.emptyList();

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
      public Builder setUserLocLat(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        userLocLat_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserLocLat() {
        
        userLocLat_ = getDefaultInstance().getUserLocLat();
        onChanged();
        return this;
      }
      public Builder setUserLocLatBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        userLocLat_ = value;
        onChanged();
        return this;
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
      public Builder setUserLocLng(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        userLocLng_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserLocLng() {
        
        userLocLng_ = getDefaultInstance().getUserLocLng();
        onChanged();
        return this;
      }
      public Builder setUserLocLngBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        userLocLng_ = value;
        onChanged();
        return this;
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
      public Builder setUserLocProvider(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        userLocProvider_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserLocProvider() {
        
        userLocProvider_ = getDefaultInstance().getUserLocProvider();
        onChanged();
        return this;
      }
      public Builder setUserLocProviderBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        userLocProvider_ = value;
        onChanged();
        return this;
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
      public Builder setUserLocTimestamp(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        userLocTimestamp_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserLocTimestamp() {
        
        userLocTimestamp_ = getDefaultInstance().getUserLocTimestamp();
        onChanged();
        return this;
      }
      public Builder setUserLocTimestampBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        userLocTimestamp_ = value;
        onChanged();
        return this;
      }

         /**
          * Returns the stored int unchanged; the setter applies no range check, so negative values
          * come back as given.
          */
         @Override
         public int getUserOperationType() {
            return this.userOperationType_;
         }
      public Builder setUserOperationType(int value) {
        
        userOperationType_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserOperationType() {
        
        userOperationType_ = 0;
        onChanged();
        return this;
      }

         /**
          * utcOffset_ is a plain int with no unit conversion in this class; the value is returned
          * exactly as it was set.
          */
         @Override
         public int getUtcOffset() {
            return this.utcOffset_;
         }
      public Builder setUtcOffset(int value) {
        
        utcOffset_ = value;
        onChanged();
        return this;
      }
      public Builder clearUtcOffset() {
        
        utcOffset_ = 0;
        onChanged();
        return this;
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
      public Builder setWifiInfo(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        wifiInfo_ = value;
        onChanged();
        return this;
      }
      public Builder clearWifiInfo() {
        
        wifiInfo_ = getDefaultInstance().getWifiInfo();
        onChanged();
        return this;
      }
      public Builder setWifiInfoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        wifiInfo_ = value;
        onChanged();
        return this;
      }
      public String getCellInfo() {
        Object ref = cellInfo_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          cellInfo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCellInfoBytes() {
        Object ref = cellInfo_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          cellInfo_ = b;
          return b;
        } else {
          return (ByteString) ref;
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
      public Builder setWsgsig(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        wsgsig_ = value;
        onChanged();
        return this;
      }
      public Builder clearWsgsig() {
        
        wsgsig_ = getDefaultInstance().getWsgsig();
        onChanged();
        return this;
      }
      public Builder setWsgsigBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        wsgsig_ = value;
        onChanged();
        return this;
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
      public ApiBasic.LocTrack.Builder addNewLocTrackBuilder() {
        return getNewLocTrackFieldBuilder().addBuilder(
            ApiBasic.LocTrack.getDefaultInstance());
      }
      public ApiBasic.LocTrack.Builder addNewLocTrackBuilder(
          int index) {
        return getNewLocTrackFieldBuilder().addBuilder(
            index, ApiBasic.LocTrack.getDefaultInstance());
      }
      private RepeatedFieldBuilderV3<
          ApiBasic.LocTrack, ApiBasic.LocTrack.Builder, ApiBasic.LocTrackOrBuilder> 
          getNewLocTrackFieldBuilder() {
        if (newLocTrackBuilder_ == null) {
          newLocTrackBuilder_ = new RepeatedFieldBuilderV3<
              ApiBasic.LocTrack, ApiBasic.LocTrack.Builder, ApiBasic.LocTrackOrBuilder>(
                  newLocTrack_,
                  ((bitField1_ & 0x02000000) != 0),
                  getParentForChildren(),
                  isClean());
          newLocTrack_ = null;
        }
        return newLocTrackBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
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
      public ApiBasic.WifiInfo.Builder addNewWifiInfoBuilder() {
        return getNewWifiInfoFieldBuilder().addBuilder(
            ApiBasic.WifiInfo.getDefaultInstance());
      }
      public ApiBasic.WifiInfo.Builder addNewWifiInfoBuilder(
          int index) {
        return getNewWifiInfoFieldBuilder().addBuilder(
            index, ApiBasic.WifiInfo.getDefaultInstance());
      }
      private RepeatedFieldBuilderV3<
          ApiBasic.WifiInfo, ApiBasic.WifiInfo.Builder, ApiBasic.WifiInfoOrBuilder> 
          getNewWifiInfoFieldBuilder() {
        if (newWifiInfoBuilder_ == null) {
          newWifiInfoBuilder_ = new RepeatedFieldBuilderV3<
              ApiBasic.WifiInfo, ApiBasic.WifiInfo.Builder, ApiBasic.WifiInfoOrBuilder>(
                  newWifiInfo_,
                  ((bitField1_ & 0x01000000) != 0),
                  getParentForChildren(),
                  isClean());
          newWifiInfo_ = null;
        }
        return newWifiInfoBuilder_;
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
      public Builder clearAccKey() {
        
        accKey_ = getDefaultInstance().getAccKey();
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
      public String getAppVersion() {
        Object ref = appVersion_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          appVersion_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAppVersionBytes() {
        Object ref = appVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          appVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

         public ReverseGeoRequest.Builder setApiVersion(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.apiVersion_ = value;
            onChanged();
            return this;
         }
      public Builder clearApiVersion() {
        
        apiVersion_ = getDefaultInstance().getApiVersion();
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
      public Builder clearAppAutoCall() {
        
        appAutoCall_ = 0;
        onChanged();
        return this;
      }
      public String getCallFrom() {
        Object ref = callFrom_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          callFrom_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCallFromBytes() {
        Object ref = callFrom_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          callFrom_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

         public ReverseGeoRequest.Builder setAppId(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.appId_ = value;
            onChanged();
            return this;
         }
      public Builder clearAppId() {
        
        appId_ = getDefaultInstance().getAppId();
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
      public Builder clearAppVersion() {
        
        appVersion_ = getDefaultInstance().getAppVersion();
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
      public Builder clearBizType() {
        
        bizType_ = 0;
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
      public Builder clearCallFrom() {
        
        callFrom_ = getDefaultInstance().getCallFrom();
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
      public Builder clearCallerId() {
        
        callerId_ = getDefaultInstance().getCallerId();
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
      public Builder clearCellInfo() {
        
        cellInfo_ = getDefaultInstance().getCellInfo();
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
      public int getIsDebug() {
        return isDebug_;
      }

         public ReverseGeoRequest.Builder setChannel(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.channel_ = value;
            onChanged();
            return this;
         }
      public Builder clearChannel() {
        
        channel_ = getDefaultInstance().getChannel();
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
      public Builder clearCoordinateType() {
        
        coordinateType_ = getDefaultInstance().getCoordinateType();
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
      public Builder clearDepartureTime() {
        
        departureTime_ = 0L;
        onChanged();
        return this;
      }
      public String getChannel() {
        Object ref = channel_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          channel_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getChannelBytes() {
        Object ref = channel_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          channel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

         public ReverseGeoRequest.Builder setExtendInfo(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.extendInfo_ = value;
            onChanged();
            return this;
         }
      public Builder clearExtendInfo() {
        
        extendInfo_ = getDefaultInstance().getExtendInfo();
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
      public Builder clearFilterRec() {
        
        filterRec_ = 0;
        onChanged();
        return this;
      }
      public int getIsFence() {
        return isFence_;
      }

         public ReverseGeoRequest.Builder setFlowId(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.flowId_ = value;
            onChanged();
            return this;
         }
      public Builder clearFlowId() {
        
        flowId_ = getDefaultInstance().getFlowId();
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
      public Builder clearImei() {
        
        imei_ = getDefaultInstance().getImei();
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
      public String getLang() {
        Object ref = lang_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          lang_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLangBytes() {
        Object ref = lang_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          lang_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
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
      public Builder clearIsDebug() {
        
        isDebug_ = 0;
        onChanged();
        return this;
      }
      public String getApiVersion() {
        Object ref = apiVersion_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          apiVersion_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getApiVersionBytes() {
        Object ref = apiVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          apiVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

         public ReverseGeoRequest.Builder setIsFence(int value) {
            this.isFence_ = value;
            onChanged();
            return this;
         }
      public Builder clearIsFence() {
        
        isFence_ = 0;
        onChanged();
        return this;
      }

         public ReverseGeoRequest.Builder setIsFirstLaunch(int value) {
            this.isFirstLaunch_ = value;
            onChanged();
            return this;
         }
      public Builder clearIsFirstLaunch() {
        
        isFirstLaunch_ = 0;
        onChanged();
        return this;
      }
      public int getFilterRec() {
        return filterRec_;
      }

         public ReverseGeoRequest.Builder setLang(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.lang_ = value;
            onChanged();
            return this;
         }
      public Builder clearLang() {
        
        lang_ = getDefaultInstance().getLang();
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
      public String getCallerId() {
        Object ref = callerId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          callerId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCallerIdBytes() {
        Object ref = callerId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          callerId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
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
      public Builder clearLocTrack() {
        
        locTrack_ = getDefaultInstance().getLocTrack();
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
      public Builder clearLocalTime() {
        
        localTime_ = 0L;
        onChanged();
        return this;
      }
      public int getAppAutoCall() {
        return appAutoCall_;
      }

         public ReverseGeoRequest.Builder setMapType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.mapType_ = value;
            onChanged();
            return this;
         }
      public Builder clearMapType() {
        
        mapType_ = getDefaultInstance().getMapType();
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
      public String getCoordinateType() {
        Object ref = coordinateType_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          coordinateType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCoordinateTypeBytes() {
        Object ref = coordinateType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          coordinateType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

         public ReverseGeoRequest.Builder setNetworkType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.networkType_ = value;
            onChanged();
            return this;
         }
      public Builder clearNetworkType() {
        
        networkType_ = getDefaultInstance().getNetworkType();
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
      public Builder clearNewCoordinateType() {
        
        newCoordinateType_ = getDefaultInstance().getNewCoordinateType();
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
      public int getBizType() {
        return bizType_;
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
      public Builder clearOpenid() {
        
        openid_ = getDefaultInstance().getOpenid();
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
      public Builder clearOriginId() {
        
        originId_ = 0;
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
      public Builder clearPassengerId() {
        
        passengerId_ = getDefaultInstance().getPassengerId();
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
      public long getDepartureTime() {
        return departureTime_;
      }

         public ReverseGeoRequest.Builder setPassengerType(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.passengerType_ = value;
            onChanged();
            return this;
         }
      public Builder clearPassengerType() {
        
        passengerType_ = getDefaultInstance().getPassengerType();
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
      public String getExtendInfo() {
        Object ref = extendInfo_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          extendInfo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getExtendInfoBytes() {
        Object ref = extendInfo_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          extendInfo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

         public ReverseGeoRequest.Builder setPhone(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.phone_ = value;
            onChanged();
            return this;
         }
      public Builder clearPhone() {
        
        phone_ = getDefaultInstance().getPhone();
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
      public Builder clearPlatform() {
        
        platform_ = getDefaultInstance().getPlatform();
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
      public String getAppId() {
        Object ref = appId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          appId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAppIdBytes() {
        Object ref = appId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          appId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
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
      public Builder clearPlatformType() {
        
        platformType_ = 0;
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
      public Builder clearPoiInfo() {
        
        poiInfo_ = getDefaultInstance().getPoiInfo();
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
      public String getLocTrack() {
        Object ref = locTrack_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          locTrack_ = s;
          return s;
        } else {
          return (String) ref;
        }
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
      public Builder clearProductId() {
        
        productId_ = getDefaultInstance().getProductId();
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
      public String getAccKey() {
        Object ref = accKey_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          accKey_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAccKeyBytes() {
        Object ref = accKey_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          accKey_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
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
      public Builder clearRequestSourceType() {
        
        requestSourceType_ = getDefaultInstance().getRequestSourceType();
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

      /**
       * Null means reads come from newLocTrack_; non-null means they come from this field builder.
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
      public Builder addNewLocTrack(ApiBasic.LocTrack value) {
        if (newLocTrackBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNewLocTrackIsMutable();
          newLocTrack_.add(value);
          onChanged();
        } else {
          newLocTrackBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addNewLocTrack(
          int index, ApiBasic.LocTrack value) {
        if (newLocTrackBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNewLocTrackIsMutable();
          newLocTrack_.add(index, value);
          onChanged();
        } else {
          newLocTrackBuilder_.addMessage(index, value);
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
      public Builder addAllNewLocTrack(
          Iterable<? extends ApiBasic.LocTrack> values) {
        if (newLocTrackBuilder_ == null) {
          ensureNewLocTrackIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, newLocTrack_);
          onChanged();
        } else {
          newLocTrackBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearNewLocTrack() {
        if (newLocTrackBuilder_ == null) {
          newLocTrack_ = java.util.Collections.emptyList();
          bitField1_ = (bitField1_ & ~0x02000000);
          onChanged();
        } else {
          newLocTrackBuilder_.clear();
        }
        return this;
      }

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
      private void ensureNewLocTrackIsMutable() {
        if (!((bitField1_ & 0x02000000) != 0)) {
          newLocTrack_ = new java.util.ArrayList<ApiBasic.LocTrack>(newLocTrack_);
          bitField1_ |= 0x02000000;
         }
      }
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
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getNewWifiInfoFieldBuilder();
          getNewLocTrackFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        productId_ = "";

        accKey_ = "";

        appVersion_ = "";

        platform_ = "";

        appId_ = "";

        mapType_ = "";

        coordinateType_ = "";

        requesterType_ = "";

        selectLng_ = "";

        selectLat_ = "";

        userLocLng_ = "";

        userLocLat_ = "";

        phone_ = "";

        token_ = "";

        imei_ = "";

        lang_ = "";

        callerId_ = "";

        openid_ = "";

        wsgsig_ = "";

        passengerType_ = "";

        extendInfo_ = "";

        uid_ = 0;

        sceneId_ = "";

        flowId_ = "";

        userLocAccuracy_ = "";

        userLocProvider_ = "";

        userLocTimestamp_ = "";

        source_ = "";

        isFirstLaunch_ = 0;

        filterRec_ = 0;

        isFence_ = 0;

        networkType_ = "";

        passengerId_ = "";

        departureTime_ = 0L;

        channel_ = "";

        userOperationType_ = 0;

        requestSourceType_ = "";

        poiInfo_ = "";

        locTrack_ = "";

        localTime_ = 0L;

        appAutoCall_ = 0;

        callFrom_ = "";

        wifiInfo_ = "";

        cellInfo_ = "";

        isDebug_ = 0;

        apiVersion_ = "";

        userId_ = "";

        newCoordinateType_ = "";

        bizType_ = 0;

        terminalId_ = 0;

        utcOffset_ = 0;

        platformType_ = 0;

        tripCityid_ = "";

        tripCountry_ = "";

        tripType_ = "";

        originId_ = 0;

        if (newWifiInfoBuilder_ == null) {
          newWifiInfo_ = java.util.Collections.emptyList();
          bitField1_ = (bitField1_ & ~0x01000000);
        } else {
          newWifiInfoBuilder_.clear();
        }
        if (newLocTrackBuilder_ == null) {
          newLocTrack_ = java.util.Collections.emptyList();
          bitField1_ = (bitField1_ & ~0x02000000);
        } else {
          newLocTrackBuilder_.clear();
        }
        return this;
      }
      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ReverseGeoRequest.getDescriptor();
      }
      @Override
      public ReverseGeoRequest getDefaultInstanceForType() {
        return ReverseGeoRequest.getDefaultInstance();
      }
      @Override
      public ReverseGeoRequest build() {
        ReverseGeoRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      @Override
      public ReverseGeoRequest buildPartial() {
        ReverseGeoRequest result = new ReverseGeoRequest(this);
        result.productId_ = productId_;
        result.accKey_ = accKey_;
        result.appVersion_ = appVersion_;
        result.platform_ = platform_;
        result.appId_ = appId_;
        result.mapType_ = mapType_;
        result.coordinateType_ = coordinateType_;
        result.requesterType_ = requesterType_;
        result.selectLng_ = selectLng_;
        result.selectLat_ = selectLat_;
        result.userLocLng_ = userLocLng_;
        result.userLocLat_ = userLocLat_;
        result.phone_ = phone_;
        result.token_ = token_;
        result.imei_ = imei_;
        result.lang_ = lang_;
        result.callerId_ = callerId_;
        result.openid_ = openid_;
        result.wsgsig_ = wsgsig_;
        result.passengerType_ = passengerType_;
        result.extendInfo_ = extendInfo_;
        result.uid_ = uid_;
        result.sceneId_ = sceneId_;
        result.flowId_ = flowId_;
        result.userLocAccuracy_ = userLocAccuracy_;
        result.userLocProvider_ = userLocProvider_;
        result.userLocTimestamp_ = userLocTimestamp_;
        result.source_ = source_;
        result.isFirstLaunch_ = isFirstLaunch_;
        result.filterRec_ = filterRec_;
        result.isFence_ = isFence_;
        result.networkType_ = networkType_;
        result.passengerId_ = passengerId_;
        result.departureTime_ = departureTime_;
        result.channel_ = channel_;
        result.userOperationType_ = userOperationType_;
        result.requestSourceType_ = requestSourceType_;
        result.poiInfo_ = poiInfo_;
        result.locTrack_ = locTrack_;
        result.localTime_ = localTime_;
        result.appAutoCall_ = appAutoCall_;
        result.callFrom_ = callFrom_;
        result.wifiInfo_ = wifiInfo_;
        result.cellInfo_ = cellInfo_;
        result.isDebug_ = isDebug_;
        result.apiVersion_ = apiVersion_;
        result.userId_ = userId_;
        result.newCoordinateType_ = newCoordinateType_;
        result.bizType_ = bizType_;
        result.terminalId_ = terminalId_;
        result.utcOffset_ = utcOffset_;
        result.platformType_ = platformType_;
        result.tripCityid_ = tripCityid_;
        result.tripCountry_ = tripCountry_;
        result.tripType_ = tripType_;
        result.originId_ = originId_;
        if (newWifiInfoBuilder_ == null) {
          if (((bitField1_ & 0x01000000) != 0)) {
            newWifiInfo_ = java.util.Collections.unmodifiableList(newWifiInfo_);
            bitField1_ = (bitField1_ & ~0x01000000);
          }
          result.newWifiInfo_ = newWifiInfo_;
        } else {
          result.newWifiInfo_ = newWifiInfoBuilder_.build();
        }
        if (newLocTrackBuilder_ == null) {
          if (((bitField1_ & 0x02000000) != 0)) {
            newLocTrack_ = java.util.Collections.unmodifiableList(newLocTrack_);
            bitField1_ = (bitField1_ & ~0x02000000);
          }
          result.newLocTrack_ = newLocTrack_;
        } else {
          result.newLocTrack_ = newLocTrackBuilder_.build();
        }
        onBuilt();
        return result;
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
      private Builder() {
        maybeForceBuilderInitialization();
      }
        }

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
    public static ReverseGeoRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ReverseGeoRequest parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ReverseGeoRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }
    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    @Override
    public ReverseGeoRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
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
    private ReverseGeoRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private ReverseGeoRequest() {
      productId_ = "";
      accKey_ = "";
      appVersion_ = "";
      platform_ = "";
      appId_ = "";
      mapType_ = "";
      coordinateType_ = "";
      requesterType_ = "";
      selectLng_ = "";
      selectLat_ = "";
      userLocLng_ = "";
      userLocLat_ = "";
      phone_ = "";
      token_ = "";
      imei_ = "";
      lang_ = "";
      callerId_ = "";
      openid_ = "";
      wsgsig_ = "";
      passengerType_ = "";
      extendInfo_ = "";
      uid_ = 0;
      sceneId_ = "";
      flowId_ = "";
      userLocAccuracy_ = "";
      userLocProvider_ = "";
      userLocTimestamp_ = "";
      source_ = "";
      isFirstLaunch_ = 0;
      filterRec_ = 0;
      isFence_ = 0;
      networkType_ = "";
      passengerId_ = "";
      departureTime_ = 0L;
      channel_ = "";
      userOperationType_ = 0;
      requestSourceType_ = "";
      poiInfo_ = "";
      locTrack_ = "";
      localTime_ = 0L;
      appAutoCall_ = 0;
      callFrom_ = "";
      wifiInfo_ = "";
      cellInfo_ = "";
      isDebug_ = 0;
      apiVersion_ = "";
      userId_ = "";
      newCoordinateType_ = "";
      bizType_ = 0;
      terminalId_ = 0;
      utcOffset_ = 0;
      platformType_ = 0;
      tripCityid_ = "";
      tripCountry_ = "";
      tripType_ = "";
      originId_ = 0;
      newWifiInfo_ = java.util.Collections.emptyList();
      newLocTrack_ = java.util.Collections.emptyList();
    }
    private ReverseGeoRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      int mutable_bitField1_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              String s = input.readStringRequireUtf8();

              productId_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              accKey_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              appVersion_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              platform_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              appId_ = s;
              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();

              mapType_ = s;
              break;
            }
            case 58: {
              String s = input.readStringRequireUtf8();

              coordinateType_ = s;
              break;
            }
            case 66: {
              String s = input.readStringRequireUtf8();

              requesterType_ = s;
              break;
            }
            case 74: {
              String s = input.readStringRequireUtf8();

              selectLng_ = s;
              break;
            }
            case 82: {
              String s = input.readStringRequireUtf8();

              selectLat_ = s;
              break;
            }
            case 90: {
              String s = input.readStringRequireUtf8();

              userLocLng_ = s;
              break;
            }
            case 98: {
              String s = input.readStringRequireUtf8();

              userLocLat_ = s;
              break;
            }
            case 106: {
              String s = input.readStringRequireUtf8();

              phone_ = s;
              break;
            }
            case 114: {
              String s = input.readStringRequireUtf8();

              token_ = s;
              break;
            }
            case 122: {
              String s = input.readStringRequireUtf8();

              imei_ = s;
              break;
            }
            case 130: {
              String s = input.readStringRequireUtf8();

              lang_ = s;
              break;
            }
            case 138: {
              String s = input.readStringRequireUtf8();

              callerId_ = s;
              break;
            }
            case 146: {
              String s = input.readStringRequireUtf8();

              openid_ = s;
              break;
            }
            case 154: {
              String s = input.readStringRequireUtf8();

              wsgsig_ = s;
              break;
            }
            case 162: {
              String s = input.readStringRequireUtf8();

              passengerType_ = s;
              break;
            }
            case 170: {
              String s = input.readStringRequireUtf8();

              extendInfo_ = s;
              break;
            }
            case 176: {

              uid_ = input.readInt32();
              break;
            }
            case 186: {
              String s = input.readStringRequireUtf8();

              sceneId_ = s;
              break;
            }
            case 194: {
              String s = input.readStringRequireUtf8();

              flowId_ = s;
              break;
            }
            case 202: {
              String s = input.readStringRequireUtf8();

              userLocAccuracy_ = s;
              break;
            }
            case 210: {
              String s = input.readStringRequireUtf8();

              userLocProvider_ = s;
              break;
            }
            case 218: {
              String s = input.readStringRequireUtf8();

              userLocTimestamp_ = s;
              break;
            }
            case 226: {
              String s = input.readStringRequireUtf8();

              source_ = s;
              break;
            }
            case 232: {

              isFirstLaunch_ = input.readInt32();
              break;
            }
            case 240: {

              filterRec_ = input.readInt32();
              break;
            }
            case 248: {

              isFence_ = input.readInt32();
              break;
            }
            case 258: {
              String s = input.readStringRequireUtf8();

              networkType_ = s;
              break;
            }
            case 266: {
              String s = input.readStringRequireUtf8();

              passengerId_ = s;
              break;
            }
            case 272: {

              departureTime_ = input.readInt64();
              break;
            }
            case 282: {
              String s = input.readStringRequireUtf8();

              channel_ = s;
              break;
            }
            case 288: {

              userOperationType_ = input.readInt32();
              break;
            }
            case 298: {
              String s = input.readStringRequireUtf8();

              requestSourceType_ = s;
              break;
            }
            case 306: {
              String s = input.readStringRequireUtf8();

              poiInfo_ = s;
              break;
            }
            case 314: {
              String s = input.readStringRequireUtf8();

              locTrack_ = s;
              break;
            }
            case 320: {

              localTime_ = input.readInt64();
              break;
            }
            case 328: {

              appAutoCall_ = input.readInt32();
              break;
            }
            case 338: {
              String s = input.readStringRequireUtf8();

              callFrom_ = s;
              break;
            }
            case 346: {
              String s = input.readStringRequireUtf8();

              wifiInfo_ = s;
              break;
            }
            case 354: {
              String s = input.readStringRequireUtf8();

              cellInfo_ = s;
              break;
            }
            case 360: {

              isDebug_ = input.readInt32();
              break;
            }
            case 370: {
              String s = input.readStringRequireUtf8();

              apiVersion_ = s;
              break;
            }
            case 378: {
              String s = input.readStringRequireUtf8();

              userId_ = s;
              break;
            }
            case 386: {
              String s = input.readStringRequireUtf8();

              newCoordinateType_ = s;
              break;
            }
            case 392: {

              bizType_ = input.readInt32();
              break;
            }
            case 400: {

              terminalId_ = input.readInt32();
              break;
            }
            case 408: {

              utcOffset_ = input.readInt32();
              break;
            }
            case 416: {

              platformType_ = input.readInt32();
              break;
            }
            case 426: {
              String s = input.readStringRequireUtf8();

              tripCityid_ = s;
              break;
            }
            case 434: {
              String s = input.readStringRequireUtf8();

              tripCountry_ = s;
              break;
            }
            case 442: {
              String s = input.readStringRequireUtf8();

              tripType_ = s;
              break;
            }
            case 448: {

              originId_ = input.readInt32();
              break;
            }
            case 458: {
              if (!((mutable_bitField1_ & 0x01000000) != 0)) {
                newWifiInfo_ = new java.util.ArrayList<ApiBasic.WifiInfo>();
                mutable_bitField1_ |= 0x01000000;
              }
              newWifiInfo_.add(
                  input.readMessage(ApiBasic.WifiInfo.parser(), extensionRegistry));
              break;
            }
            case 466: {
              if (!((mutable_bitField1_ & 0x02000000) != 0)) {
                newLocTrack_ = new java.util.ArrayList<ApiBasic.LocTrack>();
                mutable_bitField1_ |= 0x02000000;
              }
              newLocTrack_.add(
                  input.readMessage(ApiBasic.LocTrack.parser(), extensionRegistry));
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField1_ & 0x01000000) != 0)) {
          newWifiInfo_ = java.util.Collections.unmodifiableList(newWifiInfo_);
        }
        if (((mutable_bitField1_ & 0x02000000) != 0)) {
          newLocTrack_ = java.util.Collections.unmodifiableList(newLocTrack_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static ReverseGeoRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ReverseGeoRequest parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ReverseGeoRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ReverseGeoRequest parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static ReverseGeoRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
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
    /**
     * Shared by every ReverseGeoRequest and dereferenced without a null check in
     * internalGetFieldAccessorTable, so it must be assigned before any reflective field access
     * runs.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_PointApi_ReverseGeoRequest_fieldAccessorTable;
   /**
    * Shared by every ReverseGeoRequest and Builder instance; internalGetFieldAccessorTable reaches
    * it through the outer class name, so there is one table per class loader rather than one per
    * object.
    */
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
  public interface ReverseGeoResponseOrBuilder extends
      com.google.protobuf.MessageOrBuilder {
    int getErrno();
    String getErrmsg();
    ByteString
        getErrmsgBytes();
    int getCountryId();
    String getCountryCode();
    ByteString
        getCountryCodeBytes();
    int getCityId();
    String getCity();
    ByteString
        getCityBytes();
    int getCountyId();
    String getCounty();
    ByteString
        getCountyBytes();
    String getCanonicalCountryCode();
    ByteString
        getCanonicalCountryCodeBytes();
    String getSearchId();
    ByteString
        getSearchIdBytes();
    String getLang();
    ByteString
        getLangBytes();
    java.util.List<PoiDetailOuterClass.PoiDetail> 
        getRgeoResultList();
    PoiDetailOuterClass.PoiDetail getRgeoResult(int index);
    int getRgeoResultCount();
    java.util.List<? extends PoiDetailOuterClass.PoiDetailOrBuilder> 
        getRgeoResultOrBuilderList();
    PoiDetailOuterClass.PoiDetailOrBuilder getRgeoResultOrBuilder(
        int index);
      }
}
