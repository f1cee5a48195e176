// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): what a
// page container gives the bridge modules of its web view.
package com.didi.onehybrid.container;

import android.app.Activity;

public interface HybridableContainer {
    Activity getActivity();

    FusionWebView getWebView();

    UpdateUIHandler getUpdateUIHandler();
}
