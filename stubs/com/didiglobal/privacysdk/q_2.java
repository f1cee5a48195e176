/*
 * Stand-in for the privacy SDK's page style (com.didiglobal.privacysdk.q_2, the maker's privacy
 * SDK), set through chained calls and handed to p_2.z: o background colour, q title colour,
 * p back-button drawable, s title margin in pixels, r whether the title bar line shows. It is the
 * SDK's PrivacyUiStyle under its short setter names; the title margin and the line, which
 * PrivacyUiStyle has no setters for, are kept here and answered through its getters.
 */
package com.didiglobal.privacysdk;

public class q_2 extends PrivacyUiStyle {
    public int titleMargin;
    public boolean showLine;

    public q_2 o(int color) {
        setBackgroundColor(color);
        return this;
    }

    public q_2 q(int color) {
        setTitleColor(color);
        return this;
    }

    public q_2 p(int drawable) {
        setBackImage(drawable);
        return this;
    }

    public q_2 s(int px) {
        titleMargin = px;
        return this;
    }

    public q_2 r(boolean show) {
        showLine = show;
        return this;
    }

    @Override
    public int getTitleMargin() {
        return titleMargin;
    }

    @Override
    public boolean isShowLine() {
        return showLine;
    }
}
