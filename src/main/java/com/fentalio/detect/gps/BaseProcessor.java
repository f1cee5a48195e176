/*
 * Base type of the trip-risk detectors of the fentalio detection package (DecelerationProcessor
 * extends it). The detectors share no members through it yet: each takes its thresholds at
 * construction and answers through its own detect method.
 */
package com.fentalio.detect.gps;

public abstract class BaseProcessor {
}
