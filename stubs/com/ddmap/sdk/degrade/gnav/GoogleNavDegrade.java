/*
 * Stand-in for GoogleNavDegrade of the maker's navigation degrade SDK (com.ddmap.sdk.degrade.gnav,
 * not served by any registry): tells whether the built-in Google navigation is switched off
 * (degraded) for a business on this device. Its rules come from the SDK's own remote config, which
 * is not reached here, so no business is degraded.
 */
package com.ddmap.sdk.degrade.gnav;

import android.content.Context;

public final class GoogleNavDegrade {
    public static final Companion Companion = new Companion();

    private static final GoogleNavDegrade INSTANCE = new GoogleNavDegrade();

    private GoogleNavDegrade() {
    }

    public boolean isDegraded(Context context, String bizId) {
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public GoogleNavDegrade getInstance() {
            return INSTANCE;
        }
    }
}
