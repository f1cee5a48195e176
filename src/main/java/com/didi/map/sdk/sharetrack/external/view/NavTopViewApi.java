/*
 * Size-dispatching view contract whose default isOverviewMode defers to NavViewHelper.isOverview.
 */
package com.didi.map.sdk.sharetrack.external.view;

import navi.SizeDispatcher;

public interface NavTopViewApi extends SizeDispatcher {
    default boolean isOverviewMode() {
        return NavViewHelper.isOverview(this);
    }

    void setChangeListener(NavChangeListener listener);
}
