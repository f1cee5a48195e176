/*
 * How one capture attempt of a run ended, as the face flow tracks it: its code and message, when
 * it started and ended and how long it took, and the image of a failed attempt.
 */
package com.didi.safety.onesdk.business;

public class BusinessInfo {
    public int code;
    public String message;
    public long duration;
    public long startTime;
    public long endTime;
    public String image;
}
