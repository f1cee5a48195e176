package com.didi.sdk.push;

/** Sees each raw push packet before its subscribers and may replace it. */
public interface PacketInterceptor {
    BasePacket intercept(BasePacket packet);
}
