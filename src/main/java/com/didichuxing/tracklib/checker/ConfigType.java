/*
 * The risk checks the trip-risk configuration switches on and off, one per checker kind; each
 * checker names its own through getConfigType.
 */
package com.didichuxing.tracklib.checker;

public enum ConfigType {
    ACCELERATION,
    DECELERATION,
    SWERVE,
    LANECHANGING,
    JOLT,
    FOUR_EMERGENCY,
    COLLISION
}
