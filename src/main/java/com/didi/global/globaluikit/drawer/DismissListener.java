/*
 * Single-method callback interface: onDismiss takes no arguments and returns nothing.
 */
package com.didi.global.globaluikit.drawer;

public interface DismissListener {

    void onDismiss();
}
