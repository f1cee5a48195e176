/*
 * Maps each animation resource name to the int id that Android resource lookups take, with one
 * public static field per name. The fields start at zero, and the static block assigns every one
 * of them when the class first initializes. Because reading any field triggers that initialization
 * first, callers always see the assigned id and not the default. The fields are not final, so they
 * are not compile-time constants. Other classes therefore read them at run time instead of copying
 * the number in, and none of them can serve as a switch case label.
 */
package com.didichuxing.nightmode.sdk;

public final class R$anim
{
    public static int abc_fade_in;
    public static int abc_fade_out;
    public static int abc_grow_fade_in_from_bottom;
    public static int abc_popup_enter;
    public static int abc_popup_exit;
    public static int abc_shrink_fade_out_from_bottom;
    public static int abc_slide_in_bottom;
    public static int abc_slide_in_top;
    public static int abc_slide_out_bottom;
    public static int abc_slide_out_top;
    public static int abc_tooltip_enter;
    public static int abc_tooltip_exit;
    public static int btn_checkbox_to_checked_box_inner_merged_animation;
    public static int btn_checkbox_to_checked_box_outer_merged_animation;
    public static int btn_checkbox_to_checked_icon_null_animation;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation;
    public static int btn_checkbox_to_unchecked_icon_null_animation;
    public static int btn_radio_to_off_mtrl_dot_group_animation;
    public static int btn_radio_to_off_mtrl_ring_outer_animation;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static int btn_radio_to_on_mtrl_dot_group_animation;
    public static int btn_radio_to_on_mtrl_ring_outer_animation;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation;
    public static int design_bottom_sheet_slide_in;
    public static int design_bottom_sheet_slide_out;
    public static int design_snackbar_in;
    public static int design_snackbar_out;
    public static int map_nv_dialog_bottom_in;
    public static int map_nv_dialog_bottom_out;
    public static int map_nv_slide_left_in;
    public static int map_nv_slide_left_out;
    public static int map_nv_slide_right_in;
    public static int map_nv_slide_right_out;
    public static int mtrl_bottom_sheet_slide_in;
    public static int mtrl_bottom_sheet_slide_out;
    public static int mtrl_card_lowers_interpolator;
    
    static {
        // Ids rise in the same order as the names sort, starting from 2130771968. Every later
        // value is that base plus an offset; for example, mtrl_card_lowers_interpolator at
        // 2130772094 is offset 126.
        R$anim.abc_fade_in = 2130771968;
        R$anim.abc_fade_out = 2130771969;
        R$anim.abc_grow_fade_in_from_bottom = 2130771970;
        R$anim.abc_popup_enter = 2130771971;
        R$anim.abc_popup_exit = 2130771972;
        R$anim.abc_shrink_fade_out_from_bottom = 2130771973;
        R$anim.abc_slide_in_bottom = 2130771974;
        R$anim.abc_slide_in_top = 2130771975;
        R$anim.abc_slide_out_bottom = 2130771976;
        R$anim.abc_slide_out_top = 2130771977;
        R$anim.abc_tooltip_enter = 2130771978;
        R$anim.abc_tooltip_exit = 2130771979;
        // The sequence jumps from 2130771979 to 2130771985, leaving five ids that no field here
        // holds. An id can never be found by adding one to its neighbour's id.
        R$anim.btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
        R$anim.btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
        R$anim.btn_checkbox_to_checked_icon_null_animation = 2130771987;
        R$anim.btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
        R$anim.btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
        R$anim.btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
        R$anim.btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
        R$anim.btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
        R$anim.btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
        R$anim.btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
        R$anim.btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
        R$anim.btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
        // Another jump, from 2130771996 to 2130772012, skips fifteen values. Code that walks a
        // numeric range of these ids would pass through ids this class does not name.
        R$anim.design_bottom_sheet_slide_in = 2130772012;
        R$anim.design_bottom_sheet_slide_out = 2130772013;
        R$anim.design_snackbar_in = 2130772014;
        R$anim.design_snackbar_out = 2130772015;
        // The map_nv entries resume after sixty-four skipped ids and then stay consecutive from
        // 2130772080 to 2130772085.
        R$anim.map_nv_dialog_bottom_in = 2130772080;
        R$anim.map_nv_dialog_bottom_out = 2130772081;
        R$anim.map_nv_slide_left_in = 2130772082;
        R$anim.map_nv_slide_left_out = 2130772083;
        R$anim.map_nv_slide_right_in = 2130772084;
        R$anim.map_nv_slide_right_out = 2130772085;
        R$anim.mtrl_bottom_sheet_slide_in = 2130772092;
        R$anim.mtrl_bottom_sheet_slide_out = 2130772093;
        R$anim.mtrl_card_lowers_interpolator = 2130772094;
    }
    
    /**
     * The private constructor, together with the final class, stops anyone from creating or
     * extending the class, so it is used only through its static fields.
     */
    private R$anim() {
    }
}
