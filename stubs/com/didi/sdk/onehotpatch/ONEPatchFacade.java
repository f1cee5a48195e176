// Stand-in for the maker's hot-patch SDK (com.didi.sdk.onehotpatch, not served by any registry).
// Patches are code downloaded at run time, which is not fetched here: launch loads no patch and
// the app runs its own code.
package com.didi.sdk.onehotpatch;

import android.content.Context;

public final class ONEPatchFacade {

    private ONEPatchFacade() {
    }

    public static void launch(Context context) {
    }
}
