/*
 * Turns a packet into another of the same BasePacket subtype.
 */
package com.didi.sdk.push;

/**
 * 处理过程
 *
 * 数据变换器
 */
public interface Processor<T extends BasePacket> {

    T transform(T source);

}
