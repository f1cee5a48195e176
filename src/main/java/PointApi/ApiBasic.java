/*
 * Defines four proto3 message types in the package PointApi: WifiInfo, LocTrack, GpsSatelliteInfo
 * and GnsSatelliteInfo. Each has an immutable message class, a mutable Builder and a read-only
 * interface that both implement. Bytes come in through the static parseFrom and parseDelimitedFrom
 * methods, which go through each type's PARSER into a private constructor that reads tags in a
 * loop; messages go out through writeTo, whose byte count getSerializedSize predicts and caches.
 * Builders collect values through setters or mergeFrom, and buildPartial copies them into a new
 * message. All four rely on descriptors and field accessor tables that the outer class's static
 * block builds from an embedded serialized descriptor; reflective calls such as setField depend on
 * these. Fields at their default value are never written, and unknown fields in the input are
 * skipped rather than kept.
 */
package PointApi;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the four message classes and the static descriptor state they share. Every nested
 * getDescriptor reads a static field of this class, so the first such read runs the static block
 * at the end before any descriptor is returned.
 */
public  final class ApiBasic {
  /**
   * Private, so the holder is never instantiated; all of its members are static.
   */
  private ApiBasic() {}
  /**
   * Read-only view of a WifiInfo, implemented by both the built message and its Builder, so code
   * that only reads the eight values can take either one without building first.
   */
  public interface WifiInfoOrBuilder extends
          MessageOrBuilder {

    /**
     * <code>int64 time_diff = 1;</code>
     *
     * @return The timeDiff.
     */
    long getTimeDiff();

    /**
     * <code>int32 connect = 2;</code>
     *
     * @return The connect.
     */
    int getConnect();

    /**
     * <code>int64 time = 3;</code>
     *
     * @return The time.
     */
    long getTime();

    /**
     * <code>string ssid = 4;</code>
     *
     * @return The ssid.
     */
    String getSsid();
    /**
     * <code>string ssid = 4;</code>
     *
     * @return The bytes for ssid.
     */
    ByteString
    getSsidBytes();

    /**
     * <code>int32 gps_open_not = 5;</code>
     *
     * @return The gpsOpenNot.
     */
    int getGpsOpenNot();

    /**
     * <code>string mac_addr = 6;</code>
     *
     * @return The macAddr.
     */
    String getMacAddr();
    /**
     * <code>string mac_addr = 6;</code>
     *
     * @return The bytes for macAddr.
     */
    ByteString
    getMacAddrBytes();

    /**
     * <code>int32 wifi_open_not = 7;</code>
     *
     * @return The wifiOpenNot.
     */
    int getWifiOpenNot();

    /**
     * <code>string signal_strength = 8;</code>
     *
     * @return The signalStrength.
     */
    String getSignalStrength();
    /**
     * <code>string signal_strength = 8;</code>
     *
     * @return The bytes for signalStrength.
     */
    ByteString
    getSignalStrengthBytes();
  }
  /**
   * Protobuf type {@code PointApi.WifiInfo}
   */
  public static final class WifiInfo extends
          GeneratedMessageV3 implements
          WifiInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use WifiInfo.newBuilder() to construct.
    private WifiInfo(GeneratedMessageV3.Builder<?> builder) {
      // Called only from Builder.buildPartial, which assigns every field itself right after this
      // returns, so this constructor copies no field values.
      super(builder);
    }
    /**
     * Sets the proto3 defaults: zero for the numbers and the empty string for the three strings.
     * It backs DEFAULT_INSTANCE and is the first step of the parsing constructor, so any field
     * missing from the input keeps these values.
     */
    private WifiInfo() {
      timeDiff_ = 0L;
      connect_ = 0;
      time_ = 0L;
      ssid_ = "";
      gpsOpenNot_ = 0;
      macAddr_ = "";
      wifiOpenNot_ = 0;
      signalStrength_ = "";
    }

