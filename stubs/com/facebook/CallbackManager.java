/*
 * Stand-in for the Facebook SDK as this app bundles it (minified: ShareLinkContent.Builder.h/p),
 * written from the share channel FacebookShare and DispatchFacebookShareCbActivity: hands
 * activity results to the Facebook dialogs. No Facebook dialog runs here, so no result is taken.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
