// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// page container's handler of UI requests made by bridge modules.
package com.didi.onehybrid.container;

public interface UpdateUIHandler {
    void updateUI(String action, Object... params);
}
