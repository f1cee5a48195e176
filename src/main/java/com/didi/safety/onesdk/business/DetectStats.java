/*
 * The figures of one card's capture that the business reports: detect type and result, frames
 * seen and refused, and the time it took.
 */
package com.didi.safety.onesdk.business;

public class DetectStats {
    public int detectType;
    public int detectResult;
    public int frameCount;
    public int failCount;
    public long costTime;
}
