/*
 * Base for packets that have an int id and a byte payload; subclass builders fill the protected
 * fields directly.
 */
package com.didi.sdk.push;

public abstract class BasePacket {
    protected int id;
    protected byte[] payload;

    public int getId() {
        return id;
    }

    public byte[] getPayload() {
        return payload;
    }

    public static abstract class BasePacketBuilder<T extends BasePacket> {
        protected int id;
        protected byte[] payload;
    }
}
