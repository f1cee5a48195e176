/*
 * Holds the int IDs of the package's animation resources, one public static field per resource.
 * Callers pass these IDs to animation or transition calls, which load the resources at run time.
 * The private constructor keeps the class from being instantiated, so the fields are only read as
 * R$anim.name.
 */
package com.didi.global.fintech.membership;

public final class R$anim {
    public static int fnt_mmb_anim_bottom_translate_alpha_enter = 2130772035;
    public static int fnt_mmb_anim_bottom_translate_alpha_out = 2130772036;
    public static int fnt_mmb_anim_scale_alpha_enter = 2130772037;
    public static int fnt_mmb_anim_scale_alpha_out = 2130772038;
    public static int fnt_mmb_base_slide_in = 2130772039;
    public static int fnt_mmb_base_slide_out = 2130772040;
    public static int mmb_common_dialog_anim_in = 2130772086;
    public static int mmb_common_dialog_anim_out = 2130772087;
    public static int mmb_drawer_bottom_in = 2130772088;
    public static int mmb_drawer_bottom_out = 2130772089;

    private R$anim() {
    }
}
