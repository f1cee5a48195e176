/*
 * Builds a push packet through its Builder. setType fills the base packet id, setData the raw
 * payload and setPushMsg the protobuf message. build then copies all three into a new envelope.
 */
package com.didi.sdk.push;

import com.didi.sdk.protobuf.PushMsg;

public class PushMessageEnvelope extends BasePacket {
    private PushMsg pushMsg;

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    /**
     * The constructor is private, so build is the only way to create an envelope. Fields never set
     * on the builder keep their defaults here.
     */
    private PushMessageEnvelope(Builder builder) {
        super();
        this.id = builder.id;
        this.payload = builder.payload;
        this.pushMsg = builder.pushMsg;
    }


    public static final class Builder extends BasePacket.BasePacketBuilder<PushMessageEnvelope> {

        private PushMsg pushMsg;


        public PushMessageEnvelope build() {
            return new PushMessageEnvelope(this);
        }

        public Builder setType(int type) {
            id = type;
            return this;
        }

        public Builder setPushMsg(PushMsg pushMsg) {
            this.pushMsg = pushMsg;
            return this;
        }

        public Builder setData(byte[] data) {
            this.payload = data;
            return this;
        }
    }
}
