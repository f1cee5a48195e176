/*
 * Packet that adds an extra byte array to BasePacket's id and payload. It can only be created
 * through PushPacketBuilder, because the constructor is private.
 */
package com.didi.sdk.push;

public class PushPacket extends BasePacket {
    private byte[] extra;

    public byte[] getExtra() {
        return extra;
    }

    /**
     * Copies the three builder fields by reference; any field left unset stays null or 0.
     */
    private PushPacket(PushPacketBuilder builder) {
        this.id = builder.id;
        this.payload = builder.payload;
        this.extra = builder.extra;
    }

    public static final class PushPacketBuilder extends BasePacketBuilder<PushPacket> {
        private byte[] extra;

        /**
         * Each call makes a new packet from the builder's current values.
         */
        public PushPacket build() {
            return new PushPacket(this);
        }

        public PushPacketBuilder withId(int id) {
            this.id = id;
            return this;
        }

        public PushPacketBuilder withExtra(byte[] extra) {
            this.extra = extra;
            return this;
        }

        public PushPacketBuilder withPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }
    }

}
