/*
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
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Reversegeo {
    private static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor of ReverseGeoResponse, returned by both the Builder's static getDescriptor and
     * its getDescriptorForType, so reflective field access depends on this one value.
     */
    private static final Descriptors.Descriptor reverseGeoResponseDescriptor;
    /**
     * Accessor table for the message; internalGetFieldAccessorTable binds it to the message and
     * Builder classes through ensureFieldAccessorsInitialized the first time it is used.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable2;

    public static final class ReverseGeoResponse extends GeneratedMessageV3 implements ReverseGeoResponseOrBuilder {
        /**
         * Shared all-default instance: getDefaultInstanceForType returns it, and toBuilder
         * compares against it by identity to avoid a pointless merge.
         */
        private static final ReverseGeoResponse DEFAULT_INSTANCE = new ReverseGeoResponse();
        /**
         * All parsing rules live in the stream constructor that parsePartialFrom calls, so any
         * change to how fields are read belongs there and affects every parseFrom overload at
         * once.
         */
        private static final Parser<ReverseGeoResponse> PARSER = new AbstractParser<ReverseGeoResponse>() {
            @Override
            public ReverseGeoResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ReverseGeoResponse(input, extensionRegistry);
            }
        };
        private int bitField0_;
        /**
         * String fields are typed Object because they can hold either a String or a ByteString;
         * the parsing constructor always stores a String. They are volatile, so a replacement
         * value written by one thread becomes visible to other threads.
         */
        private volatile Object canonicalCountryCode_;
        private volatile Object city_;
        private int cityId_;
        private volatile Object countryCode_;
        private int countryId_;
        private volatile Object county_;
        private int countyId_;
        private volatile Object errmsg_;
        private int errno_;
        private volatile Object lang_;
        /**
         * Holds the PoiDetail entries in wire order; the parsing constructor wraps the list as
         * unmodifiable before it returns or throws.
         */
        private List<PoiDetailOuterClass.PoiDetail> rgeoResult_;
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
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getErrno() {
                return this.errno_;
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

            public Builder clearErrmsg() {
                // The default is taken from the default instance's getter rather than from a
                // literal, so this clear follows whatever that instance holds.
                this.errmsg_ = ReverseGeoResponse.getDefaultInstance().getErrmsg();
                onChanged();
                return this;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getCountryId() {
                return this.countryId_;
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

            public Builder clearCountryCode() {
                // Resets countryCode_ and marks the builder changed; the ByteString form cached by
                // an earlier bytes call is discarded.
                this.countryCode_ = ReverseGeoResponse.getDefaultInstance().getCountryCode();
                onChanged();
                return this;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getCityId() {
                return this.cityId_;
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

            public Builder clearCity() {
                this.city_ = ReverseGeoResponse.getDefaultInstance().getCity();
                onChanged();
                return this;
            }

            @Override
            // PointApi.Reversegeo.ReverseGeoResponseOrBuilder
            public int getCountyId() {
                return this.countyId_;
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

            public Builder clearCounty() {
                this.county_ = ReverseGeoResponse.getDefaultInstance().getCounty();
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

            public Builder clearCanonicalCountryCode() {
                this.canonicalCountryCode_ = ReverseGeoResponse.getDefaultInstance().getCanonicalCountryCode();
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

            public Builder clearSearchId() {
                this.searchId_ = ReverseGeoResponse.getDefaultInstance().getSearchId();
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

            public Builder clearLang() {
                this.lang_ = ReverseGeoResponse.getDefaultInstance().getLang();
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

            // Unknown fields are dropped instead of merged.
            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }
}
