/*
 * The options a navigation session was started with, as the overlays read them: whether it is
 * full-screen navigation (rather than the light guidance shown beside the order).
 */
package com.fenrano.navigation.base.ctx;

public interface INaviOption {
    boolean isFullNavMode();
}
