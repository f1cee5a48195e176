/*
 * Stand-in for the page-indicator library's animation types (com.rd.animation.type.AnimationType,
 * from a renamed build of PageIndicatorView that matches no served artifact): no animation, and
 * the drop animation whose items need extra room.
 */
package com.rd.animation.type;

public enum AnimationType {
    NONE,
    DROP
}
