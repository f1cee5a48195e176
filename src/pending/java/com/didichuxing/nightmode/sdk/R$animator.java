/*
 * Holds the int ids of animator resources, one public static field per name, assigned once by the
 * static block when the class initializes. The first id, 2130837504, is exactly 65536 above the
 * first id in the anim holder. The two sets of ids therefore sit in separate blocks and never
 * collide. As in the other holders, the fields are not final, so callers read them at run time
 * rather than inlining the values.
 */
package com.didichuxing.nightmode.sdk;

public final class R$animator
{
    public static int design_appbar_state_list_animator;
    public static int design_fab_hide_motion_spec;
    public static int design_fab_show_motion_spec;
    public static int linear_indeterminate_line1_head_interpolator;
    public static int linear_indeterminate_line1_tail_interpolator;
    public static int linear_indeterminate_line2_head_interpolator;
    public static int linear_indeterminate_line2_tail_interpolator;
    public static int mtrl_btn_state_list_anim;
    public static int mtrl_btn_unelevated_state_list_anim;
    public static int mtrl_card_state_list_anim;
    public static int mtrl_chip_state_list_anim;
    public static int mtrl_extended_fab_change_size_collapse_motion_spec;
    public static int mtrl_extended_fab_change_size_expand_motion_spec;
    public static int mtrl_extended_fab_hide_motion_spec;
    public static int mtrl_extended_fab_show_motion_spec;
    public static int mtrl_extended_fab_state_list_animator;
    public static int mtrl_fab_hide_motion_spec;
    public static int mtrl_fab_show_motion_spec;
    public static int mtrl_fab_transformation_sheet_collapse_spec;
    public static int mtrl_fab_transformation_sheet_expand_spec;
    
    static {
        // Offsets from 2130837504 run 0 to 2 for the design entries. The ids then skip six values,
        // and the interpolator entries begin at offset 9.
        R$animator.design_appbar_state_list_animator = 2130837504;
        R$animator.design_fab_hide_motion_spec = 2130837505;
        R$animator.design_fab_show_motion_spec = 2130837506;
        R$animator.linear_indeterminate_line1_head_interpolator = 2130837513;
        R$animator.linear_indeterminate_line1_tail_interpolator = 2130837514;
        R$animator.linear_indeterminate_line2_head_interpolator = 2130837515;
        R$animator.linear_indeterminate_line2_tail_interpolator = 2130837516;
        // After offset 12 the ids jump to 19 and then run with no gaps up to offset 31. Offset 31
        // is the last entry, 2130837535.
        R$animator.mtrl_btn_state_list_anim = 2130837523;
        R$animator.mtrl_btn_unelevated_state_list_anim = 2130837524;
        R$animator.mtrl_card_state_list_anim = 2130837525;
        R$animator.mtrl_chip_state_list_anim = 2130837526;
        R$animator.mtrl_extended_fab_change_size_collapse_motion_spec = 2130837527;
        R$animator.mtrl_extended_fab_change_size_expand_motion_spec = 2130837528;
        R$animator.mtrl_extended_fab_hide_motion_spec = 2130837529;
        R$animator.mtrl_extended_fab_show_motion_spec = 2130837530;
        R$animator.mtrl_extended_fab_state_list_animator = 2130837531;
        R$animator.mtrl_fab_hide_motion_spec = 2130837532;
        R$animator.mtrl_fab_show_motion_spec = 2130837533;
        R$animator.mtrl_fab_transformation_sheet_collapse_spec = 2130837534;
        R$animator.mtrl_fab_transformation_sheet_expand_spec = 2130837535;
    }
    
    /**
     * Private and never called here, so no instance of this holder ever exists.
     */
    private R$animator() {
    }
}
