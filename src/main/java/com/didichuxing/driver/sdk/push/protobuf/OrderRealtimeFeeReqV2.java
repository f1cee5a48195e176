/*
 * Defines a Wire protobuf message carrying an order's real-time fee data. It holds repeated
 * FeeInfoItem and FeeBottom entries, the order id, an integer timestamp, total fee strings and a
 * required plutus_data string. Callers fill the Builder, whose build() checks that plutus_data is
 * set before the private constructor copies the fields. Both lists are stored through
 * immutableCopyOf. Equality and the cached hash cover all seven fields.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OrderRealtimeFeeReqV2
extends Message
{
  /**
   * Like the other defaults here, these constants are not applied by the constructor; unset scalar
   * fields stay null.
   */
  public static final List<FeeInfoItem> DEFAULT_FEE_INFO = Collections.emptyList();
  public static final String DEFAULT_OID = "";
  public static final Integer DEFAULT_TIMESTAMP = Integer.valueOf(0);
  public static final String DEFAULT_TOTAL_FEE = "";
  public static final List<FeeBottom> DEFAULT_FEE_BOTTOM = Collections.emptyList();
  public static final String DEFAULT_PLUTUS_DATA = "";
  public static final String DEFAULT_TOTAL_FEE_SHOW_TEXT = "";

  @ProtoField(tag=1, type=Message.Datatype.MESSAGE, label=Message.Label.REPEATED, messageType=FeeInfoItem.class)
  public final List<FeeInfoItem> fee_info;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String oid;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer timestamp;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String total_fee;

  @ProtoField(tag=5, type=Message.Datatype.MESSAGE, label=Message.Label.REPEATED, messageType=FeeBottom.class)
  public final List<FeeBottom> fee_bottom;

  /**
   * The only REQUIRED field: build() fails if plutus_data is null, while every other field may be
   * left unset.
   */
  @ProtoField(tag=6, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String plutus_data;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String total_fee_show_text;

  /**
   * The public constructor skips the required-field check, so a message built this way can have a
   * null plutus_data.
   */
  public OrderRealtimeFeeReqV2(List<FeeInfoItem> fee_info, String oid, Integer timestamp, String total_fee, List<FeeBottom> fee_bottom, String plutus_data, String total_fee_show_text)
  {
    // Both repeated fields go through immutableCopyOf, so the message keeps its own lists, which
    // callers cannot change afterwards.
    this.fee_info = immutableCopyOf(fee_info);
    this.oid = oid;
    this.timestamp = timestamp;
    this.total_fee = total_fee;
    this.fee_bottom = immutableCopyOf(fee_bottom);
    this.plutus_data = plutus_data;
    this.total_fee_show_text = total_fee_show_text;
  }

  private OrderRealtimeFeeReqV2(Builder builder)
  {
    this(builder.fee_info, builder.oid, builder.timestamp, builder.total_fee, builder.fee_bottom, builder.plutus_data, builder.total_fee_show_text);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof OrderRealtimeFeeReqV2)) return false;
    OrderRealtimeFeeReqV2 o = (OrderRealtimeFeeReqV2)other;
    return (equals(this.fee_info, o.fee_info)) && (equals(this.oid, o.oid)) && (equals(this.timestamp, o.timestamp)) && (equals(this.total_fee, o.total_fee)) && (equals(this.fee_bottom, o.fee_bottom)) && (equals(this.plutus_data, o.plutus_data)) && (equals(this.total_fee_show_text, o.total_fee_show_text));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Null lists count as 1 and null scalars as 0. Example: with every field null, the chain
      // runs 1, 37, 1369, 50653, 1874162 (fee_bottom adds 1), then 69343994. The last step gives
      // 2565727778, which overflows int and wraps to -1729239518.
      result = this.fee_info != null ? this.fee_info.hashCode() : 1;
      result = result * 37 + (this.oid != null ? this.oid.hashCode() : 0);
      result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
      result = result * 37 + (this.total_fee != null ? this.total_fee.hashCode() : 0);
      result = result * 37 + (this.fee_bottom != null ? this.fee_bottom.hashCode() : 1);
      result = result * 37 + (this.plutus_data != null ? this.plutus_data.hashCode() : 0);
      result = result * 37 + (this.total_fee_show_text != null ? this.total_fee_show_text.hashCode() : 0);
      // Only a non-zero result is cached. Overflow in the chain simply wraps, and equal messages
      // still get equal hashes.
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2>
  {
    public List<FeeInfoItem> fee_info;
    public String oid;
    public Integer timestamp;
    public String total_fee;
    public List<FeeBottom> fee_bottom;
    public String plutus_data;
    public String total_fee_show_text;

    public Builder()
    {
    }

    public Builder(OrderRealtimeFeeReqV2 message)
    {
      super(message);
      if (message == null) return;
      // Both lists are copied with Message.copyOf rather than shared with the source message.
      this.fee_info = Message.copyOf(message.fee_info);
      this.oid = message.oid;
      this.timestamp = message.timestamp;
      this.total_fee = message.total_fee;
      this.fee_bottom = Message.copyOf(message.fee_bottom);
      this.plutus_data = message.plutus_data;
      this.total_fee_show_text = message.total_fee_show_text;
    }

    public Builder fee_info(List<FeeInfoItem> fee_info)
    {
      // checkForNulls rejects a list with a null element here, before the list can reach a built
      // message.
      this.fee_info = Message.Builder.<FeeInfoItem>checkForNulls(fee_info);
      return this;
    }

    public Builder oid(String oid)
    {
      this.oid = oid;
      return this;
    }

    public Builder timestamp(Integer timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }

    public Builder total_fee(String total_fee)
    {
      this.total_fee = total_fee;
      return this;
    }

    public Builder total_fee_show_text(String total_fee_show_text)
    {
      this.total_fee_show_text = total_fee_show_text;
      return this;
    }

    public Builder fee_bottom(List<FeeBottom> fee_bottom)
    {
      this.fee_bottom = Message.Builder.<FeeBottom>checkForNulls(fee_bottom);
      return this;
    }

    public Builder plutus_data(String plutus_data)
    {
      this.plutus_data = plutus_data;
      return this;
    }

    public OrderRealtimeFeeReqV2 build()
    {
      // Throws before construction when plutus_data is unset; nothing else is checked.
      checkRequiredFields();
      return new OrderRealtimeFeeReqV2(this);
    }
  }
}
