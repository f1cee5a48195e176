/*
 * Defines the request message a driver client sends, as a Wire protobuf. It carries the driver's
 * phone and token, a nested LastStatus message, optional coordinates, and several optional flags
 * and identifiers. A caller fills a Builder through its chained setters. build() then checks the
 * required fields and passes the builder to the private constructor, which copies every field into
 * a final field. LastStatus follows the same builder path and is embedded as tag 3. Both message
 * classes compare by every field and cache their hash in the inherited hashCode field.
 */
package com.didichuxing.driver.sdk.push.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DriverOrderGetReq
extends Message
{
  /**
   * The DEFAULT_ constants are never applied by the constructors: an unset field stays null, so
   * readers must fall back to these values themselves.
   */
  public static final String DEFAULT_PHONE = "";
  public static final String DEFAULT_TOKEN = "";
  public static final Double DEFAULT_LNG = Double.valueOf(0.0D);
  /**
   * Reuses the DEFAULT_LNG instance, so both defaults are the same Double object; compare values
   * with equals rather than relying on identity.
   */
  public static final Double DEFAULT_LAT = DEFAULT_LNG;
  public static final Integer DEFAULT_IS_FASTCAR = Integer.valueOf(0);

  /**
   * Tags 1 to 3 are REQUIRED, so build() rejects a builder whose phone, token or lastStatus is
   * null. The tag numbers fix the wire format and must stay as they are for existing peers to
   * decode the message.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String phone;

  @ProtoField(tag=2, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String token;

  /**
   * With no type given, the annotation's default message type applies, so LastStatus is encoded as
   * a nested message.
   */
  @ProtoField(tag=3, label=Message.Label.REQUIRED)
  public final LastStatus lastStatus;

  @ProtoField(tag=4, type=Message.Datatype.DOUBLE)
  public final Double lng;

  @ProtoField(tag=5, type=Message.Datatype.DOUBLE)
  public final Double lat;

  @ProtoField(tag=6, type=Message.Datatype.INT32)
  public final Integer is_fastcar;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String version;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String terminal_id;

  @ProtoField(tag=9, type=Message.Datatype.INT32)
  public final Integer isManualDel;

  @ProtoField(tag=10, type=Message.Datatype.STRING)
  public final String pushToken;

  /**
   * The public constructor assigns the arguments exactly as given, with no required-field check,
   * so it can produce a message whose required fields are null; only Builder.build() enforces
   * them.
   */
  public DriverOrderGetReq(String phone, String token, LastStatus lastStatus, Double lng, Double lat, Integer is_fastcar, String version, String terminal_id, Integer isManualDel, String pushToken)
  {
    this.phone = phone;
    this.token = token;
    this.lastStatus = lastStatus;
    this.lng = lng;
    this.lat = lat;
    this.is_fastcar = is_fastcar;
    this.version = version;
    this.terminal_id = terminal_id;
    this.isManualDel = isManualDel;
    this.pushToken = pushToken;
  }

  private DriverOrderGetReq(Builder builder)
  {
    this(builder.phone, builder.token, builder.lastStatus, builder.lng, builder.lat, builder.is_fastcar, builder.version, builder.terminal_id, builder.isManualDel, builder.pushToken);
    // Runs after every field is assigned, handing the builder to the Message base so it can keep
    // whatever the builder holds beyond the declared fields.
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof DriverOrderGetReq)) return false;
    DriverOrderGetReq o = (DriverOrderGetReq)other;
    // Message's equals helper is null-aware, so two null fields count as equal; lastStatus is
    // compared through LastStatus.equals, field by field.
    return (equals(this.phone, o.phone)) && (equals(this.token, o.token)) && (equals(this.lastStatus, o.lastStatus)) && (equals(this.lng, o.lng)) && (equals(this.lat, o.lat)) && (equals(this.version, o.version)) && (equals(this.terminal_id, o.terminal_id)) && (equals(this.isManualDel, o.isManualDel)) && (equals(this.is_fastcar, o.is_fastcar)) && (equals(this.pushToken, o.pushToken));
  }

  public int hashCode()
  {
    // The cache starts at 0 and is written only when the computed value is non-zero, so a message
    // whose hash works out to 0, such as one with every field null, recomputes on each call.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.phone != null ? this.phone.hashCode() : 0;
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
      // Example: with only is_fastcar = 1 set, the running value is 0 for the first five fields,
      // then goes 1, 37, 1369, 50653 and ends at 1874161.
      result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
      result = result * 37 + (this.lastStatus != null ? this.lastStatus.hashCode() : 0);
      result = result * 37 + (this.lng != null ? this.lng.hashCode() : 0);
      result = result * 37 + (this.lat != null ? this.lat.hashCode() : 0);
      result = result * 37 + (this.is_fastcar != null ? this.is_fastcar.hashCode() : 0);
      result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
      result = result * 37 + (this.terminal_id != null ? this.terminal_id.hashCode() : 0);
      result = result * 37 + (this.isManualDel != null ? this.isManualDel.hashCode() : 0);
      result = result * 37 + (this.pushToken != null ? this.pushToken.hashCode() : 0);
      // All fields are final, so a cached value never goes stale.
      this.hashCode = result;
    }
    return result;
  }

  /**
   * A mutable builder with public fields. One instance can build several messages, and each built
   * message takes the field values present at the time build() is called.
   */
  public static final class Builder extends Message.Builder<DriverOrderGetReq>
  {
    public String phone;
    public String token;
    public DriverOrderGetReq.LastStatus lastStatus;
    public Double lng;
    public Double lat;
    public Integer is_fastcar;
    public String version;
    public String terminal_id;
    public Integer isManualDel;
    public String pushToken;

    public Builder()
    {
    }

    /**
     * Starts from an existing message so a caller can change a few fields and rebuild. A null
     * message leaves every field null, the same as the empty constructor.
     */
    public Builder(DriverOrderGetReq message)
    {
      super(message);
      if (message == null) return;
      this.phone = message.phone;
      this.token = message.token;
      this.lastStatus = message.lastStatus;
      this.lng = message.lng;
      this.lat = message.lat;
      this.is_fastcar = message.is_fastcar;
      this.version = message.version;
      this.terminal_id = message.terminal_id;
      this.isManualDel = message.isManualDel;
      this.pushToken = message.pushToken;
    }

    public Builder phone(String phone)
    {
      this.phone = phone;
      return this;
    }

    public Builder token(String token)
    {
      this.token = token;
      return this;
    }

    public Builder lastStatus(DriverOrderGetReq.LastStatus lastStatus)
    {
      this.lastStatus = lastStatus;
      return this;
    }

    public Builder lng(Double lng)
    {
      this.lng = lng;
      return this;
    }

    public Builder lat(Double lat)
    {
      this.lat = lat;
      return this;
    }

    public Builder is_fastcar(Integer is_fastcar)
    {
      this.is_fastcar = is_fastcar;
      return this;
    }

    public Builder version(String version)
    {
      this.version = version;
      return this;
    }

    public Builder terminal_id(String terminal_id)
    {
      this.terminal_id = terminal_id;
      return this;
    }

    public Builder isManualDel(Integer isManualDel)
    {
      this.isManualDel = isManualDel;
      return this;
    }

    public Builder pushToken(String pushToken)
    {
      this.pushToken = pushToken;
      return this;
    }

    public DriverOrderGetReq build()
    {
      // Runs before construction, so a missing phone, token or lastStatus fails here instead of
      // producing an incomplete message.
      checkRequiredFields();
      return new DriverOrderGetReq(this);
    }
  }

  /**
   * A nested message holding an order id, three required integers (down, play and cancel), an
   * optional cancelOrder, a repeated list of sub-order ids and an optional product id.
   */
  public static final class LastStatus extends Message
  {
    public static final String DEFAULT_OID = "";
    public static final Integer DEFAULT_DOWN = Integer.valueOf(0);
    public static final Integer DEFAULT_PLAY = Integer.valueOf(0);
    public static final Integer DEFAULT_CANCEL = Integer.valueOf(0);
    public static final Integer DEFAULT_CANCELORDER = Integer.valueOf(0);
    /**
     * Empty default for the repeated field: a repeated field is never REQUIRED and may hold zero
     * entries.
     */
    public static final List<String> DEFAULT_SUB_ORDER_ID = Collections.emptyList();
    public static final String DEFAULT_PRODUCT_ID = "";

    @ProtoField(tag=1, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
    public final String oid;

    @ProtoField(tag=2, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
    public final Integer down;

    @ProtoField(tag=3, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
    public final Integer play;

    @ProtoField(tag=4, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
    public final Integer cancel;

    @ProtoField(tag=5, type=Message.Datatype.INT32)
    public final Integer cancelOrder;

    /**
     * REPEATED: the list may be empty, and each element travels as one STRING entry on the wire.
     */
    @ProtoField(tag=6, type=Message.Datatype.STRING, label=Message.Label.REPEATED)
    public final List<String> sub_order_id;

    @ProtoField(tag=7, type=Message.Datatype.STRING)
    public final String product_id;

    public LastStatus(String oid, Integer down, Integer play, Integer cancel, Integer cancelOrder, List<String> sub_order_id, String product_id)
    {
      this.oid = oid;
      this.down = down;
      this.play = play;
      this.cancel = cancel;
      this.cancelOrder = cancelOrder;
      // Stored through immutableCopyOf, so later changes to the caller's list do not reach the
      // message, and the stored list cannot be modified.
      this.sub_order_id = immutableCopyOf(sub_order_id);
      this.product_id = product_id;
    }

    private LastStatus(Builder builder)
    {
      this(builder.oid, builder.down, builder.play, builder.cancel, builder.cancelOrder, builder.sub_order_id, builder.product_id);
      setBuilder(builder);
    }

    public boolean equals(Object other)
    {
      if (other == this) return true;
      if (!(other instanceof LastStatus)) return false;
      LastStatus o = (LastStatus)other;
      return (equals(this.oid, o.oid)) && (equals(this.down, o.down)) && (equals(this.play, o.play)) && (equals(this.cancel, o.cancel)) && (equals(this.cancelOrder, o.cancelOrder)) && (equals(this.sub_order_id, o.sub_order_id)) && (equals(this.product_id, o.product_id));
    }

    public int hashCode()
    {
      int result = this.hashCode;
      if (result == 0)
      {
        result = this.oid != null ? this.oid.hashCode() : 0;
        result = result * 37 + (this.down != null ? this.down.hashCode() : 0);
        result = result * 37 + (this.play != null ? this.play.hashCode() : 0);
        result = result * 37 + (this.cancel != null ? this.cancel.hashCode() : 0);
        result = result * 37 + (this.cancelOrder != null ? this.cancelOrder.hashCode() : 0);
        // A null list hashes as 1 here, unlike the 0 used for scalar fields, but the term still
        // goes through the same multiply-by-37 chain.
        result = result * 37 + (this.sub_order_id != null ? this.sub_order_id.hashCode() : 1);
        result = result * 37 + (this.product_id != null ? this.product_id.hashCode() : 0);
        this.hashCode = result;
      }
      return result;
    }

    public static final class Builder extends Message.Builder<DriverOrderGetReq.LastStatus>
    {
      public String oid;
      public Integer down;
      public Integer play;
      public Integer cancel;
      public Integer cancelOrder;
      public List<String> sub_order_id;
      public String product_id;

      public Builder()
      {
      }

      public Builder(DriverOrderGetReq.LastStatus message)
      {
        super(message);
        if (message == null) return;
        this.oid = message.oid;
        this.down = message.down;
        this.play = message.play;
        this.cancel = message.cancel;
        this.cancelOrder = message.cancelOrder;
        // Copied with Message.copyOf rather than shared with the message.
        this.sub_order_id = Message.copyOf(message.sub_order_id);
        this.product_id = message.product_id;
      }

      public Builder oid(String oid)
      {
        this.oid = oid;
        return this;
      }

      public Builder down(Integer down)
      {
        this.down = down;
        return this;
      }

      public Builder play(Integer play)
      {
        this.play = play;
        return this;
      }

      public Builder cancel(Integer cancel)
      {
        this.cancel = cancel;
        return this;
      }

      public Builder cancelOrder(Integer cancelOrder)
      {
        this.cancelOrder = cancelOrder;
        return this;
      }

      public Builder sub_order_id(List<String> sub_order_id)
      {
        // checkForNulls rejects a list that contains a null element when the list is set, so a bad
        // entry fails here rather than later.
        this.sub_order_id = Message.Builder.<String>checkForNulls(sub_order_id);
        return this;
      }

      public Builder product_id(String product_id)
      {
        this.product_id = product_id;
        return this;
      }

      public DriverOrderGetReq.LastStatus build()
      {
        // Fails when oid, down, play or cancel is null; cancelOrder, sub_order_id and product_id
        // may be left unset.
        checkRequiredFields();
        return new DriverOrderGetReq.LastStatus(this);
      }
    }
  }
}
