/*
 * A drawer button callback that is handed the drawer itself (LegoDrawer) rather than the clicked
 * view, e.g. to start its loading state or close it.
 */
package com.didi.global.globaluikit.callback;

import com.didi.global.globaluikit.drawer.LegoDrawer;

public interface DrawerClickCallback {
    void onDrawerClick(LegoDrawer drawer);
}
