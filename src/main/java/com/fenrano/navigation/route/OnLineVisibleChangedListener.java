/*
 * Callback contract that receives a single boolean each time visibility changes.
 */
package com.fenrano.navigation.route;

public interface OnLineVisibleChangedListener {

    void onVisibleChanged(boolean visible);

}
