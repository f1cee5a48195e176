// Stand-in for the network SDK's copy of the push message (diditransreq.pb, the maker's network
// library, not served by any registry): the same fields as com.didi.sdk.protobuf.PushMsg, a Wire
// message the library hands to its push callback.
package diditransreq.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/**
 * A Wire protobuf message with two required fields, type and payload, and six optional ones.
 * Instances are made only through Builder, whose build() runs Wire's checkRequiredFields before
 * constructing, so a missing type or payload is rejected rather than built. equals and hashCode
 * both cover all eight fields.
 */
public final class PushMsg extends Message {
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer type;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString payload;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String msg_id;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String task_id;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String activity_id;
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long p_id;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer product;
    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public final Boolean need_rsp;

    private PushMsg(Builder builder) {
        this.type = builder.type;
        this.payload = builder.payload;
        this.msg_id = builder.msg_id;
        this.task_id = builder.task_id;
        this.activity_id = builder.activity_id;
        this.p_id = builder.p_id;
        this.product = builder.product;
        this.need_rsp = builder.need_rsp;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PushMsg)) {
            return false;
        }
        PushMsg o = (PushMsg) other;
        return equals(type, o.type) && equals(payload, o.payload) && equals(msg_id, o.msg_id)
                && equals(task_id, o.task_id) && equals(activity_id, o.activity_id) && equals(p_id, o.p_id)
                && equals(product, o.product) && equals(need_rsp, o.need_rsp);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, payload, msg_id, task_id, activity_id, p_id, product, need_rsp);
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public Integer type;
        public ByteString payload;
        public String msg_id;
        public String task_id;
        public String activity_id;
        public Long p_id;
        public Integer product;
        public Boolean need_rsp;

        public Builder() {
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder task_id(String task_id) {
            this.task_id = task_id;
            return this;
        }

        public Builder activity_id(String activity_id) {
            this.activity_id = activity_id;
            return this;
        }

        public Builder p_id(Long p_id) {
            this.p_id = p_id;
            return this;
        }

        public Builder product(Integer product) {
            this.product = product;
            return this;
        }

        public Builder need_rsp(Boolean need_rsp) {
            this.need_rsp = need_rsp;
            return this;
        }

        @Override
        public PushMsg build() {
            checkRequiredFields();
            return new PushMsg(this);
        }
    }
}
