/*
 * The driving risks the checkers detect: hard acceleration, hard braking, swerve, lane change and
 * collision.
 */
package com.didichuxing.tracklib;

public enum RiskBehavior {
    ACCELERATION,
    DECELERATION,
    SWERVE,
    LANE_CHANGING,
    COLLISION
}
