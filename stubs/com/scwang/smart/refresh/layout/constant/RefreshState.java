/*
 * Stand-in for SmartRefreshLayout's RefreshState (io.github.scwang90:refresh-layout-kernel, not
 * served to this build): the layout's pull and refresh states. The copied refresh.api kernel names
 * the type only.
 */
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
}
