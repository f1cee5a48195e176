/*
 * Stand-in for the privacy SDK's account hook (com.didiglobal.privacysdk.n_2, the maker's privacy
 * SDK): a starts the host's delete-account flow from the privacy pages.
 */
package com.didiglobal.privacysdk;

import android.app.Activity;

public interface n_2 {
    void a(Activity activity);
}
