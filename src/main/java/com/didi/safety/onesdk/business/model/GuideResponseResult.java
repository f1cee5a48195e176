/*
 * The guide configuration a capture run works from, as the SDK's pages read it: the color theme
 * of a card's pages (theme color, gradient start and end), stored as JSON in the failure page's
 * arguments, and the card a presenter shows (its name, which the run's tracking reports).
 */
package com.didi.safety.onesdk.business.model;

import java.io.Serializable;

public class GuideResponseResult implements Serializable {

    /** One card the run collects, by the name its tracking reports. */
    public static class Card implements Serializable {
        public String cardName;
    }

    public static class ViewColor implements Serializable {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
