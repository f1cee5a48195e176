/*
 * Immutable Wire protobuf message describing one event: its id, title, subtitle, type and subtype,
 * buttons, road name, update time, source, related feedback codes and two counts. A Builder
 * collects values through chained setters or its public fields. build() runs the required-field
 * check before the private constructor copies everything into final fields, and Builder(message)
 * reverses that so a copy can be edited. equals and the cached hashCode both walk all twelve
 * fields in declaration order. A new field therefore has to be added to the constructor, equals,
 * hashCode and both Builder paths together.
 */
package com.didi.map.sdk.proto.driver_gl.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventDetail extends Message {

    /**
     * These are protobuf default values kept for callers. Nothing in this class applies them, so
     * an unset optional scalar field is null and readers must fall back to these themselves.
     */
    public static final Long DEFAULT_EVENTID = 0L;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUBTITLE = "";
    public static final Integer DEFAULT_EVENTTYPE = 0;
    public static final Integer DEFAULT_SUBTYPE = 0;
    public static final List<ButtonInfo> DEFAULT_BTNS = Collections.emptyList();
    public static final String DEFAULT_ROADNAME = "";
    /**
     * updateTime and eventId are UINT64 values held in a signed Long, so wire values above
     * Long.MAX_VALUE read back as negative numbers.
     */
    public static final Long DEFAULT_UPDATETIME = 0L;
    public static final String DEFAULT_SOURCE = "";
    public static final List<Integer> DEFAULT_FEEDCODE = Collections.emptyList();
    /**
     * useableCnt and uselessCnt are UINT32 values held in a signed Integer, so counts above
     * Integer.MAX_VALUE come out negative.
     */
    public static final Integer DEFAULT_USEABLECNT = 0;
    public static final Integer DEFAULT_USELESSCNT = 0;

    /**
     * 事件id
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long eventId;

    /**
     * 事件标题
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String title;

    /**
     * 事件子标题
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String subTitle;

    /**
     * 事件类型
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer eventType;

    /**
     * 子类型
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer subType;

    /**
     * 按钮列表
     */
    @ProtoField(tag = 6, label = Label.REPEATED, messageType = ButtonInfo.class)
    public final List<ButtonInfo> btns;

    /**
     * 道路名
     */
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String roadName;

    /**
     * 事件更新时间
     */
    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long updateTime;

    /**
     * 事件来源
     */
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String source;

    /**
     * 关联的反馈信息
     */
    @ProtoField(tag = 10, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> feedCode;

    /**
     * 有效数量
     */
    @ProtoField(tag = 11, type = Datatype.UINT32)
    public final Integer useableCnt;

    /**
     * 无效数量
     */
    @ProtoField(tag = 12, type = Datatype.UINT32)
    public final Integer uselessCnt;

    /**
     * Reached only from build(), so eventId has already been checked. setBuilder passes the
     * builder on to the base Message after the fields are copied.
     */
    private EventDetail(Builder builder) {
        this(builder.eventId, builder.title, builder.subTitle, builder.eventType, builder.subType, builder.btns, builder
                .roadName, builder.updateTime, builder.source, builder.feedCode, builder.useableCnt, builder.uselessCnt);
        setBuilder(builder);
    }


    /**
     * This public path skips the Builder and its required-field check, so it accepts a null
     * eventId.
     */
    public EventDetail(Long eventId, String title, String subTitle, Integer eventType, Integer subType, List<ButtonInfo>
            btns, String roadName, Long updateTime, String source, List<Integer> feedCode, Integer useableCnt, Integer uselessCnt) {
        this.eventId = eventId;
        this.title = title;
        this.subTitle = subTitle;
        this.eventType = eventType;
        this.subType = subType;
        // The two repeated fields go through immutableCopyOf, while strings and boxed numbers are
        // stored exactly as given.
        this.btns = immutableCopyOf(btns);
        this.roadName = roadName;
        this.updateTime = updateTime;
        this.source = source;
        this.feedCode = immutableCopyOf(feedCode);
        this.useableCnt = useableCnt;
        this.uselessCnt = uselessCnt;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EventDetail)) return false;
        EventDetail o = (EventDetail) other;
        // Compares all twelve fields with the base class's null-aware equals helper, in the same
        // order hashCode folds them.
        return equals(eventId, o.eventId)
                && equals(title, o.title)
                && equals(subTitle, o.subTitle)
                && equals(eventType, o.eventType)
                && equals(subType, o.subType)
                && equals(btns, o.btns)
                && equals(roadName, o.roadName)
                && equals(updateTime, o.updateTime)
                && equals(source, o.source)
                && equals(feedCode, o.feedCode)
                && equals(useableCnt, o.useableCnt)
                && equals(uselessCnt, o.uselessCnt);
    }

    @Override
    public int hashCode() {
        // hashCode is the base class's cache, and 0 means not yet computed. A message whose real
        // hash happens to be 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {

            // Folds each field in as result * 37 + fieldHash. For example, eventId 7L gives 7,
            // then a null title gives 7 * 37 + 0 = 259, and so on through uselessCnt.
            result = eventId != null ? eventId.hashCode() : 0;
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (subTitle != null ? subTitle.hashCode() : 0);
            result = result * 37 + (eventType != null ? eventType.hashCode() : 0);
            result = result * 37 + (subType != null ? subType.hashCode() : 0);
            // A null list adds 1 where a null scalar adds 0. An empty list also hashes to 1 under
            // java.util.List's hashCode, so null and empty btns fold in the same way.
            result = result * 37 + (btns != null ? btns.hashCode() : 1);
            result = result * 37 + (roadName != null ? roadName.hashCode() : 0);
            result = result * 37 + (updateTime != null ? updateTime.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            result = result * 37 + (feedCode != null ? feedCode.hashCode() : 1);
            result = result * 37 + (useableCnt != null ? useableCnt.hashCode() : 0);
            result = result * 37 + (uselessCnt != null ? uselessCnt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chained setters. Only
     * build() enforces that eventId is present.
     */
    public static final class Builder extends Message.Builder<EventDetail> {

        /**
         * 事件id
         */
        public Long eventId;

        /**
         * 事件标题
         */
        public String title;

        /**
         * 事件子标题
         */
        public String subTitle;

        /**
         * 事件类型
         */
        public Integer eventType;

        /**
         * 子类型
         */
        public Integer subType;

        /**
         * 按钮列表
         */
        public List<ButtonInfo> btns;

        /**
         * 道路名
         */
        public String roadName;

        /**
         * 事件更新时间
         */
        public Long updateTime;

        /**
         * 事件来源
         */
        public String source;

        /**
         * 关联的反馈信息
         */
        public List<Integer> feedCode;

        /**
         * 有效数量
         */
        public Integer useableCnt;

        /**
         * 无效数量
         */
        public Integer uselessCnt;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message. A null message leaves every field null, as
         * with the no-argument constructor.
         */
        public Builder(EventDetail message) {
            super(message);
            if (message == null) return;
            eventId = message.eventId;
            title = message.title;
            subTitle = message.subTitle;
            eventType = message.eventType;
            subType = message.subType;
            // copyOf gives the builder its own lists, so later edits to the builder's btns or
            // feedCode leave the source message untouched.
            btns = copyOf(message.btns);
            roadName = message.roadName;
            updateTime = message.updateTime;
            source = message.source;
            feedCode = copyOf(message.feedCode);
            useableCnt = message.useableCnt;
            uselessCnt = message.uselessCnt;
        }

        public Builder btns(List<ButtonInfo> btns) {
            // The list setters pass the incoming list through checkForNulls, while the scalar
            // setters store their value with no checks.
            this.btns = checkForNulls(btns);
            return this;
        }

        /**
         * 事件id
         */
        public Builder eventId(Long eventId) {
            // eventId is the only REQUIRED field, and leaving it unset makes build() fail.
            this.eventId = eventId;
            return this;
        }

        /**
         * 事件类型
         */
        public Builder eventType(Integer eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder feedCode(List<Integer> feedCode) {
            this.feedCode = checkForNulls(feedCode);
            return this;
        }

        /**
         * 道路名
         */
        public Builder roadName(String roadName) {
            this.roadName = roadName;
            return this;
        }

        /**
         * 事件来源
         */
        public Builder source(String source) {
            this.source = source;
            return this;
        }

        /**
         * 事件子标题
         */
        public Builder subTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        /**
         * 子类型
         */
        public Builder subType(Integer subType) {
            this.subType = subType;
            return this;
        }

        /**
         * 事件标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 事件更新时间
         */
        public Builder updateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * 有效数量
         */
        public Builder useableCnt(Integer useableCnt) {
            this.useableCnt = useableCnt;
            return this;
        }

        /**
         * 无效数量
         */
        public Builder uselessCnt(Integer uselessCnt) {
            this.uselessCnt = uselessCnt;
            return this;
        }

        @Override
        public EventDetail build() {
            // Fails when eventId, the only field labelled REQUIRED, is unset. Every other field
            // may still be null in the built message.
            checkRequiredFields();
            return new EventDetail(this);
        }
    }
}
