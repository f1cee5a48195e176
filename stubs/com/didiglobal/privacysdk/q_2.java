/*
 * Stand-in for the privacy SDK's page style (com.didiglobal.privacysdk.q_2, the maker's privacy
 * SDK), set through chained calls and handed to p_2.z: o background colour, q title colour,
 * p back-button drawable, s title margin in pixels, r whether the title bar line shows.
 */
package com.didiglobal.privacysdk;

public class q_2 {
    public int backgroundColor;
    public int titleColor;
    public int backImage;
    public int titleMargin;
    public boolean showLine;

    public q_2 o(int color) {
        backgroundColor = color;
        return this;
    }

    public q_2 q(int color) {
        titleColor = color;
        return this;
    }

    public q_2 p(int drawable) {
        backImage = drawable;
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
}
