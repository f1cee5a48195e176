/*
 * Callback for a chosen navigation item and its position, plus a selection-state change.
 */
package com.didi.map.nav.setting.widget;

import app.navigation.NavItem;

public interface NavItemSelectListener {
    void onItemSelected(NavItem item, int position);
    void onStateChanged(boolean hasSelected);
}
