/*
 * What NavigationStateProvider hands out (written from it): a handler bound to the navigation
 * parameters current when it was made.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.ft.d_2;

public final class NavigationStateHandler {
    public final d_2 state;

    public NavigationStateHandler(d_2 state) {
        this.state = state;
    }
}
