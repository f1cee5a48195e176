/*
 * Stand-in for the maker's Ninja SDK (com.didi.global.ninja, not served by any registry), which
 * lets a remote switch intercept an action by name. No switch service is reached here, so no
 * action is intercepted.
 */
package com.didi.global.ninja;

import android.content.Context;

public final class Ninja {
    private static final Ninja INSTANCE = new Ninja();

    private Ninja() {
    }

    public static Ninja getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isIntercepted(String action) {
        return false;
    }
}
