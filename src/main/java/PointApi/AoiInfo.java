/*
 * The aoi_info messages of the POI map service (written from CompAoiRequest and AoiComponent, no
 * schema is in the repo): AoiInfoRequest, the body CompAoiRequest posts to "/mapapi/aoiinfo", and
 * AoiInfoResponse, whose common AOI lists buildings (a place id and polygons of points) and
 * entrances (a location). Field numbers follow the order the callers first use the fields. Each
 * message is a protobuf DynamicMessage over the descriptor built here, so the bytes are plain
 * protobuf wire format; a null string leaves its field unset.
 */
package PointApi;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every wrapper below reads or builds a DynamicMessage by field name against the one descriptor
 * made here, so the names in the getters and setters must match the names given to field()
 * exactly, character for character.
 */
public final class AoiInfo {
  private AoiInfo() {}

  /**
   * Assigned once in the static block; MessageBuilder and parse look message types up in it by
   * their simple names.
   */
  private static final Descriptors.FileDescriptor fileDescriptor;

  /**
   * These ten string fields take numbers 1 to 10 in this order, so reordering, inserting or
   * removing a name renumbers every later request field and changes the bytes on the wire.
   */
  private static final String[] REQUEST_STRINGS = {"productId", "appVersion", "platform", "appId",
      "mapType", "coordinateType", "requesterType", "lang", "token", "passengerId"};

