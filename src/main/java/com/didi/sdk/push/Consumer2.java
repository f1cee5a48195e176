/*
 * Receives one packet of a BasePacket subtype and returns nothing.
 */
package com.didi.sdk.push;

public interface Consumer2<T extends BasePacket> {

    void accept(T packet);
}
