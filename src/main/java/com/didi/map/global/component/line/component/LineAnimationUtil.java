/*
 * Shared end-of-animation step of the line components: onEnd logs which listener's line finished
 * drawing in (the navigation debug log).
 */
package com.didi.map.global.component.line.component;

import com.fenrano.navigation.utils.HWLogWrapper;

public final class LineAnimationUtil {
    private LineAnimationUtil() {
    }

    public static void onEnd(AnimationEndListener listener) {
        HWLogWrapper.log("LineAnimation", "line animation ended, listener = " + listener);
    }
}
