/*
 * Stand-in for BottomBarView of the maker's IM library (absent): the bar that replaces the input
 * bar while messages are being picked for a complaint (complain or dismiss); hide takes it away.
 */
package com.didi.beatles.im.views.bottombar;

import android.view.View;

public class BottomBarView {
    public interface BottomBarListener {
        void onComplain();

        void onDismiss();
    }

    private final View view;

    public BottomBarView(View view) {
        this.view = view;
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
