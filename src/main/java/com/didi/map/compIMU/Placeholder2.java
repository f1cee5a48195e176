/*
 * Empty class with no members; each MotionDetector holds one instance.
 */
package com.didi.map.compIMU;

public class Placeholder2 {
}
