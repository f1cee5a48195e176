/*
 * Stand-in for IMStyleManager of the maker's IM library (absent): the business style the IM pages
 * take. No business sets one here, so it is null.
 */
package com.didi.beatles.im.access.style;

public final class IMStyleManager {
    public enum Style {
        GLOBAL_PSG
    }

    private static Style current;

    private IMStyleManager() {
    }

    public static Style getCurBusinessStyle() {
        return current;
    }
}