    /**
     * Always returns the empty set. The parsing constructor skips unknown tags instead of storing
     * them, so a parsed WifiInfo reports none, and serializing it again drops any fields this type
     * does not declare.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Parses one message by reading tags until the input ends. Each tag is the field number
     * shifted left three bits, or-ed with the wire type, and the switch uses it to choose which
     * field the following value fills. PARSER is the only caller.
     */
    private WifiInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Starts from the defaults, so any field the input leaves out still reads as zero or empty.
      this();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 once the input is exhausted; the case below turns that into the loop
          // exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 8 = 1 << 3 | 0, so field 1 arrives as a varint. If a field appears twice, each read
            // overwrites the previous one, so the last value in the input wins.
            case 8: {

              timeDiff_ = input.readInt64();
              break;
            }
            // 16 = 2 << 3 | 0: field 2 as a varint, read into an int.
            case 16: {

              connect_ = input.readInt32();
              break;
            }
            // 24 = 3 << 3 | 0: field 3 as a varint, read into a long.
            case 24: {

              time_ = input.readInt64();
              break;
            }
            // 34 = 4 << 3 | 2: field 4, length-delimited. readStringRequireUtf8 fails the whole
            // parse with InvalidProtocolBufferException if the bytes are not valid UTF-8, so ssid_
            // always starts out as a decoded String.
            case 34: {
              String s = input.readStringRequireUtf8();

              ssid_ = s;
              break;
            }
            // 40 = 5 << 3 | 0, an int32 varint.
            case 40: {

              gpsOpenNot_ = input.readInt32();
              break;
            }
            // 50 = 6 << 3 | 2: a UTF-8 string, checked in the same way as ssid.
            case 50: {
              String s = input.readStringRequireUtf8();

              macAddr_ = s;
              break;
            }
            // 56 = 7 << 3 | 0, an int32 varint.
            case 56: {

              wifiOpenNot_ = input.readInt32();
              break;
            }
            // 66 = 8 << 3 | 2, the last declared field.
            case 66: {
              String s = input.readStringRequireUtf8();

              signalStrength_ = s;
              break;
            }
            // Every other tag lands here, including a known field number sent with an unexpected
            // wire type, such as 9 (field 1 as fixed64). skipField consumes and discards the
            // value. It returns false only for an end-group tag, which also stops the loop.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so Builder.mergeFrom can still
        // merge whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps plain stream failures in the protobuf exception type, so callers of this
        // constructor only ever see InvalidProtocolBufferException, again carrying the partial
        // message.
        throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
      } finally {
        // Runs on both the success and the failure path, before the message leaves the
        // constructor.
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor that the outer static block took at index 0. The read goes through an
     * outer static field, so it triggers that block if it has not run yet.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return wifiInfoDescriptor;
    }

    /**
     * Backs reflective access such as getField and setField. ensureFieldAccessorsInitialized binds
     * the accessor names listed in the outer static block to methods of WifiInfo and Builder on
     * first use, so callers must go through this method and not use the table directly.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return wifiInfoFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      WifiInfo.class, Builder.class);
    }

    /**
     * Field numbers used by hashCode and by callers; each also fixes the parser's tags, since
     * field 1 becomes tag 8.
     */
    public static final int TIME_DIFF_FIELD_NUMBER = 1;
    private long timeDiff_;
    /**
     * <code>int64 time_diff = 1;</code>
     *
     * @return The timeDiff.
     */
    public long getTimeDiff() {
      return timeDiff_;
    }

    public static final int CONNECT_FIELD_NUMBER = 2;
    private int connect_;
    /**
     * <code>int32 connect = 2;</code>
     *
     * @return The connect.
     */
    public int getConnect() {
      return connect_;
    }

    public static final int TIME_FIELD_NUMBER = 3;
    private long time_;
    /**
     * <code>int64 time = 3;</code>
     *
     * @return The time.
     */
    public long getTime() {
      return time_;
    }

    public static final int SSID_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a UTF-8 ByteString; getSsid and getSsidBytes swap the stored form
     * on demand. It is volatile so the swapped reference is seen by other threads. Both forms
     * carry the same text, so a race between threads only costs a second conversion.
     */
    private volatile Object ssid_;
    /**
     * <code>string ssid = 4;</code>
     *
     * @return The ssid.
     */
    public String getSsid() {
      // Fast path when the field already holds a String, as it does after parsing or after setSsid
      // on the builder.
      Object ref = ssid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        // Decodes once and caches the String, so later calls take the fast path.
        String s = bs.toStringUtf8();
        ssid_ = s;
        return s;
      }
    }
    /**
     * <code>string ssid = 4;</code>
     *
     * @return The bytes for ssid.
     */
    public ByteString
    getSsidBytes() {
      // Encodes the String to UTF-8 once and caches the ByteString. writeTo and getSerializedSize
      // call this, so after serializing, the field holds bytes until getSsid turns it back.
      Object ref = ssid_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        ssid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GPS_OPEN_NOT_FIELD_NUMBER = 5;
    private int gpsOpenNot_;
    /**
     * <code>int32 gps_open_not = 5;</code>
     *
     * @return The gpsOpenNot.
     */
    public int getGpsOpenNot() {
      return gpsOpenNot_;
    }

    public static final int MAC_ADDR_FIELD_NUMBER = 6;
    /**
     * Same String-or-ByteString storage as ssid_, used for field 6.
     */
    private volatile Object macAddr_;
    /**
     * <code>string mac_addr = 6;</code>
     *
     * @return The macAddr.
     */
    public String getMacAddr() {
      // Returns the cached String, or decodes the stored bytes once and keeps the result.
      Object ref = macAddr_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        macAddr_ = s;
        return s;
      }
    }
    /**
     * <code>string mac_addr = 6;</code>
     *
     * @return The bytes for macAddr.
     */
    public ByteString
    getMacAddrBytes() {
      // Encodes once and caches, as getSsidBytes does.
      Object ref = macAddr_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        macAddr_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WIFI_OPEN_NOT_FIELD_NUMBER = 7;
    private int wifiOpenNot_;
    /**
     * <code>int32 wifi_open_not = 7;</code>
     *
     * @return The wifiOpenNot.
     */
    public int getWifiOpenNot() {
      return wifiOpenNot_;
    }

    public static final int SIGNAL_STRENGTH_FIELD_NUMBER = 8;
    /**
     * Same dual storage again, for field 8; the value is text even though its name suggests a
     * number.
     */
    private volatile Object signalStrength_;
    /**
     * <code>string signal_strength = 8;</code>
     *
     * @return The signalStrength.
     */
    public String getSignalStrength() {
      // Decode-and-cache path identical to getSsid.
      Object ref = signalStrength_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        signalStrength_ = s;
        return s;
      }
    }
    /**
     * <code>string signal_strength = 8;</code>
     *
     * @return The bytes for signalStrength.
     */
    public ByteString
    getSignalStrengthBytes() {
      // Encode-and-cache path identical to getSsidBytes.
      Object ref = signalStrength_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        signalStrength_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Three-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      // WifiInfo has no required fields, so there is nothing to check. The first call stores 1 and
      // every call returns true, which is why Builder.build never throws for this type.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each field whose value differs from its default, in field-number order, so a message
     * with every field at its default serializes to zero bytes. It must agree field by field with
     * getSerializedSize, because callers size their output from that cached number.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Zero is the proto3 default, so it is left out. A reader then gets 0 from the parsing
      // constructor's defaults, and the value still survives the round trip.
      if (timeDiff_ != 0L) {
        output.writeInt64(1, timeDiff_);
      }
      if (connect_ != 0) {
        output.writeInt32(2, connect_);
      }
      if (time_ != 0L) {
        output.writeInt64(3, time_);
      }
      // The emptiness test goes through getSsidBytes, which also leaves ssid_ holding the encoded
      // ByteString, so writeString writes those bytes without encoding a second time.
      if (!getSsidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, ssid_);
      }
      if (gpsOpenNot_ != 0) {
        output.writeInt32(5, gpsOpenNot_);
      }
      // Same pattern for field 6: encode once, test the length, then write the cached bytes.
      if (!getMacAddrBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, macAddr_);
      }
      if (wifiOpenNot_ != 0) {
        output.writeInt32(7, wifiOpenNot_);
      }
      // The last field written; an empty string is skipped, like every other default.
      if (!getSignalStrengthBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, signalStrength_);
      }
    }

    /**
     * Computes the encoded length using the same skip-default rules as writeTo and caches it in
     * memoizedSize, where -1 means not yet computed. Caching is sound because a built message
     * never changes. Example: with only time_diff = 5 set, the result is computeInt64Size(1, 5) =
     * 1 tag byte + 1 varint byte = 2.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (timeDiff_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(1, timeDiff_);
      }
      // A negative int32 is sign-extended to ten varint bytes, so connect = -1 adds 1 + 10 = 11
      // here, not 2.
      if (connect_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(2, connect_);
      }
      if (time_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(3, time_);
      }
      // Length-delimited encoding takes a tag byte, a length varint and then the UTF-8 bytes, so
      // ssid "abc" adds 1 + 1 + 3 = 5.
      if (!getSsidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, ssid_);
      }
      if (gpsOpenNot_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(5, gpsOpenNot_);
      }
      if (!getMacAddrBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, macAddr_);
      }
      if (wifiOpenNot_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(7, wifiOpenNot_);
      }
      if (!getSignalStrengthBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, signalStrength_);
      }
      // The cache is stored only after every field has been counted, so a size computed halfway is
      // never seen.
      memoizedSize = size;
      return size;
    }

    /**
     * Value equality over all eight fields, read through the getters. A string stored as a
     * ByteString in one message and as a String in the other still compares by its text.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof WifiInfo)) {
        // For an object that is not a WifiInfo, this falls back to the superclass comparison
        // instead of returning false directly.
        return super.equals(obj);
      }
      WifiInfo other = (WifiInfo) obj;

      if (getTimeDiff()
              != other.getTimeDiff()) return false;
      if (getConnect()
              != other.getConnect()) return false;
      if (getTime()
              != other.getTime()) return false;
      // getSsid may decode the value and cache a String on either message as a side effect; the
      // comparison itself is case-sensitive String.equals.
      if (!getSsid()
              .equals(other.getSsid())) return false;
      if (getGpsOpenNot()
              != other.getGpsOpenNot()) return false;
      if (!getMacAddr()
              .equals(other.getMacAddr())) return false;
      if (getWifiOpenNot()
              != other.getWifiOpenNot()) return false;
      if (!getSignalStrength()
              .equals(other.getSignalStrength())) return false;
      return true;
    }

    /**
     * Mixes the descriptor, each field number and each value into a hash, and caches it in
     * memoizedHashCode. A stored 0 means not yet computed, so a hash that happens to come out as 0
     * is recomputed on every call. It stays consistent with equals because both read the same
     * eight fields.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The seed 41 and the multipliers 19, 37, 53 and 29 only spread the bits; they must stay the
      // same for hash codes to remain stable.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + TIME_DIFF_FIELD_NUMBER;
      // Internal.hashLong folds the long into an int as (int) (v ^ (v >>> 32)), so time_diff 5
      // contributes 5.
      hash = (53 * hash) + Internal.hashLong(
              getTimeDiff());
      hash = (37 * hash) + CONNECT_FIELD_NUMBER;
      hash = (53 * hash) + getConnect();
      hash = (37 * hash) + TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getTime());
      hash = (37 * hash) + SSID_FIELD_NUMBER;
      hash = (53 * hash) + getSsid().hashCode();
      hash = (37 * hash) + GPS_OPEN_NOT_FIELD_NUMBER;
      hash = (53 * hash) + getGpsOpenNot();
      hash = (37 * hash) + MAC_ADDR_FIELD_NUMBER;
      hash = (53 * hash) + getMacAddr().hashCode();
      hash = (37 * hash) + WIFI_OPEN_NOT_FIELD_NUMBER;
      hash = (53 * hash) + getWifiOpenNot();
      hash = (37 * hash) + SIGNAL_STRENGTH_FIELD_NUMBER;
      hash = (53 * hash) + getSignalStrength().hashCode();
      // This type never stores unknown fields, so this term adds the same amount for every
      // instance.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every byte-based parseFrom delegates to PARSER, reads the whole input as one message, and
     * throws InvalidProtocolBufferException on malformed bytes or bad UTF-8.
     */
    public static WifiInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WifiInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WifiInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WifiInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants read until the stream ends and report failures while reading the stream as
     * IOException.
     */
    public static WifiInfo parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static WifiInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * sit back to back on one stream. At a clean end of stream it returns null instead of
     * throwing.
     */
    public static WifiInfo parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static WifiInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the current position of a CodedInputStream the caller owns, up to its end or up
     * to a limit pushed on it.
     */
    public static WifiInfo parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static WifiInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Used by generic Message code to get a builder of the right type; it behaves exactly like
     * newBuilder.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * The default instance's toBuilder takes the empty-Builder branch, so this returns a fresh
     * builder with every field at its default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only the prototype's non-default fields, which, into a fresh builder, gives an exact
     * copy.
     */
    public static Builder newBuilder(WifiInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * For the default instance this skips a merge that would change nothing; for any other message
     * it copies every non-default field into a new builder.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder nested under a parent builder, which onChanged then informs of edits.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code PointApi.WifiInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            WifiInfoOrBuilder {
      /**
       * Returns the same descriptor as WifiInfo.getDescriptor, so a builder and its message share
       * one type description.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return wifiInfoDescriptor;
      }

      /**
       * Returns the same table as the message class, bound to both classes, so reflective writes
       * on the builder reach the typed setters below.
       */
      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return wifiInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WifiInfo.class, Builder.class);
      }

      /**
       * A builder with no parent. Its fields start from their initializers, which match the
       * message defaults.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field to its default after the superclass resets its own state, so the
       * builder can be reused for a new message.
       */
      @Override
      public Builder clear() {
        super.clear();
        timeDiff_ = 0L;

        connect_ = 0;

        time_ = 0L;

        ssid_ = "";

        gpsOpenNot_ = 0;

        macAddr_ = "";

        wifiOpenNot_ = 0;

        signalStrength_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return wifiInfoDescriptor;
      }

      @Override
      public WifiInfo getDefaultInstanceForType() {
        return WifiInfo.getDefaultInstance();
      }

      /**
       * Calls buildPartial and then isInitialized; since WifiInfo always reports itself
       * initialized, this never throws.
       */
      @Override
      public WifiInfo build() {
        WifiInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates the message and copies each field. Strings are copied as references, which is
       * sound because String and ByteString are both immutable, and later edits to the builder do
       * not reach the returned message.
       */
      @Override
      public WifiInfo buildPartial() {
        WifiInfo result = new WifiInfo(this);
        result.timeDiff_ = timeDiff_;
        result.connect_ = connect_;
        result.time_ = time_;
        result.ssid_ = ssid_;
        result.gpsOpenNot_ = gpsOpenNot_;
        result.macAddr_ = macAddr_;
        result.wifiOpenNot_ = wifiOpenNot_;
        result.signalStrength_ = signalStrength_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * These reflective overrides only delegate to the superclass, which uses the field accessor
       * table to reach the typed methods by name; for example, the accessor name "Ssid" maps to
       * setSsid.
       */
      @Override
      public Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
              Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Takes the fast typed path for another WifiInfo; any other message type is merged
       * reflectively by the superclass.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof WifiInfo) {
          return mergeFrom((WifiInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites only the fields in which other differs from its default, so merging can never
       * reset a field to zero or empty. Example: a builder with connect 5, merged with an other
       * whose connect is 0, keeps 5; if other's connect is 7, it becomes 7.
       */
      public Builder mergeFrom(WifiInfo other) {
        // Merging the default instance would change nothing, so the method returns before
        // onChanged is called.
        if (other == WifiInfo.getDefaultInstance()) return this;
        if (other.getTimeDiff() != 0L) {
          setTimeDiff(other.getTimeDiff());
        }
        if (other.getConnect() != 0) {
          setConnect(other.getConnect());
        }
        if (other.getTime() != 0L) {
          setTime(other.getTime());
        }
        if (!other.getSsid().isEmpty()) {
          // The getSsid call just above has already cached other's value as a String, so this
          // copies that String directly and skips setSsid's null check, which a built message's
          // field does not need.
          ssid_ = other.ssid_;
          onChanged();
        }
        if (other.getGpsOpenNot() != 0) {
          setGpsOpenNot(other.getGpsOpenNot());
        }
        if (!other.getMacAddr().isEmpty()) {
          macAddr_ = other.macAddr_;
          onChanged();
        }
        if (other.getWifiOpenNot() != 0) {
          setWifiOpenNot(other.getWifiOpenNot());
        }
        if (!other.getSignalStrength().isEmpty()) {
          signalStrength_ = other.signalStrength_;
          onChanged();
        }
        // Notifies once more at the end, whether or not any field was copied.
        onChanged();
        return this;
      }

      /**
       * No required fields, so a builder is always ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a complete message from the stream and merges it using the same non-default rules
       * as mergeFrom(WifiInfo), so fields the input leaves out keep the builder's current values.
       */
      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        WifiInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the partly built message is taken from the exception, so the finally
          // block merges whatever was read before the failure.
          parsedMessage = (WifiInfo) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the stream itself failed,
          // and the protobuf exception otherwise.
          throw e.unwrapIOException();
        } finally {
          // This is null only if parsing threw before any message object existed.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * The builder's copy of field 1, starting at 0 like the message.
       */
      private long timeDiff_ ;
      /**
       * <code>int64 time_diff = 1;</code>
       *
       * @return The timeDiff.
       */
      public long getTimeDiff() {
        return timeDiff_;
      }
      /**
       * <code>int64 time_diff = 1;</code>
       *
       * @param value The timeDiff to set.
       * @return This builder for chaining.
       */
      public Builder setTimeDiff(long value) {

        // Accepts any long, including 0, which writeTo will then leave out.
        timeDiff_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 time_diff = 1;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearTimeDiff() {

        // Restores the default, so the field is omitted from the next serialized form.
        timeDiff_ = 0L;
        onChanged();
        return this;
      }

      private int connect_ ;
      /**
       * <code>int32 connect = 2;</code>
       *
       * @return The connect.
       */
      public int getConnect() {
        return connect_;
      }
      /**
       * <code>int32 connect = 2;</code>
       *
       * @param value The connect to set.
       * @return This builder for chaining.
       */
      public Builder setConnect(int value) {

        // Negative values are accepted; they cost ten bytes on the wire.
        connect_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 connect = 2;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearConnect() {

        connect_ = 0;
        onChanged();
        return this;
      }

      private long time_ ;
      /**
       * <code>int64 time = 3;</code>
       *
       * @return The time.
       */
      public long getTime() {
        return time_;
      }
      /**
       * <code>int64 time = 3;</code>
       *
       * @param value The time to set.
       * @return This builder for chaining.
       */
      public Builder setTime(long value) {

        time_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 time = 3;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearTime() {

        time_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Same String-or-ByteString storage as WifiInfo.ssid_, starting as the empty string; unlike
       * the message field, it is not volatile.
       */
      private Object ssid_ = "";
      /**
       * <code>string ssid = 4;</code>
       *
       * @return The ssid.
       */
      public String getSsid() {
        // The test is written the other way round from the message getter, but the effect is the
        // same: decode the bytes once and cache the String.
        Object ref = ssid_;
        if (!(ref instanceof String)) {
          ByteString bs =
                  (ByteString) ref;
          String s = bs.toStringUtf8();
          ssid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string ssid = 4;</code>
       *
       * @return The bytes for ssid.
       */
      public ByteString
      getSsidBytes() {
        // Encodes and caches, so a following setSsidBytes-free build shares the bytes with the
        // message.
        Object ref = ssid_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          ssid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string ssid = 4;</code>
       *
       * @param value The ssid to set.
       * @return This builder for chaining.
       */
      public Builder setSsid(
              String value) {
        // Null is rejected because getSsidBytes, writeTo and equals all dereference the stored
        // value; use clearSsid to reset the field.
        if (value == null) {
          throw new NullPointerException();
        }

        ssid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string ssid = 4;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSsid() {

        // Resets to the default instance's value, the empty string, which writeTo then skips.
        ssid_ = getDefaultInstance().getSsid();
        onChanged();
        return this;
      }
      /**
       * <code>string ssid = 4;</code>
       *
       * @param value The bytes for ssid to set.
       * @return This builder for chaining.
       */
      public Builder setSsidBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Rejects byte sequences that are not valid UTF-8, which keeps the field decodable by
        // getSsid. The bytes are stored as given, and a String is made only when the value is
        // read.
        checkByteStringIsUtf8(value);

        ssid_ = value;
        onChanged();
        return this;
      }

      private int gpsOpenNot_ ;
      /**
       * <code>int32 gps_open_not = 5;</code>
       *
       * @return The gpsOpenNot.
       */
      public int getGpsOpenNot() {
        return gpsOpenNot_;
      }
      /**
       * <code>int32 gps_open_not = 5;</code>
       *
       * @param value The gpsOpenNot to set.
       * @return This builder for chaining.
       */
      public Builder setGpsOpenNot(int value) {

        gpsOpenNot_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 gps_open_not = 5;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearGpsOpenNot() {

        gpsOpenNot_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder storage for field 6, with the same String-or-ByteString handling as ssid_.
       */
      private Object macAddr_ = "";
      /**
       * <code>string mac_addr = 6;</code>
       *
       * @return The macAddr.
       */
      public String getMacAddr() {
        Object ref = macAddr_;
        if (!(ref instanceof String)) {
          ByteString bs =
                  (ByteString) ref;
          String s = bs.toStringUtf8();
          macAddr_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string mac_addr = 6;</code>
       *
       * @return The bytes for macAddr.
       */
      public ByteString
      getMacAddrBytes() {
        Object ref = macAddr_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          macAddr_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string mac_addr = 6;</code>
       *
       * @param value The macAddr to set.
       * @return This builder for chaining.
       */
      public Builder setMacAddr(
              String value) {
        // Same null rule as setSsid; use clearMacAddr to reset the field.
        if (value == null) {
          throw new NullPointerException();
        }

        macAddr_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string mac_addr = 6;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearMacAddr() {

        macAddr_ = getDefaultInstance().getMacAddr();
        onChanged();
        return this;
      }
      /**
       * <code>string mac_addr = 6;</code>
       *
       * @param value The bytes for macAddr to set.
       * @return This builder for chaining.
       */
      public Builder setMacAddrBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Same UTF-8 check as setSsidBytes, applied before the bytes are stored.
        checkByteStringIsUtf8(value);

        macAddr_ = value;
        onChanged();
        return this;
      }

      private int wifiOpenNot_ ;
      /**
       * <code>int32 wifi_open_not = 7;</code>
       *
       * @return The wifiOpenNot.
       */
      public int getWifiOpenNot() {
        return wifiOpenNot_;
      }
      /**
       * <code>int32 wifi_open_not = 7;</code>
       *
       * @param value The wifiOpenNot to set.
       * @return This builder for chaining.
       */
      public Builder setWifiOpenNot(int value) {

        wifiOpenNot_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 wifi_open_not = 7;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearWifiOpenNot() {

        wifiOpenNot_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder storage for field 8, starting empty.
       */
      private Object signalStrength_ = "";
      /**
       * <code>string signal_strength = 8;</code>
       *
       * @return The signalStrength.
       */
      public String getSignalStrength() {
        Object ref = signalStrength_;
        if (!(ref instanceof String)) {
          ByteString bs =
                  (ByteString) ref;
          String s = bs.toStringUtf8();
          signalStrength_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string signal_strength = 8;</code>
       *
       * @return The bytes for signalStrength.
       */
      public ByteString
      getSignalStrengthBytes() {
        Object ref = signalStrength_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          signalStrength_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string signal_strength = 8;</code>
       *
       * @param value The signalStrength to set.
       * @return This builder for chaining.
       */
      public Builder setSignalStrength(
              String value) {
        // Same null rule as the other string setters.
        if (value == null) {
          throw new NullPointerException();
        }

        signalStrength_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string signal_strength = 8;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSignalStrength() {

        signalStrength_ = getDefaultInstance().getSignalStrength();
        onChanged();
        return this;
      }
      /**
       * <code>string signal_strength = 8;</code>
       *
       * @param value The bytes for signalStrength to set.
       * @return This builder for chaining.
       */
      public Builder setSignalStrengthBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Invalid UTF-8 is refused here rather than when the message is written.
        checkByteStringIsUtf8(value);

        signalStrength_ = value;
        onChanged();
        return this;
      }
      /**
       * Ignores the given set and returns the builder unchanged, so unknown fields can never be
       * attached to a WifiInfo.
       */
      @Override
      public final Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Also a no-op: any unknown fields merged in are dropped.
       */
      @Override
      public final Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * The shared message with every field at its default. getDefaultInstance returns it, and
     * newBuilder and mergeFrom compare against it by identity.
     */
    private static final WifiInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WifiInfo();
    }

    public static WifiInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * A single parser with no state of its own; parsePartialFrom builds each message through the
     * parsing constructor. The inherited parseFrom variants call it and then check isInitialized,
     * which never fails for this type.
     */
    private static final Parser<WifiInfo>
            PARSER = new AbstractParser<WifiInfo>() {
      @Override
      public WifiInfo parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new WifiInfo(input, extensionRegistry);
      }
    };

    /**
     * Public access to PARSER for code that parses messages generically.
     */
    public static Parser<WifiInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<WifiInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public WifiInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Set once by the outer static block and read by both WifiInfo and its Builder.
   */
  private static final Descriptors.Descriptor
          wifiInfoDescriptor;
  /**
   * Accessor table for reflective field access, built in the outer static block from WifiInfo's
   * descriptor and its eight field names.
   */
  private static final
  GeneratedMessageV3.FieldAccessorTable
          wifiInfoFieldAccessorTable;
  /**
   * Read-only view of a LocTrack's twelve values, shared by the message and its Builder.
   */
  public interface LocTrackOrBuilder extends
          MessageOrBuilder {

    /**
     * <code>int32 is_mock_gps = 1;</code>
     *
     * @return The isMockGps.
     */
    int getIsMockGps();

    /**
     * <code>double speed = 2;</code>
     *
     * @return The speed.
     */
    double getSpeed();

    /**
     * <code>string provider = 3;</code>
     *
     * @return The provider.
     */
    String getProvider();
    /**
     * <code>string provider = 3;</code>
     *
     * @return The bytes for provider.
     */
    ByteString
    getProviderBytes();

    /**
     * <code>string coordinate_type = 4;</code>
     *
     * @return The coordinateType.
     */
    String getCoordinateType();
    /**
     * <code>string coordinate_type = 4;</code>
     *
     * @return The bytes for coordinateType.
     */
    ByteString
    getCoordinateTypeBytes();

    /**
     * <code>double bearing = 5;</code>
     *
     * @return The bearing.
     */
    double getBearing();

    /**
     * <code>int64 elapsedreal_time = 6;</code>
     *
     * @return The elapsedrealTime.
     */
    long getElapsedrealTime();

    /**
     * <code>int64 local_time = 7;</code>
     *
     * @return The localTime.
     */
    long getLocalTime();

    /**
     * <code>double lat = 8;</code>
     *
     * @return The lat.
     */
    double getLat();

    /**
     * <code>double lng = 9;</code>
     *
     * @return The lng.
     */
    double getLng();

    /**
     * <code>double accuracy = 10;</code>
     *
     * @return The accuracy.
     */
    double getAccuracy();

    /**
     * <code>double altitude = 11;</code>
     *
     * @return The altitude.
     */
    double getAltitude();

    /**
     * <code>string source = 12;</code>
     *
     * @return The source.
     */
    String getSource();
    /**
     * <code>string source = 12;</code>
     *
     * @return The bytes for source.
     */
    ByteString
    getSourceBytes();
  }
  /**
   * Protobuf type {@code PointApi.LocTrack}
   */
  public static final class LocTrack extends
          GeneratedMessageV3 implements
          LocTrackOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use LocTrack.newBuilder() to construct.
    private LocTrack(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Proto3 defaults: 0 for the int and long fields, 0.0 for the six doubles, and the empty
     * string for provider, coordinate_type and source.
     */
    private LocTrack() {
      isMockGps_ = 0;
      speed_ = 0D;
      provider_ = "";
      coordinateType_ = "";
      bearing_ = 0D;
      elapsedrealTime_ = 0L;
      localTime_ = 0L;
      lat_ = 0D;
      lng_ = 0D;
      accuracy_ = 0D;
      altitude_ = 0D;
      source_ = "";
    }

    /**
     * Always empty, because the parser below discards unknown tags.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag loop like WifiInfo's, but most fields here are doubles, which use wire type 1: eight raw
     * little-endian bytes instead of a varint.
     */
    private LocTrack(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Starts from the defaults so any field absent from the input stays at zero or empty.
      this();
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 means end of input and ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 8 = 1 << 3 | 0: field 1 as a varint into an int.
            case 8: {

              isMockGps_ = input.readInt32();
              break;
            }
            // 17 = 2 << 3 | 1: field 2 as a fixed 64-bit double; it always takes eight bytes,
            // whatever its value.
            case 17: {

              speed_ = input.readDouble();
              break;
            }
            // 26 = 3 << 3 | 2: a length-delimited string, which must be valid UTF-8 or the parse
            // fails.
            case 26: {
              String s = input.readStringRequireUtf8();

              provider_ = s;
              break;
            }
            // 34 = 4 << 3 | 2: the coordinate_type string, with the same UTF-8 rule.
            case 34: {
              String s = input.readStringRequireUtf8();

              coordinateType_ = s;
              break;
            }
            // 41 = 5 << 3 | 1, a fixed 64-bit double.
            case 41: {

              bearing_ = input.readDouble();
              break;
            }
            // 48 = 6 << 3 | 0, a varint read into a long.
            case 48: {

              elapsedrealTime_ = input.readInt64();
              break;
            }
            // 56 = 7 << 3 | 0, another long varint.
            case 56: {

              localTime_ = input.readInt64();
              break;
            }
            // 65 = 8 << 3 | 1, a double.
            case 65: {

              lat_ = input.readDouble();
              break;
            }
            // 73 = 9 << 3 | 1, a double.
            case 73: {

              lng_ = input.readDouble();
              break;
            }
            // 81 = 10 << 3 | 1, a double.
            case 81: {

              accuracy_ = input.readDouble();
              break;
            }
            // 89 = 11 << 3 | 1, a double.
            case 89: {

              altitude_ = input.readDouble();
              break;
            }
            // 98 = 12 << 3 | 2. This is still below 128, so every tag in this message fits in one
            // byte.
            case 98: {
              String s = input.readStringRequireUtf8();

              source_ = s;
              break;
            }
            // Unknown fields, and known fields sent with the wrong wire type (such as tag 16,
            // field 2 as a varint), are consumed and discarded; speed_ then keeps its default.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Keeps the partial message on the exception so Builder.mergeFrom can merge it.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Converts stream errors into the protobuf exception, again carrying the partial message.
        throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
      } finally {
        // Runs whether the parse succeeded or not.
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor at index 1 of the file, set up by the outer static block.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return locTrackDescriptor;
    }

    /**
     * The accessor table is bound on first use to LocTrack and its Builder, using the twelve names
     * listed in the outer static block.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return locTrackFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      LocTrack.class, Builder.class);
    }

    /**
     * Field number 1; with wire type 0 it gives tag 8, and it is mixed into hashCode.
     */
    public static final int IS_MOCK_GPS_FIELD_NUMBER = 1;
    private int isMockGps_;
    /**
     * <code>int32 is_mock_gps = 1;</code>
     *
     * @return The isMockGps.
     */
    public int getIsMockGps() {
      return isMockGps_;
    }

    public static final int SPEED_FIELD_NUMBER = 2;
    private double speed_;
    /**
     * <code>double speed = 2;</code>
     *
     * @return The speed.
     */
    public double getSpeed() {
      return speed_;
    }

    public static final int PROVIDER_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString, swapped lazily by the two getters below; it is
     * volatile so the swap is published between threads.
     */
    private volatile Object provider_;
    /**
     * <code>string provider = 3;</code>
     *
     * @return The provider.
     */
    public String getProvider() {
      // Returns the String if one is cached; otherwise it decodes the bytes once and keeps the
      // result.
      Object ref = provider_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        provider_ = s;
        return s;
      }
    }
    /**
     * <code>string provider = 3;</code>
     *
     * @return The bytes for provider.
     */
    public ByteString
    getProviderBytes() {
      // Encodes once to UTF-8 and keeps the bytes for writeTo and getSerializedSize.
      Object ref = provider_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        provider_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COORDINATE_TYPE_FIELD_NUMBER = 4;
    /**
     * Dual-form storage for field 4.
     */
    private volatile Object coordinateType_;
    /**
     * <code>string coordinate_type = 4;</code>
     *
     * @return The coordinateType.
     */
    public String getCoordinateType() {
      // Decode-and-cache path, as in getProvider.
      Object ref = coordinateType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        coordinateType_ = s;
        return s;
      }
    }
    /**
     * <code>string coordinate_type = 4;</code>
     *
     * @return The bytes for coordinateType.
     */
    public ByteString
    getCoordinateTypeBytes() {
      // Encode-and-cache path, as in getProviderBytes.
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

    public static final int BEARING_FIELD_NUMBER = 5;
    private double bearing_;
    /**
     * <code>double bearing = 5;</code>
     *
     * @return The bearing.
     */
    public double getBearing() {
      return bearing_;
    }

    public static final int ELAPSEDREAL_TIME_FIELD_NUMBER = 6;
    private long elapsedrealTime_;
    /**
     * <code>int64 elapsedreal_time = 6;</code>
     *
     * @return The elapsedrealTime.
     */
    public long getElapsedrealTime() {
      return elapsedrealTime_;
    }

    public static final int LOCAL_TIME_FIELD_NUMBER = 7;
    private long localTime_;
    /**
     * <code>int64 local_time = 7;</code>
     *
     * @return The localTime.
     */
    public long getLocalTime() {
      return localTime_;
    }

    public static final int LAT_FIELD_NUMBER = 8;
    private double lat_;
    /**
     * <code>double lat = 8;</code>
     *
     * @return The lat.
     */
    public double getLat() {
      return lat_;
    }

    public static final int LNG_FIELD_NUMBER = 9;
    private double lng_;
    /**
     * <code>double lng = 9;</code>
     *
     * @return The lng.
     */
    public double getLng() {
      return lng_;
    }

    public static final int ACCURACY_FIELD_NUMBER = 10;
    private double accuracy_;
    /**
     * <code>double accuracy = 10;</code>
     *
     * @return The accuracy.
     */
    public double getAccuracy() {
      return accuracy_;
    }

    public static final int ALTITUDE_FIELD_NUMBER = 11;
    private double altitude_;
    /**
     * <code>double altitude = 11;</code>
     *
     * @return The altitude.
     */
    public double getAltitude() {
      return altitude_;
    }

    public static final int SOURCE_FIELD_NUMBER = 12;
    /**
     * Dual-form storage for field 12.
     */
    private volatile Object source_;
    /**
     * <code>string source = 12;</code>
     *
     * @return The source.
     */
    public String getSource() {
      // Decode-and-cache path for source.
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
     * <code>string source = 12;</code>
     *
     * @return The bytes for source.
     */
    public ByteString
    getSourceBytes() {
      // Encode-and-cache path for source; writeTo calls it for the emptiness test.
      Object ref = source_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        source_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Same three-state cache as WifiInfo: -1 means unknown and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      // No required fields exist, so the first call stores 1 and the method always returns true.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes every non-default field in field-number order; it must match getSerializedSize
     * exactly.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      if (isMockGps_ != 0) {
        output.writeInt32(1, isMockGps_);
      }
      // For doubles, -0.0 != 0D is false, so a negative zero is skipped and reads back as +0.0.
      // NaN is not equal to 0, so it is written.
      if (speed_ != 0D) {
        output.writeDouble(2, speed_);
      }
      // Testing emptiness through getProviderBytes caches the UTF-8 bytes that writeString then
      // writes.
      if (!getProviderBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, provider_);
      }
      if (!getCoordinateTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, coordinateType_);
      }
      if (bearing_ != 0D) {
        output.writeDouble(5, bearing_);
      }
      if (elapsedrealTime_ != 0L) {
        output.writeInt64(6, elapsedrealTime_);
      }
      if (localTime_ != 0L) {
        output.writeInt64(7, localTime_);
      }
      if (lat_ != 0D) {
        output.writeDouble(8, lat_);
      }
      if (lng_ != 0D) {
        output.writeDouble(9, lng_);
      }
      if (accuracy_ != 0D) {
        output.writeDouble(10, accuracy_);
      }
      if (altitude_ != 0D) {
        output.writeDouble(11, altitude_);
      }
      // Last field written: 12, tag 98.
      if (!getSourceBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, source_);
      }
    }

    /**
     * Sums the same fields writeTo writes and caches the total in memoizedSize. Each non-zero
     * double costs 1 tag byte + 8 = 9, so a message with only lat and lng set is 18 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (isMockGps_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(1, isMockGps_);
      }
      if (speed_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(2, speed_);
      }
      if (!getProviderBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, provider_);
      }
      if (!getCoordinateTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, coordinateType_);
      }
      if (bearing_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(5, bearing_);
      }
      if (elapsedrealTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(6, elapsedrealTime_);
      }
      // A long varint grows with magnitude: a value of 1000 adds 1 + 2 = 3 bytes, and any negative
      // value adds 1 + 10 = 11.
      if (localTime_ != 0L) {
        size += CodedOutputStream
                .computeInt64Size(7, localTime_);
      }
      if (lat_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(8, lat_);
      }
      if (lng_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(9, lng_);
      }
      if (accuracy_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(10, accuracy_);
      }
      if (altitude_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(11, altitude_);
      }
      // Adds 1 tag byte, the length varint and the UTF-8 bytes; a five-character ASCII source adds
      // 7.
      if (!getSourceBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(12, source_);
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Compares all twelve fields. Doubles are compared by their bit patterns, so NaN equals NaN,
     * while 0.0 and -0.0 are different values.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      // An object of another type goes to the superclass comparison.
      if (!(obj instanceof LocTrack)) {
        return super.equals(obj);
      }
      LocTrack other = (LocTrack) obj;

      if (getIsMockGps()
              != other.getIsMockGps()) return false;
      // doubleToLongBits keeps equals consistent with hashCode, which hashes the same bits.
      if (Double.doubleToLongBits(getSpeed())
              != Double.doubleToLongBits(
              other.getSpeed())) return false;
      if (!getProvider()
              .equals(other.getProvider())) return false;
      if (!getCoordinateType()
              .equals(other.getCoordinateType())) return false;
      if (Double.doubleToLongBits(getBearing())
              != Double.doubleToLongBits(
              other.getBearing())) return false;
      if (getElapsedrealTime()
              != other.getElapsedrealTime()) return false;
      if (getLocalTime()
              != other.getLocalTime()) return false;
      if (Double.doubleToLongBits(getLat())
              != Double.doubleToLongBits(
              other.getLat())) return false;
      if (Double.doubleToLongBits(getLng())
              != Double.doubleToLongBits(
              other.getLng())) return false;
      if (Double.doubleToLongBits(getAccuracy())
              != Double.doubleToLongBits(
              other.getAccuracy())) return false;
      if (Double.doubleToLongBits(getAltitude())
              != Double.doubleToLongBits(
              other.getAltitude())) return false;
      if (!getSource()
              .equals(other.getSource())) return false;
      return true;
    }

    /**
     * Cached hash over the descriptor, the field numbers and the values; a stored 0 means not yet
     * computed.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + IS_MOCK_GPS_FIELD_NUMBER;
      hash = (53 * hash) + getIsMockGps();
      hash = (37 * hash) + SPEED_FIELD_NUMBER;
      // Each double is hashed through its bit pattern folded to an int, matching how equals
      // compares it.
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getSpeed()));
      hash = (37 * hash) + PROVIDER_FIELD_NUMBER;
      hash = (53 * hash) + getProvider().hashCode();
      hash = (37 * hash) + COORDINATE_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getCoordinateType().hashCode();
      hash = (37 * hash) + BEARING_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getBearing()));
      hash = (37 * hash) + ELAPSEDREAL_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getElapsedrealTime());
      hash = (37 * hash) + LOCAL_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              getLocalTime());
      hash = (37 * hash) + LAT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getLat()));
      hash = (37 * hash) + LNG_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getLng()));
      hash = (37 * hash) + ACCURACY_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getAccuracy()));
      hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getAltitude()));
      hash = (37 * hash) + SOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getSource().hashCode();
      // This term is the same for every instance, because unknown fields are never stored.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All byte-based parseFrom overloads delegate to PARSER and throw
     * InvalidProtocolBufferException on malformed input.
     */
    public static LocTrack parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LocTrack parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LocTrack parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LocTrack parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one LocTrack and reports stream failures as IOException.
     */
    public static LocTrack parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static LocTrack parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so messages can follow one another on
     * one stream; at a clean end of stream it returns null.
     */
    public static LocTrack parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static LocTrack parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static LocTrack parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static LocTrack parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Returns a fresh builder with all fields at their defaults, through the default instance's
     * toBuilder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only the prototype's non-default values, which into a fresh builder gives an exact
     * copy.
     */
    public static Builder newBuilder(LocTrack prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance gets an empty builder; any other message is merged into a new one.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code PointApi.LocTrack}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            LocTrackOrBuilder {
      /**
       * Returns the same descriptor as the message class.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return locTrackDescriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return locTrackFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        LocTrack.class, Builder.class);
      }

      /**
       * A builder with no parent; all fields start at their initializer defaults.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets the superclass state and then every field, so the builder can be reused.
       */
      @Override
      public Builder clear() {
        super.clear();
        isMockGps_ = 0;

        speed_ = 0D;

        provider_ = "";

        coordinateType_ = "";

        bearing_ = 0D;

        elapsedrealTime_ = 0L;

        localTime_ = 0L;

        lat_ = 0D;

        lng_ = 0D;

        accuracy_ = 0D;

        altitude_ = 0D;

        source_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return locTrackDescriptor;
      }

      @Override
      public LocTrack getDefaultInstanceForType() {
        return LocTrack.getDefaultInstance();
      }

      /**
       * Never throws for LocTrack, because isInitialized is always true.
       */
      @Override
      public LocTrack build() {
        LocTrack result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all twelve fields. Strings are shared by reference, which is fine because they are
       * immutable, and later edits to the builder do not affect the returned message.
       */
      @Override
      public LocTrack buildPartial() {
        LocTrack result = new LocTrack(this);
        result.isMockGps_ = isMockGps_;
        result.speed_ = speed_;
        result.provider_ = provider_;
        result.coordinateType_ = coordinateType_;
        result.bearing_ = bearing_;
        result.elapsedrealTime_ = elapsedrealTime_;
        result.localTime_ = localTime_;
        result.lat_ = lat_;
        result.lng_ = lng_;
        result.accuracy_ = accuracy_;
        result.altitude_ = altitude_;
        result.source_ = source_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * Reflective overrides pass straight to the superclass, which reaches the typed setters
       * through the accessor table.
       */
      @Override
      public Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
              Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Another LocTrack takes the typed merge; any other message type is merged reflectively.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof LocTrack) {
          return mergeFrom((LocTrack)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies only non-default values from other, so merging cannot reset a field. Doubles use !=
       * 0D, so other's -0.0 is not copied, while NaN is.
       */
      public Builder mergeFrom(LocTrack other) {
        // Merging the default instance changes nothing, so the method returns before onChanged is
        // called.
        if (other == LocTrack.getDefaultInstance()) return this;
        if (other.getIsMockGps() != 0) {
          setIsMockGps(other.getIsMockGps());
        }
        if (other.getSpeed() != 0D) {
          setSpeed(other.getSpeed());
        }
        if (!other.getProvider().isEmpty()) {
          // getProvider has just cached other's value as a String, so this copies that String
          // without going through setProvider's null check.
          provider_ = other.provider_;
          onChanged();
        }
        if (!other.getCoordinateType().isEmpty()) {
          coordinateType_ = other.coordinateType_;
          onChanged();
        }
        if (other.getBearing() != 0D) {
          setBearing(other.getBearing());
        }
        if (other.getElapsedrealTime() != 0L) {
          setElapsedrealTime(other.getElapsedrealTime());
        }
        if (other.getLocalTime() != 0L) {
          setLocalTime(other.getLocalTime());
        }
        if (other.getLat() != 0D) {
          setLat(other.getLat());
        }
        if (other.getLng() != 0D) {
          setLng(other.getLng());
        }
        if (other.getAccuracy() != 0D) {
          setAccuracy(other.getAccuracy());
        }
        if (other.getAltitude() != 0D) {
          setAltitude(other.getAltitude());
        }
        if (!other.getSource().isEmpty()) {
          source_ = other.source_;
          onChanged();
        }
        // Notifies once at the end, even when nothing was copied.
        onChanged();
        return this;
      }

      /**
       * No required fields, so the builder is always buildable.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole LocTrack from the stream and merges its non-default fields into this
       * builder.
       */
      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        LocTrack parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure, the partly parsed message is taken from the exception so the finally block
          // can merge it.
          parsedMessage = (LocTrack) e.getUnfinishedMessage();
          // Rethrows the stream's own IOException when that was the cause, and the parse error
          // otherwise.
          throw e.unwrapIOException();
        } finally {
          // The partial message is null only if parsing failed before any object existed.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int isMockGps_ ;
      /**
       * <code>int32 is_mock_gps = 1;</code>
       *
       * @return The isMockGps.
       */
      public int getIsMockGps() {
        return isMockGps_;
      }
      /**
       * <code>int32 is_mock_gps = 1;</code>
       *
       * @param value The isMockGps to set.
       * @return This builder for chaining.
       */
      public Builder setIsMockGps(int value) {

        // Accepts any int; a 0 will not be written.
        isMockGps_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 is_mock_gps = 1;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearIsMockGps() {

        isMockGps_ = 0;
        onChanged();
        return this;
      }

      private double speed_ ;
      /**
       * <code>double speed = 2;</code>
       *
       * @return The speed.
       */
      public double getSpeed() {
        return speed_;
      }
      /**
       * <code>double speed = 2;</code>
       *
       * @param value The speed to set.
       * @return This builder for chaining.
       */
      public Builder setSpeed(double value) {

        // Accepts any double, including NaN and the infinities; all of them are written because
        // none of them equals 0D.
        speed_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double speed = 2;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSpeed() {

        speed_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder storage for provider as either a String or a ByteString, starting empty.
       */
      private Object provider_ = "";
      /**
       * <code>string provider = 3;</code>
       *
       * @return The provider.
       */
      public String getProvider() {
        Object ref = provider_;
        if (!(ref instanceof String)) {
          ByteString bs =
                  (ByteString) ref;
          String s = bs.toStringUtf8();
          provider_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string provider = 3;</code>
       *
       * @return The bytes for provider.
       */
      public ByteString
      getProviderBytes() {
        Object ref = provider_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          provider_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string provider = 3;</code>
       *
       * @param value The provider to set.
       * @return This builder for chaining.
       */
      public Builder setProvider(
              String value) {
        // Null is refused because serialization and equals dereference the stored value; use
        // clearProvider to reset it.
        if (value == null) {
          throw new NullPointerException();
        }

        provider_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string provider = 3;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearProvider() {

        // Restores the default instance's empty string.
        provider_ = getDefaultInstance().getProvider();
        onChanged();
        return this;
      }
      /**
       * <code>string provider = 3;</code>
       *
       * @param value The bytes for provider to set.
       * @return This builder for chaining.
       */
      public Builder setProviderBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Rejects bytes that are not valid UTF-8 before they are stored, so getProvider can always
        // decode them.
        checkByteStringIsUtf8(value);

        provider_ = value;
        onChanged();
        return this;
      }

      private Object coordinateType_ = "";
      /**
       * <code>string coordinate_type = 4;</code>
       *
       * @return The coordinateType.
       */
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
      /**
       * <code>string coordinate_type = 4;</code>
       *
       * @return The bytes for coordinateType.
       */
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
      /**
       * <code>string coordinate_type = 4;</code>
       *
       * @param value The coordinateType to set.
       * @return This builder for chaining.
       */
      public Builder setCoordinateType(
              String value) {
        // Same null rule for coordinate_type.
        if (value == null) {
          throw new NullPointerException();
        }

        coordinateType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string coordinate_type = 4;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearCoordinateType() {

        coordinateType_ = getDefaultInstance().getCoordinateType();
        onChanged();
        return this;
      }
      /**
       * <code>string coordinate_type = 4;</code>
       *
       * @param value The bytes for coordinateType to set.
       * @return This builder for chaining.
       */
      public Builder setCoordinateTypeBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Same UTF-8 check for coordinate_type.
        checkByteStringIsUtf8(value);

        coordinateType_ = value;
        onChanged();
        return this;
      }

      private double bearing_ ;
      /**
       * <code>double bearing = 5;</code>
       *
       * @return The bearing.
       */
      public double getBearing() {
        return bearing_;
      }
      /**
       * <code>double bearing = 5;</code>
       *
       * @param value The bearing to set.
       * @return This builder for chaining.
       */
      public Builder setBearing(double value) {

        bearing_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double bearing = 5;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearBearing() {

        bearing_ = 0D;
        onChanged();
        return this;
      }

      private long elapsedrealTime_ ;
      /**
       * <code>int64 elapsedreal_time = 6;</code>
       *
       * @return The elapsedrealTime.
       */
      public long getElapsedrealTime() {
        return elapsedrealTime_;
      }
      /**
       * <code>int64 elapsedreal_time = 6;</code>
       *
       * @param value The elapsedrealTime to set.
       * @return This builder for chaining.
       */
      public Builder setElapsedrealTime(long value) {

        // Any long is accepted; negative values cost ten varint bytes on the wire.
        elapsedrealTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 elapsedreal_time = 6;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearElapsedrealTime() {

        elapsedrealTime_ = 0L;
        onChanged();
        return this;
      }

      private long localTime_ ;
      /**
       * <code>int64 local_time = 7;</code>
       *
       * @return The localTime.
       */
      public long getLocalTime() {
        return localTime_;
      }
      /**
       * <code>int64 local_time = 7;</code>
       *
       * @param value The localTime to set.
       * @return This builder for chaining.
       */
      public Builder setLocalTime(long value) {

        localTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 local_time = 7;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearLocalTime() {

        localTime_ = 0L;
        onChanged();
        return this;
      }

      private double lat_ ;
      /**
       * <code>double lat = 8;</code>
       *
       * @return The lat.
       */
      public double getLat() {
        return lat_;
      }
      /**
       * <code>double lat = 8;</code>
       *
       * @param value The lat to set.
       * @return This builder for chaining.
       */
      public Builder setLat(double value) {

        // Stored as given; the type does no range check on any double value.
        lat_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double lat = 8;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearLat() {

        lat_ = 0D;
        onChanged();
        return this;
      }

      private double lng_ ;
      /**
       * <code>double lng = 9;</code>
       *
       * @return The lng.
       */
      public double getLng() {
        return lng_;
      }
      /**
       * <code>double lng = 9;</code>
       *
       * @param value The lng to set.
       * @return This builder for chaining.
       */
      public Builder setLng(double value) {

        lng_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double lng = 9;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearLng() {

        lng_ = 0D;
        onChanged();
        return this;
      }

      private double accuracy_ ;
      /**
       * <code>double accuracy = 10;</code>
       *
       * @return The accuracy.
       */
      public double getAccuracy() {
        return accuracy_;
      }
      /**
       * <code>double accuracy = 10;</code>
       *
       * @param value The accuracy to set.
       * @return This builder for chaining.
       */
      public Builder setAccuracy(double value) {

        accuracy_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double accuracy = 10;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearAccuracy() {

        accuracy_ = 0D;
        onChanged();
        return this;
      }

      private double altitude_ ;
      /**
       * <code>double altitude = 11;</code>
       *
       * @return The altitude.
       */
      public double getAltitude() {
        return altitude_;
      }
      /**
       * <code>double altitude = 11;</code>
       *
       * @param value The altitude to set.
       * @return This builder for chaining.
       */
      public Builder setAltitude(double value) {

        altitude_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double altitude = 11;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearAltitude() {

        altitude_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder storage for source, starting empty.
       */
      private Object source_ = "";
      /**
       * <code>string source = 12;</code>
       *
       * @return The source.
       */
      public String getSource() {
        Object ref = source_;
        if (!(ref instanceof String)) {
          ByteString bs =
                  (ByteString) ref;
          String s = bs.toStringUtf8();
          source_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string source = 12;</code>
       *
       * @return The bytes for source.
       */
      public ByteString
      getSourceBytes() {
        Object ref = source_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          source_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string source = 12;</code>
       *
       * @param value The source to set.
       * @return This builder for chaining.
       */
      public Builder setSource(
              String value) {
        // Null is rejected; clearSource is the way to reset the field.
        if (value == null) {
          throw new NullPointerException();
        }

        source_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string source = 12;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSource() {

        source_ = getDefaultInstance().getSource();
        onChanged();
        return this;
      }
      /**
       * <code>string source = 12;</code>
       *
       * @param value The bytes for source to set.
       * @return This builder for chaining.
       */
      public Builder setSourceBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Validates UTF-8 before storing the bytes.
        checkByteStringIsUtf8(value);

        source_ = value;
        onChanged();
        return this;
      }
      /**
       * Discards the given unknown fields, so a LocTrack never carries any.
       */
      @Override
      public final Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Merged unknown fields are likewise dropped.
       */
      @Override
      public final Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * The all-default LocTrack that getDefaultInstance returns and that the merge methods compare
     * against by identity.
     */
    private static final LocTrack DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LocTrack();
    }

    public static LocTrack getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * A parser with no state of its own; each call builds a new LocTrack through the parsing
     * constructor.
     */
    private static final Parser<LocTrack>
            PARSER = new AbstractParser<LocTrack>() {
      @Override
      public LocTrack parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new LocTrack(input, extensionRegistry);
      }
    };

    public static Parser<LocTrack> parser() {
      return PARSER;
    }

    @Override
    public Parser<LocTrack> getParserForType() {
      return PARSER;
    }

    @Override
    public LocTrack getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptor for LocTrack, set once in the outer static block.
   */
  private static final Descriptors.Descriptor
          locTrackDescriptor;
  /**
   * Reflective accessor table for LocTrack, built from its descriptor and its twelve field names.
   */
  private static final
  GeneratedMessageV3.FieldAccessorTable
          locTrackFieldAccessorTable;
  /**
   * Read-only view of the seven GpsSatelliteInfo values, shared by the message and its Builder.
   */
  public interface GpsSatelliteInfoOrBuilder extends
          MessageOrBuilder {

    /**
     * <code>int32 almanac = 1;</code>
     *
     * @return The almanac.
     */
    int getAlmanac();

    /**
     * <code>double azimuth = 2;</code>
     *
     * @return The azimuth.
     */
    double getAzimuth();

    /**
     * <code>double elevation = 3;</code>
     *
     * @return The elevation.
     */
    double getElevation();

    /**
     * <code>int32 ephemeris = 4;</code>
     *
     * @return The ephemeris.
     */
    int getEphemeris();

    /**
     * <code>int32 prn = 5;</code>
     *
     * @return The prn.
     */
    int getPrn();

    /**
     * <code>double snr = 6;</code>
     *
     * @return The snr.
     */
    double getSnr();

    /**
     * <code>int32 use = 7;</code>
     *
     * @return The use.
     */
    int getUse();
  }
  /**
   * Protobuf type {@code PointApi.GpsSatelliteInfo}
   */
  public static final class GpsSatelliteInfo extends
          GeneratedMessageV3 implements
          GpsSatelliteInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use GpsSatelliteInfo.newBuilder() to construct.
    private GpsSatelliteInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Every field defaults to zero; this message has no strings, so no UTF-8 handling is involved.
     */
    private GpsSatelliteInfo() {
      almanac_ = 0;
      azimuth_ = 0D;
      elevation_ = 0D;
      ephemeris_ = 0;
      prn_ = 0;
      snr_ = 0D;
      use_ = 0;
    }

    /**
     * Always empty, because the parser drops unknown fields.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag loop over seven numeric fields: int32 values as varints and doubles as fixed 64-bit
     * values.
     */
    private GpsSatelliteInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Starts from the defaults so that missing fields read as zero.
      this();
      try {
        boolean done = false;
        while (!done) {
          // Tag 0 means end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 8 = 1 << 3 | 0, a varint.
            case 8: {

              almanac_ = input.readInt32();
              break;
            }
            // 17 = 2 << 3 | 1, an eight-byte double.
            case 17: {

              azimuth_ = input.readDouble();
              break;
            }
            // 25 = 3 << 3 | 1, an eight-byte double.
            case 25: {

              elevation_ = input.readDouble();
              break;
            }
            // 32 = 4 << 3 | 0, a varint.
            case 32: {

              ephemeris_ = input.readInt32();
              break;
            }
            // 40 = 5 << 3 | 0, a varint.
            case 40: {

              prn_ = input.readInt32();
              break;
            }
            // 49 = 6 << 3 | 1, an eight-byte double.
            case 49: {

              snr_ = input.readDouble();
              break;
            }
            // 56 = 7 << 3 | 0, a varint.
            case 56: {

              use_ = input.readInt32();
              break;
            }
            // Any other tag is skipped; an end-group tag also ends the loop.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Carries the partial message so Builder.mergeFrom can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps stream failures in the protobuf exception together with the partial message.
        throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor at index 2 of the file.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return gpsSatelliteInfoDescriptor;
    }

    /**
     * Accessor table bound on first use to GpsSatelliteInfo and its Builder.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return gpsSatelliteInfoFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      GpsSatelliteInfo.class, Builder.class);
    }

    /**
     * Field number 1, which becomes tag 8 on the wire.
     */
    public static final int ALMANAC_FIELD_NUMBER = 1;
    private int almanac_;
    /**
     * <code>int32 almanac = 1;</code>
     *
     * @return The almanac.
     */
    public int getAlmanac() {
      return almanac_;
    }

    public static final int AZIMUTH_FIELD_NUMBER = 2;
    private double azimuth_;
    /**
     * <code>double azimuth = 2;</code>
     *
     * @return The azimuth.
     */
    public double getAzimuth() {
      return azimuth_;
    }

    public static final int ELEVATION_FIELD_NUMBER = 3;
    private double elevation_;
    /**
     * <code>double elevation = 3;</code>
     *
     * @return The elevation.
     */
    public double getElevation() {
      return elevation_;
    }

    public static final int EPHEMERIS_FIELD_NUMBER = 4;
    private int ephemeris_;
    /**
     * <code>int32 ephemeris = 4;</code>
     *
     * @return The ephemeris.
     */
    public int getEphemeris() {
      return ephemeris_;
    }

    public static final int PRN_FIELD_NUMBER = 5;
    private int prn_;
    /**
     * <code>int32 prn = 5;</code>
     *
     * @return The prn.
     */
    public int getPrn() {
      return prn_;
    }

    public static final int SNR_FIELD_NUMBER = 6;
    private double snr_;
    /**
     * <code>double snr = 6;</code>
     *
     * @return The snr.
     */
    public double getSnr() {
      return snr_;
    }

    public static final int USE_FIELD_NUMBER = 7;
    private int use_;
    /**
     * <code>int32 use = 7;</code>
     *
     * @return The use.
     */
    public int getUse() {
      return use_;
    }

    /**
     * Three-state cache; this message has no required fields, so it always ends up at 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      // Stores 1 on the first call and returns true every time.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only non-zero fields in field-number order; a -0.0 double counts as zero and is
     * skipped.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      if (almanac_ != 0) {
        output.writeInt32(1, almanac_);
      }
      if (azimuth_ != 0D) {
        output.writeDouble(2, azimuth_);
      }
      if (elevation_ != 0D) {
        output.writeDouble(3, elevation_);
      }
      if (ephemeris_ != 0) {
        output.writeInt32(4, ephemeris_);
      }
      if (prn_ != 0) {
        output.writeInt32(5, prn_);
      }
      if (snr_ != 0D) {
        output.writeDouble(6, snr_);
      }
      if (use_ != 0) {
        output.writeInt32(7, use_);
      }
    }

    /**
     * Sums the same fields as writeTo and caches the result. Example: prn 12 costs 1 + 1 = 2 bytes
     * and a non-zero snr costs 1 + 8 = 9, so a message with only those two set is 11 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (almanac_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(1, almanac_);
      }
      if (azimuth_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(2, azimuth_);
      }
      if (elevation_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(3, elevation_);
      }
      if (ephemeris_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(4, ephemeris_);
      }
      if (prn_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(5, prn_);
      }
      if (snr_ != 0D) {
        size += CodedOutputStream
                .computeDoubleSize(6, snr_);
      }
      if (use_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(7, use_);
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Compares all seven fields; doubles are compared by their bits, so NaN equals NaN and 0.0
     * differs from -0.0.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      // Objects of another type are handed to the superclass comparison.
      if (!(obj instanceof GpsSatelliteInfo)) {
        return super.equals(obj);
      }
      GpsSatelliteInfo other = (GpsSatelliteInfo) obj;

      if (getAlmanac()
              != other.getAlmanac()) return false;
      if (Double.doubleToLongBits(getAzimuth())
              != Double.doubleToLongBits(
              other.getAzimuth())) return false;
      if (Double.doubleToLongBits(getElevation())
              != Double.doubleToLongBits(
              other.getElevation())) return false;
      if (getEphemeris()
              != other.getEphemeris()) return false;
      if (getPrn()
              != other.getPrn()) return false;
      if (Double.doubleToLongBits(getSnr())
              != Double.doubleToLongBits(
              other.getSnr())) return false;
      if (getUse()
              != other.getUse()) return false;
      return true;
    }

    /**
     * Cached hash over the descriptor, the field numbers and the values; a stored 0 means not yet
     * computed.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + ALMANAC_FIELD_NUMBER;
      hash = (53 * hash) + getAlmanac();
      hash = (37 * hash) + AZIMUTH_FIELD_NUMBER;
      // Folds the double's 64 bits to an int, which matches the bit-level comparison in equals.
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getAzimuth()));
      hash = (37 * hash) + ELEVATION_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getElevation()));
      hash = (37 * hash) + EPHEMERIS_FIELD_NUMBER;
      hash = (53 * hash) + getEphemeris();
      hash = (37 * hash) + PRN_FIELD_NUMBER;
      hash = (53 * hash) + getPrn();
      hash = (37 * hash) + SNR_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
              Double.doubleToLongBits(getSnr()));
      hash = (37 * hash) + USE_FIELD_NUMBER;
      hash = (53 * hash) + getUse();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Byte-based parsing goes through PARSER and throws InvalidProtocolBufferException on
     * malformed input.
     */
    public static GpsSatelliteInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GpsSatelliteInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GpsSatelliteInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GpsSatelliteInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GpsSatelliteInfo parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static GpsSatelliteInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a length prefix and then one message; at a clean end of stream it returns null.
     */
    public static GpsSatelliteInfo parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static GpsSatelliteInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GpsSatelliteInfo parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static GpsSatelliteInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Returns a fresh, all-default builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-zero fields into a fresh builder.
     */
    public static Builder newBuilder(GpsSatelliteInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * An empty builder for the default instance; otherwise the message's values are merged into a
     * new builder.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code PointApi.GpsSatelliteInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GpsSatelliteInfoOrBuilder {
      /**
       * Returns the same descriptor as the message class.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return gpsSatelliteInfoDescriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return gpsSatelliteInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GpsSatelliteInfo.class, Builder.class);
      }

      /**
       * A parentless builder with every field at zero.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets the superclass state and then the seven fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        almanac_ = 0;

        azimuth_ = 0D;

        elevation_ = 0D;

        ephemeris_ = 0;

        prn_ = 0;

        snr_ = 0D;

        use_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return gpsSatelliteInfoDescriptor;
      }

      @Override
      public GpsSatelliteInfo getDefaultInstanceForType() {
        return GpsSatelliteInfo.getDefaultInstance();
      }

      /**
       * Cannot throw here, because isInitialized is always true.
       */
      @Override
      public GpsSatelliteInfo build() {
        GpsSatelliteInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all seven numeric fields into a new message; later builder edits do not affect it.
       */
      @Override
      public GpsSatelliteInfo buildPartial() {
        GpsSatelliteInfo result = new GpsSatelliteInfo(this);
        result.almanac_ = almanac_;
        result.azimuth_ = azimuth_;
        result.elevation_ = elevation_;
        result.ephemeris_ = ephemeris_;
        result.prn_ = prn_;
        result.snr_ = snr_;
        result.use_ = use_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * Reflective setters pass straight to the superclass and its accessor table.
       */
      @Override
      public Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
              Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Typed merge for another GpsSatelliteInfo; reflective merge for any other type.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof GpsSatelliteInfo) {
          return mergeFrom((GpsSatelliteInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies only the non-zero fields, so merging can never clear a value. Example: builder prn
       * 3, other prn 0 leaves 3; other prn 9 makes it 9.
       */
      public Builder mergeFrom(GpsSatelliteInfo other) {
        // Merging the default instance is a no-op and returns before onChanged.
        if (other == GpsSatelliteInfo.getDefaultInstance()) return this;
        if (other.getAlmanac() != 0) {
          setAlmanac(other.getAlmanac());
        }
        if (other.getAzimuth() != 0D) {
          setAzimuth(other.getAzimuth());
        }
        if (other.getElevation() != 0D) {
          setElevation(other.getElevation());
        }
        if (other.getEphemeris() != 0) {
          setEphemeris(other.getEphemeris());
        }
        if (other.getPrn() != 0) {
          setPrn(other.getPrn());
        }
        if (other.getSnr() != 0D) {
          setSnr(other.getSnr());
        }
        if (other.getUse() != 0) {
          setUse(other.getUse());
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and then merges it field by field.
       */
      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        GpsSatelliteInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the partial message is recovered from the exception for the merge in
          // finally.
          parsedMessage = (GpsSatelliteInfo) e.getUnfinishedMessage();
          // Rethrows the stream's IOException when the stream was the cause.
          throw e.unwrapIOException();
        } finally {
          // Merges the recovered values even when an exception is propagating.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int almanac_ ;
      /**
       * <code>int32 almanac = 1;</code>
       *
       * @return The almanac.
       */
      public int getAlmanac() {
        return almanac_;
      }
      /**
       * <code>int32 almanac = 1;</code>
       *
       * @param value The almanac to set.
       * @return This builder for chaining.
       */
      public Builder setAlmanac(int value) {

        // Any int is accepted; 0 means the field is omitted on the wire.
        almanac_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 almanac = 1;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearAlmanac() {

        almanac_ = 0;
        onChanged();
        return this;
      }

      private double azimuth_ ;
      /**
       * <code>double azimuth = 2;</code>
       *
       * @return The azimuth.
       */
      public double getAzimuth() {
        return azimuth_;
      }
      /**
       * <code>double azimuth = 2;</code>
       *
       * @param value The azimuth to set.
       * @return This builder for chaining.
       */
      public Builder setAzimuth(double value) {

        // Any double is accepted, NaN included; no range is enforced.
        azimuth_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double azimuth = 2;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearAzimuth() {

        azimuth_ = 0D;
        onChanged();
        return this;
      }

      private double elevation_ ;
      /**
       * <code>double elevation = 3;</code>
       *
       * @return The elevation.
       */
      public double getElevation() {
        return elevation_;
      }
      /**
       * <code>double elevation = 3;</code>
       *
       * @param value The elevation to set.
       * @return This builder for chaining.
       */
      public Builder setElevation(double value) {

        elevation_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double elevation = 3;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearElevation() {

        elevation_ = 0D;
        onChanged();
        return this;
      }

      private int ephemeris_ ;
      /**
       * <code>int32 ephemeris = 4;</code>
       *
       * @return The ephemeris.
       */
      public int getEphemeris() {
        return ephemeris_;
      }
      /**
       * <code>int32 ephemeris = 4;</code>
       *
       * @param value The ephemeris to set.
       * @return This builder for chaining.
       */
      public Builder setEphemeris(int value) {

        ephemeris_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 ephemeris = 4;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearEphemeris() {

        ephemeris_ = 0;
        onChanged();
        return this;
      }

      private int prn_ ;
      /**
       * <code>int32 prn = 5;</code>
       *
       * @return The prn.
       */
      public int getPrn() {
        return prn_;
      }
      /**
       * <code>int32 prn = 5;</code>
       *
       * @param value The prn to set.
       * @return This builder for chaining.
       */
      public Builder setPrn(int value) {

        prn_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 prn = 5;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearPrn() {

        prn_ = 0;
        onChanged();
        return this;
      }

      private double snr_ ;
      /**
       * <code>double snr = 6;</code>
       *
       * @return The snr.
       */
      public double getSnr() {
        return snr_;
      }
      /**
       * <code>double snr = 6;</code>
       *
       * @param value The snr to set.
       * @return This builder for chaining.
       */
      public Builder setSnr(double value) {

        snr_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double snr = 6;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSnr() {

        snr_ = 0D;
        onChanged();
        return this;
      }

      private int use_ ;
      /**
       * <code>int32 use = 7;</code>
       *
       * @return The use.
       */
      public int getUse() {
        return use_;
      }
      /**
       * <code>int32 use = 7;</code>
       *
       * @param value The use to set.
       * @return This builder for chaining.
       */
      public Builder setUse(int value) {

        use_ = value;
        // Every setter notifies through onChanged, so a parent builder, if there is one, sees the
        // edit.
        onChanged();
        return this;
      }
      /**
       * <code>int32 use = 7;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearUse() {

        use_ = 0;
        onChanged();
        return this;
      }
      /**
       * Drops the given unknown fields; the builder is returned unchanged.
       */
      @Override
      public final Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Merged unknown fields are dropped too.
       */
      @Override
      public final Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * The all-zero GpsSatelliteInfo, which getDefaultInstance returns and the merge methods
     * compare against by identity.
     */
    private static final GpsSatelliteInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GpsSatelliteInfo();
    }

    public static GpsSatelliteInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser with no state of its own, backed by the parsing constructor.
     */
    private static final Parser<GpsSatelliteInfo>
            PARSER = new AbstractParser<GpsSatelliteInfo>() {
      @Override
      public GpsSatelliteInfo parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new GpsSatelliteInfo(input, extensionRegistry);
      }
    };

    public static Parser<GpsSatelliteInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<GpsSatelliteInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public GpsSatelliteInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptor for GpsSatelliteInfo, set in the outer static block.
   */
  private static final Descriptors.Descriptor
          gpsSatelliteInfoDescriptor;
  /**
   * Reflective accessor table for GpsSatelliteInfo, built in the outer static block.
   */
  private static final
  GeneratedMessageV3.FieldAccessorTable
          gpsSatelliteInfoFieldAccessorTable;
  /**
   * Read-only view of the ten GnsSatelliteInfo values, shared by the message and its Builder.
   */
  public interface GnsSatelliteInfoOrBuilder extends
          MessageOrBuilder {

    /**
     * <code>int32 constellationType = 1;</code>
     *
     * @return The constellationType.
     */
    int getConstellationType();

    /**
     * <code>float azimuthDegrees = 2;</code>
     *
     * @return The azimuthDegrees.
     */
    float getAzimuthDegrees();

    /**
     * <code>float cn0DbHz = 3;</code>
     *
     * @return The cn0DbHz.
     */
    float getCn0DbHz();

    /**
     * <code>int32 sVid = 4;</code>
     *
     * @return The sVid.
     */
    int getSVid();

    /**
     * <code>float carrierFrequencyHz = 5;</code>
     *
     * @return The carrierFrequencyHz.
     */
    float getCarrierFrequencyHz();

    /**
     * <code>float elevationDegrees = 6;</code>
     *
     * @return The elevationDegrees.
     */
    float getElevationDegrees();

    /**
     * <code>bool usedInFix = 7;</code>
     *
     * @return The usedInFix.
     */
    boolean getUsedInFix();

    /**
     * <code>bool hasCarrierFrequencyHz = 8;</code>
     *
     * @return The hasCarrierFrequencyHz.
     */
    boolean getHasCarrierFrequencyHz();

    /**
     * <code>bool hasAlmanacData = 9;</code>
     *
     * @return The hasAlmanacData.
     */
    boolean getHasAlmanacData();

    /**
     * <code>bool hasEphemerisData = 10;</code>
     *
     * @return The hasEphemerisData.
     */
    boolean getHasEphemerisData();
  }
  /**
   * Protobuf type {@code PointApi.GnsSatelliteInfo}
   */
  public static final class GnsSatelliteInfo extends
          GeneratedMessageV3 implements
          GnsSatelliteInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use GnsSatelliteInfo.newBuilder() to construct.
    private GnsSatelliteInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Defaults: 0 for the ints, 0.0F for the floats and false for the four booleans.
     */
    private GnsSatelliteInfo() {
      constellationType_ = 0;
      azimuthDegrees_ = 0F;
      cn0DbHz_ = 0F;
      sVid_ = 0;
      carrierFrequencyHz_ = 0F;
      elevationDegrees_ = 0F;
      usedInFix_ = false;
      hasCarrierFrequencyHz_ = false;
      hasAlmanacData_ = false;
      hasEphemerisData_ = false;
    }

    /**
     * Always empty, because unknown tags are skipped during parsing.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag loop mixing three encodings: int32 and bool values as varints, and floats as fixed
     * 32-bit values (wire type 5).
     */
    private GnsSatelliteInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Starts from the defaults so that missing fields read as zero or false.
      this();
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 marks the end of the input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 8 = 1 << 3 | 0, a varint.
            case 8: {

              constellationType_ = input.readInt32();
              break;
            }
            // 21 = 2 << 3 | 5: a float read as four raw bytes.
            case 21: {

              azimuthDegrees_ = input.readFloat();
              break;
            }
            // 29 = 3 << 3 | 5, another four-byte float.
            case 29: {

              cn0DbHz_ = input.readFloat();
              break;
            }
            // 32 = 4 << 3 | 0, a varint.
            case 32: {

              sVid_ = input.readInt32();
              break;
            }
            // 45 = 5 << 3 | 5, a float.
            case 45: {

              carrierFrequencyHz_ = input.readFloat();
              break;
            }
            // 53 = 6 << 3 | 5, a float.
            case 53: {

              elevationDegrees_ = input.readFloat();
              break;
            }
            // 56 = 7 << 3 | 0. readBool treats any non-zero varint as true.
            case 56: {

              usedInFix_ = input.readBool();
              break;
            }
            // 64 = 8 << 3 | 0, a bool.
            case 64: {

              hasCarrierFrequencyHz_ = input.readBool();
              break;
            }
            // 72 = 9 << 3 | 0, a bool.
            case 72: {

              hasAlmanacData_ = input.readBool();
              break;
            }
            // 80 = 10 << 3 | 0, the last field.
            case 80: {

              hasEphemerisData_ = input.readBool();
              break;
            }
            // Unknown or mistyped fields are skipped and not stored.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Keeps the partial message on the exception for Builder.mergeFrom.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Converts stream errors into the protobuf exception, along with the partial message.
        throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor at index 3 of the file.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return gnsSatelliteInfoDescriptor;
    }

    /**
     * Accessor table bound on first use to GnsSatelliteInfo and its Builder.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return gnsSatelliteInfoFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      GnsSatelliteInfo.class, Builder.class);
    }

    /**
     * Field number 1, which becomes tag 8 on the wire.
     */
    public static final int CONSTELLATIONTYPE_FIELD_NUMBER = 1;
    private int constellationType_;
    /**
     * <code>int32 constellationType = 1;</code>
     *
     * @return The constellationType.
     */
    public int getConstellationType() {
      return constellationType_;
    }

    public static final int AZIMUTHDEGREES_FIELD_NUMBER = 2;
    private float azimuthDegrees_;
    /**
     * <code>float azimuthDegrees = 2;</code>
     *
     * @return The azimuthDegrees.
     */
    public float getAzimuthDegrees() {
      return azimuthDegrees_;
    }

    public static final int CN0DBHZ_FIELD_NUMBER = 3;
    private float cn0DbHz_;
    /**
     * <code>float cn0DbHz = 3;</code>
     *
     * @return The cn0DbHz.
     */
    public float getCn0DbHz() {
      return cn0DbHz_;
    }

    public static final int SVID_FIELD_NUMBER = 4;
    private int sVid_;
    /**
     * <code>int32 sVid = 4;</code>
     *
     * @return The sVid.
     */
    public int getSVid() {
      return sVid_;
    }

    public static final int CARRIERFREQUENCYHZ_FIELD_NUMBER = 5;
    private float carrierFrequencyHz_;
    /**
     * <code>float carrierFrequencyHz = 5;</code>
     *
     * @return The carrierFrequencyHz.
     */
    public float getCarrierFrequencyHz() {
      return carrierFrequencyHz_;
    }

    public static final int ELEVATIONDEGREES_FIELD_NUMBER = 6;
    private float elevationDegrees_;
    /**
     * <code>float elevationDegrees = 6;</code>
     *
     * @return The elevationDegrees.
     */
    public float getElevationDegrees() {
      return elevationDegrees_;
    }

    public static final int USEDINFIX_FIELD_NUMBER = 7;
    /**
     * A bool field: false is its default and is never written.
     */
    private boolean usedInFix_;
    /**
     * <code>bool usedInFix = 7;</code>
     *
     * @return The usedInFix.
     */
    public boolean getUsedInFix() {
      return usedInFix_;
    }

    public static final int HASCARRIERFREQUENCYHZ_FIELD_NUMBER = 8;
    private boolean hasCarrierFrequencyHz_;
    /**
     * <code>bool hasCarrierFrequencyHz = 8;</code>
     *
     * @return The hasCarrierFrequencyHz.
     */
    public boolean getHasCarrierFrequencyHz() {
      return hasCarrierFrequencyHz_;
    }

    public static final int HASALMANACDATA_FIELD_NUMBER = 9;
    private boolean hasAlmanacData_;
    /**
     * <code>bool hasAlmanacData = 9;</code>
     *
     * @return The hasAlmanacData.
     */
    public boolean getHasAlmanacData() {
      return hasAlmanacData_;
    }

    public static final int HASEPHEMERISDATA_FIELD_NUMBER = 10;
    private boolean hasEphemerisData_;
    /**
     * <code>bool hasEphemerisData = 10;</code>
     *
     * @return The hasEphemerisData.
     */
    public boolean getHasEphemerisData() {
      return hasEphemerisData_;
    }

    /**
     * Three-state cache; with no required fields it always becomes 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      // Stores 1 on the first call and returns true every time.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes non-default fields in field-number order; must match getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
      if (constellationType_ != 0) {
        output.writeInt32(1, constellationType_);
      }
      // For floats, -0.0F != 0F is false, so a negative zero is skipped and reads back as +0.0F.
      if (azimuthDegrees_ != 0F) {
        output.writeFloat(2, azimuthDegrees_);
      }
      if (cn0DbHz_ != 0F) {
        output.writeFloat(3, cn0DbHz_);
      }
      if (sVid_ != 0) {
        output.writeInt32(4, sVid_);
      }
      if (carrierFrequencyHz_ != 0F) {
        output.writeFloat(5, carrierFrequencyHz_);
      }
      if (elevationDegrees_ != 0F) {
        output.writeFloat(6, elevationDegrees_);
      }
      // Only true is written; false matches the default and is left out.
      if (usedInFix_ != false) {
        output.writeBool(7, usedInFix_);
      }
      if (hasCarrierFrequencyHz_ != false) {
        output.writeBool(8, hasCarrierFrequencyHz_);
      }
      if (hasAlmanacData_ != false) {
        output.writeBool(9, hasAlmanacData_);
      }
      if (hasEphemerisData_ != false) {
        output.writeBool(10, hasEphemerisData_);
      }
    }

    /**
     * Sums the same fields as writeTo and caches the total. A float costs 1 + 4 = 5 bytes and a
     * bool 1 + 1 = 2, so with constellationType 1, sVid 5, all four floats non-zero and all four
     * booleans true the size is 2 + 5 + 5 + 2 + 5 + 5 + 2 + 2 + 2 + 2 = 32.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (constellationType_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(1, constellationType_);
      }
      if (azimuthDegrees_ != 0F) {
        size += CodedOutputStream
                .computeFloatSize(2, azimuthDegrees_);
      }
      if (cn0DbHz_ != 0F) {
        size += CodedOutputStream
                .computeFloatSize(3, cn0DbHz_);
      }
      if (sVid_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(4, sVid_);
      }
      if (carrierFrequencyHz_ != 0F) {
        size += CodedOutputStream
                .computeFloatSize(5, carrierFrequencyHz_);
      }
      if (elevationDegrees_ != 0F) {
        size += CodedOutputStream
                .computeFloatSize(6, elevationDegrees_);
      }
      if (usedInFix_ != false) {
        size += CodedOutputStream
                .computeBoolSize(7, usedInFix_);
      }
      if (hasCarrierFrequencyHz_ != false) {
        size += CodedOutputStream
                .computeBoolSize(8, hasCarrierFrequencyHz_);
      }
      if (hasAlmanacData_ != false) {
        size += CodedOutputStream
                .computeBoolSize(9, hasAlmanacData_);
      }
      if (hasEphemerisData_ != false) {
        size += CodedOutputStream
                .computeBoolSize(10, hasEphemerisData_);
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Compares all ten fields; floats are compared by their bits, so NaN equals NaN and 0.0F
     * differs from -0.0F.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      // Objects of another type are handed to the superclass comparison.
      if (!(obj instanceof GnsSatelliteInfo)) {
        return super.equals(obj);
      }
      GnsSatelliteInfo other = (GnsSatelliteInfo) obj;

      if (getConstellationType()
              != other.getConstellationType()) return false;
      if (Float.floatToIntBits(getAzimuthDegrees())
              != Float.floatToIntBits(
              other.getAzimuthDegrees())) return false;
      if (Float.floatToIntBits(getCn0DbHz())
              != Float.floatToIntBits(
              other.getCn0DbHz())) return false;
      if (getSVid()
              != other.getSVid()) return false;
      if (Float.floatToIntBits(getCarrierFrequencyHz())
              != Float.floatToIntBits(
              other.getCarrierFrequencyHz())) return false;
      if (Float.floatToIntBits(getElevationDegrees())
              != Float.floatToIntBits(
              other.getElevationDegrees())) return false;
      if (getUsedInFix()
              != other.getUsedInFix()) return false;
      if (getHasCarrierFrequencyHz()
              != other.getHasCarrierFrequencyHz()) return false;
      if (getHasAlmanacData()
              != other.getHasAlmanacData()) return false;
      if (getHasEphemerisData()
              != other.getHasEphemerisData()) return false;
      return true;
    }

    /**
     * Cached hash over the descriptor, the field numbers and the values; a stored 0 means not yet
     * computed.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + CONSTELLATIONTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getConstellationType();
      hash = (37 * hash) + AZIMUTHDEGREES_FIELD_NUMBER;
      // A float's 32 bits are already an int, so they are used directly, with no folding.
      hash = (53 * hash) + Float.floatToIntBits(
              getAzimuthDegrees());
      hash = (37 * hash) + CN0DBHZ_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
              getCn0DbHz());
      hash = (37 * hash) + SVID_FIELD_NUMBER;
      hash = (53 * hash) + getSVid();
      hash = (37 * hash) + CARRIERFREQUENCYHZ_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
              getCarrierFrequencyHz());
      hash = (37 * hash) + ELEVATIONDEGREES_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
              getElevationDegrees());
      hash = (37 * hash) + USEDINFIX_FIELD_NUMBER;
      // Internal.hashBoolean gives 1231 for true and 1237 for false.
      hash = (53 * hash) + Internal.hashBoolean(
              getUsedInFix());
      hash = (37 * hash) + HASCARRIERFREQUENCYHZ_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
              getHasCarrierFrequencyHz());
      hash = (37 * hash) + HASALMANACDATA_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
              getHasAlmanacData());
      hash = (37 * hash) + HASEPHEMERISDATA_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
              getHasEphemerisData());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Byte-based parsing goes through PARSER and throws InvalidProtocolBufferException on
     * malformed input.
     */
    public static GnsSatelliteInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GnsSatelliteInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GnsSatelliteInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GnsSatelliteInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GnsSatelliteInfo parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static GnsSatelliteInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed message and returns null at a clean end of stream.
     */
    public static GnsSatelliteInfo parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static GnsSatelliteInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GnsSatelliteInfo parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static GnsSatelliteInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Returns a fresh builder with every field at its default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields into a fresh builder.
     */
    public static Builder newBuilder(GnsSatelliteInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * An empty builder for the default instance; otherwise this message's values are merged into a
     * new one.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code PointApi.GnsSatelliteInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GnsSatelliteInfoOrBuilder {
      /**
       * Returns the same descriptor as the message class.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return gnsSatelliteInfoDescriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return gnsSatelliteInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GnsSatelliteInfo.class, Builder.class);
      }

      /**
       * A parentless builder with every field at its default.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets the superclass state and then all ten fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        constellationType_ = 0;

        azimuthDegrees_ = 0F;

        cn0DbHz_ = 0F;

        sVid_ = 0;

        carrierFrequencyHz_ = 0F;

        elevationDegrees_ = 0F;

        usedInFix_ = false;

        hasCarrierFrequencyHz_ = false;

        hasAlmanacData_ = false;

        hasEphemerisData_ = false;

        return this;
      }

      @Override
      public Descriptors.Descriptor
      getDescriptorForType() {
        return gnsSatelliteInfoDescriptor;
      }

      @Override
      public GnsSatelliteInfo getDefaultInstanceForType() {
        return GnsSatelliteInfo.getDefaultInstance();
      }

      /**
       * Never throws, because isInitialized is always true.
       */
      @Override
      public GnsSatelliteInfo build() {
        GnsSatelliteInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all ten fields into a new message; later builder edits do not affect it.
       */
      @Override
      public GnsSatelliteInfo buildPartial() {
        GnsSatelliteInfo result = new GnsSatelliteInfo(this);
        result.constellationType_ = constellationType_;
        result.azimuthDegrees_ = azimuthDegrees_;
        result.cn0DbHz_ = cn0DbHz_;
        result.sVid_ = sVid_;
        result.carrierFrequencyHz_ = carrierFrequencyHz_;
        result.elevationDegrees_ = elevationDegrees_;
        result.usedInFix_ = usedInFix_;
        result.hasCarrierFrequencyHz_ = hasCarrierFrequencyHz_;
        result.hasAlmanacData_ = hasAlmanacData_;
        result.hasEphemerisData_ = hasEphemerisData_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * Reflective setters pass straight to the superclass, which reaches the typed setters
       * through the accessor table.
       */
      @Override
      public Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
              Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Typed merge for another GnsSatelliteInfo; reflective merge for any other type.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof GnsSatelliteInfo) {
          return mergeFrom((GnsSatelliteInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies only non-default values, so merging cannot clear anything. For the booleans this
       * means a merge can turn false into true but never true into false; use clearUsedInFix or a
       * setter for that.
       */
      public Builder mergeFrom(GnsSatelliteInfo other) {
        // Merging the default instance is a no-op and returns before onChanged.
        if (other == GnsSatelliteInfo.getDefaultInstance()) return this;
        if (other.getConstellationType() != 0) {
          setConstellationType(other.getConstellationType());
        }
        // Only non-zero floats are copied, so other's -0.0F is ignored while NaN is copied.
        if (other.getAzimuthDegrees() != 0F) {
          setAzimuthDegrees(other.getAzimuthDegrees());
        }
        if (other.getCn0DbHz() != 0F) {
          setCn0DbHz(other.getCn0DbHz());
        }
        if (other.getSVid() != 0) {
          setSVid(other.getSVid());
        }
        if (other.getCarrierFrequencyHz() != 0F) {
          setCarrierFrequencyHz(other.getCarrierFrequencyHz());
        }
        if (other.getElevationDegrees() != 0F) {
          setElevationDegrees(other.getElevationDegrees());
        }
        if (other.getUsedInFix() != false) {
          setUsedInFix(other.getUsedInFix());
        }
        if (other.getHasCarrierFrequencyHz() != false) {
          setHasCarrierFrequencyHz(other.getHasCarrierFrequencyHz());
        }
        if (other.getHasAlmanacData() != false) {
          setHasAlmanacData(other.getHasAlmanacData());
        }
        if (other.getHasEphemerisData() != false) {
          setHasEphemerisData(other.getHasEphemerisData());
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a complete message from the stream, then merges its non-default fields.
       */
      @Override
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        GnsSatelliteInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure, the partial message is taken from the exception so finally can merge it.
          parsedMessage = (GnsSatelliteInfo) e.getUnfinishedMessage();
          // Rethrows the stream's own IOException where that was the cause.
          throw e.unwrapIOException();
        } finally {
          // Merges the recovered values even while the exception propagates.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int constellationType_ ;
      /**
       * <code>int32 constellationType = 1;</code>
       *
       * @return The constellationType.
       */
      public int getConstellationType() {
        return constellationType_;
      }
      /**
       * <code>int32 constellationType = 1;</code>
       *
       * @param value The constellationType to set.
       * @return This builder for chaining.
       */
      public Builder setConstellationType(int value) {

        // Any int is accepted; 0 is not written.
        constellationType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 constellationType = 1;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearConstellationType() {

        constellationType_ = 0;
        onChanged();
        return this;
      }

      private float azimuthDegrees_ ;
      /**
       * <code>float azimuthDegrees = 2;</code>
       *
       * @return The azimuthDegrees.
       */
      public float getAzimuthDegrees() {
        return azimuthDegrees_;
      }
      /**
       * <code>float azimuthDegrees = 2;</code>
       *
       * @param value The azimuthDegrees to set.
       * @return This builder for chaining.
       */
      public Builder setAzimuthDegrees(float value) {

        // Any float is accepted; no range is checked.
        azimuthDegrees_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>float azimuthDegrees = 2;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearAzimuthDegrees() {

        azimuthDegrees_ = 0F;
        onChanged();
        return this;
      }

      private float cn0DbHz_ ;
      /**
       * <code>float cn0DbHz = 3;</code>
       *
       * @return The cn0DbHz.
       */
      public float getCn0DbHz() {
        return cn0DbHz_;
      }
      /**
       * <code>float cn0DbHz = 3;</code>
       *
       * @param value The cn0DbHz to set.
       * @return This builder for chaining.
       */
      public Builder setCn0DbHz(float value) {

        cn0DbHz_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>float cn0DbHz = 3;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearCn0DbHz() {

        cn0DbHz_ = 0F;
        onChanged();
        return this;
      }

      private int sVid_ ;
      /**
       * <code>int32 sVid = 4;</code>
       *
       * @return The sVid.
       */
      public int getSVid() {
        return sVid_;
      }
      /**
       * <code>int32 sVid = 4;</code>
       *
       * @param value The sVid to set.
       * @return This builder for chaining.
       */
      public Builder setSVid(int value) {

        sVid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 sVid = 4;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearSVid() {

        sVid_ = 0;
        onChanged();
        return this;
      }

      private float carrierFrequencyHz_ ;
      /**
       * <code>float carrierFrequencyHz = 5;</code>
       *
       * @return The carrierFrequencyHz.
       */
      public float getCarrierFrequencyHz() {
        return carrierFrequencyHz_;
      }
      /**
       * <code>float carrierFrequencyHz = 5;</code>
       *
       * @param value The carrierFrequencyHz to set.
       * @return This builder for chaining.
       */
      public Builder setCarrierFrequencyHz(float value) {

        carrierFrequencyHz_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>float carrierFrequencyHz = 5;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearCarrierFrequencyHz() {

        carrierFrequencyHz_ = 0F;
        onChanged();
        return this;
      }

      private float elevationDegrees_ ;
      /**
       * <code>float elevationDegrees = 6;</code>
       *
       * @return The elevationDegrees.
       */
      public float getElevationDegrees() {
        return elevationDegrees_;
      }
      /**
       * <code>float elevationDegrees = 6;</code>
       *
       * @param value The elevationDegrees to set.
       * @return This builder for chaining.
       */
      public Builder setElevationDegrees(float value) {

        elevationDegrees_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>float elevationDegrees = 6;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearElevationDegrees() {

        elevationDegrees_ = 0F;
        onChanged();
        return this;
      }

      private boolean usedInFix_ ;
      /**
       * <code>bool usedInFix = 7;</code>
       *
       * @return The usedInFix.
       */
      public boolean getUsedInFix() {
        return usedInFix_;
      }
      /**
       * <code>bool usedInFix = 7;</code>
       *
       * @param value The usedInFix to set.
       * @return This builder for chaining.
       */
      public Builder setUsedInFix(boolean value) {

        // Setting false has the same effect as clearUsedInFix, since false is the default and is
        // omitted when written.
        usedInFix_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool usedInFix = 7;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearUsedInFix() {

        usedInFix_ = false;
        onChanged();
        return this;
      }

      private boolean hasCarrierFrequencyHz_ ;
      /**
       * <code>bool hasCarrierFrequencyHz = 8;</code>
       *
       * @return The hasCarrierFrequencyHz.
       */
      public boolean getHasCarrierFrequencyHz() {
        return hasCarrierFrequencyHz_;
      }
      /**
       * <code>bool hasCarrierFrequencyHz = 8;</code>
       *
       * @param value The hasCarrierFrequencyHz to set.
       * @return This builder for chaining.
       */
      public Builder setHasCarrierFrequencyHz(boolean value) {

        hasCarrierFrequencyHz_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool hasCarrierFrequencyHz = 8;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearHasCarrierFrequencyHz() {

        hasCarrierFrequencyHz_ = false;
        onChanged();
        return this;
      }

      private boolean hasAlmanacData_ ;
      /**
       * <code>bool hasAlmanacData = 9;</code>
       *
       * @return The hasAlmanacData.
       */
      public boolean getHasAlmanacData() {
        return hasAlmanacData_;
      }
      /**
       * <code>bool hasAlmanacData = 9;</code>
       *
       * @param value The hasAlmanacData to set.
       * @return This builder for chaining.
       */
      public Builder setHasAlmanacData(boolean value) {

        hasAlmanacData_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool hasAlmanacData = 9;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearHasAlmanacData() {

        hasAlmanacData_ = false;
        onChanged();
        return this;
      }

      private boolean hasEphemerisData_ ;
      /**
       * <code>bool hasEphemerisData = 10;</code>
       *
       * @return The hasEphemerisData.
       */
      public boolean getHasEphemerisData() {
        return hasEphemerisData_;
      }
      /**
       * <code>bool hasEphemerisData = 10;</code>
       *
       * @param value The hasEphemerisData to set.
       * @return This builder for chaining.
       */
      public Builder setHasEphemerisData(boolean value) {

        hasEphemerisData_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool hasEphemerisData = 10;</code>
       *
       * @return This builder for chaining.
       */
      public Builder clearHasEphemerisData() {

        hasEphemerisData_ = false;
        onChanged();
        return this;
      }
      /**
       * Ignores the given unknown fields and returns the builder unchanged.
       */
      @Override
      public final Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Merged unknown fields are likewise dropped.
       */
      @Override
      public final Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * The all-default GnsSatelliteInfo, used by getDefaultInstance and by the identity checks in
     * the merge methods.
     */
    private static final GnsSatelliteInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GnsSatelliteInfo();
    }

    public static GnsSatelliteInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser with no state of its own; each call creates a new message through the parsing
     * constructor.
     */
    private static final Parser<GnsSatelliteInfo>
            PARSER = new AbstractParser<GnsSatelliteInfo>() {
      @Override
      public GnsSatelliteInfo parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new GnsSatelliteInfo(input, extensionRegistry);
      }
    };

    public static Parser<GnsSatelliteInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<GnsSatelliteInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public GnsSatelliteInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptor for GnsSatelliteInfo, set in the static block below.
   */
  private static final Descriptors.Descriptor
          gnsSatelliteInfoDescriptor;
  /**
   * Reflective accessor table for GnsSatelliteInfo, built in the static block below.
   */
  private static final
  GeneratedMessageV3.FieldAccessorTable
          gnsSatelliteInfoFieldAccessorTable;

  /**
   * Returns the file-level descriptor from which the four message descriptors are taken; it is set
   * while the static block below runs.
   */
  public static Descriptors.FileDescriptor
  getDescriptor() {
    return fileDescriptor;
  }
  /**
   * Not final because it is assigned inside the assigner callback, not in the static block's own
   * statements.
   */
  private static  Descriptors.FileDescriptor
          fileDescriptor;
  static {
    // The serialized file descriptor, split into string pieces and passed unchanged to the
    // descriptor builder; its bytes must not be edited by hand, or the descriptor will fail to
    // build.
    String[] descriptorData = {
            "\n\017api_basic.proto\022\010PointApi\"\242\001\n\010WifiInf" +
                    "o\022\021\n\ttime_diff\030\001 \001(\003\022\017\n\007connect\030\002 \001(\005\022\014" +
                    "\n\004time\030\003 \001(\003\022\014\n\004ssid\030\004 \001(\t\022\024\n\014gps_open_n" +
                    "ot\030\005 \001(\005\022\020\n\010mac_addr\030\006 \001(\t\022\025\n\rwifi_open" +
                    "_not\030\007 \001(\005\022\027\n\017signal_strength\030\010 \001(\t\"\346\001\n" +
                    "\010LocTrack\022\023\n\013is_mock_gps\030\001 \001(\005\022\r\n\005speed\030" +
                    "\002 \001(\001\022\020\n\010provider\030\003 \001(\t\022\027\n\017coordinate_ty" +
                    "pe\030\004 \001(\t\022\017\n\007bearing\030\005 \001(\001\022\030\n\020elapsedreal" +
                    "_time\030\006 \001(\003\022\022\n\nlocal_time\030\007 \001(\003\022\013\n\003lat\030\010" +
                    " \001(\001\022\013\n\003lng\030\t \001(\001\022\020\n\010accuracy\030\n \001(\001\022\020\n\010a" +
                    "ltitude\030\013 \001(\001\022\016\n\006source\030\014 \001(\t\"\201\001\n\020GpsSa" +
                    "telliteInfo\022\017\n\007almanac\030\001 \001(\005\022\017\n\007azimuth\030" +
                    "\002 \001(\001\022\021\n\televation\030\003 \001(\001\022\021\n\tephemeris\030\004 " +
                    "\001(\005\022\013\n\003prn\030\005 \001(\005\022\013\n\003snr\030\006 \001(\001\022\013\n\003use\030\007 \001(" +
                    "\005\"\376\001\n\020GnsSatelliteInfo\022\031\n\021constellationT" +
                    "ype\030\001 \001(\005\022\026\n\016azimuthDegrees\030\002 \001(\002\022\017\n\007cn0" +
                    "DbHz\030\003 \001(\002\022\014\n\004sVid\030\004 \001(\005\022\032\n\022carrierFrequ" +
                    "encyHz\030\005 \001(\002\022\030\n\020elevationDegrees\030\006 \001(\002\022\021" +
                    "\n\tusedInFix\030\007 \001(\010\022\035\n\025hasCarrierFrequency" +
                    "Hz\030\010 \001(\010\022\026\n\016hasAlmanacData\030\t \001(\010\022\030\n\020hasE" +
                    "phemerisData\030\n \001(\010b\006proto3"
    };
    // Builds the FileDescriptor from the data above, with an empty dependency array, meaning no
    // other files are imported. The callback receives the built root, and it must run before the
    // getDescriptor calls below.
    Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new Descriptors.FileDescriptor[] {
                    }, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                      // Receives the built file descriptor and stores it so getDescriptor can
                      // return it.
                      @Override
                      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        // Returns null because this file has no extensions to register.
                        return null;
                      }
                    });
    // The message types are taken by position, so index 0 must stay WifiInfo for the rest of this
    // class to match its descriptor.
    wifiInfoDescriptor =
            getDescriptor().getMessageTypes().get(0);
    // Accessor names in field-number order; each must match a getter or setter name minus its
    // prefix, such as TimeDiff for getTimeDiff, or reflective access fails when the table is first
    // bound.
    wifiInfoFieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            wifiInfoDescriptor,
            new String[] { "TimeDiff", "Connect", "Time", "Ssid", "GpsOpenNot", "MacAddr", "WifiOpenNot", "SignalStrength", });
    // Index 1 is LocTrack.
    locTrackDescriptor =
            getDescriptor().getMessageTypes().get(1);
    // The twelve names match LocTrack's getters and setters, for example ElapsedrealTime for
    // getElapsedrealTime.
    locTrackFieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            locTrackDescriptor,
            new String[] { "IsMockGps", "Speed", "Provider", "CoordinateType", "Bearing", "ElapsedrealTime", "LocalTime", "Lat", "Lng", "Accuracy", "Altitude", "Source", });
    // Index 2 is GpsSatelliteInfo.
    gpsSatelliteInfoDescriptor =
            getDescriptor().getMessageTypes().get(2);
    // Seven names, in the same order as the fields of GpsSatelliteInfo.
    gpsSatelliteInfoFieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            gpsSatelliteInfoDescriptor,
            new String[] { "Almanac", "Azimuth", "Elevation", "Ephemeris", "Prn", "Snr", "Use", });
    // Index 3 is GnsSatelliteInfo.
    gnsSatelliteInfoDescriptor =
            getDescriptor().getMessageTypes().get(3);
    // The names follow the accessors as written, so SVid pairs with getSVid and setSVid.
    gnsSatelliteInfoFieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            gnsSatelliteInfoDescriptor,
            new String[] { "ConstellationType", "AzimuthDegrees", "Cn0DbHz", "SVid", "CarrierFrequencyHz", "ElevationDegrees", "UsedInFix", "HasCarrierFrequencyHz", "HasAlmanacData", "HasEphemerisData", });
  }

}
