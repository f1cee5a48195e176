/*
 * Holds five int identifiers for named xml entries, built like the string table: a final class, a
 * private constructor, and public non-final static fields.
 */
package com.didi.map.sdk.trafficreport;

public final class R$xml {

    private R$xml() {}

    /**
     * The values are consecutive, 2132213772 through 2132213776.
     */
    public static int standalone_badge = 2132213772;

    public static int standalone_badge_gravity_bottom_end = 2132213773;

    public static int standalone_badge_gravity_bottom_start = 2132213774;

    public static int standalone_badge_gravity_top_start = 2132213775;

    public static int standalone_badge_offset = 2132213776;

}
