/*
 * The region of a camera frame that detection looks at, in frame pixels.
 */
package com.didi.safety.onesdk;

public class DetectFrameInfo {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
