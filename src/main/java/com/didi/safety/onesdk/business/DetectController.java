/*
 * The face capture page as its presenter reaches it: the screen colour of the colour liveness
 * check, the black edges the model saw (offset mode), and the page's loading indicator.
 */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.ui.LoadingHelper;

import ld.EdgeOffset;

public interface DetectController {
    void setScreenColor(int color);

    EdgeOffset getEdgeOffset();

    LoadingHelper getLoadingHelper();
}
