/*
 * The poi_detail.proto file that Reversegeo imports: the PointApi.PoiDetail message carried in a
 * reverse-geocode reply's rgeo_result list. Nothing in the app reads a PoiDetail field, so the
 * message declares none: every field on the wire is kept as an unknown field, written back
 * unchanged, and compared and hashed with the message. The file descriptor is built here from a
 * FileDescriptorProto so that Reversegeo's descriptor can resolve ".PointApi.PoiDetail".
 */
package PointApi;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holds the file descriptor and the one message class built on it; PoiDetail's descriptor and
 * accessor table come from this static state.
 */
public final class PoiDetailOuterClass {
  private PoiDetailOuterClass() {}

  private static final Descriptors.FileDescriptor fileDescriptor;
  private static final Descriptors.Descriptor poiDetailDescriptor;
  /**
   * Built once for the message type; internalGetFieldAccessorTable fills in its accessors on first
   * use.
   */
  private static final GeneratedMessageV3.FieldAccessorTable poiDetailFieldAccessorTable;

  static {
    DescriptorProtos.FileDescriptorProto proto = DescriptorProtos.FileDescriptorProto.newBuilder()
        .setName("poi_detail.proto")
        .setPackage("PointApi")
        .setSyntax("proto3")
        .addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName("PoiDetail"))
        .build();
    try {
      fileDescriptor = Descriptors.FileDescriptor.buildFrom(proto, new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      throw new ExceptionInInitializerError(e);
    }
    // Index 0 is PoiDetail, the only message type added to the file.
    poiDetailDescriptor = fileDescriptor.getMessageTypes().get(0);
    // The array of field names is empty because PoiDetail declares no fields.
    poiDetailFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(poiDetailDescriptor, new String[0]);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  public interface PoiDetailOrBuilder extends MessageOrBuilder {
  }

  public static final class PoiDetail extends GeneratedMessageV3 implements PoiDetailOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * The empty message with no unknown fields; toBuilder compares against it by identity.
     */
    private static final PoiDetail DEFAULT_INSTANCE = new PoiDetail();

    /**
     * Parses through a Builder so that the unknown fields are gathered, and on failure attaches
     * what was read so far to the exception.
     */
    private static final Parser<PoiDetail> PARSER = new AbstractParser<PoiDetail>() {
      @Override
      public PoiDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Any other IOException from the stream is wrapped so that callers see only
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the initialization check, which has nothing to verify for a message
        // with no fields.
        return builder.buildPartial();
      }
    };

    private PoiDetail() {
    }

    private PoiDetail(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
      return new PoiDetail();
    }

    public static Descriptors.Descriptor getDescriptor() {
      return poiDetailDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Passing both classes lets the table bind its accessors once, the first time it is used.
      return poiDetailFieldAccessorTable.ensureFieldAccessorsInitialized(PoiDetail.class, Builder.class);
    }

    public static PoiDetail getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public PoiDetail getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<PoiDetail> parser() {
      return PARSER;
    }

    @Override
    public Parser<PoiDetail> getParserForType() {
      return PARSER;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    public Builder toBuilder() {
      // The default instance holds nothing to copy, so an empty Builder is enough; any other
      // message hands its unknown fields to the new Builder through mergeFrom.
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
      // Used when PoiDetail is built as part of an enclosing message, such as an rgeo_result
      // element, so that changes here reach the parent builder.
      return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PoiDetailOrBuilder {
      private Builder() {
      }

      private Builder(BuilderParent parent) {
        super(parent);
      }

      public static Descriptors.Descriptor getDescriptor() {
        return poiDetailDescriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return poiDetailFieldAccessorTable.ensureFieldAccessorsInitialized(PoiDetail.class, Builder.class);
      }

      @Override
      public PoiDetail getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public PoiDetail build() {
        PoiDetail result = buildPartial();
        // With no declared fields there is nothing for isInitialized to report as missing.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PoiDetail buildPartial() {
        // The message takes the builder's unknown fields; onBuilt then marks the builder clean, so
        // that later changes are reported to a parent again.
        PoiDetail result = new PoiDetail(this);
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Another PoiDetail carries only unknown fields, which are merged by field number, and
        // onChanged tells any parent builder. Messages of other types take the reflective path,
        // which throws IllegalArgumentException when their descriptor is not PoiDetail's.
        if (other instanceof PoiDetail) {
          mergeUnknownFields(other.getUnknownFields());
          onChanged();
          return this;
        }
        return super.mergeFrom(other);
      }
    }
  }
}
