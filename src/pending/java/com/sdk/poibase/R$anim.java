/*
 * Holds integer identifiers for this package's animation resources as static fields of a class
 * that cannot be instantiated, so callers name an animation by field rather than by number. Each
 * field is public and non-final, so a caller reads its value at run time instead of having it
 * copied in as a constant, and any code could also reassign it.
 */
package com.sdk.poibase;

public final class R$anim
{

    /**
     * The private constructor stops instances from being created, so all access goes through the
     * static fields.
     */
    private R$anim()
    {
    }

    /**
     * Every value here is distinct, so each field selects exactly one animation; reassigning a
     * field changes what every later reader of it gets.
     */
    public static int abc_fade_in = 2130771968;
    public static int abc_fade_out = 2130771969;
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    public static int abc_popup_enter = 2130771971;
    public static int abc_popup_exit = 2130771972;
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    public static int abc_slide_in_bottom = 2130771974;
    public static int abc_slide_in_top = 2130771975;
    public static int abc_slide_out_bottom = 2130771976;
    public static int abc_slide_out_top = 2130771977;
    public static int abc_tooltip_enter = 2130771978;
    public static int abc_tooltip_exit = 2130771979;
    /**
     * Values rise in the same order as the alphabetically sorted field names, but the numbering
     * skips between groups, as from 2130771979 to 2130771985 here, so a value cannot be worked out
     * from a neighbour by adding one.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
    public static int btn_checkbox_to_checked_icon_null_animation = 2130771987;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
    public static int common_dialog_anim_in = 2130772008;
    public static int common_dialog_anim_out = 2130772009;
    public static int fade_in = 2130772034;
    public static int footer_slide_in = 2130772041;
    public static int footer_slide_out = 2130772042;
    public static int fragment_fast_out_extra_slow_in = 2130772043;
    /**
     * This group runs consecutively from 2130772138 to 2130772153, with each _in value directly
     * followed by its matching _out value.
     */
    public static int tips_anima_bottom_align_left_in = 2130772138;
    public static int tips_anima_bottom_align_left_out = 2130772139;
    public static int tips_anima_bottom_align_right_in = 2130772140;
    public static int tips_anima_bottom_align_right_out = 2130772141;
    public static int tips_anima_bottom_center_in = 2130772142;
    public static int tips_anima_bottom_center_out = 2130772143;
    public static int tips_anima_center_left_in = 2130772144;
    public static int tips_anima_center_left_out = 2130772145;
    public static int tips_anima_center_right_in = 2130772146;
    public static int tips_anima_center_right_out = 2130772147;
    public static int tips_anima_top_align_left_in = 2130772148;
    public static int tips_anima_top_align_left_out = 2130772149;
    public static int tips_anima_top_align_right_in = 2130772150;
    public static int tips_anima_top_align_right_out = 2130772151;
    public static int tips_anima_top_center_in = 2130772152;
    public static int tips_anima_top_center_out = 2130772153;
    public static int toast_animation_topbottom_in = 2130772154;
    public static int toast_animation_topbottom_out = 2130772155;
    public static int toast_footer_slide_in = 2130772156;
}
