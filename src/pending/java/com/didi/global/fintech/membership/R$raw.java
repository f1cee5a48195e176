/*
 * Holds the IDs of raw resources, whose bytes callers read unchanged through
 * Resources.openRawResource.
 */
package com.didi.global.fintech.membership;

public final class R$raw {
    public static int mmb_button_loading_dark = 2131886163;
    public static int mmb_button_loading_light = 2131886164;
    public static int mmb_click_agreement = 2131886165;
    public static int mmb_country_list = 2131886166;

    private R$raw() {
    }
}
