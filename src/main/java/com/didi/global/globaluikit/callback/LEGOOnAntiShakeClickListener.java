/*
 * The bottom sheet's plain button callback: the clicked view, taps repeated within the anti-shake
 * interval dropped.
 */
package com.didi.global.globaluikit.callback;

public abstract class LEGOOnAntiShakeClickListener extends AntiShakeClickListener {
}
