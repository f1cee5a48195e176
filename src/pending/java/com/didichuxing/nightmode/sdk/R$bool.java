/*
 * Maps three boolean resource names to int ids set once in the static block; the ids skip from
 * 2131034113 to 2131034120, so they are not contiguous.
 */
package com.didichuxing.nightmode.sdk;

public final class R$bool
{
    public static int abc_action_bar_embed_tabs;
    public static int abc_config_actionMenuItemAllCaps;
    public static int mtrl_btn_textappearance_all_caps;
    
    static {
        R$bool.abc_action_bar_embed_tabs = 2131034112;
        R$bool.abc_config_actionMenuItemAllCaps = 2131034113;
        R$bool.mtrl_btn_textappearance_all_caps = 2131034120;
    }
    
    private R$bool() {
    }
}
