/*
 * Told when a line's draw-in animation starts, ends or is cancelled (a line drawn without
 * animation reports its end at once). Written from its callers (TrafficLineLayer,
 * TrafficLineManager), which each implement only the hooks they need.
 */
package com.didi.map.global.component.line.component;

public interface AnimationEndListener {
    default void onAnimationStart() {
    }

    void onAnimationEnd();

    default void onAnimationCancel() {
    }
}