  static {
    DescriptorProto.Builder request = DescriptorProto.newBuilder().setName("AoiInfoRequest");
    // The counter runs on across all three steps: the strings take 1 to 10, selectLng, selectLat,
    // userLocLng and userLocLat take 11 to 14, callFrom 15 and poiId 16.
    int number = 1;
    for (String name : REQUEST_STRINGS) {
      request.addField(field(name, number++, FieldDescriptorProto.Type.TYPE_STRING, null, false));
    }
    for (String name : new String[]{"selectLng", "selectLat", "userLocLng", "userLocLat"}) {
      request.addField(field(name, number++, FieldDescriptorProto.Type.TYPE_DOUBLE, null, false));
    }
    request.addField(field("callFrom", number++, FieldDescriptorProto.Type.TYPE_STRING, null, false));
    // No increment here because poiId takes the last number, 16.
    request.addField(field("poiId", number, FieldDescriptorProto.Type.TYPE_STRING, null, false));

    // Fields of message type refer to their type by a fully qualified name (see field), which
    // buildFrom resolves inside this same file, so the order of the message types here does not
    // matter for those references.
    FileDescriptorProto proto = FileDescriptorProto.newBuilder()
        .setName("aoi_info.proto")
        .setPackage("PointApi")
        .setSyntax("proto3")
        .addMessageType(DescriptorProto.newBuilder().setName("Point")
            .addField(field("lat", 1, FieldDescriptorProto.Type.TYPE_DOUBLE, null, false))
            .addField(field("lng", 2, FieldDescriptorProto.Type.TYPE_DOUBLE, null, false)))
        .addMessageType(DescriptorProto.newBuilder().setName("Polygon")
            .addField(field("polygon", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, "Point", true)))
        .addMessageType(DescriptorProto.newBuilder().setName("Building")
            .addField(field("placeId", 1, FieldDescriptorProto.Type.TYPE_STRING, null, false))
            .addField(field("polygons", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, "Polygon", true)))
        .addMessageType(DescriptorProto.newBuilder().setName("Entrance")
            .addField(field("location", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, "Point", false)))
        .addMessageType(DescriptorProto.newBuilder().setName("CommonAoi")
            .addField(field("buildings", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, "Building", true))
            .addField(field("entrances", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, "Entrance", true)))
        .addMessageType(request)
        .addMessageType(DescriptorProto.newBuilder().setName("AoiInfoResponse")
            .addField(field("commonAoi", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, "CommonAoi", false)))
        .build();
    try {
      // No dependencies are passed because every referenced type is declared in this proto; a
      // validation error such as a duplicate field number or an unresolved type name becomes
      // ExceptionInInitializerError, and AoiInfo then fails to load.
      fileDescriptor = Descriptors.FileDescriptor.buildFrom(proto, new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Builds one field descriptor; messageType is a simple name inside PointApi, made absolute with
   * the leading ".PointApi." prefix, and is null for scalar types. Under proto3 syntax
   * LABEL_OPTIONAL gives a plain singular field, so an unset scalar reads back as its default.
   */
  private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type,
      String messageType, boolean repeated) {
    FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
        .setType(type).setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED
            : FieldDescriptorProto.Label.LABEL_OPTIONAL);
    if (messageType != null) {
      field.setTypeName(".PointApi." + messageType);
    }
    return field.build();
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  /** One message: a DynamicMessage of the named type, read through typed getters. */
  abstract static class Message {
    /**
     * Package-visible because the builders of enclosing types take it from another wrapper to nest
     * it (setLocation, setCommonAoi, add).
     */
    final DynamicMessage message;

    Message(DynamicMessage message) {
      this.message = message;
    }

    final Object get(String name) {
      // The field is looked up by name on every call. For a singular field that was never set,
      // getField returns its default (0.0, "" or the empty message of its type), and for a
      // repeated field it returns a list, empty when there are none.
      return message.getField(message.getDescriptorForType().findFieldByName(name));
    }

    final DynamicMessage sub(String name) {
      // The cast holds because each message-typed field here has a type from this file, and its
      // value is parsed or built as a DynamicMessage.
      return (DynamicMessage) get(name);
    }

    @SuppressWarnings("unchecked")
    final List<DynamicMessage> list(String name) {
      // A repeated message field comes back as a list of DynamicMessage; the cast is not checked
      // when it runs.
      return (List<DynamicMessage>) get(name);
    }

    public byte[] toByteArray() {
      // A proto3 scalar left at its default, such as a lat of 0.0, is not written, and on parsing
      // it reads back as that default.
      return message.toByteArray();
    }
  }

  /** Builds one message of the named type. */
  abstract static class MessageBuilder<B extends MessageBuilder<B>> {
    /**
     * Each concrete builder's build() calls build() on this one DynamicMessage.Builder.
     */
    final DynamicMessage.Builder builder;

    MessageBuilder(String type) {
      // The type is found by its simple name in this file, for example "Point" for Point.Builder.
      builder = DynamicMessage.newBuilder(fileDescriptor.findMessageTypeByName(type));
    }

    @SuppressWarnings("unchecked")
    final B set(String name, Object value) {
      if (value != null) {
        // A later call for the same singular field replaces the earlier value; a double from
        // setLat and the like arrives boxed as a Double, which matches its TYPE_DOUBLE field.
        builder.setField(builder.getDescriptorForType().findFieldByName(name), value);
      }
      return (B) this;
    }

    @SuppressWarnings("unchecked")
    final B add(String name, Message value) {
      // The wrapped DynamicMessage is appended, not the wrapper, and elements keep the order of
      // the add calls; value must be non-null, since value.message is read.
      builder.addRepeatedField(builder.getDescriptorForType().findFieldByName(name), value.message);
      return (B) this;
    }
  }

  private static DynamicMessage parse(String type, byte[] bytes) throws InvalidProtocolBufferException {
    // Field numbers this descriptor does not know are kept as unknown fields rather than failing
    // the parse; bytes that are not valid protobuf throw InvalidProtocolBufferException.
    return DynamicMessage.parseFrom(fileDescriptor.findMessageTypeByName(type), bytes);
  }

  private static <T> List<T> wrap(List<DynamicMessage> messages, java.util.function.Function<DynamicMessage, T> wrapper) {
    // A new list of new wrappers is made on each call, over the same DynamicMessage elements; a
    // Building with 3 polygons gives 3 Polygon wrappers.
    List<T> out = new ArrayList<>(messages.size());
    for (DynamicMessage message : messages) {
      out.add(wrapper.apply(message));
    }
    // Callers get a read-only view: adding to or removing from it throws.
    return Collections.unmodifiableList(out);
  }

  public static final class Point extends Message {
    Point(DynamicMessage message) {
      super(message);
    }

    public double getLat() {
      // Unboxes the Double that getField returns; an unset lat gives 0.0.
      return (Double) get("lat");
    }

    public double getLng() {
      return (Double) get("lng");
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends MessageBuilder<Builder> {
      Builder() {
        super("Point");
      }

      public Builder setLat(double lat) {
        return set("lat", lat);
      }

      public Builder setLng(double lng) {
        return set("lng", lng);
      }

      public Point build() {
        return new Point(builder.build());
      }
    }
  }

  public static final class Polygon extends Message {
    Polygon(DynamicMessage message) {
      super(message);
    }

    public List<Point> getPolygonList() {
      // The points of field "polygon", in the order they were added or appear on the wire.
      return wrap(list("polygon"), Point::new);
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends MessageBuilder<Builder> {
      Builder() {
        super("Polygon");
      }

      public Builder addPolygon(Point point) {
        return add("polygon", point);
      }

      public Polygon build() {
        return new Polygon(builder.build());
      }
    }
  }

  public static final class Building extends Message {
    Building(DynamicMessage message) {
      super(message);
    }

    public String getPlaceId() {
      // An unset placeId gives "" rather than null.
      return (String) get("placeId");
    }

    public List<Polygon> getPolygonsList() {
      return wrap(list("polygons"), Polygon::new);
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends MessageBuilder<Builder> {
      Builder() {
        super("Building");
      }

      public Builder setPlaceId(String placeId) {
        return set("placeId", placeId);
      }

      public Builder addPolygons(Polygon polygon) {
        return add("polygons", polygon);
      }

      public Building build() {
        return new Building(builder.build());
      }
    }
  }

  public static final class Entrance extends Message {
    Entrance(DynamicMessage message) {
      super(message);
    }

    public Point getLocation() {
      // An Entrance without a location gives a Point over the empty message, with lat and lng both
      // 0.0.
      return new Point(sub("location"));
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends MessageBuilder<Builder> {
      Builder() {
        super("Entrance");
      }

      public Builder setLocation(Point location) {
        // location must be non-null: it is dereferenced here, before set could skip a null.
        return set("location", location.message);
      }

      public Entrance build() {
        return new Entrance(builder.build());
      }
    }
  }

  public static final class CommonAoi extends Message {
    CommonAoi(DynamicMessage message) {
      super(message);
    }

    public List<Building> getBuildingsList() {
      // Each Building wraps one element of the repeated "buildings" field, in order.
      return wrap(list("buildings"), Building::new);
    }

    public List<Entrance> getEntrancesList() {
      // An AOI with no entrances gives an empty list.
      return wrap(list("entrances"), Entrance::new);
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends MessageBuilder<Builder> {
      Builder() {
        super("CommonAoi");
      }

      public Builder addBuildings(Building building) {
        return add("buildings", building);
      }

      public Builder addEntrances(Entrance entrance) {
        return add("entrances", entrance);
      }

      public CommonAoi build() {
        return new CommonAoi(builder.build());
      }
    }
  }

  public static final class AoiInfoRequest extends Message {
    AoiInfoRequest(DynamicMessage message) {
      super(message);
    }

    public static AoiInfoRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      // Parses into the "AoiInfoRequest" type; the result's getters read any of its sixteen fields
      // by name.
      return new AoiInfoRequest(parse("AoiInfoRequest", bytes));
    }

    public String getProductId() {
      return (String) get("productId");
    }

    public String getPoiId() {
      return (String) get("poiId");
    }

    public double getSelectLat() {
      // Field 12; an unset value reads as 0.0.
      return (Double) get("selectLat");
    }

    public double getSelectLng() {
      return (Double) get("selectLng");
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends MessageBuilder<Builder> {
      Builder() {
        super("AoiInfoRequest");
      }

      public Builder setProductId(String value) {
        return set("productId", value);
      }

      public Builder setAppVersion(String value) {
        return set("appVersion", value);
      }

      public Builder setPlatform(String value) {
        return set("platform", value);
      }

      public Builder setAppId(String value) {
        return set("appId", value);
      }

      public Builder setMapType(String value) {
        return set("mapType", value);
      }

      public Builder setCoordinateType(String value) {
        return set("coordinateType", value);
      }

      public Builder setRequesterType(String value) {
        return set("requesterType", value);
      }

      public Builder setLang(String value) {
        return set("lang", value);
      }

      public Builder setToken(String value) {
        return set("token", value);
      }

      public Builder setPassengerId(String value) {
        return set("passengerId", value);
      }

      public Builder setSelectLng(double value) {
        // Field 11; setSelectLat is field 12.
        return set("selectLng", value);
      }

      public Builder setSelectLat(double value) {
        return set("selectLat", value);
      }

      public Builder setUserLocLng(double value) {
        return set("userLocLng", value);
      }

      public Builder setUserLocLat(double value) {
        return set("userLocLat", value);
      }

      public Builder setCallFrom(String value) {
        return set("callFrom", value);
      }

      public Builder setPoiId(String value) {
        // Field 16, the last request field.
        return set("poiId", value);
      }

      public AoiInfoRequest build() {
        // Builds a fresh message from the builder's current fields; fields never set stay at their
        // defaults.
        return new AoiInfoRequest(builder.build());
      }
    }
  }

  public static final class AoiInfoResponse extends Message {
    AoiInfoResponse(DynamicMessage message) {
      super(message);
    }

    public static AoiInfoResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return new AoiInfoResponse(parse("AoiInfoResponse", bytes));
    }

    public CommonAoi getCommonAoi() {
      // A response without commonAoi gives a CommonAoi whose buildings and entrances lists are
      // both empty.
      return new CommonAoi(sub("commonAoi"));
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends MessageBuilder<Builder> {
      Builder() {
        super("AoiInfoResponse");
      }

      public Builder setCommonAoi(CommonAoi commonAoi) {
        // commonAoi must be non-null, since its message is read before set sees it.
        return set("commonAoi", commonAoi.message);
      }

      public AoiInfoResponse build() {
        return new AoiInfoResponse(builder.build());
      }
    }
  }
}
