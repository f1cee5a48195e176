/*
 * Offers a static camera-bubble binding hook that ignores its display and listener.
 */
package com.fenrano.navigation.core.overlay;

public final class CameraBubbleBinder {

    // 空实现，不做任何绑定
    public static void bindCameraBubble(ICameraDisplay display, final ICameraBubbleClickListener listener) {
    }
}
