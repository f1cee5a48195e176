/*
 * Stand-in for IMBaseBottomBar of the maker's IM library (absent): the chat's input bar, by its
 * root view.
 */
package com.didi.beatles.im.views.bottombar;

import android.view.View;

public class IMBaseBottomBar {
    private final View root;

    public IMBaseBottomBar(View root) {
        this.root = root;
    }

    public View rootView() {
        return root;
    }
}
