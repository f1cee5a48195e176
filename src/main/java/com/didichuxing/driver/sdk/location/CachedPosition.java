/*
 * Plain holder for a position read back from the local cache.
 */
package com.didichuxing.driver.sdk.location;

/**
 * 从本地缓存读出的位置
 */
class CachedPosition {
    public double latitude;
    public double longitude;
    public double altitude;
    public double accuracy;
    public long saveTime;
}
