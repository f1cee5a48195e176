/*
 * One value of a DiskCache: the bytes kept under a key.
 */
package com.didi.sdk.cache;

public class CacheRecord {
    public byte[] data;
}
