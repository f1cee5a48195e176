/*
 * The phone page's input panel: shown over the page's content, in place of the title bar, while
 * the user picks the account to sign in with; hidden again on back.
 */
package com.didi.unifylogin.presenter;

import android.view.View;

import com.didi.unifylogin.utils.customview.AbsLoginTitleBar;

class PhoneInputPanel {
    private final View container;
    private final AbsLoginTitleBar titleBar;

    PhoneInputPanel(View container, AbsLoginTitleBar titleBar) {
        this.container = container;
        this.titleBar = titleBar;
    }

    void show() {
        titleBar.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    void hide() {
        titleBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }
}
